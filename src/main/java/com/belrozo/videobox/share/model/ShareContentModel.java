package com.belrozo.videobox.share.model;

/**
 * Content to share: its kind and the data the share view needs for it.
 */
public class ShareContentModel<T> {

    private final ShareContentViewType viewType;

    private final T data;

    public ShareContentModel(ShareContentViewType viewType, T data) {
        this.viewType = viewType;
        this.data = data;
    }

    public ShareContentViewType getViewType() {
        return viewType;
    }
}
