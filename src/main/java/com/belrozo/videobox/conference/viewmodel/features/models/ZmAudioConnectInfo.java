/*
 * Immutable pairing of an int audio connect type with a name. toString prints both and puts the
 * name in quotes.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

public class ZmAudioConnectInfo {
    private final int connectType;
    private final String name;

    /**
     * The name is not null-checked, so toString prints it as 'null' when none was given.
     */
    public ZmAudioConnectInfo(int connectType, String name) {
        this.connectType = connectType;
        this.name = name;
    }

    public int getConnectType() {
        return connectType;
    }

    public String getName() {
        return name;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmAudioConnectInfo{" +
                "mAudioConnectType=" + connectType +
                ", name='" + name + '\'' +
                '}';
    }
}
