package com.belrozo.videobox.conference.model.lifecycle;

/**
 * Told about the conference activity's create, resume and destroy.
 */
public interface ActivityLifecycleListener {

    void onActivityCreate();

    void onActivityResume();

    void onActivityDestroy();
}
