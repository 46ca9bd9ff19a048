package com.belrozo.videobox.event;

/**
 * EventBus payload telling whether a conference is running and whether it has finished.
 */
public class ConfStatusEvent {

    private final boolean inConf;

    private final boolean finished;

    public ConfStatusEvent(boolean inConf, boolean finished) {
        this.inConf = inConf;
        this.finished = finished;
    }

    public boolean isInConf() {
        return inConf;
    }

    public boolean isFinished() {
        return finished;
    }
}
