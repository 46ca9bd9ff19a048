/*
 * Connects one active-user video view to conference events and to a UserVideoViewHandler. Render
 * stop, proxy actions, resume and pause, user info and release go to the handler, while bindView
 * hands the same view to both the base proxy and the handler. The proxy itself restarts rendering,
 * refreshes the watermark and toggles render-unit extensions on whatever view getView returns.
 * observeLifecycle must run for any event to arrive: it lets the handler observe first, then
 * registers watermark, toolbar and fold, and UI command observers through the inherited
 * observerHelper. Paths that touch the view return null or do nothing while no view is bound.
 */
package com.belrozo.videobox.conference.viewmodel.video.proxy;

import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmAbsRenderView;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.BaseVideoViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ProxyAction;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserVideoViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.scene.MainScene;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.video.render.ui.ActiveVideoUI;
import com.belrozo.videobox.share.util.VideoUtils;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class ActiveVideoViewProxy<T extends ZmActiveUserVideoView> extends BaseVideoViewProxy<T> implements
    ActiveVideoUI {
  private static final String TAG = "ZmActiveVideoViewProxy";

  /**
   * Holds the view passed to bindView and takes every call this proxy only forwards; the user set
   * through setUserInfo goes here, while getUserInfo reads back from the view.
   */
  private UserVideoViewHandler videoHandler = new UserVideoViewHandler<>("ZmUserVideoViewHandlerZmActiveVideoViewProxy");

  public ActiveVideoViewProxy(String tag) {
    super(tag);
  }

  @Override
  public void stopRender(boolean stop) {
    videoHandler.stopRender(stop);
  }

  @Override
  public void applyActions(List<ProxyAction> actions) {
    videoHandler.applyActions(actions);
  }

  @Override
  public ActiveViewUser getUserInfo() {
    T activeUserVideoView = getView();
    if (activeUserVideoView == null) {
      return null;
    }
    // A new ActiveViewUser is built on each call from the conf instance type and user id the bound
    // view reports, not from any value kept by this proxy.
    return new ActiveViewUser(activeUserVideoView.getConfInstType(), activeUserVideoView.getUserId());
  }

  @Override
  public void restartRender() {
    T activeUserVideoView = getView();
    if (activeUserVideoView == null) {
      return;
    }

    // Stop then start, reusing the type and user id the view already reports, so the same user
    // restarts and no new user is chosen here.
    activeUserVideoView.stopRunning();
    activeUserVideoView.startRunning(activeUserVideoView.getConfInstType(), activeUserVideoView.getUserId());
  }

  @Override
  public void onResume() {
    // The base proxy is resumed before the handler; onPause keeps the same order.
    super.onResume();
    videoHandler.onResume();
  }

  @Override
  public void onPause() {
    super.onPause();
    videoHandler.onPause();
  }

  @Override
  public void bindView(T view) {
    // The base class keeps the view for getView, which every other method here relies on; the
    // handler gets its own reference for the calls it receives.
    super.bindView(view);
    videoHandler.bindView(view);
  }

  @Override
  public void resetRender() {
    T activeVideoView = getView();
    if (activeVideoView == null) {
      return;
    }
    // Resetting only re-runs the watermark refresh, the same call the watermark observer makes.
    activeVideoView.onWatermarkStatusChanged();
  }

  @Override
  public void release() {
    // Only the handler is released; no call is made on the base proxy or the view here.
    videoHandler.release();
  }

  @Override
  public void observeLifecycle(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
    // Handler observers go first, then this proxy's three groups; all four share the same store
    // and lifecycle owners.
    videoHandler.observeLifecycle(viewModelStoreOwner, lifecycleOwner);
    registerWatermarkObserver(viewModelStoreOwner, lifecycleOwner);
    registerToolbarObservers(viewModelStoreOwner, lifecycleOwner);
    registerCommandObservers(viewModelStoreOwner, lifecycleOwner);
  }

  @Override
  public void setUserInfo(ActiveViewUser userInfo) {
    videoHandler.setUserInfo(userInfo);
  }

  /**
   * 通知水印状态改变
   */
  private void notifyWatermarkStatusChanged() {
    ZmAbsRenderView renderView = getView();
    if (renderView == null) {
      return;
    }
    renderView.onWatermarkStatusChanged();
  }

  /**
   * 注册水印监听
   */
  private void registerWatermarkObserver(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner
  ) {
    SparseArray<Observer> observers = new SparseArray<>();
    // Key 181 goes to addConfCmdObservers; any non-null value, true or false, triggers the same
    // refresh, as the value itself is not read.
    observers.put(181, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean aBoolean) {
        if (aBoolean == null) {
          // A null value is reported through ZmExceptionDumpUtils and, if that call returns,
          // nothing is refreshed.
          ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_WATERMARK_STATUS_CHANGED");
          return;
        }
        notifyWatermarkStatusChanged();
      }
    });
    observerHelper.addConfCmdObservers(viewModelStoreOwner, lifecycleOwner, observers);
  }

  /**
   * 注册工具栏及折叠状态监听
   */
  private void registerToolbarObservers(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner
  ) {
    HashMap<ZmConfLiveDataType, Observer> observers = new HashMap<>();
    // Unlike the two entries below, this one refreshes only the active view's layout and leaves
    // MainScene alone.
    observers.put(ZmConfLiveDataType.ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY,
        new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean visible) {
            if (visible == null) {
              ZmExceptionDumpUtils.throwNullPointException("ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY");
              return;
            }
            ZMLog.d(getTag(), "ON_TOOLBAR_OR_RAISE_HAND_TIP_VISIBILITY");
            T activeUserVideoView = getView();
            if (activeUserVideoView != null) {
              activeUserVideoView.updateLayout();
            }
          }
        });
    observers.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY,
        new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean visible) {
            ZMLog.d(TAG, "onChanged: ON_TOOLBAR_VISIBILITY");
            if (visible == null) {
              ZmExceptionDumpUtils.throwNullPointException("ON_TOOLBAR_VISIBILITY");
              return;
            }
            // MainScene is fetched by class name for the current activity; when found its layout
            // refreshes before the video view's own layout update, and when absent only the view
            // updates.
            MainScene mainScene = (MainScene) ConfViewModelManager.getInstance().getViewModel(getActivity(),
                MainScene.class.getName());
            if (mainScene != null) {
              mainScene.refreshLayout();
            }
            T activeUserVideoView = getView();
            if (activeUserVideoView != null) {
              activeUserVideoView.updateLayout();
            }
          }
        });
    observers.put(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE,
        new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean aBoolean) {
            ZMLog.d(TAG, "onChanged: ON_FOLD_STATUS_CHANGE");
            if (aBoolean == null) {
              ZmExceptionDumpUtils.throwNullPointException("ON_FOLD_STATUS_CHANGE");
              return;
            }
            MainScene mainScene = (MainScene) ConfViewModelManager.getInstance().getViewModel(getActivity(),
                MainScene.class.getName());
            if (mainScene != null) {
              mainScene.refreshLayout();
            }
            T activeUserVideoView = getView();
            if (activeUserVideoView != null) {
              activeUserVideoView.updateLayout();
            }
          }
        });
    observerHelper.addConfLiveDataObservers(viewModelStoreOwner, lifecycleOwner, observers);
  }

  /**
   * 注册命令监听
   */
  private void registerCommandObservers(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner
  ) {
    HashMap<ZmConfUICmdType, Observer> observers = new HashMap<>();
    observers.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean processId) {
        // False means nothing to apply; on true the current backsplash path is read from
        // VideoUtils and set on the view, if one is bound.
        if (!processId) {
          return;
        }
        ZmActiveUserVideoView activeUserVideoView = getView();
        if (activeUserVideoView != null) {
          activeUserVideoView.setBacksplash(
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
        // Any non-null value, true or false, triggers the reload; the value is only checked for
        // null.
        VideoUtils.applyVideoEffectsWithReload(0L, true);
      }
    });
    observerHelper.addConfUICmdObservers(viewModelStoreOwner, lifecycleOwner, observers);
  }

  /**
   * Starts or stops extensions on the single rendering unit of the bound view; with no view or no
   * unit this does nothing.
   */
  public void setExtensionsRunning(boolean running) {
    T renderView = this.getView();
    if (renderView == null) {
      return;
    }
    IZmRenderUnit unit = renderView.getRenderingUnit();
    if (unit == null) {
      return;
    }
    unit.startOrStopExtensions(running);
  }
}
