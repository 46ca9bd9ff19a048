/*
 * Picks the presence status stored on PTApp as a number starting at 1, shown as a list position
 * starting at 0.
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
 * Screen behind PresenceStatusDialogFragment: the user's presence status.
 */
public class PresenceStatusFragment extends RouteDialogBase {
    private ListView statuses;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        // Status 1 checks row 0, and a stored 0 gives -1, which addChoices treats as nothing
        // checked.
        statuses = addChoices(screen, R.string.zm_title_presence,
                Arrays.asList(getResources().getStringArray(R.array.zm_presence_choices)),
                PTApp.getInstance().presenceStatus - 1);
    }

    /** Sets the status chosen (1 available, 2 away, 3 do not disturb). */
    @Nullable
    @Override
    protected Bundle createResult() {
        // With nothing checked, the position is INVALID_POSITION (-1), so the stored status
        // becomes 0.
        PTApp.getInstance().presenceStatus = statuses.getCheckedItemPosition() + 1;
        return super.createResult();
    }
}
