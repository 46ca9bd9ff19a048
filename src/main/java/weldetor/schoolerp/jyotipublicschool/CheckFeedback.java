/*
 * Fetches a list of records once, when the screen opens, and shows them through
 * CustomListAdapterFeedback. onCreate posts the admin's login, password and staffc from the MYSP
 * prefs to the URL stored under the pref key held in url. Each element of the JSON array answer is
 * turned into a row by row() and appended to recordList, which the adapter reads by reference.
 * Subclasses change title, url and row() to list other record kinds with the same request and
 * error handling. onDestroy cancels any pending request.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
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

/** The feedback parents sent (pref checkfeedbackurl): who, the message and whom it is for. */
public class CheckFeedback extends AppCompatActivity {
    /**
     * Shared with the adapter by reference, so rows added here show once notifyDataSetChanged is
     * called.
     */
    private List<iwedCastFeedback> recordList = new ArrayList<iwedCastFeedback>();
    private CustomListAdapterFeedback adapter;
    private RequestQueue queue;
    SharedPreferences sharedPreferences;
    /** The title and the pref of the URL whose records are listed (checkplanner and contactbyshow list others). */
    protected String title = "Feedback", url = "checkfeedbackurl";

    /** One record as a row: who, the message and whom it is for. */
    protected iwedCastFeedback row(JSONObject obj) throws JSONException {
        iwedCastFeedback record = new iwedCastFeedback();
        record.setName(obj.getString("name"));
        record.setFeedback(obj.getString("message"));
        record.setFor1(obj.getString("for"));
        return record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_checkfeedback);
        // title is read here, after the object is constructed, so a value a subclass assigns in
        // its initializer or constructor is already in place.
        getSupportActionBar().setTitle(title);
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        adapter = new CustomListAdapterFeedback(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString(url, ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    // getString throws JSONException when a key is missing, which stops the loop;
                    // rows already added stay in the list.
                    recordList.add(row(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Could not read the records", Toast.LENGTH_LONG).show();
                // Notifying even on failure shows the rows parsed before the bad record, and the
                // return skips the "No record found" message.
                adapter.notifyDataSetChanged();
                return;
            }
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                return params;
            }
        };
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            // The filter accepts every request, so a request still in flight is cancelled and its
            // listeners are not called after the activity is gone.
            queue.cancelAll(request -> true);
            queue.stop();
        }
        super.onDestroy();
    }
}
