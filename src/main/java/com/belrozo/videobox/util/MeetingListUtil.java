package com.belrozo.videobox.util;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The scheduled meetings of the home list.
 */
public class MeetingListUtil {
    /**
     * The meetings that have not ended, soonest first; null while the engine has no list.
     */
    public static List<ScheduledMeetingItem> getScheduledMeetings() {
        List<MeetingInfoProtos.MeetingInfoProto> meetings = ZMPTIMeetingMgr.getInstance().getMeetingList();
        if (meetings == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        List<ScheduledMeetingItem> items = new ArrayList<>();
        for (MeetingInfoProtos.MeetingInfoProto meeting : meetings) {
            ScheduledMeetingItem item = new ScheduledMeetingItem(meeting);
            if (item.getEndTime() > now) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparingLong(ScheduledMeetingItem::getStartTime));
        return items;
    }

    /**
     * The times in ms from now at which an item starts or ends, so the list can be refreshed then.
     */
    public static List<Long> getRefreshIntervals(List<ScheduledMeetingItem> items) {
        long now = System.currentTimeMillis();
        List<Long> intervals = new ArrayList<>();
        for (ScheduledMeetingItem item : items) {
            for (long time : new long[] {item.getStartTime(), item.getEndTime()}) {
                if (time > now) {
                    intervals.add(time - now);
                }
            }
        }
        return intervals;
    }
}
