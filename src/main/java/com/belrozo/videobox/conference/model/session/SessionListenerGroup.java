package com.belrozo.videobox.conference.model.session;

import com.belrozo.videobox.conference.model.lifecycle.ActivityLifecycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity lifecycle listeners of a session.
 */
public class SessionListenerGroup {

    private final List<ActivityLifecycleListener> listeners = new ArrayList<>();

    /**
     * The live list; listeners are added to it.
     */
    public List<ActivityLifecycleListener> getListeners() {
        return listeners;
    }
}
