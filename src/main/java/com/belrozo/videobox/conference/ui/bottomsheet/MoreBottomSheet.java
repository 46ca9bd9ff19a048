package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ConfDialogFragment;

/**
 * The foldable screen's sheet of the meeting's further actions.
 */
public class MoreBottomSheet extends ConfDialogFragment {

    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, MoreBottomSheet.class);
    }
}
