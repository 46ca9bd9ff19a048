/*
 * Fetches the quick-fee breakdown for one student and hands the resulting amount to an online
 * payment screen. onCreate reads the school settings from the "MYSP" shared preferences and the
 * student details from the launching intent, then fills the header and calls ValidateFeeCalculator
 * to price the starting month. The month spinner and the change button widen the range and
 * re-price it through ValidateFeeCalculatorchange. Both pricing calls store finalpay and the
 * per-head name, amount, discount and paid values in fields. The pay button either sends those
 * fields to the initiate endpoint through initiaterecord before opening AtomGateway, or opens
 * paymentgatewayquick directly, depending on the configured gateway.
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
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity whose fields act as shared state between the UI listeners and the Volley callbacks. The
 * fee response writes the fields on the main thread, and the pay button and initiaterecord's
 * getParams read them later.
 */
public class getfeestructurepayonlinequicksw extends AppCompatActivity {

    private static final String TAG = getfeestructurepayonlinequicksw.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * Receives one empty iwedCastAttendanceShow per parsed fee object. Nothing in the shown code
     * fills these objects or reads the list back.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<>();

    /**
     * Formats a whole amount with two decimals for the non-atom gateway, so an amountpay of "1500"
     * is sent as "1500.00".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");
    TextView feesfor, totaltopay, feedesc;
    String title_name, multistuaddress;
    /**
     * Student identity and selection state. The values come from the intent extras and the shared
     * preferences, and the month selection comes from the spinner. sendmonthfeechart stays null
     * until the spinner reports a selection.
     */
    String sname, sclass, sfather, smother, session_value, scontact, changefee = "", scode, ssec, stuid, stupass, stuenroll;
    TextView textView, textView2, textView3, textView4, textView5, textView6, supportfeenumber;
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Months in the order used by the spinner, starting at April. getIndex searches this order, so
     * a start month that does not match any entry falls back to index 0, April.
     */
    String[] spinnerdetail = {"April", "May", "June", "July", "August", "September", "October", "November", "December", "January", "February", "March",};
    /**
     * monthcount is sent to the initiate endpoint as the number of months being paid. It starts at
     * 1 for the single default month. monthcountright is the spinner month's position on a May=6
     * to March=16 scale and is only changed by the change button.
     */
    int monthcount = 1, monthcountright = 6;
    /**
     * monthfeechartagain is the month label being paid, either the start month alone or
     * "start-end". monthcountleft is the intent's string that is subtracted from monthcountright.
     */
    String monthfeechartagain, sendmonthfeechart, monthcountleft;
    String onlinefeesupportnumber;
    /**
     * Gateway settings and merchant details read once from preferences in onCreate. amountpay is
     * null until the first fee response arrives, and the pay button checks for that case.
     */
    String paymentgateway, amountpay, accountnumber, onlinefeedetail1, onlinefeedetail2, onlinefeedetail3, onlinefeedetail4, submerchant, currentdatetime, urlinitiaterecord, prevdues, prevadvance;
    String value2, onlinefeesubmit;
    String monthfeechart;
    String onlinefeeurl = "";
    Button button, button1;
    TextView confirmation, confirmationtext;
    /**
     * Slots 1 to 15 of these head arrays are filled from the fee response. Slots 16 and 17 are
     * never assigned here, and initiaterecord sends fixed values for them instead.
     */
    String headamount1, headamount2, headamount3, headamount4, headamount5, headamount6, headamount7, headamount8, headamount9, headamount10, headamount11, headamount12, headamount13, headamount14, headamount15, headamount16, headamount17;
    String headname1, headname2, headname3, headname4, headname5, headname6, headname7, headname8, headname9, headname10, headname11, headname12, headname13, headname14, headname15, headname16, headname17;
    String headamountdisc1, headamountdisc2, headamountdisc3, headamountdisc4, headamountdisc5, headamountdisc6, headamountdisc7, headamountdisc8, headamountdisc9, headamountdisc10, headamountdisc11, headamountdisc12, headamountdisc13, headamountdisc14, headamountdisc15, headamountdisc16, headamountdisc17;
    Integer intheadamountpaid1, intheadamountdisc1, intheadamount1;
    /**
     * headamountpaid11 alone starts at "0". Every paid slot from 1 to 15 is overwritten by the
     * first successful fee response.
     */
    String headamountpaid1, headamountpaid2, headamountpaid3, headamountpaid4, headamountpaid5, headamountpaid6, headamountpaid7, headamountpaid8, headamountpaid9, headamountpaid10, headamountpaid11 = "0", headamountpaid12, headamountpaid13, headamountpaid14, headamountpaid15;
    String late_fee_type;
    String transportamount, transportamountdisc;
    /**
     * Random part of the transaction reference, between 0 and 99999. It is created in onCreate and
     * created again on each month change.
     */
    long drand;
    String todaydate;
    SharedPreferences sharedPreferences;
    /**
     * Created lazily by getRequestQueue and shared by all three POST requests. onDestroy stops it
     * and clears it.
     */
    private RequestQueue feeRequestQueue;

