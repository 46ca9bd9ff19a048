/*
 * Static helpers for the conference video screen, all reading the current or default conference
 * instance from the ConfContextHolder singleton. Camera selection starts in getCurrentCameraId and
 * falls back through getDefaultCamera to getCameraToUse, which checks the chosen id against the
 * session's camera list before falling back to the platform default; rotation, orientation and
 * mirroring build on the chosen id. Gallery decisions combine video-user counts with
 * ceiling-divided page counts from GalleryLayoutHelper's page size. Pinning toggles the video
 * session's manual mode. The display dimension and the backsplash path are cached in static fields
 * and computed lazily on first use.
 */
package com.belrozo.videobox.share.util;

import android.content.Context;
import android.graphics.Point;
import android.view.Surface;
import android.view.WindowManager;

import com.belrozo.nydus.NydusUtil;
import com.belrozo.nydus.VideoSize;
import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.MediaDevice;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.confapp.meeting.scene.ZmGalleryLayoutInfo;
import com.belrozo.videobox.confapp.meeting.videoeffects.ZmVideoEffectsMgr;
import com.belrozo.videobox.confapp.meeting.videoeffects.erasebackground.ZmEraseBackgroundMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmActiveUserInfo;
import com.belrozo.videobox.confmgr.context.ConfAppContext;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.meeting.state.conf.ConfUserHelper;
import com.belrozo.videobox.sdk.SdkVideoViewConfig;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.view.video.GalleryLayoutHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.belrozo.mdm.MdmPolicy;
import us.zoom.androidlib.data.DeviceModelRank;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmUIUtils;

public class VideoUtils {
   
    private static final String TAG = "ZmVideoUtils";

    private static final String ORIENTATION_HORIZONTAL = "h";
    private static final String ORIENTATION_VERTICAL = "v";

    /**
     * Lazily filled by getBacksplashPath; it stays empty, and is fetched again on the next call,
     * as long as the session returns an empty path.
     */
    private static String cachedBacksplashPath = "";
    /**
     * Zero means not yet computed; once set to a non-zero value it is never recomputed.
     */
    private static int cachedDisplayDimension;

    /**
     * An empty or null camera id, for example when no default device and no default camera id
     * exist, falls back to front-facing.
     */
    public static int getDefaultCameraFacing(boolean getLastActiveCamera) {
        String camera = getCurrentCameraId(getLastActiveCamera);
        if (ZmStringUtils.isEmptyOrNull(camera)) {
            return ZMCameraCharacteristic.FACING_FRONT;
        } else {
            return ZMCameraMgr.getCameraFacing(camera);
        }
    }

    /**
     * Without a video session the front camera id is returned directly. With a session, the
     * session's default device is used when getLastActiveCamera is set, or when video, preview or
     * screen share is active; otherwise, or when that device is empty, getCameraToUse(false) picks
     * one.
     */
    public static String getCurrentCameraId(boolean getLastActiveCamera) {
        String camera = null;
        final VideoSessionMgr videoMgr =
                ConfContextHolder.getInstance().getCurrentConfInst().getVideoObj();
        if (videoMgr != null) {
            if (getLastActiveCamera) {
                camera = videoMgr.getDefaultDevice();
            } else if (videoMgr.isVideoStarted() || videoMgr.isPreviewing() || ShareUtils.isScreenShareActive()) {
                camera = videoMgr.getDefaultDevice();
            }
            if (ZmStringUtils.isEmptyOrNull(camera)) {
                camera = getDefaultCamera();
            }
        } else {
            camera = ZMCameraMgr.getFrontCameraId();
        }
        return camera;
    }

