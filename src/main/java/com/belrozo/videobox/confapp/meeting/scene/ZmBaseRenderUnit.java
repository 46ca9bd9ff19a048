/*
 * Drives one render unit through attach, run, stop and release against a host view. init adds the
 * name cover and lays it out, startRunning and stopRunning bind or drop the user and refresh the
 * cover, and release detaches everything. updateUnit is the single refresh path: it reads the user
 * from the conference instance through ConfContextHolder, then lets each extension update.
 * Extensions stay sorted and are called in that order for updates, render operations and
 * accessibility text. Subclasses change when the cover shows by overriding needCover.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.conference.viewmodel.model.proxy.handler.ProxyAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A unit showing one user in an area of its host view. The renderer draws the user's stream; over
 * it lies a cover with the user's name, shown while the unit has nothing to draw (see needCover).
 */
public abstract class ZmBaseRenderUnit implements IZmUserSubscribingRenderUnit {
    /**
     * Process-wide counter for render ids, where each successful init takes the next value: three
     * inits give 1, 2 and 3, and a unit initialised again after release gets a fresh id.
     */
    private static long sLastRenderInfo;

    private final int mUnitIndex;
    private String mId;
    private ZmAbsRenderView mHostView;
    private ZmRenderUnitArea mArea = new ZmRenderUnitArea();
    private int mConfInstType;
    /**
     * Kept through stopRunning and release, so getUser and getUserId still answer for the last
     * user shown.
     */
    protected long mUserId;
    private boolean mRunning;
    private long mInitTime;
    /**
     * Zero while detached, because release resets it; a positive value is an id taken from the
     * counter.
     */
    private long mRenderInfo;
    private int mAspectMode;
    /**
     * While set, the cover stays hidden whatever needCover returns.
     */
    private boolean mCancelCover;
    private FrameLayout mCover;
    private TextView mCoverName;
    /**
     * Kept sorted by IZmRenderUnitExtension.Comparator; addExtension re-sorts after each add.
     */
    private final List<IZmRenderUnitExtension> mExtensions = new ArrayList<>();

    protected ZmBaseRenderUnit(int unitIndex) {
        mUnitIndex = unitIndex;
    }

    /**
     * Whether the cover hides the stream. Without a running stream there is nothing to show.
     */
    protected boolean needCover() {
        return !mRunning;
    }

    /**
     * Looks the user up in the conference instance this unit was last bound to; the callers here
     * turn a null user into an empty name.
     */
    protected CmmUser getUser() {
        return ConfContextHolder.getInstance().getConfInstance(mConfInstType).getUserById(mUserId);
    }

    protected boolean isMyUser(int confInstType, long userId) {
        return confInstType == mConfInstType && userId == mUserId;
    }

