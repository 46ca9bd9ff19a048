package com.belrozo.videobox.util;

import com.belrozo.videobox.confmgr.context.ConfDrivingState;

/**
 * Turns the use of driving mode in this meeting on or off.
 */
public class DrivingUtil {
    public static void setDrivingModeEnabled(boolean enabled) {
        ConfDrivingState.getInstance().setDrivingModeDisabled(!enabled);
    }
}
