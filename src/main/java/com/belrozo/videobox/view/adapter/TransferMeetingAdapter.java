/*
 * Holds its own list of TransferMeetingInfo entries copied from an arrTransferMeeting and shows
 * each one as a Button labelled with its topic. A click passes that meeting's token and handler to
 * the listener. setTransferMeetings clears and refills the list on every call, and getItemId
 * exposes each meeting's number.
 */
package com.belrozo.videobox.view.adapter;

import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.videomeetings.R;

/**
 * Rows of the meetings on my other devices: a button per meeting that asks to move it here. With
 * spoken feedback each row also says what it does.
 */
public class TransferMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface MeetingActionListener {
        void onAction(String token, String handler);
    }

    private final boolean spokenFeedback;
    private final MeetingActionListener listener;
    /**
     * A final list that is changed in place, so the adapter alone decides its contents.
     */
    private final List<MeetingInfoProtos.TransferMeetingInfo> meetings = new ArrayList<>();

    public TransferMeetingAdapter(boolean spokenFeedback, MeetingActionListener listener) {
        this.spokenFeedback = spokenFeedback;
        this.listener = listener;
    }

    public void setTransferMeetings(MeetingInfoProtos.arrTransferMeeting transferMeetings) {
        meetings.clear();
        // Null input leaves the list empty, and the notify still runs so old rows disappear.
        if (transferMeetings != null) {
            meetings.addAll(transferMeetings.getTransferMeetingInfoList());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new Button(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MeetingInfoProtos.TransferMeetingInfo meeting = meetings.get(position);
        Button row = (Button) holder.itemView;
        row.setText(meeting.topic);
        // spokenFeedback is fixed per adapter, so every row either gets the topic-formatted
        // description or none does.
        if (spokenFeedback) {
            row.setContentDescription(row.getContext().getString(R.string.zm_btn_transfer_here, meeting.topic));
        }
        // The lambda captures this bind's meeting, so a recycled button reports the meeting it
        // shows now.
        row.setOnClickListener(v -> listener.onAction(meeting.token, meeting.handler));
    }

    @Override
    public long getItemId(int position) {
        // RecyclerView uses these ids only when stable ids are turned on.
        return meetings.get(position).meetingNumber;
    }

    @Override
    public int getItemCount() {
        return meetings.size();
    }
}
