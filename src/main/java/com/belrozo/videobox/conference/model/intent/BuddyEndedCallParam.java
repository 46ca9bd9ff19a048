package com.belrozo.videobox.conference.model.intent;

/**
 * Name of the 1:1 buddy who ended the call.
 */
public class BuddyEndedCallParam {

    private final String buddyName;

    public BuddyEndedCallParam(String buddyName) {
        this.buddyName = buddyName;
    }
}
