/*
 * Robolectric tests that drive the meeting screen of a live class from end to end. Each test
 * starts as joinLiveClass builds it: a class screen launched with a row's extras starts the
 * conference activity, and the test then keeps that activity, the shared conference instance, the
 * scene model and the main view model. Tests change conference state directly or through UI
 * commands, clicks and touches. They run the main looper through idle() before checking fragments,
 * views, dialogs and toasts. leave() tears the activity down and resets every shared flag, list
 * and preference the tests touch.
 */
package com.belrozo.videobox.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ZmNativeUIMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveFragmentImplNew;
import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveMgr;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMNewIncomingCallConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMSwitchCallConfIntentWrapper;
import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.model.ConfSceneState;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.data.TimedFlagState;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ConfUICmdParams;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.scene.MainMeetingFragment;
import com.belrozo.videobox.conference.ui.scene.content.FilmstripFragment;
import com.belrozo.videobox.conference.ui.tip.WebinarCardViewTip;
import com.belrozo.videobox.conference.ui.tip.ZmAudioTip;
import com.belrozo.videobox.conference.ui.tip.ZmCameraTip;
import com.belrozo.videobox.conference.ui.tip.ZmLeaveMeetingTip;
import com.belrozo.videobox.conference.ui.tip.ZmNewRaiseHandTip;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.ui.view.viewpager.ZmGalleryViewPager;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.audio.AudioConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.StatusUIModel;
import com.belrozo.videobox.conference.viewmodel.audio.TopTitleConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.VideoConfModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ActiveViewUser;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.confmgr.context.ConfDrivingState;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.meeting.event.ConfEventDispatcher;
import com.belrozo.videobox.meetingui.MeetingUIHelper;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTSettingHelper;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.view.TimedTipDialog;

import java.time.Duration;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import weldetor.schoolerp.jyotipublicschool.MainActivity2;
import weldetor.schoolerp.jyotipublicschool.R;

