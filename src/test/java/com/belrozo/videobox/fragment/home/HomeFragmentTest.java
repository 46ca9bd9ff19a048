/*
 * Robolectric tests of the tablet home screen that seed PTApp and ZMPTIMeetingMgr with transfer
 * and scheduled meetings and start the activity through Host. They then fire the engine's listener
 * callbacks by hand. They check the meeting list's row count, what the click handlers record in
 * PTApp and which dialogs the home opens. resetEngine clears that engine state after each test,
 * because the singletons outlive each activity.
 */
package com.belrozo.videobox.fragment.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.TabletHomeActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.Host;
import com.belrozo.videobox.fragment.MessageDialogFragment;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class, qualifiers = Host.TABLET)
public class HomeFragmentTest {

    /**
     * Nulls the meeting list and empties each collection the tests add to, so row counts and
     * records from one test cannot carry into the next.
     */
    @After
    public void resetEngine() {
        ZMPTIMeetingMgr.getInstance().meetingList = null;
        PTApp.getInstance().getTransferMeeting().getTransferMeetingInfoList().clear();
        PTApp.getInstance().startedMeetings.clear();
        PTApp.getInstance().transferRequests.clear();
    }

    // The home lists the engine's meetings once loaded, starts one on click, and moves one here.
    @Test
    public void homeListsAndStartsMeetings() {
        MeetingInfoProtos.TransferMeetingInfo transfer = new MeetingInfoProtos.TransferMeetingInfo();
        transfer.topic = "On my phone";
        transfer.token = "tk";
        // Seeded before the activity starts, so the first list load already shows this transfer
        // row.
        PTApp.getInstance().getTransferMeeting().getTransferMeetingInfoList().add(transfer);
        TabletHomeActivity activity = Host.start();
        RecyclerView list = activity.findViewById(R.id.transferAndUpComingListView);
        assertEquals(1, list.getAdapter().getItemCount());

        MeetingInfoProtos.MeetingInfoProto meeting = new MeetingInfoProtos.MeetingInfoProto();
        meeting.meetingNumber = 42;
        meeting.topic = "Class";
        // A start time one minute ahead.
        meeting.startTime = System.currentTimeMillis() + 60_000;
        meeting.duration = 40;
        List<MeetingInfoProtos.MeetingInfoProto> meetings = new ArrayList<>();
        meetings.add(meeting);
        ZMPTIMeetingMgr.getInstance().meetingList = meetings;
        // Iterating a copy keeps the loop working even if a listener's callback changes the
        // listener set.
        for (ZMPTIMeetingMgr.IMeetingStatusListener listener : new ArrayList<>(ZMPTIMeetingMgr.getInstance().statusListeners)) {
            listener.onMeetingListLoadDone(new ZMPTIMeetingMgr.SourceMeetingList(false));
        }
        Host.idle();
        // Two rows: the transfer at position 0 and meeting 42 at position 1.
        assertEquals(2, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking the scheduled row records its meeting number, as a long, in startedMeetings.
        assertEquals(List.of(42L), PTApp.getInstance().startedMeetings);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The transfer click records a request whose first element is the token and opens a
        // waiting dialog in the home fragment's child manager.
        assertEquals("tk", PTApp.getInstance().transferRequests.get(0)[0]);
        FragmentManager homeChildren = Host.find(activity, HomeFragment.class.getName()).getChildFragmentManager();
        assertNotNull(homeChildren.findFragmentByTag("join_onzoom_waiting_dialog"));
        for (PTUI.IPTMeetingListener listener : new ArrayList<>(PTUI.getInstance().meetingListeners)) {
            // Event 37 with result 0, sent to every meeting listener, closes the waiting dialog
            // and shows a message dialog in its place.
            listener.onPTMeetingEvent(37, 0);
        }
        Host.idle();
        assertNull(homeChildren.findFragmentByTag("join_onzoom_waiting_dialog"));
        assertNotNull(homeChildren.findFragmentByTag(MessageDialogFragment.class.getName()));

        // The conference process coming up refreshes the transfer list.
        PTApp.getInstance().getTransferMeeting().getTransferMeetingInfoList().add(new MeetingInfoProtos.TransferMeetingInfo());
        // Starting the conference service makes the home reload its rows: two transfers plus one
        // meeting gives 3.
        VideoBoxApplication.getNonNullInstance().startConfService();
        Host.idle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    // The room-system call dialog opens in the host with the number and action.
    @Test
    public void callRoomDialogOpensWithItsNumber() {
        TabletHomeActivity activity = Host.start();
        CallRooDialogFragment.showDialog(activity.getSupportFragmentManager(), "123", "call");
        CallRooDialogFragment dialog = (CallRooDialogFragment) Host.find(activity, "ZmCallRooDialogFragment");
        // The number is stored under the argument key hangoutNumber.
        assertEquals("123", dialog.requireArguments().getString("hangoutNumber"));
        // Confirming the prefilled number closes the dialog.
        Host.confirm(activity, "ZmCallRooDialogFragment");
        assertNull(Host.find(activity, "ZmCallRooDialogFragment"));
    }

    // The home's toolbar opens the room-system call, where the number is typed and called.
    @Test
    public void toolbarCallsARoomSystem() {
        TabletHomeActivity activity = Host.start();
        ((ViewGroup) activity.findViewById(R.id.meetingTools)).getChildAt(1).performClick();
        // The toolbar's second child opens the call dialog; that dialog's second child is the
        // number field.
        ViewGroup dialog = (ViewGroup) Host.find(activity, "ZmCallRooDialogFragment").requireView();
        ((EditText) dialog.getChildAt(1)).setText("room26@school.in");
        Host.confirm(activity, "ZmCallRooDialogFragment");
        // roomCalls records each number the dialog called.
        assertTrue(PTApp.getInstance().roomCalls.contains("room26@school.in"));
    }
}
