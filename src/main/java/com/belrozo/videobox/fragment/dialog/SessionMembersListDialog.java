/*
 * Shows the member list dialog for a group and forwards its results to the search and chats
 * routes. show stores the group jid, a UI mode, the selected buddy jid, the route request code and
 * the target class name in the arguments. It then shows a new instance under
 * "MMSessionMembersListFragment" when ZMDialogFragment.shouldShow allows it. onFragmentResult
 * gives each result to the superclass first, then, when a type-1 manager is available, adds a
 * close action and posts the bundle under two route keys.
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
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.mm.SessionMembersBase;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SessionMembersListDialog extends SessionMembersBase {


    public static void show(
            @NonNull FragmentManager fragmentManager,
            @Nullable String groupJid,
            int uiMode,
            @Nullable String selectedBuddyJid,
            int requestCode,
            @Nullable String targetClassName) {
        // The same tag is used for the check and for showNow, so a false result means no instance
        // is created.
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSessionMembersListFragment", null)) {
            ZMDialogFragment zmSessionMembersFragmentDialog = new SessionMembersListDialog();
            Bundle bundle = new Bundle();
            // Null jids are stored as keys with null values rather than being left out.
            bundle.putString("groupJid", groupJid);
            bundle.putInt("uiMode", uiMode);
            bundle.putString("selectedBuddyJid", selectedBuddyJid);
            bundle.putInt("route_request_code", requestCode);
            bundle.putString("route_target_classname", targetClassName);
            zmSessionMembersFragmentDialog.setArguments(bundle);
            // showNow executes at once, so the fragment is attached when show returns.
            zmSessionMembersFragmentDialog.showNow(fragmentManager, "MMSessionMembersListFragment");
        }
    }

    @Override
    public void dismiss() {
        // Closing is delegated to the inherited finishFragment with true.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException when the fragment is not attached; 0.7f is
        // passed on unchanged.
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        super.onFragmentResult(result);
        if (result == null) {
            // The superclass has already handled the result, even when it is null.
            return;
        }
        FragmentManager manager = getFragmentManagerByType(1);
        // No forwarding happens when no manager is returned for type 1.
        if (manager == null) {
            return;
        }
        // Forward the result to the tablet routes so they close this dialog.
        result.putString("route_action", "fragment_route_close_from_dialog");
        manager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", result);
        // The same bundle is posted to both keys; without a registered listener, each key keeps it
        // pending, and a later result for that key replaces it.
        manager.setFragmentResult("tablet_chats_fragment_route", result);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding replaces all sides, so only the bottom small padding remains, converted to
        // whole pixels.
        view.setPadding(
                0,
                0,
                0,
                VideoBoxApplication.getNonNullInstance()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.zm_padding_small_size)
        );
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog) {
            // The view is placed into the dialog only when it is an AlertDialog and the fragment
            // is shown as a dialog.
            if (getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }

}
