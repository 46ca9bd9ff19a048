// Stand-in for the conference engine's JNI interface of the default meeting's settings and join options (IDefaultConfContext).
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.androidlib.util.ParamsList;

public interface IDefaultConfContext extends IConfContext {
    ParamsList getAppContextParams();
    void setAppContextParams(ParamsList params);
    MeetingInfoProtos.MeetingInfoProto getMeetingItem();
    long getConfNumber();
    int getLaunchReason();
    int getPTLoginType();
    String getMyScreenName();
    String get1On1BuddyScreeName();
    String getToSUrl();
    String getPrivacyUrl();
    String getAccountPrivacyURL();
    String getShareDropboxFileInASUrl();
    String getShareGoogleDriveFileInASUrl();
    String getShareOneDriveFileInASUrl();
    String getShareBoxFileInASUrl();
    CustomizeInfo getJoinMeetingDisclaimer();
    CustomizeInfo getJoinMeetingConfirmInfo();
    boolean inSilentMode();
    boolean isInVideoCompanionMode();
    boolean isAudioOnlyMeeting();
    boolean isShareOnlyMeeting();
    boolean isE2EEncMeeting();
    boolean isChatOff();
    boolean isShareLocked();
    boolean isSwitchAudioSourceButtonDisabled();
    boolean isKubiEnabled();
    boolean isMeetingSupportCameraControl();
    boolean isHostOnlyCMREnabled();
    boolean isUnencryptedDataPromptEnabled();
    boolean canUpgradeThisFreeMeeting();
    boolean isShareDropBoxOFF();
    boolean isShareGoogleDriveOFF();
    boolean isShareOneDriveOFF();
    boolean isShareBoxComOFF();
    boolean isDropBoxInMeetingOn(int confInstType);
    boolean isGoogleDriveInMeeting(int confInstType);
    boolean isOneDriveInMeetingOn(int confInstType);
    boolean isBoxInMeetingOn(int confInstType);
    boolean needUserConfirmToJoinOrStartMeeting();
    boolean needPromptJoinMeetingDisclaimer();
    boolean needPromptOnZoomJoinDisclaimer();
    boolean needPromptJoinWebinarDisclaimer();
    boolean needPromptLoginWhenJoin();
    boolean needConfirmGDPR();
    boolean needPromptChinaMeetingPrivacy();
    boolean needPromptGuestParticipantLoginWhenJoin();
    boolean needPromptUnmuteAudioPrivacyWhenJoinMeeting();
    boolean needConfirmVideoPrivacyWhenJoinMeeting();
    boolean needPromptLiveStreamDisclaimer();
    boolean needPromptNDIBroadcastDisclaimer();
    boolean needPromptArchiveDisclaimer();
}
