// Stand-in for the conference engine's webinar backstage ("green room") manager (GRMgr).
package com.belrozo.videobox.confapp.gr;

public class GRMgr {
    private static final GRMgr INSTANCE = new GRMgr();

    public boolean grEnable, inGR, attendeesWaiting;

    public static GRMgr getInstance() { return INSTANCE; }
    public boolean isGREnable() { return grEnable; }
    public boolean isInGR() { return inGR; }

    /** Attendees wait for the webinar while I, a panelist, am in the backstage. */
    public boolean needShowAttendeesAreWaitingTip() { return grEnable && inGR && attendeesWaiting; }
}
