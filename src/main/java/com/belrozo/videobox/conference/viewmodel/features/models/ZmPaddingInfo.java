/*
 * Immutable four-sided padding, given in left, top, right, bottom order and set once. toString
 * prints all four sides.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

public class ZmPaddingInfo {
    private final int paddingLeft;
    private final int paddingTop;
    private final int paddingRight;
    private final int paddingBottom;

    /**
     * The argument order is left, top, right, bottom, the same as Android's View.setPadding. For
     * example, new ZmPaddingInfo(8, 0, 8, 16) gives getPaddingLeft 8, getPaddingTop 0 and
     * getPaddingBottom 16. The code sets no unit.
     */
    public ZmPaddingInfo(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmPaddingInfo{" +
                "paddingLeft=" + paddingLeft +
                ", paddingTop=" + paddingTop +
                ", paddingRight=" + paddingRight +
                ", paddingBottom=" + paddingBottom +
                '}';
    }
}
