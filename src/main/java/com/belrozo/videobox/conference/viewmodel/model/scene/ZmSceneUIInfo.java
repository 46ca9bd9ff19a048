package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * A scene of the meeting screen: sceneType 1 is the driving scene, 2 the main scene (subInfo a ZmMainSceneUIInfo)
 * and 3 the gallery scene (subInfo a ZmGallerySceneUIInfo). Two infos are equal when they show the same content.
 */
public class ZmSceneUIInfo<T> {
    private final int sceneType;
    @Nullable
    private final T subInfo;

    public ZmSceneUIInfo(int sceneType, @Nullable T subInfo) {
        this.sceneType = sceneType;
        this.subInfo = subInfo;
    }

    /**
     * The scene to fall back to: the last shown main scene unless it is the shared content, or else the main scene
     * with the active speaker.
     */
    @NonNull
    public static ZmSceneUIInfo getDefault(@Nullable ZmSceneUIInfo lastShowInfo) {
        if (lastShowInfo != null && lastShowInfo.isMainScene() && lastShowInfo.getSceneInfo() != null
                && !new ZmMainSceneUIInfo<>(2, null).equals(lastShowInfo.getSceneInfo())) {
            return lastShowInfo;
        }
        return new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(1, null));
    }

    /**
     * The scene of a page of the meeting screen's pager: 0 driving, 1 the default main scene, later pages the
     * gallery.
     */
    @NonNull
    public static ZmSceneUIInfo fromMainPagePos(int mainPagePos) {
        if (mainPagePos <= 0) {
            return new ZmSceneUIInfo<>(1, null);
        }
        return mainPagePos == 1 ? getDefault(null) : new ZmSceneUIInfo<>(3, new ZmGallerySceneUIInfo<>(1, null));
    }

    public int getSceneType() {
        return sceneType;
    }

    @Nullable
    public T getSceneInfo() {
        return subInfo;
    }

    public boolean isMainScene() {
        return sceneType == 2;
    }

    public boolean isGalleryScene() {
        return sceneType == 3;
    }

    /** The gallery shown as the second page of the main scene. */
    public boolean isMainGalleryScene() {
        return isMainScene() && subInfo instanceof ZmMainSceneUIInfo && ((ZmMainSceneUIInfo<?>) subInfo).getMainSceneType() == 4;
    }

    public boolean isSecondPage() {
        return isMainGalleryScene();
    }

    /** The kind of page position this scene keeps: 1 for the gallery pages, 0 for none of its own. */
    public int getPosType() {
        return isGalleryScene() ? 1 : 0;
    }

    /** 0 when the scene shows no gallery, 3 for the main scene's gallery, else the gallery scene's type. */
    public int getGalleryMode() {
        if (isMainGalleryScene()) {
            return 3;
        }
        return isGalleryScene() && subInfo instanceof ZmGallerySceneUIInfo ? ((ZmGallerySceneUIInfo<?>) subInfo).getGalleryType() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ZmSceneUIInfo)) {
            return false;
        }
        ZmSceneUIInfo<?> other = (ZmSceneUIInfo<?>) o;
        return sceneType == other.sceneType && Objects.equals(subInfo, other.subInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sceneType, subInfo);
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmSceneUIInfo{sceneType=" + sceneType + ", subInfo=" + subInfo + '}';
    }
}
