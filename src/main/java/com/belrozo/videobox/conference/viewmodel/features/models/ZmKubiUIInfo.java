/*
 * Holds two resource ids for a UI element, one for text and one for an image. Each can be changed
 * through its setter, and toString prints both.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

public class ZmKubiUIInfo {
    /**
     * Both ids start at -1, a value that no Android resource id takes, so a reader can tell that
     * an id was never set.
     */
    private int txtResourceId = -1;
    private int imageResourceId = -1;

    public int getImageResourceId() {
        return imageResourceId;
    }

    public int getTxtResourceId() {
        return txtResourceId;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmKubiUIInfo{" +
                "mImageResourceId=" + imageResourceId +
                ", mTxtResourceId=" + txtResourceId +
                '}';
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setTxtResourceId(int txtResourceId) {
        this.txtResourceId = txtResourceId;
    }
}
