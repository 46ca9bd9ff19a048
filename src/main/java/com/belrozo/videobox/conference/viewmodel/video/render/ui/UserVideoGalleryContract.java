package com.belrozo.videobox.conference.viewmodel.video.render.ui;

/**
 * Control of a gallery of user videos.
 */
public interface UserVideoGalleryContract {
    /**
     * Subscribes the gallery's units to the users they should show now.
     */
    void updateSubscription();
}
