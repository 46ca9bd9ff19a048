/*
 * Robolectric tests of the app's launcher screen. launch resolves the package's launch intent and
 * builds that activity. It then types a school code and presses the button, and each test reads
 * which screen was asked for next. One test checks that the accepted code leads to the school home
 * with a per-code address extra. Another checks that any other code is refused with a toast and
 * that skip opens search. The last builds every activity the manifest declares, with an empty
 * intent, and collects only resource, cast, inflation and class-loading failures.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The manifest's launcher takes the school code; every declared screen opens. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The intent comes from the package manager rather than naming DoActivity directly, so the
     * manifest's launcher entry is what gets tested. The assertion below confirms it resolves to
     * DoActivity. setup() runs the lifecycle through resume so the views exist before text is
     * typed.
     */
    private DoActivity launch(String code) {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        DoActivity activity = Robolectric.buildActivity(DoActivity.class, main).setup().get();
        assertEquals(DoActivity.class.getName(), main.getComponent().getClassName());
        ((EditText) activity.findViewById(R.id.editText2)).setText(code);
        activity.findViewById(R.id.button1).performClick();
        return activity;
    }

    @Test
    public void schoolCodeOpensTheSchoolHome() {
        Intent next = shadowOf(launch("2150")).getNextStartedActivity();
        assertEquals(FinalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.weldetor.com/school-info/api-url-volley-new/2150/", next.getStringExtra("IMAGE_LINK"));
    }

    @Test
    public void otherCodeAsksFor2150AndSkipSearches() {
        DoActivity activity = launch("1234");
        // A refused code starts no screen; the latest toast is the only sign of the refusal.
        assertEquals("Please enter School Code 2150", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.skip).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyDeclaredScreenOpens() throws Exception {
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        StringBuilder failed = new StringBuilder();
        for (ActivityInfo info : activities) {
            try {
                // An empty intent stands for a screen opened without its extras. Many screens may
                // throw for that, so only the exception kinds checked below count as failures.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), new Intent()).setup();
            } catch (Throwable e) {
                // Walks the cause chain because the lifecycle error may be wrapped. The first
                // match records the screen once and break ends the walk. Any other throwable is
                // ignored.
                for (Throwable t = e; t != null; t = t.getCause()) {
                    if (t instanceof android.content.res.Resources.NotFoundException || t instanceof ClassCastException
                            || t instanceof android.view.InflateException || t instanceof ClassNotFoundException) {
                        failed.append(info.name).append(": ").append(t).append('\n');
                        break;
                    }
                }
            }
        }
        // Comparing against the empty string makes a failure print every broken screen and its
        // cause, one per line.
        assertEquals("", failed.toString());
    }
}
