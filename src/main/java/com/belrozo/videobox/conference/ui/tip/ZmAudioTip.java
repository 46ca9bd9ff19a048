/*
 * Audio tip shown above an anchor view, with static helpers that find, refresh or dismiss it by
 * using its class name as the fragment tag. A click toggles the user's audio mute state through
 * the activity's AudioConfModel and then always closes the tip.
 */
package com.belrozo.videobox.conference.ui.tip;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.audio.AudioConfModel;
import com.belrozo.videobox.share.util.CameraStateUtil;

public class ZmAudioTip extends ZmBaseAudioTip {
    public ZmAudioTip() {
    }

    public static void show(FragmentManager fragmentManager, int anchorId) {
        // Unlike the camera tip, this does not check whether a tip is already open; the
        // CameraStateUtil check alone decides.
        if (fragmentManager != null && CameraStateUtil.canShowTip(0)) {
            Bundle bundle = new Bundle();
            bundle.putInt("anchorId", anchorId);
            ZmAudioTip tipDialog = new ZmAudioTip();
            tipDialog.setArguments(bundle);
            tipDialog.show(fragmentManager, ZmAudioTip.class.getName());
        }
    }

    public static boolean isShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        } else {
            return (ZmAudioTip)fragmentManager.findFragmentByTag(ZmAudioTip.class.getName()) != null;
        }
    }

    public static void refresh(FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            ZmBaseAudioTip tipDialog = (ZmAudioTip)fragmentManager.findFragmentByTag(ZmAudioTip.class.getName());
            if (tipDialog != null) {
                tipDialog.refresh();
            }

        }
    }

    /**
     * Returns true only when a tip with this tag was found and dismissed.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        } else {
            ZmBaseAudioTip tipDialog = (ZmAudioTip)fragmentManager.findFragmentByTag(ZmAudioTip.class.getName());
            if (tipDialog != null) {
                tipDialog.dismiss();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onAudioClick() {
        // Passes the opposite of the base class's isMuted, so a muted user is unmuted and the
        // reverse; without a model nothing changes, but the tip still closes.
        AudioConfModel audioModel = (AudioConfModel)ConfViewModelManager.getInstance().getViewModel(this.getActivity(), AudioConfModel.class.getName());
        if (audioModel != null) {
            audioModel.muteAudio(!isMuted);
        }

        this.dismiss();
    }
}
