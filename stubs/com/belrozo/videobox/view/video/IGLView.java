// Stand-in for the video engine's GL view type (IGLView), implemented by the view GLViewWrapper makes.
package com.belrozo.videobox.view.video;

public interface IGLView {
}
