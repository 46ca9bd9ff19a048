package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * Whether the meeting can be presented to a room.
 */
public class PresentRoomInfo {

    private boolean canPresentToRoom;

    public void setCanPresentToRoom(boolean canPresentToRoom) {
        this.canPresentToRoom = canPresentToRoom;
    }
}
