/*
 * Shows a student's fee payment records for a chosen session and opens a payment screen for the
 * next month that is due. onCreate reads the student's details and settings from the "MYSP"
 * preferences, then wires up the session spinner, the refresh button and the pay image. Choosing a
 * session or pressing refresh clears the list, shows a progress dialog and calls
 * ValidateFeeCalculator. That method POSTs the student's credentials and session, turns the JSON
 * array it gets back into list rows, and sets findfeemonth and monthcountleft. The pay image then
 * opens one of five pay activities, chosen by the quick_fee_monthly setting, and passes that month
 * and the student's details to it.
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

/**
 * recordList is the adapter's backing list, so every refresh clears and fills the same list object
 * and then calls notifyDataSetChanged rather than building a new list.
 */
public class feestructurequick extends AppCompatActivity {

    /**
     * Serves as the log tag and also as the Volley request tag that cancelAll matches on.
     */
    private static final String TAG = feestructurequick.class.getSimpleName();
    String[] spinnerdetail;
    SharedPreferences sharedPreferences;
    private ProgressDialog pDialog;
    /**
     * The adapter keeps a reference to this exact list, so reassigning the field would break the
     * link between the data and the ListView.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    private CustomListAdapterFeeShowQuick adapter;
    private RequestQueue requestQueue;
    private ListView listView;
    ImageView imageView2;
    Button button;
    /**
     * Most of these are read once in onCreate; session_value is the exception, since spinner
     * selection changes it and it then goes into both the request parameters and the outgoing
     * intents.
     */
    String title_name, sname, sclass, ssec, stuid, stupass, sfather, smother, scontact, session_value, todaydate, schoolcode, quick_fee_monthly,onlinefeesubmit;
    ArrayAdapter<String> spinnerAdapter;
    Spinner session;
    /**
     * Holds the next month to pay, worked out from the last parsed response; it is cleared on each
     * refresh, so a pay tap made before a response arrives passes an empty month.
     */
    String findfeemonth = "";
    /**
     * All "f-m-submitted" values of one response are joined into this single string, which the
     * month chain then searches with contains.
     */
    String findfeemonthall = "";
    /**
     * The month's position counted from April as 4, through March as 15. It is set on each
     * parsed response and sent to the quarterly and default pay screens.
     */
    int monthcountleft = 4;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feestructurequick);
        getSupportActionBar().setTitle("Student Fee Details");

        sharedPreferences = getSharedPreferences("MYSP", 0);
        title_name = sharedPreferences.getString("title", "");
        sname = sharedPreferences.getString("multistuName", "");
        sclass = sharedPreferences.getString("multistuClass", "");
        ssec = sharedPreferences.getString("multistuSec", "");
        stuid = sharedPreferences.getString("multistuId", "");
        stupass = sharedPreferences.getString("multistuPass", "");
        sfather = sharedPreferences.getString("multistufather", "");
        smother = sharedPreferences.getString("multistumother", "");
        onlinefeesubmit = sharedPreferences.getString("onlinefeesubmit", "");
        scontact = sharedPreferences.getString("multistuNum", "");
        todaydate = sharedPreferences.getString("todaydate", "");
        session_value = sharedPreferences.getString("session", "");
        quick_fee_monthly = sharedPreferences.getString("quick_fee_monthly", "");
        schoolcode = sharedPreferences.getString("number", "");

        imageView2 = findViewById(R.id.imageView2);
        session = findViewById(R.id.session);
        button = findViewById(R.id.button11);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterFeeShowQuick(this, recordList);
        listView.setAdapter(adapter);

        // The stored current session comes first, so the spinner starts on it even if it also
        // appears later in the fixed list; a Spinner reports its initial selection, so the first
        // fetch runs without any user action.
        spinnerdetail = new String[]{sharedPreferences.getString("session", ""), "2025-2026", "2024-2025", "2023-2024", "2022-2023", "2021-2022", "2020-2021", "2019-2020", "2018-2019", "2017-2018"};
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        session.setAdapter(spinnerAdapter);
        session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // This is set before the request is queued because getParams reads session_value
                // when the request is sent.
                session_value = adapterView.getItemAtPosition(i).toString();
                recordList.clear();
                adapter.notifyDataSetChanged();
                // Any dialog still open from an earlier fetch is dismissed first, so it is not
                // left showing once pDialog points to the new one.
                hidePDialog();
                pDialog = new ProgressDialog(feestructurequick.this);
                pDialog.setMessage("Please wait...");
                pDialog.show();
                ValidateFeeCalculator();
                // Clearing the month after queuing is harmless, because Volley delivers the
                // response later on the main thread and the response handler writes the real
                // value.
                findfeemonth = "";

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only the refresh button checks connectivity; a spinner change sends its request
                // regardless and relies on the error listener instead.
                final ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
                // A connection counts only when active network info exists and reports both
                // available and connected; otherwise no request is made and only a toast appears.
                if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {
                    recordList.clear();
                    adapter.notifyDataSetChanged();
                    hidePDialog();
                    pDialog = new ProgressDialog(feestructurequick.this);
                    pDialog.setMessage("Please wait...");
                    pDialog.show();
                    findfeemonth = "";
                    ValidateFeeCalculator();
                } else
                {
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }


            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The setting is matched case-insensitively against "Yes", "hdfc", "open" and "Q"
                // in that order; any other value, including an empty one, reaches the final else
                // branch.
                if (quick_fee_monthly.equalsIgnoreCase("Yes")) {
                    Intent i = new Intent(feestructurequick.this, getfeestructurepayonlinequickmonthly.class);
                    i.putExtra("monthfeechart", findfeemonth);
                    i.putExtra("sname", sname);
                    i.putExtra("session", session_value);
                    i.putExtra("sclass", sclass);
                    i.putExtra("ssec", ssec);
                    i.putExtra("stuid", stuid);
                    i.putExtra("sfather", sfather);
                    i.putExtra("smother", smother);
                    i.putExtra("scontact", scontact);
                    startActivity(i);
                }
                else if (quick_fee_monthly.equalsIgnoreCase("hdfc")) {
                    Intent i = new Intent(feestructurequick.this, getfeestructurepayonlinequickhdfc.class);
                    i.putExtra("monthfeechart", findfeemonth);
                    i.putExtra("sname", sname);
                    i.putExtra("session", session_value);
                    i.putExtra("sclass", sclass);
                    i.putExtra("ssec", ssec);
                    i.putExtra("stuid", stuid);
                    i.putExtra("sfather", sfather);
                    i.putExtra("smother", smother);
                    i.putExtra("scontact", scontact);
                    startActivity(i);
                }
                else if (quick_fee_monthly.equalsIgnoreCase("open")) {
                    Intent i = new Intent(feestructurequick.this, getfeestructurepayonlinequickopenamount.class);
                    i.putExtra("monthfeechart", findfeemonth);
                    i.putExtra("sname", sname);
                    i.putExtra("session", session_value);
                    i.putExtra("sclass", sclass);
                    i.putExtra("ssec", ssec);
                    i.putExtra("stuid", stuid);
                    i.putExtra("sfather", sfather);
                    i.putExtra("smother", smother);
                    i.putExtra("scontact", scontact);
                    startActivity(i);
                }
                else if (quick_fee_monthly.equalsIgnoreCase("Q")) {
                    Intent i = new Intent(feestructurequick.this, getfeestructurepayonlinequickquaterly.class);
                    i.putExtra("monthfeechart", findfeemonth);
                    // Only the "Q" screen and the default screen receive monthcountleft, sent as a
                    // string, for example "7" after a June payment.
                    i.putExtra("monthcountleft", "" + monthcountleft);
                    i.putExtra("sname", sname);
                    i.putExtra("session", session_value);
                    i.putExtra("sclass", sclass);
                    i.putExtra("ssec", ssec);
                    i.putExtra("stuid", stuid);
                    i.putExtra("sfather", sfather);
                    i.putExtra("smother", smother);
                    i.putExtra("scontact", scontact);
                    startActivity(i);
                } else {
                    Intent i = new Intent(feestructurequick.this, getfeestructurepayonlinequick.class);
                    i.putExtra("monthfeechart", findfeemonth);
                    i.putExtra("monthcountleft", "" + monthcountleft);
                    i.putExtra("sname", sname);
                    i.putExtra("session", session_value);
                    i.putExtra("sclass", sclass);
                    i.putExtra("ssec", ssec);
                    i.putExtra("stuid", stuid);
                    i.putExtra("sfather", sfather);
                    i.putExtra("smother", smother);
                    i.putExtra("scontact", scontact);
                    startActivity(i);
                }
            }
        });
    }


    /**
     * Builds a POST request to the stored quick-fee URL and queues it. The success handler fills
     * recordList and derives findfeemonth and monthcountleft, and both handlers dismiss the
     * progress dialog.
     */
    private void ValidateFeeCalculator() {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        // The URL is fetched fresh on every call; if the key was never stored it is an empty
        // string.
        String REGISTER_URL = sharedPreferences.getString("quickfeeurl", "");

        StringRequest recordReq = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray = null;
                        try {
                            // If the body is not a JSON array, the error is only printed; the
                            // handler then hides the dialog and returns, leaving the list empty
                            // and the month values untouched.
                            jsonArray = new JSONArray(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Parsing json array response
                        // loop through each json object
                        hidePDialog();
                        if (jsonArray == null) {
                            return;
                        }
                        Log.d(TAG, jsonArray.toString());
                        // An empty array means nothing has been paid for this session, so April
                        // and 4, the first month, become the defaults and the pay image is shown.
                        if (jsonArray.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                            findfeemonth = "April";
                            monthcountleft = 4;
                            imageView2.setVisibility(View.VISIBLE);
                        } else {
                            // The string is reset here so that months from an earlier session do
                            // not leak into this search.
                            findfeemonthall = "";
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = null;
                                try {
                                    // A missing key makes getString throw, and the whole row is
                                    // then skipped rather than added half-filled; if the failure
                                    // comes after the month text has been appended, that month
                                    // still counts toward the next due month.
                                    jsonObject = jsonArray.getJSONObject(i);

                                    iwedCastAttendanceShow record = new iwedCastAttendanceShow();

                                    record.setDate(jsonObject.getString("date"));
                                    record.setFeeId(jsonObject.getString("feeid"));
                                    // The school code and session come from this activity's state,
                                    // not from the response row.
                                    record.setSchoolcode(schoolcode);
                                    record.setName(jsonObject.getString("name"));
                                    record.setAmount(jsonObject.getString("f-amount"));
                                    record.setMobile(jsonObject.getString("contact"));
                                    record.setFeeReceiptNo(jsonObject.getString("fee_receipt_no"));
                                    record.setAdmission(jsonObject.getString("admissionno"));
                                    record.setFather(jsonObject.getString("f_name"));
                                    record.setDues(jsonObject.getString("dues"));
                                    record.setSession(session_value);
                                    record.setCdiaryId(jsonObject.getString("f-m-submitted"));
                                    // Values are joined with no separator, for example "AprilMay"
                                    // for two rows.
                                    findfeemonthall = findfeemonthall + jsonObject.getString("f-m-submitted");

                                    record.setPaymentmode(jsonObject.getString("payment-mode"));
                                    record.setHeadname1(jsonObject.getString("headname1"));
                                    record.setHeadamount1(jsonObject.getString("headamount1"));
                                    record.setHeadamountdisc1(jsonObject.getString("headamountdisc1"));
                                    recordList.add(record);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                            // Months are tested from latest to earliest, and the first match wins;
                            // for example, "AprilMayJune" matches June and gives July and 7.
                            // Either March or Yearly caps the result at March and 15.
                            if (findfeemonthall.contains("March") || findfeemonthall.contains("Yearly")) {
                                findfeemonth = "March";
                                monthcountleft = 15;
                            } else if (findfeemonthall.contains("February")) {
                                // A February payment also maps to March and 15, since March is the
                                // last month counted.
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
                            // The pay image is made visible only after a response has been parsed,
                            // on both the empty and the non-empty path.
                            imageView2.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // The toast text has the session value appended directly, with no separator.
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection" + session_value, Toast.LENGTH_LONG).show();

            }
        }) {

            // Volley calls this when it builds the form body, so it sends whatever the fields hold
            // at that moment.
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();


                params.put("password", stupass);
                params.put("studentc", "student");
                params.put("cdiaryid", stuid);
                params.put("session", session_value);
                return params;
            }

        };


        // Adding request to request queue
        if (requestQueue == null) {
            // The queue is created on first use and reused by every later fetch.
            requestQueue = Volley.newRequestQueue(this);
        }
        // A newer request replaces any earlier one still pending, so only its rows are shown.
        requestQueue.cancelAll(TAG);
        // Tagging is what lets the cancelAll call on the next fetch find and drop this request.
        recordReq.setTag(TAG);
        requestQueue.add(recordReq);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            // Stopping the queue halts dispatch, so no response callback arrives after the
            // activity is destroyed.
            requestQueue.stop();
        }
    }

    /**
     * Setting pDialog to null after dismissing it makes repeated calls harmless, which matters
     * because the response handler, the error handler and onDestroy all call this method.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }




}
