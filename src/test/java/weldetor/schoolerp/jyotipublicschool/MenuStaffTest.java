/*
 * Drives the admin's and teacher's panels through their menus into list screens, taps rows, and
 * checks which screen each tap starts, by simple class name or by type, and which extras travel
 * with it. Each test starts from a panel given by admin() or teacher() and moves on with tap. find
 * locates a row by the text of one of its views, so the checks do not depend on row order. A row
 * tap is paired with follow to reach the screen it started. Some flows end in a dialog or a toast
 * instead of a new screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The staff panels' menus and lists that reach the first commit's orphan screens and unused adapters. */
public class MenuStaffTest extends StaffTestBase {

    /** The row whose view with the id shows the text. */
    private static int find(ListView list, int id, String text) {
        // Scans the rows from the top and returns the first one whose view text equals the given
        // text exactly. A row that only contains the text does not match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (rowText(list, i, id).equals(text)) return i;
        // Also reached for an empty list, so the test fails with the missing text named.
        throw new AssertionError(text + " not listed");
    }

    /** Taps the row and starts the screen it asks for. */
    private static Activity click(Activity a, ListView list, int position) {
        // drain runs before the click, as in every tap-then-follow step in these tests.
        drain(a);
        // The position also serves as the item id, so row 1 is clicked as position 1 with id 1.
        list.performItemClick(row(list, position), position, position);
        return follow(a);
    }

    private static String name(Activity a) {
        // Screens are compared by simple name, without the package.
        return a.getClass().getSimpleName();
    }

    @Test
    public void attendanceMenuOpensTodaysAndAnEarlierDaysUpload() {
        // Both upload screens are opened from the same menu object; each tap asks for a screen of
        // its own.
        Activity menu = tap(teacher(), R.id.button3);
        assertTrue(tap(menu, R.id.button1) instanceof StudentAttendanceUploadOld);
        assertTrue(tap(menu, R.id.button2) instanceof StudentAttendanceUploadAdminOldTeacher);
    }

    @Test
    public void expenseMenuListsTheExpensesAndOpensTheExpenseForm() {
        Activity menu = tap(admin(), R.id.costexpen);
        ListView list = rows(menu, R.id.list, 2);
        // The amount is read from the row whose name matched, so the check holds whichever order
        // the two rows arrive in.
        assertEquals("Amount Rs 6200", rowText(list, find(list, R.id.name, "CITY MOTORS"), R.id.amount));
        assertTrue(tap(menu, R.id.button1) instanceof addexpense);
    }

    @Test // the format's marks mode picks the admin form
    public void marksEntryOpensTheFormOfEachMarksMode() {
        Activity menu = tap(admin(), R.id.marksupdate);
        // Each pair holds a format's label and the simple name of the form that label should open.
        String[][] modes = {{"Half Yearly", "marksupdate"}, {"Unit Test 1", "marksupdateoptional"}, {"Class Test", "marksupdatenoboundation"}};
        for (String[] mode : modes) {
            // The entry screen is opened afresh for each mode, so one pass's pick does not carry
            // into the next.
            Activity entry = tap(menu, R.id.button3);
            ListView list = rows(entry, R.id.list, 3);
            // The format's row is picked first, with no view. The list is then read again and its
            // first row opened. For example, picking "Unit Test 1" should lead to
            // marksupdateoptional.
            list.performItemClick(null, find(list, R.id.content, mode[0]), 0);
            Activity form = click(entry, rows(entry, R.id.list, 3), 0);
            assertEquals(mode[1], name(form));
            // The picked label reaches the form in the exameditname extra.
            assertEquals(mode[0], form.getIntent().getStringExtra("exameditname"));
        }
    }

    @Test
    public void formatListOpensAFormatForEditing() {
        Activity formats = tap(tap(admin(), R.id.marksupdate), R.id.button2);
        ListView list = rows(formats, R.id.list, 3);
        Activity edit = click(formats, list, find(list, R.id.content, "Half Yearly"));
        assertEquals("editexamformat", name(edit));
        assertEquals("English", text(edit, R.id.subjectname1));
    }

