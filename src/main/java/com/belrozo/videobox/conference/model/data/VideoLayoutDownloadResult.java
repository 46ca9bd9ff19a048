/*
 * Reports the progress or completion of a video layout download: layout id, XML file path, return
 * code and progress value.
 */
package com.belrozo.videobox.conference.model.data;

import us.zoom.androidlib.utils.ZmStringUtils;

public class VideoLayoutDownloadResult {

    private final String mLayoutId;

    private final String mXmlPath;

    private final int mRetCode;

    private final int mProgress;

    public VideoLayoutDownloadResult(String layoutId, String xmlPath, int retCode, int progress) {
        // Both strings go through safeString before storage, so the getters return what that
        // helper produced rather than the raw arguments. The int codes are stored as given.
        mLayoutId = ZmStringUtils.safeString(layoutId);
        mXmlPath = ZmStringUtils.safeString(xmlPath);
        mRetCode = retCode;
        mProgress = progress;
    }

    public String getLayoutId() {
        return mLayoutId;
    }

    public int getProgress() {
        return mProgress;
    }

    public int getRetCode() {
        return mRetCode;
    }

    public String getXmlPath() {
        return mXmlPath;
    }

    @Override
    public String toString() {
        return "ZmVideoLayoutDownloadResult{" +
                "mLayoutId='" + mLayoutId + '\'' +
                ", mXmlPath='" + mXmlPath + '\'' +
                ", mRetCode=" + mRetCode +
                ", mProgress=" + mProgress +
                '}';
    }
}
