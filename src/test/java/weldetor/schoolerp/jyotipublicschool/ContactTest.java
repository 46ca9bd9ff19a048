/*
 * Drives one end-to-end scenario through the student panel, the admin screens and the public
 * screens. A student sends a query and a feedback, and the admin searches staff by name and opens
 * the match. The admin then finds both student texts in the messages and feedback lists, and adds
 * an About Us entry that AboutActivity lists. Finally the school home's contact menu item shows
 * the school phone. The student's submissions come first because the admin's lists are then
 * checked for those exact texts.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import java.util.function.Predicate;

import org.junit.Test;

/** Contact and info: a parent's query and feedback reach the staff; the admin's About Us entry shows to all. */
public class ContactTest extends StaffTestBase {

    /**
     * Walks every adapter row, casting each to the row type the predicate expects, and returns
     * true at the first match; an empty adapter gives false. The cast is unchecked, so a predicate
     * written for the wrong row type fails with ClassCastException when the test runs, not when it
     * compiles.
     */
    private static <T> boolean has(ListView list, Predicate<T> row) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            @SuppressWarnings("unchecked") T item = (T) list.getAdapter().getItem(i);
            if (row.test(item)) return true;
        }
        return false;
    }

    @Test
    public void aParentsQueryAndFeedbackReachTheStaffAndTheAboutUsEntryShows() {
        Activity panel = JobsBase.studentLogin("Ishita Singh", "ishita123");
        Activity query = JobsBase.tap(panel, R.id.msgsend);
        type(query, R.id.editText3, "Is Saturday a holiday?");
        query.findViewById(R.id.button1).performClick();
        ListView mine = rows(query, R.id.list, 1);
        // has is re-run by waitFor, so the sent query may appear in the list after the list first
        // shows.
        waitFor(() -> has(mine, (iwedCastTimeTable r) -> r.getSubject().equals("Is Saturday a holiday?")));
        Activity feedback = JobsBase.tap(panel, R.id.button1);
        type(feedback, R.id.editText1, "Sunita Sharma");
        type(feedback, R.id.editText2, "Very helpful teacher");
        feedback.findViewById(R.id.button1).performClick();
        // The feedback screen is expected to close itself once the feedback is sent.
        waitFor(feedback::isFinishing);

        Activity admin = admin();
        Activity search = tap(admin, R.id.frns);
        type(search, R.id.editText1, "Ramesh");
        search.findViewById(R.id.button1).performClick();
        ListView found = rows(search, R.id.list, 1);
        drain(search);
        found.performItemClick(row(found, 0), 0, 0);
        Activity view = follow(search);
        waitFor(() -> text(view, R.id.screen_text).contains("Name: Ramesh Yadav"));
        ListView messages = rows(tap(admin, R.id.contactby), R.id.list, 1);
        // The student's query is read back here through the feedback row type's getFeedback, not
        // through a subject getter.
        waitFor(() -> has(messages, (iwedCastFeedback r) -> r.getFeedback().equals("Is Saturday a holiday?")));
        ListView feedbacks = rows(tap(admin, R.id.button66), R.id.list, 1);
        waitFor(() -> has(feedbacks, (iwedCastFeedback r) -> r.getFeedback().equals("Very helpful teacher")));
        Activity about = tap(admin, R.id.aboutupdate);
        type(about, R.id.editText1, "Smart classes");
        type(about, R.id.editText2, "Every room has a projector");
        about.findViewById(R.id.button1).performClick();
        waitFor(about::isFinishing);
        ListView aboutUs = rows(start(AboutActivity.class), R.id.list, 1);
        waitFor(() -> has(aboutUs, (iwedCastAbout r) -> r.getTitle().equals("Smart classes")));

        FinalActivity home = schoolHome();
        shadowOf(home).clickMenuItem(R.id.action_contact);
        // JobsBase.next takes the screen the menu click started.
        assertTrue(text(JobsBase.next(home), R.id.screen_text).contains("Phone: 9876500003"));
    }
}
