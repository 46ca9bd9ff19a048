/*
 * Adds a pupil and a staff member through the admin panel's add options and finds each in its
 * list. It then logs one staff member in twice, with different prefs, to reach that member's own
 * attendance list and the college attendance upload. The logintype and display prefs are written
 * before each login, and they decide which panel the login opens.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

/** Records: records added from the add options show in their lists; a staff member's attendance and the college upload. */
public class RecordScreensTest extends StaffTestBase {

    @Test
    public void recordsAddedShowInTheRecordAndStaffLists() {
        Activity panel = restaurantAdmin();
        Activity add = tap(tap(panel, R.id.addnewrecimage), R.id.imagebutton1);
        type(add, R.id.name1, "Meera Nair");
        type(add, R.id.contact1, "9811100097");
        pick(add, R.id.spinner1, "Third");
        pick(add, R.id.spinner5, "B");
        add.findViewById(R.id.button1).performClick();
        toastSays("Record Added Successfully");
        Activity records = tap(panel, R.id.button5);
        pick(records, R.id.spinner1, "Third");
        ListView students = rows(records, R.id.list, 1);
        int meera = 0;
        while (!rowText(students, meera, R.id.name).equals("Meera Nair")) meera++;
        // The section view ends with the section after a dash. The regex drops everything up to
        // the last dash and its spaces, so "Section - B" becomes "B".
        assertEquals("B", rowText(students, meera, R.id.sec).replaceAll(".*- *", ""));

        Activity other = tap(tap(panel, R.id.addnewrecimage), R.id.imagebutton3);
        type(other, R.id.name1, "Vivek Rao");
        type(other, R.id.contact1, "9811100098");
        pick(other, R.id.spinner1, "Accountant");
        other.findViewById(R.id.button1).performClick();
        toastSays("Record Added Successfully");
        Activity staff = tap(tap(panel, R.id.mstaff), R.id.button1);
        pick(staff, R.id.spinner1, "Accountant");
        // The staff list prefixes each name with "User -" and shows the name in upper case.
        assertEquals("User - VIVEK RAO", rowText(rows(staff, R.id.list, 1), 0, R.id.name));
    }

    @Test
    public void staffSeeTheirOwnAttendanceAndUploadACollegeClass() {
        schoolHome();
        // schoolHome is called before each login so the school settings are loaded, and the login
        // type is written afterwards so it overrides what was loaded.
        prefs().edit().putString("logintype", "restaurant").commit();
        Activity panel = submit(start(TeacherLogin.class, new Intent().putExtra("teacheridlogin", "Staff1")), "Sunita Sharma", "teach123");
        ListView mine = rows(tap(panel, R.id.button4), R.id.list, 1);
        // Only the logged-in member's own rows are listed, so the count is exactly one.
        assertEquals(1, mine.getAdapter().getCount());
        assertEquals("SUNITA SHARMA", rowText(mine, 0, R.id.name));

        schoolHome();
        // With the school login type and the college display, the same login's button3 opens the
        // college attendance upload.
        prefs().edit().putString("logintype", "school").putString("display", "college").commit();
        Activity upload = tap(submit(start(TeacherLogin.class, new Intent().putExtra("teacheridlogin", "Staff1")), "Sunita Sharma", "teach123"),
                R.id.button3);
        assertEquals("Upload Attendance - College", ((StudentAttendanceUploadCollege) upload).getSupportActionBar().getTitle());
        upload.findViewById(R.id.button1).performClick();
        ListView list = rows(upload, R.id.listView1, 3);
        // Each row's own button uploads that pupil's attendance.
        row(list, 0).findViewById(R.id.button1).performClick();
        toastSays("Uploaded successfully");
    }
}
