// Stand-in for the video engine's render group numbering (RenderGroupIndexer): 1, 2, 3, ... (0 is no group).
package com.belrozo.videobox.view.video;

public class RenderGroupIndexer {
    private static int last;

    public static synchronized int nextIndex() {
        return ++last;
    }
}
