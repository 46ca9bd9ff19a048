package com.belrozo.videobox.util;

/**
 * The aspect mode the user chose for videos (preference video_aspect_mode, 0 by default).
 */
public class VideoAspectUtils {
    public static int getAspectMode() {
        return (int) PreferenceUtil.readLongValue("video_aspect_mode", 0);
    }
}
