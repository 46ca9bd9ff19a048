/*
 * Loads the signed-in student's attendance records by POST, lists them, and shows the share of
 * attended days as a whole-number percentage. onCreate reads the credentials from the "MYSP"
 * preferences, shows a progress dialog and requests all months. Picking a month in the spinner
 * clears the list and counters and sends the request again with that month. The response listener
 * adds one record per entry, counts total and attended entries, notifies the adapter, and writes
 * either "No record" or the percentage into textView. recordList, total, countabse and month_value
 * are shared by the spinner, the request parameters and the listener.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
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

public class StudentAttendance extends AppCompatActivity{

    private static final String TAG = "StudentAttendance";
    private ListView listView;
    private CustomListAdapterTeacher adapter;
    private ProgressDialog pDialog;
    private RequestQueue rQueue;
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    SharedPreferences sharedPreferences;
    String titleinfo,stuid,stupass,urlattendance;
    String url;
    TextView textView;
    int count;
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    String month_value="";
    /**
     * Index 0 is the prompt and index 1 asks for all months; the other items are sent as month
     * names.
     */
    String[] spinnerdetail={"Select to show Month-Wise","Complete Attendance","January","February","March","April","May","June","July","August","September","October","November","December"};
    /**
     * countabse counts attended entries and total counts all entries read; both must be reset
     * before each request, or a new month would add to the old counts.
     */
    int countabse=0,total=0;

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_attendance_show );
        getSupportActionBar().setTitle("Attendance");

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterTeacher(this, recordList);
        listView.setAdapter(adapter);
        textView=(TextView)findViewById(R.id.attenshow);
        recordList.clear();
        total=0;countabse=0;

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        urlattendance=sharedPreferences.getString("attennewapiurl","");
        titleinfo=sharedPreferences.getString("schoolName","");
        stuid=sharedPreferences.getString("multistuId","");
        stupass=sharedPreferences.getString("multistuPass","");






        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();


        // month_value is still empty here, so this first request sends an empty month, just as
        // "Complete Attendance" does.
        ValidateAttendanceAdmin();


        spinner=(Spinner)findViewById(R.id.spinner);
        spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The spinner also reports its initial selection, index 0. The prompt check below
                // keeps that from starting a second request, and picking the prompt keeps the
                // list and percentage shown.
                month_value = parent.getItemAtPosition(position).toString();
                // Reload attendance for the selected month
                if(!month_value.equalsIgnoreCase("Select to show Month-Wise"))
                {
                    recordList.clear();
                    adapter.notifyDataSetChanged();

                    total=0;countabse=0;
                    // A new dialog is built because hidePDialog nulled the previous one when it
                    // was dismissed.
                    pDialog = new ProgressDialog(StudentAttendance.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    ValidateAttendanceAdmin();

                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });




    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (rQueue != null) {
            rQueue.stop();
        }
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Sends the credentials and the current month_value; the URL is read again from preferences on
     * every call.
     */
    private  void ValidateAttendanceAdmin() {

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url=sharedPreferences.getString("attennewapiurl","");


        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The dialog is dismissed before parsing, so a malformed body also clears it; the
                // handler then returns with the list empty and textView unchanged.
                hidePDialog();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                // Parsing json
                Log.d(TAG, jsonArray.toString());
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {

                        JSONObject obj = jsonArray.getJSONObject(i);
                        iwedCastAttendanceShow record = new iwedCastAttendanceShow();
                        record.setDate(obj.getString("date"));
                        record.setAttendance(obj.getString("attendance"));
                        record.setName(obj.getString("name"));

                        // An entry missing date, attendance or name throws before the add, so it
                        // counts toward neither total nor countabse.
                        String attenshowstudent=obj.getString("attendance");
                        recordList.add(record);
                        total++;

                        // Present, half days and late arrivals count as attended
                        if(attenshowstudent.equalsIgnoreCase("Present")||(attenshowstudent.equalsIgnoreCase("Half Day")))
                        {
                            countabse++;
                        }
                        else
                        {
                            // Only the first four characters are compared, ignoring case, so
                            // "Late" and "late arrival" both match; a value shorter than four
                            // characters never matches.
                            if(attenshowstudent.regionMatches(true,0,"Late",0,4))
                            {
                                countabse++;
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // notifying list adapter about data changes
                // so that it renders the list view with updated data
                adapter.notifyDataSetChanged();

                if(total==0)
                {
                    textView.setText ( "No record" );
                }
                else
                {
                    // Integer division truncates: 7 attended out of 9 gives 700/9 = 77, shown as
                    // "77 %". Multiplying before dividing keeps partial attendance from coming out
                    // as 0.
                    textView.setText ( (countabse*100/total)+" %" );
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                hidePDialog();
                Toast.makeText ( getApplicationContext (),"please check Internet Connection",Toast.LENGTH_LONG).show ();

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> prams = new HashMap();
                prams.put ("cdiaryid",stuid);
                prams.put("pass",stupass);
                prams.put("session",sharedPreferences.getString("session",""));
                prams.put("studentc","Student");
                prams.put("profession","student");
                // "Complete Attendance" sends an empty month; any other choice, such as "March",
                // is sent as the month name.
                if(month_value.equalsIgnoreCase("Complete Attendance"))
                {
                    prams.put("month","");
                }
                else
                {
                    prams.put("month",month_value);
                }
                return prams;
            }
        };


        // Each attempt times out after 20000 ms, and Volley's default retry count and backoff
        // multiplier apply.
        request.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        if (rQueue == null) {
            rQueue = Volley.newRequestQueue ( this );
        }
        rQueue.add(request);

    }

}
