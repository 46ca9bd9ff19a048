/*
 * Robolectric tests of the work done by the conference sub-models, reached through
 * ZmConfMainViewModel or fetched from ConfViewModelManager for the same activity. setUp gives each
 * test a conf from an emptied holder and a view model started on a fresh activity. tearDown
 * destroys that activity and restores the static share status and cache path that some tests
 * change. The helpers register collecting observers on conf, UI-command, dialog and share live
 * data, wrap commands and status changes, and add users to the conf's user list.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.InterpretationSinkUI;
import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMAskToLeaveIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMJoinByUrlConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMNewIncomingCallConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMReturnToConfShareIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.conference.context.user.UserEvent;
import com.belrozo.videobox.conference.model.data.ChatMessage;
import com.belrozo.videobox.conference.model.data.ConfAppData;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.data.FeccCmdData;
import com.belrozo.videobox.conference.model.data.TimedFlagState;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ConfUICmdParams;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.features.models.ArchiveErrorInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ArchiveRequest;
import com.belrozo.videobox.conference.viewmodel.features.models.ConfViewState;
import com.belrozo.videobox.conference.viewmodel.features.models.FeccDeclineData;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmCcMessageUIInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmMessageListInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmVideoListInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmViewModeInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.emoji.EmojiManager;
import com.belrozo.videobox.emoji.pt.ConfFrequentEmoji;
import com.belrozo.videobox.emoji.pt.PtEmojiDownloadHandler;
import com.belrozo.videobox.meeting.state.GrStateMgr;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.ZoomMessengerUI;
import com.belrozo.videobox.share.model.ShareContentModel;
import com.belrozo.videobox.share.model.ShareContentViewType;
import com.belrozo.videobox.share.util.ShareUtils;
import com.belrozo.videobox.share.util.VideoUtils;
import com.belrozo.videobox.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.videomeetings.R;

/** Jobs of the conference models, run through ZmConfMainViewModel of an activity on the engine stand-in's state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class ConfJobsTest {
    ActivityController<FragmentActivity> controller;
    ZmConfMainViewModel viewModel;
    ConfInstance conf;

    @Before
    public void setUp() {
        // The holder is reached through getInstance and keeps its instances between tests, so they
        // are cleared before the conf is read.
        ConfContextHolder.getInstance().instances.clear();
        conf = ConfContextHolder.getInstance().getConfInstance();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        viewModel = new ViewModelProvider(controller.get(), new ViewModelProvider.NewInstanceFactory())
                .get(ZmConfMainViewModel.class);
        // ViewModelProvider only constructs the view model, so onCreate is called by hand.
        viewModel.onCreate();
    }

    @After
    public void tearDown() {
        controller.destroy();
        // GrStateMgr's share status and AppUtil.cachePath are static, so they are put back to 0
        // and to the JVM temp directory. The cache path needs this because the emoji test points
        // it at the app's cache dir.
        GrStateMgr.getInstance().setShareStatus(0);
        AppUtil.cachePath = System.getProperty("java.io.tmpdir");
    }

    <T> T model(Class<T> type) {
        // Fetches a sub-model by class name from the manager for this activity.
        // ZmConfMainViewModelTest shows this is the same object that getConfModel returns, so
        // state changed through it is seen by commands sent with send.
        return ConfViewModelManager.getInstance().getViewModel(controller.get(), type.getName());
    }

    @SuppressWarnings("unchecked")
    <T> List<T> observe(ZmMutableLiveData<?> liveData) {
        // The unchecked cast only fixes the element type of the returned list. Values are added in
        // delivery order by an observer owned by the activity.
        List<T> values = new ArrayList<>();
        ((ZmMutableLiveData<T>) liveData).newobserve(controller.get(), values::add);
        return values;
    }

    <T> List<T> observe(ZmConfLiveDataType type) {
        return observe(viewModel.getMutableLiveDataProvider().getConfLiveData(type));
    }

    <T> List<T> observe(ZmConfUICmdType type) {
        return observe(viewModel.getMutableLiveDataProvider().getUICmdLiveData(type));
    }

    <T> List<T> dialog(ZmConfDialogLiveDataType type) {
        // getOrCreate makes the dialog event exist before any command is sent.
        // ZmConfMainViewModelTest shows that a removed event receives nothing.
        return observe(viewModel.getSingleEventProvider().getOrCreateDialogEvent(type));
    }

    <T> List<T> shareEvent(ZmShareLiveDataType type) {
        // Share events are created on first request in the same way, so observing them before the
        // command is what lets it reach the list.
        return observe(viewModel.getSingleEventProvider().getOrCreateShareEvent(type));
    }

    <T> boolean send(ZmConfUICmdType type, T data) {
        // Returns whether handleUICommand consumed the command. A false result means it was left
        // to other handlers, as for a status change carrying a String.
        return viewModel.handleUICommand(new ConfUICmd<>(new ConfUICmdParams(1, type), data));
    }

    /**
     * The cmd number becomes the second argument of ConfStatusChangedData, and live data is keyed
     * by it: confCmd(2, 123456789L) reaches getEventLiveData(2).
     */
    boolean confCmd(int cmd, long value) {
        return send(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new ConfStatusChangedData(1, cmd, value));
    }

    /**
     * Adds a user to the conf's user list and returns it, so a test can set flags such as coHost
     * or raiseHand in place.
     */
    CmmUser user(long id, String name) {
        CmmUser user = new CmmUser(id, name);
        conf.userList.users.add(user);
        return user;
    }

    /**
     * Runs the tasks queued on the main looper. Tests call it where a model posts its value,
     * before reading the observer lists.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // My video status is posted; the host stopping my video stops it; the host asking me to start it is told.
    @Test
    public void videoFollowsMyStatusAndTheHost() {
        CmmUser me = conf.join("Me");
        me.videoStatus.isSending = true;
        // User 2 is a co-host, so the ask-to-start dialog for ActiveViewUser(1, 2) is expected to
        // carry the co-host message resource.
        user(2, "Co").coHost = true;
        List<Boolean> status = observe(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED);
        List<Integer> ask = dialog(ZmConfDialogLiveDataType.SHOW_ASK_START_VIDEO_DLG);

        assertTrue(send(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED, 1));
        // No observer watches status 25 in this test, so the model itself is expected to stop my
        // sending. Compare hostVideoRequestsDependOnTheScreenAndMyVideo, where an observer on 25
        // keeps my video on.
        assertTrue(viewModel.onUserStatusChanged(1, 25, me.nodeId, 0));
        model(VideoConfModel.class).showAskStartVideoDialog(new ActiveViewUser(1, 2));

        assertEquals(Arrays.asList(true), status);
        assertFalse(me.videoStatus.isSending);
        assertEquals(Arrays.asList(R.string.zm_msg_video_cohost_ask_to_start_video), ask);
    }

    // Far-end camera commands wait for the screen, which replays them: a give-up and a decline name the user.
    @Test
    public void farEndCameraCommandsAreReplayed() {
        conf.join("Me");
        // User 2 exists so the replayed commands can name it: the give-up carries its name, and
        // the decline carries its name and the third field, 5.
        user(2, "Ann");
        List<Boolean> queued = observe(ZmConfUICmdType.VIDEO_FECC_CMD);
        List<String> gaveUp = observe(ZmConfLiveDataType.FECC_GIVE_UP);
        List<FeccDeclineData> declined = observe(ZmConfLiveDataType.FECC_DECLINE_DBY_OTHER);

        // Each of the two commands is consumed and posts true to VIDEO_FECC_CMD, giving two values
        // in all.
        assertTrue(send(ZmConfUICmdType.VIDEO_FECC_CMD, new FeccCmdData(14, 2, 0, 1)));
        send(ZmConfUICmdType.VIDEO_FECC_CMD, new FeccCmdData(12, 2, 5, 1));
        // After these two replay calls, the give-up and decline lists hold one entry each.
        model(CameraControlModel.class).handlePendingCommands();
        model(CameraControlModel.class).handlePendingCommands();

        assertEquals(Arrays.asList(true, true), queued);
        assertEquals(Arrays.asList("Ann"), gaveUp);
        assertEquals(1, declined.size());
        assertEquals("Ann", declined.get(0).getUserName());
        assertEquals(5, declined.get(0).getType());
    }

    // Pinning puts the video in manual mode on that user, refused while a video is locked; share options need a link.
    @Test
    public void pinVideoAndShareOptions() {
        conf.join("Me");

        // pinVideo(2) selects user 2, and unPinVideo turns manual mode off again.
        assertTrue(VideoUtils.pinVideo(2));
        assertEquals(2, conf.videoObj.selectedUser);
        assertTrue(VideoUtils.unPinVideo());
        assertFalse(conf.videoObj.manualMode);
        // While another user's video is locked, pinning is refused.
        conf.videoObj.lockedUserId = 3;
        assertFalse(VideoUtils.pinVideo(2));

        // SHARE_DROPBOX is available only once dropBoxInMeetingOn is on and a URL is also set.
        // SHARE_BOX stays unavailable because nothing here enables it.
        conf.dropBoxInMeetingOn = true;
        assertFalse(ShareUtils.isShareOptionAvailable(ShareOptionType.SHARE_DROPBOX));
        conf.dropboxUrl = "https://files.example/share";
        assertTrue(ShareUtils.isShareOptionAvailable(ShareOptionType.SHARE_DROPBOX));
        assertFalse(ShareUtils.isShareOptionAvailable(ShareOptionType.SHARE_BOX));
    }

    // Toggling mutes my audio; unmuting against the host's rule asks for the dialog; both hide the toolbar later.
    @Test
    public void toggleAudioWithPermission() {
        CmmUser me = conf.join("Me");
        // Audio type 0 and unmuted is the starting state, so the first 1016 mutes.
        me.audioStatus.audiotype = 0;
        me.audioStatus.isMuted = false;
        List<Object> cannot = dialog(ZmConfDialogLiveDataType.SHOW_CANNOT_UNMUTE_DIALOG);
        List<Long> hide = observe(ZmConfLiveDataType.HIDE_TOOLBAR_DELAYED);
        AudioConfModel audio = model(AudioConfModel.class);

        assertTrue(audio.handleAudioCommand(1016));
        // With canUnmuteMyself off, the second 1016 would unmute. Instead the cannot-unmute dialog
        // appears once and isMuted stays true.
        conf.audioObj.canUnmuteMyself = false;
        audio.handleAudioCommand(1016);

        assertTrue(me.audioStatus.isMuted);
        assertEquals(1, cannot.size());
        // Each of the two commands posts the delay 5000 to HIDE_TOOLBAR_DELAYED, whether or not it
        // changed the mute state.
        assertEquals(Arrays.asList(5000L, 5000L), hide);
    }

    // A web page share starts my share session; once the meeting reports my share, the page is shown.
    @Test
    public void webPageShareIsShownWhenMyShareStarts() {
        conf.join("Me");
        List<ShareContentModel<?>> shown = shareEvent(ZmShareLiveDataType.PRESENTER_SELECT_SHARE_START);
        ShareConfModel share = model(ShareConfModel.class);

        share.startShareWebview("https://pages.example/deck");
        // visibleShareStatus 2 followed by onShareActiveUser is expected to release the pending
        // page as one PRESENTER_SELECT_SHARE_START event of view type WebView.
        conf.shareObj.visibleShareStatus = 2;
        share.onShareActiveUser();

        assertEquals(1, shown.size());
        assertEquals(ShareContentViewType.WebView, shown.get(0).getViewType());
    }

    // The room's present status and my share status are posted to the present-to-room UI.
    @Test
    public void presentToRoomStatusIsPosted() {
        List<Object> ui = observe(ZmConfLiveDataType.PRESENT_ROOM_UICHANGED);
        PresentConfModel present = model(PresentConfModel.class);

        // Statuses 20, 21 and 5 are passed to every present-to-room listener. Together with the
        // two setShareStatus calls, they leave three values in the UI list.
        for (int status : new int[] {20, 21, 5}) {
            PTUI.getInstance().presentToRoomListeners.forEach(l -> l.presentToRoomStatusUpdate(status));
        }
        present.setShareStatus(PresentConfModel.SHARE_STATUS_PAUSED);
        // After PAUSED and then 7, isShareIdle is expected to be false.
        present.setShareStatus(7);

        assertEquals(3, ui.size());
        assertFalse(present.isShareIdle());
    }

    // User and meeting status changes become live data; the host sees how many hands are raised.
    @Test
    public void commonEventsBecomeLiveData() {
        conf.join("Me").host = true;
        user(2, "Ann").raiseHand = true;
        user(3, "Bob").raiseHand = true;
        List<ActiveViewUser> coHosts = observe(viewModel.getMutableLiveDataProvider().getStatusLiveData(60));
        List<Long> number = observe(viewModel.getMutableLiveDataProvider().getEventLiveData(2));
        List<Long> noHost = dialog(ZmConfDialogLiveDataType.SHOW_CONF_NOHOST_DIALOG);
        List<Long> callError = observe(ZmConfLiveDataType.PT_CUSTOM_EVENT_CALL_ERROR);
        List<String> hands = dialog(ZmConfDialogLiveDataType.SHOW_RAISE_HAND_TIP);

        // Status 61 for user 2 is expected on the status live data keyed 60, as an ActiveViewUser
        // with id 2.
        assertTrue(viewModel.onUserStatusChanged(1, 61, 2, 0));
        assertTrue(confCmd(2, 123456789L));
        // Command 73 carries 30, which the no-host dialog receives unchanged.
        assertTrue(confCmd(73, 30L));
        // A custom event (1, 7) sent to the app UI listeners reaches the call-error live data as
        // 7.
        PTUI.getInstance().uiListeners.forEach(l -> l.onPTAppCustomEvent(1, 7L));
        // Two users have raiseHand set, so the host's tip text is "(2)".
        model(CommonConfModel.class).updateRaiseHandTip();

        assertEquals(2, coHosts.get(0).getUserId());
        assertEquals(Arrays.asList(123456789L), number);
        assertEquals(Arrays.asList(30L), noHost);
        assertEquals(Arrays.asList(7L), callError);
        assertEquals(Arrays.asList("(2)"), hands);
    }

    // A link received before the meeting connects is written to its parameters when it is ready.
    @Test
    public void linkParamsWaitForTheMeeting() {
        TopTitleConfModel top = model(TopTitleConfModel.class);
        List<Long> hide = observe(ZmConfLiveDataType.HIDE_TOOLBAR_DELAYED);

        // The URI arrives before the join. Its no_bottom_toolbar=1 query value is applied to
        // appContextParams when onConfReady runs after the join.
        top.onUriReceived(Uri.parse("https://meet.example/j/1?no_bottom_toolbar=1"));
        conf.join("Me");
        top.onConfReady();
        // hideToolbarDelayed(3000L, true) posts its delay unchanged. With the bottom bar disabled,
        // getToolbarShowStatus(true) is false.
        top.hideToolbarDelayed(3000L, true);

        assertEquals(1, conf.appContextParams.getInt("no_bottom_toolbar", 0));
        assertTrue(top.getConfParams().isBottomBarDisabled());
        assertFalse(top.getToolbarShowStatus(true));
        assertEquals(Arrays.asList(3000L), hide);
    }

    // The meeting's archive status asks for a refresh: an error dialog without archiving, the options with it.
    @Test
    public void archiveStatusIsRefreshed() {
        List<ArchiveRequest> refresh = observe(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE);
        List<ArchiveErrorInfo> error = observe(viewModel.getMutableLiveDataProvider()
                .getDialogLiveData(ZmConfDialogLiveDataType.SHOW_ARCHIVE_ERROR_DIALOG));
        List<Object> handled = observe(ZmConfLiveDataType.MEETING_STATUS_HANDLE_ARCHIVE);

        // Command 195 posts an ArchiveRequest, hence the drain before it is read. The request asks
        // for the disclaimer check and is not shown.
        assertTrue(confCmd(195, 0));
        idle();
        StatusUIModel status = model(StatusUIModel.class);
        // The same request is handled twice. Without an archive in progress it raises the error
        // dialog; with one in progress it posts to the handled live data; one value lands in each.
        status.handleArchiveStatus(refresh.get(0));
        conf.meetingArchiveInProgress = true;
        status.handleArchiveStatus(refresh.get(0));

        assertTrue(refresh.get(0).needCheckDisclaimer());
        assertFalse(refresh.get(0).isShow());
        assertEquals(1, error.size());
        assertEquals(1, handled.size());
    }

    // Of a batch of chat messages, the last ten from others are shown; in the waiting room only the mark is set.
    @Test
    public void chatShowsTheLastTenFromOthers() {
        CmmUser me = conf.join("Me");
        List<ChatMessage> batch = new ArrayList<>();
        // Twelve messages come from user 2, m0 to m11, followed by one of my own. The last ten
        // from others are m2 to m11 (12 minus 10 leaves m0 and m1 out), and mine is not among
        // them.
        for (int i = 0; i < 12; i++) {
            batch.add(new ChatMessage(false, "m" + i, 2, "Ann", 0, "", "hi " + i, i));
        }
        batch.add(new ChatMessage(true, "mine", me.nodeId, "Me", 0, "", "yo", 12));
        List<ZmMessageListInfo> shown = observe(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED);
        List<Boolean> unread = observe(ZmConfLiveDataType.WAIT_ROOM_UN_READ_MSG_CHANGED);

        assertTrue(viewModel.onChatMessagesReceived(false, batch));
        // While on hold, the same batch posts no new list, so shown keeps one entry, and it sets
        // the unread mark once.
        me.onHold = true;
        viewModel.onChatMessagesReceived(false, batch);

        assertEquals(1, shown.size());
        assertEquals(10, shown.get(0).getMessages().size());
        assertEquals("m2", shown.get(0).getMessages().getFirst().getMsgId());
        assertEquals(Arrays.asList(true), unread);
    }

    // Transcription requests, captions and interpretation start are posted to the screen.
    @Test
    public void captionsAndInterpretation() {
        // closedCaptionOn is set first, which is why the received caption reports that it needs
        // showing.
        conf.closedCaptionOn = true;
        List<Boolean> request = dialog(ZmConfDialogLiveDataType.SHOW_LIVE_TRANSCRIPTION_REQUEST_DIALOG);
        List<ZmCcMessageUIInfo> captions = observe(ZmConfLiveDataType.CLOSED_CAPTION_MESSAGE_RECEIVED);
        List<Boolean> started = observe(ZmConfLiveDataType.ON_INTERPRETATION_STARTED);
        List<Boolean> refresh = observe(ZmConfLiveDataType.REFRESH_INTERPRETATION);
        LiveTranscriptConfModel model = model(LiveTranscriptConfModel.class);

        // The request with TimedFlagState(1L, true) raises the dialog with true and is kept in the
        // model's request list.
        assertTrue(send(ZmConfUICmdType.LIVE_TRANSCRIPTION_REQUEST, new TimedFlagState(1L, true)));
        assertTrue(send(ZmConfUICmdType.CC_REALTIME_MESSAGE_RECEIVED, "Hello all"));
        // The interpretation-start listeners are called directly. The started and refresh values
        // are posted, so the looper is drained before checking.
        InterpretationSinkUI.getInstance().listeners.forEach(InterpretationSinkUI.IInterpretationSinkUIListener::OnInterpretationStart);
        idle();

        assertEquals(Arrays.asList(true), request);
        assertEquals(1, model.getLiveTranscriptionRequests().size());
        assertTrue(captions.get(0).isNeedShowClosedCaption());
        assertEquals("Hello all", model.getLastCaptionText());
        assertEquals(Arrays.asList(true), started);
        assertEquals(Arrays.asList(true), refresh);
    }

    // A user batch is posted; the screen's handling of a join tells the view mode and an unencrypted user.
    @Test
    public void userJoinIsPostedWithTheViewMode() {
        conf.join("Me");
        // Both the prompt setting and user 2's unencrypted flag are set, so handling the join is
        // expected to post true on ON_UNENCRYPTED_CHANGE.
        conf.unencryptedDataPromptEnabled = true;
        user(2, "Ann").unencrypted = true;
        List<ZmVideoListInfo> events = observe(ZmConfLiveDataType.ON_USER_EVENTS);
        List<Boolean> dudu = observe(ZmConfLiveDataType.STOP_PLAY_DUDU_VOICE);
        List<ZmViewModeInfo> ui = observe(ZmConfLiveDataType.ON_USER_UI_EVENTS);
        List<Boolean> unencrypted = observe(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE);

        // One UserEvent for user 2 with type 0 is posted as a ZmVideoListInfo of event type 0.
        // Passing that same object to handleOnUserEvent plays the screen's part, which stops the
        // dudu voice and reports CONF_VIEW.
        assertTrue(viewModel.onUserEvents(1, false, 0, Arrays.asList(new UserEvent(2, 0))));
        model(UserConfModel.class).handleOnUserEvent(events.get(0));

        assertEquals(0, events.get(0).getEventType());
        assertEquals(Arrays.asList(true), dudu);
        assertEquals(ZmConfViewMode.CONF_VIEW, ui.get(0).getViewMode());
        assertEquals(Arrays.asList(true), unencrypted);
    }

    // Conference app updates are relayed and kept; a webinar toast is shown when the feature is on.
    @Test
    public void confAppsAndWebinarToast() {
        conf.join("Me");
        // confAppListUpdated is set, which is why the list-updated command, sent with null data,
        // posts true.
        conf.confAppMgr.confAppListUpdated = true;
        List<ConfAppData> icons = observe(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED);
        List<Boolean> listUpdated = observe(ZmConfLiveDataType.CONF_APP_LIST_UPDATED);
        List<Object> toast = dialog(ZmConfDialogLiveDataType.SHOW_TOAST_TIP);
        AppSignalConfModel apps = model(AppSignalConfModel.class);

        ConfAppData app = new ConfAppData();
        // The icon update is relayed to its observer and also kept in the model's getAppIconList.
        assertTrue(send(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED, app));
        assertTrue(send(ZmConfUICmdType.ON_CONF_APP_LIST_UPDATED, null));
        idle();
        // While webinarGettyEnabled is off, showWebinarToast returns false and shows nothing.
        // After it is set, the same call returns true, leaving a single toast.
        boolean off = apps.showWebinarToast(R.string.zm_msg_ndi_join_webinar_privacy_273356, 5000);
        conf.webinarGettyEnabled = true;

        assertTrue(apps.showWebinarToast(R.string.zm_msg_ndi_join_webinar_privacy_273356, 5000));
        assertFalse(off);
        assertEquals(Arrays.asList(app), icons);
        assertEquals(Arrays.asList(app), apps.getAppIconList());
        assertEquals(Arrays.asList(true), listUpdated);
        assertEquals(1, toast.size());
    }

    // Intents delivered to a running meeting raise their dialogs, leave, apply a link or start a page share.
    @Test
    public void intentsReachTheRunningMeeting() {
        conf.join("Me");
        // confNumber 111 matches the first invitation, which raises no incoming-call dialog. The
        // 222 invitation does raise one and becomes the dialog's payload.
        conf.confNumber = 111;
        PTAppProtos.InvitationItem sameMeeting = new PTAppProtos.InvitationItem();
        sameMeeting.meetingNumber = 111;
        PTAppProtos.InvitationItem call = new PTAppProtos.InvitationItem();
        call.meetingNumber = 222;
        ZMSwitchCallConfIntentWrapper switchCall = new ZMSwitchCallConfIntentWrapper();
        List<Object> incoming = dialog(ZmConfDialogLiveDataType.SHOW_NEW_INCOMING_CALL_DIALOG);
        List<Object> switching = dialog(ZmConfDialogLiveDataType.SHOW_SWITCH_CALL_DIALOG);
        List<ConfViewState> leave = observe(viewModel.getMutableLiveDataProvider().getLeaveLiveData(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE));
        List<Boolean> plist = observe(ZmConfLiveDataType.SHOW_PLIST);
        List<String> web = shareEvent(ZmShareLiveDataType.PRESENTER_START_SHARE_WEBVIEW);
        ConfHandleIntentModel intents = model(ConfHandleIntentModel.class);

        intents.alertSwitchCall(new ZMNewIncomingCallConfIntentWrapper(sameMeeting));
        intents.alertSwitchCall(new ZMNewIncomingCallConfIntentWrapper(call));
        // A switch-call wrapper is delivered unchanged to the switch-call dialog.
        intents.alertSwitchCall(switchCall);
        // Reason 8 lands on LEAVE_WITH_ERROR_CODE, which an observer is watching at this point.
        // Compare leaveReasons, where the same reason becomes an intent when no such observer
        // exists.
        intents.askToLeave(new ZMAskToLeaveIntentWrapper(8));
        // The link's no_bottom_toolbar=1 is applied to the running conf's params, as in
        // linkParamsWaitForTheMeeting.
        intents.joinByUrl(new ZMJoinByUrlConfIntentWrapper("https://meet.example/j/1?no_bottom_toolbar=1"));
        intents.returnToPlist();
        intents.startShareWebview(new ZMReturnToConfShareIntentWrapper("https://pages.example"));

        assertEquals(Arrays.asList(call), incoming);
        assertEquals(Arrays.asList(switchCall), switching);
        assertEquals(8, leave.get(0).getReason());
        assertEquals(1, conf.appContextParams.getInt("no_bottom_toolbar", 0));
        assertEquals(Arrays.asList(true), plist);
        assertEquals(Arrays.asList("https://pages.example"), web);
    }

    /**
     * Writes a ZIP with the single entry emoji.json, holding one "people" category with the given
     * emoji objects and the given excluded names, both inserted as raw JSON fragments. Closing the
     * stream in try-with-resources finishes the archive so it can be read.
     */
    static void emojiPackage(File file, String emojis, String excluded) throws Exception {
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            zip.putNextEntry(new ZipEntry("emoji.json"));
            zip.write(("{\"categories\":[{\"name\":\"people\",\"emojis\":[" + emojis + "]}],\"excluded\":["
                    + excluded + "]}").getBytes("UTF-8"));
        }
    }

    // A newer emoji package is fetched by the messenger and installed; its emojis then join the frequent list.
    @Test
    public void emojiPackageUpgradeFeedsTheFrequentList() throws Exception {
        // The package goes in the app's cache dir, and tearDown puts cachePath back.
        AppUtil.cachePath = VideoBoxApplication.getNonNullInstance().getCacheDir().getPath();
        File pkg = new File(AppUtil.cachePath, "emojione.zip");
        String smile = "{\"name\":\"smile\",\"output\":\"S\"}";
        emojiPackage(pkg, smile, "");
        EmojiManager.getInstance().getCommonEmojiHelper().installPackage(pkg);
        // The stored version 1, against the version 2 the messenger reports, is what makes
        // checkUpgradePkg request a download. The messenger records it in downloads as an array
        // whose second element is the target path ending in /2/emojione.zip.
        PreferenceUtil.saveStringValue("common_emoji_version", "1");
        PTApp.getInstance().zoomMessenger.emojiVersionJson = "{\"emojione\":{\"version\":\"2\"}}";

        new PtEmojiDownloadHandler().checkUpgradePkg();
        List<String[]> downloads = PTApp.getInstance().zoomMessenger.downloads;
        // The package is rewritten with wave added and smile excluded before completion is
        // signalled, so the content read after the callback has wave and leaves smile out.
        emojiPackage(pkg, smile + ",{\"name\":\"wave\",\"output\":\"W\"}", "\"smile\"");
        // The listener list is copied before iterating, so listeners added or removed during the
        // callback cannot disturb the loop. Each listener gets the last download's first element
        // with result 0.
        new ArrayList<>(ZoomMessengerUI.getInstance().listeners)
                .forEach(l -> l.Indicate_DownloadFileByUrlIml(downloads.get(downloads.size() - 1)[0], 0));
        ConfFrequentEmoji frequent = new ConfFrequentEmoji();
        // Both W and S are added as frequent, yet only wave is expected in the saved list, because
        // the new package excludes smile.
        frequent.addFrequentUsedEmoji("W", false);
        frequent.addFrequentUsedEmoji("S", false);

        assertTrue(downloads.get(downloads.size() - 1)[1].endsWith("/2/emojione.zip"));
        assertEquals("2", PreferenceUtil.readStringValue("common_emoji_version", null));
        String saved = PreferenceUtil.readStringValue("FREQUENTLY_USED_EMOJI", "");
        assertTrue(saved.contains("wave"));
        assertFalse(saved.contains("smile"));
    }

    // Branches the models rest on.

    // A status change carrying a value of the wrong type is left to others; other commands are consumed, posting nothing.
    @Test
    public void commandOfTheWrongValueType() {
        List<Object> pages = shareEvent(ZmShareLiveDataType.SHAREVIEW_ONWBPAGECHANGED);
        List<Long> hidden = dialog(ZmConfDialogLiveDataType.HIDE_NEW_INCOMING_CALL_DIALOG);

        // A String where a status change expects ConfStatusChangedData returns false.
        assertFalse(send(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, "20"));
        // The whiteboard page command is consumed, but its String payload posts no page event.
        assertTrue(send(ZmConfUICmdType.ANNOTATE_WB_PAGE_CHANGED, "page 2"));
        // A canceled call sent as a String is consumed without posting. Only the long 5 hides the
        // dialog, giving a list of [5].
        assertTrue(send(ZmConfUICmdType.NEW_INCOMING_CALL_CANCELED, "5"));
        assertTrue(send(ZmConfUICmdType.NEW_INCOMING_CALL_CANCELED, 5L));

        assertTrue(pages.isEmpty());
        assertEquals(Arrays.asList(5L), hidden);
    }

    // Reasons 0 and 10 leave; 50 and 51 leave with the buddy's end unless leave notices are off; others ask the error
    // screen when one observes, else travel as an ask-to-leave intent.
    @Test
    public void leaveReasons() {
        conf.join("Me");
        // With a one-on-one buddy name set, reason 50 carries a model in its leave state while
        // reason 10 does not.
        conf.oneOnOneBuddyScreenName = "Ann";
        List<ConfViewState> asked = observe(viewModel.getMutableLiveDataProvider().getLeaveLiveData(LeaveLiveDataType.PT_ASK_TO_LEAVE));

        // Reasons 10, 50 and 8 fill asked in that order. 10 leaves without a model and 50 leaves
        // with one. 8, with no error-code observer yet, is sent as an ask-to-leave intent wrapper
        // keeping reason 8.
        for (int reason : new int[] {10, 50, 8}) {
            assertTrue(send(ZmConfUICmdType.PT_ASK_TO_LEAVE, reason));
        }
        // With SDK_NO_LEAVE_NOTICE saved as true, reason 51 adds nothing to asked, which keeps
        // three entries.
        PreferenceUtil.saveBooleanValue("SDK_NO_LEAVE_NOTICE", true);
        send(ZmConfUICmdType.PT_ASK_TO_LEAVE, 51);
        // The error-code observer is registered only now, so reason 9 goes to it and asked still
        // keeps three entries.
        List<ConfViewState> errors = observe(viewModel.getMutableLiveDataProvider().getLeaveLiveData(LeaveLiveDataType.LEAVE_WITH_ERROR_CODE));
        send(ZmConfUICmdType.PT_ASK_TO_LEAVE, 9);

        assertEquals(3, asked.size());
        assertTrue(asked.get(0).isNeedLeave());
        assertNull(asked.get(0).getModel());
        assertTrue(asked.get(1).isNeedLeave());
        assertNotNull(asked.get(1).getModel());
        assertFalse(asked.get(2).isNeedLeave());
        assertEquals(8, ((ZMAskToLeaveIntentWrapper) asked.get(2).getIntentWrapper()).getmReason());
        assertEquals(9, errors.get(0).getReason());
    }

    // The host stopping my video is left to a screen that observes it; an unmute request is told only while it is off.
    @Test
    public void hostVideoRequestsDependOnTheScreenAndMyVideo() {
        CmmUser me = conf.join("Me");
        me.videoStatus.isSending = true;
        // Observers on statuses 25 and 26 play the screen's part in this test.
        List<ActiveViewUser> stopped = observe(viewModel.getMutableLiveDataProvider().getStatusLiveData(25));
        List<ActiveViewUser> unmute = observe(viewModel.getMutableLiveDataProvider().getStatusLiveData(26));

        // User 5 is not in the conf. With an observer on 25, the stop is posted and my video keeps
        // sending.
        viewModel.onUserStatusChanged(1, 25, 5, 0);
        // While my video is on, status 26 posts nothing. Once isSending is false, the same status
        // posts one value.
        viewModel.onUserStatusChanged(1, 26, 5, 0);
        idle();
        assertTrue(me.videoStatus.isSending);
        me.videoStatus.isSending = false;
        viewModel.onUserStatusChanged(1, 26, 5, 0);
        idle();

        assertEquals(1, stopped.size());
        assertEquals(1, unmute.size());
    }

    // A camera-control request pins the requester in a two-person meeting; in a larger one only with the right to it.
    @Test
    public void cameraControlRequestNeedsTheRightInLargerMeetings() {
        conf.join("Me");
        user(2, "Ann");
        List<String> approved = observe(ZmConfLiveDataType.FECC_APPROVED);
        CameraControlModel camera = model(CameraControlModel.class);

        // With only me and user 2 in the meeting, request 13 from user 2 pins user 2 without
        // posting to FECC_APPROVED.
        send(ZmConfUICmdType.VIDEO_FECC_CMD, new FeccCmdData(13, 2, 0, 1));
        camera.handlePendingCommands();
        long pinned = conf.videoObj.selectedUser;
        CmmUser bob = user(3, "Bob");
        // With three users, the same request from user 3 leaves the selection at user 2.
        send(ZmConfUICmdType.VIDEO_FECC_CMD, new FeccCmdData(13, 3, 0, 1));
        camera.handlePendingCommands();
        long unchanged = conf.videoObj.selectedUser;
        // camFecc 1 and user 3's entry in controllableCams give the right. The request then pins
        // user 3 and posts user 3's name as approved.
        bob.videoStatus.camFecc = 1;
        conf.videoObj.controllableCams.add(3L);
        send(ZmConfUICmdType.VIDEO_FECC_CMD, new FeccCmdData(13, 3, 0, 1));
        camera.handlePendingCommands();

        assertEquals(2, pinned);
        assertEquals(2, unchanged);
        assertEquals(3, conf.videoObj.selectedUser);
        assertEquals(Arrays.asList("Bob"), approved);
    }
}
