/*
 * Builds a meeting view that puts the active speaker's video above a gallery strip, and keeps the
 * strip keyed to a user id. The speaker view comes from the parent fragment's onCreateView. The
 * strip is bound to its proxy while the view is created, then observed and initialised once the
 * view exists. Changes of the active video and each real resume pass a user id to the strip
 * through setStripOf. Destroying the view destroys the strip proxy before the parent's own
 * teardown runs.
 */
package com.belrozo.videobox.conference.ui.scene.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.video.proxy.UserVideoGalleryProxy;
import com.belrozo.videobox.view.video.VideoRenderer;

/**
 * Main meeting content showing the speaker with a strip of the others' videos.
 */
public class FilmstripFragment extends ActiveSpeakerFragment {
    private final UserVideoGalleryProxy<ZmUserVideoGalleryView> stripProxy = new UserVideoGalleryProxy<>("ZmFilmstripFragment");
    private ZmActiveUserVideoView speakerView;
    private ZmUserVideoGalleryView stripView;

    public FilmstripFragment() {
        super(3);
    }

    public static FilmstripFragment newInstance() {
        return new FilmstripFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // The parent's view must be a ZmActiveUserVideoView, or this cast throws
        // ClassCastException.
        speakerView = (ZmActiveUserVideoView) super.onCreateView(inflater, container, savedInstanceState);
        // A height of 0 with weights 3 and 1 splits the column by weight: in an 800 px tall layout
        // the speaker gets 600 px and the strip 200 px.
        layout.addView(speakerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3));
        stripView = new ZmUserVideoGalleryView(inflater.getContext());
        stripProxy.bindView(stripView);
        layout.addView(stripView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers are tied to the view's lifecycle owner, so they stop with the view, not
        // with the fragment.
        stripProxy.observeLifecycle(requireActivity(), getViewLifecycleOwner());
        stripView.init(view.getContext(), VideoRenderer.Type.Gallery);
        new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(ZmConfMainViewModel.class)
                .getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED)
                .newobserve(getViewLifecycleOwner(), user -> stripView.setStripOf(((ActiveViewUser) user).getUserId()));
    }

    @Override
    protected void onRealResume() {
        super.onRealResume();
        // On resume, the strip is set again to the user the speaker view shows.
        stripView.setStripOf(speakerView.getUserId());
    }

    /** Laid out along the screen's orientation. */
    @Override
    public boolean recreateOnConfigChange() {
        return true;
    }

    @Override
    public void onDestroyView() {
        stripProxy.destroy();
        super.onDestroyView();
    }
}
