/*
 * Shows the timetable of the signed-in student. It posts the student's stored id, password, class
 * and section once to the URL in preference timetableurl, and turns each answer entry into a row
 * with time, subject, faculty and file. An empty or unreadable answer shows "No record found", and
 * a network error shows a connection toast.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The periods of the student's class and section (pref timetableurl): time, subject, teacher and any attached file. */
public class TimeTable extends AppCompatActivity {
    /**
     * Filled in place because the adapter holds the same reference, then refreshed with
     * notifyDataSetChanged.
     */
    private List<iwedCastTimeTable> recordList = new ArrayList<iwedCastTimeTable>();
    private CustomListAdapterTimeTable adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_timetable);
        getSupportActionBar().setTitle("Time Table");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // The list is empty until the answer arrives, so the screen first shows no rows.
        adapter = new CustomListAdapterTimeTable(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("timetableurl", ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                // The entries are read in order, and each must have all four keys. A missing key
                // throws and stops the loop, keeping the rows read so far.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastTimeTable record = new iwedCastTimeTable();
                    record.setTime(obj.getString("time"));
                    record.setSubject(obj.getString("subject"));
                    record.setFaculty(obj.getString("faculty"));
                    record.setFile(obj.getString("file"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs after a parse failure too, so a non-array answer reads as no periods.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
                params.put("password", sharedPreferences.getString("multistuPass", ""));
                // "Student" marks the caller type. The class and section come from the student's
                // stored profile, not from input on this screen.
                params.put("studentc", "Student");
                params.put("class", sharedPreferences.getString("multistuClass", ""));
                params.put("section", sharedPreferences.getString("multistuSec", ""));
                return params;
            }
        };
        // A new request queue is made for this single request, and nothing stops it later.
        Volley.newRequestQueue(this).add(strReq);
    }
}
