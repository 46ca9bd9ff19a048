/*
 * Shows the search filters dialog for a session, optionally seeded with filter parameters, and
 * relays its results to tablet routes. show stores the filters type, the session id, the
 * parameters as a Serializable, the route request code and the target class name in a new
 * arguments bundle. It then shows the fragment under "MMSearchFiltersFragment" when
 * ZMDialogFragment.shouldShow allows it. onFragmentResult hands each result to the superclass,
 * then adds a close action and sends it under the search and chats route keys. onViewCreated
 * applies bottom padding and moves the view into an AlertDialog when the fragment is showing as a
 * dialog.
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
import com.belrozo.videobox.view.mm.MMSearchFilterParams;
import com.belrozo.videobox.view.mm.MMSearchFiltersBase;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Search filters dialog. Without filter params it opens with the default ones.
 */
public class SearchFiltersDialog extends MMSearchFiltersBase {

    public static void show(
            @NonNull FragmentManager fragmentManager,
            @Nullable String sessionId,
            int filtersType,
            @Nullable MMSearchFilterParams filterParams,
            int requestCode,
            @Nullable String targetClassName) {
        // This tag check and the later showNow use one tag; a false result means no instance is
        // made.
        if (ZMDialogFragment.shouldShow(
                fragmentManager,
                "MMSearchFiltersFragment",
                null)) {
            ZMDialogFragment zmDialogFragment = new SearchFiltersDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("filtersType", filtersType);
            // A null session id is stored as a key with a null value, not left out.
            bundle.putString("filtersSessionId", sessionId);
            // putSerializable also accepts null, so "filterParams" is present even when no
            // parameters are given; readers get null back from it.
            bundle.putSerializable("filterParams", filterParams);
            bundle.putInt("route_request_code", requestCode);
            bundle.putString("route_target_classname", targetClassName);
            zmDialogFragment.setArguments(bundle);
            // The fragment is attached synchronously, before show returns.
            zmDialogFragment.showNow(
                    fragmentManager,
                    "MMSearchFiltersFragment"
            );
        }
    }

    @Override
    public void dismiss() {
        // Dismissal is routed to the inherited finishFragment(true).
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached when the
        // dialog is created.
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        super.onFragmentResult(result);
        // The superclass call above runs even for a null result; only the routing below depends on
        // a non-null bundle.
        if (result == null) {
            return;
        }
        // No forwarding happens when no manager is returned for type 1.
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager == null) {
            return;
        }
        // Forward the result to the tablet routes so they close this dialog.
        result.putString("route_action", "fragment_route_close_from_dialog");
        manager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", result);
        // Each key gets the same mutated bundle; a key with no listener yet keeps it pending, and
        // a later result for that key replaces it.
        manager.setFragmentResult("tablet_chats_fragment_route", result);
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);
        // Existing left, top and right padding are reset to 0 because setPadding writes every
        // side.
        view.setPadding(
                0,
                0,
                0,
                VideoBoxApplication.getNonNullInstance()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.zm_padding_small_size)
        );
        Dialog dialog = getDialog();
        // The AlertDialog check comes before the cast, so other dialog types are left as they are.
        if (dialog instanceof AlertDialog) {
            if (getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }

}
