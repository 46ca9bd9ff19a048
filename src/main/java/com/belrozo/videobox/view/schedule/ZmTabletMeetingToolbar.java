/*
 * Holds two buttons: a transfer button that stays hidden until refresh finds a transfer meeting,
 * and a call-room button. Both clicks act through the fragment passed to setHomeFragment. They do
 * nothing while that fragment is null or not added, because its fragment managers are only
 * reachable while it is attached.
 */
package com.belrozo.videobox.view.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belrozo.videobox.fragment.home.CallRooDialogFragment;
import com.belrozo.videobox.fragment.home.HomeFragment;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.share.util.MeetingDialogs;

import us.zoom.videomeetings.R;

/**
 * Toolbar of the tablet home. It offers to move the first meeting of my other devices here, the
 * only way to do so in portrait, where the home list is hidden, and to call a room system.
 */
public class ZmTabletMeetingToolbar extends LinearLayout {
    private final Button transferButton;
    private HomeFragment homeFragment;

    public ZmTabletMeetingToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        transferButton = new Button(context);
        transferButton.setVisibility(GONE);
        addView(transferButton);
        Button callRoomButton = new Button(context);
        callRoomButton.setText(R.string.zm_title_call_room);
        // The room dialog goes on the manager the home fragment was added to, while the transfer
        // dialog uses the child manager.
        callRoomButton.setOnClickListener(v -> {
            if (homeFragment != null && homeFragment.isAdded()) {
                CallRooDialogFragment.showDialog(homeFragment.getParentFragmentManager(), "", null);
            }
        });
        addView(callRoomButton);
    }

    public void setHomeFragment(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    public void refresh() {
        // Nothing here listens for changes, so refresh must be called again to pick up a new
        // transfer list.
        MeetingInfoProtos.arrTransferMeeting transferMeetings = PTApp.getInstance().getTransferMeeting();
        if (transferMeetings == null || transferMeetings.getTransferMeetingInfoList().isEmpty()) {
            transferButton.setVisibility(GONE);
            return;
        }
        // Only the first entry is offered. With two meetings, topics A then B, the button names A.
        MeetingInfoProtos.TransferMeetingInfo meeting = transferMeetings.getTransferMeetingInfoList().get(0);
        transferButton.setText(getContext().getString(R.string.zm_btn_transfer_here, meeting.topic));
        transferButton.setVisibility(VISIBLE);
        // The listener is replaced on each refresh, so it carries the token and handler of the
        // meeting named in the text.
        transferButton.setOnClickListener(v -> {
            if (homeFragment != null && homeFragment.isAdded()) {
                MeetingDialogs.transferMeeting(meeting.token, meeting.handler, homeFragment.getChildFragmentManager());
            }
        });
    }
}
