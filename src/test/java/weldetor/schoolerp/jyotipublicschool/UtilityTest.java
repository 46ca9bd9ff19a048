/*
 * Tests helper screens reached from the teacher's homework check and from fee payment. homework
 * picks a month and day, runs the search and returns the filled list, which the first three tests
 * share. Rows are checked for zoomed images, opened files, downloads into the SchoolPortal folder
 * under external storage, and views reused across searches. The payment screens must ignore a
 * first back press and finish on the second.
 */
package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import java.io.File;

/** Zoomable images, payment pages in a WebView, file downloads from a list. */
public class UtilityTest extends StaffTestBase {

    /**
     * Picks September and day 22, runs the search and returns the ListView that rows gives back
     * with the argument 1.
     */
    private static ListView homework() {
        Activity check = tap(teacher(), R.id.button1117);
        pick(check, R.id.spinner, "September");
        pick(check, R.id.spinner3, "22");
        check.findViewById(R.id.button11).performClick();
        return rows(check, R.id.list, 1);
    }

    /**
     * The zoom screen's image view is the first child of its content root; a non-null drawable
     * shows the image has loaded.
     */
    private static ImageView zoomed(Activity zoom) {
        ImageView shown = (ImageView) ((ViewGroup) zoom.findViewById(android.R.id.content)).getChildAt(0);
        waitFor(() -> shown.getDrawable() != null);
        return shown;
    }

    @Test
    public void homeworkImageOpensZoomedAndTheGlideCopyShowsALink() {
        ListView list = homework();
        Activity check = (Activity) list.getContext();
        drain(check);
        row(list, 0).findViewById(R.id.showhw).performClick();
        Activity zoom = follow(check);
        // The zoom screen receives the homework's link in the IMAGE_LINK extra.
        assertEquals("https://aws.school-portal.example/media/hw9001.pdf", zoom.getIntent().getStringExtra("IMAGE_LINK"));
        zoomed(zoom);
        // The Glide variant, started directly with a png link, must also end up with a drawable.
        zoomed(start(ActivityZoomGlide.class, new Intent().putExtra("IMAGE_LINK", "http://www.weldetor.com/media/banner1.png")));
    }

    @Test // "Open file" opens the document at the link the stand-in sends (and serves); a homework without one offers none
    public void homeworkOpensItsFileAndOneWithoutOffersNone() throws Exception {
        Activity check = tap(teacher(), R.id.button1117);
        pick(check, R.id.spinner, "September");
        pick(check, R.id.spinner3, "23");
        check.findViewById(R.id.button11).performClick();
        ListView list = rows(check, R.id.list, 2);
        drain(check);
        row(list, 0).findViewById(R.id.openfile).performClick();
        // getNextStartedActivity consumes the intent the click started; its data is the file link.
        String url = shadowOf(check).getNextStartedActivity().getDataString();
        assertEquals("https://aws.school-portal.example/media/hw9003.pdf", url);
        // A real HTTP request to that link must answer 200.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(url).openConnection()).getResponseCode());
        // The second row has no file, so both File and Open file stay hidden.
        assertEquals(android.view.View.GONE, row(list, 1).findViewById(R.id.openfile).getVisibility());
        assertEquals(android.view.View.GONE, row(list, 1).findViewById(R.id.file).getVisibility());
    }

    @Test
    public void homeworkFileDownloadsIntoTheSchoolFolder() {
        ListView list = homework();
        row(list, 0).findViewById(R.id.file).performClick();
        toastSays("File Downloaded in Phone Memory, School Portal Folder");
        // Exactly one non-empty pdf must exist in the folder after one download.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "SchoolPortal").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().endsWith(".pdf") && saved[0].length() > 0);
    }

    @Test // on a second search a row without a file, in a row view the list hands back, offers neither File nor Open file, and File saves its own row's file
    public void homeworkRowsOfASecondSearchKeepTheirOwnFile() {
        ListView list = homework();
        // The row view is kept from the first search so it can be passed back to the adapter after
        // the second search.
        View reused = row(list, 0); // 22 September: a homework with a file
        Activity check = (Activity) list.getContext();
        pick(check, R.id.spinner3, "23");
        check.findViewById(R.id.button11).performClick();
        View withFile = row(rows(check, R.id.list, 2), 0);
        // Recycles a view that showed file buttons for a row without a file; both buttons must be
        // hidden again.
        View without = list.getAdapter().getView(1, reused, list);
        assertEquals(View.GONE, without.findViewById(R.id.file).getVisibility());
        assertEquals(View.GONE, without.findViewById(R.id.openfile).getVisibility());
        // File on the new search's first row must save exactly that one pdf.
        withFile.findViewById(R.id.file).performClick();
        toastSays("File Downloaded in Phone Memory, School Portal Folder");
        File[] saved = new File(Environment.getExternalStorageDirectory(), "SchoolPortal").listFiles();
        assertTrue(saved != null && saved.length == 1 && saved[0].getName().endsWith(".pdf") && saved[0].length() > 0);
    }

    @Test
    public void paymentPagesLoadAndAskForASecondBackPress() {
        Activity page = start(paymentgateway.class, new Intent().putExtra("onlinefeesurl", "https://www.weldetor.com/feemanage/pay/"));
        WebView web = page.findViewById(R.id.webView_wikipedia);
        assertEquals("https://www.weldetor.com/feemanage/pay/", shadowOf(web).getLastLoadedUrl());
        // The first back press only toasts and leaves the page open; the second finishes it.
        page.onBackPressed();
        assertEquals("Please click BACK again to exit from Payment Page", toast());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());

        Activity quick = start(paymentgatewayquick.class, new Intent().putExtra("onlinefeesurl", "https://www.weldetor.com/feemanage/quick/")
                .putExtra("cdiaryid", "1001").putExtra("password", "aarav123").putExtra("amount", "1800").putExtra("month", "May"));
        // The quick payment page follows the same two-press rule.
        quick.onBackPressed();
        assertFalse(quick.isFinishing());
        quick.onBackPressed();
        assertTrue(quick.isFinishing());
    }
}
