/*
 * Adds no behaviour to the base render unit; the index goes to it unchanged.
 */
package com.belrozo.videobox.confapp.meeting.scene.share;

import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderUnit;

/**
 * Shows what a user shares.
 */
public class ZmUserShareRenderUnit extends ZmBaseRenderUnit {

    public ZmUserShareRenderUnit(int unitIndex) {
        super(unitIndex);
    }
}
