package com.belrozo.videobox.conference.viewmodel.features.models;

/**
 * My host role after a host change, and whether to show the host tip.
 */
public class HostChangeState {

    private boolean coHost;

    private boolean host;

    private boolean showHostTip;

    public void setCoHost(boolean coHost) {
        this.coHost = coHost;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public void setShowHostTip(boolean showHostTip) {
        this.showHostTip = showHostTip;
    }
}
