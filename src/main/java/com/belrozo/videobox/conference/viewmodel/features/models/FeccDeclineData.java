/*
 * Holds a decline reason and two user names, written by setters and read through getters whose
 * names differ from the fields; a name that was never set stays null.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * Why far-end camera control was declined or stopped, and the users involved.
 */
public class FeccDeclineData {

    private long reason;

    private String name;

    private String otherName;

    public void setReason(long reason) {
        this.reason = reason;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    /**
     * Returns the value stored by setReason.
     */
    public long getType() {
        return reason;
    }

    public String getUserName() {
        return name;
    }

    public String getOtherUserName() {
        return otherName;
    }
}
