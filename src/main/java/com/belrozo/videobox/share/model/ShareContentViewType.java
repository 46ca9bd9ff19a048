package com.belrozo.videobox.share.model;

/**
 * Kinds of content the share view shows.
 */
public enum ShareContentViewType {
    UnKnown, Camera, CameraPic, WebView, WhiteBoard, PDF, IMAGE
}
