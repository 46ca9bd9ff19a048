package com.belrozo.videobox.conference.viewmodel.features.models;

import android.util.SparseLongArray;

import androidx.annotation.NonNull;

import us.zoom.androidlib.util.ZMLog;

/**
 * Maps each view index to its active speaker id and its active user id, in two separate tables. An
 * index that was never set reads as 0.
 */
public class ZmActiveUserInfo {
    private static final String TAG = "ZmActiveUserInfo";
    private SparseLongArray activeSpeakerUsers = new SparseLongArray();
    private SparseLongArray activeUsers = new SparseLongArray();

    /**
     * Returns the old id for this view when the speaker changed, or null when it did not. An unset
     * index counts as 0, so a stored 0 and a missing entry compare equal.
     */
    public static ActiveViewUser diffActiveSpeakerUser(int viewIndex, ZmActiveUserInfo oldInfo, ZmActiveUserInfo newInfo) {
        long oldUserId = oldInfo.getActiveSpeakerUser(viewIndex);
        long newUserId = newInfo.getActiveSpeakerUser(viewIndex);

        if (oldUserId != newUserId) {
            // active speaker changed
            return new ActiveViewUser(viewIndex, oldUserId);
        }
        return null;
    }

    /**
     * Same rule as the speaker diff, applied to the active user table.
     */
    public static ActiveViewUser diffActiveUser(int viewIndex, ZmActiveUserInfo oldInfo, ZmActiveUserInfo newInfo) {
        long oldUserId = oldInfo.getActiveUser(viewIndex);
        long newUserId = newInfo.getActiveUser(viewIndex);

        if (oldUserId != newUserId) {
            // active user changed
            return new ActiveViewUser(viewIndex, oldUserId);
        }
        return null;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmActiveUserInfo{" +
                "mActiveSpeakerUsers=" + activeSpeakerUsers.toString() +
                ", mActiveUsers=" + activeUsers.toString() +
                '}';
    }

    public long getActiveSpeakerUser(int viewIndex) {
        return activeSpeakerUsers.get(viewIndex, 0);
    }

    public long getActiveUser(int viewIndex) {
        return activeUsers.get(viewIndex, 0);
    }

    public void setActiveSpeakerUser(int viewIndex, long userId) {
        // Each setter logs the full state before and after the put, so every call builds both
        // strings.
        ZMLog.d(TAG, "setActiveSpeakerUser before activeUserInfo=%s", toString());
        activeSpeakerUsers.put(viewIndex, userId);
        ZMLog.d(TAG, "setActiveSpeakerUser after activeUserInfo=%s", toString());
    }

    public void setActiveUser(int viewIndex, long userId) {
        ZMLog.d(TAG, "setActiveUser before activeUserInfo=%s", toString());
        activeUsers.put(viewIndex, userId);
        ZMLog.d(TAG, "setActiveUser after activeUserInfo=%s", toString());
    }

    /**
     * Empties both tables, so every index reads as 0 again.
     */
    public void clear() {
        activeSpeakerUsers.clear();
        activeUsers.clear();
    }
}
