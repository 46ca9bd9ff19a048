/*
 * Builds an admin screen that fetches either a fee collection report or a fee defaulter report
 * from a server address kept in shared preferences, and lists the returned rows with a running
 * total. onCreate reads the saved login, session and date values and fills the spinners. Each
 * spinner's listener writes its choice into a field that the request code reads later. The button
 * checks connectivity, clears the list, derives the date or month filter and shows a progress
 * dialog. It then calls one of two methods, each of which posts form parameters through a shared
 * Volley queue, parses the JSON array reply into iwedCastAttendanceShow records in recordList and
 * sums an amount for the total label. onDestroy dismisses any open dialog and stops the queue.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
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
 * Spinner listeners fill the String fields of this activity, the click handler adds derived
 * values, and the two request methods read them all when their form body is built.
 */
public class feestructurequickadmin extends AppCompatActivity{
    private static final String TAG = feestructurequickadmin.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * In this declaration only cashchequevalue gets an initializer; the others start as null.
     * date_value and month_value hold the raw spinner text, including the "Date" and "Month"
     * placeholders. day_value and month are worked out on each click for the collection request.
     */
    String date_value,day_value,month_value,month_value_number, month, session_value, cashchequevalue = "";
    private ListView listView;
    private CustomListAdapterFeeShowQuick adapter;
    /**
     * The adapter is built over this same list instance, so clearing or adding here and then
     * calling notifyDataSetChanged is how the ListView is refreshed.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    /**
     * findfeemonthall only ever has text appended to it, and the collection response handler
     * derives findfeemonth from it.
     */
    String tname,tpass,tclass,title_name,schoolcode,todaydate,onlinefeesubmit,defaulterclass, currentmonth, currentmonthvalue,currentyear,findfeemonth ="",findfeemonthall="";
    String select_value;
    Button button;
    Spinner spinner,spinner2,spinner3,spinner4, session,spinner5;
    String[] spinnerdetail;
    ArrayAdapter<String> spinnerAdapter,spinnerAdapter2,spinnerAdapter3,spinnerAdapter4,spinnerAdapter5;
    ArrayAdapter<String> spinnerAdapter1;
    /**
     * The click handler and the report-type listener compare against "Fee's Collection" exactly as
     * written here, so changing this text changes which request is sent.
     */
    String[] spinnerdetail1 = {"Fee's Collection", "Fee's Defaulters"};
    /**
     * Index 0 is the "Date" placeholder, which is also what getIndex returns when the stored day
     * matches no entry.
     */
    String[] spinnerdetail2 = {"Date", "01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"};
    String[] spinnerdetail3 = {"Month","January","February","March","April","May","June","July","August","September","October","November","December"};
    /**
     * The first entry is a prompt, but it is still sent as defaulterclass if the user never picks
     * a class.
     */
    String[] spinnerdetail4 = {"Please Select Class for Defaulters","KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First","Second","Third","Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelth"};
    /**
     * Picking the first entry makes the listener send an empty cashchequevalue rather than the
     * prompt text.
     */
    String[] spinnerdetail5 = {"Cash/Cheque...","CASH","UPI","Card Swap","Mobile App","Cheque","Online","POS","Smart Hub","ECMS"};
    TextView textCollec,textAmount;
    SharedPreferences sharedPreferences;
    int count;
    /**
     * calctotal holds one row's parsed amount and finaltotal the running sum. Both are reset at
     * the start of each non-empty response.
     */
    int calctotal=0, finaltotal=0;
    /**
     * The queue is created on the first request, reused by both report methods and stopped in
     * onDestroy.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feestructurequickadmin);
        getSupportActionBar().setTitle("Admin - Fee Report");

        // Every value falls back to an empty string when its key is missing. currentmonth is
        // compared against two-digit strings such as "04", and todaydate against the two-digit day
        // entries.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title_name = sharedPreferences.getString("title", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        todaydate = sharedPreferences.getString("todaydate", "");
        onlinefeesubmit  = sharedPreferences.getString("onlinefeesubmit", "");
        currentmonth  = sharedPreferences.getString("currentmonth", "");
        currentyear = sharedPreferences.getString("currentyear", "");
        session_value=sharedPreferences.getString("session", "");
        schoolcode  =  sharedPreferences.getString("number", "");
        session=(Spinner)findViewById(R.id.session);
        spinner=(Spinner)findViewById(R.id.spinner);
        spinner2=(Spinner)findViewById(R.id.spinner2);
        spinner3=(Spinner)findViewById(R.id.spinner3);
        spinner4=(Spinner)findViewById(R.id.spinner4);
        spinner5=(Spinner)findViewById(R.id.spinner5);
        textCollec=(TextView)findViewById(R.id.totalcollec);
        textAmount=(TextView)findViewById(R.id.totalamount);
        button=(Button)findViewById(R.id.button11);
        listView = (ListView) findViewById(R.id.list);
        // The adapter and this activity share recordList, so the response handlers add rows
        // straight to what the list shows.
        adapter = new CustomListAdapterFeeShowQuick(this, recordList);
        listView.setAdapter(adapter);
        // Turns the stored two-digit month into the matching spinner text so spinner3 opens on the
        // current month. For example, "07" becomes "July", which getIndex finds at position 7.
        // With no match, currentmonthvalue stays null and position 0 ("Month") is selected.
        if(currentmonth.equalsIgnoreCase("01")){
            currentmonthvalue ="January";
        }else if(currentmonth.equalsIgnoreCase("02")){
            currentmonthvalue ="February";
        }else if(currentmonth.equalsIgnoreCase("03")){
            currentmonthvalue ="March";
        }else if(currentmonth.equalsIgnoreCase("04")){
            currentmonthvalue ="April";
        }else if(currentmonth.equalsIgnoreCase("05")){
            currentmonthvalue ="May";
        }else if(currentmonth.equalsIgnoreCase("06")){
            currentmonthvalue ="June";
        }else if(currentmonth.equalsIgnoreCase("07")){
            currentmonthvalue ="July";
        }else if(currentmonth.equalsIgnoreCase("08")){
            currentmonthvalue ="August";
        }else if(currentmonth.equalsIgnoreCase("09")){
            currentmonthvalue ="September";
        }else if(currentmonth.equalsIgnoreCase("10")){
            currentmonthvalue ="October";
        }else if(currentmonth.equalsIgnoreCase("11")){
            currentmonthvalue ="November";
        }else if(currentmonth.equalsIgnoreCase("12")){
            currentmonthvalue ="December";
        }
        spinnerAdapter3 =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);
        spinner3.setSelection(getIndex(spinner3,currentmonthvalue));
        // The stored session is put first so it is the default selection. It may also appear again
        // among the fixed entries that follow.
        spinnerdetail = new String[]{session_value, "2025-2026", "2024-2025","2023-2024","2022-2023", "2021-2022", "2020-2021", "2019-2020", "2018-2019", "2017-2018"};
        spinnerAdapter =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        session.setAdapter(spinnerAdapter);
        session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                // session_value is sent with both reports and is also copied into each collection
                // record.
                session_value=parent.getItemAtPosition(pos).toString();
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spinnerAdapter1 =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail1);
        spinner.setAdapter(spinnerAdapter1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                // The class spinner is hidden for the collection report and shown for any other
                // choice, because only the defaulter request sends defaulterclass.
                select_value=parent.getItemAtPosition(pos).toString();
                if(select_value.equalsIgnoreCase("Fee's Collection")){
                    spinner4.setVisibility(View.GONE);
                }else{
                    spinner4.setVisibility(View.VISIBLE);
                }

            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spinnerAdapter2 =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        // Preselects today's day. A stored value of "09" selects position 9, while a value written
        // without the leading zero matches nothing and leaves the "Date" placeholder selected.
        spinner2.setSelection(getIndex(spinner2,todaydate));
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                date_value=parent.getItemAtPosition(pos).toString();
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spinnerAdapter4 =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                // The chosen text, including the prompt entry, is sent unchanged as the
                // defaulterclass parameter.
                defaulterclass=parent.getItemAtPosition(pos).toString();
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        spinnerAdapter5 =new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                cashchequevalue=parent.getItemAtPosition(pos).toString();
                // Maps the placeholder to an empty string, so an unfiltered collection request
                // sends an empty cashchequevalue.
                if(cashchequevalue.equalsIgnoreCase("Cash/Cheque...")){
                    cashchequevalue ="";
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        if(currentmonth.equalsIgnoreCase("04")){
            spinner3.setSelection(getIndex(spinner3,"April"));
        }else if(currentmonth.equalsIgnoreCase("05")){
            spinner3.setSelection(getIndex(spinner3,"May"));
        }
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                // Converts the month name to the two-digit form used by the collection request's
                // date and month filters. For example, "September" gives "09". The "Month"
                // placeholder matches no branch, so month_value_number keeps whatever it held
                // before.
                month_value=parent.getItemAtPosition(pos).toString();
                if(month_value.equalsIgnoreCase("April")){
                    month_value_number = "04";
                }else if(month_value.equalsIgnoreCase("May")){
                    month_value_number = "05";
                }else if(month_value.equalsIgnoreCase("June")){
                    month_value_number = "06";
                }
                else if(month_value.equalsIgnoreCase("July")){
                    month_value_number = "07";
                }
                else if(month_value.equalsIgnoreCase("August")){
                    month_value_number = "08";
                }
                else if(month_value.equalsIgnoreCase("September")){
                    month_value_number = "09";
                }
                else if(month_value.equalsIgnoreCase("October")){
                    month_value_number = "10";
                }
                else if(month_value.equalsIgnoreCase("November")){
                    month_value_number = "11";
                }
                else if(month_value.equalsIgnoreCase("December")){
                    month_value_number = "12";
                }
                else if(month_value.equalsIgnoreCase("January")){
                    month_value_number = "01";
                }
                else if(month_value.equalsIgnoreCase("February")){
                    month_value_number = "02";
                }
                else if(month_value.equalsIgnoreCase("March")){
                    month_value_number = "03";
                }
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        button.setOnClickListener(new Button.OnClickListener() {
            public void onClick(View v) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

                // The report is fetched only when an active network reports itself both available
                // and connected; otherwise only the toast is shown.
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()
                        && cm.getActiveNetworkInfo().isConnected()) {
                    // The list is cleared before the request, and the adapter told at once.
                    recordList.clear();
                    adapter.notifyDataSetChanged();
                    // With both placeholders selected, the filter falls back to today's stored
                    // day, month and year, for example "09/04/" followed by currentyear, and month
                    // is left empty.
                    if(month_value.equalsIgnoreCase("Month") && date_value.equalsIgnoreCase("Date")){
                             day_value =todaydate+"/"+currentmonth+"/"+currentyear;
                             month ="";
                    }else if(!month_value.equalsIgnoreCase("Month") && !date_value.equalsIgnoreCase("Date")){
                                day_value =date_value+"/"+month_value_number+"/"+currentyear;
                                month ="";
                            }else{
                            day_value ="";
                            month =month_value_number;
                            }
                            // A new dialog is made on every click; hidePDialog dismisses whichever
                            // one is current when a response or error arrives.
                            pDialog = new ProgressDialog(feestructurequickadmin.this);
                            // Showing progress dialog before making http request
                            pDialog.setMessage("Please wait...");
                            pDialog.show();
                            // Any report type other than the collection text sends the defaulter
                            // request.
                            if (select_value.equalsIgnoreCase("Fee's Collection")){
                                ValidateFeeCalculator();
                            }else{
                                ValidateFeeDefaulters();
                            }

                } else {
                    Toast.makeText(getApplicationContext(),
                            "INTERNET CONNECTION NOT PRESENT",
                            Toast.LENGTH_LONG).show();
                }

            }
        });

    }


    /**
     * Posts the admin credentials and filters for the collection report. It fills recordList, the
     * amount total and findfeemonth from the JSON array reply.
     */
    private void ValidateFeeCalculator()
    {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Both reports post to the same stored URL; only the defaulter request adds a task
        // parameter to tell them apart.
        String url = sharedPreferences.getString("quickfeeurl", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONArray json_data = null;
                try {
                    json_data = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An unparsable response is treated as an empty result
                if (json_data == null) {
                    json_data = new JSONArray();
                }
                // The dialog is dismissed before the rows are processed, so it closes on every
                // successful reply, empty or not.
                hidePDialog();
                Log.d(TAG, json_data.toString());
                // An empty result shows a toast and hides the total labels.
                if(json_data.length() == 0){
                    Toast.makeText(getApplicationContext(), "No record found" , Toast.LENGTH_LONG).show();
                    textAmount.setVisibility(View.INVISIBLE);
                    textCollec.setVisibility(View.INVISIBLE);
                    // With no rows, findfeemonth falls back to the same "April" value that the
                    // chain below uses when no month name is found.
                    findfeemonth ="April";
                }else {
                    // Resetting here keeps the total from carrying over the sum of an earlier
                    // report.
                    finaltotal=0;
                    calctotal=0;
                    for (int i = 0; i < json_data.length(); i++) {

                        // A row missing any of these keys throws at that getString and is skipped,
                        // while the rows already added stay in the list.
                        try {
                            JSONObject obj = json_data.getJSONObject(i);

                            iwedCastAttendanceShow record = new iwedCastAttendanceShow();
                            record.setDate(obj.getString("date"));
                            record.setAmount(obj.getString("f-amount"));
                            record.setAdmission(obj.getString("admissionno"));
                            record.setFeeReceiptNo(obj.getString("fee_receipt_no"));
                            record.setFeeId(obj.getString("feeid"));
                            record.setSchoolcode(schoolcode);
                            record.setFather(obj.getString("f_name"));
                            record.setMobile(obj.getString("contact"));
                            record.setDues(obj.getString("dues"));
                            record.setName(obj.getString("name"));
                            record.setSession(session_value);
                            // The row's amount is parsed as a whole number and added to the total.
                            // For example, rows of "1500" and "2500" give finaltotal 4000.
                            calctotal=Integer.parseInt(obj.getString("f-amount"));
                            finaltotal =finaltotal+calctotal;
                            record.setCdiaryId(obj.getString("f-m-submitted"));
                            // Each row's submitted-months text is appended with no separator, so
                            // the checks below only test whether a month name appears anywhere in
                            // the combined string.
                            findfeemonthall =findfeemonthall+obj.getString("f-m-submitted");
                            record.setPaymentmode(obj.getString("payment-mode"));

                            record.setHeadname1(obj.getString("headname1"));
                            record.setHeadamount1(obj.getString("headamount1"));
                            record.setHeadamountdisc1(obj.getString("headamountdisc1"));

                            recordList.add(record);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Any mention of February, March or Yearly gives "March". Otherwise the latest
                    // month found, checked in the order January, December and back to April,
                    // yields the month after it. For example, "AprilMayJune" gives "July", and a
                    // string with no month names gives "April".
                    if(!findfeemonthall.contains("February")){
                        if(!findfeemonthall.contains("March")){
                            if(!findfeemonthall.contains("Yearly")){
                                if(findfeemonthall.contains("January")){
                                    findfeemonth ="February";
                                }else if(findfeemonthall.contains("December")){
                                    findfeemonth ="January";
                                }else if(findfeemonthall.contains("November")){
                                    findfeemonth ="December";
                                }else if(findfeemonthall.contains("October")){
                                    findfeemonth ="November";
                                }else if(findfeemonthall.contains("September")){
                                    findfeemonth ="October";
                                }else if(findfeemonthall.contains("August")){
                                    findfeemonth ="September";
                                }else if(findfeemonthall.contains("July")){
                                    findfeemonth ="August";
                                }else if(findfeemonthall.contains("June")){
                                    findfeemonth ="July";
                                }else if(findfeemonthall.contains("May")){
                                    findfeemonth ="June";
                                }else if(findfeemonthall.contains("April")){
                                    findfeemonth ="May";
                                }else{
                                    findfeemonth ="April";
                                }
                            }else{
                                findfeemonth ="March";
                            }
                        }else{
                            findfeemonth ="March";
                        }
                    }else{
                        findfeemonth ="March";
                    }
                    // The total and its caption are shown only when the sum is positive; a zero
                    // sum hides both.
                    if(finaltotal>0){
                        textAmount.setVisibility(View.VISIBLE);
                        textAmount.setText(""+finaltotal);
                        textCollec.setVisibility(View.VISIBLE);
                    }else{
                        textAmount.setVisibility(View.INVISIBLE);
                        textCollec.setVisibility(View.INVISIBLE);
                    }
                    // A single refresh after the loop shows every row added above at once.
                    adapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is also dismissed on failure, so it never stays on screen after a
                // timeout or server error.
                hidePDialog();
                Toast.makeText(
                        getApplicationContext(),
                        "Something went wrong, please check Internet Connection",
                        Toast.LENGTH_LONG).show();
            }
        }) {

            /**
             * Passing the form parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so these values are the
                // field contents at send time. date and month come from the click handler's
                // three-way choice.
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("date",day_value);
                params.put("month",month);
                params.put("session",session_value);
                params.put("cashchequevalue",cashchequevalue);
                return params;
            }

        };
        // The collection request waits 25 seconds per attempt and keeps Volley's default retry
        // count and backoff.
        int socketTimeout = 25000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // Both report methods share one queue, and it is created only when first needed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);


    }
    /**
     * Posts the defaulter report request for the chosen month and class. It fills recordList and
     * totals the outstanding balances.
     */
    private void ValidateFeeDefaulters()
    {

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Uses the same stored URL as the collection report; the task parameter below selects the
        // defaulter report.
        String url = sharedPreferences.getString("quickfeeurl", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONArray json_data = null;
                try {
                    json_data = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // An unparsable response is treated as an empty result
                if (json_data == null) {
                    json_data = new JSONArray();
                }
                hidePDialog();
                Log.d(TAG, json_data.toString());
                if(json_data.length() == 0){
                    Toast.makeText(getApplicationContext(), "No record found" , Toast.LENGTH_LONG).show();
                    textAmount.setVisibility(View.INVISIBLE);
                    textCollec.setVisibility(View.INVISIBLE);
                }else {
                    // Totals are reset so that only this reply's balances are summed.
                    finaltotal =0;
                    calctotal=0;
                    for (int i = 0; i < json_data.length(); i++) {

                        try {
                            JSONObject obj = json_data.getJSONObject(i);
                            iwedCastAttendanceShow record = new iwedCastAttendanceShow();
                            // The defaulter fields are stored in the slots the collection report
                            // uses: "paid" goes into the receipt number, "bal" into dues, and
                            // "section" into the diary id and all three head fields. The payment
                            // mode is set to the fixed text "defaulters".
                            record.setDate(obj.getString("date"));
                            record.setFeeId(obj.getString("feeid"));
                            record.setSchoolcode(schoolcode);
                            record.setAmount(obj.getString("amount_to_pay"));
                            record.setAdmission(obj.getString("adm"));
                            record.setFeeReceiptNo(obj.getString("paid"));
                            record.setFather(obj.getString("f_name"));
                            record.setMobile(obj.getString("contact"));
                            record.setDues(obj.getString("bal"));
                            record.setName(obj.getString("name"));
                            // Sums the outstanding balance of every row. For example, balances of
                            // "700" and "300" give finaltotal 1000.
                            calctotal=Integer.parseInt(obj.getString("bal"));
                            finaltotal =finaltotal+calctotal;
                            record.setCdiaryId(obj.getString("section"));
                            record.setPaymentmode("defaulters");
                            record.setHeadname1(obj.getString("section"));
                            record.setHeadamount1(obj.getString("section"));
                            record.setHeadamountdisc1(obj.getString("section"));
                            recordList.add(record);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The same visibility rule as the collection report applies: the total shows
                    // only when it is above zero.
                    if(finaltotal>0){
                        textAmount.setVisibility(View.VISIBLE);
                        textAmount.setText(""+finaltotal);
                        textCollec.setVisibility(View.VISIBLE);
                    }else{
                        textAmount.setVisibility(View.INVISIBLE);
                        textCollec.setVisibility(View.INVISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(
                        getApplicationContext(),
                        "Something went wrong, please check Internet Connection",
                        Toast.LENGTH_LONG).show();
            }
        }) {

            /**
             * Passing the form parameters
             * */
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                // Unlike the collection request, this sends the month name (for example "August")
                // rather than its number, and sends no date.
                params.put("month",month_value);
                params.put("defaulterclass",defaulterclass);
                params.put("task","feereportdefaulter");
                params.put("session",session_value);
                // The defaulterrte parameter is always sent as an empty string.
                params.put("defaulterrte","");
                return params;
            }
        };
        // The defaulter request gets a longer 55-second timeout, with Volley's default retry count
        // and backoff.
        int socketTimeout = 55000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);

    }


    /**
     * Finds the first entry whose text equals myString, ignoring case, by linear search. It
     * returns 0 when nothing matches, including when myString is null. For spinner2 and spinner3,
     * position 0 is the "Date" or "Month" placeholder.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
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
     * The null check lets this run from the response handlers, the error handlers and onDestroy in
     * any order. Setting the field to null makes later calls do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
