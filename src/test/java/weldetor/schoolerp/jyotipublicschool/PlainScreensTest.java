package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plain screens that the first commit names only: each shows what its caller hands it and does what its name says. */
@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test // examformat_showall_teacher -> webview_exam with the exam format picked
    public void handedValuesAreShownUnderTheTitle() {
        Activity next = open(webview_exam.class, new Intent().putExtra("exameditname", "Half Yearly").putExtra("exameditclass", "First"));
        assertEquals("Exam Format", ((androidx.appcompat.app.AppCompatActivity) next).getSupportActionBar().getTitle());
        String shown = ((TextView) next.findViewById(R.id.screen_text)).getText().toString();
        assertTrue(shown, shown.contains("exameditclass: First\nexameditname: Half Yearly"));
    }

    @Test // a learning row's link opens in the web page screen; StudentAll's checked rows go to the SMS app
    public void webPageLoadsItsLinkAndSmsGoesToTheNumbers() {
        Activity page = open(webview.class, new Intent().putExtra("url", "https://www.weldetor.com/media/notes.pdf"));
        assertEquals("https://www.weldetor.com/media/notes.pdf",
                shadowOf((WebView) page.findViewById(R.id.screen_web)).getLastLoadedUrl());
        Activity sms = open(SendSMSMine.class, new Intent().putExtra("numbers", "9811100001,9811100002"));
        sms.findViewById(R.id.screen_send).performClick();
        Intent sent = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sent.getAction());
        assertEquals("smsto:9811100001,9811100002", sent.getDataString());
    }
}
