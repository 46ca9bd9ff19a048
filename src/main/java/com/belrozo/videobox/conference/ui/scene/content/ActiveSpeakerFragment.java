package com.belrozo.videobox.conference.ui.scene.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.MainScene;
import com.belrozo.videobox.conference.viewmodel.video.proxy.ActiveVideoViewProxy;
import com.belrozo.videobox.view.video.VideoRenderer;

/**
 * Main meeting content showing the active speaker's video: the main scene's active user when it comes up, then
 * whoever becomes the active video.
 */
public class ActiveSpeakerFragment extends ConfigRecreatableFragment {
    private final ActiveVideoViewProxy<ZmActiveUserVideoView> videoProxy = new ActiveVideoViewProxy<>("ZmActiveSpeakerFragment");

    public ActiveSpeakerFragment() {
        this(1);
    }

    protected ActiveSpeakerFragment(int mainSceneType) {
        super(mainSceneType);
    }

    public static ActiveSpeakerFragment newInstance() {
        return new ActiveSpeakerFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZmActiveUserVideoView videoView = new ZmActiveUserVideoView(inflater.getContext());
        videoView.init(inflater.getContext(), VideoRenderer.Type.ActiveVideo);
        videoProxy.bindView(videoView);
        return videoView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoProxy.observeLifecycle(requireActivity(), getViewLifecycleOwner());
        new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(ZmConfMainViewModel.class)
                .getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED)
                .newobserve(getViewLifecycleOwner(), user -> videoProxy.setUserInfo((ActiveViewUser) user));
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        MainScene mainScene = ConfViewModelManager.getInstance().getViewModel(getActivity(), MainScene.class.getName());
        if (mainScene != null) {
            mainScene.refreshLayout();
            videoProxy.setUserInfo(mainScene.getPageHolder().getActiveUser());
        }
        videoProxy.onResume();
    }

    @Override
    protected void onRealPause() {
        videoProxy.onPause();
        super.onRealPause();
    }

    @Override
    public void onDestroyView() {
        videoProxy.release();
        super.onDestroyView();
    }
}
