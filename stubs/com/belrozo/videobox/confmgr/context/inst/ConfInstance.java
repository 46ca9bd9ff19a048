// Stand-in for the conference engine's conference instance (ConfInstance): one meeting (the default one is type 1)
// as plain state: its users and my own user, its status values and settings, its audio, video, share and record
// sessions. It starts as "not in a meeting"; the program's join (onUserConfirmToJoin / onUserInputPassword) puts
// my user in it, and a test may set any field. A participant's join, leave, status change, raised hand, share and
// chat message change the state through the calls below, which tell the conference UI through ConfEventDispatcher.
package com.belrozo.videobox.confmgr.context.inst;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.InviteRoomDeviceInfo;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ConfUICmdParams;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.meeting.event.ConfEventDispatcher;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ParamsList;

public class ConfInstance implements IDefaultConfInst, IDefaultConfStatus, IDefaultConfContext {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_IN_MEETING = 15;

    public final int type;
    public final CmmUserList userList = new CmmUserList();
    public int confStatus = STATUS_IDLE;
    public final VideoSessionMgr videoObj = new VideoSessionMgr(this);
    public final AudioSessionMgr audioObj = new AudioSessionMgr(this);
    public final ShareSessionMgr shareObj = new ShareSessionMgr(this);
    public final RecordMgr recordMgr = new RecordMgr(this);
    public final InterpretationMgr interpretationObj = new InterpretationMgr();
    public final ZoomQAComponent qaComponent = new ZoomQAComponent(this);
    public final ZoomRaiseHandInWebinar raiseHandObj = new ZoomRaiseHandInWebinar(this);
    public final CmmConfAppMgr confAppMgr = new CmmConfAppMgr();
    public final AnnotationSession annotationSession = new AnnotationSession();
    /** Conference commands sent to the engine, in order. */
    public final List<Integer> confCmds = new ArrayList<>();
    public final List<InviteRoomDeviceInfo> roomCallouts = new ArrayList<>();
    public String leaveReason;
    public int[] unreadChatMessageIndexes = new int[0];
    /** The meeting password that onUserInputPassword checks; null when the meeting has none. */
    public String password;
    public boolean videoPrivacyConfirmed;
    /** Meeting options by id (for example 1: attendees may leave without asking). */
    public final java.util.Map<Integer, Long> confOptions = new java.util.HashMap<>();
    /** State of my breakout-room control: 2 while breakout rooms run. */
    public int boControlStatus;
    public String liveStreamChannelName, watermarkText;

    // status values
    public int attendeeVideoControlMode, attendeeVideoLayoutMode;
    public long meetingArchiveOptions;
    public boolean viewOnlyMeeting, viewOnlyClientOnMMR, immerseModeOn, inDebriefSession, avatarAllowed = true,
            shareDisabledByInfoBarrier, meetingArchiveInProgress, cmrInConnecting, cmrPrivilege, hostViewingShareInWebinar,
            liveOn, liveActiveSpeakerLayout, lobbyStart, ndiBroadcasting, nonHostLocked, showRaiseHand = true, closedCaptionOn, videoStartDisabled;

    // meeting settings
    public ParamsList appContextParams = new ParamsList();
    public MeetingInfoProtos.MeetingInfoProto meetingItem;
    public long confNumber;
    public int launchReason, ptLoginType;
    public String myScreenName, oneOnOneBuddyScreenName, tosUrl, privacyUrl, accountPrivacyUrl, dropboxUrl, googleDriveUrl,
            oneDriveUrl, boxUrl;
    public CustomizeInfo joinMeetingDisclaimer, joinMeetingConfirmInfo;
    public boolean videoOn, directShareClient, inVideoCompanionMode, audioOnlyMeeting, shareOnlyMeeting, e2eEncMeeting, chatOff,
            shareLocked, switchAudioSourceButtonDisabled, kubiEnabled, meetingSupportCameraControl = true, hostOnlyCMREnabled,
            unencryptedDataPromptEnabled, canUpgradeThisFreeMeeting, shareDropBoxOff, shareGoogleDriveOff, shareOneDriveOff,
            shareBoxComOff, dropBoxInMeetingOn, googleDriveInMeetingOn, oneDriveInMeetingOn, boxInMeetingOn,
            needUserConfirmToJoin, needPromptJoinMeetingDisclaimer, needPromptOnZoomJoinDisclaimer,
            needPromptJoinWebinarDisclaimer, needPromptLoginWhenJoin, needConfirmGDPR, needPromptChinaMeetingPrivacy,
            needPromptGuestParticipantLoginWhenJoin, needPromptUnmuteAudioPrivacy, needConfirmVideoPrivacy,
            needPromptLiveStreamDisclaimer, needPromptNDIBroadcastDisclaimer, needPromptArchiveDisclaimer, waitingRoomEnabled,
            galleryVideoEnabled = true, videoCompanionModeSupported, webinarGettyEnabled;

