package com.belrozo.videobox.conference.ui.container.leave;

/**
 * The leave tip's part for leaving the webinar backstage.
 */
public class LeaveGrContainer extends LeaveContainer {
}
