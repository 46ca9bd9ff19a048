package com.belrozo.videobox.confapp.meeting.actionsheet;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ConfDialogFragment;

/**
 * The sheet of more actions of the meeting's toolbar.
 */
public class MoreActionSheet extends ConfDialogFragment {

    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, MoreActionSheet.class);
    }
}
