package com.belrozo.videobox.fragment.tablet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Meeting settings: a drive-mode row that switches "drive_mode_enabled", and a close button when
 * opened with "show_as_dialog". hideDriveModeView() runs once the row exists, for screens without
 * drive mode.
 */
public class SettingsBaseFragment extends ZMDialogFragment {
    protected View driveModeView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Bundle args = getArguments();
        if (args != null && args.getBoolean("show_as_dialog")) {
            Button close = new Button(inflater.getContext());
            close.setText(R.string.zm_btn_close);
            close.setOnClickListener(v -> dismiss());
            root.addView(close);
        }
        CheckBox driveMode = new CheckBox(inflater.getContext());
        driveMode.setText(R.string.zm_lbl_drive_mode);
        driveMode.setChecked(PreferenceUtil.readBooleanValue("drive_mode_enabled", true));
        driveMode.setOnCheckedChangeListener(
                (button, checked) -> PreferenceUtil.saveBooleanValue("drive_mode_enabled", checked));
        root.addView(driveMode);
        driveModeView = driveMode;
        hideDriveModeView();
        return root;
    }

    protected void hideDriveModeView() {
    }
}
