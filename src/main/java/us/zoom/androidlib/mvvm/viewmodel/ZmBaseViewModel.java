/*
 * Base ViewModel whose ViewModelLifecycle callbacks only log with the subclass's getTag();
 * subclasses override them to add behavior. onCleared calls the ViewModel version first and then
 * logs.
 */
package us.zoom.androidlib.mvvm.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import us.zoom.androidlib.mvvm.data.ViewModelLifecycle;
import us.zoom.androidlib.util.ZMLog;

/**
 * 所有viewmodel的基类
 */
public abstract class ZmBaseViewModel extends ViewModel implements ViewModelLifecycle {

    @Override
    protected void onCleared() {
        super.onCleared();
        ZMLog.d(getTag(), "onCleared");
    }

    @Override
    public void onAny(LifecycleOwner owner, Lifecycle.Event event) {
        // owner must be non-null because its class name is read for the log, along with the event
        // name.
        ZMLog.d(getTag(), "onAny owner=%s event=%s", owner.getClass().getName(), event.name());
    }

    @Override
    public void onCreate() {
        ZMLog.d(getTag(), "onCreate");
    }

    @Override
    public void onStart() {
        ZMLog.d(getTag(), "onStart");
    }

    @Override
    public void onResume() {
        ZMLog.d(getTag(), "onResume");
    }

    @Override
    public void onPause() {
        ZMLog.d(getTag(), "onPause");
    }

    @Override
    public void onStop() {
        ZMLog.d(getTag(), "onStop");
    }

    @Override
    public void onDestroy() {
        ZMLog.d(getTag(), "onDestroy");
    }
    /**
     * 该对象的tag，用于打印日志
     */
    protected abstract String  getTag();
}
