/*
 * Exercises attendance screens through StaffTestBase's helpers, such as teacher, admin, start,
 * tap, rows, row, follow and waitFor. Attendance is uploaded on one screen, then checked by
 * reopening a student's history from the class list and searching its rows for a date and a
 * status. The percentage tests reach a student through the admin search and read the computed
 * figure once it appears.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CalendarView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Class attendance today and for an earlier date, and a student's attendance percentage. */
public class AttendanceTest extends StaffTestBase {

    /**
     * Returns the index of the first row whose text in the given view matches the name, ignoring
     * case, because these lists show the same names in different case. Fails the test instead of
     * returning -1.
     */
    private static int find(ListView list, int id, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (rowText(list, i, id).equalsIgnoreCase(name)) return i;
        throw new AssertionError(name + " not listed");
    }

    private static void confirm() {
        // These upload dialogs go ahead on the negative button, as the upload toast after each
        // confirm shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** The attendance history screen that a row of the teacher's class list opens for the student. */
    private static Activity history(String name) {
        // The class list is opened fresh on every call, so each history reflects the uploads made
        // so far.
        Activity all = start(StudentAll.class);
        ListView list = rows(all, R.id.list, 3);
        drain(all);
        row(list, find(list, R.id.name, name)).findViewById(R.id.attendance).performClick();
        return follow(all);
    }

    /**
     * Compares date and status exactly. The history therefore has to use yyyy-MM-dd and its own
     * casing, such as "Absent-Leave" against the dialog's "ABSENT-LEAVE".
     */
    private static boolean has(ListView list, String date, String attendance) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            iwedCastAttendanceShow a = (iwedCastAttendanceShow) list.getAdapter().getItem(i);
            if (a.getDate().equals(date) && a.getAttendance().equals(attendance)) return true;
        }
        return false;
    }

    @Test
    public void teacherUploadsTodaysAttendanceOfHerClass() {
        teacher();
        Activity upload = start(StudentAttendanceUploadOld.class);
        upload.findViewById(R.id.button1).performClick();
        ListView list = rows(upload, R.id.listView1, 3);
        // The row's own button records that single student, whom the history check below expects
        // to be absent.
        row(list, find(list, R.id.textView1, "Rohan Gupta")).findViewById(R.id.button1).performClick();
        toastSays("Uploaded successfully");
        ShadowToast.reset();
        // button2 uploads the rest of the class, whom the second history check expects to be
        // present.
        upload.findViewById(R.id.button2).performClick();
        toastSays("Uploaded successfully");
        // Built with a fixed locale, so the digits do not depend on the device.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        assertTrue(has(rows(history("Rohan Gupta"), R.id.list, 1), today, "Absent"));
        assertTrue(has(rows(history("Aarav Kumar"), R.id.list, 3), today, "Present"));
    }

    @Test
    public void teacherUploadsAttendanceForAnEarlierDate() {
        teacher();
        Activity upload = start(StudentAttendanceUploadAdminOldTeacher.class);
        CalendarView calendar = upload.findViewById(R.id.calendarView);
        // The listener is read from the widget's private delegate by reflection, so a date change
        // can be fired directly.
        CalendarView.OnDateChangeListener picked = ReflectionHelpers.getField(
                ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // Calendar months are zero-based, so month 7 shows as 08 in the displayed date.
        picked.onSelectedDayChange(calendar, 2025, 7, 14);
        assertEquals("14/08/2025", text(upload, R.id.dateshow));
        upload.findViewById(R.id.button1).performClick();
        ListView list = rows(upload, R.id.listView1, 3);
        // button4 opens a confirmation dialog naming the status that will be saved.
        row(list, find(list, R.id.textView1, "ISHITA SINGH")).findViewById(R.id.button4).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("ABSENT-LEAVE", ((android.widget.TextView) dialog.findViewById(R.id.textatten)).getText().toString());
        confirm();
        toastSays("Uploaded successfully");
        ShadowToast.reset();
        upload.findViewById(R.id.button2).performClick();
        confirm();
        toastSays("Uploaded successfully");
        // The earlier date is looked up in yyyy-MM-dd form, unlike the dd/MM/yyyy shown on the
        // upload screen.
        assertTrue(has(rows(history("Ishita Singh"), R.id.list, 3), "2025-08-14", "Absent-Leave"));
        assertTrue(has(rows(history("Rohan Gupta"), R.id.list, 1), "2025-08-14", "Present"));
    }

    @Test
    public void attendancePercentageCountsPresentHalfDayAndLateDays() {
        Activity search = tap(admin(), R.id.frns);
        type(search, R.id.editText1, "Kabir");
        search.findViewById(R.id.button1).performClick();
        ListView found = rows(search, R.id.list, 1);
        drain(search);
        row(found, 0).findViewById(R.id.attendance).performClick();
        Activity percent = follow(search);
        assertTrue(percent instanceof CompleteAttenAdminPer);
        // Four days are listed, and 75 % means three of those four count towards the figure.
        assertEquals(4, rows(percent, R.id.list, 4).getAdapter().getCount());
        // The figure is filled in after the list, so the test waits for any text before comparing
        // it.
        waitFor(() -> text(percent, R.id.attenshow).length() > 0);
        assertEquals("75 %", text(percent, R.id.attenshow));

        type(search, R.id.editText1, "Diya");
        search.findViewById(R.id.button1).performClick();
        // Waits until the new student has replaced the old result, which stays in the same list
        // until then.
        waitFor(() -> found.getAdapter().getCount() > 0 && rowText(found, 0, R.id.name).equals("DIYA KUMAR"));
        drain(search);
        row(found, 0).findViewById(R.id.attendance).performClick();
        Activity none = follow(search);
        waitFor(() -> text(none, R.id.attenshow).length() > 0);
        // A student with no attendance shows a text instead of a percentage.
        assertEquals("No record", text(none, R.id.attenshow));
    }

    @Test // the percentage screen's Show loads the days again instead of listing them twice
    public void attendancePercentageShownAgainListsEachDayOnce() {
        Activity search = tap(admin(), R.id.frns);
        type(search, R.id.editText1, "Kabir");
        search.findViewById(R.id.button1).performClick();
        ListView found = rows(search, R.id.list, 1);
        drain(search);
        row(found, 0).findViewById(R.id.attendance).performClick();
        Activity percent = follow(search);
        rows(percent, R.id.list, 4);
        percent.findViewById(R.id.button10).performClick();
        // Waits for the progress dialog to close before counting, so the reload has finished.
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, ((ListView) percent.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("75 %", text(percent, R.id.attenshow));
    }
}
