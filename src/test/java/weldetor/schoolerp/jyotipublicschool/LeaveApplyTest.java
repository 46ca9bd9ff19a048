package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/** Issue 19, leave: a teacher's and a student's leave applications reach the lists that read them. */
public class LeaveApplyTest extends StaffTestBase {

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
        waitFor(() -> shows(theirs, "Dentist visit"));
        ListView all = rows(tap(admin(), R.id.leaveimage), R.id.list, 1);
        waitFor(() -> shows(all, "Sister's wedding"));
    }
}
