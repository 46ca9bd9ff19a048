package us.zoom.androidlib.utils;

import android.util.Log;

/**
 * Reports a broken expectation with its stack trace in the log and returns, so the caller's own
 * fallback (usually a return) runs.
 */
public class ZmExceptionDumpUtils {
    private static final String TAG = "ZmExceptionDumpUtils";

    public static void throwNullPointException(String msg) {
        throwRuntimeException(new NullPointerException(msg));
    }

    public static void throwIllegalThreadStateException(String msg) {
        throwRuntimeException(new IllegalThreadStateException(msg));
    }

    public static void throwRuntimeException(RuntimeException e) {
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
