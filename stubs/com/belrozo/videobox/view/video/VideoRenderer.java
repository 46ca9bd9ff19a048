// Stand-in for the video engine's renderer (VideoRenderer): only its kinds of render view.
package com.belrozo.videobox.view.video;

public class VideoRenderer {
    public enum Type {
        ActiveVideo, Gallery, Thumbnail
    }
}
