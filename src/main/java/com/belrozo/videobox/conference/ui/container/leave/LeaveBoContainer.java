package com.belrozo.videobox.conference.ui.container.leave;

/**
 * The leave tip's part for leaving a breakout room.
 */
public class LeaveBoContainer extends LeaveContainer {
}