    @Override
    public boolean init(ZmAbsRenderView hostView, ZmRenderUnitArea renderUnitArea, int confInstType) {
        // A unit holds one host at a time: a second init before release returns false and keeps
        // the first host.
        if (hostView == null || mHostView != null) {
            return false;
        }
        mHostView = hostView;
        mConfInstType = confInstType;
        // The init time and a new render id are taken on each successful init, including one after
        // release.
        mInitTime = System.currentTimeMillis();
        mRenderInfo = ++sLastRenderInfo;
        mCover = new FrameLayout(hostView.getContext());
        mCoverName = new TextView(hostView.getContext());
        mCover.addView(mCoverName, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Added last, the cover comes after the host's existing children in drawing order.
        hostView.addView(mCover);
        // The cover exists by now, so this call sizes and places it at once.
        updateRenderInfo(renderUnitArea);
        return true;
    }

    @Override
    public boolean release() {
        if (mHostView == null) {
            return false;
        }
        // Stopping first refreshes the cover and extensions while the host is still attached; the
        // extensions are then told they have no host, and the list is emptied.
        stopRunning(true);
        for (IZmRenderUnitExtension extension : mExtensions) {
            extension.setHostUnit(null);
        }
        mExtensions.clear();
        // Release may come while the host detaches its children, so the cover leaves it afterwards.
        final ZmAbsRenderView host = mHostView;
        final View cover = mCover;
        // Hidden at once, so it vanishes now even though its removal waits for the posted
        // runnable.
        cover.setVisibility(View.GONE);
        host.post(new Runnable() {
            @Override
            public void run() {
                host.removeView(cover);
            }
        });
        // From here updateUnit and setBackgroundColor do nothing, and getRenderInfo returns 0
        // until the next init.
        mHostView = null;
        mCover = null;
        mRenderInfo = 0;
        return true;
    }

    @Override
    public boolean startRunning(int confInstType, long userId) {
        // Running needs a host: a call before init or after release returns false and binds
        // nothing.
        if (mHostView == null) {
            return false;
        }
        // A running unit can be rebound to another user without stopping; the new instance type
        // and id simply replace the old ones.
        mConfInstType = confInstType;
        mUserId = userId;
        mRunning = true;
        updateUnit();
        return true;
    }

    @Override
    public boolean stopRunning(boolean forceClearRender) {
        // A second stop returns false and does nothing, so release can call this in any state.
        if (!mRunning) {
            return false;
        }
        mRunning = false;
        updateUnit();
        return true;
    }

    @Override
    public void updateUnit() {
        // There is nothing to refresh before init or after release, because the cover is gone.
        if (mCover == null) {
            return;
        }
        CmmUser user = getUser();
        mCoverName.setText(user == null ? "" : user.getScreenName());
        // Example: running with cancel off gives GONE, stopped with cancel off gives VISIBLE, and
        // cancel on gives GONE in either state.
        mCover.setVisibility(!mCancelCover && needCover() ? View.VISIBLE : View.GONE);
        for (IZmRenderUnitExtension extension : mExtensions) {
            extension.checkUpdateExtension();
        }
    }

    @Override
    public void updateRenderInfo(ZmRenderUnitArea renderUnitArea) {
        // The area is stored even before init; only an attached cover is laid out again.
        mArea = renderUnitArea;
        if (mCover != null) {
            // Example: an area at left 10, top 20, 320 wide and 180 high gives the cover a 320 by
            // 180 box with margins of 10 and 20.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(renderUnitArea.getWidth(), renderUnitArea.getHeight());
            params.leftMargin = renderUnitArea.getLeft();
            params.topMargin = renderUnitArea.getTop();
            mCover.setLayoutParams(params);
        }
    }

    @Override
    public boolean addExtension(@NonNull IZmRenderUnitExtension extension) {
        // Duplicates, as judged by equals, are refused with false.
        if (mExtensions.contains(extension)) {
            return false;
        }
        mExtensions.add(extension);
        // Re-sorting on each add means every loop over the extensions follows comparator order,
        // not insertion order.
        Collections.sort(mExtensions, new IZmRenderUnitExtension.Comparator());
        extension.setHostUnit(this);
        return true;
    }

    @Override
    public void startOrStopExtensions(boolean start) {
        for (IZmRenderUnitExtension extension : mExtensions) {
            if (start) {
                extension.checkStartExtension();
            } else {
                extension.checkStopExtension();
            }
        }
    }

    @Override
    public void doRenderOperations(List<ProxyAction> actions) {
        for (IZmRenderUnitExtension extension : mExtensions) {
            extension.doRenderOperations(actions);
        }
    }

    @Override
    public String getAccessibilityDescription() {
        CmmUser user = getUser();
        // The screen name comes first, then whatever each extension appends, in sorted order; an
        // unknown user starts from an empty string.
        StringBuilder text = new StringBuilder(user == null ? "" : user.getScreenName());
        for (IZmRenderUnitExtension extension : mExtensions) {
            extension.appendAccText(text);
        }
        return text.toString();
    }

    @Override
    public boolean setAspectMode(int aspectMode) {
        // Returns true only when the mode changes; setting the same mode again returns false.
        if (mAspectMode == aspectMode) {
            return false;
        }
        mAspectMode = aspectMode;
        return true;
    }

    @Override
    public void setCancelCover(boolean cancel) {
        mCancelCover = cancel;
        // The cover's visibility follows at once through updateUnit.
        updateUnit();
    }

    @Override
    public void setBackgroundColor(int bgColor) {
        // Colours only the cover; before init or after release the call is ignored.
        if (mCover != null) {
            mCover.setBackgroundColor(bgColor);
        }
    }

    // The stand-in renderer draws no images, so it gives them no renderer ids.
    @Override
    public long addRenderImage(Bitmap image, Rect rect, int attrsForRect) {
        return 0;
    }

    @Override
    public long updateRenderImage(int unitId, Rect rect) {
        return 0;
    }

    @Override
    public boolean removeRenderImage(int unitId) {
        return false;
    }

    @Override
    public void associatedSurfaceSizeChanged(int associatedSurfaceWidth, int associatedSurfaceHeight) {
    }

    @Override
    public boolean typeTransform(int zmConfChangeType) {
        return false;
    }

    @Override
    public int getGroupIndex() {
        // 0 while detached, otherwise the host's group index.
        return mHostView == null ? 0 : mHostView.getGroupIndex();
    }

    @Override
    public boolean isKeyUnit() {
        // The unit with index 0 is its host's key unit.
        return mUnitIndex == 0;
    }

    @Override
    public int getUnitIndex() {
        return mUnitIndex;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public void setId(String id) {
        mId = id;
    }

    @Override
    public ZmRenderUnitArea getRenderUnitArea() {
        return mArea;
    }

    @Override
    public int getViewWidth() {
        return mArea.getWidth();
    }

    @Override
    public int getViewHeight() {
        return mArea.getHeight();
    }

    @Override
    public long getInitTime() {
        // Wall-clock milliseconds of the last successful init; release does not clear it.
        return mInitTime;
    }

    @Override
    public boolean isInIdle() {
        // Idle means attached but not running, so a released unit is neither idle nor running.
        return mHostView != null && !mRunning;
    }

    @Override
    public boolean isInRunning() {
        return mRunning;
    }

    @Override
    public ZmAbsRenderView getAttachedView() {
        return mHostView;
    }

    @Override
    public int getConfInstType() {
        return mConfInstType;
    }

    @Override
    public long getUserId() {
        return mUserId;
    }

    @Override
    public long getRenderInfo() {
        return mRenderInfo;
    }

    @Override
    public FrameLayout getCover() {
        // Null before init and after release.
        return mCover;
    }
}
