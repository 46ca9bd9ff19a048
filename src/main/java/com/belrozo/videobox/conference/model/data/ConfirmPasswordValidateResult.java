/*
 * Reports a password validation outcome as two fixed flags: whether it succeeded and whether the
 * caller needs to wait.
 */
package com.belrozo.videobox.conference.model.data;

public class ConfirmPasswordValidateResult {

    private final boolean mSuccess;

    private final boolean mNeedWait;

    public ConfirmPasswordValidateResult(boolean success, boolean needWait) {
        this.mSuccess = success;
        this.mNeedWait = needWait;
    }

    public boolean isNeedWait() {
        return mNeedWait;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public String toString() {
        return "ZmConfirmPasswordValidateResult{" +
                "success=" + mSuccess +
                ", needWait=" + mNeedWait +
                '}';
    }
}
