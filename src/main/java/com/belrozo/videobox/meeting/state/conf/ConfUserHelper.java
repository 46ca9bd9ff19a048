/*
 * A single shared instance keeps the active share user as an immutable ShareActiveUserInfo that is
 * replaced wholesale. Every other getter reads fresh values from ConfContextHolder on each call.
 */
package com.belrozo.videobox.meeting.state.conf;

import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

/**
 * Which user's share is shown, which video is locked, and who I am in the default meeting.
 */
public class ConfUserHelper {
    private static final ConfUserHelper INSTANCE = new ConfUserHelper();

    /**
     * Starts as instance type 1 with user 0 until setActiveShareUser is called.
     */
    private ShareActiveUserInfo activeShareUser = new ShareActiveUserInfo(1, 0);

    public static ConfUserHelper getInstance() {
        return INSTANCE;
    }

    public ShareActiveUserInfo getActiveShareUserInfo() {
        return activeShareUser;
    }

    public void setActiveShareUser(int instType, long userId) {
        // A new object replaces the old one, so references handed out earlier keep their old
        // values.
        activeShareUser = new ShareActiveUserInfo(instType, userId);
    }

    public boolean isActiveShareUser(int instType, long userId) {
        // Both fields must match: a user (1, 5) is not active if the stored user is (4, 5).
        return activeShareUser.getInstType() == instType && activeShareUser.getUserId() == userId;
    }

    public int getShareMode() {
        return ConfContextHolder.getInstance().getDefaultShareObj().shareMode;
    }

    public LockInfo getLockInfo() {
        // A new snapshot on each call that does not follow later lock changes.
        return new LockInfo(ConfContextHolder.getInstance().getCurrentConfInst().getVideoObj().lockedUserId);
    }

    public ShareActiveUserInfo getMyselfInfo() {
        // The instance type is fixed at 1, the same as the initial active user.
        return new ShareActiveUserInfo(1, ConfContextHolder.getInstance().getDefaultUserList().myselfId);
    }

    /**
     * The video locked (spotlighted for everyone) by the host; 0 when none.
     */
    public static class LockInfo {
        private final long lockedUserId;

        public LockInfo(long lockedUserId) {
            this.lockedUserId = lockedUserId;
        }

        public long getLockedUserId() {
            return lockedUserId;
        }
    }
}
