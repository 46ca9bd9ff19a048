// Stand-in for the phone (SIP) call engine (CmmSIPCallManager): whether a call is on and whether the dial page is due.
package com.belrozo.videobox.sip.server;

public class CmmSIPCallManager {
    private static final CmmSIPCallManager INSTANCE = new CmmSIPCallManager();

    public boolean activeCall, callUiSuppressed;
    /** The number of the call placed last. */
    public String calledNumber;

    public static CmmSIPCallManager getInstance() { return INSTANCE; }
    public boolean hasActiveCall() { return activeCall; }
    public boolean isCallUiSuppressed() { return callUiSuppressed; }
    public boolean shouldShowDialPage() { return !activeCall; }

    /** Places a call to number, which makes the call on; false for an empty number or while a call is on. */
    public boolean callNumber(String number) {
        if (number == null || number.trim().isEmpty() || activeCall) {
            return false;
        }
        calledNumber = number.trim();
        activeCall = true;
        return true;
    }
}
