/*
 * Shows my own video in one active-video view driven by a proxy. The view is initialised and bound
 * in onCreateView, and the proxy starts observing in onViewCreated. On each real resume the proxy
 * is pointed at myself in the current conference instance and then resumed. Pausing and destroying
 * the view pause and release the proxy before the parent's own handling runs.
 */
package com.belrozo.videobox.conference.ui.scene.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.video.proxy.ActiveVideoViewProxy;
import com.belrozo.videobox.view.video.VideoRenderer;

/**
 * Main meeting content showing the preview of my video.
 */
public class PreviewFragment extends ConfigRecreatableFragment {
    private final ActiveVideoViewProxy<ZmActiveUserVideoView> videoProxy = new ActiveVideoViewProxy<>("ZmPreviewFragment");

    public PreviewFragment() {
        super(7);
    }

    public static PreviewFragment newInstance() {
        return new PreviewFragment();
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
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        IConfInst confInst = ConfContextHolder.getInstance().getCurrentConfInst();
        CmmUser me = confInst.getMyself();
        // If there is no myself entry, the proxy's user info stays as it was, but the proxy still
        // resumes.
        if (me != null) {
            // The user is keyed by the instance's type and my node id.
            videoProxy.setUserInfo(new ActiveViewUser(confInst.getConfinstType(), me.getNodeId()));
        }
        videoProxy.onResume();
    }

    @Override
    protected void onRealPause() {
        // The proxy is paused before the parent's pause, the reverse of the resume order.
        videoProxy.onPause();
        super.onRealPause();
    }

    @Override
    public void onDestroyView() {
        videoProxy.release();
        super.onDestroyView();
    }
}
