/*
 * Shows each ScheduledMeetingItem as a padded TextView holding its formatted start time, topic
 * and, while the meeting runs, an in-progress label. The click listener is attached once per
 * created row and receives only the view, so it relies on the tag that onBindViewHolder sets to
 * know which meeting was tapped. setItems swaps in the caller's list and redraws all rows.
 * getItems returns that same list.
 */
package com.belrozo.videobox.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.utils.ZmTimeUtils;
import us.zoom.videomeetings.R;

/**
 * Rows of scheduled meetings: start time and topic, marked while in progress. A row's tag is its
 * meeting.
 */
public class ScheduledMeetingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(@NonNull View view);
    }

    private final Context context;
    private final ItemClickListener listener;
    /**
     * Starts empty, so the item count is 0 until setItems is called.
     */
    private List<ScheduledMeetingItem> items = new ArrayList<>();

    public ScheduledMeetingAdapter(Context context, ItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public List<ScheduledMeetingItem> getItems() {
        return items;
    }

    public void setItems(List<ScheduledMeetingItem> items) {
        // The caller's list is kept as given, so later changes to it appear only after a notify.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
        row.setPadding(padding, padding, padding, padding);
        // The listener is set once per holder rather than per bind, because the meeting is read
        // from the tag at click time.
        row.setOnClickListener(listener::onItemClick);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScheduledMeetingItem item = items.get(position);
        // Start time and topic are joined by two spaces, and the in-progress label is added after
        // two more.
        String text = ZmTimeUtils.formatTime12(item.getStartTime()) + "  " + item.getTopic();
        if (item.isInProgress()) {
            text += "  " + context.getString(R.string.zm_lbl_in_progress);
        }
        ((TextView) holder.itemView).setText(text);
        // The tag is rewritten on each bind so that a recycled row points at its current meeting.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
