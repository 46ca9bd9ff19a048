/*
 * Shows SelectCountryCodeFragment's view as a dialog and routes its result onward. showDialog
 * packs the supported country list, the SIP flag, the request code and the target class name into
 * the arguments, then adds the fragment synchronously. onCreateDialog and onViewCreated build the
 * sized window and place the padded view in it. onFragmentResult tags a non-null result with a
 * close-from-dialog action and posts it to the tablet settings route.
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
import com.belrozo.videobox.fragment.SelectCountryCodeFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import java.util.ArrayList;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SelectCountryCodeDialogFragment extends SelectCountryCodeFragment {
    public static final String FRAGMENT_TAG = "SelectCountryCodeDialogFragment";

    public SelectCountryCodeDialogFragment() {
    }

    public static void showDialog(FragmentManager fragmentManager, int requestCode, String targetClassName, ArrayList<SelectCountryCodeFragment.CountryCodeItem> supportCountryCodes, boolean supportSip) {
        if(ZMDialogFragment.shouldShow(fragmentManager, FRAGMENT_TAG, null)) {
            SelectCountryCodeDialogFragment fragment = new SelectCountryCodeDialogFragment();
            Bundle args = new Bundle();
            // Every element of the list must be serializable by the time the arguments are saved;
            // a null list is also accepted.
            args.putSerializable("supportCountryCodes", supportCountryCodes);
            args.putBoolean("supportSip", supportSip);
            args.putInt("route_request_code", requestCode);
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
        if(result != null) {
            // Forward the result to the settings route, closing this dialog.
            FragmentManager fragmentManager = this.getFragmentManagerByType(1);
            // With no fragment manager available the result is dropped silently.
            if(fragmentManager != null) {
                // The incoming Bundle itself is changed before being forwarded.
                result.putString("route_action", "fragment_route_close_from_dialog");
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
