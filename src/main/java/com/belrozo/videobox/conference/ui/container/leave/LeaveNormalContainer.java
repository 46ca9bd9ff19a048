package com.belrozo.videobox.conference.ui.container.leave;

/**
 * The leave tip's part for leaving the meeting.
 */
public class LeaveNormalContainer extends LeaveContainer {
}
