/*
 * Mutable display state made of a label and active, visible and focused flags, plus fields about
 * the current user, webinar attendance and a co-host name. Each field has its own setter, and
 * setting one never changes another.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * Mutable display state. The label starts null and the three flags start false until they are set.
 * The co-host fields describe a co-host change.
 */
public class ZmDisplayInfo {
    private String label;
    private boolean active;
    private boolean visible;
    private boolean focused;

    /**
     * Focus, visibility and activity are separate flags, so nothing here stops an entry from being
     * focused while it is not visible.
     */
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

    /**
     * Starts false like the other flags, so a fresh instance reads as not being the current user.
     */
    private boolean myself;
    private boolean myselfCoHost;
    /**
     * Independent of myself and myselfCoHost; setting it changes neither of them.
     */
    private boolean webinarAttendee;
    /**
     * Stays null until setCoHostName runs, so getCoHostName returns null before then.
     */
    private String coHostName;

    public boolean isMyself() {
        return myself;
    }

    public void setMyself(boolean myself) {
        this.myself = myself;
    }

    public void setMyselfCoHost(boolean myselfCoHost) {
        this.myselfCoHost = myselfCoHost;
    }

    public boolean isWebinarAttendee() {
        return webinarAttendee;
    }

    public void setWebinarAttendee(boolean webinarAttendee) {
        this.webinarAttendee = webinarAttendee;
    }

    public void setCoHostName(String coHostName) {
        this.coHostName = coHostName;
    }

    public String getCoHostName() {
        return coHostName;
    }
}
