/*
 * Posts a teaching planner entry typed into four fields. The class field is prefilled with the
 * staff member's class from MYSP. On the button, the planner and "for" fields must be non-blank.
 * The parameters are then built at once and a POST goes to the URL in pref uploadplannerurl. A
 * reply is toasted and closes the screen, while an error keeps it open for another try. One
 * RequestQueue is made on the first send and stopped in onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/** A teacher uploads her teaching planner (pref uploadplannerurl, modify=upload); checkplanner lists it. */
public class uploadplanner extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    /**
     * Sent as class, subject, for and message; the staff login name is also sent as name.
     */
    EditText sclass, subject, when, planner;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_uploadplanner);
        getSupportActionBar().setTitle("Upload Planner");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        sclass = (EditText) findViewById(R.id.editText1);
        subject = (EditText) findViewById(R.id.editText2);
        when = (EditText) findViewById(R.id.editText3);
        planner = (EditText) findViewById(R.id.editText4);
        // The prefilled class can still be edited, and whatever the field holds when the button is
        // pressed is what gets sent.
        sclass.setText(sharedPreferences.getString("multiadminclass", ""));
        findViewById(R.id.button1).setOnClickListener(v -> {
            // Only planner and the "for" field are checked, so class and subject may go empty;
            // trimming makes a field of spaces count as empty.
            if (planner.getText().toString().trim().isEmpty() || when.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please fill all details", Toast.LENGTH_LONG).show();
                return;
            }
            // The values are read at click time into a final map that getParams returns, so later
            // edits to the fields do not change a request that is already queued.
            final Map<String, String> params = new HashMap<String, String>();
            params.put("login", sharedPreferences.getString("multiadminname", ""));
            params.put("password", sharedPreferences.getString("multiadminpass", ""));
            params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
            params.put("modify", "upload");
            params.put("name", sharedPreferences.getString("multiadminname", ""));
            params.put("class", sclass.getText().toString().trim());
            params.put("subject", subject.getText().toString().trim());
            params.put("for", when.getText().toString().trim());
            params.put("message", planner.getText().toString().trim());
            StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("uploadplannerurl", ""), response -> {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                // Closing on any server reply means a rejection text from the server is only seen
                // in the toast.
                finish();
            }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
            };
            // Reused across presses, so a second send after an error goes through the same queue.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            requestQueue.add(strReq);
        });
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
