/*
 * Holds one shared instance, created eagerly, whose flag starts false and changes only through its
 * setter. Nothing here stores it, so it is false again in a new process.
 */
package com.belrozo.videobox.confcore.helper;

/**
 * Flags that hold for one run of the conference process.
 */
public class ConfRuntimeData {
    private static final ConfRuntimeData INSTANCE = new ConfRuntimeData();

    private boolean startRecordingShown;

    public static ConfRuntimeData getInstance() {
        return INSTANCE;
    }

    public boolean isStartRecordingShown() {
        return startRecordingShown;
    }

    public void setStartRecordingShown(boolean startRecordingShown) {
        this.startRecordingShown = startRecordingShown;
    }
}
