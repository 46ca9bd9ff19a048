// Stand-in for the PT app's meeting list manager (ZMPTIMeetingMgr): the listener type the home screen implements.
package com.belrozo.videobox.ptapp;

public class ZMPTIMeetingMgr {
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
