/*
 * Reports a guest-role check: whether verification succeeded and whether the role is guest. Both
 * flags are fixed at construction.
 */
package com.belrozo.videobox.conference.model.data;

public class MyGuestRoleResult {

    private final boolean verifySucceeded;

    private final boolean isGuest;

    public MyGuestRoleResult(boolean verifySucceeded, boolean isGuest) {
        this.verifySucceeded = verifySucceeded;
        this.isGuest = isGuest;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public boolean isVerifySucceeded() {
        return verifySucceeded;
    }

    @Override
    public String toString() {
        return "ZmMyGuestRoleResult{" +
                "verifySucc=" + verifySucceeded +
                ", isGuest=" + isGuest +
                '}';
    }
}
