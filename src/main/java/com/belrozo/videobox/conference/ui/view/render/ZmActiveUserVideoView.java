/*
 * Gives ZmSingleUserRenderView a ZmUserVideoRenderUnit as its render unit. The two constructors
 * allow the view to be created from code or inflated from layout XML.
 */
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleUserRenderView;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

/**
 * The render view of the active user's video, filling the main scene.
 */
public class ZmActiveUserVideoView extends ZmSingleUserRenderView {

    public ZmActiveUserVideoView(Context context) {
        super(context);
    }

    public ZmActiveUserVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected IZmUserSubscribingRenderUnit createRenderUnit() {
        // Every call returns a new unit, created with the argument 0 as given.
        return new ZmUserVideoRenderUnit(0);
    }
}
