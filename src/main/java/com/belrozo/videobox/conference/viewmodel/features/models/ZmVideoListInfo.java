package com.belrozo.videobox.conference.viewmodel.features.models;

import com.belrozo.videobox.conference.context.user.UserEvent;

import java.util.List;

/**
 * Immutable page of video list users. The item list is stored by reference, and nothing here ties
 * totalCount to the size of items.
 */
public class ZmVideoListInfo {
    private final int totalCount;
    private final boolean loading;
    private final int position;
    private final List<UserEvent> items;

    public ZmVideoListInfo(int totalCount, boolean loading, int position, List<UserEvent> items) {
        this.totalCount = totalCount;
        this.loading = loading;
        this.position = position;
        this.items = items;
    }

    public int getPosition() {
        return position;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<UserEvent> getItems() {
        return items;
    }

    public boolean isLoading() {
        return loading;
    }
}
