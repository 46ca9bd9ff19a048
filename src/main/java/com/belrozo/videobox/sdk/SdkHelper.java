package com.belrozo.videobox.sdk;

import com.belrozo.videobox.util.PreferenceUtil;

/**
 * Options an app embedding the meeting may set (preferences named SDK_*).
 */
public class SdkHelper {
    public static boolean isToolbarAlwaysShown() {
        return PreferenceUtil.readBooleanValue("SDK_TOOLBAR_ALWAYS_SHOWN", false);
    }
}
