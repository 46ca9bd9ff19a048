/*
 * Keyboard paging passes through two hooks first. executeKeyEvent asks isDisableKeyEvent, and
 * arrowScroll turns the focus direction into a dx sign and asks isDisableScroll. The base hooks
 * allow everything, and subclasses override them to block paging.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose key paging subclasses can block through isDisableKeyEvent and isDisableScroll.
 */
public class ZMViewPager extends ViewPager {

    public ZMViewPager(Context context) {
        super(context);
    }

    public ZMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected String getTAG() {
        return "ZMViewPager";
    }

    /** A blocked key event does not page. */
    public boolean isDisableKeyEvent(KeyEvent event) {
        return false;
    }

    /** dx > 0 pages back, dx < 0 forward. */
    public boolean isDisableScroll(int dx) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // A blocked event is reported as unhandled, so it can be handled elsewhere.
        if (isDisableKeyEvent(event)) {
            return false;
        }
        return super.executeKeyEvent(event);
    }

    @Override
    public boolean arrowScroll(int direction) {
        boolean back = direction == View.FOCUS_LEFT || direction == View.FOCUS_BACKWARD;
        boolean forward = direction == View.FOCUS_RIGHT || direction == View.FOCUS_FORWARD;
        // FOCUS_LEFT or FOCUS_BACKWARD checks isDisableScroll(1), and FOCUS_RIGHT or FOCUS_FORWARD
        // checks isDisableScroll(-1). Up and down are never checked.
        if ((back && isDisableScroll(1)) || (forward && isDisableScroll(-1))) {
            return false;
        }
        return super.arrowScroll(direction);
    }
}
