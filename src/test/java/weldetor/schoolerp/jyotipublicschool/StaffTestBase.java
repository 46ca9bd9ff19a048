package weldetor.schoolerp.jyotipublicschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Staff and driver flows: the school home (2150), a login as the login hub opens it, then the panel's screens. */
public abstract class StaffTestBase extends SchoolTestBase {

    /** TeacherLogin as AttendanceActivity opens it for staff slot 1; returns the panel the login opens. */
    protected static Activity staff(String name, String pass) {
        schoolHome();
        Activity login = start(TeacherLogin.class, new Intent().putExtra("teacheridlogin", "Staff1"));
        return submit(login, name, pass);
    }

    protected static Activity admin() {
        return staff("admin", "admin123");
    }

    protected static Activity teacher() {
        return staff("Sunita Sharma", "teach123");
    }

    /** Types name and password into editText1/editText2, presses button1 and follows the screen it opens. */
    protected static Activity submit(Activity login, String name, String pass) {
        type(login, R.id.editText1, name);
        type(login, R.id.editText2, pass);
        drain(login);
        login.findViewById(R.id.button1).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return follow(login);
    }

    /** Forgets the screens asked for so far (the record of started screens is the app's, not one activity's). */
    protected static void drain(Activity a) {
        while (shadowOf(a).getNextStartedActivity() != null) {
            // skip
        }
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent());
    }

    /** Presses a view and starts the screen it asks for. */
    protected static Activity tap(Activity from, int id) {
        drain(from);
        from.findViewById(id).performClick();
        return follow(from);
    }

    /** Picks the spinner item with the text, as a user would, and lets its listener run. */
    protected static void pick(Activity a, int id, String item) {
        android.widget.Spinner spinner = a.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) {
                spinner.setSelection(i);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in the spinner");
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The list once the server's answer filled it with at least n rows. */
    protected static ListView rows(Activity a, int id, int n) {
        ListView list = a.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= n);
        return list;
    }

    /** The row view the list's adapter makes for a position. */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String rowText(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast that contains the text. */
    protected static void toastSays(String part) {
        waitFor(() -> toast() != null && toast().contains(part));
    }
}
