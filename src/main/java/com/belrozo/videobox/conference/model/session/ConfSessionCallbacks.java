package com.belrozo.videobox.conference.model.session;

/**
 * Callbacks from UI sessions to the conference activity; none is needed yet.
 */
public interface ConfSessionCallbacks {
}
