package com.belrozo.videobox.conference.ui.scene.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Main meeting content showing the shared content.
 */
public class ShareContentFragment extends ConfigRecreatableFragment {

    public ShareContentFragment() {
        super(2);
    }

    public static ShareContentFragment newInstance() {
        return new ShareContentFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
