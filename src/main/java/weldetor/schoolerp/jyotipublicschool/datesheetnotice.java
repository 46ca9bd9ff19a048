/*
 * Fetches one class's exam date sheet from a server and lists it. onCreate binds an empty list to
 * CustomListAdapterdatesheet, then posts a Volley request to the URL stored in the MYSP
 * preferences under costexpense. The response callback parses a JSON array into iwedCastTimeTable
 * records, appends them to the same list object the adapter holds, and refreshes the view. The
 * student id, password, class and section sent with the request come from the multistu
 * preferences.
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

/** The date sheet of the student's class as filldatesheet1 fills it (pref costexpense, task date_sheet). */
public class datesheetnotice extends AppCompatActivity {
    private List<iwedCastTimeTable> recordList = new ArrayList<iwedCastTimeTable>();
    /**
     * The adapter keeps a reference to recordList itself, so rows added in the callback show after
     * notifyDataSetChanged without a new adapter.
     */
    private CustomListAdapterdatesheet adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_datesheetnotice);
        getSupportActionBar().setTitle("Date Sheet");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        adapter = new CustomListAdapterdatesheet(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("costexpense", ""), response -> {
            try {
                // A body that is not a JSON array, or a row missing any of the four keys, throws
                // JSONException; rows parsed before it stay in the list and the failing row and
                // all later ones are dropped.
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastTimeTable record = new iwedCastTimeTable();
                    record.setTime(obj.getString("etime"));
                    // filldatesheet1 sends the subject as "salary"
                    record.setSubject(obj.getString("salary"));
                    // The adapter's slots are reused for other data: faculty carries the exam date
                    // (edate) and branch the exam name.
                    record.setFaculty(obj.getString("edate"));
                    record.setBranch(obj.getString("examname"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This check also runs after a parse failure, so an unparsable response with no rows
            // read yet shows "No record found" rather than an error.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "date_sheet");
                params.put("modify", "show");
                // getParams runs when Volley builds the request body, so these values are read at
                // send time; a missing pref goes as an empty string.
                params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
                params.put("password", sharedPreferences.getString("multistuPass", ""));
                params.put("classdetail", sharedPreferences.getString("multistuClass", ""));
                params.put("section", sharedPreferences.getString("multistuSec", ""));
                return params;
            }
        };
        // Adding to the queue sends the request in the background; the list stays empty until the
        // callback runs on the main thread.
        Volley.newRequestQueue(this).add(strReq);
    }
}
