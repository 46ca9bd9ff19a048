package com.belrozo.videobox.view;

/**
 * A chat message as the meeting's chat list shows it: who sent it to whom (msgType says to which group), and its text.
 */
public class ChatMessageItem {
    public String senderName;
    public String receiverName;
    public long receiverId;
    public int msgType;
    public String content;
}
