package com.belrozo.videobox.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.ui.scene.GalleryContainerFragment;
import com.belrozo.videobox.conference.ui.tip.ZmCameraTip;
import com.belrozo.videobox.conference.ui.tip.ZmLeaveMeetingTip;
import com.belrozo.videobox.conference.ui.tip.ZmNewRaiseHandTip;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelManager;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.audio.ZmSceneConfModel;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmViewModeInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.data.FeccCmdData;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ConfUICmdParams;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.scene.content.ActiveSpeakerFragment;
import com.belrozo.videobox.conference.ui.scene.content.FilmstripFragment;
import com.belrozo.videobox.conference.ui.scene.content.ShareContentFragment;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmMainSceneUIInfo;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import com.belrozo.videobox.meeting.event.ConfEventDispatcher;
import com.belrozo.videobox.util.PreferenceUtil;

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

import weldetor.schoolerp.jyotipublicschool.R;
import weldetor.schoolerp.jyotipublicschool.MainActivity2;

/** The meeting of a live-class row hears the engine and shows what its models ask for. */
@RunWith(RobolectricTestRunner.class)
public class MeetingEventsTest {
    private ActivityController<ConfActivity> meetingController;
    private ConfActivity meeting;
    private ConfInstance conf;

    @Before
    public void joinLiveClass() {
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", false); // the meeting setting, so a second user keeps the scene
        join(tapRow("https://zoom.us/j/2150001"));
    }

    // The meeting screen the live class screen started joins the engine's meeting.
    private void join(MainActivity2 classScreen) {
        conf = ConfContextHolder.getInstance().getConfInstance();
        conf.password = "Live class"; // the meeting's password: only the row's password joins
        meetingController = Robolectric.buildActivity(ConfActivity.class, shadowOf(classScreen).getNextStartedActivity()).setup();
        meeting = meetingController.get();
        assertTrue(conf.isConfConnected());
    }

    @After
    public void leave() {
        meetingController.pause().stop().destroy();
        VideoBoxApplication.getNonNullInstance().stopConfService();
        ZMCameraMgr.cameras.clear();
        PreferenceUtil.removeValue("drive_mode_enabled");
    }

    // The live class screen, as the student's live-class row (splashmainstuliveclass) starts it.
    private static MainActivity2 tapRow(String meetingId) {
        Intent row = new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class).putExtra("studentname", "Ishita Singh-First")
                .putExtra("meetingid", meetingId).putExtra("meetingpassword", "Live class");
        return Robolectric.buildActivity(MainActivity2.class, row).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FragmentManager fm() {
        return meeting.getSupportFragmentManager();
    }

    private Fragment content() {
        return fm().findFragmentById(R.id.confContentFrame).getChildFragmentManager().findFragmentById(R.id.mainFrameLayout);
    }

