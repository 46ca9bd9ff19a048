/*
 * Shows MMNotificationsAddKeyWordsFragment's view as a dialog. showDialog puts the request code in
 * the arguments and adds the fragment synchronously. onCreateDialog takes the window from
 * DialogSizeUtil, and onViewCreated pads the view and sets it as the AlertDialog's content.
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
import com.belrozo.videobox.fragment.MMNotificationsAddKeyWordsFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class MMNotificationsAddKeyWordsDialogFragment extends MMNotificationsAddKeyWordsFragment {
    public static final String FRAGMENT_TAG = "MMNotificationsAddKeyWordsDialogFragment";

    public MMNotificationsAddKeyWordsDialogFragment() {
    }

    public static void showDialog(FragmentManager fragmentManager, int requestCode) {
        if(ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            MMNotificationsAddKeyWordsDialogFragment fragment = new MMNotificationsAddKeyWordsDialogFragment();
            Bundle args = new Bundle();
            // Arguments survive fragment recreation, unlike constructor parameters, so the request
            // code goes here; keep this key spelled exactly as wherever it is read.
            args.putInt("route_request_code", requestCode);
            fragment.setArguments(args);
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
        // Only the bottom edge gets the small padding; setPadding also resets left, top and right
        // to zero.
        v.setPadding(0, 0, 0, verticalPadding);
        Dialog dlg = this.getDialog();
        // When the fragment is embedded rather than shown as a dialog, getDialog is null or
        // getShowsDialog is false, so the view is not moved into a dialog.
        if(dlg instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dlg).setView(v);
        }

    }
}
