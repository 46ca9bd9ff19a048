/*
 * Immutable pairing of a list of chat messages with a flag saying whether more messages exist.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import com.belrozo.videobox.conference.model.data.ChatMessage;

import java.util.LinkedList;

public class ZmMessageListInfo {
    private final boolean hasMore;
    private final LinkedList<ChatMessage> messages;

    public ZmMessageListInfo(boolean hasMore, LinkedList<ChatMessage> messages) {
        this.hasMore = hasMore;
        // Keeps the caller's LinkedList by reference with no copy. Later changes to that list show
        // through getMessages, and changes made through getMessages reach the caller's list.
        this.messages = messages;
    }

    public LinkedList<ChatMessage> getMessages() {
        return messages;
    }

    public boolean isHasMore() {
        return hasMore;
    }
}
