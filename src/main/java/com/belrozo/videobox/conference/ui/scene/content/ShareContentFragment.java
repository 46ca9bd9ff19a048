/*
 * Displays the active share in the main content area. onCreateView builds a ZmUserShareView and
 * attaches it to a ShareViewProxy. onViewCreated starts the proxy listening for the view's
 * lifetime, and each real resume points the proxy at whoever is sharing at that moment.
 * onDestroyView releases the proxy before the view is torn down, so create, listen, resume and
 * release always run in that order for each view.
 */
package com.belrozo.videobox.conference.ui.scene.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.video.proxy.ShareViewProxy;
import com.belrozo.videobox.share.util.ShareUtils;
import com.belrozo.videobox.view.video.VideoRenderer;

/**
 * Main meeting content showing the shared content of the meeting's active share user.
 */
public class ShareContentFragment extends ConfigRecreatableFragment {
    /**
     * One proxy serves every view this fragment instance creates, because each onCreateView
     * attaches the new view to it and each onDestroyView releases it.
     */
    private final ShareViewProxy<ZmUserShareView> shareProxy = new ShareViewProxy<>("ZmShareContentFragment");

    public ShareContentFragment() {
        super(2);
    }

    public static ShareContentFragment newInstance() {
        return new ShareContentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZmUserShareView shareView = new ZmUserShareView(inflater.getContext());
        shareView.init(inflater.getContext(), VideoRenderer.Type.ActiveVideo);
        // The view is attached before it is returned, so the proxy already has its render view
        // when onViewCreated starts listening.
        shareProxy.attachRenderView(shareView);
        return shareView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listening is tied to the view's lifecycle owner, not the fragment's, because the view
        // can be destroyed and rebuilt while the fragment lives on.
        shareProxy.startListening(requireActivity(), getViewLifecycleOwner());
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        CmmUser sharer = ShareUtils.getActiveShareUser(1);
        // When nobody is sharing, no user info is set and the proxy keeps whatever user it was
        // given before.
        if (sharer != null) {
            shareProxy.setUserInfo(new ActiveViewUser(1, sharer.getNodeId()));
        }
    }

    @Override
    public void onDestroyView() {
        // Released before super.onDestroyView, while the share view still exists.
        shareProxy.release();
        super.onDestroyView();
    }
}
