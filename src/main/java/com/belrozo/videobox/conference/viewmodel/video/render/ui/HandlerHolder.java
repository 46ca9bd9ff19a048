/*
 * Holds one RenderHandler together with an enabled flag. The two are set separately, so clearing
 * the handler leaves the flag as it was.
 */
package com.belrozo.videobox.conference.viewmodel.video.render.ui;

/**
 * 持有Handler及其启用状态
 */
public class HandlerHolder {
    private RenderHandler handler;
    private boolean enabled;

    public RenderHandler getHandler() {
        return handler;
    }

    public void clearHandler() {
        this.handler = null;
    }

    public void setHandler(RenderHandler handler) {
        this.handler = handler;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
