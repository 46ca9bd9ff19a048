package com.belrozo.videobox.conference.model.intent;

/**
 * Why a 1:1 call ended when the meeting is left.
 */
public enum ConfLeaveTarget {
    BUDDY_ENDED_CALL, BUDDY_UNAVAILABLE
}
