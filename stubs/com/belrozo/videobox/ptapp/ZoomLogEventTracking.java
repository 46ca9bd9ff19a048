// Stand-in for the app's usage tracking (ZoomLogEventTracking): counts the events instead of sending them.
package com.belrozo.videobox.ptapp;

public class ZoomLogEventTracking {
    public static int openContentInGroup, openContentInChat;

    public static void eventTrackOpenContent(boolean isGroup) {
        if (isGroup) {
            openContentInGroup++;
        } else {
            openContentInChat++;
        }
    }
}
