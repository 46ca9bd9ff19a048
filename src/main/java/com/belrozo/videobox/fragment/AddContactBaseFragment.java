package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.videomeetings.R;

/**
 * Screen behind TabletDismissDialog: adding a contact by the address typed, which the messenger's
 * directory must know; the contact's "jid" goes back.
 */
public class AddContactBaseFragment extends RouteDialogBase {
    private EditText address;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        address = addField(screen, R.string.zm_title_add_contact, "");
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        String jid = address.getText().toString().trim();
        if (jid.isEmpty() || !PTApp.getInstance().zoomMessenger.addBuddy(jid)) {
            refuse(R.string.zm_msg_no_such_person);
            return null;
        }
        Bundle result = super.createResult();
        result.putString("jid", jid);
        return result;
    }
}
