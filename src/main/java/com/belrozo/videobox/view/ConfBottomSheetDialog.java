package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;

/**
 * The meeting's sheet of actions at the bottom of the screen.
 */
public class ConfBottomSheetDialog extends ConfDialogFragment {

    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, ConfBottomSheetDialog.class);
    }
}
