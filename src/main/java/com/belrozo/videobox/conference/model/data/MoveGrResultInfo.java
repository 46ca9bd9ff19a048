/*
 * Holds a mutable result with consumed, join and success flags and an SDK error code. The defaults
 * are all flags true and error -1. reset restores exactly those defaults, and copyFrom overwrites
 * every field from another instance, so the same object can be refilled rather than replaced.
 */
package com.belrozo.videobox.conference.model.data;

/**
 * 用于存储 重整分组的结果数据信息
 */
public class MoveGrResultInfo {

    /**
     * 该次操作是否已经被消费
     */
    private boolean mHasConsume = true;

    private boolean isJoin      = true;

    private boolean mSuccess    = true;

    private int     mSdkError   = -1;

    //================================================================================
    //   getter/setter
    //================================================================================

    public void setHasConsume(boolean hasConsume) {
        this.mHasConsume = hasConsume;
    }

    public boolean hasConsume() {
        return mHasConsume;
    }

    public boolean isJoin() {
        return isJoin;
    }

    public boolean isSuccess() {
        return mSuccess;
    }

    @Override
    public String toString() {
        return "ZmMoveGrResultInfo{" +
                "mHasConsume=" + mHasConsume +
                ", isJoin=" + isJoin +
                ", success=" + mSuccess +
                ", sdkError=" + mSdkError +
                '}';
    }

    //================================================================================
    //   getter/setter
    //================================================================================

    public int getSdkError() {
        return mSdkError;
    }

    public void setJoin(boolean join) {
        isJoin = join;
    }

    public void setSuccess(boolean success) {
        mSuccess = success;
    }

    public void setSdkError(int sdkError) {
        mSdkError = sdkError;
    }

    /**
     * Returns the object to its starting state: a result counted as consumed, joining and
     * successful, with error -1.
     */
    public void reset() {
        mHasConsume = true;
        isJoin = true;
        mSuccess = true;
        mSdkError = -1;
    }

    /**
     * other must not be null. All four fields are primitives, so they are copied and nothing is
     * shared between the two objects.
     */
    public void copyFrom(MoveGrResultInfo other) {
        mHasConsume = other.mHasConsume;
        isJoin = other.isJoin;
        mSuccess = other.mSuccess;
        mSdkError = other.mSdkError;
    }
}
