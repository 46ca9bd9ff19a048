package com.belrozo.videobox.conference.model.message;

/**
 * Kinds of alert dialog; no kind is used yet.
 */
public enum ZmAlertDialogType {
}
