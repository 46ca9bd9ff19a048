/*
 * Lets a teacher list homework records from a server and open one for editing. onCreate reads
 * login, class, section and today's date from the MYSP preferences, maps the stored two-digit
 * month to a month name and queues a first request. After that, the three spinners only update
 * month_value, day_value and showtype, and the button sends those values in a new POST request.
 * ValidateHomeworkSection posts them to the URL stored under checkassignmenturl, parses the reply
 * as a JSON array into recordList and notifies the adapter that displays that list. Tapping a row
 * passes that row's fields to homeworkchange.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class HomeworkTeacherChk extends AppCompatActivity {

    private static final String TAG = HomeworkTeacherChk.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * Shared by the adapter, the response handler and the row-click handler. The button path
     * clears it before a fetch, and onResponse only appends to it.
     */
    private List<iwedCastHomework> recordList = new ArrayList<iwedCastHomework>();
    private ListView listView;
    private CustomListAdapterHomework adapter;
    Spinner spinner,spinner3,spinner4;
    /**
     * Sent as the showtype parameter. It stays "default" unless spinner4 reports "Assigned Class",
     * because the listener turns "Uploaded By Me" back into "default".
     */
    String showtype="default";
    /**
     * Index 0 is a placeholder that the button refuses. getIndex matches these names against
     * currentmonthvalue ignoring case, so they must be spelled exactly as in the month mapping
     * below.
     */
    String []spinnerdetail = new String[] {
            "Month",
            "January",
            "February",
            "March","April","May","June",
            "July",
            "August",
            "September",
            "October","November",
            "December"
    };
    /**
     * Entries are two-digit so a stored todaydate such as "05" finds its row through getIndex. A
     * value like "5" would match nothing and leave the "Date" placeholder selected.
     */
    String []spinnerdetai3 = new String[] {
            "Date", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31" };
    String []spinnerdetail4 = new String[] {
            "Uploaded By Me",
            "Assigned Class"
    };
    ArrayAdapter<String> spinnerAdapter,spinnerAdapter3,spinnerAdapter4;
    String urlper,titleinfo,tname,tpass,todaydate,currentmonth,class_value,sec_value,tclass,currentmonthvalue,month_value,day_value,url;
    Button button;SharedPreferences sharedPreferences;
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.teacherhwchk);
        getSupportActionBar().setTitle("Teacher - Check Homework");
        // Read once here, so any later changes to these keys are not seen until the activity is
        // recreated. Missing keys become empty strings.
        sharedPreferences = this.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        urlper=sharedPreferences.getString("checkassignmenturl","");
        titleinfo = sharedPreferences.getString("title", "");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        // class_value and tclass hold the same preference and are sent as both "class" and
        // "staffc".
        class_value=sharedPreferences.getString("multiadminclass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        sec_value=sharedPreferences.getString("multiadminsec","");
        todaydate=sharedPreferences.getString("todaydate","");
        currentmonth=sharedPreferences.getString("currentmonth","");
        // Starts from today's date, so the first request is filtered to today without the teacher
        // choosing anything.
        day_value=todaydate;



        button = (Button) findViewById(R.id.button11);
        spinner = (Spinner) findViewById(R.id.spinner);
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner3 = (Spinner)findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,spinnerdetai3);
        spinner3.setAdapter(spinnerAdapter3);


        // This dialog covers the initial request. hidePDialog dismisses it whether the request
        // succeeds or fails.
        pDialog = new ProgressDialog(HomeworkTeacherChk.this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        recordList.clear();



        // If currentmonth matches none of these, for example when it is empty, both fields stay
        // null. The first request then sends an empty month, and getIndex(null) falls back to the
        // "Month" row.
        if(currentmonth.equalsIgnoreCase("01")){
            currentmonthvalue="January";
            month_value="January";
        }
        else if(currentmonth.equalsIgnoreCase("02")){
            currentmonthvalue="February";
            month_value="February";
        }
        else if(currentmonth.equalsIgnoreCase("03")){
            currentmonthvalue="March";
            month_value="March";
        }
        else if(currentmonth.equalsIgnoreCase("04")){
            currentmonthvalue="April";
            month_value="April";
        }
        else if(currentmonth.equalsIgnoreCase("05")){
            currentmonthvalue="May";
            month_value="May";
        }
        else if(currentmonth.equalsIgnoreCase("06")){
            currentmonthvalue="June";
            month_value="June";
        }
        else if(currentmonth.equalsIgnoreCase("07")){
            currentmonthvalue="July";
            month_value="July";
        }
        else if(currentmonth.equalsIgnoreCase("08")){
            currentmonthvalue="August";
            month_value="August";
        }
        else if(currentmonth.equalsIgnoreCase("09")){
            currentmonthvalue="September";
            month_value="September";
        }
        else if(currentmonth.equalsIgnoreCase("10")){
            currentmonthvalue="October";
            month_value="October";
        }
        else if(currentmonth.equalsIgnoreCase("11")){
            currentmonthvalue="November";
            month_value="November";
        }
        else if(currentmonth.equalsIgnoreCase("12")){
            currentmonthvalue="December";
            month_value="December";
        }


        // This only queues the request. The parameters are copied from the fields at this line,
        // after the month above is set.
        ValidateHomeworkSection();

        // The rows are preselected before the listeners below are attached, so the first values
        // the spinners report match the dates already used for the initial request.
        spinner3.setSelection(getIndex(spinner3, todaydate));
        spinner.setSelection(getIndex(spinner, currentmonthvalue));


        spinner4 = (Spinner)findViewById(R.id.spinner4);
        spinnerAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,spinnerdetail4);
        // The first item, "Uploaded By Me", is selected by default, and the listener maps it to
        // "default".
        spinner4.setAdapter(spinnerAdapter4);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This only records the choice. Nothing is fetched until the button is pressed.
                month_value=parent.getItemAtPosition(position).toString();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                day_value=parent.getItemAtPosition(position).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // "Assigned Class" is sent unchanged. The other label is normalised to the value
                // that showtype starts with.
                showtype=parent.getItemAtPosition(position).toString();
                if(showtype.equalsIgnoreCase("Uploaded By Me")){
                    showtype="default";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Checks the connection first, so an offline tap shows a toast instead of a
                // request that could only fail.
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo != null && networkInfo.isAvailable()
                        && networkInfo.isConnected()) {

                    // The placeholder rows block the request. For example, choosing "March" but
                    // leaving "Date" shows the toast and keeps the current list.
                    if (!month_value.equalsIgnoreCase("Month") && !day_value.equalsIgnoreCase("Date") && !month_value.equalsIgnoreCase("Class")) {
                        // A new dialog is needed because hidePDialog set the previous one to null.
                        pDialog = new ProgressDialog(HomeworkTeacherChk.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        // Without clearing, repeated searches would pile up rows, because
                        // onResponse only appends.
                        recordList.clear();
                        adapter.notifyDataSetChanged();
                        ValidateHomeworkSection();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select Month, Date and Class", Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }

            }
        });
        // The adapter is created after the first request is queued. Volley delivers responses on
        // the main thread, so they run only after onCreate returns and the adapter exists.
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterHomework(this, recordList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getting value from selected ListItem

                // Starting new intent
                Intent in = new Intent(HomeworkTeacherChk.this, homeworkchange.class);
                // position indexes recordList, the same list the adapter shows, so the extras come
                // from the tapped row.
                in.putExtra("title",recordList.get(position).getTitle());
                in.putExtra("desc",recordList.get(position).getDescription());
                in.putExtra("class",recordList.get(position).getClassdetail());
                in.putExtra("sec",recordList.get(position).getSec());
                // The homework id lets homeworkchange act on this specific record.
                in.putExtra("hwid",recordList.get(position).getHwid());
                startActivity(in);

            }
        });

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
     * Setting the field to null makes a second call harmless, for example a response arriving and
     * then onDestroy running.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void ValidateHomeworkSection() {

        sharedPreferences =this.getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // The URL is read from preferences again on each call instead of using the urlper field.
        final String url = sharedPreferences.getString("checkassignmenturl", "");
        // Copied now so the network thread does not read fields the spinners may change.
        final String month = month_value != null ? month_value : "";
        final String day = day_value;
        final String type = showtype;

        // Creating volley request obj
        StringRequest recordReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A body that is not a JSON array leaves response2 null. The dialog is still
                // hidden and the list is left unchanged.
                JSONArray response2 = null;
                try {
                    response2 = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidePDialog();

                if (response2 == null) {
                    return;
                }

                Log.d(TAG, response2.toString());

                // Parsing json
                for (int i = 0; i < response2.length(); i++) {
                    try {

                        JSONObject obj = response2.getJSONObject(i);
                        iwedCastHomework record = new iwedCastHomework();
                        record.setTitle(obj.getString("title"));
                        record.setDescription(obj.getString("desc"));
                        record.setDate(obj.getString("date"));
                        record.setImageHw(obj.getString("doc"));
                        record.setHwid(obj.getString("homeworkid"));
                        record.setUploadby(obj.getString("by"));
                        // The server keys "for" and "semester" hold the class and section that are
                        // later passed as "class" and "sec".
                        record.setClassdetail(obj.getString("for"));
                        record.setSec(obj.getString("semester"));


                        // adding homework to list
                        recordList.add(record);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // notifying list adapter about data changes
                // so that it renders the list view with updated data
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list stays as it was, which after a button press is empty.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection" , Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams(){
                Map<String, String>  params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("showtype", type);
                params.put("staffc", tclass);
                params.put("month", month);
                params.put("day", day);
                params.put("class", class_value);

                // Placeholder section labels are sent as an empty section. For example, "NA" gives
                // section="" and "B" gives section="B".
                if(sec_value.equalsIgnoreCase("Section") || sec_value.equalsIgnoreCase("NA") || sec_value.equalsIgnoreCase("Not Applicable") || sec_value.equalsIgnoreCase("Not Provided") || sec_value.equalsIgnoreCase("Not Provid")){
                    params.put("section", "");
                }else {
                    params.put("section", sec_value);
                }

                return params;
            }

        };

        // Adding request to request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(recordReq);
    }

    /**
     * Linear search ignoring case that returns the first matching position, or 0 (the placeholder
     * row) when nothing matches. For example, "03" in the date spinner gives 3, and null gives 0.
     */
    private int getIndex(Spinner spinner, String myString)
    {
        int index=0;

        for(int i=0;i<spinner.getCount();i++)
        {
            if(spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index=i;

                break;
            }
        }

        return index;
    }

}
