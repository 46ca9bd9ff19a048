/*
 * Fetches the student-info list from the URL kept in preference studentinforequest. It posts the
 * admin's stored login, password, staff class and session. It then shows the entry whose cdiaryid
 * matches the smsid extra, as one "field: value" line per entry of FIELDS. A toast reports when
 * nothing was shown, whether from a network error, an unparsable answer or no match.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Read-only view of the student whose id (extra smsid) the student lists hand over, from pref studentinforequest. */
public class SendSmsTeaView extends AppCompatActivity {
    /**
     * These serve as both the JSON keys read from each entry and the labels printed before the
     * values, so renaming one changes both the lookup and the display.
     */
    static final String[] FIELDS = {"Name", "Class", "section", "cdiaryid", "enroll_number", "Father", "Mother", "Contact number",
            "dob", "Address", "transport", "busno"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_sendsmsteaview);
        getSupportActionBar().setTitle("Student Detail");
        final SharedPreferences sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        final String smsid = getIntent().getStringExtra("smsid");
        final TextView text = (TextView) findViewById(R.id.screen_text);
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("studentinforequest", ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // Entries are matched by exact string equality with the extra. A null extra
                    // therefore matches nothing.
                    if (!obj.optString("cdiaryid").equals(smsid)) continue;
                    StringBuilder detail = new StringBuilder();
                    // optString yields an empty string for absent keys, so a partial entry still
                    // prints every label. If several entries match, each overwrites the text and
                    // the last one stays.
                    for (String key : FIELDS) detail.append(key).append(": ").append(obj.optString(key)).append('\n');
                    text.setText(detail);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This check runs after parsing and after a JSON failure alike. An empty TextView
            // means no entry matched or the answer could not be parsed.
            if (text.getText().length() == 0) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The request is made with the admin's stored credentials, not the student's.
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("pass", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("session", sharedPreferences.getString("session", ""));
                return params;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
