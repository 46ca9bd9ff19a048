/*
 * An immutable value that carries a conference instance type, a command code and that command's
 * value. The constructor sets all three once, and the getters read them.
 */
package com.belrozo.videobox.conference.model.data;

/**
 * Payload of CONF_CMD_STATUS_CHANGED: the conference command that changed and its value.
 */
public class ConfStatusChangedData {

    private final int confInstType;

    private final int cmd;

    private final long value;

    public ConfStatusChangedData(int confInstType, int cmd, long value) {
        this.confInstType = confInstType;
        this.cmd = cmd;
        this.value = value;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public int getCmd() {
        return cmd;
    }

    public long getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Gives a one-line form for logs, for example ConfStatusChangedData{confInstType=1, cmd=5,
        // value=0}.
        return "ConfStatusChangedData{confInstType=" + confInstType + ", cmd=" + cmd + ", value=" + value + '}';
    }
}
