/*
 * Groups one batch of user events with its instance type, its event type and a large-group flag.
 * All are fixed at construction and read through getters.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import com.belrozo.videobox.conference.context.user.UserEvent;

import java.util.List;

/**
 * Immutable batch of user events of one conference instance. The item list is stored by reference.
 */
public class ZmVideoListInfo {
    private final int instType;
    private final boolean largeGroup;
    private final int eventType;
    /**
     * final only fixes the reference. The list contents can still change through the caller's copy
     * or through getItems.
     */
    private final List<UserEvent> items;

    public ZmVideoListInfo(int instType, boolean largeGroup, int eventType, List<UserEvent> items) {
        this.instType = instType;
        this.largeGroup = largeGroup;
        this.eventType = eventType;
        this.items = items;
    }

    public int getEventType() {
        return eventType;
    }

    public int getInstType() {
        return instType;
    }

    public List<UserEvent> getItems() {
        return items;
    }

    public boolean isLargeGroup() {
        return largeGroup;
    }
}
