/*
 * Keeps one lazily created single-fire event per conference message, in six stores keyed by dialog
 * type, command number, join-confirm type, share type, annotation type and scene type. The
 * getOrCreate methods look in their store and build an event only for types on their allow list,
 * store it and return it; the get methods only look up, and the remove methods drop the entry.
 * Dialog and join-confirm events whose isNeedCachePipMode() is true when they are created also go
 * into one shared set, read through getPipCacheEvents; each remove method takes the event out of
 * that set too. Every method except getPipCacheEvents and clearAll first checks that it is running
 * on the main thread, because none of the stores is synchronized.
 */
package com.belrozo.videobox.conference.viewmodel.livedata.impl;

import android.util.SparseArray;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.state.conf.ConfStateHolder;

import java.util.HashMap;
import java.util.HashSet;

import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAppUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * Acts as creator, remover and event listener for conference events, so one instance serves all
 * three interfaces from the same stores. An event stays cached until its remove method or clearAll
 * runs. Until then, repeated lookups for a key return that same instance.
 */
public class ConfSingleLiveDataStore implements ConfEventListener, ConfLiveDataRemover, ConfLiveDataCreator {

  /**
   * Log tag for the debug lines written by clearAll and the remove methods.
   */
  private static final String TAG = "ZmConfSingleMutableLiveDataImpl";

  /**
   * Dialog events, filled only by getOrCreateDialogEvent; each one is built with the PiP state
   * read at creation time.
   */
  private HashMap<ZmConfDialogLiveDataType, ZmSingleLiveDataEvent> dialogEvents =
      new HashMap<>();

  /**
   * Command events keyed by an int command number rather than an enum; getOrCreateConfCmdEvent
   * allows only one number.
   */
  private SparseArray<ZmSingleLiveDataEvent> confCmdEvents =
      new SparseArray<>();

  /**
   * Join-confirm events, filled only by getOrCreateJoinConfirmEvent.
   */
  private HashMap<ZmJoinConfirmMLiveDataType, ZmSingleLiveDataEvent> joinConfirmEvents =
      new HashMap<>();

  /**
   * Share events, all built with the no-argument constructor and never put into the PiP set by
   * this class.
   */
  private HashMap<ZmShareLiveDataType, ZmSingleLiveDataEvent> shareEvents =
      new HashMap<>();

  /**
   * Annotation events, built the same way as share events and likewise not added to the PiP set
   * here.
   */
  private HashMap<ZmAnnotationLiveDataType, ZmSingleLiveDataEvent> annotationEvents =
      new HashMap<>();

  /**
   * Scene events; only one scene type can ever be created.
   */
  private HashMap<ZmSceneLiveDataType, ZmSingleLiveDataEvent> sceneEvents =
      new HashMap<>();

  // 需要缓存到小窗中的liveDataEvent集合
  private HashSet<ZmSingleLiveDataEvent> pipCacheEvents =
      new HashSet<>();

  /**
   * Returns the field itself, not a copy, so callers see later additions and removals, and any
   * change they make alters this store's set.
   */
  public HashSet<ZmSingleLiveDataEvent> getPipCacheEvents() {
    return pipCacheEvents;
  }

  /**
   * Empties all six stores and the PiP set together, so none of them keeps an event the others no
   * longer hold. Later getOrCreate calls build fresh instances; anyone still holding an old
   * instance will not see values posted to the new one. This method does no thread check of its
   * own.
   */
  public void clearAll() {
    ZMLog.d(TAG, "onCleared");
    shareEvents.clear();
    annotationEvents.clear();
    dialogEvents.clear();
    confCmdEvents.clear();
    joinConfirmEvents.clear();
    sceneEvents.clear();
    pipCacheEvents.clear();
  }

