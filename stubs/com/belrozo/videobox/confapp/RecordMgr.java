// Stand-in for the conference engine's recording manager (RecordMgr) of one meeting.
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confmgr.context.inst.ConfInstance;

public class RecordMgr {
    private final ConfInstance inst;
    /** My own (cloud) recording. */
    public boolean recordingInProgress, cmrPaused;

    public RecordMgr(ConfInstance inst) {
        this.inst = inst;
    }

    public boolean isRecordingInProgress() { return recordingInProgress; }

    public boolean startCloudRecording() {
        recordingInProgress = true;
        cmrPaused = false;
        return true;
    }
    public boolean isCMRPaused() { return cmrPaused; }

    /** True while any user of the meeting records it. */
    public boolean theMeetingisBeingRecording() {
        for (CmmUser user : inst.userList.users) {
            if (user.isRecording()) {
                return true;
            }
        }
        return recordingInProgress;
    }
}
