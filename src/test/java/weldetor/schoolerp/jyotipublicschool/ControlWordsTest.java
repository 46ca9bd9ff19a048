package weldetor.schoolerp.jyotipublicschool;

import static org.junit.Assert.assertEquals;

import android.widget.Button;

import org.junit.Test;

/** Issue 17: the home page's "Make it default" button starts with the text its handler compares, so one tap keeps the school. */
public class ControlWordsTest extends SchoolTestBase {

    @Test
    public void oneTapMakesTheSchoolTheDefault() {
        Button button = schoolHome().findViewById(R.id.button9);
        button.performClick();
        assertEquals("https://www.weldetor.com/school-info/api-url-volley-new/2150/", prefs().getString("urldefault", ""));
        assertEquals("Un-default", button.getText().toString());
    }
}
