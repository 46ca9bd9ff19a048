/*
 * Shows a job panel whose list fills with advertisement images for the stored school when the
 * "myfav" preference is "yes". adver fetches a JSON array through the shared AppController request
 * queue and appends one record per entry to recordList, which the adapter displays. One button
 * opens the job creation screen; the other opens the admin or teacher timetable depending on the
 * stored multiadmin name.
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

public class postjobopt extends AppCompatActivity{

    ImageButton imagebutton1, imagebutton3;
    // Advertisement json url
    private static final String url_adver = "https://schoolportal.example/advertisement/advertisement/?title=";
    private static final String TAG = postjobopt.class.getSimpleName();
    ListView listView;
    private CustomListAdapterAdver adapter;
    /**
     * Shared with the adapter by reference; adver only appends, so a second call would add to rows
     * already shown.
     */
    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
    TextView textView,textView2;
    SharedPreferences sharedPreferences;
    String title,myfav,tname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.postjobopt);

        getSupportActionBar().setTitle("Job Panel");


        textView = (TextView) findViewById(R.id.textView2);
        textView2 = (TextView) findViewById(R.id.textView3);
        imagebutton1 = (ImageButton) findViewById(R.id.imagebutton1);
        imagebutton3 = (ImageButton) findViewById(R.id.imagebutton3);
        listView = (ListView) findViewById(R.id.list);

        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Each value defaults to empty when its key is missing, and an empty myfav skips the
        // fetch.
        title = sharedPreferences.getString("schoolName", "");
        myfav = sharedPreferences.getString("myfav", "");
        tname = sharedPreferences.getString("multiadminname", ""); //Multiadmin

        if (myfav.equalsIgnoreCase("yes")) {

            adver();
        }

        imagebutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(postjobopt.this,createjob.class);
                startActivity(intent);

            }
        });

        imagebutton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Exact, case-sensitive match on "admin"; any other name, including an empty one,
                // opens the teacher timetable.
                if (tname.equals("admin")) {
                    Intent intent = new Intent(postjobopt.this, TimeTableAdmin.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(postjobopt.this, TimeTableTeacher.class);

                    startActivity(intent);
                }
            }
        });
    }

    private void adver() {
        // Creating volley request obj
        String urltitle = url_adver + android.net.Uri.encode(title) +"attendance";
        JsonArrayRequest recordReq = new JsonArrayRequest(urltitle,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());

                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // An entry without an "image" key throws and is skipped; the
                                // remaining entries are still added.
                                JSONObject recordObj = response.getJSONObject(i);

                                iwedCastAdver record = new iwedCastAdver();

                                record.setImage(recordObj.getString("image"));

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
                // Failures are only logged: the list stays empty and the user sees no message.
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);
    }
}
