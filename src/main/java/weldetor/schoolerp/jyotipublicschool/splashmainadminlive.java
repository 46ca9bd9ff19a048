/*
 * Shows the Zoom class records fetched for the staff login kept in the "MYSP" preferences.
 * onCreate reads the school code and the staff name and password, shows a progress dialog and
 * calls OnlineLearning, which posts a form to the online learning endpoint. The success listener
 * parses a JSON array into iwedCastpadheconnect records, appends them to recordList and notifies
 * the adapter. The error listener only hides the dialog and shows a toast. Every dismissal goes
 * through hidePDialog, so the listeners and onDestroy can each call it in any order.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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
 * Lists Zoom classes returned for the stored staff login and the date prefix of currentdatetime.
 * One POST made on create fills recordList, and the adapter renders it.
 */
public class splashmainadminlive extends AppCompatActivity {
    // Log tag
    private static final String TAG = "MainActivity";

    // Online learning endpoint
    private static final String REGISTER_URL = "https://www.schoolportal.example/onlinelearning/";
    private ProgressDialog pDialog;
    /**
     * Only the success listener adds to this list and it only appends; nothing here clears it, so
     * a second OnlineLearning call would put its rows after the first ones.
     */
    private List<iwedCastpadheconnect> recordList = new ArrayList<iwedCastpadheconnect>();
    private ListView listView;
    private CustomListAdapterpadheadminconnect adapter;
    private RequestQueue requestQueue;
    /**
     * tname and tpass are assigned in onCreate before OnlineLearning queues the request, so
     * getParams reads the stored values when Volley builds the body; missing keys give empty
     * strings.
     */
    String enterschoolcode,tname,tpass;
    String code = "";
    SharedPreferences sharedPreferences;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.padhebharatmainlive);
        listView = (ListView) findViewById(R.id.list);
        // The adapter is handed recordList itself, which the response listener fills before
        // calling notifyDataSetChanged.
        adapter = new CustomListAdapterpadheadminconnect(this, recordList);
        listView.setAdapter(adapter);



        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("ONLINE CLASS LIST");
        actionBar.setDisplayShowHomeEnabled(true);
        (getSupportActionBar()).setIcon(R.drawable.bharattitle);
        // Mode 0 is Context.MODE_PRIVATE; each read below falls back to "" when its key is absent.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        enterschoolcode = sharedPreferences.getString("bharatschoolcode", "");

        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");

        code=enterschoolcode;


        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // The dialog is shown before the request is queued so it covers the whole wait, and
        // hidePDialog removes it on both success and error.
        pDialog.show();

        // Creating volley request obj
        OnlineLearning();


    }

    /**
     * Method to make json array request where response starts with [
     */

    private void OnlineLearning() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                (Response.Listener<String>) response -> {
                    JSONArray jArray = null;
                    try {

                        // A body that is not a JSON array leaves jArray null; the check below
                        // treats that like an empty array and shows "No record found".
                        jArray = new JSONArray(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Parsing json array response
                    // loop through each json object

                    hidePDialog();


                    // The dialog has already been dismissed just above, before the empty check, so
                    // it goes away whether or not any rows arrive.
                    Log.d(TAG, String.valueOf(jArray));
                    if (jArray == null || jArray.length() == 0) {
                        Toast.makeText(getApplicationContext(),
                                "No record found", Toast.LENGTH_LONG).show();

                    } else {
                        for (int i = 0; i < jArray.length(); i++) {
                            try {

                                // getString throws on any missing key, and the catch wraps all the
                                // setters and the add, so such an object is skipped whole and no
                                // half-filled record reaches recordList; an array of three objects
                                // where the second lacks "checkzas" yields two rows.
                                JSONObject jsonObj = jArray.getJSONObject(i);

                                iwedCastpadheconnect record = new iwedCastpadheconnect();
                                record.setRating(jsonObj.getString("rating"));
                                record.setVideoid(jsonObj.getString("videoid"));
                                record.setMedium(jsonObj.getString("medium"));
                                record.setVideourl(jsonObj.getString("videourl"));
                                record.setLike(jsonObj.getString("like"));
                                record.setUnlike(jsonObj.getString("unlike"));
                                record.setViews(jsonObj.getString("views"));
                                record.setAddress(jsonObj.getString("address"));
                                record.setTeachername(jsonObj.getString("teachername"));
                                record.setSchoolname(jsonObj.getString("schoolname"));
                                record.setClassdetail(jsonObj.getString("classdetail"));
                                record.setSubject(jsonObj.getString("subject"));
                                record.setTopic(jsonObj.getString("topic"));
                                record.setDatetime(jsonObj.getString("datetime"));
                                record.setMessage(jsonObj.getString("message"));
                                record.setLinktype(jsonObj.getString("linktype"));
                                record.setCheckzurl(jsonObj.getString("checkzurl"));
                                record.setCheckzak(jsonObj.getString("checkzak"));
                                record.setCheckzas(jsonObj.getString("checkzas"));
                                record.setCheckjurl(jsonObj.getString("checkjurl"));

                                // adding record to records array
                                recordList.add(record);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    }



                    // notifying list adapter about data changes
                    // so that it renders the list view with updated data
                    adapter.notifyDataSetChanged();

                }, error -> {
            // On a network error or timeout the list keeps whatever it held, and only the toast
            // tells the user.
            hidePDialog();
            Toast.makeText(getApplicationContext(),
                    "Please try later", Toast.LENGTH_LONG).show();

        }) {
            @Override
            protected Map<String, String> getParams() {
                // Only the first ten characters of currentdatetime are sent; a stored value of 19
                // characters keeps characters 0 through 9. If the key is missing, the default ""
                // is shorter than ten, and substring throws StringIndexOutOfBoundsException out of
                // getParams.
                String datetime = sharedPreferences.getString("currentdatetime", "");
                datetime = datetime.substring(0, 10);

                // The subject, class, medium, school name, teacher name and studymusic filters go
                // out as empty strings, while linktype, task and publicprivate are fixed values on
                // every call.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_SERVICE_PASSWORD");
                params.put("staffname", tname);
                params.put("staffpassword", tpass);
                params.put("subject", "");
                params.put("classdetail", "");
                params.put("medium","");
                params.put("schoolname","");
                params.put("datetime",datetime);
                params.put("linktype", "Zoom");
                params.put("schoolcode", enterschoolcode);
                params.put("task","zoomclassvideostaff");
                params.put("publicprivate","Private");
                params.put("teachername", "");
                params.put("studymusic", "");
                return params;
            }
        };
        // 20000 ms timeout, one retry, multiplier 1.0f: after a timeout Volley adds timeout times
        // multiplier, so the retry waits up to 40000 ms, and the error listener runs only after
        // both attempts fail.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                1,
                1.0f));
        // The request queue is built once and stopped in onDestroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Posts task "view" with the given videoid on a new queue from Volley.newRequestQueue rather
     * than the requestQueue field, so onDestroy does not stop it; both listeners are empty, so the
     * reply and any error are dropped.
     */
    private void OnlineLearningviews(String videoid) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                (Response.Listener<String>) response -> {


                }, error -> {

        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_SERVICE_PASSWORD");
                params.put("task","view");
                params.put("videoid",videoid);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
                1,
                1.0f));
        Volley.newRequestQueue(this).add(stringRequest);
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing if the activity ends before a reply; stopping the queue
        // halts its dispatchers, and nulling the field lets a later OnlineLearning call build a
        // fresh queue.
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Nulling pDialog after dismiss turns repeat calls into no-ops, since a listener and onDestroy
     * may both get here.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
