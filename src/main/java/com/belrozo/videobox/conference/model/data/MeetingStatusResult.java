package com.belrozo.videobox.conference.model.data;

/**
 * Result of the meeting status check of the join flow.
 */
public class MeetingStatusResult {

    private final boolean success;

    public MeetingStatusResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
