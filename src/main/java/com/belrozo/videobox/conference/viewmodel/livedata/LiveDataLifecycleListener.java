package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Told when a lifecycle owner becomes active or inactive.
 */
public interface LiveDataLifecycleListener {

    void onActive();

    void onInactive();
}
