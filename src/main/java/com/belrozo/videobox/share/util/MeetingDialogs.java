package com.belrozo.videobox.share.util;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MessageDialogFragment;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmDialogUtils;
import us.zoom.videomeetings.R;

/**
 * Starting and moving meetings from the home screen.
 */
public class MeetingDialogs {
    private static final String WAITING_DIALOG_TAG = "join_onzoom_waiting_dialog";

    /**
     * Asks the engine to start a scheduled meeting from this activity, on the paired room when
     * onPairedRoom.
     */
    public static void startMeeting(ZMActivity activity, ScheduledMeetingItem item, boolean onPairedRoom) {
        PTApp.getInstance().startMeeting(item.getMeetingNo(), onPairedRoom);
    }

    /**
     * Asks the engine to move a meeting from another device here; a waiting dialog stays until
     * the engine answers.
     */
    public static void transferMeeting(String token, String handler, FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, WAITING_DIALOG_TAG, null)) {
            MessageDialogFragment.newInstance(
                    VideoBoxApplication.getNonNullInstance().getString(R.string.zm_msg_waiting), null)
                    .showNow(fragmentManager, WAITING_DIALOG_TAG);
        }
        PTApp.getInstance().transferMeeting(token, handler);
    }

    public static void dismissWaitingDialog(FragmentManager fragmentManager) {
        ZmDialogUtils.dismissWaitingDialog(fragmentManager, WAITING_DIALOG_TAG);
    }
}
