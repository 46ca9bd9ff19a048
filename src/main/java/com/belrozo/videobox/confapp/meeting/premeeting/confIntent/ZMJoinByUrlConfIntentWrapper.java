package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

/**
 * Asks the meeting to join by a URL.
 */
public class ZMJoinByUrlConfIntentWrapper extends ZMConfIntentWrapper {

    private final String mUrlAction;

    public ZMJoinByUrlConfIntentWrapper(String mUrlAction) {
        this.mUrlAction = mUrlAction;
    }

    public String getmUrlAction() {
        return mUrlAction;
    }
}
