/*
 * Shows a single text view with the on-call label and holds no state. SipDialPageFragment opens it
 * through the phone tab's route event once callNumber succeeds.
 */
package com.belrozo.videobox.view.sip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMFragment;
import us.zoom.videomeetings.R;

/**
 * The phone tab's page while a call is on.
 */
public class SipCallFragment extends ZMFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setText(R.string.zm_lbl_on_call);
        return text;
    }
}
