/*
 * A three-field form that posts a message to the URL in pref contactschoolurl. The button checks
 * that name and message are filled. It then builds the parameters from the trimmed fields plus the
 * signed-in student's id and queues one POST. The server's answer text is shown as a toast and
 * sent() then closes the form; a network error leaves the form open for another try.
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

/** Sends a message to the school (pref contactschoolurl, modify=add); the staff read it in contactbyshow. */
public class ContactSchool extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText name, mobile, message;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_contactschool);
        getSupportActionBar().setTitle("Contact School");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // One queue per screen, created before any tap can use it and stopped in onDestroy.
        requestQueue = Volley.newRequestQueue(this);
        name = (EditText) findViewById(R.id.editText1);
        mobile = (EditText) findViewById(R.id.editText2);
        message = (EditText) findViewById(R.id.editText3);
        findViewById(R.id.button1).setOnClickListener(v -> {
            // Only name and message are required; mobile may be left empty and is then sent as an
            // empty string.
            if (name.getText().toString().trim().isEmpty() || message.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please fill all details", Toast.LENGTH_LONG).show();
                return;
            }
            // Parameters are read at tap time and captured by getParams, so edits made after
            // tapping do not change a queued request.
            final Map<String, String> params = new HashMap<String, String>();
            params.put("modify", "add");
            params.put("name", name.getText().toString().trim());
            params.put("mobile", mobile.getText().toString().trim());
            params.put("message", message.getText().toString().trim());
            params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
            StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("contactschoolurl", ""), response -> {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                // Any answer, whatever its text, counts as sent; a subclass can override sent() to
                // react differently.
                sent();
            }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
            };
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

    /** After a message is sent: this form closes. */
    protected void sent() {
        finish();
    }
}
