/*
 * Shows the timetable menu with four buttons that route by the user's role. onCreate reads the
 * school name, myfav, multiadminname and multiadminclass from the MYSP preferences. The first
 * button ignores the role. The second and fourth choose by the class value alone, and the third
 * accepts admin in either the class or the name. If myfav is yes, adver() fetches advertisement
 * images asynchronously into the list, whose adapter is attached before the call.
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

public class SelectTimetableOption extends AppCompatActivity {
    TextView textView;
    TextView textView2;
    ImageButton imagebutton1;
    ImageButton imagebutton2;
    ImageButton imagebutton3;
    ImageButton imagebutton4;

    private static final String url_adver = "https://ads.schoolportal.example/advertisement/advertisement/?title=";

    private static final String TAG = SelectTimetableOption.class.getSimpleName();
    ListView listView;
    private CustomListAdapterAdver adapter;
    /**
     * Passed as the same object to the adapter; responses append to it and nothing here clears it.
     */
    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
    String myfav;
    String tname;
    String tclass;
    String title;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.addtimetableoption);
        getSupportActionBar().setTitle("Timetable Panel");
        imagebutton1=(ImageButton)findViewById(R.id.imagebutton1);
        imagebutton2=(ImageButton)findViewById(R.id.imagebutton2);
        imagebutton3=(ImageButton)findViewById(R.id.imagebutton3);
        imagebutton4 = (ImageButton)findViewById(R.id.imagebutton4);

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        title = sharedPreferences.getString("schoolName","");
        myfav = sharedPreferences.getString("myfav","");
        tname = sharedPreferences.getString("multiadminname","");
        // Both role strings are read once and default to empty, so without saved values every role
        // test below fails and the teacher screens open.
        tclass = sharedPreferences.getString("multiadminclass","");
        if(myfav.equalsIgnoreCase("yes")){
            adver();
        }
        imagebutton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every user reaches CreateTimeTable; this is the only button with no role check.
                Intent intent = new Intent(SelectTimetableOption.this, CreateTimeTable.class);
                startActivity(intent);

            }
        });
        imagebutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only tclass decides here; a user with tname admin but another tclass still gets
                // the teacher screen.
                if(tclass.equalsIgnoreCase("Admin")) {
                    Intent intent = new Intent(SelectTimetableOption.this, TimeTableAdmin_new.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(SelectTimetableOption.this, TimeTableAdmin_new_teacher.class);
                    startActivity(intent);
                }

            }
        });
        imagebutton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the same tclass-only test as the second button, choosing between the admin
                // and teacher check screens.
                if(tclass.equalsIgnoreCase("Admin")) {
                    Intent intent = new Intent(SelectTimetableOption.this, TimeTableAdmin_new_check.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(SelectTimetableOption.this,TimeTableAdmin_new_check_teacher.class);
                    startActivity(intent);
                }
            }
        });
        imagebutton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Either role string matching admin in any case is enough; for example tname admin
                // with tclass 5A opens TimeTableAdmin, while empty values for both open
                // TimeTableTeacher.
                if(tname.equalsIgnoreCase("admin")||tclass.equalsIgnoreCase("admin")) {
                    Intent intent = new Intent(SelectTimetableOption.this, TimeTableAdmin.class);
                    startActivity(intent);
                }else{
                    Intent intent=new Intent(SelectTimetableOption.this,TimeTableTeacher.class);
                    startActivity(intent);
                }

            }
        });

    }
    private void adver() {

        // Uri.encode escapes the title but not the appended suffix; a school name Lake Side yields
        // Lake%20Sideattendance at the end of the query.
        String endPoint = url_adver+android.net.Uri.encode(title)+"attendance";
        // Creating volley request obj
        JsonArrayRequest recordReq = new JsonArrayRequest(endPoint,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());
                        // For an empty array the loop does nothing, and the adapter is still
                        // notified afterwards.
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                // A JSONException from a bad element is caught per iteration, so
                                // one malformed entry does not stop the rest from being added.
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
                // Only logged; the list keeps its current contents and no retry is made.
                VolleyLog.d(TAG, "Error: " + error.getMessage());
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);
    }
}
