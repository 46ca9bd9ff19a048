/*
 * Tests the path from a student's live-class list into the conference screen. One test taps a
 * listed class, builds the conference activity from the intent that was started, and checks the
 * conference number, connection, screen name and the fragment shown. Another publishes a class
 * from the staff side without a link. It then finds the class in the list before and after the
 * search, and checks that the join intent carries the generated meeting id and a non-empty
 * password. The third opens the class screen with a blank id and expects it to finish without
 * starting anything. The service is stopped before each test, and any built conference screen is
 * torn down after it.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confmgr.context.inst.ConfContextHolder;
import com.belrozo.videobox.confmgr.context.inst.ConfInstance;
import com.belrozo.videobox.conference.ui.scene.content.ActiveSpeakerFragment;
import com.belrozo.videobox.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** A live class of the student's list joins its meeting through the video part. */
public class LiveClassMeetingTest extends JobsBase {
    /**
     * Kept in a field so that leave can tear the meeting screen down after the test, whether its
     * assertions passed or not.
     */
    private ActivityController<ConfActivity> meetingController;

    @Before
    public void noConference() {
        // Starting with the service stopped keeps conference state from an earlier test out of
        // this one. The blank-id test asserts that the instance registry is empty.
        VideoBoxApplication.getNonNullInstance().stopConfService();
    }

    @After // the meeting screen opened leaves the engine's dispatcher and the Kubi stand
    public void leave() {
        // Runs pause, stop and destroy in lifecycle order. The field is null for tests that never
        // open the meeting.
        if (meetingController != null) meetingController.pause().stop().destroy();
    }

    @Test // the row's meeting asks for name and password, is joined, and shows the active speaker
    public void liveClassRowJoinsItsMeeting() {
        Activity live = tap(studentLogin("Ishita Singh", "ishita123"), R.id.buttononline);
        rows(live, R.id.list);
        ((ListView) live.findViewById(R.id.list)).performItemClick(null, 0, 0);
        // The conference activity is built from the intent that follow(live) started, rather than
        // being launched by the system.
        meetingController = Robolectric.buildActivity(ConfActivity.class, shadowOf(follow(live)).getNextStartedActivity()).setup();
        FragmentActivity meeting = meetingController.get();

        ConfInstance conf = ConfContextHolder.getInstance().getConfInstance();
        // The number, connection flag and screen name come from the tapped row. The screen name is
        // also saved in preferences under screen_name.
        assertEquals(2150001L, conf.getConfNumber());
        assertTrue(conf.isConfConnected());
        assertEquals("Ishita Singh-First", conf.getMyself().getScreenName());
        assertEquals("Ishita Singh-First", PreferenceUtil.readStringValue("screen_name", ""));
        Fragment main = meeting.getSupportFragmentManager().findFragmentById(R.id.confContentFrame);
        // The active speaker fragment sits in the child fragment manager of the content frame's
        // fragment, so the lookup goes down two levels.
        assertTrue(main.getChildFragmentManager().findFragmentById(R.id.mainFrameLayout) instanceof ActiveSpeakerFragment);
    }

    @Test // a class published without a link gets its meeting; the list and its search show it; the join has its password
    public void classPublishedWithoutALinkIsJoinedWithItsMeeting() {
        Activity staff = tap(tap(schoolHome(), R.id.imagebutton6), R.id.imagebutton1);
        type(staff, R.id.editText1, "admin");
        type(staff, R.id.editText2, "admin123");
        Activity publish = tap(tap(staff, R.id.button1), R.id.pbharatlive);
        ((Spinner) publish.findViewById(R.id.spinner1)).setSelection(2); // Science
        ((Spinner) publish.findViewById(R.id.spinner2)).setSelection(8); // First
        // Idling the main looper lets the spinner selections' callbacks run before the topic is
        // typed and the form is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        type(publish, R.id.editText1, "Living and non-living things");
        publish.findViewById(R.id.button1).performClick();
        // This test publishes without a link by pressing the dialog's negative button; the success
        // toast is then awaited.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> "Live class created successfully".equals(toast()));

        Activity live = tap(studentLogin("Ishita Singh", "ishita123"), R.id.buttononline);
        assertTrue(rows(live, R.id.list).contains("Living and non-living things"));
        live.findViewById(R.id.calshow).performClick(); // the calendar open, then closed by the search
        // A short idle lets the calendar open before the search button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        live.findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the list drawn again before the search answers
        // The new topic must still be listed after the search has redrawn the list.
        assertTrue(rows(live, R.id.list).contains("Living and non-living things"));
        ListView list = live.findViewById(R.id.list);
        // Finds the new row's position in the adapter. If the topic is absent, the loop runs past
        // the end and getItem throws.
        int row = 0;
        while (!((iwedCastpadhezoomstu) list.getAdapter().getItem(row)).getTopic().equals("Living and non-living things")) row++;
        iwedCastpadhezoomstu added = (iwedCastpadhezoomstu) list.getAdapter().getItem(row);
        list.performItemClick(null, row, row);
        Intent join = take(live);
        // The meeting id is the URL prefix followed by the row's generated key. The password is
        // the row's other generated field, which must not be empty.
        assertEquals("https://zoom.us/j/" + added.getScheckzak(), join.getStringExtra("meetingid"));
        assertEquals(added.getScheckzas(), join.getStringExtra("meetingpassword"));
        assertTrue(added.getScheckzas().length() > 0);
    }

    @Test // a row whose meeting id was left empty opens no meeting
    public void emptyMeetingIdOpensNoMeeting() {
        // A single space as the meeting id counts as missing.
        Activity classScreen = open(MainActivity2.class, new Intent().putExtra("meetingid", " ").putExtra("studentname", "Aarav"));
        assertEquals("Meeting id missing", toast());
        assertTrue(classScreen.isFinishing());
        assertNull(started(classScreen));
        // The refused id leaves no conference instance registered.
        assertTrue(ConfContextHolder.getInstance().instances.isEmpty());
    }
}
