package com.belrozo.videobox.fragment.meeting.qa;

import com.belrozo.videobox.view.ConfDialogFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The webinar's questions and answers as a view-only attendee sees them.
 */
public class QaViewOnlyDialog extends ConfDialogFragment {

    public static void show(ZMActivity activity) {
        show(activity.getSupportFragmentManager(), new QaViewOnlyDialog(), 0);
    }
}
