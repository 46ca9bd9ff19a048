/*
 * Shows the library's books by POSTing the staff login from the "MYSP" preferences to the URL
 * saved as "schoolbook" as soon as the screen opens. The reply is a JSON array with one object per
 * book, turned into records in the list the adapter shows. params() builds the form fields and is
 * protected, so a subclass can override which login is sent while keeping the parsing. post() only
 * sends a request and reports errors, leaving the handling of the reply to the listener it is
 * given.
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

/** The library's books (pref schoolbook) in CustomListAdapterLibrary rows, with their issue and return buttons. */
public class ReaderActivity extends AppCompatActivity {
    /**
     * This is the same list object handed to the adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    CustomListAdapterLibrary adapter;
    ListView listView;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_readeractivity);
        getSupportActionBar().setTitle("Library");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterLibrary(this, recordList);
        listView.setAdapter(adapter);
        post(params(), response -> {
            // Clearing before parsing makes each reply replace the shown books instead of adding
            // to them.
            recordList.clear();
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastAttendanceShow record = new iwedCastAttendanceShow();
                    // Every field is required: a missing key throws, ending the loop with only the
                    // books parsed before it.
                    record.setBookid(obj.getString("id"));
                    record.setSubtitle(obj.getString("subtitle"));
                    record.setAuthor(obj.getString("author"));
                    record.setSubject(obj.getString("subject"));
                    record.setClassdetail(obj.getString("classdetail"));
                    record.setPurchaseddate(obj.getString("purchaseddate"));
                    record.setQrcode(obj.getString("qrcode"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The count is checked after parsing, so an unparsable reply also reports "No record
            // found".
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        });
    }

    /** Whose books: the staff member's view of all of them. */
    protected Map<String, String> params() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("login", sharedPreferences.getString("multiadminname", ""));
        params.put("password", sharedPreferences.getString("multiadminpass", ""));
        params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
        return params;
    }

    /**
     * A failed request only shows a toast and leaves the list as it was; the listener runs only on
     * a successful reply.
     */
    void post(final Map<String, String> params, com.android.volley.Response.Listener<String> listener) {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("schoolbook", ""), listener,
                error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // Each call makes its own request queue.
        Volley.newRequestQueue(this).add(strReq);
    }
}
