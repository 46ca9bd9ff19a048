/*
 * One hand raise or lower by the attendee with the given node id, plus whether the meeting is
 * view-only; each value is set separately, so one never set reads 0 or false.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * A webinar attendee raised or lowered a hand.
 */
public class QaWebinarHandInfo {

    private boolean viewOnlyMeeting;

    private long nodeId;

    private boolean raisedHand;

    public void setViewOnlyMeeting(boolean viewOnlyMeeting) {
        this.viewOnlyMeeting = viewOnlyMeeting;
    }

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setRaisedHand(boolean raisedHand) {
        this.raisedHand = raisedHand;
    }

    public boolean isViewOnlyMeeting() {
        return viewOnlyMeeting;
    }

    public long getNodeId() {
        return nodeId;
    }

    public boolean isRaisedHand() {
        return raisedHand;
    }
}
