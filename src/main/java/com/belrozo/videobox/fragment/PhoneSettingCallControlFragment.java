/*
 * Toggles the call control flag on PTApp with a checkbox that starts at the current value; the
 * flag is written only when OK is pressed.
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
 * Screen behind PhoneSettingCallControlDialogFragment: the call control setting.
 */
public class PhoneSettingCallControlFragment extends RouteDialogBase {
    private CheckBox enabled;

    @Override
    protected void onCreateContent(@NonNull View screen) {
        enabled = new CheckBox(screen.getContext());
        enabled.setText(R.string.zm_title_call_control);
        enabled.setChecked(PTApp.getInstance().callControlEnabled);
        // The same string serves as both the checkbox label and the screen title.
        addContent(screen, R.string.zm_title_call_control, enabled);
    }

    /** Turns call control on or off. */
    @Nullable
    @Override
    protected Bundle createResult() {
        // Closing by back or close skips this, so the stored flag stays unchanged.
        PTApp.getInstance().callControlEnabled = enabled.isChecked();
        return super.createResult();
    }
}
