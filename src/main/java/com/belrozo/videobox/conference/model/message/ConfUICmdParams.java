package com.belrozo.videobox.conference.model.message;

/**
 * The key of a UI command: the conference instance type it belongs to and the command type.
 */
public class ConfUICmdParams {

    private final int confInstType;

    private final ZmConfUICmdType type;

    public ConfUICmdParams(int confInstType, ZmConfUICmdType type) {
        this.confInstType = confInstType;
        this.type = type;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public ZmConfUICmdType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ConfUICmdParams{confInstType=" + confInstType + ", type=" + type + '}';
    }
}
