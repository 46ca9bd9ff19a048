/*
 * Presents RouteRequestFragment's view as a dialog. Unlike its sibling dialogs it is tagged with a
 * class name, not a literal string. showDialog stores the request code under route_request_code
 * before adding the fragment synchronously. onCreateDialog and onViewCreated size the window and
 * move the padded view into it.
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
import com.belrozo.videobox.fragment.RouteRequestFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class RouteRequestDialogFragment extends RouteRequestFragment {
    // The dialog is tagged with the base fragment's class name.
    public static final String BASE_CLASS_NAME = RouteRequestFragment.class.getName();

    public RouteRequestDialogFragment() {
    }

    public static void showDialog(FragmentManager fragmentManager, int requestCode) {
        if(ZMDialogFragment.shouldShow(fragmentManager, BASE_CLASS_NAME, null)) {
            RouteRequestDialogFragment fragment = new RouteRequestDialogFragment();
            Bundle args = new Bundle();
            // The request code rides in the arguments so it survives fragment recreation.
            args.putInt("route_request_code", requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, BASE_CLASS_NAME);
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
        // Skipped when there is no AlertDialog or the fragment is not showing as a dialog.
        if(dlg instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dlg).setView(v);
        }

    }
}
