package com.belrozo.videobox.confmgr.context;

import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

/**
 * The meeting's driving-mode and leaving state, kept for the whole conference process.
 */
public class ConfDrivingState {
    private static final ConfDrivingState INSTANCE = new ConfDrivingState();

    private boolean drivingMode;
    private boolean drivingModeDisabled;
    private boolean leavingConf;
    private boolean noMeetingEndMsg;

    public static ConfDrivingState getInstance() {
        return INSTANCE;
    }

    public boolean isDrivingMode() {
        return drivingMode;
    }

    /**
     * Set by the driver-mode scene when it is shown or left.
     */
    public void setDrivingMode(boolean drivingMode) {
        this.drivingMode = drivingMode;
    }

    public boolean isDrivingModeDisabled() {
        return drivingModeDisabled;
    }

    public void setDrivingModeDisabled(boolean drivingModeDisabled) {
        this.drivingModeDisabled = drivingModeDisabled;
    }

    public boolean isLeavingConf() {
        return leavingConf;
    }

    public void setLeavingConf(boolean leavingConf) {
        this.leavingConf = leavingConf;
    }

    /**
     * Busy leaving the meeting, so driving mode is not started any more.
     */
    public boolean isBusy() {
        return leavingConf;
    }

    public void setNoMeetingEndMsg(boolean noMeetingEndMsg) {
        this.noMeetingEndMsg = noMeetingEndMsg;
    }

    /**
     * The number of users in the default meeting.
     */
    public int getUserCount() {
        return ConfContextHolder.getInstance().getDefaultUserList().getUserCount();
    }

    public void reset() {
        drivingMode = false;
        leavingConf = false;
        noMeetingEndMsg = false;
    }
}
