package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.Nullable;

/**
 * Name and path may be null and are package-visible. The timestamp is 0 until set.
 */
public class ZmNamedPathInfo {
    private long timestamp;

    @Nullable
    String name;

    @Nullable
    String path;


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public @Nullable String getPath() {
        return path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public @Nullable String getName() {
        return name;
    }

    public void setPath(@Nullable String path) {
        this.path = path;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }
}
