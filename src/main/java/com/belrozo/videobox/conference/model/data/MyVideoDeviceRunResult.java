/*
 * Pairs a window handle value with an integer run type for a video device run. Both are fixed at
 * construction, and toString labels them hWnd and eRunType.
 */
package com.belrozo.videobox.conference.model.data;

public class MyVideoDeviceRunResult {

    private final long mHWnd;

    private final int  mRunType;

    public MyVideoDeviceRunResult(long hWnd, int runType) {
        this.mHWnd = hWnd;
        this.mRunType = runType;
    }

    public int getRunType() {
        return mRunType;
    }

    public long getHWnd() {
        return mHWnd;
    }

    @Override
    public String toString() {
        return "ZmMyVideoDeviceRunResult{" +
                "hWnd=" + mHWnd +
                ", eRunType=" + mRunType +
                '}';
    }
}
