/*
 * Supplies ReaderActivity with the signed-in student's id, password and class from the MYSP prefs
 * as request parameters, and sets the screen title to "Books".
 */
package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/** The library's books for the signed-in student's class, as ReaderActivity lists them. */
public class stubooksdetails extends ReaderActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Books");
    }

    @Override
    protected Map<String, String> params() {
        // Each value falls back to "" when its pref is missing.
        Map<String, String> params = new HashMap<String, String>();
        params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
        params.put("password", sharedPreferences.getString("multistuPass", ""));
        params.put("classdetail", sharedPreferences.getString("multistuClass", ""));
        return params;
    }
}
