/*
 * Hosts PMIModifyIDFragment's view inside a sized dialog. showDialog creates it without arguments,
 * and only when shouldShow passes for FRAGMENT_TAG. The framework then calls onCreateDialog for
 * the window and onViewCreated, which bottom-pads the view and attaches it to that dialog.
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
import com.belrozo.videobox.fragment.PMIModifyIDFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PMIModifyIDDialogFragment extends PMIModifyIDFragment {
    /**
     * The same string is both checked by shouldShow and used as the tag passed to showNow.
     */
    public static final String FRAGMENT_TAG = "PMIModifyIDDialogFragment";

    public PMIModifyIDDialogFragment() {
    }

    public static void showDialog(FragmentManager fragmentManager) {
        if(ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            PMIModifyIDDialogFragment fragment = new PMIModifyIDDialogFragment();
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
        // Both conditions guard the cast: a null or non-AlertDialog dialog, or a fragment not
        // showing as a dialog, skips setView.
        if(dlg instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dlg).setView(v);
        }

    }
}
