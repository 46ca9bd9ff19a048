/*
 * Shows PrivacyPolicyFragment's view inside a dialog. showDialog guards with
 * ZMDialogFragment.shouldShow, then creates and synchronously adds the fragment under
 * FRAGMENT_TAG. onCreateDialog and onViewCreated run afterward in the fragment lifecycle to build
 * the window and move the padded view into it.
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
import com.belrozo.videobox.fragment.PrivacyPolicyFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class PrivacyPolicyDialogFragment extends PrivacyPolicyFragment {
    public static final String FRAGMENT_TAG = "PrivacyPolicyDialogFragment";

    /**
     * Required public no-argument constructor; the framework uses it to restore the dialog after
     * configuration changes or process death.
     */
    public PrivacyPolicyDialogFragment() {
    }

    public static void showDialog(FragmentManager fragmentManager) {
        if(ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            PrivacyPolicyDialogFragment fragment = new PrivacyPolicyDialogFragment();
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
        // Only the bottom edge is padded, and the other three edges are set to zero.
        v.setPadding(0, 0, 0, verticalPadding);
        Dialog dlg = this.getDialog();
        if(dlg instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dlg).setView(v);
        }

    }
}
