/*
 * Tests the student-facing exam screens and the admin's exam tools by driving activities in order.
 * The admin's exam options create exams and add questions. The players showingquestionprevnext,
 * showingquestiontime and showingquestionpassage run an exam described by intent extras. The
 * upload screen then submits it, and studenteexamrecord lists the attempts. The helpers chain:
 * exams returns the list once it holds a code, at finds that code's row, and addWrittenQuestion
 * and attempts open that row's follow-up screens. Several tests play exam EX2150B as three
 * questions worth 4 marks, so the test that adds a fourth question deletes it again. The student
 * is chosen through shared preferences that student() writes.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Exams: a new online exam, a student's answer-sheet upload and single-page answers, the staff's record of the attempts. */
public class ExamScreensTest extends StaffTestBase {

    /** The admin's exam options; creates an exam there (eexamformat) and returns its code. */
    private static String newExam(Activity options, String title, String upload) {
        // imagebutton2 on the admin's exam options opens the exam format screen.
        Activity format = tap(options, R.id.imagebutton2);
        type(format, R.id.editText1, title);
        pick(format, R.id.spinner1, "Third");
        pick(format, R.id.spinner2, "English");
        type(format, R.id.editText3, "10");
        type(format, R.id.editText4, "30");
        pick(format, R.id.spinner3, upload);
        format.findViewById(R.id.button1).performClick();
        // The creation toast is expected to begin with this text and end with the new exam's code.
        toastSays("Exam created, code ");
        // The code is the text after the toast's last space: a toast ending "code AB12" gives
        // "AB12".
        return toast().substring(toast().lastIndexOf(' ') + 1);
    }

