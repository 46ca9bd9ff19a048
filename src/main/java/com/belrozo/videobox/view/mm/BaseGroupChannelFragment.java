package com.belrozo.videobox.view.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.RouteDialogBase;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.GroupProperty;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;

import us.zoom.videomeetings.R;

/**
 * Screen behind GroupChannelDialog: a channel, given by group_id and public_channel; OK sets
 * whether the channel is public in the messenger.
 */
public class BaseGroupChannelFragment extends RouteDialogBase {
    private CheckBox isPublic;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        isPublic = new CheckBox(screen.getContext());
        isPublic.setText(R.string.zm_lbl_public_channel);
        isPublic.setChecked(requireArguments().getBoolean("public_channel"));
        addContent(screen, R.string.zm_lbl_public_channel, isPublic);
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        ZoomGroup group = PTApp.getInstance().zoomMessenger.getGroupById(requireArguments().getString("group_id"));
        if (group != null) {
            GroupProperty property = group.property;
            PTApp.getInstance().zoomMessenger.modifyGroupProperty(group.groupId, group.name, group.desc,
                    group.classificationId, isPublic.isChecked(), property.restrictSameOrg,
                    property.newMemberCanSeeMessageHistory, group.isRoom, property.externalUsersCanAddExternalUsers,
                    property.announceType, property.announcers);
        }
        return super.createResult();
    }
}
