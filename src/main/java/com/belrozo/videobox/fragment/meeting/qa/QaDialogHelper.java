package com.belrozo.videobox.fragment.meeting.qa;

import com.belrozo.videobox.view.ConfDialogFragment;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The webinar's questions and answers, where a user may ask and answer.
 */
public class QaDialogHelper extends ConfDialogFragment {

    public static void show(ZMActivity activity) {
        show(activity.getSupportFragmentManager(), new QaDialogHelper(), 0);
    }
}
