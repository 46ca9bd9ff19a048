// Stand-in for the conference process's bridge to the PT app (PTAppDelegation): phone call and present-to-room state.
package com.belrozo.videobox.ptapp.delegate;

import com.belrozo.videobox.ptapp.PTApp;

public class PTAppDelegation {
    private static final PTAppDelegation INSTANCE = new PTAppDelegation();

    /** True while this device presents to a meeting room. */
    public boolean presentingToRoom;

    public static PTAppDelegation getInstance() { return INSTANCE; }
    public boolean hasActivePhoneCall() { return PTApp.getInstance().hasActiveCall(); }

    public boolean stopPresentToRoom(boolean leaveMeeting) {
        boolean was = presentingToRoom;
        presentingToRoom = false;
        return was;
    }
}
