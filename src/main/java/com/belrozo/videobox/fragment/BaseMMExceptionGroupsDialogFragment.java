/*
 * Lists by name every group that has an entry in the app's per-group notify settings, and keeps no
 * selection.
 */
package com.belrozo.videobox.fragment;

import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import java.util.ArrayList;
import java.util.List;
import us.zoom.videomeetings.R;

/**
 * Screen behind MMNotificationExceptionGroupsSettingsDialog: groups excepted from notification settings.
 */
public class BaseMMExceptionGroupsDialogFragment extends RouteDialogBase {
    /** Lists the groups with a setting of their own. */
    @Override
    protected void onCreateContent(@NonNull View screen) {
        List<String> names = new ArrayList<>();
        // Each key is a group id; an id the messenger cannot resolve is shown as it is.
        for (String groupId : PTApp.getInstance().groupNotifySettings.keySet()) {
            ZoomGroup group = PTApp.getInstance().zoomMessenger.getGroupById(groupId);
            names.add(group == null ? groupId : group.name);
        }
        // Nothing starts checked and no result is read from the list, so picking a row changes
        // nothing.
        addChoices(screen, R.string.zm_title_exception_groups, names, ListView.INVALID_POSITION);
    }
}
