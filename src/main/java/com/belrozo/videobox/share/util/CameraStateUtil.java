/*
 * Stateless static answers about the meeting, built on the conference instances held by
 * ConfContextHolder. Most methods read the default instance through defaultConf(). Those taking
 * confInstType resolve it through conf(), and the backstage checks read instance type 4 directly.
 * Checks about my own user answer false or null when that user is absent. Switches named SDK_*
 * come from PreferenceUtil with false as default, so before PreferenceUtil is initialized each of
 * them reads as off while drive mode reads as on.
 */
package com.belrozo.videobox.share.util;

import android.content.Context;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.ConfPollingMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.meeting.conf.ConfAudioManager;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.share.ShareMgr;
import com.belrozo.videobox.util.PreferenceUtil;

/**
 * Questions about the meeting, my user, my camera and audio, and the app's settings, answered from the conference
 * instances. Settings an embedding app may change are preferences named SDK_*.
 */
public class CameraStateUtil {
    /**
     * Looked up on every call and never stored, so each answer follows the instance
     * ConfContextHolder holds at that moment.
     */
    private static ConfInstance defaultConf() {
        return ConfContextHolder.getInstance().getConfInstance();
    }

    /** The instance of the given type; 0 means the one the user is in now. */
    private static ConfInstance conf(int confInstType) {
        // Type 0 is replaced by holder.currentType before the lookup, so callers passing 0 follow
        // the instance the user is in now; any other value is used as given.
        ConfContextHolder holder = ConfContextHolder.getInstance();
        return holder.getConfInstance(confInstType == 0 ? holder.currentType : confInstType);
    }

    /**
     * May be null; each caller of this method checks for that before reading the user.
     */
    private static CmmUser myself() {
        return defaultConf().getMyself();
    }

    private static boolean sdkOption(String key) {
        return PreferenceUtil.readBooleanValue(key, false);
    }

    public static boolean isConfInactive() {
        return !defaultConf().isConfConnected();
    }

    public static boolean isMyself(int confInstType, long userId) {
        return conf(confInstType).isMyself(userId);
    }

    public static boolean isSameAsMyself(ActiveViewUser user) {
        // A null user is never myself; otherwise the check runs in the instance named by the
        // user's own type, not in the default one.
        return user != null && isMyself(user.getConfInstType(), user.getUserId());
    }

    public static boolean isHostOrCoHost() {
        CmmUser me = myself();
        return me != null && me.isHostCoHost();
    }

    public static boolean isMyselfCoHost() {
        CmmUser me = myself();
        return me != null && me.isCoHost();
    }

    public static boolean isWebinar() {
        return defaultConf().qaComponent.webinar;
    }

    public static boolean isWebinarAttendee() {
        return defaultConf().qaComponent.isWebinarAttendee();
    }

    /** All webinar attendees have left (only panelists remain). */
    public static boolean haveAllAttendeesLeft() {
        // An empty attendee collection counts as all left, including in a meeting that never had
        // attendees.
        return defaultConf().qaComponent.attendees.isEmpty();
    }

    public static boolean shouldShowAttendeeTip() {
        // A null own user makes the host check false, so no tip is shown then.
        return isWebinar() && isHostOrCoHost();
    }

    /** I am put on hold in the waiting room. */
    public static boolean isInWaitingRoom() {
        CmmUser me = myself();
        return me != null && me.onHold;
    }

    public static boolean isInSilentMode() {
        return defaultConf().inSilentMode();
    }

    public static boolean isSilentModeEnabled() {
        return isInSilentMode();
    }

    public static boolean isWaitingRoomEnabled() {
        return defaultConf().waitingRoomEnabled;
    }

    /** A waiting-room chat is with the host while I wait there. */
    public static boolean isHostInWaitingRoomChat() {
        return isInWaitingRoom();
    }

    public static boolean canShowTip(int tipType) {
        return !isConfInactive() && !isInSilentMode();
    }

    public static boolean isInGR() {
        return GRMgr.getInstance().isInGR();
    }

