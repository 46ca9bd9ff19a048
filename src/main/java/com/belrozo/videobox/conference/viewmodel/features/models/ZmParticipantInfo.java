/*
 * Mutable participant display entry made of an order, a screen name, an avatar path, a calling
 * message and a show-avatar flag. All five come from the constructor, and each can be replaced
 * through its setter.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

public class ZmParticipantInfo {
    private String screenName;
    private String avatarPath;
    private String callingMessage;
    /**
     * An int position with no range check, and nothing here keeps orders unique across entries.
     */
    private int order;
    /**
     * Independent of avatarPath, so the flag can be true while the path is null; readers should
     * check the path as well.
     */
    private boolean showAvatar;

    /**
     * The parameter order differs from the field order: order comes first, then screen name,
     * avatar path, calling message and the flag.
     */
    public ZmParticipantInfo(int order, String screenName, String avatarPath, String callingMessage, boolean showAvatar) {
        this.order = order;
        this.screenName = screenName;
        this.avatarPath = avatarPath;
        this.callingMessage = callingMessage;
        this.showAvatar = showAvatar;
    }


    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return order;
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    public String getAvatarPath() {
        return avatarPath;
    }

    public boolean isShowAvatar() {
        return showAvatar;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setCallingMessage(String callingMessage) {
        this.callingMessage = callingMessage;
    }

    public String getCallingMessage() {
        return callingMessage;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setShowAvatar(boolean showAvatar) {
        this.showAvatar = showAvatar;
    }
}
