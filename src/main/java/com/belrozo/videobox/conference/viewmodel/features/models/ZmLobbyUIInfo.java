/*
 * Two independent flags, webinar and show lobby, both false by default. toString prints both.
 */
package com.belrozo.videobox.conference.viewmodel.features.models;

import androidx.annotation.NonNull;

public class ZmLobbyUIInfo {
    private boolean isWebinar = false;
    private boolean isShowLobby = false;

    public boolean isShowLobby() {
        return isShowLobby;
    }

    public boolean isWebinar() {
        return isWebinar;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmLobbyUIInfo{" +
                "isWebinar=" + isWebinar +
                ", isShowLobby=" + isShowLobby +
                '}';
    }

    /**
     * Writes only the show-lobby flag; the webinar flag keeps its own value.
     */
    public void setShowLobby(boolean showLobby) {
        isShowLobby = showLobby;
    }

    public void setWebinar(boolean webinar) {
        isWebinar = webinar;
    }
}
