// Stand-in for the PT app's meeting list manager (ZMPTIMeetingMgr): the scheduled meetings and the listeners told when they load.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class ZMPTIMeetingMgr {
    private static final ZMPTIMeetingMgr INSTANCE = new ZMPTIMeetingMgr();

    /** My scheduled meetings; null until the list has loaded. */
    public List<MeetingInfoProtos.MeetingInfoProto> meetingList;
    public final List<IMeetingStatusListener> statusListeners = new ArrayList<>();

    public static ZMPTIMeetingMgr getInstance() { return INSTANCE; }
    public List<MeetingInfoProtos.MeetingInfoProto> getMeetingList() { return meetingList; }
    public void addIMeetingStatusListener(IMeetingStatusListener listener) { statusListeners.add(listener); }
    public void removeIMeetingStatusListener(IMeetingStatusListener listener) { statusListeners.remove(listener); }

    public interface IMeetingStatusListener {
        void onMeetingListLoadDone(SourceMeetingList source);
    }

    /** Where a loaded meeting list came from. */
    public static class SourceMeetingList {
        public final boolean fromCalendar;

        public SourceMeetingList(boolean fromCalendar) {
            this.fromCalendar = fromCalendar;
        }
    }
}
