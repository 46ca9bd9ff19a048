// Stand-in for the conference engine's polling manager (ConfPollingMgr): the meeting's polls by id.
package com.belrozo.videobox;

import java.util.HashMap;
import java.util.Map;

public class ConfPollingMgr {
    private static final ConfPollingMgr INSTANCE = new ConfPollingMgr();

    public final Map<String, PollingItem> pollings = new HashMap<>();
    /** Polls shown to the user since the meeting started. */
    public int displayedCount;

    public static ConfPollingMgr getInstance() { return INSTANCE; }
    public PollingItem getPollingById(String pollingId) { return pollings.get(pollingId); }
    public void onPollingDisplayed() { displayedCount++; }
}
