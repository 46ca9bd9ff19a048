/*
 * Wraps OpenSourceFragment's view in a dialog and passes it no arguments. showDialog adds it
 * synchronously under FRAGMENT_TAG when ZMDialogFragment.shouldShow allows. onCreateDialog gets
 * the window from DialogSizeUtil with factor 0.7F, and onViewCreated sets the view as the
 * AlertDialog's content.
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
import com.belrozo.videobox.fragment.OpenSourceFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class OpenSourceDialogFragment extends OpenSourceFragment {
    public static final String FRAGMENT_TAG = "OpenSourceDialogFragment";

    /**
     * Kept public and argument-free because the framework recreates fragments through this
     * constructor.
     */
    public OpenSourceDialogFragment() {
    }

    public static void showDialog(FragmentManager fragmentManager) {
        if(ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            OpenSourceDialogFragment fragment = new OpenSourceDialogFragment();
            // showNow commits the transaction synchronously instead of queuing it, so the fragment
            // is attached by the time showDialog returns.
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogSizeUtil.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        int verticalPadding = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        v.setPadding(0, 0, 0, verticalPadding);
        Dialog dlg = this.getDialog();
        if(dlg instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dlg).setView(v);
        }

    }
}
