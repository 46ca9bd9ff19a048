// Stand-in for the PT app's protobuf messages (PTAppProtos): plain holders of the fields the code reads.
package com.belrozo.videobox.ptapp;

public final class PTAppProtos {
    private PTAppProtos() {
    }

    /** An invitation to a meeting (an incoming call). */
    public static class InvitationItem {
        public long meetingNumber;
        public String pbxCallId, fromUserScreenName;

        public long getMeetingNumber() { return meetingNumber; }
        public String getPbxCallId() { return pbxCallId; }
    }
}
