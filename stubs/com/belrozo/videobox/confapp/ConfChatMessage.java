// Stand-in for the conference engine's in-meeting chat message (ConfChatMessage).
package com.belrozo.videobox.confapp;

public class ConfChatMessage {
    public int msgType;
    public long receiverID;
    public String senderDisplayName;
    public String receiverDisplayName;

    public int getMsgType() { return msgType; }
    public long getReceiverID() { return receiverID; }
    public String getSenderDisplayName() { return senderDisplayName; }
    public String getReceiverDisplayName() { return receiverDisplayName; }
}
