/*
 * Shows its base fragment as a floating dialog and forwards results it receives to another
 * fragment manager. launchDialog puts a request code and a target tag into the arguments and shows
 * the dialog at once. onCreateDialog and onViewCreated build the dialog, pad the content and make
 * it the dialog's view. onFragmentResult marks an incoming bundle with a close action and
 * republishes it under a fixed key.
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
import com.belrozo.videobox.fragment.BaseDisplayNameDialogFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.data.OnFragmentResultListener;
import us.zoom.videomeetings.R;

public class DisplayNameDialog extends BaseDisplayNameDialogFragment implements OnFragmentResultListener {
    public static final String DISPLAY_NAME_TAG = "DisplayNameDialogFragment";

    public static void launchDialog(FragmentManager fragmentManager, int requestCode, String targetFragmentTag) {
        // The same tag goes to both shouldShow and showNow, and nothing is created when shouldShow
        // returns false.
        if (ZMDialogFragment.shouldShow(fragmentManager, DISPLAY_NAME_TAG, null)) {
            DisplayNameDialog dialog = new DisplayNameDialog();
            Bundle args = new Bundle();
            args.putInt("route_request_code", requestCode);
            args.putString("route_target_classname", targetFragmentTag);
            dialog.setArguments(args);
            dialog.showNow(fragmentManager, DISPLAY_NAME_TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(Bundle bundle) {
        OnFragmentResultListener.super.onFragmentResult(bundle);

        if (bundle == null) {
            return;
        }

        // A null bundle, or no manager of this type, makes the result be dropped without any
        // notice.
        FragmentManager fragmentManager = getFragmentManagerByType(1);
        if (fragmentManager == null) {
            return;
        }

        // The received bundle is changed in place, and any route_action it already held is
        // overwritten.
        bundle.putString("route_action", "fragment_route_close_from_dialog");
        fragmentManager.setFragmentResult("tablet_settings_fragment_route", bundle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding replaces all four sides, so any left, top or right padding from the layout
        // becomes zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // instanceof is false for a null dialog, so without a dialog the view is not moved;
        // otherwise setView makes it the AlertDialog's content.
        if (dialog instanceof AlertDialog) {
            boolean showsDialog = getShowsDialog();
            if (showsDialog) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
