package com.belrozo.videobox.monitor;

import us.zoom.androidlib.util.ZMLog;

/**
 * Records what the user did in the meeting.
 */
public class ConfActionLogger {
    private static final String TAG = "ConfActionLogger";

    public static void onToggleMuteAudio(boolean mute) {
        ZMLog.i(TAG, mute ? "mute audio" : "unmute audio");
    }
}
