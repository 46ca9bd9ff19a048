/*
 * Lets a student send queries to the school and see the ones they have sent. The send form and its
 * request come from ContactSchool; this class hides the name and mobile fields, fills them from
 * the stored student prefs, and adds a list below the form. sent() POSTs the student's cdiaryid to
 * the URL stored under pref contactschoolurl. It keeps only the reply rows whose cdiaryid matches
 * the stored id and shows them through CustomListAdapterList.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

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

/** A student's queries to the school: sent as ContactSchool sends a message, and listed (CustomListAdapterList) below. */
public class myquery extends ContactSchool {
    /**
     * Cleared and refilled by each sent() call; the adapter displays this same list.
     */
    private List<iwedCastTimeTable> recordList = new ArrayList<iwedCastTimeTable>();
    private CustomListAdapterList adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("My Query");
        // The name and mobile fields are filled before they are hidden, so they hold the stored
        // student values although the student never sees them.
        name.setText(sharedPreferences.getString("multistuName", ""));
        mobile.setText(sharedPreferences.getString("multistuNum", ""));
        name.setVisibility(View.GONE);
        mobile.setVisibility(View.GONE);
        adapter = new CustomListAdapterList(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // Loads the student's earlier queries as soon as the screen opens.
        sent();
    }

    /** The student's own messages, newest last. */
    @Override
    protected void sent() {
        // Clears the message box before the list is reloaded.
        message.setText("");
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("contactschoolurl", ""), response -> {
            // Clearing first means a repeated call shows the latest reply, without duplicates.
            recordList.clear();
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // Rows belonging to other students are skipped. optString returns "" when the
                    // key is missing, so such rows are skipped unless the stored multistuId is
                    // also empty.
                    if (!obj.optString("cdiaryid").equals(sharedPreferences.getString("multistuId", ""))) continue;
                    iwedCastTimeTable record = new iwedCastTimeTable();
                    // Every row is marked "send" with faculty "School". The class is taken from
                    // prefs, not from the reply.
                    record.setBranch("send");
                    record.setTime(obj.getString("date"));
                    record.setName(obj.getString("name"));
                    record.setSclass(sharedPreferences.getString("multistuClass", ""));
                    record.setFaculty("School");
                    record.setSubject(obj.getString("message"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure keeps the rows added so far and still refreshes the list below.
                Toast.makeText(myquery.this, "Could not load your queries", Toast.LENGTH_SHORT).show();
            }
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(myquery.this, "Could not load your queries", Toast.LENGTH_SHORT).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Only the student id is sent; no password or session goes with this listing
                // request.
                params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
                return params;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
