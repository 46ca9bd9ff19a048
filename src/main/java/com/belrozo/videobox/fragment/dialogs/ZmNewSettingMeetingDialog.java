/*
 * Shows its base meeting settings fragment as a floating dialog. launchDialog sets a
 * show_as_dialog flag in the arguments and shows the dialog at once. onCreateDialog and
 * onViewCreated build the dialog, pad the content at the bottom and install it as the dialog's
 * view.
 */
package com.belrozo.videobox.fragment.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.tablet.NewSettingMeetingFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmNewSettingMeetingDialog extends NewSettingMeetingFragment {
    public static final String NEW_SETTING_MEETING_TAG = "ZmNewSettingMeetingDialogFragment";

    public static void launchDialog(FragmentManager fragmentManager) {
        // No instance is made when shouldShow returns false for this tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, NEW_SETTING_MEETING_TAG, null)) {
            ZmNewSettingMeetingDialog meetingDialog = new ZmNewSettingMeetingDialog();
            Bundle args = new Bundle();
            // The flag is always true from this path, and it is read under the key show_as_dialog.
            args.putBoolean("show_as_dialog", true);
            meetingDialog.setArguments(args);
            // showNow adds the fragment synchronously, before launchDialog returns.
            meetingDialog.showNow(fragmentManager, NEW_SETTING_MEETING_TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding overwrites every side, so left, top and right become zero and the bottom gets
        // the small padding in pixels.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // instanceof is false when getDialog returns null, so the view is placed only into an
        // existing AlertDialog while the fragment shows as a dialog.
        if (dialog instanceof AlertDialog) {
            boolean showsDialog = getShowsDialog();
            if (showsDialog) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
