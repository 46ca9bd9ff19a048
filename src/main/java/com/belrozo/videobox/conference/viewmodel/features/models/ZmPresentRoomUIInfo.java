/*
 * Mutable bag of eight UI booleans for a waiting view and a sharing view. They cover visibility
 * and focus for each view, refresh of the share button and toolbar, and a paused status and a
 * paused hint. Each flag has its own setter and getter and none depends on another, so the caller
 * sets only what it wants applied and the reader acts on each flag separately. toString prints
 * only the four visibility and focus flags.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

/**
 * Visibility and focus flags for the waiting view and the sharing view, all false by default. Each
 * flag is set on its own, so nothing here stops both views from being visible or focused at once.
 * The refresh and paused flags tell the UI what to update.
 */
public class ZmPresentRoomUIInfo {
    /**
     * The explicit false initialisers match Java's default for boolean fields, so they behave
     * exactly like the uninitialised flags further down.
     */
    private boolean isVisibleForWaitingView = false;
    private boolean isVisibleForSharingView = false;
    private boolean isFocusForWaitingView = false;
    private boolean isFocusForSharingView = false;

    public boolean isFocusForSharingView() {
        return isFocusForSharingView;
    }

    public boolean isFocusForWaitingView() {
        return isFocusForWaitingView;
    }

    public boolean isVisibleForSharingView() {
        return isVisibleForSharingView;
    }

    public boolean isVisibleForWaitingView() {
        return isVisibleForWaitingView;
    }

    /**
     * Leaves out the refresh and paused flags, so a logged instance does not show them.
     */
    @NonNull
    @Override
    public String toString() {
        return "ZmPresentRoomUIInfo{" +
                "isVisibleForWaitingView=" + isVisibleForWaitingView +
                ", isVisibleForSharingView=" + isVisibleForSharingView +
                ", isFocusForWaitingView=" + isFocusForWaitingView +
                ", isFocusForSharingView=" + isFocusForSharingView +
                '}';
    }

    /**
     * Focus for one view does not clear focus for the other. A caller that wants only one view
     * focused must set both flags.
     */
    public void setFocusForSharingView(boolean focusForSharingView) {
        isFocusForSharingView = focusForSharingView;
    }

    public void setFocusForWaitingView(boolean focusForWaitingView) {
        isFocusForWaitingView = focusForWaitingView;
    }

    /**
     * Visibility for one view does not change the other's; both can be true at once.
     */
    public void setVisibleForSharingView(boolean visibleForSharingView) {
        isVisibleForSharingView = visibleForSharingView;
    }

    public void setVisibleForWaitingView(boolean visibleForWaitingView) {
        isVisibleForWaitingView = visibleForWaitingView;
    }

    /**
     * These four have no initialiser and so start false. A fresh instance requests no refresh and
     * no paused display until a setter runs.
     */
    private boolean refreshShareButton;
    private boolean refreshToolbar;
    /**
     * Paused status and paused hint are separate flags, so either one can be requested without the
     * other.
     */
    private boolean showPausedStatus;
    private boolean showPausedHint;

    public void setRefreshShareButton(boolean refreshShareButton) {
        this.refreshShareButton = refreshShareButton;
    }

    public void setRefreshToolbar(boolean refreshToolbar) {
        this.refreshToolbar = refreshToolbar;
    }

    public void setShowPausedStatus(boolean showPausedStatus) {
        this.showPausedStatus = showPausedStatus;
    }

    public void setShowPausedHint(boolean showPausedHint) {
        this.showPausedHint = showPausedHint;
    }

    public boolean isRefreshShareButton() {
        return refreshShareButton;
    }

    public boolean isRefreshToolbar() {
        return refreshToolbar;
    }

    public boolean isShowPausedHint() {
        return showPausedHint;
    }

    public boolean isShowPausedStatus() {
        return showPausedStatus;
    }
}
