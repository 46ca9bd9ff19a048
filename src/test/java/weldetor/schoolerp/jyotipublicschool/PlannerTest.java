/*
 * Checks that a planner entered on the teacher's upload form reaches the admin's planner check
 * list. The form is filled and submitted, the success toast is awaited, and then the admin's list
 * is searched for a row that pairs the typed text with the teacher's name, class and subject.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/** Planner: the planner a teacher uploads is in the admin's check list. */
public class PlannerTest extends StaffTestBase {

    @Test
    public void aTeacherUploadsAPlannerThatTheAdminChecks() {
        Activity form = tap(teacher(), R.id.uploadplanner);
        type(form, R.id.editText2, "Mathematics");
        type(form, R.id.editText3, "Week of 6 October");
        type(form, R.id.editText4, "Tables of 2 and 3");
        form.findViewById(R.id.button1).performClick();
        toastSays("Record added successfully");
        ListView list = rows(tap(admin(), R.id.chkplanner), R.id.list, 1);
        // The adapter is read again on each waitFor pass, and each pass idles the main looper
        // first, so rows delivered after the list opened can still match.
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                iwedCastFeedback row = (iwedCastFeedback) list.getAdapter().getItem(i);
                if (row.getFeedback().equals("Tables of 2 and 3") && row.getName().equals("Sunita Sharma - First Mathematics")) return true;
            }
            return false;
        });
    }
}
