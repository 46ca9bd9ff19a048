/*
 * Builds a tip holding one text view, then lets refresh fill it with the "message" argument and
 * anchor it under the "anchorId" view. refresh rereads the arguments on every call, so the tip
 * reflects whatever they hold at that moment.
 */
package com.belrozo.videobox.conference.ui.tip;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.widget.ZMTip;

/**
 * Raise-hand tip: the "message" argument, under the view given as "anchorId".
 */
public abstract class ZmBaseRaiseHandTip extends ZMTipFragment {
    @Nullable
    private TextView messageView;
    /**
     * Kept as a field so that refresh can re-anchor the tip after it has been created.
     */
    @Nullable
    private ZMTip tip;

    @Nullable
    @Override
    public ZMTip onCreateTip(@NonNull Context context, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {
        tip = new ZMTip(context);
        messageView = new TextView(context);
        tip.addView(messageView);
        refresh();
        return tip;
    }

    /** Shows the message and anchor of the current arguments. */
    public void refresh() {
        Bundle args = getArguments();
        // Returns early until onCreateTip has built the views, and whenever no arguments are set.
        if (messageView == null || tip == null || args == null) {
            return;
        }
        messageView.setText(args.getString("message"));
        View anchor = getActivity() == null ? null : getActivity().findViewById(args.getInt("anchorId"));
        // If the anchor view is not found, the tip keeps any anchor it had before.
        if (anchor != null) {
            tip.setAnchor(anchor, 1);
        }
    }
}
