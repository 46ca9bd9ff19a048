// Stand-in for the conference engine's webinar attendee (ZoomQABuddy).
package com.belrozo.videobox.confapp.qa;

public class ZoomQABuddy {
    public final long nodeId;
    public String name;
    public boolean raisedHand;

    public ZoomQABuddy(long nodeId, String name) {
        this.nodeId = nodeId;
        this.name = name;
    }

    public String getName() { return name; }
}
