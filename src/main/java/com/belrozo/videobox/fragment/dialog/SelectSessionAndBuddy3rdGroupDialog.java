/*
 * Shows a session and contact selection dialog with a flag for third groups, and spreads its
 * results across five route keys. There are two show overloads; the shorter one fills in defaults
 * and calls the longer one, which builds the arguments and shows the fragment under
 * "MMSelectSessionAndBuddyFragment" when ZMDialogFragment.shouldShow allows it. The optional
 * starting bundle is both merged into the arguments and nested under "resultData".
 * onFragmentResult passes each result to the superclass, then, if a type-1 manager exists, adds a
 * close action and posts the same bundle to every route key.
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
import com.belrozo.videobox.fragment.SettingsRouteDialogBase;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SelectSessionAndBuddy3rdGroupDialog extends SettingsRouteDialogBase {

    // Shows the dialog without My Notes and with UI mode 0.
    public static void show(
            @NonNull FragmentManager fragmentManager,
            @Nullable String targetClassName,
            @Nullable Bundle initialBundle,
            boolean containE2E,
            boolean containBlock,
            boolean contain3rdGroup,
            int requestCode) {
        // containMyNotes is fixed to false and uiModeSelectSession to 0; the other values are
        // passed through in the same order.
        show(
                fragmentManager,
                targetClassName,
                initialBundle,
                containE2E,
                containBlock,
                false,
                0,
                contain3rdGroup,
                requestCode);
    }

    public static void show(
            @NonNull FragmentManager fragmentManager,
            @Nullable String targetClassName,
            @Nullable Bundle initialBundle,
            boolean containE2E,
            boolean containBlock,
            boolean containMyNotes,
            int uiModeSelectSession,
            boolean contain3rdGroup,
            int requestCode) {
        // The check and showNow share the tag, so only one call decides whether a fragment is
        // created.
        if (ZMDialogFragment.shouldShow(
                fragmentManager,
                "MMSelectSessionAndBuddyFragment",
                null)) {
            ZMDialogFragment zmDialogFragment = new SelectSessionAndBuddy3rdGroupDialog();
            Bundle resultBundle = new Bundle();
            if (initialBundle != null) {
                // Merging comes first, so the flags and route keys written below overwrite any
                // matching keys from initialBundle. For example, an initialBundle with
                // "containE2E" true and containE2E false ends with false.
                resultBundle.putAll(initialBundle);
                // The original bundle is also kept whole under "resultData", after the merge, so a
                // "resultData" key inside initialBundle is replaced.
                resultBundle.putBundle("resultData", initialBundle);
            }
            resultBundle.putBoolean("containE2E", containE2E);
            resultBundle.putBoolean("containBlock", containBlock);
            resultBundle.putBoolean("containMyNotes", containMyNotes);
            resultBundle.putInt("uiModeSelectSession", uiModeSelectSession);
            // The key is spelled "Contain3rdGroup" with a capital C; readers must use this exact
            // key.
            resultBundle.putBoolean("Contain3rdGroup", contain3rdGroup);
            resultBundle.putString("route_target_classname", targetClassName);
            resultBundle.putInt("route_request_code", requestCode);
            zmDialogFragment.setArguments(resultBundle);
            // showNow executes the transaction immediately, so the fragment is added before show
            // returns.
            zmDialogFragment.showNow(
                    fragmentManager,
                    "MMSelectSessionAndBuddyFragment"
            );
        }
    }

    @Override
    public void dismiss() {
        // Closing runs through the inherited finishFragment(true).
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is detached when the dialog
        // is built.
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        super.onFragmentResult(result);
        if (result == null) {
            // A null result has still gone to the superclass; nothing is forwarded.
            return;
        }
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager == null) {
            return;
        }
        // Forward the result to the tablet routes so they close this dialog.
        result.putString("route_action", "fragment_route_close_from_dialog");
        manager.setFragmentResult("tablet_settings_fragment_route", result);
        manager.setFragmentResult("content_file_viewer_fragment_route", result);
        manager.setFragmentResult("tablet_chats_fragment_route", result);
        manager.setFragmentResult("TABLET_MM_THREAD_FRAGMENT_ROUTE", result);
        // The same mutated bundle goes to all five keys. For each key, it is delivered to a
        // registered listener or held as that key's pending result until one is set.
        manager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", result);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Left, top and right padding are reset to 0, and the bottom is set to the small padding
        // in pixels.
        view.setPadding(
                0,
                0,
                0,
                VideoBoxApplication.getNonNullInstance()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.zm_padding_small_size)
        );
        Dialog dialog = getDialog();
        // The cast is done only after the instanceof check, and only while the fragment is shown
        // as a dialog.
        if (dialog instanceof AlertDialog) {
            if (getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
