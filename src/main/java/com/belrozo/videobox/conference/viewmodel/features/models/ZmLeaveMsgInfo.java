/*
 * Mutable pair made of a leave-tip-dismissed flag, false by default, and an invitation item, null
 * until set. toString prints both.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTAppProtos;

public class ZmLeaveMsgInfo {
    private boolean leaveTipDismissed = false;
    /**
     * Null until setInvitationItem is called, so getInvitationItem must be null-checked by early
     * readers.
     */
    private PTAppProtos.InvitationItem invitationItem;

    /**
     * Writes only this flag and leaves the invitation item as it was.
     */
    public void setLeaveTipDismissed(boolean leaveTipDismissed) {
        this.leaveTipDismissed = leaveTipDismissed;
    }

    public boolean isLeaveTipDismissed() {
        return leaveTipDismissed;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmLeaveMsgInfo{" +
                "mIsLeaveTipDissmiss=" + leaveTipDismissed +
                ", mInvitationItem=" + invitationItem +
                '}';
    }

    public PTAppProtos.InvitationItem getInvitationItem() {
        return invitationItem;
    }

    public void setInvitationItem(PTAppProtos.InvitationItem invitationItem) {
        this.invitationItem = invitationItem;
    }
}
