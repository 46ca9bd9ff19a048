/*
 * Loads a student's online learning entries from one POST endpoint, shows them in a list and opens
 * a meeting screen for the one tapped. The student's identity, class, school code and the current
 * month come from the "MYSP" preferences in onCreate. OnlineLearning2 fills the list on start with
 * today's entries that are not "Online Class". The search button clears the list and calls
 * OnlineLearning, which fetches "Online Class" entries filtered either by the date picked in the
 * calendar or by the month spinner. Both fetches share one lazily made Volley queue and one
 * request tag, so a new search cancels any request still pending.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields that the spinner, calendar and button listeners write and that the
 * request builders read when a request is sent.
 */
public class splashmainstuliveclass extends AppCompatActivity {
    /**
     * Spinners 2 to 5 select subject, month, link type and public/private, and each feeds one of
     * the fields below through its listener.
     */
    Spinner spinner2, spinner3, spinner4, spinner5;
    ArrayAdapter<String> spinnerAdapter2, spinnerAdapter3, spinnerAdapter4, spinnerAdapter5;
    /**
     * The first entry is a placeholder that the spinner2 listener turns into an empty subject.
     */
    String[] spinnerdetail2 = {"Subject", "Maths", "Science", "Hindi", "English",
            "SST", "EVS", "Computer", "History", "Civics", "Geography",
            "Accounts", "Physics", "Chemistry", "Biology", "Punjabi",
            "Music", "Physical Education", "Urdu", "Economics",
            "Commerce", "Commercial Studies", "Finance", "Artificial Intelligence",
            "Political Science", "Business Studies", "General", "Art n Craft"};
    /**
     * Months run April to March, and the spinner3 listener turns each name into a two-digit month
     * number.
     */
    String[] spinnerdetail3 = {"Month", "April", "May", "June", "July",
            "August", "September", "October", "November", "December", "January",
            "February", "March"};
    /**
     * The spinner4 listener maps "All" to an empty link type and "YouTube Link" to "Youtube", and
     * keeps every other label as written.
     */
    String[] spinnerdetail4 = {"All", "CBSE CHAPTERS in PDF", "Videos", "YouTube Link", "PDF", "Online Class", "Image", "Word", "Website"};
    String subject;
    /**
     * medium holds the month filter as a two-digit string such as "04" and is sent as "month" when
     * no date is picked. code is copied from the stored school code in onCreate.
     */
    String medium = "", code = "";
    TextView dateshow,schoolcode, button;
    EditText edittext;
    Handler handler;
    CalendarView calendarView;
    ImageView calshow;
    /**
     * Built in onCreate rather than here, because its first entry is the stored public/private
     * value, so spinner5 starts on it.
     */
    String[] spinnerdetail5;
    int dayOfWeek;
    int imonth;
    String dmonth;
    String d2;
    String weekday;
    String month;
    String year;
    SharedPreferences sharedPreferences;
    /**
     * Read once from preferences in onCreate and reused for request parameters and for each list
     * entry.
     */
    String enterschoolcode, privatevalue, multistuName, multistuSec, multistuClass, multistuId, multistuPass, currentmonth,multiStuMobile;
    /**
     * Holds the picked date as day/month/year with two-digit day and month, but the searches read
     * dateshow's text, not this field.
     */
    String datesending = "";
    /**
     * Serves as the log tag and as the request tag, so cancelAll(TAG) finds every search this
     * screen queued on the shared queue.
     */
    private static final String TAG = splashmainstuliveclass.class.getSimpleName();
    private RequestQueue requestQueue;
    /**
     * Shared by the adapter, both response handlers and the item click handler, which reads it by
     * position. After each change notifyDataSetChanged must be called, or the list and the rows on
     * screen fall out of step.
     */
    private List<iwedCastpadhezoomstu> recordList = new ArrayList<iwedCastpadhezoomstu>();
    private ListView listView;
    private CustomListAdapterpadheStuLiveClassZoom adapter;
    private ProgressDialog pDialog;
    /**
     * Set by spinner4.
     */
    String linktype = "";
    private static final String REGISTER_URL = "https://www.schoolapp.example/onlinelearning/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.padhebharatmainstuliveclass);
        listView = (ListView) findViewById(R.id.list);
        schoolcode = (TextView) findViewById(R.id.schoolcode);
        edittext = (EditText) findViewById(R.id.edittext);
        button = (TextView) findViewById(R.id.button);
        dateshow = (TextView) findViewById(R.id.dateshow);

