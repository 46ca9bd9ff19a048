/*
 * Shows the add-buddy search screen from the base search fragment inside a dialog window. The
 * static opener packs the request code into the arguments and shows the fragment. onCreateDialog
 * then supplies the window, and onViewCreated pads the content and places it in that window.
 * Unlike most dialogs in this package, it keeps the inherited dismiss and result handling.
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
import com.belrozo.videobox.fragment.BaseAddBuddySearchFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class AddBuddySearchDialog extends BaseAddBuddySearchFragment {
    public static void openAddBuddySearch(@NonNull FragmentManager fragmentManager, int requestCode) {
        // Nothing is shown when shouldShow rejects the "MMAddBuddySearchFragment" tag. The same
        // tag is passed to showNow, which commits the add right away rather than queuing it.
        if (ZMDialogFragment.shouldShow(fragmentManager, "MMAddBuddySearchFragment", null)) {
            ZMDialogFragment fragment = new AddBuddySearchDialog();
            Bundle args = new Bundle();
            args.putInt("route_request_code", requestCode);
            fragment.setArguments(args);
            fragment.showNow(fragmentManager, "MMAddBuddySearchFragment");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return
                DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Resources resources = VideoBoxApplication.getNonNullInstance().getResources();
        // Only bottom padding is set, and any left, top or right padding from the layout is
        // replaced with zero.
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(
                R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // The view is handed to the dialog only when the fragment is shown as a dialog and the
        // window is an AlertDialog. Otherwise the view stays in the fragment's own container.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            ((AlertDialog) dialog).setView(view);
        }
    }
}
