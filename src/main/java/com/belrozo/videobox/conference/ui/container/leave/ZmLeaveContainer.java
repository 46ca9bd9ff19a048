package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;

import com.belrozo.videobox.conference.ui.tip.ZmLeaveMeetingTip;
import com.belrozo.videobox.view.panel.LeaveMeetingPanel;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The meeting screen's leave button: it shows the leave tip with a panel under itself.
 */
public class ZmLeaveContainer {
    private final ZMActivity activity;
    private final View leaveButton;

    public ZmLeaveContainer(ZMActivity activity, View leaveButton) {
        this.activity = activity;
        this.leaveButton = leaveButton;
    }

    public void showLeavePanel(LeaveMeetingPanel<?> panel) {
        ZmLeaveMeetingTip.show(activity, panel, activity.getString(R.string.zm_lbl_leave_meeting), leaveButton);
    }
}
