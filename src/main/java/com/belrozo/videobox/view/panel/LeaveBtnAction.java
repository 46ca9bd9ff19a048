package com.belrozo.videobox.view.panel;

/**
 * The button of a leave panel that was pressed.
 */
public enum LeaveBtnAction {
    LEAVE_MEETING_BTN, BO_LEAVE_MEETING_BTN
}
