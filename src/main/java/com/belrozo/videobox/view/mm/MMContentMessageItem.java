package com.belrozo.videobox.view.mm;

import java.io.Serializable;

/**
 * A message of a chat; here only the anchor that opens its thread and comments is used.
 */
public class MMContentMessageItem {
    /**
     * Where a thread is anchored: its chat (a group or a buddy) and the message it starts with.
     */
    public static class MMContentMessageAnchorInfo implements Serializable {
        public String sessionId;
        public String msgGuid;
        public boolean isGroup;
    }
}
