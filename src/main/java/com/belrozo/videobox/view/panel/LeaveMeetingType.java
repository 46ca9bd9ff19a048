package com.belrozo.videobox.view.panel;

/**
 * Which leave panel a user gets: the meeting's, a breakout room's or the webinar backstage's.
 */
public enum LeaveMeetingType {
    NORMAL_MEETING_LEAVE, BO_MEETING_LEAVE, GR_NORMAL_MEETING_LEAVE
}
