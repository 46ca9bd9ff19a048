/*
 * Builds a tip around a single button and anchors it to the activity view named by the "anchorId"
 * argument. The button's label comes from refresh, which reads my audio state, and subclasses
 * decide what a press does through onAudioClick. refresh is public, so it can be called again
 * after the mute state changes to relabel the button.
 */
package com.belrozo.videobox.conference.ui.tip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.videomeetings.R;

/**
 * Audio tip under the view given as "anchorId": one button that mutes or unmutes my audio.
 */
public abstract class ZmBaseAudioTip extends ZMTipFragment {
    /** Whether my audio is muted now. */
    protected boolean isMuted;
    @Nullable
    private Button audioButton;

    /** The audio button was pressed. */
    protected abstract void onAudioClick();

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        ZMTip tip = new ZMTip(context);
        audioButton = new Button(context);
        audioButton.setOnClickListener(v -> onAudioClick());
        tip.addView(audioButton);
        // Both the arguments and an attached activity are needed to find the anchor; without
        // either, the tip is shown unanchored.
        View anchor = getArguments() == null || getActivity() == null ? null : getActivity().findViewById(getArguments().getInt("anchorId"));
        if (anchor != null) {
            tip.setAnchor(anchor, 1);
        }
        // Runs after audioButton is assigned, so the label is already set when the tip first
        // appears.
        refresh();
        return tip;
    }

    public void refresh() {
        CmmUser me = ConfContextHolder.getInstance().getCurrentConfInst().getMyself();
        // A missing user or a missing audio status counts as muted, so the button then offers to
        // unmute.
        isMuted = me == null || me.getAudioStatusObj() == null || me.getAudioStatusObj().getIsMuted();
        // If refresh is called before onCreateTip, only isMuted is updated, because there is no
        // button to relabel yet.
        if (audioButton != null) {
            audioButton.setText(isMuted ? R.string.zm_btn_unmute_audio : R.string.zm_btn_mute_audio);
        }
    }
}