    public ConfInstance(int type) {
        this.type = type;
    }

    /** Puts my own user (named screenName) into the meeting and marks it connected. */
    public CmmUser join(String screenName) {
        CmmUser me = getMyself();
        if (me == null) {
            long nodeId = 1;
            for (CmmUser user : userList.users) {
                nodeId = Math.max(nodeId, user.getNodeId() + 1);
            }
            me = new CmmUser(nodeId, screenName);
            userList.users.add(me);
            userList.myselfId = nodeId;
        }
        me.screenName = screenName;
        myScreenName = screenName;
        confStatus = STATUS_IN_MEETING;
        return me;
    }

    /** A participant joins: the user is added and its join (user event 0) is told. */
    public CmmUser addUser(long nodeId, String screenName) {
        CmmUser user = new CmmUser(nodeId, screenName);
        userList.users.add(user);
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().onUserEvents(type, false, 0,
                java.util.Collections.singletonList(new UserEvent(nodeId, 0)));
        return user;
    }

    /**
     * A participant leaves: a share of theirs ends, they are no longer the active video user, the user moves to the left
     * users and its leaving (user event 1) is told; if they were the active video, its change to me (user status 11) is
     * told too.
     */
    public void removeUser(long nodeId) {
        CmmUser user = userList.getUserById(nodeId);
        if (user == null) {
            return;
        }
        stopShare(nodeId);
        boolean activeLeft = videoObj.activeUserID == nodeId;
        if (activeLeft) {
            videoObj.activeUserID = 0;
        }
        userList.users.remove(user);
        userList.leftUsers.add(user);
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().onUserEvents(type, false, 1,
                java.util.Collections.singletonList(new UserEvent(nodeId, 0)));
        CmmUser me = getMyself();
        if (activeLeft && me != null) { // the active video goes to a present user, me, and the change is told
            changeUserStatus(me.getNodeId(), 11, 0);
        }
    }

    /** A user's status changed (the caller changed the user's fields first): status is the engine's user command. */
    public void changeUserStatus(long nodeId, int status, int data) {
        if (status == 11) { // the active video changed: the video object answers its user
            videoObj.activeUserID = nodeId;
        }
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().onUserStatusChanged(type, status, nodeId, data);
    }

    /** A user raises or lowers the hand; it comes with the users' audio status (users command 10). */
    public void raiseHand(long nodeId, boolean raised) {
        CmmUser user = userList.getUserById(nodeId);
        if (user == null) {
            return;
        }
        user.raiseHand = raised;
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().onUsersStatusChanged(type, false, 10,
                java.util.Collections.singletonList(nodeId));
    }

    /** A user starts sharing: the active sharer changes (user command 63). */
    public void startShare(long nodeId) {
        shareObj.activeUserId = nodeId;
        shareObj.visibleShareStatus = 3;
        changeUserStatus(nodeId, 63, 0);
    }

    /** The sharing user stops sharing: no one shares (user command 63). */
    public void stopShare(long nodeId) {
        if (shareObj.activeUserId != nodeId) {
            return;
        }
        shareObj.activeUserId = 0;
        shareObj.visibleShareStatus = 0;
        changeUserStatus(nodeId, 63, 0);
    }

    /** A user sends a chat message to everyone; it is told as received. */
    public void sendChatMessage(long senderId, String content) {
        CmmUser sender = userList.getUserById(senderId);
        ChatMessage message = new ChatMessage(isMyself(senderId), String.valueOf(System.nanoTime()), senderId,
                sender == null ? "" : sender.getScreenName(), 0, "Everyone", content, System.currentTimeMillis());
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().onChatMessagesReceived(false,
                java.util.Collections.singletonList(message));
    }

    /** I, the host, make another user the host; I am host no more. */
    public boolean makeHost(long nodeId) {
        CmmUser user = getUserById(nodeId);
        CmmUser me = getMyself();
        if (user == null || me == null || !me.host) {
            return false;
        }
        me.host = false;
        user.host = true;
        return true;
    }

