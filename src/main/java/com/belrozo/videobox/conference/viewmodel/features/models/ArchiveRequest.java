package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * A request to refresh the archive status, and whether the disclaimer must be checked.
 */
public class ArchiveRequest {

    private final boolean show;

    private final boolean checkDisclaimer;

    public ArchiveRequest(boolean show, boolean checkDisclaimer) {
        this.show = show;
        this.checkDisclaimer = checkDisclaimer;
    }

    public boolean isShow() {
        return show;
    }

    public boolean needCheckDisclaimer() {
        return checkDisclaimer;
    }
}
