/*
 * Looks up the group named by group_id in the messenger and shows one TextView under the
 * group-name title.
 */
package com.belrozo.videobox.view.mm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.fragment.RouteDialogBase;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;

import us.zoom.videomeetings.R;

/**
 * Screen behind GroupDialogFragment: a group, given by group_id: its name and description.
 */
public class GroupBaseDialogFragment extends RouteDialogBase {
    public static final String FRAGMENT_TAG = "MMGroupFragment";

    @Override
    protected void onCreateContent(@NonNull View screen) {
        String groupId = requireArguments().getString("group_id");
        ZoomGroup group = PTApp.getInstance().zoomMessenger.getGroupById(groupId);
        TextView info = new TextView(screen.getContext());
        // An unknown group shows its raw id. Otherwise the name is shown, with the description on
        // a second line unless it is null, so "Team" and "Weekly" give "Team\nWeekly".
        info.setText(group == null ? groupId : group.name + (group.desc == null ? "" : "\n" + group.desc));
        addContent(screen, R.string.zm_title_group_name, info);
    }
}
