/*
 * Shows a menu of four image buttons, each starting a different activity, above a list of
 * advertisement images. onCreate binds the list to its adapter first. Only when the "myfav"
 * preference equals "yes", ignoring case, does it call adver. adver builds a URL from the saved
 * school name, fetches a JSON array through the app-wide Volley queue and appends each object's
 * "image" to recordList. The adapter draws from recordList, so the notify in the response callback
 * is what makes fetched images appear.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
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

public class SelectAddOption extends AppCompatActivity {

    TextView textView,textView2;
    private static final String TAG = SelectAddOption.class.getSimpleName();
    SharedPreferences sharedPreferences;
    String title,tname,myfav;
    /**
     * Base URL; adver appends the encoded school name and then a fixed suffix with no separator
     * between them.
     */
    private static final String url_adver = "https://schoolportal.example/advertisement/advertisement/?title=";
    ListView listView;
    private CustomListAdapterAdver adapter;
    /**
     * Shared by the adapter and the response callback in adver, which adds rows to it.
     */
    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
    ImageButton imagebutton1,imagebutton3,imagebutton4,imagebutton5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addselectoption);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Add New Record");

        textView = (TextView) findViewById(R.id.textView2);
        textView2 = (TextView) findViewById(R.id.textView3);



        imagebutton1 = (ImageButton) findViewById(R.id.imagebutton1);
        imagebutton3 = (ImageButton) findViewById(R.id.imagebutton3);
        imagebutton4 = (ImageButton) findViewById(R.id.imagebutton4);
        imagebutton5 = (ImageButton) findViewById(R.id.imagebutton5);



        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        // School name saved under "schoolName", or "" when absent; adver puts it into the request
        // URL.
        title = sharedPreferences.getString("schoolName","");


        myfav = sharedPreferences.getString("myfav", "");

        // Any other value, or none saved, skips the request and leaves the list empty.
        if (myfav.equalsIgnoreCase("yes")) {
            adver();
        }

        imagebutton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent in = new Intent(SelectAddOption.this,addnewrecord.class);
                startActivity(in);
            }
        });

        imagebutton3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent in = new Intent(SelectAddOption.this,addotherrecord.class);
                startActivity(in);
            }
        });

        imagebutton4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent in = new Intent(SelectAddOption.this,adddriverrecord.class);
                startActivity(in);
            }
        });


        imagebutton5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent in = new Intent(SelectAddOption.this,read_contacts.class);
                startActivity(in);

            }
        });

    }



    private void adver() {





        // Uri.encode percent-encodes the name, e.g. "St Mary" becomes "St%20Mary", and the suffix
        // is joined straight after it.
        String url_adveradmin = url_adver + android.net.Uri.encode(title) + "attendance";
        JsonArrayRequest recordReq = new JsonArrayRequest(url_adveradmin,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());


                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            // An object without "image" makes getString throw, so only that object
                            // is skipped; rows are appended without clearing, which works because
                            // adver runs once per onCreate on an empty list.
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                iwedCastAdver record = new iwedCastAdver();
                                record.setImage(obj.getString("image"));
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
                // Errors are only logged; the list keeps what it held, which on the single call
                // from onCreate is nothing.
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);

    }


}
