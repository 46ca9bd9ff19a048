/*
 * Fetches and lists Zoom class records for the staff login saved under "MYSP", sending that same
 * staff name again as the teacher name. onCreate loads the school code, name and password, shows a
 * progress dialog and starts OnlineLearning. That method posts the form on a queue kept in a
 * field. Its success listener turns each JSON object into an iwedCastpadheconnect, appends it to
 * recordList and then notifies the teacher adapter. Its error listener only clears the dialog and
 * shows a toast. onDestroy stops the queue and clears the dialog through the same guarded
 * hidePDialog.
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
 * Shows the Zoom class list for the stored staff login, filtered by teacher name and by the date
 * prefix of currentdatetime. One POST made on create fills recordList for the adapter.
 */
public class splashmainadminliveteacher extends AppCompatActivity {
    // Log tag
    private static final String TAG = "MainActivity";

    // Online learning endpoint
    private static final String REGISTER_URL = "https://www.schoolportal.example/onlinelearning/";
    private ProgressDialog pDialog;
    /**
     * Appended to only by the success listener and never cleared here, so each further
     * OnlineLearning call would stack its rows after earlier ones.
     */
    private List<iwedCastpadheconnect> recordList = new ArrayList<iwedCastpadheconnect>();
    private ListView listView;
    private CustomListAdapterpadheadminconnectteacher adapter;
    /**
     * Set in onCreate before the request is queued, so getParams sees the stored staff name and
     * password; absent keys give "".
     */
    String enterschoolcode,tname,tpass;
    String code = "";
    SharedPreferences sharedPreferences;
    private RequestQueue requestQueue;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.padhebharatmainlive);
        listView = (ListView) findViewById(R.id.list);
        // recordList is passed in directly, and the listener fills it before notifyDataSetChanged
        // redraws the rows.
        adapter = new CustomListAdapterpadheadminconnectteacher(this, recordList);
        listView.setAdapter(adapter);



        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("ONLINE CLASS LIST");
        actionBar.setDisplayShowHomeEnabled(true);
        (getSupportActionBar()).setIcon(R.drawable.bharattitle);
        // Mode 0 means Context.MODE_PRIVATE; each key read falls back to "" when missing.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        enterschoolcode = sharedPreferences.getString("bharatschoolcode", "");

        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");

        code=enterschoolcode;


        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // Shown before OnlineLearning queues the request, and cleared by hidePDialog in both the
        // success and error listeners.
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

                        // A reply that is not a JSON array keeps jArray null, which the empty
                        // check treats as no rows and reports with "No record found".
                        jArray = new JSONArray(response);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Parsing json array response
                    // loop through each json object

                    hidePDialog();


                    // hidePDialog has already run just above, so the dialog closes whether the
                    // result holds rows or not.
                    Log.d(TAG, String.valueOf(jArray));
                    if (jArray == null || jArray.length() == 0) {
                        Toast.makeText(getApplicationContext(),
                                "No record found", Toast.LENGTH_LONG).show();

                    } else {
                        for (int i = 0; i < jArray.length(); i++) {
                            try {

                                // Any absent key makes getString throw, and since the catch
                                // encloses every setter and the add, that object is dropped
                                // entirely; three objects with one lacking "checkjurl" give two
                                // rows.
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
                                record.setCheckjurl(jsonObj.getString("checkjurl"));
                                record.setCheckzak(jsonObj.getString("checkzak"));
                                record.setCheckzas(jsonObj.getString("checkzas"));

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
            // A failed or timed-out request leaves recordList as it was; the toast is the only
            // feedback.
            hidePDialog();
            Toast.makeText(getApplicationContext(),
                    "Please try later", Toast.LENGTH_LONG).show();

        }) {
            @Override
            protected Map<String, String> getParams() {
                // Only the first ten characters of the stored value go out; a 19-character value
                // keeps characters 0 through 9. When the key is absent the default "" is too short
                // and substring throws StringIndexOutOfBoundsException from getParams.
                String datetime = sharedPreferences.getString("currentdatetime", "");
                datetime = datetime.substring(0, 10);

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
                // Unlike the empty filters around it, teachername carries the staff name from
                // multiadminname, the same value sent as staffname.
                params.put("teachername", tname);
                params.put("studymusic", "");
                return params;
            }
        };
        // 20000 ms timeout, one retry, multiplier 1.0f: Volley raises the timeout by timeout times
        // multiplier after a timeout, so the second try waits up to 40000 ms before the error
        // listener fires.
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
     * Sends task "view" for one videoid through its own new queue, not the requestQueue field that
     * onDestroy stops; both listeners do nothing, so the result is ignored.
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
        // Clears a dialog still open if the activity ends before the reply; stopping and nulling
        // the queue halts its dispatchers and lets a later call create a new one.
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Setting pDialog to null after dismiss makes later calls do nothing, which matters because a
     * listener and onDestroy may both call this.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
