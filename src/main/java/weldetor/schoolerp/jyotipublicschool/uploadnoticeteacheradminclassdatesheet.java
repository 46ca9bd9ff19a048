/*
 * Posts one exam entry of a date sheet from a six-field form. The button requires the first five
 * fields to be filled. upload() then builds a POST to the URL in pref costexpense with task
 * date_sheet, modify create and the staff credentials from MYSP, reading the field values at send
 * time. A single RequestQueue is made on the first upload, reused for later entries, and stopped
 * in onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Form for one exam of a class's date sheet (pref costexpense, task date_sheet, as filldatesheet1 sends it but for
 * the class and section typed): exam, date, time and subject; the student's datesheetnotice lists it.
 */
public class uploadnoticeteacheradminclassdatesheet extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    /**
     * editText1 to editText6 are sent, in order, as examname, edate, etime, salary, classdetail
     * and section.
     */
    EditText editText1, editText2, editText3, editText4, editText5, editText6;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_uploadnoticeteacheradminclassdatesheet);
        getSupportActionBar().setTitle("Upload Date Sheet");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        editText5 = (EditText) findViewById(R.id.editText5);
        editText6 = (EditText) findViewById(R.id.editText6);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the section field (editText6) may be left empty; whitespace-only text still
                // passes, since the test is for exact empty strings.
                if (editText1.getText().toString().equals("") || editText2.getText().toString().equals("")
                        || editText3.getText().toString().equals("") || editText4.getText().toString().equals("")
                        || editText5.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Please enter all fields", Toast.LENGTH_LONG).show();
                } else {
                    upload();
                }
            }
        });
    }

    private void upload() {
        // The URL comes from pref costexpense, the same key the task list and gate-pass screens
        // post to; the task parameter tells the requests apart.
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("costexpense", ""), response -> {
            Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();
            // Only editText4 is cleared, so the next exam of the same sheet keeps its exam name,
            // date, time, class and section and needs just a new value here.
            editText4.setText("");
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "date_sheet");
                params.put("modify", "create");
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("examname", editText1.getText().toString());
                params.put("edate", editText2.getText().toString());
                params.put("etime", editText3.getText().toString());
                // editText4's text is sent under the key salary.
                params.put("salary", editText4.getText().toString());
                params.put("classdetail", editText5.getText().toString());
                // An empty section becomes NA here, whereas the notice form sends All for the same
                // case.
                params.put("section", editText6.getText().toString().equals("") ? "NA" : editText6.getText().toString());
                return params;
            }
        };
        // Created once and reused, so several entries sent in a row share one queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue when the screen closes; it stays null if nothing was ever sent.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
