package com.belrozo.videobox.conference.ui.scene.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Main meeting content showing all participants in a grid.
 */
public class ParticipantsGridFragment extends ConfigRecreatableFragment {

    public ParticipantsGridFragment() {
        super(6);
    }

    public static ParticipantsGridFragment newInstance() {
        return new ParticipantsGridFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Laid out along the screen's orientation. */
    @Override
    public boolean recreateOnConfigChange() {
        return true;
    }
}
