/*
 * Shows the IMSearchTabFragment search screen as a dialog for a session and search type.
 * showIMSearchTab builds the arguments and shows it. onCreateDialog and onViewCreated provide the
 * window and place the view in it, and dismiss finishes the fragment. A ConfStatusEvent reporting
 * a conference closes it while it is added.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.event.ConfStatusEvent;
import com.belrozo.videobox.fragment.IMSearchTabFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class IMSearchTabDialog extends IMSearchTabFragment {

    public static void showIMSearchTab(FragmentManager fragmentManager, String sessionId, int searchType, IMSearchTabFragment.TABTYPE tabType, int requestCode) {
        if (ZMDialogFragment.shouldShow(fragmentManager, "IMSearchTabFragment", null)) {
            ZMDialogFragment fragment = new IMSearchTabDialog();
            Bundle bundle = new Bundle();
            bundle.putString("session_id", sessionId);
            bundle.putInt("search_type", searchType);
            // When tabType is null, the tab_type key is left absent rather than holding null.
            if (tabType != null) {
                bundle.putSerializable("tab_type", tabType);
            }
            // Only a request code is passed for routing; this dialog sets no
            // route_target_classname.
            bundle.putInt("route_request_code", requestCode);
            fragment.setArguments(bundle);
            fragment.showNow(fragmentManager, "IMSearchTabFragment");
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
        // Ignores events once the fragment is not added, and only closes for an in-conference
        // status.
        if (isAdded() && confStatusEvent.isInConf()) {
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
