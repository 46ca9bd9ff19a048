// Stand-in for the video library's camera capturer (VideoCapturer): whether it captures, and the pictures asked of it.
package com.belrozo.nydus;

public class VideoCapturer {
    private static final VideoCapturer INSTANCE = new VideoCapturer();

    public boolean capturing;
    /** Delay in ms a pop-up camera needs before frames come. */
    public long popCameraDelay;
    public int picturesTaken;

    public static VideoCapturer getInstance() { return INSTANCE; }
    public boolean isCapturing() { return capturing; }
    public long getPopCameraDelay() { return popCameraDelay; }
    public void takePicture() { picturesTaken++; }
}
