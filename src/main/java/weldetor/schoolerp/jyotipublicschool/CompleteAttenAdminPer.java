/*
 * Shows a list of attendance records and the share of days attended, fetched by a POST request to
 * a URL kept in shared preferences. onCreate reads the login, class and id values from
 * preferences, shows a progress dialog and calls ValidateAttendanceAdminPer. Its Volley response
 * handler refills recordList, which the list adapter also reads, counts attended days and builds a
 * short text report. The retry button sends the same request again. The send button passes the
 * report to SendAttenReport, so it needs a handled response first. onDestroy dismisses the dialog
 * and stops the request queue.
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

public class CompleteAttenAdminPer extends AppCompatActivity{
    private static final String TAG=CompleteAttenAdminPer.class.getSimpleName();
    /**
     * Shared with the adapter; each successful response clears and refills it, then notifies the
     * adapter so the list redraws.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    private ListView listView;
    Button button,button2;
    TextView textView;
    private ProgressDialog pDialog;
    private CustomListAdapterTeacher adapter;
    /**
     * report holds one day's line and reportfinal the joined lines of up to ten days; both are
     * reset each time a request is built.
     */
    String month_value,report,reportfinal,namefor;
    SharedPreferences sharedPreferences;
    String url;
    /**
     * percentage is a whole number kept as text, and is set only when a response yields at least
     * one record.
     */
    String urlattendance,percentage,calc;
    String classinfo,attenid,smsoption,titleinfo,tname,tpass,stuname,stupass;
    // Days counted as attended, and all days received
    int countabse=0,total=0;
    /**
     * Created on the first request and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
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
        // The send button is shown only for a case-insensitive "Yes"; otherwise it keeps the
        // visibility the layout gives it.
        if(smsoption.equalsIgnoreCase("Yes"))
        {
            button2.setVisibility(View.VISIBLE);
        }
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");

        // The dialog is shown before the first request, and hidePDialog dismisses it in both the
        // success and error listeners.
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
                    // A new dialog is needed because hidePDialog set the field to null after the
                    // previous response.
                    pDialog=new ProgressDialog(CompleteAttenAdminPer.this);
                    pDialog.setMessage("trying to connect again...");
                    pDialog.show();
                    ValidateAttendanceAdminPer();
                } else {
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT",Toast.LENGTH_LONG).show();
                }
                // The retry button is hidden after every click, even when offline, and no code in
                // this class shows it again.
                button.setVisibility(View.INVISIBLE);
            }
        });
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty list means a response finished its loop with total above zero, so
                // percentage has been set when the message is built.
                if(recordList.isEmpty())
                {
                    return;
                }
                Intent intent=new Intent(CompleteAttenAdminPer.this,SendAttenReport.class);
                iwedCastAttendanceShow p=recordList.get(0);
                namefor=p.getName();
                // The message is the first record's name in upper case, a newline, up to ten
                // date-and-status lines, then "Atten-", the percentage and "%".
                intent.putExtra("sendreport",namefor.toUpperCase()+"\n"+reportfinal+"Atten-"+percentage+"%");
                intent.putExtra("cdiaryid",attenid);
                startActivity(intent);

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to a destroyed activity.
        hidePDialog();
        if (requestQueue != null) {
            // Stopping halts the queue's dispatch; clearing the field means a later call would
            // build a new queue.
            requestQueue.stop();
            requestQueue = null;
        }
 }
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    private void ValidateAttendanceAdminPer() {
       // The URL is read again from preferences on every call, not taken from urlattendance.
       sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        String attendanceUrl =sharedPreferences.getString("attennewapiurl","");
        // Cleared before sending so the report is rebuilt from the next response; if the request
        // fails they stay empty.
        report="";
        reportfinal="";



        StringRequest postRequest2 = new StringRequest(Request.Method.POST, attendanceUrl,
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(String response) {
                        JSONArray admins = null;

                        try {
                            // A body that is not a JSON array leaves admins null, which leads to
                            // the toast below.
                            admins = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        if (admins == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                            return;
                        }

                        Log.d(TAG, admins.toString());
                        // Clearing the list and zeroing both counters here stops a retry from
                        // adding to earlier results.
                        recordList.clear();
                        countabse=0;
                        total=0;

                            for (int i = 0; i < admins.length(); i++) {
                                try {
                                    // If any key read before the add is missing, the JSONException
                                    // skips the whole entry, so it is neither listed nor counted.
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
                                    // Counts as attended "Present" or "Half Day" in any case, or
                                    // any status whose first four letters are "late" in any case,
                                    // such as "Late" or "LATE COMING". Any other status, or one
                                    // shorter than four characters, counts only toward total.
                                    if(calc.equalsIgnoreCase("Present")||calc.equalsIgnoreCase("Half Day")||calc.regionMatches(true,0,"Late",0,4)){
                                        countabse=countabse+1;
                                    }

                                    // Report text holds only the first ten days
                                    if(i<10)
                                    {
                                        // Takes the five characters at indexes 5 to 9 of the date,
                                        // so the date string needs at least ten characters.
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
                                // Multiplying before dividing keeps whole-number precision, and
                                // the result is truncated: 7 attended of 9 gives 700 / 9 = 77.
                                percentage=countabse*100/total+"";
                                textView.setText(percentage+" %");
                            }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                        // Runs for any Volley failure, including a timeout after the one retry
                        // allowed below.
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these as form fields in the POST body.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("pass", tpass);
                params.put("class", classinfo);
                params.put("cdiaryid",attenid);
                return params;
            }
        };
        // Each attempt waits up to 20 seconds, with one retry and the default backoff multiplier.
        postRequest2.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue is created on first use and reused for later calls.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(postRequest2);

    }
}
