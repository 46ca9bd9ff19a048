/*
 * Lets a staff user pick a month, a list type or class, and a day from three spinners, then posts
 * those choices with the saved login to a server and shows the returned rows in a list. Either
 * button checks for a network connection, shows a progress dialog and calls ValidateFeeCalculator.
 * That method builds a POST request whose parameters depend on the chosen list type and parses the
 * JSON array reply into recordList. For the not-submitted and dues lists only mobile, class and
 * name are kept. For any other selection full fee rows are parsed, their amounts are summed into a
 * total shown below the list, and tapping a row opens FeeDetail with that row's fields.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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

import androidx.appcompat.app.ActionBar;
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

public class FeeCalculator extends AppCompatActivity {
    private static final String TAG = FeeCalculator.class.getSimpleName();

    private ProgressDialog pDialog;
    /**
     * Backing list handed to the adapter; the response handler appends to it and button2's handler
     * clears it, so the adapter must be notified after each change.
     */
    private List<iwedCastAttendanceShow> recordList = new ArrayList<iwedCastAttendanceShow>();
    private ListView listView;
    private CustomListAdapterFeeShow adapter;
    Button button,button2;
    String tclass,title_name,tname,tpass,titleinfo,currentmonth;
    SharedPreferences sharedPreferences;
    Spinner spinner,spinner2,spinner3;
    ArrayAdapter<String> spinnerAdapter,spinnerAdapter2,spinnerAdapter3;
    /**
     * Month names; the chosen entry is sent unchanged as the month parameter, and getIndex matches
     * currentmonthvalue against these strings.
     */
    String[] spinnerdetail={"January","February","March","April","May","June","July","August","September","October","November","December"};
    /**
     * Entries 1 and 2 select a report type in getParams and in the response parser. Every other
     * entry, including the first one and the class names, takes the collection path with empty
     * modify and feemonth.
     */
    String[] spinnerdetai2={"Fee's Collection","Fees Not submitted","Dues","KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First","Second","Third","Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelth"};
    /**
     * Index 0, "Date", is a placeholder that getParams turns into an empty day. For example,
     * "Date" sends day="" while "07" sends day="07".
     */
    String[] spinnerdetai3={"Date","01","02","03","04","05","06","07","08","09","10","11","12","13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30","31"};
    String month_value,class_value,day_value,todaydate,currentmonthvalue,url;
    /**
     * calctotal holds one row's parsed amount and finaltotal the running sum over one response;
     * both are reset at the start of each request.
     */
    int calctotal,finaltotal,count;
    TextView textCollec,textAmount;
    /**
     * List type the current rows were loaded with, set only when a response parses as a JSON
     * array.
     */
    String listed_class_value;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_calculator);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Fee Calculator");
        // Login details and dates are read once here, from the same preferences file that later
        // supplies the request URL; a missing key gives an empty string.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title_name = sharedPreferences.getString("title", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass= sharedPreferences.getString("multiadminclass", "");
        todaydate = sharedPreferences.getString("todaydate", "");
        currentmonth = sharedPreferences.getString("currentmonth", "");
        textCollec=(TextView)findViewById(R.id.totalcollec);
        textAmount=(TextView)findViewById(R.id.totalamount);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinnerAdapter = new ArrayAdapter<String>(FeeCalculator.this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(FeeCalculator.this, android.R.layout.simple_spinner_item, spinnerdetai2);
        spinner2.setAdapter(spinnerAdapter2);
        spinner3 = (Spinner) findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(FeeCalculator.this, android.R.layout.simple_spinner_item, spinnerdetai3);
        spinner3.setAdapter(spinnerAdapter3);

        // Maps the two-digit month from preferences to a spinner label. Any other value leaves
        // currentmonthvalue null; getIndex then finds no match and the month spinner stays at
        // January (index 0).
        if(currentmonth.equalsIgnoreCase("01")){currentmonthvalue="January";}
        else if(currentmonth.equalsIgnoreCase("02")){currentmonthvalue="February";}
        else if(currentmonth.equalsIgnoreCase("03")){currentmonthvalue="March";}
        else if(currentmonth.equalsIgnoreCase("04")){currentmonthvalue="April";}
        else if(currentmonth.equalsIgnoreCase("05")){currentmonthvalue="May";}
        else if(currentmonth.equalsIgnoreCase("06")){currentmonthvalue="June";}
        else if(currentmonth.equalsIgnoreCase("07")){currentmonthvalue="July";}
        else if(currentmonth.equalsIgnoreCase("08")){currentmonthvalue="August";}
        else if(currentmonth.equalsIgnoreCase("09")){currentmonthvalue="September";}
        else if(currentmonth.equalsIgnoreCase("10")){currentmonthvalue="October";}
        else if(currentmonth.equalsIgnoreCase("11")){currentmonthvalue="November";}
        else if(currentmonth.equalsIgnoreCase("12")){currentmonthvalue="December";}
        spinner.setSelection(getIndex(spinner, currentmonthvalue));

        // Each spinner listener only records its current text. The request reads these fields when
        // it is built, so a selection changes nothing until a button is pressed.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                month_value = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                class_value = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                day_value= parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterFeeShow(this, recordList);
        listView.setAdapter(adapter);
        button = (Button)findViewById(R.id.button10);
        button2 = (Button)findViewById(R.id.button11);

        // Rows from the not-submitted and dues lists carry only mobile, class and name, so only
        // collection rows open a detail screen. The check reads the value the list was loaded
        // with, not the spinner's current value.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!"Fees Not submitted".equalsIgnoreCase(listed_class_value) && !"Dues".equalsIgnoreCase(listed_class_value)) {
                    Intent intent = new Intent(FeeCalculator.this, FeeDetail.class);
                    intent.putExtra("feeid", recordList.get(position).getFeeId());
                    intent.putExtra("name", recordList.get(position).getName());
                    // The parser stores the payment mode in the record's CdiaryId field and the
                    // fee amount in its Attendance field, so these getters carry those values;
                    // "dues" and "due-amount" both come from getDuesamount.
                    intent.putExtra("payment-mode", recordList.get(position).getCdiaryId());
                    intent.putExtra("tuition_fee", recordList.get(position).getTuitionFee());
                    intent.putExtra("late-fee-amount", recordList.get(position).getLateFee());
                    intent.putExtra("class", recordList.get(position).getClasss());
                    intent.putExtra("section", recordList.get(position).getSection());
                    intent.putExtra("dues", recordList.get(position).getDuesamount());
                    intent.putExtra("f-name", recordList.get(position).getFather());
                    intent.putExtra("m-name", recordList.get(position).getMother());
                    intent.putExtra("f-m-submitted", recordList.get(position).getFeemonthsubmit());
                    intent.putExtra("cheque-number", recordList.get(position).getChequeno());
                    intent.putExtra("cheque-bank", recordList.get(position).getChequebank());
                    intent.putExtra("due-amount", recordList.get(position).getDuesamount());
                    intent.putExtra("f-amount", recordList.get(position).getAttendance());
                    startActivity(intent);
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                // Proceeds only when an active network exists and reports itself available and
                // connected; otherwise a toast is shown and no request is made.
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()&& cm.getActiveNetworkInfo().isConnected()) {
                    pDialog = new ProgressDialog(FeeCalculator.this);
                    pDialog.setMessage("trying to connect again...");
                    pDialog.show();
                    // Unlike button2, this handler does not clear recordList before the request.
                    // The button hides itself once the request is queued, leaving button2 for
                    // later loads.
                    ValidateFeeCalculator();
                    button.setVisibility(View.INVISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }

            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 ConnectivityManager cm =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                 if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()&& cm.getActiveNetworkInfo().isConnected()) {
                     // The response appends rows to recordList, so the list must be emptied before
                     // each reload or rows would pile up.
                     recordList.clear();
                     pDialog = new ProgressDialog(FeeCalculator.this);
                     pDialog.setMessage("Loading...");
                     pDialog.show();
                     recordList.clear();
                     // Notifying here empties the visible list while the request is in flight.
                     adapter.notifyDataSetChanged();
                     ValidateFeeCalculator();
                }else{
                  Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT",Toast.LENGTH_LONG).show();
              }
             }
         });
    }

    /**
     * Posts the current filters to the URL saved under "uploadfeeurl" and fills recordList from the
     * JSON array that comes back. All calls share one request queue.
     */
    private void ValidateFeeCalculator(){
        // The URL is read again on each call, so a new value under "uploadfeeurl" takes effect on
        // the next load.
        sharedPreferences = getSharedPreferences("MYSP",Context.MODE_PRIVATE);
        String url=sharedPreferences.getString("uploadfeeurl","");
        // Totals restart at zero for each request, so the shown sum covers only this response.
        finaltotal=0;calctotal=0;
        // Captures the list type at request time. getParams and the response handler both use this
        // copy, so a change to spinner2 while the request is pending cannot mismatch the
        // parameters sent and the parser used.
        final String request_class_value = class_value;
        StringRequest strReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog is dismissed on any successful response, whether or not it parses.
                hidePDialog();
                // Response was not a JSON array: show the (cleared) list and stop
                if (jsonarray == null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                Log.d(TAG, jsonarray.toString());
                listed_class_value = request_class_value;
                if(request_class_value.equalsIgnoreCase("Fees Not submitted") || request_class_value.equalsIgnoreCase("Dues")){
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            iwedCastAttendanceShow record = new iwedCastAttendanceShow();
                            // In these two lists the mobile number is stored in the record's date
                            // field and the class in its attendance field.
                            record.setDate(obj.getString("Mobile"));
                            record.setAttendance(obj.getString("Class"));
                            record.setName(obj.getString("Name"));
                            recordList.add(record);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                else {
                    for (int i = 0; i < jsonarray.length(); i++){
                        try {
                            JSONObject obj = jsonarray.getJSONObject(i);
                            iwedCastAttendanceShow castshow = new iwedCastAttendanceShow();
                            String amount=obj.getString("f-amount");
                            // The amount is kept as text on the record and also parsed to int and
                            // added to finaltotal. For example, rows with "500" and "1200" give a
                            // total of 1700.
                            castshow.setAttendance(amount);calctotal=Integer.parseInt(amount);finaltotal=finaltotal+calctotal;
                            castshow.setName(obj.getString("name"));
                            castshow.setCdiaryId(obj.getString("payment-mode"));
                            castshow.setFeeId(obj.getString("feeid"));
                            castshow.setTuitionFee(obj.getString("tuition_fee"));
                            castshow.setLateFee(obj.getString("late-fee-amount"));
                            castshow.setDate(obj.getString("date"));
                            castshow.setSection(obj.getString("section"));
                            castshow.setClasss(obj.getString("class"));
                            castshow.setAdmissionno(obj.getString("admissionno"));
                            castshow.setFee_receipt_no(obj.getString("fee_receipt_no"));
                            castshow.setFather(obj.getString("f-name"));
                            castshow.setMother(obj.getString("m-name"));
                            castshow.setFeemonthsubmit(obj.getString("f-m-submitted"));
                            castshow.setChequeno(obj.getString("cheque-number"));
                            castshow.setChequebank(obj.getString("cheque-bank"));
                            castshow.setDuesamount(obj.getString("due-amount"));
                            recordList.add(castshow);

                        } catch (JSONException | NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The total and its label show only when the sum is positive. The not-submitted
                // and dues paths never add to finaltotal, so they hide both, as does a collection
                // summing to zero.
                if(finaltotal>0){
                    textAmount.setVisibility(View.VISIBLE); textAmount.setText(""+finaltotal); textCollec.setVisibility(View.VISIBLE);
                }else{
                    textAmount.setVisibility(View.INVISIBLE); textCollec.setVisibility(View.INVISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {@Override
        public void onErrorResponse(VolleyError error)
            {
                // On a network or server error the list keeps whatever it already held; only the
                // dialog is closed and a toast shown.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, Please check Internet Connection", Toast.LENGTH_LONG).show();

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("passwo", tpass);
                params.put("staffc",tclass );

                // "Fees Not submitted" sends the chosen month as feemonth, "Dues" sends an empty
                // feemonth, and anything else sends empty modify and feemonth. The month parameter
                // is sent in every case.
                if(request_class_value.equalsIgnoreCase("Fees Not submitted")){
                    params.put("modify", "FeeNotSubmitted");
                    params.put("feemonth", month_value);
                }else if(request_class_value.equalsIgnoreCase("Dues")){
                    params.put("modify", "Dues");
                    params.put("feemonth", "");
                }else {
                    params.put("modify", "");
                    params.put("feemonth", "");
                }

                params.put("cdiaryid", "");
                params.put("name", "");
                params.put("class", "");
                params.put("sec", "");
                params.put("father", "");
                params.put("mother", "");
                params.put("month", month_value);
                if(day_value.equalsIgnoreCase("Date")){
                    params.put("day", "");
                }else {
                    params.put("day", day_value);
                }
                params.put("feeamount", "");
                params.put("latefee", "");
                params.put("paymentmode", "");
                params.put("dues", "");
                params.put("sportsfee", "");
                params.put("activityfee", "");
                params.put("admissionfee", "");
                params.put("transportationfee", "");
                params.put("otherfee", "");
                params.put("discount", "");
                return params;
            }

        };

        // 20-second timeout and one retry; the backoff multiplier of 1.0 gives the retry the same
        // 20-second timeout.
        DefaultRetryPolicy policy = new DefaultRetryPolicy(20000, 1, 1.0f);
        strReq.setRetryPolicy(policy);
        // The queue is created on the first request and reused for every later one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(FeeCalculator.this);
        }
        requestQueue.add(strReq);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // hidePDialog runs before the queue is stopped, so a dialog still showing is dismissed
        // along with the activity.
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * The null check makes repeated calls harmless. Clearing the field means later calls do
     * nothing until a new dialog is created.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Returns the first position whose text matches myString ignoring case, or 0 when none does or
     * myString is null. For example, "March" gives 2.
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
}