        adapter = new CustomListAdapterpadheStuLiveClassZoom(this, recordList);
        listView.setAdapter(adapter);
        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calshow = (ImageView) findViewById(R.id.calshow);
        handler = new Handler();
        getSupportActionBar().setTitle("Online Class Details");
        // The stored identity and filters are read here, before any request is built, because
        // getParams and the response handlers depend on them.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        enterschoolcode = sharedPreferences.getString("number", "");
        privatevalue = sharedPreferences.getString("publicprivate", "");
        multistuName = sharedPreferences.getString("multistuName", "");
        multistuClass = sharedPreferences.getString("multistuClass", "");
        multistuSec = sharedPreferences.getString("multistuSec", "");
        multistuId = sharedPreferences.getString("multistuId", "");
        multistuPass = sharedPreferences.getString("multistuPass", "");
        currentmonth = sharedPreferences.getString("currentmonth", "");
        // The stored mobile and user values joined with no separator, later set on each entry as
        // its mobile number.
        multiStuMobile = sharedPreferences.getString("mobile", "")+sharedPreferences.getString("user", "");
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3 = (Spinner) findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);

        spinner4 = (Spinner) findViewById(R.id.spinner4);
        spinnerAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);

        spinner5 = (Spinner) findViewById(R.id.spinner5);
        // The stored value comes first, so the spinner's starting selection matches what was
        // saved.
        spinnerdetail5 = new String[]{privatevalue, "Public", "Private"};
        spinnerAdapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);
        schoolcode.setText("CODE - " + enterschoolcode);
        code = enterschoolcode;
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        // The dialog is shown before the first request and is dismissed by hidePDialog when the
        // response or the error arrives.
        pDialog.show();
        calendarView.setVisibility(View.GONE);

        // The initial load runs before the listeners below are set, since the request is only sent
        // later on the queue and reads nothing they set.
        OnlineLearning2();
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the date also switches the next search back to the month filter,
                // because OnlineLearning's getParams sends "datetime" only when dateshow has text.
                dateshow.setText("");
                if (calendarView.getVisibility() == View.VISIBLE) {
                    calendarView.setVisibility(View.GONE);
                } else {
                    calendarView.setVisibility(View.VISIBLE);
                }
            }
        });

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year2, int month2, int dayOfMonth2) {

                dateshow.setVisibility(View.VISIBLE);
                // Pads the day to two digits, so day 5 becomes "05" and day 12 stays "12".
                if (dayOfMonth2 < 10) {
                    d2 = "0" + dayOfMonth2;
                } else {
                    d2 = dayOfMonth2 + "";
                }
                // CalendarView months are zero-based, so adding 1 gives the calendar month: month2
                // = 2 gives imonth 3 and then "03".
                int iday = Integer.parseInt("1");
                imonth = iday + month2;
                if (imonth < 10) {
                    dmonth = "0" + imonth;
                } else {
                    dmonth = imonth + "";
                }
                month = dmonth + "";
                year = year2 + "";
                // With day 5 and month2 2, the text becomes "05/03/" followed by the year. This
                // text in dateshow is what OnlineLearning sends as "datetime".
                datesending = d2 + "/" + dmonth + "/" + year2;
                dateshow.setText(datesending);
                // Hides the calendar once a date is picked. It is shown again when a search
                // returns no records.
                view.setVisibility(View.GONE);
                // GregorianCalendar also takes zero-based months, so month2 is passed unchanged
                // and not imonth.
                Calendar calendar = new GregorianCalendar(year2, month2, dayOfMonth2);
                dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // Maps the Calendar day constant to its English name in weekday.
                switch (dayOfWeek) {
                    case Calendar.SUNDAY:
                        weekday = "Sunday";
                        break;
                    case Calendar.MONDAY:
                        weekday = "Monday";
                        break;
                    case Calendar.TUESDAY:
                        weekday = "Tuesday";
                        break;
                    case Calendar.WEDNESDAY:
                        weekday = "Wednesday";
                        break;
                    case Calendar.THURSDAY:
                        weekday = "Thursday";
                        break;
                    case Calendar.FRIDAY:
                        weekday = "Friday";
                        break;
                    case Calendar.SATURDAY:
                        weekday = "Saturday";
                        break;
                }


            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                subject = adapterView.getItemAtPosition(position).toString();
                // The "Subject" placeholder means no subject filter and is stored as an empty
                // string.
                if (subject.equalsIgnoreCase("Subject")) {
                    subject = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Turns the chosen month name into the two-digit number the server filters on. For
                // example, "September" gives "09".
                medium = adapterView.getItemAtPosition(position).toString();
                if (medium.equalsIgnoreCase("Month")) {
                    // The "Month" placeholder falls back to the stored current month, so the month
                    // filter is never left as the placeholder text.
                    medium = currentmonth;
                } else if (medium.equalsIgnoreCase("April")) {
                    medium = "04";
                } else if (medium.equalsIgnoreCase("May")) {
                    medium = "05";
                } else if (medium.equalsIgnoreCase("June")) {
                    medium = "06";
                } else if (medium.equalsIgnoreCase("July")) {
                    medium = "07";
                } else if (medium.equalsIgnoreCase("August")) {
                    medium = "08";
                } else if (medium.equalsIgnoreCase("September")) {
                    medium = "09";
                } else if (medium.equalsIgnoreCase("October")) {
                    medium = "10";
                } else if (medium.equalsIgnoreCase("November")) {
                    medium = "11";
                } else if (medium.equalsIgnoreCase("December")) {
                    medium = "12";
                } else if (medium.equalsIgnoreCase("January")) {
                    medium = "01";
                } else if (medium.equalsIgnoreCase("February")) {
                    medium = "02";
                } else if (medium.equalsIgnoreCase("March")) {
                    medium = "03";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                linktype = adapterView.getItemAtPosition(position).toString();
                // "All" becomes an empty link type, meaning no filter.
                if (linktype.equalsIgnoreCase("All")) {
                    linktype = "";

                } else if (linktype.equalsIgnoreCase("Youtube Link")) {
                    // equalsIgnoreCase lets the "YouTube Link" label match here.
                    linktype = "Youtube";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Read by OnlineLearning2 as "publicprivate". OnlineLearning always sends
                // "Private" instead.
                privatevalue = adapterView.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // Entries with an empty checkzak value cannot be joined, so a toast is shown and
                // no screen is opened.
                if (recordList.get(position).getScheckzak().toString().equalsIgnoreCase("")) {
                    Toast.makeText(getApplicationContext(), "Meeting credentials missing", Toast.LENGTH_LONG).show();
                } else {
                    // Passes the tapped entry's meeting details to MainActivity2. The video URL
                    // goes as the meeting id and the message as the meeting password.
                    Intent intent = new Intent(splashmainstuliveclass.this, MainActivity2.class);
                    // The name sent is the student's name and class joined by a hyphen.
                    intent.putExtra("studentname", multistuName + "-" + multistuClass);
                    intent.putExtra("meetingid", recordList.get(position).getVideourl().toString());
                    intent.putExtra("meetingpassword", recordList.get(position).getMessage().toString());
                    intent.putExtra("datetime", recordList.get(position).getDatetime().toString());
                    intent.putExtra("addedby", recordList.get(position).getTeachername().toString());
                    intent.putExtra("subject", recordList.get(position).getSubject());
                    intent.putExtra("topic", recordList.get(position).getTopic());
                    intent.putExtra("checkzak", recordList.get(position).getScheckzak());
                    intent.putExtra("checkzas", recordList.get(position).getScheckzas());
                    intent.putExtra("checkjurl", recordList.get(position).getCheckjurl());
                    startActivity(intent);
                }
            }
        });
        // Starts a new search and shows a fresh loading dialog, which hidePDialog dismisses when
        // the response arrives.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three branches runs the same steps, and OnlineLearning's getParams
                // decides between the date and month filters on its own.
                if (dateshow.getText().toString().equalsIgnoreCase("")) {
                    if (edittext.getText().toString().equalsIgnoreCase("")) {
                        pDialog = new ProgressDialog(splashmainstuliveclass.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);


                        // The list is cleared after the request is queued. This still happens
                        // before any response, because Volley delivers results on the main thread
                        // only after this click handler returns, so the results replace the old
                        // rows.
                        OnlineLearning();
                        recordList.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        pDialog = new ProgressDialog(splashmainstuliveclass.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);


                        OnlineLearning();
                        recordList.clear();
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    pDialog = new ProgressDialog(splashmainstuliveclass.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    calendarView.setVisibility(View.GONE);


                    OnlineLearning();
                    recordList.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Tagged with TAG and sent on the shared queue. Any earlier request with that tag, including
     * the initial load, is cancelled first, so its rows cannot be mixed into this search's
     * results.
     */
    private void OnlineLearning() {
        // This search replaces the list with "Online Class" entries, filtered by the picked date
        // or the chosen month. Its result is added to whatever is in recordList when the response
        // arrives.
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // jsonArray stays null if the body is not a JSON array.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissing progress dialog
                hidePDialog();
                // On an unparseable body the dialog is already gone and the method returns without
                // a toast and without refreshing the list.
                if (jsonArray == null) {
                    return;
                }
                Log.d(TAG, "records: " + jsonArray.length());
                // An empty array shows "No record found" and opens the calendar again, so another
                // date can be picked at once.
                if (jsonArray.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                    calendarView.setVisibility(View.VISIBLE);

                } else {
                    // Each element is parsed in its own try, so a bad element skips only itself
                    // and the rest still load.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            iwedCastpadhezoomstu iwedCast = new iwedCastpadhezoomstu();
                            // Only entries whose linktype is "Online Class", in any case, are kept
                            // here. OnlineLearning2 keeps the opposite set.
                            if (obj.getString("linktype").equalsIgnoreCase("Online Class")) {
                                // getString throws when a key is missing, and add is the last
                                // step, so an entry with a missing field is never added
                                // half-filled.
                                iwedCast.setRating(obj.getString("rating"));
                                iwedCast.setVideoid(obj.getString("videoid"));
                                iwedCast.setMedium(obj.getString("medium"));
                                iwedCast.setVideourl(obj.getString("videourl"));
                                iwedCast.setLike(obj.getString("like"));
                                iwedCast.setUnlike(obj.getString("unlike"));
                                iwedCast.setViews(obj.getString("views"));
                                iwedCast.setAddress(obj.getString("address"));
                                iwedCast.setTeachername(obj.getString("teachername"));
                                iwedCast.setSchoolname(obj.getString("schoolname"));
                                iwedCast.setClassdetail(obj.getString("classdetail"));
                                iwedCast.setSubject(obj.getString("subject"));
                                iwedCast.setTopic(obj.getString("topic"));
                                iwedCast.setDatetime(obj.getString("datetime"));
                                iwedCast.setMessage(obj.getString("message"));
                                iwedCast.setLinktype(obj.getString("linktype"));
                                iwedCast.setScheckzak(obj.getString("checkzak"));
                                iwedCast.setScheckzas(obj.getString("checkzas"));
                                iwedCast.setCheckjurl(obj.getString("checkjurl"));
                                // The student's own details are copied onto every entry, with the
                                // name given as "name, class, section".
                                iwedCast.setMultiStuId(multistuId);
                                iwedCast.setMultiStuName(multistuName + ", " + multistuClass + ", " + multistuSec);
                                iwedCast.setMultiStuPass(multistuPass);
                                iwedCast.setSchoolcode(enterschoolcode);
                                iwedCast.setMobilenumber(multiStuMobile);
                                recordList.add(iwedCast);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                // Runs even when nothing was added, so a list cleared by the button redraws as
                // empty.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error or timeout the dialog is dismissed and a toast is shown, and
                // the list is left as it is.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user", "onlinelearning");
                params.put("password", "PASSWORD_PLACEHOLDER");
                params.put("subject", "");
                // A stored class of "Twelth", in any case, is sent as "Twelfth", and any other
                // class is sent unchanged.
                if (sharedPreferences.getString("multistuClass", "").equalsIgnoreCase("Twelth")) {
                    params.put("classdetail", "Twelfth");
                } else {
                    params.put("classdetail", sharedPreferences.getString("multistuClass", ""));
                }
                params.put("topic", "");
                params.put("medium", "");
                params.put("schoolname", "");
                params.put("task", "zoomclassvideo");
                params.put("studentid", multistuId);
                params.put("studentpass", multistuPass);
                params.put("linktype", "Zoom");
                params.put("schoolcode", code);
                // Fixed to "Private" here, whatever spinner5 shows.
                params.put("publicprivate",  "Private");
                // A picked date takes priority. With no date, the month from spinner3 is sent, or
                // the stored current month when "Month" is selected.
                if (dateshow.getText().toString().equalsIgnoreCase("")) {
                    params.put("month", medium);
                } else {
                    params.put("datetime", dateshow.getText().toString());
                }
                params.put("teachername", "");
                params.put("studymusic", "");
                return params;
            }
        };
        // 20000 ms timeout, one retry and a backoff multiplier of 1.0, so Volley gives the retry a
        // 40000 ms timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        // Cancelled requests get no callback from Volley, so only the newest search can change the
        // list.
        getRequestQueue().cancelAll(TAG);
        stringRequest.setTag(TAG);
        getRequestQueue().add(stringRequest);
    }

    /**
     * The initial load, called once from onCreate. It asks for today's date and the stored current
     * month, keeps the entries that are not "Online Class", and also reads the comment and student
     * fields of each entry.
     */
    private void OnlineLearning2() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                if (jsonArray == null) {
                    return;
                }
                Log.d(TAG, "records: " + jsonArray.length());
                // This message differs from the search's because the initial query is for today's
                // date.
                if (jsonArray.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found for today", Toast.LENGTH_LONG).show();
                } else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            iwedCastpadhezoomstu iwedCast = new iwedCastpadhezoomstu();
                            // Keeps every entry whose linktype is not "Online Class".
                            if (!obj.getString("linktype").equalsIgnoreCase("Online Class")) {
                                iwedCast.setRating(obj.getString("rating"));
                                iwedCast.setVideoid(obj.getString("videoid"));
                                iwedCast.setMedium(obj.getString("medium"));
                                iwedCast.setVideourl(obj.getString("videourl"));
                                iwedCast.setLike(obj.getString("like"));
                                iwedCast.setUnlike(obj.getString("unlike"));
                                iwedCast.setViews(obj.getString("views"));
                                iwedCast.setAddress(obj.getString("address"));
                                iwedCast.setTeachername(obj.getString("teachername"));
                                iwedCast.setSchoolname(obj.getString("schoolname"));
                                iwedCast.setClassdetail(obj.getString("classdetail"));
                                iwedCast.setSubject(obj.getString("subject"));
                                iwedCast.setTopic(obj.getString("topic"));
                                iwedCast.setDatetime(obj.getString("datetime"));
                                iwedCast.setMessage(obj.getString("message"));
                                iwedCast.setLinktype(obj.getString("linktype"));
                                // These comment and student keys are required only here. If any is
                                // missing, getString throws and that entry is skipped.
                                iwedCast.setStudentName(obj.getString("studentname"));
                                iwedCast.setStudentClass(obj.getString("studentclass"));
                                iwedCast.setCommentdatetime(obj.getString("commentdatetime"));
                                iwedCast.setStudentId3(obj.getString("studentid"));
                                iwedCast.setStudentId2(obj.getString("studentid2"));
                                iwedCast.setComment(obj.getString("comment"));
                                iwedCast.setProfession(obj.getString("profession"));
                                iwedCast.setStudentName2(obj.getString("studentname2"));
                                iwedCast.setStudentClass2(obj.getString("studentclass2"));
                                iwedCast.setCommentdatetime2(obj.getString("commentdatetime2"));
                                iwedCast.setComment2(obj.getString("comment2"));
                                iwedCast.setProfession2(obj.getString("profession2"));
                                iwedCast.setScheckzak(obj.getString("checkzak"));
                                iwedCast.setScheckzas(obj.getString("checkzas"));
                                iwedCast.setCheckjurl(obj.getString("checkjurl"));
                                iwedCast.setMultiStuId(multistuId);
                                iwedCast.setMultiStuName(multistuName + ", " + multistuClass + ", " + multistuSec);
                                iwedCast.setMultiStuPass(multistuPass);
                                iwedCast.setSchoolcode(enterschoolcode);
                                iwedCast.setMobilenumber(multiStuMobile);
                                recordList.add(iwedCast);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user", "onlinelearning");
                params.put("password", "PASSWORD_PLACEHOLDER");
                params.put("subject", "");

                if (sharedPreferences.getString("multistuClass", "").equalsIgnoreCase("Twelth")) {
                    params.put("classdetail", "Twelfth");
                } else {
                    params.put("classdetail", sharedPreferences.getString("multistuClass", ""));
                }
                params.put("topic", "");
                params.put("medium", "");
                params.put("schoolname", "");
                params.put("linktype", "Zoom");
                params.put("task", "zoomclassvideo");
                params.put("studentid", multistuId);
                params.put("studentpass", multistuPass);
                // Both a month and a date are sent here, while OnlineLearning sends only one of
                // them.
                params.put("month", sharedPreferences.getString("currentmonth", ""));
                // Sends the first ten characters of the stored current date-time, and requires
                // that stored value to be at least ten characters long.
                params.put("datetime", sharedPreferences.getString("currentdatetime", "").substring(0, 10));
                params.put("teachername", "");
                // The stored public/private value, or whatever spinner5 has changed it to by the
                // time the request is sent.
                params.put("publicprivate", privatevalue);
                params.put("studymusic", "");
                params.put("schoolcode", code);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        // Tagged without cancelling first, so a search started before this response arrives
        // cancels it through cancelAll(TAG).
        stringRequest.setTag(TAG);
        getRequestQueue().add(stringRequest);
    }

    /**
     * Posts a "view" task for the given video id and ignores both the response and any error. Each
     * call creates its own queue, which neither cancelAll(TAG) nor onDestroy reaches.
     */
    private void OnlineLearningviews(final String videoid) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user", "onlinelearning");
                params.put("password", "PASSWORD_PLACEHOLDER");
                params.put("task", "view");
                params.put("videoid", videoid);
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        // A fresh queue per call, not the shared one from getRequestQueue.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Posts a "viewedby" task to a separate path and shows the server's reply body as a toast.
     * Like the view call, it uses its own queue.
     */
    private void OnlineLearningAttendance(final String videoid) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://www.schoolapp.example/multitask/onlinelearning/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Toast.makeText(getApplicationContext(), response + "", Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("user", "onlinelearning");
                params.put("password", "PASSWORD_PLACEHOLDER");
                params.put("task", "viewedby");
                params.put("videoid", videoid);
                // Read again from preferences instead of the fields, in the same "name, class,
                // section" form that is set on list entries.
                params.put("studentname", sharedPreferences.getString("multistuName", "") + ", " + sharedPreferences.getString("multistuClass", "") + ", " + sharedPreferences.getString("multistuSec", ""));
                params.put("studentid", sharedPreferences.getString("multistuId", ""));
                params.put("studentpass", sharedPreferences.getString("multistuPass", ""));
                // Mobile and user joined with no separator, the same value as multiStuMobile.
                params.put("uploaddetails", sharedPreferences.getString("mobile", "") + sharedPreferences.getString("user", ""));
                params.put("schoolcode", sharedPreferences.getString("number", ""));
                return params;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        Volley.newRequestQueue(this).add(stringRequest);
    }


    /**
     * Dismisses any loading dialog still showing and stops the shared queue, so no search callback
     * updates this screen after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        // The null check covers the case where no request has created the queue yet.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Creates the shared queue on first use and reuses it after that. The two searches go through
     * it, which lets cancelAll(TAG) and stop() reach them.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Called by every response and error handler and by onDestroy.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Clearing the reference makes a second call do nothing and lets the button set a new
            // dialog.
            pDialog = null;
        }
    }

}
