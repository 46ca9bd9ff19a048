/*
 * Shows the group screen from GroupBaseDialogFragment as a dialog for one group id.
 * showGroupDialog builds the arguments and shows the fragment. onCreateDialog and onViewCreated
 * supply the window and place the view in it with bottom padding, and dismiss finishes the
 * fragment.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.mm.GroupBaseDialogFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class GroupDialogFragment extends GroupBaseDialogFragment {

    public static void showGroupDialog(FragmentManager fragmentManager, String groupId) {
        // An empty or null groupId shows nothing. Only group_id is passed, with no route request
        // code or target class. The tag comes from GroupBaseDialogFragment.FRAGMENT_TAG.
        if (!ZmStringUtils.isEmptyOrNull(groupId)) {
            if (ZMDialogFragment.shouldShow(fragmentManager, GroupBaseDialogFragment.FRAGMENT_TAG, null)) {
                ZMDialogFragment fragment = new GroupDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("group_id", groupId);
                fragment.setArguments(bundle);
                fragment.showNow(fragmentManager, GroupBaseDialogFragment.FRAGMENT_TAG);
            }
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
