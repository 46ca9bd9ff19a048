/*
 * Shows a simple alert: newInstance stores the message and title in the fragment's arguments, and
 * onCreateDialog reads them back to build a dialog whose only button closes it.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * A message with a title and an OK button.
 */
public class MessageDialogFragment extends ZMDialogFragment {
    /**
     * Keeping the text in arguments lets the framework restore it when the fragment is recreated.
     */
    public static MessageDialogFragment newInstance(String message, String title) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // OK is given a null listener, so pressing it just dismisses the dialog.
        return new ZMAlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(R.string.zm_btn_ok, null)
                .create();
    }
}
