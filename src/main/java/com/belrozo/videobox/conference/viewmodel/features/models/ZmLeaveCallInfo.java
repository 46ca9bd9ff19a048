/*
 * Mutable set of independent leave-related flags plus an invitation item and a leave button
 * action. Each field has its own setter and getter, and toString prints most of them for logging.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.view.panel.LeaveBtnAction;

public class ZmLeaveCallInfo {
    /**
     * All six action flags start false, and nothing here makes them exclusive. One instance can
     * report end call and leave call at the same time, so readers must decide which takes
     * precedence.
     */
    private boolean isLeaveCallWithNotify = false;
    private boolean isEndCall = false;
    private boolean isLeaveCall = false;
    private boolean isLeaveCallWithRoom = false;
    /**
     * The decline and accept flags for a new incoming call are also independent and can both be
     * true.
     */
    private boolean isDeclineNewIncomingCall = false;
    private boolean isAcceptNewIncomingCall = false;
    /**
     * showLeaveTip and dismissLeaveTip are two separate fields, not one state, so setting one
     * never clears the other.
     */
    private boolean showLeaveTip = false;
    private boolean dismissLeaveTip = false;
    /**
     * Null until setInvitationItem runs; toString then prints null for it.
     */
    private PTAppProtos.InvitationItem invitationItem;
    /**
     * Null until setLeaveBtnAction runs, so getLeaveBtnAction must be null-checked by callers that
     * read it before it is set.
     */
    private LeaveBtnAction leaveBtnAction;

    public LeaveBtnAction getLeaveBtnAction() {
        return leaveBtnAction;
    }

    /**
     * Like every setter here, this one writes only its own field and leaves the accept flag
     * untouched.
     */
    public void setDeclineNewIncomingCall(boolean declineNewIncomingCall) {
        isDeclineNewIncomingCall = declineNewIncomingCall;
    }

    public void setDismissLeaveTip(boolean dismissLeaveTip) {
        this.dismissLeaveTip = dismissLeaveTip;
    }

    public boolean isDeclineNewIncomingCall() {
        return isDeclineNewIncomingCall;
    }

    public boolean isDismissLeaveTip() {
        return dismissLeaveTip;
    }

    public void setLeaveCallWithNotify(boolean leaveCallWithNotify) {
        isLeaveCallWithNotify = leaveCallWithNotify;
    }

    public boolean isLeaveCall() {
        return isLeaveCall;
    }

    public boolean isLeaveCallWithNotify() {
        return isLeaveCallWithNotify;
    }

    public boolean isLeaveCallWithRoom() {
        return isLeaveCallWithRoom;
    }

    public boolean isShowLeaveTip() {
        return showLeaveTip;
    }

    public PTAppProtos.InvitationItem getInvitationItem() {
        return invitationItem;
    }

    public boolean isAcceptNewIncomingCall() {
        return isAcceptNewIncomingCall;
    }

    public void setEndCall(boolean endCall) {
        isEndCall = endCall;
    }

    public void setLeaveCall(boolean leaveCall) {
        isLeaveCall = leaveCall;
    }

    public boolean isEndCall() {
        return isEndCall;
    }

    public void setLeaveCallWithRoom(boolean leaveCallWithRoom) {
        isLeaveCallWithRoom = leaveCallWithRoom;
    }

    public void setShowLeaveTip(boolean showLeaveTip) {
        this.showLeaveTip = showLeaveTip;
    }

    public void setAcceptNewIncomingCall(boolean acceptNewIncomingCall) {
        isAcceptNewIncomingCall = acceptNewIncomingCall;
    }

    public void setInvitationItem(PTAppProtos.InvitationItem invitationItem) {
        this.invitationItem = invitationItem;
    }

    public void setLeaveBtnAction(LeaveBtnAction leaveBtnAction) {
        this.leaveBtnAction = leaveBtnAction;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmLeaveCallInfo{" +
                "isLeaveCallWithNotify=" + isLeaveCallWithNotify +
                ", isEndCall=" + isEndCall +
                ", isLeaveCall=" + isLeaveCall +
                ", isLeaveCallWithRoom=" + isLeaveCallWithRoom +
                ", isDeclineNewIncomingCall=" + isDeclineNewIncomingCall +
                ", isAcceptNewIncomingCall=" + isAcceptNewIncomingCall +
                ", isDissmissLeaveTip=" + dismissLeaveTip +
                ", mInvitationItem=" + invitationItem +
                ", mBOLeaveBtnAction=" + leaveBtnAction +
                '}';
    }
}
