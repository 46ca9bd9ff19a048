package com.belrozo.videobox.conference.ui.scene.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Main meeting content showing the speaker with a strip of the others' videos.
 */
public class FilmstripFragment extends ConfigRecreatableFragment {

    public FilmstripFragment() {
        super(3);
    }

    public static FilmstripFragment newInstance() {
        return new FilmstripFragment();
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
