/*
 * Builds a dialog with a public-channel checkbox. For a group whose isRoom is false, it also adds
 * a name field prefilled with the group's name and a conversion view model. On OK, createResult
 * rewrites the group's properties with only the public flag taken from the checkbox. It then
 * either starts the conversion and returns null, or returns the base result. The observer
 * dismisses the dialog when the conversion succeeds and refuses with a message when it fails.
 */
package com.belrozo.videobox.view.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.fragment.RouteDialogBase;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.GroupProperty;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.repository.other.Status;
import com.belrozo.videobox.viewmodel.MMConvertToChannelViewModel;

import us.zoom.videomeetings.R;

/**
 * Screen behind GroupChannelDialog: a channel, given by group_id and public_channel; OK sets
 * whether the channel is public in the messenger. A group chat given is also made a channel under
 * the name typed, and the screen closes once the messenger has done so.
 */
public class BaseGroupChannelFragment extends RouteDialogBase {
    private CheckBox isPublic;
    private EditText channelName;
    /**
     * Non-null only in the non-room branch, and createResult uses that to choose its path.
     * channelName is set in the same branch, so it is non-null whenever convert is.
     */
    private MMConvertToChannelViewModel convert;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        isPublic = new CheckBox(screen.getContext());
        isPublic.setText(R.string.zm_lbl_public_channel);
        // A missing key gives false.
        isPublic.setChecked(requireArguments().getBoolean("public_channel"));
        addContent(screen, R.string.zm_lbl_public_channel, isPublic);
        ZoomGroup group = PTApp.getInstance().zoomMessenger.getGroupById(requireArguments().getString("group_id"));
        if (group != null && !group.isRoom) {
            // Scoped to this fragment, so the same model is returned for this fragment instance.
            convert = new ViewModelProvider(this).get(MMConvertToChannelViewModel.class);
            convert.setGroupId(group.groupId);
            channelName = addField(screen, R.string.zm_title_group_name, group.name);
            // The fragment is the lifecycle owner, so updates stop once it is destroyed.
            convert.getResult().observe(this, outcome -> {
                if (outcome.getContent().getStatus() == Status.SUCCESS) {
                    dismiss();
                } else if (outcome.getContent().getStatus() == Status.ERROR) {
                    // The error message is compared with the resource id written as a decimal
                    // string. A match shows the same-name error, and any other error shows the
                    // enter-name message.
                    refuse(String.valueOf(R.string.zm_mm_create_same_group_name_error_59554).equals(outcome.getContent().getMessage())
                            ? R.string.zm_mm_create_same_group_name_error_59554 : R.string.zm_msg_enter_name);
                }
            });
        }
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        ZoomGroup group = PTApp.getInstance().zoomMessenger.getGroupById(requireArguments().getString("group_id"));
        if (group != null) {
            GroupProperty property = group.property;
            // Every other value is passed back as read from the group, so only the public flag
            // changes. This runs before any conversion starts.
            PTApp.getInstance().zoomMessenger.modifyGroupProperty(group.groupId, group.name, group.desc,
                    group.classificationId, isPublic.isChecked(), property.restrictSameOrg,
                    property.newMemberCanSeeMessageHistory, group.isRoom, property.externalUsersCanAddExternalUsers,
                    property.announceType, property.announcers);
        }
        if (convert != null) {
            // Returns null instead of a result, and closing is left to the observer's success
            // branch.
            convert.convertToChannel(channelName.getText().toString());
            return null;
        }
        // Reached when no conversion was set up, that is, for a room or an unknown group.
        return super.createResult();
    }
}
