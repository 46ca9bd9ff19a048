/*
 * Carries a SIP call status code with its call id string, both set once in the constructor.
 * toString quotes the id.
 */
package com.belrozo.videobox.conference.model.data;

/**
 *  包含 sip call 场景下的 参数信息
 */
public class SipCallEvent {

    private final int    status;

    private final String callId;

    public SipCallEvent(int status, String callId) {
        this.status = status;
        this.callId = callId;
    }

    public String getCallId() {
        return callId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ZmSipCallEvent{" +
                "status=" + status +
                ", callId='" + callId + '\'' +
                '}';
    }
}
