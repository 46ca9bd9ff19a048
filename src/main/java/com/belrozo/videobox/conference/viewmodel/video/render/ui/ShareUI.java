/*
 * Share view contract that adds point mapping, hit testing, watermark refresh and a numeric render
 * info value.
 */
package com.belrozo.videobox.conference.viewmodel.video.render.ui;

import android.graphics.Point;

public interface ShareUI extends UserViewUI {
    Point transformPoint(Point point);

    boolean hitTest(float x, float y);

    void refreshWatermark();

    long getRenderInfo();
}
