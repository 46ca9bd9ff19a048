/*
 * Prefills a name field with the group's current name. On OK it looks the group up again, refuses
 * when the trimmed text is empty or the group is gone, and otherwise rewrites the group's
 * properties with only the name replaced before returning the base result.
 */
package com.belrozo.videobox.view.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.RouteDialogBase;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.GroupProperty;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;

import us.zoom.videomeetings.R;

/**
 * Screen behind SetGroupInfoDialog: the information of a group (groupJid), its name here; OK
 * renames the group in the messenger, an empty name is refused.
 */
public class MMBaseDialogFragment extends RouteDialogBase {
    private EditText name;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        // An unknown group leaves the field empty.
        ZoomGroup group = PTApp.getInstance().zoomMessenger.getGroupById(requireArguments().getString("groupJid"));
        name = addField(screen, R.string.zm_title_group_name, group == null ? "" : group.name);
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        String text = name.getText().toString().trim();
        // Looked up again at OK time, so the values written back are the group's current ones
        // rather than those seen when the screen opened.
        ZoomGroup group = PTApp.getInstance().zoomMessenger.getGroupById(requireArguments().getString("groupJid"));
        if (text.isEmpty() || group == null) {
            refuse(R.string.zm_msg_enter_name);
            return null;
        }
        GroupProperty property = group.property;
        // Only the name argument comes from the field. The public flag and all other values come
        // from the group and its property object.
        PTApp.getInstance().zoomMessenger.modifyGroupProperty(group.groupId, text, group.desc, group.classificationId,
                property.isPublic, property.restrictSameOrg, property.newMemberCanSeeMessageHistory, group.isRoom,
                property.externalUsersCanAddExternalUsers, property.announceType, property.announcers);
        return super.createResult();
    }
}
