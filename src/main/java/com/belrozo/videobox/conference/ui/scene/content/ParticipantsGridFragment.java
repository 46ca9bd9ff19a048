/*
 * Fills the fragment with one gallery view of the participants' videos. The view is made and bound
 * to the proxy in onCreateView. In onViewCreated the proxy then starts observing and the view is
 * set up for gallery rendering, because the proxy expects a bound view before it observes.
 * Destroying the view destroys the proxy first, which drops its observers and its view reference.
 */
package com.belrozo.videobox.conference.ui.scene.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.viewmodel.video.proxy.UserVideoGalleryProxy;
import com.belrozo.videobox.view.video.VideoRenderer;

/**
 * Main meeting content showing all participants' videos in a grid.
 */
public class ParticipantsGridFragment extends ConfigRecreatableFragment {
    private final UserVideoGalleryProxy<ZmUserVideoGalleryView> galleryProxy = new UserVideoGalleryProxy<>("ZmParticipantsGridFragment");

    public ParticipantsGridFragment() {
        super(6);
    }

    public static ParticipantsGridFragment newInstance() {
        return new ParticipantsGridFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ZmUserVideoGalleryView galleryView = new ZmUserVideoGalleryView(inflater.getContext());
        galleryProxy.bindView(galleryView);
        return galleryView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The activity supplies the view models, and the view's lifecycle owner limits how long
        // the observers run.
        galleryProxy.observeLifecycle(requireActivity(), getViewLifecycleOwner());
        ((ZmUserVideoGalleryView) view).init(view.getContext(), VideoRenderer.Type.Gallery);
    }

    /** Laid out along the screen's orientation. */
    @Override
    public boolean recreateOnConfigChange() {
        return true;
    }

    @Override
    public void onDestroyView() {
        galleryProxy.destroy();
        super.onDestroyView();
    }
}
