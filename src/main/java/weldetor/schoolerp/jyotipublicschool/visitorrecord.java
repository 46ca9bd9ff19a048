/*
 * Lists gate-pass records and opens the detail screen for one of them. onCreate sets a tap handler
 * that passes the tapped record's vid to visitorrecordcomplete, then load() calls visitors() with
 * a CustomListAdapterVisitor and the staff credentials from MYSP. visitors() binds the adapter and
 * posts task gatepass, modify show and visitorid checkall to the URL in pref costexpense. It then
 * appends each JSON element to recordList before refreshing. Because the adapter and credentials
 * are parameters, an override of load() can show the same records through another adapter or
 * login.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.BaseAdapter;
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

/**
 * Reception's visitor records (gate passes, pref costexpense, task gatepass, visitorid checkall); a tapped visitor opens
 * visitorrecordcomplete (extra vid) to complete the record.
 */
public class visitorrecord extends AppCompatActivity {
    /**
     * Shared by the tap handler and every adapter handed to visitors(); a tapped row's position is
     * used as an index into it directly.
     */
    List<iwedCastVisitor> recordList = new ArrayList<iwedCastVisitor>();
    ListView listView;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_visitorrecord);
        getSupportActionBar().setTitle("Visitor's Record");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        listView = (ListView) findViewById(R.id.list);
        // Row n is taken to show recordList element n, so an adapter that reorders or filters rows
        // would pass the wrong vid.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, visitorrecordcomplete.class)
                .putExtra("vid", recordList.get(position).getVid())));
        load();
    }

    /** The visitors as the staff member signed in sees them, each with its exit. */
    void load() {
        // The adapter is built over the same recordList that visitors() fills, which is how the
        // parsed records reach the screen.
        visitors(new CustomListAdapterVisitor(this, recordList), sharedPreferences.getString("multiadminname", ""),
                sharedPreferences.getString("multiadminpass", ""), sharedPreferences.getString("multiadminclass", ""));
    }

    void visitors(final BaseAdapter adapter, final String login, final String password, final String staffc) {
        // Set before the request so the rows appear as soon as the callback notifies the adapter.
        listView.setAdapter(adapter);
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("costexpense", ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastVisitor record = new iwedCastVisitor();
                    // receptionid becomes the vid that a tap passes on to visitorrecordcomplete.
                    record.setVid(obj.getString("receptionid"));
                    record.setVname(obj.getString("vname"));
                    record.setVimage(obj.getString("vimage"));
                    record.setVmobile(obj.getString("vmobile"));
                    record.setVpurpose(obj.getString("vpurpose"));
                    record.setTomeet(obj.getString("tomeet_name"));
                    record.setVtimein(obj.getString("timein"));
                    record.setVtimeout(obj.getString("timeout"));
                    // Records are only appended, so calling visitors() twice on one screen would
                    // list the first set of records again.
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Shown after a parse failure as well, unless some records were added before the
            // failing element.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "gatepass");
                params.put("modify", "show");
                params.put("login", login);
                params.put("password", password);
                params.put("staffc", staffc);
                params.put("visitorid", "checkall");
                params.put("vmobile", "");
                params.put("vps", "");
                return params;
            }
        };
        // Each call makes a new request queue that is neither kept nor stopped.
        Volley.newRequestQueue(this).add(strReq);
    }
}
