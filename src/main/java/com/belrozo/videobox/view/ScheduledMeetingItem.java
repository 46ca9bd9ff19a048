/*
 * Copies a scheduled meeting's number, topic, start time and duration out of a MeetingInfoProto
 * when it is built, and only the in-progress flag changes afterwards. The home list reads these
 * values through the getters, and the caller sets the flag with setInProgress.
 */
package com.belrozo.videobox.view;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.io.Serializable;

/**
 * A scheduled meeting as the home list shows it.
 */
public class ScheduledMeetingItem implements Serializable {
    private final long meetingNo;
    private final String topic;
    private final long startTime;
    private final int duration;
    /**
     * The constructor does not set this flag, so it stays false until setInProgress is called.
     */
    private boolean inProgress;

    public ScheduledMeetingItem(MeetingInfoProtos.MeetingInfoProto meeting) {
        meetingNo = meeting.meetingNumber;
        topic = meeting.getTopic();
        startTime = meeting.startTime;
        duration = meeting.duration;
    }

    public long getMeetingNo() {
        return meetingNo;
    }

    public String getTopic() {
        return topic;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * The end in ms, from the start and the duration in minutes.
     */
    public long getEndTime() {
        // The long literal makes the product long before the add, so a large minute count cannot
        // overflow int. For example, a start of 1,000,000 and a duration of 30 give 1,000,000 +
        // 1,800,000 = 2,800,000.
        return startTime + duration * 60_000L;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
