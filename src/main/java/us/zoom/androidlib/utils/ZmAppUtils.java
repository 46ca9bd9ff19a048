/*
 * True only on the thread that runs the main looper.
 */
package us.zoom.androidlib.utils;

import android.os.Looper;

public class ZmAppUtils {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
