/*
 * Lists assignments for the class stored in shared preferences, fetched as a JSON array from the
 * assignment URL with the class added as a query parameter. onCreate shows a progress dialog and
 * calls call_next, which counts attempts and queues a Volley JsonArrayRequest on AppController's
 * shared queue. On success, each element becomes an iwedCastAssignment added to recordList and the
 * adapter is refreshed. On error, while a network is connected, call_next runs again with a fresh
 * dialog. After four failed requests call_next stops, hides the dialog and shows the retry button,
 * whose click resets the count.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Assignment extends AppCompatActivity {
    private static final String TAG = Assignment.class.getSimpleName();
    /**
     * Counts call_next calls in the current round; requests are sent only while it is below 5, and
     * the button resets it.
     */
    int count;
    private ListView listView;
    private CustomListAdapterAssignment adapter;
    Button button;
    private ProgressDialog pDialog;
    private List<iwedCastAssignment> recordList = new ArrayList<iwedCastAssignment>();
    SharedPreferences sharedPreferences;

    //Server URL
    String urlassign, classinfo, url;
    String titleinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assignment);
        getSupportActionBar().setTitle("Assignment");

        count = 0;

        sharedPreferences = this.getSharedPreferences("MYSP", 0);
        urlassign = sharedPreferences.getString("assignmenturl", "");
        classinfo = sharedPreferences.getString("classinfo", "");
        // The class value is appended without URL encoding. For example, "assign.php" and class
        // "5A" give "assign.php?class=5A", and empty preferences give "?class=".
        url = urlassign + "?class=" + classinfo;

        listView = (ListView) findViewById(R.id.list);


        adapter = new CustomListAdapterAssignment(this, recordList);
        listView.setAdapter(adapter);

        button = (Button) findViewById(R.id.button10);


        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();

        call_next();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting to 0 starts a new round of up to four requests.
                count=0;
                call_next();
                button.setVisibility(View.INVISIBLE);


            }
        });

    }

    private void call_next() {
        // The first call makes count 1 and sends a request. After errors with a network present,
        // counts 2, 3 and 4 also send. The fifth call makes count 5, sends nothing and shows the
        // button.
        count++;
        if (count < 5) {
            JsonArrayRequest recordReq = new JsonArrayRequest(url,
                    new Response.Listener<JSONArray>() {
                        @Override
                        public void onResponse(JSONArray response) {
                            Log.d(TAG, response.toString());

                            hidePDialog();

                            // Parsing json
                            for (int i = 0; i < response.length(); i++) {
                                // Each element is parsed separately, so a missing doc, desc,
                                // title, by or date field drops only that element.
                                try {

                                    JSONObject obj = response.getJSONObject(i);
                                    iwedCastAssignment record = new iwedCastAssignment();

                                    record.setDoc(obj.getString("doc"));
                                    record.setDesc(obj.getString("desc"));
                                    record.setTitle(obj.getString("title"));
                                    record.setBy(obj.getString("by"));
                                    record.setDate(obj.getString("date"));

                                    // adding record to records array
                                    recordList.add(record);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            // notifying list adapter about data changes
                            // so that it renders the list view with updated data
                            adapter.notifyDataSetChanged();

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.d(TAG, "Error: " + error.getMessage());

                    // The old dialog is dismissed before a new one is made, so only one is showing
                    // at a time.
                    hidePDialog();
                    ConnectivityManager cm =
                            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();


                    // Without an active, connected network no retry is made: only the toast
                    // appears and the count is left as it is.
                    if (activeNetwork != null && cm.getActiveNetworkInfo().isAvailable() &&
                            cm.getActiveNetworkInfo().isConnected()) {
                        pDialog = new ProgressDialog(Assignment.this);
                        pDialog.setMessage("trying to connect again...");
                        pDialog.show();
                        call_next();

                    } else {
                        Toast t = Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG);
                        t.show();

                    }
                }
            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(recordReq);
        } else {
            // Reaching the limit leaves the dialog hidden and offers the button as the only way to
            // try again.
            hidePDialog();
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any dialog still open is dismissed so it is not left on a destroyed activity.
        hidePDialog();
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
