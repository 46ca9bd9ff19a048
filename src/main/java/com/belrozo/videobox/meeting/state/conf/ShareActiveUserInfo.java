package com.belrozo.videobox.meeting.state.conf;

/**
 * A user of one conference instance: the instance type and the user's node id.
 */
public class ShareActiveUserInfo {
    private final int instType;
    private final long userId;

    public ShareActiveUserInfo(int instType, long userId) {
        this.instType = instType;
        this.userId = userId;
    }

    public int getInstType() {
        return instType;
    }

    public long getUserId() {
        return userId;
    }
}
