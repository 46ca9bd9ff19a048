package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * Waiting-room chat state: whether chat is off and the unread count.
 */
public class ChatStateData {

    private boolean chatOff;

    private int unreadCount;

    public void setChatOff(boolean chatOff) {
        this.chatOff = chatOff;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public boolean isChatOff() {
        return chatOff;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
