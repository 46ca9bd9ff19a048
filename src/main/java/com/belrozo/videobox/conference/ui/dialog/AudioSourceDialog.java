package com.belrozo.videobox.conference.ui.dialog;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.view.ConfDialogFragment;

/**
 * The foldable screen's form of a conference dialog of a type.
 */
public class AudioSourceDialog extends ConfDialogFragment {

    public static void show(FragmentManager fragmentManager, int dialogType) {
        show(fragmentManager, new AudioSourceDialog(), dialogType);
    }
}
