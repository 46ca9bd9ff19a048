package com.belrozo.videobox.conference.model.confirm;

/**
 * The screen name shown in the join prompt and whether a password is asked for.
 */
public class ScreenNameInfo {

    private String screenName;

    private boolean passwordRequired;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setPasswordRequired(boolean passwordRequired) {
        this.passwordRequired = passwordRequired;
    }
}
