/*
 * Shows SelectCallOutNumberFragment's view as a dialog and relays its result. showDialog packs the
 * request code and a target class name into the arguments and adds the fragment synchronously.
 * onCreateDialog and onViewCreated build the sized window and move the padded view into it. A
 * non-null result reaching onFragmentResult is marked with a close-from-dialog action and posted
 * under tablet_settings_fragment_route.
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
import com.belrozo.videobox.fragment.SelectCallOutNumberFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.data.OnFragmentResultListener;
import us.zoom.videomeetings.R;

public class SelectCallOutNumberDialogFragment extends SelectCallOutNumberFragment implements OnFragmentResultListener {
    public static final String FRAGMENT_TAG = "SelectCallOutNumberDialogFragment";

    public SelectCallOutNumberDialogFragment() {
    }

    public static void showDialog(FragmentManager fragmentManager, int requestCode, String targetClassName) {
        if(ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            SelectCallOutNumberDialogFragment fragment = new SelectCallOutNumberDialogFragment();
            Bundle args = new Bundle();
            args.putInt("route_request_code", requestCode);
            // Stored as given; a null class name is kept as a null entry.
            args.putString("route_target_classname", targetClassName);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, FRAGMENT_TAG);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogSizeUtil.createDialog(this.requireContext(), 0.7F);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        // The interface's default handling runs before anything is forwarded.
        OnFragmentResultListener.super.onFragmentResult(result);
        // A null result stops here after the default handling, so nothing is forwarded.
        if(result != null) {
            // Forward the result to the settings route, closing this dialog.
            FragmentManager fragmentManager = this.getFragmentManagerByType(1);
            if(fragmentManager != null) {
                // This writes into the caller's Bundle, so the added route_action is visible to
                // anyone else holding it.
                result.putString("route_action", "fragment_route_close_from_dialog");
                // If no listener is registered for this key, the FragmentManager keeps the latest
                // result for it until one registers.
                fragmentManager.setFragmentResult("tablet_settings_fragment_route", result);
            }

        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        int verticalPadding = VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size);
        v.setPadding(0, 0, 0, verticalPadding);
        Dialog dlg = this.getDialog();
        if(dlg instanceof AlertDialog && this.getShowsDialog()) {
            ((AlertDialog) dlg).setView(v);
        }

    }
}
