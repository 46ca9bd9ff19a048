/*
 * Lets a student pick a fee month, fetches the amount due for that month from the fee calculator
 * endpoint, and starts an online payment for it. School settings and credentials come from the
 * "MYSP" shared preferences, and student details come from the launching intent. On open, the
 * screen fetches the fee for the month it was given. The fetch button fetches again for the month
 * chosen in the spinner, and each successful fetch rewrites amountpay, totaltopay and feedesc. The
 * pay button checks the school's switch and a 50-rupee minimum, then either registers the
 * transaction and opens AtomGateway or opens paymentgatewayquick directly.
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
import android.widget.Button;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.security.SecureRandom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every network call goes through one lazily created Volley queue, and every call shares the
 * single pDialog field, which the response and error callbacks dismiss.
 */
public class getfeestructurepayonlinequickmonthly extends AppCompatActivity {
    private ProgressDialog pDialog;
    /**
     * Each successful fee response appends one freshly constructed record per array element; the
     * records' fields are never set here.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    private static final String TAG = getfeestructurepayonlinequickmonthly.class.getSimpleName();
    String stupass,scode,stuid,session_value,todaydate,sname,sclass,changefee="",sendmonthfeechart,monthfeechart,ssec,sfather,smother,scontact;
    String paymentgateway,submerchant,accountnumber,onlinefeedetail1,onlinefeedetail2,onlinefeedetail3,onlinefeedetail4,currentdatetime,urlinitiaterecord,onlinefeesubmit;
    String late_fee_type,title_name ,stuenroll;
    Spinner spinner;
    TextView feesfor,feedesc,totaltopay;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Months in academic-year order, so position 0 is April and position 11 is March; getIndex
     * maps a month name to one of these positions.
     */
    String []spinnerdetail = {"April",
            "May",
            "June",
            "July",
            "August",
            "September",
            "October",
            "November",
            "December",
            "January",
            "February",
            "March",
    };

