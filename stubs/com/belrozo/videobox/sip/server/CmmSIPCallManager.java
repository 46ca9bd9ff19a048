// Stand-in for the phone (SIP) call engine (CmmSIPCallManager): whether a call is on and whether the dial page is due.
package com.belrozo.videobox.sip.server;

public class CmmSIPCallManager {
    private static final CmmSIPCallManager INSTANCE = new CmmSIPCallManager();

    public boolean activeCall, callUiSuppressed;

    public static CmmSIPCallManager getInstance() { return INSTANCE; }
    public boolean hasActiveCall() { return activeCall; }
    public boolean isCallUiSuppressed() { return callUiSuppressed; }
    public boolean shouldShowDialPage() { return !activeCall; }
}