    /** In the backstage while someone shares there (instance type 4). */
    public static boolean isGrShareAvailable() {
        // Short-circuits on isInGR(), so the backstage instance is only queried while the user is
        // in it, whether or not it is the current instance.
        return isInGR() && ConfContextHolder.getInstance().getConfInstance(4).getShareObj().getVisibleShareStatus() == 3;
    }

    public static boolean isGrGalleryAvailable() {
        // Needs at least two users in the backstage instance; one user is not enough for a
        // gallery.
        return isInGR() && ConfContextHolder.getInstance().getConfInstance(4).getUserList().getUserCount() >= 2;
    }

    public static boolean isPresentToRoom() {
        return PTAppDelegation.getInstance().presentingToRoom;
    }

    public static boolean isPresentToRoomActive() {
        // Needs both the present-to-room flag of PTAppDelegation and ShareMgr.isShareActive(),
        // which reads the visible share status and session type of the default share object.
        return isPresentToRoom() && ShareMgr.getInstance().isShareActive();
    }

    public static boolean isDirectShare() {
        return defaultConf().isDirectShareClient();
    }

    /** Someone other than me shares in the default meeting. */
    public static boolean isOtherSharing() {
        // An active user id of 0 is taken as no sharer; any other id counts unless it is mine in
        // the default instance.
        long sharer = defaultConf().getShareObj().activeUserId;
        return sharer != 0 && !defaultConf().isMyself(sharer);
    }

    public static boolean isShareFocusModeAvailable() {
        // Any nonzero focus mode counts as available.
        return defaultConf().getShareObj().getShareFocusMode() != 0;
    }

    public static ConfAppProtos.CmmAudioStatus getAudioStatus(int confInstType) {
        // Null when the instance has no own user yet; checkAudioStatus() treats that null as not
        // connected.
        CmmUser me = conf(confInstType).getMyself();
        return me == null ? null : me.getAudioStatusObj();
    }

    /** True when my audio is connected (computer or telephone). */
    public static boolean checkAudioStatus(int confInstType) {
        ConfAppProtos.CmmAudioStatus status = getAudioStatus(confInstType);
        // Every audio type except 2 passes.
        return status != null && status.getAudiotype() != 2;
    }

    /** My own audio connection is not announced, nor anything while the meeting is not connected. */
    public static boolean shouldSkipAudioConnectCheck(int confInstType, long userId) {
        // While the meeting is not connected the user id is not looked up at all.
        return isConfInactive() || isMyself(confInstType, userId);
    }

    public static void switchAudioSource(int confInstType, Context context) {
        ConfAudioManager audioManager = ConfAudioManager.getInstance();
        // Does nothing when the source cannot be switched. Source type 0 becomes 1, and every
        // other value, including 1, becomes 0.
        if (audioManager.isAudioSourceSwitchable()) {
            audioManager.audioSourceType = audioManager.getAudioSourceType() == 0 ? 1 : 0;
        }
    }

    /** The device has a camera and the user allowed its use. */
    public static boolean checkVideoCapability(int capability) {
        // Both the camera count and the permission flag of ZMCameraMgr must hold; zero cameras
        // gives false even with permission.
        return ZMCameraMgr.getNumberOfCameras() > 0 && ZMCameraMgr.cameraPermissionApproved;
    }

    public static boolean isVideoStartDisabled() {
        return defaultConf().videoStartDisabled;
    }

    /** 0 when I may start my video; 1 when the host keeps me from it, 2 while I wait in silent mode. */
    public static int getCannotStartVideoReason() {
        // The host's block is checked first, so a user who is both blocked and in silent mode gets
        // 1, not 2.
        if (isVideoStartDisabled()) {
            return 1;
        }
        return isInSilentMode() ? 2 : 0;
    }

    public static boolean isInVideoCompanionMode() {
        return defaultConf().isInVideoCompanionMode();
    }

    public static boolean isVideoCompanionModeSupported() {
        return defaultConf().videoCompanionModeSupported;
    }

    public static boolean isGalleryVideoEnabled() {
        return defaultConf().galleryVideoEnabled;
    }

    /** The user is shown in the gallery with video. */
    public static boolean isGalleryVideo(int confInstType, long userId) {
        CmmUser user = conf(confInstType).getUserById(userId);
        // An unknown id gives a null user and false rather than a failure; a known user counts
        // only while its video status says it is sending.
        return isGalleryVideoEnabled() && user != null && user.getVideoStatusObj().getIsSending();
    }

