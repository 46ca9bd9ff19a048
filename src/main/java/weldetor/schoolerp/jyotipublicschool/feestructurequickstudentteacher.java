/*
 * Shows one student's fee records for a chosen academic session and works out the next month due,
 * for a staff member whose login is kept in shared preferences. Picking a session or pressing the
 * refresh button clears the list, shows a progress dialog and calls ValidateFeeCalculator, which
 * posts to a URL read from preferences. Its response fills recordList, which the list adapter
 * displays, and sets findfeemonth and monthcountleft. Tapping the pay image then hands those two
 * values, the session and the student details from the launching intent to the online payment
 * screen.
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

public class feestructurequickstudentteacher extends AppCompatActivity{

    private final static String TAG = feestructurequickstudentteacher.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * Shared with the adapter by reference, so each clear or add here must be followed by
     * notifyDataSetChanged for the list to match.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    private ListView listView;
    private CustomListAdapterFeeShowQuick adapter;
    String [] spinnerdetail;
    ArrayAdapter<String> spinnerAdapter;
    Spinner session;
    String stuid,sname,sclass,ssec,sfather,scontact,senroll,soldnew;
    SharedPreferences sharedPreferences;
    String title_name,tname,tpass,tclass,todaydate,session_value,feesoption,onlinefeesubmit;
    ImageView imageView2;
     String saddress,smother; Button button;
     String quick_fee_monthly;
     /**
      * Counter that runs from 4 for April up to 15 for March, in step with findfeemonth; it is
      * sent to the payment screen as a string.
      */
     int monthcountleft=4;
    private RequestQueue requestQueue;
    /**
     * findfeemonth is the next month due; findfeemonthall is every submitted-month string from the
     * last response joined with no separator, searched only with contains.
     */
    String findfeemonth="",findfeemonthall="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.feestructurequickstudentteacher);
        getSupportActionBar().setTitle("Teacher - Student Fee Details");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        title_name = sharedPreferences.getString("title","");
        tname = sharedPreferences.getString("multiadminname","");
        tpass = sharedPreferences.getString("multiadminpass","");
        tclass = sharedPreferences.getString("multiadminclass","");
        feesoption= sharedPreferences.getString("multiadminfee","");
        onlinefeesubmit= sharedPreferences.getString("onlinefeesubmit","");
        todaydate = sharedPreferences.getString("todaydate","");

        session_value = sharedPreferences.getString("session","");
        quick_fee_monthly = sharedPreferences.getString("quick_fee_monthly","");
        session=(Spinner)findViewById(R.id.session);
        imageView2=(ImageView)findViewById(R.id.imageView2);
        button=(Button)findViewById(R.id.button11);
        Bundle extra=getIntent().getExtras();
        stuid=extra.getString("stuid");
        soldnew=extra.getString("soldnew");
        sname=extra.getString("sname");
        sclass=extra.getString("sclass");
        ssec=extra.getString("ssec");
        sfather=extra.getString("sfather");
        scontact=extra.getString("scontact");
        smother=extra.getString("smother");
        saddress=extra.getString("saddress");
        senroll=extra.getString("senroll");
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterFeeShowQuick(this, recordList);

        listView.setAdapter(adapter);

        // The stored session comes first, so it is the spinner's default selection even if it also
        // appears among the fixed years after it.
        spinnerdetail= new String[] {sharedPreferences.getString("session","") ,"2025-2026","2024-2025","2023-2024",
                "2022-2023","2021-2022","2020-2021","2019-2020","2018-2019","2017-2018"};
        spinnerAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        session.setAdapter(spinnerAdapter);
        // Spinner selection fires for the initial selection too, so the first load of records
        // starts here without a button press.
        session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                session_value = adapterView.getItemAtPosition(i).toString();
                recordList.clear();
                adapter.notifyDataSetChanged();
                // Dismisses any dialog still showing from an earlier request before a new one
                // replaces the pDialog reference.
                hidePDialog();
                pDialog = new ProgressDialog(feestructurequickstudentteacher.this);
                pDialog.setMessage("Please wait...");
                pDialog.show();
                ValidateFeeCalculator();
                // Volley delivers the response later on the main thread, so this reset takes
                // effect before the response sets the month again.
                findfeemonth="";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // The pay image shows only when the staff fee option equals "Both", ignoring case. For any
        // other value, including the empty default, it is hidden.
        if(feesoption.equalsIgnoreCase("Both"))
        {
            imageView2.setVisibility(View.VISIBLE);
        }
        else
        {
            imageView2.setVisibility(View.GONE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // Unlike a spinner change, the refresh button first checks for an active,
                // connected network and only shows a toast when there is none.
                if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
                    recordList.clear();
                    adapter.notifyDataSetChanged();
                    hidePDialog();
                    pDialog = new ProgressDialog(feestructurequickstudentteacher.this);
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
                // findfeemonth can still be empty here if no response has arrived yet or the last
                // one failed to parse.
                Intent intent=new Intent(feestructurequickstudentteacher.this, getfeestructurepayonlinequickadmin.class);
                intent.putExtra("monthfeechart",findfeemonth);
                intent.putExtra("sname",sname);
                intent.putExtra("session",session_value);
                intent.putExtra("monthcountleft",monthcountleft+"");
                intent.putExtra("sclass",sclass);
                intent.putExtra("ssec",ssec);
                intent.putExtra("stuid",stuid);
                intent.putExtra("soldnew",soldnew);
                intent.putExtra("sfather",sfather);
                intent.putExtra("smother",smother);
                intent.putExtra("scontact",scontact);
                intent.putExtra("saddress",saddress);
                intent.putExtra("senroll",senroll);
                startActivity(intent);
            }
        });

    }
    /**
     * Posts the login, the staff class, the student id and the selected session. The result fills
     * recordList and sets findfeemonth and monthcountleft.
     */
    private void ValidateFeeCalculator() {
        // The endpoint is read from preferences on every call, so a changed "quickfeeurl" applies
        // to the next request.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String url = sharedPreferences.getString("quickfeeurl","");

        StringRequest strReq = new StringRequest(Request.Method.POST,url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONArray jsonArray = null;
                try {
                    // A body that is not a JSON array only closes the dialog. The list stays empty
                    // and findfeemonth keeps its reset value.
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hidePDialog();
                    return;
                }

                hidePDialog();

                Log.d(TAG, jsonArray.toString());
                // An empty array means nothing has been paid this session, so April (4) becomes
                // the next month due. The list was already cleared before the request.
                if (jsonArray.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                    findfeemonth="April";
                    monthcountleft=4;
                } else {
                    findfeemonthall="";
                    // Each element is parsed on its own. A missing key drops only that row,
                    // because recordList.add comes last. If the key is missing after the month was
                    // appended, that month still counts toward the next-month search.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            iwedCastAttendanceShow a = new iwedCastAttendanceShow();
                            a.setDate(obj.getString("date"));
                            a.setName(obj.getString("name"));
                            a.setAmount(obj.getString("f-amount"));
                            a.setFeeId(obj.getString("feeid"));
                            a.setMobile(obj.getString("contact"));
                            a.setFeeReceiptNo(obj.getString("fee_receipt_no"));
                            a.setAdmission(obj.getString("admissionno"));
                            a.setFather(obj.getString("f_name"));
                            a.setDues(obj.getString("dues"));
                            a.setCdiaryId(obj.getString("f-m-submitted"));
                            findfeemonthall=findfeemonthall+obj.getString("f-m-submitted");
                            a.setPaymentmode(obj.getString("payment-mode"));
                            a.setHeadname1(obj.getString("headname1"));
                            a.setHeadamount1(obj.getString("headamount1"));
                            a.setHeadamountdisc1(obj.getString("headamountdisc1"));
                            recordList.add(a);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Next month due follows the latest month already paid (session runs April to March)
                    if(findfeemonthall.contains("February") || findfeemonthall.contains("March") || findfeemonthall.contains("Yearly"))
                    {
                        findfeemonth="March";
                        monthcountleft=15;
                    }
                    else if(findfeemonthall.contains("January")) {
                        findfeemonth="February";
                        monthcountleft=14;
                    }
                    else if(findfeemonthall.contains("December")) {
                        findfeemonth="January";
                        monthcountleft=13;
                    }
                    else if(findfeemonthall.contains("November")) {
                        findfeemonth="December";
                        monthcountleft=12;
                    }
                    else if(findfeemonthall.contains("October")) {
                        findfeemonth="November";
                        monthcountleft=11;
                    }
                    else if(findfeemonthall.contains("September")) {
                        findfeemonth="October";
                        monthcountleft=10;
                    }
                    else if(findfeemonthall.contains("August")) {
                        findfeemonth="September";
                        monthcountleft=9;
                    }
                    else if(findfeemonthall.contains("July")) {
                        findfeemonth="August";
                        monthcountleft=8;
                    }
                    else if(findfeemonthall.contains("June")) {
                        findfeemonth="July";
                        monthcountleft=7;
                    }
                    else if(findfeemonthall.contains("May")) {
                        findfeemonth="June";
                        monthcountleft=6;
                    }
                    else if(findfeemonthall.contains("April")) {
                        findfeemonth="May";
                        monthcountleft=5;
                    }
                    else  {
                        findfeemonth="April";
                        monthcountleft=4;
                    }

                    adapter.notifyDataSetChanged();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // The message ends with the selected session value, with no separator before it.
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection"+session_value, Toast.LENGTH_LONG).show();
            }
        }) {

            // These fields are sent as a form-encoded POST body: the staff login and password, the
            // staff class, the student id under "cdiaryid", a fixed task name and the selected
            // session.
            @Override
            protected Map<String, String> getParams() {
                // Posting params to  url
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("cdiaryid", stuid);
                params.put("task", "studentfeerecord");
                params.put("session", session_value);
                return params;
            }

        };

        // Adding request to request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        strReq.setTag(TAG);
        // Cancelling earlier requests with the same tag means that after a quick session change,
        // only the newest response fills the list. An older response cannot append rows into it.
        requestQueue.cancelAll(TAG);
        requestQueue.add(strReq);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog here keeps it from outliving the activity's window, and stopping
        // the queue halts any request still waiting to run.
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Safe to call repeatedly: the null check and nulling the field make a second call do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
