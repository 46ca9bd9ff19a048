/*
 * Handles the camera side of a conference: far-end camera control (FECC) commands, camera
 * switching, local video rotation and the follow-up to camera permission grants. FECC commands
 * enter through handleUICommand and onVideoFeccCmd. Command 20 is acted on at once; the others are
 * queued in pendingCommands, and a UI-command flag is raised so the UI calls
 * handlePendingCommands, which dispatches each one by type. Every result reaches the UI by setting
 * values on conf, dialog, share or UI-command live data taken from the base model. Most methods
 * read the default conference instance's VideoSessionMgr, and the rotation fields carry state
 * between the sensor, switch and rotate paths.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import android.content.res.Configuration;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confmgr.context.ConfAppContext;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.data.FeccCmdData;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.DeckVideoState;
import com.belrozo.videobox.conference.viewmodel.features.models.FeccDeclineData;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmNamedPathInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.helper.ConfLog;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.share.util.ShareUtils;
import com.belrozo.videobox.share.util.VideoUtils;
import com.belrozo.videobox.share.ShareMgr;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;

public class CameraControlModel extends ConfBaseModel {
    /**
     * Set only by checkDexMode, which runs from updateRotation; it stays false until then and
     * keeps its old value if the reflection fails. It picks the rotation formula in updateRotation
     * and onSensorRotationChanged.
     */
    private boolean isDexMode;

    /**
     * Filled by onVideoFeccCmd and emptied by handlePendingCommands, so commands wait here until
     * the UI reacts to the VIDEO_FECC_CMD flag.
     */
    private List<FeccCmdData> pendingCommands = new ArrayList<>();
    /**
     * Last rotation, in degrees, handed to rotateMyVideo; onSensorRotationChanged compares against
     * it to skip rotations that would change nothing.
     */
    private int rotation = 0;
    /**
     * Last value received by onSensorRotationChanged; refreshRotation replays it, and
     * updateRotation uses it in DeX mode.
     */
    private int sensorRotation = 0;

    public CameraControlModel(ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ZmCameraControlModel";
    }

    /**
     * True only when the video manager exists, the user is found, the user reports
     * supportSwitchCam and the manager allows control of that id. It differs from hasFeccRight
     * only in which per-user flag enables it.
     */
    private boolean hasCamControlRight(long giver) {
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            return false;
        }
        CmmUser user = ConfContextHolder.getInstance().getDefaultConfInst().getUserById(giver);
        if (user == null) {
            return false;
        }
        boolean isCameraControlRequestEnabled = user.supportSwitchCam();
        return isCameraControlRequestEnabled && videoMgr.canControlltheCam(giver);
    }

    /**
     * With Kubi enabled in the default context, this goes straight to notifyUserControlMyCam and
     * publishes no request prompt.
     */
    private void requestControlMyCam(long receiver) {
        IDefaultConfContext defaultConfContext = ConfContextHolder.getInstance().getDefaultConfContext();
        if (defaultConfContext != null && defaultConfContext.isKubiEnabled()) {
            notifyUserControlMyCam(receiver);
            return;
        }
        CmmUser receiverUser = ConfContextHolder.getInstance().getDefaultConfInst().getUserById(receiver);
        if(receiverUser == null) {
            return;
        }
        ZmNamedPathInfo namedPathInfo = new ZmNamedPathInfo();
        namedPathInfo.setUserId(receiver);
        // With no current controller (0), only the receiver's name is set. With one, both names
        // are set, but if that controller can't be found neither is, and the posted info carries
        // only the receiver's id.
        long oldControler = getCamController();
        if (oldControler == 0) {
            namedPathInfo.setUserName(ZmStringUtils.safeString(receiverUser.getScreenName()));
        } else {
            CmmUser oldControlerUser = ConfContextHolder.getInstance().getDefaultConfInst().getUserById(oldControler);
            if (oldControlerUser != null) {
                namedPathInfo.setUserName(ZmStringUtils.safeString(receiverUser.getScreenName()));
                namedPathInfo.setOtherUserName(ZmStringUtils.safeString(oldControlerUser.getScreenName()));
            }
        }
        // Observers get the info only if this live data type is registered; otherwise the request
        // is dropped silently.
        ZmMutableLiveData<ZmNamedPathInfo> data = (ZmMutableLiveData<ZmNamedPathInfo>) getConfLiveData(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM);
        if (data != null) {
            data.setValue(namedPathInfo);
        }
    }

    /**
     * Reads a static constant and an instance field of Configuration by reflection and treats DeX
     * as on when they are equal. If either field is absent, the exception is only logged.
     */
    private void checkDexMode() {
        Configuration conf = VideoBoxApplication.getNonNullInstance().getResources().getConfiguration();
        try {
            // DeX desktop mode is read from hidden Configuration fields
            Class<?> confClass = conf.getClass();
            isDexMode = confClass.getField("SEM_DESKTOP_MODE_ENABLED").getInt(confClass)
                    == confClass.getField("semDesktopModeEnabled").getInt(conf);
            ZMLog.i(getTag(), "mIsDeXMode = %b", isDexMode);
        } catch (Exception e) {
            ZMLog.i(getTag(), "Device does not support DeX 3.0 ?" + e.toString());
        }
    }

    /**
     * Returns 0 both when nobody controls the camera and when there is no video manager, so
     * callers can't tell those cases apart.
     */
    private long getCamController() {
        VideoSessionMgr videoObj = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        return videoObj != null ? videoObj.whoControlTheCam(0L): 0;
    }

    /**
     * Unpins first so that refreshFeccUi recomputes the deck state from the selection left after
     * unpinning; it does nothing without a view model.
     */
    private void resetFecc() {
        if (viewModel == null) {
            return;
        }
        VideoUtils.unPinVideo();
        refreshFeccUi();
    }

    /**
     * The base class gets first chance. VIDEO_FECC_CMD counts as handled even when the payload is
     * not a FeccCmdData and nothing runs.
     */
    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> cmd, T data) {
        if (super.handleUICommand(cmd, data)) {
            return true;
        }
        ZmConfUICmdType cmdType = cmd.getCmdInfo().getType();
        ZMLog.d(getTag(), "handleUICommand type=%s", cmdType.name());
        switch (cmdType) {
            case VIDEO_FECC_CMD:
                if (data instanceof FeccCmdData) {
                    onVideoFeccCmd((FeccCmdData) data);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * For each known request code it tells ZMCameraMgr the user approved, then resumes the waiting
     * action in a sibling model: 2004 starts camera share, 2001 starts the join preview, 1016
     * toggles video and 1015 starts my video. A missing sibling model is reported through
     * ZmExceptionDumpUtils. Other codes do nothing.
     */
    public void onGrantedCameraPermission(int requestCode) {
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("onGrantedCameraPermission");
            return;
        }
        if (requestCode == 2004) {
            ZMCameraMgr.onUserApproveCameraPermission();
            ShareConfModel shareConfModel = (ShareConfModel)viewModel.getConfModel(ShareConfModel.class.getName());
            if (shareConfModel != null) {
                shareConfModel.startCameraShare();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("onGrantedCameraPermission startShareCamera");
            }

        } else if (requestCode == 2001) {
            ZMCameraMgr.onUserApproveCameraPermission();
            JoinConfirmModel joinConfirmModel = (JoinConfirmModel)viewModel.getConfModel(JoinConfirmModel.class.getName());
            if (joinConfirmModel != null) {
                joinConfirmModel.startPreview();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("onGrantedCameraPermission startCameraInPreviewVideo");
            }

        } else if (requestCode == 1016) {
            ZMCameraMgr.onUserApproveCameraPermission();
            VideoConfModel videoConfModel = (VideoConfModel)viewModel.getConfModel(VideoConfModel.class.getName());
            if (videoConfModel != null) {
                videoConfModel.toggleVideoStatus();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("onGrantedCameraPermission toggleVideoStatus");
            }
        } else if (requestCode == 1015) {
            ZMCameraMgr.onUserApproveCameraPermission();
            VideoConfModel videoConfModel = (VideoConfModel)viewModel.getConfModel(VideoConfModel.class.getName());
            if (videoConfModel != null) {
                videoConfModel.startMyVideo();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("onGrantedCameraPermission startMyVideo");
            }
        }
    }

    /**
     * Asks VideoUtils for the controller id for user 0; any positive id counts as active.
     */
    public boolean isFeccActive() {
        return VideoUtils.getCamControllerId(0) > 0;
    }

    /**
     * All four checks must pass. For example, a device with one camera returns false even in a
     * connected meeting with FECC supported.
     */
    public boolean canUseFecc() {
        return ConfAppContext.getInstance().isFeccSupported() && VideoUtils.getNumberOfCameras() >= 2
                && ConfContextHolder.getInstance().getConfStatus().isConfConnected()
                && !ConfDrivingState.getInstance().isDrivingMode();
    }

    /**
     * Returns the selected user only if it is not me and its camera is controlled by nobody or by
     * me; otherwise 0. Example: selected user 5 whose camera is held by user 7, who isn't me,
     * gives 0. A null user list, video manager or conference instance also gives 0.
     */
    public long getControllableSelectedUser() {
        if (ConfContextHolder.getInstance().getDefaultConfInst().getUserList() == null) {
            return 0L;
        }
        long lSelectedUser = 0;
        long giver = 0;

        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();

        if (videoMgr != null) {
            ConfInstance confMgr = ConfContextHolder.getInstance().getConfInstance();
            if (confMgr != null) {
                lSelectedUser = videoMgr.getSelectedUser();
                if (lSelectedUser != 0 && !confMgr.isMyself(lSelectedUser)) {
                    giver = videoMgr.whoControlTheCam(lSelectedUser);
                    if (giver != 0 && !confMgr.isMyself(giver)) {
                        lSelectedUser = 0;
                    }
                } else {
                    lSelectedUser = 0;
                }
            }
        }
        return lSelectedUser;
    }

    /**
     * Dispatches queued commands in arrival order. Type 11 needs no user lookup. The other types
     * need the sender in the instance named by the command's inst type, else they are logged and
     * skipped. Type 14 posts the sender's name as a give-up, 13 runs handleFeccRequest, 12 runs
     * notifyFeccDeclined with the command's reason, and any other type is ignored.
     */
    public void handlePendingCommands() {
        if (pendingCommands.isEmpty()) {
            return;
        }
        for (FeccCmdData cmd : pendingCommands) {
            if (cmd == null) {
                continue;
            }
            int type = cmd.getCommand();
            ZMLog.w(getTag(), "handleOnVideoFECCCmd, command=%d", cmd.getCommand());
            long userId = cmd.getUserId();
            long giveUpReason = cmd.getReason();
            if(type == 11) {
                requestControlMyCam(userId);
                continue;
            }
            CmmUser user = ConfContextHolder.getInstance().getConfInst(cmd.getInstType()).getUserById(userId);
            if(user == null) {
                ZMLog.w(getTag(), "handleOnVideoFECCCmd, cannot find user by ID: %d", userId);
                continue;
            }
            if (type == 14) {
                ZmMutableLiveData<String> data = (ZmMutableLiveData<String>) getConfLiveData(ZmConfLiveDataType.FECC_GIVE_UP);
                if (data != null) {
                    data.setValue(ZmStringUtils.safeString(user.getScreenName()));
                }
            } else if (type == 13) {
                handleFeccRequest(user, userId);

            } else if (type == 12) {
                notifyFeccDeclined(userId, giveUpReason);
            }
        }

        // Cleared only after the loop, so every command is seen once, including those skipped for
        // a null entry or an unknown user.
        pendingCommands.clear();
    }

    /**
     * Replays the stored sensor rotation only while previewing or sending video.
     * onSensorRotationChanged then rotates only if the computed value differs from rotation.
     */
    public void refreshRotation() {
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr != null && (videoMgr.isPreviewing()
                || videoMgr.isVideoStarted())) {
            onSensorRotationChanged(sensorRotation);
        }
    }

    public void updateRotation() {
        // The DeX flag must be refreshed first because it selects the formula below.
        checkDexMode();
        if (isDexMode) {
            rotation = VideoUtils.getRotationForCurrentCamera(false, sensorRotation);
        } else {
            rotation = VideoUtils.getMyVideoRotation(VideoBoxApplication.getNonNullInstance(), false);
        }
        // Unlike onSensorRotationChanged, this always rotates, even when the value is unchanged,
        // and passes false where the sensor path passes true.
        rotateMyVideo(rotation);
    }

    /**
     * Always posts a new DeckVideoState, so observers get the hidden state too. The FECC UI shows
     * only when a controllable selected user exists and isFeccAllowedFor passes. Remote control is
     * enabled only with hasFeccRight and the user sending video. Example: a user allowed only
     * through hasCamControlRight gets the UI shown with remote disabled.
     */
    public void refreshFeccUi() {
        long userID = getControllableSelectedUser();
        boolean showFeccUI = false;
        DeckVideoState deckVideoState = new DeckVideoState();
        ZmMutableLiveData<DeckVideoState> data = (ZmMutableLiveData<DeckVideoState>) getConfLiveData(ZmConfLiveDataType.REFRESH_FECC_UI);
        if(userID == 0) {
            deckVideoState.setShowFeccUi(showFeccUI);
            if (data != null) {
                data.setValue(deckVideoState);
            }
            return;
        }
        CmmUser user = ConfContextHolder.getInstance().getDefaultConfInst().getUserById(userID);
        if(user == null) {
            deckVideoState.setShowFeccUi(showFeccUI);
            if (data != null) {
                data.setValue(deckVideoState);
            }
            return;
        }
        boolean enableRemote = false;
        if(isFeccAllowedFor(userID)) {
            enableRemote = hasFeccRight(userID);
            ConfAppProtos.CmmVideoStatus videoStatus = user.getVideoStatusObj();
            boolean isVideoOn = false;
            if (videoStatus != null) {
                isVideoOn = videoStatus.getIsSending();
            }
            deckVideoState.setShowFeccUi(true);
            deckVideoState.setRemoteEnabled(enableRemote && isVideoOn);
            if (data != null) {
                data.setValue(deckVideoState);
            }
        } else {
            deckVideoState.setShowFeccUi(showFeccUI);
            if (data != null) {
                data.setValue(deckVideoState);
            }
        }

    }

    /**
     * Finds who controls my camera (id 0) and sends command 12 to them, which is the code
     * sendFeccCmd uses when bRequest is false. Returns false when nobody controls it or the
     * manager is missing.
     */
    public boolean giveUpCamControl() {
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            ConfLog.logException("Please note : Exception happens");
            return false;
        }
        long controller = videoMgr.whoControlTheCam(0);
        if (controller != 0) {
            videoMgr.handleFECCCmd(12, controller);
            return true;
        }
        return false;
    }

    public boolean switchToNextCamera() {
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        // Needs at least two cameras. IN_SCENE_BEFORE_SWITCH_CAMERA is set true before the switch
        // and false after it, so observers can tell scene changes caused by the switch.
        if (videoMgr != null && videoMgr.getNumberOfCameras() > 1) {
            ConfDataHelper.getInstance().setIsVideoOnBeforeShare(false);
            ZmMutableLiveData<Boolean> inSceneBeforeSwitchCamData = (ZmMutableLiveData<Boolean>) getConfLiveData(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA);
            if (inSceneBeforeSwitchCamData != null) {
                inSceneBeforeSwitchCamData.setValue(true);
            }
            if (!videoMgr.switchToNextCam()) {
                // The failure toast appears only when video is not running after the failed
                // switch.
                if (!videoMgr.isVideoStarted()) {
                    ZmSingleLiveDataEvent<Boolean> showStartCameraFailedAlertData = (ZmSingleLiveDataEvent<Boolean>) getDialogEvent(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED_USING_TOAST);
                    if (showStartCameraFailedAlertData != null) {
                        showStartCameraFailedAlertData.setValue(true);
                    }
                }
            }
            inSceneBeforeSwitchCamData = (ZmMutableLiveData<Boolean>) getConfLiveData(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA);
            if (inSceneBeforeSwitchCamData != null) {
                inSceneBeforeSwitchCamData.setValue(false);
            }
            rotation = VideoUtils.getMyVideoRotation(VideoBoxApplication.getNonNullInstance(), true);
            // The return value is the result of rotateMyVideo, not of switchToNextCam, so a failed
            // switch can still return true.
            return rotateMyVideo(rotation);
        }
        return false;
    }

    /**
     * Each gate must pass in turn: a scene model in the normal scene, a known user, manual video
     * mode, and that user being the selected one. Then either hasFeccRight or hasCamControlRight
     * is enough.
     */
    private boolean isFeccAllowedFor(long userId) {
        if (viewModel == null) {
            return false;
        }
        ZmSceneConfModel sceneConfModel = (ZmSceneConfModel)viewModel.getConfModel(ZmSceneConfModel.class.getName());
        if (sceneConfModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("sinkConfRecordStatus");
        }
        if (sceneConfModel == null || !sceneConfModel.getSceneState().isInNormalScene()) {
            return false;

        }
        CmmUser user = ConfContextHolder.getInstance().getDefaultConfInst().getUserById(userId);
        if (user == null) {
            return false;
        }
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            return false;
        }
        if (!videoMgr.isManualMode()) {
            return false;
        }
        if (!videoMgr.isSelectedUser(userId)) {
            return false;
        }
        boolean hasFeccRight = hasFeccRight(userId);
        boolean hasFeccCamRight = hasCamControlRight(userId);
        if (hasFeccRight || hasFeccCamRight) {
            return true;
        }
        return false;
    }

    /**
     * Passes the reason from CameraStateUtil on to the cannot-start-video dialog event unchanged.
     */
    public void showCannotStartVideo(int reason) {
        ZmSingleLiveDataEvent<Integer> data = (ZmSingleLiveDataEvent<Integer>) getDialogEvent(ZmConfDialogLiveDataType.SHOW_CANNOT_START_VIDEO_DIALOG);
        if (data != null) {
            data.setValue(reason);
        }
    }

    /**
     * Posts the sender's screen name. It stays silent when there is no video manager or the sender
     * is unknown.
     */
    private void notifyUserControlMyCam(long sender) {
        ZMLog.d(getTag(), "onUserControlMyCam");
        if (ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj() == null) {
            return;
        }
        CmmUser senderUser = ConfContextHolder.getInstance().getDefaultConfInst().getUserById(sender);
        if(senderUser == null) {
            return;
        }
        ZmMutableLiveData<String> data = (ZmMutableLiveData<String>) getConfLiveData(ZmConfLiveDataType.FECC_USER_CONTROL_MY_CAM);
        if (data != null) {
            data.setValue(ZmStringUtils.safeString(senderUser.getScreenName()));
        }
    }

    /**
     * Status command 77 refreshes the FECC UI and is consumed here; any other command is left to
     * other handlers by returning false.
     */
    @Override
    public boolean onUserStatusChanged(int instType, int cmd, long lUserId, int userAction) {
        if (super.onUserStatusChanged(instType, cmd, lUserId, userAction)) {
            return true;
        }
        ZMLog.d(getTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d", instType, cmd, lUserId, userAction);
        switch (cmd) {
            case 77:
                refreshFeccUi();
                return true;
        }
        return false;
    }

    /**
     * Converts degrees to the index that rotateDevice takes. The index, not the degrees, is posted
     * to MY_VIDEO_ROTATION_CHANGED, and it is posted even when rotateDevice returns false.
     */
    private boolean rotateMyVideo(int rotation) {
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr != null) {
            int action = VideoUtils.rotationDegreesToIndex(rotation);
            ZMLog.i(getTag(), "rotateMyVideo, rotation=%d, action=%d", rotation, action);
            boolean ret = videoMgr.rotateDevice(action, 0);
            ZmMutableLiveData<Integer> data = (ZmMutableLiveData<Integer>) getConfLiveData(ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED);
            if (data != null) {
                data.setValue(action);
            }
            return ret;
        }
        return false;
    }

    /**
     * Brackets the switch with IN_SCENE_BEFORE_SWITCH_CAMERA the same way switchToNextCamera does,
     * but checks CameraStateUtil first. A nonzero reason shows the dialog and skips the switch.
     */
    public void switchCamera(String cameraID) {
        ZMLog.e(getTag(), "switchCamera:");
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            ZMLog.e(getTag(), "switchCamera: videoMgr is null");
            return;
        }
        ConfDataHelper.getInstance().setIsVideoOnBeforeShare(false);
        ZmMutableLiveData<Boolean> inSceneBeforeSwitchCamData = (ZmMutableLiveData<Boolean>) getConfLiveData(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA);
        if (inSceneBeforeSwitchCamData != null) {
            inSceneBeforeSwitchCamData.setValue(true);
        }
        int reason = CameraStateUtil.getCannotStartVideoReason();
        if (reason != 0) {
            showCannotStartVideo(reason);
        } else if (!videoMgr.switchCamera(cameraID)) {
            if (!videoMgr.isVideoStarted()) {
                alertStartCameraFailed();
            }
        }
        inSceneBeforeSwitchCamData = (ZmMutableLiveData<Boolean>) getConfLiveData(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA);
        if (inSceneBeforeSwitchCamData != null) {
            inSceneBeforeSwitchCamData.setValue(false);
        }
        // Rotation is recomputed for the requested camera and applied whatever the switch outcome
        // was.
        rotation = VideoUtils.getCameraRotation(VideoBoxApplication.getNonNullInstance(), cameraID);
        rotateMyVideo(rotation);
    }

    //========================================================================================================================
    //SENSOR
    public void onSensorRotationChanged(int rotationOfSensor) {
        // The sensor value is stored before the early return, so refreshRotation and
        // updateRotation see it even when nothing rotates. Example: with rotation 90, a computed
        // 90 returns here; a computed 180 is posted to the share view, stored, applied, and passed
        // to ShareMgr if sharing.
        ZMLog.i(getTag(), "rotationOfSensor = %d", rotationOfSensor);
        this.sensorRotation = rotationOfSensor;
        int currentRotation = 0;
        if (isDexMode) {
            currentRotation = VideoUtils.getRotationForCurrentCamera(true, rotationOfSensor);
        } else {
            currentRotation = VideoUtils.getMyVideoRotation(VideoBoxApplication.getNonNullInstance(), true);
        }

        if (rotation == currentRotation) {
            return;
        }
        ZmSingleLiveDataEvent<Integer> data = (ZmSingleLiveDataEvent<Integer>) getShareEvent(ZmShareLiveDataType.SHAREVIEW_ONROTATIONCHANGE);
        if (data != null) {
            data.setValue(currentRotation);
        }
        rotation = currentRotation;
        rotateMyVideo(rotation);
        if (ShareMgr.getInstance().isSharingStarted()) {
            ShareMgr.getInstance().onMyVideoRotationChanged();
        }
    }

    public void alertStartCameraFailed() {
        // Skips the dialog whenever CameraStateUtil.checkVideoCapability(4) returns true.
        if (CameraStateUtil.checkVideoCapability(4)) {
            return;
        }
        ZMLog.i(getTag(), "alertStartCameraFailed");
        ZmSingleLiveDataEvent<Boolean> data = (ZmSingleLiveDataEvent<Boolean>) getDialogEvent(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED);
        if (data != null) {
            data.setValue(true);
        }

    }

    /**
     * Switches the scene model to a new main-scene info, then pins the controller's video unless
     * that user is already selected. It does nothing for controller 0 or when there is no view
     * model.
     */
    private void onFeccUserApproved(long controller) {
        if (controller == 0) {
            return;
        }
        if (viewModel == null) {
            return;
        }
        ZmSceneConfModel sceneConfModel = (ZmSceneConfModel)viewModel.getConfModel(ZmSceneConfModel.class.getName());
        if (sceneConfModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("onFeccUserApproved");
            return;
        }
        sceneConfModel.switchToScene(new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<Long>(1, null)));
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            return;
        }
        if (videoMgr.isSelectedUser(controller)) {
            return;
        }
        VideoUtils.pinVideo(controller);
    }

    /**
     * A request first shows the operator's name locally through notifyUserControlMyCam and then
     * sends 13; otherwise it sends 12 with no local notice.
     */
    public void sendFeccCmd(boolean bRequest, long operator) {
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            return;
        }
        if (bRequest) {
            notifyUserControlMyCam(operator);
        }
        videoMgr.handleFECCCmd(bRequest ? 13 : 12, operator);
    }

    /**
     * Same gates as hasCamControlRight, but the enabling flag is the CamFecc value in the user's
     * video status, which must be above 0. A missing status gives false.
     */
    private boolean hasFeccRight(long giver) {
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoMgr == null) {
            return false;
        }
        CmmUser user = ConfContextHolder.getInstance().getDefaultConfInst().getUserById(giver);
        if (user == null) {
            return false;
        }
        ConfAppProtos.CmmVideoStatus status = user.getVideoStatusObj();
        if (status == null) {
            return false;
        }
        boolean isCameraControlRequestEnabled = status.getCamFecc() > 0;
        return isCameraControlRequestEnabled && videoMgr.canControlltheCam(giver);
    }

    /**
     * Command 13 also posts RETURN_TO_CONF_MAIN and then is still queued below.
     */
    private void onVideoFeccCmd(FeccCmdData cmd) {
        ZMLog.d(getTag(), "onVideoFECCCmd result=%s", cmd.toString());
        if (cmd.getCommand() == 13) {
            ZmMutableLiveData<Boolean> returnToMainData = (ZmMutableLiveData<Boolean>) getConfLiveData(ZmConfLiveDataType.RETURN_TO_CONF_MAIN);
            if (returnToMainData != null) {
                returnToMainData.setValue(true);
            }
        }
        // Command 20 is never queued. It switches cameras only while video runs, nothing is shared
        // and the live data has active observers. After a successful switch it posts whether the
        // default facing is front.
        if (cmd.getCommand() == 20) {
            VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
            if (videoMgr == null || !videoMgr.isVideoStarted()) {
                return;
            }
            if(ShareUtils.isSharing()) {
                return;
            }
            ZmMutableLiveData<Boolean> data = (ZmMutableLiveData<Boolean>) getConfLiveData(ZmConfLiveDataType.FECC_SWITCH_CAMERA_AX);
            if (data != null && data.hasActiveObservers()) {
                if (switchToNextCamera()) {
                    int defaultCameraFacing = VideoUtils.getDefaultCameraFacing(true);
                    data.setValue((defaultCameraFacing == ZMCameraCharacteristic.FACING_FRONT));
                }
            }
            return;
        }
        // Queues the command and raises the flag that leads the UI to call handlePendingCommands.
        // Without the flag live data, the command is dropped, not queued.
        ZmMutableLiveData<Boolean> data = getUICmdLiveData(ZmConfUICmdType.VIDEO_FECC_CMD);
        if (data != null) {
            this.pendingCommands.add(cmd);
            data.setValue(true);
        }
    }

    private void handleFeccRequest(CmmUser sender, long nodeID) {
        // With at most two clients not on hold, the requester's video is simply pinned. With more,
        // approval happens only if the requester holds either right. The FECC UI is refreshed in
        // every case.
        if (ConfContextHolder.getInstance().getDefaultUserList().getClientWithoutOnHoldUserCount(true) <= 2) {
            VideoUtils.pinVideo(nodeID);
        } else {
            if (hasFeccRight(nodeID) || hasCamControlRight(nodeID)) {
                ZmMutableLiveData<String> data = (ZmMutableLiveData<String>) getConfLiveData(
                        ZmConfLiveDataType.FECC_APPROVED);
                if (data != null) {
                    data.setValue(ZmStringUtils.safeString(sender.getScreenName()));
                }
                onFeccUserApproved(nodeID);
            }
        }
        refreshFeccUi();
    }

    /**
     * Reason 3 only resets and posts nothing. Reason 4 names the controller of the user's camera
     * and the user. Any other reason names just the user. If a lookup fails, a FeccDeclineData
     * with default fields is still posted, and resetFecc always follows.
     */
    private void notifyFeccDeclined(long userID, long giveUpReason) {
        FeccDeclineData declineData = new FeccDeclineData();
        CmmUser user = ConfContextHolder.getInstance().getDefaultConfInst().getUserById(userID);
        if (giveUpReason == 3L) {
            resetFecc();
            return;
        } else if (giveUpReason == 4L) {
            VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
            if (videoMgr != null) {
                long controller = videoMgr.whoControlTheCam(userID);
                CmmUser controllerUser = ConfContextHolder.getInstance().getDefaultConfInst().getUserById(controller);
                if (user != null && controllerUser != null) {
                    declineData.setReason(giveUpReason);
                    declineData.setName(ZmStringUtils.safeString(controllerUser.getScreenName()));
                    declineData.setOtherName(ZmStringUtils.safeString(user.getScreenName()));
                }
            }

        } else if (giveUpReason == 5L) {
            if (user != null) {
                declineData.setReason(giveUpReason);
                declineData.setName(ZmStringUtils.safeString(user.getScreenName()));
            }
        } else {
            if (user != null) {
                declineData.setReason(giveUpReason);
                declineData.setName(ZmStringUtils.safeString(user.getScreenName()));
            }
        }
        ZmMutableLiveData<FeccDeclineData> data = (ZmMutableLiveData<FeccDeclineData>) getConfLiveData(
                ZmConfLiveDataType.FECC_DECLINE_DBY_OTHER);
        if (data != null) {
            data.setValue(declineData);
        }
        resetFecc();
    }
}
