/*
 * Posts the request returned by params to the URL held in the preference that url names, and lists
 * each returned notice as a CustomListAdapterList row. These two protected methods are the hooks a
 * subclass overrides to request other notices. url is read when the request is built in onCreate,
 * and params is read when Volley encodes the body. The list is loaded once and is not refreshed
 * afterward.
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

/** The class notices of the student's class (pref noticeurl, category "Class Notice"): date, sender, class and message. */
public class classnotice extends AppCompatActivity {
    private List<iwedCastTimeTable> recordList = new ArrayList<iwedCastTimeTable>();
    private CustomListAdapterList adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_classnotice);
        getSupportActionBar().setTitle("Class Notice");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        adapter = new CustomListAdapterList(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // url() returns a preference key, not an address; the value stored under that key is what
        // gets requested.
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString(url(), ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastTimeTable record = new iwedCastTimeTable();
                    record.setTime(obj.getString("date"));
                    record.setName(obj.getString("by"));
                    record.setSclass(obj.getString("class"));
                    // Faculty holds class and section together, so "5" and "A" give "5 A", while
                    // sclass keeps the class alone.
                    record.setFaculty(obj.getString("class") + " " + obj.getString("section"));
                    // Title and description are joined with ": ", so "Holiday" and "School closed"
                    // show as "Holiday: School closed".
                    record.setSubject(obj.getString("title") + ": " + obj.getString("description"));
                    record.setBranch(obj.getString("category"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                // Called when Volley builds the body, after onCreate has run, so an override can
                // use fields set there, such as sharedPreferences.
                return params();
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }

    /** The pref holding the URL asked. */
    protected String url() {
        return "noticeurl";
    }

    /** Which notices: this kind, for the student's class and section. */
    protected Map<String, String> params() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
        params.put("password", sharedPreferences.getString("multistuPass", ""));
        // The category, together with the student's class and section, narrows which notices the
        // server returns.
        params.put("category", "Class Notice");
        params.put("class", sharedPreferences.getString("multistuClass", ""));
        params.put("section", sharedPreferences.getString("multistuSec", ""));
        return params;
    }
}
