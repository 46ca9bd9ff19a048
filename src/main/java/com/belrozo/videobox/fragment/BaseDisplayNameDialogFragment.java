/*
 * Edits my display name. The field starts with my current screen name, or empty when the messenger
 * has no myself, and OK writes the trimmed text back to that buddy object.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import us.zoom.videomeetings.R;

/**
 * Screen behind DisplayNameDialog: the user's display name.
 */
public class BaseDisplayNameDialogFragment extends RouteDialogBase {
    private EditText name;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        ZoomBuddy me = PTApp.getInstance().zoomMessenger.myself;
        name = addField(screen, R.string.zm_title_display_name, me == null ? "" : me.screenName);
    }

    /** Refuses an empty name; sets mine in the messenger and hands it back as "displayName". */
    @Nullable
    @Override
    protected Bundle createResult() {
        // Trimming means "  Ann " is saved as "Ann", and a name of only spaces counts as empty.
        String text = name.getText().toString().trim();
        if (text.isEmpty()) {
            refuse(R.string.zm_msg_enter_name);
            return null;
        }
        ZoomBuddy me = PTApp.getInstance().zoomMessenger.myself;
        // Without myself nothing is stored, yet the name is still returned under displayName.
        if (me != null) {
            me.screenName = text;
        }
        Bundle result = super.createResult();
        result.putString("displayName", text);
        return result;
    }
}
