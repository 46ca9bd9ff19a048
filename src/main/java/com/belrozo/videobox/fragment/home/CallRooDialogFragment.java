/*
 * Shows a dialog for a hangout number and an optional URL action, which are stored in the fragment
 * arguments under "hangoutNumber" and "urlAction". The dialog comes from DialogSizeUtil with a 0.7
 * factor, and a touch outside it does not close it. Once the view exists, if that dialog is an
 * AlertDialog shown as a dialog, the view gets bottom padding and becomes its content.
 */
package com.belrozo.videobox.fragment.home;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class CallRooDialogFragment extends BaseCallRooDialogFragment {

    private static final String TAG = "ZmCallRooDialogFragment";


    public CallRooDialogFragment() {}

    public static void showDialog(@NonNull FragmentManager fragmentManager,
                                  @NonNull String hangoutNumber,
                                  @Nullable String action) {
        // A new instance is created only when shouldShow allows it for this manager and TAG;
        // showNow adds the fragment synchronously instead of queuing a transaction.
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            CallRooDialogFragment dlg = new CallRooDialogFragment();
            Bundle args = new Bundle();
            args.putString("hangoutNumber", hangoutNumber);
            args.putString("urlAction", action);
            dlg.setArguments(args);
            dlg.showNow(fragmentManager, TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = DialogSizeUtil.createDialog(requireContext(),  0.7f);
        // This only stops outside taps from closing the dialog; the back key can still cancel it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // When the fragment is used as an embedded view, getShowsDialog is false and there is no
        // dialog window to host the view, so padding and setView are skipped.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            Resources res = requireContext().getResources();
            view.setPadding(0, 0, 0, res.getDimensionPixelSize(R.dimen.zm_margin_large_size));
            ((AlertDialog) dialog).setView(view);
        }
    }
}
