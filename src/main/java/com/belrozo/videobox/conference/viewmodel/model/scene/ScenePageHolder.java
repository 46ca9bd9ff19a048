package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.viewmodel.audio.scene.gallery.page.GalleryPageController;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;

/**
 * The pages a scene keeps live (a pager holds the page shown and its neighbours) and the user its main page shows.
 */
public class ScenePageHolder {
    @Nullable
    GalleryPageController firstPage, secondPage, thirdPage;
    @Nullable
    ActiveViewUser activeUser;

    @Nullable
    public GalleryPageController getFirstPage() {
        return firstPage;
    }

    @Nullable
    public GalleryPageController getSecondPage() {
        return secondPage;
    }

    @Nullable
    public GalleryPageController getThirdPage() {
        return thirdPage;
    }

    @Nullable
    public ActiveViewUser getActiveUser() {
        return activeUser;
    }
}
