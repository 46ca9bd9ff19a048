/*
 * Shows its base group notification fragment as a floating dialog and forwards results it
 * receives. launchDialog packs a session id, a muc type, a target tag and a request code into the
 * arguments, then shows the dialog at once. onFragmentResult tags each non-null result with a
 * close action and republishes it under a fixed key on another fragment manager. onViewCreated
 * pads the content and makes it the dialog's view.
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
import com.belrozo.videobox.fragment.BaseMMGroupDialogFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.data.OnFragmentResultListener;
import us.zoom.videomeetings.R;

public class MMNotificationGroupSettingsDialog extends BaseMMGroupDialogFragment implements OnFragmentResultListener {
    public static final String MM_GROUP_TAG = "MMNotificationGroupSettingsDialogFragment";

    public static void launchDialog(FragmentManager fragmentManager, String targetFragmentTag, String sessionId, int mucType, int requestCode) {
        // When shouldShow returns false for this tag, none of the arguments below are built.
        if (ZMDialogFragment.shouldShow(fragmentManager, MM_GROUP_TAG, null)) {
            MMNotificationGroupSettingsDialog dialog = new MMNotificationGroupSettingsDialog();
            Bundle args = new Bundle();
            // sessionId and mucType go in unchecked, so a null sessionId is stored as is.
            args.putString("sessionId", sessionId);
            args.putInt("mucType", mucType);
            args.putString("route_target_classname", targetFragmentTag);
            args.putInt("route_request_code", requestCode);
            dialog.setArguments(args);
            // showNow commits synchronously, so the fragment is attached before launchDialog
            // returns.
            dialog.showNow(fragmentManager, MM_GROUP_TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(Bundle result) {
        // The interface's default body runs before the null check, so it also sees a null result.
        OnFragmentResultListener.super.onFragmentResult(result);
        if (result == null) {
            return;
        }

        // Without a manager of this type, the result is dropped silently.
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager == null) {
            return;
        }

        // The incoming bundle is modified in place, and any earlier route_action value in it is
        // replaced.
        result.putString("route_action", "fragment_route_close_from_dialog");
        // setFragmentResult delivers the bundle to a listener registered for this key on that
        // manager.
        fragmentManager.setFragmentResult("tablet_settings_fragment_route", result);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the bottom padding survives; the layout's other paddings are reset to zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // A null or non-AlertDialog dialog leaves the view untouched.
        if (dialog instanceof AlertDialog) {
            boolean showsDialog = getShowsDialog();
            if (showsDialog) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
