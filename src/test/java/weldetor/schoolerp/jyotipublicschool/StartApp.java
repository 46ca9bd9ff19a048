package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host here (README: "Start the app"): the stand-in school server, then the manifest's launcher,
 * the school code 2150, and the school's home page; prints what each screen shows. Not one of the tests.
 */
public class StartApp extends SchoolTestBase {

    @Test
    public void start() {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(DoActivity.class, main).setup().get();
        show(launcher);
        ((EditText) launcher.findViewById(R.id.editText2)).setText("2150");
        launcher.findViewById(R.id.button1).performClick();
        Activity home = follow(launcher);
        waitFor(() -> ((TextView) home.findViewById(R.id.thoughtcontent)).getText().length() > 0);
        show(home);
    }

    private static void show(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        System.out.print(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
