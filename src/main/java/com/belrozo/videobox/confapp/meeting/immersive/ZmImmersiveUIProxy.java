package com.belrozo.videobox.confapp.meeting.immersive;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.view.TipFragmentUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * What the immersive mode does to the meeting screen of the activity it is attached to: the immersive content in
 * the main scene, the download bar of the immersive scene's files, its tips, and the lock of its gallery.
 */
public class ZmImmersiveUIProxy {
    private static final String TIP_DOWNLOAD = "immersive_download_bar";
    private static final String TIP_IMMERSIVE = "immersive_tip";

    @Nullable
    private ZMActivity activity;
    /** While locked, the immersive gallery keeps its layout. */
    private boolean galleryLocked;

    public void notifyUIAttached(ZMActivity activity) {
        this.activity = activity;
    }

    public void notifyUIDetached() {
        activity = null;
    }

    /** The meeting's content shows the lock: it is disabled while locked. Unlocked, the immersive gallery follows the users again. */
    public void lockImmersiveGalleryView(boolean lock) {
        galleryLocked = lock;
        View content = activity == null ? null : activity.findViewById(R.id.mainFrameLayout);
        if (content != null) {
            content.setEnabled(!lock);
            View gallery = ((ViewGroup) content).getChildAt(0);
            if (!galleryLocked && gallery instanceof ZmUserVideoGalleryView) {
                ((ZmUserVideoGalleryView) gallery).updateSubscription();
            }
        }
    }

    @Nullable
    private ZmSceneConfModel getSceneConfModel() {
        return ConfViewModelManager.getInstance().getViewModel(activity, ZmSceneConfModel.class.getName());
    }

    public void applyImmersiveView() {
        ZmSceneConfModel sceneConfModel = getSceneConfModel();
        if (sceneConfModel != null) {
            sceneConfModel.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(5, null)));
        }
    }

    public void destroyImmersiveView() {
        lockImmersiveGalleryView(false);
        ZmSceneConfModel sceneConfModel = getSceneConfModel();
        if (sceneConfModel != null) {
            sceneConfModel.switchToDefaultMainScene(true);
        }
    }

    public void checkShowDownloadBar() {
        if (activity != null) {
            TipFragmentUtil.show(activity.getSupportFragmentManager(), TIP_DOWNLOAD, null,
                    activity.getString(R.string.zm_msg_immersive_downloading), 0);
        }
    }

    public void destroyDownloadBar() {
        if (activity != null) {
            TipFragmentUtil.dismiss(activity.getSupportFragmentManager(), TIP_DOWNLOAD);
        }
    }

    public void checkShowImmersiveTip(int messageRes) {
        if (activity != null) {
            TipFragmentUtil.show(activity.getSupportFragmentManager(), TIP_IMMERSIVE, null, activity.getString(messageRes), 3000L);
        }
    }
}
