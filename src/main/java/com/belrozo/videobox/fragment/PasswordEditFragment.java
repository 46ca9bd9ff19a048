/*
 * Edits the account password kept on PTApp; the field always starts empty, and OK stores whatever
 * was typed unless it is empty.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.ptapp.PTApp;
import us.zoom.videomeetings.R;

/**
 * Screen behind PasswordEditDialogFragment: editing a password.
 */
public class PasswordEditFragment extends RouteDialogBase {
    private EditText password;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        password = addField(screen, R.string.zm_title_password, "");
        // The password variation masks the typed characters.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /** Refuses an empty password; sets the account's password. */
    @Nullable
    @Override
    protected Bundle createResult() {
        // There is no trim here, so a password of only spaces is accepted and stored as typed.
        String text = password.getText().toString();
        if (text.isEmpty()) {
            refuse(R.string.zm_msg_enter_password);
            return null;
        }
        PTApp.getInstance().accountPassword = text;
        return super.createResult();
    }
}
