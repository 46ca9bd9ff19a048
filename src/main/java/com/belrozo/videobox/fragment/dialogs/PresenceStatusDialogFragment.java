/*
 * Opens PresenceStatusFragment's view as a dialog sized through DialogSizeUtil. showDialog is the
 * only entry point here and passes no arguments. onViewCreated then bottom-pads the view and hands
 * it to the AlertDialog as its content.
 */
package com.belrozo.videobox.fragment.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.PresenceStatusFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PresenceStatusDialogFragment extends PresenceStatusFragment {
    public static final String FRAGMENT_TAG = "PresenceStatusDialogFragment";

    public PresenceStatusDialogFragment() {
    }

    public static void showDialog(FragmentManager fragmentManager) {
        if(ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            PresenceStatusDialogFragment fragment = new PresenceStatusDialogFragment();
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached;
        // onCreateDialog is reached only while it is.
        return DialogSizeUtil.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        int verticalPadding = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        v.setPadding(0, 0, 0, verticalPadding);
        Dialog dlg = this.getDialog();
        // Only an AlertDialog takes the view through setView, and only while the fragment acts as
        // a dialog; in any other case the view stays in its fragment container.
        if(dlg instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dlg).setView(v);
        }

    }
}
