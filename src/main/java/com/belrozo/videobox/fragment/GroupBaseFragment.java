package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.videomeetings.R;

/**
 * Screen behind AddContactGroupDialog: adding a group of my contacts, named here, to the
 * messenger; an empty name or one it already has is refused.
 */
public class GroupBaseFragment extends RouteDialogBase {
    private EditText name;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        name = addField(screen, R.string.zm_title_contact_group, "");
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        String text = name.getText().toString().trim();
        if (text.isEmpty() || !PTApp.getInstance().zoomMessenger.contactGroups.add(text)) {
            refuse(R.string.zm_msg_enter_name);
            return null;
        }
        return super.createResult();
    }
}
