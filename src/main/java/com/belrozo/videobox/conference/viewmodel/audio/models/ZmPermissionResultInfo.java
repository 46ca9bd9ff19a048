/*
 * Holds one permission result: the request code, the permission name and its state, all fixed by
 * the constructor.
 */
package com.belrozo.videobox.conference.viewmodel.audio.models;

/**
 * Result of a permission request made for annotation.
 */
public class ZmPermissionResultInfo {

    private final int requestCode;

    private final String permission;

    private final int state;

    public ZmPermissionResultInfo(int requestCode, String permission, int state) {
        this.requestCode = requestCode;
        this.permission = permission;
        this.state = state;
    }
}
