package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmAbsRenderView;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.view.video.GalleryLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A gallery page: one video unit per user of the current meeting, in gallery order, up to a page
 * of tiles (all of them in a whole scene), laid out in a grid of two columns, or as a strip in one
 * row without the speaker.
 */
public class ZmUserVideoGalleryView extends ZmAbsRenderView {
    private final ArrayList<IZmUserSubscribingRenderUnit> mUnits = new ArrayList<>();
    private boolean mOneRow, mWholeScene;
    private long mSpeakerId;

    public ZmUserVideoGalleryView(Context context) {
        super(context);
    }

    public ZmUserVideoGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArrayList<IZmUserSubscribingRenderUnit> getUnits() {
        return mUnits;
    }

    /** Makes this a strip: the tiles in one row, of the users but the speaker shown beside it. */
    public void setStripOf(long speakerId) {
        mOneRow = true;
        mSpeakerId = speakerId;
        updateSubscription();
    }

    /** Makes this one scene of every user's video, not a page of tiles. */
    public void setWholeScene() {
        mWholeScene = true;
    }

    /**
     * Gives each unit the user of its tile, adds units for new tiles and releases those left over.
     */
    public void updateSubscription() {
        if (mGLViewArea.isEmpty()) {
            return;
        }
        int confInstType = ConfContextHolder.getInstance().getCurrentConfInst().getConfinstType();
        List<Long> users = ZmNativeUIMgr.getInstance().getOrderedUsersForGalleryView(confInstType,
                ConfDataHelper.getInstance().isShowMyVideoInGalleryView(), !CameraStateUtil.isGalleryVideoEnabled(), null);
        users.remove(mSpeakerId);
        int count = mWholeScene ? users.size() : Math.min(users.size(), GalleryLayoutHelper.getInstance().getPageSize());
        while (mUnits.size() > count) {
            mUnits.remove(mUnits.size() - 1).release();
        }
        for (int i = 0; i < count; i++) {
            if (i == mUnits.size()) {
                ZmUserVideoRenderUnit unit = new ZmUserVideoRenderUnit(i);
                unit.init(this, getTileArea(i, count), confInstType);
                mUnits.add(unit);
            }
            IZmUserSubscribingRenderUnit unit = mUnits.get(i);
            unit.updateRenderInfo(getTileArea(i, count));
            if (!unit.isInRunning() || unit.getUserId() != users.get(i) || unit.getConfInstType() != confInstType) {
                unit.startRunning(confInstType, users.get(i));
            }
        }
    }

    private ZmRenderUnitArea getTileArea(int index, int count) {
        int columns = mOneRow ? count : count > 1 ? 2 : 1;
        int rows = (count + columns - 1) / columns;
        int width = mGLViewArea.getWidth() / columns;
        int height = mGLViewArea.getHeight() / rows;
        return new ZmRenderUnitArea(index % columns * width, index / columns * height, width, height);
    }

    @Override
    public void onGLSurfaceFirstAvaliable(int width, int height) {
        runWhenRendererReady(new Runnable() {
            @Override
            public void run() {
                updateSubscription();
            }
        });
    }

    @Override
    public void onGLSurfaceSizeChanged(int width, int height) {
        for (int i = 0; i < mUnits.size(); i++) {
            mUnits.get(i).updateRenderInfo(getTileArea(i, mUnits.size()));
        }
    }

    @Override
    public void onStopRunning(boolean clearRender) {
        for (IZmUserSubscribingRenderUnit unit : mUnits) {
            unit.stopRunning(clearRender);
        }
    }

    @Override
    public void onRelease() {
        for (IZmUserSubscribingRenderUnit unit : mUnits) {
            unit.release();
        }
        mUnits.clear();
    }
}
