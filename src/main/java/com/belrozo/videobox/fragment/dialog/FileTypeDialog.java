/*
 * Shows a dialog fragment built from a file type and hands its results on to other screens. The
 * static show puts the file type, the route request code and the target class name into the
 * fragment's arguments. It then shows a new instance under the tag "ZMDialogFragment", but only
 * when ZMDialogFragment.shouldShow allows it for that tag. When a result arrives, onFragmentResult
 * adds a close action to it and posts it under two tablet route keys on the manager returned for
 * type 1.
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
import com.belrozo.videobox.fragment.ChatRouteDialogBase;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class FileTypeDialog extends ChatRouteDialogBase {

    public static void show(
            @NonNull FragmentManager fragmentManager,
            int fileType,
            int requestCode,
            @Nullable String targetClassName) {
        // The tag checked here is the same one passed to showNow, so both steps look at the same
        // fragment tag; when shouldShow returns false, nothing is created or shown.
        if (ZMDialogFragment.shouldShow(fragmentManager, "ZMDialogFragment", null)) {
            ZMDialogFragment zmFileTypeFragmentDialog = new FileTypeDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("fileType", fileType);
            bundle.putInt("route_request_code", requestCode);
            bundle.putString("route_target_classname", targetClassName);
            zmFileTypeFragmentDialog.setArguments(bundle);
            // showNow commits the transaction synchronously, so the fragment is already added when
            // show returns.
            zmFileTypeFragmentDialog.showNow(fragmentManager, "ZMDialogFragment");
        }
    }

    @Override
    public void dismiss() {
        // Dismissal goes through the inherited finishFragment with true instead of the
        // DialogFragment default.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException when the fragment is not attached; 0.7f is
        // passed to DialogSizeUtil as is.
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        super.onFragmentResult(result);
        // The superclass has already received the result, even when it is null and nothing is
        // forwarded.
        if (result == null) {
            return;
        }
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager == null) {
            return;
        }
        // Forward the result to the tablet routes so they close this dialog.
        result.putString("route_action", "fragment_route_close_from_dialog");
        // Both keys receive the same bundle object. If no listener is registered for a key yet,
        // the fragment result API holds the bundle until one is, and replaces any earlier pending
        // result under that key.
        manager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", result);
        manager.setFragmentResult("tablet_chats_fragment_route", result);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setPadding sets all four sides, so any left, top or right padding from the layout
        // becomes 0. Only the bottom gets the small padding, read as whole pixels.
        view.setPadding(
                0,
                0,
                0,
                VideoBoxApplication.getNonNullInstance()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.zm_padding_small_size)
        );
        Dialog dialog = getDialog();
        // The view goes into the dialog only when the dialog is an AlertDialog and the fragment is
        // showing as a dialog; otherwise it is left where the fragment placed it.
        if (dialog instanceof AlertDialog) {
            if (getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }

}
