package com.belrozo.videobox.prefs;

import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.util.PreferenceUtil;

/**
 * Camera and share choices of the user that are kept between meetings.
 */
public class CameraPrefs {
    static final String VIDEO_STOPPED_BY_USER = "video_stopped_by_user";
    static final String SHARE_TYPE = "last_share_type";
    static final String SCENE_TYPE = "last_scene_type";

    public static void setVideoStoppedByUser(boolean stopped) {
        PreferenceUtil.saveBooleanValue(VIDEO_STOPPED_BY_USER, stopped);
    }

    /** The kind of scene (ZmSceneUIInfo.getSceneType) the user went to last. */
    public static void onSceneChanged(ZmSceneUIInfo scene) {
        PreferenceUtil.saveLongValue(SCENE_TYPE, scene.getSceneType());
    }

    public static void saveShareType(ShareOptionType type) {
        PreferenceUtil.saveStringValue(SHARE_TYPE, type == null ? null : type.name());
    }
}
