/*
 * Hosts a GL video surface inside a FrameLayout and moves it through a render-status lifecycle.
 * init builds a GLViewWrapper and a ZmVideoRenderer, then stacks a backsplash, the GL view and an
 * optional watermark. The first positive surface size marks the view Ready; runWhenRendererReady
 * starts continuous rendering and marks it Running; stopRunning returns it to Ready; release tears
 * it down to Released. Window detach, conference cleanup, GL view detach and GL context loss all
 * lead to release. Subclasses supply the surface, stop and release hooks, which these methods call
 * at fixed points.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.util.ConfEventManager;
import com.belrozo.videobox.view.video.GLViewWrapper;
import com.belrozo.videobox.view.video.IGLView;
import com.belrozo.videobox.view.video.RenderGroupIndexer;
import com.belrozo.videobox.view.video.VideoRenderer;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.util.ZmGestureDetector;
import us.zoom.androidlib.utils.ZmStringUtils;

/**
 * Listens to its own GLViewWrapper, which init creates with this view as its listener, so surface
 * size and teardown events arrive through the callbacks below.
 */
public abstract class ZmAbsRenderView extends FrameLayout implements GLViewWrapper.GLViewListener {
    private static final String TAG = "ZmAbsRenderView";

    /**
     * Size of the GL surface. An empty area means no usable surface has been seen since init or
     * the last release, which is how onGLViewSizeChanged tells a first surface from a resize.
     */
    protected ZmRenderUnitArea mGLViewArea = new ZmRenderUnitArea();
    protected ZmVideoRenderer mVideoRenderer;
    protected GLViewWrapper mGLViewWrapper;
    /**
     * Taken from RenderGroupIndexer on each init and reset to 0 on release; it is passed to the
     * renderer and appears in every log line.
     */
    protected int mGroupIndex = 0;
    /**
     * Corner radius read by the outline provider installed in init; clipping to that outline
     * rounds the whole view.
     */
    private float mRoundRadius = 0f;
    private ZmGestureDetector mGestureDetector;
    private ZmBacksplashView mBacksplashView;

    private boolean mIsWatermarkEnabled = false;
    private ZmWatermarkView mWatermarkView;

    /**
     * Kept so that init can reapply the last color set before or between initializations.
     */
    private int mBackgroundColor = Color.BLACK;

    private ITouchEventIntercepter mTouchEventIntercepter;
    /**
     * Lifecycle gate checked by init, stopRunning, release, runWhenRendererReady and needInit; it
     * changes only through setRenderStatus.
     */
    private RenderStatus mRenderStatus = RenderStatus.UnInitialized;

    public ZmAbsRenderView(Context context) {
        super(context);
    }

    public ZmAbsRenderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmAbsRenderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so conference cleanup reaches views that are in a
        // window.
        ConfEventManager.getInstance().addEventListener(mConfEventListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Release runs first, so the renderer is torn down before the view leaves the window;
        // release returns early if the view is already released.
        release();
        ConfEventManager.getInstance().removeEventListener(mConfEventListener);
        super.onDetachedFromWindow();
    }

    /**
     * Held in a final field so the same instance is added on attach and removed on detach.
     */
    private final ConfEventManager.ConfEventListener mConfEventListener = new ConfEventManager.ConfEventListener() {
        @Override
        public void beforeConfCleanedUp() {
            // Conference cleanup tears the renderer down even if the view stays attached; release
            // ignores the call once the view is releasing or released.
            ZmAbsRenderView.this.release();
        }
    };

    @Override
    public void beforeGLViewDetachedFromWindow(GLViewWrapper glViewWrapper) {
        // A wrapper from an earlier init can still report; only the current one triggers release.
        if (glViewWrapper != mGLViewWrapper) {
            return;
        }

        release();
    }