    public static boolean isBacksplashEnabled() {
        // Any non-empty backsplash path counts as enabled; an empty path means off.
        return !defaultConf().getVideoObj().getBacksplashPath().isEmpty();
    }

    public static void setAttendeeVideoLayoutMode(int mode) {
        defaultConf().attendeeVideoLayoutMode = mode;
    }

    public static boolean isClosedCaptionOn() {
        return defaultConf().closedCaptionOn;
    }

    public static long getConfOptionValue(int option) {
        // A missing option reads as 0, so an absent option and one stored as 0 look the same to
        // callers.
        Long value = defaultConf().confOptions.get(option);
        return value == null ? 0 : value;
    }

    public static String getLiveStreamChannelName() {
        return defaultConf().liveStreamChannelName;
    }

    public static String getWatermarkText() {
        return defaultConf().watermarkText;
    }

    /** More than one archive option is both chosen for the meeting and in the mask. */
    public static boolean hasMultipleArchiveOptions(IDefaultConfStatus status, long mask) {
        // Counts the bits set both in the meeting's options and in mask. Options 0b0110 with mask
        // 0b0011 leave only 0b0010, one bit, so false; mask 0b0110 leaves two bits and gives true.
        // A null status gives false.
        return status != null && Long.bitCount(status.getMeetingArchiveOptions() & mask) > 1;
    }

    public static void startCloudRecording() {
        defaultConf().getRecordMgr().startCloudRecording();
    }

    public static void onPollingDisplayed() {
        ConfPollingMgr.getInstance().onPollingDisplayed();
    }

    /** The drive-mode setting of the app (on unless the user turned it off). */
    public static boolean isDriveModeEnabled() {
        // Unlike the SDK_* switches this defaults to true, so it stays on until the preference is
        // written as false.
        return PreferenceUtil.readBooleanValue("drive_mode_enabled", true);
    }

    public static boolean isDrivingModeOnByDefault() {
        // Needs both the app preference and ConfDrivingState, which DrivingUtil sets; either one
        // alone can turn it off.
        return isDriveModeEnabled() && !ConfDrivingState.getInstance().isDrivingModeDisabled();
    }

    public static boolean shouldStartInDriveMode() {
        // View-only meetings never start in drive mode, even when it is on by default.
        return isDrivingModeOnByDefault() && !defaultConf().isViewOnlyMeeting();
    }

    public static boolean isBackstageTipSuppressed() {
        // Each method from here on reads one SDK_* preference through sdkOption(), off unless
        // stored as true.
        return sdkOption("SDK_NO_BACKSTAGE_TIP");
    }

    public static boolean isLeaveNoticeSuppressed() {
        return sdkOption("SDK_NO_LEAVE_NOTICE");
    }

    public static boolean isLiveStreamDisclaimerSkipped() {
        return sdkOption("SDK_NO_LIVE_STREAM_DISCLAIMER");
    }

    public static boolean isCoHostChangeIgnored() {
        return sdkOption("SDK_NO_COHOST_CHANGE_TIP");
    }

    public static boolean shouldSkipConfParams() {
        return sdkOption("SDK_NO_CONF_PARAMS");
    }

    public static boolean shouldSkipNdiCheck() {
        return sdkOption("SDK_NO_NDI_CHECK");
    }

    public static boolean isToolbarDisabled() {
        return sdkOption("SDK_NO_TOOLBAR");
    }

    public static boolean isVideoControlDisabled() {
        return sdkOption("SDK_NO_VIDEO_CONTROL");
    }

    public static boolean isViewOnlyRecordingTipAllowed() {
        return sdkOption("SDK_VIEW_ONLY_RECORDING_TIP");
    }

    public static boolean shouldShowMyNameInShareTitle() {
        return sdkOption("SDK_MY_NAME_IN_SHARE_TITLE");
    }

    public static boolean isShowJoinLeaveName() {
        return sdkOption("SDK_SHOW_JOIN_LEAVE_NAME");
    }
}
