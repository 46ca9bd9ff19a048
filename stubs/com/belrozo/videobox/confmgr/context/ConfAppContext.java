// Stand-in for the conference engine's app-side context (ConfAppContext): active users per view and camera control support.
package com.belrozo.videobox.confmgr.context;

import com.belrozo.videobox.conference.viewmodel.features.models.ZmActiveUserInfo;

public class ConfAppContext {
    private static final ConfAppContext INSTANCE = new ConfAppContext();

    /** Active users per view as the UI shows them. */
    public final ZmActiveUserInfo activeUserInfo = new ZmActiveUserInfo();
    /** Active users per view as the engine last reported them. */
    public final ZmActiveUserInfo latestActiveUserInfo = new ZmActiveUserInfo();
    public boolean feccSupported = true;

    public static ConfAppContext getInstance() { return INSTANCE; }
    public ZmActiveUserInfo getActiveUserInfo() { return activeUserInfo; }
    public ZmActiveUserInfo getLatestActiveUserInfo() { return latestActiveUserInfo; }
    public boolean isFeccSupported() { return feccSupported; }
}
