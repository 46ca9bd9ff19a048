/*
 * Shows an admin the leave applications fetched from a server and lets them approve or decline the
 * pending ones. onCreate reads the login, password, staff class and session from the "MYSP"
 * preferences, binds the adapter and queues the first checknote load; checknote posts a "show"
 * request and rebuilds recordList from the JSON array it gets back. Search reruns checknote with
 * the current spinner values, and tapping a Pending row opens showDialog, whose Update button
 * calls modifytask to post a "modify" request, show the returned status and finish the activity.
 * Each request shows pDialog first, and its reply or error handler dismisses it through
 * hidePDialog.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class leaveapplylist extends AppCompatActivity {

    private static final String TAG = "leaveapplylist";
    /**
     * Replaced by a new dialog before each request and set to null by hidePDialog, so later
     * dismiss calls do nothing.
     */
    private ProgressDialog pDialog;
    /**
     * The same list object is cleared and refilled in place, never replaced, and
     * notifyDataSetChanged is called after each rebuild so the ListView shows the new rows.
     */
    private List<iwedCastVisitor> recordList = new ArrayList<iwedCastVisitor>();
    private ListView listView;
    private CustomListAdapterLeave adapter;

    CalendarView calendarView;
    ImageView calshow;
    TextView dateshow;
    String dmonth,d2;
    int imonth;
    String datesending="";

    /**
     * Counts taps on calshow: an even count shows the calendar and an odd count hides it, so
     * starting at 0 means the first tap shows it.
     */
    int calendarToggle;
    SharedPreferences sharedPreferences;
    String titleinfo;
    String tname, tpass, tclass;

    /**
     * Leave id of the last Pending row that was tapped.
     */
    String leaveid;

    Button searchleave;
    String responseshow;
    private RequestQueue listQueue;

    /**
     * Choice made in the dialog, either "Approved" or "Declined"; empty means nothing was picked,
     * and modifytask sends it as taskstatus.
     */
    String statusselected="";
    /**
     * Starts from the "session" preference and is overwritten by whatever spinner12 selects.
     */
    String  session_value="";

    Spinner spinner11,spinner12;
    ArrayAdapter<String> spinnerAdapter11,spinnerAdapter12;

    /**
     * "All" makes getParams send an empty teacherclass; any other label is sent as the class.
     */
    String class_value="All";
    String []spinnerdetail11={"All","KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First",
            "Second","Third","Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelfth","Excluding Students"};


    /**
     * Session labels for spinner12; the entry at position 0 is the one shown selected at first.
     */
    String []spinnerdetail12={"2025-2026","2026-2027","2024-2025","2023-2024","2022-2023"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaveapplylist);

        // These values are read once here, and checknote and modifytask send tname, tpass and
        // tclass with every request.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title","");
        tname = sharedPreferences.getString("multiadminname","");
        tpass = sharedPreferences.getString("multiadminpass","");
        tclass = sharedPreferences.getString("multiadminclass","");
        session_value = sharedPreferences.getString("session","");

        calendarView = (CalendarView)findViewById(R.id.calendarView);
        calshow = (ImageView)findViewById(R.id.calshow);
        dateshow = (TextView)findViewById(R.id.dateshow);

        listView = (ListView) findViewById(R.id.list);
        searchleave = (Button)findViewById(R.id.searchleave);

        // The adapter is bound before the first load, so the response handler always has an
        // adapter to notify.
        adapter = new CustomListAdapterLeave(this, recordList);
        listView.setAdapter(adapter);

        getSupportActionBar().setTitle("Admin - Leave(s) Applied");
        // Shown before the first load and dismissed by hidePDialog in checknote's success or error
        // handler.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // Queues the first load; its parameters come from the class_value and session_value
        // fields, which getParams reads.
        checknote();

        //Class Section
        spinner11 = (Spinner)findViewById(R.id.spinner11);
        spinnerAdapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail11);
        spinner11.setAdapter(spinnerAdapter11);

        spinner12 = (Spinner)findViewById(R.id.spinner12);
        spinnerAdapter12 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail12);
        spinner12.setAdapter(spinnerAdapter12);


        spinner11.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only records the label; the list is not reloaded until Search is tapped.
                class_value = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        spinner12.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Replaces the session read from preferences; like the class filter, it takes
                // effect on the next Search.
                session_value = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        searchleave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is needed because hidePDialog set the previous one to null.
                pDialog = new ProgressDialog(leaveapplylist.this);
                pDialog.setMessage("Loading...");
                pDialog.show();
                checknote();
            }
        });





        // Each tap alternately shows and hides the calendar
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After three taps the count has been 0, 1 and 2, so the calendar is shown, hidden
                // and shown again.
                if (calendarToggle % 2 == 0) {
                    calendarView.setVisibility(View.VISIBLE);
                } else {
                    calendarView.setVisibility(View.GONE);
                }
                calendarToggle++;
            }
        });



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id)
            {
                // Only rows whose status equals "Pending", ignoring case, open the dialog; taps on
                // other rows do nothing.
                if (recordList.get(position).getStatus().equalsIgnoreCase("Pending")) {
                    leaveid = recordList.get(position).getLeaveid();
                    showDialog(leaveid, recordList.get(position).getTeacherName(),
                            recordList.get(position).getStudentteacherid());
                }
            }
        });


        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView calendarView, int i, int i1, int i2) {

                dateshow.setVisibility(View.VISIBLE);

                // i is the year, i1 the zero-based month and i2 the day; the day is padded to two
                // digits, so 5 becomes "05".
                if ((i2)<10)
                {
                    d2 = "0"+i2;
                }else
                {
                    d2 =""+i2;
                }
                // The month index is zero-based, so 1 is added: index 2 becomes 3, shown as "03".
                imonth = i1+Integer.parseInt("1");
                if (imonth<10)
                {
                    dmonth = "0"+(imonth);
                }else
                {
                    dmonth = ""+(imonth);
                }
                // Gives text in day/month/year order. Picking a date also hides the calendar
                // again.
                datesending = d2+"/"+dmonth+"/"+i;
                dateshow.setText(datesending);
                calendarView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Dismisses any open progress dialog and stops the list queue so no more list requests are
     * sent; the queue made in modifytask is a separate object.
     */
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (listQueue != null) {
            listQueue.stop();
        }

    }

    /**
     * The null check makes repeated calls harmless; each response handler calls this twice.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Posts a "show" request to the URL stored under "costexpense" and rebuilds recordList from
     * the reply. An empty array shows "No result found". A reply that is not a JSON array leaves
     * the list cleared and refreshed with no message. On a network error the list keeps its old
     * rows and only a toast is shown.
     */
    private void checknote() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("costexpense","");
        StringRequest jsonReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                hidePDialog();

                // Clear the list to avoid duplication on subsequent requests.
                recordList.clear();

                // Parse the JSON response manually.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidePDialog();
                // A reply that is not a JSON array ends here with the list already empty.
                if (jsonArray == null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                // Iterate through the JSON array and extract leave details
                if (jsonArray.length()==0)
                {
                    Toast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_LONG).show();

                }else {
                    // If an entry lacks any of these keys, getString throws, so that entry is
                    // skipped and the rest are still added.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            iwedCastVisitor statusReport = new iwedCastVisitor();
                            statusReport.setTeacherName(jsonObj.getString("teachername"));
                            statusReport.setTeacherclass(jsonObj.getString("teacherclass"));
                            statusReport.setSection(jsonObj.getString("section"));
                            statusReport.setTeacherdatetime(jsonObj.getString("todaydatetime"));
                            statusReport.setStatus(jsonObj.getString("approverejectstatus"));
                            statusReport.setStudentteacherid(jsonObj.getString("studentteacherid"));
                            statusReport.setAdmissionrollno(jsonObj.getString("admissionrollno"));

                            statusReport.setLeaveid(jsonObj.getString("leaveid"));

                            statusReport.setTransportvalue(jsonObj.getString("transportvalue"));
                            statusReport.setProfession(jsonObj.getString("profession"));
                            statusReport.setFromdate(jsonObj.getString("fromdate"));
                            statusReport.setTodate(jsonObj.getString("todate"));
                            statusReport.setHalfdayvalue(jsonObj.getString("halfdayvalue"));
                            statusReport.setHalfdayvalue2(jsonObj.getString("halfdayvalue2"));
                            statusReport.setLeavesaavailed(jsonObj.getString("leavesaavailed"));
                            statusReport.setReasonsforleave(jsonObj.getString("reasonsforleave"));
                            statusReport.setApproveby(jsonObj.getString("approveby"));
                            statusReport.setApprovewhen(jsonObj.getString("approvewhen"));

                            // Add the data object to the list
                            recordList.add(statusReport);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Notify the adapter that data has changed to refresh the ListView if needed.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                hidePDialog();

                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();


            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // teacherid is left empty for the list request, and the session comes from
                // session_value.
                Map<String, String> map = new HashMap<String, String>();
                map.put("task", "leaveapply");
                map.put("modify", "show");
                map.put("login", tname);
                map.put("password", tpass);
                map.put("staffc", tclass);
                map.put("teacherid", "");
                map.put("session", session_value);
                // "All" sends an empty class, "Twelfth" (in any case) is sent as "Twelth", and any
                // other label is sent as it stands.
                if (class_value.equalsIgnoreCase("All")) {
                    map.put("teacherclass", "");
                }else if (class_value.equalsIgnoreCase("Twelfth")) {
                    map.put("teacherclass", "Twelth");
                }else{
                    map.put("teacherclass", class_value);
                }

                return map;
            }

        };
        // One Volley queue is created on first use and shared by later list loads.
        if (listQueue == null) {
            listQueue = Volley.newRequestQueue(this);
        }

        // Runs asynchronously; the listeners above run on the main thread when the reply or error
        // arrives.
        listQueue.add(jsonReq);
    }




    /**
     * Builds a confirmation dialog from designmodifyleave. teacherName is only displayed, while
     * leaveidvalue and nameid are kept for modifytask. Each tap on acknowledge or completed
     * overwrites statusselected, so the last tap is the one sent.
     */
    public void showDialog(final String leaveidvalue, String teacherName, final String nameid) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(leaveapplylist.this);
        alertDialogBuilder.setTitle("Please confirm your action");

        LayoutInflater inflater = LayoutInflater.from(leaveapplylist.this);
        View dialogue_layout = inflater.inflate(R.layout.designmodifyleave, null);

        TextView acknowledge = (TextView) dialogue_layout.findViewById(R.id.acknowledge);
        TextView completed = (TextView) dialogue_layout.findViewById(R.id.completed);
        TextView name = (TextView) dialogue_layout.findViewById(R.id.name);
        final TextView selected = (TextView) dialogue_layout.findViewById(R.id.selected);

        name.setText(teacherName);
        statusselected = "";

        acknowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.setText("Approved");
                // statusselected is a field and is reset when a new dialog opens. Update only
                // checks that it is non-empty.
                statusselected = "Approved";

            }
        });
        // Same as acknowledge but records "Declined"; selected shows the current choice.
        completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected.setText("Declined");
                statusselected = "Declined";
            }
        });


        alertDialogBuilder.setView(dialogue_layout);

        // Update sits in the negative button slot and Cancel in the positive one. An AlertDialog
        // closes on a button tap, so when nothing was picked the toast appears after the dialog
        // has closed, and the row must be tapped again.
        alertDialogBuilder.setNegativeButton("Update",new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog,int id) {

                if (statusselected.equalsIgnoreCase(""))
                {
                    Toast.makeText(getApplicationContext(),"Please click on either Approved or Declined",Toast.LENGTH_LONG).show();

                }else {
                    // Shown here and dismissed by modifytask's success or error handler.
                    pDialog = new ProgressDialog(leaveapplylist.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    modifytask(leaveidvalue, nameid);
                }

            }
        });
        alertDialogBuilder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }




    /**
     * Posts a "modify" request carrying the leave id, the chosen status from statusselected and
     * the teacher id, to the same URL as checknote. The status shown is taken from the "status"
     * field of the reply. On a network error only a toast is shown and the activity stays open.
     */
    private void modifytask(final String leaveidvalue, final String nameid) {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("costexpense","");
        StringRequest jsonReq = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                hidePDialog();

                // Parse the JSON response manually.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                hidePDialog();
                // A reply that is not a JSON array shows a toast, and the activity stays open.
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    return;
                }
                if (jsonArray != null) {
                    Log.d(TAG, jsonArray.toString());
                    // Read the status message returned by the server
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            responseshow = jsonObj.getString("status");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                recordList.clear();
                // If no entry had a status, responseshow keeps any earlier value, and string
                // concatenation turns null into the text "null".
                Toast.makeText(getApplicationContext(), ""+responseshow, Toast.LENGTH_LONG).show();
                // The activity finishes once the reply parses as JSON, whether or not a status
                // was found, so the list is not refreshed here.
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error)
            {
                hidePDialog();

                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();


            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<String, String>();
                map.put("task", "leaveapply");
                // "modify" tells the same endpoint to change a leave rather than list leaves.
                map.put("modify", "modify");
                map.put("leaveid", leaveidvalue);
                map.put("taskstatus", statusselected);
                map.put("login", tname);
                map.put("password", tpass);
                map.put("staffc", tclass);
                map.put("teacherid", nameid);

                return map;
            }

        };
        // A new queue is made for each update instead of using listQueue, so onDestroy does not
        // stop it.
        RequestQueue requestQueue = Volley.newRequestQueue(this);

        requestQueue.add(jsonReq);
    }
}
