/*
 * Builds the settings screen in code as one vertical list: an optional close button, the
 * drive-mode checkbox, then one row per entry of the zm_settings_screens array. Each row's
 * position picks the dialog to open through openSetting, and several dialogs get that position as
 * their request code and this fragment's tag as the result target. onActivityResult picks up the
 * group chosen from row 9 and opens that group's notification settings. The checkbox is stored in
 * driveModeView before hideDriveModeView runs, so a subclass's override can reach it.
 */
package com.belrozo.videobox.fragment.tablet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.SelectCountryCodeFragment;
import com.belrozo.videobox.fragment.dialog.SelectSessionAndBuddy3rdGroupDialog;
import com.belrozo.videobox.fragment.dialogs.DisplayNameDialog;
import com.belrozo.videobox.fragment.dialogs.EmojiReactionSkinToneDialog;
import com.belrozo.videobox.fragment.dialogs.FeedbackDialog;
import com.belrozo.videobox.fragment.dialogs.LicenseDialog;
import com.belrozo.videobox.fragment.dialogs.MMNotificationDndSettingsDialog;
import com.belrozo.videobox.fragment.dialogs.MMNotificationExceptionGroupsSettingsDialog;
import com.belrozo.videobox.fragment.dialogs.MMNotificationGroupSettingsDialog;
import com.belrozo.videobox.fragment.dialogs.MMNotificationsAddKeyWordsDialogFragment;
import com.belrozo.videobox.fragment.dialogs.OpenSourceDialogFragment;
import com.belrozo.videobox.fragment.dialogs.PMIModifyIDDialogFragment;
import com.belrozo.videobox.fragment.dialogs.PasswordEditDialogFragment;
import com.belrozo.videobox.fragment.dialogs.PhoneSettingCallControlDialogFragment;
import com.belrozo.videobox.fragment.dialogs.PresenceStatusDialogFragment;
import com.belrozo.videobox.fragment.dialogs.PrivacyPolicyDialogFragment;
import com.belrozo.videobox.fragment.dialogs.SelectCallOutNumberDialogFragment;
import com.belrozo.videobox.fragment.dialogs.SelectCountryCodeDialogFragment;
import com.belrozo.videobox.fragment.dialogs.SettingAboutUrlLoaderDialogFragment;
import com.belrozo.videobox.fragment.dialogs.ZmNewSettingMeetingDialog;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.PreferenceUtil;

import java.util.ArrayList;
import java.util.Map;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Meeting settings: a drive-mode row that switches "drive_mode_enabled", and a close button when
 * opened with "show_as_dialog"; not as a dialog it also lists the settings screens, each opening
 * its dialog on the host. hideDriveModeView() runs once the row exists, for screens without drive
 * mode.
 */
