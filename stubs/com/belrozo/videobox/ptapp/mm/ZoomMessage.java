// Stand-in for a message of the messenger (ZoomMessage): a message of a chat, or a comment in the thread
// threadId when that is set.
package com.belrozo.videobox.ptapp.mm;

public class ZoomMessage {
    public final String messageId, senderName, body, threadId;
    /** The third-party storage node of the file the message carries; null when it carries none. */
    public String nodeId;

    public ZoomMessage(String messageId, String senderName, String body, String threadId) {
        this.messageId = messageId;
        this.senderName = senderName;
        this.body = body;
        this.threadId = threadId;
    }
}
