/*
 * Shows "About Us" entries in a list loaded from a URL kept in the "MYSP" shared preferences.
 * onCreate builds the adapter over recordList, shows a progress dialog and calls call_next, which
 * posts a form request through Volley. The response handler parses a JSON array into iwedCastAbout
 * records, replaces the list contents and refreshes the adapter, while both failure paths hide the
 * dialog and show a toast. A button retries the request, but only when the device reports an
 * available, connected network. The dialog and the request queue are released in onDestroy.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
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

public class AboutActivity extends AppCompatActivity {

    private static final String TAG = AboutActivity.class.getSimpleName();
    int count;
    private ListView listView;
    private CustomListAdapterAbout adapter;
    Button button;
    private ProgressDialog pDialog;
    /**
     * This backing list is shared with the adapter. It is changed in place and never replaced, so
     * the adapter keeps seeing the same object.
     */
    private List<iwedCastAbout> recordList = new ArrayList<iwedCastAbout>();
    SharedPreferences sharedPreferences;

    //Server URL

    String urlabout;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        count = 0;

        sharedPreferences = this.getSharedPreferences("MYSP", 0);
        // An empty string is the fallback when no URL was saved, and call_next posts to whatever
        // value ends up here.
        urlabout = sharedPreferences.getString("abouturl", "");

        listView = (ListView) findViewById(R.id.list);


        adapter = new CustomListAdapterAbout(this, recordList);
        listView.setAdapter(adapter);

        button = (Button) findViewById(R.id.button10);
        getSupportActionBar().setTitle("About Us");


        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();

        call_next();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A retry is sent only when the active network exists, is available and is
                // connected. Otherwise only the toast is shown and the button stays as it is.
                ConnectivityManager cm =
                        (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();


                if (activeNetwork != null && cm.getActiveNetworkInfo().isAvailable() &&
                        cm.getActiveNetworkInfo().isConnected()) {
                    // A new dialog is built because hidePDialog sets the field to null after each
                    // response or error.
                    pDialog = new ProgressDialog(AboutActivity.this);
                    pDialog.setMessage("trying to connect again...");
                    pDialog.show();
                    call_next();
                    // The button is hidden once a retry is sent, so it cannot be tapped again
                    // while that request runs.
                    button.setVisibility(View.INVISIBLE);

                } else {
                    Toast t = Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG);
                    t.show();

                }


            }
        });

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed here so it does not outlive the activity window.
        hidePDialog();
        if (requestQueue != null) {
            // Stopping the queue halts its dispatchers, so queued requests are no longer processed
            // after the activity is gone.
            requestQueue.stop();
        }
    }

    /**
     * The null check and the reset to null make repeated calls do nothing after the first.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void call_next() {
        final StringRequest putReq = new StringRequest(Request.Method.POST, urlabout,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body must be a JSON array. If it is not, the outer catch
                            // hides the dialog and shows a message.
                            JSONArray array = new JSONArray(response);
                            hidePDialog();
                            Log.d(TAG, array.toString());

                            // Parsing json
                            recordList.clear();

                            for (int i = 0; i < array.length(); i++) {
                                // Each element is parsed on its own, so an element lacking image,
                                // description, title or aboutid is skipped while the rest still
                                // load. For example, a three-element array with one bad entry
                                // yields two rows.
                                try {
                                    JSONObject obj = array.getJSONObject(i);
                                    iwedCastAbout record = new iwedCastAbout();

                                    record.setImage(obj.getString("image"));
                                    record.setDescription(obj.getString("description"));
                                    record.setTitle(obj.getString("title"));
                                    record.setAboutId(obj.getString("aboutid"));

                                    // adding record to records array
                                    recordList.add(record);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            // notifying list adapter about data changes
                            // so that it renders the list view with updated data
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidePDialog();
                            Toast.makeText(getApplicationContext(),
                                    "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        hidePDialog();
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();

                    }
                }
        ) {
            // Override getParams() to send key-value pairs to the server
            @Override
            protected Map<String, String> getParams() {

                // The server receives exactly these two fixed fields on every call, and nothing
                // from the user is added.
                Map<String, String> params = new HashMap<String, String>();
                params.put("category", "about");
                params.put("httpsyes", "httpsyes");


                return params;
            }


        };

        // 20 seconds is the maximum time the request waits until it treats the request as failed
        int socketTimeout = 20000;
        // DefaultRetryPolicy allows one retry here. With a multiplier of 1.0, the retry's timeout
        // grows by the full 20000 ms to 40000 ms, so about a minute can pass before
        // onErrorResponse runs.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        putReq.setRetryPolicy(policy);
        // One request queue is created on the first call and reused; it is stopped in onDestroy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(putReq);
    }
}
