package com.belrozo.videobox.conference.viewmodel.video.render.ui;

/**
 * A handler that controls the rendering of one view for a proxy.
 */
public interface RenderHandler extends RenderControl {
}
