// Stand-in for the conference engine's JNI status interface of the default conference (IDefaultConfStatus).
package com.belrozo.videobox.conference.jni.confinst;

public interface IDefaultConfStatus extends IConfStatus {
    boolean isConfConnected();
    boolean isViewOnlyMeeting();
    boolean isViewOnlyClientOnMMR();
    int getAttendeeVideoControlMode();
    int getAttendeeVideoLayoutMode();
    long getMeetingArchiveOptions();
    boolean isMeetingArchiveInProgress();
    boolean isCMRInConnecting();
    boolean isHostViewingShareInWebinar();
    boolean isLiveOn();
    void setLiveLayoutMode(boolean activeSpeakerLayout);
    boolean isLobbyStart();
    boolean isNDIBroadcasting();
    boolean isNonHostLocked();
    boolean isShowRaiseHand();
    boolean onUserConfirmToJoin(boolean confirm, String screenName);
    boolean onUserInputPassword(String password, String screenName, boolean cancel);
    boolean onUserConfirmVideoPrivacy(boolean agree);
}
