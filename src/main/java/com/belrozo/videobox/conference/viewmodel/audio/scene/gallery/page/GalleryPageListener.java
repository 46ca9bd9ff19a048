package com.belrozo.videobox.conference.viewmodel.audio.scene.gallery.page;

/**
 * Told when the page that a gallery page controller keeps changes.
 */
public interface GalleryPageListener {
    void onPageIndexChanged(int indexInGallery);
}
