package com.belrozo.videobox.broadcast.model.event;

/**
 * An app event identified by its type.
 */
public class CommonEvent {

    private final int eventType;

    public CommonEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