    @Test
    public void checkMarksOpensTheClassMarksOrTheStudentsMarks() {
        Activity check = tap(tap(admin(), R.id.marksupdate), R.id.button4);
        ListView list = rows(check, R.id.list, 3);
        String[] screens = {"MarksStudentsAdmin", "MarksActivityAdmin"};
        // Dialog item 0 should lead to MarksStudentsAdmin and item 1 to MarksActivityAdmin,
        // matching the order in screens.
        for (int which = 0; which < 2; which++) {
            list.performItemClick(null, find(list, R.id.content, "Half Yearly"), 0);
            // The latest dialog is the one this pass's row click just opened.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
            Activity marks = follow(check);
            assertEquals(screens[which], name(marks));
            assertEquals("First", marks.getIntent().getStringExtra("marksclass"));
        }
    }

    @Test
    public void adminTestRunOpensTheExamsInstructions() {
        Activity exams = tap(tap(admin(), R.id.examtime), R.id.imagebutton1);
        ListView list = rows(exams, R.id.list, 3);
        // The row is matched by its exam code text, prefix included.
        Activity rules = click(exams, list, find(list, R.id.examcode, "EXAMCODE - EX2150B"));
        assertEquals("instructionsadmin", name(rules));
        // The instructions screen shows the marks of the exam whose row was tapped.
        assertEquals("Marks 4", text(rules, R.id.textView3));
    }

    @Test
    public void vehiclesOpenThePupilsOfAVehicle() {
        Activity vehicles = tap(admin(), R.id.vehicletracktransport);
        // The first vehicle row is opened, and its number reaches the pupils screen in the vno
        // extra.
        Activity pupils = click(vehicles, rows(vehicles, R.id.list, 1), 0);
        assertEquals("UP25AB1234", pupils.getIntent().getStringExtra("vno"));
        rows(pupils, R.id.list, 3);
    }

    @Test
    public void galleryAlbumsOpenThePhotoUploadAndThePhotos() {
        Activity panel = admin();
        Activity albums = tap(panel, R.id.gallerymanage);
        // Position 1 is the second album, whose id "2" should arrive in the gid extra.
        Activity add = click(albums, rows(albums, R.id.list, 2), 1);
        assertEquals("addphotos", name(add));
        assertEquals("2", add.getIntent().getStringExtra("gid"));
        Activity shown = tap(panel, R.id.gallerybyteacher);
        Activity photos = click(shown, rows(shown, R.id.list, 2), 0);
        // The first photo opens the zoom screen, which gets the photo's address in IMAGE_LINK.
        Activity zoom = click(photos, rows(photos, R.id.list, 1), 0);
        assertEquals("ActivityZoomGlide", name(zoom));
        assertEquals("https://www.weldetor.com/media/gallery1901.png", zoom.getIntent().getStringExtra("IMAGE_LINK"));
    }

    @Test
    public void visitorRecordsOpenTheRecordToComplete() {
        Activity records = tap(tap(admin(), R.id.imagebutton152), R.id.button3);
        Activity complete = click(records, rows(records, R.id.list, 1), 0);
        assertEquals("visitorrecordcomplete", name(complete));
        // The record's id reaches the completion screen in the vid extra.
        assertEquals("1701", complete.getIntent().getStringExtra("vid"));
    }

    @Test // the guard's panel lists the visitors
    public void guardLoginOpensTheGuardPanel() {
        schoolHome();
        Activity login = tap(start(AttendanceActivity.class), R.id.imagebutton6);
        type(login, R.id.screen_login, "Mohan Lal");
        type(login, R.id.screen_password, "guard123");
        drain(login);
        login.findViewById(R.id.screen_submit).performClick();
        // The submit does not start the next screen at once, so the test waits until a started
        // screen is queued before following it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity panel = follow(login);
        assertEquals("GuardPanel", name(panel));
        ListView list = rows(panel, R.id.list, 1);
        assertEquals("RAJESH KUMAR", rowText(list, 0, R.id.name));
    }

    @Test
    public void teachersLivePageOpensHerLiveClasses() {
        Activity live = tap(teacher(), R.id.pbharatlive);
        assertEquals("padhebharat_live_teacher", name(live));
        assertEquals("splashmainadminliveteacher", name(tap(live, R.id.liveclasslist)));
    }

    @Test
    public void adminStudentRecordsOpenTheRecordAndItsSiblings() {
        Activity records = tap(admin(), R.id.button5);
        // The class is picked before the list is read, so the rows counted are those of that
        // class.
        pick(records, R.id.spinner1, "First");
        ListView list = rows(records, R.id.list, 3);
        drain(records);
        // The tap goes to the name view inside the row rather than to the row itself.
        row(list, find(list, R.id.name, "Aarav Kumar")).findViewById(R.id.name).performClick();
        Activity record = follow(records);
        assertEquals("SendSms", name(record));
        Activity siblings = tap(record, R.id.siblings);
        assertEquals("student_alladmin_sibling", name(siblings));
        // The student's id is handed on to the siblings screen in smsidintent.
        assertEquals("1001", siblings.getIntent().getStringExtra("smsidintent"));
    }

