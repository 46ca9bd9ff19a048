package com.belrozo.videobox.confapp.meeting.immersive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.ui.scene.content.ConfigRecreatableFragment;

/**
 * Main meeting content of the immersive mode: everyone's video placed in one shared scene of the given type.
 */
public class ZmImmersiveFragmentImplNew extends ConfigRecreatableFragment {
    private static final String ARG_IMMERSIVE_TYPE = "immersive_type";

    public ZmImmersiveFragmentImplNew() {
        super(5);
    }

    public static ZmImmersiveFragmentImplNew newInstance(int immersiveType) {
        ZmImmersiveFragmentImplNew fragment = new ZmImmersiveFragmentImplNew();
        Bundle args = new Bundle();
        args.putInt(ARG_IMMERSIVE_TYPE, immersiveType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
