/*
 * Checks that leave applications sent from the student and teacher forms reach the lists the class
 * teacher and the admin read. It also checks that the admin's decision dialog does not carry one
 * row's choice over to another. apply fills the two dates, the day count and the reason, then
 * submits. shows scans a list's adapter for a given reason.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Leave: a teacher's and a student's leave applications reach the lists that read them. */
public class LeaveApplyTest extends StaffTestBase {

    /**
     * Linear scan over the adapter. Each item is cast to iwedCastVisitor, so a list holding
     * another type throws ClassCastException instead of returning false.
     */
    private static boolean shows(ListView list, String reason) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (reason.equals(((iwedCastVisitor) list.getAdapter().getItem(i)).getReasonsforleave())) return true;
        }
        return false;
    }

    private static void apply(Activity form, String reason) {
        type(form, R.id.editText1, "06/10/2025");
        type(form, R.id.editText2, "07/10/2025");
        type(form, R.id.editText3, "2");
        type(form, R.id.editText4, reason);
        form.findViewById(R.id.button1).performClick();
        toastSays("Record added successfully");
    }

    @Test
    public void aTeacherAndAStudentApplyAndTheAdminAndClassTeacherSeeIt() {
        apply(JobsBase.tap(JobsBase.studentLogin("Ishita Singh", "ishita123"), R.id.leaverequeststudent), "Dentist visit");
        Activity panel = teacher();
        apply(tap(panel, R.id.leaveimageteacher), "Sister's wedding");
        ListView theirs = rows(tap(panel, R.id.leaveimagestudent), R.id.list, 1);
        // The lists fill after the screen opens, so the scan is retried through waitFor instead of
        // being asserted once.
        waitFor(() -> shows(theirs, "Dentist visit"));
        ListView all = rows(tap(admin(), R.id.leaveimage), R.id.list, 1);
        waitFor(() -> shows(all, "Sister's wedding"));
    }

    @Test // the choice made in one leave's dialog is not sent for another leave
    public void updateWithoutAChoiceAsksForOne() {
        apply(tap(teacher(), R.id.leaveimageteacher), "Sister's wedding");
        ListView all = rows(tap(admin(), R.id.leaveimage), R.id.list, 2);
        // Row 0 is acknowledged and approved. Row 1's dialog is then closed with the negative
        // button without a choice, which must give the prompt toast instead of reusing row 0's
        // choice.
        all.performItemClick(row(all, 0), 0, 0);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.findViewById(R.id.acknowledge).performClick();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        all.performItemClick(row(all, 1), 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toastSays("Please click on either Approved or Declined");
    }
}
