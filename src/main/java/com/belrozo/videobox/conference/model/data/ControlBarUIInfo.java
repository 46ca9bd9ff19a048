/*
 * Tracks the full and visible heights of the toolbar and top bar, plus a half-open mode flag. Each
 * height getter returns 0 while half-open mode is on, whatever height was stored, and the stored
 * values come back once the flag is cleared.
 */
package com.belrozo.videobox.conference.model.data;

public class ControlBarUIInfo {

    private int mToolbarVisibleHeight = 0;

    private int mTopBarVisibleHeight = 0;

    private int mToolbarHeight = 0;

    private int mTopBarHeight = 0;

    private boolean isInHalfOpenMode = false;

    /**
     * Example: with mToolbarHeight set to 120, this returns 120 normally and 0 after
     * setInHalfOpenMode(true). Setting the flag back to false returns 120 again.
     */
    public int getToolbarHeight() {
        return isInHalfOpenMode ? 0 : mToolbarHeight;
    }

    public int getToolbarVisibleHeight() {
        return isInHalfOpenMode ? 0 : mToolbarVisibleHeight;
    }

    public int getTopBarHeight() {
        return isInHalfOpenMode ? 0 : mTopBarHeight;
    }

    public int getTopBarVisibleHeight() {
        return isInHalfOpenMode ? 0 : mTopBarVisibleHeight;
    }

    public boolean isInHalfOpenMode() {
        return isInHalfOpenMode;
    }

    @Override
    public String toString() {
        // Prints the raw stored heights, not the zeroed values the getters return in half-open
        // mode.
        return "ZmControlBarUIInfo{" +
                "mToolbarVisibleHeight=" + mToolbarVisibleHeight +
                ", mTopBarVisibleHeight=" + mTopBarVisibleHeight +
                ", mToolbarHeight=" + mToolbarHeight +
                ", mTopBarHeight=" + mTopBarHeight +
                ", isInHalfOpenMode=" + isInHalfOpenMode +
                '}';
    }

    public void setToolbarHeight(int toolbarHeight) {
        this.mToolbarHeight = toolbarHeight;
    }

    public void setToolbarVisibleHeight(int toolbarVisibleHeight) {
        this.mToolbarVisibleHeight = toolbarVisibleHeight;
    }

    public void setTopBarHeight(int topBarHeight) {
        this.mTopBarHeight = topBarHeight;
    }

    public void setTopBarVisibleHeight(int topBarVisibleHeight) {
        this.mTopBarVisibleHeight = topBarVisibleHeight;
    }

    public void setInHalfOpenMode(boolean inHalfOpenMode) {
        this.isInHalfOpenMode = inHalfOpenMode;
    }
}
