/*
 * Home screen that lists transferable meetings above scheduled meetings in one RecyclerView, shows
 * a clock and date in landscape, and moves the toolbar and upcoming panel when the orientation
 * changes. Listeners for messenger, PT UI, PT meeting, meeting-status and conference-process
 * events are added in onCreateView and removed in onDestroyView. Most of their callbacks push
 * EventActions, so the real work runs against the fragment through its event task manager.
 * refreshView is the central refresh: it reloads the scheduled meetings, the transfer list and the
 * toolbar, and restarts the clock. One Handler drives both the 30-second clock tick and the
 * delayed list refreshes, and onPause cancels both.
 */
package com.belrozo.videobox.fragment.home;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.fragment.MessageDialogFragment;
import com.belrozo.videobox.fragment.ZRPairingDialog;
import com.belrozo.videobox.helper.ZRMeetingGuard;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZMPTIMeetingMgr;
import com.belrozo.videobox.ptapp.ZmZRMgr;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.share.util.MeetingDialogs;
import com.belrozo.videobox.share.util.MeetingItemsUpdater;
import com.belrozo.videobox.util.MeetingListUtil;
import com.belrozo.videobox.view.ScheduledMeetingItem;
import com.belrozo.videobox.view.adapter.ScheduledMeetingAdapter;
import com.belrozo.videobox.view.adapter.TransferMeetingAdapter;
import com.belrozo.videobox.view.schedule.ZmTabletMeetingToolbar;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventAction;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmCollectionsUtils;
import us.zoom.androidlib.utils.ZmDialogUtils;
import us.zoom.androidlib.utils.ZmTimeUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

