package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.Nullable;

/**
 * Name and path may be null and are package-visible. The timestamp is 0 until set. The user id and
 * the two user names describe a far-end camera control request.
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

    private long userId;

    private String userName;

    private String otherUserName;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getOtherUserName() {
        return otherUserName;
    }

    public void setOtherUserName(String otherUserName) {
        this.otherUserName = otherUserName;
    }
}
