/*
 * Declares the calls that outside code uses to stop, drive with actions, release and restart one
 * render. ThumbnailUI and UserViewUI extend it.
 */
package com.belrozo.videobox.conference.viewmodel.video.render.ui;

import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ProxyAction;

import java.util.List;

/**
 * 负责外部对具体Render进行控制
 */
interface RenderControl {
    /**
     * 停止渲染
     */
    void stopRender(boolean shouldHide);

    void applyActions(List<ProxyAction> actions);

    void release();

    void restartRender();
}
