/*
 * Routes video-related conference callbacks and UI commands to keyed live-data channels, and
 * starts, stops and tracks the local user's video. Every public handler first offers the event to
 * the superclass and only acts when it declines. Shared state lives in three places: the
 * per-instance-type active-user tracker, the ConfDataHelper singleton flags for "my video started"
 * and "video on before share", and CameraPrefs' stopped-by-user flag. Sibling models
 * (CameraControlModel, ZmSceneConfModel, MainScene) are looked up from the view model by class
 * name. When such a model is absent, the missing model is passed to ZmExceptionDumpUtils.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.features.models.DeckVideoState;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmActiveUserInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmUserInstTypeInfos;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.MainScene;
import com.belrozo.videobox.confmgr.context.ConfAppContext;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.prefs.CameraPrefs;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.share.util.ShareUtils;
import com.belrozo.videobox.share.util.VideoUtils;
import com.belrozo.videobox.util.PreferenceUtil;

import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceWhitelistUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * A conf model that owns one piece of state, the active-user tracker. All other state it reads or
 * writes through singletons such as ConfContextHolder, ConfDataHelper and CameraPrefs.
 */
public class VideoConfModel extends ConfBaseModel {
    /**
     * Records, per conference instance type, the current active video user and the active speaker
     * user. onActiveVideoChanged compares against it to drop repeats, and restoreActiveVideo diffs
     * it against the app-wide latest info. getActiveUserTracker returns this same object.
     */
    private ZmActiveUserInfo activeUserTracker = new ZmActiveUserInfo();

