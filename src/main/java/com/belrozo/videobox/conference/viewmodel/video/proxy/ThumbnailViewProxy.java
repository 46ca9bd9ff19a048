/*
 * Drives one thumbnail render view that shows either a user's video or their share, holding one
 * handler for each mode and routing calls to one of them. The mode is tracked in two places: the
 * isShare field, set by initAndAttach and switchRenderView, and the view's own show-share flag.
 * release, stopRender and applyActions follow the field, attachRenderView and startListening
 * follow the view flag, and setUserId follows its argument. A view must be attached through
 * initAndAttach or switchRenderView before startListening; otherwise startListening reports a null
 * and subscribes nothing.
 */
package com.belrozo.videobox.conference.viewmodel.video.proxy;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.viewmodel.video.render.ui.ThumbnailUI;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.BaseVideoViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ProxyAction;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ShareViewHandler;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.UserVideoViewHandler;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * 缩略图观看模式ViewModel代理
 */
public class ThumbnailViewProxy<T extends ZmBaseThumbnailRenderView> extends BaseVideoViewProxy<T> implements ThumbnailUI {

  private static final String TAG = "ZmTumbnailViewProxy";
  /**
   * Stays false until initAndAttach or a switch sets it, so a fresh proxy routes release,
   * stopRender and applyActions to the video handler.
   */
  private boolean isShare = false;
  private UserVideoViewHandler userVideoHandler = new UserVideoViewHandler<T>(
      "ZmUserVideoViewHandler" + TAG);

  private ShareViewHandler userShareHandler = new ShareViewHandler<T>(
      "ZmUserShareViewHandler" + TAG);

  public ThumbnailViewProxy(String viewId) {
    super(viewId);
  }

  @Override
  protected String getLogTag() {
    return TAG;
  }

  @Override
  public void release() {
    if (isShare) {
      userShareHandler.release();
    } else {
      userVideoHandler.release();
    }
  }

  /**
   * Re-initialises only when the mode changes. Example: with the field false and isShare true, the
   * view is released, re-initialised as a thumbnail, flagged for share and attached, which routes
   * it to the share handler. When isShare equals the field, the block is skipped and the view is
   * initialised only if it reports needInit.
   */
  public void switchRenderView(T renderView, boolean isShare) {
    if (isShare != this.isShare) {
      renderView.release();
      renderView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.Thumbnail, true, true);
      this.isShare = isShare;
      // Must come before attachRenderView, which picks the handler from the view's isShowShare
      // rather than from the field.
      renderView.setShowShare(isShare);
      attachRenderView(renderView);
    }

