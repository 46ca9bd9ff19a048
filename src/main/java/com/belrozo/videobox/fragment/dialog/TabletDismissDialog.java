/*
 * Shows the AddContactBaseFragment screen as a dialog that carries only a route request code.
 * showTabletDialog builds the arguments and shows it. onCreateDialog and onViewCreated supply the
 * window and place the view in it, and dismiss finishes the fragment. On a tablet, a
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
import com.belrozo.videobox.fragment.AddContactBaseFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

public class TabletDismissDialog extends AddContactBaseFragment {

    public static void showTabletDialog(FragmentManager fragmentManager, int requestCode) {
        // The tag ZMDialogFragment is shared with ContactRouteDialog, so shouldShow is asked about
        // the same tag for both.
        if (ZMDialogFragment.shouldShow(fragmentManager, "ZMDialogFragment", null)) {
            ZMDialogFragment fragment = new TabletDismissDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "ZMDialogFragment");
        }
    }

    @Override
    public void dismiss() {
        // finishFragment(true) replaces the plain window dismissal.
        finishFragment(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        return DialogSizeUtil.createDialog(requireContext(), 0.7F);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfStatusEvent confStatusEvent) {
        // Closes only when the device is a tablet and the status is in conference; there is no
        // isAdded check.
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
