// Stand-in for the PT app's meeting protobuf messages (MeetingInfoProtos): plain holders of the fields the code reads.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public final class MeetingInfoProtos {
    private MeetingInfoProtos() {
    }

    public static class MeetingInfoProto {
        public String topic, meetingHostName, otherTeleConfInfo, joinMeetingUrl;
        public boolean isSelfTelephonyOn;
        /** Start in ms since the epoch, duration in minutes. */
        public long meetingNumber, startTime;
        public int duration;

        public String getTopic() { return topic; }
        public String getMeetingHostName() { return meetingHostName; }
        public boolean getIsSelfTelephonyOn() { return isSelfTelephonyOn; }
        public String getOtherTeleConfInfo() { return otherTeleConfInfo; }
        public String getJoinMeetingUrl() { return joinMeetingUrl; }
    }

    /** A meeting running on another of my devices that can be moved to this one. */
    public static class TransferMeetingInfo {
        public long meetingNumber;
        public String topic;
        /** What a request to move the meeting here names it by. */
        public String token, handler;
    }

    public static class arrTransferMeeting {
        public final List<TransferMeetingInfo> transferMeetingInfo = new ArrayList<>();

        public List<TransferMeetingInfo> getTransferMeetingInfoList() { return transferMeetingInfo; }
    }
}
