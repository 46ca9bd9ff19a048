package com.belrozo.videobox.conference.context;

import android.content.Intent;

import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.session.ConfSessionCallbacks;
import com.belrozo.videobox.conference.model.session.ConfSessionHost;

import java.util.List;

import us.zoom.androidlib.app.ZMActivity;

/**
 * A piece of in-meeting UI logic that follows the conference activity. The host attaches it, hands
 * it the activity lifecycle, and delivers the UI commands it registered and the user events.
 */
public abstract class BaseUISession {

    /**
     * Set when the session or its UI is attached, null again after the activity is destroyed.
     */
    protected ZMActivity mActivity;

    protected final ConfSessionHost mSessionHost;

    protected final ConfSessionCallbacks mSessionCallbacks;

    private boolean mUIAttached;

    public BaseUISession(ConfSessionHost sessionHost, ConfSessionCallbacks sessionCallbacks) {
        mSessionHost = sessionHost;
        mSessionCallbacks = sessionCallbacks;
    }

    public void onSessionAttached(ZMActivity activity, ZmContextGroupSessionType sessionGroupType) {
        mActivity = activity;
    }

    public void onUIAttached(ZMActivity activity) {
        mActivity = activity;
        mUIAttached = true;
    }

    public void onActivityResume(ZMActivity activity) {
    }

    public void onActivityDestroy(ZMActivity activity) {
        mActivity = null;
        mUIAttached = false;
    }

    /**
     * Returns true when the result is consumed.
     */
    public boolean onActivityResult(ZMActivity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Called by the host for each user event batch.
     */
    public boolean dispatchSessionEvent(int event, List<UserEvent> eventInfoList) {
        return handleSessionEvent(mUIAttached, event, eventInfoList);
    }

    /**
     * Called by the host for the commands this session registered.
     */
    public <T> boolean dispatchConfUICmd(ConfUICmd<T> cmd) {
        return handleConfUICmd(cmd);
    }

    protected ZmUISessionType getUISessionType() {
        return null;
    }

    protected boolean handleSessionEvent(boolean isUIAttached, int event, List<UserEvent> eventInfoList) {
        return false;
    }

    protected <T> boolean handleConfUICmd(ConfUICmd<T> cmd) {
        return false;
    }

    protected abstract String getTag();
}
