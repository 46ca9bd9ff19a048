/*
 * Fans conference events out to the video render units inside a gallery view. observeLifecycle
 * registers four observer groups through the inherited observerHelper: user commands and conf
 * commands keyed by int, live data keyed by ZmConfLiveDataType, and UI commands keyed by
 * ZmConfUICmdType. Most handlers wrap one unit callback in a UnitAction and pass it to
 * runOnEachUnit, which walks the view's units and applies it only to IZmVideoRenderUnit instances.
 * The backsplash, settings and user-event handlers instead act on the view or on VideoUtils
 * directly. Video, audio and picture updates switch to argument-less unit callbacks when the
 * changed-user list is large.
 */
package com.belrozo.videobox.conference.viewmodel.video.proxy;

import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belrozo.videobox.broadcast.model.event.CommonEvent;
import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.IZmVideoRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.BaseViewProxy;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmUserInstTypeInfos;
import com.belrozo.videobox.conference.viewmodel.video.render.ui.UserVideoGalleryContract;
import com.belrozo.videobox.util.VideoAspectUtils;
import com.belrozo.videobox.share.util.VideoUtils;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class UserVideoGalleryProxy<T extends ZmUserVideoGalleryView> extends BaseViewProxy<T> implements
    UserVideoGalleryContract {

  public UserVideoGalleryProxy(String tag) {
    super(tag);
  }

  /**
   * Registers int-keyed user command observers with addUserCmdObservers. Null values are handled
   * two ways: keys 46 and 59 throw NullPointerException straight away, while the others report
   * through ZmExceptionDumpUtils and return without notifying units.
   */
  private void registerUserInfoObservers(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
    SparseArray<Observer> observers = new SparseArray<>();
    observers.put(91, new Observer<ActiveViewUser>() {
      @Override
      public void onChanged(ActiveViewUser activeViewUser) {
        if (activeViewUser == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_USER_PRONOUNS_STATUS_CHANGED");
          return;
        }
        // Only the type and id are passed on; notifyNameChanged rebuilds an ActiveViewUser for
        // each unit. Key 46 below takes the same path.
        notifyNameChanged(activeViewUser.getConfInstType(), activeViewUser.getUserId());
      }
    });
    observers.put(46, new Observer<ActiveViewUser>() {
      @Override
      public void onChanged(ActiveViewUser activeViewUser) {
        if (activeViewUser == null) {
          throw new NullPointerException("CMD_USER_NAME_CHANGED");
        }
        notifyNameChanged(activeViewUser.getConfInstType(), activeViewUser.getUserId());
      }
    });
    observers.put(59, new Observer<ActiveViewUser>() {
      @Override
      public void onChanged(ActiveViewUser activeViewUser) {
        if (activeViewUser == null) {
          throw new NullPointerException("CMD_GROUP_LAYOUT_UPDATE");
        }
        // The user value is checked for null but not otherwise read; every unit re-evaluates its
        // spotlight state.
        onSpotlightStatusChanged();
      }
    });
    observers.put(5, new Observer<ZmUserInstTypeInfos>() {
      @Override
      public void onChanged(ZmUserInstTypeInfos activeVideoUser) {
        // A null info object is reported and the observer returns; a non-null one goes straight to
        // notifyVideoStatusChanged, which picks the callback by list size.
        if (activeVideoUser == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_VIDEO_STATUS");
          return;
        }
        notifyVideoStatusChanged(activeVideoUser);
      }
    });
    observers.put(10, new Observer<ZmUserInstTypeInfos>() {
      @Override
      public void onChanged(ZmUserInstTypeInfos userInstTypeInfos) {
        if (userInstTypeInfos == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_AUDIO_STATUS");
          return;
        }
        notifyAudioStatusChanged(userInstTypeInfos);
      }
    });
    // Key 23 shares notifyAudioStatusChanged with key 10, so both go through the same size split.
    observers.put(23, new Observer<ZmUserInstTypeInfos>() {
      @Override
      public void onChanged(ZmUserInstTypeInfos userInstTypeInfos) {
        if (userInstTypeInfos == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_AUDIO_TYPE_CHANGED");
          return;
        }
        notifyAudioStatusChanged(userInstTypeInfos);
      }
    });
    observers.put(16, new Observer<ZmUserInstTypeInfos>() {
      @Override
      public void onChanged(ZmUserInstTypeInfos userInstTypeInfos) {
        if (userInstTypeInfos == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_PIC_READY");
          return;
        }
        notifyPictureReady(userInstTypeInfos);
      }
    });

    observerHelper.addUserCmdObservers(viewModelStoreOwner, lifecycleOwner, observers);
  }

  /**
   * This and the next three notifiers carry no data; each only chooses which callback
   * runOnEachUnit invokes on every video unit.
   */
  private void onSpotlightStatusChanged() {
    runOnEachUnit(new UnitAction() {
      @Override
      public void apply(IZmVideoRenderUnit unit) {
        unit.onSpotlightStatusChanged();
      }
    });
  }

  private void onVideoFocusModeWhitelistChanged() {
    runOnEachUnit(new UnitAction() {
      @Override
      public void apply(IZmVideoRenderUnit unit) {
        unit.onVideoFocusModeWhitelistChanged();
      }
    });
  }

  private void notifyAvatarPermissionChanged() {
    runOnEachUnit(new UnitAction() {
      @Override
      public void apply(IZmVideoRenderUnit unit) {
        unit.onAvatarPermissionChanged();
      }
    });
  }

  private void notifyActiveVideoChanged() {
    runOnEachUnit(new UnitAction() {
      @Override
      public void apply(IZmVideoRenderUnit unit) {
        unit.onActiveVideoChanged();
      }
    });
  }

  /**
   * Also called by the ON_USER_EVENTS observer; with no bound view it reports through
   * ZmExceptionDumpUtils and returns, otherwise the view does all the work.
   */
  @Override
  public void updateSubscription() {
    T userVideoGalleryView = getView();
    if (userVideoGalleryView == null) {
      ZmExceptionDumpUtils.throwNullPointException("updateSubscription");
      return;
    }
    ZMLog.d(getTag(), " updateSubscription userVideoGalleryView=" + userVideoGalleryView);
    userVideoGalleryView.updateSubscription();
  }

  private void registerSettingObservers(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner
  ) {
    HashMap<ZmConfUICmdType, Observer> observers = new HashMap<>();
    // These three entries are registered as UI commands; the backsplash and settings handlers
    // match the ones ActiveVideoViewProxy registers.
    observers.put(ZmConfUICmdType.PT_COMMON_EVENT,
        new Observer<CommonEvent>() {
          @Override
          public void onChanged(CommonEvent event) {
            if (event == null) {
              ZmExceptionDumpUtils.throwNullPointException("PT_COMMON_EVENT");
              return;
            }
            // Only event type 3 is acted on and every other type is ignored; the aspect mode comes
            // from VideoAspectUtils at that moment, not from the event.
            if (event.getEventType() == 3) {
              notifyAspectModeChanged(VideoAspectUtils.getAspectMode());
            }
          }
        });
    observers.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean processId) {
        // False means nothing to apply; on true the backsplash path from VideoUtils is set on the
        // whole gallery view, not per unit.
        if (!processId) {
          return;
        }
        ZmUserVideoGalleryView userVideoGalleryView = getView();
        if (userVideoGalleryView != null) {
          userVideoGalleryView.setBacksplash(
              VideoUtils.getBacksplashPath());
        }
      }
    });
    observers.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean changed) {
        if (changed == null) {
          ZmExceptionDumpUtils.throwNullPointException("SETTING_STATUS_CHANGED");
          return;
        }
        // Any non-null value triggers the reload, whether true or false.
        VideoUtils.applyVideoEffectsWithReload(0L, true);
      }
    });
    observerHelper.addConfUICmdObservers(viewModelStoreOwner, lifecycleOwner, observers);
  }

  private void registerVideoAttentionObservers(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner
  ) {
    SparseArray<Observer> observers = new SparseArray<>();
    // Keys 201 and 140 go to addConfCmdObservers; each boolean value is only checked for null,
    // then every unit is told to re-check.
    observers.put(201, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if (aBoolean == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_VIDEO_ATTENTION_WHITELIST_CHANGED");
          return;
        }
        onVideoFocusModeWhitelistChanged();
      }
    });
    observers.put(140, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if (aBoolean == null) {
          ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_AVATAR_PERMISSION_CHANGED");
          return;
        }
        notifyAvatarPermissionChanged();
      }
    });

    observerHelper.addConfCmdObservers(viewModelStoreOwner, lifecycleOwner, observers);
  }

  private void registerSceneObservers(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner
  ) {
    HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
    observers.put(ZmConfLiveDataType.IN_SCENE_BEFORE_SWITCH_CAMERA,
        new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean switching) {
            if (switching == null) {
              ZmExceptionDumpUtils.throwNullPointException("IN_SCENE_BEFORE_SWITCH_CAMERA");
              return;
            }
            // True runs the before-switch callback on every unit and false runs the after-switch
            // one.
            notifySwitchCamera(switching.booleanValue());
          }
        });
    observers.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED,
        new Observer<ActiveViewUser>() {
          @Override
          public void onChanged(ActiveViewUser activeVideoChangedInfo) {
            if (activeVideoChangedInfo == null) {
              // A null value throws; otherwise the value's fields are unused and every unit is
              // simply notified.
              throw new NullPointerException("ACTIVE_VIDEO_CHANGED");
            }
            notifyActiveVideoChanged();
          }
        });
    // A user joining or leaving changes the tiles.
    observers.put(ZmConfLiveDataType.ON_USER_EVENTS,
        new Observer<Object>() {
          @Override
          public void onChanged(Object userEvents) {
            // No null check here: any value, null included, re-runs updateSubscription.
            updateSubscription();
          }
        });
    observerHelper.addConfLiveDataObservers(viewModelStoreOwner, lifecycleOwner, observers);
  }

  @Override
  public void observeLifecycle(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
    // All four groups use the same store and lifecycle owners; nothing else is registered here.
    registerUserInfoObservers(viewModelStoreOwner, lifecycleOwner);
    registerVideoAttentionObservers(viewModelStoreOwner, lifecycleOwner);
    registerSceneObservers(viewModelStoreOwner, lifecycleOwner);
    registerSettingObservers(viewModelStoreOwner, lifecycleOwner);
  }

  private void notifyNameChanged(final int confInstType, final long userId) {
    runOnEachUnit(new UnitAction() {
      @Override
      public void apply(IZmVideoRenderUnit unit) {
        // A fresh ActiveViewUser is made per unit, so units never share one instance.
        unit.onNameChanged(new ActiveViewUser(confInstType, userId));
      }
    });
  }

  private void notifyAspectModeChanged(final int aspectMode) {
    runOnEachUnit(new UnitAction() {
      @Override
      public void apply(IZmVideoRenderUnit unit) {
        unit.setAspectMode(aspectMode);
      }
    });
  }

  /**
   * With no view it reports through ZmExceptionDumpUtils and returns; with an empty unit list it
   * logs the size and returns. Otherwise units that are null or not IZmVideoRenderUnit are
   * skipped, so for units [video, null, subscribing-only] the action runs once.
   */
  private void runOnEachUnit(UnitAction action) {
    ZmUserVideoGalleryView view = getView();
    if (view == null) {
      ZmExceptionDumpUtils.throwNullPointException("runOnEachUnit");
      return;
    }
    ArrayList<IZmUserSubscribingRenderUnit> units = view.getUnits();
    if (units.isEmpty()) {
      ZMLog.d(getTag(), "runOnEachUnit units size=%d", units.size());
      return;
    }
    for (IZmUserSubscribingRenderUnit unit : units) {
      if (unit == null || !(unit instanceof IZmVideoRenderUnit)) {
        continue;
      }
      action.apply((IZmVideoRenderUnit) unit);
    }
  }

  private void notifySwitchCamera(boolean before) {
    if (before) {
      runOnEachUnit(new UnitAction() {
        @Override
        public void apply(IZmVideoRenderUnit unit) {
          unit.onBeforeSwitchCamera();
        }
      });
    } else {
      runOnEachUnit(new UnitAction() {
        @Override
        public void apply(IZmVideoRenderUnit unit) {
          unit.onAfterSwitchCamera();
        }
      });
    }
  }

  /**
   * Applies the flag to every video unit in the gallery, whereas ActiveVideoViewProxy touches only
   * its view's single rendering unit.
   */
  public void setExtensionsRunning(boolean running) {
    runOnEachUnit(new UnitAction() {
      @Override
      public void apply(IZmVideoRenderUnit unit) {
        unit.startOrStopExtensions(running);
      }
    });

  }

  // More than 100 changed users: units refresh without the per-user list
  private void notifyVideoStatusChanged(final ZmUserInstTypeInfos changedUserInfo) {
    // Example: 100 user ids use the per-user overload with the full info; 101 ids use the
    // no-argument callback.
    if (changedUserInfo.getUserIds().size() > 100) {
      runOnEachUnit(new UnitAction() {
        @Override
        public void apply(IZmVideoRenderUnit unit) {
          unit.onVideoStatusChanged();
        }
      });
    } else {
      runOnEachUnit(new UnitAction() {
        @Override
        public void apply(IZmVideoRenderUnit unit) {
          unit.onVideoStatusChanged(changedUserInfo);
        }
      });
    }
  }

  // More than 100 changed users: units refresh without the per-user list
  private void notifyAudioStatusChanged(final ZmUserInstTypeInfos changedUserInfo) {
    // Same split as video: 101 ids call onAudioStatusChanged() on each unit, while 5 ids call
    // onAudioStatusChanged(changedUserInfo).
    if (changedUserInfo.getUserIds().size() > 100) {
      runOnEachUnit(new UnitAction() {
        @Override
        public void apply(IZmVideoRenderUnit unit) {
          unit.onAudioStatusChanged();
        }
      });
    } else {
      runOnEachUnit(new UnitAction() {
        @Override
        public void apply(IZmVideoRenderUnit unit) {
          unit.onAudioStatusChanged(changedUserInfo);
        }
      });
    }
  }

  // More than 100 changed users: units refresh without the per-user list
  private void notifyPictureReady(final ZmUserInstTypeInfos changedUserInfo) {
    // Same split again: 101 ids call onPictureReady() with no list, while 100 or fewer pass
    // changedUserInfo along.
    if (changedUserInfo.getUserIds().size() > 100) {
      runOnEachUnit(new UnitAction() {
        @Override
        public void apply(IZmVideoRenderUnit unit) {
          unit.onPictureReady();
        }
      });
    } else {
      runOnEachUnit(new UnitAction() {
        @Override
        public void apply(IZmVideoRenderUnit unit) {
          unit.onPictureReady(changedUserInfo);
        }
      });
    }
  }

  /**
   * Callback type for runOnEachUnit; implementations receive each unit already cast to
   * IZmVideoRenderUnit.
   */
  private interface UnitAction {
    void apply(IZmVideoRenderUnit unit);
  }
}
