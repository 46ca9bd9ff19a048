package com.belrozo.videobox.conference.model;

/**
 * Start or stop of the presenter's share.
 */
public enum ZmPresentShareStatus {
    START, STOP
}
