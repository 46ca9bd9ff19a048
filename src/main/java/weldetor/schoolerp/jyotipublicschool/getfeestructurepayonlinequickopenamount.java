/*
 * Shows a student's fee due for a month range and starts an online payment for an amount the user
 * can edit. onCreate reads school and gateway settings from the "MYSP" preferences and student
 * details from the launching intent, shows them, and posts at once to the quick-fee URL.
 * ValidateFeeCalculator fills the amount box and stores seventeen fee heads, amounts and discounts
 * in fields. The month button widens the range and refetches through ValidateFeeCalculatorchange,
 * which overwrites the same fields. The pay button checks the amount, then either sends the stored
 * breakdown through initiaterecord and opens AtomGateway when the server answers "created", or
 * opens paymentgatewayquick directly.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getfeestructurepayonlinequickopenamount extends AppCompatActivity {
    private static final String TAG = getfeestructurepayonlinequickopenamount.class.getSimpleName();
    /**
     * Replaced by a new dialog each time a request starts; hidePDialog dismisses whichever one is
     * current and clears the reference.
     */
    private ProgressDialog pDialog;
    /**
     * Created lazily by getRequestQueue, so every request from this screen shares one queue, and
     * onDestroy stops it.
     */
    private RequestQueue queue;
    /**
     * Each fetched fee object appends one freshly constructed record here; none of the parsed
     * values are copied into it.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<>();
    EditText totaltopay;

    TextView textView,feedesc;
    TextView textView2;
    TextView textView3;
    TextView textView4,textView5,textView6;
    TextView feesfor;
    TextView confirmation,confirmationtext;
    SharedPreferences sharedPreferences;
    /**
     * Set to "changefee" when the month button is pressed; both fee requests send the literal
     * "changefee" whatever this holds.
     */
    String changefee="";
    Button button;
    Button button1;
    String onlinefeeurl="";
    /**
     * Formats the amount for the non-Atom gateway with exactly two decimals, e.g. 1500 becomes
     * "1500.00" and 1234.5 becomes "1234.50".
     */
    private static DecimalFormat df = new DecimalFormat( "0.00" );


    Spinner spinner;
    String urlinitiaterecord;
    /**
     * Student identity and login values; sname, sclass, ssec, sfather, smother, scontact, stuid
     * and session_value come from the intent, and stupass and scode come from preferences.
     */
    String stupass,scode,sname,sclass,ssec,title_name,sfather,smother,scontact,session_value,stuid;
    String todaydate;
    /**
     * Gateway choice and merchant details read from preferences; only "atom" (matched ignoring
     * case) routes payment through initiaterecord, and any other value uses paymentgatewayquick.
     */
    String paymentgateway,accountnumber,onlinefeedetail1,onlinefeedetail2,onlinefeedetail3,onlinefeedetail4;
    String currentdatetime,stuenroll ;
    String prevdues,prevadvance;
    String submerchant;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Months in the order the spinner shows them, starting with April; getIndex looks up the
     * intent's month in this list to preselect it.
     */
    String[] spinnerdetail = {"April","May","June","July","August","September","October",
            "November","December","January","February",
            "March"};
    /**
     * monthfeechart is the starting month from the intent, monthfeechartagain the range actually
     * fetched ("April" at first, "April-June" after choosing June and pressing the month button),
     * and sendmonthfeechart the spinner's current item.
     */
    String monthfeechart,onlinefeesubmit,monthfeechartagain,sendmonthfeechart,late_fee_type;

    /**
     * Random part of the payment reference, fixed once in onCreate, so every payment attempt from
     * this screen reuses the same reference.
     */
    long drand;
    /**
     * Fee heads 1 to 17, with their amounts and discounted amounts, hold the text of the last fee
     * response and are sent unchanged by initiaterecord.
     */
    String headname1,headname2,headname3,headname4,headname5,headname6,headname7,headname8,headname9,headname10;
    String headamount1,headamount2,headamount3,headamount4,headamount5,headamount6,headamount7,headamount8,headamount9,headamount10;
    String headamountdisc1,headamountdisc2,headamountdisc3,headamountdisc4,headamountdisc5,headamountdisc6,headamountdisc7,headamountdisc8,headamountdisc9,headamountdisc10;
    String headname11,headname12,headname13,headname14,headname15,headname16,headname17,headamount11,headamount12,headamount13,headamount14,headamount15,headamount16,headamount17;
    String headamountdisc11,headamountdisc12,headamountdisc13,headamountdisc14,headamountdisc15,headamountdisc16,headamountdisc17;
    /**
     * Loads settings and student data, wires both buttons and the month spinner, then starts the
     * first fee fetch; the intent must carry a "monthfeechart" extra and the student extras, or
     * the uppercase calls below have nothing to work on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getfeestructurepayonlinequickopenamount);
        getSupportActionBar().setTitle("Submit Fees - Online");
        // Any key missing from preferences becomes an empty string, so the string comparisons
        // later in this class never see a null from here.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title_name =sharedPreferences.getString("title","");
        todaydate =sharedPreferences.getString("todaydate","");
        stupass =sharedPreferences.getString("multistuPass","");
        scode =sharedPreferences.getString("number","");
        paymentgateway =sharedPreferences.getString("paymentgateway","");
        accountnumber =sharedPreferences.getString("accountnumber","");
        onlinefeedetail1 =sharedPreferences.getString("onlinefeedetail1","");
        onlinefeedetail2 =sharedPreferences.getString("onlinefeedetail2","");
        onlinefeedetail3 =sharedPreferences.getString("onlinefeedetail3","");
        onlinefeedetail4 =sharedPreferences.getString("onlinefeedetail4","");
        submerchant =sharedPreferences.getString("submerchant","");
        currentdatetime =sharedPreferences.getString("currentdatetime","");
        urlinitiaterecord =sharedPreferences.getString("quick-fee-initiate","");
        stuenroll =sharedPreferences.getString("multistuenroll","");
        onlinefeesubmit =sharedPreferences.getString("onlinefeesubmit","");
        late_fee_type =sharedPreferences.getString("late_fee_type","");


        // The starting month is copied into monthfeechartagain so that, before the month button is
        // pressed, the fetched range and the starting month are the same.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        monthfeechart=bundle.getString("monthfeechart");
        monthfeechartagain=monthfeechart;
        sname=bundle.getString("sname");
        sclass=bundle.getString("sclass");
        session_value=bundle.getString("session");
        ssec=bundle.getString("ssec");
        stuid=bundle.getString("stuid");
        sfather=bundle.getString("sfather");
        smother=bundle.getString("smother");
        scontact=bundle.getString("scontact");


        Random r = new SecureRandom();

        // nextDouble is in [0, 1), so multiplying by 10000 and truncating gives 0 to 9999, e.g.
        // 0.42718 becomes 4271.
        drand =(long)(r.nextDouble()*10000);

        textView=(TextView)findViewById(R.id.name);
        textView2=(TextView)findViewById(R.id.cls);
        textView3=(TextView)findViewById(R.id.sec);
        textView4=(TextView)findViewById(R.id.father);
        feedesc=(TextView)findViewById(R.id.feedesc);
        textView5=(TextView)findViewById(R.id.mother);
        textView6=(TextView)findViewById(R.id.contact);
        totaltopay=(EditText)findViewById(R.id.totaltopay);
        feesfor=(TextView)findViewById(R.id.feesfor);
        confirmation=(Button)findViewById(R.id.confirmation);
        confirmationtext=(TextView)findViewById(R.id.confirmationtext);


        // Names are shown in upper case while the contact number is shown exactly as received.
        textView.setText(sname.toUpperCase());
        textView2.setText(sclass.toUpperCase());
        textView3.setText(ssec.toUpperCase());
        textView4.setText(sfather.toUpperCase());
        textView5.setText(smother.toUpperCase());
        textView6.setText(scontact);
        spinner = findViewById(R.id.spinner);
        button = findViewById(R.id.button);
        button1=(Button)findViewById(R.id.button1);

        feesfor.setText(monthfeechart);

        // Pay button: checks run in order (empty, not a number, under 50) and stop at the first
        // failure, so parseDouble below is reached only for text that has already parsed.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The school's "onlinefeesubmit" preference must equal "Yes", ignoring case, or no
                // payment path is offered.
                if (onlinefeesubmit.equalsIgnoreCase("Yes")) {
                    if (totaltopay.getText().toString().equalsIgnoreCase("")) {
                        Toast.makeText(getApplicationContext(), "Amount cannot be null,", Toast.LENGTH_LONG).show();
                    } else if (!isValidAmount(totaltopay.getText().toString())) {
                        Toast.makeText(getApplicationContext(), "Please enter a valid amount", Toast.LENGTH_LONG).show();
                    } else if (Double.parseDouble(totaltopay.getText().toString()) < Double.parseDouble("50")) {
                        Toast.makeText(getApplicationContext(), "Minimum transaction should be greater than or equal to Rs 50", Toast.LENGTH_LONG).show();
                    } else if (paymentgateway.equalsIgnoreCase("atom")) {

                        pDialog = new ProgressDialog(getfeestructurepayonlinequickopenamount.this);

                        pDialog.setMessage("Please wait....");
                        pDialog.show();
                        initiaterecord();
                    } else {
                        // The portal URL is built from the school code, and the amount is sent
                        // formatted to two decimals, unlike the Atom path, which sends the raw
                        // text.
                        Intent i = new Intent(getfeestructurepayonlinequickopenamount.this, paymentgatewayquick.class);
                        i.putExtra("onlinefeesurl", "https://www.schoolportal.example/feemanage/payment-portal/"+scode+"/");
                        i.putExtra("amount",df.format(Double.parseDouble(totaltopay.getText().toString())));
                        i.putExtra("cdiaryid", stuid);
                        i.putExtra("password", stupass);
                        // If the spinner still shows the starting month, only that month is sent;
                        // otherwise the last fetched range is sent, which is still the starting
                        // month until the month button has been pressed.
                        if(sendmonthfeechart.equalsIgnoreCase(monthfeechart)){
                            i.putExtra("month",monthfeechart);
                        }
                        else {
                            i.putExtra("month",monthfeechartagain);
                        }
                        startActivity(i);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Right now, this feature is not active for your school", Toast.LENGTH_LONG).show();

                }

            }
        });


        // The spinner lists the twelve fixed month names; its listener only records the choice,
        // and nothing is refetched until the month button is pressed.
        spinnerAdapter = new ArrayAdapter<String>(getfeestructurepayonlinequickopenamount.this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Keeps the chosen month name for the month button and for the pay button's
                // comparison.
                sendmonthfeechart = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Preselects the intent's month, matched ignoring case; an unknown month falls back to
        // position 0, April.
        spinner.setSelection(getIndex(spinner,monthfeechart));


        // The dialog stays up until the fee response or error arrives, and either handler
        // dismisses it through hidePDialog.
        pDialog = new ProgressDialog(getfeestructurepayonlinequickopenamount.this);

        pDialog.setMessage("Fetching fees....");
        pDialog.show();
        ValidateFeeCalculator();

        // Month button: builds "start-selected", e.g. starting month "April" and spinner "June"
        // give "April-June", shows it in feesfor and refetches for that range.
        button.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                changefee="changefee";
                // This always joins the starting month, not the previous range, so pressing again
                // with "August" gives "April-August", not "April-June-August".
                monthfeechartagain=monthfeechart+"-"+sendmonthfeechart;
                feesfor.setText(monthfeechartagain);
                pDialog = new ProgressDialog(getfeestructurepayonlinequickopenamount.this);

                pDialog.setMessage("Please wait...Fetching fees....");
                pDialog.show();
                ValidateFeeCalculatorchange();


            }
        });
    }
    /**
     * Posts the student's credentials, session, section and starting month to the "quickfeeurl"
     * preference, then loads the amount, description and fee breakdown from the JSON array it
     * returns.
     */
    private void ValidateFeeCalculator() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Read again at call time rather than in onCreate, so the URL is whatever the preference
        // holds when the fetch runs.
        String quickfeeurl=sharedPreferences.getString("quickfeeurl","");
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                quickfeeurl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonarray=null;


                        // A body that is not a JSON array leaves jsonarray null, which the check
                        // below reports as a generic failure.
                        try {
                            jsonarray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Dismissed after the parse attempt but before any branch, so the dialog
                        // closes on bad, empty and good responses alike.
                        hidePDialog();

                        if (jsonarray == null) {
                            Toast.makeText(getApplicationContext(),"Something went wrong, Please try again",Toast.LENGTH_LONG).show();
                            return;
                        }

                        Log.d(TAG, jsonarray.toString());
                        // An empty array leaves the amount box and the stored fee fields as they
                        // were and only shows a message.
                        if(jsonarray.length()==0){
                            Toast.makeText(getApplicationContext(),"No record found",Toast.LENGTH_LONG).show();

                        }

                            else{

                                // Every object overwrites the same fields, so with several objects
                                // the last one parsed decides what is shown and later sent.
                                for (int i = 0; i < jsonarray.length(); i++) {
                            try {


                                // getString throws if a key is absent, so any keys read before the
                                // missing one keep their new values while the rest keep those from
                                // the previous response.
                                JSONObject obj = jsonarray.getJSONObject(i);
                                iwedCastAttendanceShow feeRecord = new iwedCastAttendanceShow();

                                // "finalpay" becomes the editable amount; the user may change it
                                // before paying, and the pay button checks whatever text is there.
                                totaltopay.setText(obj.getString("finalpay"));
                                feedesc.setText(obj.getString("desc2"));


                                // Stored as text, exactly as the server sent it, for
                                // initiaterecord to send back.
                                headname1=obj.getString("headname1");
                                headname2=obj.getString("headname2");
                                headname3=obj.getString("headname3");
                                headname4=obj.getString("headname4");
                                headname5=obj.getString("headname5");
                                headname6=obj.getString("headname6");
                                headname7=obj.getString("headname7");
                                headname8=obj.getString("headname8");
                                headname9=obj.getString("headname9");
                                headname10=obj.getString("headname10");
                                headname11=obj.getString("headname11");
                                headname12=obj.getString("headname12");
                                headname13=obj.getString("headname13");
                                headname14=obj.getString("headname14");
                                headname15=obj.getString("headname15");
                                headname16=obj.getString("headname16");
                                headname17=obj.getString("headname17");

                                headamount1=obj.getString("headamount1");
                                headamount2=obj.getString("headamount2");
                                headamount3=obj.getString("headamount3");
                                headamount4=obj.getString("headamount4");
                                headamount5=obj.getString("headamount5");
                                headamount6=obj.getString("headamount6");
                                headamount7=obj.getString("headamount7");
                                headamount8=obj.getString("headamount8");
                                headamount9=obj.getString("headamount9");
                                headamount10=obj.getString("headamount10");
                                headamount11=obj.getString("headamount11");
                                headamount12=obj.getString("headamount12");
                                headamount13=obj.getString("headamount13");
                                headamount14=obj.getString("headamount14");
                                headamount15=obj.getString("headamount15");
                                headamount16=obj.getString("headamount16");
                                headamount17=obj.getString("headamount17");


                                headamountdisc1=obj.getString("headamountdisc1");
                                headamountdisc2=obj.getString("headamountdisc2");
                                headamountdisc3=obj.getString("headamountdisc3");
                                headamountdisc4=obj.getString("headamountdisc4");
                                headamountdisc5=obj.getString("headamountdisc5");
                                headamountdisc6=obj.getString("headamountdisc6");
                                headamountdisc7=obj.getString("headamountdisc7");
                                headamountdisc8=obj.getString("headamountdisc8");
                                headamountdisc9=obj.getString("headamountdisc9");
                                headamountdisc10=obj.getString("headamountdisc10");
                                headamountdisc11=obj.getString("headamountdisc11");
                                headamountdisc12=obj.getString("headamountdisc12");
                                headamountdisc13=obj.getString("headamountdisc13");
                                headamountdisc14=obj.getString("headamountdisc14");
                                headamountdisc15=obj.getString("headamountdisc15");
                                headamountdisc16=obj.getString("headamountdisc16");
                                headamountdisc17=obj.getString("headamountdisc17");

                                // Previous advance and dues are kept only so initiaterecord can
                                // send them back with the transaction.
                                prevadvance=obj.getString("prevadvance");
                                prevdues=obj.getString("prevdues");

                                totaltopay.setVisibility(View.VISIBLE);


                                recordList.add(feeRecord);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }



                            }}

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures and timeouts arrive here after the retry policy gives
                        // up, so the dialog must be closed here too.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),"Something went wrong, Please check Internet Connection",Toast.LENGTH_LONG).show();
                    }
                }) {

            // Volley sends these as form fields in the POST body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params1 = new HashMap<String, String>();

                params1.put("password", stupass);
                params1.put("studentc", "student");
                params1.put("cdiaryid", stuid);
                params1.put("session", session_value);
                params1.put("changefee", "changefee");
                params1.put("late_fee_type", late_fee_type);
                // The first fetch always asks for the starting month alone;
                // ValidateFeeCalculatorchange sends the widened range instead.
                params1.put("fee_month",monthfeechart);
                params1.put("feesection", ssec);
                return params1;
            }

        };
        // Waits up to 30 seconds per attempt and uses Volley's default retry count and backoff
        // multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsonObjReq);
    }
    /**
     * Registers a pending transaction with the "quick-fee-initiate" URL, sending the amount,
     * reference and the stored fee breakdown; only a "created" status opens the Atom gateway
     * screen. Call it after a fee fetch has filled the head fields, or they are sent as null.
     */
    private void initiaterecord() {

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                urlinitiaterecord,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonarray=null;


                        try {
                            jsonarray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Closed after the parse attempt, so it also goes away when the body is
                        // not a JSON array.
                        hidePDialog();

                        if (jsonarray == null) {
                            Toast.makeText(getApplicationContext(),"Something went wrong, Please try again",Toast.LENGTH_LONG).show();
                            return;
                        }

                        Log.d(TAG, jsonarray.toString());


                            // Unlike the fee fetch, an empty array here shows nothing and opens
                            // nothing once the dialog closes.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                try {


                                    JSONObject obj = jsonarray.getJSONObject(i);

                                    // Only "created", matched ignoring case, moves on; any other
                                    // status is ignored without a message.
                                    String status = obj.getString("status");
                                    if(status.equalsIgnoreCase("created")){
                                        Intent intent = new Intent(getfeestructurepayonlinequickopenamount.this, AtomGateway.class);
                                        // The amount is passed as the user typed it, e.g. "1500",
                                        // not reformatted to two decimals.
                                        intent.putExtra("amount", totaltopay.getText().toString());
                                        intent.putExtra("submerchant", submerchant);
                                        intent.putExtra("accountnumber", accountnumber);
                                        intent.putExtra("onlinefeedetail1", onlinefeedetail1);
                                        intent.putExtra("onlinefeedetail2", onlinefeedetail2);
                                        intent.putExtra("onlinefeedetail3", onlinefeedetail3);
                                        intent.putExtra("onlinefeedetail4", onlinefeedetail4);
                                        intent.putExtra("sname", sname);
                                        intent.putExtra("session_value", session_value);
                                        intent.putExtra("value2", obj.getString("value2"));
                                        // The enrolment value from preferences is put directly in
                                        // front of the class, e.g. "E12" and "VII" give "E12VII".
                                        intent.putExtra("sclass", stuenroll + sclass);
                                        intent.putExtra("cdiaryid", stuid);
                                        intent.putExtra("sfather", sfather);
                                        intent.putExtra("scontact", scontact);
                                        intent.putExtra("currentdatetime", currentdatetime);
                                        intent.putExtra("scode", scode);
                                        // The same reference built from drand, school code and
                                        // student id is sent to the server as referenceno and
                                        // txnid, which ties the gateway payment to this record.
                                        intent.putExtra("transaction", drand + scode + stuid);
                                        // Uses the range currently shown in feesfor, which is the
                                        // starting month or the last range fetched with the month
                                        // button.
                                        intent.putExtra("month", feesfor.getText().toString());
                                        startActivity(intent);

                                    }



                                } catch (JSONException e) {
                                    // A missing "status" or "value2" key in an object shows a
                                    // failure message for that object, and the loop goes on to the
                                    // next one.
                                    e.printStackTrace();
                                    Toast.makeText(getApplicationContext(),"Something went wrong, Please try again",Toast.LENGTH_LONG).show();
                                }



                            }
                        }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),"Something went wrong, Please check Internet Connection",Toast.LENGTH_LONG).show();
                    }
                }) {

            // Reads the amount box and field values when Volley builds the request body, not when
            // initiaterecord is called.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params1 = new HashMap<String, String>();

                params1.put("transaction_amount", totaltopay.getText().toString());
                params1.put("cdiaryid", stuid);
                // Concatenates the random number, school code and student id as text, e.g. 4271,
                // "S12" and "88" give "4271S1288".
                params1.put("referenceno", drand + scode + stuid);
                params1.put("name", sname);
                params1.put("sclass", sclass);
                // Email is always sent empty, and late_fee below is always "0".
                params1.put("email", "");
                params1.put("phone", scontact);
                params1.put("headname1", headname1);
                params1.put("headname2", headname2);
                params1.put("headname3",headname3);
                params1.put("headname4", headname4);
                params1.put("headname5", headname5);
                params1.put("headname6", headname6);
                params1.put("headname7",headname7);
                params1.put("headname8", headname8);
                params1.put("headname9", headname9);
                params1.put("headname10", headname10);
                params1.put("headname11", headname11);
                params1.put("headname12", headname12);
                params1.put("headname13", headname13);
                params1.put("headname14", headname14);
                params1.put("headname15", headname15);
                params1.put("headname16", headname16);
                params1.put("headname17", headname17);


                params1.put("headamountdisc1", headamountdisc1);
                params1.put("headamountdisc2", headamountdisc2);
                params1.put("headamountdisc3",headamountdisc3);
                params1.put("headamountdisc4", headamountdisc4);
                params1.put("headamountdisc5", headamountdisc5);
                params1.put("headamountdisc6", headamountdisc6);
                params1.put("headamountdisc7",headamountdisc7);
                params1.put("headamountdisc8", headamountdisc8);
                params1.put("headamountdisc9", headamountdisc9);
                params1.put("headamountdisc10", headamountdisc10);
                params1.put("headamountdisc11", headamountdisc11);
                params1.put("headamountdisc12", headamountdisc12);
                params1.put("headamountdisc13", headamountdisc13);
                params1.put("headamountdisc14", headamountdisc14);
                params1.put("headamountdisc15", headamountdisc15);
                params1.put("headamountdisc16", headamountdisc16);
                params1.put("headamountdisc17", headamountdisc17);

                params1.put("headamount1", headamount1);
                params1.put("headamount2", headamount2);
                params1.put("headamount3",headamount3);
                params1.put("headamount4", headamount4);
                params1.put("headamount5", headamount5);
                params1.put("headamount6", headamount6);
                params1.put("headamount7",headamount7);
                params1.put("headamount8", headamount8);
                params1.put("headamount9", headamount9);
                params1.put("headamount10", headamount10);
                params1.put("headamount11", headamount11);
                params1.put("headamount12", headamount12);
                params1.put("headamount13", headamount13);
                params1.put("headamount14", headamount14);
                params1.put("headamount15", headamount15);
                params1.put("headamount16", headamount16);
                params1.put("headamount17", headamount17);

                params1.put("prevadvance", prevadvance);
                params1.put("prevdues",prevdues);
                params1.put("father", sfather);
                // The fee months are taken from the label, so they match what the user saw on
                // screen.
                params1.put("sendmonthfeechart",feesfor.getText().toString());
                params1.put("txnid", drand + scode + stuid);
                params1.put("late_fee","0");
                return params1;
            }

        };
        // Same timeout and retry settings as the fee fetches: 30 seconds per attempt.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsonObjReq);
    }
    /**
     * Same request and parsing as ValidateFeeCalculator, except that fee_month is the widened
     * range, so a successful response replaces the amount, description and all stored heads for
     * that range.
     */
    private void ValidateFeeCalculatorchange() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String quickfeeurl=sharedPreferences.getString("quickfeeurl","");
        StringRequest jsonObjReq = new StringRequest(Request.Method.POST,
                quickfeeurl,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonarray=null;


                        try {
                            jsonarray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        hidePDialog();

                        if (jsonarray == null) {
                            Toast.makeText(getApplicationContext(),"Something went wrong, Please try again",Toast.LENGTH_LONG).show();
                            return;
                        }

                        Log.d(TAG, jsonarray.toString());
                        // If the range has no record, the heads from the earlier fetch stay in the
                        // fields, while feesfor already shows the new range.
                        if(jsonarray.length()==0){
                            Toast.makeText(getApplicationContext(),"No record found",Toast.LENGTH_LONG).show();

                        }

                        else{

                            // As in the first fetch, the last object in the array wins and each
                            // object adds one record.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                try {


                                    JSONObject obj = jsonarray.getJSONObject(i);
                                    iwedCastAttendanceShow feeRecord = new iwedCastAttendanceShow();

                                    // Overwrites any amount the user typed before pressing the
                                    // month button.
                                    totaltopay.setText(obj.getString("finalpay"));
                                    feedesc.setText(obj.getString("desc2"));

                                    headname1=obj.getString("headname1");
                                    headname2=obj.getString("headname2");
                                    headname3=obj.getString("headname3");
                                    headname4=obj.getString("headname4");
                                    headname5=obj.getString("headname5");
                                    headname6=obj.getString("headname6");
                                    headname7=obj.getString("headname7");
                                    headname8=obj.getString("headname8");
                                    headname9=obj.getString("headname9");
                                    headname10=obj.getString("headname10");
                                    headname11=obj.getString("headname11");
                                    headname12=obj.getString("headname12");
                                    headname13=obj.getString("headname13");
                                    headname14=obj.getString("headname14");
                                    headname15=obj.getString("headname15");
                                    headname16=obj.getString("headname16");
                                    headname17=obj.getString("headname17");

                                    headamount1=obj.getString("headamount1");
                                    headamount2=obj.getString("headamount2");
                                    headamount3=obj.getString("headamount3");
                                    headamount4=obj.getString("headamount4");
                                    headamount5=obj.getString("headamount5");
                                    headamount6=obj.getString("headamount6");
                                    headamount7=obj.getString("headamount7");
                                    headamount8=obj.getString("headamount8");
                                    headamount9=obj.getString("headamount9");
                                    headamount10=obj.getString("headamount10");
                                    headamount11=obj.getString("headamount11");
                                    headamount12=obj.getString("headamount12");
                                    headamount13=obj.getString("headamount13");
                                    headamount14=obj.getString("headamount14");
                                    headamount15=obj.getString("headamount15");
                                    headamount16=obj.getString("headamount16");
                                    headamount17=obj.getString("headamount17");


                                    headamountdisc1=obj.getString("headamountdisc1");
                                    headamountdisc2=obj.getString("headamountdisc2");
                                    headamountdisc3=obj.getString("headamountdisc3");
                                    headamountdisc4=obj.getString("headamountdisc4");
                                    headamountdisc5=obj.getString("headamountdisc5");
                                    headamountdisc6=obj.getString("headamountdisc6");
                                    headamountdisc7=obj.getString("headamountdisc7");
                                    headamountdisc8=obj.getString("headamountdisc8");
                                    headamountdisc9=obj.getString("headamountdisc9");
                                    headamountdisc10=obj.getString("headamountdisc10");
                                    headamountdisc11=obj.getString("headamountdisc11");
                                    headamountdisc12=obj.getString("headamountdisc12");
                                    headamountdisc13=obj.getString("headamountdisc13");
                                    headamountdisc14=obj.getString("headamountdisc14");
                                    headamountdisc15=obj.getString("headamountdisc15");
                                    headamountdisc16=obj.getString("headamountdisc16");
                                    headamountdisc17=obj.getString("headamountdisc17");


                                    prevadvance=obj.getString("prevadvance");
                                    prevdues=obj.getString("prevdues");

                                    totaltopay.setVisibility(View.VISIBLE);


                                    recordList.add(feeRecord);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }



                            }}

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),"Something went wrong, Please check Internet Connection",Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params1 = new HashMap<String, String>();

                params1.put("password", stupass);
                params1.put("studentc", "student");
                params1.put("cdiaryid", stuid);
                params1.put("session", session_value);
                params1.put("changefee", "changefee");
                params1.put("late_fee_type", late_fee_type);
                // Sends the combined range, e.g. "April-June", built by the month button just
                // before this call.
                params1.put("fee_month",monthfeechartagain);
                params1.put("feesection", ssec);
                return params1;
            }

        };
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsonObjReq);
    }


    /**
     * Closes any open dialog so it does not outlive the activity, and stops the shared queue so it
     * stops handing out work for this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        // Clearing the reference lets getRequestQueue build a new queue if anything asks for one
        // after this.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
    }

    // Position of the first item matching the text, ignoring case; 0 if none matches
    private int getIndex(Spinner spinner, String myString){
        // Starts at 0, so a month missing from the list selects the first item.
        int index = 0;
        // The loop breaks on the first match, so with duplicate names the earliest position wins.
        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }



        }

        return index;
    }
    /**
     * True when Double.parseDouble accepts the text, false on NumberFormatException; the caller
     * checks for an empty string first.
     */
    private boolean isValidAmount(String amount) {
        try {
            Double.parseDouble(amount);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
    /**
     * Builds the queue on first use and returns that same instance afterwards, so the fetch and
     * initiate calls share it.
     */
    private RequestQueue getRequestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        return queue;
    }
    /**
     * Safe to call repeatedly: after the first dismiss the reference is null, so later calls from
     * onDestroy or a second response do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
