/*
 * Exercises the office screens that staff use: leave approval, expenses, date sheets, homework
 * checks and SMS settings. Each test reaches a screen through the base-class tap or start. Where
 * the screen has one, the test checks the validation toast for an empty submit. It then fills
 * fields and spinners, submits, and waits for the success toast or for the list and text that the
 * server's reply fills. The leave helper looks up a person's leave by teacher name, so the leave
 * test can poll for a status change.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Leave requests, expenses, date sheets, homework check and SMS settings. */
public class StaffOfficeTest extends StaffTestBase {

    /**
     * Scans the adapter for the first item whose teacher name matches.
     */
    private static iwedCastVisitor leave(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            iwedCastVisitor v = (iwedCastVisitor) list.getAdapter().getItem(i);
            if (v.getTeacherName().equals(name)) return v;
        }
        // On no match an empty record is returned instead of null. Callers compare with the
        // literal on the left, so while the list is still loading the condition is simply false.
        return new iwedCastVisitor();
    }

    @Test
    public void adminApprovesAStaffLeaveAndTheClassTeacherSeesHerStudentsLeaves() {
        Activity leaves = tap(admin(), R.id.leaveimage);
        leaves.findViewById(R.id.searchleave).performClick();
        ListView list = rows(leaves, R.id.list, 1);
        // Polls until the staff member's leave shows as Pending, because the list fills only after
        // the search press.
        waitFor(() -> "Pending".equals(leave(list, "Rakesh Verma").getStatus()));
        // Counts down from the last row to the last row with that name. The wait above ensures
        // such a row exists, so the loop stops.
        int row = list.getAdapter().getCount() - 1;
        while (!((iwedCastVisitor) list.getAdapter().getItem(row)).getTeacherName().equals("Rakesh Verma")) row--;
        list.performItemClick(row(list, row), row, row);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Submitting without a choice ticked must be refused with the prompt toast.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toastSays("Please click on either Approved or Declined");
        // A second click opens a fresh dialog, and acknowledge is ticked in it before submitting.
        list.performItemClick(row(list, row), row, row);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.acknowledge).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toastSays("Leave Approved");
        // Searching again reloads the list, and the wait runs until the same person's leave
        // reports Approved. The approver is then the logged-in admin.
        leaves.findViewById(R.id.searchleave).performClick();
        waitFor(() -> "Approved".equals(leave(list, "Rakesh Verma").getStatus()));
        assertEquals("admin", leave(list, "Rakesh Verma").getApproveby());

        // The teacher's student-leave screen lists her students' leaves, and their profession
        // field is Student.
        ListView theirs = rows(tap(teacher(), R.id.leaveimagestudent), R.id.list, 1);
        assertEquals("Student", leave(theirs, "Ishita Singh").getProfession());
    }

    @Test
    public void adminAddsAnExpense() {
        // admin() is called only for its login; its panel is not used, and the expense screen is
        // started directly.
        admin();
        Activity expense = start(addexpense.class);
        expense.findViewById(R.id.button1).performClick();
        assertEquals("Please fill all details", toast());
        type(expense, R.id.editText1, "Sharma Furniture");
        type(expense, R.id.editText2, "12500");
        type(expense, R.id.editText3, "Ten new benches");
        pick(expense, R.id.spinner1, "Cheque");
        // Cheque is picked before the cheque number and bank name are typed.
        type(expense, R.id.chequenumber, "000789");
        type(expense, R.id.bankname, "Punjab National Bank");
        expense.findViewById(R.id.button1).performClick();
        toastSays("Expense added successfully");
    }

    @Test
    public void teacherFillsTheDateSheet() {
        Activity sheet = tap(teacher(), R.id.createdatesheet1);
        // An empty form is refused with the fill-all-fields toast.
        sheet.findViewById(R.id.button).performClick();
        assertEquals("Please enter all fields", toast());
        type(sheet, R.id.editText1, "Half Yearly");
        type(sheet, R.id.editText2, "07/10/2025");
        type(sheet, R.id.editText3, "09:00 AM");
        type(sheet, R.id.editText4, "Hindi");
        sheet.findViewById(R.id.button).performClick();
        toastSays("Date sheet created successfully");
    }

    @Test
    public void teacherChecksTheHomeworkSheUploaded() {
        // The month, day and uploader spinners narrow the homework to the teacher's own entries
        // for that day.
        Activity check = tap(teacher(), R.id.button1117);
        pick(check, R.id.spinner, "September");
        pick(check, R.id.spinner3, "22");
        pick(check, R.id.spinner4, "Uploaded By Me");
        check.findViewById(R.id.button11).performClick();
        ListView list = rows(check, R.id.list, 1);
        iwedCastHomework hw = (iwedCastHomework) list.getAdapter().getItem(0);
        assertEquals("Mathematics: Addition", hw.getTitle());
        // Exactly one entry passes the Uploaded By Me filter.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void adminReadsAndSavesTheSmsSettings() {
        Activity sms = tap(admin(), R.id.smspanel);
        // The settings arrive after the screen opens, so the attendance field is polled before the
        // birthday text is read.
        waitFor(() -> text(sms, R.id.smsatten).equals("Yes"));
        assertEquals("Happy birthday from Jyoti Public School", text(sms, R.id.birthday));
        // Update is pressed before the editable fields smshome1 and birthday1 are set.
        sms.findViewById(R.id.update).performClick();
        pick(sms, R.id.smshome1, "Yes");
        type(sms, R.id.birthday1, "Many happy returns from Jyoti Public School");
        sms.findViewById(R.id.button2).performClick();
        toastSays("SMS settings updated successfully");
        // A new instance of the screen is started, so the waits show that the saved values came
        // back and not just the edited views.
        Activity again = start(smspanel.class);
        waitFor(() -> text(again, R.id.birthday).startsWith("Many happy returns"));
        assertEquals("Yes", text(again, R.id.smshome));
    }
}
