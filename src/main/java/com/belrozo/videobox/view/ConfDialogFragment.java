package com.belrozo.videobox.view;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import us.zoom.androidlib.app.ZMDialogFragment;

/**
 * A conference dialog of a type ("dialogType"), shown once under its class name. Base of the meeting's dialogs
 * and sheets, which are found and dismissed by their class name.
 */
public class ConfDialogFragment extends ZMDialogFragment {

    public static void show(@Nullable FragmentManager fragmentManager, int dialogType) {
        show(fragmentManager, new ConfDialogFragment(), dialogType);
    }

    protected static void show(@Nullable FragmentManager fragmentManager, ConfDialogFragment dialog, int dialogType) {
        String tag = dialog.getClass().getName();
        if (fragmentManager == null || !shouldShow(fragmentManager, tag, null)) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("dialogType", dialogType);
        dialog.setArguments(args);
        dialog.showNow(fragmentManager, tag);
    }

    /** False when no dialog of the class is shown. */
    protected static boolean dismiss(@Nullable FragmentManager fragmentManager, Class<? extends DialogFragment> type) {
        Fragment fragment = fragmentManager == null ? null : fragmentManager.findFragmentByTag(type.getName());
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismiss();
            return true;
        }
        return false;
    }
}
