package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.audio.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.scene.gallery.page.GalleryPageController;

/**
 * The gallery scene while content is shared: its live pages (the page shown and the two after it), paging by keys,
 * and the waiting gallery shown while another user's share comes up.
 */
public class GalleryScene extends ConfBaseModel {
    private final ScenePageHolder pageHolder = new ScenePageHolder();
    private int pageIndex;
    private boolean waitingVisible;
    private boolean hostViewingShare;

    public GalleryScene(ZmBaseConfViewModel viewModel) {
        super(viewModel);
    }

    @Override
    protected String getTag() {
        return "ZmGalleryScene";
    }

    @NonNull
    public ScenePageHolder getPageHolder() {
        return pageHolder;
    }

    private int getPageCount() {
        ZmSceneConfModel sceneConfModel = viewModel == null ? null : (ZmSceneConfModel) viewModel.getModel(ZmSceneConfModel.class.getName());
        return sceneConfModel == null ? 0 : sceneConfModel.getUiPosInfo().getPageInfo().getCount();
    }

    /** Whether the page exists; minVisibleRatio is the part of it that must be on screen, unused by a plain pager. */
    public boolean isPageAvailable(int pageIndex, float minVisibleRatio) {
        return pageIndex >= 0 && pageIndex < getPageCount();
    }

    private GalleryPageController pageAt(GalleryPageController page, int index) {
        if (index >= getPageCount()) {
            return null;
        }
        if (page == null) {
            page = new GalleryPageController(2);
        }
        page.setPageIndex(index);
        page.update();
        return page;
    }

    public void refreshGalleryPages() {
        pageHolder.firstPage = pageAt(pageHolder.firstPage, pageIndex);
        pageHolder.secondPage = pageAt(pageHolder.secondPage, pageIndex + 1);
        pageHolder.thirdPage = pageAt(pageHolder.thirdPage, pageIndex + 2);
    }

    public void onRelayout() {
        refreshGalleryPages();
    }

    public void refreshScene() {
        refreshGalleryPages();
    }

    /** The share gallery starts from its first page. */
    public void updateShareGallery() {
        pageIndex = Math.min(pageIndex, Math.max(0, getPageCount() - 1));
    }

    public void resetGalleryState() {
        pageIndex = 0;
        waitingVisible = false;
    }

    /** The tile of a user shows what share the user receives. */
    public void updateShareUserReceiving(int confInstType, long userId) {
        refreshGalleryPages();
    }

    public void setWaitingVisible(boolean waitingVisible) {
        this.waitingVisible = waitingVisible;
    }

    public void setHostViewingShare(boolean hostViewingShare) {
        this.hostViewingShare = hostViewingShare;
    }

    public boolean isGalleryShowing() {
        ZmSceneConfModel sceneConfModel = viewModel == null ? null : (ZmSceneConfModel) viewModel.getModel(ZmSceneConfModel.class.getName());
        return waitingVisible || sceneConfModel != null && sceneConfModel.getSceneState().isInGalleryScene();
    }

    /** While the host views the share, the attendees' gallery follows the host and keys do not page. */
    public boolean isKeyNavigationEnabled() {
        return isGalleryShowing() && !hostViewingShare && getPageCount() > 1;
    }

    /** 1 goes to the next page, 0 to the previous one. */
    public void navigatePage(int direction) {
        int target = direction == 1 ? pageIndex + 1 : pageIndex - 1;
        if (target >= 0 && target < getPageCount()) {
            pageIndex = target;
            refreshGalleryPages();
        }
    }
}
