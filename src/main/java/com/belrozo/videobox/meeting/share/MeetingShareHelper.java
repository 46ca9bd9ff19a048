package com.belrozo.videobox.meeting.share;

import android.widget.Toast;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.share.util.ShareUtils;

import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

/**
 * Share choices of the meeting UI.
 */
public class MeetingShareHelper {
    /**
     * Tells the user the shown share moved between the backstage and the webinar.
     */
    public static void showShareModeTip() {
        VideoBoxApplication app = VideoBoxApplication.getNonNullInstance();
        ZMToast.show(app, app.getString(R.string.zm_msg_share_mode_changed), Toast.LENGTH_SHORT);
    }

    /**
     * Cloud files need the meeting's service and its link; a camera share needs a camera.
     */
    public static boolean isShareOptionSupported(ShareOptionType type) {
        switch (type) {
            case SHARE_DROPBOX:
            case SHARE_ONE_DRIVE:
            case SHARE_GOOGLE_DRIVE:
            case SHARE_BOX:
                return ShareUtils.isShareOptionAvailable(type);
            case SHARE_CAMERA:
                return ZMCameraMgr.getNumberOfCameras() > 0;
            default:
                return true;
        }
    }
}
