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

    /** The admin of a non-school tenant (the school-info "display" other than "school"), whose login opens RestaurantPanel. */
    protected static Activity restaurantAdmin() {
        schoolHome();
        prefs().edit().putString("logintype", "restaurant").commit();
        return submit(start(TeacherLogin.class, new Intent().putExtra("teacheridlogin", "Staff1")), "admin", "admin123");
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

    /** FileProvider keeps the roots it read in an earlier test, whose temporary storage is gone. */
    @org.junit.Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** The file behind the URI a camera is given: a file: URI's path, or a FileProvider root of res/xml/file_paths.xml and the rest. */
    protected static java.io.File fileOf(android.net.Uri out) {
        if (!"content".equals(out.getScheme())) return new java.io.File(out.getPath());
        String root = out.getPathSegments().get(0);
        return new java.io.File("external".equals(root) ? android.os.Environment.getExternalStorageDirectory()
                : org.robolectric.RuntimeEnvironment.getApplication().getExternalFilesDir(null), out.getPath().substring(root.length() + 2));
    }

    /**
     * Presses the camera button and answers as the camera would: a small photo in the file the screen named. Returns the
     * URI the camera was given.
     */
    protected static android.net.Uri photograph(Activity a, int button) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA, true);
        try {
            a.findViewById(button).performClick();
            org.robolectric.shadows.ShadowActivity.IntentForResult shot = shadowOf(a).getNextStartedActivityForResult();
            android.net.Uri out = shot.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", fileOf(out));
            shadowOf(a).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
            return out;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a toast that contains the text. */
    protected static void toastSays(String part) {
        waitFor(() -> toast() != null && toast().contains(part));
    }
}
