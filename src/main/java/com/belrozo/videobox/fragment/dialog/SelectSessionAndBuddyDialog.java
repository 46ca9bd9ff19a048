/*
 * Shows a session and contact selection dialog for search, and forwards its results to the search
 * and chats routes. show writes the flags, the search UI mode and selected session id, the route
 * request code and the target class name into the arguments. The optional starting bundle is
 * nested under "resultData" only. The dialog is shown under "MMSelectSessionAndBuddyFragment" when
 * ZMDialogFragment.shouldShow allows it. onFragmentResult lets the superclass see each result,
 * then adds a close action and posts it under two route keys.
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
import com.belrozo.videobox.fragment.SelectRouteDialogBase;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SelectSessionAndBuddyDialog extends SelectRouteDialogBase {
    public static void show(
            @NonNull FragmentManager fragmentManager,
            @Nullable Bundle initialBundle,
            boolean containE2E,
            boolean containBlock,
            boolean containMyNotes,
            int searchSelectedUiMode,
            @Nullable String searchSelectedSessionId,
            int requestCode,
            @Nullable String targetClassName) {
        // One tag is used for the check and for showNow; nothing is shown when the check fails.
        if (ZMDialogFragment.shouldShow(
                fragmentManager,
                "MMSelectSessionAndBuddyFragment",
                null)) {
            ZMDialogFragment zmDialogFragment = new SelectSessionAndBuddyDialog();
            Bundle resultBundle = new Bundle();
            if (initialBundle != null) {
                // The starting bundle is only nested, not merged, so its keys are not read at the
                // top level of the arguments. A null bundle leaves "resultData" absent.
                resultBundle.putBundle("resultData", initialBundle);
            }
            resultBundle.putBoolean("containE2E", containE2E);
            resultBundle.putBoolean("containBlock", containBlock);
            resultBundle.putBoolean("containMyNotes", containMyNotes);
            resultBundle.putInt("searchSelectedUiMode", searchSelectedUiMode);
            // A null session id is stored as a null string under its key.
            resultBundle.putString("searchSelectedSessionId", searchSelectedSessionId);
            resultBundle.putInt("route_request_code", requestCode);
            resultBundle.putString("route_target_classname", targetClassName);
            zmDialogFragment.setArguments(resultBundle);
            // The transaction runs synchronously, so the fragment is added when show returns.
            zmDialogFragment.showNow(
                    fragmentManager,
                    "MMSelectSessionAndBuddyFragment"
            );
        }
    }

    @Override
    public void dismiss() {
        // Dismissal uses the inherited finishFragment(true) in place of the default dialog
        // dismissal.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached; 0.7f goes
        // to DialogSizeUtil unchanged.
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        super.onFragmentResult(result);
        if (result == null) {
            // The superclass call has already happened for a null result; only the routing stops.
            return;
        }
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager == null) {
            return;
        }
        // Forward the result to the tablet routes so they close this dialog.
        result.putString("route_action", "fragment_route_close_from_dialog");
        manager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", result);
        // Both keys receive one bundle object, already changed in place by the put above, so the
        // original sender's bundle also holds the close action.
        manager.setFragmentResult("tablet_chats_fragment_route", result);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Because setPadding writes all four sides, layout padding on the left, top and right is
        // replaced with 0.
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
            // The view is handed to the dialog only when it is an AlertDialog and the fragment is
            // showing as a dialog.
            if (getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
