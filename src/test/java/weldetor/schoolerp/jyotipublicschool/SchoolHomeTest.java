package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/** The school home page shows the school's settings from its server. */
public class SchoolHomeTest extends SchoolTestBase {

    @Test
    public void homeShowsTheSeededSchool() {
        FinalActivity home = schoolHome();
        waitFor(() -> ((TextView) home.findViewById(R.id.thoughtcontent)).getText().length() > 0);
        assertEquals("Jyoti Public School", prefs().getString("schoolName", ""));
        assertTrue(prefs().getString("studentinforequest", "").startsWith("http"));
    }

    @Test // a school that shows sports (Station Road) has a sports tile with its word, high enough to see and tap
    public void sportsTileShowsWithItsWord() {
        android.app.Activity home = JobsBase.schoolFoundBy("Station Road");
        View tile = home.findViewById(R.id.thumbnail);
        waitFor(() -> tile.getVisibility() == View.VISIBLE);
        assertEquals(height(home.findViewById(R.id.imagebutton1)), height(tile)); // as high as the About tile
        assertEquals(View.VISIBLE, home.findViewById(R.id.imagetext).getVisibility());
        assertEquals("Sports", ((TextView) home.findViewById(R.id.imagetext)).getText().toString());
    }

    private static int height(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return v.getMeasuredHeight();
    }
}
