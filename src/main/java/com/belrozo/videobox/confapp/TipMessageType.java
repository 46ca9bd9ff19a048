package com.belrozo.videobox.confapp;

/**
 * Kinds of tip; the name is the tip's fragment tag.
 */
public enum TipMessageType {
    TIP_BACKSTAGE_PRESENTING_OR_WATCH_WEBINAR, TIP_SHARE_FOCUS_MODE_SHARE_SEEN_BY_ALL
}
