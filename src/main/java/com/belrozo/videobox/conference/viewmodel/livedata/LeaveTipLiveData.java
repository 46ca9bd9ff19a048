/*
 * Fetches the live data provider of the activity's ZmConfMainViewModel, subscribes each given
 * observer to the live data for its key, and records every pair of live data and returned
 * ZmObserver. Pairs from addObservers and from registerObservers go to separate lists, so
 * removeObservers and unregisterObservers each undo only their own set.
 */
package com.belrozo.videobox.conference.viewmodel.livedata;

import android.util.Pair;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmObserver;

/**
 * Observes the conference live data of an activity for a screen and removes those observers again.
 * addObservers takes scene or leave keys; registerObservers takes conference status commands.
 */
public class LeaveTipLiveData {

    /**
     * Filled by addObservers and emptied by removeObservers; registerObservers never touches it.
     */
    private final List<Pair<ZmMutableLiveData, ZmObserver>> addedObservers = new ArrayList<>();

    private final List<Pair<ZmMutableLiveData, ZmObserver>> registeredObservers = new ArrayList<>();

    /**
     * A null activity yields null, which makes both subscribing methods return without doing
     * anything; for one activity, repeated calls reach the same view model, since
     * ViewModelProvider.get returns the instance already in the activity's store.
     */
    private static LiveDataProvider getProvider(FragmentActivity activity) {
        if (activity == null) {
            return null;
        }
        return new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(ZmConfMainViewModel.class).getMutableLiveDataProvider();
    }

    private static void observe(ZmMutableLiveData liveData, LifecycleOwner owner, Observer observer, List<Pair<ZmMutableLiveData, ZmObserver>> into) {
        // The ZmObserver returned by newobserve is kept because newremoveObserver takes that
        // object, not the original Observer.
        into.add(new Pair<>(liveData, liveData.newobserve(owner, observer)));
    }

    private static void remove(List<Pair<ZmMutableLiveData, ZmObserver>> observers) {
        for (Pair<ZmMutableLiveData, ZmObserver> pair : observers) {
            pair.first.newremoveObserver(pair.second);
        }
        // Emptying the list after detaching keeps a second call from detaching again and lets the
        // instance be subscribed afresh.
        observers.clear();
    }

    public void addObservers(FragmentActivity activity, LifecycleOwner owner, HashMap<? extends Enum<?>, Observer> observers) {
        LiveDataProvider provider = getProvider(activity);
        if (provider == null) {
            return;
        }
        for (Map.Entry<? extends Enum<?>, Observer> entry : observers.entrySet()) {
            Enum<?> key = entry.getKey();
            // Keys must be ZmSceneLiveDataType or LeaveLiveDataType: any key that is not a scene
            // key is cast to a leave key.
            ZmMutableLiveData liveData = key instanceof ZmSceneLiveDataType
                    ? provider.getSceneLiveData((ZmSceneLiveDataType) key)
                    : provider.getLeaveLiveData((LeaveLiveDataType) key);
            observe(liveData, owner, entry.getValue(), addedObservers);
        }
    }

    public void removeObservers() {
        remove(addedObservers);
    }

    public void registerObservers(FragmentActivity activity, LifecycleOwner owner, SparseArray<Observer> observers) {
        LiveDataProvider provider = getProvider(activity);
        if (provider == null) {
            return;
        }
        for (int i = 0; i < observers.size(); i++) {
            // Keys are int conference status commands, visited in ascending order by SparseArray
            // index.
            observe(provider.getEventLiveData(observers.keyAt(i)), owner, observers.valueAt(i), registeredObservers);
        }
    }

    public void unregisterObservers() {
        remove(registeredObservers);
    }
}
