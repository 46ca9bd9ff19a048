/*
 * Shows an admin a fee report fetched from a server whose URL is stored in shared preferences:
 * either fees collected or fee defaulters, as rows in a list with a total. onCreate reads the
 * admin login, class, today's day, current month and year, session and school code from the "MYSP"
 * preferences. It then fills six spinners, whose listeners copy each choice into fields, and wires
 * the button. On a click with a live network, the handler clears the list, turns the day and month
 * spinners into a date or month filter, shows a progress dialog and posts one of two form requests
 * through a lazily created Volley queue. Each response handler parses a JSON array into
 * iwedCastAttendanceShow rows, sums one amount field into the total label, refreshes the adapter
 * and dismisses the dialog; onDestroy stops the queue.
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
 * The string fields below carry spinner choices from the listeners to the click handler and then
 * into each request's form parameters, so their values at send time decide what is queried.
 */
public class feestructurequickadminsw extends AppCompatActivity {
    private static final String TAG = feestructurequickadminsw.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * The adapter is built over this same list instance, so clearing or adding here followed by
     * notifyDataSetChanged is how the ListView is updated; assigning a new list to this field
     * would disconnect it from the adapter.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    private CustomListAdapterFeeShowQuick adapter;
    private ListView listView;
    private RequestQueue requestQueue;
    TextView textAmount;
    TextView textCollec;
    SharedPreferences sharedPreferences;
    /**
     * findfeemonthall starts empty, and every row of every collection response appends its
     * submitted-months text to it; month names are then found in it by substring search.
     */
    String tname,tpass,tclass,todaydate,onlinefeesubmit,title_name,currentyear,findfeemonth="",currentmonth,currentmonthvalue,session_value,schoolcode,findfeemonthall="";;
    /**
     * calctotal holds the last parsed row amount and finaltotal the running sum; both are set to
     * zero at the start of each non-empty response.
     */
    int calctotal = 0, finaltotal=0;
    /**
     * cashchequevalue starts as an empty string and is posted as is, so the payment-mode filter is
     * empty until a real mode is picked.
     */
    String select_value,date_value,month_value,day_value,month_value_number,month,defaulterclass,cashchequevalue="";
    Button button;
    ArrayAdapter<String> spinnerAdapter,spinnerAdapter1,spinnerAdapter2,spinnerAdapter3,spinnerAdapter4,spinnerAdapter5;
    Spinner spinner,spinner2,spinner3,spinner4,spinner5,session;
    int count;
    /**
     * spinnerdetail is built in onCreate so that the stored session can sit at index 0; the two
     * spinnerdetail1 labels are compared by exact text in the listener and the click handler, so
     * renaming "Fee's Collection" changes which report is requested.
     */
    String[] spinnerdetail,spinnerdetail1 = { "Fee's Collection" ,"Fee's Defaulters" };
    /**
     * Index 0 "Date" is the placeholder the click handler reads as no day chosen; the other
     * entries are two-digit so that a stored day such as "07" can be matched by text.
     */
    String[] spinnerdetail2 = {"Date","01","02","03","04","05","06","07","08","09","10",
            "11","12","13","14","15","16","17","18","19","20","21","22","23","24","25",
            "26","27","28","29","30","31"};
    /**
     * "Month" at index 0 is the placeholder; the names are matched case-insensitively to two-digit
     * numbers in the spinner3 listener.
     */
    String[] spinnerdetail3 = {"Month","January" ,"February" ,"March" ,"April" , "May" ,"June" ,"July" ,
            "August" ,"September" ,"October" ,"November" ,"December" };
    /**
     * Whatever entry is shown, including the prompt at index 0, is copied unchanged into
     * defaulterclass and posted with the defaulters request.
     */
    String[] spinnerdetail4 = {"Please Select Class for Defaulters","KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First","Second","Third",
            "Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelth"};
    /**
     * The spinner5 listener turns the index 0 placeholder into an empty string; every other label
     * is posted as its visible text.
     */
    String[] spinnerdetail5 = {"Cash/Cheque...","CASH" ,"UPI", "Card Swap","Mobile App", "Cheque", "Online","POS","Smart Hub","ECMS"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feestructurequickadmin);
        getSupportActionBar().setTitle("Admin - Fee Report SW");
        // Any key missing from the "MYSP" file reads as an empty string here, not null.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title_name = sharedPreferences.getString("title", "");

        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass","");
        todaydate = sharedPreferences.getString("todaydate", "");
        onlinefeesubmit = sharedPreferences.getString("onlinefeesubmit", "");
        currentmonth = sharedPreferences.getString("currentmonth", "");
        currentyear = sharedPreferences.getString("currentyear", "");
        session_value = sharedPreferences.getString("session", "");
        schoolcode = sharedPreferences.getString("number", "");

