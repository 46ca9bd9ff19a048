package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * Archive error dialog data: whether to show it and the archive options.
 */
public class ArchiveErrorInfo {

    private final boolean show;

    private final long archiveOptions;

    public ArchiveErrorInfo(boolean show, long archiveOptions) {
        this.show = show;
        this.archiveOptions = archiveOptions;
    }
}
