/*
 * Loads the notice templates and shows them in a list. onCreate POSTs the admin's login with
 * modify=showtemplate to the URL stored under pref uploadnoticeurl. Each object in the JSON reply
 * becomes an iwedCastNotice in recordList, which CustomListAdapterTemplate displays. The request
 * runs once, when the screen is created.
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

/** The notice templates (pref uploadnoticeurl, modify showtemplate), each deletable in its row (CustomListAdapterTemplate). */
public class managenotice extends AppCompatActivity {
    /**
     * Never cleared, because only the single request in onCreate adds to it.
     */
    private List<iwedCastNotice> recordList = new ArrayList<iwedCastNotice>();
    private CustomListAdapterTemplate adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_managenotice);
        getSupportActionBar().setTitle("Manage Notice");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        adapter = new CustomListAdapterTemplate(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // If pref uploadnoticeurl is not set, an empty string is used as the URL.
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("uploadnoticeurl", ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastNotice record = new iwedCastNotice();
                    // The JSON keys are stored in the record's fields as follows: message goes to
                    // description, date goes to examCode and senderid goes to admissionNo. The
                    // adapter reads them back from those fields.
                    record.setId(obj.getString("id"));
                    record.setDescription(obj.getString("message"));
                    record.setExamCode(obj.getString("date"));
                    record.setAdmissionNo(obj.getString("senderid"));
                    // getString throws if a key is missing, which ends the loop; the records added
                    // before that stay in the list.
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The toast is shown both for an empty array and for a reply that fails before any
            // record is added.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                // This key selects the template listing from the same URL.
                params.put("modify", "showtemplate");
                return params;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
