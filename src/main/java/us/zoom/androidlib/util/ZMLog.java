/*
 * Thin wrappers over android.util.Log at the debug, info, warning and error levels, each passing
 * its message through format first.
 */
package us.zoom.androidlib.util;

import android.util.Log;

/**
 * Logging with printf-style messages; the message is formatted only when arguments are given.
 */
public class ZMLog {

    /**
     * With no arguments, fmt is logged as is, so a literal % in a plain message does not throw:
     * format("100%") returns "100%", while format("%d%%", 5) gives "5%".
     */
    private static String format(String fmt, Object... args) {
        return args == null || args.length == 0 ? fmt : String.format(fmt, args);
    }

    public static void d(String tag, String fmt, Object... args) {
        Log.d(tag, format(fmt, args));
    }

    public static void i(String tag, String fmt, Object... args) {
        Log.i(tag, format(fmt, args));
    }

    public static void w(String tag, String fmt, Object... args) {
        Log.w(tag, format(fmt, args));
    }

    public static void e(String tag, String fmt, Object... args) {
        Log.e(tag, format(fmt, args));
    }

    /**
     * Like the other e, but the throwable's stack trace is logged too.
     */
    public static void e(String tag, Throwable t, String fmt, Object... args) {
        Log.e(tag, format(fmt, args), t);
    }
}
