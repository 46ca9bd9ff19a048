package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * Users put on hold: the name of one, or the count of several.
 */
public class ClientOnHoldInfo {

    private String screenName;

    private int userCount;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
