package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belrozo.videobox.util.ViewActivityUtil;

import us.zoom.androidlib.app.ZMActivity;

/**
 * Binds one view to the conference state. A host binds the view, then calls observeLifecycle with
 * the activity keeping the conference view model; destroy removes the observers and the view.
 */
public abstract class BaseViewProxy<T extends View> {
    private final String mTag;
    private T mView;
    protected final ObserverHelper observerHelper = new ObserverHelper();

    public BaseViewProxy(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    public T getView() {
        return mView;
    }

    public void bindView(T view) {
        mView = view;
    }

    /**
     * Registers the observers of the proxy; by default those of startListening.
     */
    public void observeLifecycle(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
        startListening(viewModelStoreOwner, lifecycleOwner);
    }

    public void startListening(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner) {
    }

    /**
     * The activity the bound view is shown in; null without a view.
     */
    protected ZMActivity getActivity() {
        return ViewActivityUtil.getZMActivity(mView);
    }

    public void destroy() {
        observerHelper.removeAll();
        mView = null;
    }
}
