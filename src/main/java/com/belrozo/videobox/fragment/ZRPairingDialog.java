/*
 * Asks whether a scheduled meeting should start in the paired room or on this device. show puts
 * the meeting item into the arguments and shows the dialog at once. onCreateDialog reads the item
 * back and uses its topic as the title, and each button calls MeetingDialogs.startMeeting, passing
 * true for the room and false for here.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.share.util.MeetingDialogs;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * Asks whether a scheduled meeting starts in the paired room; the answer starts it there or here.
 */
public class ZRPairingDialog extends ZMDialogFragment {
    public static void show(FragmentManager fragmentManager, ScheduledMeetingItem meetingItem) {
        // A new dialog is made and shown only when shouldShow allows it for this class-name tag.
        if (ZMDialogFragment.shouldShow(fragmentManager, ZRPairingDialog.class.getName(), null)) {
            ZRPairingDialog dialog = new ZRPairingDialog();
            Bundle args = new Bundle();
            args.putSerializable("meetingItem", meetingItem);
            dialog.setArguments(args);
            // showNow commits the fragment transaction synchronously instead of queuing it.
            dialog.showNow(fragmentManager, ZRPairingDialog.class.getName());
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // This relies on the dialog being created through show; a missing item would make getTopic
        // fail.
        ScheduledMeetingItem meetingItem = (ScheduledMeetingItem) requireArguments().getSerializable("meetingItem");
        // Both buttons cast the activity to ZMActivity before starting the meeting, so the host
        // activity must be one.
        return new ZMAlertDialog.Builder(requireContext())
                .setTitle(meetingItem.getTopic())
                .setMessage(R.string.zm_lbl_start_on_room)
                .setPositiveButton(R.string.zm_btn_ok, (d, which) ->
                        MeetingDialogs.startMeeting((ZMActivity) requireActivity(), meetingItem, true))
                .setNegativeButton(R.string.zm_btn_start_here, (d, which) ->
                        MeetingDialogs.startMeeting((ZMActivity) requireActivity(), meetingItem, false))
                .create();
    }
}
