/*
 * Covers the visitor flow at reception and at the gate. A receptionist or guard logs in through a
 * tile of the attendance screen, visitors are looked up by mobile number, and a gate pass is
 * completed with the visitor's details, a pupil and a photo. The guard then marks the visitor's
 * exit. submitAs fills a login form and follows whatever screen its submit starts, and visitor
 * finds a list row by the name shown in it. Later steps reopen screens to confirm what earlier
 * steps stored.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reception finds a visitor by mobile number and completes the gate pass with the pupil and a photo. */
public class ReceptionTest extends StaffTestBase {

    /**
     * Scans the adapter for the row whose name view reads exactly the given name and returns its
     * position. A missing name fails the test instead of returning a sentinel.
     */
    private static int visitor(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (rowText(list, i, R.id.name).equals(name)) return i;
        throw new AssertionError(name + " not listed");
    }

    @Test // a new visitor, entered and found by the receptionist's own login and let out by the guard
    public void receptionistFindsANewVisitorAndTheGuardLetsHimOut() {
        // schoolHome runs first so the prefs already hold the school's settings, including the
        // staff login entry it waits for.
        schoolHome();
        Activity reception = submitAs(tap(start(AttendanceActivity.class), R.id.imagebutton5), "Neha Arora", "recep123");
        Activity visitors = tap(reception, R.id.button1);
        type(visitors, R.id.editText2, "9811100444");
        // For this number the search screen goes on to start the gate-pass form. The test waits
        // until that start is recorded and then follows it.
        waitFor(() -> shadowOf(visitors).peekNextStartedActivity() != null);
        Activity pass = follow(visitors);
        type(pass, R.id.editText1, "Vikram Rao");
        type(pass, R.id.editText4, "Pay fees");
        pass.findViewById(R.id.button1).performClick();
        toastSays("Record added successfully");
        Activity again = tap(reception, R.id.button1);
        type(again, R.id.editText2, "9811100444");
        // Searching the same number again now lists the visit with the purpose typed on the pass.
        assertEquals("Purpose - Pay fees", rowText(rows(again, R.id.list, 1), 0, R.id.purpose));
        ListView record = rows(tap(reception, R.id.button3), R.id.list, 2);
        // In the reception's record list the new visitor's exit mark is still visible, because no
        // exit has been recorded yet.
        assertEquals(View.VISIBLE, row(record, visitor(record, "VIKRAM RAO")).findViewById(R.id.exit).getVisibility());

        // The guard logs in through a different tile. Tapping the exit mark records the exit, and
        // a freshly opened guard panel then shows that visitor's mark as invisible.
        Activity guard = submitAs(tap(start(AttendanceActivity.class), R.id.imagebutton6), "Mohan Lal", "guard123");
        ListView gate = rows(guard, R.id.list, 2);
        row(gate, visitor(gate, "VIKRAM RAO")).findViewById(R.id.exit).performClick();
        toastSays("Exit successfully");
        ListView after = rows(start(GuardPanel.class), R.id.list, 2);
        assertEquals(View.INVISIBLE, row(after, visitor(after, "VIKRAM RAO")).findViewById(R.id.exit).getVisibility());
    }

    @Test // a receptionist completing a visitor's record finds the pupils of the class picked
    public void receptionistFindsThePupilsOfAClassForAVisitor() {
        schoolHome();
        Activity reception = submitAs(tap(start(AttendanceActivity.class), R.id.imagebutton5), "Neha Arora", "recep123");
        Activity records = tap(reception, R.id.button3);
        ListView list = rows(records, R.id.list, 1);
        drain(records);
        list.performItemClick(row(list, 0), 0, 0);
        Activity pass = follow(records);
        pick(pass, R.id.spinner1, "First");
        rows(pass, R.id.listView1, 3);
    }

    @Test // the camera app is handed a content: URI, as Android 7 and later require of a file shared with another app
    public void theVisitorsPhotoIsTakenThroughAContentUri() {
        // Visitor id 1701 opens the pass form directly. The photo's URI must use the content
        // scheme, and the form then reports the image as selected.
        Activity pass = start(visitorrecordcomplete.class, new Intent().putExtra("vid", "1701"));
        assertEquals("content", photograph(pass, R.id.stuimg).getScheme());
        assertEquals("Image selected Successfully", toast());
    }

    /** The reception or guard login form: name and password, then the panel it opens. */
    private static Activity submitAs(Activity form, String name, String pass) {
        // drain(form) runs before the submit. The login answer comes back on the looper, so the
        // next screen is awaited through waitFor before follow builds it.
        type(form, R.id.screen_login, name);
        type(form, R.id.screen_password, pass);
        drain(form);
        form.findViewById(R.id.screen_submit).performClick();
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        return follow(form);
    }

    @Test
    public void receptionFindsTheVisitorAndCompletesTheGatePass() {
        // The admin's reception tile leads to the same visitor search. Mobile 9811100001 lists one
        // visitor, whose name and purpose are checked.
        Activity visitors = tap(tap(admin(), R.id.imagebutton152), R.id.button1);
        type(visitors, R.id.editText2, "9811100001");
        ListView list = rows(visitors, R.id.list, 1);
        assertEquals("RAJESH KUMAR", rowText(list, 0, R.id.name));
        assertEquals("Purpose - Meet class teacher", rowText(list, 0, R.id.purpose));

        Activity pass = start(visitorrecordcomplete.class, new Intent().putExtra("vid", "1701"));
        // The pass form loads the visitor's details from the server, so the name field is polled
        // before a class is picked.
        waitFor(() -> text(pass, R.id.name).equals("Rajesh Kumar"));
        pick(pass, R.id.spinner1, "First");
        ListView pupils = rows(pass, R.id.listView1, 3);
        int aarav = 0;
        while (!((iwedCastStudentAll) pupils.getAdapter().getItem(aarav)).getName().equals("Aarav Kumar")) aarav++;
        pupils.performItemClick(row(pupils, aarav), aarav, aarav);
        // Tapping a pupil fills the half-day name view, and its button saves the pupil onto the
        // visitor's record.
        assertEquals("Aarav Kumar", text(pass, R.id.halfdaytextname));
        pass.findViewById(R.id.halfdaybuttonname).performClick();
        toastSays("Record updated successfully");
        // Clears the recorded toasts so the next check reads only the toast from the photo step.
        ShadowToast.reset();
        photograph(pass, R.id.stuimg);
        assertEquals("Image selected Successfully", toast());
        pass.findViewById(R.id.uploadimg).performClick();
        toastSays("Record updated successfully");

        // Reopening the same visitor id shows the stored pupil and class and a visible thumbnail,
        // which confirms that both updates were kept.
        Activity again = start(visitorrecordcomplete.class, new Intent().putExtra("vid", "1701"));
        waitFor(() -> text(again, R.id.sname).equals("Aarav Kumar"));
        assertEquals("First", text(again, R.id.sclass));
        assertTrue(again.findViewById(R.id.thumbnail2).getVisibility() == android.view.View.VISIBLE);
    }
}
