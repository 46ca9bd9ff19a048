/*
 * Wraps one LeaveMeetingType, fixed at construction. isBo and isGr each match a single constant,
 * so NORMAL_MEETING_LEAVE or null makes both false.
 */
package com.belrozo.videobox.view.panel;

/**
 * A leave panel to show, by its type.
 */
public class LeaveMeetingPanel<T> {
    private final LeaveMeetingType leaveMeetingType;

    public LeaveMeetingPanel(LeaveMeetingType leaveMeetingType) {
        this.leaveMeetingType = leaveMeetingType;
    }

    public LeaveMeetingType getLeaveMeetingType() {
        return leaveMeetingType;
    }

    public boolean isBo() {
        return leaveMeetingType == LeaveMeetingType.BO_MEETING_LEAVE;
    }

    public boolean isGr() {
        return leaveMeetingType == LeaveMeetingType.GR_NORMAL_MEETING_LEAVE;
    }
}
