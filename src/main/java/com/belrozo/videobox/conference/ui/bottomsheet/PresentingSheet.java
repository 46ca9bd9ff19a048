package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ConfDialogFragment;

/**
 * The foldable screen's sheet of a presenter's actions.
 */
public class PresentingSheet extends ConfDialogFragment {

    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, PresentingSheet.class);
    }
}