    /**
     * It can be used when joining/rejoining a meeting.
     * When a internal camera is open, in the next meeting join, we need to launch with the external cam.
     * If we cannot get any external cam, we need to return default cam.
     */
    public static String getCameraToUse(boolean allowInternalCam) {
        // A missing video session yields null rather than the platform default returned at the
        // end.
        VideoSessionMgr videoMgr = ConfContextHolder.getInstance().getCurrentConfInst().getVideoObj();
        if (videoMgr == null) {
            return null;
        }

        // launch reasons 5, 6, 10, 11 and 12 fall back to the last used device as well
        int launchReason = 0;
        // If there is no default conference context, the launch reason stays 0, which does not
        // trigger fallback.
        IDefaultConfContext defaultConfContext = ConfContextHolder.getInstance().getDefaultConfContext();
        if (defaultConfContext != null) {
            launchReason = defaultConfContext.getLaunchReason();
        }
        // For example, allowInternalCam false with launch reason 10 still takes the fallback
        // branch and keeps an internal camera.
        boolean fallback = allowInternalCam || launchReason == 6
                || launchReason == 5
                || launchReason == 10
                || launchReason == 11
                || launchReason == 12;

        String camera = null;
        // failover or make sure we will use external cam if anyone uses internal cam
        if (fallback) {
            camera = videoMgr.getDefaultDevice();
            if (!ZmStringUtils.isEmptyOrNull(camera)) {
                ZMLog.d(TAG, "getDefaultCameraToUse, failover, camId=%s", camera);
            }
        } else {
            // Outside fallback an internal last-used camera is discarded, so the code below moves
            // on to the platform default instead of reopening it.
            camera = videoMgr.getDefaultDevice();
            if (!ZMCameraMgr.isInternalCameraId(camera)) {
                ZMLog.d(TAG, "getDefaultCameraToUse, last used camera is not internal camera, camId=%s", camera);
            } else {
                camera = null;
            }
        }

        // The candidate is only returned if the session's camera list has a device with exactly
        // the same id; a null or empty list therefore always ends in the platform default.
        if (!ZmStringUtils.isEmptyOrNull(camera)) {
            List<MediaDevice> camList = videoMgr.getCamList();
            boolean isCameraSupported = false;
            if (camList != null && camList.size() > 0) {
                for (int i = 0; i < camList.size(); i++) {
                    MediaDevice device = camList.get(i);
                    if (device != null && camera.equals(device.getDeviceId())) {
                        isCameraSupported = true;
                        break;
                    }
                }
            }
            if (isCameraSupported) {
                return camera;
            }
        }
        
        return ZMCameraMgr.getDefaultCameraId();
    }

    /**
     * Zero is returned when there is no video session, so callers cannot tell "no session" from
     * "no cameras".
     */
    public static int getNumberOfCameras() {
        VideoSessionMgr videoSessionMgr =
                ConfContextHolder.getInstance().getCurrentConfInst().getVideoObj();
        if (videoSessionMgr == null) {
            return 0;
        } else {
            return videoSessionMgr.getNumberOfCameras();
        }
    }

    /**
     * Any rotation other than 0 or 180 counts as vertical, so 90 and 270 both give
     * ORIENTATION_VERTICAL.
     */
    public static String getVideoOrientation() {
        int deg = getMyVideoRotation(VideoBoxApplication.getNonNullInstance(), true);
        if (deg != 0 && deg != 180) {
            return ORIENTATION_VERTICAL;
        }
        return ORIENTATION_HORIZONTAL;
    }

    public static String getDefaultCamera() {
        return getCameraToUse(false);
    }

