/*
 * Admin screen for a class's periods, using the URL in preference timetableurl. The add button
 * checks that class and subject are filled, then posts the filter fields plus modify=add and the
 * period fields. When an answer arrives, show() posts the filter alone to reload the list.
 * filter() reads the text boxes each time it is called, so the list reflects the class and section
 * typed at that moment. post() builds every request against one lazily created queue.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Adds a period to a class's periods (pref timetableurl, modify=add), which the student's TimeTable lists; lists the class's periods. */
public class TimeTableAdmin extends AppCompatActivity {
    List<iwedCastTimeTable> recordList = new ArrayList<iwedCastTimeTable>();
    CustomListAdapterTimeTable adapter;
    SharedPreferences sharedPreferences;
    /**
     * These are the five inputs in layout order, editText1 to editText5: class, section, time,
     * subject and faculty.
     */
    EditText sclass, section, time, subject, faculty;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_timetableadmin);
        getSupportActionBar().setTitle("Admin - Time Table");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        sclass = (EditText) findViewById(R.id.editText1);
        section = (EditText) findViewById(R.id.editText2);
        time = (EditText) findViewById(R.id.editText3);
        subject = (EditText) findViewById(R.id.editText4);
        faculty = (EditText) findViewById(R.id.editText5);
        adapter = new CustomListAdapterTimeTable(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        findViewById(R.id.button1).setOnClickListener(v -> {
            // Only class and subject are required, after trimming. Section, time and faculty may
            // be sent empty.
            if (sclass.getText().toString().trim().isEmpty() || subject.getText().toString().trim().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Please enter class and subject", Toast.LENGTH_LONG).show();
                return;
            }
            Map<String, String> params = filter();
            // modify=add is what separates an add request from the plain listing request in
            // show(). The server's text answer is shown as a toast.
            params.put("modify", "add");
            params.put("time", time.getText().toString().trim());
            params.put("subject", subject.getText().toString().trim());
            params.put("faculty", faculty.getText().toString().trim());
            post(params, response -> {
                Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
                // The list reloads only after the add has answered, so the new period can appear
                // in it.
                show();
            });
        });
    }

    /** Whose periods: the class and section typed. */
    protected Map<String, String> filter() {
        // The admin's stored login is sent with the class and section typed, all trimmed. A new
        // map is made on each call, so the add request's extra keys never reach show().
        Map<String, String> params = new HashMap<String, String>();
        params.put("login", sharedPreferences.getString("multiadminname", ""));
        params.put("password", sharedPreferences.getString("multiadminpass", ""));
        params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
        params.put("class", sclass.getText().toString().trim());
        params.put("section", section.getText().toString().trim());
        return params;
    }

    void show() {
        post(filter(), response -> {
            // The rows are replaced only when the answer arrives, so the old list stays visible
            // until then.
            recordList.clear();
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastTimeTable record = new iwedCastTimeTable();
                    // The time column carries the class and section as well. For example, class
                    // "Fifth", section "A" and time "9:00" show as "Fifth A: 9:00".
                    record.setTime(obj.getString("class") + " " + obj.getString("section") + ": " + obj.getString("time"));
                    record.setSubject(obj.getString("subject"));
                    record.setFaculty(obj.getString("faculty"));
                    record.setFile(obj.getString("file"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        });
    }

    void post(final Map<String, String> params, com.android.volley.Response.Listener<String> listener) {
        // The same URL and error toast serve both adding and listing. Only the parameters differ.
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("timetableurl", ""), listener,
                error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                // The map passed in is returned as it stands, so the caller must fill it before
                // calling post.
                return params;
            }
        };
        // The queue is created on first use with the application context and then reused for later
        // posts.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        // The queue may never have been created if nothing was posted, hence the null check.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
