package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * Mutable display state. The label starts null and the three flags start false until they are set.
 */
public class ZmDisplayInfo {
    private String label;
    private boolean active;
    private boolean visible;
    private boolean focused;

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public boolean isFocused() {
        return focused;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isActive() {
        return active;
    }

    public String getLabel() {
        return label;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
