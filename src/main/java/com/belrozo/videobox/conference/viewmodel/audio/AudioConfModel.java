/*
 * Turns conference audio and recording events into signals for the UI, and runs the user's audio
 * actions such as mute toggling, unmuting and audio-option dialogs. The host delivers callbacks
 * through handleUICommand, onUsersStatusChanged, onUserStatusChanged and the private
 * onConfStatusChanged path. Each callback first gives the base class a chance to handle it, then
 * pushes a value or flag into a keyed live-data slot obtained from ConfBaseModel. Conference state
 * is read on demand from the ConfContextHolder singleton rather than cached. Sibling models
 * (scene, live transcript, top title) are looked up by class name through the parent view model. A
 * single Handler carries the one delayed audio check, which onCleared cancels.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import android.os.Handler;

import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confcore.helper.ConfRuntimeData;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmAudioConnectInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmRecordStatusInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmStartRecordInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmUserInstTypeInfos;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.monitor.ConfActionLogger;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.share.util.CameraStateUtil;

import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;

public class AudioConfModel extends ConfBaseModel {

    /**
     * The Handler is built with the no-argument constructor, so it binds to the looper of the
     * thread that constructs this model; the delayed check runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Shared, reusable task so scheduleAudioStatusCheck can remove a pending run by identity
     * before posting it again.
     */
    private Runnable delayedCheckTask = new Runnable() {
        @Override
        public void run() {
            CameraStateUtil.checkAudioStatus(0);
        }
    };


    public AudioConfModel(ZmBaseConfViewModel parentViewModel) {
        super(parentViewModel);
    }

    @Override
    protected String getTag() {
        return "ZmAudioConfModel";
    }

    /**
     * Reads the "drivingMode" app parameter, using -1 when it is absent. A value of 1 forces the
     * mode on, and -1 falls back to the platform default. Any other value, such as 0, turns it
     * off. Example: a missing parameter gives -1, so the result equals isDrivingModeOnByDefault().
     * A missing conference context yields false.
     */
    private boolean isDrivingMode() {
        IDefaultConfContext tmpContext = ConfContextHolder.getInstance().getConfContext();
        if (tmpContext == null) {
            return false;
        }

        int drivingMode = tmpContext.getAppContextParams().getInt("drivingMode", -1);
        return drivingMode == 1 || (drivingMode == -1 && CameraStateUtil.isDrivingModeOnByDefault());
    }

    /**
     * Used as the common exit whenever no recording banner should be shown; it is skipped silently
     * if the slot does not exist.
     */
    private void hideCenterRecordStatus() {
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * Posts true on event 85 before any checks, so observers hear about the change even when the
     * banner logic below bails out. Further work happens only while that event has active
     * observers, the user is not in the waiting room, and the conference is active. It then hides
     * the banner when nothing is recording, or hands off to showRecordingUser when something is.
     */
    private void handleRecordStatus() {
        ZmMutableLiveData<Boolean> statusEvent = getEventLiveData(85);
        if (statusEvent == null) {
            return;
        }
        statusEvent.postValue(true);
        if (!statusEvent.hasActiveObservers()) {
            return;
        }
        // The scene check applies only when the parent is the main view model; for other parents
        // the waiting-room test is skipped entirely.
        if (viewModel instanceof ZmConfMainViewModel) {
            ZmSceneConfModel sceneModel = (ZmSceneConfModel) ((ZmConfMainViewModel) viewModel).getConfModel(ZmSceneConfModel.class.getName());
            // A missing scene model is reported through the exception dump utility and then
            // treated as a stop, so no banner is shown.
            if (sceneModel == null) {
                ZmExceptionDumpUtils.throwNullPointException("sinkConfRecordStatus");
                return;
            }

            if (sceneModel.getSceneState().isInWaitingRoom()) {
                return;
            }
        }

        if (CameraStateUtil.isConfInactive()) {
            return;
        }

        RecordMgr recordMgr = ConfContextHolder.getInstance().getDefaultConfInst().getRecordMgr();
        if (recordMgr == null) {
            return;
        }

        if (!recordMgr.theMeetingisBeingRecording()) {
            hideCenterRecordStatus();
            return;
        }
        showRecordingUser();
    }

    /**
     * Finds the first user in list order whose isRecording() is true and announces them once per
     * runtime session. The ConfRuntimeData flag is checked and set here, so later recording events
     * hide the banner instead of repeating it until something clears that flag.
     */
    private void showRecordingUser() {
        CmmUserList userList = ConfContextHolder.getInstance().getDefaultConfInst().getUserList();
        if (userList == null) {
            hideCenterRecordStatus();
            return;
        }
        String recordingUserName = null;
        // The loop stops at the first match, so with several recorders only the earliest-listed
        // name is used.
        for (int i = 0; i < userList.getUserCount(); i++) {
            CmmUser user = userList.getUserAt(i);

            if (user != null && user.isRecording()) {
                recordingUserName = user.getScreenName();
                break;
            }
        }

        // A recorder with an empty screen name is treated the same as no recorder.
        if (ZmStringUtils.isEmptyOrNull(recordingUserName)) {
            hideCenterRecordStatus();
            return;
        }

        if (ConfRuntimeData.getInstance().isStartRecordingShown()) {
            hideCenterRecordStatus();
            return;
        }
        // The flag is set before the live-data emission, so a reentrant call triggered by an
        // observer would take the hide path.
        ConfRuntimeData.getInstance().setStartRecordingShown(true);
        ZmStartRecordInfo startRecordInfo = new ZmStartRecordInfo();
        startRecordInfo.setUserName(recordingUserName);
        // The tip is visible unless this is a view-only meeting where the recording tip is not
        // allowed. This check uses the current conference instance, while the user list came from
        // the default instance.
        if (!ConfContextHolder.getInstance().getCurrentConfInst().isViewOnlyMeeting()
                || CameraStateUtil.isViewOnlyRecordingTipAllowed()) {
            startRecordInfo.setShow(true);
        } else {
            startRecordInfo.setShow(false);
        }

        ZmMutableLiveData<ZmStartRecordInfo> liveData = getConfLiveData(ZmConfLiveDataType.CENTER_STARTING_RECORD);
        if (liveData != null) {
            liveData.setValue(startRecordInfo);
        }
    }

    /**
     * Dispatches on the command type after the base class declines. For each audio type handled
     * here, true is returned even if the payload has the wrong type, which stops further dispatch.
     * A status-changed command whose payload is not ConfStatusChangedData falls through to false.
     */
    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> cmd, T data) {
        boolean handled = super.handleUICommand(cmd, data);
        if (handled) {
            return true;
        }

        ZMLog.d(getTag(), "handleUICommand type=%s", cmd.toString());

        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        int cmdType = cmd.getCmdInfo().getConfInstType();
        // The result of onConfStatusChanged becomes this method's result, so unknown status codes
        // report as unhandled.
        if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
            if (data instanceof ConfStatusChangedData) {
                return onConfStatusChanged((ConfStatusChangedData) data);
            }
        } else if (type == ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED) {
            if (data instanceof Integer) {
                ZmMutableLiveData<Integer> changeEvent = getUICmdLiveData(type);
                if (changeEvent != null) {
                    changeEvent.postValue((Integer) data);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.MY_AUDIO_SOURCE_TYPE_CHANGED) {
            // The Integer payload only gates the signal; observers receive a plain true rather
            // than the new source value.
            if (data instanceof Integer) {
                ZmMutableLiveData<Boolean> changeEvent = getUICmdLiveData(type);
                if (changeEvent != null && changeEvent.hasActiveObservers()) {
                    changeEvent.setValue(true);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.ACTION_PREEMPTION_AUDIO) {
            if (data instanceof Integer) {
                // Payload 2 is consumed without notifying observers; any other Integer sets the
                // preemption flag.
                if ((Integer) data == 2) {
                    return true;
                }
                ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(ZmConfUICmdType.ACTION_PREEMPTION_AUDIO);
                if (liveData != null) {
                    liveData.setValue(true);
                }
            }
            return true;
        } else if (type == ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED) {
            if (data instanceof Integer) {
                notifyMyAudioStatusChanged((Integer) data);
            }
            return true;
        } else if (type == ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED) {
            onMyAudioTypeChanged(cmdType);
            return true;
        }
        return false;
    }

    /**
     * Routes batched user-status codes. Codes 10 and 82 share the audio-status sink, and 13 and 23
     * forward the instance type and user ids to their own status slot only when someone observes
     * it. The log line calls users.size(), so users must be non-null.
     */
    @Override
    public boolean onUsersStatusChanged(int confInst, boolean isLargeMeeting, int cmd, List<Long> users) {
        boolean handled = super.onUsersStatusChanged(confInst, isLargeMeeting, cmd, users);
        if (handled) {
            return true;
        }
        ZMLog.d(getTag(), "onUsersStatusChanged instType=%d isLargeGroup=%b userCmd=%d userIds size=%d", confInst, isLargeMeeting, cmd, users.size());

        if (cmd == 10) {
            sinkUserAudioStatus(new ZmUserInstTypeInfos(confInst, users));
            return true;
        } else if (cmd == 13) {
            ZmMutableLiveData<ZmUserInstTypeInfos> statusEvent = getStatusLiveData(13);
            if (statusEvent != null && statusEvent.hasActiveObservers()) {
                statusEvent.setValue(new ZmUserInstTypeInfos(confInst, users));
            }
            return true;
        } else if (cmd == 23) {
            // While the conference is inactive, code 23 is reported as unhandled rather than
            // swallowed.
            if (CameraStateUtil.isConfInactive()) {
                return false;
            }

            ZmMutableLiveData<ZmUserInstTypeInfos> statusEvent = getStatusLiveData(23);
            if (statusEvent != null && statusEvent.hasActiveObservers()) {
                statusEvent.setValue(new ZmUserInstTypeInfos(confInst, users));
            }
            return true;
        } else if (cmd == 82) {
            sinkUserAudioStatus(new ZmUserInstTypeInfos(confInst, users));
            return true;
        }

        return false;
    }

    /**
     * Looks up the active-view user through the scene model and publishes that user's audio
     * connect status together with a non-null screen name. Each missing link (view model, scene
     * model, active user, matching CmmUser) ends the check silently. A skip rule from
     * CameraStateUtil can also end it early.
     */
    public void checkAudioConnectStatus() {
        ZMLog.d(getTag(), "checkAudioConnectStatus start");
        if (viewModel == null) {
            return;
        }
        ZmSceneConfModel sceneModel = (ZmSceneConfModel) viewModel.getConfModel(ZmSceneConfModel.class.getName());
        if (sceneModel == null) {
            return;
        }

        ActiveViewUser instTypeInfo = sceneModel.getActiveViewUser();
        ZMLog.d(getTag(), "checkAudioConnectStatus start instTypeInfo=" + instTypeInfo);

        if (instTypeInfo == null) {
            return;
        }
        if (CameraStateUtil.shouldSkipAudioConnectCheck(instTypeInfo.getConfInstType(), instTypeInfo.getUserId())) {
            return;
        }
        // The user list returned for the instance type is dereferenced directly, so it must exist
        // for any instance type that reaches this line.
        CmmUser user = ConfContextHolder.getInstance().getUserList(instTypeInfo.getConfInstType()).getUserById(instTypeInfo.getUserId());
        ZMLog.d(getTag(), "checkAudioConnectStatus start user=" + user);

        if (user == null) {
            return;
        }
        int result = user.getAudioConnectStatus();
        ZMLog.d(getTag(), user.getScreenName() + ": checkAudioConnectStatus, type = " + result);
        ZmMutableLiveData<ZmAudioConnectInfo> liveData = getConfLiveData(ZmConfLiveDataType.SHOW_AUDIO_CONNECT_STATUS);
        if (liveData != null) {
            liveData.setValue(new ZmAudioConnectInfo(result, ZmStringUtils.safeString(user.getScreenName())));
        }
    }

    public void checkPermissionAndUnmute() {
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.CHECK_PERMISSION_AND_DO_UNMUTE_BY_REQUEST);
        if (liveData != null) {
            liveData.setValue(true);
        }
    }

    /**
     * 音频状态检测，必要时延时200毫秒后再进行状态的变更
     */
    public void scheduleAudioStatusCheck() {
        ConfAppProtos.CmmAudioStatus status = CameraStateUtil.getAudioStatus(0);
        if (status == null) {
            return;
        }

        // For any audio type other than 2 the check runs immediately and nothing is scheduled.
        if (status.getAudiotype() != 2L) {
            CameraStateUtil.checkAudioStatus(0);
        } else {
            // In view-only meetings the options dialog is suppressed, but the delayed check is
            // still scheduled.
            if (!ConfContextHolder.getInstance().getCurrentConfInst().isViewOnlyMeeting()) {
                showAudioOptions();
            }
            handler.removeCallbacks(delayedCheckTask);
            handler.postDelayed(delayedCheckTask, 200);
        }
    }

    /**
     * Returns a snapshot of five recording flags in constructor order: recording in progress,
     * meeting being recorded, cloud recording connecting, cloud recording paused, host-only cloud
     * recording. It returns null if the record manager, conference status or conference context is
     * unavailable, so callers must handle null.
     */
    public ZmRecordStatusInfo getRecordStatus() {
        RecordMgr recordMgr = ConfContextHolder.getInstance().getDefaultConfInst().getRecordMgr();
        if (recordMgr == null) {
            return null;
        }
        IDefaultConfStatus defaultConfStatus = ConfContextHolder.getInstance().getConfStatus();
        if (defaultConfStatus == null) {
            return null;
        }
        IDefaultConfContext context = ConfContextHolder.getInstance().getConfContext();
        if (context == null) {
            return null;
        }

        return new ZmRecordStatusInfo(recordMgr.isRecordingInProgress(),
                recordMgr.theMeetingisBeingRecording(),
                defaultConfStatus.isCMRInConnecting(),
                recordMgr.isCMRPaused(),
                context.isHostOnlyCMREnabled());
    }

    /**
     * Acts only while the self-telephone dialog slot has active observers, even when the branch
     * taken ends up using the no-self-telephone dialog. When self telephony is off, it also
     * returns early if ConfDataHelper reports an auto call or cancelled call, which
     * showAudioOptions does not check.
     */
    public void handleShowAudioSelection() {
        ZMLog.i(getTag(), "handleCmdAudioShowAudioSelectionDlg");
        ZmSingleLiveDataEvent<Object> showSelfTelephoneInfo = getDialogEvent(ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO);
        if (showSelfTelephoneInfo != null && showSelfTelephoneInfo.hasActiveObservers()) {
            IDefaultConfContext tmpContext = ConfContextHolder.getInstance().getConfContext();
            if (tmpContext == null) {
                return;
            }
            MeetingInfoProtos.MeetingInfoProto mMeetingInfo = tmpContext.getMeetingItem();
            if (mMeetingInfo == null) {
                return;
            }
            if (mMeetingInfo.getIsSelfTelephonyOn()) {
                showSelfTelephoneInfo.setValue(mMeetingInfo.getOtherTeleConfInfo());
            } else {
                if (ConfDataHelper.getInstance().isAutoCalledOrCanceledCall()) {
                    return;
                }

                // The waiting-room flag defaults to false. A missing view model or scene model
                // leaves it false and still shows the dialog; a missing scene model is also
                // reported through the exception dump utility.
                boolean isWaitingRoom = false;
                if (viewModel != null) {
                    ZmSceneConfModel sceneModel = (ZmSceneConfModel) viewModel.getConfModel(ZmSceneConfModel.class.getName());
                    if (sceneModel != null) {
                        isWaitingRoom = sceneModel.getSceneState().isInWaitingRoom();
                    } else {
                        ZmExceptionDumpUtils.throwNullPointException("handleCmdAudioShowAudioSelectionDlg");
                    }
                }
                ZmSingleLiveDataEvent<Boolean> showNoSelfTeleInfo = getDialogEvent(ZmConfDialogLiveDataType.SHOW_NO_SELF_TELEPHONE_INFO);
                if (showNoSelfTeleInfo != null) {
                    showNoSelfTeleInfo.setValue(isWaitingRoom);
                }
            }
        }
    }

    /**
     * Picks one of two dialogs from the meeting's self-telephony setting. With it on, the other
     * tele-conference info is the payload; with it off, the payload is whether the user is in the
     * waiting room. Unlike handleShowAudioSelection, this does not require active observers.
     */
    public void showAudioOptions() {
        IDefaultConfContext tmpContext = ConfContextHolder.getInstance().getConfContext();
        if (tmpContext == null) {
            return;
        }
        MeetingInfoProtos.MeetingInfoProto mMeetingInfo = tmpContext.getMeetingItem();
        if (mMeetingInfo == null) {
            return;
        }
        if (mMeetingInfo.getIsSelfTelephonyOn()) {
            ZmSingleLiveDataEvent<Object> showSelfTelephoneInfo = getDialogEvent(ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO);
            if (showSelfTelephoneInfo != null) {
                showSelfTelephoneInfo.setValue(mMeetingInfo.getOtherTeleConfInfo());
            }
        } else {
            ZmSingleLiveDataEvent<Boolean> showNoSelfTeleInfo = getDialogEvent(ZmConfDialogLiveDataType.SHOW_NO_SELF_TELEPHONE_INFO);
            if (showNoSelfTeleInfo != null) {
                boolean isWaitingRoom = false;
                if (viewModel != null) {
                    ZmSceneConfModel sceneModel = (ZmSceneConfModel) viewModel.getConfModel(ZmSceneConfModel.class.getName());
                    if (sceneModel != null) {
                        isWaitingRoom = sceneModel.getSceneState().isInWaitingRoom();
                    } else {
                        ZmExceptionDumpUtils.throwNullPointException("showAudioOptions");
                    }
                }
                showNoSelfTeleInfo.setValue(isWaitingRoom);
            }
        }
    }

    public void showAudioSelectionDialog() {
        ZmMutableLiveData<Boolean> showAudioSelection = getConfLiveData(ZmConfLiveDataType.SHOW_AUDIO_SELECTION_DLG);
        if (showAudioSelection != null) {
            showAudioSelection.setValue(true);
        }
    }

    /**
     * Flips the mute state when the audio type is not 2, otherwise opens the audio options.
     * Example: getIsMuted() returns true, so muteNewVal is false and muteAudio(false) tries to
     * start audio. The logged value is the requested state, even if unmuting is later refused.
     */
    public void toggleAudioState() {
        ZMLog.i(getTag(), "toggleAudioState");
        ConfAppProtos.CmmAudioStatus status = CameraStateUtil.getAudioStatus(0);
        if (status == null) {
            return;
        }
        if (status.getAudiotype() != 2L) {
            boolean muteNewVal = !status.getIsMuted();
            muteAudio(muteNewVal);
            ConfActionLogger.onToggleMuteAudio(muteNewVal);
        } else {
            showAudioOptions();
        }
    }

    /**
     * Drops every pending callback, including the delayed audio check, so it cannot run after this
     * model is cleared.
     */
    @Override
    public void onCleared() {
        handler.removeCallbacksAndMessages(null);
        super.onCleared();
    }

    /**
     * Publishes my new audio type and then refreshes interpretation in the live transcript model.
     * It does nothing while the conference is inactive, when my user or audio status is missing,
     * or when the event belongs to a different instance type. The log on mismatch prints the
     * current instance type, while the comparison uses the default instance.
     */
    private void onMyAudioTypeChanged(int instType) {
        ZMLog.d(getTag(), "onMyAudioTypeChanged start");
        if (CameraStateUtil.isConfInactive()) {
            return;
        }
        CmmUser user = ConfContextHolder.getInstance().getDefaultConfInst().getMyself();
        if (user == null) {
            return;
        }
        ConfAppProtos.CmmAudioStatus mAudioStatus = user.getAudioStatusObj();
        if (mAudioStatus == null) {
            return;
        }
        // Events for a non-default conference instance are ignored, so observers only see type
        // changes for the default instance.
        if (instType != ConfContextHolder.getInstance().getDefaultConfInst().getConfinstType()) {
            ZMLog.d(getTag(), "onMyAudioTypeChanged confInstType = " + instType + ", current confInstType = " + ConfContextHolder.getInstance().getCurrentConfInst().getConfinstType());
            return;
        }

        long newAudioType = mAudioStatus.getAudiotype();
        ZmMutableLiveData<Long> myAudioTypeChangeEvent = getUICmdLiveData(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED);
        if (myAudioTypeChangeEvent != null && myAudioTypeChangeEvent.hasActiveObservers()) {
            myAudioTypeChangeEvent.setValue(newAudioType);
        }
        if (viewModel != null) {
            LiveTranscriptConfModel liveTranscriptModel = (LiveTranscriptConfModel) viewModel.getConfModel(LiveTranscriptConfModel.class.getName());
            if (liveTranscriptModel != null) {
                liveTranscriptModel.refreshInterpretation();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("onMyAudioTypeChanged");
            }
        }
    }

    /**
     * The parameter carries the Integer payload of MY_AUDIO_STATUS_CHANGED and is forwarded
     * unchanged. The front status flag is set only when observed, while the command slot is always
     * set.
     */
    private void notifyMyAudioStatusChanged(int instType) {
        ZmMutableLiveData<Boolean> liveData = getConfLiveData(ZmConfLiveDataType.IN_FORNT_MY_AUDIO_STATUS_CHANGED);
        if (liveData != null && liveData.hasActiveObservers()) {
            liveData.setValue(true);
        }
        ZmMutableLiveData<Integer> statusEvent = getUICmdLiveData(ZmConfUICmdType.MY_AUDIO_STATUS_CHANGED);
        if (statusEvent != null) {
            statusEvent.setValue(instType);
        }
    }

    /**
     * For code 57 this hides the recording banner and publishes the instance type and user id. It
     * returns false even then, so callers treat the event as unhandled.
     */
    @Override
    public boolean onUserStatusChanged(int confInst, int cmd, long userId, int userAction) {
        boolean handled = super.onUserStatusChanged(confInst, cmd, userId, userAction);
        if (handled) {
            return true;
        }
        ZMLog.d(getTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d", confInst, cmd, userId, userAction);

        if (cmd == 57) {
            hideCenterRecordStatus();
            ZmMutableLiveData<ActiveViewUser> liveData = getStatusLiveData(57);
            if (liveData != null) {
                liveData.setValue(new ActiveViewUser(confInst, userId));
            }
        }
        return false;
    }

    /**
     * Maps three command codes to actions and returns true for them regardless of outcome. Code
     * 1016 toggles mute, and code 1015 applies the mute-on-entry setting, muting when it is on and
     * trying to unmute when it is off. Code 1021 runs the scheduled status check. Any other code
     * returns false.
     */
    public boolean handleAudioCommand(int cmd) {
        if (cmd == 1016) {
            toggleAudioState();
            return true;
        }

        if (cmd == 1015) {
            AudioSessionMgr audioMgr = ConfContextHolder.getInstance().getAudioSessionMgr();
            if (audioMgr != null) {
                muteAudio(audioMgr.isMuteOnEntryOn());
            }
            return true;
        }

        if (cmd == 1021) {
            scheduleAudioStatusCheck();
            return true;
        }


        return false;
    }

    /**
     * Passing true stops audio. Passing false starts it only if canUnmuteMyself() allows;
     * otherwise the cannot-unmute dialog is shown instead. In every case where the audio manager
     * exists, the top title model is then asked to hide the toolbar after 5000 ms.
     */
    public void muteAudio(boolean on) {
        AudioSessionMgr audioMgr = ConfContextHolder.getInstance().getAudioSessionMgr();
        if (audioMgr == null) {
            ZMLog.e(getTag(), "muteAudio: get audioMgr failed");
            return;
        }

        if (on) {
            audioMgr.stopAudio();
        } else if (audioMgr.canUnmuteMyself()) {
            audioMgr.startAudio();
        } else {
            ZmSingleLiveDataEvent<Object> showCannotUnmuteDlg = getDialogEvent(ZmConfDialogLiveDataType.SHOW_CANNOT_UNMUTE_DIALOG);
            if (showCannotUnmuteDlg != null) {
                showCannotUnmuteDlg.setValue(true);
            }
        }

        // The variable named sceneModel holds the TopTitleConfModel; a missing one is reported and
        // the toolbar stays as is.
        if (viewModel != null) {
            TopTitleConfModel sceneModel = (TopTitleConfModel) viewModel.getConfModel(TopTitleConfModel.class.getName());
            if (sceneModel != null) {
                sceneModel.hideToolbarDelayed(5000L);
            } else {
                ZmExceptionDumpUtils.throwNullPointException("muteAudio");
            }
        }
    }

    public void handleAllowTalk(ActiveViewUser allowTalkData) {
        IConfInst confInst = ConfContextHolder.getInstance().getDefaultConfInst();
        // Here the default instance is assumed non-null; only my user and the target ConfInstance
        // are null-checked.
        int confinstType = confInst.getConfinstType();
        CmmUser user = confInst.getMyself();
        if (user == null) {
            return;
        }
        ConfInstance confInstance = ConfContextHolder.getInstance().getConfInstance(allowTalkData.getConfInstType());
        if (confInstance == null) {
            return;
        }
        if (confInstance.isSameUser(confinstType, user.getNodeId(), allowTalkData.getConfInstType(),
                allowTalkData.getUserId())) {
            ConfAppProtos.CmmAudioStatus audioStatus = user.getAudioStatusObj();
            if (audioStatus != null && audioStatus.getIsMuted()) {
                ZmSingleLiveDataEvent<Object> showAllowTalkDlg = getDialogEvent(ZmConfDialogLiveDataType.SHOW_CONF_ALLOW_TALK_DIALOG);
                if (showAllowTalkDlg != null) {
                    showAllowTalkDlg.setValue(true);
                }

                ZmMutableLiveData<Boolean> refreshToolbar = getConfLiveData(ZmConfLiveDataType.REFRESH_TOOLBAR);
                if (refreshToolbar != null) {
                    refreshToolbar.setValue(true);
                }
            }
        }
    }

    /**
     * Handles four status codes and reports all others as unhandled. Code 5 stops audio when
     * driving mode is active. Code 37 signals a mute change only for the default instance type.
     * Code 85 runs the recording-banner logic, and code 112 forwards the payload value as is.
     */
    private boolean onConfStatusChanged(ConfStatusChangedData data) {
        ZMLog.i(getTag(), "onConfStatusChanged2, result=%s", data.toString());
        boolean handled = true;
        int status = data.getCmd();
        if (status == 5) {
            AudioSessionMgr audioMgr = ConfContextHolder.getInstance().getAudioSessionMgr();

            // Under driving mode audio is stopped directly through the session manager, bypassing
            // muteAudio, so no dialog or toolbar hide happens.
            if (isDrivingMode()) {
                if (audioMgr != null) {
                    audioMgr.stopAudio();
                }
            }
        } else if (status == 37) {
            if (data.getConfInstType() == ConfContextHolder.getInstance().getDefaultConfInst().getConfinstType()) {
                ZmMutableLiveData<Boolean> audioMutedChangeLiveData = getEventLiveData(37);
                if (audioMutedChangeLiveData != null) {
                    audioMutedChangeLiveData.setValue(true);
                }
            }
        } else if (status == 85) {
            handleRecordStatus();
        } else if (status == 112) {
            ZmMutableLiveData<Object> allowTalkEventLiveData = getEventLiveData(112);
            if (allowTalkEventLiveData != null) {
                allowTalkEventLiveData.setValue(data.getValue());
            }
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Shared by user-status codes 10 and 82, and both publish on status slot 10. The general
     * audio-changed flag is posted whether or not anyone observes it. The user list for the
     * instance type is delivered only when status slot 10 has active observers.
     */
    private void sinkUserAudioStatus(ZmUserInstTypeInfos userInstTypeInfos) {
        ZMLog.i(getTag(), "sinkUserAudioStatus");
        ZmMutableLiveData<Boolean> audioStatusChangeEvent = getConfLiveData(ZmConfLiveDataType.AUDIO_STATUS_CHANGED);
        if (audioStatusChangeEvent != null) {
            audioStatusChangeEvent.postValue(true);
        }
        ZmMutableLiveData<ZmUserInstTypeInfos> statusEvent = getStatusLiveData(10);
        if (statusEvent != null && statusEvent.hasActiveObservers()) {
            ZMLog.i(getTag(), "sinkUserAudioStatus CMD_AUDIO_STATUS");
            statusEvent.setValue(userInstTypeInfos);
        }
    }
}