    /**
     * View-only meetings and GR both give 1; every other state gives 2. getPageCountForType uses
     * this value as the minimum user count.
     */
    public static int getConfViewType() {
        if (ConfContextHolder.getInstance().getConfStatus()
                .isViewOnlyMeeting()) {
            return 1;
        } else if (GRMgr.getInstance().isInGR()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Ranks other than High and Medium, including any rank added later, fall to the 15 fps
     * default.
     */
    public static float getVideoFrameRateForDevice() {
        float videoFrameRate;

        DeviceModelRank deviceRank = ZmDeviceUtils.getDeviceModelRank();
        switch (deviceRank) {
            case High:
                videoFrameRate = 25.0f;
                break;
            case Medium:
                videoFrameRate = 20.0f;
                break;
            default:
                videoFrameRate = 15.0f;
                break;
        }
        return videoFrameRate;
    }

    public static int getCachedDisplayDimension() {
        // Example: a 1080 by 2340 display caches -2 * 2340 = -4680; if either dimension reads 0,
        // the fixed value -99999 is cached instead.
        if (cachedDisplayDimension == 0) {
            int valX = ZmUIUtils.getDisplayWidth(VideoBoxApplication.getNonNullInstance());
            int valY = ZmUIUtils.getDisplayHeight(VideoBoxApplication.getNonNullInstance());
            if (valX != 0 && valY != 0) {
                /* Some larger enough value: twice the larger display dimension, negated. */
                cachedDisplayDimension = -2 * Math.max(valX, valY);
            } else {
                cachedDisplayDimension = -99999;
            }
        }
        return cachedDisplayDimension;
    }

    /**
     * The display size and a 4 dp margin on both axes go through the shared gallery layout
     * calculation; the resulting tile count is read from the filled info object.
     */
    public static int getGalleryItemCount() {
        Point point = ZmUIUtils.getDisplayInfo(VideoBoxApplication.getNonNullInstance());
        if (point == null) {
            return 0;
        }

        int width = point.x;
        int height = point.y;

        int itemMargin = ZmUIUtils.dip2px(VideoBoxApplication.getNonNullInstance(), 4.0f);
        ZmGalleryLayoutInfo info = new ZmGalleryLayoutInfo();
        GalleryLayoutHelper.getInstance().calculateLayout(width, height, itemMargin, itemMargin, info);
        return info.getCount();
    }

    /**
     * Screen share and view-only meetings rule gallery view out before any counting.
     */
    public static boolean isGalleryViewNeeded() {
        if (ShareUtils.isShareInProgress() || ConfContextHolder.getInstance().getConfStatus()
                .isViewOnlyMeeting()) {
            return false;
        }

        boolean isGalleryViewNeeded = false;
        boolean isGalleryVideoEnabled = CameraStateUtil.isGalleryVideoEnabled();
        boolean bShowMyselfInGV = ConfDataHelper.getInstance().isShowMyVideoInGalleryView();

        if (isGalleryVideoEnabled) {
            CmmUser myself = ConfContextHolder.getInstance().getCurrentConfInst().getMyself();
            int confInstType = ConfContextHolder.getInstance().getCurrentConfInst().getConfinstType();
            int userCount = getVideoUserCountForInst(confInstType);
            
            if (isUserSendingVideo(myself)) {
                // Example: three video users including me, with myself hidden, gives a count of 2,
                // so gallery is needed; with myself shown the count stays 3, which also passes the
                // two-user threshold.
                if (bShowMyselfInGV && userCount >= 2 ||
                        !bShowMyselfInGV && userCount >= 1) {
                    isGalleryViewNeeded = true;
                }
            } else { // myself is not sending video
                if (userCount >= 2) {
                    isGalleryViewNeeded = true;
                }
            }

        } else {
            // With gallery video disabled only the overall participant count matters: two or more
            // users is enough.
            CmmUserList userList = ConfContextHolder.getInstance().getCurrentConfInst().getUserList();
            if (userList != null && userList.getUserCount() >= 2) {
                isGalleryViewNeeded = true;
            }
        }
        return isGalleryViewNeeded;
    }

    /**
     * Checks are ordered: the stored preference opt-out wins over everything, then a view-only
     * client on MMR needs at least one video user, then the SDK restriction requires enough pages
     * for its minimum user count.
     */
    private static boolean isGalleryVideoAllowed() {
        if (PreferenceUtil.readBooleanValue("no_gallery_videos_view", false)) {
            return false;
        } else if (ConfContextHolder.getInstance().getConfStatus().isViewOnlyClientOnMMR()) {
            return getVideoUserCountForInst(ConfContextHolder.getInstance().getCurrentConfInst().getConfinstType()) > 0;
        } else if (!SdkVideoViewConfig.getInstance().isSdkGalleryRestricted()) {
            return true;
        } else {
            return getPageCountForMode(SdkVideoViewConfig.getInstance().getMinGalleryUserCount()) > 0;
        }
    }

    /**
     * Called for gallery mode 2; page count comes from the in-scene user set with a minimum of one
     * user.
     */
    private static boolean hasMultiplePagesInGallery() {
        if (ConfContextHolder.getInstance().getConfStatus()
                .isViewOnlyClientOnMMR() || GRMgr.getInstance().isInGR()) {
            return false; // Not allowing switching to pages
        } else {
            return (getInScenePageCount(1) > 0);
        }
    }

    /**
     * Only a view-only client on MMR can use spotlight pages, and at least two spotlight-ordered
     * users are needed.
     */
    private static boolean hasOrderedSpotlightPages() {
        if (!ConfContextHolder.getInstance().getConfStatus()
                .isViewOnlyClientOnMMR()) {
            return false;
        } else {
            return getSpotlightPageCount(2) > 0;
        }
    }

    /**
     * Tuple id 0 is passed straight through to the video effects manager.
     */
    public static void applyDefaultVideoEffects() {
        applyVideoEffects(0);
    }

    /**
     * UnPin current pinned video
     *
     * @return whether a pinned video was unpinned
     */
    public static boolean unPinVideo() {
        // Pinning state is left unchanged while in GR.
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        VideoSessionMgr videoObj = ConfContextHolder.getInstance().getCurrentConfInst().getVideoObj();
        if (videoObj == null) {
            ZMLog.e(TAG, "unPinVideo: cannot get video manager.");
            return false;
        }
        // Unpinning requires manual mode and a non-zero selected user; the same selected id is
        // passed back when leaving manual mode.
        if (videoObj.isManualMode()) {
            long activeUserID = videoObj.getSelectedUser();
            if (activeUserID == 0) {
                return false;
            }
            videoObj.setManualMode(false, activeUserID);
            return true;
        }
        return false;
    }

    /**
     * Gallery users are counted using the current myself-visibility setting and the inverse of the
     * gallery-video flag; mode is the minimum user count below which no pages are reported.
     */
    private static int getPageCountForMode(int mode) {
        boolean bShowMyselfInGV = ConfDataHelper.getInstance().isShowMyVideoInGalleryView();
        boolean isGalleryVideoDisabled = !CameraStateUtil.isGalleryVideoEnabled();
        return getOrderedUsersPageCount(ConfContextHolder.getInstance().getCurrentConfInst().getConfinstType(),
                bShowMyselfInGV, isGalleryVideoDisabled, mode, null);
    }

    /**
     * Ceiling division of the spotlight-ordered users by the page size. Example: 10 users with a
     * page size of 9 gives 10 / 9 = 1 plus one for the remainder of 1, so 2 pages; with mode 2 and
     * only 1 user the result is 0.
     */
    private static int getSpotlightPageCount(int mode) {
        int pageSize = GalleryLayoutHelper.getInstance().getPageSize();
        ArrayList<Long> users = ZmNativeUIMgr.getInstance().getOrderedUsersForSpolightedView();
        int count = users.size();
        if (count < mode) {
            return 0;
        }
        int remainder = count % pageSize;
        count = count / pageSize;
        if (remainder != 0) {
            count++;
        }
        return count;
    }

    private static int getVideoUserCountForInst(int confInstType) {
        IConfInst confinst = ConfContextHolder.getInstance().getConfInst(confInstType);
        int userCount = confinst.getVideoUserCount();
        CmmUser user = confinst.getMyself();
        if (!ConfDataHelper.getInstance().isShowMyVideoInGalleryView()) {
            if (user != null && isUserSendingVideo(user) && userCount > 1) {
                return userCount - 1;
            }
        }
        return userCount;
    }

    /**
     * A null context gives 0, the same as an unrotated display.
     */
    public static int getMyVideoRotation(Context ctx, boolean getLastActiveCamera) {
        if (ctx == null) {
            return 0;
        }

        String cameraId = getCurrentCameraId(getLastActiveCamera);
        return getCameraRotation(ctx, cameraId);
    }

    /**
     * Always counts against the default conference type, with myself shown and gallery video
     * treated as disabled, limited to the immersive manager's in-scene user set.
     */
    private static int getInScenePageCount(int mode) {
        boolean isGalleryVideoDisabled = true;
        boolean bShowMyselfInGV = true;
        int scenePageCount = getOrderedUsersPageCount(ConfContextHolder.DEFAULT_TYPE, bShowMyselfInGV,
                isGalleryVideoDisabled, mode, ZmImmersiveMgr.getInstance().getInSceneUserSet());
        return scenePageCount;
    }

    /**
     * Types outside 1 to 3 report zero pages.
     */
    public static int getPageCountForType(int type) {
        if (type == 1) {
            return getPageCountForMode(getConfViewType());
        }
        if (type == 2) {
            return getInScenePageCount(1);
        }
        if (type == 3) {
            return getSpotlightPageCount(2);
        }
        return 0;
    }

    /**
     * The display rotation is mapped to degrees with 90 and 270 swapped (ROTATION_90 becomes 270),
     * then combined with the camera id by NydusUtil. An unrecognised rotation value leaves deg at
     * 0.
     */
    public static int getCameraRotation(Context ctx, String cameraId) {
        if (ctx == null) {
            return 0;
        }
        if (ZmStringUtils.isEmptyOrNull(cameraId)) {
            return 0;
        }
        int deg = 0;

        ZMLog.d(TAG, "getCurrentMyVideoRotation: thread=%s", Thread.currentThread().getName());

        // The display is read on every call, so the result follows the current device orientation.
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);

        int rotation = wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                deg = 0;
                break;
            case Surface.ROTATION_90:
                deg = 270;
                break;
            case Surface.ROTATION_180:
                deg = 180;
                break;
            case Surface.ROTATION_270:
                deg = 90;
                break;
        }
        return NydusUtil.getRotation(cameraId, deg);
    }

