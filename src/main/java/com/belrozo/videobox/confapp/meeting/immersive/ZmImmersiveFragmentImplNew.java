/*
 * Builds a gallery view that fills the fragment's whole scene, binds it to a subscription proxy
 * and ties the proxy to the view's lifecycle. The view is created and bound in onCreateView. The
 * proxy starts observing in onViewCreated after the base class has run, and it is destroyed before
 * the base class tears the view down. The proxy's override checks whether the fragment view's
 * parent is enabled, which is the switch ZmImmersiveUIProxy turns off when it locks the gallery.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.ui.scene.content.ConfigRecreatableFragment;
import com.belrozo.videobox.conference.viewmodel.video.proxy.UserVideoGalleryProxy;
import com.belrozo.videobox.view.video.VideoRenderer;

/**
 * Main meeting content of the immersive mode: everyone's video placed in one shared scene of the given type.
 */
public class ZmImmersiveFragmentImplNew extends ConfigRecreatableFragment {
    private static final String ARG_IMMERSIVE_TYPE = "immersive_type";

    /** Joins and leaves change the scene only while its gallery is not locked (the meeting's content enabled). */
    private final UserVideoGalleryProxy<ZmUserVideoGalleryView> galleryProxy = new UserVideoGalleryProxy<ZmUserVideoGalleryView>("ZmImmersiveFragment") {
        @Override
        public void updateSubscription() {
            // Before the view exists the subscription refreshes as usual; once attached, a
            // disabled parent skips the refresh, so the layout holds until the parent is enabled
            // again.
            if (getView() == null || ((View) getView().getParent()).isEnabled()) {
                super.updateSubscription();
            }
        }
    };

    public ZmImmersiveFragmentImplNew() {
        super(5);
    }

    /**
     * The type goes into the arguments bundle, which Android restores along with the fragment when
     * it is recreated.
     */
    public static ZmImmersiveFragmentImplNew newInstance(int immersiveType) {
        ZmImmersiveFragmentImplNew fragment = new ZmImmersiveFragmentImplNew();
        Bundle args = new Bundle();
        args.putInt(ARG_IMMERSIVE_TYPE, immersiveType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code rather than inflated, and bound to the proxy before it is returned, so the
        // proxy already holds it when onViewCreated starts observing.
        ZmUserVideoGalleryView galleryView = new ZmUserVideoGalleryView(inflater.getContext());
        galleryView.setWholeScene();
        galleryProxy.bindView(galleryView);
        return galleryView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view's lifecycle owner, not the fragment's, scopes the observation to this view
        // instance, which onDestroyView ends.
        galleryProxy.observeLifecycle(requireActivity(), getViewLifecycleOwner());
        ((ZmUserVideoGalleryView) view).init(view.getContext(), VideoRenderer.Type.Gallery);
    }

    @Override
    public void onDestroyView() {
        // The proxy is destroyed first, while the gallery view still exists, and only then does
        // the base class handle the teardown.
        galleryProxy.destroy();
        super.onDestroyView();
    }
}