public class HomeFragment extends ZMDialogFragment
        implements ZMPTIMeetingMgr.IMeetingStatusListener, VideoBoxApplication.IConfProcessListener, PTUI.IPTMeetingListener {

    private static final String TAG = "ZmHomeFragment";

    private TextView noUpcomingText;
    private RecyclerView meetingListView;
    private ScheduledMeetingAdapter scheduledAdapter;
    private TransferMeetingAdapter transferAdapter;

    /**
     * Clock tick period in milliseconds: 30 * 1000 = 30000, so the shown time can trail the real
     * minute by up to 30 seconds.
     */
    public static final int TIME_REFRESH_INTERVAL = 30 * 1000;

    /**
     * Uses the looper of the thread that builds the fragment. onPause removes both runnables, and
     * onDestroyView clears every pending callback.
     */
    private Handler handler = new Handler();

    private TextView timerText, dateText;

    /**
     * Set in onCreateView and onConfigurationChanged. It decides whether the clock runs and which
     * constraint layout applyLayout builds.
     */
    private boolean isLandscape = false;

    private PTUI.IPTUIListener ptUiListener = new PTUI.SimplePTUIListener() {
        @Override
        public void onPTAppEvent(int eventType, long lParam) {
            // Event type 22 refreshes the transfer list, except while PTApp reports an active
            // call.
            if (eventType == 22) {
                if (PTApp.getInstance().hasActiveCall()) {
                    return;
                }
                onTransferStateChanged();
            }
        }
    };

    /**
     * May be posted several times at once by scheduleRefreshDelay. Each run does a full
     * refreshView, which plans the next delayed refreshes again through refreshScheduledMeetings.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            ZMLog.d(TAG, "run: refreshView");

            refreshView();
        }
    };

    /**
     * Self-repeating clock: it writes the time and date, then posts itself again 30000 ms later.
     * refreshView removes it before reposting, so only one chain of ticks runs.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if (timerText != null && dateText != null) {
                timerText.setText(ZmTimeUtils.formatTime12(now));
                dateText.setText(ZmTimeUtils.meetingListFormatDate(getContext(), now));
            }

            // The repost happens even when the text views are null, so the chain goes on until it
            // is removed on pause, destroy or refresh.
            handler.postDelayed(this, TIME_REFRESH_INTERVAL);
        }
    };

    /**
     * Shared handler for device-list, conference-process and PT event 22 changes. It closes the
     * waiting dialog at once, then queues refreshTransferMeetingView as an event action. Nothing
     * happens while the fragment is not added.
     */
    private void onTransferStateChanged() {
        ZMLog.d(TAG, "sinkFreshTransferMeeting: ");
        if (!isAdded()) {
            return;
        }
        dismissWaitingDialog();
        getNonNullEventTaskManagerOrThrowException().push(new EventAction("sinkTrandferMeeting") {
            @Override
            public void run(IUIElement iuiElement) {
                if (iuiElement instanceof HomeFragment) {
                    ((HomeFragment) iuiElement).refreshTransferMeetingView();
                }
            }
        });
    }

    /**
     * Updates the adapter's current items in place through MeetingItemsUpdater and passes the flag
     * on unchanged. The whole list is redrawn only when a change is reported. A missing adapter or
     * item list makes this a no-op.
     */
    private void updateUpcomingMeetings(boolean immediately) {
        if (scheduledAdapter == null) {
            return;
        }
        List<ScheduledMeetingItem> list = scheduledAdapter.getItems();
        if (list == null) {
            return;
        }
        ZMLog.d(TAG, "updateDirectUpComingMeeting scheduledMeetingItems.size==" + list.size() + " byBuff==" + immediately);
        boolean isAnyElementChanged = MeetingItemsUpdater.updateItems(list, immediately);
        if (isAnyElementChanged) {
            scheduledAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Both device-list notifications lead to the same transfer refresh.
     */
    private ZoomMessengerUI.IZoomMessengerUIListener messengerListener
            = new ZoomMessengerUI.SimpleZoomMessengerUIListener() {
        @Override
        public void Notify_MyDeviceListInfoReady() {
            onTransferStateChanged();
        }

        @Override
        public void Notify_MyDeviceListPresenceChange() {
            onTransferStateChanged();
        }
    };

    private ZmTabletMeetingToolbar toolbar;

    private ConstraintLayout constraintLayout;

    private View upcomingMeetingsView;

    /**
     * Runs for PT meeting event 37. It closes the waiting dialog tagged
     * "join_onzoom_waiting_dialog" and then shows the transfer-timeout title and message in a
     * MessageDialogFragment.
     */
    private void showTransferTimeout() {
        ZMLog.d(TAG, "transferTimeOut==");

        if (!isAdded()) {
            return;
        }

        ZmDialogUtils.dismissWaitingDialog(getChildFragmentManager(), "join_onzoom_waiting_dialog");

        MessageDialogFragment.newInstance(
                VideoBoxApplication.getNonNullInstance().getString(R.string.zm_transfer_meeting_timeout_msg_273688),
                VideoBoxApplication.getNonNullInstance().getString(R.string.zm_transfer_meeting_timeout_title_273688))
                .showNow(getChildFragmentManager(), MessageDialogFragment.class.getName());
    }

    /**
     * Conference start and stop are handled the same way: both run onTransferStateChanged.
     */
    @Override
    public void onConfProcessStarted() {
        ZMLog.d(TAG, "onConfProcessStarted==");
        onTransferStateChanged();
    }

    @Override
    public void onConfProcessStopped() {
        ZMLog.d(TAG, "onConfProcessStopped==");
        onTransferStateChanged();
    }

    /**
     * This is only called when the activity handles orientation changes itself and is not
     * recreated. applyLayout also ends in refreshView.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        applyLayout(isLandscape);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, layout params from the container are not applied to the root view.
        View view = inflater.inflate(R.layout.zm_fragment_home, null);
        constraintLayout = view.findViewById(R.id.constraintLayout);
        toolbar = view.findViewById(R.id.meetingTools);
        upcomingMeetingsView = view.findViewById(R.id.upCommingMeetings);
        meetingListView = view.findViewById(R.id.transferAndUpComingListView);
        noUpcomingText = view.findViewById(R.id.txtNoUpcoming);
        timerText = view.findViewById(R.id.txtTimer);
        dateText = view.findViewById(R.id.txtDate);
        Context context = getContext();
        if (context != null) {
            isLandscape = ZmUIUtils.isLandscapeMode(context);
        }
        // Each listener added here must stay paired with its removal in onDestroyView, or
        // callbacks would reach a fragment whose views are gone.
        ZoomMessengerUI.getInstance().addListener(messengerListener);
        PTUI.getInstance().addPTMeetingListener(this);
        PTUI.getInstance().addPTUIListener(ptUiListener);
        ZMPTIMeetingMgr.getInstance().addIMeetingStatusListener(this);
        VideoBoxApplication.getNonNullInstance().addConfProcessListener(this);
        // setupMeetingList and applyLayout run after the view lookups because both return early
        // when their views are null.
        setupMeetingList(requireContext());
        // applyLayout ends in refreshView, so the first data load happens here, and onResume later
        // refreshes again.
        applyLayout(isLandscape);
        if (toolbar != null) {
            toolbar.setHomeFragment(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZoomMessengerUI.getInstance().removeListener(messengerListener);
        // Passing null drops every pending clock tick and delayed refresh, so none of them runs
        // after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        PTUI.getInstance().removePTMeetingListener(this);
        PTUI.getInstance().removePTUIListener(ptUiListener);
        ZMPTIMeetingMgr.getInstance().removeIMeetingStatusListener(this);
        VideoBoxApplication.getNonNullInstance().removeConfProcessListener(this);
    }

    @Override
    public void onMeetingListLoadDone(ZMPTIMeetingMgr.SourceMeetingList source) {
        // Any finished meeting-list load, whatever its source, triggers a full refresh.
        refreshView();
    }

    @Override
    public void onPTMeetingEvent(int event, long lParam) {
        // Event 37 queues the transfer-timeout message and event 36 queues an immediate in-place
        // update of the scheduled items. All other events are ignored.
        if (event == 37) {
            if (!isAdded()) {
                return;
            }
            getNonNullEventTaskManagerOrThrowException().push(new EventAction("sinkTrandferMeeting") {
                @Override
                public void run(IUIElement iuiElement) {
                    if (iuiElement instanceof HomeFragment) {
                        ((HomeFragment) iuiElement).showTransferTimeout();
                    }
                }
            });

        } else if (event == 36) {
            if (!isAdded()) {
                return;
            }
            getNonNullEventTaskManagerOrThrowException().push(new EventAction("sinkOnZoomUpComingMeeting") {
                @Override
                public void run(IUIElement iuiElement) {
                    if (iuiElement instanceof HomeFragment) {
                        ((HomeFragment) iuiElement).updateUpcomingMeetings(true);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 暂停时，停刷新runnable
        handler.removeCallbacks(refreshRunnable);
        handler.removeCallbacks(timerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts what onPause cancelled: refreshView reposts the clock in landscape and plans
        // the delayed list refreshes again.
        refreshView();
    }

    /**
     * First cancels every pending refresh, then posts one refresh for each non-null interval, each
     * 2000 ms later than the interval given. For example, [60000, 300000] gives runs at 62 s and
     * 302 s. If isListEmpty reports the list as empty, nothing stays scheduled.
     */
    private void scheduleRefreshDelay(List<Long> delay) {
        handler.removeCallbacks(refreshRunnable);
        if (ZmCollectionsUtils.isListEmpty(delay)) {
            return;
        }

        ZMLog.d(TAG, "refreshUpcomingMeetingsDelay");

        for (Long interval : delay) {
            if (interval != null) {
                ZMLog.d(TAG, "refreshUpcomingMeetingsDelay interval=" + interval);
                handler.postDelayed(refreshRunnable, interval + 2000);
            }
        }
    }

    /**
     * Reloads scheduled meetings from MeetingListUtil into the adapter, switches between the list
     * and the empty text based on those meetings alone, applies in-place updates, then plans the
     * next refreshes from the items. A null result leaves the old items and any pending refreshes
     * as they were.
     */
    private void refreshScheduledMeetings() {
        if (meetingListView == null || noUpcomingText == null) {
            return;
        }
        if (scheduledAdapter == null) {
            return;
        }
        List<ScheduledMeetingItem> list = MeetingListUtil.getScheduledMeetings();
        if (list == null) {
            return;
        }
        ZMLog.d(TAG, "scheduledMeetingItems==" + list.size());

        boolean isEmpty = ZmCollectionsUtils.isCollectionEmpty(list);

        // In landscape, refreshTransferMeetingView runs right after this and replaces these
        // visibilities with a check that also counts transfer meetings.
        meetingListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        noUpcomingText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        scheduledAdapter.setItems(list);
        updateUpcomingMeetings(false);
        // With an empty adapter scheduleRefreshDelay is not called, so refreshes queued earlier
        // stay pending.
        if (scheduledAdapter.getItemCount() > 0) {
            // 根据最近的会议状态时间，在x秒以后，刷新会议列表
            List<Long> delayList = MeetingListUtil.getRefreshIntervals(list);
            scheduleRefreshDelay(delayList);
        }
    }

    /**
     * In landscape the upcoming panel is shown and the toolbar ends at the middle guideline at 50%
     * width. In portrait the panel is hidden and the toolbar reaches the parent end with a 20 px
     * margin at full width. The set is cloned from the current layout so that all other
     * constraints are kept.
     */
    private void applyLayout(boolean isLandscape) {
        if (upcomingMeetingsView == null || constraintLayout == null) {
            return;
        }
        upcomingMeetingsView.setVisibility(isLandscape ? View.VISIBLE : View.GONE);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        if (isLandscape) {
            constraintSet.connect(R.id.meetingTools, ConstraintSet.END, R.id.guidlineMiddle, ConstraintSet.START);
            constraintSet.constrainPercentWidth(R.id.meetingTools, 0.5f);
        } else {
            constraintSet.connect(R.id.meetingTools, ConstraintSet.END, R.id.constraintLayout, ConstraintSet.END, 20);
            constraintSet.constrainPercentWidth(R.id.meetingTools, 1.0f);
        }
        constraintSet.applyTo(constraintLayout);
        refreshView();
    }

    /**
     * Order matters: scheduled items are loaded before the transfer view because its empty check
     * reads scheduledAdapter's items. The clock is removed and then reposted so that at most one
     * tick chain exists, and it starts only in landscape.
     */
    private void refreshView() {
        refreshScheduledMeetings();
        refreshTransferMeetingView();
        handler.removeCallbacks(timerRunnable);
        if (isLandscape) {
            handler.post(timerRunnable);
        }
    }

    /**
     * Queues showing ScheduleSuccessHandler on the parent fragment manager with the new item.
     * Nothing happens while the fragment is not added.
     */
    public void onMeetingScheduled(ScheduledMeetingItem meetingItem) {
        if (!isAdded()) {
            return;
        }
        getNonNullEventTaskManagerOrThrowException().push(new EventAction("onScheduleSuccess") {
            @Override
            public void run(IUIElement iuiElement) {
                if(iuiElement instanceof HomeFragment) {
                    ScheduleSuccessHandler.show(((HomeFragment) iuiElement).getParentFragmentManager(), meetingItem, true);
                }
            }
        });
    }

    /**
     * Builds one list from a ConcatAdapter, with transfer rows first and scheduled rows after
     * them. Scheduled rows carry their ScheduledMeetingItem as the view tag, which the click
     * listener reads to join the meeting.
     */
    private void setupMeetingList(Context context) {
        if (meetingListView == null) {
            return;
        }

        scheduledAdapter = new ScheduledMeetingAdapter(context, new ScheduledMeetingAdapter.ItemClickListener() {

            @Override
            public void onItemClick(@NonNull View view) {
                ScheduledMeetingItem scheduledMeetingItem = (ScheduledMeetingItem) view.getTag();
                if (scheduledMeetingItem != null) {
                    joinScheduledMeeting(scheduledMeetingItem);
                }
            }
        });

        // Spoken-feedback state is read only here. If it changes later, the animator and stable-id
        // settings below stay as they were.
        boolean isSpokenFeedbackEnabled = ZmAccessibilityUtils.isSpokenFeedbackEnabled(getContext());

        transferAdapter = new TransferMeetingAdapter(isSpokenFeedbackEnabled, new TransferMeetingAdapter.MeetingActionListener() {
            @Override
            public void onAction(String token, String handler) {
                // getChildFragmentManager throws when the fragment is not attached, so late
                // callbacks are dropped.
                if (isAdded()) {
                    MeetingDialogs.transferMeeting(token, handler, getChildFragmentManager());
                }
            }
        });

        if (isSpokenFeedbackEnabled) {
            meetingListView.setItemAnimator(null);
            transferAdapter.setHasStableIds(true);
        }

        ConcatAdapter concatAdapter = new ConcatAdapter(transferAdapter, scheduledAdapter);
        meetingListView.setLayoutManager(new LinearLayoutManager(context));
        meetingListView.setAdapter(concatAdapter);
    }

    /**
     * Always closes the waiting dialog and refreshes the toolbar. The transfer list is updated
     * only when ZmUIUtils reports landscape (not the isLandscape field) and the views exist. The
     * empty text is shown only when there are no scheduled items and no transfer meetings: for
     * example, 0 scheduled and 2 transfer makes isEmpty false and shows the list.
     */
    private void refreshTransferMeetingView() {
        dismissWaitingDialog();

        if (toolbar != null) {
            toolbar.refresh();
        }
        Context context = getContext();
        if (context == null || ZmUIUtils.isPortraitMode(context)) {
            return;
        }
        if (meetingListView == null || noUpcomingText == null) {
            return;
        }
        MeetingInfoProtos.arrTransferMeeting arrTransferMeeting = PTApp.getInstance().getTransferMeeting();
        // A missing adapter counts as empty. A null transfer array leaves isEmpty at the scheduled
        // result.
        boolean isEmpty = scheduledAdapter != null ? ZmCollectionsUtils.isCollectionEmpty(scheduledAdapter.getItems()) : true;
        ZMLog.d(TAG, "refreshTransferMeetingView==");
        if (arrTransferMeeting != null) {
            // The copy is used only to test for emptiness; the adapter receives the original
            // proto.
            List<MeetingInfoProtos.TransferMeetingInfo> list = new ArrayList<>(arrTransferMeeting.getTransferMeetingInfoList());
            isEmpty = isEmpty & ZmCollectionsUtils.isCollectionEmpty(list);
            ZMLog.d(TAG, "arrTransferMeeting==" + arrTransferMeeting.toString());
        }
        meetingListView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        noUpcomingText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        if (transferAdapter != null) {
            transferAdapter.setTransferMeetings(arrTransferMeeting);
        }
    }

    /**
     * Checks isAdded because closing the dialog needs the child fragment manager.
     */
    private void dismissWaitingDialog() {
        if (!isAdded()) {
            return;
        }
        ZMLog.d(TAG, "dismissWaitingDialog==");
        MeetingDialogs.dismissWaitingDialog(getChildFragmentManager());
    }

    /**
     * Runs ZRMeetingGuard first. When the check passes, a paired room device sends the item to
     * ZRPairingDialog; otherwise the meeting starts directly. The context is cast to ZMActivity,
     * so the host must be one.
     */
    private void joinScheduledMeeting(final ScheduledMeetingItem meetingItem) {
        ZRMeetingGuard.check(requireContext(), new ZRMeetingGuard.ZRPairingCallback() {
            @Override
            public void onCheckPassed() {
                ZMActivity zmActivity = (ZMActivity) getContext();
                // The fragment may have detached before the check passed, and then there is
                // nothing to start from.
                if (zmActivity == null) {
                    return;
                }
                if (ZmZRMgr.getInstance().hasPairedZRInfo()) {
                    ZRPairingDialog.show(zmActivity.getSupportFragmentManager(), meetingItem);
                } else {
                    startScheduledMeeting(zmActivity, meetingItem);
                }
            }
        });
    }

    /**
     * Static, so it works only through the activity passed in and never touches fragment state.
     */
    private static void startScheduledMeeting(ZMActivity zmActivity, ScheduledMeetingItem meetingItem) {
        MeetingDialogs.startMeeting(zmActivity, meetingItem, false);
    }
}
