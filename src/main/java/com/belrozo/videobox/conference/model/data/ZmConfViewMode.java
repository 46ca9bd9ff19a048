package com.belrozo.videobox.conference.model.data;

/**
 * How the conference is shown.
 */
public enum ZmConfViewMode {
    CONF_VIEW, SILENT_VIEW, PRESENT_ROOM_LAYER
}
