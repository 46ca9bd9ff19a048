/*
 * Shows one student's fee breakdown for a chosen month or period and starts an online payment for
 * it. onCreate reads login and school settings from the MYSP preferences and student details from
 * the launching intent, wires up the period spinner and three buttons, and at once posts a fee
 * query through ValidateFeeCalculator. That query's response fills four amounts per fee category,
 * stores each category's net in an stt_ field, and sums the nets with the late fee into
 * totalamount. PayOnlineConfirmation and PayOnlineConfirmationAtom post those stored amounts back
 * to the same URL and then either reveal a confirmation button that opens paymentgateway or go
 * straight to AtomGatewaySucheta. Every request goes through one lazily created Volley queue and
 * one shared progress dialog field.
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
import com.android.volley.RetryPolicy;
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
 * State moves between steps through fields, not through parameters: network callbacks write
 * amounts, the late fee and the response URL into fields, and later button handlers and getParams
 * overrides read them back. The useful order is therefore fetch fees first, then confirm, then
 * pay, because the confirmation requests send whatever the last fee response left behind.
 */
public class getfeestructurepayonline extends AppCompatActivity {

    /**
     * The six plain views show name, class, section, father, mother and contact; the second group
     * shows the payable total, the period label and the confirmation controls that a confirmation
     * response reveals.
     */
    TextView textView, textView2, textView3, textView4, textView5, textView6;
    TextView totaltopay, feesfor, confirmationtext, confirmation;

    /**
     * stupass, sfather and smother come from preferences; onlinefeesubmit picks the payment path
     * ("Yes" or "Go"); every sp_ string holds the raw p_ value of one category exactly as the
     * server sent it.
     */
    String stupass, sfather, smother, onlinefeesubmit, sp_fee, sp_regis, sp_trans, sp_admi, sp_secu, sp_activity, sp_book, sp_exam, sp_other, sp_annual, sp_hostel,
            sp_daycare, sp_sports, sp_lib, sp_comp, sp_sci, sp_mag, sp_meal, sp_smart, sp_id, sp_sms;
    /**
     * Raw t_ values per category, kept as strings so the view shows them unchanged while the
     * parsed integer goes into the net.
     */
    String st_fee, st_regis, st_trans, st_admi, st_secu, st_activity, st_book, st_exam, st_other, st_annual, st_hostel,
            st_daycare, st_sports, st_lib, st_comp, st_sci, st_mag, st_meal, st_smart, st_id, st_sms;
    /**
     * Raw e_ values per category; together with the matching st_ and sp_ strings they give the net
     * stored in the stt_ field.
     */
    String se_fee, se_regis, se_trans, se_admi, se_secu, se_activity, se_book, se_exam, se_other, se_annual, se_hostel,
            se_daycare, se_sports, se_lib, se_comp, se_sci, se_mag, se_meal, se_smart, se_id, se_sms;
    String se_msg, sp_msg, st_msg;
    /**
     * accountnumber and the four onlinefeedetail strings are read from preferences only to be
     * forwarded as extras to AtomGatewaySucheta.
     */
    String accountnumber, onlinefeedetail1, onlinefeedetail2, onlinefeedetail3, onlinefeedetail4;

    SharedPreferences sharedPreferences;

    /**
     * Tag for the debug log of each raw response array.
     */
    private static final String TAG = getfeestructurepayonline.class.getSimpleName();
    /**
     * Holds only the most recently shown dialog; each fetch or payment click creates a new one in
     * this field, and hidePDialog dismisses whichever it currently points to.
     */
    private ProgressDialog pDialog;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy; all three request kinds
     * share it.
     */
    private RequestQueue requestQueue;

    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();

    /**
     * Each category has four views: t_, e_ and p_ show the received strings and tt_ shows "Rs "
     * followed by t + e − p. The whole group, with its _desc label, is hidden when that net is
     * zero or less.
     */
    TextView p_fee, e_fee, t_fee, tt_fee;
    TextView p_regis, e_regis, t_regis, tt_regis;
    TextView p_trans, e_trans, t_trans, tt_trans;
    TextView p_admi, e_admi, t_admi, tt_admi;
    TextView p_secu, e_secu, t_secu, tt_secu;
    TextView p_activity, e_activity, t_activity, tt_activity;
    TextView p_book, e_book, t_book, tt_book;
    TextView p_annual, e_annual, t_annual, tt_annual;
    TextView p_exam, e_exam, t_exam, tt_exam;
    TextView p_other, e_other, t_other, tt_other;
    TextView p_daycare, e_daycare, t_daycare, tt_daycare;
    TextView p_hostel, e_hostel, t_hostel, tt_hostel;
    TextView p_sports, e_sports, t_sports, tt_sports;
    TextView p_lib, e_lib, t_lib, tt_lib;
    TextView p_comp, e_comp, t_comp, tt_comp;
    TextView p_sci, e_sci, t_sci, tt_sci;
    TextView p_mag, e_mag, t_mag, tt_mag;
    TextView p_meal, e_meal, t_meal, tt_meal;
    TextView p_smart, e_smart, t_smart, tt_smart;
    TextView p_msg, e_msg, t_msg;
    TextView p_id, e_id, t_id, tt_id;
    TextView p_sms, e_sms, t_sms, tt_sms;
    /**
     * Shows the late fee string from the response; unlike the categories it is never hidden, but
     * its value is added into the total.
     */
    TextView latefeeamount;

    /**
     * Description labels that are hidden and shown together with their category; t_fee_desc and
     * t_annual_desc also receive replacement text when scode equals 1012.
     */
    TextView t_fee_desc, t_regis_desc, t_trans_desc, t_admi_desc, t_secu_desc, t_activity_desc,t_book_desc, t_annual_desc, t_exam_desc, t_other_desc,
            t_daycare_desc, t_hostel_desc, t_sports_desc, t_lib_desc,
            t_sci_desc, t_mag_desc, t_meal_desc, t_smart_desc, t_id_desc,t_sms_desc,
            t_comp_desc, t_msg_desc;

    /**
     * Net amount per category from the last fee response, computed as t + e − p. They are fields
     * because both confirmation requests send them, so they keep their old values until a later
     * response overwrites them.
     */
    int stt_fee, stt_regis, stt_trans, stt_admi, stt_secu, stt_activity, stt_book, stt_exam, stt_other, stt_annual, stt_hostel,
            stt_daycare, stt_sports, stt_lib, stt_comp, stt_sci, stt_mag, stt_meal, stt_smart, stt_id, stt_sms;
    /**
     * monthfeechart is the single month sent as fee_month, while sendmonthfeechart keeps the full
     * label chosen in the spinner. For example, choosing "October-November-December" leaves
     * sendmonthfeechart as that label and sets monthfeechart to "December".
     */
    String monthfeechart, sendmonthfeechart;

    /**
     * Sent empty on the first automatic fetch; the re-fetch button sets it to "changefee", and it
     * stays set for every later request, including both confirmation requests.
     */
    String changefee="";
    /**
     * Stays empty until a confirmation response supplies responseurl; the confirmation button
     * ignores clicks while it is empty.
     */
    String onlinefeeurl = "";
    /**
     * Kept as the received string so it can be shown as is, parsed into the total and sent back
     * unchanged as late_fee.
     */
    String totallatefee;

    /**
     * late_fee_type comes from preferences and session_value from the intent; both travel in the
     * fee query.
     */
    String title_name, todaydate, session_value, late_fee_type;
    String sname, sclass, ssec, stuid, scontact, scode;
    String submerchant, currentdatetime,stuenroll;

   /**
    * Sum of all category nets plus the late fee from the last fully parsed response row; it is
    * sent as feeamount and also shown in totaltopay.
    */
   int totalamount=0, ttotalamount;
    int feeamountsubmit;

