package com.belrozo.videobox.conference.model.data;

/**
 * Result of the meeting info check of the join flow.
 */
public class VerifyMeetingInfoResult {
}
