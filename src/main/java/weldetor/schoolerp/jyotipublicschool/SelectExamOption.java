/*
 * Shows the exam-time menu. Three buttons open the exam start, exam format and online exam format
 * list screens, but only while the examtimeoption preference is Yes. When the flag is anything
 * else, each button shows a long toast instead. Separately, onCreate reads the school name and
 * myfav from the MYSP preferences and, when myfav is yes, calls adver() to fill the list with
 * advertisement images. That fetch is asynchronous, so the adapter is attached to the list first.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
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

public class SelectExamOption extends AppCompatActivity {
    TextView textView;
    TextView textView2;
    ImageButton imagebutton1;
    ImageButton imagebutton2;
    ImageButton imagebutton3;

    private static final String url_adver = "https://ads.schoolportal.example/advertisement/advertisement/?title=";

    private static final String TAG = SelectExamOption.class.getSimpleName();
    ListView listView;
    private CustomListAdapterAdver adapter;
    /**
     * This same list object is passed to the adapter in onCreate; the response handler appends
     * records to it rather than replacing it.
     */
    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
    String myfav;
    String title;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectexamoption);
        getSupportActionBar().setTitle("ADMIN - EXAM TIME OPTION");
        textView=(TextView)findViewById(R.id.textView2);
        textView2=(TextView)findViewById(R.id.textView3);
        imagebutton1=(ImageButton)findViewById(R.id.imagebutton1);
        imagebutton2=findViewById(R.id.imagebutton2);
        imagebutton3 = (ImageButton)findViewById(R.id.imagebutton3);

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);
        // Both reads default to empty, so a first run with no saved values leaves the title empty
        // and skips the fetch.
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        title = sharedPreferences.getString("schoolName","");
        myfav = sharedPreferences.getString("myfav","");
        // The comparison ignores case, so yes, Yes and YES all start the request; any other value,
        // including empty, leaves the list empty.
        if(myfav.equalsIgnoreCase("yes")){
            adver();
        }
        imagebutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read again on each click rather than cached in onCreate, so a value
                // saved while this screen is open takes effect on the next tap.
                if(sharedPreferences.getString("examtimeoption","").equalsIgnoreCase("Yes")) {
                    Intent intent = new Intent(SelectExamOption.this, StartExamAdmin.class);
                    startActivity(intent);
                }else{
                    // Shown for any value other than Yes in any case, including a missing key that
                    // reads as empty.
                    Toast.makeText(getApplicationContext(),"To activate this feature, contact Northbridge Edu",Toast.LENGTH_LONG).show();
                }
            }
        });
        imagebutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as the first button; all three buttons share the one examtimeoption
                // key, so they are enabled or disabled together.
                if(sharedPreferences.getString("examtimeoption","").equalsIgnoreCase("Yes")) {
                    Intent intent = new Intent(SelectExamOption.this, eexamformat.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(getApplicationContext(),"To activate this feature, contact Northbridge Edu",Toast.LENGTH_LONG).show();
                }
            }
        });
        imagebutton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(sharedPreferences.getString("examtimeoption","").equalsIgnoreCase("Yes")) {
                    Intent intent = new Intent(SelectExamOption.this, showonlineexamformatlist.class);
                    startActivity(intent);
                }else{
                    Toast.makeText(getApplicationContext(),"To activate this feature, contact Northbridge Edu",Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    private void adver() {

        // Only the title is encoded; with schoolName Sunrise High the endpoint ends in
        // Sunrise%20Highattendance, the suffix joined straight to it.
        String endPoint = url_adver+android.net.Uri.encode(title)+"attendance";
        // Creating volley request obj
        JsonArrayRequest recordReq = new JsonArrayRequest(endPoint,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // An empty array runs no iterations and adds nothing, but the adapter is
                        // still notified below.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                iwedCastAdver record = new iwedCastAdver();
                                // getString throws when the image key is absent; the catch below
                                // logs it and the loop moves to the next element.
                                record.setImage(obj.getString("image"));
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
                // Errors are logged only; no record is added and no retry is made.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);
    }
}