    public VideoConfModel(ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    /**
     * The superclass gets the first chance at every command. Three command types report handled
     * even when their data is missing or of the wrong type. A status-changed command without
     * ConfStatusChangedData data falls through to the final false.
     */
    @Override
    public <T> boolean handleUICommand(@NonNull ConfUICmd<T> cmd, @Nullable T data) {
        boolean handled = super.handleUICommand(cmd, data);
        if (handled) {
            return true;
        }

        ZmConfUICmdType cmdType = cmd.getCmdInfo().getType();
        ZMLog.d(getTag(), "handleUICommand type=%s", cmdType.name());

        // The handled result is whatever onConfStatusChanged2 returns, so a cmd code it does not
        // list is reported as unhandled here.
        if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (data instanceof ConfStatusChangedData) {
                return onConfStatusChanged2(cmd.getCmdInfo().getConfInstType(), (ConfStatusChangedData) data);
            }
        } else if (cmdType == ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED) {
            ZmMutableLiveData<Boolean> uiCmdLiveData = getUICmdLiveData(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED);
            // Nothing is refreshed or published unless someone is observing. The rotation is
            // refreshed before setValue, so observers see the updated rotation.
            if (uiCmdLiveData != null && uiCmdLiveData.hasActiveObservers()) {
                if (this.viewModel != null) {
                    CameraControlModel cameraControlModel = (CameraControlModel) this.viewModel.getModel(CameraControlModel.class.getName());
                    if (cameraControlModel != null) {
                        cameraControlModel.refreshRotation();
                    } else {
                        ZmExceptionDumpUtils.throwNullPointException("handleUICommand");
                    }
                }
                // This still fires when the view model is null; only the rotation refresh is
                // skipped in that case.
                uiCmdLiveData.setValue(true);
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF) {
            if (data instanceof Integer) {
                int state = (Integer) data;
                // The integer is read as a flag: 1 shows my tile in gallery view, while 0 or any
                // negative value hides it. The global flag is written before the live data fires,
                // so observers read the new value.
                ConfDataHelper.getInstance().setShowMyVideoInGalleryView(state > 0);
                ZmMutableLiveData<Boolean> uiCmdLiveData = getUICmdLiveData(ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF);
                if (uiCmdLiveData != null) {
                    uiCmdLiveData.setValue(true);
                }
            }
            return true;
        } else if (cmdType == ZmConfUICmdType.ACTION_SHOW_HIDE_VIDEO_PARTICIPANTS) {
            if (data instanceof Integer) {
                int state = (Integer) data;
                // This handler uses the main conf instance, while the video start and stop paths
                // below use the default instance.
                VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getMainConfInst().getVideoObj();
                if (videoMgr != null) {
                    // The same positive-means-true rule applies: state 2 hides no-video users, and
                    // state 0 shows them.
                    videoMgr.setHideNoVideoUserInWallView(state > 0);
                }
                // Observers are notified even if the video manager was null and the setting was
                // not applied.
                ZmMutableLiveData<Boolean> uiCmdLiveData = getUICmdLiveData(ZmConfUICmdType.ACTION_SHOW_HIDE_VIDEO_PARTICIPANTS);
                if (uiCmdLiveData != null) {
                    uiCmdLiveData.setValue(true);
                }
            }
            return true;
        }

        return false;
    }

    @Override
    protected String getTag() {
        return "ZmVideoConfModel";
    }

    @Override
    public boolean onUsersStatusChanged(int confinstType, boolean isLargeGroup, int action, @Nullable List<Long> users) {
        boolean handled = super.onUsersStatusChanged(confinstType, isLargeGroup, action, users);
        if (handled) {
            return true;
        }

        // A null user list is logged as size 0 rather than dereferenced.
        ZMLog.d(getTag(), "onUsersStatusChanged instType=%d isLargeGroup=%b userCmd=%d userIds size=%d", confinstType,
                isLargeGroup, action, users == null ? 0 : users.size());

        switch (action) {
            case 5:
                sinkUsersStatusChanged(new ZmUserInstTypeInfos(confinstType, users));
                break;
            case 17:
                ZmMutableLiveData<ZmUserInstTypeInfos> statusLiveData = getStatusLiveData(17);
                if (statusLiveData != null && statusLiveData.hasActiveObservers()) {
                    statusLiveData.setValue(new ZmUserInstTypeInfos(confinstType, users));
                }
                break;
            case 18:
                ZmMutableLiveData<ZmUserInstTypeInfos> statusLiveData1 = getStatusLiveData(18);
                if (statusLiveData1 != null && statusLiveData1.hasActiveObservers()) {
                    statusLiveData1.setValue(new ZmUserInstTypeInfos(confinstType, users));
                }
                break;
            default:
                return false;
        }

        return false;
    }

    @Override
    public boolean onUserStatusChanged(int confinstType, int action, long userId, int data) {
        boolean handled = super.onUserStatusChanged(confinstType, action, userId, data);
        if (handled) {
            return true;
        }

        ZMLog.d(getTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d",
                confinstType, action, userId, data);

        switch (action) {
            case 7: {
                // The value is published whether or not observers are active; this channel uses
                // postValue, while action 19 uses setValue.
                ZmMutableLiveData<ActiveViewUser> statusLiveData = getStatusLiveData(7);
                if (statusLiveData != null) {
                    statusLiveData.postValue(new ActiveViewUser(confinstType, userId));
                }
                break;
            }
            case 11:
                // The user becomes the active video without the same-user check that
                // onActiveVideoChanged applies.
                sinkUserActiveVideo(new ActiveViewUser(confinstType, userId));
                break;
            case 19: {
                ZmMutableLiveData<ActiveViewUser> statusLiveData = getStatusLiveData(19);
                if (statusLiveData != null) {
                    statusLiveData.setValue(new ActiveViewUser(confinstType, userId));
                }
                break;
            }
            case 25:
                sinkUserVideoMuteByHost(new ActiveViewUser(confinstType, userId));
                break;
            case 26:
                sinkUserVideoRequestUnmuteByHost(new ActiveViewUser(confinstType, userId));
                break;
            case 59: {
                ZmMutableLiveData<ActiveViewUser> statusLiveData = getStatusLiveData(59);
                if (statusLiveData != null) {
                    // The 59 channel is set before the scene model reorders, so its observers are
                    // notified first.
                    statusLiveData.setValue(new ActiveViewUser(confinstType, userId));
                }
            }
            // falls through: 59 also refreshes the video order like 58
            case 58:
                if (this.viewModel != null) {
                    ZmSceneConfModel sceneConfModel = (ZmSceneConfModel) this.viewModel.getModel(ZmSceneConfModel.class.getName());
                    if (sceneConfModel != null) {
                        // The scene model is asked to recompute the video order. If the view model
                        // is null, the reorder is skipped without any report.
                        sceneConfModel.onUserVideoOrderChanged();
                    } else {
                        ZmExceptionDumpUtils.throwNullPointException("onUserStatusChanged");
                    }
                }
                break;
            case 75:
                resetVideoStateIfStopped();
                break;
            case 76:
                notifyUserScreenName(confinstType, userId);
                break;
            default:
                return false;
        }

        return true;
    }

    /**
     * clears the saved video state when my video is not started
     */
    private void resetVideoStateIfStopped() {
        // Reads the default conf instance. A missing video object or a running video leaves both
        // flags untouched.
        VideoSessionMgr videoObj = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoObj == null) {
            return;
        }

        if (!videoObj.isVideoStarted()) {
            // Both flags are cleared together, so a stopped camera is not later treated as having
            // been on before a share.
            ConfDataHelper.getInstance().setMyVideoStarted(false);
            ConfDataHelper.getInstance().setIsVideoOnBeforeShare(false);
        }
    }

