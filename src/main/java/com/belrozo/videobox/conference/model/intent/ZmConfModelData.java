package com.belrozo.videobox.conference.model.intent;

/**
 * Data the conference UI shows when the meeting is left: a type, a target and its parameter.
 */
public class ZmConfModelData {

    private final int type;

    private final ConfLeaveTarget target;

    private final Object param;

    public ZmConfModelData(int type, ConfLeaveTarget target, Object param) {
        this.type = type;
        this.target = target;
        this.param = param;
    }
}
