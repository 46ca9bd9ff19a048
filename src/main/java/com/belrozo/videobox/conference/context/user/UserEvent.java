package com.belrozo.videobox.conference.context.user;

/**
 * A user joined, left or changed: the user id and the event type.
 */
public class UserEvent {

    private final long userId;

    private final int type;

    public UserEvent(long userId, int type) {
        this.userId = userId;
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public int getType() {
        return type;
    }
}
