/*
 * Shows the create-group screen inside a dialog window. There are two openers. One starts from an
 * empty bundle. The other merges the routing target and request code into extra arguments from the
 * caller. Closing goes through finishFragment(true). Results carry a close action and are posted
 * to both the contacts and the chats route keys, so either tablet screen can react.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.mm.BaseCreateGroupFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class CreateGroupDialog extends BaseCreateGroupFragment {

    public static void openCreateGroup(@NonNull FragmentManager fragmentManager,
                                       @NonNull String targetClassName,
                                       int requestCode) {
        // With a fresh empty bundle, only the two route keys end up in the arguments.
        openCreateGroupWithArgs(fragmentManager, targetClassName, requestCode, new Bundle());
    }

    public static void openCreateGroupWithArgs(@NonNull FragmentManager fragmentManager,
                                       @NonNull String targetClassName,
                                       int requestCode,
                                       @Nullable Bundle args) {
        // Null arguments mean no dialog. This check comes before shouldShow, so the tag is not
        // consulted at all.
        if (args == null) {
            return;
        }
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMCreateGroupFragment", null)) {
            ZMDialogFragment fragment = new CreateGroupDialog();
            // The route keys are written into the caller's bundle and overwrite same-named
            // entries. For example, a caller's "route_request_code" of 3 combined with requestCode
            // 8 ends up as 8.
            args.putString("route_target_classname", targetClassName);
            args.putInt("route_request_code", requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMCreateGroupFragment");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return
                DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void dismiss() {
        // Overrides the default dismissal so that every close goes through finishFragment(true).
        finishFragment(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(
                R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }

    @Override
    public void onFragmentResult(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // When no fragment manager of type 1 is found, the result is not forwarded to either key.
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm != null) {
            bundle.putString(
                "route_action",
                "fragment_route_close_from_dialog"
            );
            // The same bundle, with route_action already set, goes to the contacts key and then to
            // the chats key.
            fm.setFragmentResult(
                "tablet_contacts_fragment_route",
                bundle
            );
            fm.setFragmentResult(
                "tablet_chats_fragment_route",
                bundle
            );
        }
    }
}
