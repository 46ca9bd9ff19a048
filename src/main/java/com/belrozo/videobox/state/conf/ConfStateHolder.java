package com.belrozo.videobox.state.conf;

/**
 * UI state of the conference process that outlives its activity.
 */
public class ConfStateHolder {
    private static final ConfStateHolder INSTANCE = new ConfStateHolder();

    private boolean inPipMode;
    private boolean needRestoreConfUI;

    public static ConfStateHolder getInstance() {
        return INSTANCE;
    }

    public boolean isInPipMode() {
        return inPipMode;
    }

    /**
     * Set by the conference activity when it enters or leaves picture-in-picture.
     */
    public void setInPipMode(boolean inPipMode) {
        this.inPipMode = inPipMode;
    }

    public boolean isNeedRestoreConfUI() {
        return needRestoreConfUI;
    }

    /**
     * Set by the conference activity when it is recreated and its views must restore their state.
     */
    public void setNeedRestoreConfUI(boolean needRestoreConfUI) {
        this.needRestoreConfUI = needRestoreConfUI;
    }
}
