/*
 * Raise-hand tip that pushes the top toolbar down by its own height while shown and resets the
 * offset to 0 when dismissed. The offset goes through TopTitleConfModel: onTipShown sets it after
 * layout and dismiss clears it. show does nothing in GR mode; otherwise it updates an open tip in
 * place or adds a new one, always under the fixed "ZmNewRaiseHandTip" tag.
 */
package com.belrozo.videobox.conference.ui.tip;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.audio.TopTitleConfModel;
import com.belrozo.videobox.helper.ConfLog;

import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.videomeetings.R;

public class ZmNewRaiseHandTip extends ZmBaseRaiseHandTip {
    private static final String TAG = "ZmNewRaiseHandTip";

    public ZmNewRaiseHandTip() {
    }

    public static boolean isShowing(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        } else {
            return (ZmNewRaiseHandTip)fragmentManager.findFragmentByTag("ZmNewRaiseHandTip") != null;
        }
    }

    /**
     * The offset is cleared before the tip goes, so the toolbar returns to its place on every
     * dismiss path.
     */
    public void dismiss() {
        ConfLog.log("setSceneViewType dismiss");
        this.applyToolbarOffset(0);
        super.dismiss();
    }

    public static void show(FragmentManager fragmentManager, String message, int anchorViewId) {
        if (fragmentManager != null) {
            if (!GRMgr.getInstance().isInGR()) {
                ZMTipFragment tipDialog;
                ZmNewRaiseHandTip existingTip = (ZmNewRaiseHandTip)fragmentManager.findFragmentByTag("ZmNewRaiseHandTip");
                // An open tip is reused only when it is added and its state isn't saved. In every
                // other case, including no tip at all, a new one is created below.
                if (existingTip != null && existingTip.isAdded() && !existingTip.isStateSaved()) {
                    // A tip with no arguments is closed and replaced by a new one. Otherwise its
                    // arguments are replaced and it is refreshed in place, and no new tip is
                    // added.
                    if (existingTip.getArguments() == null) {
                        existingTip.dismiss();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("message", message);
                        bundle.putInt("anchorId", anchorViewId);

                        try {
                            existingTip.setArguments(bundle);
                            existingTip.refresh();
                            return;
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("message", message);
                bundle.putInt("anchorId", anchorViewId);
                tipDialog = new ZmNewRaiseHandTip();
                tipDialog.setArguments(bundle);
                tipDialog.show(fragmentManager, "ZmNewRaiseHandTip");
            }
        }
    }

    /**
     * Returns true only when a tip was found and dismissed.
     */
    public static boolean dismiss(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        } else {
            ZmBaseRaiseHandTip tipDialog = (ZmNewRaiseHandTip)fragmentManager.findFragmentByTag("ZmNewRaiseHandTip");
            if (tipDialog != null) {
                tipDialog.dismiss();
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onTipShown(View tipView) {
        // Posted so the height is read after the tip has been laid out; reading it at once could
        // give 0.
        tipView.post(new Runnable() {
            public void run() {
                ZmNewRaiseHandTip.this.applyToolbarOffset(tipView.getHeight());
            }
        });
    }

    private void applyToolbarOffset(int offset) {
        TopTitleConfModel toolbarConfModel = (TopTitleConfModel) ConfViewModelManager.getInstance().getViewModel(this.getActivity(),TopTitleConfModel.class.getName());
        if (toolbarConfModel != null) {
            toolbarConfModel.setToolbarOffset(offset);
        }

    }

    /**
     * Phones get 60. Tablets add 60 to a margin dimension, so a margin of 8 gives 68, with the sum
     * cut down to an int.
     */
    @Override
    protected int getTipOffset() {
        return ZmDeviceUtils.isTabletNew(this.getContext()) ? (int)(this.getResources().getDimension(R.dimen.zm_margin_small_size) + 60.0F) : 60;
    }
}
