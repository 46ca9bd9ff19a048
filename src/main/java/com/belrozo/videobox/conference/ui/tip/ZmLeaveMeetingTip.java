/*
 * Leave-meeting tip whose content depends on the leave panel held by LeaveTipViewModel: a
 * breakout-room, GR or normal leave container, plus an assign-host container. The static show
 * method resets the view model, stores the panel and title, and records the anchor view in a
 * static field. It then adds the fragment, and onCreateTip reads that panel and anchor. LiveData
 * observers switch between the leave and assign-host views, refresh the assign-host list or close
 * the tip. The view model is told whether the assign-host view is showing on pause, resume and
 * each switch, and is notified on every dismiss.
 */
package com.belrozo.videobox.conference.ui.tip;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.ui.container.leave.LeaveAssignHostContainer;
import com.belrozo.videobox.conference.ui.container.leave.LeaveBoContainer;
import com.belrozo.videobox.conference.ui.container.leave.LeaveContainer;
import com.belrozo.videobox.conference.ui.container.leave.LeaveGrContainer;
import com.belrozo.videobox.conference.ui.container.leave.LeaveNormalContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.audio.LeaveTipViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveTipLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.view.panel.LeaveMeetingPanel;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMTipFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmKeyboardUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMTip;
import us.zoom.videomeetings.R;

/**
 * Registered under the fixed TAG, so at most one instance is found by the static helpers.
 */
public class ZmLeaveMeetingTip extends ZMTipFragment {
    public static final String TAG = "ZmLeaveMeetingTip";
    /**
     * Static because a View can't go into the argument bundle. It is set by show before the
     * fragment is added, read in onCreateTip and cleared in onDestroyView, so a later show
     * overwrites it for whichever tip builds its view next.
     */
    private static View anchorView;
    private LeaveContainer leaveContainer;
    private LeaveAssignHostContainer assignHostContainer;

    /**
     * Non-null only when the fragment was recreated from saved state; onResume then closes the
     * tip.
     */
    @Nullable
    private SparseArray<Parcelable> tipState = null;
    /**
     * Observers are added in onCreateTip and removed in onDestroyView, so they only run while a
     * view exists.
     */
    private LeaveTipLiveData tipLiveData = new LeaveTipLiveData();

    @Nullable
    public ZMTip onCreateTip(@NonNull final Context context, @NonNull LayoutInflater inflater, @Nullable Bundle savedInstanceState) {

        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.zm_fragment_leave_tip, null);
        // The panel comes from the view model, where show stored it before the fragment was added.
        LeaveMeetingPanel panel = getLeavePanel();
        boolean isBo = panel != null && panel.isBo();
        boolean isGr = panel != null && panel.isGr();

        ViewGroup container;
        // Breakout-room mode wins over GR mode; with no panel, or neither flag set, the normal
        // container is used.
        if (isBo){
            leaveContainer = new LeaveBoContainer();
            container = contentView.findViewById(R.id.leaveBoContainer);
        } else if (isGr){
            leaveContainer =new LeaveGrContainer();
            container = contentView.findViewById(R.id.leaveGrContainer);
        } else {
            leaveContainer = new LeaveNormalContainer();
            container = contentView.findViewById(R.id.leaveNormalContainer);
        }
        leaveContainer.init(container);
        leaveContainer.setVisibility(View.VISIBLE);

        assignHostContainer = new LeaveAssignHostContainer();
        // Initialised on the whole content view rather than on a sub-container, unlike the leave
        // container.
        assignHostContainer.init(contentView);
        if (savedInstanceState != null) {
            tipState = savedInstanceState.getSparseParcelableArray("tipState");
        }

        int content_gap = getResources().getDimensionPixelSize(R.dimen.zm_margin_medium);
        int widthLeaveMeeting;
        // Tablets use a fixed width from resources. Phones use the shorter screen side minus a
        // margin on each side, so 1080x2340 with a 16px gap gives 1048.
        if (ZmDeviceUtils.isTabletNew(context)) {
            widthLeaveMeeting = context.getResources().getDimensionPixelSize(R.dimen.zm_security_enable_waitingroom_width);
        } else {
            widthLeaveMeeting = Math.min(ZmUIUtils.getDisplayWidth(context), ZmUIUtils.getDisplayHeight(context)) - 2 * content_gap;
        }

