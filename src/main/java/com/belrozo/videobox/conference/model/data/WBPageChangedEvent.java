/*
 * Describes one page change: current page, total page count, an integer change type and a page id,
 * all fixed at construction. Values are stored as given, with no range check between the current
 * page and the total.
 */
package com.belrozo.videobox.conference.model.data;

public class WBPageChangedEvent {

    private final int mCurrentPage;

    private final int mTotalPageNum;

    private final int mChangeType;

    private final int mPageId;

    public WBPageChangedEvent(int currentPage, int totalPageNum, int changeType, int pageId) {
        this.mCurrentPage = currentPage;
        this.mTotalPageNum = totalPageNum;
        this.mChangeType = changeType;
        this.mPageId = pageId;
    }

    public int getChangeType() {
        return mChangeType;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getPageId() {
        return mPageId;
    }

    public int getTotalPageNum() {
        return mTotalPageNum;
    }

    @Override
    public String toString() {
        return "ZmWBPageChangedEvent{" +
                "currentPage=" + mCurrentPage +
                ", totalPageNum=" + mTotalPageNum +
                ", changeType=" + mChangeType +
                ", pageId=" + mPageId +
                '}';
    }
}
