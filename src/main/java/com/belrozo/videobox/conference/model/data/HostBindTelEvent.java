/*
 * Records one bind or unbind operation: the id of the user who carried it out, the id of the user
 * it was applied to, and which of the two actions it was. The values are fixed at construction.
 */
package com.belrozo.videobox.conference.model.data;

public class HostBindTelEvent {

    /**
     * 处理该次绑定操作的人的userId
     */
    private final long     mOperateUserId;

    /**
     * 最终被绑定的人的 userId
     */
    private final long     mBoundUserId;

    /**
     * true isBind
     * false  unBind
     */
    private final boolean  mIsBind;

    public HostBindTelEvent(long handleOperateUser, long handleBoundUser, boolean isBind) {
        mOperateUserId = handleOperateUser;
        mBoundUserId = handleBoundUser;
        mIsBind = isBind;
    }

    public long getBoundUserId() {
        return mBoundUserId;
    }

    public long getOperateUserId() {
        return mOperateUserId;
    }

    public boolean isBind() {
        return mIsBind;
    }

    @Override
    public String toString() {
        // The labels here read handleOperateUser and handleBoundUser, not the field names.
        return "ZmHostBindTelEvent{" +
                "handleOperateUser=" + mOperateUserId +
                ", handleBoundUser=" + mBoundUserId +
                ", isBind=" + mIsBind +
                '}';
    }
}
