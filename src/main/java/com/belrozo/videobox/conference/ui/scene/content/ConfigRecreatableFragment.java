package com.belrozo.videobox.conference.ui.scene.content;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;

import us.zoom.androidlib.app.ZmMvvmViewPageFragment;

/**
 * Base of the contents the main meeting screen switches between, each for one main scene type. When a content comes
 * up while its type is the current scene's, it tells the scene model that the scene is shown. A content laid out by
 * orientation is rebuilt on a configuration change.
 */
public abstract class ConfigRecreatableFragment extends ZmMvvmViewPageFragment {
    private final int mainSceneType;

    protected ConfigRecreatableFragment(int mainSceneType) {
        this.mainSceneType = mainSceneType;
    }

    public boolean recreateOnConfigChange() {
        return false;
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        ZmSceneConfModel sceneConfModel = ConfViewModelManager.getInstance().getViewModel(getActivity(), ZmSceneConfModel.class.getName());
        ZmSceneUIInfo sceneUIInfo = sceneConfModel == null ? null : sceneConfModel.getSceneState().getCurrentSceneUIInfo();
        if (sceneUIInfo != null && sceneUIInfo.getSceneInfo() instanceof ZmMainSceneUIInfo
                && ((ZmMainSceneUIInfo<?>) sceneUIInfo.getSceneInfo()).getMainSceneType() == mainSceneType) {
            sceneConfModel.onSceneUiShowed(sceneUIInfo);
        }
    }
}
