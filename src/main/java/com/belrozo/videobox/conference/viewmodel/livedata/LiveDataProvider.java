package com.belrozo.videobox.conference.viewmodel.livedata;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;

/**
 * The conference live data, one per key, kept for the life of the view model.
 */
public interface LiveDataProvider {

    ZmMutableLiveData getShareLiveData(ZmShareLiveDataType type);

    /**
     * Keyed by user status command.
     */
    ZmMutableLiveData getStatusLiveData(int type);

    ZmMutableLiveData getBOLiveData(BOLiveDataType type);

    ZmMutableLiveData getLeaveLiveData(LeaveLiveDataType type);

    ZmMutableLiveData getConfLiveData(ZmConfLiveDataType type);

    /**
     * Keyed by conference status command.
     */
    ZmMutableLiveData getEventLiveData(int event);

    ZmMutableLiveData getUICmdLiveData(ZmConfUICmdType type);

    ZmMutableLiveData getSceneLiveData(ZmSceneLiveDataType type);

    ZmMutableLiveData getDialogLiveData(ZmConfDialogLiveDataType type);
}
