/*
 * Shows a dialog for choosing recent sessions and contacts, configured from an Options object, and
 * relays its results to the chats and contacts routes. show copies each option into its own
 * argument key, together with the target class name. It then shows a new instance under
 * "MMSelectRecentSessionAndBuddyFragment" when ZMDialogFragment.shouldShow allows it. The request
 * code comes from the options rather than from a separate argument. onFragmentResult lets the
 * superclass handle the result, then adds a close action and posts it to two route keys.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MMSelectRecentSessionAndBuddyFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SelectRecentSessionAndBuddyDialog extends MMSelectRecentSessionAndBuddyFragment {


    public static void show(
            @NonNull FragmentManager fragmentManager,
            @Nullable String targetClassName,
            @NonNull MMSelectRecentSessionAndBuddyFragment.Options optionsObject) {
        // The tag checked here is reused for showNow; a false result skips all argument building.
        if (ZMDialogFragment.shouldShow(
                fragmentManager,
                "MMSelectRecentSessionAndBuddyFragment",
                null)) {
            ZMDialogFragment zmDialogFragment = new SelectRecentSessionAndBuddyDialog();
            Bundle resultBundle = new Bundle();
            resultBundle.putBoolean("containE2E", optionsObject.isContainE2E());
            resultBundle.putBoolean("containBlock", optionsObject.isContainBlock());
            resultBundle.putBoolean("containMyNotes", optionsObject.isContainMyNotes());
            resultBundle.putBoolean("onlysameorg", optionsObject.isOnlySameOrg());
            resultBundle.putBoolean("mIsExternalUsersCanAddExternalUsers", optionsObject.isExternalUsersCanAddExternalUsers());
            // The recent session parameter is stored as a Serializable; a null value still creates
            // the key.
            resultBundle.putSerializable("recent_session_parameter", optionsObject.getRecentSessionParameter());

            // "actionSendIntent" is added only when the options carry one, so readers see the key
            // as absent rather than null.
            if (optionsObject.getActionSendIntent() != null) {
                resultBundle.putParcelable("actionSendIntent", optionsObject.getActionSendIntent());
            }
            resultBundle.putString("hint", optionsObject.getHint());
            resultBundle.putBoolean("externalUserCanBeAdded", optionsObject.isExternalUserCanBeAdded());
            resultBundle.putString("editHint", optionsObject.getEditHint());
            resultBundle.putInt("max", optionsObject.getMax());
            // Both "preSelected" and "preSelectedDisable" are written only when a preselected list
            // exists. With a null list, neither key is present and readers get their own defaults.
            if (optionsObject.getPreSelected() != null) {
                resultBundle.putStringArrayList("preSelected", optionsObject.getPreSelected());
                resultBundle.putBoolean("preSelectedDisable", optionsObject.isPreSelectedDisable());
            }
            // "max" and "min" are stored as given.
            resultBundle.putInt("min", optionsObject.getMin());
            resultBundle.putString("route_target_classname", targetClassName);
            // The route request code is taken from the options object, so callers set it there and
            // not as a parameter to show.
            resultBundle.putInt("route_request_code", optionsObject.getRequestCode());
            zmDialogFragment.setArguments(resultBundle);
            // showNow commits synchronously, so the dialog is attached when show returns.
            zmDialogFragment.showNow(
                    fragmentManager,
                    "MMSelectRecentSessionAndBuddyFragment"
            );
        }
    }

    @Override
    public void dismiss() {
        // Dismissal is delegated to the inherited finishFragment(true).
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached at this
        // point.
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        super.onFragmentResult(result);
        // The superclass has already seen a null result; only the forwarding is skipped.
        if (result == null) {
            return;
        }
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager == null) {
            return;
        }
        // Forward the result to the tablet routes so they close this dialog.
        result.putString("route_action", "fragment_route_close_from_dialog");
        manager.setFragmentResult("tablet_chats_fragment_route", result);
        // Both keys receive the same bundle, already changed in place. A key without a listener
        // keeps it until one registers, with newer results replacing older ones.
        manager.setFragmentResult("tablet_contacts_fragment_route", result);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding overwrites every side, so only the bottom small padding survives.
        view.setPadding(
                0,
                0,
                0,
                VideoBoxApplication.getNonNullInstance()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.zm_padding_small_size)
        );
        Dialog dialog = getDialog();
        // The view is given to the dialog only when an AlertDialog is present and the fragment is
        // shown as a dialog.
        if (dialog instanceof AlertDialog) {
            if (getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
