/*
 * Manages the local user's part in conference sharing for the UI: it opens a share session for
 * camera, web page, PDF, image or whiteboard content, reacts when the active sharer changes, and
 * tears the share down again. A start method calls checkAndStartShare, which opens the session and
 * records the share type, and then stores the chosen content in pendingShare. onMyShareStarted
 * later shows that pending content, mutes video where needed and publishes status events.
 * onShareActiveUser compares the visible share status from the share session with the status
 * stored in GrStateMgr, and from that calls onMyShareStarted, onMyShareStopped or
 * onOtherShareStatusChanged. The fields shareViewType, sharing, currentSharerUserId and
 * confInstType are shared state that these paths set and reset, and results reach the UI only
 * through live-data events and sibling conf models taken from viewModel.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.KeyEvent;

import com.belrozo.annotate.AnnoUIDelegate;
import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.model.ZmPresentShareStatus;
import com.belrozo.videobox.conference.model.data.AnnotateStartedUpEvent;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.data.WBPageChangedEvent;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ShareFocusTipDialog;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.audio.models.SharePermissionInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmActivityResultInfo;
import com.belrozo.videobox.conference.viewmodel.audio.models.ZmKeyDownInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmNameStateInfo;
import com.belrozo.videobox.conference.viewmodel.audio.models.ZmPermissionResultInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.GalleryScene;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.meeting.share.MeetingShareHelper;
import com.belrozo.videobox.meeting.state.GrStateMgr;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.meeting.state.conf.ConfUserHelper;
import com.belrozo.videobox.meeting.state.conf.ShareActiveUserInfo;
import com.belrozo.videobox.prefs.CameraPrefs;
import com.belrozo.videobox.ptapp.delegate.PTAppDelegation;
import com.belrozo.videobox.share.ShareController;
import com.belrozo.videobox.share.ShareMgr;
import com.belrozo.videobox.share.model.ShareContentModel;
import com.belrozo.videobox.share.model.ShareContentViewType;
import com.belrozo.videobox.share.model.ShareWebPageInfo;
import com.belrozo.videobox.helper.ConfLog;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.share.util.ShareUtils;
import com.belrozo.videobox.share.util.VideoUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.data.ZMAsyncTask;
import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmPermissionUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class ShareConfModel extends ConfBaseModel implements ConfViewModeListener {

  private static final String TAG = "ZmShareConfModel";
  /**
   * Holds the share type and the presenter, annotating and active flags. onMyShareStarted hands it
   * to the share session as the capture object, and the visibility checks in
   * changeShareViewVisibility2 read its flags.
   */
  protected ShareController shareController = new ShareController();

  /**
   * Kind of content last shown. It starts as UnKnown, and closeShareView and updateShareScene set
   * it back to UnKnown, so a later refreshShareUI(shareViewType) redraws with no content type.
   */
  private ShareContentViewType shareViewType = ShareContentViewType.UnKnown;
  /**
   * 是否正在共享(包括presenter 和 viewer都算正在共享)
   */
  protected boolean sharing = false;
  /**
   * Passed to senderSupportAnnotation. It starts at 0, and every write in this class sets it back
   * to 0.
   */
  private long currentSharerUserId = 0;
  /**
   * Conference instance type read at construction and read again when my share starts or stops and
   * when another sharer stops. onMyShareStarted and onMyShareStopped use it for their visibility
   * checks. onShareActiveUser uses its own local variable instead.
   */
  private int confInstType;
  /**
   * Content chosen by a start method after the session opened. It is consumed, shown and cleared
   * by onMyShareStarted or by restoreShareView(true).
   */
  private ShareContentModel<?> pendingShare;
  /**
   * Only cancelled and cleared here, through cancelLocalFileLoadTask, which runs whenever my share
   * state or another user's share state changes.
   */
  private ZMAsyncTask<Void, Void, String> localFileLoadTask;

  public ShareConfModel(ZmBaseConfViewModel viewModel) {
    super(viewModel);
    // The instance type is read from the current conf instance once here, and later refreshed by
    // the start, stop and other-stop paths.
    confInstType = ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType();
  }

  @Override
  protected String getTag() {
    return TAG;
  }

  @Override
  public <T> boolean handleUICommand(ConfUICmd<T> cmd, T value) {
    // Lets the base model claim the command first. Every share-related type below returns true
    // even when its payload has the wrong class and nothing is done, so the command is reported as
    // handled. CONF_CMD_STATUS_CHANGED returns the result of onConfStatusChanged only when the
    // payload matches; otherwise it falls through to false.
    if (super.handleUICommand(cmd, value)) {
      return true;
    }
    ZMLog.d(getTag(), "handleUICommand type=%s", cmd.toString());
    ZmConfUICmdType cmdType = cmd.getCmdInfo().getType();
    if (cmdType == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
      if (value instanceof ConfStatusChangedData) {
        return onConfStatusChanged((ConfStatusChangedData) value);
      }
    } else {
      if (cmdType == ZmConfUICmdType.ANNOTATE_STARTED_UP) {
        if (value instanceof AnnotateStartedUpEvent) {
          onAnnotateStartedUp((AnnotateStartedUpEvent) value);
        }
        return true;
      } else if (cmdType == ZmConfUICmdType.ANNOTATE_SHUTDOWN) {
        onAnnotateShutDown();
        return true;
      } else if (cmdType == ZmConfUICmdType.ANNOTATE_ON_ATTENDEE_START_DRAW) {
        onAnnotateAttendeeStartDraw();
        return true;
      } else if (cmdType == ZmConfUICmdType.ANNOTATE_WB_PAGE_CHANGED) {
        if (value instanceof WBPageChangedEvent) {
          onWBPageChanged((WBPageChangedEvent) value);
        }
        return true;
      } else if (cmdType == ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED) {
        if (value instanceof ShareActiveUserInfo) {
          // Writes into the same live data that postActiveShareUserChanged updates, so observers
          // see one stream of active-sharer changes.
          ZmMutableLiveData<ShareActiveUserInfo> liveData = getUICmdLiveData(cmdType);
          if (liveData != null) {
            liveData.setValue((ShareActiveUserInfo) value);
          }
        }
        return true;
      } else if (cmdType == ZmConfUICmdType.DIRECTSHARE_ON_GREENROOM) {
        if (viewModel != null) {
          // A direct share in the green room switches the leave model to the present-room layer
          // view mode, when that model exists.
          AskToLeaveModel leaveModel = (AskToLeaveModel) viewModel.getConfModel(AskToLeaveModel.class.getName());
          if (leaveModel != null) {
            leaveModel.setViewMode(ZmConfViewMode.PRESENT_ROOM_LAYER);
          }
        }
        return true;
      } else if (cmdType == ZmConfUICmdType.DISMISS_SAVE_ANNOTATIONS_DIALOG) {
        if (value instanceof Boolean) {
          ZmMutableLiveData<Boolean> liveData = getUICmdLiveData(cmdType);
          if (liveData != null) {
            liveData.postValue((Boolean) value);
          }
        }
        return true;
      } else if (cmdType == ZmConfUICmdType.UPDATE_SAVE_ANNOTATIONS_DIALOG) {
        if (value instanceof Long) {
          ZmMutableLiveData<Long> liveData = getUICmdLiveData(cmdType);
          if (liveData != null) {
            liveData.setValue((Long) value);
          }
        }
        return true;
      }
    }
    return false;
  }

  /**
   * 重置ShareController
   */
  public void resetShareController() {
    shareController.reset();
  }

  /**
   * 当前是否可以共享
   */
  public boolean canShare() {
    // Answers from the controller's own state only; no session or permission check happens here.
    return shareController.isShareable();

  }

  /**
   * 为预备或正在共享的拍照共享拍照
   */
  public void takePictureForShare() {
    // With a live camera share, the capturer takes the picture. With a camera-picture share
    // already showing, startCameraPicShare stops it and selects the camera option again so that a
    // new photo can be taken. Any other content type does nothing.
    if (shareViewType == ShareContentViewType.Camera) {
      VideoCapturer.getInstance().takePicture();
    } else if (shareViewType == ShareContentViewType.CameraPic) {
      startCameraPicShare();
    }
  }

  /**
   * 我(presenter)开始共享了
   */
  protected void onMyShareStarted() {
    // Runs when my share has started: onShareActiveUser calls it for status 2 with myself as
    // sharer, and onCameraPicSelected calls it directly. The order of steps matters. Pending
    // content is shown first so shareViewType is current. The capture object is attached before a
    // camera share mutes video. sharing is set true before the visibility check.
    ZMLog.i(TAG, "onMyShareStarted");
    if (viewModel == null) {
      return;
    }
    setMyShareStatus(true);

    // Pending content is shown only when no external share view is active. If showing fails (no
    // view model, annotating, no scene model or no event), the share is stopped and the method
    // returns with pendingShare still set.
    if (pendingShare != null && !ShareMgr.getInstance().isShareActive()) {
      if (!showShareView(pendingShare)) {
        this.stopShare();
        return;
      }
      pendingShare = null;
    }

    // The sharer id goes back to 0 and the instance type is read again for the later visibility
    // and annotation checks.
    currentSharerUserId = 0;
    confInstType = ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType();

    ShareContentViewType contentViewType = getShareContentViewType();
    // The video-on flag is cleared only for a fresh share. During a switch, which the
    // camera-picture flow marks with setSwitchSharing(true), the flag from the previous share is
    // kept so that onMyShareStopped restores video.
    if (!ConfDataHelper.getInstance().isSwitchSharing()) {
      ConfDataHelper.getInstance().setIsVideoOnBeforeShare(false);
    }

    VideoConfModel videoConfModel = null;
    if (viewModel != null) {
      videoConfModel = viewModel.getConfModel(VideoConfModel.class.getName());
    }
    VideoSessionMgr videoObj = ConfContextHolder.getInstance().getCurrentConfInstance().getVideoObj();
    // Video that is running, or that was stopped only because the app moved to the background, is
    // recorded as on, and SHARE_PAUSE_STATUS_CHANGED is raised. Non-camera shares mute it now. A
    // camera share waits until the capture object is attached.
    if ((videoObj != null && videoObj.isVideoStarted())
        || ConfDataHelper.getInstance().isVideoStoppedByMoveToBackground()) {
      if (contentViewType != ShareContentViewType.Camera) {
        if (videoConfModel != null) {
          videoConfModel.muteVideo(true);
        } else {
          ZmExceptionDumpUtils.throwNullPointException("onMyShareStarted");
        }
      }
      ConfDataHelper.getInstance().setIsVideoOnBeforeShare(true);
      ZmSingleLiveDataEvent<Boolean> liveEvent = getShareEvent(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED);
      if (liveEvent != null) {
        liveEvent.setValue(true);
      }
    }

    attachCaptureObject();
    // A camera share mutes video only after attachCaptureObject, and only if video was recorded as
    // on before the share.
    if (contentViewType == ShareContentViewType.Camera && ConfDataHelper.getInstance().getIsVideoOnBeforeShare()) {
      if (videoConfModel != null) {
        videoConfModel.muteVideo(true);
      } else {
        ZmExceptionDumpUtils.throwNullPointException("onMyShareStarted");
      }
      ConfDataHelper.getInstance().setIsVideoOnBeforeShare(true);
    }
    // If an external share view is active, it is shown. Otherwise the in-app presenter UI gets
    // START and the controller is marked as presenting.
    boolean isPresenting = ShareMgr.getInstance().isShareActive();
    if (isPresenting) {

      ShareMgr.getInstance().showShareView();
    } else {
      ZmSingleLiveDataEvent<ZmPresentShareStatus> liveEvent = getShareEvent(ZmShareLiveDataType.PRESENTER_SHARE_STATUS);
      if (liveEvent != null) {
        liveEvent.setValue(ZmPresentShareStatus.START);
      }
      shareController.setPresenting(true);
    }

    ZmSingleLiveDataEvent<Boolean> liveEvent = getShareEvent(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED);
    if (liveEvent != null) {
      liveEvent.setValue(true);
    }

    //更新UI
    refreshShareUI(contentViewType);
    //通知切换为分享模式
    setShareStatusForUI(true);

    // sharing must be true before checkShareViewCanVisible, or changeShareViewVisibility2 would
    // take its closing branch and hide the view just opened.
    sharing = true;
    checkShareViewCanVisible(confInstType);

    // Clears the switch flag so that the next fresh share resets the video-on flag again.
    ConfDataHelper.getInstance().setSwitchSharing(false);
  }

  /**
   * 设置我的分享状态
   */
  public void setMyShareStatus(boolean isSharing) {
    //切换状态就取消本地文件加载任务
    cancelLocalFileLoadTask();

    // Posted both when my share starts and when it stops, always after any pending local file load
    // has been cancelled.
    ZmSingleLiveDataEvent<Boolean> liveEvent = getShareEvent(ZmShareLiveDataType.PRESENTER_MY_SHARE_STATUE_CHANGED);
    if (liveEvent != null) {
      liveEvent.postValue(isSharing);
    }
  }

  private void sinkShareUserReceivingStatus(int confinsttype, long userId) {
    // Entry point for user status cmd 64; it logs and then forwards to onShareUserReceivingStatus.
    ZMLog.i(TAG, "sinkShareUserReceivingStatus, userId=%s", userId);
    onShareUserReceivingStatus(confinsttype, userId);
  }
  /**
   * 判断分享是否可见
   */
  protected void checkShareViewCanVisible(int confinsttype) {
    //更新分享标注状态
    checkConfSupportOrEnableAnnotate(confinsttype);
    // Annotation enablement is published first. Visibility is then re-evaluated with isStopShare
    // false, so the view stays or opens only while sharing is true and no annotation is running.
    ZMLog.w(TAG, "checkShareViewIsCanVisible mbPresenter:%b", shareController.isPresenter());
    changeShareViewVisibility2(confinsttype, false);
  }

  /**
   * 设置共享类型并更新共享视图
   */
  private void prepareShare(int shareType) {
    // Runs after the session opened. The type values passed in this class are 5 for camera, 3 for
    // whiteboard and 6 for web, PDF, image and camera-picture content.
    // checkConfSupportOrEnableAnnotate treats type 3 specially.
    shareController.setShareType(shareType);
    changeShareViewVisibility2(ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType(), false);
  }


  private boolean attachCaptureObject() {

    // Registers the controller as the capture object of the share session. It returns false when
    // no share session manager exists; onMyShareStarted ignores the result.
    ShareSessionMgr shareSessionMgr = ConfContextHolder.getInstance().getShareSessionMgr();
    if (shareSessionMgr == null) {
      return false;
    }
    return shareSessionMgr.setCaptureObject(shareController);
  }

  /**
   * 展示分享内容的子方法
   */
  private boolean showShareView(ShareContentModel<?> shareContentModel) {
    // Returns true only when the content was published on PRESENTER_SELECT_SHARE_START, and
    // refuses while annotating. If the sharing scene is not visible, it first switches the scene
    // model to scene 2 with main scene 3. It records the content type in shareViewType before
    // refreshing the UI.
    ZMLog.d(TAG, "showShareView: ");
    if (viewModel == null) {
      return false;
    }
    if (shareController.isAnnotating()) {
      return false;
    }

    ZmSceneConfModel conf = viewModel.getConfModel(ZmSceneConfModel.class.getName());
    if (conf == null) {
      return false;
    }
    if (!isSharingSceneVisible()) {
      conf.switchToScene(new ZmSceneUIInfo(2,
          new ZmMainSceneUIInfo<>(3, null)));
    }
    ShareContentViewType contentViewType = shareContentModel.getViewType();
    shareViewType = contentViewType;
    refreshShareUI(contentViewType);

    ZmSingleLiveDataEvent<ShareContentModel<?>> liveEvent = getShareEvent(ZmShareLiveDataType.PRESENTER_SELECT_SHARE_START);
    if (liveEvent != null) {
      liveEvent.setValue(shareContentModel);
      return true;
    }
    return false;
  }

  @Override
  public void onViewModeChanged(ZmConfViewMode viewMode) {
    // Entering silent view while a GR share session is active ends my share locally, stops the
    // session and resets the stored status to 0. The next onShareActiveUser then compares against
    // 0.
    if (viewMode == ZmConfViewMode.SILENT_VIEW && ShareUtils.isGrSessionActive()) {
      onMyShareStopped();
      ShareUtils.stopShareSession();
      GrStateMgr.getInstance().setShareStatus(0);
    }
  }

  /**
   * 我（Presenter）共享结束了
   */
  protected void onMyShareStopped() {
    // isPresenting is read before the controller stops sharing. When an external share view is
    // active, the in-app view is not closed here; the external view is hidden near the end
    // instead.
    ZMLog.i(TAG, "onMyShareStopped");
    if (viewModel == null) {
      return;
    }
    setMyShareStatus(false);
    boolean isPresenting = ShareMgr.getInstance().isShareActive();
    shareController.stopSharing();
    if (!isPresenting) {
      changeShareViewVisibility2(confInstType, true);
    }

    ZmSingleLiveDataEvent<Boolean> liveEvent = getShareEvent(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED);
    if (liveEvent != null) {
      liveEvent.setValue(false);
    }

    setShareStatusForUI(false);
    //更新UI
    refreshShareUI(shareViewType);


    // Video is unmuted only if onMyShareStarted recorded it as on before the share. A missing view
    // model or video model is reported through the null-pointer dump helper instead.
    if (ConfDataHelper.getInstance().getIsVideoOnBeforeShare()) {
      if (viewModel != null) {
        VideoConfModel videoConfModel = viewModel.getConfModel(VideoConfModel.class.getName());
        if (videoConfModel != null) {
          videoConfModel.muteVideo(false);
        } else {
          ZmExceptionDumpUtils.throwNullPointException("onMyShareStopped");
        }
      } else {
        ZmExceptionDumpUtils.throwNullPointException("onMyShareStopped");
      }
    }

    if (isPresenting) {
      ShareMgr.getInstance().hideShareView();
    }

    // Resets the sharer state that onMyShareStarted set. sharing is cleared last.
    currentSharerUserId = 0;
    confInstType = ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType();

    sharing = false;
  }


  public void requestShareFile() {
    // Only asks the UI, through PT_ASK_SHAREFILE, to begin a share-file flow.
    ZmSingleLiveDataEvent<Boolean> event = getShareEvent(ZmShareLiveDataType.PT_ASK_SHAREFILE);
    if (event != null) {
      event.setValue(true);
    }
  }

  /**
   * 活跃共享方改变
   */
  public void onShareActiveUser() {
    // Reconciles the share state after the active sharer changes. The target instance type and
    // user come from the current instance's active share info, defaulting to the current type and
    // user 0. The visible status comes from the share session of that type. The method posts the
    // new user, refreshes the gallery, handles the status, and finally stores the status in
    // GrStateMgr, which the next call compares against.
    if (viewModel == null) {
      return;
    }
    ShareSessionMgr shareObj = ConfContextHolder.getInstance().getCurrentConfInstance().getShareObj();
    if (shareObj == null) {
      return;
    }
    int confInstType = ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType();
    long activeUserId = 0;
    ConfAppProtos.ActiveShareUserInfo activeShareUserInfo = shareObj.getActiveShareUserInfo();
    if (activeShareUserInfo != null) {
      confInstType = activeShareUserInfo.getConfInstType();
      activeUserId = activeShareUserInfo.getActiveUserID();
    }
    ShareSessionMgr shareObjByType = ConfContextHolder.getInstance().getConfInstanceByType(confInstType).getShareObj();
    if (shareObjByType == null) {
      return;
    }
    int status = shareObjByType.getVisibleShareStatus();

    boolean isMyself = isMyselfActiveUser(confInstType, activeUserId);

    int storedStatus = GrStateMgr.getInstance().getShareStatus();

    ShareActiveUserInfo curInfo = ConfUserHelper.getInstance().getActiveShareUserInfo();
    ZMLog.i(getTag(), "onShareActiveUser, current: isMySelf=%b, type=%d, userId=%d, status=%d", isMyselfActiveUser(curInfo.getInstType(), curInfo.getUserId()), curInfo.getInstType(), curInfo.getUserId(), storedStatus);
    ZMLog.i(getTag(), "onShareActiveUser,    dest: isMySelf=%b, type=%d, userId=%d, status=%d, shareSessionType=%d", isMyself, confInstType, activeUserId, status, shareObjByType.getShareSessionType());

    // The focus-mode tip is dismissed for every instance type except 2.
    if (confInstType != 2) {
      ShareFocusTipDialog.dismissFocusModeTip();
    }
    // Same stored status and same active user means there is no transition, so only the green-room
    // notification is sent.
    if (storedStatus == status && ConfUserHelper.getInstance().isActiveShareUser(confInstType, activeUserId)) {
      ZMLog.i(getTag(), "onShareActiveUser, sameShareActiveUser and same status");
      onShareStateChangeInGR();
      return;
    }
    // Status 2 for someone other than me is ignored apart from the green-room notification, and
    // the stored status stays unchanged.
    if (status == 2 && !isMyself) {
      ZMLog.e(getTag(), "onShareActiveUser: only happen when sharescreen grap other's view");
      onShareStateChangeInGR();
      return;
    }
    postActiveShareUserChanged(confInstType, activeUserId);

    // The gallery is refreshed for every real transition, before the status-specific handling
    // below.
    GalleryScene galleryScene = viewModel.getConfModel(GalleryScene.class.getName());
    if (galleryScene != null) {
      galleryScene.updateShareGallery();
      galleryScene.resetGalleryState();
      galleryScene.refreshGalleryPages();
    }

    // Status 2 here always means myself. Example: with stored status 3, another user's share is
    // cleared first, then my share starts, the active user is stored as 0 on the current instance,
    // and stored status becomes 2.
    if (status == 2) {
      if (storedStatus == 3) {
        clearActiveShareUser();
      }
      onMyShareStarted();
      ConfUserHelper.getInstance().setActiveShareUser(ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType(), 0);
    } else if (status == 3) {
      if (!isMyself) {
        if (storedStatus == 2) {
          if (CameraStateUtil.isPresentToRoomActive()) {
            PTAppDelegation.getInstance().stopPresentToRoom(false);
            return;
          }
          if (ShareFocusTipDialog.isFocusModeTipShowing(ZMActivity.getFrontActivity())) {
            return;
          }
          onMyShareStopped();
          ShareUtils.stopShareSession();
        }
        ConfUserHelper.getInstance().setActiveShareUser(confInstType, activeUserId);
        updateShareScene(activeUserId);

        postActiveShareUserChanged(confInstType, activeUserId);

        onOtherShareStatusChanged(true);
      }
    } else if (status != 1) {
      // Status 0 ends my share when stored was 2 (a present-to-room share is stopped and the
      // method returns instead), or ends another user's share when stored was 3. The view is then
      // closed and the active user cleared. Any other status value just stores the user and clears
      // it.
      if (status == 0) {
        if (storedStatus == 2) {
          if (CameraStateUtil.isPresentToRoomActive()) {
            PTAppDelegation.getInstance().stopPresentToRoom(false);
            return;
          }
          onMyShareStopped();
        } else if (storedStatus == 3) {
          onOtherShareStatusChanged(false);
        }
        ConfUserHelper.getInstance().setActiveShareUser(confInstType, activeUserId);
        changeShareViewVisibility2(confInstType, true);
        clearActiveShareUser();
      } else {
        ConfUserHelper.getInstance().setActiveShareUser(confInstType, activeUserId);
        clearActiveShareUser();
      }
    }
    // Every path that does not return early ends here, and the stored status is written last.
    onUserGetRemoteControlPrivilege(confInstType, activeUserId);
    GrStateMgr.getInstance().setShareStatus(status);
    onShareStateChangeInGR();
  }


  private boolean isMyselfActiveUser(int type, long userId) {
    // Instance type 2 is never me. User id 0 counts as me, matching the 0 stored after my own
    // share starts. Otherwise the instance of that type decides, and a missing instance means not
    // me.
    if (type == 2) {
      return false;
    }
    if (userId == 0) {
      return true;
    }
    ConfInstance conf = ConfContextHolder.getInstance().getConfInstance(type);
    if (conf == null) {
      return false;
    }
    return conf.isMyself(userId);
  }


  private void onShareStateChangeInGR() {
    // Raised only while in GR. Every exit of onShareActiveUser calls it except the present-to-room
    // and focus-tip early returns.
    if (GRMgr.getInstance().isInGR()) {
      ZMLog.i(getTag(), "onShareStateChange");
      ZmSingleLiveDataEvent<Boolean> liveEvent = getShareEvent(ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM);
      if (liveEvent != null) {
        liveEvent.setValue(true);
      }
    }
  }

  /**
   * 上一startShare是不是受阻了，如果有，进行恢复
   *
   * @param succeeded 当前的startShare是否成功。
   */
  private void restoreShareView(boolean succeeded) {
    // With succeeded true, a pending share is shown and then cleared, whatever showShareView
    // returns. With false, only the UI is refreshed with the current content type.
    if (succeeded && pendingShare != null) {
      showShareView(pendingShare);
      pendingShare = null;
    }

    refreshShareUI(shareViewType);
  }

  private void clearActiveShareUser() {
    if (viewModel == null) {
      return;
    }
    // Posts user 0 for the current instance type, then passes 0 to updateShareScene, which leaves
    // the share scene if one is visible.
    postActiveShareUserChanged(ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType(), 0);

    updateShareScene(0);
  }

  /**
   * 根据共享用户切换场景
   */
  private void updateShareScene(long userId) {
    if (viewModel == null) {
      return;
    }
    ZmSceneConfModel conf = viewModel.getConfModel(ZmSceneConfModel.class.getName());
    if (conf == null) {
      return;
    }
    // A positive id shows the gallery waiting state. If no scene is visible, it also clears the
    // content type and switches to scene 2 with main scene 2; otherwise it refreshes the gallery.
    // An id of 0 or less, with a scene visible, resets the active sharer to 0 and returns to the
    // default scene with true.
    if (userId > 0) {
      GalleryScene galleryScene = viewModel.getConfModel(GalleryScene.class.getName());
      if (galleryScene == null) {
        return;
      }
      galleryScene.setWaitingVisible(true);
      if (!conf.getSceneState().isSceneVisible()) {
        refreshShareUI(shareViewType = ShareContentViewType.UnKnown);
        conf.switchToScene(new ZmSceneUIInfo(2, new ZmMainSceneUIInfo<>(2, null)));
      } else {
        galleryScene.refreshScene();
      }
    } else if (conf.getSceneState().isSceneVisible()) {
      ConfUserHelper.getInstance().setActiveShareUser(ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType(), 0);
      conf.switchToDefaultScene(true);
    }
  }


  private void postActiveShareUserChanged(int confType, long userId) {
    ZmMutableLiveData<ShareActiveUserInfo> liveData = getUICmdLiveData(ZmConfUICmdType.SHARE_ACTIVE_USER_CHANGED);
    if (liveData != null) {
      liveData.setValue(new ShareActiveUserInfo(confType, userId));
    }
  }
  /**
   * 是否需要关闭共享
   */
  private void closeShareView() {
    if (viewModel == null) {
      return;
    }

    // Does nothing while annotating, so a running annotation keeps the share view. Otherwise it
    // hides waiting, stops the presenter UI, clears shareViewType, signals a switch-out and
    // returns to the default scene with false.
    if (shareController.isAnnotating()) {
      return;
    }
    ConfLog.logInfo("closeShareView");
    dismissWaiting();

    ZmSingleLiveDataEvent<ZmPresentShareStatus> liveEvent = getShareEvent(ZmShareLiveDataType.PRESENTER_SHARE_STATUS);
    if (liveEvent != null) {
      liveEvent.setValue(ZmPresentShareStatus.STOP);
    }

    refreshShareUI(shareViewType = ShareContentViewType.UnKnown);

    ZmSingleLiveDataEvent<Boolean> liveEvent2 = getShareEvent(ZmShareLiveDataType.SWITCHOUT_FROM_SHARE);
    if (liveEvent2 != null) {
      liveEvent2.setValue(true);
    }
    ZmSceneConfModel conf = viewModel.getConfModel(ZmSceneConfModel.class.getName());
    if (conf != null) {
      conf.switchToDefaultScene(false);
    }

  }

  private void dismissWaiting() {
    if (viewModel != null) {
      GalleryScene galleryScene = viewModel.getConfModel(GalleryScene.class.getName());
      if (galleryScene != null) {
        // Hides the gallery's waiting indicator. A missing gallery model is reported through the
        // dump helper rather than skipped.
        galleryScene.setWaitingVisible(false);
      } else {
        ZmExceptionDumpUtils.throwNullPointException("dismissWaiting");
      }
    }
  }

  /**
   * 返回需要提示用户的共享权限信息，无需提示时返回null
   */
  private SharePermissionInfo getSharePermissionState() {
    // Decides which tip the user must see before sharing; null means share directly. Example: a
    // non-host, with share setting 2 and nobody else sharing, gets tipType -1 and no tip, so the
    // result is null unless the share-file tip flag gives type 5. A non-host with sharing locked
    // gets type 1. Share mode 2 always gives type 6.
    CmmUser myself = ConfContextHolder.getInstance().getDefaultConfInstance().getMyself();
    if (myself == null) {
      return null;
    }
    ShareSessionMgr shareObj = ConfContextHolder.getInstance().getDefaultConfInstance().getShareObj();
    ShareSessionMgr currentShareObj = ConfContextHolder.getInstance().getCurrentConfInstance().getShareObj();
    if (shareObj != null && currentShareObj != null) {
      int shareSettingType = shareObj.getShareSettingType();
      int tipType = 2;
      boolean showTip = false;
      boolean isAnyoneCanShare = shareSettingType == 2;
      boolean isGrabShareSetting = shareSettingType == 3;
      boolean shareLocked = ConfContextHolder.getInstance().getConfContext().isShareLocked();
      boolean isHostRole = myself.isHost() || myself.isCoHost() || myself.isBOModerator();
      boolean viewingPureComputerAudio = currentShareObj.isViewingPureComputerAudio();
      IConfStatus status = ConfContextHolder.getInstance().getConfInstance(1);
      boolean disabledByInfoBarrier = status != null && status.isShareDisabledByInfoBarrier();
      if (ConfUserHelper.getInstance().getShareMode() != 2) {
        // A non-host who may not share gets type 1 for a lock, the default type 2 when someone
        // else is sharing, and type 4 for an information barrier. Otherwise there is no tip (-1).
        if (!isHostRole && (shareLocked || !isAnyoneCanShare)) {
          if (shareLocked) {
            tipType = 1;
            showTip = true;
          } else if (CameraStateUtil.isOtherSharing() || ShareUtils.isRemoteSharing()) {
            showTip = true;
          } else if (disabledByInfoBarrier) {
            tipType = 4;
            showTip = true;
          } else {
            tipType = -1;
          }
        } else if ((CameraStateUtil.isOtherSharing() || ShareUtils.isRemoteSharing()) && (!isHostRole || !isGrabShareSetting)) {
          tipType = 3;
          showTip = true;
        } else {
          tipType = -1;
        }
      } else {
        tipType = 6;
        showTip = true;
      }
      // The share-file tip applies only as a fallback when no other tip was chosen.
      if (!showTip && ConfDataHelper.getInstance().isShowShareFileTip()) {
        tipType = 5;
        showTip = true;
      }
      if (showTip) {
        return new SharePermissionInfo(viewingPureComputerAudio, tipType);
      }
    }
    // Also returns null when either share session manager is missing.
    return null;
  }

  private void onAnnotateShutDown() {
    ZMLog.d(getTag(), "onAnnotateShutDown: ");
    if (shareController.isAnnotating()) {
      ShareMgr.getInstance().stopAnnotation();
    } else {
      ZmSingleLiveDataEvent<Boolean> event = getAnnotationEvent(ZmAnnotationLiveDataType.SHAREVIEW_ONANNOTATESHUTDOWN);
      if (event != null) {
        event.setValue(true);
      }
    }
  }

  private void onAnnotateAttendeeStartDraw() {
    ZMLog.d(getTag(), "onAnnotateAttendeeStartDraw: ");
    ZmSingleLiveDataEvent<Boolean> event = getAnnotationEvent(ZmAnnotationLiveDataType.SHAREVIEW_ONANNOTATEONATTENDEESTARTDRAW);
    if (event != null) {
      event.setValue(true);
    }
  }

  private boolean checkAndStartShare(int shareType) {
    // Opens the share session. On failure it shows the start-failed dialog and returns false, and
    // the caller sets no pendingShare. On success it records the type and re-evaluates visibility;
    // the caller then stores pendingShare, which onMyShareStarted shows later.
    boolean success = ShareUtils.startShareSession();
    if (!success) {
      ZMLog.i(getTag(), "startShare is failed");
      ZmSingleLiveDataEvent<Integer> event = getDialogEvent(ZmConfDialogLiveDataType.SHOW_SHARE_START_FAILED);
      if (event != null) {
        event.setValue(R.string.zm_alert_start_share_fail);
      }
      return false;
    }
    prepareShare(shareType);
    return true;
  }

  /**
   * 分享摄像机方式
   */
  public void startCameraShare() {
    // Needs a front activity and the camera permission, with request code 2004. When the
    // permission call returns false, nothing more happens here. processAnnotationPermissionResult
    // forwards later permission results to the UI.
    ZMActivity frontActivity = ZMActivity.getFrontActivity();
    if (frontActivity == null) {
      return;
    }
    if (ZmPermissionUtils.checkAndRequestPermission(frontActivity, "android.permission.CAMERA",
        2004)) {
      if (checkAndStartShare(5)) {
        String cameraId = ZmStringUtils.safeString(VideoUtils.getCurrentCameraId(true));
        pendingShare = new ShareContentModel<>(ShareContentViewType.Camera, cameraId);
      }
    }
  }

  /**
   * 分享Webview的方式
   *
   * @param url 需要显示的url链接
   */
  public void startShareWebview(String url) {
    // A suspended share is stopped, and the stored status is reset to 0, before the new session
    // opens.
    if (ShareUtils.isShareSuspended()) {
      //当前正在共享其他内容
      ZMLog.i(TAG, "startShareWebview: you are sharing now, close that sharing!");
      stopScreenShare();
      GrStateMgr.getInstance().setShareStatus(0);
    }
    if (checkAndStartShare(6)) {
      pendingShare = new ShareContentModel<>(ShareContentViewType.WebView, new ShareWebPageInfo(url));
    }
  }

  /**
   * 分享白板
   */
  private void startWhiteBoardShare() {
    if (checkAndStartShare(3)) {
      // A whiteboard share stores no payload in its pending content.
      pendingShare = new ShareContentModel<>(ShareContentViewType.WhiteBoard, null);
    }
  }

  /**
   * 分享桌面或应用
   */
  public void startShareScreen(Intent data) {
    ZMLog.d(getTag(), "startShareScreen: ");
    // Only forwards the intent to the UI; no session is opened and no state changes here.
    ZmSingleLiveDataEvent<Intent> liveEvent = getShareEvent(ZmShareLiveDataType.PRESENTER_START_SHARE_SCREEN);
    if (liveEvent != null) {
      liveEvent.setValue(data);
    }

  }

  /**
   * 停止共享桌面或者应用
   */
  private void stopScreenShare() {
    // Both branches stop the share. The UI is told that the stop button was clicked only when this
    // is not an active present-to-room share.
    if (ShareMgr.getInstance().isShareActive() && CameraStateUtil.isPresentToRoomActive()) {
      stopShare();
    } else {
      stopShare();

      ZmSingleLiveDataEvent<Boolean> event = getShareEvent(ZmShareLiveDataType.SHARE_CLICK_STOP_SCREEN_SHARE);
      if (event != null) {
        event.setValue(true);
      }
    }
  }

  /**
   * 分享PDF附件
   *
   * @param pdfPath pdf附件路径
   */
  public void startPdfShare(String pdfPath) {
    // An empty or null path is ignored before any session is opened.
    if (ZmStringUtils.isEmptyOrNull(pdfPath)) {
      return;
    }
    if (checkAndStartShare(6)) {
      pendingShare = new ShareContentModel<>(ShareContentViewType.PDF, pdfPath);
    }
  }

  /**
   * 分享图片
   *
   * @param uri 图片文件uri
   */
  public void startImageShare(Uri uri) {
    // Same flow as the PDF share, with the image uri as the payload.
    if (checkAndStartShare(6)) {
      pendingShare = new ShareContentModel<>(ShareContentViewType.IMAGE, uri);
    }
  }

  /**
   * 分享拍照的图片
   *
   * @param bitmap 照片的bitmap
   */
  public void onCameraPicSelected(Bitmap bitmap) {
    // Opens no new session. It publishes the photo as the content, sets the switch flag so
    // onMyShareStarted keeps the video-on flag, records type 6 and runs onMyShareStarted directly.
    // With no event available, the bitmap is recycled and an invalid-image dialog is requested.
    ZmSingleLiveDataEvent<ShareContentModel<?>> liveEvent = getShareEvent(ZmShareLiveDataType.PRESENTER_SELECT_SHARE_START);
    if (liveEvent != null) {
      liveEvent.setValue(new ShareContentModel<>(ShareContentViewType.CameraPic, bitmap));
      this.shareViewType = ShareContentViewType.CameraPic;
      ConfDataHelper.getInstance().setSwitchSharing(true);
      prepareShare(6);
      onMyShareStarted();
    } else {
      bitmap.recycle();
      ZmSingleLiveDataEvent<Integer> event = getDialogEvent(ZmConfDialogLiveDataType.SHOW_SHARE_START_FAILED);
      if (event != null) {
        event.setValue(R.string.zm_alert_invalid_image);
      }
    }
  }

  /**
   * 当前的共享内容类型
   */
  public ShareContentViewType getShareContentViewType() {
    return shareViewType;
  }

  /**
   * 通知UI更新标注启用状态
   */
  public boolean checkConfSupportOrEnableAnnotate(int confinsttype) {
    // A type 3 share is always annotatable. Other types ask the sender support for
    // currentSharerUserId. The result is both published to the annotation UI and returned.
    if (viewModel == null) {
      return false;
    }
    ShareSessionMgr shareObj = ConfContextHolder.getInstance().getConfInstanceByType(confinsttype).getShareObj();
    if (shareObj == null) {
      return false;
    }
    boolean bRet = true;
    if (shareController.getShareType() != 3) {
      bRet = shareObj.senderSupportAnnotation(currentSharerUserId);
    }
    ZMLog.w(getTag(), "checkConfSupportOrEnableAnnotate mCurSharerUser:%d bSupportAnnotate:%b type=%d", currentSharerUserId, bRet, confinsttype);
    ZmSingleLiveDataEvent<Boolean> event = getAnnotationEvent(ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE);
    if (event != null) {
      event.setValue(bRet);
    }
    return bRet;
  }

  /**
   * 通知UI更新
   */

  public void refreshShareUI(ShareContentViewType newShareView) {
    // Every content change in this class goes through this event, including the reset to UnKnown.
    ZmSingleLiveDataEvent<ShareContentViewType> event = getShareEvent(ZmShareLiveDataType.SHAREVIEW_REFRESHUI);
    if (event != null) {
      event.setValue(newShareView);
    }
  }

  /**
   * 重新设置UI状态
   */
  private void setShareStatusForUI(boolean isShareToMe) {
    // Shows the toolbar when my share starts and hides it when my share stops.
    if (viewModel == null) {
      return;
    }
    TopTitleConfModel conf = viewModel.getConfModel(TopTitleConfModel.class.getName());
    if (conf != null) {
      conf.setToolbarShown(isShareToMe);
    }
  }

  private boolean isSharingSceneVisible() {
    if (viewModel == null) {
      return false;
    }
    ZmSceneConfModel conf = viewModel.getConfModel(ZmSceneConfModel.class.getName());
    if (conf != null) {
      // False when either the view model or the scene model is missing; showShareView uses it to
      // decide on a scene switch.
      return conf.getSceneState().isSharingSceneVisible();
    }
    return false;
  }

  private boolean isSceneVisible() {
    if (viewModel == null) {
      return false;
    }
    ZmSceneConfModel conf = viewModel.getConfModel(ZmSceneConfModel.class.getName());
    if (conf != null) {
      // False when the view model or scene model is missing; used by isSceneWaiting and
      // onShareUserReceivingStatus.
      return conf.getSceneState().isSceneVisible();
    }
    return false;
  }

  private boolean isSceneWaiting() {
    if (viewModel == null) {
      return false;
    }
    // True only when a scene is visible and the gallery is showing. This is one of the conditions
    // that keeps the share view open in changeShareViewVisibility2.
    if (!isSceneVisible()) {
      return false;
    }
    GalleryScene galleryScene = viewModel.getConfModel(GalleryScene.class.getName());
    return galleryScene != null ? galleryScene.isGalleryShowing() : false;
  }

  public boolean onShareKeyDown(int keyCode, KeyEvent event) {
    if (viewModel == null) {
      return false;
    }

    GalleryScene galleryScene = viewModel.getConfModel(GalleryScene.class.getName());
    if (galleryScene == null) {
      ZmExceptionDumpUtils.throwNullPointException("onKeyDown");
      return false;
    }

    // Gallery key navigation comes first. While it is enabled, every key is consumed, including
    // keys other than Enter and Del.
    if (galleryScene.isKeyNavigationEnabled()) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_ENTER:
          //翻到下一页
          galleryScene.navigatePage(1);
          break;

        case KeyEvent.KEYCODE_DEL:
          //返回上一页
          galleryScene.navigatePage(0);
          break;
      }
      return true;
    }

    // Otherwise keys reach the share view only during a suspended share, and only when the event
    // exists.
    if (ShareUtils.isShareSuspended()) {
      ZmSingleLiveDataEvent<ZmKeyDownInfo> event1 = getShareEvent(ZmShareLiveDataType.SHARE_ONKEY_DOWN);
      if (event1 != null) {
        event1.setValue(new ZmKeyDownInfo(keyCode, event));
        return true;
      }
    }
    return false;
  }

  /**
   * 退出标注
   */
  public void closeAnnotationView() {
    if (viewModel == null) {
      return;
    }
    // Closing annotation is only requested from the UI; the controller's annotating flag is not
    // changed here.
    ZmSingleLiveDataEvent<Boolean> event = getAnnotationEvent(ZmAnnotationLiveDataType.CLOSE_ANNOTATION_VIEW);
    if (event != null) {
      event.setValue(true);
    }
  }

  public void processAnnotationPermissionResult(int requestCode, String permission, int state) {
    ZMLog.d(getTag(), "processAnnotationPermisionReuqest() called with: requestCode = [" + requestCode + "], permission = [" + permission + "], grantResult = [" + state + "]");
    // Wraps the request code, permission and result so the share view can finish a permission flow
    // it started.
    ZmSingleLiveDataEvent<ZmPermissionResultInfo> event = getShareEvent(ZmShareLiveDataType.SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT);
    if (event != null) {
      event.setValue(new ZmPermissionResultInfo(requestCode, permission, state));
    }
  }

  private void onRemoteControlStarted(long userId) {
    ZMLog.d(getTag(), "remoteControlStarted: ");
    // Command 68 reaches here; the UI receives the controlling user's id.
    ZmSingleLiveDataEvent<Long> event = getShareEvent(ZmShareLiveDataType.REMOTE_CONTROL_STARTED);
    if (event != null) {
      event.setValue(userId);
    }
  }

  /**
   * 设置共享控制器的激活状态
   */
  public void setShareViewPresenter(boolean isMyHanded) {
    // Sets the controller's active flag. onOtherShareStatusChanged clears the same flag when
    // another user's share ends.
    shareController.setActive(isMyHanded);
  }

  public void startShareWithPermission(String path) {
    // Silent mode blocks the request completely.
    if (CameraStateUtil.isSilentModeEnabled()) {
      ZMLog.d(getTag(), "processShareFileIntegrationRequest share isInSilentMode ");
      return;
    }
    // When a tip applies, the UI receives it with share type 3 and the path so it can ask first.
    // Otherwise the path is shared at once as a web view.
    SharePermissionInfo permissionInfo = getSharePermissionState();
    if (permissionInfo != null) {
      permissionInfo.setShareType(3);

      permissionInfo.setSharePath(path);

      ZmSingleLiveDataEvent<SharePermissionInfo> liveEvent = getShareEvent(ZmShareLiveDataType.PRESENTER_SHOW_SHARE_PERMISSION);
      if (liveEvent != null) {
        liveEvent.setValue(permissionInfo);
      }
    } else {
      startShareWebview(path);
    }
  }

  public void stopShare() {
    // A present-to-room share is stopped only through the delegate. Otherwise the view is closed
    // first. Annotation is disabled before the session stops while an external view is active. The
    // session is then stopped, the external view hidden, and the attendee-annotation setting
    // copied from the annotation session of the annotating instance type.
    if (ShareMgr.getInstance().isShareActive() && CameraStateUtil.isPresentToRoomActive()) {
      PTAppDelegation.getInstance().stopPresentToRoom(true);
    } else {
      changeShareViewVisibility2(ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType(), true);
      if (ShareMgr.getInstance().isShareActive()) {
        ShareSessionMgr.setAnnotateDisableWhenStopShare();
      }
      ShareUtils.stopShareSession();
      if (ShareMgr.getInstance().isShareActive()) {
        ShareMgr.getInstance().hideShareView();

        ShareSessionMgr shareobj = ConfContextHolder.getInstance().getShareSessionMgr();
        if (shareobj != null) {

          AnnotationSession session = ConfContextHolder.getInstance().getAnnotationSession(AnnoUIDelegate.getInstance().getConfInstType());
          if (session == null) {
            return;
          }
          shareobj.DisableAttendeeAnnotationForMySharedContent(session.getAttendeeAnnotateDisable());

        }
      }
      sharing = false;
    }
  }

  /**
   * 切换到拍照共享
   */
  public void startCameraPicShare() {
    // The switch flag keeps the video-on flag for the next onMyShareStarted. The flash-light keep
    // flag is held only around the teardown and the selection of the camera option, which starts
    // the camera share again.
    ConfDataHelper.getInstance().setSwitchSharing(true);
    ConfDataHelper.getInstance().setKeepFlashLightStatus(true);

    ShareUtils.stopShareSession();
    onMyShareStopped();
    GrStateMgr.getInstance().setShareStatus(0);
    selectShareType(ShareOptionType.SHARE_CAMERA);
    ConfDataHelper.getInstance().setKeepFlashLightStatus(false);
  }

  public void changeShareViewVisibility2(int confinstancetype, boolean isStopShare) {
    ZMLog.d(getTag(), "changeShareViewVisibility() called with: confinsttyp = [" + confinstancetype
        + "], stopShare = [" + isStopShare + "]");

    if (!isStopShare && sharing && !shareController.isAnnotating()) {
      if (shareController.isPresenter()
          || isSceneWaiting()
          || ZmImmersiveMgr.getInstance().isInImmersiveShareFragment()) {
        restoreShareView(true);
        postShareViewVisibleChanged(true);
        checkConfSupportOrEnableAnnotate(confinstancetype);
      } else {
        postShareViewVisibleChanged(false);
        closeShareView();
      }
    } else {
      postShareViewVisibleChanged(false);
      closeShareView();
    }
  }

  private void postShareViewVisibleChanged(boolean isVisible) {
    ZmSingleLiveDataEvent<Boolean> liveEvent = getShareEvent(ZmShareLiveDataType.SHAREVIEW_VISIBLE_CHANGED);
    if (liveEvent != null) {
      liveEvent.setValue(isVisible);
    }
  }

  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    ZMLog.d(getTag(), "onActivityResult() called with: requestCode = ["
        + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
    if (viewModel == null) {
      return false;
    }
    ZmSceneConfModel conf = viewModel.getConfModel(ZmSceneConfModel.class.getName());
    if (conf == null) {
      return false;
    }
    ZmMutableLiveData<ZmActivityResultInfo> liveData = getShareLiveData(ZmShareLiveDataType.PRESENTER_SHARE_ACTIVITY_REQUEST);
    // Share-specific request codes are forwarded only while a suspended share's scene is visible.
    // Failure codes are forwarded whenever that first condition does not hold. Returns true only
    // when something was forwarded.
    boolean shouldReceiverActivityResult = ShareUtils.isShareSuspended()
        && conf.getSceneState().isSharingSceneVisible();
    if (shouldReceiverActivityResult && ShareUtils.isSpecificShareCode(requestCode)) {
      if (liveData != null) {
        liveData.setValue(new ZmActivityResultInfo(requestCode, resultCode, data));
        return true;
      }
    } else if (ShareUtils.isShareFailureCode(requestCode)) {
      if (liveData != null) {
        liveData.setValue(new ZmActivityResultInfo(requestCode, resultCode, data));
        return true;
      }
    }
    return false;
  }

  public void sendShareByPathExtension(String path, boolean isInShareVideoView) {
    ZmNameStateInfo info = new ZmNameStateInfo(path, isInShareVideoView);
    // Hands the path and the flag for whether it came from the share video view to the UI, which
    // picks the handling by extension.
    ZmSingleLiveDataEvent<ZmNameStateInfo> liveEvent = getShareEvent(ZmShareLiveDataType.SHARE_BYPATHEXTENSION);
    if (liveEvent != null) {
      liveEvent.setValue(info);
    }
  }

  private boolean onConfStatusChanged(ConfStatusChangedData event) {
    ZMLog.i(getTag(), "onConfStatusChanged2, result=%s", event.toString());
    // Commands 20, 38 and 181 each set their own event live data to true, 181 through postValue.
    // Any other command returns false, so handleUICommand reports it unhandled.
    switch (event.getCmd()) {
      case 20: {
        ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(20);
        if (eventLiveData != null) {
          eventLiveData.setValue(true);
        }
        return true;
      }
      case 38: {
        ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(38);
        if (eventLiveData != null) {
          eventLiveData.setValue(true);
        }
        return true;
      }
      case 181: {
        ZmMutableLiveData<Boolean> eventLiveData = getEventLiveData(181);
        if (eventLiveData != null) {
          eventLiveData.postValue(true);
        }
        return true;
      }
    }

    return false;
  }

  /**
   * 某个user获得“远程控制权限”
   */

  public void onUserGetRemoteControlPrivilege(int confinsttype, long userId) {
    ZMLog.d(getTag(), "onUserGetRemoteControlPrivilege: ");
    // Called for cmd 67 and at the end of each full onShareActiveUser pass, with the new active
    // sharer.
    ZmSingleLiveDataEvent<ActiveViewUser> event = getShareEvent(ZmShareLiveDataType.ON_USER_GET_REMOTE_CONTROL_PRIVILEGE);
    if (event != null) {
      event.setValue(new ActiveViewUser(confinsttype, userId));
    }
  }

  /**
   * 其他人的分享状况改变了
   */
  private void onOtherShareStatusChanged(boolean isSharing) {
    // A start only notifies observers. A stop also resets the sharer, the instance type and the
    // controller's active flag, clears sharing, closes the view, and refreshes through
    // restoreShareView(false), which shows no pending share.
    ZMLog.i(getTag(), "onOtherShareStatueChanged, userId=%d", currentSharerUserId);
    //切换状态就取消本地文件加载任务
    cancelLocalFileLoadTask();

    ZmSingleLiveDataEvent<Boolean> liveEvent = getShareEvent(ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED);
    if (liveEvent != null) {
      liveEvent.setValue(isSharing);
    }

    if (!isSharing) {
      this.currentSharerUserId = 0;
      this.confInstType = ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType();
      shareController.setActive(false);
      sharing = false;
      closeShareView();
      restoreShareView(false);
    }
  }

  /**
   * 取消本地文件加载任务
   */
  private void cancelLocalFileLoadTask() {
    //清除本地文件加载任务
    if (localFileLoadTask != null) {
      // An already cancelled task is only dropped; a running one is cancelled first. Either way
      // the field ends up null.
      if (localFileLoadTask.isCancelled()) {
        localFileLoadTask = null;
      } else {
        ZMLog.d(getTag(), "cancleLoadLocalFileTask");
        localFileLoadTask.cancel(true);
        localFileLoadTask = null;
      }
    }
  }


  /**
   * 某个用户正在接收某个人的共享
   */
  private void onShareUserReceivingStatus(int confinsttype, long userId) {
    // The gallery learns who is receiving first. sharing is then set true even when no scene
    // shows, but visibility is re-evaluated only when a scene is visible or the immersive share
    // fragment is open.
    ZMLog.i(TAG, "onShareUserReceivingStatus");
    if (viewModel == null) {
      return;
    }
    GalleryScene galleryScene = viewModel.getConfModel(GalleryScene.class.getName());
    if (galleryScene != null) {
      galleryScene.updateShareUserReceiving(confinsttype, userId);
    }

    if (viewModel == null) {
      return;
    }

    sharing = true;

    if (!isSceneVisible()) {
      if (!ZmImmersiveMgr.getInstance().isInImmersiveShareFragment()) {
        return;
      }
    }

    changeShareViewVisibility2(confinsttype, false);
  }

  public void sinkShareUserReceiving(int confinsttype) {
    // Cmd 65 re-runs the annotation and visibility check for the given instance type.
    checkShareViewCanVisible(confinsttype);
  }

  @Override
  public boolean onUserStatusChanged(int confinsttype, int cmd, long userId, int userAction) {
    // The base class sees the status first. Commands 63 to 68 are handled here and reported as
    // handled; any other command returns false.
    if (super.onUserStatusChanged(confinsttype, cmd, userId, userAction)) {
      return true;
    }
    ZMLog.d(getTag(), "onUserStatusChanged instType=%d cmd=%d userId=%d userAction=%d", confinsttype, cmd, userId, userAction);
    switch (cmd) {
      case 63:
        sinkShareActiveUser(userId);
        break;
      case 64:
        sinkShareUserReceivingStatus(confinsttype, userId);
        break;
      case 65:
        sinkShareUserReceiving(confinsttype);
        break;
      case 66: {
        ZmMutableLiveData<ActiveViewUser> liveData = getStatusLiveData(66);
        if (liveData != null) {
          liveData.setValue(new ActiveViewUser(confinsttype, userId));
        }
        break;
      }
      case 67:
        onUserGetRemoteControlPrivilege(confinsttype, userId);
        break;
      case 68:
        onRemoteControlStarted(userId);
        break;
      default:
        return false;
    }
    return true;
  }

  public void sinkShareActiveUser(long userId) {
    ZMLog.i(getTag(), "sinkShareActiveUser, userId=%d", userId);
    // handleActiveUserForScreenShare returns false on every path, so ON_SHARE_ACTIVE_USER is
    // always raised. Its only effect is to show share-mode tips.
    if (handleActiveUserForScreenShare()) {
      return;
    }
    ZmSingleLiveDataEvent<Boolean> event = getShareEvent(ZmShareLiveDataType.ON_SHARE_ACTIVE_USER);
    if (event != null) {
      event.setValue(true);
    }
  }

  private boolean handleActiveUserForScreenShare() {

    // Looks at status only when there is a front activity and an external share view is active. It
    // repeats the transition checks of onShareActiveUser without changing any state. Example:
    // stored 2 with new status 0 shows the share-mode tip, and so does status 2 for another user
    // on instance type 2.
    if (ZMActivity.getFrontActivity() == null) {
      return false;
    }

    if (!ShareMgr.getInstance().isShareActive()) {
      return false;
    }

    ShareSessionMgr shareObj = ConfContextHolder.getInstance().getCurrentConfInstance().getShareObj();
    if (shareObj == null) {
      return false;
    }
    int confInstType = ConfContextHolder.getInstance().getCurrentConfInstance().getConfinstType();
    long activeUserId = 0;
    ConfAppProtos.ActiveShareUserInfo activeShareUserInfo = shareObj.getActiveShareUserInfo();
    if (activeShareUserInfo != null) {
      confInstType = activeShareUserInfo.getConfInstType();
      activeUserId = activeShareUserInfo.getActiveUserID();
    }
    ShareSessionMgr shareObjByType = ConfContextHolder.getInstance().getConfInstanceByType(confInstType).getShareObj();
    if (shareObjByType == null) {
      return false;
    }
    int status = shareObjByType.getVisibleShareStatus();

    boolean isMyself = isMyselfActiveUser(confInstType, activeUserId);

    int storedStatus = GrStateMgr.getInstance().getShareStatus();

    ShareActiveUserInfo curInfo = ConfUserHelper.getInstance().getActiveShareUserInfo();
    ZMLog.i(getTag(), "handleActiveUserForScreenShare, current: isMySelf=%b, type=%d, userId=%d, status=%d", isMyselfActiveUser(curInfo.getInstType(), curInfo.getUserId()), curInfo.getInstType(), curInfo.getUserId(), storedStatus);
    ZMLog.i(getTag(), "handleActiveUserForScreenShare,    dest: isMySelf=%b, type=%d, userId=%d, status=%d", isMyself, confInstType, activeUserId, status);

    if (storedStatus == status && ConfUserHelper.getInstance().isActiveShareUser(confInstType, activeUserId)) {
      ZMLog.i(getTag(), "handleActiveUserForScreenShare, sameShareActiveUser and same status");
      return false;
    }
    if (status == 2) {
      if (isMyself) {
        return false;
      } else {
        if (confInstType == 2) {
          MeetingShareHelper.showShareModeTip();
        }
      }
    } else if (status == 3) {
      if (!isMyself) {
        if (storedStatus == 2) {
          MeetingShareHelper.showShareModeTip();
        }
      }
    } else if (status == 0) {
      if (storedStatus == 2) {
        MeetingShareHelper.showShareModeTip();
      }
    }
    return false;
  }

  public void resetVisibleShareStatus() {
    // Resets the stored status to 0, so the next onShareActiveUser treats any non-zero status as a
    // change.
    GrStateMgr.getInstance().setShareStatus(0);
  }

  /*
   *选择共享类型，
   */
  public void selectShareType(ShareOptionType type) {
    ZMLog.d(getTag(), "selectShareType: type " + type);

    // Unsupported options are ignored; supported ones are saved as the preferred share type before
    // dispatch.
    if (!MeetingShareHelper.isShareOptionSupported(type)) {
      return;
    }

    CameraPrefs.saveShareType(type);

    ZmSingleLiveDataEvent<ShareOptionType> liveEvent = getShareEvent(ZmShareLiveDataType.PRESENTER_SELECT_SHARE_CONFIRM);
    // Dispatch uses enum ordinal positions, so reordering ShareOptionType changes which branch
    // each option takes. Ordinal 6 starts a camera share after clearing the switching flag, 11
    // starts a whiteboard, the listed ordinals go to the UI for confirmation, and the rest are
    // only saved.
    switch (type.ordinal()) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 7:
      case 9:
      case 10:
      case 12:
        if (liveEvent != null) {
          liveEvent.setValue(type);
        }
        break;
      case 6:
        ShareMgr.getInstance().setShareSwitching(false);
        startCameraShare();
        break;
      case 11:
        startWhiteBoardShare();
        break;
      default:
        break;
    }
  }

  public void switchToCameraPicture(Bitmap bitmap) {
    // Hides the gallery waiting state and passes the captured bitmap to the UI; no share state
    // changes here.
    dismissWaiting();

    ZmSingleLiveDataEvent<Bitmap> liveEvent = getShareEvent(ZmShareLiveDataType.SWITCH_TO_SHARE_CAMERA_PICTURE);
    if (liveEvent != null) {
      liveEvent.setValue(bitmap);
    }
  }


  private void onWBPageChanged(WBPageChangedEvent event) {
    ZMLog.d(getTag(), "onWBPageChanged: ");
    // Whiteboard page changes are passed straight to the share view.
    ZmSingleLiveDataEvent<WBPageChangedEvent> liveEvent = getShareEvent(ZmShareLiveDataType.SHAREVIEW_ONWBPAGECHANGED);
    if (liveEvent != null) {
      liveEvent.setValue(event);
    }
  }

  private void onAnnotateStartedUp(AnnotateStartedUpEvent event) {
    ZMLog.d(getTag(), "onAnnotateStartedUp: ");

    // Only my own annotation, while the controller is annotating, goes to the share manager.
    // Another user's start, or mine while not annotating, goes to the share view event instead.
    if (shareController.isAnnotating() && event.isMySelfAnnotation()) {
      ShareMgr.getInstance().startAnnotation(event);
    } else {
      ZmSingleLiveDataEvent<AnnotateStartedUpEvent> liveEvent = getAnnotationEvent(ZmAnnotationLiveDataType.SHAREVIEW_ONANNOTATESTARTEDUP);
      if (liveEvent != null) {
        liveEvent.setValue(event);
      }
    }
  }

}
