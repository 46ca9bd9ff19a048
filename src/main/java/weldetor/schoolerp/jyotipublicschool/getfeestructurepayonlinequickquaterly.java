/*
 * Shows a student's fee for a quarter, lets the user refetch it for a longer range, then hands
 * payment to one of two gateway screens. onCreate reads settings from the MYSP preferences and
 * student details from the intent extras, preselects the spinner on the given month's quarter and
 * calls ValidateFeeCalculator; the change button calls ValidateFeeCalculatorchange. Both responses
 * fill the same fields (amountpay, seventeen head names, amounts and discounts, transport amounts,
 * previous balances), which the pay button and initiaterecord send onward, so a fee must arrive
 * before paying. All three requests share one lazily built Volley queue, each showing pDialog
 * until it answers.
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

/**
 * The fields below are filled in onCreate and by the fee responses, and read later when a request
 * body is built or a gateway screen starts, so their values at that moment decide what is sent.
 */
public class getfeestructurepayonlinequickquaterly extends AppCompatActivity {

    /**
     * Assigned just before each request starts and dismissed and cleared by hidePDialog when that
     * request answers or fails.
     */
    private ProgressDialog pDialog;
    private static final String TAG = getfeestructurepayonlinequickquaterly.class.getSimpleName();
    /**
     * Most of these come from the MYSP preferences in onCreate, where a missing key gives an empty
     * string, so an unset paymentgateway or onlinefeesubmit matches neither "atom" nor "Yes".
     * session_value comes from the extras and value2 from the initiate response.
     */
    String paymentgateway,accountnumber,onlinefeedetail1,onlinefeedetail2,onlinefeedetail3,onlinefeedetail4,submerchant,session_value,value2,currentdatetime,stuenroll,onlinefeesubmit,multistuaddress,late_fee_type,urlinitiaterecord;
    /**
     * Gives exactly two decimals for the web portal path, e.g. 1250.5 becomes 1250.50 and 700
     * becomes 700.00.
     */
    private static DecimalFormat df = new DecimalFormat("0.00");
    TextView totaltopay;
    Button button,button1;
    TextView textView,textView2,textView3,textView4,textView5,textView6,feedesc;
    TextView feesfor,confirmationtext;
    TextView  confirmation;
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Numeric prefix of the transaction reference; redrawn on each range change so a recalculated
     * fee gets a new reference.
     */
    long drand;
    /**
     * Gets one new, unfilled object for each fee row whose keys all parsed; the fee values
     * themselves live in the string fields below.
     */
    private List<iwedCastAttendanceShow> recordList= new ArrayList<>();
    SharedPreferences sharedPreferences;
    /**
     * amountpay stays null until a fee response parses, which the pay button reads as the fee not
     * fetched yet.
     */
    String todaydate,title_name,scode,amountpay,stuid,stupass,sclass,sname,scontact,sfather,ssec,smother,changefee="";
    /**
     * monthfeechartagain holds the month or range last requested, e.g. "April-September";
     * sendmonthfeechart holds the end month of the quarter now selected in the spinner.
     */
    String monthfeechartagain,sendmonthfeechart;
    /**
     * Arrives as text and is parsed only when a range other than the starting month is requested,
     * so it must then hold a whole number.
     */
    String monthcountleft;
    /**
     * Month count sent with the initiate request; it stays 1 until a different range is
     * recalculated.
     */
    int monthcount=1;
    /**
     * Position of the chosen end month on a scale where June is 7 and March is 16; only used to
     * derive monthcount.
     */
    int monthcountright=6;
    /**
     * Values of the last parsed fee row, copied unchanged into the initiate request. getString
     * throws at the first missing key, so fields after it keep their previous value, or null
     * before any fetch.
     */
    String headamount1,headamount2,headamount3,headamount4,headamount5,headamount6,headamount7,headamount8,headamount9,headamount10,headamount11,headamount12,headamount13,headamount14,headamount15,headamount16,headamount17,headname1,headname2,headname3,headname4,headname5,headname6,headname7,headname8,headname9,headname10,headname11,headname12,headname13,headname14,headname15,headname16,headname17,headamountdisc1,headamountdisc2,headamountdisc3,headamountdisc4,headamountdisc5,headamountdisc6,headamountdisc7,headamountdisc8,headamountdisc9,headamountdisc10,headamountdisc11,headamountdisc12,headamountdisc13,headamountdisc14,headamountdisc15,headamountdisc16,headamountdisc17,prevadvance,prevdues,transportamount,transportamountdisc,monthfeechart;
    /**
     * Spinner labels; onItemSelected turns each one into its last month before it is used.
     */
    String[] spinnerdetail = {"April-June", "July-September", "October-December","January-March"};
    String onlinefeeurl="";
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Sets up the screen and fires the first fee fetch. The extras must carry every student value
     * used here, and the fee listeners are wired before the spinner selection is set so that
     * selection already fills sendmonthfeechart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getfeestructurepayonlinequick);

        getSupportActionBar().setTitle("Submit Fees Online - SW");

        // Each key falls back to an empty string; urlinitiaterecord is the endpoint initiaterecord
        // posts to.
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        title_name=sharedPreferences.getString("title","");
        todaydate=sharedPreferences.getString("todaydate","");
        stupass=sharedPreferences.getString("multistuPass","");
        scode=sharedPreferences.getString("number","");
        paymentgateway=sharedPreferences.getString("paymentgateway","");
        accountnumber=sharedPreferences.getString("accountnumber","");
        onlinefeedetail1=sharedPreferences.getString("onlinefeedetail1","");
        onlinefeedetail2=sharedPreferences.getString("onlinefeedetail2","");
        onlinefeedetail3=sharedPreferences.getString("onlinefeedetail3","");
        onlinefeedetail4=sharedPreferences.getString("onlinefeedetail4","");
        submerchant=sharedPreferences.getString("submerchant","");
        currentdatetime=sharedPreferences.getString("currentdatetime","");
        urlinitiaterecord=sharedPreferences.getString("quick-fee-initiate","");
        stuenroll=sharedPreferences.getString("multistuenroll","");
        onlinefeesubmit=sharedPreferences.getString("onlinefeesubmit","");
        multistuaddress=sharedPreferences.getString("multistuaddress","");
        late_fee_type=sharedPreferences.getString("late_fee_type","");

        Bundle extras = getIntent().getExtras();
        // Both start as the month passed in, so a change with the same month requests just that
        // month again.
        monthfeechartagain=monthfeechart= extras.getString("monthfeechart");
        sname = extras.getString("sname");
        sclass = extras.getString("sclass");
        session_value = extras.getString("session");
        ssec= extras.getString("ssec");
        stuid= extras.getString("stuid");
        sfather= extras.getString("sfather");
        smother= extras.getString("smother");
        monthcountleft= extras.getString("monthcountleft");
        scontact= extras.getString("scontact");


        // Random part of the transaction reference number
        Random rand = new SecureRandom();
        // nextDouble lies in [0, 1), so the cast yields 0 to 99999, e.g. 0.48213 gives 48213.
        drand = (long) (rand.nextDouble() * 100000);


        textView = (TextView) findViewById(R.id.name);
        textView2 = (TextView) findViewById(R.id.cls);
        textView3 = (TextView) findViewById(R.id.sec);
        textView4 = (TextView) findViewById(R.id.father);
        feedesc = (TextView) findViewById(R.id.feedesc);
        textView5 = (TextView) findViewById(R.id.mother);
        textView6 = (TextView) findViewById(R.id.contact);
        totaltopay = (TextView) findViewById(R.id.totaltopay);
        feesfor = (TextView) findViewById(R.id.feesfor);
        confirmation = (Button) findViewById(R.id.confirmation);
        confirmationtext = (TextView) findViewById(R.id.confirmationtext);




        // toUpperCase is called on each extra, so sname, sclass, ssec, sfather and smother must
        // all be present.
        textView.setText(sname.toUpperCase());
        textView2.setText(sclass.toUpperCase());
        textView3.setText(ssec.toUpperCase());
        textView4.setText(sfather.toUpperCase());
        textView5.setText(smother.toUpperCase());
        textView6.setText(scontact);


        spinner = (Spinner) findViewById(R.id.spinner);

        button = (Button) findViewById(R.id.button);
        button1 = (Button) findViewById(R.id.button1);



        // The label runs from the given month to its quarter's last month: "April" shows
        // "April-June", "June" shows just "June", and a value that is no month name is shown as it
        // is.
        if(monthfeechart.equalsIgnoreCase("April")||monthfeechart.equalsIgnoreCase("May")||monthfeechart.equalsIgnoreCase("June")){
            if(monthfeechart.equalsIgnoreCase("June")){
                feesfor.setText(monthfeechart);
            }
            else{
                feesfor.setText(monthfeechart+"-June");
            }
        }
        else if(monthfeechart.equalsIgnoreCase("July")||monthfeechart.equalsIgnoreCase("August")||monthfeechart.equalsIgnoreCase("September")){
            if(monthfeechart.equalsIgnoreCase("September")){
                feesfor.setText(monthfeechart);
            }
            else{
                feesfor.setText(monthfeechart+"-September");
            }
        }
        else if(monthfeechart.equalsIgnoreCase("October")||monthfeechart.equalsIgnoreCase("November")||monthfeechart.equalsIgnoreCase("December")){
            if(monthfeechart.equalsIgnoreCase("December")){
                feesfor.setText(monthfeechart);
            }
            else{
                feesfor.setText(monthfeechart+"-December");
            }
        }
        else if(monthfeechart.equalsIgnoreCase("January")||monthfeechart.equalsIgnoreCase("February")||monthfeechart.equalsIgnoreCase("March")){
            if(monthfeechart.equalsIgnoreCase("March")){
                feesfor.setText(monthfeechart);
            }
            else{
                feesfor.setText(monthfeechart+"-March");
            }
        }
        else{
            feesfor.setText(monthfeechart);
        }




        // Pay button. Payment goes ahead only when the school's onlinefeesubmit setting is "Yes"
        // and a fetched fee of at least 50 is held.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(onlinefeesubmit.equalsIgnoreCase("Yes")){



                    // The minimum of 50 is checked before either gateway path. Until a fee has
                    // been fetched and parsed, a message is shown instead.
                    double amountvalue;
                    try {
                        amountvalue = Double.parseDouble(amountpay);
                    } catch (NullPointerException | NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Fees not fetched yet, Please wait", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if(amountvalue<Double.parseDouble("50")){
                        Toast.makeText(getApplicationContext(), "Minimum transaction should be greater than or equal to Rs 50", Toast.LENGTH_LONG).show();
                    }
                    else {

                        // For the "atom" gateway (any letter case) the payment is first recorded
                        // through initiaterecord, whose response starts the gateway screen; the
                        // dialog shown here is dismissed by that response or its error.
                        if(paymentgateway.equalsIgnoreCase("atom")){

                            pDialog = new ProgressDialog(getfeestructurepayonlinequickquaterly.this);
                            pDialog.setMessage("Please wait....");
                            pDialog.show();

                            initiaterecord();
                        }
                        else{
                        // Any other gateway value opens the web portal screen at once, with the
                        // school code in the path and the amount in two-decimal form.
                        Intent intent = new Intent(getfeestructurepayonlinequickquaterly.this, paymentgatewayquick.class);

                        intent.putExtra("onlinefeesurl", "https://www.feeportal.example/feemanage/payment-portal/" + scode + "/");
                        // amountpay has already parsed above, so this second parse cannot fail
                        // here.
                        intent.putExtra("amount", df.format(Double.parseDouble(amountpay)));
                        intent.putExtra("cdiaryid", stuid);
                        intent.putExtra("password", stupass);
                        // The range last applied, as shown in feesfor, is sent either way, so the
                        // month matches amountpay even if the spinner moved without a recalculation.
                        if (sendmonthfeechart.equalsIgnoreCase(monthfeechart)) {
                            intent.putExtra("month", feesfor.getText().toString());
                        } else {
                            intent.putExtra("month", feesfor.getText().toString());
                        }
                        startActivity(intent);
                    }
                    }

                }

                else{
                    Toast.makeText(getApplicationContext(), "Right now, this feature is not active for your school", Toast.LENGTH_LONG).show();
                }
           }
        });

