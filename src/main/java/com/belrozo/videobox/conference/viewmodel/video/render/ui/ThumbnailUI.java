/*
 * Thumbnail render control contract. Beyond RenderControl it adds setUserId, which takes the
 * conference instance type, a user id and a share flag.
 */
package com.belrozo.videobox.conference.viewmodel.video.render.ui;

import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ProxyAction;

import java.util.List;

public interface ThumbnailUI extends RenderControl {

    @Override
    void restartRender();

    void setUserId(int instType, long userId, boolean isShare);

    @Override
    void applyActions(List<ProxyAction> actions);

    @Override
    void stopRender(boolean shouldHide);

    @Override
    void release();
}