    /**
     * Drawn once per screen, from 0 to 9999, so repeated payment attempts on the same screen reuse
     * the same reference number.
     */
    long drand;
    SharedPreferences sharedPreferences;
    TextView textView,confirmation,confirmationtext,textView2,textView3,textView4,textView5,textView6;
    /**
     * Pattern "0.00" always gives two decimals, so "1200" becomes "1200.00" and "1234.5" becomes
     * "1234.50" before it is passed to paymentgatewayquick.
     */
    private static DecimalFormat df = new DecimalFormat("0.00");
    /**
     * amountpay holds the server's "finalpay" text and stays null until the first fee response
     * parses; the pay button treats null as below the minimum.
     */
    String amountpay,onlinefeeurl = "",monthfeechartagain,class_value;
    Button button,button1;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getfeestructurepayonlinequickmonthly);
        getSupportActionBar().setTitle("Submit Fees Month-Wise");
        // Mode 0 is private mode, and every key below falls back to an empty string when absent,
        // so later equalsIgnoreCase checks see "" rather than null.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        title_name = sharedPreferences.getString("title","");
        todaydate = sharedPreferences.getString("todaydate","");
        stupass = sharedPreferences.getString("multistuPass","");
        scode = sharedPreferences.getString("number","");

        paymentgateway = sharedPreferences.getString("paymentgateway","");

        accountnumber = sharedPreferences.getString("accountnumber","");
        onlinefeedetail1 = sharedPreferences.getString("onlinefeedetail1","");

        onlinefeedetail2 = sharedPreferences.getString("onlinefeedetail2","");

        onlinefeedetail3 = sharedPreferences.getString("onlinefeedetail3","");

        onlinefeedetail4 = sharedPreferences.getString("onlinefeedetail4","");

        submerchant = sharedPreferences.getString("submerchant","");
        currentdatetime = sharedPreferences.getString("currentdatetime","");

        // This URL is used only on the atom path, to register the transaction before the gateway
        // screen opens.
        urlinitiaterecord = sharedPreferences.getString("quick-fee-initiate","");

        stuenroll = sharedPreferences.getString("multistuenroll","");
        onlinefeesubmit = sharedPreferences.getString("onlinefeesubmit","");
        late_fee_type = sharedPreferences.getString("late_fee_type","");
        // The launching intent must carry all of these extras, because the toUpperCase calls below
        // need sname, sclass, ssec, sfather and smother to be non-null.
        Bundle extras = getIntent().getExtras();
        monthfeechart = extras.getString("monthfeechart");
        monthfeechartagain = monthfeechart;
        sname = extras.getString("sname");
        sclass = extras.getString("sclass");
        session_value = extras.getString("session");
        ssec = extras.getString("ssec");
        stuid = extras.getString("stuid");
        sfather = extras.getString("sfather");
        smother = extras.getString("smother");
        scontact = extras.getString("scontact");

        // nextInt(10000) gives 0 to 9999; the result is later joined as text with scode and stuid,
        // for example 427, "S12" and "88" give "427S1288".
        drand=(long)(new SecureRandom().nextInt(10000));
        textView = (TextView)findViewById(R.id.name);
        textView2 = (TextView)findViewById(R.id.cls);
        textView3 = (TextView)findViewById(R.id.sec);
        textView4 = (TextView)findViewById(R.id.father);
        feedesc = (TextView)findViewById(R.id.feedesc);
        textView5 = (TextView)findViewById(R.id.mother);
        textView6 = (TextView)findViewById(R.id.contact);
        totaltopay = (TextView)findViewById(R.id.totaltopay);
        feesfor = (TextView)findViewById(R.id.feesfor);
        confirmation = (Button)findViewById(R.id.confirmation);
        confirmationtext = (TextView)findViewById(R.id.confirmationtext);
        // Display only; the request parameters still use the original case of these values.
        textView.setText(sname.toUpperCase());
        textView2.setText(sclass.toUpperCase());
        textView3.setText(ssec.toUpperCase());
        textView4.setText(sfather.toUpperCase());
        textView5.setText(smother.toUpperCase());
        textView6.setText(scontact);
        spinner = (Spinner)findViewById(R.id.spinner);
        button = (Button)findViewById(R.id.button);
        button1 = (Button)findViewById(R.id.button1);
        // feesfor holds the month whose fee was last requested, and both payment paths read the
        // month from here rather than from the spinner.
        feesfor.setText(monthfeechart);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The online fee switch comes from preferences; any value other than "yes", in any
                // case, blocks payment with a message.
                if(onlinefeesubmit.equalsIgnoreCase("Yes")) {


                    // Null is tested first so parseDouble never sees it; "49.50" is rejected and
                    // "50" passes.
                    if(amountpay == null || Double.parseDouble(amountpay)< Double.parseDouble("50.00")){
                        Toast.makeText(getApplicationContext(),"Minimum transaction should be greater than or equal to Rs 50",Toast.LENGTH_LONG).show();
                    }else if(paymentgateway.equalsIgnoreCase("atom")){
                        pDialog = new ProgressDialog(getfeestructurepayonlinequickmonthly.this);
                        pDialog.setMessage("Please wait....");
                        pDialog.show();
                        initiaterecord();
                    }
                    else {
                        Intent intent = new Intent(getfeestructurepayonlinequickmonthly.this, paymentgatewayquick.class);
                        // The portal address is built from the school code, so each school gets
                        // its own payment page.
                        intent.putExtra("onlinefeesurl","https://www.feeportal.example/feemanage/payment-portal/"+scode+"/");
                        // The amount is normalised to two decimals here, while the atom path sends
                        // amountpay unformatted.
                        intent.putExtra("amount",df.format(Double.parseDouble(amountpay)));
                        intent.putExtra("cdiaryid",stuid);
                        intent.putExtra("password",stupass);
                        // The month shown in the label is the one whose amount was fetched, which
                        // keeps the month and the amount sent together.
                        intent.putExtra("month",feesfor.getText().toString());
                        startActivity(intent);

                    }
                }else{
                    Toast.makeText(getApplicationContext(),"Right now, this feature is not active for your school",Toast.LENGTH_LONG).show();
                }

            }
        });

        // This adapter lists the twelve month names, and the selection listener below only records
        // the chosen name.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The spinner choice only updates monthfeechart; no fee is fetched until the fetch
                // button is pressed.
                monthfeechart = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Preselects the month from the intent, falling back to April when the name is not in the
        // list, in which case the later selection callback sets monthfeechart to "April".
        spinner.setSelection(getIndex(spinner,monthfeechart));
        // The initial fetch runs with the intent's month, and its response callback dismisses this
        // dialog through hidePDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching fees....");
        pDialog.show();
        ValidateFeeCalculator();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label and monthfeechartagain are updated before the fetch, so amountpay
                // still holds the previous month's figure until the response arrives.
                changefee = "changefee";
                monthfeechartagain = monthfeechart;
                feesfor.setText(monthfeechart);

                pDialog = new ProgressDialog(getfeestructurepayonlinequickmonthly.this);
                pDialog.setMessage("Please wait...Fetching fees....");
                pDialog.show();
                // This sends the same parameters as the first fetch, with fee_month taken from the
                // month now in monthfeechart.
                ValidateFeeCalculatorchange();
            }
        });

    }

    private void ValidateFeeCalculator() {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        // The calculator URL is read fresh from preferences on each call; an empty value means the
        // request fails and the error toast is shown.
        String  urlfeecalculator = sharedPreferences.getString("quickfeeurl","");
        // Creating volley request obj
        StringRequest recordReq = new StringRequest(Request.Method.POST, urlfeecalculator,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseText) {
                        JSONArray response;
                        try {
                            // The whole body must be a JSON array; any other text makes response
                            // null and shows the retry message.
                            response = new JSONArray(responseText);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            response = null;
                        }
                        // The dialog is dismissed before the body is checked, so every path out of
                        // this callback clears it.
                        hidePDialog();
                        if (response == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(TAG, response.toString());

                        // An empty array leaves amountpay and the labels unchanged from any
                        // earlier fetch.
                        if (response.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                        } else {
                            // Parsing json
                            for (int i = 0; i < response.length(); i++) {
                                // Each element overwrites the same fields, so with elements whose
                                // finalpay is "1200" and then "1500", the screen ends on 1500.
                                try {

                                    JSONObject obj = response.getJSONObject(i);
                                    iwedCastAttendanceShow record = new iwedCastAttendanceShow();

                                    // If "finalpay" is present but "desc2" is missing, amountpay
                                    // and totaltopay update while feedesc keeps its old text,
                                    // because the exception skips the rest of the element.
                                    amountpay = obj.getString("finalpay");
                                    totaltopay.setText(obj.getString("finalpay"));
                                    feedesc.setText(obj.getString("desc2"));
                                    totaltopay.setVisibility(View.VISIBLE);

                                    // adding record to records array
                                    recordList.add(record);

                                } catch (JSONException e) {
                                    // A malformed element is skipped and the loop continues with
                                    // the next one.
                                    e.printStackTrace();
                                }

                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts both end up here once the retry policy is used up.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection", Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the fee calculator url
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it builds the request body, so these fields are read
                // at send time, not when the request object is created.
                params.put("password",stupass);
                params.put("studentc","student");
                params.put("cdiaryid",stuid);
                params.put("session",session_value);
                params.put("quick_fee_monthly","quick_fee_monthly");
                // Both fee fetches send this flag, so the first fetch and a later change use the
                // same request shape.
                params.put("changefee","changefee");
                params.put("late_fee_type",late_fee_type);
                // The month name is sent exactly as it came from the intent or the spinner.
                params.put("fee_month",monthfeechart);
                params.put("feesection",ssec);

                return params;
            }

        };
        // The retry policy allows 30 seconds before the first timeout, with Volley's default retry
        // count and backoff multiplier.
        recordReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        getRequestQueue().add(recordReq);
    }
    /**
     * Runs only on the atom path, after the minimum-amount check; its response decides whether
     * AtomGateway opens.
     */
    private void initiaterecord() {
        sharedPreferences = getSharedPreferences("MYSP", 0);

        // Creating volley request obj
        StringRequest recordReq = new StringRequest(Request.Method.POST, urlinitiaterecord,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseText) {
                        JSONArray response;
                        try {
                            response = new JSONArray(responseText);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            response = null;
                        }
                        hidePDialog();
                        if (response == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(TAG, response.toString());

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONObject obj = response.getJSONObject(i);
                                // Only objects whose status is "created", in any case, open the
                                // gateway, and each such object opens it once; any other status
                                // dismisses the dialog without a message.
                                if(obj.getString("status").equalsIgnoreCase("created")) {
                                    Intent intent = new Intent(getfeestructurepayonlinequickmonthly.this, AtomGateway.class);
                                    intent.putExtra("amount", amountpay);
                                    intent.putExtra("submerchant", submerchant);
                                    intent.putExtra("accountnumber", accountnumber);
                                    intent.putExtra("onlinefeedetail1", onlinefeedetail1);
                                    intent.putExtra("onlinefeedetail2", onlinefeedetail2);
                                    intent.putExtra("onlinefeedetail3", onlinefeedetail3);
                                    intent.putExtra("onlinefeedetail4", onlinefeedetail4);
                                    intent.putExtra("sname", sname);
                                    intent.putExtra("session_value", session_value);
                                    intent.putExtra("value2", obj.getString("value2"));
                                    // The enrolment value and the class are joined as text, for
                                    // example "ENR10" and "V" give "ENR10V".
                                    intent.putExtra("sclass", stuenroll+sclass);
                                    intent.putExtra("cdiaryid", stuid);
                                    intent.putExtra("sfather", sfather);
                                    intent.putExtra("scontact", scontact);
                                    intent.putExtra("currentdatetime", currentdatetime);
                                    intent.putExtra("scode", scode);
                                    // The same drand-scode-stuid text registered as referenceno
                                    // and txnid below is passed on, so the gateway and the server
                                    // record share one identifier.
                                    intent.putExtra("transaction", drand + scode + stuid);
                                    intent.putExtra("month", feesfor.getText().toString());
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the initiate record url
                Map<String, String> params = new HashMap<String, String>();
                // The unformatted server figure is sent, for example "1500" rather than "1500.00".
                params.put("transaction_amount", amountpay);
                params.put("cdiaryid", stuid);
                // referenceno and txnid are built the same way, so the server receives one
                // identifier under both keys.
                params.put("referenceno", drand + scode + stuid);
                params.put("name", sname);
                params.put("sclass", sclass);
                // The email value is always sent empty.
                params.put("email", "");
                params.put("phone", scontact);
                params.put("father", sfather);
                params.put("sendmonthfeechart", feesfor.getText().toString());
                params.put("txnid", drand + scode + stuid);
                // The late fee is always sent as zero.
                params.put("late_fee","0");

                return params;
            }

        };
        // The timeout and retry settings match the fee fetch, so a slow server gets the same
        // 30-second allowance here.
        recordReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // Adding request to request queue
        getRequestQueue().add(recordReq);
    }
    /**
     * Differs from ValidateFeeCalculator only in being started from the fetch button; the URL,
     * parameters and parsing are the same.
     */
    private void ValidateFeeCalculatorchange() {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        String  urlfeecalculator = sharedPreferences.getString("quickfeeurl","");
        // Creating volley request obj
        StringRequest recordReq = new StringRequest(Request.Method.POST, urlfeecalculator,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String responseText) {
                        JSONArray response;
                        try {
                            response = new JSONArray(responseText);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            response = null;
                        }
                        hidePDialog();
                        if (response == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(TAG, response.toString());

                        if (response.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                        } else {
                            // Parsing json
                            for (int i = 0; i < response.length(); i++) {
                                try {

                                    JSONObject obj = response.getJSONObject(i);
                                    iwedCastAttendanceShow record = new iwedCastAttendanceShow();

                                    // As in the first fetch, the last parsable element sets the
                                    // amount that the pay button will use.
                                    amountpay = obj.getString("finalpay");
                                    totaltopay.setText(obj.getString("finalpay"));
                                    feedesc.setText(obj.getString("desc2"));
                                    totaltopay.setVisibility(View.VISIBLE);

                                    // adding record to records array
                                    recordList.add(record);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection", Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the fee calculator url
                Map<String, String> params = new HashMap<String, String>();
                params.put("password",stupass);
                params.put("studentc","student");
                params.put("cdiaryid",stuid);
                params.put("session",session_value);
                params.put("quick_fee_monthly","quick_fee_monthly");
                // The same flag is sent as in the first fetch, so the server sees both requests
                // alike.
                params.put("changefee","changefee");
                params.put("late_fee_type",late_fee_type);
                params.put("fee_month",monthfeechart);
                params.put("feesection",ssec);

                return params;
            }

        };
        recordReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        getRequestQueue().add(recordReq);
    }
    /**
     * The queue is built on first use and then shared by all three requests, so they run on one
     * set of dispatcher threads.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // A new queue is created only while the field is null; it is never reset, so later
            // calls reuse this one.
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
    @Override
    public void onDestroy() {
        // The dialog is dismissed here so that a request still running when the screen closes does
        // not leave a window attached to a destroyed activity.
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            // stop() halts the queue's dispatchers, so requests still waiting are not sent after
            // the screen is gone.
            requestQueue.stop();
        }
    }
    // Position of the first item matching the text, or 0 if none matches
    private int getIndex(Spinner spinner, String myString){
        // If nothing matches, including when myString is null, index stays 0, which is April.
        int index = 0;
        for(int i=0;i<spinner.getCount();i++){
            // The comparison ignores case, so "july" selects position 3.
            if(spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }
    /**
     * hidePDialog is safe to call more than once, because the field is cleared after dismissal.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Clearing the reference turns the next call into a no-op until a new dialog is
            // assigned.
            pDialog = null;
        }
    }

}
