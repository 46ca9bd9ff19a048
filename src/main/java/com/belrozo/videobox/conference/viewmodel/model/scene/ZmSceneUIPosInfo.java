package com.belrozo.videobox.conference.viewmodel.model.scene;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.share.util.VideoUtils;

/**
 * Where the meeting screen is: the page of its pager (0 driving, 1 main, 2 gallery), the kind of position it keeps
 * (posType 1 the gallery pages, 2 the main scene's second page) and the gallery page shown. The pages of a gallery
 * are counted by VideoUtils for its gallery mode; the looped gallery has 5 slots, the first and last being copies of
 * their neighbours.
 */
public class ZmSceneUIPosInfo {
    private static final int LOOP_SLOTS = 5;

    private int posType;
    private int mainPagePos = 1;
    private boolean changed;
    private final ScenePosState indexInfo = new ScenePosState("index");
    private final PageInfo pageInfo = new PageInfo(1, 0);

    /** An index, -1 while none is known. */
    public static class ScenePosState {
        private final String name;
        private int index = -1;

        public ScenePosState(String name) {
            this.name = name;
        }

        public int getIndex() {
            return index;
        }

        public boolean isIndexValid() {
            return index >= 0;
        }

        @NonNull
        @Override
        public String toString() {
            return "ScenePosState{" + name + "=" + index + '}';
        }
    }

    /** The number of pages (at least one) of a gallery mode, or a fixed number of slots. */
    public class PageInfo {
        private final int galleryMode;
        private final int fixedCount;
        private int count = 1;

        PageInfo(int galleryMode, int fixedCount) {
            this.galleryMode = galleryMode;
            this.fixedCount = fixedCount;
        }

        public int getCount() {
            return fixedCount > 0 ? fixedCount : count;
        }

        /** Counts the pages again and keeps the state's index on one of them. */
        public void update(@NonNull ScenePosState state) {
            int newCount = Math.max(1, VideoUtils.getPageCountForType(galleryMode));
            if (newCount != count) {
                count = newCount;
                changed = true;
            }
            if (state.index >= getCount()) {
                state.index = getCount() - 1;
            }
        }
    }

    @NonNull
    public static PageInfo getMainGalleryPageInfo() {
        return new ZmSceneUIPosInfo().new PageInfo(1, LOOP_SLOTS);
    }

    /** The pages of the main scene's (spotlight) gallery. */
    @NonNull
    public static PageInfo getGalleryPageInfo() {
        PageInfo info = new ZmSceneUIPosInfo().new PageInfo(3, 0);
        info.update(new ScenePosState("gallery"));
        return info;
    }

    public static int getMainGalleryOffscreenPageLimit() {
        return 2;
    }

    public static int getGalleryOffscreenPageLimit() {
        return 1;
    }

    @NonNull
    public ScenePosState getIndexInfo() {
        return indexInfo;
    }

    @NonNull
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    /** The gallery pages loop while the gallery scene keeps the position. */
    public boolean isLoopMode() {
        return posType == 1;
    }

    /** What a page index is ahead of the page it shows: the looped gallery starts with a copy. */
    public int getIndexOffset() {
        return isLoopMode() ? 1 : 0;
    }

    public int getUnifiedPos(int pageIndex) {
        return pageIndex - getIndexOffset();
    }

    public int getCurrentPosType() {
        return posType;
    }

    public void setPosType(int posType) {
        changed |= this.posType != posType;
        this.posType = posType;
    }

    public void setMainPagePos(int mainPagePos) {
        changed |= this.mainPagePos != mainPagePos;
        this.mainPagePos = mainPagePos;
    }

    /** The gallery page now shown; the flags tell whether the gallery or the spotlight keeps the focus. */
    public void setPosInfo(int pageIndex, boolean isGalleryNeedFocus, boolean isSpotlightNeedFocus) {
        changed |= indexInfo.index != pageIndex;
        indexInfo.index = pageIndex;
    }

    /** x: the pager page that shows the position type, y: the page index in it; null for a type without pages. */
    @Nullable
    public Point getPosPoint(int scenePosType) {
        return scenePosType == 1 ? new Point(2, indexInfo.index) : null;
    }

    /** Whether the position changed since the last call. */
    public boolean hasChanged() {
        boolean result = changed;
        changed = false;
        return result;
    }

    public void reset() {
        posType = 0;
        mainPagePos = 1;
        indexInfo.index = -1;
        changed = false;
    }
}
