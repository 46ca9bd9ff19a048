/*
 * Shows a search filter dialog configured by a when type and a start and an end time, and passes
 * its results on to tablet routes. show stores those three values, the route request code and the
 * target class name as arguments. It then shows a new instance under "MMSearchFilterWhenFragment"
 * when ZMDialogFragment.shouldShow allows it. onFragmentResult lets the superclass see each result
 * first; if a type-1 manager exists, it adds a close action and posts the bundle under the search
 * and chats route keys.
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
import com.belrozo.videobox.fragment.SearchRouteDialogBase;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SearchFilterWhenDialog extends SearchRouteDialogBase {

    public static void show(
            @NonNull FragmentManager fragmentManager,
            int whenType,
            long whenStartTime,
            long whenEndTime,
            int requestCode,
            @Nullable String targetClassName) {
        // The same tag is used for this check and for showNow below; a false return leaves the
        // method without creating a fragment.
        if (ZMDialogFragment.shouldShow(
                fragmentManager,
                "MMSearchFilterWhenFragment",
                null)) {
            ZMDialogFragment zmDialogFragment = new SearchFilterWhenDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("whenType", whenType);
            // Both times are stored as longs, so readers must use getLong; getInt on these keys
            // would return its default instead.
            bundle.putLong("whenStartTime", whenStartTime);
            bundle.putLong("whenEndTime", whenEndTime);
            bundle.putInt("route_request_code", requestCode);
            bundle.putString("route_target_classname", targetClassName);
            zmDialogFragment.setArguments(bundle);
            // showNow runs the transaction at once rather than queueing it, so the dialog is
            // attached before show returns.
            zmDialogFragment.showNow(
                    fragmentManager,
                    "MMSearchFilterWhenFragment"
            );
        }
    }

    @Override
    public void dismiss() {
        // Closing is handled by the inherited finishFragment, called with true.
        finishFragment(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // requireContext fails with IllegalStateException if the fragment is detached; the 0.7f
        // factor goes to DialogSizeUtil unchanged.
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onFragmentResult(@Nullable Bundle result) {
        super.onFragmentResult(result);
        // A null result has still reached the superclass above; only the forwarding is skipped.
        if (result == null) {
            return;
        }
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager == null) {
            return;
        }
        // Forward the result to the tablet routes so they close this dialog.
        result.putString("route_action", "fragment_route_close_from_dialog");
        // The bundle is changed in place by the put above, so the sender's bundle also carries
        // "route_action" afterwards.
        manager.setFragmentResult("TABLET_IM_SEARCH_FRAGMENT_ROUTE", result);
        manager.setFragmentResult("tablet_chats_fragment_route", result);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The left, top and right padding are overwritten with 0, and the bottom is set to the
        // small padding dimension in pixels.
        view.setPadding(
                0,
                0,
                0,
                VideoBoxApplication.getNonNullInstance()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.zm_padding_small_size)
        );
        Dialog dialog = getDialog();
        // The view is placed into the dialog only for an AlertDialog that is being shown as a
        // dialog.
        if (dialog instanceof AlertDialog) {
            if (getShowsDialog()) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }

}
