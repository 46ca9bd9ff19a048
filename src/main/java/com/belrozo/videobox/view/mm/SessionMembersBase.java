/*
 * Lists the member names of the group named by the "groupJid" argument as choices, then adds the
 * checked name to the dialog's result. members and list are filled in onCreateContent, so
 * createResult depends on that having run first.
 */
package com.belrozo.videobox.view.mm;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.fragment.RouteDialogBase;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Screen behind SessionMembersListDialog: the members of a group chat (groupJid); the one picked
 * goes back as "selectedMember".
 */
public class SessionMembersBase extends RouteDialogBase {
    private final List<String> members = new ArrayList<>();
    private ListView list;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        ZoomGroup group = PTApp.getInstance().zoomMessenger.getGroupById(requireArguments().getString("groupJid"));
        // An unknown group leaves members empty, so there is no choice to check.
        if (group != null) {
            members.addAll(group.memberNames);
        }
        list = addChoices(screen, R.string.zm_title_members, members, ListView.INVALID_POSITION);
    }

    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        int checked = list.getCheckedItemPosition();
        // A null base result stays null. With no row checked, the base result goes back without a
        // member. The lookup relies on rows being in the same order as members.
        if (result != null && checked != ListView.INVALID_POSITION) {
            result.putString("selectedMember", members.get(checked));
        }
        return result;
    }
}
