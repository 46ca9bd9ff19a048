/*
 * Keeps the control references for one shared-content view: thumbnail, share and active video.
 * Each reference is set and read on its own and stays null until set. Every setter logs and then
 * overwrites the old reference without touching the old object.
 */
package com.belrozo.videobox.conference.viewmodel.video.render.ui;

import us.zoom.androidlib.util.ZMLog;

/**
 * 具体共享视图模块的代理，用于持有所有可能的共享状态渲染控制和状态通知的引用
 */
public class ShareUIProxy {
    private static final String TAG = "ZmUserShareUIProxy";
    /**
     * 用户的缩略图模式渲染控制引用
     */
    private ThumbnailUI thumbnailUI;

    /**
     * 用户的共享状态渲染控制引用
     */
    private ShareUI shareUI;

    /**
     * 用户的活动视频渲染控制引用
     */
    private ActiveVideoUI activeVideoUI;

    public void setThumbnailUI(ThumbnailUI thumbnailUI) {
        ZMLog.d(TAG, "setmUserThumbnailUI userThumbnailUI=" + thumbnailUI);
        this.thumbnailUI = thumbnailUI;
    }

    public ActiveVideoUI getActiveVideoUI() {
        return activeVideoUI;
    }


    public ThumbnailUI getThumbnailUI() {
        return thumbnailUI;
    }

    /**
     * Only drops the three references; nothing is released or stopped on the objects they pointed
     * to.
     */
    public void clearAll() {
        this.activeVideoUI = null;
        this.thumbnailUI = null;
        this.shareUI = null;
    }

    public void setActiveVideoUI(ActiveVideoUI userActiveVideoUI) {
        ZMLog.d(TAG, "setmUserActiveVideoUI userActiveVideoUI=" + userActiveVideoUI);
        this.activeVideoUI = userActiveVideoUI;
    }
    public ShareUI getShareUI() {
        return shareUI;
    }

    public void setShareUI(ShareUI userShareUI) {
        ZMLog.d(TAG, "setUserShareUI userShareUI=" + userShareUI);
        this.shareUI = userShareUI;
    }

}
