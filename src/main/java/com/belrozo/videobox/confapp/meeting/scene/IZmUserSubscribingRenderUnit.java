package com.belrozo.videobox.confapp.meeting.scene;

/**
 * A render unit that shows what one user of a conference instance sends.
 */
public interface IZmUserSubscribingRenderUnit extends IZmRenderUnit {

    /**
     * En. start showing the user. return true if started.
     */
    boolean startRunning(int confInstType, long userId);

    long getUserId();
}
