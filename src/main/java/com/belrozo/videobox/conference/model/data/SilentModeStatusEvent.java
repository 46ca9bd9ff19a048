/*
 * Reports a silent mode change for one user: the user id and whether that user is leaving silent
 * mode. Both values are fixed at construction and only read through getters.
 */
package com.belrozo.videobox.conference.model.data;

public class SilentModeStatusEvent {

    private final long userId;

    private final boolean leavingSilentMode;

    public SilentModeStatusEvent(long userId, boolean leavingSilentMode) {
        this.userId = userId;
        this.leavingSilentMode = leavingSilentMode;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isLeavingSilentMode() {
        return leavingSilentMode;
    }

    @Override
    public String toString() {
        return "ZmSilentModeStatusEvent{" +
                "userId=" + userId +
                ", leavingSilentMode=" + leavingSilentMode +
                '}';
    }
}