    /**
     * Check whether the camera is front camera or not
     *
     * @return whether the camera is front camera or not
     */
    public static boolean isFrontCameraId(String cameraId) {
        // A null id is rejected here instead of being passed to ZMCameraMgr.
        if (cameraId == null) {
            return false;
        }

        if (!ZMCameraMgr.isFrontCamera(cameraId)) {
            return false;
        }
        return true;
    }

    /**
     * Check whether switch to gallery view.
     */
    public static boolean canSwitchToGalleryView(int galleryViewMode) {
        ZMLog.d(TAG, "canSwitchToGalleryView galleryviewMode=" + galleryViewMode);
        if (galleryViewMode == 1) {
            return isGalleryVideoAllowed();
        }
        if (galleryViewMode == 2) {
            return hasMultiplePagesInGallery();
        }
        if (galleryViewMode == 3) {
            return hasOrderedSpotlightPages();
        }
        return false;
    }

    /**
     * Pin the video of a specific user.
     *
     * @param preUserId node id of the user to pin
     */
    public static boolean pinVideo(long preUserId) {
        // Checks are ordered: GR, video session, zero id, then lock and leadership mode via
        // canPinVideo; only after all pass does manual mode turn on for the user.
        if (GRMgr.getInstance().isInGR()) {
            return false;
        }
        VideoSessionMgr videoObj = ConfContextHolder.getInstance().getCurrentConfInst().getVideoObj();
        if (videoObj == null) {
            ZMLog.e(TAG, "pinVideo: cannot get video manager.");
            return false;
        }
        ZMLog.i(TAG, "pinVideo, userId=%d", preUserId);

        if (preUserId == 0) {
            return false;
        }

        if (canPinVideo()) {
            videoObj.setManualMode(true, preUserId);
            return true;
        }
        return false;

    }

