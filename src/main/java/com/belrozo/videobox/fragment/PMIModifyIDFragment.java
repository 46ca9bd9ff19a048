/*
 * Edits the personal meeting ID held on PTApp: the field starts from the stored number, and OK
 * writes a new number back only if it passes a ten-digit check.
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
 * Screen behind PMIModifyIDDialogFragment: changing the personal meeting ID.
 */
public class PMIModifyIDFragment extends RouteDialogBase {
    private EditText pmi;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        long current = PTApp.getInstance().pmiNumber;
        // A stored 0 shows as an empty field rather than the digit 0.
        pmi = addField(screen, R.string.zm_title_pmi, current == 0 ? "" : String.valueOf(current));
        pmi.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /** Refuses an ID that is not 10 digits; sets the account's personal meeting ID. */
    @Nullable
    @Override
    protected Bundle createResult() {
        String text = pmi.getText().toString().trim();
        // Needs exactly ten digits after trimming, so " 1234567890 " passes while "123456789" is
        // refused and the screen stays open.
        if (!text.matches("[0-9]{10}")) {
            refuse(R.string.zm_msg_pmi_digits);
            return null;
        }
        // Ten digits always fit in a long, so this parse cannot overflow.
        PTApp.getInstance().pmiNumber = Long.parseLong(text);
        return super.createResult();
    }
}
