/*
 * Shows a titled route screen from the base route fragment inside a dialog window. The opener
 * copies optional data both as a nested bundle and as flattened top-level entries, then adds the
 * title, buddy JID and routing fields. Closing goes through finishFragment(true). Results,
 * forwarded only while the fragment is added, go to both the contacts and the chats route keys.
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
import com.belrozo.videobox.fragment.BaseRouteFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class RouteTitleDialog extends BaseRouteFragment {
	public static void openRouteDialog(@NonNull FragmentManager fragmentManager, @Nullable String title, @Nullable Bundle data, @Nullable String buddyJid, @NonNull String targetClassname, int requestCode) {
		// The check uses the shared "ZMDialogFragment" tag.
		if (ZMDialogFragment.shouldShow(fragmentManager, "ZMDialogFragment", null)) {
			ZMDialogFragment fragment = new RouteTitleDialog();
			Bundle bundle = new Bundle();
			if (data != null) {
				// The data is kept whole under "EXTRA_DATA" and also spread into the top level.
				// The writes below run afterwards and win on clashes. For example, data holding
				// "route_request_code" 5 with requestCode 7 leaves 7 at the top level and 5 inside
				// "EXTRA_DATA".
				bundle.putBundle("EXTRA_DATA", data);
				bundle.putAll(data);
			}
			// title and buddyJid may be null and are stored as null.
			bundle.putString("EXTRA_TITLE", title);
			bundle.putString("EXTRA_BUDDY_JID", buddyJid);
			bundle.putString("route_target_classname", targetClassname);
			bundle.putInt("route_request_code", requestCode);
			fragment.setArguments(bundle);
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
	public void onFragmentResult(@Nullable Bundle bundle) {
		if (bundle == null) {
			return;
		}
		// Results that arrive after the fragment has left its activity are dropped before any
		// fragment manager is looked up.
		if (isAdded()) {
			FragmentManager fm = getFragmentManagerByType(1);
			if (fm != null) {
				bundle.putString(
					"route_action",
					"fragment_route_close_from_dialog"
				);
				// The same bundle, with route_action set, is posted first to the contacts key and
				// then to the chats key.
				fm.setFragmentResult(
					"tablet_contacts_fragment_route",
					bundle);
				fm.setFragmentResult(
					"tablet_chats_fragment_route",
					bundle);
			}
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
		view.setPadding(0, 0, 0, resources.getDimensionPixelSize(
				R.dimen.zm_padding_small_size));
		Dialog dialog = getDialog();
		if (dialog instanceof AlertDialog && getShowsDialog()) {
			((AlertDialog) dialog).setView(view);
		}
	}
}
