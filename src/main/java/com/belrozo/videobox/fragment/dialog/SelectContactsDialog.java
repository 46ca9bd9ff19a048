/*
 * Shows the contact selection dialog and broadcasts its results to several tablet routes. Two
 * entry points exist. show builds the arguments from a selection parameter object, an optional
 * starting bundle, the route target class name and the request code. showWithArguments passes a
 * caller-built bundle through unchanged. Both show the fragment under "MMSelectContactsFragment"
 * when ZMDialogFragment.shouldShow allows it. onFragmentResult skips the superclass handler,
 * checks that the fragment is added, then tags the result with a close action and posts it under
 * five route keys.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.MMSelectContactsActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.ContactsRouteDialogBase;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SelectContactsDialog extends ContactsRouteDialogBase {

    public static void show(
            @NonNull FragmentManager fragmentManager,
            @Nullable MMSelectContactsActivity.SelectContactsParamter parameter,
            @Nullable Bundle initialBundle,
            @Nullable String targetClassName,
            int requestCode) {
        // The same tag serves both this check and showNow, so both entry points share one fragment
        // tag.
        if (ZMDialogFragment.shouldShow(
                fragmentManager,
                "MMSelectContactsFragment",
                null)) {
            ZMDialogFragment zmDialogFragment = new SelectContactsDialog();
            Bundle resultBundle = new Bundle();
            // A null parameter is stored as a null Serializable under "paramters".
            resultBundle.putSerializable("paramters", parameter);
            // The starting bundle is stored twice: nested whole under "resultData" and merged flat
            // into the arguments.
            if (initialBundle != null) {
                resultBundle.putBundle("resultData", initialBundle);
                // putAll runs after "paramters" is set, so a "paramters" key inside initialBundle
                // overwrites the parameter. The route keys are written after it, so they win over
                // any keys of the same name: an initialBundle with "route_request_code" 5 and
                // requestCode 9 ends with 9.
                resultBundle.putAll(initialBundle);
            }
            resultBundle.putString("route_target_classname", targetClassName);
            resultBundle.putInt("route_request_code", requestCode);
            zmDialogFragment.setArguments(resultBundle);
            zmDialogFragment.showNow(
                    fragmentManager,
                    "MMSelectContactsFragment"
            );
        }
    }

    public static void showWithArguments(
            @NonNull FragmentManager fragmentManager,
            @Nullable Bundle arguments) {
        if (ZMDialogFragment.shouldShow(
                fragmentManager,
                "MMSelectContactsFragment",
                null)) {
            ZMDialogFragment zmDialogFragment = new SelectContactsDialog();
            // The bundle is used as given, with no route keys added here; a null bundle means the
            // fragment has no arguments.
            zmDialogFragment.setArguments(arguments);
            zmDialogFragment.showNow(
                    fragmentManager,
                    "MMSelectContactsFragment"
            );
        }
    }

    @Override
    public void dismiss() {
        // Closing goes through the inherited finishFragment with true.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        // The superclass onFragmentResult is not called, so each result is handled only by the
        // steps below.
        if (result == null) {
            return;
        }
        // A result that arrives while the fragment is not added to its activity is dropped before
        // any manager lookup.
        if (!isAdded()) {
            return;
        }
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager == null) {
            return;
        }
        // Forward the result to the tablet routes so they close this dialog.
        result.putString("route_action", "fragment_route_close_from_dialog");
        // All five keys get the same bundle object. Keys with no registered listener hold it as a
        // pending result until a listener appears.
        manager.setFragmentResult("TABLET_PMI_EDIT_FRAGMENT_ROUTE", result);
        manager.setFragmentResult("TABLET_SCHEDULE_FRAGMENT_ROUTE", result);
        manager.setFragmentResult("tablet_chats_fragment_route", result);
        manager.setFragmentResult("tablet_contacts_fragment_route", result);
        manager.setFragmentResult("tablet_settings_fragment_route", result);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the bottom padding is kept nonzero; setPadding clears the other three sides.
        view.setPadding(
                0,
                0,
                0,
                VideoBoxApplication.getNonNullInstance()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.zm_padding_small_size)
        );
        Dialog dialog = getDialog();
        // The view is moved into the dialog only for an AlertDialog shown as a dialog.
        if (dialog instanceof AlertDialog) {
            if (getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
