/*
 * Form that creates one time-table period per tap. The button validates the fields, then posts the
 * admin's credentials from the MYSP prefs, modify=create, and the trimmed class, section, day,
 * period, time, subject and teacher to the URL in pref timetableurl_new. The server's answer is
 * shown as a toast and the form stays open, so several periods can be entered in a row. The
 * request queue is made on the first valid tap and reused afterwards.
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

/** Sets one period of a class's time table (pref timetableurl_new, modify=create); TimeTableAdmin_new_student shows it. */
public class CreateTimeTable extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText sclass, section, day, period, time, subject, teacher;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_createtimetable);
        getSupportActionBar().setTitle("Create Time Table");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        sclass = (EditText) findViewById(R.id.editText1);
        section = (EditText) findViewById(R.id.editText2);
        day = (EditText) findViewById(R.id.editText3);
        period = (EditText) findViewById(R.id.editText4);
        time = (EditText) findViewById(R.id.editText5);
        subject = (EditText) findViewById(R.id.editText6);
        teacher = (EditText) findViewById(R.id.editText7);
        findViewById(R.id.button1).setOnClickListener(v -> {
            // Each regex must match the whole trimmed text, so day is a single digit from 1 to 7
            // and period a single digit from 1 to 9: "3" passes, while "0", "8", "03" or "10" are
            // refused. Class and subject must be non-empty; section, time and teacher may be
            // blank.
            if (!day.getText().toString().trim().matches("[1-7]") || !period.getText().toString().trim().matches("[1-9]")
                    || sclass.getText().toString().trim().isEmpty() || subject.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please enter class, day (1-7), period (1-9) and subject", Toast.LENGTH_LONG).show();
                return;
            }
            // Built fresh for each tap from the field values at that moment; getParams returns
            // this snapshot.
            final Map<String, String> params = new HashMap<String, String>();
            params.put("login", sharedPreferences.getString("multiadminname", ""));
            params.put("password", sharedPreferences.getString("multiadminpass", ""));
            params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
            params.put("modify", "create");
            params.put("school_class", sclass.getText().toString().trim());
            params.put("section", section.getText().toString().trim());
            params.put("day", day.getText().toString().trim());
            params.put("period", period.getText().toString().trim());
            params.put("time", time.getText().toString().trim());
            params.put("subject", subject.getText().toString().trim());
            params.put("teacher", teacher.getText().toString().trim());
            StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("timetableurl_new", ""),
                    response -> Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show(),
                    error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
                @Override
                protected Map<String, String> getParams() {
                    return params;
                }
            };
            // Created only once a request is needed, which is why onDestroy checks for null before
            // stopping it.
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(strReq);
        });
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
