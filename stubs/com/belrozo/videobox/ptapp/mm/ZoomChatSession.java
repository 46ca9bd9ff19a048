// Stand-in for the messenger's chat session (ZoomChatSession): a one-to-one chat or a group chat.
package com.belrozo.videobox.ptapp.mm;

import java.util.ArrayList;
import java.util.List;

public class ZoomChatSession {
    public final String sessionId;
    public final boolean isGroup;
    /** The chat's messages and thread comments in the order sent, and the messages pinned, the latest last. */
    public final List<ZoomMessage> messages = new ArrayList<>();
    public final List<ZoomMessage> pinHistory = new ArrayList<>();

    public ZoomChatSession(String sessionId, boolean isGroup) {
        this.sessionId = sessionId;
        this.isGroup = isGroup;
    }

    public String getSessionId() { return sessionId; }
    public boolean isGroup() { return isGroup; }

    /** Sends body from senderName to the chat, or as a comment of the thread threadId when that is not null. */
    public ZoomMessage sendMessage(String senderName, String body, String threadId) {
        ZoomMessage message = new ZoomMessage(sessionId + "-" + (messages.size() + 1), senderName, body, threadId);
        messages.add(message);
        return message;
    }

    /** The messages that are not comments: each starts a thread. */
    public List<ZoomMessage> getThreads() { return getComments(null); }

    public List<ZoomMessage> getComments(String threadId) {
        List<ZoomMessage> found = new ArrayList<>();
        for (ZoomMessage message : messages) {
            if (threadId == null ? message.threadId == null : threadId.equals(message.threadId)) {
                found.add(message);
            }
        }
        return found;
    }

    /** The messages and comments whose text holds key, ignoring case. */
    public List<ZoomMessage> searchMessages(String key) {
        List<ZoomMessage> found = new ArrayList<>();
        for (ZoomMessage message : messages) {
            if (message.body != null && message.body.toLowerCase().contains(key.toLowerCase())) {
                found.add(message);
            }
        }
        return found;
    }
}
