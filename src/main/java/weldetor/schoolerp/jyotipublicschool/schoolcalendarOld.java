/*
 * Shows a month's school calendar events in a list and lets the user step backwards or forwards
 * through the months. The endpoint URL and starting month come from the "MYSP" preferences. Each
 * step updates the shared month field and the label, then calls ValidateCalendar, which POSTs that
 * month and appends the parsed rows to the list the adapter was built with. A request sequence
 * counter means only the newest request's response fills the list. The progress dialog is shown
 * before each load and dismissed by the response handlers or when the activity is destroyed.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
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

public class schoolcalendarOld extends AppCompatActivity {
    private static final String TAG = schoolcalendarOld.class.getSimpleName();
    String class_value, sec;
    private ProgressDialog pDialog;
    /**
     * The same list object handed to the adapter in onCreate; loads clear and append to it rather
     * than replacing it.
     */
    private List<iwedCastCalendar> recordList = new ArrayList<iwedCastCalendar>();
    private ListView listView;
    private CustomListAdapterCalendar adapter;
    String REGISTER_URL;
    SharedPreferences sharedPreferences;
    String tclass;
    TextView textView, textView2, textView3;
    String month, stuinfo, url, titleinfo, currentmonthalpha;
    private RequestQueue requestQueue;
    /**
     * Incremented once per ValidateCalendar call, so its value identifies the newest request sent.
     */
    private int calendarRequestSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manage_calendar);
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Falls back to an empty string when the "schoolcalendar" key has never been stored.
        REGISTER_URL = sharedPreferences.getString("schoolcalendar", "");
        // Expected as a two-digit month code from "01" to "12"; the branches below compare against
        // exactly those strings.
        month = sharedPreferences.getString("currentmonth", "");

        getSupportActionBar().setTitle("School Calendar");
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterCalendar(this, recordList);
        listView.setAdapter(adapter);
        textView = (TextView) findViewById(R.id.view1);
        textView2 = (TextView) findViewById(R.id.month);
        textView3 = (TextView) findViewById(R.id.view3);

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        // Shown before the first load and dismissed by hidePDialog once that load's response or
        // error arrives.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        recordList.clear();
        // Runs before the label below is set, but the request only queues here, so the label is
        // filled in before any response can arrive.
        ValidateCalendar();
        // Step back one month and reload
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click creates a fresh dialog and stores it in pDialog, so hidePDialog only
                // ever dismisses the most recent one.
                pDialog = new ProgressDialog(schoolcalendarOld.this);
                pDialog.setMessage("Loading...");
                pDialog.show();
                // Wraps at the year boundary: "02" becomes "01", and the "01" branch at the end
                // turns January back into "12" (December). The list is cleared only inside a
                // matched branch, before ValidateCalendar appends the new month's rows.
                if (month.equalsIgnoreCase("02")) {
                   recordList.clear(); month = "01";
                    currentmonthalpha = "January";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("03")) {
                   recordList.clear();  month = "02";
                    currentmonthalpha = "February";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("04")) {
                   recordList.clear();  month = "03";
                    currentmonthalpha = "March";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("05")) {
                   recordList.clear();  month = "04";
                    currentmonthalpha = "April";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("06")) {
                   recordList.clear(); month = "05";
                    currentmonthalpha = "May";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("07")) {
                   recordList.clear();  month = "06";
                    currentmonthalpha = "June";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("08")) {
                   recordList.clear();  month = "07";
                    currentmonthalpha = "July";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("09")) {
                   recordList.clear(); month = "08";
                    currentmonthalpha = "August";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("10")) {
                    recordList.clear(); month = "09";
                    currentmonthalpha = "September";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("11")) {
                   recordList.clear(); month = "10";
                    currentmonthalpha = "October";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("12")) {
                   recordList.clear(); month = "11";
                    currentmonthalpha = "November";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("01")) {
                   recordList.clear(); month = "12";
                    currentmonthalpha = "December";
                    textView2.setText(currentmonthalpha);
                }
                // Runs after month has been reassigned, so the request sends the month now shown
                // on the label.
                ValidateCalendar();
            }
        });

        // Any value that matches none of the first eleven codes, including an empty preference,
        // falls through to the else branch and is labelled December.
        if (month.equalsIgnoreCase("01")) {
            currentmonthalpha = "January";
        } else if (month.equalsIgnoreCase("02")) {
            currentmonthalpha = "February";
        } else if (month.equalsIgnoreCase("03")) {
            currentmonthalpha = "March";
        } else if (month.equalsIgnoreCase("04")) {
            currentmonthalpha = "April";
        } else if (month.equalsIgnoreCase("05")) {
            currentmonthalpha = "May";
        } else if (month.equalsIgnoreCase("06")) {
            currentmonthalpha = "June";
        } else if (month.equalsIgnoreCase("07")) {
            currentmonthalpha = "July";
        } else if (month.equalsIgnoreCase("08")) {
            currentmonthalpha = "August";
        } else if (month.equalsIgnoreCase("09")) {
            currentmonthalpha = "September";
        } else if (month.equalsIgnoreCase("10")) {
            currentmonthalpha = "October";
        } else if (month.equalsIgnoreCase("11")) {
            currentmonthalpha = "November";
        } else {
            currentmonthalpha = "December";
        }
        textView2.setText(currentmonthalpha);

        // Step forward one month and reload
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pDialog = new ProgressDialog(schoolcalendarOld.this);
                pDialog.setMessage("Loading...");
                pDialog.show();
                // Mirrors the back handler in the other direction: "11" becomes "12", and "12"
                // wraps to "01" (January).
                if (month.equalsIgnoreCase("02")) {
                    recordList.clear(); month = "03";
                    currentmonthalpha = "March";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("03")) {
                    recordList.clear(); month = "04";
                    currentmonthalpha = "April";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("04")) {
                    recordList.clear(); month = "05";
                    currentmonthalpha = "May";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("05")) {
                    recordList.clear(); month = "06";
                    currentmonthalpha = "June";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("06")) {
                    recordList.clear(); month = "07";
                    currentmonthalpha = "July";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("07")) {
                    recordList.clear(); month = "08";
                    currentmonthalpha = "August";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("08")) {
                    recordList.clear(); month = "09";
                    currentmonthalpha = "September";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("09")) {
                    recordList.clear(); month = "10";
                    currentmonthalpha = "October";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("10")) {
                    recordList.clear(); month = "11";
                    currentmonthalpha = "November";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("11")) {
                    recordList.clear(); month = "12";
                    currentmonthalpha = "December";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("12")) {
                    recordList.clear(); month = "01";
                    currentmonthalpha = "January";
                    textView2.setText(currentmonthalpha);
                } else if (month.equalsIgnoreCase("01")) {
                    recordList.clear(); month = "02";
                    currentmonthalpha = "February";
                    textView2.setText(currentmonthalpha);
                }
                ValidateCalendar();
            }
        });
    }

    /**
     * POSTs login=general and the current month to the URL stored under "schoolcalendar". The rows
     * from the response are added to recordList on the main thread.
     */
    private void ValidateCalendar() {
        // Example: two quick clicks send requests 2 and 3. If request 2's response arrives after
        // request 3 was sent, 2 != 3 and it is dropped, so rows from the month the user skipped
        // past are not mixed into the list.
        final int requestSeq = ++calendarRequestSeq;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                if (requestSeq != calendarRequestSeq) {
                    return;
                }
                // Stays null if the body is not a JSON array, which the check after hidePDialog
                // turns into a toast.
                JSONArray res = null;
                try {
                    res = new JSONArray(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Called before the null check so the dialog closes whether or not parsing
                // succeeded.
                hidePDialog();
                if (res == null) {
                    Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, res.toString());
                // Each row is parsed on its own. A row missing "date", "title" or "day" throws
                // inside the try and is skipped, while the rows before and after it are still
                // added.
                for (int i = 0; i < res.length(); i++) {
                    try {
                        JSONObject obj = res.getJSONObject(i);
                        iwedCastCalendar record = new iwedCastCalendar();
                        record.setDate(obj.getString("date"));
                        record.setTitle(obj.getString("title"));
                        record.setDay(obj.getString("day"));
                        recordList.add(record);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Rows are appended to recordList, which the adapter shares, so the list is cleared
                // before each load.
                adapter.notifyDataSetChanged();
            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failed request also dismisses the dialog, so a network error does not
                        // leave the loading dialog on screen.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", "general");
                params.put("month", month);
                return params;
            }
        };
        // The queue is created lazily on the first load and then reused by every later month
        // change.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing so it is not left attached to a destroyed activity.
        hidePDialog();
        if (requestQueue != null) {
            // Stops the queue's dispatchers, so requests that are still waiting are not sent after
            // the activity has gone.
            requestQueue.stop();
        }
    }

    private void hidePDialog() {
        // Clearing the reference makes a second call a no-op, for example when onDestroy follows a
        // response that has already dismissed the dialog.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
