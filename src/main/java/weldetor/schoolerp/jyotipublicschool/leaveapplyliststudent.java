/*
 * Shows a server-provided list of student leave applications and lets the user approve or decline
 * one that is still pending. onCreate reads the login values and the request URL from the "MYSP"
 * preferences, binds recordList to the adapter, shows a progress dialog and calls checknote, whose
 * POST response refills recordList. Tapping a pending row opens showDialog, which keeps the chosen
 * status in statusselected; its Update button calls modifytask with the same login values, shows
 * the server's reply and closes the screen. pDialog and requestQueue are shared by both requests,
 * and because hidePDialog nulls pDialog, each new load must create a fresh dialog before showing
 * it.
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
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class leaveapplyliststudent extends AppCompatActivity {
    /**
     * tname, tpass and tclass are read once in onCreate and sent as login, password and staffc
     * with every request; dmonth holds the zero-padded month built in the date listener.
     */
    String dmonth, d2, tname, tclass, tpass;
    /**
     * statusselected is "Approved", "Declined" or "" when nothing is chosen; showDialog resets it
     * and modifytask's request body reads it.
     */
    String statusselected = "", responseshow, titleinfo, leaveid;
    /**
     * The parity of toggleCount decides whether the next icon click shows or hides the calendar;
     * imonth is the one-based month taken from the calendar.
     */
    int toggleCount, imonth;
    private ListView listView;
    CalendarView calendarView;
    private CustomListAdapterLeave adapter;
    private ProgressDialog pDialog;
    /**
     * The adapter holds this same list object, so responses clear and refill it in place and then
     * notify the adapter instead of replacing it.
     */
    private List<iwedCastVisitor> recordList = new ArrayList<iwedCastVisitor>();
    private RequestQueue requestQueue;
    SharedPreferences sharedPreferences;
    TextView dateshow;
    ImageView calshow;
    /**
     * Filled by the calendar listener in day/month/year form and shown in dateshow.
     */
    String datesending = "";
    private static final String TAG = leaveapplyliststudent.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaveapplylist);

        // Each value falls back to an empty string when its key is not stored.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("title", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");

        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calshow = (ImageView) findViewById(R.id.calshow);
        dateshow = (TextView) findViewById(R.id.dateshow);

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterLeave(this, recordList);
        listView.setAdapter(adapter);

        getSupportActionBar().setTitle("Teacher - Student Leave(s) Applied");

        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // The dialog stays up until checknote's response or error handler calls hidePDialog.
        pDialog.show();
        checknote();

        // Each click alternately shows and hides the calendar
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (toggleCount % 2 == 0) {
                    calendarView.setVisibility(View.VISIBLE);
                } else {
                    calendarView.setVisibility(View.GONE);
                }
                toggleCount++;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only rows whose status equals "Pending", ignoring case, open the dialog; taps on
                // any other row do nothing.
                if(recordList.get(position).getStatus().equalsIgnoreCase("Pending")) {
                    leaveid = recordList.get(position).getLeaveid();
                    showDialog(leaveid, recordList.get(position).getTeacherName(),
                            recordList.get(position).getStudentteacherid());
                }
            }
        });

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                dateshow.setVisibility(View.VISIBLE);
                // Day and month are padded to two digits, and the month is shifted by one because
                // CalendarView months start at zero. For example, day 5 and month 0 give d2 "05",
                // imonth 1 and dmonth "01", so datesending begins "05/01/".
                if (dayOfMonth < 10) {
                    d2 = "0" + dayOfMonth;
                } else {
                    d2 = "" + dayOfMonth;
                }
                imonth = month + Integer.parseInt("1");
                if (imonth < 10) {
                    dmonth = "0" + imonth;
                } else {
                    dmonth = "" + imonth;
                }

                datesending = d2 + "/" + dmonth + "/" + year;

                dateshow.setText(datesending);

                // The calendar hides itself once a day is picked, leaving only the date text
                // visible.
                view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity's window, and stopping
        // the queue halts its dispatch threads.
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Method to dismis progress dialog
     */
    private void hidePDialog() {
        // Nulling the field makes later calls do nothing, which is why the response handlers can
        // call this more than once.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void checknote() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // The request URL is stored under the "costexpense" key; an unset key yields an empty URL.
        String mainurl = sharedPreferences.getString("costexpense", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, mainurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hidePDialog();
                        // Parsing json
                        recordList.clear();
                        // Starting from an empty array means an unparseable response falls through
                        // to the "No result found" toast instead of throwing.
                        JSONArray array = new JSONArray();
                        try {
                            array = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        Log.d(TAG, array.toString());
                        if (array.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No result found", Toast.LENGTH_LONG).show();
                        } else {
                            for (int i = 0; i < array.length(); i++) {
                                try {

                                    // If any key is missing, getString throws before add is
                                    // reached, so that row is skipped whole and the loop moves on
                                    // to the next one.
                                    JSONObject obj = array.getJSONObject(i);
                                    iwedCastVisitor m = new iwedCastVisitor();

                                    m.setTeacherName(obj.getString("teachername"));
                                    m.setTeacherclass(obj.getString("teacherclass"));
                                    m.setTeacherdatetime(obj.getString("todaydatetime"));
                                    m.setStatus(obj.getString("approverejectstatus"));
                                    m.setStudentteacherid(obj.getString("studentteacherid"));
                                    m.setAdmissionrollno(obj.getString("admissionrollno"));
                                    m.setLeaveid(obj.getString("leaveid"));
                                    m.setTransportvalue(obj.getString("transportvalue"));
                                    m.setProfession(obj.getString("profession"));
                                    m.setSection(obj.getString("section"));
                                    m.setFromdate(obj.getString("fromdate"));
                                    m.setTodate(obj.getString("todate"));
                                    m.setHalfdayvalue(obj.getString("halfdayvalue"));
                                    m.setHalfdayvalue2(obj.getString("halfdayvalue2"));
                                    m.setLeavesaavailed(obj.getString("leavesaavailed"));
                                    m.setReasonsforleave(obj.getString("reasonsforleave"));
                                    m.setApproveby(obj.getString("approveby"));
                                    m.setApprovewhen(obj.getString("approvewhen"));

                                    recordList.add(m);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // This runs in both branches, so an empty result also empties the list on
                        // screen.
                        adapter.notifyDataSetChanged();

                    }

                }, error -> {
            hidePDialog();
            Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Both requests post task "leaveapply"; modify "showstudent" asks for the list,
                // and teacherid is left empty here, whereas modifytask sends the tapped row's id.
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "leaveapply");
                params.put("modify", "showstudent");
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("teacherid","");

                return params;
            }
        };

        // One request queue is made on first use and shared by later requests.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    public void showDialog(String leaveidvalue, String teacherName, String nameid) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Please confirm your action");
        LayoutInflater inflater = LayoutInflater.from(this);
        View subView = inflater.inflate(R.layout.designmodifyleave, null);

        final TextView acknowledge = (TextView) subView.findViewById(R.id.acknowledge);
        final TextView completed = (TextView) subView.findViewById(R.id.completed);
        final TextView name = (TextView) subView.findViewById(R.id.name);
        final TextView selected = (TextView) subView.findViewById(R.id.selected);

        name.setText(teacherName);
        // Resetting here stops a choice made in an earlier dialog from being submitted for this
        // leave.
        statusselected = "";

        acknowledge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected.setText("Approved");
                statusselected = "Approved";
            }
        });

        completed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selected.setText("Declined");
                statusselected = "Declined";
            }
        });

        // The inflated layout supplies the name label, the two choice texts and the selected label
        // that the listeners above update.
        alertDialog.setView(subView);


        // Update occupies the negative-button slot and Cancel the positive one; their behaviour
        // comes from these listeners, not from the slot.
        alertDialog.setNegativeButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With nothing chosen only a toast appears, and since AlertDialog buttons dismiss
                // the dialog by default, the user has to tap the row again.
                if (statusselected.equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Please click on either Approved or Declined", Toast.LENGTH_LONG).show();
                } else {
                    // A new dialog is built because hidePDialog nulled the earlier one.
                    pDialog = new ProgressDialog(leaveapplyliststudent.this);
                    // Showing progress dialog before making http request
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    // The leave id and the row's studentteacherid are passed through so the update
                    // targets the tapped application.
                    modifytask(leaveidvalue, nameid);
                }
            }
        });

        alertDialog.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alertDialog.show();
    }

    private void modifytask(String leaveidvalue, String nameid) {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String mainurl = sharedPreferences.getString("costexpense", "");

        StringRequest stringRequest = new StringRequest(Request.Method.POST, mainurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hidePDialog();
                        // Parsing json
                        JSONArray array = new JSONArray();
                        try {
                            // On a parse failure the handler shows a toast and returns, leaving
                            // recordList untouched and the screen open.
                            array = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        recordList.clear();
                        hidePDialog();
                        Log.d(TAG, array.toString());
                        // responseshow ends up holding the "status" of the last element that has
                        // one; for elements with "ok" then "done", the toast shows "done".
                        for (int i = 0; i < array.length(); i++) {
                            try {

                                JSONObject obj = array.getJSONObject(i);

                                responseshow = obj.getString("status");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Toast.makeText(getApplicationContext(), responseshow + "", Toast.LENGTH_LONG).show();
                        // After showing the server's reply, the activity closes and the user
                        // returns to the previous screen.
                        finish();

                    }

                }, error -> {
            // On a network error the screen stays open with its current list, so the user can pick
            // the row and try again.
            hidePDialog();
            Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "leaveapply");
                params.put("modify", "modify");
                params.put("leaveid", leaveidvalue);
                // statusselected is read when Volley builds the body, carrying the choice made in
                // the dialog before Update was pressed.
                params.put("taskstatus", statusselected);
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                // Here teacherid carries the studentteacherid of the tapped row instead of the
                // empty value used for the list request.
                params.put("teacherid", nameid);

                return params;
            }
        };

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }
}
