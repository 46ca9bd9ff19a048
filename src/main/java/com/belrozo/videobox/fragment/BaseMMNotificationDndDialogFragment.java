/*
 * Shows one checkbox for do not disturb, started from the app's dndEnabled flag, and stores its
 * state in that flag when a result is built.
 */
package com.belrozo.videobox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.ptapp.PTApp;
import us.zoom.videomeetings.R;

/**
 * Screen behind MMNotificationDndSettingsDialog: do-not-disturb settings.
 */
public class BaseMMNotificationDndDialogFragment extends RouteDialogBase {
    private CheckBox enabled;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        enabled = new CheckBox(screen.getContext());
        enabled.setText(R.string.zm_title_dnd);
        // Because the box starts from the stored flag, confirming without touching it leaves the
        // setting as it was.
        enabled.setChecked(PTApp.getInstance().dndEnabled);
        addContent(screen, R.string.zm_title_dnd, enabled);
    }

    /** Turns do not disturb on or off. */
    @Nullable
    @Override
    protected Bundle createResult() {
        PTApp.getInstance().dndEnabled = enabled.isChecked();
        return super.createResult();
    }
}
