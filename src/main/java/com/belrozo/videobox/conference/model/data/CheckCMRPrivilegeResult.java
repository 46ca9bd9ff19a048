/*
 * Carries the outcome of a privilege check as an integer return code plus a flag for whether
 * starting is allowed right away.
 */
package com.belrozo.videobox.conference.model.data;

public class CheckCMRPrivilegeResult {

    private final int     mRet;

    private final boolean mCanStartNow;

    public CheckCMRPrivilegeResult(int ret, boolean canStartNow) {
        mRet = ret;
        mCanStartNow = canStartNow;
    }

    public int getRet() {
        return mRet;
    }

    public boolean canStartNow() {
        return mCanStartNow;
    }

    @Override
    public String toString() {
        return "ZmCheckCMRPrivilegeResult{" +
                "ret=" + mRet +
                ", canStartNow=" + mCanStartNow +
                '}';
    }
}
