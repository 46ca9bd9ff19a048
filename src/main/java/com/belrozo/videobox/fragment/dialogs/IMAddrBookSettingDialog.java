/*
 * Shows its base address-book settings fragment as a floating dialog. launchDialog stores a
 * request code and a target fragment tag in the arguments and shows the dialog at once.
 * onCreateDialog and onViewCreated then build the dialog, pad the content at the bottom and make
 * it the dialog's view.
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
import com.belrozo.videobox.fragment.BaseIMAddrBookDialogFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class IMAddrBookSettingDialog extends BaseIMAddrBookDialogFragment {
    public static final String IM_ADDR_BOOK_TAG = "IMAddrBookSettingDialogFragment";

    public static void launchDialog(FragmentManager fragmentManager, int requestCode, String targetFragmentTag) {
        // The one tag is used for the shouldShow check and for showNow; a false result skips
        // creation entirely.
        if (ZMDialogFragment.shouldShow(fragmentManager, IM_ADDR_BOOK_TAG, null)) {
            IMAddrBookSettingDialog dialog = new IMAddrBookSettingDialog();
            Bundle args = new Bundle();
            // These key strings must match the ones used wherever the arguments are read.
            args.putInt("route_request_code", requestCode);
            args.putString("route_target_classname", targetFragmentTag);
            dialog.setArguments(args);
            // showNow commits synchronously, so the fragment is attached on return.
            dialog.showNow(fragmentManager, IM_ADDR_BOOK_TAG);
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
        // getDimensionPixelSize gives whole pixels; only the bottom gets them, and the other sides
        // become zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // Since instanceof is false for null, nothing happens when getDialog has no dialog.
        if (dialog instanceof AlertDialog) {
            boolean showsDialog = getShowsDialog();
            if (showsDialog) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
