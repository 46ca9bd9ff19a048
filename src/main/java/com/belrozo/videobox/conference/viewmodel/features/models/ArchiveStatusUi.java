/*
 * Mutable holder of three archive status values, each written only by its own setter; until a
 * setter runs, a field keeps its default of zero or false.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * Archive status shown to the user.
 */
public class ArchiveStatusUi {

    /**
     * Stored exactly as given, with no check or masking.
     */
    private long archiveOptions;

    private boolean needDisclaimer;

    private boolean archiveInProgress;

    public void setArchiveOptions(long archiveOptions) {
        this.archiveOptions = archiveOptions;
    }

    public void setNeedDisclaimer(boolean needDisclaimer) {
        this.needDisclaimer = needDisclaimer;
    }

    public void setArchiveInProgress(boolean archiveInProgress) {
        this.archiveInProgress = archiveInProgress;
    }
}
