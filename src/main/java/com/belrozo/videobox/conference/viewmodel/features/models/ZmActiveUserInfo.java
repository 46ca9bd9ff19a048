package com.belrozo.videobox.conference.viewmodel.features.models;

import android.util.SparseLongArray;

import androidx.annotation.NonNull;

import us.zoom.androidlib.util.ZMLog;

/**
 * Maps each conference instance type to its active speaker id and its active user id, in two
 * separate tables. An instance type that was never set reads as 0.
 */
public class ZmActiveUserInfo {
    private static final String TAG = "ZmActiveUserInfo";
    private SparseLongArray activeSpeakerUsers = new SparseLongArray();
    private SparseLongArray activeUsers = new SparseLongArray();

    /**
     * Returns the old id for this instance type when the speaker changed, or null when it did not.
     * An unset instance type counts as 0, so a stored 0 and a missing entry compare equal.
     */
    public static ActiveViewUser diffActiveSpeakerUser(int instType, ZmActiveUserInfo oldInfo, ZmActiveUserInfo newInfo) {
        long oldUserId = oldInfo.getActiveSpeakerUser(instType);
        long newUserId = newInfo.getActiveSpeakerUser(instType);

        if (oldUserId != newUserId) {
            // active speaker changed
            return new ActiveViewUser(instType, oldUserId);
        }
        return null;
    }

    /**
     * Same rule as the speaker diff, applied to the active user table.
     */
    public static ActiveViewUser diffActiveUser(int instType, ZmActiveUserInfo oldInfo, ZmActiveUserInfo newInfo) {
        long oldUserId = oldInfo.getActiveUser(instType);
        long newUserId = newInfo.getActiveUser(instType);

        if (oldUserId != newUserId) {
            // active user changed
            return new ActiveViewUser(instType, oldUserId);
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

    public long getActiveSpeakerUser(int instType) {
        return activeSpeakerUsers.get(instType, 0);
    }

    public long getActiveUser(int instType) {
        return activeUsers.get(instType, 0);
    }

    public void setActiveSpeakerUser(int instType, long userId) {
        // Each setter logs the full state before and after the put, so every call builds both
        // strings.
        ZMLog.d(TAG, "setActiveSpeakerUser before activeUserInfo=%s", toString());
        activeSpeakerUsers.put(instType, userId);
        ZMLog.d(TAG, "setActiveSpeakerUser after activeUserInfo=%s", toString());
    }

    public void setActiveUser(int instType, long userId) {
        ZMLog.d(TAG, "setActiveUser before activeUserInfo=%s", toString());
        activeUsers.put(instType, userId);
        ZMLog.d(TAG, "setActiveUser after activeUserInfo=%s", toString());
    }

    /**
     * Empties both tables, so every instance type reads as 0 again.
     */
    public void clear() {
        activeSpeakerUsers.clear();
        activeUsers.clear();
    }
}
