package com.belrozo.videobox.conference.model.data;

/**
 * A far-end camera control command: the command, its user, the reason and the conference instance type.
 */
public class FeccCmdData {

    private final int command;

    private final long userId;

    private final long reason;

    private final int instType;

    public FeccCmdData(int command, long userId, long reason, int instType) {
        this.command = command;
        this.userId = userId;
        this.reason = reason;
        this.instType = instType;
    }

    public int getCommand() {
        return command;
    }

    public long getUserId() {
        return userId;
    }

    public long getReason() {
        return reason;
    }

    public int getInstType() {
        return instType;
    }
}
