/*
 * Edits the notification setting of one group. The choice list starts on that group's stored
 * setting, and the row checked is written back to the app's per-group map and returned. The row
 * index itself is the stored value.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.ptapp.PTApp;
import java.util.Arrays;
import us.zoom.videomeetings.R;

/**
 * Screen behind MMNotificationGroupSettingsDialog: the notification setting of one group.
 */
public class BaseMMGroupDialogFragment extends RouteDialogBase {
    private ListView settings;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        Integer current = PTApp.getInstance().groupNotifySettings.get(requireArguments().getString("sessionId"));
        // A group with no entry of its own starts on row 0.
        settings = addChoices(screen, R.string.zm_title_group_notify,
                Arrays.asList(getResources().getStringArray(R.array.zm_group_notify_choices)), current == null ? 0 : current);
    }

    /** Sets the group's own setting (0 all, 1 mentions, 2 nothing) and hands it back as "notifySetting". */
    @Nullable
    @Override
    protected Bundle createResult() {
        Bundle result = super.createResult();
        String sessionId = result.getString("sessionId");
        int setting = settings.getCheckedItemPosition();
        // sessionId is read from the bundle the base class builds, not from the arguments. When it
        // is absent nothing is stored, but notifySetting is still returned.
        if (sessionId != null) {
            PTApp.getInstance().groupNotifySettings.put(sessionId, setting);
        }
        result.putInt("notifySetting", setting);
        return result;
    }
}
