package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.audio.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.scene.gallery.page.GalleryPageController;
import com.belrozo.videobox.share.util.VideoUtils;

/**
 * Pages through the attendees' videos in the gallery: the page (pager slot) shown, whether paging may go on, and
 * the controller of the page shown.
 */
public class AttendeeScene extends ConfBaseModel {
    private int currentSlot = -1;
    @Nullable
    private GalleryPageController pageController;

    public AttendeeScene(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected String getTag() {
        return "ZmAttendeeScene";
    }

    @Nullable
    private ZmSceneConfModel getSceneConfModel() {
        return viewModel == null ? null : (ZmSceneConfModel) viewModel.getModel(ZmSceneConfModel.class.getName());
    }

    /** The pages of the gallery shown (mode 1 before any is). */
    private int getPageCount() {
        return VideoUtils.getPageCountForType(pageController == null ? 1 : pageController.getGalleryMode());
    }

    /** Counts the pages again and refreshes the page shown. */
    public void update() {
        ZmSceneConfModel sceneConfModel = getSceneConfModel();
        if (sceneConfModel != null) {
            sceneConfModel.refreshPageContentCount();
        }
        if (pageController != null) {
            pageController.update();
        }
    }

    /** True when the page is not one of the gallery's pages. */
    public boolean checkPage(int pageIndex, boolean includeLast) {
        int count = getPageCount();
        return pageIndex < 0 || (includeLast ? pageIndex > count : pageIndex >= count);
    }

    /** Whether a swipe by dx (positive towards the previous page) may change the page. */
    public boolean canSwitch(int dx, boolean byUser) {
        ZmSceneConfModel sceneConfModel = getSceneConfModel();
        if (sceneConfModel == null || getPageCount() < 2) {
            return false;
        }
        if (dx == 0 || sceneConfModel.getUiPosInfo().isLoopMode()) {
            return true;
        }
        int target = Math.max(0, getCurrentPageIndex()) + (dx > 0 ? -1 : 1);
        return target >= 0 && target < getPageCount();
    }

    /** The pager slot now shown; the scene model posts the new position. */
    public void setScenePosInfo(int slot, boolean canLoadMore, boolean isGoNext) {
        currentSlot = slot;
        ZmSceneConfModel sceneConfModel = getSceneConfModel();
        if (sceneConfModel == null) {
            return;
        }
        sceneConfModel.setScenePosInfo(slot, canLoadMore, isGoNext);
        if (pageController != null) {
            pageController.setPageIndex(getCurrentPageIndex());
        }
    }

    /** Goes back to a saved pager slot. */
    public void getScenePosition(int slot) {
        setScenePosInfo(slot, false, true);
    }

    /** The page shown, not counting the looped gallery's leading copy; -1 before any. */
    public int getCurrentPageIndex() {
        ZmSceneConfModel sceneConfModel = getSceneConfModel();
        if (currentSlot < 0 || sceneConfModel == null) {
            return currentSlot;
        }
        return sceneConfModel.getUiPosInfo().getUnifiedPos(currentSlot);
    }

    /** The controller for the gallery mode: the given one when it serves that mode, else a new one. */
    public GalleryPageController obtainPageController(@Nullable GalleryPageController controller, int galleryMode) {
        if (controller == null || controller.getGalleryMode() != galleryMode) {
            controller = new GalleryPageController(galleryMode);
        }
        pageController = controller;
        return controller;
    }
}
