/*
 * Drives the student side of the app under Robolectric: each test logs a student in, taps a panel
 * button or opens a screen directly with prepared extras, then checks the texts, list rows, toasts
 * and started intents that result. The assertions hold exact server answers, such as the thought,
 * the "100 %" figure and vehicle numbers, so a change in that data fails them. Time is controlled
 * on the paused main looper: idle moves its clock for delayed posts, and waitFor polls a
 * condition. Most tests depend on a login having happened first, which the helpers inherited from
 * JobsBase perform.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Student jobs, from the student panel that a login opens. */
public class StudentJobsTest extends JobsBase {

    /**
     * Each call performs a fresh login for the account most tests use and returns whichever panel
     * activity that login lands on.
     */
    private static Activity ishita() {
        return studentLogin("Ishita Singh", "ishita123");
    }

    /**
     * Screens are compared by simple class name, so assertions read as strings like
     * "StudentPanelLock" or "driverslist".
     */
    private static String name(Activity a) {
        return a.getClass().getSimpleName();
    }

    /**
     * Moves the paused main looper's clock forward by whole seconds and runs every task posted
     * with a delay inside that span; it does not sleep in real time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test // the panel shows the student, the thought, the banner and the school message video
    public void panelShowsTheStudent() {
        Activity panel = ishita();
        assertEquals("Ishita Singh", text(panel, R.id.textView1));
        assertEquals("Work hard and be kind.", text(panel, R.id.thoughtcontent));
        // The banner is clicked only once websiteurl is non-null; the next assertion expects the
        // loaded sports link as the started intent's data.
        waitFor(() -> ((StudentPanel) panel).websiteurl != null);
        panel.findViewById(R.id.content).performClick();
        assertEquals("https://www.weldetor.com/sports/", take(panel).getDataString());
        Activity video = tap(panel, R.id.schoolmessage);
        // The video screen receives its link in the "url" extra rather than as intent data.
        assertEquals("https://www.weldetor.com/media/message.mp4", video.getIntent().getStringExtra("url"));
        panel.findViewById(R.id.button8).performClick();
        // The subscription toast joins the student's name and the school name.
        assertEquals("Subscribed for Ishita Singh Jyoti Public School", toast());
    }

    @Test // a locked account: most buttons are locked, the fees stay open
    public void lockedPanelKeepsFeesOpen() {
        Activity panel = studentLogin("Kabir Mehta", "kabir123");
        // This login lands on StudentPanelLock instead of StudentPanel; there button1 only toasts
        // "Locked", while quicksfee still opens the quick fee structure.
        assertEquals("StudentPanelLock", name(panel));
        panel.findViewById(R.id.button1).performClick();
        assertEquals("Locked", toast());
        assertEquals("feestructurequick", name(tap(panel, R.id.quicksfee)));
    }

    @Test
    public void attendanceOfAMonth() {
        Activity attendance = tap(ishita(), R.id.button2);
        waitFor(() -> text(attendance, R.id.attenshow).length() > 0); // the whole session's answer first (its loading dialog holds the screen), else it adds to the month's
        ((Spinner) attendance.findViewById(R.id.spinner)).setSelection(10); // September
        // Waits for the month's own figure, then the list must include a "Half Day" row.
        waitFor(() -> text(attendance, R.id.attenshow).equals("100 %"));
        assertTrue(rows(attendance, R.id.list).contains("Half Day"));
    }

    @Test // picking the prompt again after a month has loaded keeps that month on screen
    public void attendancePromptKeepsTheMonthShown() {
        Activity attendance = tap(ishita(), R.id.button2);
        waitFor(() -> text(attendance, R.id.attenshow).length() > 0);
        Spinner months = attendance.findViewById(R.id.spinner);
        months.setSelection(10); // September
        waitFor(() -> text(attendance, R.id.attenshow).equals("100 %"));
        // Index 0 is the spinner's prompt; a second of looper time lets any reaction run before
        // the month's figure and rows are checked again.
        months.setSelection(0);
        idle(1);
        assertEquals("100 %", text(attendance, R.id.attenshow));
        assertTrue(rows(attendance, R.id.list).contains("Half Day"));
    }

    @Test // the attendance rule's other branch: a month without records says so
    public void attendanceMonthWithoutRecords() {
        // This student is used because the server has no attendance rows for that month.
        Activity attendance = tap(studentLogin("Rohan Gupta", "rohan123"), R.id.button2);
        waitFor(() -> text(attendance, R.id.attenshow).length() > 0); // the whole session's answer first, as above
        ((Spinner) attendance.findViewById(R.id.spinner)).setSelection(10); // September
        waitFor(() -> text(attendance, R.id.attenshow).equals("No record"));
    }

    @Test
    public void classTimeTable() {
        Activity table = tap(ishita(), R.id.button3);
        // The grid fills after the screen opens, so the first cell is awaited and the second is
        // then read directly.
        waitFor(() -> text(table, R.id.subjectid11).equals("Mathematics"));
        assertEquals("Hindi", text(table, R.id.subjectid19));
    }

    @Test // homework screen, and the class's assignments
    public void homeworkAndAssignments() {
        Activity panel = ishita();
        assertEquals("Assignment", name(tap(panel, R.id.button7)));
        // The assignment list is opened directly rather than through the tapped button.
        assertTrue(rows(open(Assignment.class), R.id.list).contains("Mathematics: Addition"));
    }

    @Test // an assignment without a document offers no "Open document"
    public void assignmentWithoutADocumentOffersNone() {
        Activity assignments = tap(studentLogin("Neel Sharma", "neel123"), R.id.button7);
        // The returned text is unused; the call comes before row 0 is read from the adapter, which
        // must exist by then.
        rows(assignments, R.id.list);
        android.widget.ListView list = assignments.findViewById(R.id.list);
        // Row 0 is built straight from the adapter with no view to reuse, and its doc view must be
        // GONE.
        assertEquals(android.view.View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.doc).getVisibility());
    }

    @Test // a vehicle tapped in the student's drivers list opens where it is
    public void driversListOpensTheTappedVehiclesLocation() {
        Activity drivers = tap(studentLogin("Aarav Kumar", "aarav123"), R.id.trackvehi);
        rows(drivers, R.id.list);
        ((android.widget.ListView) drivers.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Activity bus = next(drivers);
        // startsWith fixes only the vehicle and location lines and leaves the rest of the text
        // free.
        waitFor(() -> text(bus, R.id.screen_text).startsWith("Vehicle - UP25AB1234\nLocation - Civil Lines route"));
    }

    @Test // the exam list and the marksheet it opens
    public void marksOfAnExam() {
        Activity panel = ishita();
        assertEquals("ExamShow", name(tap(panel, R.id.button5)));
        assertEquals("checkresult", name(tap(panel, R.id.checkresult)));
        // The marksheet is opened directly with the class, year and exam a chosen exam would pass.
        Activity marks = open(MarksActivity.class, new Intent().putExtra("marksclass", "First")
                .putExtra("marksyear", "2025-2026").putExtra("marksexam", "Half Yearly"));
        String sheet = rows(marks, R.id.list);
        // The sheet is the assertion message, so a failure prints every row; subject and mark
        // fields appear separated by pipes.
        assertTrue(sheet, sheet.contains("MATHEMATICS|") && sheet.contains("|95|"));
    }

    /** The exam details that the exam list hands the instruction page. */
    private static Intent exam() {
        // Every value goes in as a String, numbers included; randomvalue is the key that the
        // result query at the end of onlineExam uses.
        return new Intent().putExtra("value1", "Mathematics").putExtra("value2", "Unit Test 1").putExtra("value3", "3")
                .putExtra("value4", "10").putExtra("value5", "Objective").putExtra("examtype", "Objective").putExtra("stuname", "Ishita Singh")
                .putExtra("questionshuffle", "No").putExtra("uploadimage", "No").putExtra("stumobile", "9811100002")
                .putExtra("examcode", "EX2150A").putExtra("setpassword", "ishita123").putExtra("randomvalue", "R7")
                .putExtra("showanswers", "Yes").putExtra("appexam", "No");
    }

