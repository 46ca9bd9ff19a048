package com.belrozo.videobox.conference.viewmodel.model.scene;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.audio.ConfBaseModel;
import com.belrozo.videobox.conference.viewmodel.audio.scene.gallery.page.GalleryPageController;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;

/**
 * The main scene's pages: the first shows the active user (the active video's user, else myself), the second the
 * spotlight gallery.
 */
public class MainScene extends ConfBaseModel {
    private final ScenePageHolder pageHolder = new ScenePageHolder();

    public MainScene(ZmBaseConfViewModel viewModel) {
        super(viewModel);
        pageHolder.secondPage = new GalleryPageController(3);
    }

    @Override
    protected String getTag() {
        return "ZmMainScene";
    }

    @NonNull
    public ScenePageHolder getPageHolder() {
        return pageHolder;
    }

    /** Picks the active user again and refreshes the spotlight page. */
    public void refreshLayout() {
        IConfInst confInst = ConfContextHolder.getInstance().getConfInst(1);
        VideoSessionMgr videoObj = confInst.getVideoObj();
        long userId = videoObj == null ? 0 : videoObj.getActiveUserID();
        CmmUser me = confInst.getMyself();
        if (userId <= 0 && me != null) {
            userId = me.getNodeId();
        }
        pageHolder.activeUser = userId > 0 ? new ActiveViewUser(1, userId) : null;
        pageHolder.secondPage.update();
    }

    /** My video is not coming, so the page shows whom it shows without waiting for it. */
    public void onAutoStartVideoSkipped() {
        refreshLayout();
    }
}
