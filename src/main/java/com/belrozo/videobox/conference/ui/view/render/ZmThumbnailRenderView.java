/*
 * Moves the thumbnail by a drag offset while keeping the whole thumbnail inside its parent view.
 */
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

/**
 * The thumbnail of the meeting screen.
 */
public class ZmThumbnailRenderView extends ZmBaseThumbnailRenderView {

    public ZmThumbnailRenderView(Context context) {
        super(context);
    }

    public ZmThumbnailRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updatePosition(boolean byUser, int dx, int dy) {
        View parent = (View) getParent();
        // A thumbnail that is not attached to a parent is not moved.
        if (parent == null) {
            return;
        }
        // Example: with parent width 1000, view width 200, x 750 and dx 100, min(850, 800) gives
        // 800 and max(0, 800) keeps 800. A view wider than its parent is pinned at 0.
        setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
        setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
    }
}
