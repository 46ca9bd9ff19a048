package com.belrozo.videobox.conference.viewmodel.video.render.ui;

/**
 * Render状态通知, 弱引用持有Target
 */
public abstract class RenderTargetListener<T, V> extends WeakTargetHolder<T, V> implements
        RenderStateListener {
}
