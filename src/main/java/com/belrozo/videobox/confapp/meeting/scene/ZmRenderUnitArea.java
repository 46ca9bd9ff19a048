/*
 * Keeps a rectangle as a left-top corner plus a width and height. The single-user view builds one
 * from (0, 0) to the GL size and hands it to its unit on init and on resize.
 */
package com.belrozo.videobox.confapp.meeting.scene;

/**
 * A rectangle of a render view, in pixels. Empty while it has no width or height.
 */
public class ZmRenderUnitArea {
    private int left;
    private int top;
    private int width;
    private int height;

    public ZmRenderUnitArea() {
    }

    public ZmRenderUnitArea(int left, int top, int width, int height) {
        setArea(left, top, width, height);
    }

    public void setArea(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public boolean isEmpty() {
        // Zero or negative on either side counts as empty, so after reset(), or for an area 1080
        // wide and 0 high, this is true.
        return width <= 0 || height <= 0;
    }

    public void reset() {
        setArea(0, 0, 0, 0);
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
