/*
 * Shows a one-button alert as a tagged DialogFragment; show stores the tip type in the fragment
 * arguments, and the dialog builds its message from a string resource.
 */
package com.belrozo.videobox.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.videomeetings.R;

/**
 * The notice that focus mode limits who sees a share.
 */
public class FocusModeTipUtils {
    static final String TAG = "FocusModeTip";

    public static void show(FragmentManager fragmentManager, int tipType) {
        // Skips when there is no manager, a dialog with this tag is already attached, or state is
        // saved, because committing a fragment after onSaveInstanceState throws
        // IllegalStateException.
        if (fragmentManager == null || fragmentManager.findFragmentByTag(TAG) != null || fragmentManager.isStateSaved()) {
            return;
        }
        FocusModeTipDialog dialog = new FocusModeTipDialog();
        Bundle args = new Bundle();
        args.putInt("tipType", tipType);
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    public static class FocusModeTipDialog extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.zm_tip_focus_mode_participant_start_share_271449)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
