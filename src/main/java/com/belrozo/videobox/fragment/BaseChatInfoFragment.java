/*
 * Fills one text view with the chat's info. For a group looked up by groupId, that is its name and
 * then its member names joined by commas on a second line; otherwise it is the contact's screen
 * name.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.view.IMAddrBookItem;

import us.zoom.videomeetings.R;

/**
 * Screen behind ChatInfoDialog: the info of a group (groupId: its name and members) or one-to-one
 * chat (contact: the buddy's name).
 */
public class BaseChatInfoFragment extends RouteDialogBase {
    @Override
    protected void onCreateContent(@NonNull View screen) {
        Bundle args = requireArguments();
        TextView info = new TextView(screen.getContext());
        // isGroup reads as false when it is absent, which picks the one-to-one path.
        if (args.getBoolean("isGroup")) {
            ZoomGroup group = PTApp.getInstance().zoomMessenger.getGroupById(args.getString("groupId"));
            // An id the messenger does not know falls back to showing the raw groupId; likewise a
            // missing contact shows buddyId.
            info.setText(group == null ? args.getString("groupId")
                    : group.name + "\n" + TextUtils.join(", ", group.memberNames));
        } else {
            IMAddrBookItem contact = (IMAddrBookItem) args.getSerializable("contact");
            info.setText(contact == null ? args.getString("buddyId") : contact.getScreenName());
        }
        addContent(screen, R.string.zm_title_members, info);
    }
}
