/*
 * Tests the admin's and teacher's exam-format and marks screens. find locates a row by the text of
 * one of its views. click presses a row and returns the screen it opened. marksForm chains the
 * teacher's formats, exam and student lists into the intent that opens a marks form. Most tests
 * start a form with that intent, submit it, and read the result back from a marks list's adapter
 * items. keyIn types through key events so that the field's input handling applies, unlike setting
 * the text.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Exam formats, the marks menu, uploading, checking, editing and sending marks. */
public class MarksTest extends StaffTestBase {

    /**
     * Each row's text is compared ignoring case. When no row matches it throws AssertionError, so
     * a caller never gets an invalid position.
     */
    private static int find(ListView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (rowText(list, i, id).equalsIgnoreCase(text)) return i;
        throw new AssertionError(text + " not listed");
    }

    private static Activity click(Activity a, ListView list, int position) {
        drain(a);
        // The position is passed as both the position and the id of the click.
        list.performItemClick(row(list, position), position, position);
        return follow(a);
    }

    /** The teacher's way to a student's marks form: exam formats of her class, the exam, the student. */
    static Intent marksForm(String exam, String student) {
        Activity formats = tap(teacher(), R.id.uploadmarks);
        ListView list = rows(formats, R.id.list, 1);
        Activity students = click(formats, list, find(list, R.id.content, exam));
        ListView pupils = rows(students, R.id.listView1, 3);
        drain(students);
        // The view passed is row 0 while the position is the found student's, so the screen has to
        // pick the student by position.
        pupils.performItemClick(row(pupils, 0), find(pupils, R.id.name, student), 0);
        // Returns the intent rather than a screen, so each test chooses which marks form class to
        // start with it.
        return shadowOf(students).getNextStartedActivity();
    }

    @Test
    public void adminCreatesAnExamFormatAndEditsIt() {
        Activity create = tap(tap(admin(), R.id.marksupdate), R.id.button1);
        assertTrue(create instanceof examformat);
        // Submitting before a class is chosen gives the class prompt; the spinner, description,
        // subject and maximum are then filled.
        create.findViewById(R.id.button1).performClick();
        assertEquals("Please specify Class, you are creating Format", toast());
        pick(create, R.id.spinner1, "Second");
        type(create, R.id.examdesc, "Unit Test 2");
        type(create, R.id.subjectname1, "English");
        type(create, R.id.maxmarks1, "50");
        create.findViewById(R.id.button1).performClick();
        toastSays("Exam format created successfully");

        Activity formats = tap(staff("Rakesh Verma", "teach456"), R.id.uploadmarks);
        ListView list = rows(formats, R.id.list, 1);
        // The edit form is started with the intent the chosen format opened, plus an Active status
        // extra.
        Intent extras = new Intent(click(formats, list, find(list, R.id.content, "Unit Test 2")).getIntent());
        Activity edit = start(editexamformat.class, extras.putExtra("current_exam_status", "Active"));
        assertEquals("English", text(edit, R.id.subjectname1));
        type(edit, R.id.examdesc, "Unit Test II");
        pick(edit, R.id.spinner5, "Closed");
        edit.findViewById(R.id.button1).performClick();
        toastSays("Exam format updated successfully");
        Activity again = start(examformat_showall_teacher.class);
        ListView formatsAgain = rows(again, R.id.list, 1);
        // The renamed format is read from a freshly started list; its status must now be Closed.
        iwedCastdeletethought format = (iwedCastdeletethought) formatsAgain.getAdapter().getItem(find(formatsAgain, R.id.content, "Unit Test II"));
        assertEquals("Closed", format.getExamstatus());
    }

    @Test
    public void marksMenuLeadsToItsScreens() {
        Activity menu = tap(admin(), R.id.marksupdate);
        assertTrue(tap(menu, R.id.button1) instanceof examformat);
        assertTrue(tap(menu, R.id.button3) instanceof examformatnmarks);
        assertTrue(tap(menu, R.id.button2) instanceof examformat_showall);
        assertTrue(tap(menu, R.id.button4) instanceof CheckMarksAdmin);
    }

