package com.belrozo.videobox.common.tip;

/**
 * A toast tip: its text, how long it stays in milliseconds, and the state the caller shows it in.
 */
public class TipMessage {

    private final String message;

    private final int duration;

    private final boolean flag;

    public TipMessage(String message, int duration, boolean flag) {
        this.message = message;
        this.duration = duration;
        this.flag = flag;
    }

    public String getMessage() {
        return message;
    }

    public int getDuration() {
        return duration;
    }
}
