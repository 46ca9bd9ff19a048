/*
 * Shows the feedback fragment it extends as a floating dialog. launchDialog passes no arguments
 * and shows the dialog at once. onCreateDialog and onViewCreated build the dialog, set bottom
 * padding and install the content as the dialog's view.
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
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class FeedbackDialog extends FeedbackFragment {
    public static final String FEEDBACK_TAG = "FeedbackDialogFragment";

    public static void launchDialog(FragmentManager fragmentManager) {
        // No instance is made when shouldShow returns false for this tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, FEEDBACK_TAG, null)) {
            FeedbackDialog dialog = new FeedbackDialog();
            // showNow adds the fragment synchronously, before launchDialog returns.
            dialog.showNow(fragmentManager, FEEDBACK_TAG);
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
        // The zeros overwrite any left, top or right padding that the layout set.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The content is placed only when a dialog exists, it is an AlertDialog, and the fragment
        // shows as a dialog.
        if (dialog instanceof AlertDialog) {
            boolean showsDialog = getShowsDialog();
            if (showsDialog) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
