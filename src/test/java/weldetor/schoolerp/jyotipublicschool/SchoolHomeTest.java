package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;

/** J-P3: the school home page shows the school's settings from its server. */
public class SchoolHomeTest extends SchoolTestBase {

    @Test
    public void homeShowsTheSeededSchool() {
        FinalActivity home = schoolHome();
        waitFor(() -> ((TextView) home.findViewById(R.id.thoughtcontent)).getText().length() > 0);
        assertEquals("Jyoti Public School", prefs().getString("schoolName", ""));
        assertTrue(prefs().getString("studentinforequest", "").startsWith("http"));
    }
}
