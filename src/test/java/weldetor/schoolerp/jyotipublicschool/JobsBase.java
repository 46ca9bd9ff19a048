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
import org.robolectric.shadows.ShadowAlertDialog;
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
        waitFor(() -> started(a) != null);
        return follow(a);
    }

    /** The next screen asked for, past the permission requests that screens make on opening. */
    static Intent started(Activity a) {
        while (shadowOf(a).peekNextStartedActivity() != null && shadowOf(a).peekNextStartedActivity().getAction() != null
                && shadowOf(a).peekNextStartedActivity().getAction().endsWith("REQUEST_PERMISSIONS")) shadowOf(a).getNextStartedActivity();
        return shadowOf(a).peekNextStartedActivity();
    }

    /** Takes the next intent the activity started (a browser link, say), past the permission requests. */
    static Intent take(Activity a) {
        started(a);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The simple class name of the screen asked for next (taken, not started). */
    static String asked(Activity a) {
        Intent in = take(a);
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
        return studentLogin(tap(schoolHome(), R.id.imagebutton6), name, pass);
    }

    /** A student with siblings first picks whom to open: the student who logged in. */
    static Activity studentLogin(Activity hub, String name, String pass) {
        Activity login = tap(hub, R.id.imagebutton3);
        type(login, R.id.editText1, name);
        type(login, R.id.editText2, pass);
        android.app.AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        login.findViewById(R.id.button1).performClick();
        waitFor(() -> started(login) != null || ShadowAlertDialog.getLatestAlertDialog() != before
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearlayout1) != null);
        if (started(login) == null) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearlayout1).performClick();
        return next(login);
    }

    /** The login hub with the given slot (0..4) chosen in the student or staff spinner. */
    static Activity slot(int spinner, int position) {
        Activity hub = open(AttendanceActivity.class);
        ((android.widget.Spinner) hub.findViewById(spinner)).setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return hub;
    }

    /** Launcher "skip" -> search by place -> the school home page of the first hit, loaded. */
    static Activity schoolFoundBy(String place) {
        Activity search = open(SearchActivity.class);
        type(search, R.id.editText, place);
        search.findViewById(R.id.button10).performClick();
        rows(search, R.id.list);
        ((android.widget.ListView) search.findViewById(R.id.list)).performItemClick(null, 0, 0);
        Activity home = next(search);
        waitFor(() -> !prefs().getString("studentinforequest", "").isEmpty());
        return home;
    }

    /** The stand-in server's answer to a plain GET (its generic listing of a table, for records no screen shows). */
    static String server(String path) {
        try (java.io.InputStream in = new java.net.URL("https://www.weldetor.com" + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The payment screen that the gateway screen opened: hands it, as its WebView would, the page the gateway
     * stand-in answers at the URL it loaded, then gives the gateway screen the result. Returns the loaded URL.
     */
    static String pay(Activity gateway) {
        Intent asked = started(gateway);
        Activity pay = next(gateway);
        android.webkit.WebView web = pay.findViewById(R.id.webview_id);
        String url = shadowOf(web).getLastLoadedUrl();
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            String page = new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            shadowOf(web).getWebViewClient().onPageFinished(web, c.getURL().toString());
            String h5 = page.replaceAll("(?s).*<h5>(.*)</h5>.*", "$1");
            shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue("\"" + h5 + "\"");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(gateway).receiveResult(asked, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return url;
    }
}
