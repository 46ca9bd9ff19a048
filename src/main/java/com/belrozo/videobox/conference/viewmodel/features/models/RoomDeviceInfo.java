/*
 * Immutable pairing of a RoomDevice with an int state, both fixed in the constructor.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.RoomDevice;

public class RoomDeviceInfo {
    /**
     * Package-visible and final, so classes in this package may read it directly, but nothing can
     * replace it after construction.
     */
    final RoomDevice roomDevice;
    final int state;

    public RoomDeviceInfo(@NonNull RoomDevice roomDevice, int state) {
        this.roomDevice = roomDevice;
        this.state = state;
    }

    public @NonNull RoomDevice getRoomDevice() {
        return roomDevice;
    }

    public int getState() {
        return state;
    }
}
