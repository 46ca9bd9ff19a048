/*
 * Reads the webinarGettyEnabled flag afresh from the current conference instance on every call.
 */
package com.belrozo.videobox.helper.conf;

import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

/**
 * Features the meeting has turned on.
 */
public class ConfFeatureHelper {
    public static boolean isWebinarGettyEnabled() {
        return ConfContextHolder.getInstance().getConfInstance().webinarGettyEnabled;
    }
}
