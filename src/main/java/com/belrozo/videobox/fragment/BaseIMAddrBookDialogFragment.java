/*
 * Shows one checkbox that mirrors the app's addrBookMatched flag and copies its state back when a
 * result is built.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.videomeetings.R;

/**
 * Screen behind IMAddrBookSettingDialog: the address book setting, whether my phone's contacts
 * are matched with the messenger's.
 */
public class BaseIMAddrBookDialogFragment extends RouteDialogBase {
    private CheckBox matched;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        matched = new CheckBox(screen.getContext());
        matched.setText(R.string.zm_lbl_match_phone_contacts);
        // The box starts from the stored flag, so leaving it untouched keeps the value unchanged.
        matched.setChecked(PTApp.getInstance().addrBookMatched);
        addContent(screen, R.string.zm_lbl_match_phone_contacts, matched);
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        // The flag is written only here, so toggling the box without building a result changes
        // nothing.
        PTApp.getInstance().addrBookMatched = matched.isChecked();
        return super.createResult();
    }
}
