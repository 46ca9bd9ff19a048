/*
 * Shows the list of people who viewed one video. onCreate reads the saved admin name, password and
 * class, takes the video id from the launching intent, and calls OnlineLearningviewby. That method
 * posts the request with the chosen sort mode and fills recordList, which the list adapter
 * displays. The spinner only changes select_value. Tapping the search view clears the list and
 * fetches again, which is when a new mode takes effect. One Volley queue is created on first use
 * and stopped in onDestroy; the loading dialog is shown before each fetch and dismissed by
 * whichever callback arrives.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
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

public class padhebharatviewedby extends AppCompatActivity {

    SharedPreferences sharedPreferences;
    private static final String TAG = padhebharatviewedby.class.getSimpleName();
    private ListView listView;
    private CustomListAdapterpadheviewedby adapter;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    /**
     * The adapter holds this same list, so rows are added to it in place and notifyDataSetChanged
     * redraws them; the list is never replaced.
     */
    private List<iwedCastNotice> recordList = new ArrayList<iwedCastNotice>();

    String title_name;
    String videoid;
    /**
     * Sent as viewtype in each request. It starts as the first spinner entry, which is also the
     * spinner's initial selection.
     */
    String select_value = "MostRecent";
    TextView textView1;
    Spinner spinner1;

    /**
     * The selected text is posted unchanged as viewtype, so these strings must be the values the
     * server accepts.
     */
    String[] spinnerdetail1 = {"MostRecent",
            "RecentViews",
            "OldViews"
    };
    ArrayAdapter<String> spinnerAdapter1;

    /**
     * Read once in onCreate and sent as the teacher credentials and staff class in every request.
     */
    String tname,tpass,tclass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_padhe);
        getSupportActionBar().setTitle("Padhe Bharat - Viewed by");
        // A missing preference key gives an empty string, and that empty value is posted as it is.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        title_name = sharedPreferences.getString("schoolName", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");

        listView = (ListView) findViewById(R.id.list);


        adapter = new CustomListAdapterpadheviewedby(padhebharatviewedby.this, recordList);
        listView.setAdapter(adapter);

        spinner1 = (Spinner) findViewById(R.id.spinner1);
        textView1 = (TextView) findViewById(R.id.search);

        spinnerAdapter1 = new ArrayAdapter<String>(padhebharatviewedby.this, android.R.layout.simple_spinner_item, spinnerdetail1);
        spinner1.setAdapter(spinnerAdapter1);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The caller must supply a videoid extra. The same id is reused for every later refresh.
        videoid = bundle.getString("videoid");

        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0,
                                       View arg1, int position, long id) {

                // Android also calls this once for the initial selection, which sets the same
                // "MostRecent" again.
                select_value = arg0.getItemAtPosition(position).toString();

            } // to close the onItemSelected

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        // The first load uses the default mode, because no selection has been changed yet.
        OnlineLearningviewby(videoid);


        textView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog = new ProgressDialog(padhebharatviewedby.this);
                pDialog.setMessage("Loading...");
                pDialog.show();
                // The list is cleared before the new fetch so rows from the previous mode are not
                // mixed with the new results.
                recordList.clear();
                OnlineLearningviewby(videoid);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Setting the field to null makes a second call do nothing, for example from onDestroy after a
     * response has already dismissed the dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    private void OnlineLearningviewby(final String vid) {

        StringRequest campRequest = new StringRequest(Request.Method.POST, "https://www.schoolapp.example/multitask/onlinelearning/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response is expected to be a top-level JSON array of objects, each
                        // with studentname and todaydatetime.
                        JSONArray all_data = null;

                        try {
                            all_data = new JSONArray(response);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            // an unparsable response is shown as an empty list
                            all_data = new JSONArray();
                        }
                        hidePDialog();
                        Log.d(TAG, all_data.toString());
                        JSONObject jsonObject1 = null;
                        // On an empty result the user gets a toast and the list stays as it was
                        // cleared.
                        if (all_data.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                        } else {

                            for (int i = 0; i < all_data.length(); i++) {
                                // Each row has its own try, so one malformed entry is skipped and
                                // the remaining rows are still added.
                                try {
                                    jsonObject1 = all_data.getJSONObject(i);
                                    iwedCastNotice noticeObj = new iwedCastNotice();
                                    noticeObj.setTitle(jsonObject1.getString("studentname"));
                                    noticeObj.setTime(jsonObject1.getString("todaydatetime"));
                                    recordList.add(noticeObj);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                        // This runs in both branches, so the list also redraws after it has been
                        // cleared.
                        adapter.notifyDataSetChanged();
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // The dialog is also dismissed on a network failure, and the list keeps whatever
                // it held before.
                Toast.makeText(getApplicationContext(), "Error - " + error, Toast.LENGTH_LONG).show();
            }
        }
        ) {


            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_API_PASSWORD");
                params.put("task", "viewedlist");
                params.put("videoid", vid);
                params.put("viewtype", select_value);
                params.put("teachername", tname);
                params.put("teacherpassword", tpass);
                params.put("staffc", tclass);
                params.put("schoolcode", sharedPreferences.getString("number", ""));

                return params;
            }
        };
        // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        campRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue is created once and reused for every refresh; onDestroy stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(campRequest);
    }


}
