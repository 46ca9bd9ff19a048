package com.belrozo.videobox.conference.model;

/**
 * Dialog fragments a conference model asks the UI to show.
 */
public enum ZmDialogFragmentType {
    NDI_BROADCAST_STATUS_CHANGED
}
