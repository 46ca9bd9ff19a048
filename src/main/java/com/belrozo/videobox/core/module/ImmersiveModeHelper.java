/*
 * Process-wide singleton that reads the immersive-view flag from the current conference instance
 * on each call instead of caching it.
 */
package com.belrozo.videobox.core.module;

import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

/**
 * Whether the meeting shows the immersive view.
 */
public class ImmersiveModeHelper {
    private static final ImmersiveModeHelper INSTANCE = new ImmersiveModeHelper();

    public static ImmersiveModeHelper getInstance() {
        return INSTANCE;
    }

    public boolean isInImmersiveMode() {
        return ConfContextHolder.getInstance().getConfInst().isImmerseModeOn();
    }
}