    public boolean isMyself(long userId) { return userId != 0 && userId == userList.myselfId; }
    public boolean isSameUser(int type1, long userId1, int type2, long userId2) { return userId1 == userId2; }
    public boolean handleConfCmd(int cmd) { return confCmds.add(cmd); }
    public boolean checkCMRPrivilege() { return cmrPrivilege; }
    public ZoomRaiseHandInWebinar getRaiseHandAPIObj() { return raiseHandObj; }
    public CmmConfAppMgr getConfAppMgr() { return confAppMgr; }
    public int getUnreadCount() { return unreadChatMessageIndexes.length; }

    // IConfInst / IDefaultConfInst
    public int getConfinstType() { return type; }
    public CmmUser getMyself() { return userList.getMyself(); }
    public CmmUser getUserById(long userId) { return userList.getUserById(userId); }
    public CmmUserList getUserList() { return userList; }
    public int getClientWithoutOnHoldUserCount(boolean includeMyself) { return userList.getClientWithoutOnHoldUserCount(includeMyself); }

    public int getVideoUserCount() {
        int count = 0;
        for (CmmUser user : userList.users) {
            if (user.getVideoStatusObj().getIsSending()) {
                count++;
            }
        }
        return count;
    }

    public boolean noOneIsSendingVideo() { return getVideoUserCount() == 0; }
    public VideoSessionMgr getVideoObj() { return videoObj; }
    public ShareSessionMgr getShareObj() { return shareObj; }
    public RecordMgr getRecordMgr() { return recordMgr; }
    public InterpretationMgr getInterpretationObj() { return interpretationObj; }
    public ZoomQAComponent getQAComponent() { return qaComponent; }
    public int getConfStatus() { return confStatus; }
    public boolean isConfConnected() { return confStatus == 13 || confStatus == STATUS_IN_MEETING; }
    public boolean isViewOnlyMeeting() { return viewOnlyMeeting; }
    public boolean isViewOnlyClientOnMMR() { return viewOnlyClientOnMMR; }
    public boolean isImmerseModeOn() { return immerseModeOn; }
    public boolean isInDebriefSession() { return inDebriefSession; }

    public List<CmmUser> getClientOnHoldUserList() {
        List<CmmUser> list = new ArrayList<>();
        for (CmmUser user : userList.users) {
            if (user.onHold && !user.isPureCallInUser()) {
                list.add(user);
            }
        }
        return list;
    }

    public int[] getUnreadChatMessageIndexes() { return unreadChatMessageIndexes; }
    public boolean inviteRoomSystemByCallout(InviteRoomDeviceInfo info) { return roomCallouts.add(info); }
    public void notifyConfLeaveReason(String reason, boolean sendToServer) { leaveReason = reason; }

    // IConfStatus / IDefaultConfStatus
    public boolean isAvatarAllowed() { return avatarAllowed; }
    public boolean isShareDisabledByInfoBarrier() { return shareDisabledByInfoBarrier; }
    public int getAttendeeVideoControlMode() { return attendeeVideoControlMode; }
    public int getAttendeeVideoLayoutMode() { return attendeeVideoLayoutMode; }
    public long getMeetingArchiveOptions() { return meetingArchiveOptions; }
    public boolean isMeetingArchiveInProgress() { return meetingArchiveInProgress; }
    public boolean isCMRInConnecting() { return cmrInConnecting; }
    public boolean isHostViewingShareInWebinar() { return hostViewingShareInWebinar; }
    public boolean isLiveOn() { return liveOn; }
    public void setLiveLayoutMode(boolean activeSpeakerLayout) { liveActiveSpeakerLayout = activeSpeakerLayout; }
    public boolean isLobbyStart() { return lobbyStart; }
    public boolean isNDIBroadcasting() { return ndiBroadcasting; }
    public boolean isNonHostLocked() { return nonHostLocked; }
    public boolean isShowRaiseHand() { return showRaiseHand; }

    public boolean onUserConfirmToJoin(boolean confirm, String screenName) {
        if (confirm) {
            join(screenName);
        }
        return confirm;
    }

    /** A wrong password: the engine asks the meeting to leave with its reason 3 (the wrong password). */
    public boolean onUserInputPassword(String password, String screenName, boolean cancel) {
        if (cancel) {
            return false;
        }
        if (this.password != null && !this.password.equals(password)) {
            ConfEventDispatcher.getInstance().getConfUICmdDispatcher().dispatch(
                    new ConfUICmd<>(new ConfUICmdParams(type, ZmConfUICmdType.PT_ASK_TO_LEAVE), 3));
            return false;
        }
        join(screenName);
        return true;
    }

    public boolean onUserConfirmVideoPrivacy(boolean agree) {
        videoPrivacyConfirmed = agree;
        return true;
    }

