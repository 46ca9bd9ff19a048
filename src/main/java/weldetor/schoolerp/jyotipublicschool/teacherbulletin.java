/*
 * Reuses classnotice's request parameters but swaps the student identity for the signed-in staff
 * member's: teacher login and password, teacher class and section, and an empty category.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;

import java.util.Map;

/** The teacher's bulletin: every notice for the teacher's class and the whole school (classnotice's list, any kind). */
public class teacherbulletin extends classnotice {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Teacher Bulletin");
    }

    @Override
    protected Map<String, String> params() {
        Map<String, String> params = super.params();
        // The student id key is dropped, so only the staff credentials put below identify the
        // caller.
        params.remove("cdiaryid");
        params.put("login", sharedPreferences.getString("multiadminname", ""));
        params.put("password", sharedPreferences.getString("multiadminpass", ""));
        params.put("category", "");
        params.put("class", sharedPreferences.getString("multiadminclass", ""));
        params.put("section", sharedPreferences.getString("multiadminsec", ""));
        return params;
    }
}
