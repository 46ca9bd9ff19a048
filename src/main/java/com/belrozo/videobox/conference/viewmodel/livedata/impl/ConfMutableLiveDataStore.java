/*
 * Caches one ZmMutableLiveData per key across three maps: every getter goes through getOrCreate,
 * so the first call for a key makes the instance and each later call with an equal key returns
 * that same object, which is how observers and posters come to share it. clearAll drops all
 * instances; getters called afterwards make new ones, which holders of the old instances do not
 * share.
 */
package com.belrozo.videobox.conference.viewmodel.livedata.impl;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.BOLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;

import java.util.HashMap;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;

/**
 * Holds the live data of one conference. Each one is created the first time it is asked for.
 * Enum keys of different types never collide in one map; the two int-keyed kinds get their own.
 */
public class ConfMutableLiveDataStore implements LiveDataProvider {

    /**
     * Shared by all seven typed getters; its keys are the typed key objects themselves, compared
     * by equals.
     */
    private final HashMap<Object, ZmMutableLiveData> typedLiveData = new HashMap<>();

    /**
     * Keyed by user status command; status 5 and event 5 are separate entries because they sit in
     * different maps.
     */
    private final HashMap<Integer, ZmMutableLiveData> statusLiveData = new HashMap<>();

    /**
     * Keyed by conference status command and read only by getEventLiveData.
     */
    private final HashMap<Integer, ZmMutableLiveData> eventLiveData = new HashMap<>();

    /**
     * Never returns null: a missing key gets a new instance, stored in the map before it is
     * returned.
     */
    private static <K> ZmMutableLiveData getOrCreate(HashMap<K, ZmMutableLiveData> map, K key) {
        ZmMutableLiveData liveData = map.get(key);
        if (liveData == null) {
            liveData = new ZmMutableLiveData();
            map.put(key, liveData);
        }
        return liveData;
    }

    /**
     * Only empties the maps; observers already attached to the dropped instances stay attached to
     * them.
     */
    public void clearAll() {
        typedLiveData.clear();
        statusLiveData.clear();
        eventLiveData.clear();
    }

    @Override
    public ZmMutableLiveData getShareLiveData(ZmShareLiveDataType type) {
        return getOrCreate(typedLiveData, type);
    }

    @Override
    public ZmMutableLiveData getStatusLiveData(int type) {
        // The int is boxed to an Integer key, so equal values find the same entry.
        return getOrCreate(statusLiveData, type);
    }

    @Override
    public ZmMutableLiveData getBOLiveData(BOLiveDataType type) {
        return getOrCreate(typedLiveData, type);
    }

    @Override
    public ZmMutableLiveData getLeaveLiveData(LeaveLiveDataType type) {
        return getOrCreate(typedLiveData, type);
    }

    @Override
    public ZmMutableLiveData getConfLiveData(ZmConfLiveDataType type) {
        return getOrCreate(typedLiveData, type);
    }

    @Override
    public ZmMutableLiveData getEventLiveData(int event) {
        return getOrCreate(eventLiveData, event);
    }

    @Override
    public ZmMutableLiveData getUICmdLiveData(ZmConfUICmdType type) {
        return getOrCreate(typedLiveData, type);
    }

    @Override
    public ZmMutableLiveData getSceneLiveData(ZmSceneLiveDataType type) {
        return getOrCreate(typedLiveData, type);
    }

    @Override
    public ZmMutableLiveData getDialogLiveData(ZmConfDialogLiveDataType type) {
        return getOrCreate(typedLiveData, type);
    }
}
