// Stand-in for the conference engine's background blur/erase manager (ZmEraseBackgroundMgr).
package com.belrozo.videobox.confapp.meeting.videoeffects.erasebackground;

public class ZmEraseBackgroundMgr {
    private static final ZmEraseBackgroundMgr INSTANCE = new ZmEraseBackgroundMgr();

    public boolean eraseBackgroundOn;
    public int checks;

    public static ZmEraseBackgroundMgr getInstance() { return INSTANCE; }

    public boolean checkApplyEB() {
        checks++;
        return eraseBackgroundOn;
    }
}
