/*
 * Sends one notice from a form to a server. onCreate wires four text fields and a spinner. The
 * button checks that title, message and class are filled before upload() posts them together with
 * the staff credentials from MYSP. The URL's pref key and the category come from url() and
 * category(), the two hooks a subclass overrides; this class itself never reads the spinner. A
 * single RequestQueue is created on the first upload, reused after that, and stopped in onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Form for a notice to one class (pref uploadnoticeclassurl, modify upload): title, message, class and section,
 * sent as a "Class Notice" that the student's classnotice and the teacher's bulletin list.
 */
public class uploadnoticeteacheradminclass extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    /**
     * Package-visible so subclasses can prefill them after super.onCreate has run; editText1 to
     * editText4 are sent as title, description, class and section.
     */
    EditText editText1, editText2, editText3, editText4;
    Spinner spinner;
    /**
     * Null until the first upload, which is why onDestroy checks it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_uploadnoticeteacheradminclass);
        getSupportActionBar().setTitle("Upload Class Notice");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        spinner = (Spinner) findViewById(R.id.spinner1);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Section (editText4) is not required, and whitespace-only text passes the check,
                // because only exact empty strings are rejected.
                if (editText1.getText().toString().equals("") || editText2.getText().toString().equals("")
                        || editText3.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter all fields", Toast.LENGTH_LONG).show();
                } else {
                    upload();
                }
            }
        });
    }

    private void upload() {
        // The fields are read inside getParams, which Volley calls when it sends the request, so
        // the values sent are what the fields hold at that moment.
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString(url(), ""), response -> {
            Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();
            // Title and message are cleared after any reply, while class and section stay filled
            // for the next notice.
            editText1.setText("");
            editText2.setText("");
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("modify", "upload");
                params.put("title", editText1.getText().toString());
                params.put("description", editText2.getText().toString());
                params.put("class", editText3.getText().toString());
                // An empty section is sent as All, so leaving it blank sends section=All, while
                // typing B sends section=B.
                params.put("section", editText4.getText().toString().equals("") ? "All" : editText4.getText().toString());
                params.put("category", category());
                // The sender is the staff login name, the same value sent as login.
                params.put("by", sharedPreferences.getString("multiadminname", ""));
                return params;
            }
        };
        // Lazy creation means a screen that never uploads never builds a queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads when the screen goes away; the null check covers a
        // screen closed before any upload.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /** The pref holding the URL the notice goes to. */
    protected String url() {
        return "uploadnoticeclassurl";
    }

    /** The kind of notice, which picks the student's screen that lists it. */
    protected String category() {
        // Sent as the category parameter; uploadnoticeteacheradminclassholiday overrides it to
        // send Holiday Homework.
        return "Class Notice";
    }
}
