package com.belrozo.videobox.view.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.RouteDialogBase;
import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.videomeetings.R;

/**
 * Screen behind CreateGroupDialog: creating a group, named here, in the messenger; its id goes
 * back as "groupId". An empty name is refused.
 */
public class BaseCreateGroupFragment extends RouteDialogBase {
    private EditText name;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        name = addField(screen, R.string.zm_title_group_name, "");
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        String text = name.getText().toString().trim();
        String groupId = text.isEmpty() ? null : PTApp.getInstance().zoomMessenger.createGroup(text);
        if (groupId == null) {
            refuse(R.string.zm_msg_enter_name);
            return null;
        }
        Bundle result = super.createResult();
        result.putString("groupId", groupId);
        return result;
    }
}
