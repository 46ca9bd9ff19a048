/*
 * Forwards activity lifecycle steps to the ActivityLifecycleListener objects held in
 * listenerGroup, which getListenerGroup exposes. Listeners get onActivityCreate after the parent
 * finishes attaching the session. onActivityDestroy and onActivityResume reach the listeners
 * before the parent handles them.
 */
package com.belrozo.videobox.conference.context.uisession.lifecycle;

import com.belrozo.videobox.conference.context.UISessionGroup;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.model.lifecycle.ActivityLifecycleListener;
import com.belrozo.videobox.conference.model.session.ConfSessionCallbacks;
import com.belrozo.videobox.conference.model.session.ConfSessionHost;
import com.belrozo.videobox.conference.model.session.SessionListenerGroup;

import us.zoom.androidlib.app.ZMActivity;

public class LifecycleSession extends UISessionGroup {

    /**
     * Final and created with the session, so the same group is returned for the session's whole
     * life. The listeners present when a lifecycle step runs are the ones notified.
     */
    protected final SessionListenerGroup listenerGroup = new SessionListenerGroup();

    public LifecycleSession(ConfSessionHost sessionHost, ConfSessionCallbacks sessionCallbacks) {
        super(sessionHost, sessionCallbacks);
    }

    @Override
    public void onSessionAttached(ZMActivity activity, ZmContextGroupSessionType sessionGroupType) {
        super.onSessionAttached(activity, sessionGroupType);

        for (ActivityLifecycleListener listener : listenerGroup.getListeners()) {
            listener.onActivityCreate();
        }
    }

    @Override
    public void onActivityDestroy(ZMActivity activity) {
        for (ActivityLifecycleListener listener : listenerGroup.getListeners()) {
            listener.onActivityDestroy();
        }
        super.onActivityDestroy(activity);
    }

    @Override
    public void onActivityResume(ZMActivity activity) {
        for (ActivityLifecycleListener listener : listenerGroup.getListeners()) {
            listener.onActivityResume();
        }
        super.onActivityResume(activity);
    }

    public SessionListenerGroup getListenerGroup() {
        return listenerGroup;
    }
}
