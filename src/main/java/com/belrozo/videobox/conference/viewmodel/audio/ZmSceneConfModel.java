/*
 * Decides which conference scene is shown and publishes each change through live data and
 * registered listeners. Two pieces of state drive it: sceneState holds the current, expected and
 * last scenes, and uiPosInfo holds the page position and page counts. switchToScene only checks
 * sceneState, sets the position type and emits a SWITCH_SCENCE event. switchToSceneWithNotify,
 * switchToScenePos and switchSceneWithPos commit the switch in sceneState, then notify listeners
 * and ON_SCENE_CHANGING. onSceneUiShowed reacts once the UI has shown a scene, while conference
 * callbacks such as onConfReady, onResumeScene and user status changes choose the target scene.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import android.graphics.Point;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.tip.TipMessage;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.ConfSceneState;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.AttendeeScene;
import com.belrozo.videobox.conference.viewmodel.model.scene.DriverModeScene;
import com.belrozo.videobox.conference.viewmodel.model.scene.GalleryScene;
import com.belrozo.videobox.conference.viewmodel.model.scene.MainScene;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneUIListener;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmGallerySceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIPosInfo;
import com.belrozo.videobox.helper.ConfLog;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.share.util.ShareUtils;
import com.belrozo.videobox.share.util.VideoUtils;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.meeting.conf.callback.SceneConfListener;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.meetingui.MeetingUIHelper;
import com.belrozo.videobox.prefs.CameraPrefs;
import com.belrozo.videobox.util.DrivingUtil;
import com.belrozo.videobox.util.PreferenceUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.videomeetings.R;

/**
 * Most overrides hand the callback to ConfBaseModel first and act only when the base class
 * returned false. onUserEvents calls the base class last instead, and onNetworkStateChanged never
 * calls it.
 */
public class ZmSceneConfModel extends ConfBaseModel implements SceneConfListener {

    /**
     * Set only by initHostState once the local user is found. onConfReady uses it to retry the
     * lookup on a later call and to gate restoreLayoutMode.
     */
    private boolean hasMyself;
    /**
     * Filled by addSceneListener. A set registers the same listener once however often it is
     * added, and it can hold a null entry, which notifySceneListeners skips.
     */
    private HashSet<SceneUIListener> sceneListeners = new HashSet<>();
    /**
     * Passed unchanged to the page info on every refreshPageContentCount call so the page counts
     * are recomputed from the same state each time.
     */
    private ZmSceneUIPosInfo.ScenePosState normalPosState = new ZmSceneUIPosInfo.ScenePosState("normal");
    /**
     * Final, and handed out by getUiPosInfo, so callers work on this same object and any changes
     * they make reach this model.
     */
    private final ZmSceneUIPosInfo uiPosInfo = new ZmSceneUIPosInfo();
    /**
     * Last low-speed result seen by onNetworkStateChanged. It is compared with the new result so
     * the live data changes only when the value flips.
     */
    private boolean networkRestricted = false;
    /**
     * Layout mode recorded for a host by initHostState. -1 means nothing is recorded, and
     * restoreLayoutMode sets it back to -1 after one check, so each recorded value is acted on at
     * most once.
     */
    private int attendeeLayoutMode = -1;
    /**
     * Owns the current, expected and last scenes used by every switch. onDestroyed releases it.
     */
    private ConfSceneState sceneState = new ConfSceneState();

    public ZmSceneConfModel(ZmBaseConfViewModel confViewModel) {
        super(confViewModel);
    }

    @Override
    protected String getTag() {
        return "ZmSceneConfModel";
    }

    /**
     * hasMyself stays false when the user list has no local user yet, so a later onConfReady runs
     * this again. The layout mode is read only for a host and only when conf status exists;
     * otherwise attendeeLayoutMode keeps -1 and no restore happens.
     */
    private void initHostState() {
        CmmUser user = ConfContextHolder.getInstance().getUserList().getMyself();
        if (user != null) {
            hasMyself = true;

            if (user.isHost()) {
                IDefaultConfStatus status = ConfContextHolder.getInstance().getConfStatus();
                if (status != null) {
                    attendeeLayoutMode = status.getAttendeeVideoLayoutMode();
                }
            }
        }
    }

    private void notifySceneListeners() {
        // The transition check comes before everything else, so during a transition neither
        // CameraPrefs nor any listener hears about the scene.
        if (sceneState.isInTransition()) {
            // don't notify while the scene is in transition
            return;
        }

        if (sceneListeners.isEmpty()) {
            return;
        }

        Iterator<SceneUIListener> iter = sceneListeners.iterator();

        // CameraPrefs sees the expected scene before any listener does, and only when one exists.
        // Listeners are still called with a null expected scene.
        ZmSceneUIInfo sceneUIInfo = sceneState.getExpectScene();
        if (sceneUIInfo != null) {
            CameraPrefs.onSceneChanged(sceneUIInfo);
        }

        while (iter.hasNext()) {
            SceneUIListener listener = iter.next();
            if (listener == null) {
                continue;
            }
            // Each listener gets the current scene and the expected scene, which is read again for
            // every listener.
            listener.onSceneChanged(sceneState.getCurrentSceneUIInfo(), sceneState.getExpectScene());
        }
    }

    /**
     * Realigns the scene when the live attendee layout mode differs from the recorded one. A
     * recorded 0 switches to the default main scene unless that is already shown. A recorded 1
     * switches to the gallery info unless an attendee or gallery scene is shown. Both switches
     * skip the listeners. Example: recorded 1, live 0, current scene is a main page, so the
     * gallery info is committed.
     */
    private void restoreLayoutMode() {
        CmmUser user = ConfContextHolder.getInstance().getUserList().getMyself();
        if (user != null) {
            if (user.isHost()) {
                IDefaultConfStatus status = ConfContextHolder.getInstance().getConfStatus();
                if (status != null) {
                    if (status.getAttendeeVideoLayoutMode() != attendeeLayoutMode) {
                        if (attendeeLayoutMode == 0 && !sceneState.isInDefaultMainScene(true)) {
                            switchToDefaultMainScene(false);
                        } else if (attendeeLayoutMode == 1 && !sceneState.isInAttendeeScene() && !sceneState.isInGalleryScene()) {
                            switchToSceneWithNotify(new ZmSceneUIInfo(3, new ZmGallerySceneUIInfo<>(1, null)), false);
                        }
                    }

                    // Cleared after any host check that had conf status, even when no switch was
                    // needed, so the same recorded mode never triggers a second restore.
                    attendeeLayoutMode = -1;
                }
            }
        }
    }

