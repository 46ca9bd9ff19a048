/*
 * Posts one feedback message to the URL saved under "feedbackurl", signed with the student id,
 * password and name from the "MYSP" preferences. Each tap of the button first checks that a
 * message was typed, then builds the form fields and queues a POST on the activity's own request
 * queue. Any reply is shown and closes the screen, while a failed request only shows a toast and
 * leaves the typed text for another try. The queue lives from onCreate to onDestroy.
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

/** A parent's feedback (pref feedbackurl, modify=add): whom it is for and the message; the staff read it in CheckFeedback. */
public class Feedback extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText for1, message;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_feedback);
        getSupportActionBar().setTitle("Feedback");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        for1 = (EditText) findViewById(R.id.editText1);
        message = (EditText) findViewById(R.id.editText2);
        findViewById(R.id.button1).setOnClickListener(v -> {
            // Only a message that is empty after trimming stops the tap here, before any request
            // is built; the recipient field has no such check.
            if (message.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please write your feedback", Toast.LENGTH_LONG).show();
                return;
            }
            final Map<String, String> params = new HashMap<String, String>();
            // The signing fields are read from preferences at tap time, so a missing preference is
            // sent as an empty string rather than blocking the send.
            params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
            params.put("password", sharedPreferences.getString("multistuPass", ""));
            params.put("modify", "add");
            params.put("name", sharedPreferences.getString("multistuName", ""));
            // A blank recipient falls back to "School", so "for" is never empty; for example "  "
            // is sent as "School" and " Principal " as "Principal".
            params.put("for", for1.getText().toString().trim().isEmpty() ? "School" : for1.getText().toString().trim());
            params.put("message", message.getText().toString().trim());
            StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("feedbackurl", ""), response -> {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                // Any reply text counts as delivered: it is shown as-is and the screen closes.
                finish();
            }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
                @Override
                protected Map<String, String> getParams() {
                    // Each tap builds its own map and request, and this override hands that map to
                    // Volley as the POST body.
                    return params;
                }
            };
            requestQueue.add(strReq);
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue here ends the dispatching of the queue made in onCreate together with
        // the screen.
        requestQueue.stop();
        super.onDestroy();
    }
}