    public void onGLViewSizeChanged(int width, int height) {
        // Zero or negative sizes are ignored, so a surface that has not been laid out never counts
        // as the first available one.
        if (width <= 0 || height <= 0) {
            return;
        }

        // surface available for the first time
        if (mGLViewArea.isEmpty()) {
            // Example: after init the area is empty, so a first call with 1080x1920 sets status
            // Ready and area (0,0,1080,1920) before the subclass hook runs, letting that hook
            // start rendering through runWhenRendererReady.
            setRenderStatus(RenderStatus.Ready);
            mGLViewArea.setArea(0, 0, width, height);

            ZMLog.i(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->onGLSurfaceFirstAvaliable. glView="
                    + (mGLViewWrapper != null ? mGLViewWrapper.getView() : "null"));
            onGLSurfaceFirstAvaliable(width, height);
        } else {
            int oldWidth = mGLViewArea.getWidth();
            int oldHeight = mGLViewArea.getHeight();
            mGLViewArea.setWidth(width);
            mGLViewArea.setHeight(height);

            ZMLog.i(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->onGLSurfaceSizeChanged. glView="
                    + (mGLViewWrapper != null ? mGLViewWrapper.getView() : "null"));
            onGLSurfaceSizeChanged(width, height);

            // Example: a repeat of 1080x1920 still called onGLSurfaceSizeChanged above but reloads
            // no backsplash; a change to 1920x1080 reloads it.
            if (oldWidth != width || oldHeight != height) {
                checkRefreshBackground();
            }
        }
    }


    /**
     * En. called when the first time this view is valid to render
     *
     * @param width  view width
     * @param height view height
     */
    public abstract void onGLSurfaceFirstAvaliable(int width, int height);

    /**
     * En. called when view size changed
     *
     * @param width  view width
     * @param height view height
     */
    public abstract void onGLSurfaceSizeChanged(int width, int height);

    /**
     * En. get group index
     *
     * @return group index
     */
    public int getGroupIndex() {
        return mGroupIndex;
    }

    public ZmRenderUnitArea getGLViewArea() {
        return mGLViewArea;
    }

    public void enableWatermark(boolean enable) {
        // An unchanged flag returns at once. Before init the flag is only stored; init calls
        // checkRefreshWatermarkView itself, so the watermark appears then.
        if (mIsWatermarkEnabled == enable) {
            return;
        }
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->enableWatermark() called with:" +
                " enable = [" + enable + "]");

        mIsWatermarkEnabled = enable;

