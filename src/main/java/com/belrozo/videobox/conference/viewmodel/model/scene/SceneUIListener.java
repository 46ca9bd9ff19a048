package com.belrozo.videobox.conference.viewmodel.model.scene;

/**
 * Told when the meeting screen switches scene.
 */
public interface SceneUIListener {
    void onSceneChanged(ZmSceneUIInfo currentScene, ZmSceneUIInfo expectScene);
}
