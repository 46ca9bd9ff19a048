/*
 * Shows a group channel from its base fragment inside a dialog window. The opener needs a group id
 * and a public-channel flag only. There is no request code, routing target or result forwarding.
 * Closing goes through finishFragment(true).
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
import com.belrozo.videobox.util.DialogSizeUtil;
import com.belrozo.videobox.view.mm.BaseGroupChannelFragment;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class GroupChannelDialog extends BaseGroupChannelFragment {
	public static void openGroupChannel(@NonNull FragmentManager fragmentManager, @Nullable String groupId, boolean isPublic) {
		// A null or empty group id means no dialog is shown.
		if (ZmStringUtils.isEmptyOrNull(groupId)) {
			return;
		}
		// The check uses the shared "ZMDialogFragment" tag, the same tag as the classification,
		// route target and route title dialogs.
		if (ZMDialogFragment.shouldShow(fragmentManager, "ZMDialogFragment", null)) {
			ZMDialogFragment fragment = new GroupChannelDialog();
			Bundle args = new Bundle();
			args.putString("group_id", groupId);
			args.putBoolean("public_channel", isPublic);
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
		Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
		// Sets bottom padding only, and the other sides become zero.
		view.setPadding(0, 0, 0, resources.getDimensionPixelSize(
				R.dimen.zm_padding_small_size));
		Dialog dialog = getDialog();
		// The view is attached to the window only when the fragment is shown as a dialog and the
		// window is an AlertDialog.
		if (dialog instanceof AlertDialog && getShowsDialog()) {
			((AlertDialog) dialog).setView(view);
		}
	}
}
