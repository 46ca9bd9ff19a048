/*
 * Shows one student's fee balance for a chosen month or month range and records a payment against
 * it, talking to a server whose URL is read from shared preferences. onCreate reads the login and
 * student id from preferences and the header fields from the launching intent, binds the views,
 * sets up the month, payment-mode and notify spinners, then calls ValidateFeeCalculator. That
 * method posts the selected month and fills each fee head's row, plus a grand total, from the JSON
 * array it gets back. The second button runs UploadFee, which posts the typed amount along with
 * the per-head balances and total that the last successful fetch left in the stt_* and
 * ttotalamount fields. Both requests share one lazily built Volley queue and one progress-dialog
 * field, which hidePDialog and onDestroy release.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the fee submission screen. Every value it shows or posts lives in instance
 * fields that the spinner listeners, the two network callbacks and the request parameter builders
 * all read and overwrite.
 */
public class getfeestructure extends AppCompatActivity {

    SharedPreferences sharedPreferences ;
    /**
     * Login name, password and class come from shared preferences and are sent with both requests.
     * latefeeamount and chequebounceamount are set only in UploadFee, where a blank box becomes
     * "0".
     */
    String title_name,tpass,tname,todaydate,latefeeamount,chequebounceamount,late_fee_type;
    private ProgressDialog pDialog;
    private List<iwedCastAttendanceShow> recordList = new ArrayList<>();
    private final static String TAG = getfeestructure.class.getSimpleName();
    String monthfeechart,tclass,sfather,smother,scontact,paymentmode,notifyby;
    /**
     * Each fee head has three strings taken from one JSON object: st_ from the server's t_ key,
     * se_ from its e_ key and sp_ from its p_ key. They are kept as text for display and parsed to
     * int for the balance.
     */
    String st_book,se_book,sp_book,st_exam,se_exam,sp_exam,st_comp,se_comp,sp_comp,st_lib,se_lib,sp_lib,st_sci,se_sci,sp_sci,st_mag,se_mag,sp_mag,st_meal,se_meal,sp_meal,st_other,se_other,sp_other,st_annual,se_annual,sp_annual,st_hostel,se_hostel,sp_hostel,st_daycare,se_daycare,sp_daycare,st_fee,se_fee,sp_fee,st_regis,se_regis,sp_regis,st_trans,se_trans,sp_trans,st_admi,se_admi,sp_admi,st_secu,se_secu,sp_secu,st_activity,se_activity,sp_activity,st_sports,se_sports,sp_sports;
    String st_id,se_id,sp_id,st_sms,se_sms,sp_sms,st_smart,se_smart,sp_smart,st_msg,se_msg;
    /**
     * Per-head balance, computed as t + e - p. ValidateFeeCalculator sets it and UploadFee sends
     * it as that head's actual fee, so a payment posts whatever the last fetch left here, or 0 if
     * no fetch has finished.
     */
    int stt_book,stt_exam,stt_comp,stt_lib,stt_sci,stt_mag,stt_meal,stt_other,stt_annual,stt_hostel,stt_daycare,stt_fee,stt_regis,stt_trans,stt_admi,stt_secu,stt_activity,stt_sports;
    int stt_id,stt_sms,stt_smart;
    /**
     * totalamount is the sum of the 21 head balances. ttotalamount holds the same figure and is
     * posted as ttotalamount with each payment.
     */
    int total,totalamount,ttotalamount;
    String month_value,class_value;
    String stuid,sclass,sname,ssec;
    Spinner spinner,spinner3,spinner14;
    Button button,button1;
    EditText editBank,editCheque, feeamount,chequebouncecharges;
    EditText latefee;
    /**
     * Empty for the first fetch from onCreate. The first button sets it to "changefee" and nothing
     * resets it, so every later fetch from this screen sends the flag.
     */
    String changefee="";
    TextView totaltopay,feesfor,paidstatus;
    /**
     * The amount actually posted: the typed amount plus the late fee plus the cheque bounce
     * charge.
     */
    int feeamountsubmit;
    /**
     * Built on first use by getFeeRequestQueue, then stopped and cleared in onDestroy.
     */
    private RequestQueue feeRequestQueue;

    /**
     * Month choices in an April-to-March order, each range placed next to its months, 28 entries
     * in all. The month listener turns every range and "Yearly" into the last month it covers
     * before a fetch.
     */
    String[] spinnerdetail= new String[]{"April",
            "April-May",
            "May",
            "May-June",
            "June",
            "April-May-June",
            "June-July",
            "July",
            "July-August",
            "August",
            "August-September",
            "September",
            "July-August-September",
            "September-October",
            "October",
            "October-November",
            "November",
            "November-December",
            "December",
            "October-November-December",
            "December-January",
            "January",
            "January-February",
            "February",
            "February-March",
            "March",
            "January-February-March",
            "Yearly"};

    /**
     * Payment modes sent as paymentmode. Only the cheque entry shows the bank and cheque number
     * boxes.
     */
    String[] spinnerdetail3= new String[]{"CASH","CHEQUE","ONLINE","ECMS","SMART HUB"};
    /**
     * Notification choice, sent as update_by with a payment.
     */
    String[] spinnerdetail14= new String[]{"Notification","SMS","Both"};

