package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;

/** Runs the app against the stand-in school server of stubs/schoolserver, as DoActivity's flow joins it. */
@RunWith(RobolectricTestRunner.class)
public abstract class SchoolTestBase {

    @BeforeClass
    public static void startServer() {
        SchoolServer.start();
    }

    /** Runs the main looper, where Volley delivers the server's answers, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for the server's answer", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MYSP", Context.MODE_PRIVATE);
    }

    /** DoActivity's "2150": the school home page loads the school's settings into the prefs. */
    protected static FinalActivity schoolHome() {
        Intent intent = new Intent().putExtra("IMAGE_LINK", "https://www.weldetor.com/school-info/api-url-volley-new/2150/")
                .putExtra("TITLE_INFO", "Jyoti Public School");
        FinalActivity home = Robolectric.buildActivity(FinalActivity.class, intent).setup().get();
        waitFor(() -> !prefs().getString("staffloginvolley", "").isEmpty());
        return home;
    }

    /** Starts the screen that the activity asked for last, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
