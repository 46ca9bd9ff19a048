/*
 * On start, shows a loading dialog and posts the saved student id and password to the "mapurl"
 * preference with modify set to "vehicleshow", then lists the transport records it gets back. Each
 * JSON object is mapped onto an iwedCastNotice, reusing its title, description, time and file
 * fields for name, number, pickup time and vehicle number, and the adapter is refreshed once after
 * the loop. The queue made for the request is kept in a field so onDestroy can stop it.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class stuvehiinfo extends AppCompatActivity {
    private static final String TAG = stuvehiinfo.class.getSimpleName();
    SharedPreferences sharedPreferences;
    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListAdapterStuVehi adapter;
    private RequestQueue queue;
    private List<iwedCastNotice> recordList = new ArrayList<iwedCastNotice>();
    String stuid,stupass,titleinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        getSupportActionBar().setTitle("Student/Vehicle Details");
        //get saved title and student login from Shared Preference
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");

        // The student login saved under these keys is the only identity sent with the request.
        stuid = sharedPreferences.getString("multistuId", "");
        stupass = sharedPreferences.getString("multistuPass", "");


        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterStuVehi(this, recordList);
        listView.setAdapter(adapter);
        // The dialog is shown before the request is queued and is dismissed by whichever callback
        // runs first, or by onDestroy.
        pDialog = new ProgressDialog(this);

        pDialog.setMessage("Loading...");
        pDialog.show();
        TrackList();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        // Setting the queue to null after stopping it means a stopped queue is never reused.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Called once from onCreate; each call makes a new queue and replaces the field.
     */
    private void TrackList() {

        String url;
        //get URL from shared preference
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        url = sharedPreferences.getString("mapurl", "");

        // making fresh volley request and getting json
        StringRequest jsonReq = new StringRequest(StringRequest.Method.POST, url, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray json = null;
                try {
                    json = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A reply that cannot be parsed as a JSON array ends here with the dialog hidden
                // and no message, while an empty array shows "No result found" below.
                hidePDialog();
                if (json == null) {
                    return;
                }
                // Parsing json
                Log.d(TAG, (json).toString());
                if(json.length()==0)
                {
                    Toast.makeText(getApplicationContext(),"No result found",Toast.LENGTH_LONG).show();
                }
                else {
                    // Each object is parsed in its own try, so one with a missing key is skipped
                    // and the rest are still listed.
                    for (int i = 0; i < json.length(); i++) {
                        try {
                            JSONObject obj = json.getJSONObject(i);
                            iwedCastNotice record = new iwedCastNotice();


                            record.setTitle(obj.getString("name"));
                            record.setDescription(obj.getString("number"));
                            record.setTime(obj.getString("pickuptime"));
                            record.setFile(obj.getString("vno"));
                            record.setMsgSend(obj.getString("msgsend"));
                            record.setCdiaryId(obj.getString("cid"));
                            record.setTodayT(obj.getString("todaytransport"));
                            record.setMsgSendDrop(obj.getString("msgsenddrop"));
                            record.setAddress(obj.getString("address"));

                            recordList.add(record);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    adapter.notifyDataSetChanged();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection or try again later", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> param = new HashMap<>();

                // The login is sent empty; the student is identified by cdiaryid with the
                // password, and "vehicleshow" selects the data the server returns.
                param.put("login", "");
                param.put("cdiaryid", stuid);
                param.put("password", stupass);
                param.put("studentc", "Student");
                param.put("modify", "vehicleshow");


                return param;
            }
        };

        // No retry policy is set on this request, so Volley's default timeout and retry count
        // apply instead of the 20-second policy used on the sibling screen.
        queue = Volley.newRequestQueue(this);
        queue.add(jsonReq);
    }
}
