package com.belrozo.videobox.conference.context;

/**
 * Kinds of UI session.
 */
public enum ZmUISessionType {
    Immersive, Video_Effects
}
