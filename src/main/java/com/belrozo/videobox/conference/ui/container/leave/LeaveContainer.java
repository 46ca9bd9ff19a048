package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The part of the leave tip for one kind of leave (the meeting, a breakout room, the backstage).
 */
public class LeaveContainer {
    @Nullable
    protected View containerView;

    public void init(@NonNull ViewGroup container) {
        containerView = container;
    }

    public void setVisibility(int visibility) {
        if (containerView != null) {
            containerView.setVisibility(visibility);
        }
    }

    /** Brings the data shown up to date; the plain leave panels show none that changes. */
    public void refresh() {
    }
}
