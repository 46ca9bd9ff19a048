// Stand-in for the conference engine's poll (PollingItem).
package com.belrozo.videobox;

public class PollingItem {
    public final String pollingId;
    public int pollingState;
    /** 3 for a webinar poll. */
    public int pollingType;

    public PollingItem(String pollingId, int pollingState, int pollingType) {
        this.pollingId = pollingId;
        this.pollingState = pollingState;
        this.pollingType = pollingType;
    }

    public int getPollingState() { return pollingState; }
    public int getPollingType() { return pollingType; }
}
