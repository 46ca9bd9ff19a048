/*
 * Returns the activity class to launch for a meeting. AppConfig.isFoldable() picks
 * ZmFoldableConfActivity and otherwise ConfActivity is used, decided anew on every call.
 */
package com.belrozo.videobox.sdk;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.conference.ui.ZmFoldableConfActivity;
import com.belrozo.videobox.config.AppConfig;

/**
 * Chooses the activity that shows a meeting.
 */
public class ConfSdkHelper {
    private static final ConfSdkHelper INSTANCE = new ConfSdkHelper();

    public static ConfSdkHelper getInstance() {
        return INSTANCE;
    }

    public Class<?> getConfActivityImplClass() {
        return AppConfig.isFoldable() ? ZmFoldableConfActivity.class : ConfActivity.class;
    }
}
