package us.zoom.androidlib.app;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ZMFragment extends Fragment {

    /**
     * 1: the manager this fragment was added to; 2: its own child manager. Null when not added or
     * for any other type.
     */
    public FragmentManager getFragmentManagerByType(int type) {
        return ZMDialogFragment.getFragmentManagerByType(this, type);
    }
}
