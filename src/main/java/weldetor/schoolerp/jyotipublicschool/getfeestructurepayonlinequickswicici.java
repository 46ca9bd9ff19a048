/*
 * Shows a student's fee total for one month or a month range, fetched from a fee server, and
 * starts an online payment for that total. onCreate reads stored preferences and launch extras,
 * fills the student fields, preselects the spinner month and calls ValidateFeeCalculator; the
 * range button builds a month label and a month count and calls ValidateFeeCalculatorchange. Each
 * fetch response overwrites the shared amountpay and the per-head name, amount, discount and paid
 * fields. The Pay button checks amountpay, then initiaterecord posts those fields with a random
 * reference number and opens the gateway screen at the returned URL, finishing this one. All
 * requests share one lazily created Volley queue and one progress dialog field, which each
 * response or error listener dismisses.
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

public class getfeestructurepayonlinequickswicici extends AppCompatActivity {

    private static final String TAG = getfeestructurepayonlinequickswicici.class.getSimpleName();
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    /**
     * Holds the dialog of the latest request; hidePDialog dismisses it and sets it to null, so a
     * second dismiss call does nothing.
     */
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    /**
     * Student identity, session and server settings, filled in onCreate from the "MYSP"
     * preferences or the launch extras and later sent as request parameters.
     */
    String todaydate,stupass,scode,stuid,stuenroll,session_value,sname,sclass,ssec,sfather,smother,scontact,title_name, multistuaddress,late_fee_type,onlinefeesupportnumber,urlinitiaterecord;
    /**
     * Per-head discount, paid, name and amount strings for heads 1 to 15, overwritten by every fee
     * response; initiaterecord sends fixed values for heads 16 and 17 instead of reading these.
     */
    String headamountdisc1,headamountdisc2,headamountdisc3,headamountdisc4,headamountdisc5,headamountdisc6,headamountdisc7,headamountdisc8,headamountdisc9,headamountdisc10,headamountdisc11,headamountdisc12,headamountdisc13,headamountdisc14,headamountdisc15,headamountdisc16,headamountdisc17;
    String headamountpaid1,headamountpaid2,headamountpaid3,headamountpaid4,headamountpaid5,headamountpaid6,headamountpaid7,headamountpaid8,headamountpaid9,headamountpaid10,headamountpaid12,headamountpaid13,headamountpaid14,headamountpaid15;
    String prevdues,transportamount,transportamountdisc,prevadvance,headname1,headamount1,headname2,headamount2,headname3,headamount3,headname4,headamount4,headname5,headamount5,headname6,headamount6,headname7,headamount7,headname8,headamount8,headname9,headamount9,headname10,headamount10,headname11,headamount11,headname12,headamount12,headname13,headamount13;
    String headname14,headamount14,headname15,headamount15,headname16,headamount16,headname17,headamount17;
    Integer intheadamount1,intheadamountpaid1,intheadamountdisc1;
    /**
     * Formats with two decimals and no grouping, so 1500 gives "1500.00".
     */
    private static DecimalFormat df = new DecimalFormat("0.00");
    TextView textView,textView2,supportfeenumber,textView3,textView4,feedesc,textView5,textView6,totaltopay,feesfor;
    Button button,button1;
    TextView confirmation,confirmationtext;
    /**
     * Final total from the latest fee response, kept as text; it is parsed only for the minimum
     * check and is otherwise sent unchanged as transaction_amount.
     */
    String amountpay;
    Spinner spinner;
    /**
     * Month labels in session order starting at April; getIndex matches monthfeechart against them
     * to preselect the spinner.
     */
    String[] spinnerdetail = {"April","May","June","July","August","September","October","November","December","January","February","March"};
    ArrayAdapter<String> spinnerAdapter;
    /**
     * monthfeechart is the launch month and is assigned only in onCreate; monthfeechartagain is
     * the label last requested, either that month or a "start-end" range; sendmonthfeechart is the
     * spinner's current month.
     */
    String sendmonthfeechart,monthfeechart,monthfeechartagain,paymentgateway;
    /**
     * Random prefix of the reference number, 0 to 99999, redrawn on each range change.
     */
    long drand;
    String submerchant,accountnumber,onlinefeedetail1,onlinefeedetail2,onlinefeedetail3,onlinefeedetail4,currentdatetime,onlinefeesubmit;
    String changefee="";
    /**
     * Months covered by the payment, sent as monthcount; stays 1 until the range button picks an
     * end month other than the launch month.
     */
    int monthcount=1;
    /**
     * Position value of the chosen end month, from 6 for May up to 16 for March, as set by the
     * range button.
     */
    int monthcountright=6;
    /**
     * Launch extra that the range button parses as an integer and subtracts from monthcountright.
     */
    String monthcountleft;
    String onlinefeeurl="";
    /**
     * Starts at "0" while the other paid fields start null; every fee response overwrites it.
     */
    String headamountpaid11="0";
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue feeRequestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getfeestructurepayonlinequick);
        getSupportActionBar().setTitle("Submit Fees Online - SW IC");

        // Mode 0 is MODE_PRIVATE; every key read below defaults to an empty string when absent.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        title_name  = sharedPreferences.getString("title", "");
        todaydate   = sharedPreferences.getString("todaydate", "");
        stupass   = sharedPreferences.getString("multistuPass", "");
        scode   = sharedPreferences.getString("number", "");
        paymentgateway   = sharedPreferences.getString("paymentgateway", "");
        accountnumber   = sharedPreferences.getString("accountnumber", "");
        onlinefeedetail1   = sharedPreferences.getString("onlinefeedetail1", "");
        onlinefeedetail2   = sharedPreferences.getString("onlinefeedetail2", "");
        onlinefeedetail3   = sharedPreferences.getString("onlinefeedetail3", "");
        onlinefeedetail4   = sharedPreferences.getString("onlinefeedetail4", "");
        submerchant   = sharedPreferences.getString("submerchant", "");
        currentdatetime   = sharedPreferences.getString("currentdatetime", "");
        stuenroll   = sharedPreferences.getString("multistuenroll", "");
        // Target URL of initiaterecord's POST.
        urlinitiaterecord   = sharedPreferences.getString("quick-fee-initiate", "");
        onlinefeesubmit   = sharedPreferences.getString("onlinefeesubmit", "");
        multistuaddress   = sharedPreferences.getString("multistuaddress", "");
        late_fee_type   = sharedPreferences.getString("late_fee_type", "");
        onlinefeesupportnumber   = sharedPreferences.getString("onlinefeesupportnumber", "");

        //Picking the Intent Extras
        Bundle extras = getIntent().getExtras();
        // monthfeechart and monthfeechartagain start equal; only the range button replaces
        // monthfeechartagain.
        monthfeechart     = extras.getString("monthfeechart");
        monthfeechartagain     = extras.getString("monthfeechart");
        sname           = extras.getString("sname");
        sclass          = extras.getString("sclass");
        session_value   = extras.getString("session");
        ssec            = extras.getString("ssec");
        stuid            = extras.getString("stuid");
        sfather         = extras.getString("sfather");
        smother         = extras.getString("smother");
        // Must hold an integer string before the range button picks a different end month, because
        // it is parsed there.
        monthcountleft         = extras.getString("monthcountleft");
        scontact        = extras.getString("scontact");

        //Random Number Pick
        Random rand = new SecureRandom();
        // nextDouble lies in [0,1), so the cast truncates to 0 through 99999; for example 0.482137
        // gives 48213. The value prefixes referenceno and txnid in initiaterecord.
        drand = (long) (rand.nextDouble() * 100000.0);

        supportfeenumber=(TextView)findViewById(R.id.supportfeenumber);
        // Any value other than "NA" in any case is shown, including the empty default.
        if (!(onlinefeesupportnumber.equalsIgnoreCase("NA"))){
            supportfeenumber.setText(""+onlinefeesupportnumber);
        }

        //Java-XML Binding
        textView    =(TextView)findViewById(R.id.name);
        textView2   =(TextView)findViewById(R.id.cls);
        textView3   =(TextView)findViewById(R.id.sec);
        textView4   =(TextView)findViewById(R.id.father);
        feedesc     =(TextView)findViewById(R.id.feedesc);
        textView5   =(TextView)findViewById(R.id.mother);
        textView6   =(TextView)findViewById(R.id.contact);
        totaltopay   =(TextView)findViewById(R.id.totaltopay);
        feesfor   =(TextView)findViewById(R.id.feesfor);
        confirmation     = (Button) findViewById(R.id.confirmation);
        confirmationtext   =(TextView)findViewById(R.id.confirmationtext);




        //Set Details of student
        textView    .setText(sname.toUpperCase());
        textView2   .setText(sclass.toUpperCase());
        textView3   .setText(ssec.toUpperCase());
        textView4   .setText(sfather.toUpperCase());
        textView5   .setText(smother.toUpperCase());
        textView6   .setText(scontact);

        spinner=(Spinner)findViewById(R.id.spinner);
        button     = (Button) findViewById(R.id.button);
        button1     = (Button) findViewById(R.id.button1);

        //Set Pay This month's fees
        feesfor   .setText(monthfeechart);
        // These replace the "onlinefeesubmit" and "paymentgateway" preference values read above,
        // so the Pay handler's checks see "Yes" and "atom".
        onlinefeesubmit="Yes";
        paymentgateway="atom";

        //Make Payment
        button1.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                if (onlinefeesubmit.equalsIgnoreCase("Yes")) {

                    // amountpay is set only by a fee response. A click before a response arrives,
                    // or after a response without "finalpay", is refused until fees load.
                    // Amounts below 50 are refused here, and the request is never sent.
                    if (amountpay == null) {
                        Toast.makeText(getApplicationContext(), "Fees are not loaded yet, Please try again", Toast.LENGTH_LONG).show();
                    }
                    else if (Double.parseDouble(amountpay)<Double.parseDouble("50")){
                        Toast.makeText(getApplicationContext(), "Minimum transaction should be greater than or equal to Rs 50", Toast.LENGTH_LONG).show();
                    }
                    else if (paymentgateway.equalsIgnoreCase("atom")){
                        // The new dialog stays up until initiaterecord's response or error
                        // listener dismisses it.
                        pDialog = new ProgressDialog(getfeestructurepayonlinequickswicici.this);
                        pDialog.setMessage("Please wait....");
                        pDialog.show();

                        initiaterecord();
                    }
                    else {
                        Intent intent = new Intent(getfeestructurepayonlinequickswicici.this, paymentgatewayquick.class);
                        intent.putExtra("onlinefeesurl", "https://portal.example/feemanage/payment-gateway/" + scode + "/");
                        intent.putExtra("amount", df.format(Integer.parseInt(amountpay)));
                        intent.putExtra("cdiaryid", stuid);
                        intent.putExtra("password", stupass);
                        if (sendmonthfeechart.equalsIgnoreCase(monthfeechart)) {
                            intent.putExtra("month", monthfeechart);
                        } else {
                            intent.putExtra("month", monthfeechartagain);
                        }
                        //Start The Activity
                        startActivity(intent);

                    }
                }

                else {
                    Toast.makeText(getApplicationContext(),"Right now, this feature is not active for your school",Toast.LENGTH_LONG).show();
                }


            }
        });
        //Create adapter for spinner
        spinnerAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        //Set OnItemSelectedListener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen month as text; the range button compares it with monthfeechart
                // to decide between a single month and a range.
                sendmonthfeechart=parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //set pre-selected text
        spinner.setSelection(getIndex(spinner,monthfeechart));

        //Calculate Fee Details
        pDialog = new ProgressDialog(getfeestructurepayonlinequickswicici.this);
        pDialog.setMessage("Fetching fees....");
        pDialog.show();
        // Runs once per activity creation and asks only for the launch month.
        ValidateFeeCalculator();

        button.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                changefee="changefee";

                // Choosing the launch month again resets the label to that month and monthcount to
                // 1; equalsIgnoreCase returns false while sendmonthfeechart is still null, which
                // leads to the range branch.
                if (monthfeechart.equalsIgnoreCase(sendmonthfeechart)){
                    monthfeechartagain=monthfeechart;
                    monthcount=1;
                }
                else {
                    // Builds a range label, so "May" and "July" give "May-July", which is shown in
                    // feesfor and sent as fee_month by the range fetch.
                    monthfeechartagain=monthfeechart+"-"+sendmonthfeechart;
                    // Maps the end month to a position value from 6 for May up to 16 for March.
                    if (sendmonthfeechart.equalsIgnoreCase("May")){
                        monthcountright=6;
                    }
                    else if (sendmonthfeechart.equalsIgnoreCase("June")){
                        monthcountright=7;
                    }
                    else if (sendmonthfeechart.equalsIgnoreCase("July")){
                        monthcountright=8;
                    }
                    else if (sendmonthfeechart.equalsIgnoreCase("August")){
                        monthcountright=9;
                    }
                    else if (sendmonthfeechart.equalsIgnoreCase("September")){
                        monthcountright=10;
                    }
                    else if (sendmonthfeechart.equalsIgnoreCase("October")){
                        monthcountright=11;
                    }
                    else if (sendmonthfeechart.equalsIgnoreCase("November")){
                        monthcountright=12;
                    }
                    else if (sendmonthfeechart.equalsIgnoreCase("December")){
                        monthcountright=13;
                    }
                    else if (sendmonthfeechart.equalsIgnoreCase("January")){
                        monthcountright=14;
                    }
                    else if (sendmonthfeechart.equalsIgnoreCase("February")){
                        monthcountright=15;
                    }
                    else if (sendmonthfeechart.equalsIgnoreCase("March")){
                        monthcountright=16;
                    }

                    // Worked example: monthcountleft "5" with July chosen gives 8 - 5 = 3. A
                    // non-numeric monthcountleft makes parseInt throw inside this click handler.
                    monthcount=monthcountright-Integer.parseInt(monthcountleft);


                }


                //New Random Number
                drand = (long) (rand.nextDouble() * 100000.0);
                feesfor   .setText(monthfeechartagain);
                pDialog = new ProgressDialog(getfeestructurepayonlinequickswicici.this);
                pDialog.setMessage("Please wait...Fetching fees....");
                pDialog.show();
                // amountpay is cleared until this response arrives, so a Pay click in between is
                // refused rather than sending the old total with the new range label.
                amountpay=null;
                // If this request fails, amountpay stays null from the line above, so Pay keeps
                // refusing until a later fetch succeeds.
                ValidateFeeCalculatorchange();
            }
        });


    }

    /**
     * Posts the student's credentials, session, section and launch month to the "quickfeeurl"
     * preference URL and loads the fee breakdown from the JSON array reply into the shared fields.
     * Volley delivers both listeners on the main thread, so the TextView updates inside them are
     * allowed.
     */
    private void ValidateFeeCalculator()
    {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        // Read fresh on every call, so a changed "quickfeeurl" value takes effect on the next
        // fetch.
        String url  = sharedPreferences.getString("quickfeeurl", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(response);
                }catch (JSONException e) {
                    jsonArray = null;
                    e.printStackTrace();
                }
                // The dialog is dismissed before the null check, so a non-JSON response still
                // clears it. A message is then shown.
                hidePDialog();
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG,jsonArray.toString());

                // An empty array leaves amountpay as it was, so on the first load Pay stays
                // refused.
                if (jsonArray.length()==0){
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                }
                else {
                    //Parsing Json
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {


                            JSONObject gd = jsonArray.getJSONObject(i);

                            iwedCastAttendanceShow show = new iwedCastAttendanceShow();
                            // finalpay is read first, so if a later key is missing the exception
                            // abandons this element with amountpay and the keys read before it
                            // already updated.
                            amountpay=gd.getString("finalpay");

                            // Shows the server's finalpay text as received, without reformatting.
                            totaltopay.setText(gd.getString("finalpay"));
                            feedesc.setText(gd.getString("desc2"));
                            headname1=gd.getString("headname1");
                            headname2=gd.getString("headname2");
                            headname3=gd.getString("headname3");
                            headname4=gd.getString("headname4");
                            headname5=gd.getString("headname5");
                            headname6=gd.getString("headname6");
                            headname7=gd.getString("headname7");
                            headname8=gd.getString("headname8");
                            headname9=gd.getString("headname9");
                            headname10=gd.getString("headname10");
                            headname11=gd.getString("headname11");
                            headname12=gd.getString("headname12");
                            headname13=gd.getString("headname13");
                            headname14=gd.getString("headname14");
                            headname15=gd.getString("headname15");

                            headamount1=gd.getString("headamount1");
                            headamount2=gd.getString("headamount2");
                            headamount3=gd.getString("headamount3");
                            headamount4=gd.getString("headamount4");
                            headamount5=gd.getString("headamount5");
                            headamount6=gd.getString("headamount6");
                            headamount7=gd.getString("headamount7");
                            headamount8=gd.getString("headamount8");
                            headamount9=gd.getString("headamount9");
                            headamount10=gd.getString("headamount10");
                            headamount11=gd.getString("headamount11");
                            headamount12=gd.getString("headamount12");
                            headamount13=gd.getString("headamount13");
                            headamount14=gd.getString("headamount14");
                            headamount15=gd.getString("headamount15");

                            headamountdisc1=gd.getString("headamountdisc1");
                            headamountdisc2=gd.getString("headamountdisc2");
                            headamountdisc3=gd.getString("headamountdisc3");
                            headamountdisc4=gd.getString("headamountdisc4");
                            headamountdisc5=gd.getString("headamountdisc5");
                            headamountdisc6=gd.getString("headamountdisc6");
                            headamountdisc7=gd.getString("headamountdisc7");
                            headamountdisc8=gd.getString("headamountdisc8");
                            headamountdisc9=gd.getString("headamountdisc9");
                            headamountdisc10=gd.getString("headamountdisc10");
                            headamountdisc11=gd.getString("headamountdisc11");
                            headamountdisc12=gd.getString("headamountdisc12");
                            headamountdisc13=gd.getString("headamountdisc13");
                            headamountdisc14=gd.getString("headamountdisc14");
                            headamountdisc15=gd.getString("headamountdisc15");

                            headamountpaid1=gd.getString("headamountpaid1");
                            headamountpaid2=gd.getString("headamountpaid2");
                            headamountpaid3=gd.getString("headamountpaid3");
                            headamountpaid4=gd.getString("headamountpaid4");
                            headamountpaid5=gd.getString("headamountpaid5");
                            headamountpaid6=gd.getString("headamountpaid6");
                            headamountpaid7=gd.getString("headamountpaid7");
                            headamountpaid8=gd.getString("headamountpaid8");
                            headamountpaid9=gd.getString("headamountpaid9");
                            headamountpaid10=gd.getString("headamountpaid10");
                            headamountpaid11=gd.getString("headamountpaid11");
                            headamountpaid12=gd.getString("headamountpaid12");
                            headamountpaid13=gd.getString("headamountpaid13");
                            headamountpaid14=gd.getString("headamountpaid14");
                            headamountpaid15=gd.getString("headamountpaid15");

                            // Reached only when this element had every key, since any missing key
                            // jumps to the catch first.
                            totaltopay.setVisibility(View.VISIBLE);

                            recordList.add(show);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The fields are left untouched on failure, so any total loaded earlier stays
                // payable.
                hidePDialog();

                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley calls this when it builds the request body, so the field values are read at
            // send time rather than when the request is created.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                    params.put("password",stupass);
                    params.put("studentc","student");
                    params.put("cdiaryid",stuid);
                    params.put("session",session_value);
                    params.put("studentfeesoftware","quickfeesw");
                    params.put("changefee","changefee");
                    params.put("late_fee_type",late_fee_type);
                    // Unlike the range fetch, fee_month here is always the launch month.
                    params.put("fee_month",monthfeechart);
                    params.put("feesection",ssec);


                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // One queue is shared by every fetch and initiation, and it is stopped at destroy.
        RequestQueue requestQueue = getRequestQueue();
        // With the policy set above, a timed-out attempt is retried once, and the 1.0 multiplier
        // doubles the timeout from 30 s to 60 s for that retry.
        requestQueue.add(strReq);
    }

    /**
     * Posts the loaded fee breakdown, student details and a reference number to urlinitiaterecord,
     * then opens the gateway screen at each reply element's response_url. The head fields must
     * already hold a fee response; the Pay handler calls this only after its amountpay checks
     * pass.
     */
    private void initiaterecord()
    {

        sharedPreferences = getSharedPreferences("MYSP", 0);
        //Define a string request
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlinitiaterecord, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(response);
                }catch (JSONException e) {
                    jsonArray = null;
                    e.printStackTrace();
                }
                hidePDialog();
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Unable to open the payment page, Please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG,jsonArray.toString());

                //Parsing Json
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {

                        JSONObject gd = jsonArray.getJSONObject(i);

                        // A missing "response_url" throws here. That element is then logged and a
                        // message is shown, so no gateway screen opens for it.
                        String  merchantid = gd.getString("response_url");
                        Intent intent = new Intent(getfeestructurepayonlinequickswicici.this, paymentgateway.class);
                        intent.putExtra("onlinefeesurl", merchantid );
                        finish();
                        startActivity(intent);

                    } catch (JSONException e) {
                        // finish() is not reached for this element, so the user stays on this
                        // screen and can press Pay again.
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Unable to open the payment page, Please try again", Toast.LENGTH_LONG).show();
                    }
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();

                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        })

        {

            // Read when Volley encodes the body, so feesfor, monthcount and the head fields are
            // taken as they stand at send time.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as the text from the fee response, without reformatting.
                params.put("transaction_amount",amountpay);
                params.put("cdiaryid",stuid);
                // The reference number is plain string concatenation: drand 48213, scode "S1" and
                // stuid "77" give "48213S177". txnid below uses the same value.
                params.put("referenceno",drand+scode+stuid);
                params.put("name",sname);
                params.put("sclass",sclass);
                params.put("email","");
                params.put("phone",scontact);
                params.put("father",sfather);
                params.put("mother",smother);
                params.put("admissionno",stuenroll);
                params.put("section",ssec);
                params.put("address",multistuaddress);

                // Stays 1 for a single month; after a range change it holds the count computed by
                // the range button, such as 3 for May-July with monthcountleft "5".
                params.put("monthcount",monthcount+"");
                params.put("session",session_value);
                // Taken from the feesfor label, which holds monthfeechart or the last range label
                // such as "May-July".
                params.put("sendmonthfeechart", feesfor.getText().toString());

                params.put("txnid",drand+scode+stuid);
                params.put("late_fee","0");
                // A head whose amount text is exactly "0" is sent with the name "NA": headamount3
                // "0" sends headname3 "NA", while "1200" or "0.00" sends the real name. The same
                // rule repeats for heads 1 to 15.
                if (headamount1.equalsIgnoreCase("0")){
                    params.put("headname1","NA");
                }
                else {
                    params.put("headname1",headname1);
                }
                if (headamount2.equalsIgnoreCase("0")){
                    params.put("headname2","NA");
                }
                else {
                    params.put("headname2",headname2);
                }
                if (headamount3.equalsIgnoreCase("0")){
                    params.put("headname3","NA");
                }
                else {
                    params.put("headname3",headname3);
                }
                if (headamount4.equalsIgnoreCase("0")){
                    params.put("headname4","NA");
                }
                else {
                    params.put("headname4",headname4);
                }
                if (headamount5.equalsIgnoreCase("0")){
                    params.put("headname5","NA");
                }
                else {
                    params.put("headname5",headname5);
                }
                if (headamount6.equalsIgnoreCase("0")){
                    params.put("headname6","NA");
                }
                else {
                    params.put("headname6",headname6);
                }
                if (headamount7.equalsIgnoreCase("0")){
                    params.put("headname7","NA");
                }
                else {
                    params.put("headname7",headname7);
                }
                if (headamount8.equalsIgnoreCase("0")){
                    params.put("headname8","NA");
                }
                else {
                    params.put("headname8",headname8);
                }
                if (headamount9.equalsIgnoreCase("0")){
                    params.put("headname9","NA");
                }
                else {
                    params.put("headname9",headname9);
                }
                if (headamount10.equalsIgnoreCase("0")){
                    params.put("headname10","NA");
                }
                else {
                    params.put("headname10",headname10);
                }
                if (headamount11.equalsIgnoreCase("0")){
                    params.put("headname11","NA");
                }
                else {
                    params.put("headname11",headname11);
                }
                if (headamount12.equalsIgnoreCase("0")){
                    params.put("headname12","NA");
                }
                else {
                    params.put("headname12",headname12);
                }
                if (headamount13.equalsIgnoreCase("0")){
                    params.put("headname13","NA");
                }
                else {
                    params.put("headname13",headname13);
                }
                if (headamount14.equalsIgnoreCase("0")){
                    params.put("headname14","NA");
                }
                else {
                    params.put("headname14",headname14);
                }
                if (headamount15.equalsIgnoreCase("0")){
                    params.put("headname15","NA");
                }
                else {
                    params.put("headname15",headname15);
                }
                // Heads 16 and 17 are never read from the response, so their name, discount,
                // amount and paid values are fixed here.
                params.put("headname16","NA");
                params.put("headname17","NA");

                // Discounts are passed through as received, with no check against the head
                // amounts.
                params.put("headamountdisc1",headamountdisc1);
                params.put("headamountdisc2",headamountdisc2);
                params.put("headamountdisc3",headamountdisc3);
                params.put("headamountdisc4",headamountdisc4);
                params.put("headamountdisc5",headamountdisc5);
                params.put("headamountdisc6",headamountdisc6);
                params.put("headamountdisc7",headamountdisc7);
                params.put("headamountdisc8",headamountdisc8);
                params.put("headamountdisc9",headamountdisc9);
                params.put("headamountdisc10",headamountdisc10);
                params.put("headamountdisc11",headamountdisc11);
                params.put("headamountdisc12",headamountdisc12);
                params.put("headamountdisc13",headamountdisc13);
                params.put("headamountdisc14",headamountdisc14);
                params.put("headamountdisc15",headamountdisc15);
                params.put("headamountdisc16","0");
                params.put("headamountdisc17","0");


                params.put("headamount1",headamount1);
                params.put("headamount2",headamount2);
                params.put("headamount3",headamount3);
                params.put("headamount4",headamount4);
                params.put("headamount5",headamount5);
                params.put("headamount6",headamount6);
                params.put("headamount7",headamount7);
                params.put("headamount8",headamount8);
                params.put("headamount9",headamount9);
                params.put("headamount10",headamount10);
                params.put("headamount11",headamount11);
                params.put("headamount12",headamount12);
                params.put("headamount13",headamount13);
                params.put("headamount14",headamount14);
                params.put("headamount15",headamount15);

                params.put("headamount16","0");
                params.put("headamount17","0");

                // The response key headamountpaidN is sent under the key paidamountN.
                params.put("paidamount1",headamountpaid1);
                params.put("paidamount2",headamountpaid2);
                params.put("paidamount3",headamountpaid3);
                params.put("paidamount4",headamountpaid4);
                params.put("paidamount5",headamountpaid5);
                params.put("paidamount6",headamountpaid6);
                params.put("paidamount7",headamountpaid7);
                params.put("paidamount8",headamountpaid8);
                params.put("paidamount9",headamountpaid9);
                params.put("paidamount10",headamountpaid10);
                params.put("paidamount11",headamountpaid11);
                params.put("paidamount12",headamountpaid12);
                params.put("paidamount13",headamountpaid13);
                params.put("paidamount14",headamountpaid14);
                params.put("paidamount15",headamountpaid15);
                params.put("paidamount16","0");
                params.put("gatewaytype","ICICISW");
                params.put("paidamount17","0");

                // Advance, dues and transport are sent as "0" whatever the fee response held.
                params.put("prevadvance","0");
                params.put("prevdues","0");
                params.put("transportamount","0");
                params.put("transportamountdisc","0");
                return params;
            }

        };

        //Adding request to the queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));

        RequestQueue requestQueue = getRequestQueue();
        // Uses the same retry policy as the fee fetches: one resend after a 30 s timeout.
        requestQueue.add(strReq);

    }

    /**
     * Makes the same request and does the same parsing as ValidateFeeCalculator, except that
     * fee_month is monthfeechartagain, so the server is asked for the whole range label such as
     * "May-July". Only the range button calls it, after clearing amountpay.
     */
    private void ValidateFeeCalculatorchange()
    {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        String url  = sharedPreferences.getString("quickfeeurl", "");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(response);
                }catch (JSONException e) {
                    jsonArray = null;
                    e.printStackTrace();
                }
                hidePDialog();
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG,jsonArray.toString());

                if (jsonArray.length()==0){
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                }
                else {
                    //Parsing Json
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {


                            JSONObject gd = jsonArray.getJSONObject(i);

                            iwedCastAttendanceShow show = new iwedCastAttendanceShow();
                            // Setting amountpay here lets Pay through again, now with the total
                            // for the new range.
                            amountpay=gd.getString("finalpay");

                            totaltopay.setText(gd.getString("finalpay"));
                            feedesc.setText(gd.getString("desc2"));
                            headname1=gd.getString("headname1");
                            headname2=gd.getString("headname2");
                            headname3=gd.getString("headname3");
                            headname4=gd.getString("headname4");
                            headname5=gd.getString("headname5");
                            headname6=gd.getString("headname6");
                            headname7=gd.getString("headname7");
                            headname8=gd.getString("headname8");
                            headname9=gd.getString("headname9");
                            headname10=gd.getString("headname10");
                            headname11=gd.getString("headname11");
                            headname12=gd.getString("headname12");
                            headname13=gd.getString("headname13");
                            headname14=gd.getString("headname14");
                            headname15=gd.getString("headname15");

                            headamount1=gd.getString("headamount1");
                            headamount2=gd.getString("headamount2");
                            headamount3=gd.getString("headamount3");
                            headamount4=gd.getString("headamount4");
                            headamount5=gd.getString("headamount5");
                            headamount6=gd.getString("headamount6");
                            headamount7=gd.getString("headamount7");
                            headamount8=gd.getString("headamount8");
                            headamount9=gd.getString("headamount9");
                            headamount10=gd.getString("headamount10");
                            headamount11=gd.getString("headamount11");
                            headamount12=gd.getString("headamount12");
                            headamount13=gd.getString("headamount13");
                            headamount14=gd.getString("headamount14");
                            headamount15=gd.getString("headamount15");

                            headamountdisc1=gd.getString("headamountdisc1");
                            headamountdisc2=gd.getString("headamountdisc2");
                            headamountdisc3=gd.getString("headamountdisc3");
                            headamountdisc4=gd.getString("headamountdisc4");
                            headamountdisc5=gd.getString("headamountdisc5");
                            headamountdisc6=gd.getString("headamountdisc6");
                            headamountdisc7=gd.getString("headamountdisc7");
                            headamountdisc8=gd.getString("headamountdisc8");
                            headamountdisc9=gd.getString("headamountdisc9");
                            headamountdisc10=gd.getString("headamountdisc10");
                            headamountdisc11=gd.getString("headamountdisc11");
                            headamountdisc12=gd.getString("headamountdisc12");
                            headamountdisc13=gd.getString("headamountdisc13");
                            headamountdisc14=gd.getString("headamountdisc14");
                            headamountdisc15=gd.getString("headamountdisc15");

                            headamountpaid1=gd.getString("headamountpaid1");
                            headamountpaid2=gd.getString("headamountpaid2");
                            headamountpaid3=gd.getString("headamountpaid3");
                            headamountpaid4=gd.getString("headamountpaid4");
                            headamountpaid5=gd.getString("headamountpaid5");
                            headamountpaid6=gd.getString("headamountpaid6");
                            headamountpaid7=gd.getString("headamountpaid7");
                            headamountpaid8=gd.getString("headamountpaid8");
                            headamountpaid9=gd.getString("headamountpaid9");
                            headamountpaid10=gd.getString("headamountpaid10");
                            headamountpaid11=gd.getString("headamountpaid11");
                            headamountpaid12=gd.getString("headamountpaid12");
                            headamountpaid13=gd.getString("headamountpaid13");
                            headamountpaid14=gd.getString("headamountpaid14");
                            headamountpaid15=gd.getString("headamountpaid15");

                            totaltopay.setVisibility(View.VISIBLE);

                            recordList.add(show);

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
                Map<String, String> params = new HashMap<String, String>();

                params.put("password",stupass);
                params.put("studentc","student");
                params.put("cdiaryid",stuid);
                params.put("studentfeesoftware","quickfeesw");
                params.put("session",session_value);
                params.put("changefee","changefee");
                params.put("late_fee_type",late_fee_type);
                // Either the range label, such as "May-July", or the launch month when the chosen
                // end month matched it.
                params.put("fee_month",monthfeechartagain);
                params.put("feesection",ssec);


                return params;
            }

        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Dismisses any showing dialog so that it does not outlive its window, then stops the queue if
     * a request ever created it.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        hidePDialog();
        if (feeRequestQueue != null) {
            feeRequestQueue.stop();
        }
    }

    /**
     * Creates the queue on the first call and reuses it after that, so all three request methods
     * share one queue per activity instance.
     */
    private RequestQueue getRequestQueue() {
        if (feeRequestQueue == null) {
            feeRequestQueue = Volley.newRequestQueue(this);
        }
        return feeRequestQueue;
    }

    /**
     * Linear, case-insensitive search over the spinner's items; returns the first matching
     * position, or 0 when nothing matches or the spinner is empty. For example "july" gives 3.
     */
    private int getIndex(Spinner spinner, String myString){
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * The null check lets every listener and onDestroy call this even when no dialog is showing;
     * nulling the field makes a repeat call do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
