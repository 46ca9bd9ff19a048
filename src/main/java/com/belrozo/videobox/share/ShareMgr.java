package com.belrozo.videobox.share;

import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

/**
 * My outgoing share: whether it runs, and the state of its view and annotation.
 */
public class ShareMgr {
    private static final ShareMgr INSTANCE = new ShareMgr();

    private boolean shareViewShown;
    private boolean shareSwitching;
    private boolean annotating;
    private int shareRotation;

    public static ShareMgr getInstance() {
        return INSTANCE;
    }

    private static ShareSessionMgr shareObj() {
        return ConfContextHolder.getInstance().getDefaultShareObj();
    }

    /**
     * My screen share is being presented (session type 5); content shares are shown by the share view instead.
     */
    public boolean isShareActive() {
        int status = shareObj().getVisibleShareStatus();
        return (status == 1 || status == 2) && shareObj().getShareSessionType() == 5;
    }

    public boolean isSharingStarted() {
        return shareObj().getVisibleShareStatus() == 1;
    }

    public boolean isSharingScreen() {
        return isShareActive() && shareObj().getShareSessionType() == 5;
    }

    public void showShareView() {
        shareViewShown = true;
    }

    public void hideShareView() {
        shareViewShown = false;
    }

    public void setShareSwitching(boolean shareSwitching) {
        this.shareSwitching = shareSwitching;
    }

    /**
     * The shared camera picture follows the new rotation of my camera.
     */
    public void onMyVideoRotationChanged() {
        shareRotation = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj().getMcVideoAction();
    }

    public void startAnnotation(AnnotateStartedUpEvent event) {
        annotating = true;
    }

    public void stopAnnotation() {
        annotating = false;
    }

    public boolean isAnnotating() {
        return annotating;
    }
}