    //******************************************************************************
    /* for UI use */
    //******************************************************************************
    /**
     * Unpin video
     */
    public void unpinVideo() {
        // PIN_VIDEO receives false only when VideoUtils reports that the unpin worked, so a failed
        // unpin leaves observers unchanged.
        if (VideoUtils.unPinVideo()) {
            ZmMutableLiveData<Boolean> pinVideoLiveData = getConfLiveData(ZmConfLiveDataType.PIN_VIDEO);
            if (pinVideoLiveData != null) {
                pinVideoLiveData.setValue(false);
            }
        }
    }

    public void updateActiveSceneAvatar() {
        // Sets true on every call, so observers receive each call as a signal and not as a change
        // of state.
        ZmMutableLiveData<Boolean> updateActiveSceneAvatarLivedata = getConfLiveData(ZmConfLiveDataType.UPDATE_ACTIVE_SCENE_AVATAR);
        if (updateActiveSceneAvatarLivedata != null) {
            updateActiveSceneAvatarLivedata.setValue(true);
        }
    }

    public void switchToGrMainScene() {
        // Does nothing when GR is off. Otherwise it either switches to the GR main info or falls
        // back to the default main scene.
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }

        // The GR main info is chosen only while a main scene is shown and GR share is available.
        // The fallback passes true, so switchToDefaultMainScene also does nothing unless a main
        // scene is shown.
        if (sceneState.isInMainScene() && CameraStateUtil.isGrShareAvailable()) {
            ZmSceneUIInfo sceneUIInfo = new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<>(7, null));
            switchToScene(sceneUIInfo);
        } else {
            //switch to default scene
            switchToDefaultMainScene(true);
        }
    }

    public void switchToGrGalleryScene() {
        if (!GRMgr.getInstance().isGREnable()) {
            return;
        }

        // Any scene except the drive scene may switch to the GR gallery info when GR gallery is
        // available. In the drive scene, or when it is unavailable, the call falls back to the
        // default main scene, but only if a main scene is shown.
        if (!sceneState.isInDriveScene() && CameraStateUtil.isGrGalleryAvailable()) {
            ZmSceneUIInfo sceneUIInfo = new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<>(6, null));
            switchToScene(sceneUIInfo);
        } else {
            //switch to default scene
            switchToDefaultMainScene(true);
        }
    }

    /**
     * Updates the pages of the currently visible scene.
     */
    public void updateVisibleScenes() {
        // The scene kinds are tested in a fixed order (attendee, gallery, main page, drive), so a
        // state that matches several kinds takes only the first branch.
        ZMLog.i(getTag(), "updateVisibleScenes");

        if (viewModel == null) {
            return;
        }

        if (sceneState.isInAttendeeScene()) {
            // The attendee scene updates as a whole; the other scenes update page by page through
            // their page holders.
            AttendeeScene model = (AttendeeScene) viewModel.getModel(AttendeeScene.class.getName());
            if (model == null) {
                return;
            }

            model.update();
        } else if (sceneState.isInGalleryScene()) {
            //updateGalleryMode
            GalleryScene model = (GalleryScene) viewModel.getModel(GalleryScene.class.getName());
            if (model == null) {
                return;
            }

            // Pages are updated only when the holder currently has them. The gallery holder can
            // have up to three pages and the main holder two, so absent pages are skipped without
            // an error.
            if (model.getPageHolder().getFirstPage() != null) {
                model.getPageHolder().getFirstPage().update();
            }

            if (model.getPageHolder().getSecondPage() != null) {
                model.getPageHolder().getSecondPage().update();
            }

            if (model.getPageHolder().getThirdPage() != null) {
                model.getPageHolder().getThirdPage().update();
            }
        } else if (sceneState.isInMainPage()) {
            //update main scene
            MainScene model = (MainScene) viewModel.getModel(MainScene.class.getName());
            if (model == null) {
                return;
            }
            if (model.getPageHolder().getFirstPage() != null) {
                model.getPageHolder().getFirstPage().update();
            }

            if (model.getPageHolder().getSecondPage() != null) {
                model.getPageHolder().getSecondPage().update();
            }
        } else if (sceneState.isInDriveScene()) {
            // nothing to update for the drive mode scene
        }
    }

    public void addSceneListener(SceneUIListener listener) {
        // Listeners are called only from notifySceneListeners, so a listener added during a
        // transition hears nothing until the next committed switch made outside a transition.
        sceneListeners.add(listener);
    }

    //******************************************************************************
    /* for conf status changed */
    //******************************************************************************
    @Override
    public boolean onUsersStatusChanged(int confinstType, boolean isLargeGroup, int clcmd, List<Long> userlist) {
        // An event the base class consumed stops here. userlist must be non-null, because its size
        // is logged.
        if (super.onUsersStatusChanged(confinstType, isLargeGroup, clcmd, userlist)) {
            return true;
        }

        ZMLog.d(getTag(),
                "onUsersStatusChanged instType=%d isLargeGroup=%b userCmd=%d userIds size=%d",
                confinstType, isLargeGroup, clcmd, userlist.size());

        boolean ret = false;

        switch (clcmd) {
            // Command 5 refreshes the page counts, but only while the position type is 1. Every
            // path returns false, so the event is never marked consumed here.
            case 5:
                if (uiPosInfo.getCurrentPosType() == 1) {
                    refreshPageContentCount();
                }
                break;
        }
        return ret;
    }

    @Override
    public void onDestroyed() {
        // Base teardown runs before the scene state is released.
        super.onDestroyed();

        sceneState.release();
    }

    public void restoreLastScene() {
        // When no last scene is recorded, it falls back to switchToDefaultScene(false), which
        // builds a default from the last shown info and ignores whether a main scene is shown.
        ZmSceneUIInfo sceneUIInfo = sceneState.getLastScene();

        if (sceneUIInfo != null) {
            switchToScene(sceneUIInfo);
        } else {
            //switch to default.
            switchToDefaultScene(false);
        }
    }

    //******************************************************************************
    /* for UI use */
    //******************************************************************************
    public Point getScenePosition(int scenePosType) {
        // Looking up a position also switches the scene: pt.x is used as the main page position
        // and pt.y as the page index. The change is posted even when the type is unknown, and null
        // is then returned without any switch.
        Point pt = uiPosInfo.getPosPoint(scenePosType);
        if (pt != null) {
            switchSceneWithPos(pt.x, pt.y);
        }

        ZmMutableLiveData<Boolean> statusLiveData = getSceneLiveData(ZmSceneLiveDataType.SCENE_UIPOS_INFO_CHANGED);
        if (statusLiveData != null) {
            statusLiveData.postValue(true);
        }

        return pt;
    }

    public boolean checkStartDrivingMode() {
        // Returns false when the driving state is busy, there is no conf context, the meeting is
        // view-only, viewModel is missing or the top-title params disable driver mode. Otherwise
        // the drivingMode app parameter decides.
        IDefaultConfInst confInst = ConfContextHolder.getInstance().getConfInst();
        if (ConfDrivingState.getInstance().isBusy()) {
            return false;
        }

        IDefaultConfContext confContext = ConfContextHolder.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }

        // check view only, if it's view only, we don't use driving mode.
        if (confInst.isViewOnlyMeeting()) {
            return false;
        }

        ZMLog.i(getTag(), "checkStartDrivingModeOnConfReady");
        if (null == viewModel) {
            return false;
        }
        // check switch
        TopTitleConfModel topTitleConfModel = (TopTitleConfModel) viewModel.getModel(TopTitleConfModel.class.getName());
        if (topTitleConfModel != null
                && topTitleConfModel.getConfParams().isDriverModeDisabled()) {
            return false;
        }

        // When drivingMode is absent, -1 is used, so drive mode starts only if CameraStateUtil
        // asks for it. A value of 1 restores the driver mode scene, and any other value returns
        // false.
        return handleSceneCommand(confContext.getAppContextParams().getInt("drivingMode", -1));
    }

    public void updateMainPagePos(int mainPagePos) {
        // The position is stored and the change posted before the matching scene is committed
        // through switchToScenePos, which derives the scene from the same mainPagePos value.
        uiPosInfo.setMainPagePos(mainPagePos);
        ZmMutableLiveData<Boolean> statusLiveData = getSceneLiveData(ZmSceneLiveDataType.SCENE_UIPOS_INFO_CHANGED);
        if (statusLiveData != null) {
            statusLiveData.postValue(true);
        }

        switchToScenePos(mainPagePos);
    }

    public void switchToMainPage(int arType) {
        // Does nothing on the main second page. Otherwise it requests one fixed main-scene info
        // through switchToScene, whatever the argument.
        if (sceneState.isInMainSecondPage()) {
            //already in the main second page. we don't need to switch
            return;
        }

        ZmSceneUIInfo sceneUIInfo = new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<>(4, null));
        switchToScene(sceneUIInfo);
    }

    public ConfSceneState getSceneState() {
        // Returns the field itself, so callers read and change the state this model switches on.
        return sceneState;
    }

    public ZmSceneUIPosInfo getUiPosInfo() {
        return uiPosInfo;
    }

    public void handleSilentModeCmd() {
        // While a share session is active, the share model re-evaluates the active sharer.
        // Otherwise the active video user is handed to the video model. A missing model is
        // reported through throwNullPointException; a missing viewModel is skipped silently.
        if (ShareUtils.isShareSessionActive()) {
            if (viewModel != null) {
                ShareConfModel model = (ShareConfModel) viewModel.getModel(ShareConfModel.class.getName());
                if (model != null) {
                    model.onShareActiveUser();
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("handleCmdConfSilentModeChanged");
                }
            }
        } else {
            VideoSessionMgr mVideoObj = ConfContextHolder.getInstance().getConfInstByType(1).getVideoObj();
            // Stays 0 when the conf instance has no video object, and only a positive id reaches
            // the video model, so 0 means no active video user is forwarded.
            long activeUser = 0;
            if (mVideoObj != null) {
                activeUser = mVideoObj.getActiveUserID();
            }
            if (activeUser > 0) {
                if (viewModel != null) {
                    VideoConfModel videoConfModel = (VideoConfModel) viewModel.getModel(VideoConfModel.class.getName());
                    if (videoConfModel != null) {
                        ActiveViewUser activeViewUser = new ActiveViewUser(mVideoObj.getConfinstType(), activeUser);
                        videoConfModel.onUserActiveVideo(activeViewUser);
                    } else {
                        ZmExceptionDumpUtils.throwNullPointException("handleCmdConfSilentModeChanged");
                    }
                }
            }
        }
    }

    public void restoreDefaultScene() {
        // A gallery scene is kept as it is. Any other scene moves to the default main scene
        // without the main-scene condition.
        if (sceneState.isInGalleryScene()) {
            return;
        }

        switchToDefaultMainScene(false);
    }

    public void refreshPageContent() {
        // Page counts are recomputed and published before uiPosInfo is reset.
        refreshPageContentCount();
        uiPosInfo.reset();
    }

    /*
     *  call when conf silent mode changed
     */
    public void onSilentModeChanged() {
        ZMLog.i(getTag(), "onConfSilentModeChanged");
        ZmMutableLiveData<Boolean> confSilentModeSceneChangedLiveData = getConfLiveData(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED);
        // The value is set only while someone observes, so a silent mode change made with no
        // observers is not stored for an observer that arrives later.
        if (confSilentModeSceneChangedLiveData != null && confSilentModeSceneChangedLiveData.hasActiveObservers()) {
            confSilentModeSceneChangedLiveData.setValue(CameraStateUtil.isInSilentMode());
        }
    }

    public void onConfUiRelayout() {
        ZMLog.i(getTag(), "onConfUIRelayout");
        if (viewModel == null) {
            return;
        }

        // Only the gallery model is relaid out, and it is looked up whatever scene is shown.
        GalleryScene galleryScene = (GalleryScene) viewModel.getModel(GalleryScene.class.getName());
        if (galleryScene != null) {
            galleryScene.onRelayout();
        }
    }

    @Override
    public void onNetworkStateChanged() {
        // Ignored while not connected, and networkRestricted then keeps its old value. Example: a
        // stored false and a new true publish true, while a second true publishes nothing.
        if (ConfContextHolder.getInstance().getConfInst().isConfConnected()) {
            boolean isNetworkRestricted = MeetingUIHelper.isLowSpeedDataNetwork();
            if (networkRestricted != isNetworkRestricted) {
                networkRestricted = isNetworkRestricted;
                ZmMutableLiveData<Boolean> networkRestrictedLiveData = getConfLiveData(ZmConfLiveDataType.ON_NETWORK_RESTRICTION_MODE_CHANGED);
                if (networkRestrictedLiveData != null) {
                    networkRestrictedLiveData.setValue(networkRestricted);
                }
            }
        }
    }

    /**
     * when conf is ready, handle some operations
     */
    public void onConfReady() {
        // Host state must be recorded first, because restoreLayoutMode depends on
        // attendeeLayoutMode and hasMyself.
        if (!hasMyself) {
            initHostState();
        }

        // When handleDriverModeDisabled returns true, both the view-only control check and the
        // layout restore are skipped for this call.
        if (handleDriverModeDisabled()) {
            return;
        }

        // apply the attendee video control of a view-only client
        checkViewOnlyVideoControl();

        // restore the host's attendee layout mode if one was recorded
        if (hasMyself && attendeeLayoutMode != -1) {
            // Runs only when a host layout mode was recorded; attendees and hosts without conf
            // status keep -1 and skip it.
            restoreLayoutMode();
        }

    }

    /**
     * Switch to default scene When conf resume.
     * <p>
     * 1. resume sharing active.
     * 2. resume video active.
     * 3. update rotation.
     * 4. if it's in driver mode and not enabled, switch to default scene
     */
    public void onResumeScene() {
        ZMLog.d(getTag(), "onResume: ");
        // Without a viewModel, none of the resume steps can find their models, so the problem is
        // reported and the method stops.
        if (viewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("onResume");
            return;
        }

        /***** 1. update share active *****/
        ShareConfModel shareConfModel = (ShareConfModel) viewModel.getModel(ShareConfModel.class.getName());
        if (shareConfModel != null) {
            shareConfModel.onShareActiveUser();
        } else {
            // A missing share model is only reported. The later steps still run, so one absent
            // model does not stop the video and rotation updates.
            ZmExceptionDumpUtils.throwNullPointException("onResume");
        }

        /***** 2. update video active *****/
        VideoConfModel videoConfModel = (VideoConfModel) viewModel.getModel(VideoConfModel.class.getName());
        if (videoConfModel != null) {
            videoConfModel.restoreActiveVideo();
        } else {
            ZmExceptionDumpUtils.throwNullPointException("onResume");
        }

        /***** 3. update Rotation *****/
        CameraControlModel cameraControlModel = (CameraControlModel) viewModel.getModel(CameraControlModel.class.getName());
        if (cameraControlModel != null) {
            cameraControlModel.updateRotation();
        } else {
            ZmExceptionDumpUtils.throwNullPointException("onResume");
        }

        /***** 4. if it's in driver mode and not enabled, switch to default scene *****/
        boolean isDriveModeEnabled = PreferenceUtil.readBooleanValue(
                "drive_mode_enabled", true);
        if (!isDriveModeEnabled && sceneState.isInDriveScene()) {
            //switch to the default scene
            switchToDefaultScene(false);
        }

        // The preference is pushed to DrivingUtil on every resume, whether or not the scene had to
        // change.
        DrivingUtil.setDrivingModeEnabled(isDriveModeEnabled);

        // Page counts are refreshed only while the conference is connected.
        if (ConfContextHolder.getInstance().getConfInst().isConfConnected()) {
            refreshPageContentCount();
        }
    }

    public void updateHostLayoutMode() {
        // Only a host writes a layout mode. A main page or the drive scene writes 0, the attendee
        // scene writes 1, and any other scene writes nothing.
        CmmUser user = ConfContextHolder.getInstance().getUserList().getMyself();
        if (user != null) {
            if (user.isHost()) {
                if (sceneState.isInMainPage() || sceneState.isInDriveScene()) {
                    CameraStateUtil.setAttendeeVideoLayoutMode(0);
                } else if (sceneState.isInAttendeeScene()) {
                    CameraStateUtil.setAttendeeVideoLayoutMode(1);
                }
            }
        }
    }

    public void refreshSceneOnUserChange() {
        //update attendee waiting tip.
        showAttendeesWaitingTip();
        //update the main page to gr main page if needed.
        switchToGrMainScene();
    }

    public void onUserVideoOrderChanged() {
        // The order change is signalled before the layout is checked, so observers react even when
        // no scene changes follow.
        ZmMutableLiveData<Boolean> userVideoOrderChangedLiveData = getConfLiveData(ZmConfLiveDataType.USER_VIDEO_ORDER_CHANGED);
        if (userVideoOrderChangedLiveData != null) {
            userVideoOrderChangedLiveData.setValue(true);
        }

        boolean isMainPageNode = sceneState.isInMainPage();
        boolean isSpotLightNode = sceneState.isInMainSecondPage();

        // On the main page with canSwitchToGalleryView(3) true, it asks for the main second page.
        // On the main second page with it false, it falls back to the default scene. Other
        // combinations leave the scene alone.
        if (isMainPageNode || isSpotLightNode) {
            boolean canSwitch = VideoUtils.canSwitchToGalleryView(3);

            if (isMainPageNode && canSwitch) {
                switchToMainPage(0);
            } else if (isSpotLightNode && !canSwitch) {
                switchToDefaultScene(false);
            }
        }

    }

    public void refreshPageContentCount() {
        ZMLog.d(getTag(), "refreshPageContentCount start");
        // Page info is recomputed from normalPosState. sceneState and observers are updated only
        // when uiPosInfo reports a change, so a repeated refresh with nothing new publishes
        // nothing.
        uiPosInfo.getPageInfo().update(normalPosState);

        if (uiPosInfo.hasChanged()) {
            sceneState.updatePosInfo(uiPosInfo);
            ZmMutableLiveData<Boolean> statusLiveData = getSceneLiveData(ZmSceneLiveDataType.SCENE_UIPOS_INFO_CHANGED);
            if (statusLiveData != null) {
                statusLiveData.postValue(true);
            }

            ZMLog.d(getTag(), "refreshPageContentCount success");
        }
        ZMLog.d(getTag(), "refreshPageContentCount end");
    }

    /**
     * Restores the driver mode scene and switches to it without notifying the listeners.
     */
    public boolean restoreDriverModeScene() {
        // The driver mode model is restored first, then the scene is committed without listeners,
        // and ON_SCENE_CHANGING receives false. The result is false on every path;
        // handleSceneCommand returns its own true.
        if (viewModel != null) {
            DriverModeScene driverModeScene = (DriverModeScene) viewModel.getModel(DriverModeScene.class.getName());
            if (driverModeScene != null) {
                driverModeScene.restoreOnFailoverSuccess();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("restoreDriverModeSceneOnFailoverSuccess");
            }
        } else {
            ZmExceptionDumpUtils.throwNullPointException("restoreDriverModeSceneOnFailoverSuccess");
        }

        // The commit happens even after a missing viewModel or model was reported.
        switchToSceneWithNotify(new ZmSceneUIInfo(1, null), false);

        return false;
    }

    public boolean handleDriverModeDisabled() {
        // Returns true whenever canSwitchToGalleryView(1) is false, including when the drive or
        // default scene is already shown and no switch is made. onConfReady stops at a true
        // result.
        if (!VideoUtils.canSwitchToGalleryView(1)) {
            if (!sceneState.isInDriveScene() && !sceneState.isInDefaultScene()) {
                //switch to the default scene mode
                switchToDefaultMainScene(false);
            }
            // driving mode disabled, need handle specially.
            return true;
        }

        return false;
    }

    public void releaseSceneContent() {
        // Mirrors updateVisibleScenes but releases pages instead. The attendee scene has nothing
        // to release, and the drive scene is not handled.
        if (viewModel == null) {
            return;
        }

        if (sceneState.isInAttendeeScene()) {
            // nothing to release
        } else if (sceneState.isInGalleryScene()) {
            GalleryScene model = (GalleryScene) viewModel.getModel(GalleryScene.class.getName());
            if (model == null) {
                return;
            }

            if (model.getPageHolder().getFirstPage() != null) {
                model.getPageHolder().getFirstPage().release();
            }

            if (model.getPageHolder().getSecondPage() != null) {
                model.getPageHolder().getSecondPage().release();
            }

            if (model.getPageHolder().getThirdPage() != null) {
                model.getPageHolder().getThirdPage().release();
            }
        } else if (sceneState.isInMainPage()) {
            MainScene model = (MainScene) viewModel.getModel(MainScene.class.getName());
            if (model == null) {
                return;
            }
            if (model.getPageHolder().getFirstPage() != null) {
                model.getPageHolder().getFirstPage().release();
            }
            if (model.getPageHolder().getSecondPage() != null) {
                model.getPageHolder().getSecondPage().release();
            }
        }
    }

    public void switchToDriverModeScene() {
        ZmSceneUIInfo sceneUIInfo = new ZmSceneUIInfo<>(1, null);
        // The check runs first, so the driver mode model is switched only when sceneState will
        // accept the scene. The commit at the end then skips the listeners.
        if (!sceneState.canSwitchToScene(sceneUIInfo)) {
            ZMLog.d(getTag(), "can not switchToScence to %s", sceneUIInfo.toString());
            return;
        }

        if (viewModel != null) {
            DriverModeScene driverModeScene = (DriverModeScene) viewModel.getModel(DriverModeScene.class.getName());
            if (driverModeScene != null) {
                driverModeScene.switchAsDefaultScene();
            } else {
                ZmExceptionDumpUtils.throwNullPointException("switchToDriverModeSceneAsDefaultScene");
            }
        } else {
            ZmExceptionDumpUtils.throwNullPointException("switchToDriverModeSceneAsDefaultScene");
        }

        switchToSceneWithNotify(sceneUIInfo, false);
    }

    /**
     * Switch to gallery scene, choosing the gallery type from the current page position.
     */
    public void switchToGalleryScene() {

        // Position type 2 selects gallery type 2; any other type selects 1. Example: position type
        // 1 gives gallery type 1.
        boolean isOnSecondPage = uiPosInfo.getCurrentPosType() == 2;
        int arType = 1;
        if (isOnSecondPage) {
            arType = 2;
        } else {
            arType = 1;
        }

        ZmSceneUIInfo sceneUIInfo = new ZmSceneUIInfo(3, new ZmGallerySceneUIInfo<>(arType, null));
        switchToScene(sceneUIInfo);
    }

    private boolean isGalleryPageAvailable(int pageIndex) {
        // True only when a gallery scene is shown and its model reports the page available, with
        // 0.0f passed as the second argument. Any other scene gives false.
        if (viewModel == null) {
            return false;
        }
        if (sceneState.isInGalleryScene()) {
            //Gallery Mode
            GalleryScene model = (GalleryScene) viewModel.getModel(GalleryScene.class.getName());
            if (model != null) {
                return model.isPageAvailable(pageIndex, 0.0f);
            }
        }

        return false;
    }

    public boolean handleSceneCommand(int uiCmd) {
        // 1 restores the driver mode scene. -1 starts it only when CameraStateUtil says so. Any
        // other value, or -1 without that, returns false and changes nothing.
        if (uiCmd == 1) {
            restoreDriverModeScene();
            return true;
        } else if (uiCmd == -1 && CameraStateUtil.shouldStartInDriveMode()) {
            switchToDriverModeScene();
            return true;
        }

        return false;
    }

    @Override
    public <T> boolean handleUICommand(ConfUICmd<T> cmd, T value) {
        // A command the base class handled stops here. cmd.getCmdInfo() must be non-null, since
        // its type is read directly.
        if (super.handleUICommand(cmd, value)) {
            return true;
        }

        ZmConfUICmdType type = cmd.getCmdInfo().getType();
        ZMLog.d(getTag(), "handleUICommand type=%s", type.name());
        switch (type) {
            case IMMERSE_MODE_UPDATE:
            case IMMERSE_MODE_UPDATE_RELOAD:
                // Both immerse updates refresh page counts only at position type 2, and both are
                // consumed either way.
                if (uiPosInfo.getCurrentPosType() == 2) {
                    refreshPageContentCount();
                }
                return true;
            case ACTION_SHOW_HIDE_MYSELF: {
                // An Integer above 0 turns on showing the user's own video in gallery; 0 or less
                // turns it off. A value that is not an Integer changes nothing, but the command is
                // still consumed.
                if (value instanceof Integer) {
                    ConfDataHelper.getInstance().setShowMyVideoInGalleryView(((Integer) value) > 0);
                    int curPosType = uiPosInfo.getCurrentPosType();
                    if (curPosType == 1) {
                        refreshPageContentCount();
                    }
                }
            }
            return true;
            case ACTION_SHOW_HIDE_VIDEO_PARTICIPANTS: {
                // Only refreshes page counts at position type 1; the participant value itself is
                // not stored here.
                if (value instanceof Integer) {
                    int curPosType = uiPosInfo.getCurrentPosType();
                    if (curPosType == 1) {
                        refreshPageContentCount();
                    }
                }
            }
            return true;
            case ON_WAITING_LEAVE_GR_CHANGED:
                //not call the model.
                ZmMutableLiveData<Boolean> statusLiveData = getConfLiveData(ZmConfLiveDataType.ON_WAITING_LEAVE_GR_CHANGED);
                if (statusLiveData != null) {
                    statusLiveData.setValue(true);
                }
                return true;
            default:
                return false;
        }
    }

    public void switchToScenePos(int mainPagePos) {
        ZmSceneUIInfo sceneUIInfo = ZmSceneUIInfo.fromMainPagePos(mainPagePos);
        // Unlike switchToScene, this commits the switch in sceneState, then notifies listeners and
        // sets ON_SCENE_CHANGING to true, but only when the commit succeeds.
        ZMLog.d(getTag(), "switchingScene mainPagePos=%d sceneUIInfo=%s", mainPagePos, sceneUIInfo.toString());

        boolean isSwitchToSuccess = sceneState.switchScene(sceneUIInfo);
        ZMLog.d(getTag(), "switchingScene success=%b sceneUIInfo=%s", isSwitchToSuccess, sceneUIInfo.toString());
        if (isSwitchToSuccess) {
            notifySceneListeners();

            final ZmMutableLiveData<Boolean> sceneLiveData =
                    getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGING);
            if (sceneLiveData != null) {
                sceneLiveData.setValue(true);
            }
        }
    }

    /**
     * Switches to the default scene, restoring the last shown one if there is one.
     *
     * @param needConsiderInMain only switch when the current scene is in the main scene
     */
    public void switchToDefaultScene(boolean needConsiderInMain) {
        // With true, it acts only while a main scene is shown; with false, it acts in any scene.
        if (needConsiderInMain && !sceneState.isInMainScene()) {
            ZMLog.d(getTag(),
                    "switchToDefaultSceneAndTryRestoreLastShow needConsiderInMain but the current scene is not in main scene");
            return;
        }

        // The default is built from the last shown info, unlike switchToDefaultMainScene, which
        // passes null.
        ZmSceneUIInfo sceneUIInfo = ZmSceneUIInfo.getDefault(sceneState.getLastShowInfo());
        ConfLog.trace("switchToDefaultScene sceneUIInfo=" + sceneUIInfo.toString() + "  needConsiderCurrentInMain =%" + needConsiderInMain);
        switchToScene(sceneUIInfo);
    }

    /**
     * Checks whether switching to the given page has to be intercepted.
     */
    public boolean interceptPageSwitch(int pageIndex) {
        // True means the page switch is intercepted. Tablets, view-only meetings, an available
        // gallery page, a missing viewModel or a missing attendee model all intercept before
        // sceneState is asked.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            return true;
        }
        if (ConfContextHolder.getInstance().getConfInst().isViewOnlyMeeting()) {
            return true;
        }
        if (isGalleryPageAvailable(pageIndex)) {
            return true;
        }
        if (viewModel == null) {
            return true;
        }
        AttendeeScene attendeeScene = (AttendeeScene) viewModel.getModel(AttendeeScene.class.getName());
        if (attendeeScene == null) {
            return true;
        }
        // Because && binds tighter than ||, this intercepts when sceneState forbids the page, or
        // when the attendee model's checkPage is true while an attendee scene or the main second
        // page is shown.
        return !sceneState.canSwitchToPage(pageIndex)
                || sceneState.isInAttendeeScene() && attendeeScene.checkPage(pageIndex, false)
                || sceneState.isInMainSecondPage() && attendeeScene.checkPage(pageIndex, false);
    }

    public void setMockFodlableState(boolean flag) {
        // Forwards the flag to observers unchanged.
        ZmMutableLiveData<Boolean> statusLiveData = getConfLiveData(ZmConfLiveDataType.MOCK_FODLABLE);
        if (statusLiveData != null) {
            statusLiveData.setValue(flag);
        }
    }

    /**
     * Applies the attendee video control and layout modes for a view-only client.
     *
     * @return whether a scene switch was triggered
     */
    public boolean checkViewOnlyVideoControl() {
        // Returns false without any change when video control is disabled, when
        // isViewOnlyClientOnMMR is false or when conf status is missing. A true result means a
        // switch was requested, which switchToScene may still refuse.
        if (CameraStateUtil.isVideoControlDisabled()) {
            return false;
        }
        if (ConfContextHolder.getInstance().getConfInst().isViewOnlyClientOnMMR()) {
            IDefaultConfStatus status = ConfContextHolder.getInstance().getConfStatus();
            if (status != null) {
                int attendeeVideoControlMode = status.getAttendeeVideoControlMode();
                // Control mode 0 forces the default main scene unless it is already shown.
                if (attendeeVideoControlMode == 0 && !sceneState.isInDefaultMainScene(true)) {
                    switchToDefaultMainScene(false);
                    return true;
                }
                if (attendeeVideoControlMode == 2) {
                    int attendeeVideoLayoutMode = status.getAttendeeVideoLayoutMode();
                    // With control mode 2 in a gallery scene, the gallery is only told whether the
                    // host is viewing the share, and no scene switch is made.
                    if (sceneState.isInGalleryScene() && viewModel != null) {
                        GalleryScene galleryScene = (GalleryScene) viewModel.getModel(GalleryScene.class.getName());
                        if (galleryScene != null) {
                            galleryScene.setHostViewingShare(status.isHostViewingShareInWebinar());
                        }
                        return false;
                    }
                    if (attendeeVideoLayoutMode == 0 && !sceneState.isInGalleryScene() && !sceneState.isInMainSecondPage()) {
                        switchToDefaultMainScene(false);
                        return true;
                    }
                    // Layout mode 1 needs gallery view to be allowed and no attendee scene shown.
                    // Immersive mode then picks a main-scene info; otherwise the gallery info is
                    // used.
                    if (attendeeVideoLayoutMode == 1 && VideoUtils.canSwitchToGalleryView(1) && !sceneState.isInAttendeeScene()) {
                        switchToScene(ConfContextHolder.getInstance().getConfInst().isImmerseModeOn()
                                ? new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<>(5, null))
                                : new ZmSceneUIInfo(3, new ZmGallerySceneUIInfo<>(1, null)));
                        return true;
                    }
                } else if (attendeeVideoControlMode == 1 && VideoUtils.canSwitchToGalleryView(1)
                        && !sceneState.isInAttendeeScene() && !sceneState.isInGalleryScene()) {
                    switchToScene(new ZmSceneUIInfo(3, new ZmGallerySceneUIInfo<>(1, null)));
                    return true;
                }
            }
        }
        return false;
    }

    public void showAttendeesWaitingTip() {
        // The tip is emitted only inside GR and only when GRMgr asks for it. The message also
        // carries whether the drive scene is shown.
        if (CameraStateUtil.isInGR()) {
            if (GRMgr.getInstance().needShowAttendeesAreWaitingTip()) {
                ZmSingleLiveDataEvent liveData =
                        getDialogEvent(ZmConfDialogLiveDataType.SHOW_TOAST_TIP);
                if (liveData != null) {
                    String content = VideoBoxApplication.getNonNullInstance()
                            .getString(R.string.zm_gr_attendees_are_waiting_267913);

                    TipMessage msg = new TipMessage(content, 5 * 1000, sceneState.isInDriveScene());
                    liveData.setValue(msg);
                }
            }
        }
    }

    public ActiveViewUser getActiveViewUser() {
        if (viewModel == null) {
            return null;
        }
        ZMLog.d(getTag(), "getActiveViewUser start getExpectScene=" + sceneState.getExpectScene());

        // The expected scene is read, not the current one, so during a switch the answer reflects
        // the target. null is returned for a non-main or missing scene, or when a model is
        // missing.
        ZmSceneUIInfo sceneUIInfo = sceneState.getExpectScene();
        if (sceneUIInfo != null && sceneUIInfo.isMainScene()) {
            MainScene model = (MainScene) viewModel.getModel(MainScene.class.getName());

            if (model == null) {
                return null;
            }
            return model.getPageHolder().getActiveUser();
        }

        return null;
    }

    //******************************************************************************
    /* scenes switching */
    //******************************************************************************

    /**
     * Switches to the given scene if the scene state allows it.
     */
    public void switchToScene(ZmSceneUIInfo sceneUIInfo) {
        ConfLog.trace("switchToScene");

        // sceneState is only asked whether the switch is allowed; it is not committed here. The
        // position type is updated and SWITCH_SCENCE carries the info to its observers. A refused
        // switch is only logged.
        if (sceneState.canSwitchToScene(sceneUIInfo)) {
            ZMLog.d(getTag(), "switchingScene can switchToScene sceneUIInfo=%s", sceneUIInfo.toString());

            applySceneUiInfo(sceneUIInfo);

            final ZmSingleLiveDataEvent sceneLiveData =
                    getSceneEvent(ZmSceneLiveDataType.SWITCH_SCENCE);
            if (sceneLiveData != null) {
                sceneLiveData.setValue(sceneUIInfo);
            }
        } else {
            ZMLog.d(getTag(), "switchingScene can not switchToScene sceneUIInfo=%s", sceneUIInfo.toString());
        }
    }

    private void applySceneUiInfo(ZmSceneUIInfo sceneUIInfo) {
        // A non-zero position type wins. Zero on a second page sets 2, and zero otherwise leaves
        // the current position type unchanged.
        int scenePosType = sceneUIInfo.getPosType();
        if (scenePosType != 0) {
            uiPosInfo.setPosType(scenePosType);
        } else if (sceneUIInfo.isSecondPage()) {
            uiPosInfo.setPosType(2);
        }
    }

    /**
     * 默认场景
     *
     * @param needConsiderInMain 是否需要考虑，已经在主场景
     */
    public void switchToDefaultMainScene(boolean needConsiderInMain) {
        //are we already in the main scene
        if (needConsiderInMain && !sceneState.isInMainScene()) {
            ZMLog.d(getTag(), "switchToDefaultMainScene needConsiderInMain but the current scene is not in main scene");
            return;
        }

        // Passing null means the default ignores what was last shown, unlike switchToDefaultScene.
        ZmSceneUIInfo sceneUIInfo = ZmSceneUIInfo.getDefault(null);
        ConfLog.trace("switchToDefaultScene sceneUIInfo=" + sceneUIInfo.toString() + "  needConsiderCurrentInMain =%" + needConsiderInMain);
        switchToScene(sceneUIInfo);
    }

    @Override
    public boolean onUserStatusChanged(int confinstType, int status, long userId, int userAction) {
        // Statuses 1 and 93 refresh the tip and the GR main scene. The method returns false, so
        // the event is not consumed here.
        if (super.onUserStatusChanged(confinstType, status, userId, userAction)) {
            return true;
        }

        ZMLog.d(getTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d",
                confinstType, status, userId, userAction);
        switch (status) {
            case 1:
            case 93:
                refreshSceneOnUserChange();
                break;
        }

        return false;
    }

    @Override
    public boolean onUserEvents(int confinstType, boolean isLargeGroup, int action, List<UserEvent> eventList) {
        // Actions 0 and 1 refresh the scene before the base class runs, and the base class result
        // is returned as is.
        if (action == 0 || action == 1) {
            refreshSceneOnUserChange();
        }
        return super.onUserEvents(confinstType, isLargeGroup, action, eventList);
    }

    public void setScenePosInfo(int mainPageNum, boolean isGalleryNeedFocus, boolean isSpotlightNeedFocus) {
        // Stores the position info, then posts SCENE_UIPOS_INFO_CHANGED.
        uiPosInfo.setPosInfo(mainPageNum, isGalleryNeedFocus, isSpotlightNeedFocus);
        ZmMutableLiveData<Boolean> statusLiveData = getSceneLiveData(ZmSceneLiveDataType.SCENE_UIPOS_INFO_CHANGED);
        if (statusLiveData != null) {
            statusLiveData.postValue(true);
        }
    }

    private void switchSceneWithPos(int mainPagePos, int pageIndex) {
        ZmSceneUIInfo sceneUIInfo = ZmSceneUIInfo.fromMainPagePos(mainPagePos);
        ZMLog.d(getTag(), "switchingScene mainPagePos=%d sceneUIInfo=%s", mainPagePos, sceneUIInfo.toString());

        // A negative page index keeps unifiedPos at -1 without asking uiPosInfo. Example:
        // pageIndex -1 passes -1 and -1 to switchSceneAtPos.
        int unifiedPos = -1;
        if (pageIndex >= 0) {
            unifiedPos = uiPosInfo.getUnifiedPos(pageIndex);
        }

        boolean isSwitchToSuccess = sceneState.switchSceneAtPos(sceneUIInfo, pageIndex, unifiedPos);
        ZMLog.d(getTag(), "switchingScene success=%b sceneUIInfo=%s", isSwitchToSuccess, sceneUIInfo.toString());

        // Same follow-up as switchToScenePos: listeners, then ON_SCENE_CHANGING set to true, only
        // on success.
        if (isSwitchToSuccess) {
            notifySceneListeners();

            final ZmMutableLiveData<Boolean> sceneLiveData =
                    getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGING);
            if (sceneLiveData != null) {
                sceneLiveData.setValue(true);
            }
        }
    }

    public void switchToSceneWithNotify(ZmSceneUIInfo sceneUIInfo, boolean isNotify) {
        // Before the commit, a gallery info has its gallery type set from immersive mode: 2 when
        // immersive mode is on, 1 when it is off.
        if (sceneUIInfo.isGalleryScene()) {
            Object state = sceneUIInfo.getSceneInfo();
            if (state instanceof ZmGallerySceneUIInfo) {
                ZmGallerySceneUIInfo galleryState = (ZmGallerySceneUIInfo) state;
                galleryState.setGalleryType(ConfContextHolder.getInstance().getConfInst().isImmerseModeOn() ?
                        2 : 1);
            }
        }

        boolean isSwitchToSuccess = sceneState.switchScene(sceneUIInfo);
        ZMLog.d(getTag(), "switchingScene isNeedNotify =%b, success=%b, sceneUIInfo=%s", isNotify, isSwitchToSuccess, sceneUIInfo.toString());
        // isNotify decides whether listeners run, and it is also the value posted to
        // ON_SCENE_CHANGING, so a silent switch posts false.
        if (isSwitchToSuccess) {
            if (isNotify) {
                notifySceneListeners();
            }

            final ZmMutableLiveData<Boolean> sceneLiveData =
                    getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGING);
            if (sceneLiveData != null) {
                sceneLiveData.setValue(isNotify);
            }
        }
    }

    public void onSceneUiShowed(ZmSceneUIInfo sceneUIInfo) {
        // Acts only when sceneState reports the shown scene as a change, so repeat calls for the
        // same scene do nothing.
        boolean isSceneChanged = sceneState.onSceneUIShowed(sceneUIInfo);
        ZMLog.d(getTag(), "onSceneUIShowed success=%b, sceneUIInfo=%s", isSceneChanged, sceneUIInfo.toString());
        if (isSceneChanged) {
            IDefaultConfStatus confstatus = ConfContextHolder.getInstance().getConfStatus();
            if (confstatus != null && confstatus.isLiveOn()) {
                // while live streaming, the layout mode follows whether the gallery scene is shown
                confstatus.setLiveLayoutMode(!sceneUIInfo.isGalleryScene());
            }

            // Observers of ON_SCENE_CHANGED hear about a scene only after the UI has shown it,
            // unlike ON_SCENE_CHANGING.
            ZmMutableLiveData<Boolean> statusLiveData = getSceneLiveData(ZmSceneLiveDataType.ON_SCENE_CHANGED);
            if (statusLiveData != null) {
                statusLiveData.setValue(true);
            }
        }
    }

    /**
     * pin the user as active video.
     *
     * @param userId
     */
    public void pinVideoByUser(long userId) {
        // PIN_VIDEO receives true only when VideoUtils reports the pin succeeded.
        if (VideoUtils.pinVideo(userId)) {
            ZmMutableLiveData<Boolean> pinVideoLiveData = getConfLiveData(ZmConfLiveDataType.PIN_VIDEO);
            if (pinVideoLiveData != null) {
                pinVideoLiveData.setValue(true);
            }
        }
    }
}
