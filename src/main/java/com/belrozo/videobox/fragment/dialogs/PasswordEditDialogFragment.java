/*
 * Shows PasswordEditFragment's view as a dialog, with the static showDialog as the entry point.
 * The fragment lifecycle then runs onCreateDialog, which hands window creation to DialogSizeUtil.
 * It then runs onViewCreated, which adds bottom padding and puts the view into the AlertDialog.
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
import com.belrozo.videobox.fragment.PasswordEditFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PasswordEditDialogFragment extends PasswordEditFragment {
    public static final String FRAGMENT_TAG = "PasswordEditDialogFragment";

    public PasswordEditDialogFragment() {
    }

    /**
     * Takes no input, so the shown fragment has null arguments.
     */
    public static void showDialog(FragmentManager fragmentManager) {
        if(ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            PasswordEditDialogFragment fragment = new PasswordEditDialogFragment();
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogSizeUtil.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        // The base class runs its view setup first; the padding and dialog placement below come
        // after it.
        super.onViewCreated(v, savedInstanceState);
        // Pixel size of the small padding dimension, read from the application's resources rather
        // than the fragment's context.
        int verticalPadding = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        v.setPadding(0, 0, 0, verticalPadding);
        Dialog dlg = this.getDialog();
        if(dlg instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dlg).setView(v);
        }

    }
}
