/*
 * Shows the books menu and, when the myfav preference is yes in any letter case, fetches
 * advertisement images into the list below it. onCreate reads the school name, myfav and the
 * multiadminname role from the MYSP preferences. Two buttons pick an admin or a teacher book
 * screen from that role. The adapter is bound to the list before adver() runs, because the
 * asynchronous response only appends to that list and then notifies the adapter.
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

public class SelectBookOption extends AppCompatActivity {
    TextView textView;
    TextView textView2;
    ImageButton imagebutton1;
    ImageButton imagebutton3;

    private static final String url_adver = "https://ads.schoolportal.example/advertisement/advertisement/?title=";

    private static final String TAG = SelectBookOption.class.getSimpleName();
    ListView listView;
    private CustomListAdapterAdver adapter;
    /**
     * Created with the field so onCreate can hand this same list object to the adapter; adver()
     * only appends to it and never clears it.
     */
    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
    String myfav;
    String tname;
    String title;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.addbookoption);
        getSupportActionBar().setTitle("Please mention Books details");
        textView=(TextView)findViewById(R.id.textView2);
        textView2=(TextView)findViewById(R.id.textView3);
        imagebutton1=(ImageButton)findViewById(R.id.imagebutton1);
        imagebutton3 = (ImageButton)findViewById(R.id.imagebutton3);

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);
        // Preferences must load before the reads below; every key defaults to empty, so a missing
        // myfav skips the fetch and a missing name takes the teacher branches.
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        title = sharedPreferences.getString("schoolName","");
        myfav = sharedPreferences.getString("myfav","");
        tname=sharedPreferences.getString("multiadminname","");
        if(myfav.equalsIgnoreCase("yes")){
            adver();
        }
        imagebutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tname matching admin in any case, such as Admin or ADMIN, opens addbooks; an
                // empty or any other name opens addbooksTea.
                if(tname.equalsIgnoreCase("admin")){
                    Intent intent = new Intent(SelectBookOption.this, addbooks.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(SelectBookOption.this, addbooksTea.class);
                    startActivity(intent);
                }

            }
        });

        imagebutton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // tname is read once in onCreate, so a role saved later changes this choice only
                // when the activity is created again.
                if(tname.equalsIgnoreCase("admin")){
                    Intent intent = new Intent(SelectBookOption.this,deletebooks.class);
                    startActivity(intent);

                }else{
                    Intent intent = new Intent(SelectBookOption.this, deletebookstea.class);
                    startActivity(intent);
                }

            }
        });


    }
    private void adver() {

        // The title is percent-encoded but the suffix is appended after encoding with no
        // separator, so a school name Green Valley ends the query as Green%20Valleyattendance.
        String endPoint = url_adver+android.net.Uri.encode(title)+"attendance";
        // Creating volley request obj
        JsonArrayRequest recordReq = new JsonArrayRequest(endPoint,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        for (int i = 0; i < response.length(); i++) {
                            // A JSONException from one element, such as a missing image key, is
                            // caught inside the loop, so only that element is skipped.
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
                // Failures are only logged, so the list keeps whatever it held, which is nothing
                // on a first load.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);
    }
}
