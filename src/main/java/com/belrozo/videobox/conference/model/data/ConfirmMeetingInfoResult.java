/*
 * Reports the outcome of confirming meeting information: whether it succeeded, and whether a
 * password and a screen name are present. The three flags are fixed at construction and only read
 * afterward.
 */
package com.belrozo.videobox.conference.model.data;

public class ConfirmMeetingInfoResult {

    private final boolean mSuccess;

    private final boolean mHasPassword;

    private final boolean mHasScreenName;

    public ConfirmMeetingInfoResult(boolean success, boolean hasPassword, boolean hasScreenName) {
        this.mSuccess = success;
        this.mHasPassword = hasPassword;
        this.mHasScreenName = hasScreenName;
    }

    public boolean hasPassword() {
        return mHasPassword;
    }

    public boolean hasScreenName() {
        return mHasScreenName;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public String toString() {
        return "ZmConfirmMeetingInfoResult{" +
                "success=" + mSuccess +
                ", hasPassword=" + mHasPassword +
                ", hasScreenName=" + mHasScreenName +
                '}';
    }
}
