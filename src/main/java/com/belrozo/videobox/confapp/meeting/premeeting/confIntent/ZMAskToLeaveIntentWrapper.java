package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

/**
 * Asks the meeting to leave, with the reason.
 */
public class ZMAskToLeaveIntentWrapper extends ZMConfIntentWrapper {

    private final int mReason;

    public ZMAskToLeaveIntentWrapper(int mReason) {
        this.mReason = mReason;
    }

    public int getmReason() {
        return mReason;
    }
}
