/*
 * Keeps the references for one user's video view: a thumbnail control, a render state listener and
 * an active video control. Each is set on its own and may be null. Unlike the other setters,
 * setVideoUI does not log.
 */
package com.belrozo.videobox.conference.viewmodel.video.render.ui;

import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;

import us.zoom.androidlib.util.ZMLog;

/**
 * 具体视频视图模块的代理，用于持有所有可能的视频渲染状态变化的引用，已经被通知的引用
 */
public class VideoUIProxy {
    private static final String TAG = "ZmUserVideoUIProxy";
    /**
     * 用户的缩略图模式渲染控制引用
     */
    private ThumbnailUI thumbnailUI;

    /**
     * 用户的所有可能的渲染状态的通知
     */
    private RenderStateListener videoUI;

    /**
     * 用户的活动视频渲染控制引用
     */
    private ActiveVideoUI activeVideoUI;

    public void setThumbnailUI(ThumbnailUI thumbnailUI) {
        ZMLog.d(TAG, "setmUserThumbnailUI userThumbnailUI=" + thumbnailUI);
        this.thumbnailUI = thumbnailUI;
    }

    public RenderStateListener getVideoUI() {
        return videoUI;
    }

    public ActiveVideoUI getActiveVideoUI() {
        return activeVideoUI;
    }


    public ThumbnailUI getThumbnailUI() {
        return thumbnailUI;
    }

    /**
     * Drops the three references without releasing or notifying the objects.
     */
    public void clearAll() {
        this.activeVideoUI = null;
        this.thumbnailUI = null;
        this.videoUI = null;
    }

    public void setActiveVideoUI(ActiveVideoUI userActiveVideoUI) {
        ZMLog.d(TAG, "setmUserActiveVideoUI userActiveVideoUI=" + userActiveVideoUI);
        this.activeVideoUI = userActiveVideoUI;
    }

    public void setVideoUI(RenderStateListener userVideoUI) {
        this.videoUI = userVideoUI;
    }

    /**
     * Returns null both when no active video control is set and when that control itself returns
     * null.
     */
    public ActiveViewUser getActiveUserInfo() {
        return this.activeVideoUI == null ? null : this.activeVideoUI.getUserInfo();
    }
}