        FrameLayout.LayoutParams llpTip = new FrameLayout.LayoutParams(widthLeaveMeeting, ViewGroup.LayoutParams.WRAP_CONTENT);
        llpTip.leftMargin = content_gap;
        llpTip.rightMargin = content_gap;
        contentView.setLayoutParams(llpTip);

        ZMTip tip = new ZMTip(context);
        // Transparent, so only the inflated layout is visible.
        tip.setBackgroundColor(Color.TRANSPARENT);
        tip.setBorderColor(Color.TRANSPARENT);
        tip.addView(contentView);
        tip.setShadowColor(Color.TRANSPARENT);

        // With no recorded anchor the tip is shown unanchored.
        if (anchorView != null) {
            tip.setAnchor(anchorView, 1);
        }

        tip.setEnterAnimation(R.anim.zm_drop_down_in);

        // Must run after both containers exist, since the observers change their visibility.
        observeLiveData();
        return tip;
    }

    @Override
    public void onDestroyView() {
        // Observers are removed first so none fires on views being torn down; the static anchor is
        // then cleared for the next show.
        tipLiveData.removeObservers();
        super.onDestroyView();

        anchorView = null;
    }

    @Override
    public void dismiss() {
        // Notifies the view model before the fragment is removed, on every dismiss path, including
        // the LiveData one.
        LeaveTipViewModel viewModel = (LeaveTipViewModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), LeaveTipViewModel.class.getName());
        if (viewModel != null) {
            viewModel.onTipDismiss();
        }

        super.dismiss();
    }

    @Override
    public void onPause() {
        // Runs after super.onPause, and updateLeaveTipState combines visibility with isResumed, so
        // a paused tip is not reported as showing the assign-host view.
        super.onPause();
        ZMLog.i(TAG, "onPause");
        updateLeaveTipState();

        if (assignHostContainer != null) {
            assignHostContainer.pause();
        }
    }

    @Override
    public void onResume() {
        // A recreated tip is closed; otherwise the state is re-reported and a visible assign-host
        // list is reloaded.
        super.onResume();
        if (tipState != null) {
            dismiss();
        } else {
            updateLeaveTipState();
            if (assignHostContainer != null && assignHostContainer.getVisibility() == View.VISIBLE) {
                assignHostContainer.refresh();
            }
        }
    }

    /**
     * Same as the full show with a tip layer id of -1.
     */
    public static void show(@NonNull ZMActivity activity, LeaveMeetingPanel<?> panel, @NonNull String panelTitle, @NonNull View anchorView) {
        show(activity, panel, anchorView, panelTitle, -1);
    }

    public static boolean isShowing(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }

        return (ZmLeaveMeetingTip) fragmentManager.findFragmentByTag(TAG) != null;
    }

    /**
     * Reports the assign-host view as showing only when it is visible and the fragment is resumed;
     * without a view model nothing is reported.
     */
    private void updateLeaveTipState() {
        LeaveTipViewModel viewModel = (LeaveTipViewModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), LeaveTipViewModel.class.getName());
        if (viewModel != null) {
            boolean isAssignHostContainerVisible = assignHostContainer != null && assignHostContainer.getVisibility() == View.VISIBLE;
            viewModel.setAssignHostShowing(isAssignHostContainerVisible && this.isResumed());
        }
    }

    /**
     * The view model must exist: if it is missing, throwNullPointException is called and nothing
     * is shown. Reset and setLeaveInfo run before the fragment is created, because onCreateTip
     * reads the panel from the view model.
     */
    public static void show(@NonNull ZMActivity activity, LeaveMeetingPanel<?> panel, @NonNull View anchorView, @NonNull String panelTitle, int tipLayerId) {
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            ViewModelProvider provider = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory());
            ZmConfMainViewModel mainViewModel = provider.get(ZmConfMainViewModel.class);
            LeaveTipViewModel viewModel = (LeaveTipViewModel) mainViewModel.getConfModel(LeaveTipViewModel.class.getName());
            if (viewModel == null) {
                ZmExceptionDumpUtils.throwNullPointException("show");
                return;
            }
            viewModel.reset();
            viewModel.setLeaveInfo(panel, panelTitle);

            ZMTipFragment newTipDialog = new ZmLeaveMeetingTip();
            Bundle args = new Bundle();
            args.putInt("ARG_TIP_LAYER_ID", tipLayerId);
            newTipDialog.setArguments(args);
            ZmLeaveMeetingTip.anchorView = anchorView;
            newTipDialog.show(fm, TAG);
        }
    }

    /**
     * Three signals are observed. The switch signal with true hides the leave view, shows and
     * refreshes assign-host, and re-reports state. With false it does the reverse and also closes
     * the keyboard on the assign-host input. The refresh signal acts only while assign-host is
     * visible: true does a full refresh, false only updates the list. The dismiss signal closes
     * the tip whatever its value.
     */
    private void observeLiveData() {
        HashMap<LeaveLiveDataType, Observer> map = new HashMap<>();
        map.put(LeaveLiveDataType.LEAVE_TIP_SWITCH_TO_ASSIGN_HOST, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                ZMLog.d(TAG, "LEAVE_TIP_SWITCH_TO_ASSIGN_HOST value="+value);
                if (value) {
                    if (leaveContainer != null) {
                        leaveContainer.setVisibility(View.GONE);
                    }

                    ZMLog.d(TAG, "LEAVE_TIP_SWITCH_TO_ASSIGN_HOST mLeaveAssignHostContainer="+assignHostContainer);
                    if (assignHostContainer != null) {
                        assignHostContainer.setVisibility(View.VISIBLE);
                        assignHostContainer.refresh();
                        updateLeaveTipState();
                    }
                } else {
                    if (leaveContainer != null) {
                        leaveContainer.setVisibility(View.VISIBLE);
                        leaveContainer.refresh();
                    }

                    if (assignHostContainer != null) {
                        ZmKeyboardUtils.closeSoftKeyboard(getContext(), assignHostContainer.getInputView());
                        assignHostContainer.setVisibility(View.GONE);
                        updateLeaveTipState();
                    }
                }
            }
        });
        map.put(LeaveLiveDataType.LEAVE_TIP_REFRESH_ASSIGN_HOST, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                if (assignHostContainer != null && assignHostContainer.getVisibility() == View.VISIBLE) {
                    if (value) {
                        assignHostContainer.refresh();
                    } else {
                        assignHostContainer.updateList();
                    }
                }
            }
        });
        map.put(LeaveLiveDataType.LEAVE_TIP_DISMISS, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
               dismiss();
            }
        });
        tipLiveData.addObservers(getActivity(), getActivity(), map);
    }

    /**
     * Returns true only when a tip was found and dismissed.
     */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return false;
        }

        ZmLeaveMeetingTip tipDialog = (ZmLeaveMeetingTip) fragmentManager.findFragmentByTag(TAG);
        if (tipDialog != null) {
            tipDialog.dismiss();
            return true;
        }

        return false;
    }

    /**
     * Closes the tip only when its current panel is of the given leave type; a tip with no panel
     * stays open.
     */
    public static void dismiss(@NonNull FragmentManager fragmentManager, @NonNull LeaveMeetingType type) {
        ZmLeaveMeetingTip tipDialog = (ZmLeaveMeetingTip) fragmentManager.findFragmentByTag(TAG);
        if (tipDialog != null) {
            LeaveMeetingPanel panel = tipDialog.getLeavePanel();
            if (panel != null && type == panel.getLeaveMeetingType()) {
                tipDialog.dismiss();
            }
        }
    }

    /**
     * Null when the activity has no LeaveTipViewModel.
     */
    private LeaveMeetingPanel getLeavePanel() {
        LeaveTipViewModel viewModel = (LeaveTipViewModel) ConfViewModelManager.getInstance().getViewModel(getActivity(), LeaveTipViewModel.class.getName());
        if (viewModel == null) {
            return null;
        }
        return viewModel.getLeavePanel();
    }
}
