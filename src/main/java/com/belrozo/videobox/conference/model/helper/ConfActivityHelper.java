package com.belrozo.videobox.conference.model.helper;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.share.util.CameraStateUtil;

import us.zoom.androidlib.app.ZMActivity;

/**
 * What the conference activity does for the meeting as a whole.
 */
public class ConfActivityHelper {
    /**
     * The webinar lobby (a live stream for those waiting) exists only in webinars.
     */
    public static boolean isLobbySupported() {
        return CameraStateUtil.isWebinar();
    }

    /**
     * Leaves the meeting: my user goes, the meeting is no longer connected and the activity closes.
     */
    public static void leaveConference(ZMActivity activity) {
        ConfDrivingState.getInstance().setLeavingConf(true);
        ConfInstance conf = ConfContextHolder.getInstance().getConfInstance();
        CmmUser me = conf.getMyself();
        if (me != null) {
            conf.userList.users.remove(me);
            conf.userList.myselfId = 0;
        }
        conf.confStatus = ConfInstance.STATUS_IDLE;
        if (activity != null) {
            activity.finish(true);
        }
    }
}
