/*
 * Shows a tip that stays up during a practice session and closes itself when that session ends.
 * The static helpers show, find and dismiss the single instance through a fixed fragment tag.
 * While the fragment is resumed, an observer on `sessionLiveData` listens for session status
 * changes, and it is unregistered again on pause. A false status closes any open dialog and the
 * tip, hides the toolbar after a delay and refreshes the meeting UI. A true status swaps the
 * progress bar for the start button.
 */
package com.belrozo.videobox.conference.ui.tip;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.audio.TopTitleConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveTipLiveData;
import com.belrozo.videobox.meetingui.MeetingUIHelper;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;

public class WebinarCardViewTip extends WebinarBaseTipFragment {

    /**
     * Serves as both the log tag and the fragment tag, so `isShowing` and `dismissTip` find the
     * instance that `showTip` added.
     */
    private final static String TAG = "ZmNewWebinarCardViewTip";

    /**
     * Holds the observers registered in `onResume`, so each pause/resume cycle registers them
     * again after `onPause` removed them.
     */
    @NonNull
    private LeaveTipLiveData sessionLiveData = new LeaveTipLiveData();

    /**
     * Returns true when a fragment with this tag is in the manager; a null manager gives false.
     */
    public static boolean isShowing(FragmentManager manager) {
        if (manager == null) {
            return false;
        }
        return (WebinarCardViewTip) manager.findFragmentByTag(TAG) != null;
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void onPause() {
        super.onPause();
        ZMLog.i(getLogTag(), "onPause");

        // Pairs with the registration in `onResume`, so no status change reaches a paused tip.
        sessionLiveData.unregisterObservers();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-null tipState means the tip is already meant to go, so it is dismissed
        // before any observer is registered.
        if (tipState != null) {
            dismiss();
            return;
        }

        // A detached fragment has no activity, so no observer is registered in that case.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            observeSessionStatus(activity);
        }
    }

    /**
     * A null manager shows nothing; otherwise the anchor id goes into the arguments under
     * "anchorId".
     */
    public static void showTip(FragmentManager manager, int anchorId) {
        if (manager == null) {
            return;
        }
        Bundle arg = new Bundle();
        arg.putInt("anchorId", anchorId);
        ZMTipFragment fragment = new WebinarCardViewTip();
        fragment.setArguments(arg);
        fragment.show(manager, TAG);
    }

    /**
     * Returns true only when an instance was found and dismissed.
     */
    public static boolean dismissTip(FragmentManager manager) {
        if (manager == null) {
            return false;
        }
        ZMTipFragment tipFragment = (WebinarCardViewTip) manager.findFragmentByTag(TAG);
        if (tipFragment != null) {
            tipFragment.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Acts only while the tip is still in the activity's fragment manager. A missing
     * `TopTitleConfModel` is reported and the event is dropped.
     */
    private void handleSessionStatusChanged(boolean open) {
        ZMActivity activity = (ZMActivity) getActivity();
        if (activity == null) {
            return;
        }

        TopTitleConfModel topTitleConfModel = (TopTitleConfModel) ConfViewModelManager.getInstance().getConfModel(activity, TopTitleConfModel.class.getName());
        if (topTitleConfModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("handlerConfPracticeSessionStatusChanged");
            return;
        }
        // Closed session: temp tips go, the toolbar hides after 5 * 1000L = 5000 ms, the dialog
        // closes before the tip, then the UI is refreshed with the scene's active state.
        if (!open) {
            if (isShowing(activity.getSupportFragmentManager())) {
                topTitleConfModel.dismissTempTips();
                topTitleConfModel.hideToolbarDelayed(5 * 1000L);

                // A local copy keeps the null check and the dismiss on the same reference.
                ZMAlertDialog dialog = alertDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                dismiss();
                ZmSceneConfModel uiModel = (ZmSceneConfModel) ConfViewModelManager.getInstance().getConfModel(activity, ZmSceneConfModel.class.getName());
                if (uiModel != null) {
                    MeetingUIHelper.refreshUI(activity, uiModel.getSceneState().isActive(), false);
                } else {
                    ZmExceptionDumpUtils.throwNullPointException("handlerConfPracticeSessionStatusChanged");
                }
            }
        } else {
            // Open session: both views must exist, otherwise nothing is changed.
            if (startButton == null || progressBar == null) {
                return;
            }
            if (isShowing(activity.getSupportFragmentManager())) {
                topTitleConfModel.dismissTempTips();

                startButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    private void observeSessionStatus(@NonNull FragmentActivity activity) {
        // Maps event keys to observers for `registerObservers`.
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // key of the practice session status change event
        sparseArray.put(
                28,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean open) {
                        // A null value is reported and not passed on.
                        if (open == null) {
                            ZmExceptionDumpUtils.throwNullPointException("CMD_SHOW_PARCTICESESSION_STATUS_CHANGED");
                            return;
                        }
                        handleSessionStatusChanged(open);
                    }
                });

        sessionLiveData.registerObservers(activity, activity, sparseArray);
    }
}
