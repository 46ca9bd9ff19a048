// Stand-in for the video library's frame size (VideoSize): width and height, 0 when unknown.
package com.belrozo.nydus;

public class VideoSize {
    public int width;
    public int height;

    public VideoSize() {
    }

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
