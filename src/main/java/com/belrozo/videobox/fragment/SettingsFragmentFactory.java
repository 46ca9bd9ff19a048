package com.belrozo.videobox.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.fragment.tablet.NewSettingMeetingFragment;
import com.belrozo.videobox.fragment.tablet.SettingsBaseFragment;

/**
 * Makes the settings screen for the device; the tablet one has no drive mode.
 */
public class SettingsFragmentFactory {
    public static Fragment create(boolean isTablet, boolean showAsDialog) {
        Fragment fragment = isTablet ? new NewSettingMeetingFragment() : new SettingsBaseFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_as_dialog", showAsDialog);
        fragment.setArguments(args);
        return fragment;
    }
}
