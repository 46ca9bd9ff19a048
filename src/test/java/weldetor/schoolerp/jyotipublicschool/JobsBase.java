package weldetor.schoolerp.jyotipublicschool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Small steps through the app's screens for the Public/Login/Student/Fee job tests. */
abstract class JobsBase extends SchoolTestBase {

    /** Lets the answers still on their way arrive now, not in the next test. */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static <T extends Activity> T open(Class<T> screen, Intent in) {
        return Robolectric.buildActivity(screen, in.setClass(org.robolectric.RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** Clicks the view and returns the screen it asked for, once asked (waiting for the server). */
    static Activity tap(Activity a, int id) {
        a.findViewById(id).performClick();
        return next(a);
    }

    static Activity next(Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return follow(a);
    }

    /** The simple class name of the screen asked for last (without starting it). */
    static String asked(Activity a) {
        Intent in = shadowOf(a).peekNextStartedActivity();
        return in == null ? "" : in.getComponent() != null ? in.getComponent().getShortClassName().replaceAll(".*\\.", "") : in.getAction();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the list has rows and returns the texts of every row, one row a line. */
    static String rows(Activity a, int listId) {
        AdapterView<?> list = a.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts(((android.widget.Adapter) list.getAdapter()).getView(i, null, (ViewGroup) list), out);
            out.append('\n');
        }
        return out.toString();
    }

    static int count(Activity a, int listId) {
        AdapterView<?> list = a.findViewById(listId);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** Home page -> login hub -> StudentLogin with name and password -> the screen the login opens. */
    static Activity studentLogin(String name, String pass) {
        Activity login = tap(tap(schoolHome(), R.id.imagebutton6), R.id.imagebutton3);
        type(login, R.id.editText1, name);
        type(login, R.id.editText2, pass);
        return tap(login, R.id.button1);
    }
}
