/*
 * Shows a student's fee for one month or a range of months and hands the amount to one of two
 * payment screens. onCreate reads school settings from shared preferences and student details from
 * the launching intent, fills the labels, sets the spinner to the starting month and posts the
 * first fee request. Each fee response overwrites shared fields (amountpay, the 17 head names,
 * amounts and discounts, dues, transport, day-care and late fee), which the pay button and
 * initiaterecord read later. The change button builds a range label and month count, draws a new
 * random number and fetches again. The pay button checks the amount, then posts an initiation
 * record and opens AtomGateway, or opens paymentgatewayquick directly; all requests share one
 * lazily created queue.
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

public class getfeestructurepayonlinequick extends AppCompatActivity {
    /**
     * button applies the spinner's month as the end of a range and refetches; button1 starts
     * payment.
     */
    Button button, button1;
    TextView textView,feedesc,supportfeenumber,textView2, textView3, textView4, textView5,confirmationtext, textView6,totaltopay,feesfor;
    /**
     * The view found for confirmation is a Button, which is a TextView subclass, so it fits this
     * TextView field.
     */
    TextView confirmation;
    SharedPreferences sharedPreferences;
    /**
     * paymentgateway picks the payment path ("atom" or any other value), onlinefeesubmit must be
     * "Yes" for payment to start, and scode is part of both the reference number and the portal
     * path.
     */
    String session_value,todaydate,title_name,stupass,changefee="",scode,onlinefeedetail1,onlinefeedetail2,onlinefeedetail3,onlinefeedetail4,submerchant,currentdatetime,
            multistuaddress,paymentgateway,value2,stuenroll,onlinefeesubmit,daycarenameapp,daycareamount,urlinitiaterecord;
    /**
     * A whole number from 0 to 99999, because nextDouble is below 1.0 and the cast truncates; it
     * starts the reference string drand+scode+stuid, e.g. 4821, "S12" and "77" give "4821S1277".
     */
    long drand;
    private static final String TAG= getfeestructurepayonlinequick.class.getSimpleName();
    /**
     * Everything from monthfeechart onward except sendmonthfeechart and onlinefeesupportnumber is
     * filled by the latest fee response; slatepayment reads "0" only until a response sets it.
     * sendmonthfeechart holds the month last picked in the spinner.
     */
    String stuid, sname, sclass, ssec, sfather, smother,accountnumber, scontact,late_fee_type,
            monthfeechart, headamount1,headamount2,headamount3,headamount4,headamount5,headamount6,headamount7,headamount8,headamount9,headamount10,
            headamount11,headamount12,headamount13,headamount14,headamount15,headamount16,headamount17,amountpay,prevdues,prevadvance,
            headamountdisc1,headamountdisc2,headamountdisc3,headamountdisc4,headamountdisc5,headamountdisc6,headamountdisc7,headamountdisc8,headamountdisc9,headamountdisc10,
            headamountdisc11,headamountdisc12,headamountdisc13,headamountdisc14,headamountdisc15,headamountdisc16,headamountdisc17,
            headname1,headname2,headname3,headname4,headname5,headname6,headname7,headname8,headname9,headname10,
            headname11,headname12,headname13,headname14,headname15,headname16,headname17,
            transportamount,transportamountdisc,onlinefeesupportnumber,slatepayment="0",sendmonthfeechart;
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    /**
     * At most one progress dialog is tracked; each flow creates a new one and hidePDialog
     * dismisses it and clears the field.
     */
    private ProgressDialog pDialog;
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Months run in academic-year order, so position 0 is April and position 11 is March.
     */
    String[] spinnerdetail = {"April","May","June","July","August","September","October","November","December","January","February","March"};
    /**
     * monthcount is sent to the initiation request as the number of months paid for; it stays 1
     * unless a range is applied. monthcountright is the end month's place in a fixed scale where
     * May is 6 and March is 16.
     */
    int monthcount=1,monthcountright=6;
    /**
     * Start month's place on the same scale, passed as text in the intent and parsed only when a
     * range is applied.
     */
    String monthcountleft;
    /**
     * monthfeechartagain is the current fee label: the start month, or "start-end" after a range
     * is applied.
     */
    String monthfeechartagain,onlinefeeurl="";
    /**
     * Always two decimal places, used only for the amount sent to paymentgatewayquick.
     */
    private static DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    /**
     * Loads settings and extras, binds views, wires both buttons and the spinner, then starts the
     * first fee fetch. Payment depends on that fetch having filled amountpay.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getfeestructurepayonlinequick);
        getSupportActionBar().setTitle("Submit Fees Online");

        // Every key falls back to an empty string when absent, so later equalsIgnoreCase calls on
        // these values have a non-null receiver.
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        title_name = sharedPreferences.getString("title", "");
        todaydate = sharedPreferences.getString("todaydate", "");
        stupass = sharedPreferences.getString("multistuPass", "");
        scode = sharedPreferences.getString("number", "");
        paymentgateway = sharedPreferences.getString("paymentgateway", "");
        accountnumber = sharedPreferences.getString("accountnumber", "");
        onlinefeedetail1 = sharedPreferences.getString("onlinefeedetail1", "");
        onlinefeedetail2 = sharedPreferences.getString("onlinefeedetail2", "");
        onlinefeedetail3 = sharedPreferences.getString("onlinefeedetail3", "");
        onlinefeedetail4 = sharedPreferences.getString("onlinefeedetail4", "");
        submerchant = sharedPreferences.getString("submerchant", "");
        currentdatetime = sharedPreferences.getString("currentdatetime", "");
        // Only the atom path posts to this address.
        urlinitiaterecord = sharedPreferences.getString("quick-fee-initiate", "");
        stuenroll = sharedPreferences.getString("multistuenroll", "");
        onlinefeesubmit = sharedPreferences.getString("onlinefeesubmit", "");
        multistuaddress = sharedPreferences.getString("multistuaddress", "");
        late_fee_type = sharedPreferences.getString("late_fee_type", "");
        onlinefeesupportnumber = sharedPreferences.getString("onlinefeesupportnumber", "");

        // The intent must carry these extras; sname, sclass, ssec, sfather and smother are
        // upper-cased below, so each must be present.
        Bundle extras = getIntent().getExtras();
        monthfeechart = extras.getString("monthfeechart");
        // Starting equal to monthfeechart makes the pay button send the start month until a range
        // is applied.
        monthfeechartagain = monthfeechart;
        sname = extras.getString("sname");
        sclass = extras.getString("sclass");
        session_value = extras.getString("session");
        ssec = extras.getString("ssec");
        stuid = extras.getString("stuid");
        sfather = extras.getString("sfather");
        smother = extras.getString("smother");
        monthcountleft = extras.getString("monthcountleft");
        scontact = extras.getString("scontact");

        // Kept final so the change button's listener can draw a fresh drand from the same
        // generator.
        final Random rand = new SecureRandom();
        drand= (long)(rand.nextDouble()*100000);

        textView = (TextView) findViewById(R.id.name);
        textView2 = (TextView) findViewById(R.id.cls);
        textView3 = (TextView) findViewById(R.id.sec);
        textView4 = (TextView) findViewById(R.id.father);
        feedesc = (TextView) findViewById(R.id.feedesc);
        supportfeenumber = (TextView) findViewById(R.id.supportfeenumber);
        textView5 = (TextView) findViewById(R.id.mother);
        textView6 = (TextView) findViewById(R.id.contact);
        totaltopay = (TextView) findViewById(R.id.totaltopay);
        feesfor = (TextView) findViewById(R.id.feesfor);
        // This label is not touched again in this file after binding.
        confirmation = (Button) findViewById(R.id.confirmation);
        confirmationtext = (TextView) findViewById(R.id.confirmationtext);

        // Names, class, section and parents' names are shown in upper case; the contact number is
        // shown as given.
        textView.setText(sname.toUpperCase());
        textView2.setText(sclass.toUpperCase());
        textView3.setText(ssec.toUpperCase());
        textView4.setText(sfather.toUpperCase());
        textView5.setText(smother.toUpperCase());
        textView6.setText(scontact);

        spinner = (Spinner) findViewById(R.id.spinner);
        button = (Button) findViewById(R.id.button);
        button1 = (Button) findViewById(R.id.button1);

        // feesfor first shows the start month; the change button replaces it with the range label,
        // and initiaterecord reads it back as the month to send.
        feesfor.setText(monthfeechart);
        // "NA" in any case leaves the layout's own text in place; any other value, including
        // empty, is put into the message.
        if(!onlinefeesupportnumber.equalsIgnoreCase("NA")) {
            supportfeenumber.setText("For any online fees receipt missing, please send whatsapp to "+onlinefeesupportnumber+". It will be updated within 24 hours.");
        }

        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "Yes", ignoring case, only shows the inactive message.
                if(onlinefeesubmit.equalsIgnoreCase("Yes")){
                    // amountpay holds finalpay from the most recent fee response. When it does not
                    // parse as a number, a message is shown. Amounts below 50 are stopped here,
                    // before either gateway path.
                    double payvalue;
                    try {
                        payvalue = Double.parseDouble(amountpay);
                    } catch (NullPointerException | NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Fees could not be loaded, please try again", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (payvalue < Double.parseDouble("50")) {
                        Toast.makeText(getApplicationContext(), "Minimum transaction should be greater than or equal to Rs 50", Toast.LENGTH_LONG).show();
                    } else {
                        // "atom", ignoring case, first posts an initiation record and waits for
                        // its reply; any other value, including empty, opens the portal screen at
                        // once.
                        if(paymentgateway.equalsIgnoreCase("atom")){
                            // This dialog is dismissed in initiaterecord's response or error
                            // listener.
                            pDialog = new ProgressDialog(getfeestructurepayonlinequick.this);
                            pDialog.setMessage("Please wait....");
                            pDialog.show();
                            initiaterecord();
                        }else{
                            // The portal path ends with the school code and a slash.
                            Intent intent = new Intent(getfeestructurepayonlinequick.this, paymentgatewayquick.class);
                            intent.putExtra("onlinefeesurl", "https://www.feeportal.example/feemanage/payment-portal/" + scode + "/");
                            // df formats finalpay with two decimals, so "1500" becomes "1500.00"
                            // and "1500.5" becomes "1500.50".
                            intent.putExtra("amount", df.format(Double.parseDouble(amountpay)));
                            intent.putExtra("cdiaryid", stuid);
                            // The student's password from preferences travels to the portal screen
                            // with the student id.
                            intent.putExtra("password", stupass);
                            // The label last built by the change button is sent, which is the
                            // original month until a range is applied. It only updates when that
                            // button is pressed, not when the spinner moves.
                            if(monthfeechartagain.equalsIgnoreCase(monthfeechart)){
                                intent.putExtra("month", monthfeechart);
                            }else{
                                intent.putExtra("month", monthfeechartagain);
                            }
                            // This activity stays on the stack, so going back returns here with
                            // the same amount and label.
                            startActivity(intent);
                        }
                    }
                }else{
                    Toast.makeText(getApplicationContext(), "Right now, this feature is not active for your school", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The listener records each selection; the spinner itself never triggers a fetch.
        spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Read by the change button to decide between a single month and a range.
                sendmonthfeechart = parent.getItemAtPosition(position).toString();
            }

            // With nothing selected, sendmonthfeechart keeps its last value.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Puts the spinner on the start month so that pressing change without moving it takes the
        // single-month branch; an unknown month selects April.
        spinner.setSelection(getIndex(spinner, monthfeechart));

        // Dismissed by the first fee response or its error listener.
        pDialog = new ProgressDialog(getfeestructurepayonlinequick.this);
        pDialog.setMessage("Fetching fees....");
        pDialog.show();
        // Fetches the fee for monthfeechart alone.
        ValidateFeeCalculator();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changefee = "changefee";
                // Choosing the start month again resets to a single month with the original label.
                if(monthfeechart.equalsIgnoreCase(sendmonthfeechart)){
                    monthfeechartagain = monthfeechart;
                    monthcount = 1;
                }else {
                    // E.g. start "April" and chosen "July" give the label "April-July".
                    monthfeechartagain = monthfeechart+"-"+sendmonthfeechart;
                    // Each later month maps one step up the scale from May (6) to March (16).
                    if (sendmonthfeechart.equalsIgnoreCase("May")) {
                        monthcountright = 6;
                    } else if (sendmonthfeechart.equalsIgnoreCase("June")) {
                        monthcountright = 7;
                    } else if (sendmonthfeechart.equalsIgnoreCase("July")) {
                        monthcountright = 8;
                    } else if (sendmonthfeechart.equalsIgnoreCase("August")) {
                        monthcountright = 9;
                    } else if (sendmonthfeechart.equalsIgnoreCase("September")) {
                        monthcountright = 10;
                    } else if (sendmonthfeechart.equalsIgnoreCase("October")) {
                        monthcountright = 11;
                    } else if (sendmonthfeechart.equalsIgnoreCase("November")) {
                        monthcountright = 12;
                    } else if (sendmonthfeechart.equalsIgnoreCase("December")) {
                        monthcountright = 13;
                    } else if (sendmonthfeechart.equalsIgnoreCase("January")) {
                        monthcountright = 14;
                    } else if (sendmonthfeechart.equalsIgnoreCase("February")) {
                        monthcountright = 15;
                    } else if (sendmonthfeechart.equalsIgnoreCase("March")) {
                        monthcountright = 16;
                    }
                    // monthcountleft must be integer text or parseInt throws. E.g. left "5" and
                    // end "August" (9) give 9 - 5 = 4.
                    monthcount = monthcountright - Integer.parseInt(monthcountleft);
                }

                // Each refetch draws a new number, so the next initiation gets a different
                // reference string.
                drand= (long)(rand.nextDouble()*100000);
                // The label changes before the fetch, and the atom path reads it back from here.
                feesfor.setText(monthfeechartagain);
                pDialog = new ProgressDialog(getfeestructurepayonlinequick.this);
                pDialog.setMessage("Please wait...Fetching fees....");
                pDialog.show();
                // Fetches for monthfeechartagain, so a range label is sent as fee_month.
                ValidateFeeCalculatorchange();
            }
        });
    }

    /**
     * Posts the student's details with fee_month set to the start month and loads the reply into
     * the shared fee fields. The reply must be a JSON array of objects; each object overwrites the
     * same fields, so with several objects the last readable one wins.
     */
    private void ValidateFeeCalculator() {
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        // The fee address is read from preferences on each call; an absent key yields an empty
        // address.
        String rreportURL = sharedPreferences.getString("quickfeeurl", "");

        StringRequest recordReq = new StringRequest(Request.Method.POST, rreportURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Parsing json
                        JSONArray jsonArray = null;
                        // A reply that is not a JSON array leaves jsonArray null, which is handled
                        // after the dialog closes.
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                            // The dialog is hidden before the null check, so it closes even when
                            // the response is not a JSON array. In that case a toast is shown and
                            // no fields change.
                            hidePDialog();
                            if (jsonArray == null) {
                                Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                                return;
                            }
                            Log.d(TAG, jsonArray.toString());

                        // An empty array shows a message and leaves every fee field as it was.
                        if (jsonArray.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();

                        } else {
                            // No index is kept per object; every pass writes the same fields.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {

                                    final JSONObject obj = jsonArray.getJSONObject(i);
                                    iwedCastAttendanceShow record = new iwedCastAttendanceShow();

                                    // amountpay keeps the raw text the pay button parses, and
                                    // totaltopay shows that same text without the two-decimal
                                    // formatting.
                                    amountpay = obj.getString("finalpay");
                                    totaltopay.setText(obj.getString("finalpay"));
                                    feedesc.setText(obj.getString("desc2"));
                                    headname1 = obj.getString("headname1");
                                    headname2 = obj.getString("headname2");
                                    headname3 = obj.getString("headname3");
                                    headname4 = obj.getString("headname4");
                                    headname5 = obj.getString("headname5");
                                    headname6 = obj.getString("headname6");
                                    headname7 = obj.getString("headname7");
                                    headname8 = obj.getString("headname8");
                                    headname9 = obj.getString("headname9");
                                    headname10 = obj.getString("headname10");
                                    headname11 = obj.getString("headname11");
                                    headname12 = obj.getString("headname12");
                                    headname13 = obj.getString("headname13");
                                    headname14 = obj.getString("headname14");
                                    headname15 = obj.getString("headname15");
                                    headname16 = obj.getString("headname16");
                                    headname17 = obj.getString("headname17");

                                    headamount1 = obj.getString("headamount1");
                                    headamount2 = obj.getString("headamount2");
                                    headamount3 = obj.getString("headamount3");
                                    headamount4 = obj.getString("headamount4");
                                    headamount5 = obj.getString("headamount5");
                                    headamount6 = obj.getString("headamount6");
                                    headamount7 = obj.getString("headamount7");
                                    headamount8 = obj.getString("headamount8");
                                    headamount9 = obj.getString("headamount9");
                                    headamount10 = obj.getString("headamount10");
                                    headamount11 = obj.getString("headamount11");
                                    headamount12 = obj.getString("headamount12");
                                    headamount13 = obj.getString("headamount13");
                                    headamount14 = obj.getString("headamount14");
                                    headamount15 = obj.getString("headamount15");
                                    headamount16 = obj.getString("headamount16");
                                    headamount17 = obj.getString("headamount17");

                                    headamountdisc1 = obj.getString("headamountdisc1");
                                    headamountdisc2 = obj.getString("headamountdisc2");
                                    headamountdisc3 = obj.getString("headamountdisc3");
                                    headamountdisc4 = obj.getString("headamountdisc4");
                                    headamountdisc5 = obj.getString("headamountdisc5");
                                    headamountdisc6 = obj.getString("headamountdisc6");
                                    headamountdisc7 = obj.getString("headamountdisc7");
                                    headamountdisc8 = obj.getString("headamountdisc8");
                                    headamountdisc9 = obj.getString("headamountdisc9");
                                    headamountdisc10 = obj.getString("headamountdisc10");
                                    headamountdisc11 = obj.getString("headamountdisc11");
                                    headamountdisc12 = obj.getString("headamountdisc12");
                                    headamountdisc13 = obj.getString("headamountdisc13");
                                    headamountdisc14 = obj.getString("headamountdisc14");
                                    headamountdisc15 = obj.getString("headamountdisc15");
                                    headamountdisc16 = obj.getString("headamountdisc16");
                                    headamountdisc17 = obj.getString("headamountdisc17");

                                    prevadvance = obj.getString("prevadvance");
                                    prevdues = obj.getString("prevdues");

                                    // The reply keys use underscores (transport_amount) while the
                                    // fields and the later request names do not.
                                    transportamount = obj.getString("transport_amount");
                                    transportamountdisc = obj.getString("transport_amount_disc");
                                    // Replaces the starting "0" and is later sent as late_fee.
                                    slatepayment = obj.getString("slatepayment");
                                    daycarenameapp = obj.getString("daycarenameapp");
                                    daycareamount = obj.getString("daycareamount");

                                    // The total becomes visible only once an object has been read
                                    // this far without a missing key.
                                    totaltopay.setVisibility(View.VISIBLE);

                                    recordList.add(record);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            // If this first fetch fails, amountpay stays unset and the pay button's parse catch
            // shows its load message.
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, Please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The same form fields go to the change fetch; only fee_month differs, and
                // changefee is always the literal text "changefee".
                Map<String, String> param = new HashMap<String, String>();
                param.put("password", stupass);
                param.put("studentc", "student");
                param.put("cdiaryid", stuid);
                param.put("late_fee_type", late_fee_type);
                param.put("session", session_value);
                param.put("changefee", "changefee");
                param.put("fee_month", monthfeechart);
                param.put("feesection", ssec);
                return param;
            }
        };
        // Volley's policy here waits 30 s, retries once, and with multiplier 1 the retry waits
        // 30000 + 30000 × 1 = 60 s; a retry posts the same form again.
        recordReq.setRetryPolicy(new DefaultRetryPolicy(
                30000, 1,
                1));
        // One RequestQueue is shared across calls and stopped at destroy.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(recordReq);
    }

    /**
     * Posts an initiation record built from the last fee response, and for each reply object whose
     * status is "created" opens AtomGateway with the same amount and reference. The caller shows
     * the progress dialog first.
     */
    private void initiaterecord() {
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);

        // The address comes from the preference key quick-fee-initiate, read in onCreate.
        StringRequest recordReq = new StringRequest(Request.Method.POST, urlinitiaterecord,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Parsing json
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // An unparseable reply closes the dialog and returns with no message.
                        hidePDialog();
                        if (jsonArray == null) {
                            return;
                        }
                        Log.d(TAG, jsonArray.toString());

                        // Objects with any other status are skipped; each "created" object starts
                        // its own AtomGateway screen.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                final JSONObject obj = jsonArray.getJSONObject(i);
                                String status = obj.getString("status");
                                // value2 is stored before the status check, so even a skipped
                                // object updates it.
                                value2 = obj.getString("value2");
                                if(status.equalsIgnoreCase("created")) {
                                    Intent intent = new Intent(getfeestructurepayonlinequick.this, AtomGateway.class);
                                    // The raw amount text is passed here, e.g. "1500" stays
                                    // "1500", unlike the two-decimal text sent on the other path.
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
                                    // Admission number and class are joined with no separator,
                                    // e.g. "A12" and "V" give "A12V".
                                    intent.putExtra("sclass", stuenroll+sclass);
                                    intent.putExtra("cdiaryid", stuid);
                                    intent.putExtra("sfather", sfather);
                                    intent.putExtra("scontact", scontact);
                                    intent.putExtra("currentdatetime", currentdatetime);
                                    intent.putExtra("scode", scode);
                                    // Same string as referenceno and txnid in the request; drand
                                    // can only change if the change button runs between request
                                    // and reply.
                                    intent.putExtra("transaction", drand+scode+stuid);
                                    // The label on screen, either the start month or the applied
                                    // range.
                                    intent.putExtra("month", feesfor.getText().toString());
                                    startActivity(intent);
                                }
                            }catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, Please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> param = new HashMap<String, String>();

                // Built when Volley sends the request, so the fields hold their values at that
                // moment.
                param.put("transaction_amount", amountpay);
                param.put("cdiaryid", stuid);
                // referenceno and txnid carry the same string, e.g. "4821S1277".
                param.put("referenceno", drand+scode+stuid);
                param.put("name", sname);
                param.put("sclass", sclass);
                // Email is always sent empty.
                param.put("email", "");
                param.put("phone", scontact);
                param.put("father", sfather);
                param.put("mother", smother);
                param.put("admissionno", stuenroll);
                param.put("section", ssec);
                param.put("address", multistuaddress);
                // E.g. 4 becomes "4"; a single month sends "1".
                param.put("monthcount", monthcount+"");
                param.put("session", session_value);
                // Sends the displayed label, not the spinner's sendmonthfeechart field.
                param.put("sendmonthfeechart", feesfor.getText().toString());
                param.put("txnid", drand+scode+stuid);
                // Late fee from the latest fee response.
                param.put("late_fee", slatepayment);
                // The 17 head names, discounts and amounts go out exactly as the fee response gave
                // them, with no sums or checks on this side.
                param.put("headname1", headname1);
                param.put("headname2", headname2);
                param.put("headname3", headname3);
                param.put("headname4", headname4);
                param.put("headname5", headname5);
                param.put("headname6", headname6);
                param.put("headname7", headname7);
                param.put("headname8", headname8);
                param.put("headname9", headname9);
                param.put("headname10", headname10);
                param.put("headname11", headname11);
                param.put("headname12", headname12);
                param.put("headname13", headname13);
                param.put("headname14", headname14);
                param.put("headname15", headname15);
                param.put("headname16", headname16);
                param.put("headname17", headname17);

                param.put("headamountdisc1", headamountdisc1);
                param.put("headamountdisc2", headamountdisc2);
                param.put("headamountdisc3", headamountdisc3);
                param.put("headamountdisc4", headamountdisc4);
                param.put("headamountdisc5", headamountdisc5);
                param.put("headamountdisc6", headamountdisc6);
                param.put("headamountdisc7", headamountdisc7);
                param.put("headamountdisc8", headamountdisc8);
                param.put("headamountdisc9", headamountdisc9);
                param.put("headamountdisc10", headamountdisc10);
                param.put("headamountdisc11", headamountdisc11);
                param.put("headamountdisc12", headamountdisc12);
                param.put("headamountdisc13", headamountdisc13);
                param.put("headamountdisc14", headamountdisc14);
                param.put("headamountdisc15", headamountdisc15);
                param.put("headamountdisc16", headamountdisc16);
                param.put("headamountdisc17", headamountdisc17);

                param.put("headamount1", headamount1);
                param.put("headamount2", headamount2);
                param.put("headamount3", headamount3);
                param.put("headamount4", headamount4);
                param.put("headamount5", headamount5);
                param.put("headamount6", headamount6);
                param.put("headamount7", headamount7);
                param.put("headamount8", headamount8);
                param.put("headamount9", headamount9);
                param.put("headamount10", headamount10);
                param.put("headamount11", headamount11);
                param.put("headamount12", headamount12);
                param.put("headamount13", headamount13);
                param.put("headamount14", headamount14);
                param.put("headamount15", headamount15);
                param.put("headamount16", headamount16);
                param.put("headamount17", headamount17);

                // Previous dues, advance, transport and day-care figures are also passed through
                // unchanged.
                param.put("prevadvance", prevadvance);
                param.put("prevdues", prevdues);

                param.put("transportamount", transportamount);
                param.put("transportamountdisc", transportamountdisc);
                param.put("daycareamount", daycareamount);
                param.put("daycarenameapp", daycarenameapp);

                return param;
            }
        };
        // Same 30 s timeout and single retry as the fee fetch; a retry repeats the initiation
        // post.
        recordReq.setRetryPolicy(new DefaultRetryPolicy(
                30000, 1,
                1));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(recordReq);
    }

    /**
     * Refetches the fee for monthfeechartagain after the change button and overwrites the same
     * fields as the first fetch. Unlike that fetch, a reply that is not a JSON array closes the
     * dialog with no message.
     */
    private void ValidateFeeCalculatorchange() {
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        // Same fee address as the first fetch, read again here.
        String rreportURL = sharedPreferences.getString("quickfeeurl", "");

        StringRequest recordReq = new StringRequest(Request.Method.POST, rreportURL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Parsing json
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The dialog closes before the null check so it never stays open on a bad
                        // reply.
                        hidePDialog();
                        if (jsonArray == null) {
                            return;
                        }
                        Log.d(TAG, jsonArray.toString());

                        // An empty array keeps the amounts from the earlier response while feesfor
                        // already shows the new label.
                        if (jsonArray.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();

                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {

                                    final JSONObject obj = jsonArray.getJSONObject(i);
                                    iwedCastAttendanceShow record = new iwedCastAttendanceShow();

                                    // The pay button then uses this range's total.
                                    amountpay = obj.getString("finalpay");
                                    totaltopay.setText(obj.getString("finalpay"));
                                    feedesc.setText(obj.getString("desc2"));
                                    headname1 = obj.getString("headname1");
                                    headname2 = obj.getString("headname2");
                                    headname3 = obj.getString("headname3");
                                    headname4 = obj.getString("headname4");
                                    headname5 = obj.getString("headname5");
                                    headname6 = obj.getString("headname6");
                                    headname7 = obj.getString("headname7");
                                    headname8 = obj.getString("headname8");
                                    headname9 = obj.getString("headname9");
                                    headname10 = obj.getString("headname10");
                                    headname11 = obj.getString("headname11");
                                    headname12 = obj.getString("headname12");
                                    headname13 = obj.getString("headname13");
                                    headname14 = obj.getString("headname14");
                                    headname15 = obj.getString("headname15");
                                    headname16 = obj.getString("headname16");
                                    headname17 = obj.getString("headname17");

                                    headamount1 = obj.getString("headamount1");
                                    headamount2 = obj.getString("headamount2");
                                    headamount3 = obj.getString("headamount3");
                                    headamount4 = obj.getString("headamount4");
                                    headamount5 = obj.getString("headamount5");
                                    headamount6 = obj.getString("headamount6");
                                    headamount7 = obj.getString("headamount7");
                                    headamount8 = obj.getString("headamount8");
                                    headamount9 = obj.getString("headamount9");
                                    headamount10 = obj.getString("headamount10");
                                    headamount11 = obj.getString("headamount11");
                                    headamount12 = obj.getString("headamount12");
                                    headamount13 = obj.getString("headamount13");
                                    headamount14 = obj.getString("headamount14");
                                    headamount15 = obj.getString("headamount15");
                                    headamount16 = obj.getString("headamount16");
                                    headamount17 = obj.getString("headamount17");

                                    headamountdisc1 = obj.getString("headamountdisc1");
                                    headamountdisc2 = obj.getString("headamountdisc2");
                                    headamountdisc3 = obj.getString("headamountdisc3");
                                    headamountdisc4 = obj.getString("headamountdisc4");
                                    headamountdisc5 = obj.getString("headamountdisc5");
                                    headamountdisc6 = obj.getString("headamountdisc6");
                                    headamountdisc7 = obj.getString("headamountdisc7");
                                    headamountdisc8 = obj.getString("headamountdisc8");
                                    headamountdisc9 = obj.getString("headamountdisc9");
                                    headamountdisc10 = obj.getString("headamountdisc10");
                                    headamountdisc11 = obj.getString("headamountdisc11");
                                    headamountdisc12 = obj.getString("headamountdisc12");
                                    headamountdisc13 = obj.getString("headamountdisc13");
                                    headamountdisc14 = obj.getString("headamountdisc14");
                                    headamountdisc15 = obj.getString("headamountdisc15");
                                    headamountdisc16 = obj.getString("headamountdisc16");
                                    headamountdisc17 = obj.getString("headamountdisc17");

                                    // The assignment order differs from the first fetch; this only
                                    // matters when a key is missing, since fields set before it
                                    // take new values and the rest keep old ones.
                                    transportamount = obj.getString("transport_amount");
                                    transportamountdisc = obj.getString("transport_amount_disc");
                                    prevadvance = obj.getString("prevadvance");
                                    daycarenameapp = obj.getString("daycarenameapp");
                                    daycareamount = obj.getString("daycareamount");
                                    prevdues = obj.getString("prevdues");
                                    slatepayment = obj.getString("slatepayment");

                                    totaltopay.setVisibility(View.VISIBLE);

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
                // On failure the fee fields keep the values from the last successful fetch.
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, Please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // fee_month may be a single month or a label such as "April-July".
                Map<String, String> param = new HashMap<String, String>();
                param.put("password", stupass);
                param.put("studentc", "student");
                param.put("cdiaryid", stuid);
                param.put("session", session_value);
                param.put("changefee", "changefee");
                param.put("fee_month", monthfeechartagain);
                param.put("late_fee_type", late_fee_type);
                param.put("feesection", ssec);
                return param;
            }
        };
        // Same retry rule: 30 s, then one retry at 60 s.
        recordReq.setRetryPolicy(new DefaultRetryPolicy(
                30000, 1,
                1));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(recordReq);
    }

    /**
     * Dismissing the dialog here keeps it from outliving the activity, and stopping the queue
     * halts its dispatchers.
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
     * The first call creates the queue; all three request methods then share it until onDestroy
     * stops it.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Returns the first item equal to myString ignoring case, or 0 (April) when none matches or
     * myString is null.
     */
    private int getIndex(Spinner spinner, String myString) {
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
     * Clearing the field makes repeated calls harmless, e.g. a response followed by onDestroy.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
