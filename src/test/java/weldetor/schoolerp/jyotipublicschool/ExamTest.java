/*
 * Tests the admin's online exam tools and an admin's test run of exam EX2150B. The tools cover
 * opening and closing the exam, listing its questions, adding and deleting a question, and
 * refreshing the exam list. The test run covers the instructions screen, the question player, the
 * seven-minute submit rule, the timer and the marks handed to ResultActivityAdmin. Both tests that
 * change EX2150B undo their change before they end: the start toggle is tapped twice and the added
 * question is deleted.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Online exam administration; the exam timer and scoring of an admin's test run. */
public class ExamTest extends StaffTestBase {

    /**
     * Returns the row index whose exam code equals code, or fails the test with an AssertionError
     * naming it.
     */
    private static int exam(ListView list, String code) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((iwedCastNotice) list.getAdapter().getItem(i)).getExamCode().equals(code)) return i;
        }
        throw new AssertionError(code + " not listed");
    }

    /**
     * Refreshes the list, waits for more than one row, then reads the startExam flag of code's
     * row.
     */
    private static String started(Activity exams, String code) {
        ListView list = exams.findViewById(R.id.list);
        exams.findViewById(R.id.refresh).performClick();
        waitFor(() -> list.getAdapter().getCount() > 1);
        return ((iwedCastNotice) list.getAdapter().getItem(exam(list, code))).getStartExam();
    }

    @Test
    public void adminOpensClosesAndFillsAnOnlineExam() {
        Activity exams = tap(tap(admin(), R.id.examtime), R.id.imagebutton3);
        ListView list = rows(exams, R.id.list, 2);
        // Two taps of the toggle: the first must give "No", the second "Yes", so EX2150B ends up
        // started again.
        for (String now : new String[]{"No", "Yes"}) {
            row(list, exam(list, "EX2150B")).findViewById(R.id.startexam).performClick();
            toastSays("Changed successfully");
            // The toast record is cleared between taps, so the second check needs a new toast.
            ShadowToast.reset();
            assertEquals(now, started(exams, "EX2150B"));
        }
        drain(exams);
        row(list, exam(list, "EX2150B")).findViewById(R.id.showquestions).performClick();
        Activity questions = follow(exams);
        assertEquals(3, rows(questions, R.id.list, 3).getAdapter().getCount());

        drain(exams);
        // The view passed is row 0, but the position passed is EX2150B's, so the click opens that
        // exam's screen.
        list.performItemClick(row(list, 0), exam(list, "EX2150B"), 0);
        Activity add = tap(follow(exams), R.id.imagebutton1);
        add.findViewById(R.id.button1).performClick();
        assertEquals("Please enter all fields", toast());
        // The sixth field is the correct answer; "run" matches none of the four options and is
        // refused, then "jump" matches the first option.
        String[] q = {"Which word is a verb?", "jump", "table", "green", "slowly", "run"};
        int[] ids = {R.id.editText1, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5, R.id.editText6};
        for (int i = 0; i < ids.length; i++) type(add, ids[i], q[i]);
        add.findViewById(R.id.button1).performClick();
        assertEquals("Correct answer is not matching with any above options", toast());
        type(add, R.id.editText6, "jump");
        add.findViewById(R.id.button1).performClick();
        toastSays("Question added successfully");

        Activity shown = start(showuploadedquestions.class, new Intent().putExtra("examcode", "EX2150B"));
        ListView all = rows(shown, R.id.list, 4);
        // The added question is expected as the last row, after the exam's three.
        int added = all.getAdapter().getCount() - 1;
        assertEquals("Question - Which word is a verb?", rowText(all, added, R.id.question));
        ShadowToast.reset();
        // Deleting it restores the three questions that the other tests score.
        row(all, added).findViewById(R.id.deletequestion).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        toastSays("Question deleted successfully");
    }

    @Test // a refresh that finds no exam leaves none of the earlier rows to tap
    public void refreshFindingNoExamClearsTheRowsShown() {
        Activity exams = tap(tap(admin(), R.id.examtime), R.id.imagebutton3);
        ListView list = rows(exams, R.id.list, 2);
        // One second of idle time lets the list lay out its rows, so getChildCount counts visible
        // rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.getChildCount() > 0);
        // No exam exists for Urdu, so the refresh finds none and the rows laid out before must go.
        pick(exams, R.id.spinner2, "Urdu");
        exams.findViewById(R.id.refresh).performClick();
        toastSays("No Format found");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getChildCount());
    }

    private static Activity testRun() {
        admin();
        Intent extras = new Intent().putExtra("value1", "Grammar Quiz").putExtra("value2", "English").putExtra("value3", "4")
                .putExtra("value4", "10").putExtra("value5", "Second").putExtra("examtype", "Objective").putExtra("stuname", "admin")
                .putExtra("questionshuffle", "No").putExtra("uploadimage", "No").putExtra("stumobile", "9876500001")
                .putExtra("examcode", "EX2150B").putExtra("setpassword", "admin123").putExtra("randomvalue", "run1");
        Activity rules = start(instructionsadmin.class, extras);
        assertEquals("Marks 4", text(rules, R.id.textView3));
        // The instructions screen moves on to the exam itself after 30 seconds of main-looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Activity run = follow(rules);
        waitFor(() -> text(run, R.id.question).equals("Pick the noun."));
        return run;
    }

    private static Intent result(Activity run) {
        Intent next = shadowOf(run).getNextStartedActivity();
        assertEquals(ResultActivityAdmin.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void examScoresTheMarksOfRightAnswersAndSubmitsOnlyAfterSevenMinutes() {
        Activity run = testRun();
        // Next with no option chosen is refused.
        run.findViewById(R.id.click).performClick();
        assertEquals("Select Answer to show next Question", toast());
        // Right answers are "dog" (2 marks) and "children" (1 mark); the second question's pick is
        // wrong, giving 3 marks with 2 correct.
        run.findViewById(R.id.radiobutton2).performClick();
        run.findViewById(R.id.click).performClick();
        assertEquals("Opposite of hot?", text(run, R.id.question));
        run.findViewById(R.id.radiobutton2).performClick();
        run.findViewById(R.id.click).performClick();
        type(run, R.id.edittextparagraph, "children");
        run.findViewById(R.id.click).performClick();
        run.findViewById(R.id.tv_take_exam_submit).performClick();
        // Submit before seven minutes of exam time is refused.
        assertEquals("Answers can be submit after 7 mins of Exam Start", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        String left = text(run, R.id.tvtimer); // 10 minutes less the 7 gone, less the moments the test took
        // The timer text is compared as zero-padded HH:MM:SS strings; about three minutes should
        // remain, above 00:02:30 and at most 00:03:00.
        assertTrue(left, left.compareTo("00:02:30") > 0 && left.compareTo("00:03:00") <= 0);
        run.findViewById(R.id.tv_take_exam_submit).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_end_test_submit).performClick();
        Intent score = result(run);
        assertEquals("3", score.getStringExtra("marksobtained"));
        assertEquals("4", score.getStringExtra("totalmark"));
        assertEquals("2", score.getStringExtra("correctcount"));
    }

    @Test
    public void examEndsItselfWhenTheTimeIsUp() {
        Activity run = testRun();
        run.findViewById(R.id.radiobutton2).performClick();
        run.findViewById(R.id.click).performClick();
        // Ten minutes end the exam without any submit, and the result screen is started with what
        // was answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals("TIME'S UP!!", text(run, R.id.tvtimer));
        Intent score = result(run);
        assertEquals("2", score.getStringExtra("marksobtained"));
        assertEquals("1", score.getStringExtra("correctcount"));
        // Only "dog" was answered, so the answer list opens with 2 of 4 marks.
        assertTrue(score.getStringExtra("answerList").startsWith("Marks Obtained - 2/4"));
    }
}
