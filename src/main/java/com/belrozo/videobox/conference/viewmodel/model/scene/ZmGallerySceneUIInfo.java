/*
 * Pairs a gallery scene's type with an arbitrary payload; equality and hashing use only the type,
 * so two infos with different data compare equal and count as one key in a hash set.
 */
package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;

/**
 * What the gallery scene shows: galleryType 1 the normal gallery, 2 the gallery of the immersive mode.
 */
public class ZmGallerySceneUIInfo<T> {
    private int galleryType;
    private final T data;

    public ZmGallerySceneUIInfo(int galleryType, T data) {
        this.galleryType = galleryType;
        this.data = data;
    }

    public int getGalleryType() {
        return galleryType;
    }

    /**
     * The type is mutable, so an instance held in a hash set or map must not have its type changed
     * while it is stored.
     */
    public void setGalleryType(int galleryType) {
        this.galleryType = galleryType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZmGallerySceneUIInfo && ((ZmGallerySceneUIInfo<?>) o).galleryType == galleryType;
    }

    @Override
    public int hashCode() {
        return galleryType;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmGallerySceneUIInfo{galleryType=" + galleryType + ", data=" + data + '}';
    }
}
