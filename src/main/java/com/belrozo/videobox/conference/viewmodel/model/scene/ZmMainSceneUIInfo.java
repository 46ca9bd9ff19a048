package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;

/**
 * What the main scene shows: 1 the active speaker, 2 the shared content, 3 the filmstrip, 4 the gallery, 5 the
 * immersive view, 6 the participants grid, 7 the preview. The data is not part of the comparison.
 */
public class ZmMainSceneUIInfo<T> {
    private final int mainSceneType;
    private final T data;

    public ZmMainSceneUIInfo(int mainSceneType, T data) {
        this.mainSceneType = mainSceneType;
        this.data = data;
    }

    public int getMainSceneType() {
        return mainSceneType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ZmMainSceneUIInfo && ((ZmMainSceneUIInfo<?>) o).mainSceneType == mainSceneType;
    }

    @Override
    public int hashCode() {
        return mainSceneType;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmMainSceneUIInfo{mainSceneType=" + mainSceneType + ", data=" + data + '}';
    }
}
