package com.belrozo.videobox.conference.ui.dialog;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ConfDialogFragment;

/**
 * The actions on one participant of the meeting.
 */
public class ConfUserDialog extends ConfDialogFragment {

    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, ConfUserDialog.class);
    }
}