    /**
     * Same camera choice as getCurrentCameraId, but the caller supplies the rotation instead of
     * reading it from the display.
     */
    public static int getRotationForCurrentCamera(boolean lastActive, int rotation) {

        String camera = getCurrentCameraId(lastActive);
        return NydusUtil.getRotation(camera, rotation);
    }

    /**
     * Returns the active user id in the default conference.
     */
    public static long getActiveUserId() {
        IConfInst defaultConf = ConfContextHolder.getInstance().getDefaultConfInst();
        VideoSessionMgr videoObj = defaultConf.getVideoObj();
        if (videoObj == null) {
            ZMLog.e(TAG, "getActiveUserIdInDefaultConf: videoMgr is null");
            return 0;
        }
        CmmUserList userList = defaultConf.getUserList();
        if (userList == null) {
            ZMLog.e(TAG, "getActiveUserIdInDefaultConf: failed to get user list");
            return 0;
        }
        ZmActiveUserInfo userInfo = ConfAppContext.getInstance().getActiveUserInfo();

        // Fetch active (or loudest) speaker
        long activeUserId = userInfo.getActiveUser(1);
        // When there are only two participants, use the other participant.
        if (ConfContextHolder.getInstance().getConfInst(ConfContextHolder.DEFAULT_TYPE)
                .getClientWithoutOnHoldUserCount(true) == 2) {
            // With exactly two clients not on hold, the peer user's node id replaces the active
            // speaker when a peer is found.
            CmmUser otherUser = userList.getPeerUser(false, true);
            if (otherUser != null) {
                activeUserId = otherUser.getNodeId();
            }
        }

        // A missing default context yields 0 even when an active user was already found above.
        IDefaultConfContext defaultConfContext = ConfContextHolder.getInstance().getDefaultConfContext();
        if (defaultConfContext == null) {
            return 0;
        }

        boolean isVideoMeeting = (!defaultConfContext.isAudioOnlyMeeting() && !defaultConfContext.isShareOnlyMeeting());
        boolean isNoVideoSending = ConfContextHolder.getInstance().getCurrentConfInst().noOneIsSendingVideo();
        // The active user is valid when its id is positive and either the meeting is a video
        // meeting or someone is sending video; for example, an audio-only meeting where nobody
        // sends video rejects it.
        boolean isActiveUserValid = (activeUserId > 0 && (isVideoMeeting || !isNoVideoSending));

        if (isActiveUserValid) {
            return activeUserId;
        }

        // If no valid active user, show myself when my video is started
        if (videoObj.isVideoStarted()) {
            CmmUser myself = userList.getMyself();
            if (myself == null) {
                ZMLog.e(TAG, "getActiveUserIdInDefaultConf: failed to get myself");
                return 0;
            }
            return myself.getNodeId();
        }
        return 0;
    }

