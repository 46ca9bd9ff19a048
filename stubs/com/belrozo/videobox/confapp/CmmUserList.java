// Stand-in for the conference engine's user list (CmmUserList): the users of one meeting and which one is me.
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;

public class CmmUserList {
    public final List<CmmUser> users = new ArrayList<>();
    /** Users who left the meeting, kept so that their leaving can still be told. */
    public final List<CmmUser> leftUsers = new ArrayList<>();
    /** Node id of my own user; 0 while I am not in the meeting. */
    public long myselfId;

    public int getUserCount() { return users.size(); }

    public CmmUser getUserAt(int index) {
        return index >= 0 && index < users.size() ? users.get(index) : null;
    }

    public CmmUser getUserById(long nodeId) {
        for (CmmUser user : users) {
            if (user.getNodeId() == nodeId) {
                return user;
            }
        }
        return null;
    }

    public CmmUser getLeftUserById(long nodeId) {
        for (CmmUser user : leftUsers) {
            if (user.getNodeId() == nodeId) {
                return user;
            }
        }
        return null;
    }

    public CmmUser getMyself() {
        return myselfId == 0 ? null : getUserById(myselfId);
    }

    /** The first user other than me, skipping users on hold unless includeOnHold, and phone-only users if clientOnly. */
    public CmmUser getPeerUser(boolean includeOnHold, boolean clientOnly) {
        for (CmmUser user : users) {
            if (user.getNodeId() != myselfId && (includeOnHold || !user.onHold) && (!clientOnly || !user.isPureCallInUser())) {
                return user;
            }
        }
        return null;
    }

    public int getClientWithoutOnHoldUserCount(boolean includeMyself) {
        int count = 0;
        for (CmmUser user : users) {
            if (!user.onHold && !user.isPureCallInUser() && (includeMyself || user.getNodeId() != myselfId)) {
                count++;
            }
        }
        return count;
    }

    public int getNDIBroadcastingUserCount() {
        int count = 0;
        for (CmmUser user : users) {
            if (user.ndiBroadcasting) {
                count++;
            }
        }
        return count;
    }
}
