package com.belrozo.videobox.conference.model.intent;

/**
 * Name of the 1:1 buddy who could not be reached.
 */
public class BuddyUnavailableParam {

    private final String buddyName;

    public BuddyUnavailableParam(String buddyName) {
        this.buddyName = buddyName;
    }
}
