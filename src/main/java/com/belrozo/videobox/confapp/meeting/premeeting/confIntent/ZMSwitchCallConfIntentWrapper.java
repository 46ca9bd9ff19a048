package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

/**
 * Asks the meeting to offer switching to another call.
 */
public class ZMSwitchCallConfIntentWrapper extends ZMConfIntentWrapper {
}
