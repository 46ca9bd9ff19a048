/*
 * Static helpers that answer share-state questions and run share actions for the meeting UI,
 * reading fresh through the ConfContextHolder singleton on every call with nothing cached. Most
 * checks take a ShareSessionMgr from a conference instance (the default, the current, or one
 * chosen by type), compare its visible or raw share status with fixed codes, and return false when
 * there is no share object. Others read context or status flags for cloud-drive sharing,
 * information-barrier blocks and avatar rules, or show focus-mode tips through a FragmentManager.
 * scaleShareBitmap rotates and shrinks a captured frame through rotateAndScaleBitmap, then writes
 * it to a cache file before returning it.
 */
package com.belrozo.videobox.share.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;

import androidx.fragment.app.FragmentManager;

import com.belrozo.nydus.VideoSize;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.conference.jni.confinst.IConfContext;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IConfStatus;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.util.BitmapSaveUtils;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.TipFragmentUtil;
import com.belrozo.videobox.meeting.state.GrStateMgr;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.meeting.state.conf.ConfUserHelper;
import com.belrozo.videobox.dialog.FocusModeTipUtils;

import java.io.File;

import us.zoom.androidlib.util.ZMLog;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

public class ShareUtils {
    private static final String TAG = "ZmShareUtils";

    /**
     * Needs two things in turn: the provider must be neither switched off nor missing from the
     * in-meeting flag (queried with argument 0), and the matching "FileInAS" URL must be
     * non-empty. Any option outside the four cloud providers fails at the first switch.
     */
    public static boolean isShareOptionAvailable(ShareOptionType shareOptionType) {
        boolean result = false;
        IDefaultConfContext confContext = ConfContextHolder.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return false;
        }
        boolean available;
        switch (shareOptionType) {
            case SHARE_DROPBOX:
                if (confContext.isShareDropBoxOFF() || !confContext.isDropBoxInMeetingOn(0)) {
                    available = false;
                    break;
                }
                available = true;
                break;
            case SHARE_GOOGLE_DRIVE:
                if (confContext.isShareGoogleDriveOFF() || !confContext.isGoogleDriveInMeeting(0)) {
                    available = false;
                    break;
                }
                available = true;
                break;
            case SHARE_ONE_DRIVE:
                if (confContext.isShareOneDriveOFF() || !confContext.isOneDriveInMeetingOn(0)) {
                    available = false;
                    break;
                }
                available = true;
                break;
            case SHARE_BOX:
                if (confContext.isShareBoxComOFF() || !confContext.isBoxInMeetingOn(0)) {
                    available = false;
                    break;
                }
                available = true;
                break;
            default:
                available = false;
                break;
        }
        // Stops early so the URL getter runs only for a provider that passed the flag checks.
        if (!available) {
            return false;
        }
        String url;
        switch (shareOptionType) {
            case SHARE_DROPBOX:
                url = confContext.getShareDropboxFileInASUrl();
                break;
            case SHARE_GOOGLE_DRIVE:
                url = confContext.getShareGoogleDriveFileInASUrl();
                break;
            case SHARE_ONE_DRIVE:
                url = confContext.getShareOneDriveFileInASUrl();
                break;
            case SHARE_BOX:
                url = confContext.getShareBoxFileInASUrl();
                break;
            default:
                url = null;
                break;
        }
        // Both null and an empty URL leave result false, so a provider that is enabled but has no
        // URL is still reported unavailable.
        if (!ZmStringUtils.isEmptyOrNull(url)) {
            result = true;
        }
        return result;
    }

    /**
     * Runs only when focus mode is available, nobody else is sharing and the user is not
     * view-only. Focus mode 1 opens the focus-mode dialog with argument 3. Mode 2 shows a timed
     * tip that disappears after 3000 ms. Any other mode shows nothing.
     */
    public static void showSelfShareFocusModeTip(FragmentManager fragmentManager) {
        ZMLog.i(TAG, "checkShowSelfShareMsgUnderShareFocusMode");
        if (CameraStateUtil.isShareFocusModeAvailable() && !CameraStateUtil.isOtherSharing() && !ConfContextHolder.getInstance().isViewOnly()) {
            ShareSessionMgr shareMgr = ConfContextHolder.getInstance().getDefaultShareObj();
            if (shareMgr != null) {
                int shareFocusMode = shareMgr.getShareFocusMode();
                if (shareFocusMode == 1) {
                    FocusModeTipUtils.show(fragmentManager, 3);
                } else if (shareFocusMode == 2) {
                    TipFragmentUtil.show(fragmentManager, TipMessageType.TIP_SHARE_FOCUS_MODE_SHARE_SEEN_BY_ALL.name(), null, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_tip_focus_mode_my_share_can_be_seen_by_anyone_271449), 3000L);
                }
            }
        }
    }

    /**
     * Looks up the share object of the given instance type, not the default one, so breakout-room
     * checks such as isGrHostSharing can query type 4 directly.
     */
    public static boolean isSharingInSession(int confInstType) {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getConfInst(confInstType).getShareObj();
        if (shareObj == null) {
            return false;
        }
        return 3 == shareObj.getVisibleShareStatus();
    }

    /**
     * Reads share status from the current instance but takes the node id from the default
     * instance's myself. Both a view-only user and a visible status other than 3 give false before
     * the privilege query runs.
     */
    public static boolean hasRemoteControlPrivilege() {
        if (ConfContextHolder.getInstance().isViewOnly()) {
            return false;
        }
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getCurrentConfInst().getShareObj();
        if (shareObj == null) {
            return false;
        }
        if (shareObj.getVisibleShareStatus() != 3) {
            return false;
        }
        IConfInst confInst = ConfContextHolder.getInstance().getDefaultConfInst();
        if (confInst.getMyself() == null) {
            return false;
        }
        long nodeId = confInst.getMyself().getNodeId();
        // The privilege query gets both the user id from ConfUserHelper and the node id, so it
        // only runs when getMyself() is non-null.
        return shareObj.hasRemoteControlPrivilegeWithUserId(ConfUserHelper.getInstance().getMyselfInfo().getUserId(), nodeId);
    }

    public static boolean isShareSessionActive() {
        ShareSessionMgr shareMgr = ConfContextHolder.getInstance().getDefaultShareObj();
        if (shareMgr == null) {
            return false;
        }
        return shareMgr.getVisibleShareStatus() == 3;
    }

    /**
     * Unlike the visible-status checks, this calls getShareStatus(true) on the default instance,
     * while isRemoteSharing makes the same call on the current instance. When both instances are
     * the same object, the two methods return the same answer.
     */
    public static boolean isLocalSharing() {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getDefaultConfInst().getShareObj();
        if (shareObj == null) {
            return false;
        }
        return shareObj.getShareStatus(true) == 3;
    }

    public static boolean isRemoteSharing() {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getCurrentConfInst().getShareObj();
        if (shareObj == null) {
            return false;
        }
        return shareObj.getShareStatus(true) == 3;
    }

    public static boolean isDirectShare() {
        IConfContext confContext = ConfContextHolder.getInstance().getConfContext();
        if (confContext == null) {
            return false;
        }
        return confContext.isDirectShareClient();
    }

    /**
     * Accepts visible status 3 or 2. isShareInProgress accepts 2 or 1, so status 2 satisfies both
     * methods.
     */
    public static boolean isShareVisible() {
        ShareSessionMgr shareMgr = ConfContextHolder.getInstance().getDefaultShareObj();
        boolean result = false;
        if (shareMgr == null) {
            return false;
        }
        int visibleShareStatus = shareMgr.getVisibleShareStatus();
        if (visibleShareStatus == 3 || visibleShareStatus == 2) {
            result = true;
        }
        return result;
    }

    public static boolean isPureComputerAudioViewing() {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getDefaultConfInst().getShareObj();
        return shareObj != null && shareObj.isViewingPureComputerAudio();
    }

    public static boolean isShareInProgress() {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getDefaultConfInst().getShareObj();
        boolean result = false;
        if (shareObj == null) {
            return false;
        }
        int visibleShareStatus = shareObj.getVisibleShareStatus();
        if (visibleShareStatus == 2 || visibleShareStatus == 1) {
            result = true;
        }
        return result;
    }

    public static boolean isGrSessionActive() {
        return GrStateMgr.getInstance().getGrState() == 2;
    }

    /**
     * Behaves exactly like isShareSessionActive: both read the default share object and test for
     * visible status 3.
     */
    public static boolean isSharing() {
        ShareSessionMgr shareMgr = ConfContextHolder.getInstance().getDefaultShareObj();
        if (shareMgr == null) {
            return false;
        }
        return 3 == shareMgr.getVisibleShareStatus();
    }

    /**
     * Narrows isShareInProgress to share session type 5. Both conditions must hold, so type 5 with
     * status 3 gives false.
     */
    public static boolean isScreenShareActive() {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getDefaultConfInst().getShareObj();
        boolean result = false;
        if (shareObj == null) {
            return false;
        }
        int visibleShareStatus = shareObj.getVisibleShareStatus();
        if (shareObj.getShareSessionType() == 5 && (visibleShareStatus == 2 || visibleShareStatus == 1)) {
            result = true;
        }
        return result;
    }

    public static boolean isShareSuspended() {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getDefaultConfInst().getShareObj();
        if (shareObj == null) {
            return false;
        }
        return shareObj.getVisibleShareStatus() == 2;
    }

    /**
     * Each of pauseShare, resumeShare, startShareSession and stopShareSession passes on the share
     * manager's own boolean, and returns false only when the default instance has no share object.
     */
    public static boolean pauseShare() {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getDefaultConfInst().getShareObj();
        if (shareObj != null) {
            return shareObj.pauseShare();
        }
        return false;
    }

    public static boolean resumeShare() {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getDefaultConfInst().getShareObj();
        if (shareObj != null) {
            return shareObj.resumeShare();
        }
        return false;
    }

    public static boolean startShareSession() {
        ZMLog.i(TAG, "startShareSession");
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getDefaultConfInst().getShareObj();
        return shareObj == null ? false : shareObj.startShare();
    }

    public static boolean stopShareSession() {
        ZMLog.i(TAG, "stopShareSession");
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getDefaultConfInst().getShareObj();
        return shareObj == null ? false : shareObj.stopShare();
    }

    /**
     * isGrHostSharing and isGrParticipantSharing differ only in the host flag, so while in a
     * breakout room and sharing on instance type 4, exactly one of them is true.
     */
    public static boolean isGrHostSharing() {
        return GRMgr.getInstance().isInGR() && GrStateMgr.getInstance().isGrHost() && isSharingInSession(4);
    }

    public static boolean isGrParticipantSharing() {
        return GRMgr.getInstance().isInGR() && !GrStateMgr.getInstance().isGrHost() && isSharingInSession(4);
    }

    /**
     * Shows a tip only for focus mode 1 while someone else is sharing. It reuses the same tip tag
     * as showSelfShareFocusModeTip but with the participant-started-share text.
     */
    public static void showOtherShareFocusModeTip(FragmentManager fragmentManager) {
        ZMLog.i(TAG, "checkShowOtherShareMsgUnderShareFocusMode");
        if (CameraStateUtil.isShareFocusModeAvailable() && CameraStateUtil.isOtherSharing() && !ConfContextHolder.getInstance().isViewOnly()) {
            ShareSessionMgr shareMgr = ConfContextHolder.getInstance().getDefaultShareObj();
            if (shareMgr != null && shareMgr.getShareFocusMode() == 1) {
                TipFragmentUtil.show(fragmentManager, TipMessageType.TIP_SHARE_FOCUS_MODE_SHARE_SEEN_BY_ALL.name(), null, VideoBoxApplication.getNonNullInstance().getString(R.string.zm_tip_focus_mode_participant_start_share_271449), 3000L);
            }
        }
    }

    /**
     * With no share object it returns a freshly constructed VideoSize rather than null, so callers
     * can read it without a null check.
     */
    public static VideoSize getShareResolution(int confInstType, long userId) {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getConfInst(confInstType).getShareObj();
        if (shareObj == null) {
            return new VideoSize();
        }
        return shareObj.getShareDataResolution(userId);
    }

    /**
     * Returns null if there is no video object or the rotated copy cannot be allocated; otherwise
     * it returns the processed bitmap, which may be the same object that was passed in. Rotation
     * comes from the video object's action index, converted to degrees.
     */
    public static Bitmap scaleShareBitmap(Bitmap bitmap, int width, int height) {
        ZMLog.d(TAG, "onShareBitmap start");
        VideoSessionMgr videoObj = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
        if (videoObj == null) {
            return null;
        }
        int rotation = VideoUtils.indexToRotationDegrees(videoObj.getMcVideoAction());
        Point basePoint = ZMCameraMgr.getBasePoint(width, height);
        // Cap the base area so the scaled frame stays within the encoder limit
        int baseArea = (int) Math.min(basePoint.x * basePoint.y, Math.pow(4096.0d, 2.0d) / Math.pow(1.2999999523162842d, 2.0d));
        // The pixel ratio is compared as its square root, a linear scale factor. Example: a
        // 1920x1080 frame (2,073,600 px) against a 1280x720 base (921,600 px) gives ratio 2.25,
        // sqrt 1.5, which is then scaled down by 1/1.5 to 1280x720.
        double ratio = bitmap.getWidth() * bitmap.getHeight() * 1.0f / baseArea;
        ZMLog.d(TAG, "onShareBitmap ratio=%f ratio sqrt=%f rotation =%d baseArea = %d, bitmap width=%d, height=%d", ratio, Double.valueOf(Math.sqrt(ratio)), rotation, baseArea, bitmap.getWidth(), bitmap.getHeight());
        bitmap = rotateAndScaleBitmap(bitmap, rotation, (float) Math.sqrt(ratio));
        if (bitmap == null) {
            return null;
        }
        ZMLog.d(TAG, "onShareBitmap destBitmap width=%d, height=%d", Integer.valueOf(bitmap.getWidth()), Integer.valueOf(bitmap.getHeight()));
        // Writes every successfully processed frame, so each call overwrites the previous cache
        // file.
        saveBitmapToFile(bitmap);
        return bitmap;
    }

    /**
     * Scales only when the factor is more than 1.3; a factor of 1.2 or anything at or below 1
     * leaves the size unchanged, so frames are never enlarged. When there is no rotation and no
     * scaling, the input is returned untouched and no copy is made.
     */
    private static Bitmap rotateAndScaleBitmap(Bitmap bitmap, int rotation, float ratio) {
        if (rotation != 0 || ratio - 1.0f > 0.3f) {
            Matrix matrix = new Matrix();
            if (rotation != 0) {
                // postRotate is applied before postScale. Because the scale is uniform, the order
                // does not change the final size, only the order in which the transforms are
                // composed.
                matrix.postRotate((float) rotation);
            }
            if (ratio - 1.0f > 0.3f) {
                ratio = 1.0f / ratio;
                matrix.postScale(ratio, ratio);
            }
            try {
                Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // The source is recycled only after the copy succeeds, so callers must not use
                // their original reference afterwards. On OutOfMemoryError the source is left
                // unrecycled and null is returned.
                bitmap.recycle();
                bitmap = createBitmap;
            } catch (OutOfMemoryError unused) {
                return null;
            }
        }
        return bitmap;
    }

    private static void saveBitmapToFile(Bitmap bitmap) {
        // Uses a fixed file name in the app cache directory, so at most one such file exists and
        // each save replaces it.
        File file = new File(VideoBoxApplication.getNonNullInstance().getCacheDir(), "123.jpeg");
        ZMLog.d(TAG, "processImage destFile=%s ", file.getAbsolutePath());
        BitmapSaveUtils.saveToFile(bitmap, file.getAbsolutePath(), 60);
    }

    /**
     * Only the lowest bit of flags is tested. The status is read only when that bit is set and the
     * default share is at visible status 2, and a null status counts as not blocked.
     */
    public static boolean isShareBlockedByInfoBarrier(long flags) {
        if ((flags & 1) == 1 && isShareSuspended()) {
            IConfStatus confStatus = ConfContextHolder.getInstance().getConfStatus();
            if (confStatus != null && confStatus.isShareDisabledByInfoBarrier()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The share object and active-share info come from the requested instance type, but the user
     * id is resolved in the default instance. Any missing link along the way returns null.
     */
    public static CmmUser getActiveShareUser(int confInstType) {
        ShareSessionMgr shareObj = ConfContextHolder.getInstance().getConfInst(confInstType).getShareObj();
        if (shareObj == null) {
            return null;
        }
        ConfAppProtos.ActiveShareUserInfo activeShareUserInfoByType = shareObj.getActiveShareUserInfoByType(confInstType);
        if (activeShareUserInfoByType == null) {
            return null;
        }
        CmmUser user = ConfContextHolder.getInstance().getDefaultConfInst().getUserById(activeShareUserInfoByType.getActiveUserID());
        if (user == null) {
            return null;
        }
        return user;
    }

    /**
     * The screen name is used for both name arguments. A null conference status counts as avatars
     * allowed. The phone-only check comes before the H.323 check, so a user flagged as both gets
     * the phone icon.
     */
    public static AvatarView.AvatarInfo createShareAvatar(CmmUser cmmUser) {
        AvatarView.AvatarInfo avatarInfo = new AvatarView.AvatarInfo();
        avatarInfo.setName(cmmUser.getScreenName(), cmmUser.getScreenName());
        IConfStatus confStatus = ConfContextHolder.getInstance().getConfStatus();
        if (confStatus == null || confStatus.isAvatarAllowed()) {
            if (cmmUser.isPureCallInUser()) {
                avatarInfo.setResource(R.drawable.avatar_phone_green, null);
            } else if (cmmUser.isH323User()) {
                avatarInfo.setResource(R.drawable.zm_h323_avatar, null);
            } else {
                avatarInfo.setPath(cmmUser.getSmallPicPath());
            }
        } else {
            // When avatars are disallowed, an empty path replaces any picture.
            avatarInfo.setPath("");
        }
        return avatarInfo;
    }

    /**
     * A null conference status counts as allowed, the same default that
     * isShareBlockedByInfoBarrier uses when it finds no status.
     */
    public static boolean isShareAllowed() {
        IConfStatus confStatus = ConfContextHolder.getInstance().getConfStatus();
        return confStatus == null || !confStatus.isShareDisabledByInfoBarrier();
    }

    /**
     * Code 1006 is handled apart from isShareFailureCode's set, so it never counts as a failure
     * there.
     */
    public static boolean isSpecificShareCode(int code) {
        return code == 1006;
    }

    /**
     * Exactly six codes count as failures; every other value, including 1006, returns false.
     */
    public static boolean isShareFailureCode(int code) {
        return code == 1004 || code == 1005 || code == 1010 || code == 1013 || code == 1020 || code == 1027;
    }
}
