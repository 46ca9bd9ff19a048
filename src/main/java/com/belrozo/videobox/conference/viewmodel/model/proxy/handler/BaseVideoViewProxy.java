package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleUserRenderView;

/**
 * A proxy of a render view showing one user. The render view is the bound view.
 */
public abstract class BaseVideoViewProxy<T extends ZmSingleUserRenderView> extends BaseViewProxy<T> {

    public BaseVideoViewProxy(String tag) {
        super(tag);
    }

    protected String getLogTag() {
        return getTag();
    }

    public T getRenderView() {
        return getView();
    }

    public void attachRenderView(T renderView) {
        bindView(renderView);
    }

    public void detachRender() {
        bindView(null);
    }

    /**
     * The unit of the render view; null without a view or before its surface is available.
     */
    public IZmRenderUnit getRenderUnit() {
        T renderView = getRenderView();
        return renderView == null ? null : renderView.getRenderingUnit();
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