    ArrayAdapter<String> spinnerAdapter;
    ArrayAdapter<String> spinnerAdapter3;
    ArrayAdapter<String> spinnerAdapter14;
    /**
     * The month label exactly as picked in the spinner, whereas monthfeechart is rewritten to a
     * single month.
     */
    String sendmonthfeechart;
    /**
     * Views for each head follow one pattern: t_, e_ and p_ show the three raw server strings, tt_
     * shows "Rs " plus the balance, and _desc is the row label. All five are hidden together when
     * the balance is not positive.
     */
    TextView textView,textView2,textView3,textView4,textView5,textView6,t_fee,e_fee,p_fee,tt_fee,t_fee_desc,t_regis,e_regis,p_regis,tt_regis,t_regis_desc,t_trans,e_trans,p_trans,tt_trans,t_trans_desc;
    TextView t_admi,e_admi,p_admi,tt_admi,t_admi_desc,t_secu,e_secu,p_secu,tt_secu,t_secu_desc,t_activity,e_activity,p_activity,tt_activity,t_activity_desc,t_book,e_book,p_book,tt_book,t_book_desc;
    TextView t_exam,e_exam,p_exam,tt_exam,t_exam_desc,t_comp,e_comp,p_comp,tt_comp,t_comp_desc,t_lib,e_lib,p_lib,tt_lib,t_lib_desc,t_sci,e_sci,p_sci,tt_sci,t_sci_desc;
    TextView t_mag,e_mag,p_mag,tt_mag,t_mag_desc,t_meal,e_meal,p_meal,tt_meal,t_meal_desc,t_other,e_other,p_other,tt_other,t_other_desc;
    TextView t_annual,e_annual,p_annual,tt_annual,t_annual_desc,t_daycare,e_daycare,p_daycare,tt_daycare,t_daycare_desc,t_hostel,e_hostel,p_hostel,tt_hostel,t_hostel_desc;
    TextView t_sports,e_sports,p_sports,tt_sports,t_sports_desc;
    /**
     * t_msg and e_msg are free-text lines with no amount columns. They are shown with the server
     * text unless that text is "NA".
     */
    TextView t_id,e_id,p_id,tt_id,t_id_desc,t_sms,e_sms,p_sms,tt_sms,t_sms_desc,t_smart,e_smart,p_smart,tt_smart,t_smart_desc,t_msg,e_msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById below, or every lookup returns null.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.getfeestructure);

        getSupportActionBar().setTitle("Submit Fees");

        // Login, class, student id and late fee type are read once here. Missing keys become empty
        // strings, which are then sent to the server as they are.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title_name = sharedPreferences.getString("title","");
        tname = sharedPreferences.getString("multiadminname","");
        tpass = sharedPreferences.getString("multiadminpass","");
        tclass = sharedPreferences.getString("multiadminclass","");
        stuid = sharedPreferences.getString("stuid","");
        todaydate = sharedPreferences.getString("todaydate","");
        late_fee_type = sharedPreferences.getString("late_fee_type","");

        // The launching intent must carry the extras monthfeechart, sname, sclass, ssec, sfather,
        // smother and scontact. The name fields are upper-cased below, so they must be non-null.
        Bundle bundle = getIntent().getExtras();
        monthfeechart = bundle.getString("monthfeechart");
        sname = bundle.getString("sname");
        sclass = bundle.getString("sclass");
        ssec = bundle.getString("ssec");
        sfather = bundle.getString("sfather");
        smother = bundle.getString("smother");
        scontact = bundle.getString("scontact");

       textView=(TextView)findViewById(R.id.name);
        textView2=(TextView)findViewById(R.id.cls);
        textView3=(TextView)findViewById(R.id.sec);
        textView4=(TextView)findViewById(R.id.father);
        textView5=(TextView)findViewById(R.id.mother);
        textView6=(TextView)findViewById(R.id.contact);
        totaltopay=(TextView)findViewById(R.id.totaltopay);
        feesfor=(TextView)findViewById(R.id.feesfor);
        paidstatus=(TextView)findViewById(R.id.paidstatus);
        // Header values are shown in upper case, except the contact, which is shown as given.
        textView.setText(sname.toUpperCase());
        textView2.setText(sclass.toUpperCase());
        textView3.setText(ssec.toUpperCase());
        textView4.setText(sfather.toUpperCase());
        textView5.setText(smother.toUpperCase());
        textView6.setText(scontact);

        // Payment inputs. The bank and cheque boxes start in whatever state the layout gives them
        // until the payment-mode listener first runs.
        editBank = findViewById(R.id.bankname);
        editCheque = findViewById(R.id.chequenumber);
        feeamount = findViewById(R.id.feeamount);
        chequebouncecharges = findViewById(R.id.chequebouncecharges);
        latefee=findViewById(R.id.latefee);
        spinner3 = findViewById(R.id.spinner3);
        spinner14 = findViewById(R.id.spinner14);

        // Binds the five views of every fee head. ValidateFeeCalculator needs each of these to be
        // non-null, because it sets text and visibility on all of them.
        t_fee=(TextView)findViewById(R.id.t_fee);
        e_fee=(TextView)findViewById(R.id.e_fee);
        p_fee=(TextView)findViewById(R.id.p_fee);
        tt_fee=(TextView)findViewById(R.id.tt_fee);
        t_fee_desc=(TextView)findViewById(R.id.t_fee_desc);
        t_regis=(TextView)findViewById(R.id.t_regis);
        e_regis=(TextView)findViewById(R.id.e_regis);
        p_regis=(TextView)findViewById(R.id.p_regis);
        tt_regis=(TextView)findViewById(R.id.tt_regis);
        t_regis_desc=(TextView)findViewById(R.id.t_regis_desc);
        t_trans=(TextView)findViewById(R.id.t_trans);
        e_trans=(TextView)findViewById(R.id.e_trans);
        p_trans=(TextView)findViewById(R.id.p_trans);
        tt_trans=(TextView)findViewById(R.id.tt_trans);
        t_trans_desc=(TextView)findViewById(R.id.t_trans_desc);
        t_admi=(TextView)findViewById(R.id.t_admi);
        e_admi=(TextView)findViewById(R.id.e_admi);
        p_admi=(TextView)findViewById(R.id.p_admi);
        tt_admi=(TextView)findViewById(R.id.tt_admi);
        t_admi_desc=(TextView)findViewById(R.id.t_admi_desc);
        t_secu=(TextView)findViewById(R.id.t_secu);
        e_secu=(TextView)findViewById(R.id.e_secu);
        p_secu=(TextView)findViewById(R.id.p_secu);
        tt_secu=(TextView)findViewById(R.id.tt_secu);
        t_secu_desc=(TextView)findViewById(R.id.t_secu_desc);
        t_activity=(TextView)findViewById(R.id.t_activity);
        e_activity=(TextView)findViewById(R.id.e_activity);
        p_activity=(TextView)findViewById(R.id.p_activity);
        tt_activity=(TextView)findViewById(R.id.tt_activity);
        t_activity_desc=(TextView)findViewById(R.id.t_activity_desc);
        t_book=(TextView)findViewById(R.id.t_book);
        e_book=(TextView)findViewById(R.id.e_book);
        p_book=(TextView)findViewById(R.id.p_book);
        tt_book=(TextView)findViewById(R.id.tt_book);
        t_book_desc=(TextView)findViewById(R.id.t_book_desc);
        t_exam=(TextView)findViewById(R.id.t_exam);
        e_exam=(TextView)findViewById(R.id.e_exam);
        p_exam=(TextView)findViewById(R.id.p_exam);
        tt_exam=(TextView)findViewById(R.id.tt_exam);
        t_exam_desc=(TextView)findViewById(R.id.t_exam_desc);
        t_comp=(TextView)findViewById(R.id.t_comp);
        e_comp=(TextView)findViewById(R.id.e_comp);
        p_comp=(TextView)findViewById(R.id.p_comp);
        tt_comp=(TextView)findViewById(R.id.tt_comp);
        t_comp_desc=(TextView)findViewById(R.id.t_comp_desc);
        t_lib=(TextView)findViewById(R.id.t_lib);
        e_lib=(TextView)findViewById(R.id.e_lib);
        p_lib=(TextView)findViewById(R.id.p_lib);
        tt_lib=(TextView)findViewById(R.id.tt_lib);
        t_lib_desc=(TextView)findViewById(R.id.t_lib_desc);
        t_sci=(TextView)findViewById(R.id.t_sci);
        e_sci=(TextView)findViewById(R.id.e_sci);
        p_sci=(TextView)findViewById(R.id.p_sci);
        tt_sci=(TextView)findViewById(R.id.tt_sci);
        t_sci_desc=(TextView)findViewById(R.id.t_sci_desc);
        t_mag=(TextView)findViewById(R.id.t_mag);
        e_mag=(TextView)findViewById(R.id.e_mag);
        p_mag=(TextView)findViewById(R.id.p_mag);
        tt_mag=(TextView)findViewById(R.id.tt_mag);
        t_mag_desc=(TextView)findViewById(R.id.t_mag_desc);
        t_meal=(TextView)findViewById(R.id.t_meal);
        e_meal=(TextView)findViewById(R.id.e_meal);
        p_meal=(TextView)findViewById(R.id.p_meal);
        tt_meal=(TextView)findViewById(R.id.tt_meal);
        t_meal_desc=(TextView)findViewById(R.id.t_meal_desc);
        t_other=(TextView)findViewById(R.id.t_other);
        e_other=(TextView)findViewById(R.id.e_other);
        p_other=(TextView)findViewById(R.id.p_other);
        tt_other=(TextView)findViewById(R.id.tt_other);
        t_other_desc=(TextView)findViewById(R.id.t_other_desc);
        t_annual=(TextView)findViewById(R.id.t_annual);
        e_annual=(TextView)findViewById(R.id.e_annual);
        p_annual=(TextView)findViewById(R.id.p_annual);
        tt_annual=(TextView)findViewById(R.id.tt_annual);
        t_annual_desc=(TextView)findViewById(R.id.t_annual_desc);
        t_hostel=(TextView)findViewById(R.id.t_hostel);
        e_hostel=(TextView)findViewById(R.id.e_hostel);
        p_hostel=(TextView)findViewById(R.id.p_hostel);
        tt_hostel=(TextView)findViewById(R.id.tt_hostel);
        t_hostel_desc=(TextView)findViewById(R.id.t_hostel_desc);
        t_daycare=(TextView)findViewById(R.id.t_daycare);
        e_daycare=(TextView)findViewById(R.id.e_daycare);
        p_daycare=(TextView)findViewById(R.id.p_daycare);
        tt_daycare=(TextView)findViewById(R.id.tt_daycare);
        t_daycare_desc=(TextView)findViewById(R.id.t_daycare_desc);
        t_sports=(TextView)findViewById(R.id.t_sports);
        e_sports=(TextView)findViewById(R.id.e_sports);
        p_sports=(TextView)findViewById(R.id.p_sports);
        tt_sports=(TextView)findViewById(R.id.tt_sports);
        t_sports_desc=(TextView)findViewById(R.id.t_sports_desc);

        t_smart=(TextView)findViewById(R.id.t_smart);
        e_smart=(TextView)findViewById(R.id.e_smart);
        p_smart=(TextView)findViewById(R.id.p_smart);
        tt_smart=(TextView)findViewById(R.id.tt_smart);
        t_smart_desc=(TextView)findViewById(R.id.t_smart_desc);

        t_msg=(TextView)findViewById(R.id.t_msg);
        e_msg=(TextView)findViewById(R.id.e_msg);

        t_id=(TextView)findViewById(R.id.t_id);
        e_id=(TextView)findViewById(R.id.e_id);
        p_id=(TextView)findViewById(R.id.p_id);
        tt_id=(TextView)findViewById(R.id.tt_id);
        t_id_desc=(TextView)findViewById(R.id.t_id_desc);

        t_sms=(TextView)findViewById(R.id.t_sms);
        e_sms=(TextView)findViewById(R.id.e_sms);
        p_sms=(TextView)findViewById(R.id.p_sms);
        tt_sms=(TextView)findViewById(R.id.tt_sms);
        t_sms_desc=(TextView)findViewById(R.id.t_sms_desc);

        spinner = findViewById(R.id.spinner);
        button = findViewById(R.id.button);
        button1 = findViewById(R.id.button1);


        // Shows the month passed in with the intent until the first fetch replaces it.
        feesfor.setText(monthfeechart);
        spinnerAdapter = new ArrayAdapter<String>(getfeestructure.this, android.R.layout.simple_spinner_item,
                spinnerdetail); //selected item will look like a spinner set from XML
        spinner.setAdapter(spinnerAdapter);

        // Keeps two forms of the chosen month: sendmonthfeechart holds the label, and
        // monthfeechart holds the single month that ValidateFeeCalculator sends as fee_month.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // For example, picking "April-May-June" leaves sendmonthfeechart as
                // "April-May-June" and sets monthfeechart to "June". Picking "Yearly" gives
                // "March", and single months such as "July" pass through unchanged.
                monthfeechart = parent.getItemAtPosition(position).toString();
                sendmonthfeechart=parent.getItemAtPosition(position).toString();

                // The matching ignores case, and each range maps to its final month. Every
                // multi-month entry in spinnerdetail has a branch here.
                if(monthfeechart.equalsIgnoreCase("April-May")){
                    monthfeechart="May";
                }else if(monthfeechart.equalsIgnoreCase("May-June")){
                    monthfeechart="June";
                }else if(monthfeechart.equalsIgnoreCase("April-May-June")){
                    monthfeechart="June";
                }else if(monthfeechart.equalsIgnoreCase("June-July")){
                    monthfeechart="July";
                }else if(monthfeechart.equalsIgnoreCase("July-August")){
                    monthfeechart="August";
                }else if(monthfeechart.equalsIgnoreCase("August-September")){
                    monthfeechart="September";
                }else if(monthfeechart.equalsIgnoreCase("June-July")){
                    monthfeechart="July";
                }else if(monthfeechart.equalsIgnoreCase("July-August-September")){
                    monthfeechart="September";
                }else if(monthfeechart.equalsIgnoreCase("September-October")){
                    monthfeechart="October";
                }else if(monthfeechart.equalsIgnoreCase("October-November")){
                    monthfeechart="November";
                }else if(monthfeechart.equalsIgnoreCase("November-December")){
                    monthfeechart="December";
                }else if(monthfeechart.equalsIgnoreCase("October-November-December")){
                    monthfeechart="December";
                }else if(monthfeechart.equalsIgnoreCase("December-January")){
                    monthfeechart="January";
                }else if(monthfeechart.equalsIgnoreCase("January-February")){
                    monthfeechart="February";
                }else if(monthfeechart.equalsIgnoreCase("February-March")){
                    monthfeechart="March";
                }else if(monthfeechart.equalsIgnoreCase("January-February-March")){
                    monthfeechart="March";
                }else if(monthfeechart.equalsIgnoreCase("Yearly")){
                    monthfeechart="March";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //select the month passed in with the intent
        int selectionPosition2 = getIndex(spinner, monthfeechart);
        spinner.setSelection(selectionPosition2);

        spinnerAdapter3 = new ArrayAdapter<String>(getfeestructure.this, android.R.layout.simple_spinner_item,
                spinnerdetail3); //selected item will look like a spinner set from XML
        spinner3.setAdapter(spinnerAdapter3);

        // Updates paymentmode and shows or hides the cheque inputs as the mode changes.
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                paymentmode = parent.getItemAtPosition(position).toString();

                // The check ignores case, so the "CHEQUE" entry matches. Hiding the boxes with
                // GONE does not clear them, so text typed before switching modes is still posted
                // by UploadFee.
                if(paymentmode.equalsIgnoreCase("Cheque")){
                    editBank.setVisibility(View.VISIBLE);
                    editCheque.setVisibility(View.VISIBLE);
                }else{
                    editBank.setVisibility(View.GONE);
                    editCheque.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerAdapter14 = new ArrayAdapter<String>(getfeestructure.this, android.R.layout.simple_spinner_item,
                spinnerdetail14); //selected item will look like a spinner set from XML
        spinner14.setAdapter(spinnerAdapter14);

        spinner14.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored as shown, for example "Both", and posted as update_by.
                notifyby = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Dialog for the first fetch. The response and error handlers both close it through
        // hidePDialog.
        pDialog = new ProgressDialog(getfeestructure.this);
        pDialog.setMessage("Fetching fees....");
        pDialog.show();

        // First fetch, sent with changefee still empty.
        ValidateFeeCalculator();

        // Re-fetches for the month now in the spinner. The changefee flag is set first because
        // getParams reads the field when the request goes out.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays set for the life of the activity.
                changefee="changefee";
                // A new dialog replaces the pDialog field, and hidePDialog closes only the dialog
                // that the field refers to at that moment.
                pDialog = new ProgressDialog(getfeestructure.this);
                pDialog.setMessage("Please wait...Fetching fees....");
                pDialog.show();
                ValidateFeeCalculator();
            }
        });
        // Submits a payment once an amount has been typed.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only an empty box is rejected here. UploadFee parses the text with
                // Integer.parseInt.
                if(feeamount.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(), "Please enter amount",Toast.LENGTH_LONG).show();
                }else {
                    pDialog = new ProgressDialog(getfeestructure.this);
                    pDialog.setMessage("Please wait...Fetching fees....");
                    pDialog.show();
                    UploadFee();
                }
            }
        });
    }

    /**
     * Posts the login, student id, changefee flag, late fee type and monthfeechart with
     * modify=feechartexem to the stored URL. The reply is a JSON array of objects whose t_, e_ and
     * p_ keys hold each head's amounts, and they are written into the rows, the stt_ fields and
     * the total.
     */
    private void ValidateFeeCalculator() {

        // The URL is read again on every call, so a change to uploadfeeurl takes effect on the
        // next fetch. A missing key gives an empty URL.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String uri = sharedPreferences.getString("uploadfeeurl", "");

        // Volley delivers this callback on the main thread, so the views can be updated directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A body that is not a JSON array leaves array null. The dialog is dismissed
                // before the null check, so it never stays open, and the screen keeps its previous
                // figures while a toast reports that the fees could not be read.
                JSONArray array = null;
                try {
                    array = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog is closed before any parsing result is acted on, so each return path
                // leaves it dismissed.
                hidePDialog();
                if (array == null) {
                    Toast.makeText(getApplicationContext(), "Could not read fees, please try again",Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, array.toString());
                // An empty array leaves every row, balance and total from the previous fetch in
                // place.
                if (array.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found",Toast.LENGTH_LONG).show();
                } else {
                    // Parsing json
                    for (int i = 0; i < array.length(); i++) {
                        // A JSONException, such as a missing key, stops the current object at that
                        // head. Heads handled before it keep their new values, and later heads
                        // keep their old ones, including the total.
                        try {

                            JSONObject obj = array.getJSONObject(i);

                            st_fee = obj.getString("t_fee");
                            se_fee = obj.getString("e_fee");
                            sp_fee = obj.getString("p_fee");
                            // Balance is total plus extra minus paid. For example, t_fee "1500",
                            // e_fee "200" and p_fee "500" give 1200, shown as "Rs 1200".
                            stt_fee = Integer.parseInt(st_fee) + Integer.parseInt(se_fee) - Integer.parseInt(sp_fee) ;
                            tt_fee.setText("Rs "+stt_fee);
                            // This single-month value is replaced by the full spinner label at the
                            // end of a complete object.
                            feesfor.setText(monthfeechart);
                            // A balance of zero or less, such as 1500 + 0 - 1700 = -200, hides the
                            // whole row. The balance still counts in the total.
                            if(stt_fee<=0){
                                t_fee.setVisibility(View.GONE);
                                e_fee.setVisibility(View.GONE);
                                p_fee.setVisibility(View.GONE);
                                tt_fee.setVisibility(View.GONE);
                                t_fee_desc.setVisibility(View.GONE);
                            }else{
                                t_fee.setVisibility(View.VISIBLE);
                                e_fee.setVisibility(View.VISIBLE);
                                p_fee.setVisibility(View.VISIBLE);
                                tt_fee.setVisibility(View.VISIBLE);
                                t_fee_desc.setVisibility(View.VISIBLE);
                            }
                            // The raw strings are shown whether or not the row is visible, so they
                            // are ready if it becomes visible on a later fetch.
                            t_fee.setText(st_fee);
                            e_fee.setText(se_fee);
                            p_fee.setText(sp_fee);


                            // Registration fee row, handled the same way as the monthly fee:
                            // compute the balance, then show or hide the row, then set the texts.
                            st_regis = obj.getString("t_regis");
                            se_regis = obj.getString("e_regis");
                            sp_regis = obj.getString("p_regis");
                            stt_regis = Integer.parseInt(st_regis) + Integer.parseInt(se_regis) - Integer.parseInt(sp_regis);
                            tt_regis.setText("Rs "+stt_regis);
                            if(stt_regis<=0){
                                t_regis.setVisibility(View.GONE);
                                e_regis.setVisibility(View.GONE);
                                p_regis.setVisibility(View.GONE);
                                tt_regis.setVisibility(View.GONE);
                                t_regis_desc.setVisibility(View.GONE);
                            }else{
                                t_regis.setVisibility(View.VISIBLE);
                                e_regis.setVisibility(View.VISIBLE);
                                p_regis.setVisibility(View.VISIBLE);
                                tt_regis.setVisibility(View.VISIBLE);
                                t_regis_desc.setVisibility(View.VISIBLE);
                            }
                            t_regis.setText(st_regis);
                            e_regis.setText(se_regis);
                            p_regis.setText(sp_regis);

                            // Other fee row, with the same balance and visibility rule.
                            st_other = obj.getString("t_other");
                            se_other = obj.getString("e_other");
                            sp_other = obj.getString("p_other");
                            stt_other = Integer.parseInt(st_other) + Integer.parseInt(se_other) - Integer.parseInt(sp_other);
                            tt_other.setText("Rs "+stt_other);
                            if(stt_other<=0){
                                t_other.setVisibility(View.GONE);
                                e_other.setVisibility(View.GONE);
                                p_other.setVisibility(View.GONE);
                                tt_other.setVisibility(View.GONE);
                                t_other_desc.setVisibility(View.GONE);
                            }else{
                                t_other.setVisibility(View.VISIBLE);
                                e_other.setVisibility(View.VISIBLE);
                                p_other.setVisibility(View.VISIBLE);
                                tt_other.setVisibility(View.VISIBLE);
                                t_other_desc.setVisibility(View.VISIBLE);
                            }
                            t_other.setText(st_other);
                            e_other.setText(se_other);
                            p_other.setText(sp_other);

                            // Annual fee row. The message lines are handled between its balance
                            // and its visibility.
                            st_annual = obj.getString("t_annual");
                            se_annual = obj.getString("e_annual");
                            sp_annual = obj.getString("p_annual");
                            stt_annual = Integer.parseInt(st_annual) + Integer.parseInt(se_annual) - Integer.parseInt(sp_annual);
                            tt_annual.setText("Rs "+stt_annual);

                            // "NA" in any case hides the line. Any other value is shown as it is,
                            // and getString is called again to read it.
                            if(obj.getString("t_msg").equalsIgnoreCase("NA")){
                                t_msg.setVisibility(View.GONE);
                            }else{
                                t_msg.setVisibility(View.VISIBLE);
                                t_msg.setText(obj.getString("t_msg"));
                            }

                            // Same rule for the second message line.
                            if(obj.getString("e_msg").equalsIgnoreCase("NA")){
                                e_msg.setVisibility(View.GONE);
                            }else{
                                e_msg.setVisibility(View.VISIBLE);
                                e_msg.setText(obj.getString("e_msg"));
                            }

                            if(stt_annual<=0){
                                t_annual.setVisibility(View.GONE);
                                e_annual.setVisibility(View.GONE);
                                p_annual.setVisibility(View.GONE);
                                tt_annual.setVisibility(View.GONE);
                                t_annual_desc.setVisibility(View.GONE);
                            }else{
                                t_annual.setVisibility(View.VISIBLE);
                                e_annual.setVisibility(View.VISIBLE);
                                p_annual.setVisibility(View.VISIBLE);
                                tt_annual.setVisibility(View.VISIBLE);
                                t_annual_desc.setVisibility(View.VISIBLE);
                            }

                            t_annual.setText(st_annual);
                            e_annual.setText(se_annual);
                            p_annual.setText(sp_annual);

                            // Hostel row, with the same balance and visibility rule.
                            st_hostel = obj.getString("t_hostel");
                            se_hostel = obj.getString("e_hostel");
                            sp_hostel = obj.getString("p_hostel");
                            stt_hostel = Integer.parseInt(st_hostel) + Integer.parseInt(se_hostel) - Integer.parseInt(sp_hostel);
                            tt_hostel.setText("Rs "+stt_hostel);
                            if(stt_hostel<=0){
                                t_hostel.setVisibility(View.GONE);
                                e_hostel.setVisibility(View.GONE);
                                p_hostel.setVisibility(View.GONE);
                                tt_hostel.setVisibility(View.GONE);
                                t_hostel_desc.setVisibility(View.GONE);
                            }else{
                                t_hostel.setVisibility(View.VISIBLE);
                                e_hostel.setVisibility(View.VISIBLE);
                                p_hostel.setVisibility(View.VISIBLE);
                                tt_hostel.setVisibility(View.VISIBLE);
                                t_hostel_desc.setVisibility(View.VISIBLE);
                            }

                            t_hostel.setText(st_hostel);
                            e_hostel.setText(se_hostel);
                            p_hostel.setText(sp_hostel);

                            // Day care row, with the same balance and visibility rule.
                            st_daycare = obj.getString("t_daycare");
                            se_daycare = obj.getString("e_daycare");
                            sp_daycare = obj.getString("p_daycare");
                            stt_daycare = Integer.parseInt(st_daycare) + Integer.parseInt(se_daycare) - Integer.parseInt(sp_daycare);
                            tt_daycare.setText("Rs "+stt_daycare);

                            if(stt_daycare<=0){
                                t_daycare.setVisibility(View.GONE);
                                e_daycare.setVisibility(View.GONE);
                                p_daycare.setVisibility(View.GONE);
                                tt_daycare.setVisibility(View.GONE);
                                t_daycare_desc.setVisibility(View.GONE);
                            }else{
                                t_daycare.setVisibility(View.VISIBLE);
                                e_daycare.setVisibility(View.VISIBLE);
                                p_daycare.setVisibility(View.VISIBLE);
                                tt_daycare.setVisibility(View.VISIBLE);
                                t_daycare_desc.setVisibility(View.VISIBLE);
                            }

                            t_daycare.setText(st_daycare);
                            e_daycare.setText(se_daycare);
                            p_daycare.setText(sp_daycare);

                            // Sports row, with the same balance and visibility rule.
                            st_sports = obj.getString("t_sports");
                            se_sports = obj.getString("e_sports");
                            sp_sports = obj.getString("p_sports");
                            stt_sports = Integer.parseInt(st_sports) + Integer.parseInt(se_sports) - Integer.parseInt(sp_sports);
                            tt_sports.setText("Rs "+stt_sports);

                            if(stt_sports<=0){
                                t_sports.setVisibility(View.GONE);
                                e_sports.setVisibility(View.GONE);
                                p_sports.setVisibility(View.GONE);
                                tt_sports.setVisibility(View.GONE);
                                t_sports_desc.setVisibility(View.GONE);
                            }else{
                                t_sports.setVisibility(View.VISIBLE);
                                e_sports.setVisibility(View.VISIBLE);
                                p_sports.setVisibility(View.VISIBLE);
                                tt_sports.setVisibility(View.VISIBLE);
                                t_sports_desc.setVisibility(View.VISIBLE);
                            }

                            t_sports.setText(st_sports);
                            e_sports.setText(se_sports);
                            p_sports.setText(sp_sports);

                            // Computer fee row, with the same balance and visibility rule.
                            st_comp = obj.getString("t_comp");
                            se_comp = obj.getString("e_comp");
                            sp_comp = obj.getString("p_comp");
                            stt_comp = Integer.parseInt(st_comp) + Integer.parseInt(se_comp) - Integer.parseInt(sp_comp);
                            tt_comp.setText("Rs "+stt_comp);
                            if(stt_comp<=0){
                                t_comp.setVisibility(View.GONE);
                                e_comp.setVisibility(View.GONE);
                                p_comp.setVisibility(View.GONE);
                                tt_comp.setVisibility(View.GONE);
                                t_comp_desc.setVisibility(View.GONE);
                            }else{
                                t_comp.setVisibility(View.VISIBLE);
                                e_comp.setVisibility(View.VISIBLE);
                                p_comp.setVisibility(View.VISIBLE);
                                tt_comp.setVisibility(View.VISIBLE);
                                t_comp_desc.setVisibility(View.VISIBLE);
                            }

                            t_comp.setText(st_comp);
                            e_comp.setText(se_comp);
                            p_comp.setText(sp_comp);

                            // Library row. Here the raw texts are set before the balance is
                            // computed, which does not change the result because text and
                            // visibility are independent.
                            st_lib = obj.getString("t_lib");
                            se_lib = obj.getString("e_lib");
                            sp_lib = obj.getString("p_lib");

                            t_lib.setText(st_lib);
                            e_lib.setText(se_lib);
                            p_lib.setText(sp_lib);

                            stt_lib = Integer.parseInt(st_lib) + Integer.parseInt(se_lib) - Integer.parseInt(sp_lib);
                            tt_lib.setText("Rs "+stt_lib);
                            if(stt_lib<=0){
                                t_lib.setVisibility(View.GONE);
                                e_lib.setVisibility(View.GONE);
                                p_lib.setVisibility(View.GONE);
                                tt_lib.setVisibility(View.GONE);
                                t_lib_desc.setVisibility(View.GONE);
                            }else{
                                t_lib.setVisibility(View.VISIBLE);
                                e_lib.setVisibility(View.VISIBLE);
                                p_lib.setVisibility(View.VISIBLE);
                                tt_lib.setVisibility(View.VISIBLE);
                                t_lib_desc.setVisibility(View.VISIBLE);
                            }

                            // Science row, set up in the same order as library.
                            st_sci = obj.getString("t_sci");
                            se_sci = obj.getString("e_sci");
                            sp_sci = obj.getString("p_sci");

                            t_sci.setText(st_sci);
                            e_sci.setText(se_sci);
                            p_sci.setText(sp_sci);

                            stt_sci = Integer.parseInt(st_sci) + Integer.parseInt(se_sci) - Integer.parseInt(sp_sci);
                            tt_sci.setText("Rs "+stt_sci);
                            if(stt_sci<=0){
                                t_sci.setVisibility(View.GONE);
                                e_sci.setVisibility(View.GONE);
                                p_sci.setVisibility(View.GONE);
                                tt_sci.setVisibility(View.GONE);
                                t_sci_desc.setVisibility(View.GONE);
                            }else{
                                t_sci.setVisibility(View.VISIBLE);
                                e_sci.setVisibility(View.VISIBLE);
                                p_sci.setVisibility(View.VISIBLE);
                                tt_sci.setVisibility(View.VISIBLE);
                                t_sci_desc.setVisibility(View.VISIBLE);
                            }

                            // Magazine row, with the same rule.
                            st_mag = obj.getString("t_mag");
                            se_mag = obj.getString("e_mag");
                            sp_mag = obj.getString("p_mag");

                            t_mag.setText(st_mag);
                            e_mag.setText(se_mag);
                            p_mag.setText(sp_mag);


                            stt_mag = Integer.parseInt(st_mag) + Integer.parseInt(se_mag) - Integer.parseInt(sp_mag);
                            tt_mag.setText("Rs "+stt_mag);
                            if(stt_mag<=0){
                                t_mag.setVisibility(View.GONE);
                                e_mag.setVisibility(View.GONE);
                                p_mag.setVisibility(View.GONE);
                                tt_mag.setVisibility(View.GONE);
                                t_mag_desc.setVisibility(View.GONE);
                            }else{
                                t_mag.setVisibility(View.VISIBLE);
                                e_mag.setVisibility(View.VISIBLE);
                                p_mag.setVisibility(View.VISIBLE);
                                tt_mag.setVisibility(View.VISIBLE);
                                t_mag_desc.setVisibility(View.VISIBLE);
                            }

                            // Meal row, with the same rule.
                            st_meal = obj.getString("t_meal");
                            se_meal = obj.getString("e_meal");
                            sp_meal = obj.getString("p_meal");
                            stt_meal = Integer.parseInt(st_meal) + Integer.parseInt(se_meal) - Integer.parseInt(sp_meal);
                            tt_meal.setText("Rs "+stt_meal);
                            if(stt_meal<=0){
                                t_meal.setVisibility(View.GONE);
                                e_meal.setVisibility(View.GONE);
                                p_meal.setVisibility(View.GONE);
                                tt_meal.setVisibility(View.GONE);
                                t_meal_desc.setVisibility(View.GONE);
                            }else{
                                t_meal.setVisibility(View.VISIBLE);
                                e_meal.setVisibility(View.VISIBLE);
                                p_meal.setVisibility(View.VISIBLE);
                                tt_meal.setVisibility(View.VISIBLE);
                                t_meal_desc.setVisibility(View.VISIBLE);
                            }

                            t_meal.setText(st_meal);
                            e_meal.setText(se_meal);
                            p_meal.setText(sp_meal);

                            // Smart class row, with the same rule. Its balance is posted as
                            // actualsmartclass_fee.
                            st_smart = obj.getString("t_smart");
                            se_smart = obj.getString("e_smart");
                            sp_smart = obj.getString("p_smart");

                            t_smart.setText(st_smart);
                            e_smart.setText(se_smart);
                            p_smart.setText(sp_smart);

                            stt_smart = Integer.parseInt(st_smart) + Integer.parseInt(se_smart) - Integer.parseInt(sp_smart);
                            tt_smart.setText("Rs "+stt_smart);
                            if(stt_smart<=0){
                                t_smart.setVisibility(View.GONE);
                                e_smart.setVisibility(View.GONE);
                                p_smart.setVisibility(View.GONE);
                                tt_smart.setVisibility(View.GONE);
                                t_smart_desc.setVisibility(View.GONE);
                            }else{
                                t_smart.setVisibility(View.VISIBLE);
                                e_smart.setVisibility(View.VISIBLE);
                                p_smart.setVisibility(View.VISIBLE);
                                tt_smart.setVisibility(View.VISIBLE);
                                t_smart_desc.setVisibility(View.VISIBLE);
                            }

                            // Identity card row, posted as actualidcard_fee.
                            st_id = obj.getString("t_id");
                            se_id = obj.getString("e_id");
                            sp_id = obj.getString("p_id");

                            t_id.setText(st_id);
                            e_id.setText(se_id);
                            p_id.setText(sp_id);

                            stt_id = Integer.parseInt(st_id) + Integer.parseInt(se_id) - Integer.parseInt(sp_id);
                            tt_id.setText("Rs "+stt_id);
                            if(stt_id<=0){
                                t_id.setVisibility(View.GONE);
                                e_id.setVisibility(View.GONE);
                                p_id.setVisibility(View.GONE);
                                tt_id.setVisibility(View.GONE);
                                t_id_desc.setVisibility(View.GONE);
                            }else{
                                t_id.setVisibility(View.VISIBLE);
                                e_id.setVisibility(View.VISIBLE);
                                p_id.setVisibility(View.VISIBLE);
                                tt_id.setVisibility(View.VISIBLE);
                                t_id_desc.setVisibility(View.VISIBLE);
                            }

                            // SMS row, posted as actualappsms_fee.
                            st_sms = obj.getString("t_sms");
                            se_sms = obj.getString("e_sms");
                            sp_sms = obj.getString("p_sms");
                            stt_sms = Integer.parseInt(st_sms) + Integer.parseInt(se_sms) - Integer.parseInt(sp_sms);
                            tt_sms.setText("Rs "+stt_sms);
                            if(stt_sms<=0){
                                t_sms.setVisibility(View.GONE);
                                e_sms.setVisibility(View.GONE);
                                p_sms.setVisibility(View.GONE);
                                tt_sms.setVisibility(View.GONE);
                                t_sms_desc.setVisibility(View.GONE);
                            }else{
                                t_sms.setVisibility(View.VISIBLE);
                                e_sms.setVisibility(View.VISIBLE);
                                p_sms.setVisibility(View.VISIBLE);
                                tt_sms.setVisibility(View.VISIBLE);
                                t_sms_desc.setVisibility(View.VISIBLE);
                            }

                            t_sms.setText(st_sms);
                            e_sms.setText(se_sms);
                            p_sms.setText(sp_sms);

                            // Transport row, posted as actualtransportation_fee.
                            st_trans = obj.getString("t_trans");
                            se_trans = obj.getString("e_trans");
                            sp_trans = obj.getString("p_trans");

                            t_trans.setText(st_trans);
                            e_trans.setText(se_trans);
                            p_trans.setText(sp_trans);

                            stt_trans = Integer.parseInt(st_trans) + Integer.parseInt(se_trans) - Integer.parseInt(sp_trans);
                            tt_trans.setText("Rs "+stt_trans);
                            if(stt_trans<=0){
                                t_trans.setVisibility(View.GONE);
                                e_trans.setVisibility(View.GONE);
                                p_trans.setVisibility(View.GONE);
                                tt_trans.setVisibility(View.GONE);
                                t_trans_desc.setVisibility(View.GONE);
                            }else{
                                t_trans.setVisibility(View.VISIBLE);
                                e_trans.setVisibility(View.VISIBLE);
                                p_trans.setVisibility(View.VISIBLE);
                                tt_trans.setVisibility(View.VISIBLE);
                                t_trans_desc.setVisibility(View.VISIBLE);
                            }

                            // Admission row, posted as actualadmission_fee.
                            st_admi = obj.getString("t_admi");
                            se_admi = obj.getString("e_admi");
                            sp_admi = obj.getString("p_admi");

                            t_admi.setText(st_admi);
                            e_admi.setText(se_admi);
                            p_admi.setText(sp_admi);

                            stt_admi = Integer.parseInt(st_admi) + Integer.parseInt(se_admi) - Integer.parseInt(sp_admi);
                            tt_admi.setText("Rs "+stt_admi);
                            if(stt_admi<=0){
                                t_admi.setVisibility(View.GONE);
                                e_admi.setVisibility(View.GONE);
                                p_admi.setVisibility(View.GONE);
                                tt_admi.setVisibility(View.GONE);
                                t_admi_desc.setVisibility(View.GONE);
                            }else{
                                t_admi.setVisibility(View.VISIBLE);
                                e_admi.setVisibility(View.VISIBLE);
                                p_admi.setVisibility(View.VISIBLE);
                                tt_admi.setVisibility(View.VISIBLE);
                                t_admi_desc.setVisibility(View.VISIBLE);
                            }

                            // Security row, posted as actualsecurity_amount.
                            st_secu = obj.getString("t_secu");
                            se_secu = obj.getString("e_secu");
                            sp_secu = obj.getString("p_secu");

                            t_secu.setText(st_secu);
                            e_secu.setText(se_secu);
                            p_secu.setText(sp_secu);

                            stt_secu = Integer.parseInt(st_secu) + Integer.parseInt(se_secu) - Integer.parseInt(sp_secu);
                            tt_secu.setText("Rs "+stt_secu);
                            if(stt_secu<=0){
                                t_secu.setVisibility(View.GONE);
                                e_secu.setVisibility(View.GONE);
                                p_secu.setVisibility(View.GONE);
                                tt_secu.setVisibility(View.GONE);
                                t_secu_desc.setVisibility(View.GONE);
                            }else{
                                t_secu.setVisibility(View.VISIBLE);
                                e_secu.setVisibility(View.VISIBLE);
                                p_secu.setVisibility(View.VISIBLE);
                                tt_secu.setVisibility(View.VISIBLE);
                                t_secu_desc.setVisibility(View.VISIBLE);
                            }

                            // Activity row, posted as actualactivity_fee.
                            st_activity = obj.getString("t_activity");
                            se_activity = obj.getString("e_activity");
                            sp_activity = obj.getString("p_activity");

                            t_activity.setText(st_activity);
                            e_activity.setText(se_activity);
                            p_activity.setText(sp_activity);

                            stt_activity = Integer.parseInt(st_activity) + Integer.parseInt(se_activity) - Integer.parseInt(sp_activity);
                            tt_activity.setText("Rs "+stt_activity);
                            if(stt_activity<=0){
                                t_activity.setVisibility(View.GONE);
                                e_activity.setVisibility(View.GONE);
                                p_activity.setVisibility(View.GONE);
                                tt_activity.setVisibility(View.GONE);
                                t_activity_desc.setVisibility(View.GONE);
                            }else{
                                t_activity.setVisibility(View.VISIBLE);
                                e_activity.setVisibility(View.VISIBLE);
                                p_activity.setVisibility(View.VISIBLE);
                                tt_activity.setVisibility(View.VISIBLE);
                                t_activity_desc.setVisibility(View.VISIBLE);
                            }

                            // Books row, posted as actualbooks_charges.
                            st_book = obj.getString("t_book");
                            se_book = obj.getString("e_book");
                            sp_book = obj.getString("p_book");

                            t_book.setText(st_book);
                            e_book.setText(se_book);
                            p_book.setText(sp_book);

                            stt_book = Integer.parseInt(st_book) + Integer.parseInt(se_book) - Integer.parseInt(sp_book);
                            tt_book.setText("Rs "+stt_book);
                            if(stt_book<=0){
                                t_book.setVisibility(View.GONE);
                                e_book.setVisibility(View.GONE);
                                p_book.setVisibility(View.GONE);
                                tt_book.setVisibility(View.GONE);
                                t_book_desc.setVisibility(View.GONE);
                            }else{
                                t_book.setVisibility(View.VISIBLE);
                                e_book.setVisibility(View.VISIBLE);
                                p_book.setVisibility(View.VISIBLE);
                                tt_book.setVisibility(View.VISIBLE);
                                t_book_desc.setVisibility(View.VISIBLE);
                            }

                            // Exam row, the last head before the total is built.
                            st_exam = obj.getString("t_exam");
                            se_exam = obj.getString("e_exam");
                            sp_exam = obj.getString("p_exam");

                            t_exam.setText(st_exam);
                            e_exam.setText(se_exam);
                            p_exam.setText(sp_exam);

                            stt_exam = Integer.parseInt(st_exam) + Integer.parseInt(se_exam) - Integer.parseInt(sp_exam);
                            tt_exam.setText("Rs "+stt_exam);
                            if(stt_exam<=0){
                                t_exam.setVisibility(View.GONE);
                                e_exam.setVisibility(View.GONE);
                                p_exam.setVisibility(View.GONE);
                                tt_exam.setVisibility(View.GONE);
                                t_exam_desc.setVisibility(View.GONE);
                            }else{
                                t_exam.setVisibility(View.VISIBLE);
                                e_exam.setVisibility(View.VISIBLE);
                                p_exam.setVisibility(View.VISIBLE);
                                tt_exam.setVisibility(View.VISIBLE);
                                t_exam_desc.setVisibility(View.VISIBLE);
                            }

                            // Sums all 21 balances, negative ones included. For example, monthly
                            // 1200, transport 400 and a hostel credit of -300 give 1300, even
                            // though the hostel row is hidden.
                            totalamount = stt_fee+stt_regis+stt_trans+stt_admi+stt_secu+stt_activity+stt_book+stt_exam+stt_other+stt_annual+stt_hostel+stt_daycare+stt_sports+stt_comp+stt_lib+stt_sci+stt_mag+stt_meal+stt_smart+stt_id+stt_sms;
                            // The copy posted by UploadFee as ttotalamount.
                            ttotalamount =totalamount;
                            totaltopay.setText(""+totalamount);
                            // A total of zero is still shown, and a negative total such as -300
                            // hides the label.
                            if(totalamount>=0){
                                totaltopay.setVisibility(View.VISIBLE);
                            }else{
                                totaltopay.setVisibility(View.GONE);
                            }
                            // Puts the full spinner label back, for example "April-May-June"
                            // rather than "June". UploadFee reads this text as the fee_month it
                            // posts.
                            feesfor.setText(sendmonthfeechart);

                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error, the rows, balances and total from the previous
                // fetch stay as they were.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        })

        {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("login", tname);
                params.put("passwo", tpass);
                params.put("staffc", tclass);
                params.put("cdiaryid", stuid);
                params.put("changefee", changefee);
                params.put("late_fee_type",late_fee_type);

                // The single month from the spinner mapping, never the range label.
                params.put("fee_month",monthfeechart);
                params.put("modify", "feechartexem");

                return params;
            }

        };

        // A 30 s timeout with one retry. Volley grows the timeout by the multiplier, so the second
        // attempt waits up to 60 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Every call shares one request queue.
        RequestQueue requestQueue = getFeeRequestQueue();
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (feeRequestQueue != null) {
            feeRequestQueue.stop();
            // Clearing the field makes getFeeRequestQueue build a fresh queue if a request is made
            // later.
            feeRequestQueue = null;
        }
    }

    private RequestQueue getFeeRequestQueue() {
        // Volley.newRequestQueue both creates and starts the queue, so requests added afterwards
        // are processed.
        if (feeRequestQueue == null) {
            feeRequestQueue = Volley.newRequestQueue(getfeestructure.this);
        }
        return feeRequestQueue;
    }

    /**
     * Returns the position of the spinner item matching the given value, or 0 if none matches.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            // The match ignores case and the first hit wins. For example, "june" returns 4,
            // because April, April-May, May and May-June come first.
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Posts a payment with modify=uploadfeeappchart. The body carries the typed amount plus any
     * late and cheque bounce charges, each head's balance from the last fetch, the payment details
     * and the notify choice, and the server's status text is then shown.
     */
    private void UploadFee() {

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String uri = sharedPreferences.getString("uploadfeeurl", "");
        // A blank box becomes "0" so that the parse below has a number.
        chequebounceamount = chequebouncecharges.getText().toString();
        if(chequebounceamount.equalsIgnoreCase("")){
            chequebounceamount="0";
        }
        latefeeamount = latefee.getText().toString();
        if(latefeeamount.equalsIgnoreCase("")){
            latefeeamount="0";
        }
        // For example, 1000 typed, late fee 50 and a blank bounce charge give feeamountsubmit =
        // 1050. Any non-numeric text in these boxes makes parseInt throw a NumberFormatException.
        feeamountsubmit = Integer.parseInt(feeamount.getText().toString())+Integer.parseInt(latefeeamount)+Integer.parseInt(chequebounceamount) ;

        StringRequest stringRequest = new StringRequest(Request.Method.POST, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is closed and the three amount boxes are cleared before the body is
                // parsed. A body that is not a JSON array therefore empties them and returns
                // without a toast.
                hidePDialog();

                feeamount.setText("");
                latefee.setText("");
                chequebouncecharges.setText("");
                JSONArray array = null;
                try {
                    array = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (array == null) {
                    return;
                }
                Log.d(TAG, array.toString());
                // Parsing json
                for (int i = 0; i < array.length(); i++) {
                    try {
                        JSONObject obj = array.getJSONObject(i);
                        Toast.makeText(getApplicationContext(), ""+obj.getString("status"), Toast.LENGTH_LONG).show();
                        paidstatus.setVisibility(View.VISIBLE);
                        paidstatus.setText(""+obj.getString("status"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("passwo", tpass);
                params.put("staffc", tclass);
                params.put("modify", "uploadfeeappchart");

                params.put("cdiaryid", stuid);
                // Taken from the feesfor label, so after a full fetch it is the spinner label, for
                // example "April-May-June".
                params.put("fee_month", feesfor.getText().toString());
                // The combined figure from above, so it already includes the late fee and cheque
                // bounce charge that are also sent on their own below.
                params.put("feeamount", ""+feeamountsubmit);
                // Each actual field is a head balance from the last fetch, and may be zero or
                // negative.
                params.put("actualregistration_fee", ""+stt_regis);
                params.put("actualadmission_fee", ""+stt_admi);
                params.put("actualannual_fee", ""+stt_annual);
                params.put("actualsports_amount", ""+stt_sports);
                params.put("actualother_fee", ""+stt_other);
                params.put("actualexamination_fee", ""+stt_exam);
                params.put("actualsmartclass_fee", ""+stt_smart);

                params.put("actualmonthlyfee", ""+stt_fee);
                params.put("actualcomputer_fee", ""+stt_comp);
                params.put("actualactivity_fee", ""+stt_activity);
                params.put("actualsecurity_amount", ""+stt_secu);
                params.put("actualday_care_charges", ""+stt_daycare);
                params.put("actualtransportation_fee", ""+stt_trans);
                params.put("actualbooks_charges", ""+stt_book);
                params.put("actualidcard_fee", ""+stt_id);

                params.put("actualscience_fee", ""+stt_sci);
                params.put("actualappsms_fee", ""+stt_sms);
                params.put("actuallibrary_fee", ""+stt_lib);
                params.put("actualmeal_fee", ""+stt_meal);
                params.put("actualmagazine_fee", ""+stt_mag);
                params.put("actualhostel_fee", ""+stt_hostel);

                // Every non-actual head is sent as "0". cheque_status is "cleared" whatever
                // payment mode is chosen.
                params.put("registration_fee", "0");
                params.put("admission_fee", "0");
                params.put("annual_fee", "0");
                params.put("sports_amount",  "0");
                params.put("other_fee",  "0");
                params.put("examination_fee",  "0");
                params.put("smartclass_fee",  "0");
                params.put("monthlyfee",  "0");
                params.put("computer_fee",  "0");
                params.put("activity_fee",  "0");
                params.put("security_amount",  "0");
                params.put("day_care_charges",  "0");
                params.put("transportation_fee",  "0");
                params.put("books_charges",  "0");
                params.put("idcard_fee",  "0");

                params.put("science_fee",  "0");
                params.put("appsms_fee", "0");
                params.put("library_fee", "0");
                params.put("meal_fee", "0");
                params.put("magazine_fee",  "0");
                params.put("hostel_fee",  "0");
                params.put("cheque_status","cleared");

                // The payment mode label as listed in spinnerdetail3, for example "CASH".
                params.put("paymentmode", paymentmode);
                // An empty box is sent as "NA". These boxes are read even when hidden, so text
                // left in them after switching modes is sent too.
                if(editCheque.getText().toString().equalsIgnoreCase("")){
                    params.put("paymentchequenumber", "NA");
                }else {
                    params.put("paymentchequenumber", editCheque.getText().toString());
                }
                if(editBank.getText().toString().equalsIgnoreCase("")){
                    params.put("paymentchequebank", "NA");
                }else {
                    params.put("paymentchequebank", editBank.getText().toString());
                }
                // Sends the raw late fee and cheque bounce texts, or "0" if blank. For example,
                // late fee "50" goes here while feeamount carries 1050.
                if(latefee.getText().toString().equalsIgnoreCase("")){
                    params.put("late_fee", "0");
                }else {
                    params.put("late_fee", latefee.getText().toString());
                }
                if(chequebouncecharges.getText().toString().equalsIgnoreCase("")){
                    params.put("cheque_bounce_amount", "0");
                }else {
                    params.put("cheque_bounce_amount", chequebouncecharges.getText().toString());
                }

                params.put("feedate", "");
                // The total from the last fetch, or 0 if none has finished, independent of the
                // amount typed.
                params.put("ttotalamount",""+ttotalamount);
                // The notification choice, for example "SMS".
                params.put("update_by",notifyby);

                return params;
            }

        };

        // The request waits 20 s and is not retried, so a timed-out POST is sent only once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        RequestQueue requestQueue = getFeeRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * The null check lets this run more than once, for instance from a response and then from
     * onDestroy. Clearing the field keeps a dismissed dialog from being dismissed again.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
