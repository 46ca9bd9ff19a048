/*
 * Shows the group information screen from MMBaseDialogFragment as a dialog for one group JID.
 * showGroupInformation builds the arguments and shows it. onCreateDialog and onViewCreated supply
 * the window and place the view in it with bottom padding, and dismiss finishes the fragment.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.mm.MMBaseDialogFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SetGroupInfoDialog extends MMBaseDialogFragment {

    public static void showGroupInformation(FragmentManager fragmentManager, String groupJid, int requestCode) {
        // groupJid is stored as given with no empty check, unlike groupId in GroupDialogFragment.
        // Nothing is shown when shouldShow fails for the tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMSetGroupInformationFragment", null)) {
            ZMDialogFragment fragment = new SetGroupInfoDialog();
            Bundle bundle = new Bundle();
            bundle.putString("groupJid", groupJid);
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "MMSetGroupInformationFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return DialogSizeUtil.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The view becomes the dialog content only for an AlertDialog while showing as a dialog.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }
}
