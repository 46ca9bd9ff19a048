/*
 * Robolectric tests of ZmConfMainViewModel as the dispatcher that passes UI commands and status
 * changes to its sub-models. setUp builds a resumed FragmentActivity and obtains the view model
 * through a ViewModelProvider with NewInstanceFactory, so the model lives in that activity's
 * store. The send helper wraps a command type and payload in a ConfUICmd and returns whether
 * handleUICommand consumed it. Observers are registered with the activity as owner before any
 * command is sent, and the tests compare the lists those observers fill.
 */
package com.belrozo.videobox.conference.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belrozo.videobox.conference.model.data.ConfStatusChangedData;
import com.belrozo.videobox.conference.model.data.InviteRoomSystemResult;
import com.belrozo.videobox.conference.model.data.RoomSystemCallEvent;
import com.belrozo.videobox.conference.model.message.ConfUICmd;
import com.belrozo.videobox.conference.model.message.ConfUICmdParams;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.audio.ThirdCallConfModel;
import com.belrozo.videobox.conference.viewmodel.features.models.RoomDeviceInfo;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfDialogLiveDataType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.androidlib.mvvm.ZmSingleLiveDataEvent;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZmConfMainViewModelTest {

    private FragmentActivity activity;
    private ZmConfMainViewModel viewModel;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        viewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(ZmConfMainViewModel.class);
    }

    /**
     * Every command here gets 1 as the first ConfUICmdParams argument. The returned boolean is
     * what the status-change test asserts on.
     */
    private <T> boolean send(ZmConfUICmdType type, T data) {
        return viewModel.handleUICommand(new ConfUICmd<>(new ConfUICmdParams(1, type), data));
    }

    // A sub-model raises a single-shot dialog event only while the UI keeps it in the store.
    @Test
    public void callRoomFailureGoesToTheStoredDialogEvent() {
        // getConfModel and the manager's getViewModel for this activity must return one object, so
        // a sub-model reached either way holds the same state.
        assertSame(viewModel.getConfModel(ThirdCallConfModel.class.getName()),
                ConfViewModelManager.getInstance().getViewModel(activity, ThirdCallConfModel.class.getName()));
        ZmSingleLiveDataEvent<RoomDeviceInfo> event =
                viewModel.getSingleEventProvider().getOrCreateDialogEvent(ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL);
        List<RoomDeviceInfo> shown = new ArrayList<>();
        // The dialog event is created and observed before any command is sent. Removing it later
        // is what keeps the second call status from reaching the list.
        event.newobserve(activity, shown::add);

        // The single entry expected below carries state 100, the value from the call status event,
        // so the successful invite result itself adds no entry.
        send(ZmConfUICmdType.PT_INVITE_ROOM_SYSTEM_RESULT, new InviteRoomSystemResult(true, "Room", "", "", 2, 0));
        send(ZmConfUICmdType.ROOM_SYSTEM_CALL_STATUS, new RoomSystemCallEvent(8, 100, true));
        viewModel.getSingleEventProvider().removeDialogEvent(ZmConfDialogLiveDataType.SHOW_CALL_ROOM_FAIL);
        // This is sent after the event was removed, so the list must stay at one entry.
        send(ZmConfUICmdType.ROOM_SYSTEM_CALL_STATUS, new RoomSystemCallEvent(8, 100, true));

        assertEquals(1, shown.size());
        assertEquals("Room", shown.get(0).getRoomDevice().getName());
        assertEquals(100, shown.get(0).getState());
    }

    // A conference status change is carried to the first sub-model that handles its command.
    @Test
    public void confStatusChangeReachesTheModelOfItsCommand() {
        List<Object> callResults = new ArrayList<>();
        List<Object> waitingRoom = new ArrayList<>();
        // Event live data is keyed by the status command number, here 112 and 148, the same
        // numbers passed as the second argument of ConfStatusChangedData below.
        viewModel.getMutableLiveDataProvider().getEventLiveData(112).newobserve(activity, callResults::add);
        viewModel.getMutableLiveDataProvider().getEventLiveData(148).newobserve(activity, waitingRoom::add);

        assertTrue(send(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new ConfStatusChangedData(1, 112, 3L)));
        // For 148 the long 0 arrives as the Boolean true, while 112 passes its long 3 through
        // unchanged.
        assertTrue(send(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED, new ConfStatusChangedData(1, 148, 0L)));
        // Draining the main looper lets any deliveries posted to it run before the lists are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList((Object) 3L), callResults);
        assertEquals(Arrays.asList((Object) true), waitingRoom);
    }
}
