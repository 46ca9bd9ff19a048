package com.belrozo.videobox.confapp.meeting.scene;

/**
 * The states of a render view, in the order it passes through them.
 */
public enum RenderStatus {
    UnInitialized, Initialized, Ready, Running, Releasing, Released
}
