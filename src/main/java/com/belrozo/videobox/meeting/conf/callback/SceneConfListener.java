package com.belrozo.videobox.meeting.conf.callback;

/**
 * Conference events the scene model follows.
 */
public interface SceneConfListener {
    void onNetworkStateChanged();
}
