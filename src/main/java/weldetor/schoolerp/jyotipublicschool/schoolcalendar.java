/*
 * Shows the school calendar events for one month in a list and lets the user step back and forward
 * a month at a time. The endpoint comes from the "schoolcalendar" preference and the starting
 * month from "currentmonth", both in "MYSP", and month holds a two-digit string from "01" to "12".
 * Each month change clears recordList, shows a fresh loading dialog and calls ValidateCalendar,
 * which posts the month and refills recordList from the JSON array it gets back. A single Volley
 * queue is created on first use and stopped in onDestroy, along with any open dialog.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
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

public class schoolcalendar extends AppCompatActivity {
    private static final String TAG = schoolcalendar.class.getSimpleName();
    /**
     * Rows for the displayed month; the list is passed to the adapter once, and each change to it
     * is followed by adapter.notifyDataSetChanged().
     */
    private List<iwedCastCalendar> recordList = new ArrayList<iwedCastCalendar>();
   TextView textView,textView2,textView3;
    /**
     * Two-digit month string shared by both buttons and ValidateCalendar; only "01" to "12" match
     * the step branches below.
     */
    String month;
    SharedPreferences sharedPreferences;
    String stuinfo,class_value,sec,tclass;
    String url,titleinfo,currentmonthalpha;
    private ListView listView;
    private CustomListAdapterCalendar adapter;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    /**
     * Filled from preferences in onCreate; empty when the preference is missing.
     */
    String REGISTER_URL="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_calendar);
        sharedPreferences = getSharedPreferences("MYSP", 0);
        REGISTER_URL=sharedPreferences.getString("schoolcalendar","");
        // Defaults to "" when unset; such a value matches none of the step branches and falls to
        // "December" in the label below, while "" is still what gets posted.
        month=sharedPreferences.getString("currentmonth","");
        getSupportActionBar().setTitle("School Calendar");
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterCalendar(this, recordList);
        listView.setAdapter(adapter);
        textView=(TextView)findViewById(R.id.view1);
        textView2=(TextView)findViewById(R.id.month);
        textView3=(TextView)findViewById(R.id.view3);
        sharedPreferences = getSharedPreferences("MYSP", 0);
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // Dismissed by hidePDialog when the first response or error arrives.
        pDialog.show();
        recordList.clear();
        ValidateCalendar();

        // Previous-month button: each branch moves one month back, with "01" wrapping to "12",
        // clears the old rows and updates the label; e.g. "03" becomes "02" and shows "February".
        // A month outside "01" to "12" matches no branch, so the list and label stay and the same
        // month is requested again.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made per tap and pDialog then refers to it, so hidePDialog
                // dismisses this one.
                pDialog = new ProgressDialog(schoolcalendar.this);
                // Showing progress dialog before making http request
                pDialog.setMessage("Loading...");
                pDialog.show();
                if(month.equalsIgnoreCase("02")){
                    recordList.clear();
                    month="01";
                    currentmonthalpha="January";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("03")){
                    recordList.clear();
                    month="02";
                    currentmonthalpha="February";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("04")){
                    recordList.clear();
                    month="03";
                    currentmonthalpha="March";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("05")){
                    recordList.clear();
                    month="04";
                    currentmonthalpha="April";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("06")){
                    recordList.clear();
                    month="05";
                    currentmonthalpha="May";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("07")){
                    recordList.clear();
                    month="06";
                    currentmonthalpha="June";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("08")){
                    recordList.clear();
                    month="07";
                    currentmonthalpha="July";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("09")){
                    recordList.clear();
                    month="08";
                    currentmonthalpha="August";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("10")){
                    recordList.clear();
                    month="09";
                    currentmonthalpha="September";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("11")){
                    recordList.clear();
                    month="10";
                    currentmonthalpha="October";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("12")){
                    recordList.clear();
                    month="11";
                    currentmonthalpha="November";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("01")){
                    recordList.clear();
                    month="12";
                    currentmonthalpha="December";
                    textView2.setText(currentmonthalpha);
                }
                // Refreshes the list right after clearing, so the previous month's rows vanish
                // while the new request is pending.
                adapter.notifyDataSetChanged();
                ValidateCalendar();
            }
        });

        // Maps the starting month to its name; any value other than "01" to "11", including "12",
        // lands in the else branch as "December".
        if(month.equalsIgnoreCase("01")){
            currentmonthalpha="January";
        }
        else if(month.equalsIgnoreCase("02")){
            currentmonthalpha="February";
        }
        else if(month.equalsIgnoreCase("03")){
            currentmonthalpha="March";
        }
        else if(month.equalsIgnoreCase("04")){
            currentmonthalpha="April";
        }
        else if(month.equalsIgnoreCase("05")){
            currentmonthalpha="May";
        }
        else if(month.equalsIgnoreCase("06")){
            currentmonthalpha="June";
        }
        else if(month.equalsIgnoreCase("07")){
            currentmonthalpha="July";
        }
        else if(month.equalsIgnoreCase("08")){
            currentmonthalpha="August";
        }
        else if(month.equalsIgnoreCase("09")){
            currentmonthalpha="September";
        }
        else if(month.equalsIgnoreCase("10")){
            currentmonthalpha="October";
        }
        else if(month.equalsIgnoreCase("11")){
            currentmonthalpha="November";
        }
        else {
            currentmonthalpha="December";
        }
        textView2.setText(currentmonthalpha);



        // Next-month button, the mirror of the previous one: each branch moves one month forward,
        // with "12" wrapping to "01"; e.g. "12" becomes "01" and shows "January".
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog = new ProgressDialog(schoolcalendar.this);
                // Showing progress dialog before making http request
                pDialog.setMessage("Loading...");
                pDialog.show();
                if(month.equalsIgnoreCase("02")){
                    recordList.clear();
                    month="03";
                    currentmonthalpha="March";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("03")){
                    recordList.clear();
                    month="04";
                    currentmonthalpha="April";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("04")){
                    recordList.clear();
                    month="05";
                    currentmonthalpha="May";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("05")){
                    recordList.clear();
                    month="06";
                    currentmonthalpha="June";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("06")){
                    recordList.clear();
                    month="07";
                    currentmonthalpha="July";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("07")){
                    recordList.clear();
                    month="08";
                    currentmonthalpha="August";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("08")){
                    recordList.clear();
                    month="09";
                    currentmonthalpha="September";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("09")){
                    recordList.clear();
                    month="10";
                    currentmonthalpha="October";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("10")){
                    recordList.clear();
                    month="11";
                    currentmonthalpha="November";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("11")){
                    recordList.clear();
                    month="12";
                    currentmonthalpha="December";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("12")){
                    recordList.clear();
                    month="01";
                    currentmonthalpha="January";
                    textView2.setText(currentmonthalpha);
                }
                else if(month.equalsIgnoreCase("01")){
                    recordList.clear();
                    month="02";
                    currentmonthalpha="February";
                    textView2.setText(currentmonthalpha);
                }
                adapter.notifyDataSetChanged();
                ValidateCalendar();
            }
        });

    }                                       
    /**
     * Posts the current month and turns the JSON array reply into iwedCastCalendar rows. The month
     * is copied into requestMonth, so the params and the staleness check both use the month this
     * request was made for, even if a tap changes month before Volley builds the body or the reply
     * arrives.
     */
    private void ValidateCalendar() {
        final String requestMonth = month;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Drops replies for a month no longer shown: from "03", two quick next
                        // taps send "04" then "05"; if "04" answers after month is "05", it is
                        // ignored and the dialog stays up for the "05" reply.
                        if (!requestMonth.equals(month)) {
                            return;
                        }
                        JSONArray request = null;
                        try {
                            request = new JSONArray(response);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Dismissed before the null check, so the dialog closes whether or not
                        // parsing succeeded.
                        hidePDialog();
                        // A body that is not a JSON array leaves request null; the user gets a
                        // toast and the list stays as it was.
                        if (request == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Cleared again here, so a second reply for the month already loaded, e.g.
                        // after stepping "03" to "02" and back, replaces rows instead of appending
                        // duplicates.
                        recordList.clear();
                        Log.d(TAG, request.toString());
                        for (int i = 0; i < request.length(); i++) {

                            // Each item is parsed on its own: getString throws on a missing key,
                            // so an item lacking "date", "title", "day" or "image" is skipped,
                            // since add runs last, while the rest of the array still loads.
                            try {

                                JSONObject obj = request.getJSONObject(i);
                                iwedCastCalendar record = new iwedCastCalendar();
                                record.setDate(obj.getString("date"));
                                record.setTitle(obj.getString("title"));
                                record.setDay(obj.getString("day"));
                                record.setFile(obj.getString("image"));
                                recordList.add(record);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        adapter.notifyDataSetChanged();

                    }
                }
                , new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors skip the month check, so any failed request closes the current dialog and
                // shows the toast.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("login", "general");
                // Uses the captured month rather than the field, so the body matches the check in
                // onResponse.
                params.put("month", requestMonth);

                return params;
            }
        };
        // The queue is built on the first request and reused for every later month change.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }


    /**
     * Dismissing here keeps the dialog's window from outliving the activity, and stop() halts the
     * queue's dispatchers so queued requests stop being processed.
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
     * Nulling pDialog after dismiss makes repeated calls, such as a reply followed by onDestroy,
     * do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