/** The meeting screen of a live class (started with the extras a live-class row passes) and what runs in it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingScreenTest {
    /**
     * Drives the conference activity's lifecycle; tests that recreate the screen or send it a new
     * intent go through this, and joinWithWrongPassword replaces it with a controller for a new
     * screen.
     */
    private ActivityController<ConfActivity> meetingController;
    /**
     * The activity built in setup; content() reads fragments from it, so a test that recreates the
     * screen must assign the new activity here before calling content() again.
     */
    private ConfActivity meeting;
    /**
     * The conference instance from the shared context holder; tests set its user list, flags and
     * status on it directly to simulate what the meeting engine reports.
     */
    private ConfInstance conf;
    /**
     * Scene model taken from the view-model manager for this activity; switchToScene, driving mode
     * and pinning all go through it.
     */
    private ZmSceneConfModel scene;
    /**
     * Main view model reached through a new-instance factory; tests read and write its LiveData,
     * such as PIN_VIDEO and LEAVE_TIP_DISMISS, to see or drive what the screen observes.
     */
    private ZmConfMainViewModel viewModel;

    @Before
    public void joinLiveClass() {
        // The extras mirror a live-class row: a student name, the meeting link and a password,
        // which the class screen turns into the intent that starts the meeting.
        Intent row = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("studentname", "Ishita Singh-First")
                .putExtra("meetingid", "https://zoom.us/j/2150001").putExtra("meetingpassword", "Live class");
        MainActivity2 classScreen = Robolectric.buildActivity(MainActivity2.class, row).setup().get();
        // The class screen does not show the meeting itself; the intent it starts is taken from
        // its shadow and used to build and set up the conference activity.
        meetingController = Robolectric.buildActivity(ConfActivity.class, shadowOf(classScreen).getNextStartedActivity()).setup();
        meeting = meetingController.get();
        // Looked up only after the meeting screen is set up, so the fields refer to the instance
        // and models this join created.
        conf = ConfContextHolder.getInstance().getConfInstance();
        scene = ConfViewModelManager.getInstance().getViewModel(meeting, ZmSceneConfModel.class.getName());
        viewModel = new ViewModelProvider(meeting, new ViewModelProvider.NewInstanceFactory()).get(ZmConfMainViewModel.class);
    }

    @After
    public void leave() {
        // Destroying the activity first lets its fragments and observers detach before the
        // conference service is stopped.
        meetingController.pause().stop().destroy();
        VideoBoxApplication.getNonNullInstance().stopConfService();
        // The tests set these singletons, static lists and preferences directly, so they are
        // restored here; otherwise a flag such as the backstage state or a spotlight list would
        // carry into the next test.
        GRMgr.getInstance().grEnable = GRMgr.getInstance().inGR = GRMgr.getInstance().attendeesWaiting = false;
        ZmNativeUIMgr.getInstance().spotlightedUsers.clear();
        ZMCameraMgr.cameras.clear();
        ZmImmersiveMgr.getInstance().lockGalleryView = false;
        ConfDataHelper.getInstance().setShowMyVideoInGalleryView(true);
        PreferenceUtil.removeValue("drive_mode_enabled");
        PreferenceUtil.removeValue("no_gallery_videos_view");
    }

    /**
     * Runs every task already queued on the main looper, so posted UI updates, LiveData changes
     * and fragment transactions have taken effect before a test asserts on them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds the fragment shown in the main meeting area in two steps: the main meeting fragment in
     * the activity's content frame, then its child in mainFrameLayout. It reads the meeting field,
     * so it follows a recreated activity only after that field is reassigned.
     */
    private Fragment content() {
        Fragment main = meeting.getSupportFragmentManager().findFragmentById(R.id.confContentFrame);
        return main.getChildFragmentManager().findFragmentById(R.id.mainFrameLayout);
    }

    private FragmentManager fm() {
        return meeting.getSupportFragmentManager();
    }

    /**
     * Sends one UI command through the shared dispatcher with the given payload, then idles so
     * that any dialog, toast or view change it triggers can be checked at once.
     */
    private static void dispatch(ZmConfUICmdType type, Object value) {
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().dispatch(new ConfUICmd<>(new ConfUICmdParams(1, type), value));
        idle();
    }

    /**
     * Reads the message of the most recent dialog through the standard message id; it expects a
     * dialog with such a text view to have been shown, as the alert dialogs in these tests are.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Only appends the user to the conference's user list. Views see it when a test then triggers
     * a refresh, such as onUserVideoOrderChanged or an active-video callback; the join tests use
     * conf.addUser instead.
     */
    private CmmUser addUser(long id, String name) {
        CmmUser user = new CmmUser(id, name);
        conf.userList.users.add(user);
        return user;
    }

    @Test // the main meeting screen shows the content of the scene, rebuilt on a configuration change
    public void contentFollowsTheScene() {
        // After this switch the test expects a FilmstripFragment in the main area; the
        // configuration change must then rebuild that fragment as a new instance of the same type.
        scene.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(3, null)));
        idle();
        Fragment filmstrip = content();
        assertTrue(filmstrip instanceof FilmstripFragment);
        ((MainMeetingFragment) fm().findFragmentById(R.id.confContentFrame)).onConfigurationChanged(new Configuration());
        assertTrue(content() instanceof FilmstripFragment);
        assertNotSame(filmstrip, content());
        scene.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(5, null)));
        idle();
        // A second switch replaces the content with the immersive fragment, and the scene state
        // must record that the current scene's UI is shown.
        assertTrue(content() instanceof ZmImmersiveFragmentImplNew);
        assertTrue(scene.getSceneState().isSceneUIShowed(scene.getSceneState().getCurrentSceneUIInfo()));
    }

    @Test // a rotation while driving leaves content under the driving control; leaving the drive brings back the scene
    public void rotationWhileDrivingKeepsContent() {
        scene.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(3, null)));
        idle();
        // Driving is entered on top of the filmstrip scene, so restoreLastScene must bring back
        // that filmstrip and not the default scene.
        scene.switchToDriverModeScene();
        idle();
        ((MainMeetingFragment) fm().findFragmentById(R.id.confContentFrame)).onConfigurationChanged(new Configuration());
        // Only the presence of content is checked during driving: the rotation must not leave the
        // main area empty.
        assertNotNull(content());
        scene.restoreLastScene();
        idle();
        assertTrue(content() instanceof FilmstripFragment);
    }

    @Test // the spotlight gallery of a view-only room client pages through its users, swipes stop at its ends
    public void galleryPagesThroughTheSpotlight() {
        // Works on the view-only room client, whose gallery follows the spotlight list and not the
        // plain user list.
        conf.viewOnlyClientOnMMR = true;
        for (long id = 2; id <= 6; id++) {
            addUser(id, "User" + id);
        }
        for (long id = 1; id <= 6; id++) {
            // With the five added users and ids 1 to 6 spotlighted, six users are in the
            // spotlight, and the pager is expected to split them into two pages.
            ZmNativeUIMgr.getInstance().spotlightedUsers.add(id);
        }
        scene.onUserVideoOrderChanged();
        idle();
        ZmGalleryViewPager pager = meeting.findViewById(R.id.galleryViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        // On the first page a scroll in direction 1 is refused and one in direction -1 is allowed;
        // after moving to page 1 the two are swapped, so each end of the pager blocks one
        // direction.
        assertTrue(pager.isDisableScroll(1));
        assertFalse(pager.isDisableScroll(-1));
        pager.setCurrentItem(1);
        idle();
        // Paging updates the scene model's position, so the index reported by the scene follows
        // the pager.
        assertEquals(1, scene.getUiPosInfo().getIndexInfo().getIndex());
        assertTrue(pager.isDisableScroll(-1));
        assertFalse(pager.isDisableScroll(1));
    }

    @Test // the scene is switched only to another scene that may be shown; driving comes and goes with its scene
    public void sceneSwitchingPolicy() {
        ConfSceneState state = scene.getSceneState();
        assertTrue(state.isInDefaultMainScene(false));
        // With this preference set, a switch to the gallery scene leaves the scene in the main
        // scene, as the next assertion checks.
        PreferenceUtil.saveBooleanValue("no_gallery_videos_view", true);
        scene.switchToGalleryScene();
        idle();
        assertTrue(state.isInMainScene());
        scene.switchToDriverModeScene();
        // Entering the drive scene also switches the shared driving state on; restoring the last
        // scene must switch it off again.
        assertTrue(state.isInDriveScene());
        assertTrue(ConfDrivingState.getInstance().isDrivingMode());
        scene.restoreLastScene();
        idle();
        assertTrue(state.isInDefaultMainScene(false));
        assertFalse(ConfDrivingState.getInstance().isDrivingMode());
        // Restoring the scene saves its type, and the saved value equals the scene type passed as
        // the first argument of ZmSceneUIInfo in the other tests.
        assertEquals(2, PreferenceUtil.readLongValue("last_scene_type", 0));
    }

    @Test // the scene model follows the meeting: the driving param, the drive-mode setting and UI commands
    public void sceneFollowsTheMeeting() {
        // The driving parameter in the app context makes checkStartDrivingMode report true and
        // enter the drive scene.
        conf.appContextParams.put("drivingMode", 1);
        assertTrue(scene.checkStartDrivingMode());
        assertTrue(scene.getSceneState().isInDriveScene());
        // Turning the drive-mode setting off and resuming the scene takes the model back to the
        // default main scene.
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", false);
        scene.onResumeScene();
        idle();
        assertTrue(scene.getSceneState().isInDefaultMainScene(false));
        // The show/hide-myself command with value 0 turns off my own video in the gallery view, as
        // the shared data helper reports.
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher()
                .dispatch(new ConfUICmd<>(new ConfUICmdParams(1, ZmConfUICmdType.ACTION_SHOW_HIDE_MYSELF), 0));
        assertFalse(ConfDataHelper.getInstance().isShowMyVideoInGalleryView());
    }

    @Test // pinning, the mock fold state and the backstage tip that attendees wait
    public void pinAndTips() {
        CmmUser ravi = addUser(7, "Ravi");
        scene.pinVideoByUser(ravi.getNodeId());
        // Pinning and unpinning are published on the PIN_VIDEO LiveData as TRUE and then FALSE,
        // which is how views observing the main view model learn of them.
        assertEquals(Boolean.TRUE, viewModel.getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.PIN_VIDEO).getValue());
        scene.unpinVideo();
        assertEquals(Boolean.FALSE, viewModel.getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.PIN_VIDEO).getValue());
        scene.setMockFodlableState(true);
        assertEquals(Boolean.TRUE, viewModel.getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.MOCK_FODLABLE).getValue());
        // The first call to showAttendeesWaitingTip comes while the backstage flags are all false
        // and the second after all three are set, so the count must rise by exactly one across the
        // two calls.
        int toasts = ShadowToast.shownToastCount();
        scene.showAttendeesWaitingTip();
        GRMgr.getInstance().grEnable = GRMgr.getInstance().inGR = GRMgr.getInstance().attendeesWaiting = true;
        scene.showAttendeesWaitingTip();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test // the active speaker's render view runs for me once laid out and is released when the conference stops
    public void activeSpeakerViewRunsUntilTheConferenceStops() {
        // With no scene switched, the main area shows the active-user video view, laid out and
        // running, and showing my own node id.
        ZmActiveUserVideoView view = (ZmActiveUserVideoView) content().getView();
        assertTrue(view.getRenderingUnit().isInRunning());
        assertEquals(conf.getMyself().getNodeId(), view.getUserId());
        // Stopping the conference service must release the view's renderer, so it then reports
        // that it needs initialising again.
        VideoBoxApplication.getNonNullInstance().stopConfService();
        assertTrue(view.needInit());
    }

    @Test // the view proxies follow the meeting: the active video's user, and a grid unit per participant
    public void proxiesBindTheMeetingToTheViews() {
        CmmUser ravi = addUser(7, "Ravi");
        VideoConfModel video = ConfViewModelManager.getInstance().getViewModel(meeting, VideoConfModel.class.getName());
        // The active-video callback names the added user, and the active-user view in the main
        // area must switch to that user.
        video.onUserActiveVideo(new ActiveViewUser(1, ravi.getNodeId()));
        idle();
        assertEquals(ravi.getNodeId(), ((ZmActiveUserVideoView) content().getView()).getUserId());
        scene.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(6, null)));
        idle();
        // The grid counts two units: my own and the one user added to the list.
        assertEquals(2, ((ZmUserVideoGalleryView) content().getView()).getUnits().size());
    }

    @Test // the audio tip unmutes me; the camera tip switches the camera and stops my video
    public void audioAndCameraTips() {
        meeting.findViewById(R.id.confAudioButton).performClick();
        idle();
        Button audio = (Button) ((ViewGroup) fm().findFragmentByTag(ZmAudioTip.class.getName()).getView()).getChildAt(0);
        assertEquals("Unmute", audio.getText().toString());
        audio.performClick();
        idle();
        // Clicking unmute must clear my muted state and close the tip.
        assertFalse(conf.getMyself().getAudioStatusObj().getIsMuted());
        assertFalse(ZmAudioTip.isShowing(fm()));

        // One front camera with id "1" is registered so the camera tip has an entry to list, and
        // my video is marked as sending so that stopping it can be seen.
        ZMCameraMgr.cameras.add(new ZMCameraCharacteristic("1", ZMCameraCharacteristic.FACING_FRONT, 270, true));
        conf.getMyself().getVideoStatusObj().isSending = true;
        meeting.findViewById(R.id.confCameraButton).performClick();
        idle();
        ViewGroup list = (ViewGroup) ((ViewGroup) fm().findFragmentByTag(ZmCameraTip.class.getName()).getView()).getChildAt(0);
        // The first child of the tip's list picks the camera; the default device is set at once,
        // before any idle.
        list.getChildAt(0).performClick();
        assertEquals("1", conf.getVideoObj().getDefaultDevice());
        // The second child stops my video and closes the tip.
        list.getChildAt(1).performClick();
        idle();
        assertFalse(conf.getMyself().getVideoStatusObj().getIsSending());
        assertFalse(ZmCameraTip.isShowing(fm()));
    }

    @Test // the leave button shows the leave tip, which switches to the assign-host part and is dismissed
    public void leaveTipSwitchesItsParts() {
        conf.getMyself().host = true;
        meeting.findViewById(R.id.confLeaveButton).performClick();
        idle();
        DialogFragment tip = (DialogFragment) fm().findFragmentByTag(ZmLeaveMeetingTip.TAG);
        View normal = tip.getView().findViewById(R.id.leaveNormalContainer);
        assertEquals(View.VISIBLE, normal.getVisibility());
        ((ViewGroup) normal).getChildAt(1).performClick(); // "Assign a host and leave"
        assertEquals(View.GONE, normal.getVisibility());
        // Setting the dismiss LiveData to true is how the view model closes the leave tip; the tip
        // observes it and goes after the looper runs.
        viewModel.getMutableLiveDataProvider().getLeaveLiveData(LeaveLiveDataType.LEAVE_TIP_DISMISS).setValue(true);
        idle();
        assertFalse(ZmLeaveMeetingTip.isShowing(fm()));
    }

    @Test // the raise-hand tip shows its message and is refreshed in place; none in the backstage
    public void raiseHandTip() {
        // Shown under the leave button, then shown again with a new message: the same fragment
        // must stay under its tag with its text replaced, not a second tip added.
        ZmNewRaiseHandTip.show(fm(), "Ravi raised his hand", R.id.confLeaveButton);
        idle();
        Fragment tip = fm().findFragmentByTag("ZmNewRaiseHandTip");
        ZmNewRaiseHandTip.show(fm(), "Meera raised her hand", R.id.confLeaveButton);
        idle();
        assertSame(tip, fm().findFragmentByTag("ZmNewRaiseHandTip"));
        assertEquals("Meera raised her hand", ((TextView) ((ViewGroup) tip.getView()).getChildAt(0)).getText().toString());
        ZmNewRaiseHandTip.dismiss(fm());
        idle();
        // In the backstage a new raise-hand tip must not appear at all.
        GRMgr.getInstance().inGR = true;
        ZmNewRaiseHandTip.show(fm(), "Ravi raised his hand", R.id.confLeaveButton);
        idle();
        assertFalse(ZmNewRaiseHandTip.isShowing(fm()));
    }

    @Test // the practice-session tip: a host starts the webinar; the tip goes when the session closes
    public void practiceSessionTip() {
        conf.getMyself().host = true;
        // As host, the webinar button opens the practice-session tip, whose start area is visible.
        meeting.findViewById(R.id.confWebinarButton).performClick();
        idle();
        View tip = fm().findFragmentByTag("ZmNewWebinarCardViewTip").getView();
        assertEquals(View.VISIBLE, tip.findViewById(R.id.zmStartArea).getVisibility());
        tip.findViewById(R.id.zmBtnStartWebinar).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(conf.confCmds.contains(119));
        // The status change with these values closes the session, and the tip must go with it.
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().dispatch(new ConfUICmd<>(
                new ConfUICmdParams(1, ZmConfUICmdType.CONF_CMD_STATUS_CHANGED), new ConfStatusChangedData(1, 28, 0)));
        idle();
        assertFalse(WebinarCardViewTip.isShowing(fm()));
    }

    @Test // leave routing (backstage panel, leaving without asking) and the conference activity to use
    public void meetingUIHelperRoutesTheLeave() {
        // The helper must name ConfActivity as the activity that hosts a conference.
        assertSame(ConfActivity.class, MeetingUIHelper.getConfActivityClass());
        // With the backstage enabled the leave tip shows its backstage part instead of the normal
        // one.
        GRMgr.getInstance().grEnable = true;
        meeting.findViewById(R.id.confLeaveButton).performClick();
        idle();
        View tip = ((DialogFragment) fm().findFragmentByTag(ZmLeaveMeetingTip.TAG)).getView();
        assertEquals(View.VISIBLE, tip.findViewById(R.id.leaveGrContainer).getVisibility());
        ZmLeaveMeetingTip.dismiss(fm());
        GRMgr.getInstance().grEnable = false;
        // With asking turned off, the leave button leaves at once with no tip: the conference
        // disconnects and the activity finishes. The finally block turns asking back on even if
        // the click throws.
        PTSettingHelper.askLeavingEnabled = false;
        try {
            meeting.findViewById(R.id.confLeaveButton).performClick();
        } finally {
            PTSettingHelper.askLeavingEnabled = true;
        }
        assertFalse(conf.isConfConnected());
        assertTrue(meeting.isFinishing());
    }

    @Test // captions, their request, the archive state, the NDI dialog, the invite-link tip and the toolbar reach the screen
    public void modelOutputsReachTheScreen() {
        // Captions must be on for a caption message to reach the screen; the message is shown as a
        // toast.
        conf.closedCaptionOn = true;
        dispatch(ZmConfUICmdType.CC_REALTIME_MESSAGE_RECEIVED, "Open page 12");
        assertEquals("Open page 12", ShadowToast.getTextOfLatestToast());
        // A transcription request shows a dialog asking on the participant's behalf.
        dispatch(ZmConfUICmdType.LIVE_TRANSCRIPTION_REQUEST, new TimedFlagState(1, true));
        assertEquals("A participant asks for captions.", dialogText());
        // A status change with these values shows the archiving-stopped message.
        dispatch(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new ConfStatusChangedData(1, 195, 0));
        assertEquals("This meeting is no longer being archived.", dialogText());
        // The NDI check shows its disclaimer only with both flags set: a prompt is due and a
        // broadcast is running.
        conf.needPromptNDIBroadcastDisclaimer = conf.ndiBroadcasting = true;
        ConfViewModelManager.getInstance().<StatusUIModel>getViewModel(meeting, StatusUIModel.class.getName()).checkNdiBroadcastStatus();
        idle();
        assertEquals("This webinar is being broadcast.", dialogText());
        // The invite link comes from the meeting item's join URL, so a meeting item is set before
        // the copied toast is requested.
        conf.meetingItem = new MeetingInfoProtos.MeetingInfoProto();
        conf.meetingItem.joinMeetingUrl = "https://zoom.us/j/2150001";
        ConfViewModelManager.getInstance().<TopTitleConfModel>getViewModel(meeting, TopTitleConfModel.class.getName()).showInviteLinkCopied(false);
        idle();
        assertEquals("The invite link was copied.", ShadowToast.getTextOfLatestToast());
        // The toolbar is taken as the parent of the audio button.
        View toolbar = (View) meeting.findViewById(R.id.confAudioButton).getParent();
        ConfViewModelManager.getInstance().<AudioConfModel>getViewModel(meeting, AudioConfModel.class.getName()).muteAudio(true);
        // After muting, running five seconds of looper time hides the toolbar; a tap on the
        // content frame then shows it again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, toolbar.getVisibility());
        meeting.findViewById(R.id.confContentFrame).performClick();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test // a participant joining reaches the sessions: the immersive session locks the immersive gallery
    public void participantJoinLocksTheImmersiveGallery() {
        // Immersive mode on and the gallery locked: a join must disable the main frame, so the
        // locked layout cannot be changed.
        conf.immerseModeOn = true;
        ZmImmersiveMgr.getInstance().lockGalleryView = true;
        conf.addUser(23, "Meera Iyer");
        assertFalse(meeting.findViewById(R.id.mainFrameLayout).isEnabled());
    }

    @Test // an incoming call handed over asks the user; its cancelling hides the dialog
    public void incomingCallHandedOverIsAsked() {
        PTAppProtos.InvitationItem call = new PTAppProtos.InvitationItem();
        // The invitation carries a meeting number and caller name; both appear in the dialog text.
        call.meetingNumber = 2150099;
        call.fromUserScreenName = "Anita Sharma";
        // The call arrives as a new intent on the running screen, wrapped in the incoming-call
        // intent wrapper under the conference extra.
        meetingController.newIntent(new Intent(meeting, ConfActivity.class)
                .putExtra(ConfActivity.EXTRA_CONF_INTENT, new ZMNewIncomingCallConfIntentWrapper(call)));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Anita Sharma is calling you to meeting 2150099.", dialogText());
        // The cancel command carries the same meeting number as a long, and the dialog shown for
        // that call must then be hidden.
        dispatch(ZmConfUICmdType.NEW_INCOMING_CALL_CANCELED, 2150099L);
        assertFalse(dialog.isShowing());
    }

    // The meeting screen of a row with a wrong password: the engine refuses the join, and the screen says so.
    private AlertDialog joinWithWrongPassword() {
        // The setup's screen is torn down and the service stopped first, so this join starts again
        // from a fresh class screen.
        meetingController.pause().stop().destroy();
        VideoBoxApplication.getNonNullInstance().stopConfService();
        // The row carries a password that differs from the conference's.
        Intent row = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("studentname", "Kabir Rao-Second")
                .putExtra("meetingid", "https://zoom.us/j/2150001").putExtra("meetingpassword", "Old class");
        MainActivity2 classScreen = Robolectric.buildActivity(MainActivity2.class, row).setup().get();
        // Set after the class screen is built and before the conference screen is set up, so the
        // join compares the row's password with this one and is refused.
        ConfContextHolder.getInstance().getConfInstance().password = "Live class";
        // Only the controller is replaced; the meeting, conf and scene fields still point to the
        // first join, which is why callers read the activity through meetingController.get().
        meetingController = Robolectric.buildActivity(ConfActivity.class, shadowOf(classScreen).getNextStartedActivity()).setup();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test // a row with a wrong password: the engine refuses the join, the screen says so, and OK leaves
    public void wrongPasswordIsTold() {
        joinWithWrongPassword();
        assertEquals("The meeting password is wrong.", dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(meetingController.get().isFinishing());
    }

    @Test // the assign-host list narrows to the filter; picking a name makes them host, and I leave
    public void assignHostPicksTheNextHost() {
        conf.getMyself().host = true;
        CmmUser anita = conf.addUser(21, "Anita Verma");
        conf.addUser(22, "Rohit Das");
        meeting.findViewById(R.id.confLeaveButton).performClick();
        idle();
        ViewGroup normal = ((DialogFragment) fm().findFragmentByTag(ZmLeaveMeetingTip.TAG)).getView().findViewById(R.id.leaveNormalContainer);
        normal.getChildAt(1).performClick(); // "Assign a host and leave"
        // After the switch, the assign part is the fourth child of the tip's container; its first
        // child is the filter field and its second the list of names.
        ViewGroup assign = (ViewGroup) ((ViewGroup) normal.getParent()).getChildAt(3);
        ViewGroup names = (ViewGroup) assign.getChildAt(1);
        assertEquals(2, names.getChildCount());
        ((EditText) assign.getChildAt(0)).setText("anita");
        assertEquals(1, names.getChildCount());
        // Picking the remaining name makes that user host and leaves the meeting at once.
        names.getChildAt(0).performClick();
        assertTrue(anita.isHost());
        assertTrue(meeting.isFinishing());
    }

    @Test // a timed tip, then a rotation: the tip gone with the old screen is not dismissed again
    public void timedTipThenRotation() {
        // The webinar-ended tip is a timed dialog; the screen is recreated before its time runs
        // out.
        MeetingUIHelper.showWebinarEndedTip(meeting, true);
        idle();
        meetingController.recreate();
        // Five seconds of looper time let the old screen's timer fire; the new screen must hold no
        // timed tip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(meetingController.get().getSupportFragmentManager().findFragmentByTag(TimedTipDialog.class.getName()));
    }

    @Test // the filmstrip shows the active speaker over a strip of the participants; the preview shows my video
    public void filmstripAndPreviewShowTheirVideos() {
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", false);
        scene.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(3, null)));
        idle();
        CmmUser ravi = conf.addUser(7, "Ravi");
        // After this status change the test expects the added user as the active speaker.
        conf.changeUserStatus(ravi.getNodeId(), 11, 0);
        idle();
        ViewGroup filmstrip = (ViewGroup) content().getView();
        // The filmstrip's first child shows the active speaker; its second is a strip that holds
        // only my unit, so with two participants the speaker is not repeated in the strip.
        assertEquals(ravi.getNodeId(), ((ZmActiveUserVideoView) filmstrip.getChildAt(0)).getUserId());
        ArrayList<IZmUserSubscribingRenderUnit> strip = ((ZmUserVideoGalleryView) filmstrip.getChildAt(1)).getUnits();
        assertEquals(1, strip.size());
        assertEquals(conf.getMyself().getNodeId(), strip.get(0).getUserId());
        // The next scene is expected to show a preview of my own video.
        scene.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(7, null)));
        idle();
        assertEquals(conf.getMyself().getNodeId(), ((ZmActiveUserVideoView) content().getView()).getUserId());
    }

    @Test // after a rotation the rebuilt filmstrip still shows the active speaker, not me
    public void filmstripKeepsTheSpeakerAfterRotation() {
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", false);
        // Unlike the test above, there is no idle between the scene switch, the join and the
        // recreation, so the queued updates run only with the new screen.
        scene.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(3, null)));
        CmmUser ravi = conf.addUser(7, "Ravi");
        conf.changeUserStatus(ravi.getNodeId(), 11, 0);
        // recreate gives a new activity, so the field is reassigned before content() reads it.
        meeting = meetingController.recreate().get();
        idle();
        assertEquals(ravi.getNodeId(), ((ZmActiveUserVideoView) ((ViewGroup) content().getView()).getChildAt(0)).getUserId());
    }

    @Test // a speaker who leaves is not the active video any more: after a rotation the filmstrip shows me
    public void departedSpeakerLeavesTheFilmstrip() {
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", false);
        scene.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(3, null)));
        conf.addUser(7, "Ravi");
        conf.changeUserStatus(7, 11, 0);
        // The speaker leaves before the rotation, so the rebuilt filmstrip must fall back to my
        // video.
        conf.removeUser(7);
        meeting = meetingController.recreate().get();
        idle();
        assertEquals(conf.getMyself().getNodeId(), ((ZmActiveUserVideoView) ((ViewGroup) content().getView()).getChildAt(0)).getUserId());
    }

    @Test // a speaker who leaves is replaced on the live speaker scene at once, by me
    public void departedSpeakerIsReplacedOnTheSpeakerScene() {
        // The speaker view is kept across the join and leave, so the same view must change its
        // user in place: first to the speaker, then back to me.
        ZmActiveUserVideoView speaker = (ZmActiveUserVideoView) content().getView();
        conf.addUser(7, "Ravi");
        conf.changeUserStatus(7, 11, 0);
        idle();
        assertEquals(7, speaker.getUserId());
        conf.removeUser(7);
        idle();
        assertEquals(conf.getMyself().getNodeId(), speaker.getUserId());
    }

    @Test // the participants grid follows the user events: a participant who joins gets a tile, one who leaves loses it
    public void participantsGridFollowsJoinsAndLeaves() {
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", false);
        scene.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(6, null)));
        idle();
        ZmUserVideoGalleryView grid = (ZmUserVideoGalleryView) content().getView();
        // The grid starts with my unit only; each join adds a unit and each leave removes one.
        assertEquals(1, grid.getUnits().size());
        conf.addUser(7, "Ravi");
        idle();
        assertEquals(2, grid.getUnits().size());
        conf.removeUser(7);
        idle();
        assertEquals(1, grid.getUnits().size());
    }

    @Test // immersive mode shows everyone's video; joins keep its layout while its gallery is locked, then it follows again
    public void immersiveShowsEveryoneUnlessLocked() {
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", false);
        // Four users join, so with me the immersive view shows five units.
        for (long id = 2; id <= 5; id++) {
            conf.addUser(id, "User" + id);
        }
        conf.immerseModeOn = true;
        // The dispatch switches the main area to the immersive view; the flag on the conference is
        // set first.
        dispatch(ZmConfUICmdType.IMMERSE_MODE_ENABLE, true);
        ZmUserVideoGalleryView immersive = (ZmUserVideoGalleryView) content().getView();
        assertEquals(5, immersive.getUnits().size());
        // While the gallery is locked, an update keeps the five-unit layout even after a sixth
        // user joins.
        ZmImmersiveMgr.getInstance().lockGalleryView = true;
        dispatch(ZmConfUICmdType.IMMERSE_MODE_UPDATE, true);
        conf.addUser(6, "User6");
        idle();
        assertEquals(5, immersive.getUnits().size());
        // Unlocking and sending another update lets the view catch up to six units.
        ZmImmersiveMgr.getInstance().lockGalleryView = false;
        dispatch(ZmConfUICmdType.IMMERSE_MODE_UPDATE, true);
        assertEquals(6, immersive.getUnits().size());
    }

    @Test // once muting has hidden the toolbar, a tap on the gallery scene (its pager takes it) brings it back
    public void tapOnTheGalleryTogglesTheToolbar() {
        // The gallery scene puts the pager in the main area, so the tap below lands on the pager.
        scene.switchToGalleryScene();
        View toolbar = (View) meeting.findViewById(R.id.confAudioButton).getParent();
        ConfViewModelManager.getInstance().<AudioConfModel>getViewModel(meeting, AudioConfModel.class.getName()).muteAudio(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, toolbar.getVisibility());
        // The tap is placed ten pixels inside the pager's window position, so the touch sent
        // through the activity hits the pager and not the toolbar.
        int[] at = new int[2];
        meeting.findViewById(R.id.galleryViewPager).getLocationInWindow(at);
        // A down and an up event fifty milliseconds apart form one tap, which must show the
        // toolbar again.
        meeting.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        meeting.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
    }

    @Test // yes to the host's request starts my video; no to the switch call stays; the incoming call is left for
    public void askingDialogsAreAnswered() {
        // A camera is registered so that my video can start when the request is accepted.
        ZMCameraMgr.cameras.add(new ZMCameraCharacteristic("1", ZMCameraCharacteristic.FACING_FRONT, 270, true));
        CmmUser teacher = conf.addUser(8, "Anita Sharma");
        // The added user's status change with these values makes a request to start my video; the
        // positive button accepts it and my video starts.
        conf.changeUserStatus(teacher.getNodeId(), 26, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(conf.getVideoObj().isVideoStarted());
        // A switch-call intent asks whether to switch meetings; the negative button keeps me
        // connected to this one.
        meetingController.newIntent(new Intent(meeting, ConfActivity.class).putExtra(ConfActivity.EXTRA_CONF_INTENT, new ZMSwitchCallConfIntentWrapper()));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(conf.isConfConnected());
        PTAppProtos.InvitationItem call = new PTAppProtos.InvitationItem();
        call.meetingNumber = 2150099;
        // The incoming-call intent shows its dialog; the positive button leaves this meeting,
        // which disconnects the conference and finishes the activity.
        meetingController.newIntent(new Intent(meeting, ConfActivity.class).putExtra(ConfActivity.EXTRA_CONF_INTENT, new ZMNewIncomingCallConfIntentWrapper(call)));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(conf.isConfConnected());
        assertTrue(meeting.isFinishing());
    }

    @Test // Back does not take the wrong-password message away; the unconnected screen is left only with OK
    public void wrongPasswordStaysOnBack() {
        // Back on the dialog must leave it showing, and the meeting screen must not finish, since
        // only OK leaves it.
        AlertDialog told = joinWithWrongPassword();
        told.onBackPressed();
        assertTrue(told.isShowing());
        assertFalse(meetingController.get().isFinishing());
    }
}