    /**
     * my video is stopped by host; stop it here when no observer handles it.
     */
    private void sinkUserVideoMuteByHost(ActiveViewUser userInstTypeInfo) {
        ZMLog.i(getTag(), "sinkUserVideoMuteByHost, userInstTypeInfo=%s", userInstTypeInfo.toString());

        // A missing video manager, or a video that is not running, ends the call with no stop and
        // no event.
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            ZMLog.e(getTag(), "sinkUserVideoMutedByHost: get videoMgr failed");
            return;
        }

        if (!videoMgr.isVideoStarted()) {
            return;
        }

        ZmMutableLiveData<ActiveViewUser> statusLiveData = getStatusLiveData(25);
        // If nobody observes channel 25, the video is stopped here directly. With an active
        // observer, the stop is left to that observer. For example, with an observer attached,
        // stopMyVideo is not called here, but the event is still posted.
        if (statusLiveData == null || !statusLiveData.hasActiveObservers()) {
            videoMgr.stopMyVideo(0);
        }
        if (statusLiveData != null) {
            // The event is posted in both cases whenever the channel exists, even after the video
            // was stopped here.
            statusLiveData.postValue(userInstTypeInfo);
        }
    }

    /**
     * Only publishes the host's request, and only when my video is currently off. The camera
     * itself is never touched here.
     */
    private void sinkUserVideoRequestUnmuteByHost(ActiveViewUser userInstTypeInfo) {
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            ZMLog.e(getTag(), "sinkUserVideoRequestUnmuteByHost: get videoMgr failed");
            return;
        }

        if (videoMgr.isVideoStarted()) {
            return;
        }

        ZmMutableLiveData<ActiveViewUser> statusLiveData = getStatusLiveData(26);
        if (statusLiveData != null) {
            statusLiveData.postValue(userInstTypeInfo);
        }
    }

    /**
     * onActiveVideoChanged notifies observers only when the tracked user changes. The second call
     * then publishes again unconditionally, so observers always receive this user: once if the
     * tracker already held it, and twice if it changed.
     */
    public void onUserActiveVideo(ActiveViewUser userInstTypeInfo) {
        ZMLog.i(getTag(), "onUserActiveVideo");
        onActiveVideoChanged(userInstTypeInfo);
        notifyActiveVideoChanged(userInstTypeInfo);
    }

    public ZmActiveUserInfo getActiveUserTracker() {
        return activeUserTracker;
    }

    /**
     * Replays state that changed while this model was not tracking it. Both diffs are taken for
     * the current conf instance type, against the app-wide latest info.
     */
    public void restoreActiveVideo() {
        ZmActiveUserInfo latestActiveUserInfo = ConfAppContext.getInstance().getLatestActiveUserInfo();
        ActiveViewUser activeUserInfo = ZmActiveUserInfo.diffActiveUser(ConfContextHolder.getInstance().getCurrentConfInst().getConfinstType(), latestActiveUserInfo, activeUserTracker);
        if (activeUserInfo != null) {
            // A non-null diff goes through onActiveVideoChanged, so the tracker is updated and
            // observers are notified.
            onActiveVideoChanged(activeUserInfo);
        }

        ActiveViewUser activeUserInfoForDeck = ZmActiveUserInfo.diffActiveSpeakerUser(ConfContextHolder.getInstance().getCurrentConfInst().getConfinstType(), latestActiveUserInfo, activeUserTracker);
        if (activeUserInfoForDeck != null) {
            // The speaker diff goes through the deck path, which records the speaker and may also
            // switch the active video if no one is sending video.
            onUserActiveVideoForDeck(activeUserInfoForDeck);
        }
    }

    /**
     * A user id of 0 publishes a disabled DeckVideoState to the FECC UI, then continues like any
     * other id. Returns false, changing nothing, only when all of these hold: the video manager
     * exists and is in automatic mode, a share is running, and the scene is the active-video
     * scene. Otherwise it records the speaker and returns true.
     */
    public boolean sinkUserActiveVideoForDeck(@NonNull ActiveViewUser userInstTypeInfo) {
        ZMLog.i(getTag(), "sinkUserActiveVideoForDeck");
        DeckVideoState deckVideoState = new DeckVideoState();
        ZmMutableLiveData<DeckVideoState> refreshFeccUI = getConfLiveData(ZmConfLiveDataType.REFRESH_FECC_UI);
        if (userInstTypeInfo.getUserId() == 0) {
            deckVideoState.setEnabled(false);
            if (refreshFeccUI != null) {
                refreshFeccUI.setValue(deckVideoState);
            }
        }

        // Stays false when the view model or the scene model is missing, so those cases never
        // block the update.
        boolean inActiveVideoMode = false;
        if (this.viewModel != null) {
            ZmSceneConfModel sceneConfModel = (ZmSceneConfModel) this.viewModel.getModel(ZmSceneConfModel.class.getName());
            if (sceneConfModel != null) {
                inActiveVideoMode = sceneConfModel.getSceneState().isActiveVideoScene();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("sinkUserActiveVideoForDeck");
            }
        }
        // The conf instance for the user's instance type is dereferenced directly, with no null
        // check.
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getConfInstByType(userInstTypeInfo.getConfInstType()).getVideoObj();
        if (videoMgr != null && !videoMgr.isManualMode() && ShareUtils.isSharing() && inActiveVideoMode) {
            return false;
        }

        onUserActiveVideoForDeck(userInstTypeInfo);
        return true;
    }

    /**
     * Flips the local camera. Leaving companion mode counts as the toggle if video is already
     * running.
     */
    public void toggleVideoStatus() {
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            ZMLog.e(getTag(), "toggleVideoStatus: get videoMgr failed");
            return;
        }

        // When companion mode can be left and video is already on, the user only sees the
        // companion-mode exit and the stopped-by-user flag is cleared. Video that is off still
        // goes on to be started below.
        if (CameraStateUtil.isVideoCompanionModeSupported()) {
            boolean leaveCompanionMode = videoMgr.leaveVideoCompanionMode();
            if (leaveCompanionMode) {
                ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE);
                if (liveData != null) {
                    liveData.setValue(true);
                }

                if (videoMgr.isVideoStarted()) {
                    CameraPrefs.setVideoStoppedByUser(false);
                    return;
                }
            }
        }

        // The stopped-by-user preference follows the intended direction, not the outcome. It is
        // written even if muteVideo returns early because the camera cannot start.
        if (videoMgr.isVideoStarted()) {
            this.muteVideo(true);
            CameraPrefs.setVideoStoppedByUser(true);
        } else {
            this.muteVideo(false);
            CameraPrefs.setVideoStoppedByUser(false);
        }
    }

    /**
     * Order matters here: the speaker is recorded in the tracker before the deck channel fires, so
     * observers that read the tracker see the new speaker.
     */
    public void onUserActiveVideoForDeck(@NonNull ActiveViewUser userInstTypeInfo) {
        ZMLog.i(getTag(), "onUserActiveVideoForDeck userInstTypeInfo=%s", userInstTypeInfo.toString());
        activeUserTracker.setActiveSpeakerUser(userInstTypeInfo.getConfInstType(), userInstTypeInfo.getUserId());
        ZmMutableLiveData<ActiveViewUser> liveData = getConfLiveData(ZmConfLiveDataType.USER_ACTIVE_VIDEO_FOR_DECK);
        if (liveData != null) {
            liveData.setValue(userInstTypeInfo);
        }
        // When the instance reports no one sending video, the speaker also becomes the active
        // video. onActiveVideoChanged still ignores it if it is already the tracked active user.
        if (ConfContextHolder.getInstance().getConfInstByType(userInstTypeInfo.getConfInstType()).noOneIsSendingVideo()) {
            onActiveVideoChanged(userInstTypeInfo);
        }
    }

    /**
     * Shows the prompt only if all of these hold: the manager's video is off; the helper flag is
     * false, or the meeting is in silent mode; companion mode is off; and video start is not
     * disabled. For example, with the helper flag true but silent mode on, the prompt can still
     * show.
     */
    public void showAskStartVideoDialog(@NonNull ActiveViewUser userInstTypeInfo) {
        IDefaultConfContext confContext = ConfContextHolder.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        IConfInst confInst = ConfContextHolder.getInstance().getConfInstByType(userInstTypeInfo.getConfInstType());
        VideoSessionMgr videoMgr = confInst.getVideoObj();
        if (videoMgr == null) {
            return;
        }
        boolean myVideoStarted = ConfDataHelper.getInstance().isMyVideoStarted();
        if (!videoMgr.isVideoStarted() && (!myVideoStarted || confContext.inSilentMode()) &&
                !CameraStateUtil.isInVideoCompanionMode() && !CameraStateUtil.isVideoStartDisabled()) {
            int resId = R.string.zm_msg_video_host_ask_to_start_video;
            // The co-host text is used only for a found user who is a co-host. An unknown user id
            // keeps the host text.
            CmmUser user = confInst.getUserById(userInstTypeInfo.getUserId());
            if (user != null && user.isCoHost()) {
                resId = R.string.zm_msg_video_cohost_ask_to_start_video;
            }
            ZmSingleLiveDataEvent<Integer> event = getDialogEvent(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG);
            if (event != null) {
                event.setValue(resId);
            }
        }
    }

    /**
     * Drops repeats per instance type. For example, with 5 tracked, an update for user 5 returns
     * without any event, while user 9 is stored and then published.
     */
    public void onActiveVideoChanged(@NonNull ActiveViewUser userInstTypeInfo) {
        ZMLog.i(getTag(), "onActiveVideoChanged: userInstTypeInfo=%s", userInstTypeInfo.toString());
        long userId = activeUserTracker.getActiveUser(userInstTypeInfo.getConfInstType());
        if (userInstTypeInfo.getUserId() == userId) {
            ZMLog.i(getTag(), "onActiveVideoChanged: not changed, ignore. userId=%d", userId);
            return;
        }
        activeUserTracker.setActiveUser(userInstTypeInfo.getConfInstType(), userInstTypeInfo.getUserId());
        notifyActiveVideoChanged(userInstTypeInfo);
    }

    /**
     * Publishes only; the tracker is not touched, so callers that want it updated must set it
     * themselves.
     */
    public void notifyActiveVideoChanged(@NonNull ActiveViewUser userInstTypeInfo) {
        ZmMutableLiveData<ActiveViewUser> liveData = getConfLiveData(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED);
        if (liveData != null) {
            liveData.setValue(userInstTypeInfo);
        }
    }

    /**
     * Without a default context, driving mode is off.
     */
    private boolean isDrivingMode() {
        IDefaultConfContext confContext = ConfContextHolder.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        int driveMode = confContext.getAppContextParams().getInt("drivingMode", -1);
        // With drivingMode 1 the result is true. With -1, meaning the key is absent, the result
        // comes from the device setting, provided driving mode is not disabled. Any other value,
        // such as 0, gives false.
        return driveMode == 1 || (driveMode == -1 && CameraStateUtil.isDriveModeEnabled() && !ConfDrivingState.getInstance().isDrivingModeDisabled());
    }

    private void alertStartCameraFailed() {
        if (this.viewModel != null) {
            // show start camera routine failed dialog
            CameraControlModel cameraControlModel = (CameraControlModel) this.viewModel.getModel(CameraControlModel.class.getName());
            if (cameraControlModel != null) {
                cameraControlModel.alertStartCameraFailed();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("alertStartCameraFailed");
            }
        }
    }

    /**
     * Starts the local camera on the default conf instance. The default device is set first, so
     * the start uses the preferred camera.
     */
    public void startMyVideo() {
        ZMLog.i(getTag(), "startMyVideo");
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            ZMLog.e(getTag(), "startVideo: videoMgr is null");
            return;
        }

        videoMgr.setDefaultDevice(VideoUtils.getDefaultCamera());
        int code = CameraStateUtil.getCannotStartVideoReason();
        // A non-zero reason shows the cannot-start dialog and skips the start. The helper flag and
        // MY_VIDEO_STARTED are left as they were.
        if (code != 0) {
            showCannotStartVideoDialog(code);
        } else {
            boolean ret = videoMgr.startMyVideo(0);
            if (!ret) {
                // A failed start shows the alert only when the capturer is not already capturing.
                if (!VideoCapturer.getInstance().isCapturing()) {
                    // show dialog to prompt failure
                    alertStartCameraFailed();
                }
            }
            // The helper flag follows the actual result, so a failed start records false.
            ConfDataHelper.getInstance().setMyVideoStarted(ret);
            if (ret) {
                ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.MY_VIDEO_STARTED);
                if (liveData != null) {
                    liveData.setValue(true);
                }
            }
        }

        // Any running preview is stopped on every path past the null check, including when the
        // start was refused.
        if (videoMgr.isPreviewing()) {
            videoMgr.stopPreviewDevice(0);
        }
    }

    /**
     * Passes the reason code through unchanged to the camera control model, which shows the
     * dialog.
     */
    private void showCannotStartVideoDialog(int code) {
        if (this.viewModel != null) {
            CameraControlModel cameraControlModel = (CameraControlModel) this.viewModel.getModel(CameraControlModel.class.getName());
            if (cameraControlModel != null) {
                cameraControlModel.showCannotStartVideo(code);
            } else {
                ZmExceptionDumpUtils.throwNullPointException("showCannotStartVideoDialog");
            }
        }
    }

    /**
     * Users in silent mode never become the active video. The tracker is set before the speaker view is told.
     */
    private void sinkUserActiveVideo(ActiveViewUser info) {
        ZMLog.i(getTag(), "sinkUserActiveVideo");
        // A user id with no matching user is not treated as silent and still becomes the active
        // video.
        CmmUser user = ConfContextHolder.getInstance().getConfInstByType(info.getConfInstType()).getUserById(info.getUserId());
        if (user != null && user.inSilentMode()) {
            return;
        }

        // Unlike onActiveVideoChanged, there is no same-user check here, so repeated sinks publish
        // again.
        activeUserTracker.setActiveUser(info.getConfInstType(), info.getUserId());
        notifyActiveVideoChanged(info);
    }

    /**
     * Reads getConfContext rather than the default context. A null context returns before any
     * event is published.
     */
    public void onAutoStartVideo(@NonNull Handler handler) {
        ZMLog.i(getTag(), "onAutoStartVideo");
        IConfContext confContext = ConfContextHolder.getInstance().getConfContext();
        if (confContext == null) {
            ZMLog.e(getTag(), "onAutoStartVideo: confContext is null");
            return;
        }

        final boolean autoVideoOnEnabled = confContext.isVideoOn();
        // Auto-start needs the video-on setting and no driving mode. Otherwise MainScene is told
        // the start was skipped.
        if (autoVideoOnEnabled && !isDrivingMode()) {
            if (ZmDeviceWhitelistUtils.isInPopUpCameraWhiteList()) {
                // the device is in the pop-up camera whitelist, so start video after the camera delay
                long delay = VideoCapturer.getInstance().getPopCameraDelay();
                // Only whitelisted pop-up camera devices with a positive delay are deferred. A
                // delay of 0 starts at once through the call below.
                if (delay > 0) {
                    ZMLog.d(getTag(), "onAutoStartVideo: delay=" + delay);
                    // startMyVideo runs later on whatever thread the caller's handler uses. The
                    // early return means AUTO_MY_START_VIDEO is not set on this delayed path.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startMyVideo();
                        }
                    }, delay);
                    return;
                }
            }
            this.startMyVideo();
        } else {
            if (this.viewModel != null) {
                MainScene mainScene = (MainScene) this.viewModel.getModel(MainScene.class.getName());
                if (mainScene != null) {
                    mainScene.onAutoStartVideoSkipped();
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("sinkAutoStartVideo");
                }
            }
        }

        // Reached by the immediate-start and skipped paths; observers get true in both cases.
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.AUTO_MY_START_VIDEO);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * Changes the local video to match bMute on the default conf instance and publishes the
     * resulting started state. The before-share flag is cleared first, in both directions, even
     * when the unmute is then refused.
     */
    public void muteVideo(boolean bMute) {
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            ZMLog.e(getTag(), "muteVideo: get videoMgr failed");
            return;
        }

        ConfDataHelper.getInstance().setIsVideoOnBeforeShare(false);
        boolean myVideoStarted = false;
        if (bMute) {
            if (videoMgr.isVideoStarted()) {
                // myVideoStarted is the inverse of the stop result, so a failed stop still records
                // video as on. If video was not running, it stays false.
                myVideoStarted = !videoMgr.stopMyVideo(0);
            }
        } else {
            int code = CameraStateUtil.getCannotStartVideoReason();
            // A refused unmute returns before the helper flag and the live data are updated.
            if (code != 0) {
                showCannotStartVideoDialog(code);
                return;
            }
            // The stored "camera_is_freezed" value is removed before every start attempt.
            PreferenceUtil.removeValue("camera_is_freezed");

            myVideoStarted = videoMgr.startMyVideo(0);
            if (!myVideoStarted) {
                if (!VideoCapturer.getInstance().isCapturing()) {
                    // show dialog to prompt failure
                    alertStartCameraFailed();
                }
            }
        }
        // For example, a mute whose stop succeeds stores false and publishes false; an unmute
        // whose start fails stores false and may also show the failure alert.
        ConfDataHelper.getInstance().setMyVideoStarted(myVideoStarted);

        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.MutedOrUnMutedVideo);
        if (liveData != null) {
            liveData.setValue(myVideoStarted);
        }
    }

    /**
     * Each cmd goes to the event live data under the same key. Cmds 7, 142, 143 and 144 pass
     * data.getValue(), 22 and 200 pass the instance type, and the rest pass true. An unlisted cmd
     * returns false, so handleUICommand reports it unhandled.
     */
    private boolean onConfStatusChanged2(int confinstType, ConfStatusChangedData data) {
        ZMLog.i(getTag(), "onConfStatusChanged2, result=%s", data.toString());

        // Delivery differs by case. Case 17 fires only with active observers. Case 19 uses the
        // single-event channel from getConfEvent. Cases 19, 200, 212, 213, 167, 169 and 170 post
        // asynchronously, and the rest set their value synchronously.
        switch (data.getCmd()) {
            case 7: {
                ZmMutableLiveData<Object> eventLiveData = getEventLiveData(7);
                if (eventLiveData != null) {
                    eventLiveData.setValue(data.getValue());
                }
                break;
            }
            case 17: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(17);
                if (eventLiveData != null && eventLiveData.hasActiveObservers()) {
                    eventLiveData.setValue(true);
                }
                break;
            }
            case 19: {
                ZmSingleLiveDataEvent<Boolean> singleEvent = getConfEvent(19);
                if (singleEvent != null) {
                    singleEvent.postValue(true);
                }
                break;
            }
            case 215: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(215);
                if (eventLiveData != null) {
                    eventLiveData.setValue(true);
                }
                break;
            }
            case 21: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(21);
                if (eventLiveData != null) {
                    eventLiveData.setValue(true);
                }
                break;
            }
            case 22: {
                ZmMutableLiveData<Integer> eventLiveData = getEventLiveData(22);
                if (eventLiveData != null) {
                    eventLiveData.setValue(confinstType);
                }
                break;
            }
            case 200: {
                ZmMutableLiveData<Integer> eventLiveData = getEventLiveData(200);
                if (eventLiveData != null) {
                    eventLiveData.postValue(confinstType);
                }
                break;
            }
            case 201: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(201);
                if (eventLiveData != null) {
                    eventLiveData.setValue(true);
                }
                break;
            }
            case 212: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(212);
                if (eventLiveData != null) {
                    eventLiveData.postValue(true);
                }
                break;
            }
            case 213: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(213);
                if (eventLiveData != null) {
                    eventLiveData.postValue(true);
                }
                break;
            }
            case 142: {
                ZmMutableLiveData<Object> eventLiveData = getEventLiveData(142);
                if (eventLiveData != null) {
                    eventLiveData.setValue(data.getValue());
                }
                break;
            }
            case 143: {
                ZmMutableLiveData<Object> eventLiveData = getEventLiveData(143);
                if (eventLiveData != null) {
                    eventLiveData.setValue(data.getValue());
                }
                break;
            }
            case 144: {
                ZmMutableLiveData<Object> eventLiveData = getEventLiveData(144);
                if (eventLiveData != null) {
                    eventLiveData.setValue(data.getValue());
                }
                break;
            }
            case 145: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(145);
                if (eventLiveData != null) {
                    eventLiveData.setValue(true);
                }
                break;
            }
            case 167: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(167);
                if (eventLiveData != null) {
                    eventLiveData.postValue(true);
                }
                break;
            }
            case 168: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(168);
                if (eventLiveData != null) {
                    eventLiveData.setValue(true);
                }
                break;
            }
            case 169: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(169);
                if (eventLiveData != null) {
                    eventLiveData.postValue(true);
                }
                break;
            }
            case 170: {
                ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(170);
                if (eventLiveData != null) {
                    eventLiveData.postValue(true);
                }
                break;
            }
            default:
                return false;
        }

        return true;
    }

    /**
     * An empty user list does nothing.
     */
    protected void sinkUsersStatusChanged(@NonNull ZmUserInstTypeInfos userInstTypeInfos) {
        ZMLog.i(getTag(), "sinkUsersStatusChanged userInstTypeInfos=" + userInstTypeInfos.toString());
        List<Long> users = userInstTypeInfos.getUserIds();
        if (users.isEmpty()) {
            return;
        }
        IDefaultConfContext defaultConfContext = ConfContextHolder.getInstance().getDefaultConfContext();
        boolean isCameraControlSupport = defaultConfContext != null && defaultConfContext.isMeetingSupportCameraControl();
        // When the meeting supports camera control, the FECC UI is refreshed if the list holds at
        // least one user other than myself. For example, [me] gives no refresh, while [me, 42]
        // gives one. A missing conf instance also gives no refresh.
        if (isCameraControlSupport) {
            ConfInstance confInstance = ConfContextHolder.getInstance().getConfInstance(userInstTypeInfos.getInstType());
            boolean checkForCameraControlSupport = false;
            if (confInstance != null) {
                for (long userId : users) {
                    if (!confInstance.isMyself(userId)) {
                        checkForCameraControlSupport = true;
                        break;
                    }
                }
            }
            if (checkForCameraControlSupport) {
                if (this.viewModel != null) {
                    CameraControlModel cameraControlModel = (CameraControlModel) this.viewModel.getModel(CameraControlModel.class.getName());
                    if (cameraControlModel != null) {
                        cameraControlModel.refreshFeccUi();
                    } else {
                        ZmExceptionDumpUtils.throwNullPointException("sinkVideoStatusChanged");
                    }
                }
            }
        }

        ZmMutableLiveData<ZmUserInstTypeInfos> userVideoStatusLiveData = getStatusLiveData(5);
        // Channel 5 and the visible-scene update happen only with an active observer. Without one,
        // scenes are not recomputed here.
        if (userVideoStatusLiveData != null && userVideoStatusLiveData.hasActiveObservers()) {
            userVideoStatusLiveData.setValue(userInstTypeInfos);
            if (this.viewModel != null) {
                ZmSceneConfModel sceneConfModel = (ZmSceneConfModel) this.viewModel
                        .getModel(ZmSceneConfModel.class.getName());
                if (sceneConfModel != null) {
                    sceneConfModel.updateVisibleScenes();
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("sinkVideoStatusChanged");
                }
            }
        }
    }

    /**
     * An unknown user produces no event. Otherwise the screen name goes through
     * ZmStringUtils.safeString before it is published on channel 76.
     */
    private void notifyUserScreenName(int confinstType, long userId) {
        CmmUser user = ConfContextHolder.getInstance().getConfInstByType(confinstType).getUserById(userId);
        if (user == null) {
            return;
        }

        ZmMutableLiveData<String> notifyUserScreenNameEvent = getStatusLiveData(76);
        if (notifyUserScreenNameEvent != null) {
            notifyUserScreenNameEvent.setValue(ZmStringUtils.safeString(user.getScreenName()));
        }
    }
}
