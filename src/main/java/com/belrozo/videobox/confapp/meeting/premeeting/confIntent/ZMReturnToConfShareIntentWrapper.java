package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

/**
 * Returns to the meeting to share a web page.
 */
public class ZMReturnToConfShareIntentWrapper extends ZMConfIntentWrapper {

    private final String mUrl;

    public ZMReturnToConfShareIntentWrapper(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getmUrl() {
        return mUrl;
    }
}
