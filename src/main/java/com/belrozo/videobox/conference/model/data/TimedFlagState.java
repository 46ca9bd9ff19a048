/*
 * Holds a boolean flag together with a timestamp, and both fields have setters, so one instance
 * can be updated in place. Nothing ties the timestamp to the flag, so callers must set both.
 */
package com.belrozo.videobox.conference.model.data;

public class TimedFlagState {

    private long timestamp;

    /** 真假状态值 */
    private boolean enabled;

    public TimedFlagState(long timestamp, boolean enabled) {
        this.timestamp = timestamp;
        this.enabled = enabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