    public static VideoSize getVideoSize(int confInst, long userNodeId) {
        long videoWidth;

        long videoHeight;

        boolean isGalleryVideo = CameraStateUtil.isGalleryVideo(confInst, userNodeId);
        if (isGalleryVideo) {
            // Gallery tiles use a fixed aspect ratio instead of a real resolution: 9:16 or 3:4 in
            // portrait, 16:9 or 4:3 in landscape, with 9:16 and 16:9 used only when policy 50 is
            // read successfully and is true.
            ZMPolicyDataHelper.BooleanQueryResult policyResult = ZMPolicyDataHelper.getInstance().queryBooleanPolicy(50);
            boolean is9By16Enabled =
                    policyResult.isSuccess() && policyResult.getResult();
            boolean isPortrait = false;
            // Portrait is decided from my own camera rotation, 90 or 270, not from the user being
            // sized.
            int rotation = getMyVideoRotation(VideoBoxApplication.getNonNullInstance(), true);
            if (rotation == 90 || rotation == 270) {
                isPortrait = true;
            }
            if (isPortrait) {
                if (is9By16Enabled) {
                    videoWidth = 9;
                    videoHeight = 16;
                } else {
                    videoWidth = 3;
                    videoHeight = 4;
                }
            } else {
                if (is9By16Enabled) {
                    videoWidth = 16;
                    videoHeight = 9;
                } else {
                    videoWidth = 4;
                    videoHeight = 3;
                }
            }
        } else {
            CmmUser user = ConfContextHolder.getInstance().getConfInst(confInst).getUserById(userNodeId);
            if (user == null) {
                return new VideoSize();
            }

            ConfAppProtos.CmmVideoStatus status = user.getVideoStatusObj();
            if (status == null) {
                return new VideoSize();
            }

            // Height is the value above the low 16 bits and width is the low 16 bits
            // sign-extended. Example: 47187200 is 720 * 65536 + 1280, so height 720 and width
            // 1280; -1 means no resolution.
            long resolution = status.getResolution();
            if (resolution != -1L) {
                videoHeight = resolution >> 16;
                videoWidth = resolution << 48 >> 48;
            } else {
                videoHeight = videoWidth = 0;
            }
        }

        // Any non-positive side, including the 0 from -1 and a width whose low 16 bits are 0x8000
        // or higher, returns the default VideoSize.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return new VideoSize();
        }