    if (renderView.needInit()) {
      renderView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.Thumbnail, true, true);
    }
  }

  /**
   * Both handlers are detached whatever the mode. The view flag is read before the base detach and
   * is used only for the log.
   */
  @Override
  public void detachRender() {
    boolean isShareTmp = false;
    T userThumbnailView = getRenderView();
    if (userThumbnailView != null) {
      isShareTmp = userThumbnailView.isShowShare();
    }

    super.detachRender();
    ZMLog.d(getLogTag(), "dettachRenderView isShare=%b", isShareTmp);
    userShareHandler.detachRender();
    userVideoHandler.detachRender();
  }

  @Override
  public void destroy() {
    super.destroy();
    userVideoHandler.destroy();
    userShareHandler.destroy();
  }

  public UserVideoViewHandler getUserVideoHandler() {
    return userVideoHandler;
  }

  /**
   * Routes on the view's isShowShare flag, not on the isShare field. The callers in this class set
   * that flag on the view just before calling this.
   */
  @Override
  public void attachRenderView(T renderView) {
    super.attachRenderView(renderView);
    boolean isShareTmp = false;
    isShareTmp = renderView.isShowShare();
    ZMLog.d(getLogTag(), "attachRenderView isShare=%b", isShareTmp);
    if (isShareTmp) {
      userShareHandler.attachRenderView(renderView);
    } else {
      userVideoHandler.attachRenderView(renderView);
    }
  }

  /**
   * Passes shouldShow unchanged. Does nothing when the view has no rendering unit.
   */
  public void updateExtensions(T renderView, boolean shouldShow) {
    // Works on the view passed in, which need not be the one currently attached.
    IZmRenderUnit mIZmRenderUnit = renderView.getRenderingUnit();
    if (mIZmRenderUnit != null) {
      mIZmRenderUnit.startOrStopExtensions(shouldShow);
    }
  }

  /**
   * Toolbar visibility changes and fold changes both trigger the same repositioning of the
   * attached view. Null payloads are reported and skipped.
   */
  private void observeLiveData(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner owner) {
    HashMap<ZmConfLiveDataType, Observer> subscriber = new HashMap<>();
    subscriber.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY,
        new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean aBoolean) {
            if (aBoolean == null) {
              ZmExceptionDumpUtils.throwNullPointException("ON_TOOLBAR_VISIBILITY");
              return;
            }
            T renderView = getRenderView();
            if (renderView != null) {
              renderView.updatePosition(false, 0, 0);
            }
          }
        });

    subscriber.put(ZmConfLiveDataType.ON_FOLD_STATUS_CHANGE,
        new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean aBoolean) {
            if (aBoolean == null) {
              ZmExceptionDumpUtils.throwNullPointException("ON_TOOLBAR_VISIBILITY");
              return;
            }
            T renderView = getRenderView();
            if (renderView != null) {
              renderView.updatePosition(false, 0, 0);
            }
          }
        });
    observerHelper.addConfLiveDataObservers(viewModelStoreOwner, owner, subscriber);
  }

  /**
   * Only the handler that matches the view's current mode subscribes; the other handler is not
   * started by this call.
   */
  @Override
  public void startListening(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner owner) {
    T renderView = getRenderView();
    if (renderView == null) {
      ZmExceptionDumpUtils.throwNullPointException("startListener");
      return;
    }
    if (renderView.isShowShare()) {
      userShareHandler.startListening(viewModelStoreOwner, owner);
    } else {
      userVideoHandler.startListening(viewModelStoreOwner, owner);
    }
    observeLiveData(viewModelStoreOwner, owner);
  }

  /**
   * Picks the handler from the isShare argument, not from the field or the view, and wraps
   * instType and userId in a new ActiveViewUser.
   */
  @Override
  public void setUserId(int instType, long userId, boolean isShare) {
    ZMLog.d(getLogTag(), "setUserId isShare=%b", isShare);
    if (isShare) {
      userShareHandler.setUserInfo(new ActiveViewUser(instType, userId));
    } else {
      userVideoHandler.setUserInfo(new ActiveViewUser(instType, userId));
    }
  }

  @Override
  public void stopRender(boolean stop) {
    ZMLog.d(getLogTag(), "stopRender isShare=%b", this.isShare);
    if (this.isShare) {
      userShareHandler.stopRender(stop);
    } else {
      userVideoHandler.stopRender(stop);
    }
  }

  @Override
  public void applyActions(List<ProxyAction> actions) {
    if (this.isShare) {
      userShareHandler.applyActions(actions);
    } else {
      userVideoHandler.applyActions(actions);
    }
  }

  /**
   * 初始化并且绑定具体的RenderView
   */
  public void initAndAttach(T renderView, boolean isShare) {
    ZMLog.d(getLogTag(), "initAndattachRenderView isShare=%b", isShare);
    // Unlike switchRenderView, this always initialises and attaches, even when the mode is
    // unchanged.
    renderView.init(VideoBoxApplication.getNonNullInstance(),
        VideoRenderer.Type.Thumbnail, true, true);
    this.isShare = isShare;
    renderView.setShowShare(isShare);
    attachRenderView(renderView);
  }

  /**
   * Stops the view and starts it again with the instance type and user id it already holds. The
   * cast means the attached view must be a ZmThumbnailRenderView.
   */
  @Override
  public void restartRender() {
    ZmThumbnailRenderView renderView = (ZmThumbnailRenderView) getRenderView();
    if (renderView != null) {
      renderView.stopRunning();
      renderView.startRunning(renderView.getConfInstType(), renderView.getUserId());
    }
  }
}
