package com.belrozo.videobox.conference.viewmodel.livedata;

/**
 * Keys of the breakout-room live data; no key is used yet.
 */
public enum BOLiveDataType {
}