    @Test
    public void feeRecordsOpenAStudentsFees() {
        Activity records = tap(admin(), R.id.feeupload121);
        // The cast gives access to the support action bar whose title is checked.
        assertEquals("Fee Management", ((StudentAllAdminFee) records).getSupportActionBar().getTitle());
        pick(records, R.id.spinner1, "Second");
        ListView list = rows(records, R.id.list, 2);
        drain(records);
        // The fees view inside the matched row is what opens the student's fees, with the id in
        // stuid.
        row(list, find(list, R.id.name, "Kabir Mehta")).findViewById(R.id.fees).performClick();
        assertEquals("1005", follow(records).getIntent().getStringExtra("stuid"));
    }

    @Test
    public void feedbackOfParents() {
        ListView list = rows(tap(admin(), R.id.button66), R.id.list, 1);
        assertEquals("Thanks for the extra classes.", rowText(list, 0, R.id.feedback));
    }

    @Test // the tasks of everyone, and of the teacher signed in
    public void tasksOfAllStaffAndOfOneTeacher() {
        // The admin's list holds every task, two here. The teacher's list below holds only that
        // teacher's one task.
        assertEquals(2, rows(tap(admin(), R.id.tasktodo), R.id.list, 2).getCount());
        ListView mine = rows(tap(teacher(), R.id.tasktodo2), R.id.list, 1);
        assertEquals(1, mine.getCount());
        assertEquals("Prepare the class First report cards", rowText(mine, 0, R.id.task));
    }

    @Test
    public void noticeTemplatesAndDeletingOne() {
        Activity notices = tap(admin(), R.id.addnotice);
        ListView list = rows(notices, R.id.list, 2);
        // The delete button sits inside the matched template's row. Success shows only as a toast.
        row(list, find(list, R.id.note, "Please submit the fee by the 10th.")).findViewById(R.id.deletetemplate).performClick();
        toastSays("Template deleted successfully");
    }

    @Test // the library's books, and deleting one
    public void libraryBooksAndDeletingABook() {
        Activity panel = admin();
        assertEquals(3, rows(tap(tap(panel, R.id.button67), R.id.imagebutton1), R.id.list, 3).getCount());
        Activity delete = tap(tap(panel, R.id.books), R.id.imagebutton3);
        ListView list = rows(delete, R.id.list, 3);
        // Clicking the book row opens a confirmation dialog, and its positive button carries out
        // the delete.
        list.performItemClick(null, find(list, R.id.subtitle, "MARIGOLD 2"), 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toastSays("Record deleted successfully");
        // The same list now holds one row fewer: three books before, two after.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void staffListShowsTheLoginsOfAProfessionAndOpensAddStaff() {
        Activity staff = tap(tap(admin(), R.id.mstaff), R.id.button1);
        pick(staff, R.id.spinner1, "Driver");
        ListView list = rows(staff, R.id.list, 1);
        // Row texts carry "User - " and "Password - " prefixes, while the add form shows the bare
        // name.
        int ramesh = find(list, R.id.name, "User - RAMESH YADAV");
        assertEquals("Password - DRIVE123", rowText(list, ramesh, R.id.password));
        Activity add = click(staff, list, ramesh);
        assertEquals("addstaff", name(add));
        assertEquals("RAMESH YADAV", text(add, R.id.name1));
    }

    @Test // birthdays of the day the home page stored (12 May here), and online admissions
    public void birthdaysOfTheDayAndAdmissionApplications() {
        Activity panel = admin();
        // The day and month are written before the birthday screen opens; commit, unlike apply,
        // finishes the write before returning.
        prefs().edit().putString("todaydate", "12").putString("currentmonth", "05").commit();
        ListView born = rows(tap(panel, R.id.birthday), R.id.list, 1);
        assertEquals(1, born.getCount());
        assertEquals("Aarav Kumar", rowText(born, 0, R.id.name));
        assertEquals("Anaya Verma", rowText(rows(tap(panel, R.id.admission), R.id.list, 1), 0, R.id.name));
    }
}
