/*
 * Shows SettingAboutUrlLoaderFragment's view in a dialog. showDialog stores the caller's mode
 * under the "mode" key and adds the fragment synchronously when shouldShow permits FRAGMENT_TAG.
 * onCreateDialog returns a DialogSizeUtil dialog, and onViewCreated pads the view's bottom and
 * sets it as the AlertDialog's content.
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
import com.belrozo.videobox.fragment.SettingAboutUrlLoaderFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SettingAboutUrlLoaderDialogFragment extends SettingAboutUrlLoaderFragment {
    public static final String FRAGMENT_TAG = "SettingAboutUrlLoaderDialogFragment";

    public SettingAboutUrlLoaderDialogFragment() {
    }

    public static void showDialog(FragmentManager fragmentManager, int mode) {
        if(ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            SettingAboutUrlLoaderDialogFragment fragment = new SettingAboutUrlLoaderDialogFragment();
            Bundle args = new Bundle();
            // Any int is stored unchecked; whatever reads "mode" decides what the value means.
            args.putInt("mode", mode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Same 0.7F factor as the other dialog wrappers in this package; changing it here alters
        // only this dialog.
        return DialogSizeUtil.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Read from the application instance, so the value comes from application-level resources.
        int verticalPadding = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        v.setPadding(0, 0, 0, verticalPadding);
        Dialog dlg = this.getDialog();
        if(dlg instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dlg).setView(v);
        }

    }
}
