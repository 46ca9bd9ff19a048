package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Hosts screens as its children, one over the other, instead of each showing as a dialog of its
 * own. A tab finds it under its class name as tag, and a child under the child's class name.
 */
public class ParentDialogHost extends ZMDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.setId(R.id.childFragmentContainer);
        return frame;
    }

    public void showChild(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .add(R.id.childFragmentContainer, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Removes the top child; when it is the last one, the host itself closes.
     */
    public void finishChild(boolean animated) {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            finishFragment(animated);
        }
    }

    public void dismissChild() {
        finishChild(false);
    }
}
