package com.belrozo.videobox.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells listeners about the life of the conference, such as its cleanup.
 */
public class ConfEventManager {
    private static final ConfEventManager INSTANCE = new ConfEventManager();

    private final List<ConfEventListener> mListeners = new ArrayList<>();

    public interface ConfEventListener {
        void beforeConfCleanedUp();
    }

    public static ConfEventManager getInstance() {
        return INSTANCE;
    }

    public void addEventListener(ConfEventListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeEventListener(ConfEventListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Called before the conference is cleaned up. Listeners may remove themselves meanwhile.
     */
    public void onBeforeConfCleanedUp() {
        for (ConfEventListener listener : new ArrayList<>(mListeners)) {
            listener.beforeConfCleanedUp();
        }
    }
}
