/*
 * Builds the meeting screen in code and wires it to the conference view model. onCreate adds the
 * meeting fragment and registers the scene, join-confirm and leave observers. observeModels then
 * registers one observer per model event, and only after that does onCreate start the join
 * confirmation and hand on an opening link. Most observers turn an event into a toast, a tip or a
 * dialog, or pass it straight back to a model, while DIALOGS and showDialog choose the text of the
 * plain dialogs. The confReady flag is shared by both paths into onConfJoined, so the
 * meeting-ready steps run at most once per activity instance.
 */
package com.belrozo.videobox;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.common.tip.TipMessage;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMAskToLeaveIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMJoinByUrlConfIntentWrapper;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.conference.model.data.AlertDialogData;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.ConfBaseActivity;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.conference.ui.scene.MainMeetingFragment;
import com.belrozo.videobox.conference.ui.tip.WebinarCardViewTip;
import com.belrozo.videobox.conference.ui.tip.ZmAudioTip;
import com.belrozo.videobox.conference.ui.tip.ZmCameraTip;
import com.belrozo.videobox.conference.ui.tip.ZmNewRaiseHandTip;
import com.belrozo.videobox.conference.viewmodel.audio.CameraControlModel;
import com.belrozo.videobox.conference.viewmodel.audio.CommonConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ConfHandleIntentModel;
import com.belrozo.videobox.conference.viewmodel.audio.JoinConfirmModel;
import com.belrozo.videobox.conference.viewmodel.audio.KubiConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ShareConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.StatusUIModel;
import com.belrozo.videobox.conference.viewmodel.audio.TopTitleConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.UserConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.VideoConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.WaitRoomConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.features.models.ArchiveRequest;
import com.belrozo.videobox.conference.viewmodel.features.models.ChatStateData;
import com.belrozo.videobox.conference.viewmodel.features.models.ConfViewState;
import com.belrozo.videobox.conference.viewmodel.features.models.QaWebinarHandInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmCcMessageUIInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmDisplayInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmMessageListInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmNamedPathInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmPresentRoomUIInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmUserInstTypeInfos;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmVideoListInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmViewModeInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmSceneLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.impl.ConfSingleLiveDataStore;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.meetingui.MeetingUIHelper;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.share.util.CameraStateUtil;

import java.util.EnumMap;
import java.util.Map;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.videomeetings.R;

/**
 * The meeting screen: the main meeting fragment under a toolbar (audio, camera, the webinar practice tip, leave).
 * Started for a meeting with the screen name
 * and password to join with (and the meeting link as data), it runs the join confirmation, answering the name and
 * password prompt with them; once joined, the meeting is ready and shows the scene the scene model picks. It
 * applies the scene switches the scene model asks for, and leaves when the meeting asks it to. It shows what the
 * models ask the screen for: toasts, the raise-hand tip, dialogs, the share, who joined, chat messages.
 */
public class ConfActivity extends ConfBaseActivity {
    /**
     * This and EXTRA_PASSWORD are read only when the join confirmation asks for a name and
     * password, and they come from the intent current at that moment, so an intent set later by
     * onNewIntent supplies them.
     */
    public static final String EXTRA_SCREEN_NAME = "screenName";
    public static final String EXTRA_PASSWORD = "password";
    /** A hand-over's conference intent (an incoming call, a switch to another call). */
    public static final String EXTRA_CONF_INTENT = "confIntent";

    /** Set when the activity finished because the conference was gone. */
    public boolean isFinishByUnInit;
    /**
     * Set to true only by the first onConfJoined call that gets past its guards, and never
     * cleared. A recreated activity starts with it false again and is held back by the
     * active-scene guard instead.
     */
    private boolean confReady;
    /**
     * Main-thread handler that onConfJoined passes to the video model's auto-start step.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Created in onCreate before the first refreshToolbar call, which sets its visibility.
     */
    private Button webinarButton;
    /**
     * Shown, hidden or flipped by the SHOW_TOOLBAR, SWITCH_TOOLBAR and HIDE_TOOLBAR_DELAYED
     * observers.
     */
    private LinearLayout toolbar;
    /**
     * Keeps only the most recent incoming-call dialog so the hide event can dismiss it; it is null
     * until the first incoming call.
     */
    @Nullable
    private Dialog incomingCallDialog;

