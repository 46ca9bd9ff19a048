/*
 * Sends a leave application to the server. Clicking button1 checks that the from date, to date and
 * reason are filled in. It then starts the parameter map from who(), adds the leave fields and
 * POSTs them to the URL stored under pref costexpense. Because who() is protected and is called at
 * click time, a subclass can change who the applicant is while the form and request stay the same.
 * On any server reply the reply text is shown as a toast and the screen closes.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/** A staff member applies for leave (pref costexpense, task=leaveapply); leaveapplylist shows it to the admin. */
public class leaveapply extends AppCompatActivity {
    /**
     * Filled in onCreate; both the click handler and who() read it, so neither can run before
     * onCreate.
     */
    SharedPreferences sharedPreferences;
    EditText fromdate, todate, days, reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_leaveapply);
        getSupportActionBar().setTitle("Apply Leave");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        fromdate = (EditText) findViewById(R.id.editText1);
        todate = (EditText) findViewById(R.id.editText2);
        days = (EditText) findViewById(R.id.editText3);
        reason = (EditText) findViewById(R.id.editText4);
        findViewById(R.id.button1).setOnClickListener(v -> {
            // The days field is left out of this check, because an empty value is replaced with a
            // default below.
            if (fromdate.getText().toString().trim().isEmpty() || todate.getText().toString().trim().isEmpty()
                    || reason.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please fill all details", Toast.LENGTH_LONG).show();
                return;
            }
            // The identity keys come first, and the task and leave fields are put on top of them.
            // A key that who() also set would be overwritten here.
            final Map<String, String> params = who();
            params.put("task", "leaveapply");
            params.put("modify", "create");
            params.put("fromdate", fromdate.getText().toString().trim());
            params.put("todate", todate.getText().toString().trim());
            // An empty days field is sent as "1". For example, from and to dates filled in with
            // days left blank sends leavesaavailed=1.
            params.put("leavesaavailed", days.getText().toString().trim().isEmpty() ? "1" : days.getText().toString().trim());
            params.put("reasonsforleave", reason.getText().toString().trim());
            // The half-day and transport options are always sent as "No"; this form has no control
            // for them.
            params.put("halfdayvalue", "No");
            params.put("halfdayvalue2", "No");
            params.put("transportvalue", "No");
            // If no session pref is stored, the session is sent as an empty string.
            params.put("session", sharedPreferences.getString("session", ""));
            StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("costexpense", ""), response -> {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                // The screen closes after any server reply, whatever its text, so a rejection also
                // ends the form once it has been shown.
                finish();
            }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
                @Override
                protected Map<String, String> getParams() {
                    // Returns the map built at click time, so edits made after the tap do not
                    // reach this request.
                    return params;
                }
            };
            // Each tap creates a new request queue.
            Volley.newRequestQueue(this).add(strReq);
        });
    }

    /** Who applies: the staff member logged in. */
    protected Map<String, String> who() {
        // Identifies a staff applicant. login and teachername both come from multiadminname, and
        // staffc and teacherclass both come from multiadminclass. Stored values that are missing
        // are sent as empty strings.
        Map<String, String> params = new HashMap<String, String>();
        params.put("login", sharedPreferences.getString("multiadminname", ""));
        params.put("password", sharedPreferences.getString("multiadminpass", ""));
        params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
        params.put("teachername", sharedPreferences.getString("multiadminname", ""));
        params.put("teacherclass", sharedPreferences.getString("multiadminclass", ""));
        params.put("section", sharedPreferences.getString("multiadminsec", ""));
        params.put("profession", "Teacher");
        params.put("studentteacherid", sharedPreferences.getString("multiadminstaffid", ""));
        // A staff member has no roll number, so a fixed "NA" is sent.
        params.put("admissionrollno", "NA");
        return params;
    }
}
