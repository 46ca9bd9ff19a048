/*
 * Lists the school calendar's events and deletes one on request, both through send and the URL
 * stored under the schoolcalendar pref. send(null) asks for the list (modify=show) and replaces
 * recordList with the parsed events. send(event) asks for that event's deletion, keyed by its date
 * and title, and on any response calls send(null) so the list is fetched again. The admin login,
 * password and class from MYSP go with every request.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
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

/** The events of the school calendar, every month (pref schoolcalendar); a tap on one deletes it (modify delete) after a yes. */
public class deletecalendar extends AppCompatActivity {
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<iwedCastCalendar> recordList = new ArrayList<iwedCastCalendar>();
    private CustomListAdapterCalendar adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_deletecalendar);
        getSupportActionBar().setTitle("Delete Calendar");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        adapter = new CustomListAdapterCalendar(this, recordList);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            final iwedCastCalendar event = recordList.get(position);
            // The dialog names the event by date and title, the two fields the delete request
            // sends to pick it out.
            new AlertDialog.Builder(deletecalendar.this).setMessage("Delete " + event.getDate() + " " + event.getTitle() + "?")
                    .setPositiveButton("Yes", (dialog, which) -> send(event))
                    .setNegativeButton("No", null).show();
        });
        // First load; rows appear only once this request's response is parsed.
        send(null);
    }

    /** Lists the events, or deletes the one given and then lists them again. */
    private void send(final iwedCastCalendar event) {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("schoolcalendar", ""), response -> {
            // A delete response is only shown; its text is not inspected, so the reload follows
            // whether or not the server removed the event.
            if (event != null) {
                Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();
                send(null);
                return;
            }
            // Clearing before parsing makes each reload replace the rows instead of appending; a
            // parse failure keeps only the rows read before the bad one.
            recordList.clear();
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastCalendar record = new iwedCastCalendar();
                    record.setDate(obj.getString("date"));
                    record.setTitle(obj.getString("title"));
                    record.setDay(obj.getString("day"));
                    record.setFile(obj.getString("image"));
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
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                // One builder serves both modes; date and title are added only for a delete, so a
                // show request carries just the login, class, mode and the empty month.
                params.put("modify", event == null ? "show" : "delete");
                params.put("month", "");
                if (event != null) {
                    params.put("date", event.getDate());
                    params.put("title", event.getTitle());
                }
                return params;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
