/*
 * Pairs a dialog builder with its dialog type so both travel together as one fixed pair. toString
 * prints both fields under a Zm-prefixed label.
 */
package com.belrozo.videobox.conference.model.data;

import com.belrozo.videobox.conference.model.message.ZmAlertDialogType;

import us.zoom.androidlib.widget.ZMAlertDialog;

public class AlertDialogData {

    /**
     * The builder is held by reference, so changes made to it elsewhere show through getBuilder.
     */
    private final ZMAlertDialog.Builder mBuilder;

    private final ZmAlertDialogType     mType;

    public AlertDialogData(ZMAlertDialog.Builder builder, ZmAlertDialogType type) {
        mBuilder = builder;
        mType = type;
    }

    public ZMAlertDialog.Builder getBuilder() {
        return mBuilder;
    }

    public ZmAlertDialogType getType() {
        return mType;
    }

    @Override
    public String toString() {
        return "ZmAlertDialogData{" +
                "mBuilder=" + mBuilder +
                ", mType=" + mType +
                '}';
    }
}
