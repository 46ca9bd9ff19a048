/*
 * Screen and view helpers. They read display size and orientation from the context's resources and
 * convert dp to pixels, and the tablet two-pane split is built on those. They also find the
 * hosting activity of a view and the lifecycle owner that fits a fragment's current state.
 */
package us.zoom.androidlib.utils;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

public class ZmUIUtils {

    /** Widths in pixels of the left and right containers of a tablet tab. */
    public static class TabletDisplaySpec {
        private final int mLeftContainerWidth;
        private final int mRightContainerWidth;

        public TabletDisplaySpec(int leftContainerWidth, int rightContainerWidth) {
            mLeftContainerWidth = leftContainerWidth;
            mRightContainerWidth = rightContainerWidth;
        }

        public int getLeftContainerWidth() {
            return mLeftContainerWidth;
        }

        public int getRightContainerWidth() {
            return mRightContainerWidth;
        }
    }

    /**
     * Landscape: a 320dp left column (at most half the screen) and the rest on the right.
     * Portrait: both containers take the full width.
     */
    public static TabletDisplaySpec getTabletDisplayWidthSpec(Context context, boolean landscape) {
        int width = getDisplayWidth(context);
        if (!landscape) {
            return new TabletDisplaySpec(width, width);
        }
        // Example at density 2: a width of 1200 gives min(640, 600) = 600 on the left and 600 on
        // the right, and a width of 2000 gives 640 on the left and 1360 on the right. The
        // half-width cap keeps the left pane from outgrowing the right.
        int left = Math.min(dip2px(context, 320f), width / 2);
        return new TabletDisplaySpec(left, width - left);
    }

    /** The view's lifecycle owner while the fragment has a view, else the fragment itself. */
    public static LifecycleOwner getFragmentViewLifecycleOwner(Fragment fragment) {
        // Before the fragment's view exists or after it is destroyed, getView is null and
        // getViewLifecycleOwner would throw, so the fragment's own lifecycle is used instead.
        return fragment.getView() != null ? fragment.getViewLifecycleOwner() : fragment;
    }

    public static int dip2px(Context context, float dip) {
        // Adding 0.5 rounds to the nearest pixel instead of truncating: 3dp at density 1.5 is 4.5,
        // which becomes 5 rather than 4.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Nullable
    public static FragmentActivity getActivityFromView(View view) {
        Context context = view.getContext();
        // A view's context may be a wrapper around its activity, so base contexts are unwrapped
        // until a FragmentActivity turns up. The loop returns null at the first context that is
        // not a ContextWrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width and height in one Point, with the same values as getDisplayWidth and getDisplayHeight.
     */
    public static Point getDisplayInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static boolean isLandscapeMode(Context context) {
        // An orientation that is neither landscape nor portrait makes both mode checks false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortraitMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }
}
