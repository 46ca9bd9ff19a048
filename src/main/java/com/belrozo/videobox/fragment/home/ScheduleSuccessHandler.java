package com.belrozo.videobox.fragment.home;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MessageDialogFragment;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.videomeetings.R;

/**
 * Tells that a meeting was scheduled, naming its topic.
 */
public class ScheduleSuccessHandler {
    private static final String TAG = "ScheduleSuccessHandler";

    /**
     * fromHome is true when the home screen reports it; the message is the same either way.
     */
    public static void show(FragmentManager fragmentManager, ScheduledMeetingItem item, boolean fromHome) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            MessageDialogFragment.newInstance(item.getTopic(),
                    VideoBoxApplication.getNonNullInstance().getString(R.string.zm_lbl_meeting_scheduled))
                    .showNow(fragmentManager, TAG);
        }
    }
}
