/*
 * Shows the ContactBaseFragment screen as a dialog for one contact, given by jid and an
 * IMAddrBookItem. showContactDialog builds the arguments and shows it. onCreateDialog and
 * onViewCreated supply the window and place the view in it, and dismiss finishes the fragment.
 * Fragment results are marked as a close-from-dialog route and sent to the chats route key.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.ContactBaseFragment;
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.IMAddrBookItem;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ContactRouteDialog extends ContactBaseFragment {

    public static void showContactDialog(FragmentManager fragmentManager, String targetClassName, String jid, IMAddrBookItem contact, int requestCode) {
        // The generic tag ZMDialogFragment is also used by TabletDismissDialog, so shouldShow is
        // asked about the same tag for both.
        if (ZMDialogFragment.shouldShow(fragmentManager, "ZMDialogFragment", null)) {
            ZMDialogFragment fragment = new ContactRouteDialog();
            Bundle bundle = new Bundle();
            bundle.putString("jid", jid);
            bundle.putSerializable("contact", contact);
            bundle.putString("route_target_classname", targetClassName);
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "ZMDialogFragment");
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
    public void onFragmentResult(Bundle bundle) {
        // Null results are dropped. Otherwise route_action is set on the caller's bundle in place,
        // and the bundle is sent under tablet_chats_fragment_route to the type 1 manager. It is
        // discarded when that manager is null.
        if (bundle == null) {
            return;
        }
        FragmentManager fragmentManagerByType = getFragmentManagerByType(1);
        if (fragmentManagerByType != null) {
            bundle.putString("route_action", "fragment_route_close_from_dialog");
            fragmentManagerByType.setFragmentResult("tablet_chats_fragment_route", bundle);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The bottom padding always applies; the view becomes the content only of an AlertDialog
        // shown as a dialog.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if ((dialog instanceof AlertDialog) && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }
}
