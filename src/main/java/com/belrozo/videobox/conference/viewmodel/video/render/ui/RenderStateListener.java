package com.belrozo.videobox.conference.viewmodel.video.render.ui;

/**
 * 视频渲染状态的监听
 */
public interface RenderStateListener {
    /**
     * 视频停止渲染
     */
    void stopRunning(boolean shouldHide);

    /**
     * 视频开始渲染
     */
    void startRunning(String reason);

    /**
     * 视频画布旋转
     *
     * @param degree 角度
     */
    void onMyVideoRotationChanged(int degree);
}
