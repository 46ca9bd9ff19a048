// Stand-in for the video engine's scene (VideoScene), held by thumbnail run data.
package com.belrozo.videobox.view.video;

public class VideoScene {
}
