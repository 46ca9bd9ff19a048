package com.belrozo.videobox.conference.viewmodel.audio.models;

import android.view.KeyEvent;

/**
 * A key pressed while the share is suspended.
 */
public class ZmKeyDownInfo {

    private final int keyCode;

    private final KeyEvent event;

    public ZmKeyDownInfo(int keyCode, KeyEvent event) {
        this.keyCode = keyCode;
        this.event = event;
    }
}
