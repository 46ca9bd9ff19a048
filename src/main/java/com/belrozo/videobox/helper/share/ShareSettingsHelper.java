package com.belrozo.videobox.helper.share;

import com.belrozo.videobox.share.util.VideoUtils;

/**
 * The settings a share view takes from the video settings: the backsplash and the video effects.
 */
public class ShareSettingsHelper {
    public static String getBacksplash() {
        return VideoUtils.getBacksplashPath();
    }

    public static void refreshSettings(long tupleId, boolean reload) {
        VideoUtils.applyVideoEffectsWithReload(tupleId, reload);
    }
}
