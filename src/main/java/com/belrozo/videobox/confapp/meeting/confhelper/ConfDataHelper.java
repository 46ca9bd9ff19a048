/*
 * One eagerly created instance holds the running meeting's flags. Callers fetch it through
 * getInstance and read or set each field directly, with no checks or side effects. Every flag
 * starts false except showing my video in the gallery, which starts true, and the shared file
 * starts null. The share-file tip is derived from that file: it shows while a file is held and
 * stops once clearShareInfoFromPT clears it.
 */
package com.belrozo.videobox.confapp.meeting.confhelper;

import android.net.Uri;

/**
 * Flags of the running meeting that the conference models share: my video around a share, gallery options and
 * what the main app handed over.
 */
public class ConfDataHelper {
    /**
     * Created when the class loads, so getInstance never returns null and every caller sees the
     * same flags.
     */
    private static final ConfDataHelper INSTANCE = new ConfDataHelper();

    private boolean isVideoOnBeforeShare;
    private boolean myVideoStarted;
    private boolean switchSharing;
    private boolean keepFlashLightStatus;
    private boolean videoStoppedByMoveToBackground;
    private boolean mIsAutoCalledOrCanceledCall;
    private boolean mIsShowMyVideoInGalleryView = true;
    private boolean mIsFirstTimeShowQAhint;
    private Uri shareFileFromPT;

    public static ConfDataHelper getInstance() {
        return INSTANCE;
    }

    public boolean getIsVideoOnBeforeShare() {
        return isVideoOnBeforeShare;
    }

    public void setIsVideoOnBeforeShare(boolean videoOnBeforeShare) {
        isVideoOnBeforeShare = videoOnBeforeShare;
    }

    public boolean isMyVideoStarted() {
        return myVideoStarted;
    }

    public void setMyVideoStarted(boolean myVideoStarted) {
        this.myVideoStarted = myVideoStarted;
    }

    public boolean isSwitchSharing() {
        return switchSharing;
    }

    public void setSwitchSharing(boolean switchSharing) {
        this.switchSharing = switchSharing;
    }

    public void setKeepFlashLightStatus(boolean keepFlashLightStatus) {
        this.keepFlashLightStatus = keepFlashLightStatus;
    }

    public boolean isVideoStoppedByMoveToBackground() {
        return videoStoppedByMoveToBackground;
    }

    public boolean isAutoCalledOrCanceledCall() {
        return mIsAutoCalledOrCanceledCall;
    }

    public boolean isShowMyVideoInGalleryView() {
        return mIsShowMyVideoInGalleryView;
    }

    public void setShowMyVideoInGalleryView(boolean showMyVideoInGalleryView) {
        mIsShowMyVideoInGalleryView = showMyVideoInGalleryView;
    }

    public void setFirstTimeShowQAhint(boolean firstTimeShowQAhint) {
        mIsFirstTimeShowQAhint = firstTimeShowQAhint;
    }

    /**
     * The file the main app asked to share in the meeting; null when none.
     */
    public Uri getShareFileFromPT() {
        return shareFileFromPT;
    }

    /**
     * Example: with a file held this returns true; after clearShareInfoFromPT it returns false and
     * getShareFileFromPT returns null.
     */
    public boolean isShowShareFileTip() {
        return shareFileFromPT != null;
    }

    public void clearShareInfoFromPT() {
        shareFileFromPT = null;
    }
}
