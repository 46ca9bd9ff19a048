/*
 * Shows the pinned-message history for one chat session as a dialog. showPinHistory turns the
 * session id into group or buddy arguments and shows it. onCreateDialog and onViewCreated supply
 * the window and place the view in it, and dismiss finishes the fragment. On a tablet, a
 * ConfStatusEvent for an active conference closes it.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.event.ConfStatusEvent;
import com.belrozo.videobox.fragment.PinHistoryBaseFragment;
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.IMAddrBookItem;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

public class PinHistoryDialog extends PinHistoryBaseFragment {

    public static void showPinHistory(FragmentManager fragmentManager, String sessionId, boolean isGroup, IMAddrBookItem contact, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "PinHistoryFragment", null)) {
            ZMDialogFragment fragment = new PinHistoryDialog();
            Bundle bundle = new Bundle();
            // The session id is always stored under session, and also under groupId or buddyId
            // depending on isGroup. For example, isGroup true with id g1 yields session=g1,
            // groupId=g1, isGroup=true.
            bundle.putString("session", sessionId);
            if (isGroup) {
                bundle.putString("groupId", sessionId);
                bundle.putBoolean("isGroup", true);
            } else {
                // contact is written only for one-to-one chats, and only when non-null. For groups
                // it is ignored.
                if (contact != null) {
                    bundle.putSerializable("contact", contact);
                }
                bundle.putString("buddyId", sessionId);
                bundle.putBoolean("isGroup", false);
            }
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "PinHistoryFragment");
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfStatusEvent confStatusEvent) {
        // Closes only when ZmDeviceUtils.isTabletNew reports a tablet and the event says in
        // conference. Unlike IMSearchTabDialog, there is no isAdded check.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance()) && confStatusEvent.isInConf()) {
            dismiss();
        }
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
