package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * A user shown in a video view: the conference instance type and the user id.
 */
public class ActiveViewUser {

    private final int confInstType;

    private final long userId;

    public ActiveViewUser(int confInstType, long userId) {
        this.confInstType = confInstType;
        this.userId = userId;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public long getUserId() {
        return userId;
    }
}
