/*
 * Mutable stream description made of a long session id, an int type and an enabled flag, each with
 * its own setter.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

public class ZmStreamInfo {
    private long sessionId;
    private int type;
    private boolean enabled;

    /**
     * Delegates to the three-argument constructor with enabled set to true, so a stream built this
     * way starts enabled.
     */
    public ZmStreamInfo(long sessionId, int type) {
        this(sessionId, type, true);
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ZmStreamInfo(long sessionId, int type, boolean enabled) {
        this.sessionId = sessionId;
        this.type = type;
        this.enabled = enabled;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Changes only the enabled flag and leaves the session id and type as they were.
     */
    public void setEnabled(boolean state) {
        enabled = state;
    }
}