    /** The message of each dialog the models ask for; dialogs that carry their own text show that. */
    private static final Map<ZmConfDialogLiveDataType, Integer> DIALOGS = new EnumMap<>(ZmConfDialogLiveDataType.class);

    static {
        // A 0 marks a kind with no text of its own. showDialog then uses the event's Integer value
        // as the string resource, or uses the value itself when it is text.
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_ALERT_DIALOG, 0);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_SHARE_START_FAILED, 0);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_CONF_NOHOST_DIALOG, R.string.zm_msg_conf_no_host);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_CLOSE_OTHER_MEETING_DIALOG, R.string.zm_msg_close_other_meeting);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_CONF_KMS_KEY_NOT_READY_DIALOG, R.string.zm_msg_kms_key_not_ready);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_ALERT_FREE_MEETING_DIALOG, R.string.zm_msg_free_meeting_ends);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_PAYER_REMINDER_DIALOG, R.string.zm_msg_free_meeting_ends);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_CHECK_CMRPRIVILEGE_ERROR_MESSAGE, R.string.zm_msg_no_cloud_recording);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_CMR_FULL_STORAGE_DIALOG, R.string.zm_msg_cloud_storage_full);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_CANNOT_START_VIDEO_DIALOG, R.string.zm_msg_cannot_start_video);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_START_CAMERA_FAILED, R.string.zm_msg_camera_failed);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_CANNOT_UNMUTE_DIALOG, R.string.zm_msg_cannot_unmute);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_CONF_ALLOW_TALK_DIALOG, R.string.zm_msg_allowed_to_talk);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_SELF_TELEPHONE_INFO, R.string.zm_msg_dial_in);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_NO_SELF_TELEPHONE_INFO, R.string.zm_msg_no_dial_in);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL, R.string.zm_msg_call_room_failed);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_POLLING_RETRIEVE_DOC_FAILED, R.string.zm_msg_poll_failed);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_DIALOG_FRAGMENT, R.string.zm_msg_ndi_join_webinar_privacy_273356);
        DIALOGS.put(ZmConfDialogLiveDataType.SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG, R.string.zm_msg_caption_request);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a view model the activity stops here, with no layout, no observers and no join.
        if (confViewModel == null) {
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        toolbar = new LinearLayout(this);
        Button audioButton = new Button(this);
        audioButton.setId(R.id.confAudioButton);
        audioButton.setText(R.string.zm_btn_toolbar_audio);
        audioButton.setOnClickListener(v -> ZmAudioTip.show(getSupportFragmentManager(), R.id.confAudioButton));
        Button cameraButton = new Button(this);
        cameraButton.setId(R.id.confCameraButton);
        cameraButton.setText(R.string.zm_btn_toolbar_camera);
        cameraButton.setOnClickListener(v -> ZmCameraTip.show(getSupportFragmentManager(), R.id.confCameraButton, 1, true));
        webinarButton = new Button(this);
        webinarButton.setId(R.id.confWebinarButton);
        webinarButton.setText(R.string.zm_btn_toolbar_webinar);
        webinarButton.setOnClickListener(v -> WebinarCardViewTip.showTip(getSupportFragmentManager(), R.id.confWebinarButton));
        Button leaveButton = new Button(this);
        leaveButton.setId(R.id.confLeaveButton);
        leaveButton.setText(R.string.zm_btn_leave_meeting);
        ZmLeaveContainer leaveContainer = new ZmLeaveContainer(this, leaveButton);
        leaveButton.setOnClickListener(v -> MeetingUIHelper.handleLeaveClick(this, leaveContainer));
        toolbar.addView(audioButton);
        toolbar.addView(cameraButton);
        toolbar.addView(webinarButton);
        toolbar.addView(leaveButton);
        // Runs once webinarButton exists and before any event arrives, so the webinar button
        // starts in the right state. Later changes come from the present-room and event 28
        // observers.
        refreshToolbar();
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.confContentFrame);
        // a tap on the meeting brings back (or hides) the toolbar
        content.setOnClickListener(v -> ((TopTitleConfModel) confViewModel.getConfModel(TopTitleConfModel.class.getName())).toggleToolbar());
        layout.addView(toolbar);
        // Zero height with weight 1 lets the content frame take all the height the toolbar leaves.
        layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        // On recreation the fragment manager restores MainMeetingFragment itself, so adding it
        // again would stack a second copy. commitNow puts it in place before the observers below
        // are registered.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.confContentFrame, MainMeetingFragment.newInstance()).commitNow();
        }

        ZmSceneConfModel sceneConfModel = confViewModel.getConfModel(ZmSceneConfModel.class.getName());
        // Every scene switch the scene model asks for is applied with notify set to true.
        confViewModel.getSingleEventProvider().getOrCreateSceneEvent(ZmSceneLiveDataType.SWITCH_SCENCE).newobserve(this,
                info -> sceneConfModel.switchToSceneWithNotify((ZmSceneUIInfo) info, true));
        JoinConfirmModel joinConfirmModel = confViewModel.getConfModel(JoinConfirmModel.class.getName());
        // submitNameAndPassword takes the password first and the screen name second.
        confViewModel.getSingleEventProvider().getOrCreateJoinConfirmEvent(ZmJoinConfirmMLiveDataType.SHOW_NAME_PASSWORD).newobserve(this,
                info -> {
                    joinConfirmModel.submitNameAndPassword(getIntent().getStringExtra(EXTRA_PASSWORD),
                            getIntent().getStringExtra(EXTRA_SCREEN_NAME));
                    // Tries the meeting-ready steps right after submitting; onConfJoined returns
                    // at once if the default conference is not connected yet.
                    onConfJoined();
                });
        ZmMutableLiveData<ConfViewState> askToLeave = confViewModel.getMutableLiveDataProvider().getLeaveLiveData(LeaveLiveDataType.PT_ASK_TO_LEAVE);
        askToLeave.newobserve(this, state -> {
            // isNeedLeave takes precedence over the intent wrapper: the meeting is left at once
            // with no dialog.
            if (state.isNeedLeave()) {
                ConfActivityHelper.leaveConference(this);
            } else if (state.getIntentWrapper() instanceof ZMAskToLeaveIntentWrapper) {
                // the engine refused the join (reason 3: a wrong password): the user is told, and leaves only with OK
                int reason = ((ZMAskToLeaveIntentWrapper) state.getIntentWrapper()).getmReason();
                // Any reason other than 3 is shown as a number inside the join-failed text; for
                // example, reason 5 fills that message with 5.
                Dialog refused = new ZMAlertDialog.Builder(this).setMessage(reason == 3 ? getString(R.string.zm_msg_wrong_password)
                        : getString(R.string.zm_msg_join_failed, reason))
                        .setPositiveButton(R.string.zm_btn_ok, (d, w) -> ConfActivityHelper.leaveConference(this)).create();
                // Not cancelable, so neither back nor a tap outside closes it; OK is the only way
                // out, and OK always leaves the meeting.
                refused.setCancelable(false);
                refused.show();
            }
        });

        // Every model observer is registered before the join flow is started below.
        observeModels();
        KubiConfModel kubiConfModel = confViewModel.getConfModel(KubiConfModel.class.getName());
        // Registered on each creation, recreations included.
        kubiConfModel.registerKubiListener();

        Uri link = getIntent().getData();
        TopTitleConfModel topTitleConfModel = confViewModel.getConfModel(TopTitleConfModel.class.getName());
        // A link is handed on only on a fresh start; after a recreation the saved state is
        // non-null and the link is skipped.
        if (link != null && savedInstanceState == null) {
            topTitleConfModel.onUriReceived(link);
        }
        // Guarded so a recreated activity does not start a second join confirmation while one is
        // already under way.
        if (!joinConfirmModel.isJoinStarted()) {
            joinConfirmModel.startJoinConfirmFlow();
        }
        // The second path to the ready steps, besides the prompt observer; once either path has
        // passed the guards, the other returns at once.
        onConfJoined();
    }

    /**
     * The webinar button is there for a panelist or host of a webinar while it is a practice session (until the
     * practice session is reported closed, conference command 28).
     */
    private void refreshToolbar() {
        // A null value counts as practice. With no event 28 value yet, or with TRUE, a webinar
        // panelist or host sees the button, and only an explicit FALSE hides it. For example, a
        // non-attendee in a webinar with value null gets VISIBLE, value FALSE gives GONE, and an
        // attendee always gets GONE.
        boolean practice = CameraStateUtil.isWebinar() && !CameraStateUtil.isWebinarAttendee()
                && !Boolean.FALSE.equals(confViewModel.getMutableLiveDataProvider().getEventLiveData(28).getValue());
        // GONE rather than INVISIBLE, so the remaining toolbar buttons close the gap.
        webinarButton.setVisibility(practice ? View.VISIBLE : View.GONE);
    }

    private void toast(String text) {
        // Every toast shown through this helper is long.
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /** Observes what the models ask the screen to show, and shows it plainly. */
    private void observeModels() {
        // The models are looked up once here and captured by the observer lambdas below.
        FragmentManager fm = getSupportFragmentManager();
        ConfSingleLiveDataStore events = confViewModel.getSingleEventProvider();
        LiveDataProvider data = confViewModel.getMutableLiveDataProvider();
        CommonConfModel commonConfModel = confViewModel.getConfModel(CommonConfModel.class.getName());
        UserConfModel userConfModel = confViewModel.getConfModel(UserConfModel.class.getName());
        ShareConfModel shareConfModel = confViewModel.getConfModel(ShareConfModel.class.getName());
        CameraControlModel cameraControlModel = confViewModel.getConfModel(CameraControlModel.class.getName());

        events.getOrCreateDialogEvent(ZmConfDialogLiveDataType.SHOW_TOAST_TIP).newobserve(this, tip -> {
            TipMessage message = (TipMessage) tip;
            // Only durations above 3000 ms get the long toast: 3500 gives LENGTH_LONG, while
            // exactly 3000 gives LENGTH_SHORT. The exact duration is not kept.
            Toast.makeText(this, message.getMessage(), message.getDuration() > 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
        });
        events.getOrCreateDialogEvent(ZmConfDialogLiveDataType.SHOW_RAISE_HAND_TIP).newobserve(this, text -> {
            // A null value dismisses the tip; any other value is the tip text, shown anchored at
            // the audio button.
            if (text == null) {
                ZmNewRaiseHandTip.dismiss(fm);
            } else {
                ZmNewRaiseHandTip.show(fm, (String) text, R.id.confAudioButton);
            }
        });
        // Each kind in DIALOGS gets its own observer. The loop variable is captured per kind, so
        // showDialog knows which default text to fall back on.
        for (ZmConfDialogLiveDataType type : DIALOGS.keySet()) {
            events.getOrCreateDialogEvent(type).newobserve(this, value -> showDialog(type, value));
        }
        // The value is ignored; any command event makes the camera model handle its pending
        // commands.
        data.getUICmdLiveData(ZmConfUICmdType.VIDEO_FECC_CMD).newobserve(this, value -> cameraControlModel.handlePendingCommands());
        data.getConfLiveData(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM).newobserve(this, value -> {
            // The user id is read once here, so the approve and decline callbacks answer for that
            // user: true for approve, false for decline.
            long userId = ((ZmNamedPathInfo) value).getUserId();
            new ZMAlertDialog.Builder(this).setMessage(MeetingUIHelper.getFeccRequestMessage(this, (ZmNamedPathInfo) value))
                    .setPositiveButton(R.string.zm_btn_approve, (dialog, which) -> cameraControlModel.sendFeccCmd(true, userId))
                    .setNegativeButton(R.string.zm_btn_decline, (dialog, which) -> cameraControlModel.sendFeccCmd(false, userId)).create().show();
        });
        VideoConfModel videoConfModel = confViewModel.getConfModel(VideoConfModel.class.getName());
        // Status event 26 is cast to an ActiveViewUser and handed to the video model's
        // ask-start-video step.
        data.getStatusLiveData(26).newobserve(this, user -> videoConfModel.showAskStartVideoDialog((ActiveViewUser) user));
        // the host's request to start my video, the switch-call question and an incoming call (its caller and meeting) are answered
        events.getOrCreateDialogEvent(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG).newobserve(this, text ->
                new ZMAlertDialog.Builder(this).setMessage((Integer) text)
                        .setPositiveButton(R.string.zm_btn_yes, (dialog, which) -> videoConfModel.startMyVideo())
                        .setNegativeButton(R.string.zm_btn_no, null).create().show());
        events.getOrCreateDialogEvent(ZmConfDialogLiveDataType.SHOW_SWITCH_CALL_DIALOG).newobserve(this, call ->
                new ZMAlertDialog.Builder(this).setMessage(R.string.zm_msg_switch_call)
                        .setPositiveButton(R.string.zm_btn_yes, (dialog, which) -> ConfActivityHelper.leaveConference(this))
                        .setNegativeButton(R.string.zm_btn_no, null).create().show());
        events.getOrCreateDialogEvent(ZmConfDialogLiveDataType.SHOW_NEW_INCOMING_CALL_DIALOG).newobserve(this, value -> {
            // The value is cast to an InvitationItem; its sender's screen name and its meeting
            // number fill the message.
            PTAppProtos.InvitationItem call = (PTAppProtos.InvitationItem) value;
            // Stored in the field, replacing any earlier one, so the hide event can dismiss it.
            // Leaving for the call ends this meeting through the same helper the leave prompts
            // use.
            incomingCallDialog = new ZMAlertDialog.Builder(this)
                    .setMessage(getString(R.string.zm_msg_incoming_call, call.getFromUserScreenName(), call.getMeetingNumber()))
                    .setPositiveButton(R.string.zm_btn_leave_for_call, (dialog, which) -> ConfActivityHelper.leaveConference(this))
                    .setNegativeButton(R.string.zm_btn_stay, null).create();
            incomingCallDialog.show();
        });
        // The value is ignored; every event just tells the share model a share became active.
        events.getOrCreateShareEvent(ZmShareLiveDataType.ON_SHARE_ACTIVE_USER).newobserve(this, value -> shareConfModel.onShareActiveUser());

        data.getConfLiveData(ZmConfLiveDataType.ON_USER_EVENTS).newobserve(this, info -> userConfModel.handleOnUserEvent((ZmVideoListInfo) info));
        data.getConfLiveData(ZmConfLiveDataType.ON_USER_UI_EVENTS).newobserve(this, value -> {
            ZmViewModeInfo info = (ZmViewModeInfo) value;
            // Only a join with a known screen name is toasted; leaves and users without a name
            // stay silent.
            if (info.isUserJoined() && info.getScreenName() != null) {
                toast(getString(R.string.zm_msg_user_joined, info.getScreenName()));
            }
        });
        data.getConfLiveData(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED).newobserve(this, value -> {
            // One toast per message, formatted as "sender: short content"; an empty list shows
            // nothing.
            for (ChatMessage message : ((ZmMessageListInfo) value).getMessages()) {
                toast(message.getSenderName() + ": " + message.getShortContent());
            }
        });
        WaitRoomConfModel waitRoomConfModel = confViewModel.getConfModel(WaitRoomConfModel.class.getName());
        data.getConfLiveData(ZmConfLiveDataType.WAIT_ROOM_UN_READ_MSG_CHANGED).newobserve(this, value -> {
            // The event value is ignored and the unread state is rebuilt from the wait-room model
            // each time. With chat on and 3 unread, the plural form for 3 is chosen and formatted
            // with 3; with chat off or 0 unread, nothing is shown.
            ChatStateData chat = waitRoomConfModel.buildChatState();
            if (!chat.isChatOff() && chat.getUnreadCount() > 0) {
                toast(getResources().getQuantityString(R.plurals.zm_msg_unread_chat, chat.getUnreadCount(), chat.getUnreadCount()));
            }
        });
        // a user's audio status (a raised hand comes with it) refreshes the raise-hand tip
        data.getStatusLiveData(10).newobserve(this, value -> {
            ZmUserInstTypeInfos users = (ZmUserInstTypeInfos) value;
            // Each user id becomes its own ActiveViewUser sharing the event's instance type, and
            // the common model handles them one at a time.
            for (Long userId : users.getUserIds()) {
                commonConfModel.onUserAudioEvent(new ActiveViewUser(users.getInstType(), userId));
            }
        });
        data.getConfLiveData(ZmConfLiveDataType.QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND).newobserve(this, value -> {
            QaWebinarHandInfo hand = (QaWebinarHandInfo) value;
            // Looked up by node id on the current conference; the result may be null, which the
            // check below covers.
            CmmUser attendee = ConfContextHolder.getInstance().getConfInstance().getUserById(hand.getNodeId());
            // The tip shows the attendee's name only when the hand is raised, the meeting is not
            // view-only and the user was found. In every other case (a lowered hand, a view-only
            // meeting, an unknown node) the common model recomputes the tip.
            if (hand.isRaisedHand() && !hand.isViewOnlyMeeting() && attendee != null) {
                ZmNewRaiseHandTip.show(fm, attendee.getScreenName(), R.id.confAudioButton);
            } else {
                commonConfModel.updateRaiseHandTip();
            }
        });
        data.getStatusLiveData(60).newobserve(this, user -> commonConfModel.updateCoHostChange((ActiveViewUser) user));
        data.getConfLiveData(ZmConfLiveDataType.CO_HOST_CHANGE).newobserve(this, value -> {
            ZmDisplayInfo info = (ZmDisplayInfo) value;
            // Only a non-null co-host name is toasted.
            if (info.getCoHostName() != null) {
                toast(getString(R.string.zm_msg_now_co_host, info.getCoHostName()));
            }
        });
        data.getConfLiveData(ZmConfLiveDataType.PRESENT_ROOM_UICHANGED).newobserve(this, value -> {
            ZmPresentRoomUIInfo info = (ZmPresentRoomUIInfo) value;
            // Either refresh flag re-evaluates the webinar button. The paused hint is checked
            // separately, so one event can do both.
            if (info.isRefreshToolbar() || info.isRefreshShareButton()) {
                refreshToolbar();
            }
            if (info.isShowPausedHint()) {
                toast(getString(R.string.zm_msg_share_paused));
            }
        });
        // Every new event 28 value re-runs refreshToolbar, which reads that value back from the
        // same live data.
        data.getEventLiveData(28).newobserve(this, open -> refreshToolbar());
        events.getOrCreateDialogEvent(ZmConfDialogLiveDataType.COPY_INVITE_LINK_AND_SHOW_CUSTOM_TIP).newobserve(this,
                copied -> toast(getString(R.string.zm_lbl_turn_on_auto_copy_invite_link_topic_155922)));
        events.getOrCreateDialogEvent(ZmConfDialogLiveDataType.HIDE_NEW_INCOMING_CALL_DIALOG).newobserve(this, id -> {
            if (incomingCallDialog != null) {
                incomingCallDialog.dismiss();
            }
        });
        data.getConfLiveData(ZmConfLiveDataType.SHOW_TOOLBAR).newobserve(this,
                shown -> toolbar.setVisibility((Boolean) shown ? View.VISIBLE : View.GONE));
        data.getConfLiveData(ZmConfLiveDataType.SWITCH_TOOLBAR).newobserve(this,
                value -> toolbar.setVisibility(toolbar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        data.getConfLiveData(ZmConfLiveDataType.HIDE_TOOLBAR_DELAYED).newobserve(this,
                delay -> toolbar.postDelayed(() -> toolbar.setVisibility(View.GONE), (Long) delay));
        StatusUIModel statusUIModel = confViewModel.getConfModel(StatusUIModel.class.getName());
        data.getConfLiveData(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE).newobserve(this,
                request -> statusUIModel.handleArchiveStatus((ArchiveRequest) request));
        // The message is passed as text, so showDialog takes its text branch and never looks this
        // kind up in DIALOGS, which has no entry for it.
        data.getDialogLiveData(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG).newobserve(this,
                info -> showDialog(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG, getString(R.string.zm_msg_archive_error)));
        data.getConfLiveData(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED).newobserve(this, value -> {
            ZmCcMessageUIInfo caption = (ZmCcMessageUIInfo) value;
            // Shown only when the caption is flagged for display and has content.
            if (caption.isNeedShowClosedCaption() && caption.getContent() != null) {
                toast(caption.getContent());
            }
        });
    }

    /** A dialog with the text the model sent (a text or a string resource), or the text of its kind. */
    private void showDialog(ZmConfDialogLiveDataType type, Object value) {
        // A prepared builder is shown exactly as built, without the OK button added below.
        if (value instanceof AlertDialogData) {
            ((AlertDialogData) value).getBuilder().create().show();
            return;
        }
        CharSequence message;
        // Precedence: text from the value, then the value as a resource id for kinds mapped to 0,
        // then the kind's own text. For example, SHOW_ALERT_DIALOG with a resource id shows that
        // resource, while SHOW_CONF_NOHOST_DIALOG shows the no-host text for any value that is
        // neither text nor AlertDialogData.
        if (value instanceof CharSequence) {
            message = (CharSequence) value;
        } else if (DIALOGS.get(type) == 0 && value instanceof Integer) {
            message = getString((Integer) value);
        } else {
            message = getString(DIALOGS.get(type));
        }
        // Each plain dialog gets a single OK button that only closes it.
        Dialog dialog = new ZMAlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.zm_btn_ok, null).create();
        dialog.show();
    }

    /** A meeting link handed to the running meeting (a live-class row of this meeting) is joined by its URL. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the intent so the name-and-password observer, which reads getIntent() when its
        // event fires, sees the new extras.
        setIntent(intent);
        // The link and the conference intent are checked separately, so an intent carrying both
        // triggers both steps.
        if (confViewModel != null && intent.getData() != null) {
            ConfHandleIntentModel handleIntentModel = confViewModel.getConfModel(ConfHandleIntentModel.class.getName());
            handleIntentModel.joinByUrl(new ZMJoinByUrlConfIntentWrapper(intent.getData().toString()));
        }
        // an incoming call or a switch to another call handed to the meeting asks the user
        if (confViewModel != null && intent.getSerializableExtra(EXTRA_CONF_INTENT) instanceof ZMConfIntentWrapper) {
            ConfHandleIntentModel handleIntentModel = confViewModel.getConfModel(ConfHandleIntentModel.class.getName());
            handleIntentModel.alertSwitchCall((ZMConfIntentWrapper) intent.getSerializableExtra(EXTRA_CONF_INTENT));
        }
    }

    /**
     * Once in the meeting (and not back from a recreation): it is ready, my video's flag is the video object's own (not a
     * past meeting's), the scene is the last one or the default, and my video starts if the meeting turns video on when
     * joining.
     */
    private void onConfJoined() {
        ZmSceneConfModel sceneConfModel = confViewModel.getConfModel(ZmSceneConfModel.class.getName());
        // Any one of three guards returns without changes: the meeting is already ready in this
        // instance, a scene is already active, or the default conference is not connected.
        if (confReady || sceneConfModel.getSceneState().isActive()
                || !ConfContextHolder.getInstance().getDefaultConfInst().isConfConnected()) {
            return;
        }
        // Set first, so any call made while the steps below run returns at once.
        confReady = true;
        ConfDataHelper.getInstance().setMyVideoStarted(ConfContextHolder.getInstance().getDefaultConfInst().getVideoObj().isVideoStarted());
        TopTitleConfModel topTitleConfModel = confViewModel.getConfModel(TopTitleConfModel.class.getName());
        topTitleConfModel.onConfReady();
        // The last scene is restored before the scene model is told the meeting is ready.
        sceneConfModel.restoreLastScene();
        sceneConfModel.onConfReady();
        // The last step, run once the scene is set; it receives the main-thread handler.
        confViewModel.<VideoConfModel>getConfModel(VideoConfModel.class.getName()).onAutoStartVideo(handler);
    }

    /** Back on the screen, the scene follows the meeting again (the share, the active video, drive mode turned off). */
    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when onCreate stopped early without a view model.
        if (confViewModel != null) {
            confViewModel.<ZmSceneConfModel>getConfModel(ZmSceneConfModel.class.getName()).onResumeScene();
        }
    }
}
