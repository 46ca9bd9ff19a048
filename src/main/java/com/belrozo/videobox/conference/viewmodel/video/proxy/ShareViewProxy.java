/*
 * Binds one shared-content render view to a single ShareViewHandler and to conference event
 * streams. Attach, detach, destroy, user info, stop and action calls are forwarded to the handler,
 * and attach, detach and destroy run the base class step first. startListening must be called to
 * subscribe the handler and this class's own observers. Those observers act on whatever view
 * getRenderView() returns when the event arrives: they refresh its watermark, apply the backsplash
 * or refresh share settings. Calls that need a view or render unit do nothing when none is
 * attached.
 */
package com.belrozo.videobox.conference.viewmodel.video.proxy;

import android.graphics.Point;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.video.render.ui.ShareUI;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.BaseVideoViewProxy;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ProxyAction;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ShareViewHandler;
import com.belrozo.videobox.helper.share.ShareSettingsHelper;

import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

/**
 * 共享观看模式ViewModel代理
 */
public class ShareViewProxy<T extends ZmUserShareView> extends BaseVideoViewProxy<T> implements
        ShareUI {
    private static final String TAG = "ZmUserShareViewProxy";
    /**
     * The name is built by appending TAG to a fixed prefix, so its log lines can be told apart
     * from the handlers in ThumbnailViewProxy, which names them the same way.
     */
    private ShareViewHandler shareViewHandler = new ShareViewHandler<T>(
            "ZmUserShareViewHandler" + TAG);

    public ShareViewProxy(String viewId) {
        super(viewId);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void release() {
        shareViewHandler.release();
    }

    @Override
    public void refreshWatermark() {
        T renderView = getRenderView();
        if (renderView != null) {
            renderView.onWatermarkStatusChanged();
        }
    }

    /**
     * Reads the value from the current render unit. A null unit, or any unit that is not a
     * ZmUserShareRenderUnit, fails the instanceof test and yields 0.
     */
    @Override
    public long getRenderInfo() {
        IZmRenderUnit iZmRenderUnit = getRenderUnit();
        if (!(iZmRenderUnit instanceof ZmUserShareRenderUnit)) {
            return 0;
        }
        ZmUserShareRenderUnit userShareRenderUnit = (ZmUserShareRenderUnit) iZmRenderUnit;

        return userShareRenderUnit.getRenderInfo();
    }

    /**
     * The base class detaches first and then the handler, matching attachRenderView, where the
     * base attach also runs before the handler's.
     */
    @Override
    public void detachRender() {
        super.detachRender();
        shareViewHandler.detachRender();
    }

    @Override
    public void destroy() {
        super.destroy();
        shareViewHandler.destroy();
    }

    private void notifyWatermarkChanged() {
        T renderView = getRenderView();
        if (renderView != null) {
            renderView.onWatermarkStatusChanged();
        }
    }

    /**
     * Subscribes through addConfCmdObservers with int keys in a SparseArray, which is a separate
     * channel from the ZmConfUICmdType map used by observeShareEvents.
     */
    private void observeWatermarkEvents(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> subscriber = new SparseArray<>();
        // 181: watermark status changed command
        subscriber.put(181,
                new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null payload is reported, and the return keeps it from triggering a refresh.
                // Any non-null value, true or false, triggers one.
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException(
                                    "CMD_CONF_WATERMARK_STATUS_CHANGED");
                    return;
                }
                notifyWatermarkChanged();
            }
        });
        observerHelper.addConfCmdObservers(owner, lifecycleOwner, subscriber);
    }

    @Override
    public void attachRenderView(T renderView) {
        super.attachRenderView(renderView);
        shareViewHandler.attachRenderView(renderView);
    }

    /**
     * Registers two ZmConfUICmdType observers, keyed by command type in a HashMap, with the same
     * owners that were passed to startListening.
     */
    private void observeShareEvents(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner) {
        HashMap<ZmConfUICmdType, Observer> subscriber = new HashMap<>();
        subscriber.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Only a true result applies the backsplash; false leaves the view
                        // unchanged. The backsplash itself is read fresh from ShareSettingsHelper,
                        // since the event carries only a Boolean.
                        if (!aBoolean) {
                            return;
                        }
                        T userShareView = getRenderView();
                        if (userShareView != null) {
                            userShareView.setBacksplash(ShareSettingsHelper.getBacksplash());
                        }
                    }
                });

        subscriber.put(ZmConfUICmdType.SETTING_STATUS_CHANGED,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        if (aBoolean == null) {
                            ZmExceptionDumpUtils.throwNullPointException(
                                    "SETTING_STATUS_CHANGED");
                            return;
                        }
                        // Settings are refreshed for both true and false; only null is rejected
                        // above.
                        ShareSettingsHelper.refreshSettings(0, true);
                    }
                });
        observerHelper.addConfUICmdObservers(owner, lifecycleOwner, subscriber);
    }

    /**
     * The handler subscribes first, then the watermark command observer, then the share UI command
     * observers.
     */
    @Override
    public void startListening(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner owner) {
        shareViewHandler.startListening(viewModelStoreOwner, owner);
        observeWatermarkEvents(viewModelStoreOwner, owner);
        observeShareEvents(viewModelStoreOwner, owner);
    }

    @Override
    public void setUserInfo(ActiveViewUser activeViewUser) {
        shareViewHandler.setUserInfo(activeViewUser);
    }

    @Override
    public void stopRender(boolean shouldHide) {
        shareViewHandler.stopRender(shouldHide);
    }

    @Override
    public void applyActions(List<ProxyAction> actions) {
        shareViewHandler.applyActions(actions);
    }

    /**
     * Stops the attached view and starts it again with the instance type and user id it already
     * holds, so the same user's share resumes. With no view attached, nothing happens.
     */
    @Override
    public void restartRender() {
        ZmUserShareView usv = (ZmUserShareView) getRenderView();
        if (usv != null) {
            usv.stopRunning();
            usv.startRunning(usv.getConfInstType(), usv.getUserId());
        }
    }

    @Override
    public Point transformPoint(Point point) {
        return null;
    }

    @Override
    public boolean hitTest(float x, float y) {
        return false;
    }

    /**
     * Acts on the attached view's rendering unit. With no view, or a view without a unit, it
     * returns silently and shouldShow is dropped.
     */
    public void updateExtensions(boolean shouldShow) {
        T renderView = getRenderView();
        if (renderView == null) {
            return;
        }
        IZmRenderUnit mIZmRenderUnit = renderView.getRenderingUnit();
        if (mIZmRenderUnit == null) {
            return;
        }
        mIZmRenderUnit.startOrStopExtensions(shouldShow);
    }
}
