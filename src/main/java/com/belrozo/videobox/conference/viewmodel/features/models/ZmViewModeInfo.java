/*
 * One view-mode entry for a conference instance. It holds a view mode, a title, selected, expanded
 * and focused flags, and details of a user. The two type fields are fixed, and everything else can
 * be changed through setters.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

/**
 * One view mode entry. Instance type and event type are fixed at construction, title and view
 * mode start null, and the flags start false. The user fields describe the user event that
 * produced the entry.
 */
public class ZmViewModeInfo {
    private String title = null;
    private final int instType;
    private final int eventType;
    /**
     * Package-visible, unlike title and viewMode, so classes in the same package can change
     * selected, expanded and focused without using the setters.
     */
    boolean selected = false;
    /**
     * Has no explicit initialiser, yet starts false like the other two flags.
     */
    boolean expanded;
    boolean focused = false;
    private ZmConfViewMode viewMode = null;

    /**
     * The parameters come as instType then eventType. The body assigns them in the other order,
     * which has no effect since the two assignments are independent.
     */
    public ZmViewModeInfo(int instType, int eventType) {
        this.eventType = eventType;
        this.instType = instType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public int getEventType() {
        return eventType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ZmConfViewMode getViewMode() {
        return viewMode;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    /**
     * Replaces the mode outright, and null is accepted, which returns the entry to its starting
     * state.
     */
    public void setViewMode(ZmConfViewMode mode) {
        viewMode = mode;
    }

    public int getInstType() {
        return instType;
    }

    /**
     * These four start false or null and change only through their own setters; none of them
     * affects the selection or focus flags.
     */
    private boolean userJoined;
    private String screenName;
    private boolean hasSilentModeUser;
    private boolean showE2EPrompt;

    public void setUserJoined(boolean userJoined) {
        this.userJoined = userJoined;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setHasSilentModeUser(boolean hasSilentModeUser) {
        this.hasSilentModeUser = hasSilentModeUser;
    }

    public void setShowE2EPrompt(boolean showE2EPrompt) {
        this.showE2EPrompt = showE2EPrompt;
    }

    public boolean isUserJoined() {
        return userJoined;
    }

    public String getScreenName() {
        return screenName;
    }

    public boolean isHasSilentModeUser() {
        return hasSilentModeUser;
    }

    public boolean isShowE2EPrompt() {
        return showE2EPrompt;
    }
}
