/*
 * Rendering needs both a bound view and a user. setUserInfo stores the user and calls
 * restartRender, but bindView and attachRenderView only store the view, so after binding a caller
 * must call restartRender, setUserInfo or onResume to start it. Observers added by startListening
 * look up the view's rendering unit on each change, so a view bound later still gets updates.
 * destroy removes those observers and drops the view and user without calling stopRunning or
 * release on the view.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleUserRenderView;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmUserInstTypeInfos;
import com.belrozo.videobox.conference.viewmodel.video.render.ui.RenderHandler;

import java.util.List;

import us.zoom.androidlib.util.ZMLog;

/**
 * Renders one user in the bound view: setUserInfo (re)starts the view for the user, pause and
 * resume stop and start it, and the user's video, audio, picture and name changes go to the view's
 * unit.
 */
public class UserVideoViewHandler<T extends ZmSingleUserRenderView> implements RenderHandler {
    private final String mTag;
    private final ObserverHelper mObserverHelper = new ObserverHelper();
    /**
     * Null until bound and after detachRender or destroy; each method that uses it checks for null
     * first, so those calls do nothing without a view.
     */
    private T mView;
    /**
     * Supplies the instance type and user id that restartRender and onResume pass to startRunning.
     */
    private ActiveViewUser mUserInfo;

    public UserVideoViewHandler(String tag) {
        mTag = tag;
    }

    public void bindView(T view) {
        mView = view;
    }

    public void attachRenderView(T view) {
        bindView(view);
    }

    public void detachRender() {
        mView = null;
    }

    public void setUserInfo(ActiveViewUser userInfo) {
        ZMLog.d(mTag, "setUserInfo userInfo=" + userInfo);
        mUserInfo = userInfo;
        restartRender();
    }

    @Override
    public void restartRender() {
        // With either one missing nothing happens: setUserInfo before bindView keeps the user and
        // waits for a later restartRender or onResume.
        if (mView == null || mUserInfo == null) {
            return;
        }
        // A view already running the previous user is stopped before it starts for the new one.
        mView.stopRunning();
        mView.startRunning(mUserInfo.getConfInstType(), mUserInfo.getUserId());
    }

    @Override
    public void stopRender(boolean shouldHide) {
        if (mView != null) {
            mView.stopRunning(shouldHide);
        }
    }

    @Override
    public void applyActions(List<ProxyAction> actions) {
        // Without a view or unit the actions are dropped, not queued.
        IZmRenderUnit unit = mView == null ? null : mView.getRenderingUnit();
        if (unit != null) {
            unit.doRenderOperations(actions);
        }
    }

    public void onResume() {
        if (mView != null && mUserInfo != null) {
            // Unlike restartRender, no stopRunning comes first; it pairs with onPause, which has
            // already stopped the view.
            mView.startRunning(mUserInfo.getConfInstType(), mUserInfo.getUserId());
        }
    }

    public void onPause() {
        // Passes false where stopRender takes shouldHide, so pausing asks the view to stop without
        // hiding it.
        stopRender(false);
    }

    @Override
    public void release() {
        // Only the view is released; the view, the user and the observers are still held until
        // destroy.
        if (mView != null) {
            mView.release();
        }
    }

    public void destroy() {
        // Observers go first so no late change reaches a view that is being dropped.
        mObserverHelper.removeAll();
        mView = null;
        mUserInfo = null;
    }

    public void observeLifecycle(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        // Each call adds another set of four observers, so calling it twice delivers every change
        // twice until destroy.
        startListening(viewModelStoreOwner, lifecycleOwner);
    }

    /**
     * User status commands: 5 video, 10 audio, 16 picture ready, 46 name.
     */
    public void startListening(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        SparseArray<Observer> observers = new SparseArray<>();
        observers.put(5, new Observer<ZmUserInstTypeInfos>() {
            @Override
            public void onChanged(ZmUserInstTypeInfos changes) {
                // The unit is read at delivery time; a null change or a missing unit is ignored.
                IZmRenderUnit unit = getUnit();
                if (unit != null && changes != null) {
                    unit.onVideoStatusChanged(changes);
                }
            }
        });
        observers.put(10, new Observer<ZmUserInstTypeInfos>() {
            @Override
            public void onChanged(ZmUserInstTypeInfos changes) {
                IZmRenderUnit unit = getUnit();
                if (unit != null && changes != null) {
                    unit.onAudioStatusChanged(changes);
                }
            }
        });
        observers.put(16, new Observer<ZmUserInstTypeInfos>() {
            @Override
            public void onChanged(ZmUserInstTypeInfos changes) {
                IZmRenderUnit unit = getUnit();
                if (unit != null && changes != null) {
                    unit.onPictureReady(changes);
                }
            }
        });
        // This payload is an ActiveViewUser, unlike the other three, which deliver
        // ZmUserInstTypeInfos.
        observers.put(46, new Observer<ActiveViewUser>() {
            @Override
            public void onChanged(ActiveViewUser user) {
                IZmRenderUnit unit = getUnit();
                if (unit != null && user != null) {
                    unit.onNameChanged(user);
                }
            }
        });
        // Passed as user status commands, so they reach getStatusLiveData of the view model kept
        // by viewModelStoreOwner.
        mObserverHelper.addUserCmdObservers(viewModelStoreOwner, lifecycleOwner, observers);
    }

    private IZmRenderUnit getUnit() {
        return mView == null ? null : mView.getRenderingUnit();
    }
}
