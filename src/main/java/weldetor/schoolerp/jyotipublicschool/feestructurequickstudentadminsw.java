/*
 * Shows one student's fee payments for a chosen session and works out the next month that is due.
 * Student details arrive as intent extras, while admin login, class and the endpoint URL come from
 * the "MYSP" preferences. Choosing a session in the spinner, or tapping the button, clears the
 * list, shows a progress dialog and calls ValidateFeeCalculator, which posts to the stored URL.
 * The response refills the shared recordList and sets findfeemonth and monthcountleft. Tapping the
 * image then passes those values, with the student extras, to getfeestructurepayonlinequickadmin.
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

public class feestructurequickstudentadminsw extends AppCompatActivity {

    private static final String TAG = feestructurequickstudentadminsw.class.getSimpleName();
    private ProgressDialog pDialog;
    private ListView listView;
    /**
     * Wraps recordList itself, so changing the list in place and calling notifyDataSetChanged is
     * enough to redraw the rows.
     */
    private CustomListAdapterFeeShowQuick adapter;
    private List<iwedCastAttendanceShow> recordList = new ArrayList<>();
    SharedPreferences sharedPreferences;
    String title_name, tname, tclass, tpass;
    Spinner session;
    Button button;
    ImageView imageView2;
    ArrayAdapter<String> spinnerAdapter;
    String session_value;
    String spinnerdetail[];
    /**
     * Running month number in which April is 4 and March is 15. The default of 4 matches the April
     * result used when nothing has been paid.
     */
    int monthcountleft = 4;

    String sname, sclass, ssec, sfather, smother, scontact, saddress, senroll, stuid, soldnew, onlinefeesubmit, todaydate;

    /**
     * Next month due, as worked out from the last response. It is cleared whenever a new load
     * starts, so it stays empty until that load's response arrives.
     */
    String findfeemonth = "";
    /**
     * Every record's "f-m-submitted" value joined with no separator; month names are then found in
     * it by substring search.
     */
    String findfeemonthall="";
    String quick_fee_monthly;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feestructurequickstudentadmin);
        getSupportActionBar().setTitle("Admin - Student Fee Details SW");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        this.title_name = sharedPreferences.getString("title", "");
        this.tname = sharedPreferences.getString("multiadminname", "");
        this.tpass = sharedPreferences.getString("multiadminpass", "");
        this.tclass = sharedPreferences.getString("multiadminclass", "");
        this.onlinefeesubmit = sharedPreferences.getString("onlinefeesubmit", "");
        this.todaydate = sharedPreferences.getString("todaydate", "");
        this.session_value = sharedPreferences.getString("session", "");
        this.quick_fee_monthly = sharedPreferences.getString("quick_fee_monthly", "");

        session = (Spinner) findViewById(R.id.session);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        button = (Button) findViewById(R.id.button11);

        // The caller must supply these extras, since getExtras() is used without a null check.
        // Every student field sent or forwarded later comes only from here.
        Bundle b = getIntent().getExtras();
        stuid = b.getString("stuid");
        soldnew = b.getString("soldnew");
        sname = b.getString("sname");
        sclass = b.getString("sclass");
        ssec = b.getString("ssec");
        sfather = b.getString("sfather");
        scontact = b.getString("scontact");
        smother = b.getString("smother");
        saddress = b.getString("saddress");
        senroll = b.getString("senroll");

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterFeeShowQuick(this, recordList);
        listView.setAdapter(adapter);

         // Puts the stored session first, so the initial selection that Android reports after the
         // adapter is set loads that session without user action. The value may also appear again
         // among the fixed years that follow.
         spinnerdetail = new String[]{sharedPreferences.getString("session",""),"2025-2026", "2024-2025", "2023-2024", "2022-2023", "2021-2022", "2020-2021","2019-2020", "2018-2019", "2017-2018"};
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        session.setAdapter(spinnerAdapter);
        session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The listener overwrites the session_value read from preferences, so requests and
                // the forwarded intent use the session shown in the spinner.
                session_value = adapterView.getItemAtPosition(i).toString();
                recordList.clear();
                adapter.notifyDataSetChanged();
                // Dismisses any dialog still open from an earlier load before creating a new one,
                // so only one dialog is ever referenced.
                hidePDialog();
                pDialog = new ProgressDialog(feestructurequickstudentadminsw.this);
                pDialog.setMessage("Please wait...");
                pDialog.show();
                ValidateFeeCalculator();
                // Runs after the request is queued, but the response arrives later on the main
                // thread, so this empty value is replaced once the response sets the month.
                findfeemonth = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the button path checks connectivity; a spinner selection sends the request
                // in any case and relies on the error listener.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                    recordList.clear();
                    adapter.notifyDataSetChanged();
                    hidePDialog();
                    pDialog = new ProgressDialog(feestructurequickstudentadminsw.this);
                    pDialog.setMessage("Please wait...");
                    pDialog.show();
                    findfeemonth = "";
                    ValidateFeeCalculator();
                } else {
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(feestructurequickstudentadminsw.this, getfeestructurepayonlinequickadmin.class);
                // If the image is tapped before a response has arrived, an empty month and the
                // previous monthcountleft are sent.
                i.putExtra("monthfeechart", findfeemonth);
                i.putExtra("sname", sname);
                i.putExtra("session", session_value);
                // Passed as a string, for example "7" when the last paid month is June.
                i.putExtra("monthcountleft", "" + monthcountleft);
                i.putExtra("sclass", sclass);
                i.putExtra("ssec", ssec);
                i.putExtra("stuid", stuid);
                i.putExtra("soldnew", soldnew);
                i.putExtra("sfather", sfather);
                i.putExtra("smother", smother);
                i.putExtra("scontact", scontact);
                i.putExtra("saddress", saddress);
                i.putExtra("senroll", senroll);
                startActivity(i);
            }
        });
    }

    /**
     * Posts the admin credentials, student id and selected session to the URL stored under
     * "quickfeeurl", then parses the JSON array reply into recordList. From the submitted months
     * it sets findfeemonth and monthcountleft.
     */
    private void ValidateFeeCalculator() {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String url3 = sharedPreferences.getString("quickfeeurl", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url3, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonArray = null;
                try {
                    // If the reply is not a JSON array, the dialog is closed and nothing else
                    // changes; recordList stays cleared and the month fields keep their current
                    // values.
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hidePDialog();
                    return;
                }
                hidePDialog();
                Log.d(TAG, jsonArray.toString());
                // An empty array means nothing has been paid, so the next due month is April (4).
                // The adapter is not notified here because recordList was already cleared and
                // notified.
                if (jsonArray.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                    findfeemonth = "April";
                    monthcountleft = 4;
                } else {
                    findfeemonthall = "";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // A record missing any field throws here, is skipped and does not stop
                            // the loop. If the missing field comes after "f-m-submitted", that
                            // month is still added to findfeemonthall even though the row is not
                            // shown.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            iwedCastAttendanceShow feeRecord = new iwedCastAttendanceShow();
                            feeRecord.setDate(jsonObject.getString("date"));
                            feeRecord.setName(jsonObject.getString("name"));
                            feeRecord.setAmount(jsonObject.getString("f-amount"));
                            feeRecord.setFeeId(jsonObject.getString("feeid"));
                            feeRecord.setMobile(jsonObject.getString("contact"));
                            feeRecord.setFeeReceiptNo(jsonObject.getString("fee_receipt_no"));
                            feeRecord.setAdmission(jsonObject.getString("admissionno"));
                            feeRecord.setFather(jsonObject.getString("f_name"));
                            feeRecord.setDues(jsonObject.getString("dues"));
                            feeRecord.setCdiaryId(jsonObject.getString("f-m-submitted"));
                            findfeemonthall = findfeemonthall +jsonObject.getString("f-m-submitted");
                            feeRecord.setPaymentmode(jsonObject.getString("payment-mode"));
                            feeRecord.setHeadname1(jsonObject.getString("headname1"));
                            feeRecord.setHeadamount1(jsonObject.getString("headamount1"));
                            feeRecord.setHeadamountdisc1(jsonObject.getString("headamountdisc1"));
                            recordList.add(feeRecord);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The next month to pay follows the latest month already submitted
                    if (findfeemonthall.contains("February")||findfeemonthall.contains("March")||findfeemonthall.contains("Yearly")) {
                        findfeemonth = "March";
                        monthcountleft = 15;
                    } else if (findfeemonthall.contains("January")) {
                        findfeemonth = "February";
                        monthcountleft = 14;
                    } else if (findfeemonthall.contains("December")) {
                        findfeemonth = "January";
                        monthcountleft = 13;
                    } else if (findfeemonthall.contains("November")) {
                        findfeemonth = "December";
                        monthcountleft = 12;
                    } else if (findfeemonthall.contains("October")) {
                        findfeemonth = "November";
                        monthcountleft = 11;
                    } else if (findfeemonthall.contains("September")) {
                        findfeemonth = "October";
                        monthcountleft = 10;
                    } else if (findfeemonthall.contains("August")) {
                        findfeemonth = "September";
                        monthcountleft = 9;
                    } else if (findfeemonthall.contains("July")) {
                        findfeemonth = "August";
                        monthcountleft = 8;
                    } else if (findfeemonthall.contains("June")) {
                        findfeemonth = "July";
                        monthcountleft = 7;
                    } else if (findfeemonthall.contains("May")) {
                        findfeemonth = "June";
                        monthcountleft = 6;
                    } else if (findfeemonthall.contains("April")) {
                        findfeemonth = "May";
                        monthcountleft = 5;
                    } else {
                        findfeemonth = "April";
                        monthcountleft = 4;
                    }
                    // Called once after the loop, so the list redraws with every parsed record at
                    // once.
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // The selected session is appended straight after the message, with no space.
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection"+session_value, Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("cdiaryid", stuid);
                params.put("task", "studentfeerecord");
                params.put("studentfeesoftware", "quickfeesw");
                params.put("session", session_value);
                return params;
            }
        };
        // One queue is kept for the activity; a new load cancels any load still pending.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Volley does not deliver responses for cancelled requests, so a fast second selection
        // cannot fill recordList with two sessions' records. The tag must be set before add for
        // later cancels to match.
        requestQueue.cancelAll(TAG);
        strReq.setTag(TAG);
        requestQueue.add(strReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open dialog so it does not outlive the destroyed activity's window.
        hidePDialog();
        if (requestQueue != null) {
            // Cancelling before stopping ensures no pending response reaches the views of the
            // destroyed activity. Setting the queue to null makes a later ValidateFeeCalculator
            // call build a new queue.
            requestQueue.cancelAll(TAG);
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Safe to call at any point, even with no dialog open, because of the null check; clearing the
     * reference makes repeated calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
