package com.belrozo.videobox.share.util;

import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.List;

/**
 * Keeps the in-progress state of the listed meetings in step with the clock.
 */
public class MeetingItemsUpdater {
    /**
     * Marks each item in progress between its start and its end. immediately is true when the
     * engine announced upcoming-meeting changes; the state is worked out the same way either way.
     *
     * @return whether any item changed
     */
    public static boolean updateItems(List<ScheduledMeetingItem> items, boolean immediately) {
        long now = System.currentTimeMillis();
        boolean changed = false;
        for (ScheduledMeetingItem item : items) {
            boolean inProgress = item.getStartTime() <= now && now < item.getEndTime();
            if (item.isInProgress() != inProgress) {
                item.setInProgress(inProgress);
                changed = true;
            }
        }
        return changed;
    }
}
