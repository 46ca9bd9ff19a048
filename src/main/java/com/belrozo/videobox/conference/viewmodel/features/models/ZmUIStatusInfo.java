/*
 * Mutable UI status of a conference screen. It holds a view mode, connecting and rejoin flags,
 * rejoin title and message ints, audio and video mute flags, and an optional nested status with a
 * pinned flag and a level. Each setter changes only its own field, and toString prints all of
 * them.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

public class ZmUIStatusInfo {
    private ZmConfViewMode viewMode;
    /**
     * Unlike the other flags, this one starts true, so a fresh instance shows connecting until
     * setShowConnecting(false) is called.
     */
    private boolean isShowConnecting = true;
    private boolean isShowRejoin = false;
    private boolean isAudioMuted = false;
    private boolean isVideoMuted = false;
    /**
     * Both ints are 0 until set, and nothing here ties them to isShowRejoin.
     */
    private int rejoinMsgTitle;
    private int rejoinMsgMessage;
    /**
     * Null means there is no nested status; toString then prints null for it.
     */
    private BOUIStatusInfo boStatusInfo = null;

    public BOUIStatusInfo getBoStatusInfo() {
        return boStatusInfo;
    }

    public int getRejoinMsgMessage() {
        return rejoinMsgMessage;
    }

    public int getRejoinMsgTitle() {
        return rejoinMsgTitle;
    }

    public ZmConfViewMode getViewMode() {
        return viewMode;
    }

    public boolean isAudioMuted() {
        return isAudioMuted;
    }

    public boolean isShowConnecting() {
        return isShowConnecting;
    }

    public boolean isShowRejoin() {
        return isShowRejoin;
    }

    public boolean isVideoMuted() {
        return isVideoMuted;
    }

    @NonNull
    @Override
    public String toString() {
        // A null view mode prints as an empty string, which avoids calling name() on null.
        return "ZmUIStatusInfo{" +
                "mViewMode=" + (viewMode == null ? "" : viewMode.name()) +
                ", isShowConnecting=" + isShowConnecting +
                ", isShowRejoin=" + isShowRejoin +
                ", txtRejoinMsgTitle=" + rejoinMsgTitle +
                ", txtRejoinMsgMessage=" + rejoinMsgMessage +
                ", isAudioMuted=" + isAudioMuted +
                ", isVideoMuted=" + isVideoMuted +
                ", mBOUIStatusInfo=" + boStatusInfo +
                '}';
    }

    public void setViewMode(ZmConfViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public void setShowConnecting(boolean showConnecting) {
        isShowConnecting = showConnecting;
    }

    public void setShowRejoin(boolean showRejoin) {
        isShowRejoin = showRejoin;
    }

    public void setVideoMuted(boolean videoMuted) {
        isVideoMuted = videoMuted;
    }

    public void setRejoinMsgMessage(int rejoinMsgMessage) {
        this.rejoinMsgMessage = rejoinMsgMessage;
    }

    public void setRejoinMsgTitle(int rejoinMsgTitle) {
        this.rejoinMsgTitle = rejoinMsgTitle;
    }

    public void setAudioMuted(boolean audioMuted) {
        isAudioMuted = audioMuted;
    }

    public void setBoStatusInfo(BOUIStatusInfo boStatusInfo) {
        this.boStatusInfo = boStatusInfo;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Pinned is false and
     * level is 0 until set. It has no toString, so the outer toString prints it in Object's
     * default form.
     */
    public static class BOUIStatusInfo {
        private boolean pinned;
        private int level;

        public int getLevel() {
            return level;
        }

        public boolean isPinned() {
            return pinned;
        }

        public void setPinned(boolean pinned) {
            this.pinned = pinned;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
