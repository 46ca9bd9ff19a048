// Stand-in for the conference engine's in-meeting apps manager (CmmConfAppMgr).
package com.belrozo.videobox.confapp;

public class CmmConfAppMgr {
    public boolean confAppListUpdated;

    public boolean isConfAppListUpdated() { return confAppListUpdated; }
}
