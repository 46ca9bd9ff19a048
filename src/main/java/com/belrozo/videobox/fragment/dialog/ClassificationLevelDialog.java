/*
 * Shows the classification level picker from its base fragment inside a dialog window. The opener
 * stores the UI mode, the selected level, the routing target and the request code. It also fixes
 * the group fields to an empty id and an operate flag of true. Closing goes through
 * finishFragment(true), and results are tagged with a close action and posted to the tablet
 * contacts route key.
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
import com.belrozo.videobox.fragment.BaseClassificationFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ClassificationLevelDialog extends BaseClassificationFragment {

    public static void openClassificationLevel(@NonNull FragmentManager fragmentManager,
                                               @NonNull String targetClassName,
                                               int uiMode,
                                               @Nullable String selectedLevelId,
                                               int requestCode) {
        // The "ZMDialogFragment" tag is also used by the group channel, route target and route
        // title dialogs, so shouldShow sees any of them under the same tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, "ZMDialogFragment", null)) {
            ZMDialogFragment fragment = new ClassificationLevelDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("classification_level_ui_mode", uiMode);
            // Callers cannot pass a group. These two values are the same on every call.
            bundle.putString("classification_level_group_id", "");
            bundle.putBoolean("classification_level_group_is_operate", true);
            // selectedLevelId may be null, and putString stores it as null rather than omitting
            // the key.
            bundle.putString("selected_classification_level_id", selectedLevelId);
            bundle.putString("route_target_classname", targetClassName);
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "ZMDialogFragment");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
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
        // getDimensionPixelSize converts the dimension to whole pixels. That value becomes the
        // bottom padding, and the other three sides are set to zero.
        view.setPadding(0, 0, 0,
                res.getDimensionPixelSize(R.dimen.zm_padding_small_size));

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
        // Fragment manager type 1 may be missing. In that case nothing is forwarded, and the
        // bundle is left without the route action.
        FragmentManager fm = getFragmentManagerByType(1);
        if (fm != null) {
            // route_action is written into the caller's bundle before it is posted to
            // "tablet_contacts_fragment_route".
            bundle.putString("route_action",
                    "fragment_route_close_from_dialog"
            );
            fm.setFragmentResult(
                    "tablet_contacts_fragment_route",
                    bundle
            );
        }
    }
}