    private ZmConfMainViewModel viewModel() {
        return new ViewModelProvider(meeting, new ViewModelProvider.NewInstanceFactory()).get(ZmConfMainViewModel.class);
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    @Test // a participant joining the engine reaches the user events, and shows in the gallery scene until he leaves
    public void participantJoinShowsInTheGallery() {
        ConfViewModelManager.getInstance().<ZmSceneConfModel>getViewModel(meeting, ZmSceneConfModel.class.getName()).switchToGalleryScene();
        idle();
        assertTrue(content() instanceof GalleryContainerFragment);
        conf.addUser(7, "Ravi Kumar");
        idle();
        ZmViewModeInfo joined = (ZmViewModeInfo) viewModel().getMutableLiveDataProvider().getConfLiveData(ZmConfLiveDataType.ON_USER_UI_EVENTS).getValue();
        assertTrue(joined.isUserJoined());
        assertTrue(texts(content().getView()).contains("Ravi Kumar"));
        conf.removeUser(7);
        idle();
        assertFalse(texts(content().getView()).contains("Ravi Kumar"));
    }

    @Test // a chat message from a participant reaches the chat model, which shows it
    public void chatMessageIsShown() {
        CmmUser ravi = conf.addUser(7, "Ravi Kumar");
        conf.sendChatMessage(ravi.getNodeId(), "Good morning");
        idle();
        assertEquals("Ravi Kumar: Good morning", ShadowToast.getTextOfLatestToast());
    }

    @Test // a raised hand in the engine shows the raise-hand tip, lowering it takes the tip away
    public void raisedHandShowsItsTip() {
        conf.raiseHand(conf.getMyself().getNodeId(), true);
        idle();
        assertEquals("Ishita Singh-First", texts(fm().findFragmentByTag("ZmNewRaiseHandTip").getView()));
        conf.raiseHand(conf.getMyself().getNodeId(), false);
        idle();
        assertFalse(ZmNewRaiseHandTip.isShowing(fm()));
    }

    @Test // the toolbar's camera tip is not stacked (MeetingScreenTest uses the audio and camera tips); the leave tip's button ends the meeting
    public void toolbarOpensTheTipsAndLeaves() {
        meeting.findViewById(R.id.confCameraButton).performClick();
        idle();
        meeting.findViewById(R.id.confCameraButton).performClick();
        idle();
        assertEquals(1, fm().getFragments().stream().filter(f -> f instanceof ZmCameraTip).count());
        meeting.findViewById(R.id.confLeaveButton).performClick();
        idle();
        View leaveTip = fm().findFragmentByTag(ZmLeaveMeetingTip.TAG).getView();
        ViewGroup normal = leaveTip.findViewById(R.id.leaveNormalContainer);
        assertEquals("Leave meeting", ((TextView) normal.getChildAt(0)).getText().toString());
        normal.getChildAt(0).performClick();
        assertFalse(conf.isConfConnected());
        assertTrue(meeting.isFinishing());
    }

    @Test // the speaker view follows the engine's active video; back from driver mode the scene shows again
    public void speakerFollowsActiveVideoAndSceneComesBack() {
        CmmUser ravi = conf.addUser(7, "Ravi Kumar");
        conf.changeUserStatus(ravi.getNodeId(), 11, 0);
        idle();
        assertEquals(ravi.getNodeId(), ((ZmActiveUserVideoView) content().getView()).getUserId());
        ZmSceneConfModel scene = ConfViewModelManager.getInstance().getViewModel(meeting, ZmSceneConfModel.class.getName());
        scene.switchToScene(new ZmSceneUIInfo<>(2, new ZmMainSceneUIInfo<>(3, null)));
        idle();
        PreferenceUtil.removeValue("drive_mode_enabled"); // drive mode on: Ravi joining again makes two, which drives
        meetingController.pause().resume(); // the meeting takes the setting when it is back on screen
        conf.removeUser(ravi.getNodeId());
        conf.addUser(7, "Ravi Kumar");
        idle();
        assertTrue(scene.getSceneState().isInDriveScene());
        scene.restoreLastScene();
        idle();
        assertTrue(content() instanceof FilmstripFragment);
    }

    @Test // a teacher's share shows the share content; the engine's "no host" status shows its dialog
    public void shareAndDialogAreShown() {
        CmmUser teacher = conf.addUser(8, "Anita Sharma");
        conf.startShare(teacher.getNodeId());
        idle();
        assertTrue(content() instanceof ShareContentFragment);
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().dispatch(new ConfUICmd<>(
                new ConfUICmdParams(1, ZmConfUICmdType.CONF_CMD_STATUS_CHANGED), new ConfStatusChangedData(1, 73, 10)));
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("The host has not joined this meeting."));
    }

    @Test // a row of the running meeting goes to its screen, which keeps the meeting and takes the row's link
    public void rowOfTheRunningMeetingGoesToItsScreen() {
        CmmUser me = conf.getMyself();
        meetingController.newIntent(shadowOf(tapRow("https://zoom.us/j/2150001?no_driving_mode=1")).getNextStartedActivity());
        assertSame(conf, ConfContextHolder.getInstance().getConfInstance());
        assertSame(me, conf.getMyself());
        assertEquals(1, conf.getAppContextParams().getInt("no_driving_mode", 0));
        assertFalse(meeting.isFinishing());
    }

    @Test // a tip asked for during picture-in-picture is held, and shown when picture-in-picture ends
    public void pictureInPictureHoldsTheTip() {
        meeting.onPictureInPictureModeChanged(true, new Configuration());
        conf.raiseHand(conf.getMyself().getNodeId(), true);
        idle();
        assertFalse(ZmNewRaiseHandTip.isShowing(fm()));
        meeting.onPictureInPictureModeChanged(false, new Configuration());
        idle();
        assertTrue(ZmNewRaiseHandTip.isShowing(fm()));
    }