    /**
     * Opens the exam list, waiting for at least three rows, and returns it only if some row's exam
     * code equals code; otherwise it fails the test with an AssertionError naming the code.
     */
    private static ListView exams(Activity options, String code) {
        ListView list = rows(tap(options, R.id.imagebutton3), R.id.list, 3);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((iwedCastNotice) list.getAdapter().getItem(i)).getExamCode().equals(code)) return list;
        }
        throw new AssertionError(code + " not listed");
    }

    private static int at(ListView list, String code) {
        // The loop has no end bound, so callers use it only after exams() has shown that the code
        // is listed.
        for (int i = 0; ; i++) if (((iwedCastNotice) list.getAdapter().getItem(i)).getExamCode().equals(code)) return i;
    }

    /** The admin adds a written question to the exam through its row's add-question screen; returns the exam list. */
    private static ListView addWrittenQuestion(Activity options, String code, String question, String answer, String marks) {
        ListView list = exams(options, code);
        // The list's context is the exam list activity, which is what follow needs in order to
        // take the screen the row click starts.
        Activity exams = (Activity) list.getContext();
        drain(exams);
        // at is called twice and gives the same index both times; the item click opens the exam's
        // own screen, where imagebutton2 adds a question.
        list.performItemClick(row(list, at(list, code)), at(list, code), 0);
        Activity add = tap(follow(exams), R.id.imagebutton2);
        type(add, R.id.editText1, question);
        type(add, R.id.editText2, answer);
        // Marks are picked from a spinner by their text, e.g. "1" or "2".
        pick(add, R.id.spinner1, marks);
        add.findViewById(R.id.button1).performClick();
        toastSays("Question added successfully");
        return list;
    }

    /** studenteexamrecord as the exam's row opens it. */
    private static Activity attempts(Activity options, String code) {
        ListView list = exams(options, code);
        Activity exams = (Activity) list.getContext();
        drain(exams);
        // The row's studentexamrecords button, not an item click, is what opens the attempt
        // record.
        row(list, at(list, code)).findViewById(R.id.studentexamrecords).performClick();
        return follow(exams);
    }

    private static void student(String id, String pass) {
        // commit writes synchronously, so the id and password are stored before the next screen
        // reads them.
        prefs().edit().putString("multistuId", id).putString("multistuPass", pass).commit();
    }

    /** The exam player with Previous and Next (an "SQ" exam) as instructions opens it for Kabir: Grammar Quiz, on its first question. */
    private static Activity player(String run) {
        // The one-argument form fixes shuffle at "No", so the questions come in their stored
        // order.
        return player(run, "No");
    }

    /** The same, with questionshuffle "Yes" ordering the questions by the run's value. */
    private static Activity player(String run, String shuffle) {
        // schoolHome runs first and student() then picks the enrolled student who plays every run.
        schoolHome();
        student("1005", "kabir123");
        Activity q = start(showingquestionprevnext.class, new Intent().putExtra("value1", "English").putExtra("value2", "Grammar Quiz")
                .putExtra("value3", "4").putExtra("value4", "10").putExtra("examcode", "EX2150B").putExtra("stuname", "Kabir Mehta")
                .putExtra("stumobile", "9811100005").putExtra("questionshuffle", shuffle).putExtra("randomvalue", run));
        // The player is ready once its count label starts with "Total Q. "; tapping answers before
        // that would act on an empty question.
        waitFor(() -> text(q, R.id.questioncount).startsWith("Total Q. "));
        return q;
    }

    /** Submit Exam on the player: the answer-upload screen it opens. */
    private static Activity submitted(Activity run) {
        drain(run);
        // Submitting opens a confirm dialog, and its tv_end_test_submit must be tapped before the
        // upload screen starts.
        run.findViewById(R.id.tv_take_exam_submit).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_end_test_submit).performClick();
        return follow(run);
    }

    @Test // the marks the player computed reach the student's results
    public void examSubmittedAfterTheUploadScreenKeepsItsMarks() {
        Activity run = player("S9");
        run.findViewById(R.id.radiobutton2).performClick(); // dog, 2 marks
        run.findViewById(R.id.click).performClick();
        run.findViewById(R.id.radiobutton).performClick(); // cold, 1 mark
        run.findViewById(R.id.click).performClick();
        submitted(run).findViewById(R.id.button1).performClick();
        toastSays("Exam submitted!");
        // Two of three questions answered right, 2 marks plus 1 and the written one left blank,
        // give 3 of the exam's 4 marks.
        assertTrue(JobsBase.rows(start(checkresult.class), R.id.list).contains("Marks - 3 / 4"));
    }

    @Test // when the time runs out, the marks of the questions answered reach the results too
    public void examEndedByTheTimerKeepsItsMarks() {
        Activity run = player("S9T");
        run.findViewById(R.id.radiobutton2).performClick(); // dog, 2 marks
        run.findViewById(R.id.click).performClick();
        // Ten minutes of main-looper time let the timer end the exam itself and start the upload
        // screen.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        Activity upload = follow(run);
        // Only the first question was answered, so 2 of 4 marks and 1 correct of 3.
        assertTrue(text(upload, R.id.screen_text).contains("Marks Obtained - 2/4\nCorrect Answer - 1 out of 3 questions\n1. Pick the noun."));
        upload.findViewById(R.id.button1).performClick();
        toastSays("Exam submitted!");
        assertTrue(JobsBase.rows(start(checkresult.class), R.id.list).contains("Marks - 2 / 4"));
    }

    @Test // Previous shows the earlier question with its own options; answering it again replaces its answer
    public void previousQuestionIsAnsweredAgainInPlaceOfTheFirstAnswer() {
        Activity run = player("S10");
        run.findViewById(R.id.radiobutton2).performClick(); // dog, right
        run.findViewById(R.id.click).performClick();
        run.findViewById(R.id.previous).performClick();
        // The earlier question comes back with its own first option, "run", not the options of the
        // question after it.
        assertEquals("Pick the noun. run", text(run, R.id.question) + " " + text(run, R.id.radiobutton));
        run.findViewById(R.id.radiobutton3).performClick(); // blue, wrong
        run.findViewById(R.id.click).performClick();
        run.findViewById(R.id.radiobutton).performClick(); // cold, 1 mark
        run.findViewById(R.id.click).performClick();
        String answer = text(submitted(run), R.id.screen_text);
        // The right answer "dog" replaced by "blue" loses its 2 marks, so only the cold answer's 1
        // mark counts: 1/4 with 1 correct.
        assertTrue(answer, answer.contains("Marks Obtained - 1/4\nCorrect Answer - 1 out of 3 questions\n1. Pick the noun.\nMy Answer - blue"));
    }

    @Test // Next stays on the last question and scores its answer, so every answer right gives full marks
    public void lastQuestionKeepsNextAndIsScored() {
        // With shuffle "Yes", the run value decides the order; for "S29L" the written question
        // comes first.
        Activity run = player("S29L", "Yes");
        assertEquals("Plural of child?", text(run, R.id.question)); // then Opposite of hot?, then Pick the noun.
        type(run, R.id.edittextparagraph, "children");
        run.findViewById(R.id.click).performClick();
        run.findViewById(R.id.radiobutton).performClick(); // cold
        run.findViewById(R.id.click).performClick();
        // On the last question Next stays visible, and its tap is what scores that answer.
        assertEquals(View.VISIBLE, run.findViewById(R.id.click).getVisibility());
        run.findViewById(R.id.radiobutton2).performClick(); // dog
        run.findViewById(R.id.click).performClick();
        String answer = text(submitted(run), R.id.screen_text);
        // Each answer right: 1 for children, 1 for cold and 2 for dog make 4/4.
        assertTrue(answer, answer.contains("Marks Obtained - 4/4\nCorrect Answer - 3 out of 3 questions"));
    }

    @Test // Next with nothing chosen on the first question leaves Previous hidden
    public void previousStaysHiddenWhileOnTheFirstQuestion() {
        Activity run = player("S29P");
        run.findViewById(R.id.click).performClick();
        assertEquals("Select Answer to show next Question", toast());
        // The first question's Previous is INVISIBLE rather than GONE, so it keeps its place in
        // the layout.
        assertEquals(View.INVISIBLE, run.findViewById(R.id.previous).getVisibility());
    }

    @Test // a written question after an objective one shows its answer box, empty, so each answer is scored
    public void writtenQuestionsAfterObjectiveOnesTakeTheirOwnAnswers() {
        // The fourth question is worth 1 mark, so this run's total is 5.
        addWrittenQuestion(tap(admin(), R.id.examtime), "EX2150B", "Plural of mouse?", "mice", "1");
        Activity run = player("Desk4", "Yes"); // Opposite of hot?, Plural of child?, Pick the noun., Plural of mouse?
        run.findViewById(R.id.radiobutton).performClick(); // cold
        run.findViewById(R.id.click).performClick();
        assertEquals(View.VISIBLE, run.findViewById(R.id.edittextparagraph).getVisibility());
        type(run, R.id.edittextparagraph, "children");
        run.findViewById(R.id.click).performClick();
        run.findViewById(R.id.radiobutton2).performClick(); // dog
        run.findViewById(R.id.click).performClick();
        // The fourth question's answer box must be empty, not holding "children" from the written
        // question before it.
        assertEquals("Plural of mouse? ", text(run, R.id.question) + " " + text(run, R.id.edittextparagraph));
        type(run, R.id.edittextparagraph, "mice");
        run.findViewById(R.id.click).performClick();
        String answer = text(submitted(run), R.id.screen_text);
        // 1 + 1 + 2 + 1 = 5 marks, 4 correct of 4.
        assertTrue(answer, answer.contains("Marks Obtained - 5/5\nCorrect Answer - 4 out of 4 questions"));
        ListView all = rows(start(showuploadedquestions.class, new Intent().putExtra("examcode", "EX2150B")), R.id.list, 4);
        // Deleting the added fourth row restores the three-question exam the other tests play; the
        // confirm dialog's negative button is the one that deletes.
        row(all, 3).findViewById(R.id.deletequestion).performClick(); // the other tests play the exam's three questions
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toastSays("Question deleted successfully");
    }

    @Test // a timed exam that hands out no questions (here, not started yet) closes with a message
    public void timedExamWithoutQuestionsClosesWithAMessage() {
        // The new exam has not been started yet, so the timed player is given no questions.
        String code = newExam(tap(admin(), R.id.examtime), "Tables", "Upload Image - No");
        student("1003", "rohan123");
        Activity q = start(showingquestiontime.class, new Intent().putExtra("value1", "Tables").putExtra("value2", "Maths")
                .putExtra("value3", "10").putExtra("value4", "30").putExtra("examcode", code).putExtra("stuname", "Rohan Gupta")
                .putExtra("stumobile", "9811100003").putExtra("questionshuffle", "No").putExtra("setpassword", "rohan123").putExtra("randomvalue", "H41"));
        // The timed player is expected to finish itself rather than stay open with nothing to
        // show.
        waitFor(q::isFinishing);
        assertEquals("Questions could not be loaded, please try again", toast());
    }

    @Test
    public void answerSheetsUploadedShowInTheAttemptsWhoseMarksAreEditedAndDeleted() {
        Activity options = tap(admin(), R.id.examtime);
        String code = newExam(options, "Essay Writing", "Upload Image - Yes");
        student("1003", "rohan123");
        Activity upload = start(showingquestionprevnextupload.class, new Intent().putExtra("value1", "Essay Writing")
                .putExtra("value2", "English").putExtra("examcode", code).putExtra("stuname", "Rohan Gupta").putExtra("stumobile", "9811100003")
                .putExtra("randomvalue", "H6").putExtra("answer", "Marks Obtained - 0/10"));
        upload.findViewById(R.id.uploadimage).performClick();
        // Upload before any photo is taken must be refused.
        assertEquals("Please click Image first", toast());
        // The photo is expected to be handed over as a content URI.
        assertEquals("content", photograph(upload, R.id.camera).getScheme());
        upload.findViewById(R.id.uploadimage).performClick();
        toastSays("Image uploaded successfully");
        upload.findViewById(R.id.button1).performClick();
        toastSays("Exam submitted!");

        Activity record = attempts(options, code);
        ListView list = rows(record, R.id.list, 1);
        assertEquals("Name - Rohan Gupta", rowText(list, 0, R.id.name));
        assertEquals("Images uploaded - 1", rowText(list, 0, R.id.imageuploaded));
        row(list, 0).findViewById(R.id.answerimage).performClick();
        assertEquals(1, rows(follow(record), R.id.list, 1).getAdapter().getCount());

        row(list, 0).findViewById(R.id.editmarks).performClick();
        Activity edit = follow(record);
        type(edit, R.id.editText1, "12");
        edit.findViewById(R.id.button1).performClick();
        // 12 is above the exam's total of 10, so it must be refused.
        assertEquals("Please enter marks from 0 to 10", toast());
        type(edit, R.id.editText1, "7");
        edit.findViewById(R.id.button1).performClick();
        toastSays("Marks updated successfully");
        list = rows(attempts(options, code), R.id.list, 1);
        assertEquals("Marks - 7/10", rowText(list, 0, R.id.marksobtained));

        row(list, 0).findViewById(R.id.deleterecord).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toastSays("Record deleted successfully");
        // Clearing the recorded toasts keeps the earlier delete toast from satisfying the next
        // toastSays.
        ShadowToast.reset();
        Activity none = attempts(options, code);
        toastSays("No student has given this exam");
        assertEquals(0, ((ListView) none.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void aWrittenQuestionAddedIsAnsweredOnTheSinglePageAndScored() {
        Activity options = tap(admin(), R.id.examtime);
        String code = newExam(options, "Plurals", "Upload Image - No");
        ListView list = addWrittenQuestion(options, code, "Plural of child?", "children", "2");
        // The row's startexam toggle starts the new exam, so the passage page can hand out its
        // question.
        row(list, at(list, code)).findViewById(R.id.startexam).performClick();
        toastSays("Changed successfully");

        student("1003", "rohan123");
        Activity page = start(showingquestionpassage.class, new Intent().putExtra("value1", "Plurals").putExtra("value2", "English")
                .putExtra("value3", "10").putExtra("value4", "30").putExtra("examcode", code).putExtra("stuname", "Rohan Gupta")
                .putExtra("stumobile", "9811100003").putExtra("questionshuffle", "No").putExtra("setpassword", "rohan123")
                .putExtra("randomvalue", "H6p").putExtra("examtype", "Objective").putExtra("uploadimage", "No").putExtra("showanswers", "No"));
        android.widget.LinearLayout questions = page.findViewById(R.id.questions);
        // The page adds one child view per question to the questions layout, and this exam has
        // one.
        waitFor(() -> questions.getChildCount() == 1);
        ((EditText) questions.getChildAt(0).findViewById(R.id.edittextparagraph)).setText("Children");
        drain(page);
        page.findViewById(R.id.button1).performClick();
        Activity result = follow(page);
        waitFor(() -> text(result, R.id.textview).startsWith("Exam submitted!"));
        // 2 of the exam's 10 marks, read from the attempts record.
        assertEquals("Marks - 2/10", rowText(rows(attempts(options, code), R.id.list, 1), 0, R.id.marksobtained));
    }
}
