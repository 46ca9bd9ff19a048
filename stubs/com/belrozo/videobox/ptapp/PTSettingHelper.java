// Stand-in for the PT app's settings (PTSettingHelper).
package com.belrozo.videobox.ptapp;

public class PTSettingHelper {
    /** The "ask me to confirm when I leave a meeting" setting. */
    public static boolean askLeavingEnabled = true;

    public static boolean isAskLeavingEnabled() { return askLeavingEnabled; }
}
