/*
 * Drives the staff online-learning screens in Robolectric. Each test logs in as admin or teacher
 * through the base-class helpers, taps through to a content or live-class screen, fills fields and
 * spinners, and checks the toasts and the rows that the server's answer puts in the list. The
 * topic helper finds a row by its topic across the two row types these lists hold, so a test can
 * look a row up whatever its position.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The staff side of online learning: class content, who viewed it, live classes. */
public class StaffLearningTest extends StaffTestBase {

    /**
     * Returns the index of the first adapter item whose topic equals the given one. Any item that
     * is not an iwedCastpadhe is cast to iwedCastpadheconnect, so a list of another type fails
     * with a ClassCastException instead of being skipped.
     */
    private static int topic(ListView list, String topic) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String t = item instanceof iwedCastpadhe ? ((iwedCastpadhe) item).getTopic() : ((iwedCastpadheconnect) item).getTopic();
            if (t.equals(topic)) return i;
        }
        // Reaching here means no row matched, so the test fails and names the missing topic.
        // Callers that ignore the result use the call as an assertion that the topic is listed.
        throw new AssertionError(topic + " not listed");
    }

    @Test
    public void adminSeesTheContentAndWhoViewedIt() {
        Activity content = tap(admin(), R.id.pbharatviews);
        type(content, R.id.edittext, "Addition");
        content.findViewById(R.id.button).performClick();
        ListView list = rows(content, R.id.list, 1);
        // Clears the record of started screens that filled while the list loaded, so follow picks
        // up the viewers screen that the row's button asks for and not an earlier one.
        drain(content);
        // row builds a fresh view for the position through the adapter, so the click runs the
        // listener that the adapter wired to that view's viewedby button.
        row(list, topic(list, "Addition")).findViewById(R.id.viewedby).performClick();
        Activity viewers = follow(content);
        assertTrue(viewers instanceof padhebharatviewedby);
        // One viewer is expected, and the first row's title carries the viewer's name.
        assertEquals("Aarav Kumar", ((iwedCastNotice) rows(viewers, R.id.list, 1).getAdapter().getItem(0)).getTitle());
    }

    @Test // a lesson link the staff post (padhebharat_upload) is in the school's content
    public void staffPostALessonThatTheContentLists() {
        Activity post = tap(admin(), R.id.pbharat);
        type(post, R.id.editText1, "Shapes around us");
        type(post, R.id.editText2, "https://www.weldetor.com/media/shapes.pdf");
        pick(post, R.id.spinner1, "First");
        pick(post, R.id.spinner2, "Maths");
        pick(post, R.id.spinner3, "PDF");
        post.findViewById(R.id.button1).performClick();
        // Waiting for the success toast makes the upload finish before the content search below
        // runs.
        toastSays("Uploaded successfully");
        Activity content = tap(admin(), R.id.pbharatviews);
        type(content, R.id.edittext, "Shapes around us");
        content.findViewById(R.id.button).performClick();
        // The return value is unused, because topic throws if the uploaded lesson is missing from
        // the search result.
        topic(rows(content, R.id.list, 1), "Shapes around us");
    }

    @Test
    public void teacherFindsHerClassContentBySubject() {
        Activity content = tap(teacher(), R.id.pbharatteaviews);
        // Searching with no subject picked must first give the validation toast.
        content.findViewById(R.id.button).performClick();
        assertEquals("Please select Subject", toast());
        pick(content, R.id.spinner2, "English");
        content.findViewById(R.id.button).performClick();
        ListView list = rows(content, R.id.list, 1);
        topic(list, "Alphabet");
        // Exactly one row, so the English filter keeps content of other subjects out of the list.
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void adminPublishesALiveClassThatTheLiveListShows() {
        Activity live = tap(admin(), R.id.pbharatlive);
        live.findViewById(R.id.button1).performClick();
        // With nothing picked, the validation toast appears before any dialog.
        assertEquals("Please select Class/Subject", toast());
        pick(live, R.id.spinner1, "Science");
        pick(live, R.id.spinner2, "Second");
        type(live, R.id.editText1, "Magnets");
        live.findViewById(R.id.button1).performClick();
        // Here the confirmation dialog's negative button is the one that creates the class, as the
        // success toast after it shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toastSays("Live class created successfully");
        Activity classes = tap(live, R.id.liveclasslist);
        // At least two rows are awaited: the new class plus the class that was already listed and
        // is checked below.
        ListView list = rows(classes, R.id.list, 2);
        iwedCastpadheconnect added = (iwedCastpadheconnect) list.getAdapter().getItem(topic(list, "Magnets"));
        assertEquals("Second", added.getClassdetail());
        topic(list, "Plants around us");
        // The live list started directly as its own screen must also show the new class.
        topic(rows(start(splashmainadminliveteacher.class), R.id.list, 1), "Magnets");
    }
}