    @Test // the webinar button is there for a host while the webinar is a practice session
    public void webinarButtonShowsInAPracticeSession() {
        assertEquals(View.GONE, meeting.findViewById(R.id.confWebinarButton).getVisibility());
        conf.qaComponent.webinar = true;
        conf.getMyself().host = true;
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().dispatch(new ConfUICmd<>(
                new ConfUICmdParams(1, ZmConfUICmdType.CONF_CMD_STATUS_CHANGED), new ConfStatusChangedData(1, 28, 1)));
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.confWebinarButton).getVisibility());
    }

    @Test // a view-only attendee whose host set video control 1 keeps the gallery the host set at conf-ready
    public void viewOnlyAttendeeKeepsTheHostsGallery() {
        leave();
        MainActivity2 classScreen = tapRow("https://zoom.us/j/2150001");
        ConfInstance next = ConfContextHolder.getInstance().getConfInstance();
        next.viewOnlyClientOnMMR = true;
        next.attendeeVideoControlMode = 1;
        next.userList.users.add(new CmmUser(8, "Anita Sharma")); // the teacher, sending video
        next.getUserById(8).getVideoStatusObj().isSending = true;
        join(classScreen);
        idle();
        assertTrue(content() instanceof GalleryContainerFragment);
    }

    @Test // the drive scene's stop control goes back to the last scene; back on screen with drive mode off, it is left too
    public void driveSceneCanBeLeft() {
        ZmSceneConfModel scene = ConfViewModelManager.getInstance().getViewModel(meeting, ZmSceneConfModel.class.getName());
        PreferenceUtil.removeValue("drive_mode_enabled"); // drive mode on, taken back on screen: Ravi joining makes two, which drives
        meetingController.pause().resume();
        conf.addUser(7, "Ravi Kumar");
        idle();
        assertTrue(scene.getSceneState().isInDriveScene());
        meeting.findViewById(R.id.driveModeStopButton).performClick();
        idle();
        assertTrue(scene.getSceneState().isInDefaultMainScene(false));
        assertEquals(View.GONE, meeting.findViewById(R.id.driveModeStopButton).getVisibility());
        conf.removeUser(7);
        conf.addUser(7, "Ravi Kumar");
        idle();
        assertTrue(scene.getSceneState().isInDriveScene());
        PreferenceUtil.saveBooleanValue("drive_mode_enabled", false);
        meetingController.pause().resume();
        idle();
        assertTrue(scene.getSceneState().isInDefaultMainScene(false));
    }

    @Test // the host asking me to start my video (user status 26) shows its dialog
    public void hostAskingToStartVideoShowsTheDialog() {
        CmmUser teacher = conf.addUser(8, "Anita Sharma");
        conf.changeUserStatus(teacher.getNodeId(), 26, 0);
        idle();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("The host asks you to start your video."));
    }

    @Test // my video left on in one meeting does not keep the next meeting's host request from asking me
    public void nextMeetingAsksToStartVideoAgain() {
        ZMCameraMgr.cameras.add(new ZMCameraCharacteristic("1", ZMCameraCharacteristic.FACING_FRONT, 270, true));
        conf.addUser(8, "Anita Sharma");
        conf.changeUserStatus(8, 26, 0);
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        leave();
        join(tapRow("https://zoom.us/j/2150002"));
        conf.addUser(9, "Vikram Rao");
        conf.changeUserStatus(9, 26, 0);
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test // a meeting without video on joining leaves my video off; one with it starts my video, and the host's request asks nothing
    public void meetingSetToVideoOnStartsMyVideo() {
        assertFalse(conf.getVideoObj().isVideoStarted());
        leave();
        ZMCameraMgr.cameras.add(new ZMCameraCharacteristic("1", ZMCameraCharacteristic.FACING_FRONT, 270, true));
        MainActivity2 classScreen = tapRow("https://zoom.us/j/2150002");
        ConfContextHolder.getInstance().getConfInstance().videoOn = true;
        join(classScreen);
        assertTrue(conf.getVideoObj().isVideoStarted());
        int dialogs = ShadowDialog.getShownDialogs().size();
        conf.addUser(8, "Anita Sharma");
        conf.changeUserStatus(8, 26, 0);
        idle();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test // a participant's request to control my camera asks me; approving gives him the control
    public void cameraControlRequestAsksMe() {
        CmmUser ravi = conf.addUser(7, "Ravi Kumar");
        ConfEventDispatcher.getInstance().getConfUICmdDispatcher().dispatch(new ConfUICmd<>(
                new ConfUICmdParams(1, ZmConfUICmdType.VIDEO_FECC_CMD), new FeccCmdData(11, ravi.getNodeId(), 0, 1)));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).startsWith("Ravi Kumar asks to control your camera."));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ravi.getNodeId(), conf.getVideoObj().whoControlTheCam(0));
    }

    @Test // after the teacher stops sharing, or leaves while sharing, the screen leaves the share for the speaker
    public void shareEndGoesBackToTheSpeaker() {
        CmmUser teacher = conf.addUser(8, "Anita Sharma");
        conf.startShare(teacher.getNodeId());
        idle();
        assertTrue(content() instanceof ShareContentFragment);
        conf.stopShare(teacher.getNodeId());
        idle();
        assertTrue(content() instanceof ActiveSpeakerFragment);
        conf.startShare(teacher.getNodeId());
        conf.removeUser(teacher.getNodeId());
        idle();
        assertTrue(content() instanceof ActiveSpeakerFragment);
    }
}
