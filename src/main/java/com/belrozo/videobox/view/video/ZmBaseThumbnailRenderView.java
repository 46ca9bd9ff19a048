package com.belrozo.videobox.view.video;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleUserRenderView;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

/**
 * A small render view floating over the main scene. It shows a user's video, or a share when
 * setShowShare(true) is set before its surface is first available.
 */
public abstract class ZmBaseThumbnailRenderView extends ZmSingleUserRenderView {
    private boolean mShowShare;

    public ZmBaseThumbnailRenderView(Context context) {
        super(context);
    }

    public ZmBaseThumbnailRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Moves the thumbnail by dx, dy and keeps it inside its parent; byUser tells that the user dragged it.
     */
    public abstract void updatePosition(boolean byUser, int dx, int dy);

    @Override
    protected IZmUserSubscribingRenderUnit createRenderUnit() {
        return mShowShare ? new ZmUserShareRenderUnit(0) : new ZmUserVideoRenderUnit(0);
    }

    public boolean isShowShare() {
        return mShowShare;
    }

    public void setShowShare(boolean showShare) {
        mShowShare = showShare;
    }
}
