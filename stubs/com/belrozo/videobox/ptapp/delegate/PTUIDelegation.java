// Stand-in for the conference process's bridge to the PT app's callbacks (PTUIDelegation): forwards to PTUI.
package com.belrozo.videobox.ptapp.delegate;

import com.belrozo.videobox.ptapp.PTUI;

public class PTUIDelegation {
    private static final PTUIDelegation INSTANCE = new PTUIDelegation();

    public static PTUIDelegation getInstance() { return INSTANCE; }
    public void addPTUIListener(PTUI.IPTUIListener listener) { PTUI.getInstance().addPTUIListener(listener); }
    public void removePTUIListener(PTUI.IPTUIListener listener) { PTUI.getInstance().removePTUIListener(listener); }

    public void addPresentToRoomStatusListener(PTUI.IPresentToRoomStatusListener listener) {
        PTUI.getInstance().addPresentToRoomStatusListener(listener);
    }

    public void removePresentToRoomStatusListener(PTUI.IPresentToRoomStatusListener listener) {
        PTUI.getInstance().removePresentToRoomStatusListener(listener);
    }
}
