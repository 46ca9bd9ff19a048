/*
 * Fetches the time-table grids for a class and section from the URL stored under timetableurl_new
 * and turns each filled period into one list row. onCreate wires the form and the adapter, and the
 * button calls show(). show posts the stored login together with the typed class and section. The
 * response handler rebuilds recordList in place and then notifies the adapter. Subclasses set the
 * sclass, section and teacher fields and then call show(), so those fields must be filled before
 * the request is sent. One request queue is created on first use and stopped in onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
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

/** The time table (pref timetableurl_new) of the class and section typed, one row a period that has a subject. */
public class TimeTableAdmin_new extends AppCompatActivity {
    /**
     * Indexed by d - 1, where d is the day digit in the JSON keys, so the key "subject32" means
     * Wednesday, period 2.
     */
    static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    /**
     * This is the same list object the adapter holds, so show clears and refills it rather than
     * replacing it; the adapter only redraws after notifyDataSetChanged.
     */
    List<iwedCastTimeTable> recordList = new ArrayList<iwedCastTimeTable>();
    CustomListAdapterTimeTable adapter;
    SharedPreferences sharedPreferences;
    EditText sclass, section, teacher;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_timetableadmin_new);
        getSupportActionBar().setTitle("Admin - Time Table");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        sclass = (EditText) findViewById(R.id.editText1);
        section = (EditText) findViewById(R.id.editText2);
        teacher = (EditText) findViewById(R.id.editText3);
        // The field is hidden but show still reads it, so here it stays blank and no teacher
        // filter is applied.
        teacher.setVisibility(View.GONE);
        adapter = new CustomListAdapterTimeTable(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        findViewById(R.id.button1).setOnClickListener(v -> show());
    }

    /** Asks for the grids of the class and section (all when blank); lists the periods, only the teacher's when one is typed. */
    void show() {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("timetableurl_new", ""), response -> {
            // Cleared first so that a second tap replaces the rows instead of adding duplicates.
            recordList.clear();
            // The filter is read when the response arrives, not when the request is sent.
            String who = teacher.getText().toString().trim();
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    for (int d = 1; d <= 7; d++) {
                        // Keys join the day digit and then the period digit: d=2, p=5 reads
                        // "subject25" and "teacher25", while the time key "time5" uses only the
                        // period, so every day shares it.
                        for (int p = 1; p <= 9; p++) {
                            String subject = obj.getString("subject" + d + p);
                            // Periods whose subject is blank or "NA", in any case, produce no row.
                            if (subject.isEmpty() || subject.equalsIgnoreCase("NA")) continue;
                            // The teacher match ignores case, so typing "rao" keeps periods whose
                            // teacher is "Rao".
                            if (!who.isEmpty() && !who.equalsIgnoreCase(obj.getString("teacher" + d + p))) continue;
                            iwedCastTimeTable record = new iwedCastTimeTable();
                            // Builds a label such as d=1, p=3 giving "Monday 3 (<time3>) <class>
                            // <section>".
                            record.setTime(DAYS[d - 1] + " " + p + " (" + obj.getString("time" + p) + ") " + obj.getString("class") + " "
                                    + obj.getString("section"));
                            record.setSubject(subject);
                            record.setFaculty(obj.getString("teacher" + d + p));
                            record.setFile("http://www.schoolportal.example/media/None");
                            recordList.add(record);
                        }
                    }
                }
            } catch (JSONException e) {
                // A missing key throws and stops parsing the rest of the response; rows added
                // before that point stay in the list.
                e.printStackTrace();
            }
            // Also shown when a parse failure left the list empty.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                // getParams runs when Volley builds the request body, so the class and section are
                // read at send time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("school_class", sclass.getText().toString().trim());
                params.put("section", section.getText().toString().trim());
                return params;
            }
        };
        // Created on the first tap and reused on later taps.
        if (queue == null) queue = Volley.newRequestQueue(this);
        queue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) queue.stop();
        super.onDestroy();
    }
}
