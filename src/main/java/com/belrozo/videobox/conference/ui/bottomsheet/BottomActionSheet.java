package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ConfDialogFragment;

/**
 * The foldable screen's sheet of more actions.
 */
public class BottomActionSheet extends ConfDialogFragment {

    public static boolean dismiss(FragmentManager fragmentManager) {
        return dismiss(fragmentManager, BottomActionSheet.class);
    }
}
