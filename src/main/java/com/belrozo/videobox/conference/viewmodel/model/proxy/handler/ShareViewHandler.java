package com.belrozo.videobox.conference.viewmodel.model.proxy.handler;

import com.belrozo.videobox.confapp.meeting.scene.ZmSingleUserRenderView;

/**
 * Renders one user's share in the bound view. It is handled as a user's video view; a share unit
 * leaves the video notifications alone.
 */
public class ShareViewHandler<T extends ZmSingleUserRenderView> extends UserVideoViewHandler<T> {

    public ShareViewHandler(String tag) {
        super(tag);
    }
}
