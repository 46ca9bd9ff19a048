/*
 * Shows a student's fee records for a chosen academic session and works out which month to pay
 * next. onCreate reads the student's identity and current session from the "MYSP" shared
 * preferences, binds the views and builds a session spinner; each selection calls
 * ValidateFeeCalculator, which POSTs to a URL also taken from preferences. The response handler
 * fills recordList, which the list adapter shares. It also shows the declared fee breakdown lines
 * with a total and stores the next unpaid month in findfeemonth. Tapping imageView2 passes that
 * month and the student details to getfeestructurepayonline. The progress dialog and request queue
 * are fields shared by these paths, released by hidePDialog and onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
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

public class feestructure extends  AppCompatActivity {

    /**
     * Serves both as the log tag and as the Volley request tag that ValidateFeeCalculator cancels
     * by, so it must stay the same for every request from this screen.
     */
    private static final String TAG = feestructure.class.getSimpleName();

    /**
     * Holds the "Fetching...." dialog while a request is pending; it is null whenever no dialog is
     * showing, which is what hidePDialog relies on.
     */
    private ProgressDialog pDialog;
    ImageView imageView2;
    SharedPreferences sharedPreferences;
    /**
     * The adapter is built over recordList itself, so clearing or adding to that list and then
     * calling notifyDataSetChanged is how the rows on screen change.
     */
    private CustomListAdapterFeeShowStu adapter;
    private ListView listView;
    String sname,sclass,ssec,stuid,stupass,title_name;
    TextView textAmount, textCollec,ttotal,ttotal1,tfee,tactivityfee,tadmission,tsecurity,tlatefee,tlatefeeamount,ttransfee,tannualfee,tregisfee,tfee1,ttransfee1,tactivityfee1,tadmission1,tsecurity1,tlatefee1,tlatefeeamount1,tannualfee1,tregisfee1;
    Spinner spinner1;
    ArrayAdapter<String> spinnerAdapter1;
    String session_value,class_value;
    String[] spinnerdetail1;
    String stfee,sttransfee,stactivityfee,stadmission,stsecurity,stlatefee,stlatefeeamount,sregis,sannual;
    String scontact,todaydate,onlinefeesubmit;
    /**
     * Sum of the numeric fee fields of the most recent declared row; with several declared rows,
     * each one overwrites it, so the last one wins.
     */
    int total;
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    private RequestQueue requestQueue;
    /**
     * findfeemonth is the month handed to the payment screen; it stays "" until a response has
     * been handled. findfeemonthall joins every row's submitted-month text so it can be searched
     * by substring.
     */
    String findfeemonth ="",findfeemonthall ="";
    /**
     * Integer copies of the current row's fee strings, used only to compute total; they are
     * overwritten row by row and not reset between sessions.
     */
    int istfee=0,isttransfee=0,istactivityfee=0,istadmission=0,istsecurity=0,isannual=0,isregis=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feestructure);

        getSupportActionBar().setTitle("Student Fee Details");



        // Mode 0 is private mode; the same "MYSP" file is read again in ValidateFeeCalculator for
        // the request URL.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        title_name = sharedPreferences.getString("title", "");
        sname = sharedPreferences.getString("multistuName", "");
        sclass = sharedPreferences.getString("multistuClass", "");
        ssec = sharedPreferences.getString("multistuSec", "");
        stuid = sharedPreferences.getString("multistuId", "");
        stupass = sharedPreferences.getString("multistuPass", "");
        onlinefeesubmit = sharedPreferences.getString("onlinefeesubmit", "");
        session_value = sharedPreferences.getString("session", "");
        scontact = sharedPreferences.getString("multistuNum", "");
        todaydate = sharedPreferences.getString("todaydate", "");


        textCollec = (TextView) findViewById(R.id.totalcollec);
        textAmount = (TextView) findViewById(R.id.totalamount);
        imageView2 = (ImageView) findViewById(R.id.imageView2);

        listView = (ListView) findViewById(R.id.list);
        // The list starts empty and is filled only by the network response.
        adapter = new CustomListAdapterFeeShowStu(this, recordList);
        listView.setAdapter(adapter);

        tfee=(TextView)findViewById(R.id.tfee);
        ttransfee=(TextView)findViewById(R.id.ttransfee);
        tactivityfee=(TextView)findViewById(R.id.tactivityfee);
        tadmission=(TextView)findViewById(R.id.tadmission);
        tsecurity=(TextView)findViewById(R.id.tsecurity);
        tlatefee=(TextView)findViewById(R.id.tlatefee);
        ttotal=(TextView)findViewById(R.id.ttotal);
        ttotal1=(TextView)findViewById(R.id.ttotal1);
        tlatefeeamount=(TextView)findViewById(R.id.tlatefeeamount);
        tfee1=(TextView)findViewById(R.id.tfee1);
        tannualfee=(TextView)findViewById(R.id.tannualfee);
        tannualfee1=(TextView)findViewById(R.id.tannualfee1);
        tregisfee1=(TextView)findViewById(R.id.tregisfee1);
        tregisfee=(TextView)findViewById(R.id.tregisfee);
        tfee1=(TextView)findViewById(R.id.tfee1);
        ttransfee1=(TextView)findViewById(R.id.ttransfee1);
        tactivityfee1=(TextView)findViewById(R.id.tactivityfee1);
        tadmission1=(TextView)findViewById(R.id.tadmission1);
        tsecurity1=(TextView)findViewById(R.id.tsecurity1);
        tlatefee1=(TextView)findViewById(R.id.tlatefee1);
        tlatefeeamount1=(TextView)findViewById(R.id.tlatefeeamount1);


        spinner1 = (Spinner) findViewById(R.id.spinner1);
        // The first entry is the stored current session, so the spinner's initial selection
        // requests that session; if the stored value equals one of the listed years, that year
        // appears twice.
        spinnerdetail1 = new String[]{sharedPreferences.getString("session", ""),"2025-2026","2024-2025","2023-2024","2022-2023","2021-2022","2020-2021","2019-2020","2018-2019","2017-2018"};
        spinnerAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail1);
        spinner1.setAdapter(spinnerAdapter1);
        // A Spinner reports its initial selection once it is laid out, so this listener also
        // performs the first fetch without any user action.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected text is sent as the session parameter and stamped onto every record
                // built from the response.
                session_value =  parent.getItemAtPosition(position).toString();
                // Any earlier dialog is dismissed before a new one is made, so repeated selections
                // never stack dialogs.
                hidePDialog();
                pDialog = new ProgressDialog(feestructure.this);
                pDialog.setMessage("Fetching....");
                pDialog.show();
                ValidateFeeCalculator();
                // Clearing after queueing is still ordered correctly, because Volley delivers
                // responses on the main thread after this handler returns. The old session's rows
                // are therefore gone before new ones arrive.
                recordList.clear();
                adapter.notifyDataSetChanged();
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        imageView2.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {


                // The payment screen gets whatever findfeemonth holds at tap time. If the latest
                // response has not arrived, that is the previous session's result, or "" if no
                // response has been handled yet.
                Intent intent = new Intent(feestructure.this, getfeestructurepayonline.class);
                intent.putExtra("monthfeechart",findfeemonth);
                intent.putExtra("sname",sname);
                intent.putExtra("sclass",sclass);
                intent.putExtra("ssec",ssec);
                intent.putExtra("stuid",stuid);
                intent.putExtra("sfather","");
                intent.putExtra("smother","");
                intent.putExtra("scontact",scontact);
                intent.putExtra("session_value",session_value);
                startActivity(intent);
            }
        });

    }
    /**
     * The endpoint is re-read from preferences on each call, so a URL stored by another screen
     * takes effect on the next selection.
     */
    private void ValidateFeeCalculator() {

        sharedPreferences = getSharedPreferences("MYSP", 0);
        String url = sharedPreferences.getString("uploadfeeurl", "");
        StringRequest jsonReq2 = new StringRequest(Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body that is not a JSON array leaves jObj null. The dialog is still
                        // dismissed and the handler returns, leaving the list empty from the
                        // earlier clear.
                        JSONArray jObj = null;
                        try {
                            jObj = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        if (jObj == null) {
                            return;
                        }
                        Log.d(TAG, jObj.toString());
                        // An empty array means nothing is recorded for the session: fee lines are
                        // hidden, April is taken as the first month to pay and the pay button is
                        // shown.
                        if (jObj.length() == 0) {

                            Toast.makeText(getApplicationContext(),
                                    "Fees not submitted for this session", Toast.LENGTH_LONG).show();
                            hideFeeViews();
                            findfeemonth = "April";
                            imageView2.setVisibility(View.VISIBLE);
                        } else {

                            // Reset so that months submitted in a previously viewed session cannot
                            // affect this session's next-month choice.
                            findfeemonthall = "";
                            for (int i = 0; i < jObj.length(); i++) {
                                try {

                                    JSONObject jsonObj = jObj.getJSONObject(i);

                                    // One record per array element; a row missing any requested
                                    // key throws JSONException, is skipped by the catch below, and
                                    // the loop moves on to the next row.
                                    iwedCastAttendanceShow s = new iwedCastAttendanceShow();

                                    s.setDate(jsonObj.getString("date"));
                                    s.setName(jsonObj.getString("name"));
                                    s.setAmount(jsonObj.getString("f-amount"));
                                    s.setSession(session_value);
                                    s.setFather(jsonObj.getString("f_name"));
                                    s.setMother(jsonObj.getString("m_name"));
                                    s.setFeeReceiptNo(jsonObj.getString("fee_receipt_no"));
                                    s.setFeemonthsubmit(jsonObj.getString("f-m-submitted"));
                                    s.setAdmission(jsonObj.getString("admissionno"));
                                    // The diary id is filled from the submitted-month field, the
                                    // same value set just above.
                                    s.setCdiaryId(jsonObj.getString("f-m-submitted"));
                                    // The values are joined with no separator, e.g. "April" and
                                    // "May" give "AprilMay"; the month checks below only test for
                                    // substrings, so order and spacing do not matter.
                                    findfeemonthall = findfeemonthall+""+jsonObj.getString("f-m-submitted");
                                    s.setFeeId(jsonObj.getString("feeid"));
                                    String feedeclared = jsonObj.getString("feedeclared");
                                    stfee = jsonObj.getString("tuition_fee");
                                    // These parsed values feed only the total; the string forms
                                    // are what the records and labels display.
                                    istfee=Integer.parseInt(stfee);
                                    s.setTuitionFee(stfee);

                                    sttransfee = jsonObj.getString("transportation_fee_amount");
                                    isttransfee=Integer.parseInt(sttransfee);
                                    s.setDues(jsonObj.getString("dues"));
                                    s.setSportsFee(jsonObj.getString("sports_fee_amount"));
                                    stactivityfee = jsonObj.getString("activity_fee_amount");
                                    istactivityfee=Integer.parseInt(stactivityfee);
                                    s.setActivityFee(stactivityfee);

                                    stadmission = jsonObj.getString("admission_fee_amount");
                                    istadmission=Integer.parseInt(stadmission);
                                    s.setAdmissionFee(stadmission);

                                    sannual = jsonObj.getString("annualfee");
                                    isannual=Integer.parseInt(sannual);
                                    s.setAnnualFee(sannual);

                                    sregis = jsonObj.getString("registrationfee");
                                    isregis=Integer.parseInt(sregis);
                                    s.setRegistrationFee(sregis);
                                    s.setTransFee(sttransfee);

                                    // This field holds the late-payment start date, not an amount;
                                    // it is shown as plain text in tlatefee with no "Rs" prefix.
                                    stlatefee = jsonObj.getString("late_payment_date_start");
                                    s.setLateFeeDate(stlatefee);
                                    stlatefeeamount = jsonObj.getString("late-fee-amount");
                                    s.setLateFee(stlatefeeamount);

                                    stsecurity = jsonObj.getString("security");
                                    istsecurity=Integer.parseInt(stsecurity);
                                    s.setSecurity(stsecurity);

                                    s.setFeeDeclared(feedeclared);

                                    // Each fee line is shown only when its value is not the string
                                    // "0". Within a response, views are only made visible here, so a line shown
                                    // for one row stays shown.
                                    if (feedeclared.equalsIgnoreCase("Yes")) {
                                        if(!jsonObj.getString("tuition_fee").equalsIgnoreCase("0")) {
                                            tfee1.setVisibility(View.VISIBLE);
                                            tfee.setVisibility(View.VISIBLE);
                                            tfee.setText("Rs " + stfee);
                                        }
                                        if(!sttransfee.equalsIgnoreCase("0")) {
                                            ttransfee.setVisibility(View.VISIBLE);
                                            ttransfee1.setVisibility(View.VISIBLE);
                                            ttransfee.setText("Rs " + sttransfee);
                                        }
                                        if(!stactivityfee.equalsIgnoreCase("0")) {
                                            tactivityfee1.setVisibility(View.VISIBLE);
                                            tactivityfee.setVisibility(View.VISIBLE);
                                            tactivityfee.setText("Rs " + stactivityfee);
                                        }
                                        if(!stadmission.equalsIgnoreCase("0")) {
                                            tadmission1.setVisibility(View.VISIBLE);
                                            tadmission.setVisibility(View.VISIBLE);
                                            tadmission.setText("Rs " + stadmission);
                                        }
                                        if(!stsecurity.equalsIgnoreCase("0")) {
                                            tsecurity1.setVisibility(View.VISIBLE);
                                            tsecurity.setVisibility(View.VISIBLE);
                                            tsecurity.setText("Rs " + stsecurity);
                                        }
                                        if(!sregis.equalsIgnoreCase("0")) {
                                            tregisfee1.setVisibility(View.VISIBLE);
                                            tregisfee.setVisibility(View.VISIBLE);
                                            tregisfee.setText("Rs " + sregis);
                                        }
                                        if(!sannual.equalsIgnoreCase("0")) {
                                            tannualfee1.setVisibility(View.VISIBLE);
                                            tannualfee.setVisibility(View.VISIBLE);
                                            tannualfee.setText("Rs " + sannual);
                                        }
                                        if(!stlatefeeamount.equalsIgnoreCase("0")) {
                                            tlatefee1.setVisibility(View.VISIBLE);
                                            tlatefee.setVisibility(View.VISIBLE);
                                            tlatefee.setText(stlatefee);
                                            tlatefeeamount1.setVisibility(View.VISIBLE);
                                            tlatefeeamount.setVisibility(View.VISIBLE);
                                            tlatefeeamount.setText("Rs " + stlatefeeamount);
                                        }
                                        // Late fee is not part of the sum. For example, tuition
                                        // 1200, transport 500, activity 100 and the other four
                                        // fields 0 give "Rs 1800".
                                        total =  istfee + isttransfee + istactivityfee + istadmission +
                                                istsecurity + isannual + isregis;
                                        ttotal1.setVisibility(View.VISIBLE);
                                        ttotal.setVisibility(View.VISIBLE);
                                        ttotal.setText("Rs "+total);
                                    }
                                    // Rows are added whether or not the fee is declared; only the
                                    // breakdown labels depend on feedeclared.
                                    recordList.add(s);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The month to pay next follows the latest month already submitted
                            if (findfeemonthall.contains("February") || findfeemonthall.contains("March")|| findfeemonthall.contains("Yearly")) {
                                findfeemonth = "March";
                            }else if (findfeemonthall.contains("January")) {
                                findfeemonth = "February";
                            }
                            else if (findfeemonthall.contains("December")) {
                                findfeemonth = "January";
                            } else if (findfeemonthall.contains("November")) {
                                findfeemonth = "December";
                            } else if (findfeemonthall.contains("October")) {
                                findfeemonth = "November";
                            } else if (findfeemonthall.contains("September")) {
                                findfeemonth = "October";
                            } else if (findfeemonthall.contains("August")) {
                                findfeemonth = "September";
                            } else if (findfeemonthall.contains("July")) {
                                findfeemonth = "August";
                            } else if (findfeemonthall.contains("June")) {
                                findfeemonth = "July";
                            } else if (findfeemonthall.contains("May")) {
                                findfeemonth = "June";
                            } else if (findfeemonthall.contains("April")) {
                                findfeemonth = "May";
                            } else {
                                findfeemonth = "April";
                            }
                            // The pay button is revealed only after a non-empty response has set
                            // findfeemonth, and the list is refreshed after all rows are added.
                            imageView2.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley calls this when it builds the request body, so the fields read here have the
            // values they hold at send time rather than at construction time.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> jsonParams = new HashMap<String, String>();
                // The login field is sent empty; the stored password, the fixed "student" role,
                // the selected session and the student id identify whose fees are returned.
                jsonParams.put("login", "");
                jsonParams.put("passwo", stupass);
                jsonParams.put("studentc", "student");
                jsonParams.put("session", session_value);

                jsonParams.put("cdiaryid", stuid);

                return jsonParams;

            }

        };
        // The queue is created lazily once and reused by every later selection, so cancelAll below
        // can reach earlier requests.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // A newer request replaces any earlier one still pending, so only its rows are shown.
        requestQueue.cancelAll(TAG);
        // The tag must match the one passed to cancelAll, or a later selection could not cancel
        // this request.
        jsonReq2.setTag(TAG);
        requestQueue.add(jsonReq2);
        return;
    }


    /**
     * Dismissing the dialog here keeps it from outliving the activity's window, and stopping the
     * queue halts its dispatch of queued requests.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden fee lines take up no space in the layout; this covers
     * every breakdown label and its caption, including the total.
     */
    private void hideFeeViews() {
        for (View v : new View[]{tfee, tfee1, ttransfee, ttransfee1, tactivityfee, tactivityfee1,
                tadmission, tadmission1, tsecurity, tsecurity1, tregisfee, tregisfee1, tannualfee,
                tannualfee1, tlatefee, tlatefee1, tlatefeeamount, tlatefeeamount1, ttotal, ttotal1}) {
            v.setVisibility(View.GONE);
        }
    }

    /**
     * Nulling the field makes repeated calls a no-op, so it can be called on every selection,
     * response, error and destroy without checking first.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
