// Stand-in for the conference engine's language interpretation manager (InterpretationMgr).
package com.belrozo.videobox.confapp;

public class InterpretationMgr {
    /** The language I listen to; -1 for the original audio. */
    public int participantActiveLan = -1;

    public boolean setParticipantActiveLan(int lan) {
        participantActiveLan = lan;
        return true;
    }
}
