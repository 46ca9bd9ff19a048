/*
 * Shows a session by id, using the base session fragment inside a dialog window. On tablets,
 * onViewCreated shows and recolors the title bar, shows a close button and hides the back button.
 * Both buttons route clicks to onClick. Closing goes through finishFragment(true). A finished
 * conference status event also closes the dialog, but only on tablets.
 */
package com.belrozo.videobox.fragment.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.event.ConfStatusEvent;
import com.belrozo.videobox.fragment.BaseSessionFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class SessionDialog extends BaseSessionFragment implements View.OnClickListener {
    public static void openSessionDialog(@NonNull FragmentManager fragmentManager, String sessionId) {
        // A null or empty session id shows nothing. TAG comes from the base class and is used for
        // both the shouldShow check and showNow.
        if (!ZmStringUtils.isEmptyOrNull(sessionId)) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                ZMDialogFragment fragment = new SessionDialog();
                Bundle bundle = new Bundle();
                bundle.putString("session", sessionId);
                fragment.setArguments(bundle);
                fragment.showNow(fragmentManager, TAG);
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close and back both dismiss. Back is hidden on tablets but still wired.
        if (id == R.id.btnClose || id == R.id.btnBack) {
            dismiss();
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
        // The title bar is customized only on tablets. On other devices the layout's own title bar
        // settings stay as they are.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            view.findViewById(R.id.panelTitleBar).setVisibility(View.VISIBLE);
            view.findViewById(R.id.panelTitleBar).setBackgroundColor(
                    getResources().getColor(R.color.zm_white));
            ((TextView) view.findViewById(R.id.txtTitle)).setTextColor(
                    getResources().getColor(R.color.zm_v2_txt_primary));
            view.findViewById(R.id.btnClose).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnClose).setOnClickListener(this);
            view.findViewById(R.id.btnBack).setVisibility(View.GONE);
            // The back button gets a listener even though it is hidden, so it works if something
            // shows it again.
            view.findViewById(R.id.btnBack).setOnClickListener(this);
        }
        Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
        // Bottom padding is applied on every device, and the other sides become zero.
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(
                R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfStatusEvent event) {
        // On non-tablet devices a finished conference leaves the dialog open.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            if (event.isFinished()) {
                dismiss();
            }
        }
    }
}
