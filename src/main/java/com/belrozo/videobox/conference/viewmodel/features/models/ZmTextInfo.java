package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * A poll's status change. Polling id and status have setters, but started and webinar are fixed
 * at construction. All fields are package-visible.
 */
public class ZmTextInfo {
    String pollingId;
    int status;
    boolean started;
    boolean webinar;

    public ZmTextInfo(String pollingId, int status, boolean started, boolean webinar) {
        this.pollingId = pollingId;
        this.status = status;
        this.started = started;
        this.webinar = webinar;
    }

    public int getStatus() {
        return status;
    }

    public String getPollingId() {
        return pollingId;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isWebinar() {
        return webinar;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPollingId(String pollingId) {
        this.pollingId = pollingId;
    }
}
