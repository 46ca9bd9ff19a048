/*
 * Camera tip that lets the user pick a camera or stop video, anchored to a view and found by its
 * class-name tag. The show arguments carry the anchor id, an arrow direction and a no-camera flag.
 * Both handlers read the current user's video status from the current conference instance. Each
 * handler dismisses the tip when the user or video status is missing. onCameraSelected also
 * dismisses it when the video object is missing. Each acts through a view model and returns
 * without dismissing if that model can't be found.
 */
package com.belrozo.videobox.conference.ui.tip;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.audio.CameraControlModel;
import com.belrozo.videobox.conference.viewmodel.audio.VideoConfModel;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.utils.ZmStringUtils;

public class ZmCameraTip extends ZmBaseCameraTip {
    public ZmCameraTip() {
    }

    /** Shows the tip unless one is already open. */
    public static void show(FragmentManager fragmentManager, int anchorId, int arrowDirection, boolean showNoCamera) {
        // Both the fragment manager check and the isShowing check must pass, so a second call
        // while the tip is open does nothing.
        if (fragmentManager != null && !isShowing(fragmentManager)) {
            Bundle bundle = new Bundle();
            bundle.putInt("anchorId", anchorId);
            bundle.putInt("arrowDirection", arrowDirection);
            bundle.putBoolean("showNoCamera", showNoCamera);
            ZmCameraTip tipDialog = new ZmCameraTip();
            tipDialog.setArguments(bundle);
            tipDialog.show(fragmentManager, ZmCameraTip.class.getName());
        }
    }

    public static boolean isShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        } else {
            return (ZmCameraTip)fragmentManager.findFragmentByTag(ZmCameraTip.class.getName()) != null;
        }
    }

    /**
     * Only a tip found under this class's tag is refreshed; otherwise nothing happens.
     */
    public static void refresh(FragmentManager fragmentManager) {
        ZmBaseCameraTip tipDialog = (ZmCameraTip)fragmentManager.findFragmentByTag(ZmCameraTip.class.getName());
        if (tipDialog != null) {
            tipDialog.refresh();
        }

    }

    public static boolean dismiss(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        } else {
            ZMTipFragment tipDialog = (ZmCameraTip)fragmentManager.findFragmentByTag(ZmCameraTip.class.getName());
            if (tipDialog != null) {
                tipDialog.dismiss();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onCameraSelected(String selectedDeviceId) {
        if (!ZmStringUtils.isEmptyOrNull(selectedDeviceId)) {
            IConfInst confInst = ConfContextHolder.getInstance().getCurrentConfInst();
            CmmUser myself = confInst.getMyself();
            if (myself == null) {
                this.dismiss();
            } else {
                ConfAppProtos.CmmVideoStatus videoStatus = myself.getVideoStatusObj();
                if (videoStatus == null) {
                    this.dismiss();
                } else {
                    VideoSessionMgr videoObj = confInst.getVideoObj();
                    if (videoObj == null) {
                        this.dismiss();
                    } else {
                        CameraControlModel cameraModel = (CameraControlModel)ConfViewModelManager.getInstance().getViewModel(this.getActivity(), CameraControlModel.class.getName());
                        if (cameraModel == null) {
                            return;
                        }

                        if (!videoStatus.getIsSending()) {
                            cameraModel.switchCamera(selectedDeviceId);
                        } else if (!ZmStringUtils.isSameString(selectedDeviceId, videoObj.getDefaultDevice())) {
                            cameraModel.switchCamera(selectedDeviceId);
                        }

                        this.dismiss();

                    }
                }
            }
        }
    }

    @Override
    protected void onStopVideo() {
        IConfInst confInst = ConfContextHolder.getInstance().getCurrentConfInst();
        CmmUser myself = confInst.getMyself();
        if (myself == null) {
            this.dismiss();
        } else {
            ConfAppProtos.CmmVideoStatus videoStatus = myself.getVideoStatusObj();
            if (videoStatus == null) {
                this.dismiss();
            } else {
                if (videoStatus.getIsSending()) {
                    VideoConfModel videoModel = (VideoConfModel)ConfViewModelManager.getInstance().getViewModel(this.getActivity(), VideoConfModel.class.getName());
                    if (videoModel == null) {
                        return;
                    }

                    videoModel.muteVideo(true);
                }

                this.dismiss();
            }
        }
    }
}
