/*
 * Bundles what identifies one thumbnail run: conference instance type, user id, thumbnail type and
 * video scene. Fields are set only in the constructor and read through getters, so each instance
 * stays unchanged after creation.
 */
package com.belrozo.videobox.conference.model.data;

import com.belrozo.videobox.conference.context.uisession.ZmMainThumbnailSession;
import com.belrozo.videobox.view.video.VideoScene;

public class ConfThumbnailRunData {

    /**
     * 缩略图相关的信息
     */

    private int mConfInstType;

    private long mUserId;

    private ZmMainThumbnailSession.Type mType;

    private VideoScene mScene;

    /**
     * The parameters share the field names, so the this. prefix is what directs each value into
     * its field.
     */
    public ConfThumbnailRunData(int mConfInstType, long mUserId,
                                ZmMainThumbnailSession.Type mType, VideoScene mScene) {
        this.mConfInstType = mConfInstType;
        this.mUserId = mUserId;
        this.mType = mType;
        this.mScene = mScene;
    }

    public int getInstType() {
        return mConfInstType;
    }

    public VideoScene getScene() {
        return mScene;
    }

    public ZmMainThumbnailSession.Type getType() {
        return mType;
    }

    public long getUserId() {
        return mUserId;
    }

    @Override
    public String toString() {
        return "ZmConfThumbnailRunData{" +
                "mConfInstType=" + mConfInstType +
                ", mUserId=" + mUserId +
                ", mType=" + mType +
                ", mScene=" + mScene +
                '}';
    }
}
