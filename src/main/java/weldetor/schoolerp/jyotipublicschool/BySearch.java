/*
 * Lets the user search for a school by location text of at least four characters and list the
 * results. Tapping the button checks connectivity, clears the list, shows a progress dialog and
 * calls call_next, whose Volley response callback refills recordList and refreshes the shared
 * adapter. Tapping a row copies that result's link and location into the imageLink and titleinfo
 * fields, which showDialog's confirm handler later stores in the "MYSP" preferences and passes to
 * FinalActivity. Skip writes "no" under "enterschoolcode" and opens MainActivity instead. The
 * pDialog field is shared by the click, response, error and onDestroy paths.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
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

public class BySearch extends AppCompatActivity {
    // Log tag
    private static final String TAG = "StudentAll";

    TextView skip;
    Button button;
    EditText editText2;
    ImageView imageView;

    /**
     * Holds the progress dialog of the running search, or null when none is showing; hidePDialog
     * relies on that null.
     */
    private ProgressDialog pDialog;
    /**
     * The adapter is built on this same list instance, so clearing or filling it here and then
     * notifying the adapter is what updates the screen.
     */
    private List<iwedCastSearch> recordList = new ArrayList<iwedCastSearch>();
    private ListView listView;
    private CustomListAdapterSearch adapter;
    /**
     * imageLink and titleinfo carry the last tapped row's values from the item click into
     * showDialog.
     */
    String actionbartitle,imageLink,titleinfo,url,finalurl,editoption,tname,tclass,tpass;
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bysearch);
        //sharedPreferences
        sharedPreferences= getSharedPreferences("MYSP", 0);
        // A missing key yields "", which, like "na", falls through to the default title below.
        actionbartitle= sharedPreferences.getString("actionbar","");
        ActionBar actionBar = getSupportActionBar();
        //set title for actionBar
        if (!actionbartitle.equalsIgnoreCase("") && !actionbartitle.equalsIgnoreCase("na")){
            actionBar.setTitle(actionbartitle);
        }else{
            actionBar.setTitle("SCHOOL APP");}
        editText2 = findViewById(R.id.editText2);
        skip= findViewById(R.id.skip);
        button= findViewById(R.id.button1);


        listView=(ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterSearch(this, recordList);
        listView.setAdapter(adapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //connectivity manager class...
                ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                // The null check comes first and short-circuits, so the later isAvailable and
                // isConnected calls run only when a network was reported.
                if (cm.getActiveNetworkInfo() == null
                        || !cm.getActiveNetworkInfo().isAvailable()
                        || !cm.getActiveNetworkInfo().isConnected()) {
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                    return;
                } else {
                    // connection present
                    String searchText = editText2.getText().toString();
                    // The length must be at least 4: "abc" (3) gets the toast, while "abcd" (4)
                    // starts a search.
                    if (searchText.length()>3) {
                        try {
                            // The old results are cleared before the new request starts, so they
                            // are not shown while it runs.
                            recordList.clear();
                            adapter.notifyDataSetChanged();
                            pDialog = new ProgressDialog(BySearch.this);
                            pDialog.setMessage("Searching...");
                            pDialog.show();
                            finalurl = "https://www.schoolapp.example/school/api-new-search-volley/?location=";
                            // The text is URL-encoded as UTF-8 so spaces and symbols survive in
                            // the query string; for example "new delhi" becomes "new+delhi".
                            url=finalurl+ URLEncoder.encode(searchText, "UTF-8");
                            call_next(url);
                        }catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }}else{
                        Toast.makeText(getApplicationContext(), "Please enter minimum 4 characters", Toast.LENGTH_LONG).show();
                    }
                }

            }});

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //start main activity
                Intent intentpassiton= new Intent(BySearch.this,MainActivity.class);
                sharedPreferences= getSharedPreferences("MYSP", 0);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                // commit writes synchronously, so the value is stored before MainActivity starts
                // and reads it.
                editor.putString("enterschoolcode","no");
                editor.commit();
                startActivity(intentpassiton);
                // finish removes this screen from the back stack, so Back from MainActivity does
                // not return to the search.
                finish();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row position indexes recordList directly, because the adapter was built on
                // this same list instance.
                imageLink = recordList.get(i).getAnotherUrl().toString();
                titleinfo= recordList.get(i).getLocation().toString();
                showDialog();
            }
        });

    }

    /**
     * Volley delivers both callbacks on the main thread, so they can touch the views and the list
     * directly. Each array element must have string fields "new-modified-url" and "location"; if
     * either is missing, getString throws before add, so that element is logged and skipped while
     * the rest are still listed.
     */
    private void call_next(String url){
        JsonArrayRequest recordReq = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // The dialog is closed before parsing, so it goes away even when the array
                        // is empty or every element fails.
                        hidePDialog();
                        // Parsing json
                        recordList.clear();
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                iwedCastSearch record = new iwedCastSearch();
                                record.setAnotherUrl(obj.getString("new-modified-url"));
                                record.setLocation(obj.getString("location"));
                                recordList.add(record);
                            } catch (JSONException e) {
                                e.printStackTrace();}
                        }
                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays as the click left it, empty, and only the progress
                // dialog is closed.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // hide the progress dialog
                hidePDialog();
            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still open when the activity ends, so it does not outlive the activity's
        // window.
        hidePDialog();
    }
    /**
     * Nulling the field makes any later call a no-op, so the response, error and onDestroy paths
     * can each call this in any order.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    //SHOW DIALOG
    public void showDialog(){
        // Reads imageLink and titleinfo, so it must only run after the item click has set them.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BySearch.this);
        //set alert builder
        alertDialogBuilder.setTitle("Are you sure, Once entered you can't change school. Any doubt, please SKIP");
        // This button's empty handler just closes the dialog, storing nothing and staying on this
        // screen.
        alertDialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
            }});
        alertDialogBuilder.setNegativeButton("Go On", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                // The chosen link and location go both into the intent extras and into
                // preferences, with the two flag values, all committed before FinalActivity
                // starts.
                Intent intentpassiton= new Intent(BySearch.this,FinalActivity.class);
                intentpassiton.putExtra("IMAGE_LINK",imageLink);
                intentpassiton.putExtra("TITLE_INFO",titleinfo);

                //sharedPreferences
                sharedPreferences= getSharedPreferences("MYSP", 0);
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putString("last_search_link",imageLink);
                editor.putString("last_search_info",titleinfo);
                editor.putString("enterschoolcode","no");
                editor.putString("finalschool","finalschool");
                editor.commit();

                startActivity(intentpassiton);
                finish();
            }});
        //display dialog
        alertDialogBuilder.show();


    }
}
