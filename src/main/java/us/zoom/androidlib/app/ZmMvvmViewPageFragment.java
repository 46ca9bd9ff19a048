package us.zoom.androidlib.app;

import androidx.annotation.NonNull;

/**
 * Fragment whose "real" resume and pause run once per visible period: performResume and
 * performStop come from its own onResume/onStop, or from a parent that drives its pages.
 */
public class ZmMvvmViewPageFragment extends ZMFragment {

    protected boolean mResumed = false;

    /** Returns false when already resumed. */
    public boolean performResume() {
        if (mResumed) {
            return false;
        }
        mResumed = true;
        onRealResume();
        return true;
    }

    /** Returns false when not resumed. */
    public boolean performStop() {
        if (!mResumed) {
            return false;
        }
        mResumed = false;
        onRealPause();
        return true;
    }

    protected void onRealResume() {
    }

    protected void onRealPause() {
    }

    @NonNull
    protected String getTAG() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        performResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        performStop();
    }
}