        // compareTo follows RenderStatus declaration order, so the refresh runs for any status
        // declared after UnInitialized.
        if (mRenderStatus.compareTo(RenderStatus.UnInitialized) > 0) {
            checkRefreshWatermarkView();
        }
    }

    /**
     * Re-reads the watermark text; with the flag off it only removes an existing watermark view.
     */
    public void onWatermarkStatusChanged() {
        checkRefreshWatermarkView();
    }

    private void setRenderStatus(RenderStatus renderStatus) {
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->setRenderStatus() called. " +
                "renderStatus will change from " + mRenderStatus + " to " + renderStatus);
        mRenderStatus = renderStatus;
    }

    @Override
    public void beforeGLContextDestroyed(GLViewWrapper glViewWrapper) {
        ZMLog.i(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->beforeGLContextDestroyed, glView="
                + glViewWrapper.getView() + ", threadId=" + Thread.currentThread().getId());

        releaseDueToEnvironmentLost(glViewWrapper);
    }

    private void releaseDueToEnvironmentLost(GLViewWrapper glViewWrapper) {
        // A stale wrapper is ignored. For the current one, release is queued with View.post so it
        // runs later on the UI thread, after this callback returns, and release's status check
        // absorbs any duplicate call.
        if (glViewWrapper != mGLViewWrapper) {
            ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->releaseDueToEnvironmentLost()," +
                    " glView mismatch, return. " + "glView=" + glViewWrapper.getView() + ", mGlView=" + mGLViewWrapper);
            return;
        }

        // release on the main thread
        post(new Runnable() {
            @Override
            public void run() {
                release();
            }
        });
    }

    @Override
    public void beforeGLSurfaceDestroyed(GLViewWrapper glViewWrapper) {
        // Only logs; losing the surface alone does not release the view, unlike losing the GL
        // context.
        ZMLog.i(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->beforeGLSurfaceDestroyed, glView="
                + glViewWrapper.getView() + ", threadId=" + Thread.currentThread().getId());
    }

    public interface ITouchEventIntercepter {
        /**
         * Returning true consumes the event before gesture and default handling in onTouchEvent.
         */
        boolean onTouchEvent(MotionEvent event);
    }

    public void setTouchEventIntercepter(ITouchEventIntercepter interceptor) {
        mTouchEventIntercepter = interceptor;
    }

    /**
     * init render with specific {@param type}，use RenderGroupIndexer.nextIndex() as group index
     */
    public void init(Context context, VideoRenderer.Type type) {
        // Defaults both GLViewWrapper flags to false.
        init(context, type, false, false);
    }

    /**
     * init render with specific {@param type}，use RenderGroupIndexer.nextIndex() as group index
     */
    public void init(Context context, VideoRenderer.Type type, boolean useTexture) {
        init(context, type, useTexture, false);
    }

    /**
     * init render with specific {@param type}，use RenderGroupIndexer.nextIndex() as group index
     */
    public void init(Context context, VideoRenderer.Type type, boolean useTexture, boolean drawTriangle) {
        // Init proceeds only from a status outside this list, such as UnInitialized or Released,
        // so a live view must be released before it is initialized again.
        if (mRenderStatus == RenderStatus.Initialized || mRenderStatus == RenderStatus.Ready || mRenderStatus == RenderStatus.Running || mRenderStatus == RenderStatus.Releasing) {
            ZMLog.w(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->Caution: init returns because of " + "invalid render status." + " mRenderStatus=" + mRenderStatus);
            return;
        }

        ZMLog.d(TAG, getClass().getSimpleName() + "->init: start");
        // Drops children from a previous init so the stack is rebuilt in order: backsplash at the
        // bottom, GL view above it, watermark on top. Clearing the watermark reference makes
        // checkRefreshWatermarkView create a fresh one.
        removeAllViews();
        mWatermarkView = null;

        // create glview
        mGLViewWrapper = new GLViewWrapper(context, this, useTexture, drawTriangle);

        // create renderer
        mGroupIndex = RenderGroupIndexer.nextIndex();
        // The renderer gets this view, the wrapper and the new group index; the wrapper is then
        // given the renderer to drive.
        mVideoRenderer = new ZmVideoRenderer(this, mGLViewWrapper, type, mGroupIndex);
        mGLViewWrapper.setRenderer(mVideoRenderer);

        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->init: view=" + type.name() + ", groupIndex=" + mGroupIndex);
        attachBackgroundView();
        attachGLView();
        checkRefreshWatermarkView();

        // The outline reads mRoundRadius at each outline query, so setRoundRadius only needs to
        // invalidate it.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight()), mRoundRadius);
            }
        });
        setClipToOutline(true);
        // Reapplies the stored color, black unless changed, to the rebuilt view.
        setBackgroundColor(mBackgroundColor);

        // Status is Initialized, not Ready; Ready waits for the first positive size in
        // onGLViewSizeChanged.
        setRenderStatus(RenderStatus.Initialized);
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->init: " + "end. glView=" + mGLViewWrapper.getView());
    }

    private void attachBackgroundView() {
        ZMLog.d(TAG, "attachBackgroundView() called");
        mBacksplashView = new ZmBacksplashView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Added first, so it lies under the GL view and the watermark.
        addView(mBacksplashView, params);
    }

    private void attachGLView() {
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->attachGLView() called");
        // A GL view that is not an Android View is left unattached.
        if (mGLViewWrapper == null) {
            return;
        }

        IGLView glView = mGLViewWrapper.getView();
        if (!(glView instanceof View)) {
            return;
        }

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView((View) glView, params);
    }

    private void checkRefreshWatermarkView() {
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->checkRefreshWatermarkView() called, " +
                "mIsWatermarkEnabled=" + mIsWatermarkEnabled);

        if (mIsWatermarkEnabled) {
            String watermarkString = CameraStateUtil.getWatermarkText();
            if (mWatermarkView == null) {
                // A watermark view is created only when the text is non-empty; while it is empty,
                // each refresh tries again.
                if (!ZmStringUtils.isEmptyOrNull(watermarkString)) {
                    ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->checkRefreshWatermarkView() called, add ZmWatermarkView");
                    mWatermarkView = new ZmWatermarkView(getContext());
                    mWatermarkView.setWatermarkString(watermarkString);
                    // MATCH_PARENT covers the whole view, above the GL view added earlier.
                    addView(mWatermarkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                }
            } else {
                // A null text leaves the current string in place; only a changed string triggers a
                // redraw.
                if (watermarkString != null && !watermarkString.equals(mWatermarkView.getWatermarkString())) {
                    mWatermarkView.setWatermarkString(watermarkString);
                    mWatermarkView.invalidate();
                }
            }
        } else {
            // Disabling removes the view, so a later enable creates a new one.
            if (mWatermarkView != null) {
                ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->checkRefreshWatermarkView() called, remove ZmWatermarkView");
                removeView(mWatermarkView);
                mWatermarkView = null;
            }
        }
    }

    private void checkRefreshBackground() {
        ZMLog.d(TAG, "checkRefreshBackground() called");
        // Null before the first init; after it, the backsplash redraws for the new size.
        if (mBacksplashView == null) {
            return;
        }
        mBacksplashView.reloadSplash();
    }

    public void setRoundRadius(float radius) {
        // Negative radii are ignored; 0 gives square corners.
        if (radius < 0) {
            return;
        }
        mRoundRadius = radius;
        invalidateOutline();
    }

    public void setBacksplash(String path) {
        // An empty path is ignored, and so is a call with no renderer, before init or after
        // release, because the splash is applied through the renderer's init callback.
        if (path.isEmpty()) {
            return;
        }

        if (mVideoRenderer == null) {
            return;
        }

        mVideoRenderer.runOnRendererInited(new Runnable() {
            @Override
            public void run() {
                if (mBacksplashView != null) {
                    mBacksplashView.setSplash(path);
                }
            }
        });
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
        super.setBackgroundColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An interceptor that returns true takes the event; otherwise a gesture detector, when
        // set, consumes every event, even one it does not handle.
        if (mTouchEventIntercepter != null && mTouchEventIntercepter.onTouchEvent(event)) {
            return true;
        }

        // 支持手势的话，就只手势
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * stop from running.
     */
    public void stopRunning() {
        stopRunning(true, false);
    }

    /**
     * stop from running.
     */
    public void stopRunning(boolean clearRender) {
        stopRunning(clearRender, false);
    }

    /**
     * stop from running.
     */
    public void stopRunning(boolean clearRender, boolean flush) {
        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->stopRunning() called with: " +
                "clearRender = [" + clearRender + "], " +
                "flushGLCommands = [" + flush + "]");
        // Pending renderer tasks are cleared on every call, even when the status check below
        // returns early.
        if (mVideoRenderer != null) {
            mVideoRenderer.clearCachedTasks();
        }

        // Only a status outside this list, such as Running, proceeds.
        if (mRenderStatus == RenderStatus.UnInitialized || mRenderStatus == RenderStatus.Initialized || mRenderStatus == RenderStatus.Ready || mRenderStatus == RenderStatus.Releasing || mRenderStatus == RenderStatus.Released) {
            ZMLog.w(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->Caution: stopRunning returns because of " + "invalid render status" + ". mRenderStatus=" + mRenderStatus);
            return;
        }

        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->stopRunning: start. glView="
                + (mGLViewWrapper != null ? mGLViewWrapper.getView() : "null"));

        // The subclass hook runs first, while the GL view is still active. The optional flush, the
        // pause and the stop of continuous rendering follow, and the view returns to Ready so
        // runWhenRendererReady can start it again.
        onStopRunning(clearRender);

        // flush pending GL commands
        if (mGLViewWrapper != null && flush) {
            mGLViewWrapper.flush();
        }

        if (mGLViewWrapper != null) {
            mGLViewWrapper.pause();
        }

        if (mVideoRenderer != null) {
            mVideoRenderer.stopRequestRender();
        }

        setRenderStatus(RenderStatus.Ready);

        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->stopRunning: end. glView="
                + (mGLViewWrapper != null ? mGLViewWrapper.getView() : "null"));
    }

    public abstract void onStopRunning(boolean clearRender);


    /**
     * release GLView and associated ZmVideoRenderer.
     */
    public void release() {
        // Release proceeds from any status outside this list; repeated calls from the several
        // release triggers return here once the status is Releasing or Released.
        if (mRenderStatus == RenderStatus.UnInitialized || mRenderStatus == RenderStatus.Releasing || mRenderStatus == RenderStatus.Released) {
            ZMLog.w(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->Caution: release returns because of "
                    + "invalid render status" + ". mRenderStatus=" + mRenderStatus);
            return;
        }

        if (mRenderStatus == RenderStatus.Running) {
            // A running view is stopped with clearRender true before teardown.
            stopRunning();
        }

        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->release: start. glView="
                + (mGLViewWrapper != null ? mGLViewWrapper.getView() : "null"));

        setRenderStatus(RenderStatus.Releasing);

        // The wrapper reference is cleared before onRelease, so wrapper callbacks that arrive
        // during or after release fail the identity checks and do nothing.
        mGLViewWrapper = null;
        onRelease();

        if (mVideoRenderer != null) {
            // The renderer is released after onRelease, so subclass cleanup can still use it.
            mVideoRenderer.release();
            mVideoRenderer = null;
        }

        // Group index, radius and surface area are reset, so the next init draws a new index and
        // its first surface size again counts as first available.
        mGroupIndex = 0;
        mRoundRadius = 0f;

        mGLViewArea.reset();

        setRenderStatus(RenderStatus.Released);
        ZMLog.d(TAG, getClass().getSimpleName() + "->release: end");
    }

    public abstract void onRelease();

    /**
     * whether this view is being released
     */
    public boolean isReleasing() {
        return mRenderStatus == RenderStatus.Releasing;
    }

    /**
     * whether init is needed before rendering
     */
    public boolean needInit() {
        // Initialized, Ready and Running give false.
        return mRenderStatus == RenderStatus.UnInitialized || mRenderStatus == RenderStatus.Releasing
                || mRenderStatus == RenderStatus.Released;
    }

    /**
     * 设置触屏手势监听，传 null 取消手势检测
     */
    public void setOnGestureListener(@Nullable ZmGestureDetector.IZmOnGestureListener listener) {
        // A null listener drops the detector, so touches fall back to default handling; a new
        // listener reuses an existing detector.
        if (listener == null) {
            // will not support gesture anymore
            mGestureDetector = null;
        } else {
            if (mGestureDetector == null) {
                mGestureDetector = new ZmGestureDetector(getContext());
            }
            mGestureDetector.setOnGestureListener(listener);
        }
    }

    protected void runWhenRendererReady(final Runnable runnable) {
        // Only a status outside this list, such as Initialized or Ready, passes, so a start is
        // refused before init, after release and while Running.
        if (mRenderStatus == RenderStatus.UnInitialized || mRenderStatus == RenderStatus.Running || mRenderStatus == RenderStatus.Releasing || mRenderStatus == RenderStatus.Released) {
            ZMLog.w(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->Caution: startRunning returns because of "
                    + "invalid render status" + ". mRenderStatus=" + mRenderStatus);
            return;
        }

        ZMLog.d(TAG, getClass().getSimpleName() + ",index(" + mGroupIndex + ")->startRunning: start");

        if (mGLViewWrapper != null) {
            // Resuming undoes the pause from stopRunning before the renderer task is queued.
            mGLViewWrapper.resume();
        }

        if (mVideoRenderer != null) {
            // The work is deferred until the renderer reports init; status becomes Running only
            // inside that task, after the caller's runnable has run.
            mVideoRenderer.runOnRendererInited(new Runnable() {
                @Override
                public void run() {
                    // If the view was released or the surface is not ready when the task runs, the
                    // runnable is dropped and status is left as it was.
                    if (mVideoRenderer == null || !mVideoRenderer.isSurfaceReady()) {
                        return;
                    }

                    // first request render
                    mVideoRenderer.requestRenderContinuously();

                    // go to real rendering init
                    runnable.run();

                    setRenderStatus(RenderStatus.Running);
                    ZMLog.d(TAG, ZmAbsRenderView.this.getClass().getSimpleName() + ",index(" + mGroupIndex + ")->startRunning: "
                            + "end (runOnRendererInited)");
                }
            });
        }
    }
}
