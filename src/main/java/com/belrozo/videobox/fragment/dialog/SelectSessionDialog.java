/*
 * Shows a session selection dialog for a send intent. show returns without doing anything when the
 * intent is null. Otherwise it stores the intent as the only argument and shows a new instance
 * under "MMSelectSessionFragment" when ZMDialogFragment.shouldShow allows it. No route request
 * code or target class name is set, and results are handled entirely by the inherited
 * onFragmentResult.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.SessionRouteDialogBase;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SelectSessionDialog extends SessionRouteDialogBase {


    public static void show(
            @NonNull FragmentManager fragmentManager,
            @Nullable Intent actionSendIntent) {
        // A null intent ends the call before the shouldShow check, so no fragment is ever created
        // without one.
        if (actionSendIntent == null) {
            return;
        }
        if (ZMDialogFragment.shouldShow(
                fragmentManager,
                "MMSelectSessionFragment",
                null)) {
            ZMDialogFragment zmDialogFragment = new SelectSessionDialog();
            Bundle resultBundle = new Bundle();
            // "actionSendIntent" is the only argument; a reader looking for route keys gets its
            // defaults.
            resultBundle.putParcelable("actionSendIntent", actionSendIntent);
            zmDialogFragment.setArguments(resultBundle);
            // showNow commits synchronously, so the fragment exists when show returns.
            zmDialogFragment.showNow(
                    fragmentManager,
                    "MMSelectSessionFragment"
            );
        }
    }

    @Override
    public void dismiss() {
        // Dismissal is routed to the inherited finishFragment(true).
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached.
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the bottom padding is set; the other sides become 0.
        view.setPadding(
                0,
                0,
                0,
                VideoBoxApplication.getNonNullInstance()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.zm_padding_small_size)
        );
        Dialog dialog = getDialog();
        // The view is moved into the dialog only for an AlertDialog shown as a dialog.
        if (dialog instanceof AlertDialog) {
            if (getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }

}
