package com.belrozo.videobox.conference.viewmodel.model.scene;

import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.audio.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;

/**
 * The driving scene: the meeting is in driving mode while it is shown, and leaves that mode with the scene.
 */
public class DriverModeScene extends ConfBaseModel implements SceneUIListener {

    public DriverModeScene(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected String getTag() {
        return "ZmDriverModeScene";
    }

    @Override
    public void onCreated() {
        super.onCreated();
        ZmSceneConfModel sceneConfModel = viewModel == null ? null : (ZmSceneConfModel) viewModel.getModel(ZmSceneConfModel.class.getName());
        if (sceneConfModel != null) {
            sceneConfModel.addSceneListener(this);
        }
    }

    @Override
    public void onSceneChanged(ZmSceneUIInfo currentScene, ZmSceneUIInfo expectScene) {
        ConfDrivingState.getInstance().setDrivingMode(currentScene != null && currentScene.getSceneType() == 1);
    }

    /** The meeting came back after a connection failure in driving mode: driving goes on. */
    public void restoreOnFailoverSuccess() {
        ConfDrivingState.getInstance().setDrivingMode(true);
    }

    /** The driving scene becomes the scene the meeting is in. */
    public void switchAsDefaultScene() {
        ConfDrivingState.getInstance().setDrivingMode(true);
    }
}
