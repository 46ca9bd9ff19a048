/*
 * Carries one call event for call-in or call-out: an integer event code, a long result code and
 * whether a meeting is active. All three are set once in the constructor and only read afterward.
 */
package com.belrozo.videobox.conference.model.data;

/**
 * 和call in/out 呼叫的类有关的场景
 */
public class RoomSystemCallEvent {

    private final int     event;

    private final long    result;

    private final boolean isActiveMeeting;

    public RoomSystemCallEvent(int event, long result, boolean isActiveMeeting) {
        this.event = event;
        this.result = result;
        this.isActiveMeeting = isActiveMeeting;
    }

    public int getEvent() {
        return event;
    }

    public long getResult() {
        return result;
    }

    public boolean isActiveMeeting() {
        return isActiveMeeting;
    }

    @Override
    public String toString() {
        return "ZmRoomSystemCallEvent{" +
                "event=" + event +
                ", result=" + result +
                ", isActiveMeeting=" + isActiveMeeting +
                '}';
    }
}
