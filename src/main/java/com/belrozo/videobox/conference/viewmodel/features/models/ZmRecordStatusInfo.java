/*
 * Immutable snapshot of five recording-related flags. isShowRecordingIcon derives from them
 * whether the recording icon should appear, and toString prints all five.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

public class ZmRecordStatusInfo {
    private final boolean isCurUserRecording;
    private final boolean isOthersRecording;
    private final boolean isCMRInConnecting;
    private final boolean isCMRPaused;
    private final boolean isHostOnlyCMREnabled;

    /**
     * Five booleans in a row, so argument order matters: current user recording, others recording,
     * connecting, paused, then host-only.
     */
    public ZmRecordStatusInfo(boolean isCurUserRecording,
                              boolean isOthersRecording,
                              boolean isCMRInConnecting,
                              boolean isCMRPaused,
                              boolean isHostOnlyCMREnabled) {
        this.isCurUserRecording = isCurUserRecording;
        this.isOthersRecording = isOthersRecording;
        this.isCMRInConnecting = isCMRInConnecting;
        this.isCMRPaused = isCMRPaused;
        this.isHostOnlyCMREnabled = isHostOnlyCMREnabled;
    }

    public boolean isCMRInConnecting() {
        return isCMRInConnecting;
    }

    public boolean isCMRPaused() {
        return isCMRPaused;
    }

    public boolean isCurUserRecording() {
        return isCurUserRecording;
    }

    public boolean isHostOnlyCMREnabled() {
        return isHostOnlyCMREnabled;
    }

    public boolean isOthersRecording() {
        return isOthersRecording;
    }

    /**
     * True when the current user is recording, or when others are recording and host-only is off.
     * For example, current false, others true and host-only true gives false; with host-only false
     * it gives true. The connecting and paused flags never affect the result.
     */
    public boolean isShowRecordingIcon() {
        return isCurUserRecording ||
                (!isHostOnlyCMREnabled && isOthersRecording);
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmRecordStatusInfo{" +
                "isCurUserRecording=" + isCurUserRecording +
                ", isOthersRecording=" + isOthersRecording +
                ", isCMRInConnecting=" + isCMRInConnecting +
                ", isCMRPaused=" + isCMRPaused +
                ", isHostOnlyCMREnabled=" + isHostOnlyCMREnabled +
                '}';
    }
}
