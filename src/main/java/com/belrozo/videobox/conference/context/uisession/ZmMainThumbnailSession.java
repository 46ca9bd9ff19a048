package com.belrozo.videobox.conference.context.uisession;

/**
 * Session of the main-screen thumbnail; only its kinds of thumbnail are used so far.
 */
public class ZmMainThumbnailSession {

    public enum Type {
    }
}
