/*
 * Plugs a share render unit into the single-user view, which creates it when the GL surface first
 * appears and runs it for the user given to startRunning.
 */
package com.belrozo.videobox.confapp.meeting.scene.share;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleUserRenderView;

/**
 * The render view of a user's share.
 */
public class ZmUserShareView extends ZmSingleUserRenderView {

    public ZmUserShareView(Context context) {
        super(context);
    }

    public ZmUserShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected IZmUserSubscribingRenderUnit createRenderUnit() {
        // Index 0, the view's only unit.
        return new ZmUserShareRenderUnit(0);
    }
}