        session = (findViewById(R.id.session));
        spinner = (findViewById(R.id.spinner));
        spinner2 = (findViewById(R.id.spinner2));
        spinner3 = (findViewById(R.id.spinner3));
        spinner4 = (findViewById(R.id.spinner4));
        spinner5 = (findViewById(R.id.spinner5));
        textCollec= (TextView) findViewById(R.id.totalcollec);
        textAmount= (TextView) findViewById(R.id.totalamount);
        button = (Button)findViewById(R.id.button11);
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterFeeShowQuick(this, recordList);
        listView.setAdapter(adapter);

        // Turns the stored two-digit month into its name so spinner3 can be preselected; if
        // currentmonth matches none of "01" to "12", currentmonthvalue stays null and getIndex
        // falls back to index 0, "Month".
        if(currentmonth.equalsIgnoreCase("01")){
            currentmonthvalue ="January";
        } else if(currentmonth.equalsIgnoreCase("02")){
            currentmonthvalue ="February";
        } else if(currentmonth.equalsIgnoreCase("03")){
            currentmonthvalue ="March";
        } else if(currentmonth.equalsIgnoreCase("04")){
            currentmonthvalue ="April";
        } else if(currentmonth.equalsIgnoreCase("05")){
            currentmonthvalue ="May";
        } else if(currentmonth.equalsIgnoreCase("06")){
            currentmonthvalue ="June";
        } else if(currentmonth.equalsIgnoreCase("07")){
            currentmonthvalue ="July";
        } else if(currentmonth.equalsIgnoreCase("08")){
            currentmonthvalue ="August";
        } else if(currentmonth.equalsIgnoreCase("09")){
            currentmonthvalue ="September";
        } else if(currentmonth.equalsIgnoreCase("10")){
            currentmonthvalue ="October";
        } else if(currentmonth.equalsIgnoreCase("11")){
            currentmonthvalue ="November";
        } else if(currentmonth.equalsIgnoreCase("12")){
            currentmonthvalue ="December";
        }

