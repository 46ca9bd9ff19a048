/*
 * Each add method resolves the LiveDataProvider of the given ViewModelStoreOwner, then passes
 * every observer in the given map to newobserve on the live data for its key, with the given
 * LifecycleOwner. All four add methods record their live data and ZmObserver pairs in one list,
 * and removeAll detaches every recorded pair at once; one kind cannot be removed alone.
 */
package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import android.util.Pair;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmObserver;

/**
 * Observes the conference live data of the ZmConfMainViewModel kept by a ViewModelStoreOwner for a
 * proxy or handler, and removes those observers again.
 */
public class ObserverHelper {
    private final List<Pair<ZmMutableLiveData, ZmObserver>> mObservers = new ArrayList<>();

    /**
     * The owner must not be null, as nothing checks it here; for one owner, repeated calls reach
     * the same view model because ViewModelProvider.get returns the instance already in its store.
     */
    private static LiveDataProvider getProvider(ViewModelStoreOwner owner) {
        return new ViewModelProvider(owner, new ViewModelProvider.NewInstanceFactory())
                .get(ZmConfMainViewModel.class).getMutableLiveDataProvider();
    }

    private void observe(ZmMutableLiveData liveData, LifecycleOwner owner, Observer observer) {
        // Stores the ZmObserver from newobserve, since removeAll passes that object to
        // newremoveObserver.
        mObservers.add(new Pair<>(liveData, liveData.newobserve(owner, observer)));
    }

    /**
     * Keyed by conference status command.
     */
    public void addConfCmdObservers(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner, SparseArray<Observer> observers) {
        // An empty SparseArray registers nothing; keys are visited in ascending order.
        LiveDataProvider provider = getProvider(owner);
        for (int i = 0; i < observers.size(); i++) {
            observe(provider.getEventLiveData(observers.keyAt(i)), lifecycleOwner, observers.valueAt(i));
        }
    }

    /**
     * Keyed by user status command.
     */
    public void addUserCmdObservers(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner, SparseArray<Observer> observers) {
        // Goes through getStatusLiveData rather than getEventLiveData, so an int key here names
        // other live data than the same int in addConfCmdObservers; in ConfMutableLiveDataStore
        // the two sit in separate maps.
        LiveDataProvider provider = getProvider(owner);
        for (int i = 0; i < observers.size(); i++) {
            observe(provider.getStatusLiveData(observers.keyAt(i)), lifecycleOwner, observers.valueAt(i));
        }
    }

    public void addConfLiveDataObservers(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner,
                                         HashMap<ZmConfLiveDataType, Observer> observers) {
        LiveDataProvider provider = getProvider(owner);
        // Registration follows the HashMap's iteration order, which is unspecified.
        for (Map.Entry<ZmConfLiveDataType, Observer> entry : observers.entrySet()) {
            observe(provider.getConfLiveData(entry.getKey()), lifecycleOwner, entry.getValue());
        }
    }

    public void addConfUICmdObservers(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner,
                                      HashMap<ZmConfUICmdType, Observer> observers) {
        LiveDataProvider provider = getProvider(owner);
        for (Map.Entry<ZmConfUICmdType, Observer> entry : observers.entrySet()) {
            observe(provider.getUICmdLiveData(entry.getKey()), lifecycleOwner, entry.getValue());
        }
    }

    public void removeAll() {
        for (Pair<ZmMutableLiveData, ZmObserver> pair : mObservers) {
            pair.first.newremoveObserver(pair.second);
        }
        // Clearing lets the helper be reused for new add calls and makes a repeated removeAll do
        // nothing.
        mObservers.clear();
    }
}
