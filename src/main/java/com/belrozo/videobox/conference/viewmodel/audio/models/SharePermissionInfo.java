package com.belrozo.videobox.conference.viewmodel.audio.models;

/**
 * Why the user must be told about share permission, and the share it is about.
 */
public class SharePermissionInfo {

    private final boolean viewingPureComputerAudio;

    private final int tipType;

    private int shareType;

    private String sharePath;

    public SharePermissionInfo(boolean viewingPureComputerAudio, int tipType) {
        this.viewingPureComputerAudio = viewingPureComputerAudio;
        this.tipType = tipType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }
}
