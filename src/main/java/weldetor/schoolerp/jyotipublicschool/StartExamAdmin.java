/*
 * Reuses StartExam's list-and-tap flow for an admin. It swaps in the admin's stored credentials as
 * the request identity and sends every tapped exam to the admin instruction screen with the
 * admin's name, mobile and password. This skips any countdown.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** Admin test run of an online exam: every exam (pref onlineexamurl); a tapped exam opens instructionsadmin as the admin. */
public class StartExamAdmin extends StartExam {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent builds the screen and sends the request, which calls the overridden who().
        // The title is replaced afterwards.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Admin - Start Exam");
    }

    @Override
    protected Map<String, String> who() {
        // The parent's getParams still adds task and schoolcode to this map.
        Map<String, String> params = new HashMap<String, String>();
        params.put("username", sharedPreferences.getString("multiadminname", ""));
        params.put("password", sharedPreferences.getString("multiadminpass", ""));
        params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
        return params;
    }

    @Override
    protected Intent exam(JSONObject e) {
        // The exam's start time is ignored here, so an admin always goes straight to the
        // instructions. The parent's tap handler still adds the exam fields.
        return new Intent(this, instructionsadmin.class).putExtra("stuname", sharedPreferences.getString("multiadminname", ""))
                .putExtra("stumobile", sharedPreferences.getString("mobile", ""))
                .putExtra("setpassword", sharedPreferences.getString("multiadminpass", ""));
    }
}
