package com.belrozo.videobox.conference.ui.dialog;

import com.belrozo.videobox.view.ConfDialogFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Asks an attendee to change role in the webinar; it goes when the role change is decided.
 */
public class ChangeWebinarRoleDialog extends ConfDialogFragment {

    public static void dismissIfShown() {
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null) {
            dismiss(activity.getSupportFragmentManager(), ChangeWebinarRoleDialog.class);
        }
    }
}
