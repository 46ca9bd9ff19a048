/*
 * Shows one student's fee payment records for a chosen academic session and works out which
 * month's fee is due next. onCreate reads the admin login and settings from the "MYSP" preferences
 * and the student's details from the launching intent. Picking a session or tapping the button
 * clears the list and calls ValidateFeeCalculator, which posts to the stored fee URL and fills
 * recordList, the list the adapter displays. The response also sets findfeemonth and
 * monthcountleft. Tapping the image passes those two values, the session and the student details
 * to the online payment screen.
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

public class feestructurequickstudentadmin extends AppCompatActivity {

    /**
     * The t-prefixed values are the admin login read from preferences, and the s-prefixed values
     * are the student details from the intent; session_value is overwritten whenever the spinner
     * selection changes.
     */
    String tname, tclass, tpass, stuid,session_value,onlinefeesubmit,todaydate,
            sname,sclass,ssec,senroll,sfather,smother,saddress,soldnew,scontact,title_name,quick_fee_monthly;

    SharedPreferences sharedPreferences;

    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    private static final String TAG = feestructurequickstudentadmin.class.getSimpleName();

    /**
     * The adapter holds a reference to recordList, so the list must be changed in place
     * (clear/add) and followed by notifyDataSetChanged, never replaced with a new list.
     */
    private CustomListAdapterFeeShowQuick adapter;
    private List<iwedCastAttendanceShow> recordList = new ArrayList<>();
    private ListView listView;
    Button button;
    ImageView imageView2;
    Spinner session;
    String[] spinnerdetail;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Months are counted from the April session start, so April is 4 and March is 15; the default
     * 4 (April) applies until a response sets another value.
     */
    int monthcountleft=4;
    /**
     * findfeemonth is the next month to pay and starts empty, so tapping the image before any
     * response passes an empty month; findfeemonthall is every submitted-month string from one
     * response joined together.
     */
    String findfeemonth="",findfeemonthall="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feestructurequickstudentadmin);

        getSupportActionBar().setTitle("Admin - Student Fee Details");

        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        title_name=sharedPreferences.getString("title","");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        onlinefeesubmit=sharedPreferences.getString("onlinefeesubmit","");
        todaydate=sharedPreferences.getString("todaydate","");
        session_value=sharedPreferences.getString("session","");
        quick_fee_monthly=sharedPreferences.getString("quick_fee_monthly","");


        session=findViewById(R.id.session);
        imageView2=findViewById(R.id.imageView2);
        button = findViewById(R.id.button11);
        // The activity must be started with these extras; getExtras returns null otherwise, and
        // b.getString would throw.
        Bundle b = getIntent().getExtras();
        stuid = b.getString("stuid");
        soldnew=b.getString("soldnew");
        sname=b.getString("sname");
        sclass=b.getString("sclass");
        ssec=b.getString("ssec");
        sfather=b.getString("sfather");
        scontact=b.getString("scontact");
        smother=b.getString("smother");
        saddress=b.getString("saddress");
        senroll=b.getString("senroll");

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterFeeShowQuick(this, recordList);
        listView.setAdapter(adapter);


        // The stored session comes first, so it is the initial selection, and the hard-coded years
        // follow it.
        spinnerdetail = new String[]{session_value,"2025-2026","2024-2025","2023-2024", "2022-2023", "2021-2022", "2020-2021", "2019-2020", "2018-2019","2017-2018"};
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);

        session.setAdapter(spinnerAdapter);
        // Android normally calls onItemSelected once when the spinner is first laid out, so the
        // first fetch for the stored session happens without a tap.
        session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                session_value = adapterView.getItemAtPosition(i).toString();

                // Clearing before the request stops records of the previous session from showing
                // while the new one loads.
                recordList.clear();
                adapter.notifyDataSetChanged();
                // Any earlier dialog is dismissed first; otherwise it would stay on screen with no
                // field left to dismiss it.
                hidePDialog();
                pDialog = new ProgressDialog(feestructurequickstudentadmin.this);
                pDialog.setMessage("Please wait...");
                pDialog.show();

                ValidateFeeCalculator();
                // This runs right after the request is queued, before its response arrives, so the
                // response handler still sets the final month.
                findfeemonth="";

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The connection is checked only on this button; the spinner path relies on the
                // error listener to report a failed request.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {

                    recordList.clear();
                    adapter.notifyDataSetChanged();
                    hidePDialog();
                    pDialog = new ProgressDialog(feestructurequickstudentadmin.this);
                    pDialog.setMessage("Please wait...");
                    pDialog.show();
                    findfeemonth="";

                    ValidateFeeCalculator();

                } else {
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }

            }
        });

        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // findfeemonth and monthcountleft reflect the last completed response, which may
                // belong to a different session if a newer request is still loading.
                Intent myIntent = new Intent(feestructurequickstudentadmin.this, getfeestructurepayonlinequickadmin.class);
                myIntent.putExtra("monthfeechart", findfeemonth);
                myIntent.putExtra("sname", sname);
                myIntent.putExtra("session", session_value);
                myIntent.putExtra("monthcountleft",""+monthcountleft);
                myIntent.putExtra("sclass",sclass);
                myIntent.putExtra("ssec",ssec);
                myIntent.putExtra("stuid",stuid);
                myIntent.putExtra("soldnew",soldnew);
                myIntent.putExtra("sfather",sfather);
                myIntent.putExtra("smother",smother);
                myIntent.putExtra("scontact",scontact);
                myIntent.putExtra("saddress",saddress);
                myIntent.putExtra("senroll",senroll);
                startActivity(myIntent);
            }
        });

    }

    /**
     * Reads the URL at call time, so a changed "quickfeeurl" preference takes effect on the next
     * request.
     */
    private void ValidateFeeCalculator() {

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String url_name=sharedPreferences.getString("quickfeeurl","");

        StringRequest strReq = new StringRequest(Request.Method.POST,url_name, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                // json stays null when the body is not a JSON array, which the null check below
                // turns into an error toast.
                JSONArray json = null;
                try {
                    json = new JSONArray(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidePDialog();

                if (json == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                    return;
                }

                Log.d(TAG, json.toString());

                // An empty array means nothing is paid yet, so April (4) is due; the list was
                // already cleared and refreshed before the request.
                if (json.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                    findfeemonth="April";
                    monthcountleft=4;
                } else {

                    findfeemonthall="";
                    for (int i = 0; i < json.length(); i++) {
                        // A record missing any of these keys throws, so that one record is skipped
                        // while the rest are still added.
                        try {
                            JSONObject obj = json.getJSONObject(i);
                            iwedCastAttendanceShow feeRecord = new iwedCastAttendanceShow();

                            feeRecord.setDate(obj.getString("date"));
                            feeRecord.setName(obj.getString("name"));
                            feeRecord.setAmount(obj.getString("f-amount"));
                            feeRecord.setFeeId(obj.getString("feeid"));
                            feeRecord.setMobile(obj.getString("contact"));
                            feeRecord.setFeeReceiptNo(obj.getString("fee_receipt_no"));
                            feeRecord.setAdmission(obj.getString("admissionno"));
                            feeRecord.setFather(obj.getString("f_name"));
                            feeRecord.setDues(obj.getString("dues"));
                            // The session is taken from the current selection, not from the
                            // response.
                            feeRecord.setSession(session_value);
                            feeRecord.setCdiaryId(obj.getString("f-m-submitted"));
                            findfeemonthall=findfeemonthall+obj.getString("f-m-submitted");
                            feeRecord.setPaymentmode(obj.getString("payment-mode"));
                            feeRecord.setHeadname1(obj.getString("headname1"));
                            feeRecord.setHeadamount1(obj.getString("headamount1"));
                            feeRecord.setHeadamountdisc1(obj.getString("headamountdisc1"));

                            recordList.add(feeRecord);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Next month to pay follows the latest month already submitted
                    if (findfeemonthall.contains("February") || findfeemonthall.contains("March") || findfeemonthall.contains("Yearly")) {
                        // The checks run from the latest month back to the earliest, so the first
                        // match wins; for example, "AprilMayJune" matches June and gives July with
                        // 7. "February", "March" and "Yearly" all give March with 15, the last
                        // month of the session.
                        findfeemonth = "March";
                        monthcountleft=15;
                    }else if (findfeemonthall.contains("January")) {
                        findfeemonth = "February";
                        monthcountleft=14;
                    } else if (findfeemonthall.contains("December")) {
                        findfeemonth = "January";
                        monthcountleft=13;
                    } else if (findfeemonthall.contains("November")) {
                        findfeemonth = "December";
                        monthcountleft=12;
                    } else if (findfeemonthall.contains("October")) {
                        findfeemonth = "November";
                        monthcountleft=11;
                    }else if (findfeemonthall.contains("September")) {
                        findfeemonth = "October";
                        monthcountleft=10;
                    }else if (findfeemonthall.contains("August")) {
                        findfeemonth = "September";
                        monthcountleft=9;
                    }else if (findfeemonthall.contains("July")) {
                        findfeemonth = "August";
                        monthcountleft=8;
                    }else if (findfeemonthall.contains("June")) {
                        findfeemonth = "July";
                        monthcountleft=7;
                    }else if (findfeemonthall.contains("May")) {
                        findfeemonth = "June";
                        monthcountleft=6;
                    } else if (findfeemonthall.contains("April")) {
                        findfeemonth = "May";
                        monthcountleft=5;
                    } else {
                        // No known month name appears in any record, so the session start is used.
                        findfeemonth = "April";
                        monthcountleft=4;
                    }

                // The list is refreshed once after every record has been added, not once per
                // record.
                adapter.notifyDataSetChanged();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // The current session is appended to the message.
                Toast.makeText(feestructurequickstudentadmin.this.getApplicationContext(), "Something went wrong, Please check Internet Connection"+session_value, Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when the request is sent, so session_value holds the selection
                // at send time.
                Map<String, String> params = new HashMap<>();
                params.put("login",tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("cdiaryid", stuid);
                params.put("task", "studentfeerecord");
                params.put("session",session_value);
                return params;
            }

        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(feestructurequickstudentadmin.this);
        }
        // Dropping any queued or in-flight request with this tag keeps a slower, older session's
        // response from adding its records to the freshly cleared list.
        requestQueue.cancelAll(TAG);
        strReq.setTag(TAG);
        requestQueue.add(strReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed and pending requests are cancelled so no callback touches this
        // activity after it is destroyed.
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
            requestQueue.stop();
        }
    }

    private void hidePDialog() {
        // Nulling the field lets the later null checks tell that no dialog is showing, so repeated
        // calls do nothing.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
