package com.belrozo.videobox.common;

/**
 * Conference constants.
 */
public class ConfConstants {

    /**
     * How long a webinar toast stays, in milliseconds.
     */
    public static final int WEBINAR_TOAST_DURATION = 5000;
}
