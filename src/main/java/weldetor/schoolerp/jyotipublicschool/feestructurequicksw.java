/*
 * Shows a student's fee receipts for a chosen session and works out which month is due next.
 * onCreate reads the student details from the MYSP preferences. Choosing a session in the spinner,
 * or tapping the button, clears the list, shows a progress dialog and calls ValidateFeeCalculator,
 * which posts the credentials and session with Volley. The response fills recordList, which the
 * adapter displays, and sets findfeemonth and monthcountleft. Tapping imageView2 then starts
 * getfeestructurepayonlinequickswicici with those values and the student details, and hidePDialog
 * and onDestroy release the dialog and the request queue.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class feestructurequicksw extends AppCompatActivity {
    private static final String TAG = feestructurequicksw.class.getSimpleName();

    // Progress Dialog
    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListAdapterFeeShowQuick adapter;
    /**
     * The adapter holds this same list, so every clear or add must be followed by
     * notifyDataSetChanged before the ListView reflects it.
     */
    private List<iwedCastAttendanceShow> recordList= new ArrayList<iwedCastAttendanceShow>();
    String sname,sclass,ssec,stuid,sfather,smother,stupass;
    String title_name,todaydate,scontact,session_value,quick_fee_monthly,schoolcode;
    Button button;
    ImageView imageView2;
    String onlinefeesubmit;
    /**
     * findfeemonth is the next month due, taken from the last response; findfeemonthall joins
     * every f-m-submitted value of that response with no separator and is searched by substring.
     */
    String findfeemonth="",findfeemonthall="";
    /**
     * monthcountleft numbers the due month from April as 4 through March as 15, so it keeps
     * counting past December: January is 13 and February is 14.
     */
    int monthcountleft=4,highestmonth=4;

    SharedPreferences sharedPreferences;
    Spinner session;
    ArrayAdapter<String> spinnerAdapter;
    String[] spinnerdetail;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feestructurequick);
        getSupportActionBar().setTitle("Fee Record - SW");

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title_name=sharedPreferences.getString("title", "");
        sname=sharedPreferences.getString("multistuName", "");
        sclass=sharedPreferences.getString("multistuClass", "");
        ssec=sharedPreferences.getString("multistuSec", "");
        stuid=sharedPreferences.getString("multistuId", "");
        stupass=sharedPreferences.getString("multistuPass", "");
        sfather =sharedPreferences.getString("multistufather", "");
        smother =sharedPreferences.getString("multistumother", "");
        onlinefeesubmit =sharedPreferences.getString("onlinefeesubmit", "");
        scontact =sharedPreferences.getString("multistuNum", "");
        todaydate=sharedPreferences.getString("todaydate", "");
        session_value=sharedPreferences.getString("session", "");
        quick_fee_monthly=sharedPreferences.getString("quick_fee_monthly", "");
        schoolcode=sharedPreferences.getString("number", "");
        imageView2=(ImageView) findViewById(R.id.imageView2);
        session=(Spinner) findViewById(R.id.session);
        button=(Button)findViewById(R.id.button11);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterFeeShowQuick(this, recordList);
        listView.setAdapter(adapter);
        // The stored session is placed first, so the spinner starts on it and its first selection
        // loads that session; the same value may appear again among the fixed years that follow.
        spinnerdetail = new String[]{sharedPreferences.getString("session", ""), "2025-2026", "2024-2025", "2023-2024", "2022-2023", "2021-2022", "2020-2021", "2019-2020", "2018-2019", "2017-2018"};
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        session.setAdapter(spinnerAdapter);
        session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // getParams reads session_value when the request is sent, and each row built from
                // the response reads it too, so it must be set before ValidateFeeCalculator runs.
                session_value = parent.getItemAtPosition(position).toString();
                recordList.clear();
                adapter.notifyDataSetChanged();
                // Any dialog still showing is dismissed before a new one takes the field, so
                // changing the session twice in quick succession leaves a single dialog on screen.
                hidePDialog();
                pDialog = new ProgressDialog(feestructurequicksw.this);
                pDialog.setMessage("Please wait...");
                pDialog.show();
                ValidateFeeCalculator();
                // The response arrives later and sets findfeemonth again; until it does, a tap on
                // imageView2 passes an empty month.
                findfeemonth="";
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only this path checks connectivity; the spinner path sends the request anyway
                // and depends on the error listener to report failure.
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(feestructurequicksw.this.CONNECTIVITY_SERVICE);
                if (connMgr.getActiveNetworkInfo() != null
                        && connMgr.getActiveNetworkInfo().isAvailable()
                        && connMgr.getActiveNetworkInfo().isConnected()) {
                    recordList.clear();
                    adapter.notifyDataSetChanged();
                    hidePDialog();
                    pDialog = new ProgressDialog(feestructurequicksw.this);
                    pDialog.setMessage("Please wait...");
                    pDialog.show();
                    findfeemonth="";
                    ValidateFeeCalculator();
                } else {
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Only a response makes imageView2 visible, so the month and count passed here come from
        // that response; appending an empty string turns the count into the string the intent
        // carries.
        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent=new Intent(feestructurequicksw.this,getfeestructurepayonlinequickswicici.class);
                intent.putExtra("monthfeechart",findfeemonth);
                intent.putExtra("monthcountleft",monthcountleft+"");
                intent.putExtra("sname",sname);
                intent.putExtra("session",session_value);
                intent.putExtra("sclass",sclass);
                intent.putExtra("ssec",ssec);
                intent.putExtra("stuid",stuid);
                intent.putExtra("sfather",sfather);
                intent.putExtra("smother",smother);
                intent.putExtra("scontact",scontact);
                startActivity(intent);

            }
        });
    }

    /**
     * Posts the student's login, id and selected session to the URL stored under quickfeeurl, then
     * rebuilds the rows and the next due month from the reply. The caller must already have
     * cleared recordList and shown pDialog, because this method only appends rows and dismisses
     * the dialog.
     */
    private void ValidateFeeCalculator() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String urldetails=sharedPreferences.getString("quickfeeurl", "");

        StringRequest myReq = new StringRequest(Request.Method.POST,
                urldetails,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        JSONArray jsonArray = null;
                        // A body that is not a JSON array leaves jsonArray null, and the check
                        // below reports it to the user.
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is dismissed before either outcome is handled, so it never
                        // outlives a reply.
                        hidePDialog();
                        if (jsonArray == null) {
                            Toast.makeText(getApplicationContext(),"Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(TAG, jsonArray.toString());

                        // An empty array means nothing is paid for the session, so April is due
                        // first, and monthcountleft is set to match.
                        if (jsonArray.length() == 0) {
                            Toast.makeText(getApplicationContext(),"No record found", Toast.LENGTH_LONG).show();
                            findfeemonth="April";
                            monthcountleft=4;
                            imageView2.setVisibility(View.VISIBLE);
                        }
                        else {

                            // Reset before the scan so that months from an earlier session's reply
                            // cannot affect this one.
                            findfeemonthall="";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // If a row lacks any key read below, the exception skips only that
                                // row. A month appended before the missing key still counts, even
                                // though the row is never added to the list.
                                try {

                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    iwedCastAttendanceShow show = new iwedCastAttendanceShow();
                                    show.setDate((obj.getString("date")));
                                    show.setFeeId((obj.getString("feeid")));
                                    show.setSchoolcode(schoolcode);
                                    show.setName((obj.getString("name")));
                                    show.setAmount((obj.getString("f-amount")));
                                    show.setMobile((obj.getString("contact")));
                                    show.setFeeReceiptNo((obj.getString("fee_receipt_no")));
                                    show.setAdmission((obj.getString("admissionno")));
                                    show.setFather((obj.getString("f_name")));
                                    show.setDues((obj.getString("dues")));
                                    show.setSession(session_value);
                                    show.setCdiaryId((obj.getString("f-m-submitted")));
                                    // Joining the values lets a single contains() test per month
                                    // cover every row; for example, rows "April" and "May" give
                                    // "AprilMay", which matches May before April.
                                    findfeemonthall=findfeemonthall+obj.getString("f-m-submitted");
                                    show.setPaymentmode((obj.getString("payment-mode")));
                                    show.setHeadname1((obj.getString("headname1")));
                                    show.setHeadamount1((obj.getString("headamount1")));
                                    show.setHeadamountdisc1((obj.getString("headamountdisc1")));
                                    recordList.add(show);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } if (findfeemonthall.contains("March") || findfeemonthall.contains("Yearly")){
                                findfeemonth="March";
                                monthcountleft=15;
                            }
                            else if (findfeemonthall.contains("February")){
                                findfeemonth="March";
                                monthcountleft=15;
                            }
                            else if(findfeemonthall.contains("January")){
                                findfeemonth="February";
                                monthcountleft=14;
                            }else if(findfeemonthall.contains("December")){
                                findfeemonth="January";
                                monthcountleft=13;
                            }else if(findfeemonthall.contains("November")){
                                findfeemonth="December";
                                monthcountleft=12;
                            }else if(findfeemonthall.contains("October")){
                                findfeemonth="November";
                                monthcountleft=11;
                            }else if(findfeemonthall.contains("September")){
                                findfeemonth="October";
                                monthcountleft=10;
                            }else if(findfeemonthall.contains("August")){
                                findfeemonth="September";
                                monthcountleft=9;
                            }else if(findfeemonthall.contains("July")){
                                findfeemonth="August";
                                monthcountleft=8;
                            }else if(findfeemonthall.contains("June")){
                                findfeemonth="July";
                                monthcountleft=7;
                            }else if(findfeemonthall.contains("May")){
                                findfeemonth="June";
                                monthcountleft=6;
                            }else if(findfeemonthall.contains("April")){
                                findfeemonth="May";
                                monthcountleft=5;
                            }
                            else {
                                findfeemonth="April";
                                monthcountleft=4;}
                            imageView2.setVisibility(View.VISIBLE);
                            // The adapter hears about the appended rows only here; on an empty
                            // reply the list stays as the caller cleared it.
                            adapter.notifyDataSetChanged();

                        }

                    }
                },         new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection"+session_value, Toast.LENGTH_LONG).show();
            }
        })
        {
            // Volley calls this when it builds the request body, so stuid, stupass and
            // session_value are read as they are at that moment.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("password",stupass);
                params.put("studentc", "student");
                params.put("cdiaryid",stuid);
                params.put("session", session_value );
                params .put("studentfeesoftware","quickfeesw");
                params .put("studentwisefeereceipt","Yes");
                return params;
            }

        };

        // The queue is created once and reused, which lets cancelAll below reach requests queued
        // by earlier calls.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // A newer request replaces any earlier one still pending, so only its rows are shown.
        requestQueue.cancelAll(TAG);
        myReq.setTag(TAG);
        requestQueue.add(myReq);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            // Stopping the queue halts its dispatchers, so queued requests are not sent after the
            // activity is destroyed.
            requestQueue.stop();
        }
    }
    /**
     * Does nothing when no dialog exists; setting the field to null makes a repeated call
     * harmless.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
