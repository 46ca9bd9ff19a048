package com.belrozo.videobox.conference.ui.scene.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Main meeting content showing the active speaker's video.
 */
public class ActiveSpeakerFragment extends ConfigRecreatableFragment {

    public ActiveSpeakerFragment() {
        super(1);
    }

    public static ActiveSpeakerFragment newInstance() {
        return new ActiveSpeakerFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
