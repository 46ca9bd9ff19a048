// Stand-in for the video engine's gallery layout (GalleryLayoutHelper): a page is a grid of two by two tiles.
package com.belrozo.videobox.view.video;

import com.belrozo.videobox.confapp.meeting.scene.ZmGalleryLayoutInfo;

public class GalleryLayoutHelper {
    private static final GalleryLayoutHelper INSTANCE = new GalleryLayoutHelper();

    public static GalleryLayoutHelper getInstance() { return INSTANCE; }

    public int getPageSize() { return 4; }

    /** Two by two tiles fit when the area holds two tiles and three margins each way; none otherwise. */
    public void calculateLayout(int width, int height, int hMargin, int vMargin, ZmGalleryLayoutInfo info) {
        info.setCount(width > 3 * hMargin && height > 3 * vMargin ? getPageSize() : 0);
    }
}