    /**
     * button re-runs the fee query for the current spinner period; button1 starts the payment path
     * chosen by onlinefeesubmit.
     */
    Button button, button1;
        /**
         * Spinner labels. Multi-month entries and "Yearly" are reduced to one month by the
         * selection listener before being sent, and getIndex matches an incoming label against
         * these case-insensitively.
         */
        String[] spinnerdetail = {
            "April","April-May","May", "May-June", "June","April-May-June", "June-July",
            "July", "July-August",  "August","August-September","September","July-August-September",
            "September-October", "October", "October-November", "November", "November-December","December","October-November-December",
            "December-January", "January", "January-February", "February", "February-March","March","January-February-March","Yearly"};

    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.getfeestructurepayonline);
        getSupportActionBar().setTitle("Submit Fees Online");

        // Mode 0 is private mode. Every lookup has an empty-string default, so these fields are
        // never null and the later equalsIgnoreCase checks on onlinefeesubmit and scode are safe
        // to call.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        title_name = sharedPreferences.getString("title", "");
        todaydate = sharedPreferences.getString("todaydate", "");
        stupass = sharedPreferences.getString("multistuPass", "");
        sfather = sharedPreferences.getString("multistufather", "");
        smother = sharedPreferences.getString("multistumother", "");
        onlinefeesubmit = sharedPreferences.getString("onlinefeesubmit", "");
        accountnumber = sharedPreferences.getString("accountnumber", "");
        scode = sharedPreferences.getString("number", "");
        onlinefeedetail1 = sharedPreferences.getString("onlinefeedetail1", "");
        onlinefeedetail2 = sharedPreferences.getString("onlinefeedetail2", "");
        onlinefeedetail3 = sharedPreferences.getString("onlinefeedetail3", "");
        onlinefeedetail4 = sharedPreferences.getString("onlinefeedetail4", "");
        submerchant = sharedPreferences.getString("submerchant", "");
        currentdatetime = sharedPreferences.getString("currentdatetime", "");
        stuenroll = sharedPreferences.getString("multistuenroll", "");

        late_fee_type= sharedPreferences.getString("late_fee_type", "");

        // The launching activity must supply these extras: sname, sclass and ssec are upper-cased
        // just below and would throw if absent, and stuid and session_value go into every request
        // body.
        Bundle bundle = getIntent().getExtras();
        // This label is shown first in feesfor and is also the item the spinner is set to further
        // down.
        monthfeechart = bundle.getString("monthfeechart");
        sname = bundle.getString("sname");
        sclass = bundle.getString("sclass");
        ssec = bundle.getString("ssec");
        stuid = bundle.getString("stuid");

        scontact = bundle.getString("scontact");
       session_value = bundle.getString("session_value");
        textView = (TextView) findViewById(R.id.name);
        textView2 = (TextView) findViewById(R.id.cls);
        textView3 = (TextView) findViewById(R.id.sec);
        textView4 = (TextView) findViewById(R.id.father);
        textView5 = (TextView) findViewById(R.id.mother);
        textView6 = (TextView) findViewById(R.id.contact);
       totaltopay = (TextView) findViewById(R.id.totaltopay);
        feesfor = (TextView) findViewById(R.id.feesfor);
         // confirmation is declared as a TextView; Button is a TextView subclass, so the cast
         // result can be stored there and still receive a click listener.
         confirmation= (Button) findViewById(R.id.confirmation);
        confirmationtext = (TextView) findViewById(R.id.confirmationtext);



        // Names, class, section and parents are shown upper-cased; the contact number is shown as
        // given.
        textView.setText(sname.toUpperCase());
        textView2.setText(sclass.toUpperCase());
            textView3.setText(ssec.toUpperCase());
        textView4.setText(sfather.toUpperCase());
        textView5.setText(smother.toUpperCase());
        textView6.setText(scontact);



        // The layout must contain every category id bound in this block, since the fee response
        // handler writes into each view without a null check and only JSON and number errors are
        // caught there.
        t_fee = (TextView) findViewById(R.id.t_fee);
        e_fee = (TextView) findViewById(R.id.e_fee);
        p_fee = (TextView) findViewById(R.id.p_fee);
        tt_fee = (TextView) findViewById(R.id.tt_fee);
        t_fee_desc= (TextView) findViewById(R.id.t_fee_desc);
        t_regis = (TextView) findViewById(R.id.t_regis);
        e_regis = (TextView) findViewById(R.id.e_regis);
        p_regis = (TextView) findViewById(R.id.p_regis);
        tt_regis = (TextView) findViewById(R.id.tt_regis);
        t_regis_desc= (TextView) findViewById(R.id.t_regis_desc);
        t_trans = (TextView) findViewById(R.id.t_trans);
        e_trans = (TextView) findViewById(R.id.e_trans);
        p_trans = (TextView) findViewById(R.id.p_trans);
        tt_trans = (TextView) findViewById(R.id.tt_trans);
        t_trans_desc= (TextView) findViewById(R.id.t_trans_desc);
        t_admi = (TextView) findViewById(R.id.t_admi);
        e_admi = (TextView) findViewById(R.id.e_admi);
        p_admi = (TextView) findViewById(R.id.p_admi);
        tt_admi = (TextView) findViewById(R.id.tt_admi);
        t_admi_desc= (TextView) findViewById(R.id.t_admi_desc);
        t_secu = (TextView) findViewById(R.id.t_secu);
        e_secu = (TextView) findViewById(R.id.e_secu);
        p_secu = (TextView) findViewById(R.id.p_secu);
        tt_secu = (TextView) findViewById(R.id.tt_secu);
        t_secu_desc= (TextView) findViewById(R.id.t_secu_desc);
        t_activity= (TextView) findViewById(R.id.t_activity);
        e_activity = (TextView) findViewById(R.id.e_activity);
        p_activity = (TextView) findViewById(R.id.p_activity);
        tt_activity = (TextView) findViewById(R.id.tt_activity);
        t_activity_desc= (TextView) findViewById(R.id.t_activity_desc);
        t_book= (TextView) findViewById(R.id.t_book);
        e_book = (TextView) findViewById(R.id.e_book);
        p_book = (TextView) findViewById(R.id.p_book);
        tt_book = (TextView) findViewById(R.id.tt_book);
        t_book_desc= (TextView) findViewById(R.id.t_book_desc);
        t_exam = (TextView) findViewById(R.id.t_exam);
        e_exam = (TextView) findViewById(R.id.e_exam);
        p_exam = (TextView) findViewById(R.id.p_exam);
        tt_exam = (TextView) findViewById(R.id.tt_exam);
        t_exam_desc= (TextView) findViewById(R.id.t_exam_desc);
        t_comp = (TextView) findViewById(R.id.t_comp);
        e_comp = (TextView) findViewById(R.id.e_comp);
        p_comp = (TextView) findViewById(R.id.p_comp);
        tt_comp = (TextView) findViewById(R.id.tt_comp);
        t_comp_desc= (TextView) findViewById(R.id.t_comp_desc);
        t_lib = (TextView) findViewById(R.id.t_lib);
        e_lib = (TextView) findViewById(R.id.e_lib);
        p_lib = (TextView) findViewById(R.id.p_lib);
        tt_lib = (TextView) findViewById(R.id.tt_lib);
        t_lib_desc= (TextView) findViewById(R.id.t_lib_desc);
        t_sci = (TextView) findViewById(R.id.t_sci);
        e_sci = (TextView) findViewById(R.id.e_sci);
        p_sci = (TextView) findViewById(R.id.p_sci);
        tt_sci = (TextView) findViewById(R.id.tt_sci);
        t_sci_desc= (TextView) findViewById(R.id.t_sci_desc);
        t_mag = (TextView) findViewById(R.id.t_mag);
        e_mag = (TextView) findViewById(R.id.e_mag);
        p_mag = (TextView) findViewById(R.id.p_mag);
        tt_mag = (TextView) findViewById(R.id.tt_mag);
        t_mag_desc= (TextView) findViewById(R.id.t_mag_desc);
        latefeeamount = (TextView) findViewById(R.id.latefeeamount);
        t_meal = (TextView) findViewById(R.id.t_meal);
        e_meal = (TextView) findViewById(R.id.e_meal);
        p_meal = (TextView) findViewById(R.id.p_meal);
        tt_meal = (TextView) findViewById(R.id.tt_meal);
        t_meal_desc= (TextView) findViewById(R.id.t_meal_desc);
        t_other = (TextView) findViewById(R.id.t_other);
        e_other = (TextView) findViewById(R.id.e_other);
        p_other = (TextView) findViewById(R.id.p_other);
        tt_other = (TextView) findViewById(R.id.tt_other);
        t_other_desc= (TextView) findViewById(R.id.t_other_desc);
        t_annual = (TextView) findViewById(R.id.t_annual);
        e_annual = (TextView) findViewById(R.id.e_annual);
        p_annual = (TextView) findViewById(R.id.p_annual);
        tt_annual = (TextView) findViewById(R.id.tt_annual);
        t_annual_desc= (TextView) findViewById(R.id.t_annual_desc);
        t_hostel = (TextView) findViewById(R.id.t_hostel);
        e_hostel = (TextView) findViewById(R.id.e_hostel);
        p_hostel = (TextView) findViewById(R.id.p_hostel);
        tt_hostel = (TextView) findViewById(R.id.tt_hostel);
        t_hostel_desc= (TextView) findViewById(R.id.t_hostel_desc);
        t_daycare = (TextView) findViewById(R.id.t_daycare);
        e_daycare = (TextView) findViewById(R.id.e_daycare);
        p_daycare = (TextView) findViewById(R.id.p_daycare);
        tt_daycare = (TextView) findViewById(R.id.tt_daycare);
        t_daycare_desc= (TextView) findViewById(R.id.t_daycare_desc);
        t_sports = (TextView) findViewById(R.id.t_sports);
        e_sports = (TextView) findViewById(R.id.e_sports);
        p_sports = (TextView) findViewById(R.id.p_sports);
        tt_sports = (TextView) findViewById(R.id.tt_sports);
        t_sports_desc= (TextView) findViewById(R.id.t_sports_desc);
        t_smart = (TextView) findViewById(R.id.t_smart);
        e_smart = (TextView) findViewById(R.id.e_smart);
        p_smart = (TextView) findViewById(R.id.p_smart);
        tt_smart = (TextView) findViewById(R.id.tt_smart);
        t_smart_desc= (TextView) findViewById(R.id.t_smart_desc);

        // t_msg and e_msg carry free text from the server, so they have no matching p_ or tt_ view
        // and no net amount.
        t_msg = (TextView) findViewById(R.id.t_msg);
        e_msg = (TextView) findViewById(R.id.e_msg);
        t_id = (TextView) findViewById(R.id.t_id);
        e_id = (TextView) findViewById(R.id.e_id);
        p_id = (TextView) findViewById(R.id.p_id);
        tt_id = (TextView) findViewById(R.id.tt_id);
        t_id_desc= (TextView) findViewById(R.id.t_id_desc);
        t_sms = (TextView) findViewById(R.id.t_sms);
        e_sms = (TextView) findViewById(R.id.e_sms);
        p_sms = (TextView) findViewById(R.id.p_sms);
        tt_sms = (TextView) findViewById(R.id.tt_sms);
        t_sms_desc= (TextView) findViewById(R.id.t_sms_desc);

        spinner = (Spinner) findViewById(R.id.spinner);
        button= (Button) findViewById(R.id.button);
        button1= (Button) findViewById(R.id.button1);
        // Shows the intent's period until a fee response replaces it with the spinner's full
        // label.
        feesfor.setText(monthfeechart);

        // Opens the gateway only after a confirmation response has stored a URL in onlinefeeurl.
        confirmation.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                // Clicks made before any confirmation response, or after one that lacked
                // responseurl, find the field still empty and do nothing.
                if (!onlinefeeurl.equalsIgnoreCase("")) {
                    Log.e("onlinefeeurl", onlinefeeurl);
                    Intent intent = new Intent(getfeestructurepayonline.this, paymentgateway.class);

                    // The extra key is "onlinefeesurl" with a trailing s, so paymentgateway must
                    // read exactly that key to get the URL.
                    intent.putExtra("onlinefeesurl", onlinefeeurl);

                    startActivity(intent);
                }
            }
        });

        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        // The listener only rewrites the two period fields and starts no request; the new period
        // reaches the server on the next press of button or button1, because getParams reads the
        // fields when the request is sent.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {

                // Multi-month periods are fetched by their last month
                monthfeechart = parent.getItemAtPosition(position).toString();
                // Keeps the full label, for example "April-May", for display in feesfor and for
                // the sendmonthfeechart and month values sent later.
                sendmonthfeechart = parent.getItemAtPosition(position).toString();
                // Each multi-month label is replaced by its last month; single-month labels such
                // as "April" or "July" match no branch and pass through unchanged. Tracing
                // "April-May-June": it fails the first two tests, matches the third, and
                // monthfeechart becomes "June".
                if(monthfeechart.equalsIgnoreCase("April-May")){
                    monthfeechart="May";
                }
                else if(monthfeechart.equalsIgnoreCase("May-June")){
                    monthfeechart="June";
                }
                else if(monthfeechart.equalsIgnoreCase("April-May-June")){
                    monthfeechart="June";
                }
                else if(monthfeechart.equalsIgnoreCase("June-July")){
                    monthfeechart="July";
                }
                else if(monthfeechart.equalsIgnoreCase("July-August")){
                    monthfeechart="August";
                }
                else if(monthfeechart.equalsIgnoreCase("August-September")){
                    monthfeechart="September";
                }
                else if(monthfeechart.equalsIgnoreCase("June-July")){
                    monthfeechart="July";
                }
                else if(monthfeechart.equalsIgnoreCase("July-August-September")){
                    monthfeechart="September";
                }
                else if(monthfeechart.equalsIgnoreCase("September-October")){
                    monthfeechart="October";
                }
                else if(monthfeechart.equalsIgnoreCase("October-November")){
                    monthfeechart="November";
                }
                else if(monthfeechart.equalsIgnoreCase("November-December")){
                    monthfeechart="December";
                }
                else if(monthfeechart.equalsIgnoreCase("October-November-December")){
                    monthfeechart="December";
                }
                else if(monthfeechart.equalsIgnoreCase("December-January")){
                    monthfeechart="January";
                }
                else if(monthfeechart.equalsIgnoreCase("January-February")){
                    monthfeechart="February";
                }
                else if(monthfeechart.equalsIgnoreCase("February-March")){
                    monthfeechart="March";
                }
                else if(monthfeechart.equalsIgnoreCase("January-February-March")){
                        monthfeechart="March";

                }
                else if(monthfeechart.equalsIgnoreCase("Yearly")){
                    monthfeechart="March";

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Moves the spinner to the intent's label; if that label is missing from the list,
        // getIndex returns 0 and the spinner starts on "April".
        spinner.setSelection(getIndex(spinner, monthfeechart));

          // The dialog is shown before the first request is queued and is dismissed by hidePDialog
          // in both the success and the error callback.
          pDialog = new ProgressDialog(this);
                pDialog.setMessage("Fetching fees....");
                pDialog.show();

        // First automatic fee query, sent with changefee still empty.
        ValidateFeeCalculator();

        button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                // Set before the request is queued so getParams picks it up; it is never cleared
                // again during the activity's life.
                changefee="changefee";

                    // A new dialog replaces the field's reference; hidePDialog in the callback
                    // dismisses this one.
                    pDialog = new ProgressDialog(getfeestructurepayonline.this);
                    pDialog.setMessage("Please wait...Fetching fees....");
                    pDialog.show();
                ValidateFeeCalculator();
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {

                // The stored setting picks the path case-insensitively: "Yes" goes through
                // PayOnlineConfirmation and the confirmation button, "Go" goes through
                // PayOnlineConfirmationAtom straight to AtomGatewaySucheta, and any other value,
                // including the empty default, only shows a toast and sends nothing.
                if (onlinefeesubmit.equalsIgnoreCase("Yes")) {
                    pDialog = new ProgressDialog(getfeestructurepayonline.this);
                    pDialog.setMessage("Please wait...Fetching fees....");
                    pDialog.show();
                    PayOnlineConfirmation();

                } else if (onlinefeesubmit.equalsIgnoreCase("Go")) {
                    pDialog = new ProgressDialog(getfeestructurepayonline.this);
                    pDialog.setMessage("Please wait...Fetching fees....");
                    pDialog.show();
                    PayOnlineConfirmationAtom();
                } else {
                    Toast.makeText(getApplicationContext(), "Right now, this feature is not active for your school", Toast.LENGTH_LONG).show();
                }
            }
        });

    }



    /**
     * Posts a fee query for stuid and the current single month, then turns each returned object
     * into per-category amounts on screen, the stt_ nets, the late fee and totalamount. Results
     * arrive on the main thread through Volley callbacks, so the fields are updated only after
     * this method returns.
     */
    private void ValidateFeeCalculator() {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        // The URL comes from preferences with an empty default; the same stored URL serves the fee
        // query and both confirmation requests, which differ only in their modify and updateapp
        // parameters.
        String str2 = sharedPreferences.getString("uploadfeeurl", "");

        StringRequest recordReq = new StringRequest(Request.Method.POST, str2,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A body that is not a JSON array leaves record null; the dialog is still
                        // dismissed and the method returns with the previous screen untouched.
                        JSONArray record = null;
                        try {
                            record = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        if (record == null) {
                            return;
                        }
                        Log.d(TAG, record.toString());
                        // An empty array only shows a toast; every amount, field and total from an
                        // earlier response stays as it was.
                        if (record.length() != 0) {
                            // Each object rewrites the same views and fields, so when several
                            // objects arrive the last one that parses completely decides the
                            // screen and the values the confirmation requests send.
                            for (int i = 0; i < record.length(); i++) {

                                try {

                                    JSONObject obj = record.getJSONObject(i);

                                    // getString throws JSONException for a missing key, which
                                    // skips the rest of this object, including the total, while
                                    // categories already processed in it keep their new values.
                                    st_fee = obj.getString("t_fee");
                                    se_fee = obj.getString("e_fee");
                                    sp_fee = obj.getString("p_fee");

                                    // Net for one category: with t_fee "1500", e_fee "200" and
                                    // p_fee "1000" this gives 1500 + 200 − 1000 = 700, shown as
                                    // "Rs 700".
                                    stt_fee = Integer.parseInt(st_fee) + Integer.parseInt(se_fee) - Integer.parseInt(sp_fee);
                                    tt_fee.setText("Rs " + stt_fee);
                                    // Interim label; it is replaced with the full period label at
                                    // the end of the same object.
                                    feesfor.setText(monthfeechart);


                                    // A net of zero or less hides the whole row, its description
                                    // included. With p_fee "1700" in the example above the net is
                                    // 0 and the row disappears; a negative net is hidden too but
                                    // still enters the total below.
                                    if(stt_fee<=0){
                                        t_fee.setVisibility(View.GONE);
                                        e_fee.setVisibility(View.GONE);
                                        p_fee.setVisibility(View.GONE);
                                        tt_fee.setVisibility(View.GONE);
                                        t_fee_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_fee.setVisibility(View.VISIBLE);
                                        e_fee.setVisibility(View.VISIBLE);
                                        p_fee.setVisibility(View.VISIBLE);
                                        tt_fee.setVisibility(View.VISIBLE);
                                        t_fee_desc.setVisibility(View.VISIBLE);
                                        // For scode 1012 the monthly row gets a different label;
                                        // for any other code the layout's own text stays.
                                        if(scode.equalsIgnoreCase("1012")){
                                            t_fee_desc.setText("Monthly Composite Fee");
                                        }
                                    }
                                   // The raw strings are written even when the row is hidden, so a
                                   // later visible state shows the current values.
                                   t_fee.setText(st_fee);
                                    e_fee.setText(se_fee);
                                    p_fee.setText(sp_fee);

                                    st_regis = obj.getString("t_regis");
                                    se_regis = obj.getString("e_regis");
                                    sp_regis = obj.getString("p_regis");

                                    stt_regis = Integer.parseInt(st_regis) + Integer.parseInt(se_regis) - Integer.parseInt(sp_regis);
                                    tt_regis.setText("Rs " + stt_regis);

                                    if(stt_regis<=0){
                                        t_regis.setVisibility(View.GONE);
                                        e_regis.setVisibility(View.GONE);
                                        p_regis.setVisibility(View.GONE);
                                        tt_regis.setVisibility(View.GONE);
                                        t_regis_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_regis.setVisibility(View.VISIBLE);
                                        e_regis.setVisibility(View.VISIBLE);
                                        p_regis.setVisibility(View.VISIBLE);
                                        tt_regis.setVisibility(View.VISIBLE);
                                        t_regis_desc.setVisibility(View.VISIBLE);
                                    }
                                    t_regis.setText(st_regis);
                                    e_regis.setText(se_regis);
                                    p_regis.setText(sp_regis);

                                    st_other = obj.getString("t_other");
                                    se_other = obj.getString("e_other");
                                    sp_other = obj.getString("p_other");

                                    stt_other = Integer.parseInt(st_other) + Integer.parseInt(se_other) - Integer.parseInt(sp_other);
                                    tt_other.setText("Rs " + stt_other);



                                    if(stt_other<=0){
                                        t_other.setVisibility(View.GONE);
                                        e_other.setVisibility(View.GONE);
                                        p_other.setVisibility(View.GONE);
                                        tt_other.setVisibility(View.GONE);
                                        t_other_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_other.setVisibility(View.VISIBLE);
                                        e_other.setVisibility(View.VISIBLE);
                                        p_other.setVisibility(View.VISIBLE);
                                        tt_other.setVisibility(View.VISIBLE);
                                        t_other_desc.setVisibility(View.VISIBLE);
                                    }

                                    t_other.setText(st_other);
                                    e_other.setText(se_other);
                                    p_other.setText(sp_other);

                                    st_annual = obj.getString("t_annual");
                                    se_annual = obj.getString("e_annual");
                                    sp_annual = obj.getString("p_annual");

                                    stt_annual = Integer.parseInt(st_annual) + Integer.parseInt(se_annual) - Integer.parseInt(sp_annual);
                                    tt_annual.setText("Rs " + stt_annual);






                                    // A message equal to "NA" in any letter case hides its view;
                                    // any other text is shown exactly as received.
                                    if (obj.getString("t_msg").equalsIgnoreCase("NA")) {
                                        t_msg.setVisibility(View.GONE);
                                    } else {
                                        t_msg.setVisibility(View.VISIBLE);
                                        t_msg.setText(obj.getString("t_msg"));
                                    }

                                    if (obj.getString("e_msg").equalsIgnoreCase("NA")) {
                                        e_msg.setVisibility(View.GONE);
                                    } else {
                                        e_msg.setVisibility(View.VISIBLE);
                                        e_msg.setText(obj.getString("e_msg"));
                                    }

                                    // Same rule as every other category: nets of zero or less hide
                                    // the row and its label.
                                    if(stt_annual<=0){
                                        t_annual.setVisibility(View.GONE);
                                        e_annual.setVisibility(View.GONE);
                                        p_annual.setVisibility(View.GONE);
                                        tt_annual.setVisibility(View.GONE);
                                        t_annual_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_annual.setVisibility(View.VISIBLE);
                                        e_annual.setVisibility(View.VISIBLE);
                                        p_annual.setVisibility(View.VISIBLE);
                                        tt_annual.setVisibility(View.VISIBLE);
                                        t_annual_desc.setVisibility(View.VISIBLE);
                                        // Relabels the annual row for the same scode value that
                                        // relabels the monthly row.
                                        if(scode.equalsIgnoreCase("1012")){
                                            t_annual_desc.setText("Quaterly Composite Fee");
                                        }
                                    }
                                    t_annual.setText(st_annual);
                                    e_annual.setText(se_annual);
                                    p_annual.setText(sp_annual);

                                    st_hostel = obj.getString("t_hostel");
                                    se_hostel = obj.getString("e_hostel");
                                    sp_hostel = obj.getString("p_hostel");

                                    stt_hostel = Integer.parseInt(st_hostel) + Integer.parseInt(se_hostel) - Integer.parseInt(sp_hostel);
                                    tt_hostel.setText("Rs " + stt_hostel);

                                    if(stt_hostel<=0){
                                        t_hostel.setVisibility(View.GONE);
                                        e_hostel.setVisibility(View.GONE);
                                        p_hostel.setVisibility(View.GONE);
                                        tt_hostel.setVisibility(View.GONE);
                                        t_hostel_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_hostel.setVisibility(View.VISIBLE);
                                        e_hostel.setVisibility(View.VISIBLE);
                                        p_hostel.setVisibility(View.VISIBLE);
                                        tt_hostel.setVisibility(View.VISIBLE);
                                        t_hostel_desc.setVisibility(View.VISIBLE);
                                    }
                                    t_hostel.setText(st_hostel);
                                    e_hostel.setText(se_hostel);
                                    p_hostel.setText(sp_hostel);

                                    st_daycare = obj.getString("t_daycare");
                                    se_daycare= obj.getString("e_daycare");
                                    sp_daycare = obj.getString("p_daycare");

                                    stt_daycare = Integer.parseInt(st_daycare) + Integer.parseInt(se_daycare) - Integer.parseInt(sp_daycare);
                                    tt_daycare.setText("Rs " + stt_daycare);

                                    if(stt_daycare<=0){
                                        t_daycare.setVisibility(View.GONE);
                                        e_daycare.setVisibility(View.GONE);
                                        p_daycare.setVisibility(View.GONE);
                                        tt_daycare.setVisibility(View.GONE);
                                        t_daycare_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_daycare.setVisibility(View.VISIBLE);
                                        e_daycare.setVisibility(View.VISIBLE);
                                        p_daycare.setVisibility(View.VISIBLE);
                                        tt_daycare.setVisibility(View.VISIBLE);
                                        t_daycare_desc.setVisibility(View.VISIBLE);
                                    }
                                    t_daycare.setText(st_daycare);
                                    e_daycare.setText(se_daycare);
                                    p_daycare.setText(sp_daycare);

                                    st_sports = obj.getString("t_sports");
                                    se_sports= obj.getString("e_sports");
                                    sp_sports = obj.getString("p_sports");

                                    stt_sports = Integer.parseInt(st_sports) + Integer.parseInt(se_sports) - Integer.parseInt(sp_sports);
                                    tt_sports.setText("Rs " + stt_sports);

                                    if(stt_sports<=0){
                                        t_sports.setVisibility(View.GONE);
                                        e_sports.setVisibility(View.GONE);
                                        p_sports.setVisibility(View.GONE);
                                        tt_sports.setVisibility(View.GONE);
                                        t_sports_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_sports.setVisibility(View.VISIBLE);
                                        e_sports.setVisibility(View.VISIBLE);
                                        p_sports.setVisibility(View.VISIBLE);
                                        tt_sports.setVisibility(View.VISIBLE);
                                        t_sports_desc.setVisibility(View.VISIBLE);
                                    }
                                    t_sports.setText(st_sports);
                                    e_sports.setText(se_sports);
                                    p_sports.setText(sp_sports);

                                    st_comp = obj.getString("t_comp");
                                    se_comp= obj.getString("e_comp");
                                    sp_comp = obj.getString("p_comp");

                                    stt_comp = Integer.parseInt(st_comp) + Integer.parseInt(se_comp) - Integer.parseInt(sp_comp);
                                    tt_comp.setText("Rs " + stt_comp);

                                    if(stt_comp<=0){
                                        t_comp.setVisibility(View.GONE);
                                        e_comp.setVisibility(View.GONE);
                                        p_comp.setVisibility(View.GONE);
                                        tt_comp.setVisibility(View.GONE);
                                        t_comp_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_comp.setVisibility(View.VISIBLE);
                                        e_comp.setVisibility(View.VISIBLE);
                                        p_comp.setVisibility(View.VISIBLE);
                                        tt_comp.setVisibility(View.VISIBLE);
                                        t_comp_desc.setVisibility(View.VISIBLE);
                                    }
                                    t_comp.setText(st_comp);
                                    e_comp.setText(se_comp);
                                    p_comp.setText(sp_comp);

                                    // Here the texts are set before the net is computed; the order
                                    // does not matter because the views only display the strings.
                                    st_lib = obj.getString("t_lib");
                                    se_lib= obj.getString("e_lib");
                                    sp_lib = obj.getString("p_lib");
                                    t_lib.setText(st_lib);
                                    e_lib.setText(se_lib);
                                    p_lib.setText(sp_lib);
                                    stt_lib = Integer.parseInt(st_lib) + Integer.parseInt(se_lib) - Integer.parseInt(sp_lib);
                                    tt_lib.setText("Rs " + stt_lib);

                                    if(stt_lib<=0){
                                        t_lib.setVisibility(View.GONE);
                                        e_lib.setVisibility(View.GONE);
                                        p_lib.setVisibility(View.GONE);
                                        tt_lib.setVisibility(View.GONE);
                                        t_lib_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_lib.setVisibility(View.VISIBLE);
                                        e_lib.setVisibility(View.VISIBLE);
                                        p_lib.setVisibility(View.VISIBLE);
                                        tt_lib.setVisibility(View.VISIBLE);
                                        t_lib_desc.setVisibility(View.VISIBLE);
                                    }

                                    st_sci = obj.getString("t_sci");
                                    se_sci= obj.getString("e_sci");
                                    sp_sci = obj.getString("p_sci");
                                    t_sci.setText(st_sci);
                                    e_sci.setText(se_sci);
                                    p_sci.setText(sp_sci);
                                    stt_sci = Integer.parseInt(st_sci) + Integer.parseInt(se_sci) - Integer.parseInt(sp_sci);
                                    tt_sci.setText("Rs " + stt_sci);

                                    if(stt_sci<=0){
                                        t_sci.setVisibility(View.GONE);
                                        e_sci.setVisibility(View.GONE);
                                        p_sci.setVisibility(View.GONE);
                                        tt_sci.setVisibility(View.GONE);
                                        t_sci_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_sci.setVisibility(View.VISIBLE);
                                        e_sci.setVisibility(View.VISIBLE);
                                        p_sci.setVisibility(View.VISIBLE);
                                        tt_sci.setVisibility(View.VISIBLE);
                                        t_sci_desc.setVisibility(View.VISIBLE);
                                    }


                                    st_mag = obj.getString("t_mag");
                                    se_mag= obj.getString("e_mag");
                                    sp_mag = obj.getString("p_mag");
                                    t_mag.setText(st_mag);
                                    e_mag.setText(se_mag);
                                    p_mag.setText(sp_mag);
                                    stt_mag =Integer.parseInt(st_mag) + Integer.parseInt(se_mag) - Integer.parseInt(sp_mag);
                                    tt_mag.setText("Rs " + stt_mag);

                                    if(stt_mag<=0){
                                        t_mag.setVisibility(View.GONE);
                                        e_mag.setVisibility(View.GONE);
                                        p_mag.setVisibility(View.GONE);
                                        tt_mag.setVisibility(View.GONE);
                                        t_mag_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_mag.setVisibility(View.VISIBLE);
                                        e_mag.setVisibility(View.VISIBLE);
                                        p_mag.setVisibility(View.VISIBLE);
                                        tt_mag.setVisibility(View.VISIBLE);
                                        t_mag_desc.setVisibility(View.VISIBLE);
                                    }

                                    st_meal= obj.getString("t_meal");
                                    se_meal= obj.getString("e_meal");
                                    sp_meal= obj.getString("p_meal");

                                    stt_meal= Integer.parseInt(st_meal) + Integer.parseInt(se_meal) - Integer.parseInt(sp_meal);
                                    tt_meal.setText("Rs " + stt_meal);

                                    if(stt_meal<=0){
                                        t_meal.setVisibility(View.GONE);
                                        e_meal.setVisibility(View.GONE);
                                        p_meal.setVisibility(View.GONE);
                                        tt_meal.setVisibility(View.GONE);
                                        t_meal_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_meal.setVisibility(View.VISIBLE);
                                        e_meal.setVisibility(View.VISIBLE);
                                        p_meal.setVisibility(View.VISIBLE);
                                        tt_meal.setVisibility(View.VISIBLE);
                                        t_meal_desc.setVisibility(View.VISIBLE);
                                    }
                                    t_meal.setText(st_meal);
                                    e_meal.setText(se_meal);
                                    p_meal.setText(sp_meal);

                                    st_smart = obj.getString("t_smart");
                                    se_smart= obj.getString("e_smart");
                                    sp_smart = obj.getString("p_smart");
                                    t_smart.setText(st_smart);
                                    e_smart.setText(se_smart);
                                    p_smart.setText(sp_smart);
                                    stt_smart = Integer.parseInt(st_smart) + Integer.parseInt(se_smart) - Integer.parseInt(sp_smart);
                                    tt_smart.setText("Rs " + stt_smart);

                                    if(stt_smart<=0){
                                        t_smart.setVisibility(View.GONE);
                                        e_smart.setVisibility(View.GONE);
                                        p_smart.setVisibility(View.GONE);
                                        tt_smart.setVisibility(View.GONE);
                                        t_smart_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_smart.setVisibility(View.VISIBLE);
                                        e_smart.setVisibility(View.VISIBLE);
                                        p_smart.setVisibility(View.VISIBLE);
                                        tt_smart.setVisibility(View.VISIBLE);
                                        t_smart_desc.setVisibility(View.VISIBLE);
                                    }

                                    st_id = obj.getString("t_id");
                                    se_id= obj.getString("e_id");
                                    sp_id = obj.getString("p_id");
                                    t_id.setText(st_id);
                                    e_id.setText(se_id);
                                    p_id.setText(sp_id);
                                    stt_id = Integer.parseInt(st_id) + Integer.parseInt(se_id) - Integer.parseInt(sp_id);
                                    tt_id.setText("Rs " + stt_id);

                                    if(stt_id<=0){
                                        t_id.setVisibility(View.GONE);
                                        e_id.setVisibility(View.GONE);
                                        p_id.setVisibility(View.GONE);
                                        tt_id.setVisibility(View.GONE);
                                        t_id_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_id.setVisibility(View.VISIBLE);
                                        e_id.setVisibility(View.VISIBLE);
                                        p_id.setVisibility(View.VISIBLE);
                                        tt_id.setVisibility(View.VISIBLE);
                                        t_id_desc.setVisibility(View.VISIBLE);
                                    }

                                    // The SMS row follows the same pattern: the three strings are
                                    // parsed, the net decides visibility and the raw strings are
                                    // written afterwards.
                                    st_sms = obj.getString("t_sms");
                                    se_sms= obj.getString("e_sms");
                                    sp_sms = obj.getString("p_sms");
                                    stt_sms = Integer.parseInt(st_sms) + Integer.parseInt(se_sms) - Integer.parseInt(sp_sms);
                                    tt_sms.setText("Rs " + stt_sms);

                                    if(stt_sms<=0){
                                        t_sms.setVisibility(View.GONE);
                                        e_sms.setVisibility(View.GONE);
                                        p_sms.setVisibility(View.GONE);
                                        tt_sms.setVisibility(View.GONE);
                                        t_sms_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_sms.setVisibility(View.VISIBLE);
                                        e_sms.setVisibility(View.VISIBLE);
                                        p_sms.setVisibility(View.VISIBLE);
                                        tt_sms.setVisibility(View.VISIBLE);
                                        t_sms_desc.setVisibility(View.VISIBLE);
                                    }
                                    t_sms.setText(st_sms);
                                    e_sms.setText(se_sms);
                                    p_sms.setText(sp_sms);

                                    // Transport amounts are read, displayed and netted like the
                                    // others; their net is sent later as transportation_fee.
                                    st_trans = obj.getString("t_trans");
                                    se_trans= obj.getString("e_trans");
                                    sp_trans = obj.getString("p_trans");
                                    t_trans.setText(st_trans);
                                    e_trans.setText(se_trans);
                                    p_trans.setText(sp_trans);
                                    stt_trans = Integer.parseInt(st_trans) + Integer.parseInt(se_trans) - Integer.parseInt(sp_trans);
                                    tt_trans.setText("Rs " + stt_trans);

                                    if(stt_trans<=0){
                                        t_trans.setVisibility(View.GONE);
                                        e_trans.setVisibility(View.GONE);
                                        p_trans.setVisibility(View.GONE);
                                        tt_trans.setVisibility(View.GONE);
                                        t_trans_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_trans.setVisibility(View.VISIBLE);
                                        e_trans.setVisibility(View.VISIBLE);
                                        p_trans.setVisibility(View.VISIBLE);
                                        tt_trans.setVisibility(View.VISIBLE);
                                        t_trans_desc.setVisibility(View.VISIBLE);
                                    }

                                    st_admi = obj.getString("t_admi");
                                    se_admi= obj.getString("e_admi");
                                    sp_admi = obj.getString("p_admi");
                                    t_admi.setText(st_admi);
                                    e_admi.setText(se_admi);
                                    p_admi.setText(sp_admi);

                                    stt_admi = Integer.parseInt(st_admi) + Integer.parseInt(se_admi) - Integer.parseInt(sp_admi);
                                    tt_admi.setText("Rs " + stt_admi);
                                    if(stt_admi<=0){
                                        t_admi.setVisibility(View.GONE);
                                        e_admi.setVisibility(View.GONE);
                                        p_admi.setVisibility(View.GONE);
                                        tt_admi.setVisibility(View.GONE);
                                        t_admi_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_admi.setVisibility(View.VISIBLE);
                                        e_admi.setVisibility(View.VISIBLE);
                                        p_admi.setVisibility(View.VISIBLE);
                                        tt_admi.setVisibility(View.VISIBLE);
                                        t_admi_desc.setVisibility(View.VISIBLE);
                                    }


                                    st_secu = obj.getString("t_secu");
                                    se_secu= obj.getString("e_secu");
                                    sp_secu = obj.getString("p_secu");
                                    t_secu.setText(st_secu);
                                    e_secu.setText(se_secu);
                                    p_secu.setText(sp_secu);
                                    stt_secu = Integer.parseInt(st_secu) + Integer.parseInt(se_secu) - Integer.parseInt(sp_secu);
                                    tt_secu.setText("Rs " + stt_secu);

                                    if(stt_secu<=0){
                                        t_secu.setVisibility(View.GONE);
                                        e_secu.setVisibility(View.GONE);
                                        p_secu.setVisibility(View.GONE);
                                        tt_secu.setVisibility(View.GONE);
                                        t_secu_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_secu.setVisibility(View.VISIBLE);
                                        e_secu.setVisibility(View.VISIBLE);
                                        p_secu.setVisibility(View.VISIBLE);
                                        tt_secu.setVisibility(View.VISIBLE);
                                        t_secu_desc.setVisibility(View.VISIBLE);
                                    }

                                    st_activity = obj.getString("t_activity");
                                    se_activity= obj.getString("e_activity");
                                    sp_activity = obj.getString("p_activity");
                                    t_activity.setText(st_activity);
                                    e_activity.setText(se_activity);
                                    p_activity.setText(sp_activity);
                                    stt_activity = Integer.parseInt(st_activity) + Integer.parseInt(se_activity) - Integer.parseInt(sp_activity);
                                    tt_activity.setText("Rs " + stt_activity);


                                    if(stt_activity<=0){
                                        t_activity.setVisibility(View.GONE);
                                        e_activity.setVisibility(View.GONE);
                                        p_activity.setVisibility(View.GONE);
                                        tt_activity.setVisibility(View.GONE);
                                        t_activity_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_activity.setVisibility(View.VISIBLE);
                                        e_activity.setVisibility(View.VISIBLE);
                                        p_activity.setVisibility(View.VISIBLE);
                                        tt_activity.setVisibility(View.VISIBLE);
                                        t_activity_desc.setVisibility(View.VISIBLE);
                                    }

                                    st_book = obj.getString("t_book");
                                    se_book= obj.getString("e_book");
                                    sp_book = obj.getString("p_book");
                                    t_book.setText(st_book);
                                    e_book.setText(se_book);
                                    p_book.setText(sp_book);
                                    stt_book = Integer.parseInt(st_book) + Integer.parseInt(se_book) - Integer.parseInt(sp_book);
                                    tt_book.setText("Rs " + stt_book);

                                    if(stt_book<=0){
                                        t_book.setVisibility(View.GONE);
                                        e_book.setVisibility(View.GONE);
                                        p_book.setVisibility(View.GONE);
                                        tt_book.setVisibility(View.GONE);
                                        t_book_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_book.setVisibility(View.VISIBLE);
                                        e_book.setVisibility(View.VISIBLE);
                                        p_book.setVisibility(View.VISIBLE);
                                        tt_book.setVisibility(View.VISIBLE);
                                         t_book_desc.setVisibility(View.VISIBLE);
                                    }

                                    // The late fee is read together with the exam amounts; a
                                    // missing totallatefee key throws here and leaves the total
                                    // uncomputed for this object.
                                    st_exam = obj.getString("t_exam");
                                    se_exam= obj.getString("e_exam");
                                    sp_exam = obj.getString("p_exam");
                                    totallatefee= obj.getString("totallatefee");
                                    // Shown with an "Rs " prefix but no visibility rule, so a zero
                                    // late fee still appears as "Rs 0".
                                    latefeeamount.setText("Rs " + totallatefee);

                                    t_exam.setText(st_exam);
                                    e_exam.setText(se_exam);
                                    p_exam.setText(sp_exam);
                                    stt_exam = Integer.parseInt(st_exam) + Integer.parseInt(se_exam) - Integer.parseInt(sp_exam);
                                    tt_exam.setText("Rs " + stt_exam);

                                    if(stt_exam<=0){
                                        t_exam.setVisibility(View.GONE);
                                        e_exam.setVisibility(View.GONE);
                                        p_exam.setVisibility(View.GONE);
                                        tt_exam.setVisibility(View.GONE);
                                        t_exam_desc.setVisibility(View.GONE);
                                    }
                                    else {
                                        t_exam.setVisibility(View.VISIBLE);
                                        e_exam.setVisibility(View.VISIBLE);
                                        p_exam.setVisibility(View.VISIBLE);
                                        tt_exam.setVisibility(View.VISIBLE);
                                        t_exam_desc.setVisibility(View.VISIBLE);
                                    }

                                    // Adds all category nets and the parsed late fee. For example,
                                    // a monthly net of 700, a transport net of 500, a late fee of
                                    // "50" and zero elsewhere give 700 + 500 + 50 = 1250. A late
                                    // fee string that is not a whole number, such as "12.50",
                                    // throws NumberFormatException and the total keeps its earlier
                                    // value.
                                    totalamount = stt_fee + stt_regis + stt_trans + stt_admi
                                            + stt_secu + stt_activity + stt_book + stt_exam + stt_other
                                            + stt_annual + stt_hostel + stt_daycare + stt_sports
                                            + stt_comp + stt_lib + stt_sci + stt_mag + stt_meal + stt_smart + stt_id + stt_sms+Integer.parseInt(totallatefee);
                                 ttotalamount=totalamount;


                                    // Shown without a currency prefix, so the text is the bare
                                    // number; PayOnlineConfirmationAtom forwards this text as the
                                    // payment amount.
                                    totaltopay.setText("" + totalamount);
                                    // A zero total stays visible; only a negative total, which
                                    // happens when payments exceed charges, hides the view.
                                    if(totalamount>=0){
                                        totaltopay.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        totaltopay.setVisibility(View.GONE);
                                    }
                                    // Replaces the interim single-month label with the full label
                                    // chosen in the spinner, for example "April-May".
                                    feesfor.setText(sendmonthfeechart);

                                } catch (JSONException | NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                         else {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network failure, timeout included once retries are used up, dismisses the
                // dialog and shows a toast; all fields and views keep their earlier values.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls this when it builds the request body, so the values sent are the field
            // values at that moment, not the values at the time the request was created.
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cdiaryid", stuid);
                params.put("changefee", changefee);
                // Sends the reduced single month, never a multi-month label.
                params.put("fee_month", monthfeechart);
                // This modify value marks the fee query; the confirmation requests send
                // "onlinefeetime" to the same URL instead.
                params.put("modify", "feechartexem");
                params.put("studentc", "student");
                params.put("late_fee_type", late_fee_type);
                params.put("session", session_value);
                // The student password read from preferences under multistuPass travels with every
                // request.
                params.put("passwo", stupass);

                return params;
            }

        };

        // The fee query waits up to 30 seconds per attempt and uses Volley's default retry count
        // and backoff multiplier; the confirmation requests use 20 seconds.
        int socketTimeout = 30000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        recordReq.setRetryPolicy(policy);

        // Queued on the shared queue; the response arrives later on the main thread through the
        // listeners above.
        getRequestQueue().add(recordReq);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
    /**
     * Returns the first position whose label equals myString ignoring case, or 0 when none does; a
     * null myString matches nothing because equalsIgnoreCase returns false for null, so the result
     * is also 0.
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
     * Posts the stored nets, total and late fee with updateapp "updateapp". A successful reply
     * that includes responseurl stores it, reveals the confirmation button and text, and hides
     * button1 so payment is not started twice; a failure restores button1.
     */
    private void PayOnlineConfirmation() {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        String str2 = sharedPreferences.getString("uploadfeeurl", "");

        StringRequest sr = new StringRequest(Request.Method.POST, str2,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so even an unreadable body ends
                        // the wait.
                        hidePDialog();
                        JSONArray record = null;
                        try {
                            record = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (record == null) {
                            return;
                        }

                        Log.d(TAG, record.toString());

                        // An empty array changes nothing: the confirmation controls stay as they
                        // were and button1 stays visible.
                        for (int i = 0; i < record.length(); i++) {
                            try {
                                JSONObject obj = record.getJSONObject(i);

                                // The controls are revealed before responseurl is read; if that
                                // key is missing, the catch below hides them again and restores
                                // button1.
                                confirmation.setVisibility(View.VISIBLE);
                                confirmationtext.setVisibility(View.VISIBLE);
                              onlinefeeurl = obj.getString("responseurl");
                                button1.setVisibility(View.GONE);



                            } catch (JSONException e) {
                                e.printStackTrace();
                                confirmation.setVisibility(View.GONE);
                                confirmationtext.setVisibility(View.GONE);
                                button1.setVisibility(View.VISIBLE);
                            }
                        }


                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                confirmation.setVisibility(View.GONE);
                confirmationtext.setVisibility(View.GONE);
                button1.setVisibility(View.VISIBLE);

                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();

            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("cdiaryid", stuid);
                params.put("changefee", changefee);
                // Both period forms go to the server: the reduced month as fee_month and the full
                // label as sendmonthfeechart.
                params.put("fee_month", monthfeechart);
                params.put("sendmonthfeechart", sendmonthfeechart);
                params.put("modify", "onlinefeetime");
                // feeamount is whatever totalamount holds now, which is 0 until a fee response has
                // been fully parsed at least once.
                params.put("feeamount", ""+totalamount);
                params.put("studentc", "student");
                params.put("passwo", stupass);
                // Each category net from the last fee response is sent under its own key, so the
                // server receives the breakdown as well as the sum.
                params.put("registration_fee", ""+stt_regis);
                params.put("admission_fee", ""+stt_admi);
                params.put("annual_fee", ""+stt_annual);
                params.put("sports_amount", ""+stt_sports);
                params.put("other_fee", ""+stt_other);
                params.put("examination_fee", ""+stt_exam);
                params.put("monthlyfee", ""+stt_fee);
                params.put("smartclass_fee", ""+stt_smart);
                params.put("computer_fee", ""+stt_comp);
                params.put("activity_fee", ""+stt_activity);
                params.put("security_amount", ""+stt_secu);
                params.put("day_care_charges", ""+stt_daycare);
                params.put("transportation_fee", ""+stt_trans);
                params.put("books_charges", ""+stt_book);
                params.put("idcard_fee", ""+stt_id);
                params.put("science_fee", ""+stt_sci);
                params.put("appsms_fee", ""+stt_sms);
                params.put("library_fee", ""+stt_lib);
                params.put("meal_fee", ""+stt_meal);
                params.put("magazine_fee", ""+stt_mag);
                params.put("hostel_fee", ""+stt_hostel);
                params.put("late_fee", ""+totallatefee);
                // This value, "updateapp" here and "updateappatom" in the other confirmation, is
                // the only parameter that tells the two payment paths apart.
                params.put("updateapp", "updateapp");
                params.put("session", session_value);

                return params;
            }

        };

        // Shorter per-attempt timeout than the fee query, with the same default retry count and
        // backoff.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);

        getRequestQueue().add(sr);

    }
    /**
     * Sends the same breakdown as PayOnlineConfirmation but marked "updateappatom". On a reply
     * with responseurl it launches AtomGatewaySucheta at once, passing the amount, merchant
     * settings from preferences, student details and the returned value as transaction, instead of
     * waiting for the confirmation button.
     */
    private void PayOnlineConfirmationAtom() {
        sharedPreferences = getSharedPreferences("MYSP", 0);
        String str2 = sharedPreferences.getString("uploadfeeurl", "");

        StringRequest sr = new StringRequest(Request.Method.POST, str2,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hidePDialog();
                        JSONArray record = null;
                        try {
                            record = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (record == null) {
                            return;
                        }

                        Log.d(TAG, record.toString());

                        for (int i = 0; i < record.length(); i++) {
                            try {
                                JSONObject obj = record.getJSONObject(i);

                                // The returned value is stored first and then passed on as the
                                // transaction extra.
                                onlinefeeurl  = obj.getString("responseurl");

                                // onlinefeesubmit is rechecked here; when it is "Go" the gateway
                                // opens directly, otherwise the confirmation controls are revealed
                                // as in the other path.
                                if (onlinefeesubmit.equalsIgnoreCase("Go")) {

                                    Intent intent = new Intent(getfeestructurepayonline.this, AtomGatewaySucheta.class);
                                    // The amount is the text of totaltopay, the bare number
                                    // written by the fee response, so it matches totalamount
                                    // whenever that view was last set by a complete response.
                                    intent.putExtra("amount", ""+totaltopay.getText().toString());
                                    intent.putExtra("submerchant", submerchant);
                                    intent.putExtra("accountnumber", accountnumber);
                                    intent.putExtra("onlinefeedetail1", onlinefeedetail1);
                                    intent.putExtra("onlinefeedetail2", onlinefeedetail2);
                                    intent.putExtra("onlinefeedetail3", onlinefeedetail3);
                                    intent.putExtra("onlinefeedetail4", onlinefeedetail4);
                                    intent.putExtra("sname", sname);
                                    intent.putExtra("session_value",session_value);
                                    intent.putExtra("value2","value2");


                 // The class extra joins the enrolment value and the class with no separator; for
                 // instance an enrolment of "45" and class "VI" give "45VI".
                 intent.putExtra("sclass",  stuenroll + sclass );
                                    intent.putExtra("cdiaryid", stuid);
                                    intent.putExtra("sfather", sfather);
                                    intent.putExtra("scontact", scontact);
                                    intent.putExtra("currentdatetime", currentdatetime);
                                    intent.putExtra("scode", scode);
                                    intent.putExtra("transaction", onlinefeeurl);
                                    // The month extra is the full label, such as "July-August",
                                    // not the reduced month sent as fee_month.
                                    intent.putExtra("month", sendmonthfeechart);


                                    startActivity(intent);
                                    // Only the confirmation text is hidden after launch; button1
                                    // stays visible on return.
                                    confirmationtext.setVisibility(View.GONE);
                                }
                                else {
                                    confirmation.setVisibility(View.VISIBLE);
                                    confirmationtext.setVisibility(View.VISIBLE);
                                    button1.setVisibility(View.GONE);
                                }
                            } catch (JSONException e) {
                                // A reply without responseurl lands here: the confirmation
                                // controls are hidden and button1 is shown so payment can be
                                // started again.
                                e.printStackTrace();
                                confirmation.setVisibility(View.GONE);
                                confirmationtext.setVisibility(View.GONE);
                                button1.setVisibility(View.VISIBLE);
                            }
                        }


                    }


                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                confirmation.setVisibility(View.GONE);
                confirmationtext.setVisibility(View.GONE);
                button1.setVisibility(View.VISIBLE);

                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();

            }
        }) {
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("cdiaryid", stuid);
                params.put("changefee", changefee);
                params.put("fee_month", monthfeechart);
                params.put("sendmonthfeechart", sendmonthfeechart);
                params.put("modify", "onlinefeetime");
                params.put("feeamount", ""+totalamount);
                params.put("studentc", "student");
                params.put("passwo", stupass);
                params.put("registration_fee", ""+stt_regis);
                params.put("admission_fee", ""+stt_admi);
                params.put("annual_fee", ""+stt_annual);
                params.put("sports_amount", ""+stt_sports);
                params.put("other_fee", ""+stt_other);
                params.put("examination_fee", ""+stt_exam);
                params.put("monthlyfee", ""+stt_fee);
                params.put("smartclass_fee", ""+stt_smart);
                params.put("computer_fee", ""+stt_comp);
                params.put("activity_fee", ""+stt_activity);
                params.put("security_amount", ""+stt_secu);
                params.put("day_care_charges", ""+stt_daycare);
                params.put("transportation_fee", ""+stt_trans);
                params.put("books_charges", ""+stt_book);
                params.put("idcard_fee", ""+stt_id);
                params.put("science_fee", ""+stt_sci);
                params.put("appsms_fee", ""+stt_sms);
                params.put("library_fee", ""+stt_lib);
                params.put("meal_fee", ""+stt_meal);
                params.put("magazine_fee", ""+stt_mag);
                params.put("hostel_fee", ""+stt_hostel);
                params.put("late_fee", ""+totallatefee);
                // Marks this as the direct-gateway confirmation; every other parameter matches
                // PayOnlineConfirmation.
                params.put("updateapp", "updateappatom");
                params.put("session", session_value);

                return params;
            }

        };

        // Same 20-second timeout and default retries as the other confirmation request.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        sr.setRetryPolicy(policy);

        getRequestQueue().add(sr);

    }

    /**
     * Creates the queue on first call and returns the same one afterwards, so all requests share
     * one queue that onDestroy can stop in one call.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Dismisses the current dialog and clears the field, so a second call, for example from
     * onDestroy after a callback already ran, does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
