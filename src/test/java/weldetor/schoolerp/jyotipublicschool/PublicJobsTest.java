/*
 * Drives the screens that need no login: entering a school code, searching for a school by place,
 * and the home page's tiles, menu items and toggle buttons. Many tests start from schoolHome(),
 * which opens the home page for code 2150 and waits until its settings are stored. The assertions
 * then read the prefs the home page writes, the toasts it shows, the titles it sets, or the class
 * names of the screens a tap starts. Anything that depends on a server answer is checked through
 * waitFor, because those answers arrive on the main looper.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Public jobs, from the launcher or the school home page, against the stand-in server. */
public class PublicJobsTest extends JobsBase {

    @Test
    public void schoolCodeOpensHomeAndChangeSchoolGoesBack() {
        Activity code = open(DoActivity.class);
        type(code, R.id.editText2, "2150");
        FinalActivity home = (FinalActivity) tap(code, R.id.button1);
        // Polls until the entered code is stored under the number key, and only then checks the
        // action bar title against the school's name.
        waitFor(() -> "2150".equals(prefs().getString("number", "")));
        assertEquals("Jyoti Public School", home.getSupportActionBar().getTitle());
        // The change-school menu item must lead back to the code entry screen, so asked(home) is
        // compared with that screen's simple name.
        shadowOf(home).clickMenuItem(R.id.change_school);
        assertEquals("DoActivity", asked(home));
    }

    @Test // an unknown school code and a server error both lead back to the code entry
    public void unknownSchoolOrServerErrorReturnToCodeEntry() {
        // Code 9999 is an unknown school, so the home page shows the invalid-code toast. Matching
        // only the prefix leaves the rest of the toast's wording free.
        open(FinalActivity.class, new Intent().putExtra("IMAGE_LINK", "https://www.weldetor.com/school-info/api-url-volley-new/9999/"));
        waitFor(() -> String.valueOf(toast()).startsWith("Please enter valid School Code"));
        // A path that no service answers plays the server error, and the home page then starts the
        // code entry screen.
        Activity home = open(FinalActivity.class, new Intent().putExtra("IMAGE_LINK", "https://www.weldetor.com/no-such-service/"));
        assertEquals("DoActivity", next(home).getClass().getSimpleName());
    }

    @Test
    public void searchByPlaceFindsTheSchool() {
        Activity search = open(SearchActivity.class);
        // A three-letter place is refused by the four-character minimum. The full place name then
        // lists the school's address row.
        type(search, R.id.editText, "Bar");
        search.findViewById(R.id.button10).performClick();
        assertEquals("Please enter minimum 4 characters", toast());
        type(search, R.id.editText, "Bareilly");
        search.findViewById(R.id.button10).performClick();
        assertTrue(rows(search, R.id.list).contains("Civil Lines, Bareilly"));
        ListView list = search.findViewById(R.id.list);
        // Tapping the first result starts the home page with the info link for code 2150 in the
        // IMAGE_LINK extra.
        list.performItemClick(null, 0, 0);
        Intent home = shadowOf(search).getNextStartedActivity();
        assertEquals("https://www.weldetor.com/school-info/api-url-volley-new/2150/", home.getStringExtra("IMAGE_LINK"));
    }

    @Test // the push token: Firebase gives none here, so the code's failure path logs it
    public void noticeSubscriptionToggles() {
        // The button starts in the subscribed state. The first tap unsubscribes and the second
        // subscribes again, and each step is confirmed by its own toast.
        FinalActivity home = schoolHome();
        assertEquals("Notice & Event UnSubscribe", text(home, R.id.button7));
        home.findViewById(R.id.button7).performClick();
        assertEquals("Unsubscribed successfully", toast());
        home.findViewById(R.id.button7).performClick();
        assertEquals("Subscribed for Jyoti Public School", toast());
        // The log is polled because the token request's failure is reported later, through the
        // main looper.
        waitFor(() -> ShadowLog.getLogsForTag("FinalActivity").stream().anyMatch(l -> l.msg.contains("getInstanceId failed")));
    }

    @Test
    public void makeThisSchoolTheDefault() {
        FinalActivity home = schoolHome();
        // The first tap stores the school's title as the default and relabels the button. The
        // second tap clears the stored default link, so urldefault then reads empty.
        home.findViewById(R.id.button9).performClick();
        assertEquals("Jyoti Public School", prefs().getString("titledefault", ""));
        assertEquals("Un-default", text(home, R.id.button9));
        home.findViewById(R.id.button9).performClick();
        assertEquals("", prefs().getString("urldefault", ""));
    }

