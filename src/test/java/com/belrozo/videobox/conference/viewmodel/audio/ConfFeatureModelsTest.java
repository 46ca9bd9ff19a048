/*
 * Robolectric tests of individual conference feature models reached through ZmConfMainViewModel:
 * Q&A, polls, KUBIDeviceController status, SIP call state, room invites, the waiting room and
 * immersive mode. Each test sets fields on the current ConfInstance or on a process-wide singleton
 * and registers observers with the activity as owner. It then drives the model either by calling a
 * singleton's listeners directly or by sending a UI command through handleUICommand, and checks
 * the values the observers collected.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.nydus.KUBIDeviceController;
import com.belrozo.videobox.ConfPollingMgr;
import com.belrozo.videobox.PollingItem;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.poll.PollingUI;
import com.belrozo.videobox.confapp.qa.ZoomQAUI;
import com.belrozo.videobox.conference.model.data.InviteRoomSystemResult;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ConfUICmdParams;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.ZmConfMainViewModel;
import com.belrozo.videobox.conference.viewmodel.features.models.RoomDeviceInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmKubiUIInfo;
import com.belrozo.videobox.conference.viewmodel.features.models.ZmTextInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.ptapp.PTApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.androidlib.mvvm.ZmMutableLiveData;
import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;
import us.zoom.videomeetings.R;

/** Conference feature models, run through ZmConfMainViewModel on the engine stand-in's state. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfFeatureModelsTest {
    private ActivityController<FragmentActivity> controller;
    private ZmConfMainViewModel viewModel;
    private ConfInstance conf;

    @Before
    public void setUp() {
        // The conf holder and the polling manager are reached through getInstance and keep their
        // state between tests. setUp therefore empties the holder's instances, the pollings map
        // and the displayed count before reading the conf; the poll test expects the count to go
        // from 0 to 1.
        ConfContextHolder.getInstance().instances.clear();
        conf = ConfContextHolder.getInstance().getConfInstance();
        ConfPollingMgr.getInstance().pollings.clear();
        ConfPollingMgr.getInstance().displayedCount = 0;
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        viewModel = new ViewModelProvider(controller.get(), new ViewModelProvider.NewInstanceFactory())
                .get(ZmConfMainViewModel.class);
        // ViewModelProvider only constructs the view model, so onCreate is called by hand.
        viewModel.onCreate();
    }

    @After
    public void tearDown() {
        // Destroying the activity also clears its ViewModelStore, so the next test's view model is
        // a new one.
        controller.destroy();
    }

    /**
     * Collects every value delivered to an observer owned by the activity, in delivery order. The
     * returned list keeps filling as the test runs.
     */
    private <T> List<T> observe(ZmMutableLiveData<T> liveData) {
        List<T> values = new ArrayList<>();
        liveData.newobserve(controller.get(), values::add);
        return values;
    }

    private List<Object> observe(ZmConfLiveDataType type) {
        return observe(viewModel.getMutableLiveDataProvider().getConfLiveData(type));
    }

    private <T> boolean send(ZmConfUICmdType type, T data) {
        return viewModel.handleUICommand(new ConfUICmd<>(new ConfUICmdParams(1, type), data));
    }

    // A new question reaches the webinar host, not an attendee.
    @Test
    public void questionIsToldToTheWebinarHostOnly() {
        // join returns the joined user, which is made host. With webinar on, the first question is
        // expected to add one true to the questions list.
        conf.join("Me").host = true;
        conf.qaComponent.webinar = true;
        List<Object> questions = observe(ZmConfLiveDataType.QA_ON_RECEIVE_QUESTION);
        List<Object> buttons = observe(ZmConfLiveDataType.UPDATE_QABUTTON);

        ZoomQAUI.getInstance().listeners.forEach(l -> l.onReceiveQuestion("q1"));
        // After host is cleared, the second question adds nothing to questions, yet each question
        // updates the button, giving two button values.
        conf.getMyself().host = false;
        ZoomQAUI.getInstance().listeners.forEach(l -> l.onReceiveQuestion("q2"));

        assertEquals(Arrays.asList((Object) true), questions);
        assertEquals(2, buttons.size());
    }

    // A poll status change is shown while observed and dropped in the waiting room.
    @Test
    public void pollStatusIsShownOutsideTheWaitingRoom() {
        conf.join("Me");
        // The poll must be present in the manager under the id the status change names, p1.
        ConfPollingMgr.getInstance().pollings.put("p1", new PollingItem("p1", 1, 3));
        List<Object> shown = observe(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED);

        PollingUI.getInstance().listeners.forEach(l -> l.onPollingStatusChanged(2, "p1"));
        // With onHold set, the status 3 change adds nothing: shown keeps one entry and
        // displayedCount stays at 1.
        conf.getMyself().onHold = true;
        PollingUI.getInstance().listeners.forEach(l -> l.onPollingStatusChanged(3, "p1"));

        assertEquals(1, shown.size());
        ZmTextInfo info = (ZmTextInfo) shown.get(0);
        assertEquals(2, info.getStatus());
        assertTrue(info.isWebinar());
        assertEquals(1, ConfPollingMgr.getInstance().displayedCount);
    }

    // The Kubi stand's connection is shown and told to the meeting on its edges only.
    @Test
    public void kubiConnectionIsShownAndSentToTheMeeting() {
        // The controller keeps its status between tests, so it is reset to 0 before the listener
        // is registered and the sequence below starts from a known value.
        KUBIDeviceController.getInstance().setKubiStatus(0);
        conf.join("Me");
        conf.kubiEnabled = true;
        List<Object> ui = observe(ZmConfLiveDataType.KUBI_UI_UPDATE);
        ((KubiConfModel) viewModel.getConfModel(KubiConfModel.class.getName())).registerKubiListener();

        // After registerKubiListener, statuses 3, 4 and 0 each give one UI value, and the second,
        // for status 4, carries the connected icon. Only two meeting commands come out, 65 then
        // 66, so one of the three changes sends none.
        KUBIDeviceController.getInstance().setKubiStatus(3);
        KUBIDeviceController.getInstance().setKubiStatus(4);
        KUBIDeviceController.getInstance().setKubiStatus(0);

        assertEquals(3, ui.size());
        assertEquals(R.drawable.zm_ic_kubi_connected, ((ZmKubiUIInfo) ui.get(1)).getImageResourceId());
        assertEquals(Arrays.asList(65, 66), conf.confCmds);
    }

    // A SIP call event tells whether a phone call is on; a successful room invite is called out.
    @Test
    public void phoneCallStateAndRoomCalloutComeFromTheApp() {
        // PTApp keeps its state between tests, so activeCall is set before the event and cleared
        // at the end to keep later tests from seeing an ongoing call.
        PTApp.getInstance().activeCall = true;
        List<Boolean> sip = observe(viewModel.getMutableLiveDataProvider().getUICmdLiveData(ZmConfUICmdType.SIP_CALL_EVENT));

        // The value expected is true, which matches activeCall rather than the string payload.
        assertTrue(send(ZmConfUICmdType.SIP_CALL_EVENT, "ignored"));
        // A successful invite adds a callout carrying the room's name to conf.roomCallouts.
        send(ZmConfUICmdType.PT_INVITE_ROOM_SYSTEM_RESULT, new InviteRoomSystemResult(true, "Room", "10.0.0.9", "", 2, 0));
        PTApp.getInstance().activeCall = false;

        assertEquals(Arrays.asList(true), sip);
        assertEquals("Room", conf.roomCallouts.get(0).name);
    }

    // A failed room invite shows the failure dialog at once and is not called out.
    @Test
    public void failedRoomInviteShowsTheDialogWithoutCallout() {
        List<RoomDeviceInfo> shown = new ArrayList<>();
        ZmSingleLiveDataEvent<RoomDeviceInfo> event =
                viewModel.getSingleEventProvider().getOrCreateDialogEvent(ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL);
        // The event exists and is observed before the command is sent. The failure arrives without
        // a looper drain, and a failed invite leaves roomCallouts empty.
        event.newobserve(controller.get(), shown::add);

        send(ZmConfUICmdType.PT_INVITE_ROOM_SYSTEM_RESULT, new InviteRoomSystemResult(false, "Room", "10.0.0.9", "", 2, 0));

        assertEquals(1, shown.size());
        assertEquals("Room", shown.get(0).getRoomDevice().getName());
        assertTrue(conf.roomCallouts.isEmpty());
    }

    // Download progress of the waiting-room video is posted; the splash state follows its data.
    @Test
    public void waitingRoomProgressAndSplashState() {
        List<Integer> progress = observe(viewModel.getMutableLiveDataProvider()
                .getUICmdLiveData(ZmConfUICmdType.WAITING_ROOM_VIDEO_DOWNLOADING_PROGRESS));
        WaitRoomConfModel model = viewModel.getConfModel(WaitRoomConfModel.class.getName());
        ConfAppProtos.CmmWaitingRoomSplashData splash = new ConfAppProtos.CmmWaitingRoomSplashData();

        // handleUICommand returns false for the progress command, yet 40 is still posted and
        // arrives once the looper is drained.
        assertFalse(send(ZmConfUICmdType.WAITING_ROOM_VIDEO_DOWNLOADING_PROGRESS, 40));
        shadowOf(Looper.getMainLooper()).idle();
        // Empty splash data gives STATUS_NONE, and layout 1 with a description gives STATUS_READY.
        // Adding videoDownloadStatus 1 on top of those gives STATUS_DOWNLOADING, so the download
        // status takes precedence over the ready fields.
        int none = model.getSplashState(splash);
        splash.layout = 1;
        splash.description = "Welcome";
        int ready = model.getSplashState(splash);
        splash.videoDownloadStatus = 1;

        assertEquals(Arrays.asList(40), progress);
        assertEquals(WaitRoomConfModel.STATUS_NONE, none);
        assertEquals(WaitRoomConfModel.STATUS_READY, ready);
        assertEquals(WaitRoomConfModel.STATUS_DOWNLOADING, model.getSplashState(splash));
    }

    // An immersive-mode command becomes a signal on its own live data, whatever its payload.
    @Test
    public void immersiveCommandIsRelayed() {
        List<Boolean> enabled = observe(viewModel.getMutableLiveDataProvider().getUICmdLiveData(ZmConfUICmdType.IMMERSE_MODE_ENABLE));

        // The payload is 7, and the observer receives true.
        assertTrue(send(ZmConfUICmdType.IMMERSE_MODE_ENABLE, 7));

        assertEquals(Arrays.asList(true), enabled);
    }
}
