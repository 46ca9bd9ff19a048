/*
 * Checks view models against the shared PTApp singleton, whose messenger and storage manager the
 * tests fill directly. The first test takes one thread view model through unauthorised storage, a
 * simulated auth callback and a delete. It then takes a convert view model through a refused
 * rename and an accepted one. The second test feeds response codes to the storage view model and
 * checks how StorageStrings maps error types to string resources. Results arrive as LiveData
 * values, so each action is followed by idling the main looper before anything is read.
 */
package com.belrozo.videobox.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationMgr;
import com.belrozo.videobox.ptapp.EmbeddedFileIntegrationUICallback;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.repository.other.Status;
import com.belrozo.videobox.util.storage.StorageStrings;
import com.belrozo.videobox.viewmodel.MMFileStorageViewModel.Companion.CommonErrorType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import us.zoom.videomeetings.R;

/** Third-party storage of a channel, thread actions and convert to channel; the error mapping. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MMFileStorageViewModelTest {

    /**
     * Flushes main-looper tasks, so posted LiveData values are set before the assertions read
     * them.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storageAuthThreadActionsAndConvertToChannel() {
        ZoomMessenger messenger = PTApp.getInstance().zoomMessenger;
        messenger.myself = new ZoomBuddy("me@x", "Me");
        ZoomGroup channel = new ZoomGroup("ch1", "Plans");
        channel.isRoom = true;
        messenger.groups.put("ch1", channel);
        EmbeddedFileIntegrationMgr storage = PTApp.getInstance().embeddedFileIntegrationMgr;
        // The root node id and a single node n1 are seeded so the later delete has a target.
        storage.currentFileStorageType = 2;
        storage.rootNodeIds.put("ch1", "root1");
        storage.oauthLink = "https://storage.example/auth";
        storage.nodes.add("n1");

        MMThreadsFragmentViewModel threads = new MMThreadsFragmentViewModel();
        threads.setSessionId("ch1");
        threads.checkAuthed();
        // checkAuthed posts its results, so the looper must run before they are read.
        idle();
        // Not signed in to the storage: the sign-in link is offered once as the node event.
        assertEquals("https://storage.example/auth", threads.getFileUrl().getValue());
        // Without authorisation the root folder is exposed with an empty id rather than root1.
        assertEquals("", threads.getRootFolder().getValue().getId());
        // Returns false while unauthorised, and posts the sign-in link as the node event instead
        // of a node id.
        assertFalse(threads.checkAndPostSessionNodeId());
        idle();
        assertEquals("https://storage.example/auth", threads.getNodeIdEvent().getValue().consume());
        assertNull(threads.getNodeIdEvent().getValue().consume());

        // The listener list is copied first, so a listener that unregisters itself during the
        // callback cannot disturb the iteration.
        for (EmbeddedFileIntegrationUICallback.IEmbeddedFileIntegrationUICallbackListener l
                : new ArrayList<>(EmbeddedFileIntegrationUICallback.getInstance().listeners)) {
            l.onAuthResult(new PTAppProtos.FileStorageAuthResult(true));
        }
        // The manager's flag is set separately from the callback, so the delete that follows runs
        // as authorised.
        storage.authorized = true;
        threads.deleteFile("ch1", "n1");
        idle();
        // After authorisation the link value is cleared and no error type is set.
        assertNull(threads.getFileUrl().getValue());
        assertEquals(CommonErrorType.NO_ERROR, threads.getErrorType().getValue());
        assertFalse(storage.nodes.contains("n1"));

        ZoomGroup group = new ZoomGroup("g1", "Team chat");
        messenger.groups.put("g1", group);
        MMConvertToChannelViewModel convert = new MMConvertToChannelViewModel();
        convert.setGroupId("g1");
        // Plans is already the name of channel ch1 in the groups, so this rename is refused with
        // the duplicate-name message.
        convert.convertToChannel("Plans");
        idle();
        // The message carries the resource id as text, not the resolved string.
        assertEquals(String.valueOf(R.string.zm_mm_create_same_group_name_error_59554),
                convert.getResult().getValue().getContent().getMessage());
        convert.convertToChannel("Team");
        idle();
        assertEquals(Status.SUCCESS, convert.getResult().getValue().getContent().getStatus());
        // The accepted rename changes the name on the stored group object.
        assertEquals("Team", group.name);
    }

    @Test
    public void responseCodesMapToErrorsAndMessages() {
        MMFileStorageViewModel model = new MMFileStorageViewModel();
        // The same code 0 counts as an unknown error without a node id and as no error with one,
        // so the code alone does not decide the outcome.
        model.processSharepointResponse("r1", 0, null, null, null, false);
        idle();
        assertEquals(CommonErrorType.UNKNOWN_ERROR, model.getErrorType().getValue());
        // Code 30004 maps to the name-existed error type.
        model.processSharepointResponse("r2", 30004, "exists", null, null, false);
        idle();
        assertEquals(CommonErrorType.FILE_INTEGRATION_ERROR_NAME_EXISTED, model.getErrorType().getValue());
        model.processSharepointResponse("r3", 0, null, null, "node", false);
        idle();
        assertEquals(CommonErrorType.NO_ERROR, model.getErrorType().getValue());

        StorageStrings strings = StorageStrings.INSTANCE;
        // The no-error and need-OAuth types have no message resource, so both return null.
        assertNull(strings.getErrorMessageRes(CommonErrorType.NO_ERROR));
        assertNull(strings.getErrorMessageRes(CommonErrorType.FILE_INTEGRATION_ERROR_NEED_OAUTH));
        assertEquals(Integer.valueOf(R.string.zm_msg_disconnected_try_again),
                strings.getErrorMessageRes(CommonErrorType.ErrorCodeLookup.fromErrorCode(-50)));
        assertEquals(Integer.valueOf(R.string.zm_msg_error_message_perform_action_error_file_is_open_212554),
                strings.getErrorMessageRes(CommonErrorType.ErrorCodeLookup.fromErrorCode(30006)));
        assertEquals(Integer.valueOf(R.string.zm_msg_error_message_unknown_error_212554),
                strings.getErrorMessageRes(CommonErrorType.ErrorCodeLookup.fromErrorCode(12345)));
    }
}
