// Stand-in for the PT app's meeting-room pairing manager (ZmZRMgr).
package com.belrozo.videobox.ptapp;

public class ZmZRMgr {
    private static final ZmZRMgr INSTANCE = new ZmZRMgr();

    /** The room this device is paired with; null when none. */
    public String pairedRoom;

    public static ZmZRMgr getInstance() { return INSTANCE; }
    public boolean hasPairedZRInfo() { return pairedRoom != null; }
}
