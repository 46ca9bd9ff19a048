/*
 * Mutable UI data for a call-connect screen: a background drawable id, a screen name, an avatar
 * path, a calling message id and a show-avatar flag. Each has its own setter, and toString prints
 * all five.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZmUICallConnectInfo {
    /**
     * Both id fields start at -1, a value that no Android resource id takes, so -1 tells a reader
     * the id was never set.
     */
    private int bgDrawableId = -1;
    private String screenName;
    /**
     * Only this field's getter is marked nullable, but screenName also starts null and stays null
     * until setScreenName runs.
     */
    private String avatarPath;
    private int callingMessageId = -1;
    /**
     * Independent of avatarPath, so it can be true while the path is still null.
     */
    private boolean showAvatar = false;

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    @Nullable
    public String getAvatarPath() {
        return avatarPath;
    }

    public int getCallingMessageId() {
        return callingMessageId;
    }

    public String getScreenName() {
        return screenName;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    @NonNull
    @Override
    public String toString() {
        // Quotes the name and path, so unset values print as 'null' inside quotes.
        return "ZmUICallConnectInfo{" +
                "mBgDrawableId=" + bgDrawableId +
                ", mScreenName='" + screenName + '\'' +
                ", mAvatarPath='" + avatarPath + '\'' +
                ", mCallingMessageId=" + callingMessageId +
                ", isShowAvatar=" + showAvatar +
                '}';
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }

    public void setCallingMessageId(int callingMessageId) {
        this.callingMessageId = callingMessageId;
    }

    public int getBgDrawableId() {
        return bgDrawableId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setBgDrawableId(int bgDrawableId) {
        this.bgDrawableId = bgDrawableId;
    }
}
