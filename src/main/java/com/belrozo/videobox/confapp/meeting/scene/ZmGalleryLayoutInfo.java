package com.belrozo.videobox.confapp.meeting.scene;

/**
 * The result of a gallery layout: how many tiles fit on a page.
 */
public class ZmGalleryLayoutInfo {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
