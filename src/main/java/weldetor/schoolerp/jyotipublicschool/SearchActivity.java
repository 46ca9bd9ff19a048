/*
 * Lets the user search records by a location text, lists the matches fetched from a remote JSON
 * endpoint, and opens FinalActivity for the chosen one. The search button's handler checks and
 * URL-encodes the text, shows a progress dialog and calls call_next. The Volley response callback
 * in call_next rebuilds recordList and reattaches the adapter. Tapping a row passes that row's
 * link and location to FinalActivity and saves them in the "MYSP" preferences as the last search,
 * which button2 reopens on later visits. Both network callbacks and onDestroy dismiss the dialog
 * through hidePDialog.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {
    private static final String TAG = SearchActivity.class.getSimpleName();
    Button button2;
    ImageButton button;
    String actionbartitle,titleinfo;
    SharedPreferences sharedPreferences;
    String lastsearch, finalurl , url;
    int count;
    private ProgressDialog pDialog;
    /**
     * Backs the adapter and is read by the row-click handler, so a tapped position N reads element
     * N of this list.
     */
    private List<iwedCastSearch> recordList = new ArrayList<iwedCastSearch>();
    private ListView listView,listView2;
    private CustomListAdapterSearch adapter;
    EditText editText;


    private Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        button = (ImageButton)findViewById(R.id.button10);
        button2 = (Button)findViewById(R.id.button11);
        editText = (EditText)findViewById(R.id.editText);
        listView = (ListView) findViewById(R.id.list);
        listView2 = (ListView) findViewById(R.id.list2);


        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        actionbartitle = sharedPreferences.getString("actionbar", "");

        lastsearch = sharedPreferences.getString("last_search_link", "");

        // An empty saved link means no row has ever been picked, so button2 keeps its layout
        // visibility; any saved link makes it visible.
        if( ! lastsearch.equalsIgnoreCase("")){
            button2.setVisibility(View.VISIBLE);
        }


        ActionBar actionBar = getSupportActionBar();

        // An unset title and the value "na" both fall back to the default title.
        if (actionbartitle.equals("") || actionbartitle.equals("na")) {
            actionBar.setTitle("School Portal");
        } else {
            actionBar.setTitle(actionbartitle);
        }

        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.mipmap.flag2);

        adapter = new CustomListAdapterSearch(this, recordList);
        listView.setAdapter(adapter);


        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Detaching the adapter blanks the visible list at once, even when the text turns
                // out too short; a successful response reattaches it in call_next.
                listView.setAdapter(null);

                String Loca = editText.getText().toString();

                // Requires at least four characters: "Pune" (4) starts a search, while "Goa" (3)
                // only shows the toast.
                if (Loca.length() > 3) {

                    try {

                        recordList.clear();
                        pDialog = new ProgressDialog(SearchActivity.this);
                        pDialog.setMessage("Searching...");
                        pDialog.show();

                        finalurl = "https://www.schoolportal.example/school/api-new-search-volley/?location=";
                        // URLEncoder uses form encoding, so "New Delhi" becomes "New+Delhi"; every
                        // Java platform must support UTF-8, and the catch below exists only
                        // because this overload declares the checked exception.
                        url = finalurl + URLEncoder.encode(Loca,"UTF-8");

                        call_next(url);


                    }

                    catch(UnsupportedEncodingException e){
                        e.printStackTrace();
                    }


                } else {
                    Toast.makeText(getApplicationContext(), "Please enter minimum 4 characters", Toast.LENGTH_LONG).show();
                }




            }
        });


        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                Intent in = new Intent(SearchActivity.this, FinalActivity.class);
                in.putExtra("IMAGE_LINK", sharedPreferences.getString("last_search_link",""));
                in.putExtra("TITLE_INFO",sharedPreferences.getString("last_search_info",""));
                startActivity(in);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override

            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Both values come from the row at the tapped position in recordList, which the
                // response callback last rebuilt.
                String templink = recordList.get(position).getAnotherUrl().toString();
                String callmobile = recordList.get(position).getLocation().toString();


                final Intent in = new Intent(SearchActivity.this, FinalActivity.class);
                in.putExtra("IMAGE_LINK", templink);
                in.putExtra("TITLE_INFO",callmobile);



                // commit writes synchronously before startActivity, so the saved link is already
                // stored when this activity is created again and checks it for button2.
                sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                SharedPreferences.Editor spEditor3 = sharedPreferences.edit();
                spEditor3.putString("last_search_link", templink);
                spEditor3.putString("last_search_info",callmobile);
                spEditor3.commit();

                startActivity(in);

            }

        });


    }




    /**
     * Queues one request for the given URL on the app-wide Volley queue; its callbacks run later
     * on the main thread, so the caller's dialog stays up until one of them calls hidePDialog.
     */
    private void call_next(String urlnew) {

        JsonArrayRequest recordReq = new JsonArrayRequest(urlnew,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        hidePDialog();

                        // Parsing json
                        recordList.clear();
                        // Each object needs both "new-modified-url" and "location"; getString
                        // throws JSONException when either is missing, so that object is skipped
                        // and the rest still load, e.g. three objects with the second lacking
                        // "location" give two rows.
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                iwedCastSearch record = new iwedCastSearch();

                                record.setAnotherUrl(obj.getString("new-modified-url"));
                                record.setLocation(obj.getString("location"));
                                // adding record to records array


                                recordList.add(record);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        listView.setAdapter(adapter);
                        // The adapter has to be reattached first because the click handler
                        // detached it; this notify then redraws the list with the rebuilt
                        // recordList.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // On failure the dialog still closes, and since recordList was cleared and the
                // adapter detached, the screen shows no rows.
                hidePDialog();

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still open when the activity is destroyed mid-request, so it
        // does not outlive its window.
        hidePDialog();
    }

    /**
     * Setting the field to null after dismissing makes later calls do nothing, so the response
     * callback and onDestroy can both call it.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }




}
