// Stand-in for the conference engine's share session of one meeting (ShareSessionMgr): who shares and the share's
// state. Visible share status: 0 nothing, 1 I send my share, 2 my share is paused, 3 I view another user's share.
package com.belrozo.videobox.confapp;

import com.belrozo.nydus.VideoSize;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.share.ShareController;

public class ShareSessionMgr {
    public static boolean annotateDisableWhenStopShare;

    private final ConfInstance inst;
    public int visibleShareStatus, shareStatus, shareMode, shareFocusMode, shareSessionType, shareSettingType;
    /** Node id of the user whose share is shown; 0 when none. */
    public long activeUserId;
    /** Node id of the user the sharer gave remote control to; 0 when none. */
    public long remoteControlUserId;
    public boolean viewingPureComputerAudio, senderSupportAnnotation = true, attendeeAnnotationDisabled;
    public VideoSize shareDataResolution = new VideoSize();
    public ShareController captureObject;

    public ShareSessionMgr(ConfInstance inst) {
        this.inst = inst;
    }

    public static void setAnnotateDisableWhenStopShare() {
        annotateDisableWhenStopShare = true;
    }

    public int getVisibleShareStatus() { return visibleShareStatus; }
    public int getShareStatus(boolean includePaused) { return shareStatus; }
    public int getShareFocusMode() { return shareFocusMode; }
    public int getShareSessionType() { return shareSessionType; }
    public int getShareSettingType() { return shareSettingType; }
    public boolean isViewingPureComputerAudio() { return viewingPureComputerAudio; }
    public boolean senderSupportAnnotation(long userId) { return userId == activeUserId && senderSupportAnnotation; }
    public void DisableAttendeeAnnotationForMySharedContent(boolean disable) { attendeeAnnotationDisabled = disable; }

    public boolean hasRemoteControlPrivilegeWithUserId(long userId, long nodeId) {
        return remoteControlUserId != 0 && (remoteControlUserId == userId || remoteControlUserId == nodeId);
    }

    public ConfAppProtos.ActiveShareUserInfo getActiveShareUserInfo() {
        return getActiveShareUserInfoByType(inst.type);
    }

    public ConfAppProtos.ActiveShareUserInfo getActiveShareUserInfoByType(int confInstType) {
        return activeUserId == 0 ? null : new ConfAppProtos.ActiveShareUserInfo(confInstType, activeUserId);
    }

    public VideoSize getShareDataResolution(long userId) {
        return userId == activeUserId ? shareDataResolution : new VideoSize();
    }

    public boolean setCaptureObject(ShareController controller) {
        captureObject = controller;
        return true;
    }

    public boolean startShare() {
        CmmUser me = inst.getMyself();
        if (me == null) {
            return false;
        }
        activeUserId = me.getNodeId();
        visibleShareStatus = 1;
        return true;
    }

    public boolean stopShare() {
        if (visibleShareStatus != 1 && visibleShareStatus != 2) {
            return false;
        }
        activeUserId = 0;
        visibleShareStatus = 0;
        return true;
    }

    public boolean pauseShare() {
        return changeStatus(1, 2);
    }

    public boolean resumeShare() {
        return changeStatus(2, 1);
    }

    private boolean changeStatus(int from, int to) {
        if (visibleShareStatus != from) {
            return false;
        }
        visibleShareStatus = to;
        return true;
    }
}
