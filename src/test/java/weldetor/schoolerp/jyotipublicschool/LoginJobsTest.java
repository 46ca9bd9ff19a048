/*
 * Tests the login hub reached from the school home and the login forms behind it: staff, student,
 * locked student, driver, guard, reception and a non-school tenant's staff. Helpers reach the hub,
 * fill a form's name and password and press its submit, and press a button on the latest alert
 * dialog after optionally typing into it. Many checks read shared preferences. Their keys join a
 * field name and the school's name, and the second student slot's keys add the suffix Student2.
 * Password-change tests end by restoring the seeded password, because other tests log in with it.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login hub, logins of every role, sibling switch, password changes and logout. */
public class LoginJobsTest extends JobsBase {

    /**
     * The hub is opened by imagebutton6 on the school home.
     */
    private static Activity hub() {
        return tap(schoolHome(), R.id.imagebutton6);
    }

    /**
     * Returns the screen that submit opened, so callers can compare its simple class name.
     */
    private static Activity login(Activity form, int name, int pass, int submit, String user, String password) {
        type(form, name, user);
        type(form, pass, password);
        return tap(form, submit);
    }

    private static String name(Activity a) {
        return a.getClass().getSimpleName();
    }

    /**
     * Only the first string is typed, into the dialog's editText1. With no string, the button is
     * pressed on the dialog as it stands.
     */
    private static void press(int button, String... typed) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        if (typed.length > 0) ((EditText) d.findViewById(R.id.editText1)).setText(typed[0]);
        d.getButton(button).performClick();
    }

    @Test // the hub shows the school's banner and logs a saved student in with one tap
    public void hubShowsBannerAndLogsSavedStudentIn() {
        studentLogin("Ishita Singh", "ishita123");
        Activity hub = open(AttendanceActivity.class);
        // Opening the hub right after a login shows the saved student as the first slot's entry.
        assertEquals("Ishita Singh", ((Spinner) hub.findViewById(R.id.spinner)).getItemAtPosition(0));
        assertEquals("school Code : 2150", text(hub, R.id.schoolcode));
        // The banner click is retried until it starts an activity; the started intent's data is
        // the admission page address.
        waitFor(() -> {
            hub.findViewById(R.id.content).performClick();
            return started(hub) != null;
        });
        assertEquals("https://www.weldetor.com/admission/", take(hub).getDataString());
        Activity panel = tap(hub, R.id.imagebutton3);
        assertEquals("Ishita Singh", text(panel, R.id.textView1));
    }

    @Test
    public void staffLoginOpensTheirPanel() {
        Activity form = tap(hub(), R.id.imagebutton1);
        assertEquals("TeacherPanel", name(login(form, R.id.editText1, R.id.editText2, R.id.button1, "admin", "admin123")));
        // Selects the second entry of the staff slot spinner before the teacher logs in. That
        // login saves the teacher's class as class_assign.
        form = tap(slot(R.id.spinner2, 1), R.id.imagebutton1);
        assertEquals("TeacherPanelTeacher", name(login(form, R.id.editText1, R.id.editText2, R.id.button1, "Sunita Sharma", "teach123")));
        assertEquals("First", prefs().getString("class_assign", ""));
    }

    @Test
    public void studentLoginOpensPanelOrLockedPanel() {
        Activity panel = studentLogin("Ishita Singh", "ishita123");
        // Class and section are joined by two spaces.
        assertEquals("First  A", text(panel, R.id.textView2));
        Activity form = tap(slot(R.id.spinner, 1), R.id.imagebutton3);
        // This seeded student's login opens the locked panel instead of the regular one.
        assertEquals("StudentPanelLock", name(login(form, R.id.editText1, R.id.editText2, R.id.button1, "Kabir Mehta", "kabir123")));
    }

    @Test // the login forms' checks: an empty field, a wrong password
    public void loginFormsRefuseEmptyFieldsAndWrongPasswords() {
        Activity form = tap(hub(), R.id.imagebutton3);
        form.findViewById(R.id.button1).performClick();
        // The empty-field toast is asserted right after the click, while the wrong password's
        // toast is awaited, since it comes after the server answers.
        assertEquals("Please enter correct name & Password", toast());
        type(form, R.id.editText1, "Ishita Singh");
        type(form, R.id.editText2, "wrong1");
        form.findViewById(R.id.button1).performClick();
        waitFor(() -> "Wrong username or password".equals(toast()));
        Activity staff = tap(open(AttendanceActivity.class), R.id.imagebutton1);
        type(staff, R.id.editText1, "admin");
        type(staff, R.id.editText2, "abc");
        staff.findViewById(R.id.button1).performClick();
        // A three-character password is refused at once with the minimum-length toast. A longer
        // wrong password is then sent and awaited.
        assertEquals("Please enter correct name & Password, minimum 4 characters required", toast());
        type(staff, R.id.editText2, "wrong-pass");
        staff.findViewById(R.id.button1).performClick();
        waitFor(() -> "Please enter valid UserName and Password".equals(toast()));
    }

    @Test // a wrong password tried again lists the server's answer once
    public void wrongPasswordTriedAgainListsOneAnswer() {
        Activity form = tap(hub(), R.id.imagebutton3);
        type(form, R.id.editText1, "Ishita Singh");
        type(form, R.id.editText2, "wrong1");
        for (int i = 0; i < 2; i++) {
            // The reset makes each round wait for its own toast instead of finding the previous
            // round's.
            ShadowToast.reset();
            form.findViewById(R.id.button1).performClick();
            waitFor(() -> "Wrong username or password".equals(toast()));
        }
        // Two refused tries must leave one answer in the list, not one per try.
        assertEquals(1, count(form, R.id.list));
    }

    @Test // the login slots: each slot keeps its own account, and a logout empties only its own slot
    public void eachSlotKeepsItsAccount() {
        studentLogin("Ishita Singh", "ishita123");
        Activity second = studentLogin(slot(R.id.spinner, 1), "Rohan Gupta", "rohan123");
        Spinner slots = open(AttendanceActivity.class).findViewById(R.id.spinner);
        // The unused third slot shows its default label, Student3.
        assertEquals("Ishita Singh Rohan Gupta Student3", slots.getItemAtPosition(0) + " " + slots.getItemAtPosition(1) + " " + slots.getItemAtPosition(2));
        shadowOf(second).clickMenuItem(R.id.logout);
        // Logging out of the second slot starts a screen with idlogin Student2 and clears only
        // that slot's keys; the first slot's saved name stays.
        assertEquals("Student2", started(second).getStringExtra("idlogin"));
        assertEquals("", prefs().getString("alreadyloginstudentnameJyoti Public SchoolStudent2", ""));
        assertEquals("Ishita Singh", prefs().getString("alreadyloginstudentnameJyoti Public School", ""));
    }

    @Test
    public void driverLoginOpensDriverPanel() {
        Activity form = tap(hub(), R.id.imagebutton4);
        assertEquals("DriverPanel", name(login(form, R.id.editText1, R.id.editText2, R.id.button1, "Ramesh Yadav", "drive123")));
        // The driver login saves the vehicle number in preferences.
        assertEquals("UP25AB1234", prefs().getString("alreadylogindrivervnoJyoti Public School", ""));
    }

    @Test // guard and reception logins, then their saved one-tap logins
    public void guardAndReceptionLogins() {
        Activity hub = hub();
        Activity guard = tap(hub, R.id.imagebutton6);
        assertEquals("GuardPanel", name(login(guard, R.id.screen_login, R.id.screen_password, R.id.screen_submit, "Mohan Lal", "guard123")));
        // Once logged in, the same hub button goes straight to the panel, with no form.
        assertEquals("GuardPanel", name(tap(open(AttendanceActivity.class), R.id.imagebutton6)));
        Activity reception = tap(open(AttendanceActivity.class), R.id.imagebutton5);
        assertEquals("receptionoption", name(login(reception, R.id.screen_login, R.id.screen_password, R.id.screen_submit, "Neha Arora", "recep123")));
        assertEquals("receptionoption", name(tap(open(AttendanceActivity.class), R.id.imagebutton5)));
    }

    @Test
    public void switchToASibling() {
        Activity form = tap(hub(), R.id.imagebutton3);
        type(form, R.id.editText1, "Aarav Kumar");
        type(form, R.id.editText2, "aarav123");
        form.findViewById(R.id.button1).performClick();
        // This student has siblings, so the login shows a chooser dialog. linearlayout1 is the
        // student's own entry.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearlayout1) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearlayout1).performClick();
        assertEquals("Aarav Kumar", text(next(form), R.id.textView1));
        Activity hub = open(AttendanceActivity.class);
        hub.findViewById(R.id.imagebutton3).performClick();
        // From the hub, the wait lasts until the chooser's second entry shows the sibling's name;
        // linearlayout2 is then clicked.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.name1) != null
                && "Diya Kumar".equals(((android.widget.TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.name1)).getText().toString()));
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearlayout2).performClick();
        Activity sibling = next(hub);
        assertEquals("Diya Kumar", text(sibling, R.id.textView1));
        // The sibling's panel shows the sibling's own class and section.
        assertEquals("Second  A", text(sibling, R.id.textView2));
    }

    @Test // a student with siblings who picks themself in the hub's dialog keeps their own password-recovery flag
    public void hubSiblingDialogKeepsTheStudentsOwnGetPassword() {
        studentLogin("Aarav Kumar", "aarav123");
        Activity hub = open(AttendanceActivity.class);
        hub.findViewById(R.id.imagebutton3).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearlayout1) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearlayout1).performClick();
        assertEquals("Aarav Kumar", text(next(hub), R.id.textView1));
        // Picking oneself keeps multistugetpassword at Yes.
        assertEquals("Yes", prefs().getString("multistugetpassword", ""));
    }

    @Test // the password changed, then back to the seeded one, which other tests use
    public void staffChangesPassword() {
        Activity form = tap(hub(), R.id.imagebutton1);
        // Each pair is old then new password, so the first round sets admin456 and the second sets
        // admin123 again. The form is reopened from the hub each round because a login leaves it
        // for the panel.
        for (String[] change : new String[][]{{"admin123", "admin456"}, {"admin456", "admin123"}}) {
            Activity profile = tap(login(form, R.id.editText1, R.id.editText2, R.id.button1, "admin", change[0]), R.id.changepasswordteacher);
            profile.findViewById(R.id.updatepass).performClick();
            press(DialogInterface.BUTTON_POSITIVE, change[1]);
            // String.valueOf keeps a still-null toast from throwing while waiting, and startsWith
            // accepts extra text after the message.
            waitFor(() -> String.valueOf(toast()).startsWith("Password changed successfully"));
            form = tap(open(AttendanceActivity.class), R.id.imagebutton1);
        }
        assertEquals("TeacherPanel", name(login(form, R.id.editText1, R.id.editText2, R.id.button1, "admin", "admin123")));
    }

    @Test
    public void studentSeesRecordAndChangesPassword() {
        Activity record = tap(studentLogin("Ishita Singh", "ishita123"), R.id.imagebutton6);
        waitFor(() -> text(record, R.id.father).equals("VIKRAM SINGH"));
        assertEquals("EN1002", text(record, R.id.enrno));
        // The record screen is also where the student changes the password.
        Activity profile = record;
        profile.findViewById(R.id.updatepass).performClick();
        press(DialogInterface.BUTTON_POSITIVE, "ishita456");
        waitFor(() -> "Password changed successfully".equals(toast()));
        // The second change goes through the hub's student button and the record screen again, and
        // restores the seeded password.
        profile = tap(tap(open(AttendanceActivity.class), R.id.imagebutton3), R.id.imagebutton6);
        profile.findViewById(R.id.updatepass).performClick();
        press(DialogInterface.BUTTON_POSITIVE, "ishita123");
        waitFor(() -> "Password changed successfully".equals(toast()));
    }

    @Test
    public void logoutFromPanelsAndHome() {
        Activity panel = studentLogin("Ishita Singh", "ishita123");
        shadowOf(panel).clickMenuItem(R.id.logout);
        // asked names the screen the logout requested, by simple class name.
        assertEquals("StudentLogin", asked(panel));
        assertEquals("", prefs().getString("alreadyloginstudentnameJyoti Public School", ""));
        Activity staff = login(tap(open(AttendanceActivity.class), R.id.imagebutton1), R.id.editText1, R.id.editText2, R.id.button1, "admin", "admin123");
        shadowOf(staff).clickMenuItem(R.id.logout);
        assertEquals("TeacherLogin", asked(staff));
        FinalActivity home = schoolHome();
        shadowOf(home).clickMenuItem(R.id.logout);
        assertEquals("DoActivity", asked(home));
        // Logging out from home also empties staffloginvolley.
        assertTrue(prefs().getString("staffloginvolley", "").isEmpty());
    }

    @Test // the student login takes students only: a driver's name and password are refused there
    public void studentLoginRefusesADriver() {
        Activity form = tap(hub(), R.id.imagebutton3);
        type(form, R.id.editText1, "Ramesh Yadav");
        type(form, R.id.editText2, "drive123");
        form.findViewById(R.id.button1).performClick();
        waitFor(() -> "Wrong username or password".equals(toast()));
        // The refused driver gets no screen started.
        assertEquals(null, started(form));
    }

    @Test // the non-school tenant (2153, found by its place) has staff who reach its panel
    public void nonSchoolTenantStaffReachTheirPanel() {
        // The tenant is found by its place, its next screen is followed, and that screen's login
        // button leads to the staff form.
        Activity form = tap(tap(next(schoolFoundBy("Nainital")), R.id.login), R.id.imagebutton1);
        assertEquals("RestaurantPanel", name(login(form, R.id.editText1, R.id.editText2, R.id.button1, "Kiran Bisht", "spice123")));
    }

    @Test // a password changed after a one-tap login from the hub is saved in that login's slot, not the last typed-in one's
    public void passwordChangeAfterOneTapLoginStaysInItsSlot() {
        studentLogin("Ishita Singh", "ishita123");
        studentLogin(slot(R.id.spinner, 1), "Rohan Gupta", "rohan123");
        // Both rounds change the first slot's password and then check that the second slot's saved
        // password is unchanged. The second round restores the seeded one.
        for (String pass : new String[]{"ishita789", "ishita123"}) {
            // Selecting slot 0 makes the hub's one-tap login use the first account rather than the
            // account typed in last.
            Activity profile = tap(tap(slot(R.id.spinner, 0), R.id.imagebutton3), R.id.imagebutton6);
            profile.findViewById(R.id.updatepass).performClick();
            press(DialogInterface.BUTTON_POSITIVE, pass);
            waitFor(() -> pass.equals(prefs().getString("alreadyloginstudentpassJyoti Public School", "")));
            assertEquals("rohan123", prefs().getString("alreadyloginstudentpassJyoti Public SchoolStudent2", ""));
        }
    }

    @Test // two password changes on the same screen, the second sent with the password the first set
    public void studentChangesPasswordTwiceOnTheSameScreen() {
        Activity profile = tap(studentLogin("Ishita Singh", "ishita123"), R.id.imagebutton6);
        // The second change succeeds only if the screen sends the password that the first change
        // set as the current one.
        for (String pass : new String[]{"ishita456", "ishita123"}) {
            // The reset lets the wait see this round's toast. The exact comparison after it then
            // catches a failure message.
            ShadowToast.reset();
            profile.findViewById(R.id.updatepass).performClick();
            press(DialogInterface.BUTTON_POSITIVE, pass);
            waitFor(() -> toast() != null);
            assertEquals("Password changed successfully", toast());
        }
    }
}