    /**
     * Setup happens in this order: preferences, intent extras, random reference, view binding,
     * listeners, spinner position, then the first fee fetch. The pay button depends on amountpay
     * being set by that fetch before it can do anything useful.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getfeestructurepayonlinequick);
        getSupportActionBar().setTitle("Submit Fees Online - SW");

        // Private preferences file holding the school's login, URL and gateway settings. The same
        // file is read again inside each request method.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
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

        stuenroll = sharedPreferences.getString("multistuenroll", "");
        // Endpoint used by initiaterecord for the atom gateway path. The pricing endpoint is read
        // separately, under "quickfeeurl".
        urlinitiaterecord = sharedPreferences.getString("quick-fee-initiate", "");
        onlinefeesubmit = sharedPreferences.getString("onlinefeesubmit", "");
        multistuaddress = sharedPreferences.getString("multistuaddress", "");
        late_fee_type = sharedPreferences.getString("late_fee_type", "");
        onlinefeesupportnumber = sharedPreferences.getString("onlinefeesupportnumber", "");

        // All student fields and the starting month come from the launching intent. sname, sclass,
        // ssec, sfather and smother must be present, because they are upper-cased just below.
        Bundle extras = getIntent().getExtras();
        monthfeechart = extras.getString("monthfeechart");
        // monthfeechartagain starts equal to the start month, so paying without pressing the
        // change button covers the single default month.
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

        // Kept as a local variable so the change button's listener can reuse it when it
        // regenerates drand.
        SecureRandom rand = new SecureRandom();
        // nextDouble returns a value in [0,1), so multiplying by 100000 and truncating gives a
        // number from 0 to 99999. For example, 0.04217 becomes 4217.
        drand = (long) (rand.nextDouble() * 100000);

        supportfeenumber = (TextView) findViewById(R.id.supportfeenumber);
        // The support number is shown only when the preference is not "NA" (compared ignoring
        // case); otherwise the layout's own text is left unchanged.
        if (!onlinefeesupportnumber.equalsIgnoreCase("NA")) {
            supportfeenumber.setText("" + onlinefeesupportnumber);
        }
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
        textView.setText(sname.toUpperCase());
        textView2.setText(sclass.toUpperCase());
        textView3.setText(ssec.toUpperCase());
        textView4.setText(sfather.toUpperCase());
        textView5.setText(smother.toUpperCase());
        textView6.setText(scontact);

        spinner = (Spinner) findViewById(R.id.spinner);
        button = (Button) findViewById(R.id.button);
        button1 = (Button) findViewById(R.id.button1);
        feesfor.setText(monthfeechart);
        // Pay button. It checks, in order, that online fees are enabled, that an amount has been
        // loaded, and that the amount is at least 50. It then chooses the gateway.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the preference value "Yes" (compared ignoring case) enables payment. Any
                // other value, including an empty default, shows the inactive-feature toast.
                if (onlinefeesubmit.equalsIgnoreCase("Yes")) {
                    // amountpay stays null until a fee response has been parsed, so pressing pay
                    // before then only shows a toast.
                    if (amountpay == null) {
                        Toast.makeText(getApplicationContext(), "Fees are not loaded yet, please try again", Toast.LENGTH_LONG).show();
                    } else if (Double.parseDouble(amountpay) < Double.parseDouble("50")) {
                        Toast.makeText(getApplicationContext(), "Minimum transaction should be greater than or equal to Rs 50", Toast.LENGTH_LONG).show();
                    } else {
                        // For the "atom" gateway a record must be created on the server first.
                        // initiaterecord opens AtomGateway only after the server answers with
                        // status "created".
                        if (paymentgateway.equalsIgnoreCase("atom")) {
                            pDialog = new ProgressDialog(getfeestructurepayonlinequicksw.this);
                            pDialog.setMessage("Please wait....");
                            pDialog.show();
                            // The progress dialog shown above is dismissed by hidePDialog in
                            // either of initiaterecord's callbacks.
                            initiaterecord();
                        } else {
                            // For any gateway other than atom, the school code from preferences
                            // becomes the last path segment of the portal URL.
                            String onlinefeesurl = "https://www.feeportal.example/feemanage/payment-portal/" + scode + "/";
                            Intent intent = new Intent(getfeestructurepayonlinequicksw.this, paymentgatewayquick.class);
                            intent.putExtra("onlinefeesurl", onlinefeesurl);
                            // amountpay goes through Integer.parseInt before it is formatted, so
                            // this path works with whole-number strings. For example, "1200" is
                            // sent as "1200.00".
                            intent.putExtra("amount", decimalFormat.format(Integer.parseInt(amountpay)));
                            intent.putExtra("cdiaryid", stuid);
                            intent.putExtra("password", stupass);

                            // Both branches put monthfeechartagain, so the month extra is the
                            // current label whichever month the spinner shows.
                            if (sendmonthfeechart.equalsIgnoreCase(monthfeechart)) {
                                intent.putExtra("month", monthfeechartagain);
                            } else {
                                intent.putExtra("month", monthfeechartagain);
                            }
                            startActivity(intent);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Right now, this feature is not active for your school", Toast.LENGTH_LONG).show();
                }
            }
        });
        spinnerAdapter = new ArrayAdapter<String>(getfeestructurepayonlinequicksw.this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        // The spinner only records the chosen end month. Fees are not recalculated until the
        // change button is pressed.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label of the chosen entry, such as "July". The change button compares
                // it with monthfeechart.
                sendmonthfeechart = adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Positions the spinner on the start month from the intent. getIndex returns 0, April,
        // when no entry matches.
        spinner.setSelection(getIndex(spinner, monthfeechart));

        // This dialog stays up until ValidateFeeCalculator's response or error callback calls
        // hidePDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching fees....");
        pDialog.show();
        // Prices only the start month. fee_month is sent as monthfeechart, not as the range label.
        ValidateFeeCalculator(); //Calculate first time using default month

        // Change button. It turns the start month and the spinner month into a range label and a
        // month count, replaces the random reference, and re-prices the range.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the field to "changefee". The requests in the shown code send the literal
                // string "changefee" rather than reading this field.
                changefee = "changefee";
                // Choosing the start month itself resets the payment to one month with the plain
                // month label.
                if (monthfeechart.equalsIgnoreCase(sendmonthfeechart)) {
                    monthfeechartagain = monthfeechart;
                    monthcount = 1;
                } else {
                    // The label joins the two months with a hyphen, for example "April-July". This
                    // label is then shown in feesfor and sent as fee_month.
                    monthfeechartagain = monthfeechart + "-" + sendmonthfeechart;

                    // Maps May to December onto 6 to 13 and January to March onto 14 to 16, so the
                    // school year runs on without wrapping. April has no branch, so selecting it
                    // leaves monthcountright at its last value, which is 6 at first.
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
                    // Month count is the end position minus the intent's monthcountleft. For
                    // example, choosing July (8) with monthcountleft "5" gives 3. A non-numeric
                    // monthcountleft makes parseInt throw here.
                    monthcount = monthcountright - Integer.parseInt(monthcountleft);
                }

                // A new random part gives the next payment attempt a different reference and
                // transaction id.
                drand = (long) (rand.nextDouble() * 100000);
                // feesfor now shows the range. initiaterecord reads this text back for the month
                // it sends.
                feesfor.setText(monthfeechartagain);
                pDialog = new ProgressDialog(getfeestructurepayonlinequicksw.this);
                pDialog.setMessage("Please wait...Fetching fees....");
                pDialog.show();
                // Re-prices using the range label. The response overwrites amountpay and all head
                // fields.
                ValidateFeeCalculatorchange();
            }
        });
    }


    /**
     * POSTs the student credentials and the start month to the quick-fee URL. On success it copies
     * finalpay and the per-head values into fields and shows the total and the description.
     */
    private void ValidateFeeCalculator() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // The pricing URL is read on each call, so a missing key produces an empty URL that Volley
        // reports through the error listener.
        String validationurl = sharedPreferences.getString("quickfeeurl", "");
        StringRequest strReq = new StringRequest(Request.Method.POST, validationurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    // A body that is not a JSON array dismisses the dialog, shows a retry toast
                    // and returns before any field is touched. The previous amounts stay in place.
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hidePDialog();
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog is dismissed only after parsing succeeds; the parse-failure branch
                // above dismisses it itself.
                hidePDialog();
                Log.d(TAG, jsonarray.toString());

                // An empty array leaves amountpay at its previous value, which is null on the
                // first load, so pay stays blocked.
                if (jsonarray.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                } else {
                    // Each object overwrites the same fields, so when the array has several
                    // objects the last one that parses fully decides the amount and the heads.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonarray.getJSONObject(i);
                            iwedCastAttendanceShow feeRecord = new iwedCastAttendanceShow();
                            // finalpay is kept as a string. The pay button and initiaterecord send
                            // it on and parse it as a number.
                            amountpay = jsonObject.getString("finalpay");
                            // The same finalpay value is shown to the user, so the displayed total
                            // matches the amount that gets charged.
                            totaltopay.setText(jsonObject.getString("finalpay"));
                            feedesc.setText(jsonObject.getString("desc2"));

                            headname1 = jsonObject.getString("headname1");
                            headname2 = jsonObject.getString("headname2");
                            headname3 = jsonObject.getString("headname3");
                            headname4 = jsonObject.getString("headname4");
                            headname5 = jsonObject.getString("headname5");

                            headname6 = jsonObject.getString("headname6");
                            headname7 = jsonObject.getString("headname7");
                            headname8 = jsonObject.getString("headname8");
                            headname9 = jsonObject.getString("headname9");
                            headname10 = jsonObject.getString("headname10");

                            headname11 = jsonObject.getString("headname11");
                            headname12 = jsonObject.getString("headname12");
                            headname13 = jsonObject.getString("headname13");
                            headname14 = jsonObject.getString("headname14");
                            headname15 = jsonObject.getString("headname15");

                            headamount1 = jsonObject.getString("headamount1");
                            headamount2 = jsonObject.getString("headamount2");
                            headamount3 = jsonObject.getString("headamount3");
                            headamount4 = jsonObject.getString("headamount4");
                            headamount5 = jsonObject.getString("headamount5");

                            headamount6 = jsonObject.getString("headamount6");
                            headamount7 = jsonObject.getString("headamount7");
                            headamount8 = jsonObject.getString("headamount8");
                            headamount9 = jsonObject.getString("headamount9");
                            headamount10 = jsonObject.getString("headamount10");

                            headamount11 = jsonObject.getString("headamount11");
                            headamount12 = jsonObject.getString("headamount12");
                            headamount13 = jsonObject.getString("headamount13");
                            headamount14 = jsonObject.getString("headamount14");
                            headamount15 = jsonObject.getString("headamount15");

                            headamountdisc1 = jsonObject.getString("headamountdisc1");
                            headamountdisc2 = jsonObject.getString("headamountdisc2");
                            headamountdisc3 = jsonObject.getString("headamountdisc3");
                            headamountdisc4 = jsonObject.getString("headamountdisc4");
                            headamountdisc5 = jsonObject.getString("headamountdisc5");

                            headamountdisc6 = jsonObject.getString("headamountdisc6");
                            headamountdisc7 = jsonObject.getString("headamountdisc7");
                            headamountdisc8 = jsonObject.getString("headamountdisc8");
                            headamountdisc9 = jsonObject.getString("headamountdisc9");
                            headamountdisc10 = jsonObject.getString("headamountdisc10");

                            headamountdisc11 = jsonObject.getString("headamountdisc11");
                            headamountdisc12 = jsonObject.getString("headamountdisc12");
                            headamountdisc13 = jsonObject.getString("headamountdisc13");
                            headamountdisc14 = jsonObject.getString("headamountdisc14");
                            headamountdisc15 = jsonObject.getString("headamountdisc15");

                            headamountpaid1 = jsonObject.getString("headamountpaid1");
                            headamountpaid2 = jsonObject.getString("headamountpaid2");
                            headamountpaid3 = jsonObject.getString("headamountpaid3");
                            headamountpaid4 = jsonObject.getString("headamountpaid4");
                            headamountpaid5 = jsonObject.getString("headamountpaid5");

                            headamountpaid6 = jsonObject.getString("headamountpaid6");
                            headamountpaid7 = jsonObject.getString("headamountpaid7");
                            headamountpaid8 = jsonObject.getString("headamountpaid8");
                            headamountpaid9 = jsonObject.getString("headamountpaid9");
                            headamountpaid10 = jsonObject.getString("headamountpaid10");

                            headamountpaid11 = jsonObject.getString("headamountpaid11");
                            headamountpaid12 = jsonObject.getString("headamountpaid12");
                            headamountpaid13 = jsonObject.getString("headamountpaid13");
                            headamountpaid14 = jsonObject.getString("headamountpaid14");
                            headamountpaid15 = jsonObject.getString("headamountpaid15");

                            // The total is made visible only after all 60 head keys have been
                            // read. A missing key throws before this line, so the total stays
                            // hidden.
                            totaltopay.setVisibility(View.VISIBLE);
                            // The record is added only when every key in the object was present.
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
        }) {

            // Form body for the first pricing call. Volley sends it URL-encoded, so a null value
            // among these fields (for example a missing extra) would fail when the body is built.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("password", stupass);
                params.put("studentc", "student");
                params.put("cdiaryid", stuid);
                params.put("session", session_value);
                params.put("studentfeesoftware", "quickfeesw");
                // Both pricing calls send this flag with the same literal value.
                params.put("changefee", "changefee");
                params.put("late_fee_type", late_fee_type);
                // The first call prices only the start month. ValidateFeeCalculatorchange sends
                // the range label instead.
                params.put("fee_month", monthfeechart);
                params.put("feesection", ssec);
                return params;
            }
        };
        // A 30-second socket timeout with Volley's default retry count and backoff multiplier. A
        // slow server can cause the POST to be sent again.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // Reuses the activity's single queue, so the requests share one queue that onDestroy
        // stops.
        RequestQueue requestQueue = getRequestQueue();
        // Adding request to request queue
        requestQueue.add(strReq);
    }

    /**
     * Used only on the atom path. It posts the full fee breakdown and a reference to the initiate
     * URL, then starts AtomGateway for each response object whose status is "created". It relies
     * on a successful fee response having filled amountpay and the head fields first.
     */
    private void initiaterecord() {

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        // urlinitiaterecord was read from the "quick-fee-initiate" preference in onCreate.
        StringRequest strReq = new StringRequest(Request.Method.POST, urlinitiaterecord, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    // Unlike the pricing calls, this parse failure is only logged. Execution
                    // continues with jsonarray still null.
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog opened by the pay button is closed before the response is examined.
                hidePDialog();
                Log.d(TAG, jsonarray.toString());

                // Every object reporting "created" starts its own AtomGateway activity, so a
                // response with two such objects opens the gateway twice.
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonarray.getJSONObject(i);
                        String statuslatest = jsonObject.getString("status");
                        value2 = jsonObject.getString("value2");
                        // The status is compared ignoring case. Any other status is ignored
                        // silently, with the dialog already closed.
                        if (statuslatest.equalsIgnoreCase("created")) {
                            Intent feedetail = new Intent(getfeestructurepayonlinequicksw.this, AtomGateway.class);
                            feedetail.putExtra("amount", amountpay);
                            feedetail.putExtra("submerchant", submerchant);
                            feedetail.putExtra("accountnumber", accountnumber);

                            feedetail.putExtra("onlinefeedetail1", onlinefeedetail1);
                            feedetail.putExtra("onlinefeedetail2", onlinefeedetail2);
                            feedetail.putExtra("onlinefeedetail3", onlinefeedetail3);
                            feedetail.putExtra("onlinefeedetail4", onlinefeedetail4);
                            feedetail.putExtra("sname", sname);
                            feedetail.putExtra("session_value", session_value);
                            feedetail.putExtra("value2", value2);

                            // The gateway's sclass extra is the admission number placed directly
                            // before the class, for example "1234" + "V" gives "1234V".
                            feedetail.putExtra("sclass", stuenroll + sclass);
                            feedetail.putExtra("cdiaryid", stuid);
                            feedetail.putExtra("sfather", sfather);

                            feedetail.putExtra("scontact", scontact);
                            feedetail.putExtra("currentdatetime", currentdatetime);
                            feedetail.putExtra("scode", scode);
                            // The transaction string is built exactly as referenceno and txnid are
                            // in getParams: drand, then scode, then stuid. For example, 4217, "S1"
                            // and "77" give "4217S177", so the gateway and the initiate record use
                            // the same id.
                            feedetail.putExtra("transaction", drand + scode + stuid);
                            // The month shown on screen is sent: the start month, or the range set
                            // by the last change.
                            feedetail.putExtra("month", feesfor.getText().toString());
                            startActivity(feedetail);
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

            // Builds the initiate body from the stored fee fields. Heads 1 to 15 come from the
            // last fee response. Heads 16 and 17, late fee, previous dues and advance, and
            // transport are sent as fixed values.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("transaction_amount", amountpay);
                params.put("cdiaryid", stuid);
                // referenceno and txnid below are the same concatenation, so the server receives
                // one id under two keys.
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

                // monthcount is 1 unless the change button set it from the spinner month.
                params.put("monthcount", "" + monthcount);

                params.put("session", session_value);
                // The range label is read from the TextView, so it matches what the user sees, not
                // the raw spinner value.
                params.put("sendmonthfeechart", feesfor.getText().toString());
                params.put("txnid", drand + scode + stuid);

                // Late fee is sent as "0" whatever late_fee_type was sent to the pricing endpoint.
                params.put("late_fee", "0");
                // A head whose amount is exactly the string "0" is sent with the name "NA". A
                // value such as "0.00" is not equal to "0", so its real name is kept. Each head
                // from 1 to 15 follows this same pattern.
                if (headamount1.equalsIgnoreCase("0")) {
                    params.put("headname1", "NA");
                } else {
                    params.put("headname1", headname1);
                }

                if (headamount2.equalsIgnoreCase("0")) {
                    params.put("headname2", "NA");
                } else {
                    params.put("headname2", headname2);
                }
                if (headamount3.equalsIgnoreCase("0")) {
                    params.put("headname3", "NA");
                } else {
                    params.put("headname3", headname3);
                }
                if (headamount4.equalsIgnoreCase("0")) {
                    params.put("headname4", "NA");
                } else {
                    params.put("headname4", headname4);
                }
                if (headamount5.equalsIgnoreCase("0")) {
                    params.put("headname5", "NA");
                } else {
                    params.put("headname5", headname5);
                }
                if (headamount6.equalsIgnoreCase("0")) {
                    params.put("headname6", "NA");
                } else {
                    params.put("headname6", headname6);
                }
                if (headamount7.equalsIgnoreCase("0")) {
                    params.put("headname7", "NA");
                } else {
                    params.put("headname7", headname7);
                }
                if (headamount8.equalsIgnoreCase("0")) {
                    params.put("headname8", "NA");
                } else {
                    params.put("headname8", headname8);
                }
                if (headamount9.equalsIgnoreCase("0")) {
                    params.put("headname9", "NA");
                } else {
                    params.put("headname9", headname9);
                }
                if (headamount10.equalsIgnoreCase("0")) {
                    params.put("headname10", "NA");
                } else {
                    params.put("headname10", headname10);
                }
                if (headamount11.equalsIgnoreCase("0")) {
                    params.put("headname11", "NA");
                } else {
                    params.put("headname11", headname11);
                }
                if (headamount12.equalsIgnoreCase("0")) {
                    params.put("headname12", "NA");
                } else {
                    params.put("headname12", headname12);
                }
                if (headamount13.equalsIgnoreCase("0")) {
                    params.put("headname13", "NA");
                } else {
                    params.put("headname13", headname13);
                }
                if (headamount14.equalsIgnoreCase("0")) {
                    params.put("headname14", "NA");
                } else {
                    params.put("headname14", headname14);
                }
                if (headamount15.equalsIgnoreCase("0")) {
                    params.put("headname15", "NA");
                } else {
                    params.put("headname15", headname15);
                }
                // Heads 16 and 17 are outside the parsed range and are always sent as "NA" with
                // zero amounts.
                params.put("headname16", "NA");
                params.put("headname17", "NA");

                // Discounts for heads 1 to 15 are passed through as received, and slots 16 and 17
                // are fixed at "0".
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
                params.put("headamountdisc16", "0");
                params.put("headamountdisc17", "0");

                // Head amounts are sent unchanged, including the zero ones whose names were
                // replaced by "NA" above.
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
                params.put("headamount16", "0");
                params.put("headamount17", "0");

                // The pricing response's headamountpaidN values go out under the key paidamountN.
                params.put("paidamount1", headamountpaid1);
                params.put("paidamount2", headamountpaid2);
                params.put("paidamount3", headamountpaid3);
                params.put("paidamount4", headamountpaid4);
                params.put("paidamount5", headamountpaid5);
                params.put("paidamount6", headamountpaid6);
                params.put("paidamount7", headamountpaid7);
                params.put("paidamount8", headamountpaid8);
                params.put("paidamount9", headamountpaid9);
                params.put("paidamount10", headamountpaid10);
                params.put("paidamount11", headamountpaid11);
                params.put("paidamount12", headamountpaid12);
                params.put("paidamount13", headamountpaid13);
                params.put("paidamount14", headamountpaid14);
                params.put("paidamount15", headamountpaid15);
                params.put("paidamount16", "0");
                // Marks the initiate record with this screen's gateway type.
                params.put("gatewaytype", "QUICKSW");
                params.put("paidamount17", "0");
                // Previous advance, previous dues and transport fields are sent as "0". The
                // matching class fields are never assigned in the shown code.
                params.put("prevadvance", "0");
                params.put("prevdues", "0");
                params.put("transportamount", "0");
                params.put("transportamountdisc", "0");
                return params;
            }
        };
        // Same timeout and retry settings as the pricing calls, so the initiate POST can also be
        // sent again after a timeout.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = getRequestQueue();
        // Adding request to request queue
        requestQueue.add(strReq);
    }

    /**
     * Same request and parsing as ValidateFeeCalculator, but it prices monthfeechartagain, the
     * range chosen through the change button. Its results replace the amounts from the first call.
     */
    private void ValidateFeeCalculatorchange() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String validationurl = sharedPreferences.getString("quickfeeurl", "");
        // The pricing URL is read from preferences again, so both pricing calls use the same
        // endpoint.
        StringRequest strReq = new StringRequest(Request.Method.POST, validationurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hidePDialog();
                    Toast.makeText(getApplicationContext(), "Something went wrong, Please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                // On a successful parse the dialog from the change button is dismissed before the
                // array is checked.
                hidePDialog();
                Log.d(TAG, jsonarray.toString());
                if (jsonarray.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                } else {
                    // Each fully parsed object overwrites amountpay and the head fields, and the
                    // last one decides what pay will charge.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject jsonObject = jsonarray.getJSONObject(i);
                            iwedCastAttendanceShow feeRecord = new iwedCastAttendanceShow();
                            amountpay = jsonObject.getString("finalpay");
                            totaltopay.setText(jsonObject.getString("finalpay"));
                            feedesc.setText(jsonObject.getString("desc2"));

                            headname1 = jsonObject.getString("headname1");
                            headname2 = jsonObject.getString("headname2");
                            headname3 = jsonObject.getString("headname3");
                            headname4 = jsonObject.getString("headname4");
                            headname5 = jsonObject.getString("headname5");

                            headname6 = jsonObject.getString("headname6");
                            headname7 = jsonObject.getString("headname7");
                            headname8 = jsonObject.getString("headname8");
                            headname9 = jsonObject.getString("headname9");
                            headname10 = jsonObject.getString("headname10");

                            headname11 = jsonObject.getString("headname11");
                            headname12 = jsonObject.getString("headname12");
                            headname13 = jsonObject.getString("headname13");
                            headname14 = jsonObject.getString("headname14");
                            headname15 = jsonObject.getString("headname15");

                            headamount1 = jsonObject.getString("headamount1");
                            headamount2 = jsonObject.getString("headamount2");
                            headamount3 = jsonObject.getString("headamount3");
                            headamount4 = jsonObject.getString("headamount4");
                            headamount5 = jsonObject.getString("headamount5");

                            headamount6 = jsonObject.getString("headamount6");
                            headamount7 = jsonObject.getString("headamount7");
                            headamount8 = jsonObject.getString("headamount8");
                            headamount9 = jsonObject.getString("headamount9");
                            headamount10 = jsonObject.getString("headamount10");

                            headamount11 = jsonObject.getString("headamount11");
                            headamount12 = jsonObject.getString("headamount12");
                            headamount13 = jsonObject.getString("headamount13");
                            headamount14 = jsonObject.getString("headamount14");
                            headamount15 = jsonObject.getString("headamount15");

                            headamountdisc1 = jsonObject.getString("headamountdisc1");
                            headamountdisc2 = jsonObject.getString("headamountdisc2");
                            headamountdisc3 = jsonObject.getString("headamountdisc3");
                            headamountdisc4 = jsonObject.getString("headamountdisc4");
                            headamountdisc5 = jsonObject.getString("headamountdisc5");

                            headamountdisc6 = jsonObject.getString("headamountdisc6");
                            headamountdisc7 = jsonObject.getString("headamountdisc7");
                            headamountdisc8 = jsonObject.getString("headamountdisc8");
                            headamountdisc9 = jsonObject.getString("headamountdisc9");
                            headamountdisc10 = jsonObject.getString("headamountdisc10");

                            headamountdisc11 = jsonObject.getString("headamountdisc11");
                            headamountdisc12 = jsonObject.getString("headamountdisc12");
                            headamountdisc13 = jsonObject.getString("headamountdisc13");
                            headamountdisc14 = jsonObject.getString("headamountdisc14");
                            headamountdisc15 = jsonObject.getString("headamountdisc15");

                            headamountpaid1 = jsonObject.getString("headamountpaid1");
                            headamountpaid2 = jsonObject.getString("headamountpaid2");
                            headamountpaid3 = jsonObject.getString("headamountpaid3");
                            headamountpaid4 = jsonObject.getString("headamountpaid4");
                            headamountpaid5 = jsonObject.getString("headamountpaid5");

                            headamountpaid6 = jsonObject.getString("headamountpaid6");
                            headamountpaid7 = jsonObject.getString("headamountpaid7");
                            headamountpaid8 = jsonObject.getString("headamountpaid8");
                            headamountpaid9 = jsonObject.getString("headamountpaid9");
                            headamountpaid10 = jsonObject.getString("headamountpaid10");

                            headamountpaid11 = jsonObject.getString("headamountpaid11");
                            headamountpaid12 = jsonObject.getString("headamountpaid12");
                            headamountpaid13 = jsonObject.getString("headamountpaid13");
                            headamountpaid14 = jsonObject.getString("headamountpaid14");
                            headamountpaid15 = jsonObject.getString("headamountpaid15");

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
        }) {

            // The body matches the first pricing call except for fee_month.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("password", stupass);
                params.put("studentc", "student");
                params.put("cdiaryid", stuid);
                params.put("studentfeesoftware", "quickfeesw");

                params.put("session", session_value);
                params.put("changefee", "changefee");
                params.put("late_fee_type", late_fee_type);
                // Sends the range label, for example "April-July", or the single month when the
                // spinner month equals the start month.
                params.put("fee_month", monthfeechartagain);
                params.put("feesection", ssec);
                return params;
            }
        };
        // A 30-second timeout with Volley's default retries, the same as the other two requests.
        int socketTimeout = 30000;//30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = getRequestQueue();
        // Adding request to request queue
        requestQueue.add(strReq);
    }

    /**
     * Releases the dialog and the network queue when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing, so a request that is still in flight does not leave
        // a dialog attached to a destroyed window.
        hidePDialog();
        // Stopping the queue halts its dispatchers. Clearing the field means any later
        // getRequestQueue call builds a fresh queue.
        if (feeRequestQueue != null) {
            feeRequestQueue.stop();
            feeRequestQueue = null;
        }
    }

    /**
     * Creates the Volley queue on first use and returns the same instance afterwards. It runs on
     * the main thread from onCreate and the click handlers.
     */
    private RequestQueue getRequestQueue() {
        if (feeRequestQueue == null) {
            feeRequestQueue = Volley.newRequestQueue(getfeestructurepayonlinequicksw.this);
        }
        return feeRequestQueue;
    }

    /**
     * Returns the first spinner position whose label equals myString ignoring case, so "july"
     * finds "July" at 3. When there is no match it returns 0, which is April.
     */
    private int getIndex(Spinner spinner, String myString) {

        int index = 0;

        // getCount and getItemAtPosition read from the adapter set in onCreate, so this must be
        // called after setAdapter.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        // A null myString never matches, so the result is 0 in that case.
        return index;
    }

    /**
     * Dismisses the current dialog once and clears the field, so a second call from another
     * callback or from onDestroy does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Each show site creates a new ProgressDialog first, so clearing the field here does
            // not stop a later dialog from being shown.
            pDialog = null;
        }
    }
}