    @Test
    public void teacherUploadsMarksWithGradesAndASpokenNote() {
        Intent form = marksForm("Half Yearly", "Rohan Gupta");
        marksupdateteacher marks = start(marksupdateteacher.class, form);
        type(marks, R.id.marks1, "95");
        type(marks, R.id.marks2, "55");
        type(marks, R.id.marks3, "30");
        type(marks, R.id.marks4, "40");
        marks.findViewById(R.id.imageView).performClick();
        // The microphone image asks for speech recognition for a result. The test answers with one
        // recognised phrase, which lands in the performance field.
        Intent speech = shadowOf(marks).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        ArrayList<String> said = new ArrayList<>(List.of("Works hard in class"));
        shadowOf(marks).receiveResult(speech, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, said));
        assertEquals("Works hard in class", text(marks, R.id.performance));
        marks.findViewById(R.id.button1).performClick();
        toastSays("Marks uploaded successfully");

        Activity check = start(MarksStudentsTeacher.class, new Intent().putExtra("marksexam", "Half Yearly").putExtra("examnameid", "3001"));
        ListView list = rows(check, R.id.list, 3);
        iwedCastMarks rohan = (iwedCastMarks) list.getAdapter().getItem(find(list, R.id.name, "Rohan Gupta"));
        // Grades follow from the typed marks: 95, 55, 30 and 40 give A1, C1, E and B1, and the
        // total is 95+55+30+40 = 220.
        assertEquals("A1 C1 E B1", rohan.getGrade1() + " " + rohan.getGrade2() + " " + rohan.getGrade3() + " " + rohan.getGrade4());
        // Removing ".0" lets a total stored as 220.0 compare equal to 220.
        assertEquals("220", rohan.getTotal().replace(".0", ""));
        assertEquals("PASSED", rohan.getResult());
    }

    @Test // a student added through the app, with no photo yet, gets marks from the teacher's form
    public void newStudentWithoutAPhotoGetsMarks() {
        Activity add = tap(teacher(), R.id.addnewrecteacher);
        type(add, R.id.name1, "Diya Bose");
        type(add, R.id.contact1, "9811100066");
        add.findViewById(R.id.button1).performClick();
        toastSays("Record Added Successfully");
        Activity marks = start(marksupdateteacher.class, marksForm("Half Yearly", "Diya Bose"));
        // Four subjects at 40 each make the total of 160 checked below.
        for (int id : new int[]{R.id.marks1, R.id.marks2, R.id.marks3, R.id.marks4}) type(marks, id, "40");
        marks.findViewById(R.id.button1).performClick();
        toastSays("Marks uploaded successfully");
        Activity check = start(MarksStudentsTeacher.class, new Intent().putExtra("marksexam", "Half Yearly").putExtra("examnameid", "3001"));
        ListView list = rows(check, R.id.list, 3);
        assertEquals("160", ((iwedCastMarks) list.getAdapter().getItem(find(list, R.id.name, "Diya Bose"))).getTotal().replace(".0", ""));
    }

    @Test // a homework set without a file is listed to the teacher who set it
    public void homeworkWithoutAFileIsListed() {
        staff("Rakesh Verma", "teach456");
        Activity check = start(HomeworkTeacherChk.class);
        // The month and day choose the date the homework was set.
        pick(check, R.id.spinner, "September");
        pick(check, R.id.spinner3, "22");
        check.findViewById(R.id.button11).performClick();
        ListView list = rows(check, R.id.list, 1);
        assertEquals("English: My Family", rowText(list, 0, R.id.title));
    }

    @Test
    public void adminFormUploadsMarks() {
        Intent form = marksForm("Half Yearly", "Rohan Gupta");
        Activity marks = start(marksupdate.class, form);
        type(marks, R.id.marks1, "120");
        marks.findViewById(R.id.button1).performClick();
        // 120 exceeds the format's maximum, so the form refuses it at once. With 12 and 10 the
        // upload goes through and the result is Failed.
        assertEquals("Marks entered cannot be greater than Max. Marks", toast());
        type(marks, R.id.marks1, "12");
        type(marks, R.id.marks2, "10");
        marks.findViewById(R.id.button1).performClick();
        toastSays("Marks uploaded successfully");
        Activity show = start(MarksStudentsTeacher.class, new Intent().putExtra("marksexam", "Half Yearly").putExtra("examnameid", "3001"));
        ListView list = rows(show, R.id.list, 3);
        iwedCastMarks rohan = (iwedCastMarks) list.getAdapter().getItem(find(list, R.id.name, "Rohan Gupta"));
        assertEquals("Failed", rohan.getResult());
    }

    @Test
    public void teacherChecksAndEditsUploadedMarks() {
        Activity formats = tap(teacher(), R.id.checkmarkstea);
        ListView list = rows(formats, R.id.list, 1);
        Activity check = click(formats, list, 0);
        ListView marks = rows(check, R.id.list, 2);
        Activity edit = click(check, marks, find(marks, R.id.name, "Ishita Singh"));
        // The existing marks are prefilled. Only the remark changes, and marks1 must still be 91
        // after the update.
        assertEquals("91", text(edit, R.id.marks1));
        type(edit, R.id.remarks, "Keeps improving");
        edit.findViewById(R.id.updatemarks).performClick();
        toastSays("Marks updated successfully");
        Activity again = start(MarksStudentsTeacher.class, new Intent().putExtra("marksexam", "Half Yearly").putExtra("examnameid", "3001"));
        ListView after = rows(again, R.id.list, 2);
        iwedCastMarks ishita = (iwedCastMarks) after.getAdapter().getItem(find(after, R.id.name, "Ishita Singh"));
        assertEquals("Keeps improving", ishita.getMessage());
        assertEquals("91", ishita.getMarks1());
    }

    @Test
    public void adminViewsAStudentsMarksAndSendsTheClassMarks() {
        admin();
        // multistuId picks the student whose marks MarksActivityAdmin lists.
        prefs().edit().putString("multistuId", "1001").commit();
        Intent exam = new Intent().putExtra("marksclass", "First").putExtra("section_value", "A")
                .putExtra("marksyear", "2025-2026").putExtra("marksexam", "Half Yearly");
        ListView one = rows(start(MarksActivityAdmin.class, exam), R.id.list, 1);
        assertEquals("86", ((iwedCastMarks) one.getAdapter().getItem(0)).getMarks1());
        Activity klass = start(MarksStudentsAdmin.class, exam);
        rows(klass, R.id.list, 2);
        // Clearing toasts first makes the SMS send's toast the one checked.
        ShadowToast.reset();
        klass.findViewById(R.id.sendnumber).performClick();
        toastSays("Marks sent by SMS to");
    }

    /** Types the text key by key, as a keyboard does, into the form's Marks 1; what the field then holds. */
    private static String keyIn(Activity form, String text) {
        android.widget.EditText marks1 = form.findViewById(R.id.marks1);
        // KeyCharacterMap turns the string into key events. Dispatching them feeds the field as
        // typing does, so characters the field does not accept are dropped.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) marks1.dispatchKeyEvent(key);
        return marks1.getText().toString();
    }

    @Test // the marks fields a form counts take numbers; the admin's Grade Only / Open form takes a grade
    public void marksFieldsTakeNumbersWhereCountedAndGradesInTheGradeForm() {
        // On the teacher's counted form, letters are dropped: TEN4 leaves only 4.
        assertEquals("4", keyIn(start(marksupdateteacher.class, marksForm("Half Yearly", "Rohan Gupta")), "TEN4"));
        Activity entry = tap(tap(admin(), R.id.marksupdate), R.id.button3);
        ListView formats = rows(entry, R.id.list, 3);
        // The format row is clicked with a null view, and the same list id then holds the pupils.
        formats.performItemClick(null, find(formats, R.id.content, "Class Test"), 0);
        ListView pupils = rows(entry, R.id.list, 3);
        Activity grade = click(entry, pupils, find(pupils, R.id.name, "Diya Kumar"));
        // The grade-only form keeps letters and the plus sign, and the stored marks1 reads A+.
        assertEquals("A+", keyIn(grade, "A+"));
        grade.findViewById(R.id.button1).performClick();
        toastSays("Marks uploaded successfully");
        Intent exam = new Intent().putExtra("marksclass", "Second").putExtra("section_value", "A")
                .putExtra("marksyear", "2025-2026").putExtra("marksexam", "Class Test");
        ListView marks = rows(start(MarksStudentsAdmin.class, exam), R.id.list, 1);
        assertEquals("A+", ((iwedCastMarks) marks.getAdapter().getItem(find(marks, R.id.name, "Diya Kumar"))).getMarks1());
    }
}
