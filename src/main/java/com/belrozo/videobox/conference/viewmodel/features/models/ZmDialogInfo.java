/*
 * Pairs a dialog fragment type with an optional payload of generic type T, so one class can carry
 * different data for each kind of dialog.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import com.belrozo.videobox.conference.model.ZmDialogFragmentType;

public class ZmDialogInfo<T> {
    private final ZmDialogFragmentType type;
    private T data;

    /**
     * Leaves data null, so getData returns null. Use the two-argument constructor when the dialog
     * needs a payload.
     */
    public ZmDialogInfo(ZmDialogFragmentType type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public ZmDialogFragmentType getType() {
        return type;
    }

    public ZmDialogInfo(ZmDialogFragmentType type, T data) {
        this.type = type;
        this.data = data;
    }
}