        spinnerAdapter3 = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                spinnerdetail3
        );
        spinner3.setAdapter(spinnerAdapter3);
        // For example, currentmonth "03" gives "March", which sits at index 3 because of the
        // placeholder at index 0.
        int index2 = getIndex(spinner3, currentmonthvalue);
        spinner3.setSelection(index2);
        // The stored session is put first so it is the default selection; it may repeat one of the
        // fixed entries, and if it was never stored the first entry is an empty string.
        spinnerdetail = new String[]{session_value, "2025-2026" ,"2024-2025" ,"2023-2024" ,"2022-2023" , "2021-2022" ,"2020-2021" ,"2019-2020" ,"2018-2019" ,
                "2017-2018"};
        spinnerAdapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                spinnerdetail
        );
        session.setAdapter(spinnerAdapter);
        // Overwrites the session read from preferences, so the posted session is the one on
        // screen.
        session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                session_value = parent.getItemAtPosition(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerAdapter1 = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                spinnerdetail1
        );
        spinner.setAdapter(spinnerAdapter1);
        // The defaulter-class spinner is hidden for the collection report, which does not post
        // defaulterclass, and shown for the defaulters report, which does.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                select_value = parent.getItemAtPosition(position).toString();
                if(select_value.equalsIgnoreCase("Fee's Collection")){
                    spinner4.setVisibility(View.GONE);
                } else {
                    spinner4.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerAdapter2 = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                spinnerdetail2
        );
        spinner2.setAdapter(spinnerAdapter2);
        // A stored day of "07" selects index 7; a value with no match, such as "7" without
        // padding, selects index 0 "Date", which the click handler treats as no day chosen.
        int index3 = getIndex(spinner2, todaydate);
        spinner2.setSelection(index3);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                date_value = parent.getItemAtPosition(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerAdapter4 = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                spinnerdetail4
        );
        spinner4.setAdapter(spinnerAdapter4);
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                defaulterclass = parent.getItemAtPosition(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerAdapter5 = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                spinnerdetail5
        );
        spinner5.setAdapter(spinnerAdapter5);
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                cashchequevalue = parent.getItemAtPosition(position).toString();
                // The placeholder is mapped to an empty string so the server gets no payment-mode
                // filter instead of the prompt text.
                if(cashchequevalue.equalsIgnoreCase("Cash/Cheque...")){
                    cashchequevalue = "";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        if(currentmonth.equalsIgnoreCase("04")){
            int index6 = getIndex(spinner3, "April");
            spinner3.setSelection(index6);
        } else if(currentmonth.equalsIgnoreCase("05")){
            int index6 = getIndex(spinner3, "May");
            spinner3.setSelection(index6);
        }
        // month_value keeps the visible name; the defaulters request posts that name, while the
        // collection request uses month_value_number.
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                month_value = parent.getItemAtPosition(position).toString();
                // For example, "September" sets "09"; the "Month" placeholder matches no branch,
                // so month_value_number keeps whatever it last held, which is null before any
                // month has been chosen.
                if(month_value.equalsIgnoreCase("April")){
                    month_value_number ="04";
                } else if(month_value.equalsIgnoreCase("May")){
                    month_value_number ="05";
                } else if(month_value.equalsIgnoreCase("June")){
                    month_value_number ="06";
                } else if(month_value.equalsIgnoreCase("July")){
                    month_value_number ="07";
                } else if(month_value.equalsIgnoreCase("August")){
                    month_value_number ="08";
                } else if(month_value.equalsIgnoreCase("September")){
                    month_value_number ="09";
                } else if(month_value.equalsIgnoreCase("October")){
                    month_value_number ="10";
                } else if(month_value.equalsIgnoreCase("November")){
                    month_value_number ="11";
                } else if(month_value.equalsIgnoreCase("December")){
                    month_value_number ="12";
                } else if(month_value.equalsIgnoreCase("January")){
                    month_value_number ="01";
                } else if(month_value.equalsIgnoreCase("February")){
                    month_value_number ="02";
                } else if(month_value.equalsIgnoreCase("March")){
                    month_value_number ="03";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only when an active network exists and reports itself
                // available and connected; otherwise only a toast is shown.
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conMgr.getActiveNetworkInfo() != null
                        && conMgr.getActiveNetworkInfo().isAvailable()
                        && conMgr.getActiveNetworkInfo().isConnected()) {

                    // The list is emptied before the request, so old rows disappear even when the
                    // new request fails or returns nothing.
                    recordList.clear();
                    adapter.notifyDataSetChanged();
                    // No date and no month: today's report; both: that day; only one: whole month
                    if(month_value.equalsIgnoreCase("Month") && date_value.equalsIgnoreCase("Date")){
                        // The year always comes from currentyear, not from the chosen session; a
                        // stored day "15" and month "09" give "15/09/" followed by currentyear.
                        day_value=todaydate+"/"+currentmonth+"/"+currentyear;
                        month="";
                    } else if(!month_value.equalsIgnoreCase("Month") && !date_value.equalsIgnoreCase("Date")){
                        // Uses the two-digit month, so "September" with day "03" gives "03/09/"
                        // followed by currentyear.
                        day_value=date_value+"/"+month_value_number+"/"+currentyear;
                        month="";
                    }else{
                        // If only a day is chosen it is dropped and month takes whatever
                        // month_value_number last held; in every branch at most one of day_value
                        // and month is non-empty.
                        day_value="";
                        month=month_value_number;
                    }
                    // The dialog stays up until hidePDialog runs from either response listener or
                    // from onDestroy.
                    pDialog = new ProgressDialog(feestructurequickadminsw.this);
                    pDialog.setMessage("Please wait...");
                    pDialog.show();
                    // The defaulters request ignores day_value and month and posts the month name
                    // together with the chosen class.
                    if(select_value.equalsIgnoreCase("Fee's Collection")){
                        ValidateFeeCalculator();
                    } else{
                        ValidateFeeDefaulters();
                    }

                } else{
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Posts the collection query and, on success, rebuilds the list from the returned rows and
     * shows the summed "f-amount" as the total.
     */
    private void ValidateFeeCalculator() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // The URL is read from preferences on each call; an unset key gives an empty string.
        String url = sharedPreferences.getString("quickfeeurl", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONArray jsonResponse = null;
                try {
                    // A body that is not a JSON array is replaced by an empty array, so it ends in
                    // "No record found" instead of throwing.
                    jsonResponse = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonResponse = new JSONArray();
                }
                // The dialog is dismissed before the screen is updated, whatever the response
                // holds.
                hidePDialog();
                Log.d(TAG, jsonResponse.toString());
                // Nothing is added on an empty result, so the list cleared by the click stays
                // empty and both total labels are hidden.
                if (jsonResponse.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                    findfeemonth = "April";
                    textAmount.setVisibility(View.INVISIBLE);
                    textCollec.setVisibility(View.INVISIBLE);
                } else {
                    finaltotal = 0;
                    calctotal= 0;
                    // A JSONException affects only its own row: that row is not added, because the
                    // add comes last, while rows already added remain.
                    for (int i = 0; i < jsonResponse.length(); i++) {
                        try {
                            JSONObject jsonObjects = jsonResponse.getJSONObject(i);
                            iwedCastAttendanceShow item = new iwedCastAttendanceShow();
                            item.setDate(jsonObjects.getString("date"));
                            item.setAmount(jsonObjects.getString("f-amount"));
                            item.setAdmission(jsonObjects.getString("admissionno"));
                            item.setFeeReceiptNo(jsonObjects.getString("fee_receipt_no"));
                            item.setFeeId(jsonObjects.getString("feeid"));
                            item.setSchoolcode(schoolcode);
                            item.setFather(jsonObjects.getString("f_name"));
                            item.setMobile(jsonObjects.getString("contact"));
                            item.setDues(jsonObjects.getString("dues"));
                            item.setName(jsonObjects.getString("name"));
                            // Amounts must be whole numbers in text; rows with "500" and "1200"
                            // leave finaltotal at 1700.
                            calctotal = Integer.parseInt(jsonObjects.getString("f-amount"));
                            finaltotal +=calctotal;
                            // Stores the submitted-months text in the CdiaryId slot and also
                            // appends it to findfeemonthall.
                            item.setCdiaryId(jsonObjects.getString("f-m-submitted"));
                            findfeemonthall = findfeemonthall+jsonObjects.getString("f-m-submitted");
                            item.setPaymentmode(jsonObjects.getString("payment-mode"));

                            item.setHeadname1(jsonObjects.getString("headname1"));
                            item.setHeadamount1(jsonObjects.getString("headamount1"));
                            item.setHeadamountdisc1(jsonObjects.getString("headamountdisc1"));
                            recordList.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Month following the latest month found among the submitted fee months
                    if(findfeemonthall.contains("February") || findfeemonthall.contains("March") || findfeemonthall.contains("Yearly")){
                        findfeemonth = "March";
                    } else if(findfeemonthall.contains("January")){
                        findfeemonth = "February";
                    } else if(findfeemonthall.contains("December")){
                        findfeemonth = "January";
                    } else if(findfeemonthall.contains("November")){
                        findfeemonth = "December";
                    } else if(findfeemonthall.contains("October")){
                        findfeemonth = "November";
                    } else if(findfeemonthall.contains("September")){
                        findfeemonth = "October";
                    } else if(findfeemonthall.contains("August")){
                        findfeemonth = "September";
                    } else if(findfeemonthall.contains("July")){
                        findfeemonth = "August";
                    } else if(findfeemonthall.contains("June")){
                        findfeemonth = "July";
                    } else if(findfeemonthall.contains("May")){
                        findfeemonth = "June";
                    } else if(findfeemonthall.contains("April")){
                        findfeemonth = "May";
                    } else {
                        findfeemonth = "April";
                    }
                    // The total is shown only when it is positive; a sum of zero or less hides
                    // both the amount and its caption.
                    if (finaltotal > 0) {
                        textAmount.setVisibility(View.VISIBLE);
                        textAmount.setText("" + finaltotal);
                        textCollec.setVisibility(View.VISIBLE);
                    } else {
                        textAmount.setVisibility(View.INVISIBLE);
                        textCollec.setVisibility(View.INVISIBLE);
                    }
                    // Called once after all rows are added, so the ListView redraws a single time.
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog is closed and the list stays empty from the click.
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("date", day_value);
                // A fixed marker sent with both requests to the same URL; the defaulters request
                // adds a task value to tell them apart.
                params.put("studentfeesoftware", "quickfeesw");
                params.put("month", month);
                params.put("session", session_value);
                params.put("cashchequevalue", cashchequevalue);
                return params;
            }
        };
        // Each attempt waits up to 25 seconds; with Volley's default of one retry and a backoff
        // multiplier of 1, the retry waits 50 seconds.
        int socketTimeout = 25000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        // Requests share one request queue for this activity.
        getRequestQueue().add(strReq);
    }

    /**
     * Posts the defaulters query for the chosen class, month name and session, and lists each
     * defaulter with the sum of their balances as the total.
     */
    private void ValidateFeeDefaulters() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("quickfeeurl", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONArray jsonResponse = null;
                try {
                    jsonResponse = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonResponse = new JSONArray();
                }
                hidePDialog();
                Log.d(TAG, jsonResponse.toString());
                if (jsonResponse.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                    textAmount.setVisibility(View.INVISIBLE);
                    textCollec.setVisibility(View.INVISIBLE);
                } else {
                    finaltotal = 0;
                    calctotal= 0;
                    for (int i = 0; i < jsonResponse.length(); i++) {
                        try {
                            JSONObject jsonObjects = jsonResponse.getJSONObject(i);
                            iwedCastAttendanceShow item = new iwedCastAttendanceShow();
                            // Defaulter data is placed in the slots the collection rows use: class
                            // in date, "paid" in receipt number and "bal" in dues, so the shared
                            // adapter shows it in those positions.
                            item.setDate(jsonObjects.getString("class"));
                            item.setFeeId(jsonObjects.getString("feeid"));
                            item.setSchoolcode(schoolcode);
                            item.setAmount(jsonObjects.getString("amount_to_pay"));
                            item.setAdmission(jsonObjects.getString("adm"));
                            item.setFeeReceiptNo(jsonObjects.getString("paid"));
                            item.setFather(jsonObjects.getString("f_name"));
                            item.setMobile(jsonObjects.getString("contact"));
                            item.setDues(jsonObjects.getString("bal"));
                            item.setName(jsonObjects.getString("name"));
                            // The total sums the balance field, so balances of 300 and 450 show
                            // 750.
                            calctotal = Integer.parseInt(jsonObjects.getString("bal"));
                            finaltotal +=calctotal;
                            item.setCdiaryId(jsonObjects.getString("section"));
                            // Every defaulter row gets this literal as its payment mode, while
                            // collection rows get the server's payment-mode text.
                            item.setPaymentmode("defaulters");
                            // The section value fills CdiaryId and all three head fields, since
                            // defaulter rows have no fee heads of their own.
                            item.setHeadname1(jsonObjects.getString("section"));
                            item.setHeadamount1(jsonObjects.getString("section"));
                            item.setHeadamountdisc1(jsonObjects.getString("section"));
                            recordList.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (finaltotal > 0) {
                        textAmount.setVisibility(View.VISIBLE);
                        textAmount.setText("" + finaltotal);
                        textCollec.setVisibility(View.VISIBLE);
                    } else {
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
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                // Posts the month name, such as "March", not its number, and sends no date.
                params.put("month", month_value);
                params.put("defaulterclass", defaulterclass);
                params.put("studentfeesoftware", "quickfeesw");
                params.put("task", "feereportdefaulter");
                params.put("session", session_value);
                // Always posted as an empty string.
                params.put("defaulterrte", "");
                return params;
            }
        };
        // Allows 55 seconds per attempt, rising to 110 seconds on the default single retry.
        int socketTimeout = 55000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        getRequestQueue().add(strReq);
    }

    /**
     * One queue is created on first use and reused by later clicks; onDestroy stops it and clears
     * the field, so a later call would build a new one.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Returns the position of the first item that matches myString ignoring case, or 0 when
     * nothing matches or myString is null, which selects the first entry or placeholder.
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
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Setting the field to null makes a second call do nothing, so both response listeners and
     * onDestroy can call this in any order.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
