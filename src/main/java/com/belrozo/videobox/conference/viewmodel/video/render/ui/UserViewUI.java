/*
 * Per-user render control contract extended by ShareUI and ActiveVideoUI. It adds setUserInfo,
 * which ShareViewProxy forwards directly to its share handler.
 */
package com.belrozo.videobox.conference.viewmodel.video.render.ui;

import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ProxyAction;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;

import java.util.List;

public interface UserViewUI extends RenderControl {
    @Override
    void restartRender();

    /**
     * 设置数据
     * @param activeViewUser 待设置数据
     */
    void setUserInfo(ActiveViewUser activeViewUser);

    @Override
    void applyActions(List<ProxyAction> actions);

    @Override
    void stopRender(boolean shouldHide);

    @Override
    void release();
}
