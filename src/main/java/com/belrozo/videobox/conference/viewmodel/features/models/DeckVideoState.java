/*
 * Three independent far-end camera control flags, each written only by its own setter; a new
 * instance has all three false until set.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * Far-end camera control UI state.
 */
public class DeckVideoState {

    private boolean enabled;

    private boolean remoteEnabled;

    private boolean showFeccUi;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRemoteEnabled(boolean remoteEnabled) {
        this.remoteEnabled = remoteEnabled;
    }

    public void setShowFeccUi(boolean showFeccUi) {
        this.showFeccUi = showFeccUi;
    }
}
