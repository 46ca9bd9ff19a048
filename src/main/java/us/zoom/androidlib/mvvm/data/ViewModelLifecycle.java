/*
 * Declares one callback for each lifecycle event plus a catch-all. Once an implementation is added
 * as an observer to a lifecycle, the lifecycle library calls the method annotated for each event
 * as it happens.
 */
package us.zoom.androidlib.mvvm.data;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Lifecycle callbacks of a view model added as an observer to its owner's lifecycle.
 */
@SuppressWarnings("deprecation")
public interface ViewModelLifecycle extends LifecycleObserver {
    /**
     * Called for every event, including those that also reach one of the specific methods below,
     * with the owner and the event that fired.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onAny(LifecycleOwner owner, Lifecycle.Event event);

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart();

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume();

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause();

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop();

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy();
}
