// Stand-in for the conference engine's audio session (AudioSessionMgr): mutes and unmutes my user of its meeting.
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confmgr.context.inst.ConfInstance;

public class AudioSessionMgr {
    private final ConfInstance inst;
    /** False while the host keeps attendees from unmuting themselves. */
    public boolean canUnmuteMyself = true;
    public boolean muteOnEntryOn;

    public AudioSessionMgr(ConfInstance inst) {
        this.inst = inst;
    }

    public boolean canUnmuteMyself() { return canUnmuteMyself; }
    public boolean isMuteOnEntryOn() { return muteOnEntryOn; }
    public boolean startAudio() { return setMuted(false); }
    public boolean stopAudio() { return setMuted(true); }

    private boolean setMuted(boolean muted) {
        CmmUser me = inst.getMyself();
        if (me == null) {
            return false;
        }
        me.getAudioStatusObj().isMuted = muted;
        return true;
    }
}
