/*
 * Shows its base license fragment as a floating dialog. launchDialog passes no arguments and shows
 * the dialog at once. onCreateDialog and onViewCreated build the dialog, pad the content at the
 * bottom and install it as the dialog's view.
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
import com.belrozo.videobox.fragment.BaseLicenseDialogFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class LicenseDialog extends BaseLicenseDialogFragment {
    public static final String LICENSE_TAG = "LicenseDialogFragment";

    public static void launchDialog(FragmentManager fragmentManager) {
        // A false result from shouldShow for this tag means no dialog is built.
        if (ZMDialogFragment.shouldShow(fragmentManager, LICENSE_TAG, null)) {
            LicenseDialog dialog = new LicenseDialog();
            // showNow completes the transaction before returning.
            dialog.showNow(fragmentManager, LICENSE_TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding sets all four sides, so the layout's own left, top and right padding are
        // lost.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));

        Dialog dialog = getDialog();
        // getDialog may return null, which instanceof rejects; only an AlertDialog shown as a
        // dialog receives the view through setView.
        if (dialog instanceof AlertDialog) {
            boolean showsDialog = getShowsDialog();
            if (showsDialog) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
