/*
 * Lists the school's vehicles and opens the pupil list for the one tapped. onCreate first binds
 * CustomListAdapterGpsLink to recordList and then sends a Volley JSON-array request to the URL
 * stored under "gpsapi" in the MYSP preferences. For each object in the response, the handler adds
 * one iwedCastGpsLink to that same list, taking "vno" as the vehicle number and "address" as the
 * transport route, and then tells the adapter to refresh. The click listener reads the same list,
 * so a tapped position maps straight to the record built from the response.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** The school's vehicles from the GPS-transport API (pref gpsapi); a tapped vehicle opens its pupils (showtranslistadmin). */
public class vtsoption extends AppCompatActivity {
    /**
     * The adapter and the response handler share this list. Rows are only ever appended to it and
     * the field is never reassigned, so the adapter created in onCreate always points at the list
     * being filled.
     */
    private List<iwedCastGpsLink> recordList = new ArrayList<iwedCastGpsLink>();
    private CustomListAdapterGpsLink adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_vtsoption);
        getSupportActionBar().setTitle("Vehicle Tracking");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterGpsLink(this, recordList);
        listView.setAdapter(adapter);
        // The position is used directly as an index into recordList, the list handed to the
        // adapter above.
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, showtranslistadmin.class)
                .putExtra("vno", recordList.get(position).getVehiclenumber())));
        // The request runs asynchronously, so the list shows empty until it answers. A network or
        // HTTP error shows only the connection toast and leaves the list as it is.
        Volley.newRequestQueue(this).add(new JsonArrayRequest(sharedPreferences.getString("gpsapi", ""), response -> {
            try {
                // A JSONException from an object missing "vno" or "address" ends the loop at that
                // object. Records added before it stay, and the empty check and refresh below
                // still run.
                for (int i = 0; i < response.length(); i++) {
                    JSONObject obj = response.getJSONObject(i);
                    iwedCastGpsLink record = new iwedCastGpsLink();
                    record.setVehiclenumber(obj.getString("vno"));
                    record.setTransportroute(obj.getString("address"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This is also reached when the array is empty or its first object fails to parse: a
            // response of [] gives the toast and an empty list.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            // Rows were added after the adapter was attached, so the ListView redraws only after
            // this call.
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()));
    }
}
