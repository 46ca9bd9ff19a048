package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

/**
 * Base of the intents delivered to a running meeting (handed over in the meeting screen's intent).
 */
public class ZMConfIntentWrapper implements java.io.Serializable {
}