public class SettingsBaseFragment extends ZMDialogFragment {
    /**
     * Null until onCreateView runs, and replaced each time the view is rebuilt.
     */
    protected View driveModeView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Bundle args = getArguments();
        // Missing arguments, or a missing key, count as false, so the close button only appears
        // when the flag is explicitly true.
        if (args != null && args.getBoolean("show_as_dialog")) {
            Button close = new Button(inflater.getContext());
            close.setText(R.string.zm_btn_close);
            close.setOnClickListener(v -> dismiss());
            root.addView(close);
        }
        CheckBox driveMode = new CheckBox(inflater.getContext());
        driveMode.setText(R.string.zm_lbl_drive_mode);
        // Defaults to checked when the preference has never been saved.
        driveMode.setChecked(PreferenceUtil.readBooleanValue("drive_mode_enabled", true));
        driveMode.setOnCheckedChangeListener(
                (button, checked) -> PreferenceUtil.saveBooleanValue("drive_mode_enabled", checked));
        root.addView(driveMode);
        // Assigned before the hook call below, because an override of hideDriveModeView would
        // otherwise see null.
        driveModeView = driveMode;
        hideDriveModeView();
        // This is the opposite of the close-button check, so a screen gets either the close button
        // or the list of rows, never both.
        if (args == null || !args.getBoolean("show_as_dialog")) {
            // The array order must match the case numbers in openSetting: inserting or reordering
            // an entry changes which dialog every later row opens.
            String[] screens = getResources().getStringArray(R.array.zm_settings_screens);
            for (int i = 0; i < screens.length; i++) {
                TextView row = new TextView(inflater.getContext());
                row.setText(screens[i]);
                row.setPadding(24, 24, 24, 24);
                // The lambda needs an effectively final copy of the loop index; for example, the
                // third row captures 2 and opens the password editor.
                int screen = i;
                row.setOnClickListener(v -> openSetting(screen));
                root.addView(row);
            }
        }
        return root;
    }

    /** Opens the dialog of the settings screen at that place of the list; results come back here by tag. */
    private void openSetting(int screen) {
        // Dialogs go on the activity's fragment manager rather than this fragment's children, so
        // results find their way back through getTag().
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        PTApp app = PTApp.getInstance();
        // Some cases pass the row position as the request code. Row 9, for example, opens the
        // group picker with request code 9, which onActivityResult checks for.
        switch (screen) {
            case 0: ZmNewSettingMeetingDialog.launchDialog(fm); break;
            case 1: DisplayNameDialog.launchDialog(fm, screen, getTag()); break;
            case 2: PasswordEditDialogFragment.showDialog(fm); break;
            case 3: PMIModifyIDDialogFragment.showDialog(fm); break;
            case 4: PresenceStatusDialogFragment.showDialog(fm); break;
            case 5: PhoneSettingCallControlDialogFragment.showDialog(fm); break;
            case 6: SelectCallOutNumberDialogFragment.showDialog(fm, screen, getTag()); break;
            case 7:
                // Each supported country code entry becomes one item, key first, in the map's
                // iteration order.
                ArrayList<SelectCountryCodeFragment.CountryCodeItem> codes = new ArrayList<>();
                for (Map.Entry<String, String> code : app.supportCountryCodes.entrySet()) {
                    codes.add(new SelectCountryCodeFragment.CountryCodeItem(code.getKey(), code.getValue()));
                }
                SelectCountryCodeDialogFragment.showDialog(fm, screen, getTag(), codes, app.sipEnabled);
                break;
            case 8: MMNotificationDndSettingsDialog.launchDialog(fm); break;
            case 9: SelectSessionAndBuddy3rdGroupDialog.show(fm, getTag(), null, false, false, false, screen); break;
            case 10: MMNotificationExceptionGroupsSettingsDialog.launchDialog(fm, screen); break;
            case 11: MMNotificationsAddKeyWordsDialogFragment.showDialog(fm, screen); break;
            // This one gets 0 instead of the row position.
            case 12: SettingAboutUrlLoaderDialogFragment.showDialog(fm, 0); break;
            case 13: LicenseDialog.launchDialog(fm); break;
            case 14: OpenSourceDialogFragment.showDialog(fm); break;
            case 15: PrivacyPolicyDialogFragment.showDialog(fm); break;
            case 16: FeedbackDialog.launchDialog(fm); break;
            // Any position past 16 lands here, so an extra array entry opens the skin-tone dialog.
            default: EmojiReactionSkinToneDialog.launchDialog(fm, screen); break;
        }
    }

    /** The group chosen for "Group notifications" opens its notification setting; a chat that is no group, nothing. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null when no result intent came back.
        String groupId = data == null ? null : data.getStringExtra("selectedItem");
        // Only results from row 9's picker are handled, and only when the chosen id resolves to a
        // group; the request code is passed on unchanged.
        if (requestCode == 9 && PTApp.getInstance().zoomMessenger.getGroupById(groupId) != null) {
            MMNotificationGroupSettingsDialog.launchDialog(requireActivity().getSupportFragmentManager(), getTag(), groupId, 0, requestCode);
        }
    }

    /**
     * Empty here and called once per view creation; subclasses override it to hide driveModeView.
     */
    protected void hideDriveModeView() {
    }
}
