/*
 * Static wrappers that send conference UI messages to ZMLog under the tag "ConfLog". log and trace
 * write at debug level, logAction and logInfo at info level, and logException at error level;
 * trace and logAction add a prefix to the message.
 */
package com.belrozo.videobox.helper;

import us.zoom.androidlib.util.ZMLog;

/**
 * Log lines of the conference UI, under one tag.
 */
public class ConfLog {
    private static final String TAG = "ConfLog";

    public static void log(String msg) {
        ZMLog.d(TAG, msg);
    }

    public static void trace(String msg) {
        ZMLog.d(TAG, "trace: " + msg);
    }

    public static void logAction(String msg) {
        ZMLog.i(TAG, "action: " + msg);
    }

    public static void logInfo(String msg) {
        ZMLog.i(TAG, msg);
    }

    public static void logException(String msg) {
        ZMLog.e(TAG, msg);
    }
}
