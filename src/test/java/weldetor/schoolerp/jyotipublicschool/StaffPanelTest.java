/*
 * Checks what each staff login opens: the admin and teacher panels with their titles and
 * permission-gated buttons, the password-change dialog and logout from the second staff slot, and
 * the restaurant panel for a non-school tenant. Logins go through the base class's submit, which
 * follows the screen the login starts.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The staff panels, their permission gates, password change and logout. */
public class StaffPanelTest extends StaffTestBase {

    @Test
    public void adminAndTeacherPanelsGateButtonsByTheStaffRecord() {
        Activity panel = admin();
        // The admin logs in to TeacherPanel, and its action-bar title tells it apart from the
        // teacher's TeacherPanelTeacher.
        assertTrue(panel instanceof TeacherPanel);
        assertEquals("Admin Panel", ((TeacherPanel) panel).getSupportActionBar().getTitle());
        assertTrue(tap(panel, R.id.feeupload) instanceof feestructurequickadmin);

        Activity teacher = staff("Rakesh Verma", "teach456");
        assertEquals("Teacher Panel", ((TeacherPanelTeacher) teacher).getSupportActionBar().getTitle());
        // This teacher's record does not grant the button3 screen, so the press gives the refusal
        // toast and not a new screen.
        teacher.findViewById(R.id.button3).performClick();
        assertEquals("Permission not Granted by Admin", toast());
        assertTrue(tap(teacher, R.id.button5) instanceof StudentAll);
    }

    @Test
    public void passwordChangeAndLogoutFromTheSecondSlot() {
        schoolHome();
        // The slot comes from the teacheridlogin extra, and the saved-login keys below join the
        // stored school name with that slot, e.g. the school name followed by Staff2.
        Activity panel = submit(start(TeacherLogin.class, new Intent().putExtra("teacheridlogin", "Staff2")), "Sunita Sharma", "teach123");
        String title = prefs().getString("schoolName", "");
        // The password is changed and then set back, so the seeded credentials stay as later
        // logins expect them.
        for (String pass : new String[]{"teach789", "teach123"}) {
            panel.findViewById(R.id.changepassword).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) dialog.findViewById(R.id.editText1)).setText(pass);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            toastSays("Password changed");
            assertEquals(pass, prefs().getString("alreadyloginteacherpass" + title + "Staff2", ""));
            // Resetting the toasts keeps the next round's toastSays from matching the toast of
            // this round.
            ShadowToast.reset();
        }
        // Logout starts the login screen for the same slot and blanks the name stored for it.
        panel.onOptionsItemSelected(new RoboMenuItem(R.id.logout));
        Intent back = shadowOf(panel).getNextStartedActivity();
        assertEquals("Staff2", back.getStringExtra("teacheridlogin"));
        assertEquals("", prefs().getString("alreadyloginteachername" + title + "Staff2", ""));
    }

    @Test
    public void nonSchoolTenantOpensTheRestaurantPanel() {
        Activity panel = restaurantAdmin();
        assertTrue(panel instanceof RestaurantPanel);
        assertTrue(tap(panel, R.id.frns) instanceof searchstudent);
    }
}