    @Test // instructions, questions, answers and the submitted result
    public void onlineExam() {
        assertEquals("StartExam", name(tap(ishita(), R.id.examtime)));
        // The instructions page is opened directly with exam() rather than from the exam list.
        Activity instructions = open(instructions.class, exam());
        idle(61);
        // After the idle, next returns the question screen the instructions page started.
        Activity q = next(instructions);
        waitFor(() -> text(q, R.id.question).equals("What is 7 + 5?"));
        ((RadioButton) q.findViewById(R.id.radiobutton2)).setChecked(true);
        q.findViewById(R.id.click).performClick();
        ((RadioButton) q.findViewById(R.id.radiobutton)).setChecked(true);
        q.findViewById(R.id.click).performClick();
        assertEquals("Lock Your Last Answer", text(q, R.id.click));
        type(q, R.id.edittextparagraph, "100");
        q.findViewById(R.id.click).performClick();
        // Submit shows a dialog, and only its confirm button finishes the exam.
        q.findViewById(R.id.tv_take_exam_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_end_test_submit).performClick();
        Activity result = next(q);
        // The answerList extra must report full marks, so all three answers above count as
        // correct.
        assertTrue(result.getIntent().getStringExtra("answerList").startsWith("Marks Obtained - 3/3"));
        waitFor(() -> text(result, R.id.textview).startsWith("Exam submitted!"));
        // The server-side result stored under R7 must record three correct answers.
        assertTrue(server("/api/2150/examresult/?randomvalue=R7").contains("\"correctcount\":\"3\""));
    }