// Initializing an ArrayAdapter

        spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        // Each choice is reduced to its quarter's last month, e.g. "July-September" becomes
        // "September"; that value is what the change button combines with monthfeechart.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                sendmonthfeechart = adapterView.getItemAtPosition(i).toString();
                if(sendmonthfeechart.equalsIgnoreCase("April-June")){
                    sendmonthfeechart="June";

                }
                else if(sendmonthfeechart.equalsIgnoreCase("July-September")){
                    sendmonthfeechart="September";

                }
                else if(sendmonthfeechart.equalsIgnoreCase("October-December")){
                    sendmonthfeechart="December";

                }
                else if(sendmonthfeechart.equalsIgnoreCase("January-March")){
                    sendmonthfeechart="March";

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });



       // getIndex falls back to position 0 ("April-June") when no entry matches the quarter of
       // monthfeechart. Setting the selection makes the spinner call onItemSelected, which fills
       // sendmonthfeechart.
       spinner.setSelection(getIndex(spinner, getQuarterLabel(monthfeechart)));

       // First fetch of the fee; the dialog stays until the response or error handler calls
       // hidePDialog.
       pDialog = new ProgressDialog(this);
       pDialog.setMessage("Fetching fees....");
       pDialog.show();

        ValidateFeeCalculator();


        // Change button. Builds the new range from the starting month and the spinner's end month,
        // redraws the reference number and refetches the fee for that range.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                changefee="changefee";
                // Same month on both sides, e.g. "June" and "June", asks for that single month
                // with a count of 1.
                if(monthfeechart.equalsIgnoreCase(sendmonthfeechart)){

                    monthfeechartagain=monthfeechart;
                    monthcount=1;
                }
                else{
                    // e.g. monthfeechart "April" and spinner "September" give "April-September".
                    monthfeechartagain=monthfeechart+"-"+sendmonthfeechart;
                    // From this screen's spinner the end month is one of June, September, December
                    // or March, giving 7, 10, 13 or 16.
                    if(sendmonthfeechart.equalsIgnoreCase("May")){
                        monthcountright=6;
                    }
                    else if(sendmonthfeechart.equalsIgnoreCase("June")){
                        monthcountright=7;
                    }
                    else if(sendmonthfeechart.equalsIgnoreCase("July")){
                        monthcountright=8;
                    }
                    else if(sendmonthfeechart.equalsIgnoreCase("August")){
                        monthcountright=9;
                    }
                    else if(sendmonthfeechart.equalsIgnoreCase("September")){
                        monthcountright=10;
                    }
                    else if(sendmonthfeechart.equalsIgnoreCase("October")){
                        monthcountright=11;
                    }
                    else if(sendmonthfeechart.equalsIgnoreCase("November")){
                        monthcountright=12;
                    }
                    else if(sendmonthfeechart.equalsIgnoreCase("December")){
                        monthcountright=13;
                    }
                    else if(sendmonthfeechart.equalsIgnoreCase("January")){
                        monthcountright=14;
                    }
                    else if(sendmonthfeechart.equalsIgnoreCase("February")){
                        monthcountright=15;
                    }
                    else if(sendmonthfeechart.equalsIgnoreCase("March")){
                        monthcountright=16;
                    }
                    // e.g. monthcountleft "4" with end month September gives 10 - 4 = 6; with June
                    // it gives 7 - 4 = 3.
                    monthcount=monthcountright-Integer.parseInt(monthcountleft);
                }
                // A fresh reference number for the new amount, built from the same generator as in
                // onCreate.
                drand = (long) (rand.nextDouble() * 100000);
                // feesfor now shows the requested range; both payment paths send this text as the
                // month.
                feesfor.setText(monthfeechartagain);


                pDialog = new ProgressDialog(getfeestructurepayonlinequickquaterly.this);
                pDialog.setMessage("Please wait...Fetching fees....");
                pDialog.show();

                ValidateFeeCalculatorchange();

            }
        });

    }

    /**
     * Fetches the fee for the quarter holding the starting month. On success the last row of the
     * JSON array fills amountpay, the on-screen total and description, and the head, transport and
     * balance fields; a parse failure or network error shows a message instead.
     */
    private void ValidateFeeCalculator() {

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // The endpoint is read from the preferences at each call; an absent key gives an empty
        // string.
        String onlinefeeurl=sharedPreferences.getString("quickfeeurl","");

        StringRequest recordReq = new StringRequest(Request.Method.POST,
                onlinefeeurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        JSONArray jsonarray = null;
                        try {
                            jsonarray = new JSONArray(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Parsing json
                        hidePDialog();
                        // A parse failure shows a message and returns here, like the network error
                        // path.
                        if(jsonarray == null){
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(TAG, jsonarray.toString());
                        // An empty array leaves amountpay and the head fields as they were, so the
                        // pay button still sees no fee on a first fetch.
                        if(jsonarray.length()==0){

                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                        }
                        else {
                            // With several rows each one overwrites the same fields, so the last
                            // row that parses wins. A row missing a key stops partway, leaving the
                            // fields set before that key updated.
                            for (int i = 0; i < jsonarray.length(); i++) {
                                try {

                                    JSONObject obj = jsonarray.getJSONObject(i);

                                    iwedCastAttendanceShow feeRecord = new iwedCastAttendanceShow();

                                    // This string is what the pay button parses and compares with
                                    // 50.
                                    amountpay=obj.getString("finalpay");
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
                                    transportamount=obj.getString("transport_amount");
                                    transportamountdisc=obj.getString("transport_amount_disc");

                                    totaltopay.setVisibility(View.VISIBLE);

                                    // Reached only when every key above was present in the row.
                                    recordList.add(feeRecord);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is dismissed and nothing else changes, so the button can be pressed
                // again after a failure.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }){
            // Request body: the student's login, session and section, plus fee_month reduced to
            // the quarter's last month.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("password", stupass);
                params.put("studentc", "student");
                params.put("cdiaryid", stuid);
                params.put("session", session_value);
                params.put("changefee", "changefee");
                // e.g. monthfeechart "May" sends "June"; a value that is no month name is sent as
                // it is.
                if(monthfeechart.equalsIgnoreCase("April")||monthfeechart.equalsIgnoreCase("May")||monthfeechart.equalsIgnoreCase("June")){

                    params.put("fee_month", "June");
                }
                else if(monthfeechart.equalsIgnoreCase("July")||monthfeechart.equalsIgnoreCase("August")||monthfeechart.equalsIgnoreCase("September")){

                    params.put("fee_month", "September");
                }
                else if(monthfeechart.equalsIgnoreCase("October")||monthfeechart.equalsIgnoreCase("November")||monthfeechart.equalsIgnoreCase("December")){

                    params.put("fee_month", "December");
                }
                else if(monthfeechart.equalsIgnoreCase("January")||monthfeechart.equalsIgnoreCase("February")||monthfeechart.equalsIgnoreCase("March")){

                    params.put("fee_month", "March");
                }

                else{

                    params.put("fee_month", monthfeechart);
                }
                params.put("feesection", ssec);
                return params;
            }

        };

        // Each attempt waits up to 30000 ms before Volley's default retry and backoff apply.
        recordReq.setRetryPolicy(new DefaultRetryPolicy(30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        getRequestQueue().add(recordReq);
    }
    /**
     * Records the pending payment on the server before the atom gateway opens. The body carries
     * the fetched fee fields, the student details, the month text from feesfor and the reference
     * built from drand, scode and stuid; a row whose status is "created" starts AtomGateway with
     * the same reference and amount.
     */
    private void initiaterecord() {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        StringRequest recordReq = new StringRequest(Request.Method.POST,
                urlinitiaterecord,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        JSONArray jsonarray = null;
                        try {
                            jsonarray = new JSONArray(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Parsing json
                        hidePDialog();
                        // An unparseable response dismisses the dialog and returns with no
                        // message, so the user stays on this screen.
                        if(jsonarray == null){
                            return;
                        }
                        Log.d(TAG, jsonarray.toString());

                        // value2 is taken from each row and handed to the gateway screen, whose
                        // start depends on that row's status.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            try {

                                JSONObject obj = jsonarray.getJSONObject(i);

                                String status = obj.getString("status");
                                value2 = obj.getString("value2");
                                if(status.equalsIgnoreCase("created")) {

                                    Intent intent = new Intent(getfeestructurepayonlinequickquaterly.this, AtomGateway.class);
                                    intent.putExtra("amount", amountpay);
                                    intent.putExtra("submerchant", submerchant);
                                    intent.putExtra("accountnumber", accountnumber);
                                    intent.putExtra("onlinefeedetail1", onlinefeedetail1);
                                    intent.putExtra("onlinefeedetail2", onlinefeedetail2);
                                    intent.putExtra("onlinefeedetail3", onlinefeedetail3);
                                    intent.putExtra("onlinefeedetail4", onlinefeedetail4);
                                    intent.putExtra("sname", sname);
                                    intent.putExtra("session_value", session_value);
                                    intent.putExtra("value2", value2);
                                    // Enrolment number and class are joined into one extra, e.g.
                                    // "1024" and "V" give "1024V".
                                    intent.putExtra("sclass", stuenroll + sclass);
                                    intent.putExtra("cdiaryid", stuid);
                                    intent.putExtra("sfather", sfather);
                                    intent.putExtra("scontact", scontact);
                                    intent.putExtra("currentdatetime", currentdatetime);
                                    intent.putExtra("scode", scode);
                                    // long plus String concatenates, e.g. drand 4821, scode "S1"
                                    // and stuid "77" give "4821S177"; it matches the referenceno
                                    // and txnid sent to the server as long as drand has not been
                                    // redrawn in between.
                                    intent.putExtra("transaction", drand + scode + stuid);
                                    // The displayed range, so it matches the amount last fetched
                                    // rather than the spinner's current choice.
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
        }){
            // Values are read from the fields when the body is built, so a change completed before
            // then is reflected.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("transaction_amount", amountpay);
                params.put("cdiaryid", stuid);
                // referenceno and txnid carry the same string, formed as in the example at the
                // gateway intent above.
                params.put("referenceno", drand + scode + stuid);
                params.put("name", sname);
                params.put("sclass", sclass);
                params.put("email", "");
                params.put("phone", scontact);
                params.put("father", sfather);
                params.put("mother", smother);
                params.put("admissionno", stuenroll);
                params.put("section", ssec);
                params.put("address", multistuaddress);
                // Sent as text, e.g. 6 becomes "6".
                params.put("monthcount", monthcount+"");
                params.put("session", session_value);
                // Despite the key, this sends the range shown in feesfor, such as
                // "April-September", not the spinner field.
                params.put("sendmonthfeechart", feesfor.getText().toString());
                params.put("txnid", drand + scode + stuid);
                // The late fee is always sent as zero from this screen.
                params.put("late_fee", "0");


                params.put("headname1", headname1);
                params.put("headname2", headname2);
                params.put("headname3", headname3);
                params.put("headname4", headname4);
                params.put("headname5", headname5);
                params.put("headname6", headname6);
                params.put("headname7", headname7);
                params.put("headname8", headname8);
                params.put("headname9", headname9);
                params.put("headname10", headname10);
                params.put("headname11", headname11);
                params.put("headname12", headname12);
                params.put("headname13", headname13);
                params.put("headname14", headname14);
                params.put("headname15", headname15);
                params.put("headname16", headname16);
                params.put("headname17", headname17);

                params.put("headamountdisc1", headamountdisc1);
                params.put("headamountdisc2", headamountdisc2);
                params.put("headamountdisc3", headamountdisc3);
                params.put("headamountdisc4", headamountdisc4);
                params.put("headamountdisc5", headamountdisc5);
                params.put("headamountdisc6", headamountdisc6);
                params.put("headamountdisc7", headamountdisc7);
                params.put("headamountdisc8", headamountdisc8);
                params.put("headamountdisc9", headamountdisc9);
                params.put("headamountdisc10", headamountdisc10);
                params.put("headamountdisc11", headamountdisc11);
                params.put("headamountdisc12", headamountdisc12);
                params.put("headamountdisc13", headamountdisc13);
                params.put("headamountdisc14", headamountdisc14);
                params.put("headamountdisc15", headamountdisc15);
                params.put("headamountdisc16", headamountdisc16);
                params.put("headamountdisc17", headamountdisc17);

                params.put("headamount1", headamount1);
                params.put("headamount2", headamount2);
                params.put("headamount3", headamount3);
                params.put("headamount4", headamount4);
                params.put("headamount5", headamount5);
                params.put("headamount6", headamount6);
                params.put("headamount7", headamount7);
                params.put("headamount8", headamount8);
                params.put("headamount9", headamount9);
                params.put("headamount10", headamount10);
                params.put("headamount11", headamount11);
                params.put("headamount12", headamount12);
                params.put("headamount13", headamount13);
                params.put("headamount14", headamount14);
                params.put("headamount15", headamount15);
                params.put("headamount16", headamount16);
                params.put("headamount17", headamount17);

                params.put("prevadvance", prevadvance);
                params.put("prevdues", prevdues);

                params.put("transportamount", transportamount);
                params.put("transportamountdisc", transportamountdisc);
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
     * Refetches the fee for the range in monthfeechartagain, filling the same shared fields and
     * views in the same way as ValidateFeeCalculator, so a later payment sends the recalculated
     * amount and heads.
     */
    private void ValidateFeeCalculatorchange() {

        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String onlinefeeurl=sharedPreferences.getString("quickfeeurl","");

        StringRequest recordReq = new StringRequest(Request.Method.POST,
                onlinefeeurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                        JSONArray jsonarray = null;
                        try {
                            jsonarray = new JSONArray(response);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Parsing json
                        hidePDialog();
                        if(jsonarray == null){
                            Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Log.d(TAG, jsonarray.toString());
                        if(jsonarray.length()==0){

                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                        }
                        else {
                            for (int i = 0; i < jsonarray.length(); i++) {
                                try {

                                    JSONObject obj = jsonarray.getJSONObject(i);

                                    iwedCastAttendanceShow feeRecord = new iwedCastAttendanceShow();

                                    amountpay=obj.getString("finalpay");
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

                                    transportamount=obj.getString("transport_amount");
                                    transportamountdisc=obj.getString("transport_amount_disc");

                                    prevadvance=obj.getString("prevadvance");
                                    prevdues=obj.getString("prevdues");
                                    totaltopay.setVisibility(View.VISIBLE);

                                    recordList.add(feeRecord);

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
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("password", stupass);
                params.put("studentc", "student");
                params.put("cdiaryid", stuid);
                params.put("session", session_value);
                params.put("changefee", "changefee");
                // Unlike the first fetch, this one also sends the school's late_fee_type setting.
                params.put("late_fee_type", late_fee_type);
                // The range built by the change button, e.g. "April-September", or a single month
                // when both ends match.
                params.put("fee_month", monthfeechartagain);
                params.put("feesection", ssec);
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
     * Dismisses any showing dialog and stops the shared queue's dispatchers so no further requests
     * from this screen are sent.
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
     * Created once and reused, so all three requests from this screen share one queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
    /**
     * Maps a month name, in any letter case, to its spinner label, e.g. "november" gives
     * "October-December"; anything else comes back unchanged.
     */
    private String getQuarterLabel(String month) {
        if(month.equalsIgnoreCase("April")||month.equalsIgnoreCase("May")||month.equalsIgnoreCase("June")){
            return "April-June";
        }
        else if(month.equalsIgnoreCase("July")||month.equalsIgnoreCase("August")||month.equalsIgnoreCase("September")){
            return "July-September";
        }
        else if(month.equalsIgnoreCase("October")||month.equalsIgnoreCase("November")||month.equalsIgnoreCase("December")){
            return "October-December";
        }
        else if(month.equalsIgnoreCase("January")||month.equalsIgnoreCase("February")||month.equalsIgnoreCase("March")){
            return "January-March";
        }
        return month;
    }
    /**
     * Returns the position of the first entry equal to myString ignoring case, e.g.
     * "july-september" gives 1, and 0 when nothing matches.
     */
    private int getIndex(Spinner spinner, String myString)
    {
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
     * Clearing the reference after dismissing makes repeated calls, such as from both an error
     * handler and onDestroy, do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }

    }
}
