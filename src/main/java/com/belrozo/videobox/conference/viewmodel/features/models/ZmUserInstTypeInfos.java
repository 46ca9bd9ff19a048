/*
 * Pairs an int instance type with a list of user ids. copy builds a new instance that holds its
 * own ArrayList of the same ids.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ZmUserInstTypeInfos {
    private final int instType;
    private final List<Long> userIds;

    public ZmUserInstTypeInfos(int instType, List<Long> userIds) {
        this.instType = instType;
        // Stores the caller's list by reference, so changes to that list show through getUserIds.
        this.userIds = userIds;
    }

    /**
     * Copies the list into a new ArrayList, so adding or removing ids on one instance never
     * affects the other. Sharing the Long elements is harmless because Long is immutable. A null
     * argument or a null list throws NullPointerException.
     */
    public static ZmUserInstTypeInfos copy(ZmUserInstTypeInfos sessions) {
        return new ZmUserInstTypeInfos(sessions.instType, new ArrayList<>(sessions.userIds));
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmUserInstTypeInfos{" +
                "instType=" + instType +
                ", userIds=" + userIds +
                '}';
    }

    public int getInstType() {
        return instType;
    }
}
