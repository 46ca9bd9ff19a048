/*
 * Shows its base emoji-reaction fragment as a floating dialog. launchDialog stores only a request
 * code in the arguments and shows the dialog at once. onCreateDialog and onViewCreated then build
 * the dialog, pad the content at the bottom and install it as the dialog's view.
 */
package com.belrozo.videobox.fragment.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.BaseEmojiReactionDialogFragment;
import com.belrozo.videobox.util.DialogSizeUtil;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class EmojiReactionSkinToneDialog extends BaseEmojiReactionDialogFragment {
    public static final String SKIN_TONE_TAG = "EmojiReactionSkinToneDialogFragment";

    public static void launchDialog(FragmentManager fragmentManager, int requestCode) {
        // When shouldShow returns false for this tag, no instance is made.
        if (ZMDialogFragment.shouldShow(fragmentManager, SKIN_TONE_TAG, null)) {
            EmojiReactionSkinToneDialog dialog = new EmojiReactionSkinToneDialog();
            Bundle args = new Bundle();
            // Whatever reads the arguments must use this exact key string.
            args.putInt("route_request_code", requestCode);
            dialog.setArguments(args);
            // showNow commits synchronously, so the fragment is attached before launchDialog
            // returns.
            dialog.showNow(fragmentManager, SKIN_TONE_TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return DialogSizeUtil.createDialog(requireContext(), 0.7f);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the bottom keeps padding, taken in pixels from the small padding dimension; the
        // other three sides are set to zero.
        view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size));
        Dialog dialog = getDialog();
        // A null dialog fails the instanceof test, which leaves the view untouched.
        if (dialog instanceof AlertDialog) {
            boolean showsDialog = getShowsDialog();
            if (showsDialog) {
                ((AlertDialog) dialog).setView(view);
            }
        }
    }
}
