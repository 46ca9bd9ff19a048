/*
 * Shows a list of attendance records and the percentage attended, loaded by a POST request whose
 * URL and credentials come from shared preferences. onCreate reads the settings, shows a progress
 * dialog and starts ValidateAttendanceAdminPer. Its response listener rebuilds recordList for the
 * adapter, counts attended days, sets the percentage text and collects up to ten report lines. A
 * retry button repeats the request, and a send button forwards the collected report to
 * SendAttenReport. The request adds a "staffc" field that carries the class value.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

public class CompleteAttenAdminPerTeacher extends AppCompatActivity{
    private static final String TAG=CompleteAttenAdminPerTeacher.class.getSimpleName();
    /**
     * Read by the adapter; refilled on each successful response before notifyDataSetChanged.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    private ListView listView;
    Button button,button2;
    TextView textView;
    private ProgressDialog pDialog;
    private CustomListAdapterTeacher adapter;
    /**
     * Built lazily on the first request; onDestroy stops it but leaves the field set.
     */
    private RequestQueue requestQueue;
    /**
     * reportfinal accumulates one line per day for at most ten days; both strings are emptied
     * whenever a request is built.
     */
    String month_value,report,reportfinal,namefor;
    SharedPreferences sharedPreferences;
    String url;
    /**
     * percentage holds the whole-number result as text and is written only when total is above
     * zero.
     */
    String urlattendance,percentage,calc;
    String classinfo,attenid,smsoption,titleinfo,tname,tpass,stuname,stupass;
    // Days counted as attended, and all days received
    int countabse=0,total=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_show_per);
        // Change Action Bar Label
        getSupportActionBar().setTitle("Attendance Percentage");
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterTeacher(this, recordList);
        listView.setAdapter(adapter);
        button=(Button)findViewById(R.id.button10);
        button2=(Button)findViewById(R.id.sendattenreport);
        textView=(TextView)findViewById(R.id.attenshow);
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");
        urlattendance=sharedPreferences.getString("attennewapiurl","");
        classinfo=sharedPreferences.getString("multiadminclass","");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        attenid =sharedPreferences.getString("attenid","");
        smsoption =sharedPreferences.getString("multiadminsmssend","");
        // Visibility changes only on a case-insensitive "Yes"; any other value keeps the layout's
        // setting.
        if(smsoption.equalsIgnoreCase("Yes"))
        {
            button2.setVisibility(View.VISIBLE);
        }
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");

        // The first request starts with the dialog showing; either Volley listener dismisses it.
        pDialog.show();
        ValidateAttendanceAdminPer();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager cm =
                        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null &&
                        activeNetwork.isAvailable() &&
                        activeNetwork.isConnected();
                if (isConnected) {
                    // hidePDialog cleared the field after the last response, so a fresh dialog is
                    // created for the retry.
                    pDialog=new ProgressDialog(CompleteAttenAdminPerTeacher.this);
                    pDialog.setMessage("trying to connect again...");
                    pDialog.show();
                    ValidateAttendanceAdminPer();
                } else {
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT",Toast.LENGTH_LONG).show();
                }
                // Hidden after each click whether or not the device is connected; nothing here
                // makes it visible again.
                button.setVisibility(View.INVISIBLE);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is filled only alongside a positive total, so a non-empty list
                // guarantees percentage is set.
                if(recordList.isEmpty())
                {
                    return;
                }
                Intent intent=new Intent(CompleteAttenAdminPerTeacher.this,SendAttenReport.class);
                iwedCastAttendanceShow p=recordList.get(0);
                namefor=p.getName();
                // The message joins the first record's upper-cased name, a newline, the report
                // lines, and "Atten-" with the percentage and "%".
                intent.putExtra("sendreport",namefor.toUpperCase()+"\n"+reportfinal+"Atten-"+percentage+"%");
                intent.putExtra("cdiaryid",attenid);
                startActivity(intent);

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity.
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    private void ValidateAttendanceAdminPer() {
        // Each call reads the URL from preferences again instead of using urlattendance.
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        String attendanceUrl =sharedPreferences.getString("attennewapiurl","");
        // Emptied before sending, so a failed request leaves no report text.
        report="";
        reportfinal="";



        StringRequest postRequest2 = new StringRequest(Request.Method.POST, attendanceUrl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        JSONArray admins = null;

                        try {
                            // When the body does not parse as a JSON array, admins stays null and
                            // the toast below is shown.
                            admins = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        if (admins == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Resetting before the loop keeps repeated requests from adding to old
                        // counts and entries.
                        recordList.clear();
                        total=0;
                        countabse=0;

                        Log.d(TAG, admins.toString());

                        for (int i = 0; i < admins.length(); i++) {
                            try {
                                // A missing key before the add throws a JSONException that drops
                                // this entry from both the list and the total.
                                JSONObject obj = admins.getJSONObject(i);
                                iwedCastAttendanceShow cda1 = new iwedCastAttendanceShow();

                                String date=obj.getString("date");
                                cda1.setDate(date);
                                cda1.setAttenId(obj.getString("changeid"));
                                cda1.setCdiaryId(obj.getString("cdiaryid"));
                                String attendance=obj.getString("attendance");
                                cda1.setAttendance(attendance);
                                cda1.setName(obj.getString("name"));
                                cda1.setMarkedBy(obj.getString("markedby"));

                                recordList.add(cda1);
                                total=total+1;

                                calc=obj.getString("attendance");
                                // "Present" and "Half Day" match in any case, and so does any
                                // status beginning with "late" in any case. Statuses under four
                                // characters fail the prefix test and count only toward total.
                                if(calc.equalsIgnoreCase("Present")||calc.equalsIgnoreCase("Half Day")||calc.regionMatches(true,0,"Late",0,4)){
                                    countabse=countabse+1;
                                }

                                // Report text holds only the first ten days
                                if(i<10)
                                {
                                    // Uses characters 5 through 9 of the date, so it needs a date
                                    // string at least ten characters long.
                                    report=date.substring(5,10)+" "+attendance;
                                    reportfinal=reportfinal + report + "\n";
                                }


                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if(total==0){
                            textView.setText("No record");
                        }
                        else
                        {
                            // Integer division truncates: 5 attended out of 6 gives 500 / 6 = 83.
                            percentage=countabse*100/total+"";
                            textView.setText(percentage+" %");
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                        // Any Volley error reaches here, including one after the single retry set
                        // below.
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String>  params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("pass", tpass);
                params.put("class", classinfo);
                // The class value is sent twice, under "class" and "staffc".
                params.put("staffc", classinfo);
                params.put("cdiaryid",attenid);
                return params;
            }
        };
        // 20-second timeout per attempt, one retry, default backoff multiplier.
        postRequest2.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One queue is reused across the first load and any retry.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(postRequest2);

    }
}
