/*
 * Holds the incoming call's invitation, fixed at construction, so the running meeting can be
 * handed it through the intent wrapper.
 */
package com.belrozo.videobox.confapp.meeting.premeeting.confIntent;

import com.belrozo.videobox.ptapp.PTAppProtos;

/**
 * An incoming call while in the meeting.
 */
public class ZMNewIncomingCallConfIntentWrapper extends ZMConfIntentWrapper {

    private final PTAppProtos.InvitationItem mInvitationItem;

    public ZMNewIncomingCallConfIntentWrapper(PTAppProtos.InvitationItem mInvitationItem) {
        this.mInvitationItem = mInvitationItem;
    }

    /**
     * Returns the same invitation object the constructor received.
     */
    public PTAppProtos.InvitationItem getMinvitationItem() {
        return mInvitationItem;
    }
}
