/*
 * Opens the screens reached from a student's panel and from the school home page, and checks what
 * each one lists or passes on. Student tests log in through studentLogin, tap a panel button, and
 * search the text that rows returns with contains, where fields end with a pipe. item taps a row
 * and returns the screen it started, and exam finds an exam's row by its code so that taps do not
 * depend on the list's order. The last test follows a tenant that is not a school from its home
 * page to its own login.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;

/** The student panel's and the home page's screens that reach the first commit's orphans and unused adapters. */
public class ScreensStudentTest extends JobsBase {

    /**
     * Most tests here use this student's login.
     */
    private static Activity ishita() {
        return studentLogin("Ishita Singh", "ishita123");
    }

    /** Taps the list's row and returns the screen it opens. */
    private static Activity item(Activity a, int position) {
        ((ListView) a.findViewById(R.id.list)).performItemClick(null, position, position);
        return next(a);
    }

    /** The exam list's row of the exam code. */
    private static int exam(Activity exams, String code) {
        ListView list = exams.findViewById(R.id.list);
        // Casts each adapter item to read its exam code. A code that is not listed fails the test.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (((iwedCastNotice) list.getAdapter().getItem(i)).getExamCode().equals(code)) return i;
        throw new AssertionError(code + " not listed");
    }

    @Test // an exam with a start time waits for it (instructionstimer), one without opens its instructions
    public void examListOpensTheInstructionsOfAnExam() {
        Activity exams = tap(ishita(), R.id.examtime);
        assertTrue(rows(exams, R.id.list).contains("EXAMCODE - EX2150C"));
        Activity rules = item(exams, exam(exams, "EX2150C"));
        assertEquals("instructions", rules.getClass().getSimpleName());
        assertEquals("EVS Quiz", text(rules, R.id.textView1));
        // The exam with a start time opens the timer screen, which receives the time as a
        // six-character extra.
        Activity timed = item(exams, exam(exams, "EX2150A"));
        assertEquals("instructionstimer", timed.getClass().getSimpleName());
        assertEquals(6, timed.getIntent().getStringExtra("instructiontime").length());
    }

    @Test
    public void examsWithMarksOpenTheMarksheet() {
        Activity exams = tap(ishita(), R.id.button5);
        assertTrue(rows(exams, R.id.list).contains("HALF YEARLY,2025-2026|First|"));
        // The first exam's marksheet lists 95 as a field of its own.
        assertTrue(rows(item(exams, 0), R.id.list).contains("|95|"));
    }

    @Test // the submitted online exams open their result with the answer-sheet images
    public void submittedExamsOpenTheirResult() {
        Activity results = tap(ishita(), R.id.checkresult);
        // The results list and the result screen both show marks as obtained over total, here 2 of
        // 3.
        assertTrue(rows(results, R.id.list).contains("Marks - 2 / 3"));
        Activity result = item(results, 0);
        assertTrue(text(result, R.id.result).startsWith("Marks Obtained - 2/3"));
        // checkimage2 opens the second answer-sheet image in another screen, passing it through
        // IMAGE_LINK.
        result.findViewById(R.id.checkimage2).performClick();
        assertEquals("https://www.weldetor.com/media/sheet8101b.png", next(result).getIntent().getStringExtra("IMAGE_LINK"));
    }

    @Test
    public void driversListOpensMyVehicle() {
        Activity drivers = tap(studentLogin("Aarav Kumar", "aarav123"), R.id.trackvehi);
        assertTrue(rows(drivers, R.id.list).contains("UP25AB1234|Civil Lines route|"));
        // My vehicle, reached from the drivers list, shows the registration tied to this pupil.
        assertTrue(rows(tap(drivers, R.id.myvehicle), R.id.list).contains("UP25AB1234"));
    }

    @Test
    public void myGalleryShowsThePhotosIAmTaggedIn() {
        Activity mine = tap(ishita(), R.id.imagebutton10);
        // rows is called first so the list has loaded before count reads it, and exactly one
        // tagged photo is expected.
        rows(mine, R.id.list);
        assertEquals(1, count(mine, R.id.list));
        assertEquals("https://www.weldetor.com/media/gallery1902.png", item(mine, 0).getIntent().getStringExtra("IMAGE_LINK"));
    }

    @Test // the homework button opens the class's assignments
    public void homeworkOpensTheAssignments() {
        Activity homework = tap(ishita(), R.id.button7);
        assertEquals("Assignment", homework.getClass().getSimpleName());
        assertTrue(rows(homework, R.id.list).contains("Mathematics: Addition"));
    }

    @Test // the old time table, and the time-table notices
    public void timeTableAndTimeTableNotices() {
        Activity panel = ishita();
        String periods = rows(tap(panel, R.id.timetableold), R.id.list);
        // The assertion message is the list text itself, so a failure shows what was actually
        // listed.
        assertTrue(periods, periods.contains("SUB: MATHEMATICS|FACULTY: SUNITA SHARMA|") && periods.contains("SUB: EVS"));
        assertTrue(rows(tap(panel, R.id.buttonold3), R.id.list).contains("SUB: TIME TABLE FROM OCTOBER"));
    }

    @Test
    public void dateSheetOfMyClass() {
        String sheet = rows(tap(ishita(), R.id.datesheet), R.id.list);
        assertTrue(sheet, sheet.contains("English") && sheet.contains("06/10/2025") && sheet.contains("Half Yearly"));
    }

    @Test // the books of my class only
    public void booksOfMyClass() {
        String books = rows(tap(ishita(), R.id.imagebutton9), R.id.list);
        // A book from another class must be absent, which shows that the list is filtered by the
        // pupil's class.
        assertTrue(books, books.contains("MATHS MAGIC 1") && !books.contains("MARIGOLD 2"));
    }

    @Test // the home page's gallery, album by album
    public void homeGalleryShowsTheAlbumsAndTheirPhotos() {
        Activity albums = tap(schoolHome(), R.id.imagebutton3);
        assertTrue(rows(albums, R.id.list).contains("Annual Day|15/03/2025|"));
        Activity photos = item(albums, 0);
        rows(photos, R.id.list);
        // The first photo of the first album opens with its image link passed on in IMAGE_LINK.
        assertEquals("https://www.weldetor.com/media/gallery1901.png", item(photos, 0).getIntent().getStringExtra("IMAGE_LINK"));
    }

    @Test
    public void sportsWinners() {
        assertTrue(rows(tap(schoolHome(), R.id.thumbnail), R.id.list).contains("Inter-school relay"));
    }

    @Test // a non-school tenant's home page, and its login
    public void nonSchoolTenantHomeOpensItsLogin() {
        // Code 2153 belongs to a tenant that is not a school. Its home page hands over to the
        // restaurant screen, which shows the tenant's own thought and opens its own login.
        Activity home = open(FinalActivity.class, new Intent().putExtra("IMAGE_LINK", "https://www.weldetor.com/school-info/api-url-volley-new/2153/")
                .putExtra("TITLE_INFO", "Spice Court"));
        Activity tenant = next(home);
        assertEquals("restaurant", tenant.getClass().getSimpleName());
        assertEquals("Good food, good mood.", text(tenant, R.id.thoughtcontent));
        assertEquals("LoginRestaurant", tap(tenant, R.id.login).getClass().getSimpleName());
    }
}
