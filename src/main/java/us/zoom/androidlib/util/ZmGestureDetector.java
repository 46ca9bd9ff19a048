/*
 * Wraps a platform GestureDetector that is rebuilt each time a listener is set, so events fed to
 * onTouchEvent reach only the latest listener.
 */
package us.zoom.androidlib.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Touch gesture detection for render views; events go to the listener set last.
 */
public class ZmGestureDetector {

    public interface IZmOnGestureListener extends GestureDetector.OnGestureListener {
    }

    private final Context mContext;
    private GestureDetector mDetector;

    public ZmGestureDetector(Context context) {
        mContext = context;
    }

    public void setOnGestureListener(IZmOnGestureListener listener) {
        // Null drops the detector, after which onTouchEvent reports every event as unhandled.
        mDetector = listener == null ? null : new GestureDetector(mContext, listener);
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mDetector != null && mDetector.onTouchEvent(event);
    }
}