    @Test // an instruction page turned (made anew) opens the questions once, from the new page
    public void instructionsMadeAnewOpenTheQuestionsOnce() {
        ishita();
        // recreate destroys the page and builds a new instance, as a configuration change does;
        // page is that new instance.
        Activity page = org.robolectric.Robolectric.buildActivity(instructions.class, exam()).setup().recreate().get();
        idle(61);
        // The first asked call must give showingquestion and the second an empty string, so only
        // one question screen is started.
        assertEquals("showingquestion", asked(page));
        assertEquals("", asked(page));
    }

    @Test // a timed instruction page: the question screen fetches the questions itself
    public void timedInstructionsOpenTheQuestions() {
        ishita();
        // The extra is passed as a digit string; after 31 seconds of looper time the page must
        // have moved on to the question screen.
        Activity wait = open(instructionstimer.class, exam().putExtra("instructiontime", "000010"));
        idle(31);
        Activity q = next(wait);
        waitFor(() -> text(q, R.id.question).equals("What is 7 + 5?"));
    }

    @Test
    public void classOnlineLearning() {
        Activity splash = tap(ishita(), R.id.padhebharat);
        // Three seconds of looper time lets the splash move on to the learning list.
        idle(3);
        Activity learning = next(splash);
        assertTrue(rows(learning, R.id.list).contains("Addition"));
    }

    @Test // a search sent while the one before still loads shows only what it found
    public void learningSearchWhileTheLastOneLoads() throws InterruptedException {
        Activity splash = tap(ishita(), R.id.padhebharat);
        idle(3);
        Activity learning = next(splash);
        // Waits for the first load before the two searches, which are then sent back to back
        // without waiting.
        rows(learning, R.id.list);
        type(learning, R.id.edittext, "Addition");
        learning.findViewById(R.id.button).performClick();
        type(learning, R.id.edittext, "Alphabet");
        learning.findViewById(R.id.button).performClick();
        settle();
        String shown = rows(learning, R.id.list);
        // After settle, exactly one row may show, and it must be the second search's hit.
        assertTrue(shown, shown.contains("Alphabet") && count(learning, R.id.list) == 1);
    }

    @Test
    public void liveClassesOfToday() {
        Activity live = tap(ishita(), R.id.buttononline);
        assertTrue(rows(live, R.id.list).contains("Plants around us"));
    }

    @Test // a search tapped again while the first still loads lists each live class once
    public void liveClassSearchTappedTwice() throws InterruptedException {
        Activity live = tap(ishita(), R.id.buttononline);
        rows(live, R.id.list);
        // Both taps happen before the first search can return.
        live.findViewById(R.id.button).performClick();
        live.findViewById(R.id.button).performClick();
        settle();
        String shown = rows(live, R.id.list);
        // indexOf equal to lastIndexOf means "Plants" occurs once in the row text.
        assertTrue(shown, shown.contains("Plants around us") && shown.indexOf("Plants") == shown.lastIndexOf("Plants"));
    }

    @Test // the vehicle of a student who uses transport; locked for one who does not
    public void myVehicle() {
        // Ishita does not use transport, so the button only toasts the lock.
        ishita().findViewById(R.id.trackvehi).performClick();
        assertEquals("This function is locked by SCHOOL", toast());
        Activity panel = studentLogin(slot(R.id.spinner, 1), "Rohan Gupta", "rohan123");
        assertEquals("driverslist", name(tap(panel, R.id.trackvehi)));
        // The vehicle info screen is opened directly and must list the vehicle number.
        assertTrue(rows(open(stuvehiinfo.class), R.id.list).contains("UP25AB1234"));
    }

    @Test // the panel's other buttons open their screens
    public void panelButtonsOpenTheirScreens() {
        Activity panel = ishita();
        // ids and the expected names go in the same order; adding or moving an id needs the
        // matching name at the same place.
        int[] ids = {R.id.button1, R.id.leaverequeststudent, R.id.msgsend, R.id.button2a, R.id.button3a, R.id.imagebutton10,
                R.id.button4a, R.id.datesheet, R.id.imagebutton11, R.id.syllabus, R.id.holidayhw, R.id.imagebutton9,
                R.id.timetableold, R.id.buttonold3};
        StringBuilder opened = new StringBuilder();
        // Each opened screen's name is followed by a space, so the expected string ends with one.
        for (int id : ids) opened.append(name(tap(panel, id))).append(' ');
        assertEquals("Feedback leaveapplystudent myquery NoticeActivity GalleryListShow mygallery ContactSchool datesheetnotice "
                + "classnotice syllabusnotice holidayhwnotice stubooksdetails TimeTable timetablenotice ", opened.toString());
        panel.findViewById(R.id.button1a).performClick();
        // The admission button starts an intent whose data is the school's admission page.
        assertEquals("https://www.weldetor.com/api/2150/admission/", take(panel).getDataString());
    }
}
