/*
 * Staff post notices, homework, a syllabus note, a date sheet and a thought through forms filled
 * by send. The tests then read the texts back on the teacher's, student's and home screens through
 * listed. student logs in from the home page. The checks use contains, so other rows in a list do
 * not matter.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/** Notices: the staff's notice, date-sheet and thought forms, read back in the student's and teacher's screens. */
public class NoticesTest extends StaffTestBase {

    /** The home page's login hub -> StudentLogin -> the student's panel. */
    private static Activity student(String name, String pass) {
        // Home page, login hub, student login, then submit with the name and password.
        return submit(tap(tap(schoolHome(), R.id.imagebutton6), R.id.imagebutton3), name, pass);
    }

    /** The texts of one view of every row of the list, one row a line, once the server answered. */
    private static String listed(Activity a, int id) {
        ListView list = rows(a, R.id.list, 1);
        StringBuilder out = new StringBuilder();
        // Each row adds one line ending in a newline, so an empty list gives an empty string.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(rowText(list, i, id)).append('\n');
        return out.toString();
    }

    private static void send(Activity form, String... texts) {
        // Texts fill the fields in this order, so at most five can be given.
        int[] ids = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5};
        for (int i = 0; i < texts.length; i++) type(form, ids[i], texts[i]);
        // button1 is clicked only after every given field is typed.
        form.findViewById(R.id.button1).performClick();
    }

    @Test
    public void staffNoticesReachTheStudentsNoticeScreensAndTheTeachersBulletin() {
        Activity panel = admin();
        send(tap(panel, R.id.classcircular), "Sports day", "Sports day on Friday.", "First");
        toastSays("Record added");
        send(tap(panel, R.id.holidayhwupload), "Winter homework", "Read two stories.", "First");
        toastSays("Record added");
        Activity form = tap(teacher(), R.id.noticeteacher);
        // The teacher's notice form opens with the class already filled in.
        assertEquals("First", text(form, R.id.editText3));
        // The category is picked before sending; the checks below find this notice on the
        // student's syllabus screen and not among the notices.
        pick(form, R.id.spinner1, "Syllabus");
        send(form, "Term syllabus", "Chapters 1 to 4.");
        toastSays("Record added");
        assertTrue(listed(tap(teacher(), R.id.teachernotice), R.id.msg).contains("Sports day: Sports day on Friday."));

        Activity student = student("Ishita Singh", "ishita123");
        String notices = listed(tap(student, R.id.imagebutton11), R.id.msg);
        assertTrue(notices.contains("Sports day") && !notices.contains("Term syllabus"));
        assertTrue(listed(tap(student, R.id.syllabus), R.id.msg).contains("Message: Term syllabus: Chapters 1 to 4."));
        assertTrue(listed(tap(student, R.id.holidayhw), R.id.msg).contains("Winter homework"));
        // None of these forms posts "Autumn break", so this checks a notice that was already
        // listed.
        assertTrue(listed(tap(student, R.id.button2a), R.id.msg).contains("Autumn break"));
    }

    @Test
    public void adminsDateSheetThoughtAndNoticeMenusWork() {
        Activity panel = admin();
        // The fourth text, "Science", is what the student's date sheet later shows in its subject
        // view.
        send(tap(panel, R.id.createdatesheet), "Half yearly", "05/01/2027", "09:00", "Science", "First");
        toastSays("Date sheet created");
        send(tap(panel, R.id.imagethought), "Practice makes perfect.");
        toastSays("Thought updated");
        Activity home = schoolHome();
        // The home page's thought does not change at once, so the test waits for the new text.
        waitFor(() -> text(home, R.id.thoughtcontent).equals("Practice makes perfect."));
        shadowOf(home).clickMenuItem(R.id.cdiary_notice);
        assertTrue(listed(follow(home), R.id.msg).contains("Autumn break"));
        assertTrue(listed(tap(restaurantAdmin(), R.id.addnotice), R.id.note).contains("School will remain closed tomorrow."));

        assertTrue(listed(tap(student("Ishita Singh", "ishita123"), R.id.datesheet), R.id.subject).contains("Science"));
    }
}
