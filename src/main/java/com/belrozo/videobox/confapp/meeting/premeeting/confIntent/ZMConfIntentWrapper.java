package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

/**
 * Base of the intents delivered to a running meeting.
 */
public class ZMConfIntentWrapper {
}
