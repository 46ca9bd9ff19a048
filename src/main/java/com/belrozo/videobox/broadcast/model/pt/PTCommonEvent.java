package com.belrozo.videobox.broadcast.model.pt;

import com.belrozo.videobox.broadcast.model.event.CommonEvent;

/**
 * An app event raised by the PT (main app) side.
 */
public class PTCommonEvent extends CommonEvent {

    public PTCommonEvent(int eventType) {
        super(eventType);
    }
}
