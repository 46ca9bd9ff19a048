package com.belrozo.videobox.conference.model;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIPosInfo;
import com.belrozo.videobox.share.util.CameraStateUtil;
import com.belrozo.videobox.share.util.VideoUtils;

/**
 * The scene of the meeting screen: the current one, the one before it, the last main scene whose UI was shown and
 * the scene whose UI is shown now, with the gallery page. It outlives the activity, so a recreated screen shows the
 * same scene. The driving scene shows its own controls, so toolbar, captions, chat pop-ups and indicator give way.
 */
public class ConfSceneState {
    @Nullable
    private ZmSceneUIInfo currentScene;
    @Nullable
    private ZmSceneUIInfo lastScene;
    @Nullable
    private ZmSceneUIInfo lastShowInfo;
    @Nullable
    private ZmSceneUIInfo showedScene;
    private int pageIndex = -1;

    /** A scene other than the current one, whose gallery (if any) may be shown and, for driving, driving is on. */
    public boolean canSwitchToScene(@Nullable ZmSceneUIInfo sceneUIInfo) {
        if (sceneUIInfo == null || sceneUIInfo.equals(currentScene)) {
            return false;
        }
        int galleryMode = sceneUIInfo.getGalleryMode();
        if (galleryMode != 0 && !VideoUtils.canSwitchToGalleryView(galleryMode)) {
            return false;
        }
        return sceneUIInfo.getSceneType() != 1 || CameraStateUtil.isDriveModeEnabled();
    }

    /** Pages outside the gallery's pages are refused, and so is paging in the driving scene. */
    public boolean canSwitchToPage(int pageIndex) {
        return pageIndex >= 0 && !isInDriveScene();
    }

    /** False when the scene is already the current one. */
    public boolean switchScene(@Nullable ZmSceneUIInfo sceneUIInfo) {
        if (sceneUIInfo == null || sceneUIInfo.equals(currentScene)) {
            return false;
        }
        lastScene = currentScene;
        currentScene = sceneUIInfo;
        return true;
    }

    /** Switches the scene and goes to the page; false when neither changed. A negative page keeps the page. */
    public boolean switchSceneAtPos(@Nullable ZmSceneUIInfo sceneUIInfo, int pageIndex, int unifiedPos) {
        boolean switched = switchScene(sceneUIInfo);
        if (pageIndex < 0 || pageIndex == this.pageIndex) {
            return switched;
        }
        this.pageIndex = pageIndex;
        return true;
    }

    /** Records the scene whose UI is shown; false when it was shown already. */
    public boolean onSceneUIShowed(@Nullable ZmSceneUIInfo sceneUIInfo) {
        if (sceneUIInfo == null || sceneUIInfo.equals(showedScene)) {
            return false;
        }
        showedScene = sceneUIInfo;
        if (sceneUIInfo.isMainScene()) {
            lastShowInfo = sceneUIInfo;
        }
        return true;
    }

    public boolean isSceneUIShowed(@Nullable ZmSceneUIInfo sceneUIInfo) {
        return sceneUIInfo != null && sceneUIInfo.equals(showedScene);
    }

    public void resetShowedSceneUIInfo() {
        showedScene = null;
    }

    public void updatePosInfo(ZmSceneUIPosInfo posInfo) {
        pageIndex = posInfo.getIndexInfo().getIndex();
    }

    /** The UI that showed the scene is gone; the scene itself stays for the next UI. */
    public void release() {
        showedScene = null;
        pageIndex = -1;
    }

    @Nullable
    public ZmSceneUIInfo getCurrentSceneUIInfo() {
        return currentScene;
    }

    /** The scene the screen is to show. */
    @Nullable
    public ZmSceneUIInfo getExpectScene() {
        return currentScene;
    }

    @Nullable
    public ZmSceneUIInfo getLastScene() {
        return lastScene;
    }

    @Nullable
    public ZmSceneUIInfo getLastShowInfo() {
        return lastShowInfo;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** Before the first scene the screen is still coming up. */
    public boolean isInTransition() {
        return currentScene == null;
    }

    public boolean isActive() {
        return currentScene != null;
    }

    private int getMainSceneType() {
        return isInMainScene() && currentScene.getSceneInfo() instanceof ZmMainSceneUIInfo
                ? ((ZmMainSceneUIInfo<?>) currentScene.getSceneInfo()).getMainSceneType() : 0;
    }

    public boolean isInMainScene() {
        return currentScene != null && currentScene.isMainScene();
    }

    public boolean isInDriveScene() {
        return currentScene != null && currentScene.getSceneType() == 1;
    }

    public boolean isInGalleryScene() {
        return currentScene != null && currentScene.isGalleryScene();
    }

    /** The gallery scene of the attendees' videos (not the one of the immersive mode). */
    public boolean isInAttendeeScene() {
        return isInGalleryScene() && currentScene.getGalleryMode() == 1;
    }

    public boolean isInMainSecondPage() {
        return getMainSceneType() == 4;
    }

    public boolean isInMainPage() {
        return isInMainScene() && !isInMainSecondPage();
    }

    public boolean isActiveVideoScene() {
        return getMainSceneType() == 1;
    }

    /** The active speaker, or with includeShare also the shared content. */
    public boolean isInDefaultMainScene(boolean includeShare) {
        int type = getMainSceneType();
        return type == 1 || includeShare && type == 2;
    }

    public boolean isInDefaultScene() {
        return currentScene != null && currentScene.equals(ZmSceneUIInfo.getDefault(lastShowInfo));
    }

    public boolean isInNormalScene() {
        return currentScene != null && !isInDriveScene();
    }

    public boolean isInWaitingRoom() {
        return CameraStateUtil.isInWaitingRoom();
    }

    /** The shared content is the scene. */
    public boolean isSceneVisible() {
        return getMainSceneType() == 2;
    }

    public boolean isSharingSceneVisible() {
        return isSceneVisible() && isSceneUIShowed(currentScene);
    }

    public boolean isToolbarShown() {
        return isInDriveScene();
    }

    public boolean isCaptionHidden() {
        return isInDriveScene();
    }

    public boolean isChatPopupBlocked() {
        return isInDriveScene();
    }

    public boolean isIndicatorBlocked() {
        return isInDriveScene();
    }

    public boolean isIndicatorSuppressed() {
        return isInWaitingRoom();
    }

    public boolean isTabletIndicatorHidden() {
        return isInGalleryScene();
    }

    public boolean isIndicatorAllowedInViewOnly() {
        return isInMainScene();
    }

    public boolean isIndicatorForcedInViewOnly() {
        return isSceneVisible();
    }
}
