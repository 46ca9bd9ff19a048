/*
 * Shows the GroupBaseFragment screen as a dialog. The static showAddContactGroup builds the
 * instance with its route arguments and shows it. onCreateDialog supplies the window from
 * DialogSizeUtil, and onViewCreated then puts the fragment's view into that window. Dismissing
 * finishes the fragment instead of only closing the window.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.GroupBaseFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class AddContactGroupDialog extends GroupBaseFragment {

    public static void showAddContactGroup(FragmentManager fragmentManager, String targetClassName, int requestCode) {
        // Nothing is shown unless shouldShow passes for AddContactGroupFragment. showNow uses the
        // same tag, so the two strings must stay equal. The target class and request code travel
        // under the route_ keys.
        if (ZMDialogFragment.shouldShow(fragmentManager, "AddContactGroupFragment", null)) {
            ZMDialogFragment fragment = new AddContactGroupDialog();
            Bundle bundle = new Bundle();
            bundle.putString("route_target_classname", targetClassName);
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "AddContactGroupFragment");
        }
    }

    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The AlertDialog check in onViewCreated depends on what DialogSizeUtil returns here.
        return DialogSizeUtil.createDialog(requireContext(), 0.7F);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Pads only the bottom by zm_padding_small_size. The view becomes the dialog content only
        // when the dialog is an AlertDialog and the fragment is showing as a dialog.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }
}
