/*
 * Checks that time-table entries written through the admin's screens reach the teacher's and the
 * student's screens. The admin saves one timetable period and one period record for class First
 * section A, each confirmed by a toast. The teacher's two time-table lists and the student's grid
 * are then polled until the new subjects appear.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/** Time tables: what the admin's time table screens write shows in the student's and the teacher's. */
public class TimeTablesTest extends StaffTestBase {

    /**
     * Scans every adapter item as an iwedCastTimeTable and returns true on the first whose subject
     * equals the given one; calling equals on the argument means a null subject from an item
     * simply does not match.
     */
    private static boolean lists(ListView list, String subject) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (subject.equals(((iwedCastTimeTable) list.getAdapter().getItem(i)).getSubject())) return true;
        }
        return false;
    }

    @Test
    public void theAdminSetsPeriodsThatTheStudentAndTheTeacherSee() {
        Activity menu = tap(admin(), R.id.button2);
        Activity create = tap(menu, R.id.imagebutton1);
        type(create, R.id.editText1, "First");
        type(create, R.id.editText2, "A");
        type(create, R.id.editText3, "7");
        type(create, R.id.editText4, "9");
        type(create, R.id.editText6, "Yoga");
        type(create, R.id.editText7, "Sunita Sharma");
        create.findViewById(R.id.button1).performClick();
        // The exact toast is required before the next screen is opened.
        toastSays("Time table updated successfully");
        Activity periods = tap(menu, R.id.imagebutton3);
        type(periods, R.id.editText1, "First");
        type(periods, R.id.editText2, "A");
        type(periods, R.id.editText4, "Science");
        type(periods, R.id.editText5, "Sunita Sharma");
        periods.findViewById(R.id.button1).performClick();
        toastSays("Record added successfully");

        Activity teacherMenu = tap(teacher(), R.id.button2);
        Activity mine = tap(teacherMenu, R.id.imagebutton4);
        // The list fills asynchronously, so its items are polled for the subject rather than read
        // once.
        ListView grid = rows(mine, R.id.list, 1);
        waitFor(() -> lists(grid, "Yoga"));
        Activity old = tap(teacherMenu, R.id.imagebutton3);
        ListView list = rows(old, R.id.list, 1);
        waitFor(() -> lists(list, "Science"));

        // JobsBase's static helpers are named in full because this class extends StaffTestBase.
        Activity table = JobsBase.tap(JobsBase.studentLogin("Ishita Singh", "ishita123"), R.id.button3);
        waitFor(() -> text(table, R.id.subjectid79).equals("Yoga"));
        // The teacher list that already shows Science must hold no EVS entry.
        assertFalse(lists(list, "EVS"));
    }
}
