package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;

/**
 * The meeting's panel of actions at the side of the screen (landscape).
 */
public class ConfSideDialog extends ConfDialogFragment {

    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, ConfSideDialog.class);
    }
}
