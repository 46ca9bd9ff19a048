package com.belrozo.videobox.sdk;

import com.belrozo.videobox.util.PreferenceUtil;

/**
 * Video view options an app embedding the meeting may set (preferences named SDK_*): whether the
 * gallery needs a minimum number of users, and that number.
 */
public class SdkVideoViewConfig {
    private static final SdkVideoViewConfig INSTANCE = new SdkVideoViewConfig();

    public static SdkVideoViewConfig getInstance() {
        return INSTANCE;
    }

    public boolean isSdkGalleryRestricted() {
        return PreferenceUtil.readBooleanValue("SDK_GALLERY_RESTRICTED", false);
    }

    public int getMinGalleryUserCount() {
        return (int) PreferenceUtil.readLongValue("SDK_MIN_GALLERY_USER_COUNT", 0);
    }
}
