package com.belrozo.videobox;

import java.io.Serializable;

/**
 * Phone host of the comments of a thread; here only its payload is used.
 */
public class MMCommentActivity {
    /**
     * The unread state of a thread, handed to the comments screen as "ThreadUnreadInfo".
     */
    public static class ThreadUnreadInfo implements Serializable {
    }
}
