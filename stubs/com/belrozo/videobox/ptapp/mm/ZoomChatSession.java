// Stand-in for the messenger's chat session (ZoomChatSession): a one-to-one chat or a group chat.
package com.belrozo.videobox.ptapp.mm;

public class ZoomChatSession {
    public final String sessionId;
    public final boolean isGroup;

    public ZoomChatSession(String sessionId, boolean isGroup) {
        this.sessionId = sessionId;
        this.isGroup = isGroup;
    }

    public String getSessionId() { return sessionId; }
    public boolean isGroup() { return isGroup; }
}
