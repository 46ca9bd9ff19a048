package com.belrozo.videobox.util.zmurl;

/**
 * Whether the chat state of the meeting is being brought up to date (chat waits until it is done).
 */
public class StatusSync {
    private static final StatusSync INSTANCE = new StatusSync();

    private boolean syncing;

    public static StatusSync getInstance() {
        return INSTANCE;
    }

    public boolean isSyncing() {
        return syncing;
    }
}