    @Test
    public void aboutTheSchool() {
        String about = rows(tap(schoolHome(), R.id.imagebutton1), R.id.list);
        assertTrue(about, about.contains("About Jyoti Public School") && about.contains("Principal's message"));
    }

    @Test
    public void schoolCalendarOfAMonth() {
        // The wrap test shows that view1 steps back one month. The loop therefore ends once
        // November shows, whatever month the calendar opened on.
        Activity calendar = tap(schoolHome(), R.id.imagebutton5);
        while (!text(calendar, R.id.month).equals("November")) calendar.findViewById(R.id.view1).performClick();
        assertTrue(rows(calendar, R.id.list).contains("Children's Day celebration"));
    }

    @Test // the calendar's month steps wrap round the year both ways
    public void calendarMonthsWrapRoundTheYear() {
        Activity calendar = tap(schoolHome(), R.id.imagebutton5);
        while (!text(calendar, R.id.month).equals("December")) calendar.findViewById(R.id.view3).performClick();
        calendar.findViewById(R.id.view3).performClick();
        assertEquals("January", text(calendar, R.id.month));
        calendar.findViewById(R.id.view1).performClick();
        calendar.findViewById(R.id.view1).performClick();
        assertEquals("November", text(calendar, R.id.month));
    }

    @Test
    public void calendarPanelOpensAddAndDelete() {
        Activity panel = tap(schoolHome(), R.id.imagebutton11);
        assertEquals("Calendar Panel", ((androidx.appcompat.app.AppCompatActivity) panel).getSupportActionBar().getTitle());
        assertEquals("addcalendar", tap(panel, R.id.button1).getClass().getSimpleName());
        assertEquals("deletecalendar", tap(panel, R.id.button3).getClass().getSimpleName());
    }

    @Test
    public void publicOnlineLearningByClass() {
        Activity splash = tap(schoolHome(), R.id.padhebharat);
        // Advances the main looper's clock by two seconds, so the splash screen's delayed start of
        // the learning screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity learning = next(splash);
        ((Spinner) learning.findViewById(R.id.spinner1)).setSelection(8); // First
        // Idles the looper after the selection so the spinner's listener has run before the search
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        learning.findViewById(R.id.button).performClick();
        assertTrue(rows(learning, R.id.list).contains("Alphabet"));
        // On this screen, change school returns to the general splash screen, not to the code
        // entry.
        shadowOf(learning).clickMenuItem(R.id.change_school);
        assertEquals("splashmainall", next(learning).getClass().getSimpleName());
    }

    @Test // the learning screen's search rules: a class is needed unless a topic is typed
    public void learningSearchNeedsClassOrTopic() {
        Activity learning = open(splashmain.class);
        // With no class and no topic the search is refused. A typed topic on its own is enough to
        // produce a list.
        learning.findViewById(R.id.button).performClick();
        assertEquals("Please select Class", toast());
        type(learning, R.id.edittext, "Alphabet");
        learning.findViewById(R.id.button).performClick();
        assertTrue(rows(learning, R.id.list).contains("Alphabet"));
    }

    @Test
    public void rhymesPlaysTheSchoolVideo() {
        VideoView video = tap(schoolHome(), R.id.rhymes).findViewById(R.id.vv);
        assertEquals("https://www.weldetor.com/media/message.mp4", shadowOf(video).getVideoURIString());
    }

    @Test
    public void scholarshipLeadsToRegistration() {
        Activity teaser = tap(schoolHome(), R.id.registerforexam);
        assertEquals("registeronline", tap(teaser, R.id.imageview).getClass().getSimpleName());
    }

    @Test
    public void homeButtonsOpenTheirScreens() {
        FinalActivity home = schoolHome();
        // Each tile is tapped in turn and the simple name of the screen it starts is added with a
        // space, followed by the menu's diary notice item. The joined string then checks all eight
        // targets in order.
        int[] ids = {R.id.thumbnail, R.id.jobssearch, R.id.imagebutton2, R.id.imagebutton3, R.id.imagebutton4, R.id.imagebutton8, R.id.imagebutton10};
        StringBuilder opened = new StringBuilder();
        for (int id : ids) opened.append(tap(home, id).getClass().getSimpleName()).append(' ');
        shadowOf(home).clickMenuItem(R.id.cdiary_notice);
        opened.append(next(home).getClass().getSimpleName());
        assertEquals("sports alljobs CourseActivity GalleryListShow NoticeActivity ContactSchool FacilityActivity cdiarynotice", opened.toString());
        // The admission button's intent carries the school's admission address as its data rather
        // than naming a screen class.
        home.findViewById(R.id.admission).performClick();
        assertEquals("https://www.weldetor.com/api/2150/admission/", take(home).getDataString());
    }
}
