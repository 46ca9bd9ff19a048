// Stand-in for the conference engine's participant object (CmmUser): one user of a meeting as plain state.
package com.belrozo.videobox.confapp;

public class CmmUser {
    public long nodeId;
    public String screenName;
    public String smallPicPath;
    public boolean host, coHost, boModerator, h323User, pureCallInUser, viewOnlyUser, viewOnlyUserCanTalk, failoverUser,
            mmrUser, recording, unencrypted, inSilentMode, raiseHand, supportSwitchCam = true, ndiBroadcasting, onHold;
    public int userAuthStatus;
    public int audioConnectStatus;
    public final ConfAppProtos.CmmAudioStatus audioStatus = new ConfAppProtos.CmmAudioStatus();
    public final ConfAppProtos.CmmVideoStatus videoStatus = new ConfAppProtos.CmmVideoStatus();

    public CmmUser(long nodeId, String screenName) {
        this.nodeId = nodeId;
        this.screenName = screenName;
    }

    public long getNodeId() { return nodeId; }
    public String getScreenName() { return screenName; }
    public String getSmallPicPath() { return smallPicPath; }
    public boolean isHost() { return host; }
    public boolean isCoHost() { return coHost; }
    public boolean isHostCoHost() { return host || coHost; }
    public boolean isBOModerator() { return boModerator; }
    public boolean isH323User() { return h323User; }
    public boolean isPureCallInUser() { return pureCallInUser; }
    public boolean isViewOnlyUser() { return viewOnlyUser; }
    public boolean isViewOnlyUserCanTalk() { return viewOnlyUserCanTalk; }
    public boolean isFailoverUser() { return failoverUser; }
    public boolean isMMRUser() { return mmrUser; }
    public boolean isRecording() { return recording; }
    public boolean isUnencrypted() { return unencrypted; }
    public boolean inSilentMode() { return inSilentMode; }
    public boolean getRaiseHandState() { return raiseHand; }
    public boolean supportSwitchCam() { return supportSwitchCam; }
    public int getUserAuthStatus() { return userAuthStatus; }
    public int getAudioConnectStatus() { return audioConnectStatus; }
    public ConfAppProtos.CmmAudioStatus getAudioStatusObj() { return audioStatus; }
    public ConfAppProtos.CmmVideoStatus getVideoStatusObj() { return videoStatus; }
}