        return new VideoSize((int) videoWidth, (int) videoHeight);
    }

    /**
     * 返回背景图像路径
     */
    public static String getBacksplashPath() {
        // The backsplash is disabled or suppressed in GR before the cache is consulted, so those
        // cases return empty even when a path is cached.
        if (!CameraStateUtil.isBacksplashEnabled()) {
            return "";
        }

        if (GRMgr.getInstance().isInGR()) {
            return "";
        }

        if (cachedBacksplashPath.isEmpty()) {
            VideoSessionMgr videoObj = ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj();
            if (videoObj == null) {
                return "";
            }

            cachedBacksplashPath = videoObj.getBacksplashPath();
        }

        return cachedBacksplashPath;
    }

    /**
     * 应用默认的 Video overrider 类型
     *
     * @param tupleId 用户tupleId
     */
    public static void applyVideoEffects(long tupleId) {
        applyVideoEffectsWithReload(tupleId, false);
    }

    /**
     * 指定是否需要重新加载对应的配置
     *
     * @param tupleId 用户tupleId
     * @param reload  是否需要重新加载数据
     */
    public static void applyVideoEffectsWithReload(long tupleId, boolean reload) {
        // The erase-background check always runs first; reloading happens before the render check
        // so that it uses freshly loaded data.
        ZmEraseBackgroundMgr.getInstance().checkApplyEB();
        if (reload) {
            ZmVideoEffectsMgr.getInstance().reloadAllData();
        }

        ZmVideoEffectsMgr.getInstance().checkApplyVEOnRender(tupleId);
    }

    /**
     * If mirror policy is disabled, video will use mirrored effect if the current camera is front camera. <br/>
     * No mirrored effect if the current camera is back camera.
     *
     * @param cameraId Unique camera ID.
     */
    public static boolean updateMirrorEffect(String cameraId) {
        // A set MDM policy keeps its value; otherwise front cameras mirror and others do not. The
        // SDK preference forces mirroring off over both, and the policy store is written only when
        // the result differs from the current value.
        boolean currentMirror = MdmPolicy.isMirrorEffectEnabled();
        boolean mirror = currentMirror;
        if (!MdmPolicy.isMirrorEffectPolicySet()) {
            mirror = isFrontCameraId(cameraId);
        }
        if (PreferenceUtil.readBooleanValue("SDK_MIRROREFFECT_DISABLE", false)) {
            mirror = false;
        }
        if (currentMirror != mirror) {
            ZMPolicyDataHelper.getInstance().setBooleanValue(MdmPolicy.MIRROR_EFFECT, mirror);
        }
        return mirror;
    }

    /**
     * Shared page-count step: a ceiling division of the ordered gallery users by the layout page
     * size, with 0 when fewer than mode users are present.
     */
    private static int getOrderedUsersPageCount(int confInst, boolean bShowMyselfInGV, boolean isGalleryVideoDisabled,
                                                int mode, HashSet<Long> userList) {
        int pageSize = GalleryLayoutHelper.getInstance().getPageSize();
        ArrayList<Long> users = ZmNativeUIMgr.getInstance().getOrderedUsersForGalleryView(confInst, bShowMyselfInGV,
                isGalleryVideoDisabled, userList);
        int count = users.size();
        if (count < mode) {
            return 0;
        }
        int remainder = count % pageSize;
        count = count / pageSize;
        if (remainder != 0) {
            count++;
        }
        return count;
    }

    /**
     * Zero is returned when there is no video session.
     */
    public static long getCamControllerId(long userId) {
        VideoSessionMgr videoObj = ConfContextHolder.getInstance().getCurrentConfInst().getVideoObj();
        if (videoObj == null) {
            return 0;
        }
        return videoObj.whoControlTheCam(userId);
    }

    /**
     * MMR users, pure call-in users and users in silent mode never count as sending, whatever
     * their video status says.
     */
    public static boolean isUserSendingVideo(CmmUser user) {
        if (user == null || user.isMMRUser()
                || user.isPureCallInUser() || user.inSilentMode()) {
            return false;
        }
        ConfAppProtos.CmmVideoStatus videoStatus = user.getVideoStatusObj();
        return videoStatus != null && videoStatus.getIsSending();
    }

    /**
     * A video can only be pinned when no user is locked and the video session is not in leadership mode.
     */
    private static boolean canPinVideo() {
        // A locked user with a positive id blocks pinning before the video session is checked.
        if (ConfUserHelper.getInstance().getLockInfo().getLockedUserId() > 0L) {
            return false;
        }

        VideoSessionMgr videoObj = ConfContextHolder.getInstance().getCurrentConfInst().getVideoObj();
        if (videoObj == null) {
            return false;
        }
        if (videoObj.isLeadShipMode()) {
            return false;
        }
        return true;
    }

    /**
     * Inverse of indexToRotationDegrees for the four right angles; any other input, such as 45,
     * maps to index 0.
     */
    public static int rotationDegreesToIndex(int rotation) {
        switch (rotation) {
            case 0:
            default:
                return 0;
            case 90:
                return 1;
            case 180:
                return 2;
            case 270:
                return 3;
        }
    }

    /**
     * Indices outside 0 to 3 map to 0 degrees, so the round trip holds only for 0, 90, 180 and
     * 270.
     */
    public static int indexToRotationDegrees(int index) {
        switch (index) {
            case 0:
            default:
                return 0;
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
        }
    }
}
