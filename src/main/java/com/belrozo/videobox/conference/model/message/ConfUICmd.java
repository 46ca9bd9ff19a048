package com.belrozo.videobox.conference.model.message;

/**
 * A UI command with its payload, handed to the conference models and UI sessions.
 */
public class ConfUICmd<T> {

    private final ConfUICmdParams cmdInfo;

    private final T data;

    public ConfUICmd(ConfUICmdParams cmdInfo, T data) {
        this.cmdInfo = cmdInfo;
        this.data = data;
    }

    public ConfUICmdParams getCmdInfo() {
        return cmdInfo;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ConfUICmd{cmdInfo=" + cmdInfo + ", data=" + data + '}';
    }
}
