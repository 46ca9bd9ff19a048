/*
 * Drives one render unit through the GL surface's life. The unit is created and initialised when
 * the surface first appears, resized from the GL view area when the surface changes, and stopped
 * and released with the view. startRunning stores the conference type and user id, so a call made
 * before the unit exists is repeated once the unit is created.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A render view with one unit over its whole GL area, showing one user. startRunning may come
 * before the GL surface exists; the unit then starts once the surface is first available.
 */
public abstract class ZmSingleUserRenderView extends ZmAbsRenderView {
    protected IZmUserSubscribingRenderUnit mRenderingUnit;
    private int mConfInstType;
    private long mUserId;

    public ZmSingleUserRenderView(Context context) {
        super(context);
    }

    public ZmSingleUserRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract IZmUserSubscribingRenderUnit createRenderUnit();

    public void startRunning(final int confInstType, final long userId) {
        mConfInstType = confInstType;
        mUserId = userId;
        // If the unit does not exist yet when this runs, nothing starts here;
        // onGLSurfaceFirstAvaliable starts it later from the stored fields.
        runWhenRendererReady(new Runnable() {
            @Override
            public void run() {
                if (mRenderingUnit != null) {
                    mRenderingUnit.startRunning(confInstType, userId);
                }
            }
        });
    }

    @Override
    public void onGLSurfaceFirstAvaliable(int width, int height) {
        mRenderingUnit = createRenderUnit();
        mRenderingUnit.init(this, new ZmRenderUnitArea(0, 0, width, height), mConfInstType);
        // A user id of 0 means no user has been set, so the unit is only initialised and stays
        // idle.
        if (mUserId != 0) {
            startRunning(mConfInstType, mUserId);
        }
    }

    @Override
    public void onGLSurfaceSizeChanged(int width, int height) {
        updateLayout();
    }

    public void updateLayout() {
        if (mRenderingUnit != null) {
            mRenderingUnit.updateRenderInfo(new ZmRenderUnitArea(0, 0, mGLViewArea.getWidth(), mGLViewArea.getHeight()));
        }
    }

    @Override
    public void onStopRunning(boolean clearRender) {
        if (mRenderingUnit != null) {
            mRenderingUnit.stopRunning(clearRender);
        }
    }

    @Override
    public void onRelease() {
        if (mRenderingUnit != null) {
            mRenderingUnit.release();
            mRenderingUnit = null;
        }
    }

    public IZmUserSubscribingRenderUnit getRenderingUnit() {
        return mRenderingUnit;
    }

    public int getConfInstType() {
        return mConfInstType;
    }

    public long getUserId() {
        return mUserId;
    }
}
