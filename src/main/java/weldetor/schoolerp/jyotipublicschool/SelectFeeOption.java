/*
 * Shows the fee menu. Three buttons open the student fee list, the fee calculator and the quick
 * fee structure screen, with no role or preference check. onCreate also reads the school name and
 * myfav from the MYSP preferences. When myfav equals yes in any case, adver() requests
 * advertisement images and appends them to the list, whose adapter is bound before the request
 * starts.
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

public class SelectFeeOption extends AppCompatActivity {
    TextView textView;
    TextView textView2;
    ImageButton imagebutton1;
    ImageButton imagebutton3;
    ImageButton quicksfee;

    private static final String url_adver = "https://ads.schoolportal.example/advertisement/advertisement/?title=";

    private static final String TAG = SelectFeeOption.class.getSimpleName();
    ListView listView;
    private CustomListAdapterAdver adapter;
    /**
     * The adapter receives this very list object in onCreate; adver() only appends to it, so it is
     * never reset while the activity lives.
     */
    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
    String myfav;
    String tname;
    String title;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.addfeeoption);
        getSupportActionBar().setTitle("Fee Panel");
        textView=(TextView)findViewById(R.id.textView2);
        textView2=(TextView)findViewById(R.id.textView3);
        imagebutton1=(ImageButton)findViewById(R.id.imagebutton1);
        imagebutton3 = (ImageButton)findViewById(R.id.imagebutton3);
        quicksfee = (ImageButton)findViewById(R.id.quicksfee);

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);
        // Reads default to empty strings, so without saved values the title is empty and no
        // advertisement request is made.
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        title = sharedPreferences.getString("schoolName","");
        myfav = sharedPreferences.getString("myfav","");
        if(myfav.equalsIgnoreCase("yes")){
            adver();
        }
        imagebutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectFeeOption.this, StudentAllAdminFee.class);
                // The target screen receives this string under the key dowhat; this activity
                // passes it on every launch from this button.
                intent.putExtra("dowhat","feemanagement");
                startActivity(intent);
            }
        });

        imagebutton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens FeeCalculator with no extras, unlike the first button.
                Intent intent = new Intent(SelectFeeOption.this,FeeCalculator.class);
                startActivity(intent);

            }
        });
        quicksfee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens feestructurequickadmin directly for every user, since no preference is
                // consulted here.
                Intent intent = new Intent(SelectFeeOption.this, feestructurequickadmin.class);
                startActivity(intent);
            }
        });

    }
    private void adver() {

        // The suffix is joined after Uri.encode, so a title like Hill View becomes Hill%20View and
        // the query ends Hill%20Viewattendance.
        String endPoint = url_adver+android.net.Uri.encode(title)+"attendance";
        // Creating volley request obj
        JsonArrayRequest recordReq = new JsonArrayRequest(endPoint,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            // A non-object element or a missing image key throws here; the catch
                            // skips just that element.
                            try {
                                JSONObject obj = response.getJSONObject(i);
                                iwedCastAdver record = new iwedCastAdver();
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
                // The error is only logged, leaving the list as it was.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);
    }
}
