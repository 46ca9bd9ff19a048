/*
 * Carries the three values of an Android activity result as one object: the request code, the
 * result code and the returned Intent. Nothing changes them after construction.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import android.content.Intent;

public class ZmActivityResultInfo {
    private int requestCode;
    private int resultCode;
    /**
     * May be null, since Android can deliver a result without data; getData returns it unchanged.
     */
    private Intent data;

    public ZmActivityResultInfo(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public Intent getData() {
        return data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
