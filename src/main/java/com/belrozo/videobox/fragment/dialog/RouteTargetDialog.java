/*
 * Shows the route target picker from its base fragment inside a dialog window. The opener stores
 * only the routing target class name and the request code, and shows the fragment under the shared
 * "ZMDialogFragment" tag. Closing goes through finishFragment(true). Results carry a close action
 * and are posted only to the tablet contacts route key.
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
import com.belrozo.videobox.view.mm.BaseRouteTargetFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class RouteTargetDialog extends BaseRouteTargetFragment {
    public static void openRouteTarget(@NonNull FragmentManager fragmentManager,
                                       @NonNull String targetClassName,
                                       int requestCode) {
        // Nothing is shown when shouldShow rejects the shared tag. The classification, group
        // channel and route title dialogs use the same tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, "ZMDialogFragment", null)) {
            ZMDialogFragment fragment = new RouteTargetDialog();
            Bundle args = new Bundle();
            args.putString("route_target_classname", targetClassName);
            args.putInt("route_request_code", requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "ZMDialogFragment");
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

        Resources res = VideoBoxApplication.getNonNullInstance().getResources();
        // Only the bottom edge gets padding, and left, top and right are reset to zero.
        view.setPadding(0, 0, 0,
                res.getDimensionPixelSize(R.dimen.zm_padding_small_size));

        Dialog dialog = getDialog();
        // Embedded use, where getShowsDialog is false, leaves the view in the fragment container
        // instead of the dialog.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }

    @Override
    public void onFragmentResult(@Nullable Bundle bundle) {
        if (bundle == null) {
            return;
        }
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm != null) {
            // The bundle is changed in place, then posted to "tablet_contacts_fragment_route" for
            // the listener registered on that key.
            bundle.putString(
                    "route_action",
                    "fragment_route_close_from_dialog"
            );
            fm.setFragmentResult(
                    "tablet_contacts_fragment_route",
                    bundle
            );
        }
    }
}
