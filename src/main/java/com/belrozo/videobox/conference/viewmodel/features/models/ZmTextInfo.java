package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * Mutable text entry. Text and number have setters, but enabled and hidden are fixed at
 * construction. All fields are package-visible.
 */
public class ZmTextInfo {
    String text;
    int number;
    boolean enabled;
    boolean hidden;

    public ZmTextInfo(String text, int number, boolean enabled, boolean hidden) {
        this.text = text;
        this.number = number;
        this.enabled = enabled;
        this.hidden = hidden;
    }

    public int getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setText(String text) {
        this.text = text;
    }
}
