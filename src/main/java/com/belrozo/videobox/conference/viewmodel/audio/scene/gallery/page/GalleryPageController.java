/*
 * Tracks one gallery page. update fills the user list with the slice of the ordered id list that
 * falls on this page and resolves each id to a user. setPageIndex recomputes the list and notifies
 * the listener only when the index actually changes. release drops the users and the fragment,
 * while reset returns to page 0 without updating or notifying.
 */
package com.belrozo.videobox.conference.viewmodel.audio.scene.gallery.page;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.view.video.GalleryLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a gallery (galleryMode as in ZmSceneUIInfo.getGalleryMode): which page it is, the users on it
 * (refreshed by update, dropped by release) and the fragment that shows it.
 */
public class GalleryPageController {
    private final int galleryMode;
    private int pageIndex;
    private final List<CmmUser> users = new ArrayList<>();
    @Nullable
    private GalleryPageListener pageListener;
    @Nullable
    private Fragment fragment;

    public GalleryPageController(int galleryMode) {
        this.galleryMode = galleryMode;
    }

    public int getGalleryMode() {
        return galleryMode;
    }

    public void setPageListener(@Nullable GalleryPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void attachFragment(@Nullable Fragment fragment) {
        this.fragment = fragment;
    }

    public void setPageIndex(int pageIndex) {
        // An unchanged index does nothing, so a fresh controller asked for page 0 computes no
        // users; call update directly in that case.
        if (this.pageIndex == pageIndex) {
            return;
        }
        this.pageIndex = pageIndex;
        // Users are recomputed before the listener is told, so the listener already sees the new
        // page's users.
        update();
        if (pageListener != null) {
            pageListener.onPageIndexChanged(pageIndex);
        }
    }

    /** The users on this page, in the gallery's order (the spotlighted users for the spotlight gallery, mode 3). */
    public void update() {
        users.clear();
        // Mode 3 takes the spotlight order; every other mode takes the gallery order, which
        // depends on whether my own video is shown in the gallery.
        List<Long> ids = galleryMode == 3 ? ZmNativeUIMgr.getInstance().getOrderedUsersForSpolightedView()
                : ZmNativeUIMgr.getInstance().getOrderedUsersForGalleryView(1, ConfDataHelper.getInstance().isShowMyVideoInGalleryView(), false, null);
        int pageSize = GalleryLayoutHelper.getInstance().getPageSize();
        // Example: with pageSize 4 and pageIndex 2, i runs from 8 to 11 but stops at ids.size(),
        // so ten ids give indexes 8 and 9. A negative index or a pageSize of 0 gives an empty
        // page.
        for (int i = pageIndex * pageSize; i >= 0 && i < ids.size() && i < (pageIndex + 1) * pageSize; i++) {
            CmmUser user = ConfContextHolder.getInstance().getDefaultUserList().getUserById(ids.get(i));
            // Ids with no matching user are skipped, so a page can hold fewer than pageSize users.
            if (user != null) {
                users.add(user);
            }
        }
    }

    public List<CmmUser> getUsers() {
        // Returns the live list itself, so a later update or release changes what the caller
        // holds.
        return users;
    }

    public void release() {
        users.clear();
        fragment = null;
    }

    public void reset() {
        // Does not call update or notify the listener; the users stay empty until update runs.
        pageIndex = 0;
        users.clear();
    }
}