    // IConfContext / IDefaultConfContext
    public boolean isVideoOn() { return videoOn; }
    public boolean isDirectShareClient() { return directShareClient; }
    public ParamsList getAppContextParams() { return appContextParams; }
    public void setAppContextParams(ParamsList params) { appContextParams = params; }
    public MeetingInfoProtos.MeetingInfoProto getMeetingItem() { return meetingItem; }
    public long getConfNumber() { return confNumber; }
    public int getLaunchReason() { return launchReason; }
    public int getPTLoginType() { return ptLoginType; }
    public String getMyScreenName() { return myScreenName; }
    public String get1On1BuddyScreeName() { return oneOnOneBuddyScreenName; }
    public String getToSUrl() { return tosUrl; }
    public String getPrivacyUrl() { return privacyUrl; }
    public String getAccountPrivacyURL() { return accountPrivacyUrl; }
    public String getShareDropboxFileInASUrl() { return dropboxUrl; }
    public String getShareGoogleDriveFileInASUrl() { return googleDriveUrl; }
    public String getShareOneDriveFileInASUrl() { return oneDriveUrl; }
    public String getShareBoxFileInASUrl() { return boxUrl; }
    public CustomizeInfo getJoinMeetingDisclaimer() { return joinMeetingDisclaimer; }
    public CustomizeInfo getJoinMeetingConfirmInfo() { return joinMeetingConfirmInfo; }

    public boolean inSilentMode() {
        CmmUser me = getMyself();
        return me != null && me.inSilentMode();
    }

    public boolean isInVideoCompanionMode() { return inVideoCompanionMode; }
    public boolean isAudioOnlyMeeting() { return audioOnlyMeeting; }
    public boolean isShareOnlyMeeting() { return shareOnlyMeeting; }
    public boolean isE2EEncMeeting() { return e2eEncMeeting; }
    public boolean isChatOff() { return chatOff; }
    public boolean isShareLocked() { return shareLocked; }
    public boolean isSwitchAudioSourceButtonDisabled() { return switchAudioSourceButtonDisabled; }
    public boolean isKubiEnabled() { return kubiEnabled; }
    public boolean isMeetingSupportCameraControl() { return meetingSupportCameraControl; }
    public boolean isHostOnlyCMREnabled() { return hostOnlyCMREnabled; }
    public boolean isUnencryptedDataPromptEnabled() { return unencryptedDataPromptEnabled; }
    public boolean canUpgradeThisFreeMeeting() { return canUpgradeThisFreeMeeting; }
    public boolean isShareDropBoxOFF() { return shareDropBoxOff; }
    public boolean isShareGoogleDriveOFF() { return shareGoogleDriveOff; }
    public boolean isShareOneDriveOFF() { return shareOneDriveOff; }
    public boolean isShareBoxComOFF() { return shareBoxComOff; }
    public boolean isDropBoxInMeetingOn(int confInstType) { return dropBoxInMeetingOn; }
    public boolean isGoogleDriveInMeeting(int confInstType) { return googleDriveInMeetingOn; }
    public boolean isOneDriveInMeetingOn(int confInstType) { return oneDriveInMeetingOn; }
    public boolean isBoxInMeetingOn(int confInstType) { return boxInMeetingOn; }
    public boolean needUserConfirmToJoinOrStartMeeting() { return needUserConfirmToJoin; }
    public boolean needPromptJoinMeetingDisclaimer() { return needPromptJoinMeetingDisclaimer; }
    public boolean needPromptOnZoomJoinDisclaimer() { return needPromptOnZoomJoinDisclaimer; }
    public boolean needPromptJoinWebinarDisclaimer() { return needPromptJoinWebinarDisclaimer; }
    public boolean needPromptLoginWhenJoin() { return needPromptLoginWhenJoin; }
    public boolean needConfirmGDPR() { return needConfirmGDPR; }
    public boolean needPromptChinaMeetingPrivacy() { return needPromptChinaMeetingPrivacy; }
    public boolean needPromptGuestParticipantLoginWhenJoin() { return needPromptGuestParticipantLoginWhenJoin; }
    public boolean needPromptUnmuteAudioPrivacyWhenJoinMeeting() { return needPromptUnmuteAudioPrivacy; }
    public boolean needConfirmVideoPrivacyWhenJoinMeeting() { return needConfirmVideoPrivacy; }
    public boolean needPromptLiveStreamDisclaimer() { return needPromptLiveStreamDisclaimer; }
    public boolean needPromptNDIBroadcastDisclaimer() { return needPromptNDIBroadcastDisclaimer; }
    public boolean needPromptArchiveDisclaimer() { return needPromptArchiveDisclaimer; }
}
