/*
 * Lets a staff member correct one student's marks for an online exam. The exam, the student and
 * the current marks arrive as Intent extras; onCreate shows them and pre-fills the input with the
 * present marks. The button checks the entry and hands it to updatemarks, which posts an
 * editstudentexam task with the staff login from MYSP, reads the status from the JSON array reply,
 * shows it and closes the screen. The request queue is made on the first send and stopped in
 * onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/** Opened from CustomListAdapterStudentExamRecord: changes the marks of one student's exam attempt (up to the exam's marks). */
public class editonlineexammarks extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    String name, examcode, schoolcode, cdiaryid, studentexamid, marks, maxmarks, status;
    EditText editText1;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_editonlineexammarks);
        getSupportActionBar().setTitle("Edit Online Exam Marks");
        // getExtras() is null for an Intent without extras, so this screen needs to be opened with
        // them; a single absent extra just becomes null.
        Bundle extras = getIntent().getExtras();
        name = extras.getString("name");
        examcode = extras.getString("examcode");
        schoolcode = extras.getString("schoolcode");
        cdiaryid = extras.getString("cdiaryid");
        studentexamid = extras.getString("studentexamid");
        marks = extras.getString("marks");
        maxmarks = extras.getString("maxmarks");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        ((TextView) findViewById(R.id.screen_text)).setText(name + "\nExam Code - " + examcode + "\nMaximum Marks - " + maxmarks);
        editText1 = (EditText) findViewById(R.id.editText1);
        editText1.setText(marks);
        ((Button) findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed input must be all digits: with maxmarks 50, entering 35 passes while 51
                // fails, and 3.5 or -1 fail because a dot or minus breaks the digit pattern. If
                // maxmarks is not a plain number, the upper bound is skipped and any digit string
                // passes.
                String m = editText1.getText().toString().trim();
                if (!m.matches("\\d+") || (maxmarks.matches("\\d+") && Integer.parseInt(m) > Integer.parseInt(maxmarks))) {
                    Toast.makeText(getApplicationContext(), "Please enter marks from 0 to " + maxmarks, Toast.LENGTH_LONG).show();
                } else {
                    updatemarks(m);
                }
            }
        });
    }

    /**
     * newmarks is captured by getParams, so the value sent is the one checked at the click, not
     * what the field holds later.
     */
    private void updatemarks(final String newmarks) {
        StringRequest strReq = new StringRequest(Request.Method.POST, "https://www.schoolportal.example/online-test/exam-api/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Only the last object's status survives the loop; with an empty array
                            // status keeps its earlier value, null before any save, so the toast
                            // would read "null".
                            for (int i = 0; i < jsonArray.length(); i++) status = jsonArray.getJSONObject(i).getString("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Returning here keeps the screen open for another try; finish() is
                            // reached only after a reply that parsed.
                            Toast.makeText(getApplicationContext(), "Could not confirm that marks were saved, please check and try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), "" + status, Toast.LENGTH_LONG).show();
                        // Closing after a parsed reply goes back to the previous screen whatever
                        // the status text says.
                        finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error leaves the screen open with the entered marks still in
                // the field.
                Toast.makeText(getApplicationContext(), "Error, Please inform to 0000-000-000 whatsApp", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // schoolcode comes from the extras here, not from the number pref that eexamformat
                // sends.
                params.put("schoolcode", schoolcode);
                params.put("username", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("task", "editstudentexam");
                params.put("studentexamid", studentexamid);
                params.put("cdiaryid", cdiaryid);
                params.put("examcode", examcode);
                params.put("marks", newmarks);
                return params;
            }
        };
        // Creating the queue on demand lets repeated saves share one queue, which onDestroy then
        // stops.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen closed before any save was tried.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
