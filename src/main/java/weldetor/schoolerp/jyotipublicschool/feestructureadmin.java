/*
 * Loads one student's fee payment records from a server, lists them, shows a breakdown of the
 * declared fee components with their total, and works out which month should be paid next.
 * onCreate reads login data and the student id from the "MYSP" shared preferences, binds the
 * adapter to recordList, shows a progress dialog and fires ValidateFeeCalculator. The Volley
 * response is delivered later on the main thread, after onCreate has returned, so the TextView
 * fields looked up after that call are set by the time the callback uses them. The callback fills
 * recordList and sets findfeemonth, which the submit button later forwards, with the student
 * details from the launching intent, to getfeestructure.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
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

public class feestructureadmin extends AppCompatActivity
{

    /**
     * Tag for the debug log of the raw JSON response.
     */
    private static final String TAG = feestructureadmin.class.getSimpleName();
    private ListView listView;
    private CustomListAdapterFeeShowStu adapter;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    /**
     * The same list object is handed to the adapter, so the response handler appends to it and
     * then only needs notifyDataSetChanged.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    String tname,tpass;
    String title_name,month_value,class_value,day_value;
    /**
     * stuid comes from shared preferences and is posted as "cdiaryid"; the s-prefixed fee strings
     * hold the values of the most recently parsed record.
     */
    String stfee,url,sname,sclass,ssec,sfather,smother,scontact,stactivityfee,sttransfee,stadmission,stlatefeeamount,stlatefee,stsecurity,sannual,sregis,stuid;
    String todaydate;
    TextView textCollec,textAmount,tfee,ttransfee,tactivityfee,tadmission,tlatefee,tlatefeeamount,tlatefeeamount1,submitfees,tsecurity,tregisfee,tannualfee,ttotal,ttotal1,tsecurity1,
            tregisfee1,tannualfee1,tfee1,ttransfee1,tactivityfee1,tadmission1,tlatefee1;
    SharedPreferences sharedPreferences;
    /**
     * findfeemonth stays empty until a response arrives, so a tap before then forwards an empty
     * month; findfeemonthall is the plain concatenation of every record's "f-m-submitted" value
     * and is searched by substring.
     */
    String tclass,findfeemonth="",findfeemonthall="";
    /**
     * Integer copies of the fee components from the last record that parsed; total is rebuilt from
     * them for each declared record.
     */
    int total,istfee=0,isttransfee=0,istactivityfee=0,istadmission=0,istsecurity=0,isannual=0,isregis=0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feestructure);

        getSupportActionBar().setTitle("Fee Details");

        // All of these keys are read with an empty-string default, so a missing key is sent to the
        // server as "".
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title_name = sharedPreferences.getString("title", "");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        stuid=sharedPreferences.getString("stuid","");
        todaydate=sharedPreferences.getString("todaydate","");


        textCollec=(TextView)findViewById(R.id.totalcollec);
        textAmount=(TextView)findViewById(R.id.totalamount);
        listView = (ListView) findViewById(R.id.list);
        // Adapter and list start empty; rows appear only after the response handler adds records.
        adapter = new CustomListAdapterFeeShowStu(this, recordList);
        listView.setAdapter(adapter);
        // making fresh volley request and getting json
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching....");
        // The dialog is dismissed by hidePDialog from the success callback, the error callback or
        // onDestroy, whichever runs first.
        pDialog.show();

        // Starts the asynchronous request; nothing from it is available yet when the following
        // lines run.
        ValidateFeeCalculator();
        tfee=(TextView)findViewById(R.id.tfee);
        ttransfee=findViewById(R.id.ttransfee);
        tactivityfee=(TextView)findViewById(R.id.tactivityfee);
        tadmission=(TextView)findViewById(R.id.tadmission);
        tsecurity=(TextView)findViewById(R.id.tsecurity);
        submitfees=(TextView)findViewById(R.id.submitfees);
        tlatefee=(TextView)findViewById(R.id.tlatefee);
        ttotal=(TextView)findViewById(R.id.ttotal);
        ttotal1=(TextView)findViewById(R.id.ttotal1);
        tlatefeeamount=(TextView)findViewById(R.id.tlatefeeamount);
        tfee1=(TextView)findViewById(R.id.tfee1);
        tannualfee=(TextView)findViewById(R.id.tannualfee);
        tannualfee1=(TextView)findViewById(R.id.tannualfee1);
        tregisfee1=(TextView)findViewById(R.id.tregisfee1);
        tregisfee=(TextView)findViewById(R.id.tregisfee);
        tfee1=findViewById(R.id.tfee1);
        ttransfee1=findViewById(R.id.ttransfee1);
        tactivityfee1=(TextView)findViewById(R.id.tactivityfee1);
        tadmission1=findViewById(R.id.tadmission1);
        tsecurity1=findViewById(R.id.tsecurity1);
        tlatefee1=(TextView)findViewById(R.id.tlatefee1);
        tlatefeeamount1=(TextView)findViewById(R.id.tlatefeeamount1);

        // Student details passed in by the caller are not displayed here; they are only relayed
        // unchanged to the next screen on submit.
        Bundle bundle = getIntent().getExtras();
        sname=bundle.getString("sname");
        sclass=bundle.getString("sclass");
        ssec=bundle.getString("ssec");
        sfather=bundle.getString("sfather");
        smother=bundle.getString("smother");
        scontact=bundle.getString("scontact");


        // The click sends the computed month plus the relayed student details; the button is made
        // visible only by the success callback.
        submitfees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(feestructureadmin.this,getfeestructure.class);
                intent.putExtra("monthfeechart",findfeemonth);
                intent.putExtra("sname",sname);
                intent.putExtra("sclass",sclass);
                intent.putExtra("ssec",ssec);
                intent.putExtra("sfather",sfather);
                intent.putExtra("smother",smother);
                intent.putExtra("scontact",scontact);
                startActivity(intent);


            }
        });


    }

    /**
     * Posts the stored credentials and student id to the URL kept under "uploadfeeurl" and, on
     * success, turns the returned JSON array into list rows, fee labels, a total and the next
     * month to pay.
     */
    private void ValidateFeeCalculator() {

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String feeUrl= sharedPreferences.getString("uploadfeeurl","");
                    // A POST request whose form body comes from the getParams override below.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, feeUrl, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            JSONArray jsonArray= null;
                            // The whole body must be a JSON array; if parsing fails, jsonArray
                            // stays null and the handler returns after hiding the dialog, leaving
                            // the screen empty and the submit button hidden.
                            try {
                                jsonArray = new JSONArray(response);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Hiding before the null check keeps the dialog from staying up when
                            // the body is not a JSON array.
                            hidePDialog();
                            if (jsonArray == null)
                            {
                                return;
                            }
                            Log.d(TAG, jsonArray.toString());

                            // An empty array means no payments on record, so the first month of
                            // the cycle, April, is offered.
                            if(jsonArray.length()==0)
                            {
                                Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                                findfeemonth="April";
                                submitfees.setText("Submit Fees for - "+findfeemonth);
                                submitfees.setVisibility(View.VISIBLE);

                            }
                            else

                            {
                                // Each object becomes one row; a JSONException or
                                // NumberFormatException abandons only that object, but fields
                                // already assigned from it, including its month appended to
                                // findfeemonthall, are kept.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject obj = null;
                                    try {
                                        obj = jsonArray.getJSONObject(i);
                                        iwedCastAttendanceShow feeRecord = new iwedCastAttendanceShow();
                                        feeRecord.setDate(obj.getString("date"));
                                        feeRecord.setName(obj.getString("name"));
                                        feeRecord.setAmount(obj.getString("f-amount"));
                                        feeRecord.setFeeReceiptNo(obj.getString("fee_receipt_no"));
                                        feeRecord.setFeemonthsubmit(obj.getString("f-m-submitted"));
                                        feeRecord.setAdmission(obj.getString("admissionno"));
                                        feeRecord.setCdiaryId(obj.getString("f-m-submitted"));
                                        // Months are joined with no separator, for example "April"
                                        // then "May" gives "AprilMay", which the substring checks
                                        // below rely on.
                                        findfeemonthall=findfeemonthall+obj.getString("f-m-submitted");
                                        feeRecord.setFeeId(obj.getString("due-amount"));

                                        String sfeedeclared=obj.getString("feedeclared");

                                        stfee = obj.getString("tuition_fee");
                                        // Integer.parseInt throws for an empty or non-numeric
                                        // value such as "" or "1500.00", which drops this record
                                        // through the catch below.
                                        istfee=Integer.parseInt(stfee);
                                        feeRecord.setTuitionFee(stfee);

                                        sttransfee = obj.getString("transportation_fee_amount");
                                        isttransfee=Integer.parseInt(sttransfee);

                                        feeRecord.setDues(obj.getString("dues"));
                                        feeRecord.setSportsFee(obj.getString("sports_fee_amount"));

                                        stactivityfee=obj.getString("activity_fee_amount");
                                        istactivityfee=Integer.parseInt(stactivityfee);
                                        feeRecord.setActivityFee(stactivityfee);


                                        stadmission=obj.getString("admission_fee_amount");
                                        istadmission=Integer.parseInt(stadmission);
                                        feeRecord.setAdmissionFee(stadmission);

                                        sannual=obj.getString("annualfee");
                                        isannual=Integer.parseInt(sannual);
                                        feeRecord.setAnnualFee(sannual);
                                        sregis=obj.getString("registrationfee");
                                        isregis=Integer.parseInt(sregis);
                                        feeRecord.setRegistrationFee(sregis);


                                        feeRecord.setTransFee(sttransfee);

                                        stlatefee=obj.getString("late_payment_date_start");
                                        feeRecord.setLateFeeDate(stlatefee);
                                        stlatefeeamount=obj.getString("late-fee-amount");
                                        feeRecord.setLateFee(stlatefeeamount);

                                        stsecurity=obj.getString("security");
                                        istsecurity=Integer.parseInt(stsecurity);
                                        feeRecord.setSecurity(stsecurity);

                                        feeRecord.setFeeDeclared(sfeedeclared);


                                        // Only records whose "feedeclared" equals "Yes", ignoring
                                        // case, drive the breakdown views; if several do, the last
                                        // one's values overwrite the earlier texts, and views
                                        // shown once are never hidden again.
                                        if(sfeedeclared.equalsIgnoreCase("Yes")) {

                                            // Each component is shown only when its text is not
                                            // exactly "0"; a value such as "00" would still be
                                            // shown as "Rs 00".
                                            if (!obj.getString("tuition_fee").equalsIgnoreCase("0"))
                                            {
                                                tfee1.setVisibility(View.VISIBLE);
                                                tfee.setVisibility(View.VISIBLE);
                                                tfee.setText("Rs " + stfee);
                                            }
                                            if (!sttransfee.equalsIgnoreCase("0"))
                                            {
                                                ttransfee.setVisibility(View.VISIBLE);
                                                ttransfee1.setVisibility(View.VISIBLE);
                                                ttransfee.setText("Rs " + sttransfee);
                                            }
                                            if (!stactivityfee.equalsIgnoreCase("0"))
                                            {
                                                tactivityfee1.setVisibility(View.VISIBLE);
                                                tactivityfee.setVisibility(View.VISIBLE);
                                                tactivityfee.setText("Rs " + stactivityfee);
                                            }
                                            if (!stadmission.equalsIgnoreCase("0"))
                                            {
                                                tadmission1.setVisibility(View.VISIBLE);
                                                tadmission.setVisibility(View.VISIBLE);
                                                tadmission.setText("Rs " + stadmission);
                                            }
                                            if (!stsecurity.equalsIgnoreCase("0"))
                                            {
                                                tsecurity1.setVisibility(View.VISIBLE);
                                                tsecurity.setVisibility(View.VISIBLE);
                                                tsecurity.setText("Rs " + stsecurity);
                                            }
                                            if (!sregis.equalsIgnoreCase("0"))
                                            {
                                                tregisfee1.setVisibility(View.VISIBLE);
                                                tregisfee.setVisibility(View.VISIBLE);
                                                tregisfee.setText("Rs " + sregis);
                                            }
                                            if (!sannual.equalsIgnoreCase("0"))
                                            {
                                                tannualfee1.setVisibility(View.VISIBLE);
                                                tannualfee.setVisibility(View.VISIBLE);
                                                tannualfee.setText("Rs " + sannual);
                                            }

                                            // The late-fee rows show the start date text in
                                            // tlatefee and the amount in tlatefeeamount, but the
                                            // late-fee amount is not added to total.
                                            if (!stlatefeeamount.equalsIgnoreCase("0"))
                                            {
                                                tlatefee1.setVisibility(View.VISIBLE);
                                             tlatefee.setVisibility(View.VISIBLE);
                                            tlatefee.setText(stlatefee);
                                            tlatefeeamount1.setVisibility(View.VISIBLE);
                                            tlatefeeamount.setVisibility(View.VISIBLE);
                                            tlatefeeamount.setText("Rs " + stlatefeeamount);
                                            }
                                            // Sums the seven integer components of this record,
                                            // for example 1500 tuition + 500 transport + 200
                                            // activity + 0 for the rest gives "Rs 2200".
                                            total= istfee+isttransfee+istactivityfee+istadmission+istsecurity+isannual+isregis;
                                            ttotal1.setVisibility(View.VISIBLE);
                                            ttotal.setVisibility(View.VISIBLE);
                                            ttotal.setText("Rs "+total);

                                        }
                                        // Records are listed whether or not their fee is declared.
                                        recordList.add(feeRecord);

                                    } catch (JSONException | NumberFormatException e) {
                                        e.printStackTrace();
                                    }

                                }

                                // Months are tested from the end of the April–March cycle
                                // backwards, so the latest paid month wins: "AprilMayJune" matches
                                // June first and offers July, while February, March or "Yearly"
                                // all offer March.
                                if(findfeemonthall.contains("February") || findfeemonthall.contains("March") || findfeemonthall.contains("Yearly") )
                                {
                                    findfeemonth="March";
                                }
                                else if (findfeemonthall.contains("January"))
                                {
                                    findfeemonth="February";
                                }
                                else if (findfeemonthall.contains("December"))
                                {
                                    findfeemonth="January";
                                }
                                else if (findfeemonthall.contains("November"))
                                {
                                    findfeemonth="December";
                                }
                                else if (findfeemonthall.contains("October"))
                                {
                                    findfeemonth="November";
                                }
                                else if (findfeemonthall.contains("September"))
                                {
                                    findfeemonth="October";
                                }
                                else if (findfeemonthall.contains("August"))
                                {
                                    findfeemonth="September";
                                }
                                else if (findfeemonthall.contains("July"))
                                {
                                    findfeemonth="August";
                                }
                                else if (findfeemonthall.contains("June"))
                                {
                                    findfeemonth="July";
                                }
                                else if (findfeemonthall.contains("May"))
                                {
                                    findfeemonth="June";
                                }
                                else if (findfeemonthall.contains("April"))
                                {
                                    // Only April paid, as in "April", leads here and offers May.
                                    findfeemonth="May";
                                }
                                else
                                {
                                    // Records exist but none names a known month, so the cycle
                                    // restarts at April.
                                    findfeemonth="April";
                                }
                                submitfees.setText("Submit Fees for - "+findfeemonth);
                                submitfees.setVisibility(View.VISIBLE);
                                // Needed because recordList was changed directly rather than
                                // through the adapter.
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or server error, findfeemonth keeps its empty value and
                            // the submit button is not made visible by this code.
                            hidePDialog();
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection", Toast.LENGTH_LONG).show();
                        }
                    }) {
                        // Volley calls this when building the POST body; the values are read from
                        // the fields at send time, after onCreate has loaded them from
                        // preferences.
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("login", tname);
                            params.put("passwo", tpass);
                            params.put("staffc", tclass);
                            params.put("cdiaryid", stuid);
                            return params;
                        }
                    };

                    // The queue is created lazily once and reused for later requests from this
                    // activity.
                    if (requestQueue == null) {
                        requestQueue = Volley.newRequestQueue(feestructureadmin.this);
                    }
                    requestQueue.add(stringRequest);

                }
    /**
     * Dismissing here keeps the dialog from outliving the activity's window, and stopping the
     * queue halts its dispatchers so no further work is started for a destroyed screen.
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
     * Setting pDialog to null makes repeated calls, such as the callback and then onDestroy, do
     * nothing after the first.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    }
