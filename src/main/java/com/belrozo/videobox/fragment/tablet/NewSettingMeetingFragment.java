/*
 * Meeting settings fragment: hiding the drive mode view also saves the drive_mode_enabled
 * preference as false, and when the view is null neither step runs.
 */
package com.belrozo.videobox.fragment.tablet;

import android.view.View;

import com.belrozo.videobox.util.PreferenceUtil;

public class NewSettingMeetingFragment extends SettingsBaseFragment {
    private final static String TAG = "ZmNewSettingMeetingFragment";



    @Override
    protected void hideDriveModeView() {
        if (driveModeView != null) {
            driveModeView.setVisibility(View.GONE);
            PreferenceUtil.saveBooleanValue("drive_mode_enabled", false);
        }
    }

}
