/*
 * Error code and customize flag for leaving a call. The no-argument constructor gives code -1 and
 * customize false, while the two-argument one sets both directly.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

public class ZmLeaveCallErrorInfo {
    private int errorCode;
    private boolean customize;

    /**
     * With this constructor getErrorCode returns -1 until setErrorCode runs, and isCustomize
     * returns false until setCustomize runs.
     */
    public ZmLeaveCallErrorInfo() {
        this.errorCode = -1;
        this.customize = false;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isCustomize() {
        return customize;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmLeaveCallErrorInfo{" +
                "errorCode=" + errorCode +
                ", customize=" + customize +
                '}';
    }

    public void setCustomize(boolean customize) {
        this.customize = customize;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Sets both fields in one step. For example, (5, true) gives getErrorCode 5 and isCustomize
     * true.
     */
    public ZmLeaveCallErrorInfo(int errorCode, boolean customize) {
        this.errorCode = errorCode;
        this.customize = customize;
    }
}