  @Override
  public ZmSingleLiveDataEvent getOrCreateConfCmdEvent(int confcmd) {
    // The main-thread check here is reported through the dump helper. Execution goes on only if
    // that helper returns rather than throws.
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "getOrCreateSingleConfCmdMutableLiveData does not run in main thread");
    }
    ZmSingleLiveDataEvent event = confCmdEvents.get(confcmd);
    if (event == null) {
      if (confcmd == 19) {
        event = new ZmSingleLiveDataEvent();
      } else {
        ZmExceptionDumpUtils.throwNullPointException(
            "getOrCreateSingleConfCmdMutableLiveData confcmd=" + confcmd);
      }
      // Guards the put so that a failed creation (event still null) never stores a null value
      // under the key.
      if (event != null) {
        confCmdEvents.put(confcmd, event);
      }
    }
    return event;
  }

  @Override
  public ZmSingleLiveDataEvent getOrCreateSceneEvent(ZmSceneLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      throw new IllegalThreadStateException("getOrCreateSingleMutableLiveData does not run in main thread");
    }
    ZmSingleLiveDataEvent event = sceneEvents.get(type);
    if (event == null) {
      if (type == ZmSceneLiveDataType.SWITCH_SCENCE) {
        event = new ZmSingleLiveDataEvent();
      } else {
        ZmExceptionDumpUtils.throwNullPointException(
            "getOrCreateSingleMutableLiveData type=" + type.name());
      }
      if (event != null) {
        sceneEvents.put(type, event);
      }
    }
    return event;
  }

  @Override
  public ZmSingleLiveDataEvent getOrCreateAnnotationEvent(ZmAnnotationLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "getOrCreateSingleMutableLiveData does not run in main thread");
    }
    ZmSingleLiveDataEvent event = annotationEvents.get(type);
    if (event == null) {
      if (type == ZmAnnotationLiveDataType.SHAREVIEW_ONANNOTATESTARTEDUP) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmAnnotationLiveDataType.SHAREVIEW_ONANNOTATESHUTDOWN) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmAnnotationLiveDataType.SHAREVIEW_ONANNOTATEONATTENDEESTARTDRAW) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmAnnotationLiveDataType.SHAREVIEW_ANNOTATIONENABLE) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmAnnotationLiveDataType.CLOSE_ANNOTATION_VIEW) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmAnnotationLiveDataType.SHARE_ANNOTATION_SUPPORT_CHANGED) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED) {
        event = new ZmSingleLiveDataEvent();
      } else {
        ZmExceptionDumpUtils.throwNullPointException(
            "getOrCreateSingleMutableLiveData type=" + type.name());
      }
      if (event != null) {
        annotationEvents.put(type, event);
      }
    }
    return event;
  }

  @Override
  public ZmSingleLiveDataEvent getOrCreateDialogEvent(ZmConfDialogLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "getOrCreateMutableLiveData does not run in main thread");
    }
    ZmSingleLiveDataEvent event = dialogEvents.get(type);
    if (event == null) {
      // PiP state is read when the event is first built; later changes reach the events of the
      // PiP set (getPipCacheEvents) from the meeting activity.
      boolean isPipMode = ConfStateHolder.getInstance().isInPipMode();
      if (type == ZmConfDialogLiveDataType.HIDE_NEW_INCOMING_CALL_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_NEW_INCOMING_CALL_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_SWITCH_CALL_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_REAL_NAME_CONFIRM_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_ALERT_FREE_MEETING_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_PAYER_REMINDER_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_CONF_NOHOST_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_CLOSE_OTHER_MEETING_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_CONF_KMS_KEY_NOT_READY_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_WAITING_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.HIDE_WAITING_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_VERIFY_HOST_KEY_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_CONF_ALLOW_TALK_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_NO_SELF_TELEPHONE_INFO) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_CANNOT_START_VIDEO_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED_USING_TOAST) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_CMR_FULL_STORAGE_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_RAISE_HAND_TIP) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_CANNOT_UNMUTE_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_POLLING_RETRIEVE_DOC_FAILED) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_NORMAL_MESSAGE_TIP) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_SHARE_START_FAILED) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmConfDialogLiveDataType.SHOW_TOAST_TIP) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else {
        // An unlisted type is reported with its name in the message. If the helper returns, event
        // stays null and nothing is stored or cached.
        ZmExceptionDumpUtils.throwNullPointException("getOrCreateMutableLiveData type=" + type.name());
      }
      if (event != null) {
        dialogEvents.put(type, event);
        // Membership in the PiP set depends on the event's own answer, not on isPipMode directly,
        // so the set holds only events that report needing PiP caching.
        if (event.isNeedCachePipMode()) {
          pipCacheEvents.add(event);
        }
      }
    }
    return event;
  }

  @Override
  public ZmSingleLiveDataEvent getDialogEvent(ZmConfDialogLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException("getSingleMutableLiveData does not run in main thread");
    }
    return dialogEvents.get(type);
  }

  @Override
  public ZmSingleLiveDataEvent getJoinConfirmEvent(ZmJoinConfirmMLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException("getSingleMutableLiveData does not run in main thread");
    }
    return joinConfirmEvents.get(type);
  }

  @Override
  public void removeConfCmdEvent(int confcmd) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException("removeSingleMutableLiveData does not run in main thread");
    }
    ZMLog.d(TAG, "removeConfCmdMutableLiveData start confcmd=" + confcmd);
    ZmSingleLiveDataEvent event = confCmdEvents.get(confcmd);
    if (event != null && event.isNeedCachePipMode()) {
      pipCacheEvents.remove(event);
      ZMLog.d(TAG, "removeConfCmdMutableLiveData remove from cache confcmd=" + confcmd);
    }
    confCmdEvents.remove(confcmd);
  }

  @Override
  public ZmSingleLiveDataEvent getOrCreateJoinConfirmEvent(
      ZmJoinConfirmMLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "getOrCreateMutableLiveData does not run in main thread");
    }
    ZmSingleLiveDataEvent event = joinConfirmEvents.get(type);
    if (event == null) {
      boolean isPipMode = ConfStateHolder.getInstance().isInPipMode();
      if (type == ZmJoinConfirmMLiveDataType.SHOW_PRIVACY_DISCLAIMER) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmJoinConfirmMLiveDataType.SHOW_NET_ERROR_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmJoinConfirmMLiveDataType.SHOW_JOIN_WEBINAR_DISCLAIMER) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmJoinConfirmMLiveDataType.SHOW_ON_ZOOM_JOIN_DISCLAIMER) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmJoinConfirmMLiveDataType.SHOW_LOGIN_WHEN_JOIN) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmJoinConfirmMLiveDataType.SHOW_NAME_PASSWORD) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmJoinConfirmMLiveDataType.SHOW_CDPR_CONFIRM_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmJoinConfirmMLiveDataType.SHOW_GDPR_CONFIRM_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmJoinConfirmMLiveDataType.SHOW_GUEST_PARTICIPANT_LOGIN_WHEN_JOIN) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmJoinConfirmMLiveDataType.SHOW_UNMUTE_AUDIO_PRIVACY_WHEN_JOIN_MEETING) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmJoinConfirmMLiveDataType.SHOW_PREVIEW_VIDEO_DIALOG) {
        event = new ZmSingleLiveDataEvent(true, isPipMode);
      } else if (type == ZmJoinConfirmMLiveDataType.START_PREVIEW) {
        event = new ZmSingleLiveDataEvent();
      } else {
        // The error message here omits the type name, so a null type is reported without the
        // NullPointerException that type.name() causes in the other creators.
        ZmExceptionDumpUtils.throwNullPointException("getOrCreateMutableLiveData");
      }
      if (event != null) {
        joinConfirmEvents.put(type, event);
        if (event.isNeedCachePipMode()) {
          pipCacheEvents.add(event);
        }
      }
    }
    return event;
  }

  @Override
  public ZmSingleLiveDataEvent removeShareEvent(ZmShareLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "removeSingleMutableLiveData does not run in main thread");
    }
    ZMLog.d(TAG, "removeSingleMutableLiveData start type=%s", type.name());
    // Map.remove returns the old value, which is used to purge the PiP set without a second
    // lookup.
    ZmSingleLiveDataEvent event = shareEvents.remove(type);
    if (event != null && event.isNeedCachePipMode()) {
      pipCacheEvents.remove(event);
      ZMLog.d(TAG, "removeSingleMutableLiveData remove from cache type=%s", type.name());
    }
    return event;
  }

  @Override
  public ZmSingleLiveDataEvent removeAnnotationEvent(ZmAnnotationLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "removeSingleMutableLiveData does not run in main thread");
    }
    ZMLog.d(TAG, "removeSingleMutableLiveData start type=%s", type.name());
    ZmSingleLiveDataEvent event = annotationEvents.remove(type);
    if (event != null && event.isNeedCachePipMode()) {
      pipCacheEvents.remove(event);
      ZMLog.d(TAG, "removeSingleMutableLiveData remove from cache type=%s", type.name());
    }
    return event;
  }

  @Override
  public ZmSingleLiveDataEvent getOrCreateShareEvent(ZmShareLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "getOrCreateSingleMutableLiveData does not run in main thread");
    }
    ZmSingleLiveDataEvent event = shareEvents.get(type);
    if (event == null) {
      if (type == ZmShareLiveDataType.ON_SHARE_ACTIVE_USER) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.PRESENTER_SELECT_SHARE_CONFIRM) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SWITCH_TO_SHARE_CAMERA_PICTURE) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.PRESENTER_SELECT_SHARE_START) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.PRESENTER_SHARE_STATUS) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.PRESENTER_MY_SHARE_STATUE_CHANGED) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.PRESENTER_START_SHARE_WEBVIEW) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.PRESENTER_START_SHARE_SCREEN) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.PRESENTER_SHOW_SHARE_PERMISSION) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_CLICK_STOP_SCREEN_SHARE) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_VIDEO_PAUSED_MSG) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHAREVIEW_ONROTATIONCHANGE) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHAREVIEW_ONWBPAGECHANGED) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHAREVIEW_HANDLE_REQUESTPERMISSIONRESULT) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_BYPATHEXTENSION) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.PT_START_APPSHARE) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.PT_ASK_SHAREFILE) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHAREVIEW_REFRESHUI) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.ON_USER_GET_REMOTE_CONTROL_PRIVILEGE) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.REMOTE_CONTROL_STARTED) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.REMOTE_CONTROL_MOUSE_MOVE_TO) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHOW_SHARE_WAIT) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_UPDATESHARINGTITLE) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_SETTING_TYPE_CHANGED) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_SEND_STATUS_CHANGED) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.STOP_VIEW_PURE_COMPUTER_AUDIO) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SWITCHOUT_FROM_SHARE) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_EVENT_SHARE_STATE_CHANGE_IN_GREENROOM) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHAREVIEW_VISIBLE_CHANGED) {
        event = new ZmSingleLiveDataEvent();
      } else if (type == ZmShareLiveDataType.SHARE_ONKEY_DOWN) {
        event = new ZmSingleLiveDataEvent();
      } else {
        ZmExceptionDumpUtils.throwNullPointException(
            "getOrCreateSingleMutableLiveData type=" + type.name());
      }
      if (event != null) {
        shareEvents.put(type, event);
      }
    }
    return event;
  }

  @Override
  public ZmSingleLiveDataEvent getAnnotationEvent(ZmAnnotationLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "getSingleMutableLiveData does not run in main thread");
    }
    return annotationEvents.get(type);
  }

  @Override
  public ZmSingleLiveDataEvent getShareEvent(ZmShareLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "getSingleMutableLiveData does not run in main thread");
    }
    return shareEvents.get(type);
  }

  @Override
  public ZmSingleLiveDataEvent removeSceneEvent(ZmSceneLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "removeSingleMutableLiveData does not run in main thread");
    }
    ZmSingleLiveDataEvent event = sceneEvents.remove(type);
    if (event != null && event.isNeedCachePipMode()) {
      pipCacheEvents.remove(event);
      ZMLog.d(TAG, "removeSingleMutableLiveData remove from cache type=%s", type.name());
    }
    return event;
  }

  @Override
  public ZmSingleLiveDataEvent removeJoinConfirmEvent(ZmJoinConfirmMLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "removeSingleMutableLiveData does not run in main thread");
    }
    ZmSingleLiveDataEvent event = joinConfirmEvents.remove(type);
    if (event != null && event.isNeedCachePipMode()) {
      pipCacheEvents.remove(event);
      ZMLog.d(TAG, "removeSingleMutableLiveData remove from cache type=%s", type.name());
    }
    return event;
  }

  @Override
  public ZmSingleLiveDataEvent getConfEvent(int confcmd) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "getSingleMutableLiveData does not run in main thread");
    }
    return confCmdEvents.get(confcmd);
  }

  @Override
  public ZmSingleLiveDataEvent getSceneEvent(ZmSceneLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      throw new IllegalThreadStateException("getSingleMutableLiveData does not run in main thread");
    }
    return sceneEvents.get(type);
  }

  @Override
  public ZmSingleLiveDataEvent removeDialogEvent(ZmConfDialogLiveDataType type) {
    if (!ZmAppUtils.isMainThread()) {
      ZmExceptionDumpUtils.throwIllegalThreadStateException(
          "removeSingleMutableLiveData does not run in main thread");
    }
    ZMLog.d(TAG, "removeSingleMutableLiveData start type=%s", type.name());
    ZmSingleLiveDataEvent event = dialogEvents.remove(type);
    if (event != null && event.isNeedCachePipMode()) {
      pipCacheEvents.remove(event);
      ZMLog.d(TAG, "removeSingleMutableLiveData remove from cache type=%s", type.name());
    }
    return event;
  }
}
