/*
 * Lets a teacher filter and browse online-learning posts: five spinners, a topic box and an
 * optional calendar date set fields that the search button sends as a POST form, and the JSON
 * array that comes back fills recordList, which the list adapter renders. The spinner and calendar
 * listeners only store values in fields. Nothing is fetched until the button is pressed, and
 * getParams reads those fields when Volley builds the request body. The school code, class and
 * public/private default come from the "MYSP" preferences at startup. A progress dialog shown on
 * each search is dismissed by hidePDialog on response, on error and in onDestroy.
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
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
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
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class pbharatviewsteacher extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    private static final String REGISTER_URL = "https://www.schoolportal.example/onlinelearning/";
    TextView button, dateshow;
    EditText edittext;
    Spinner spinner1, spinner2, spinner3, spinner4, spinner5;
    ArrayAdapter<String> spinnerAdapter1, spinnerAdapter2, spinnerAdapter3, spinnerAdapter4, spinnerAdapter5;
    private ListView listView;
    private CustomListAdapterpadheadmin adapter;
    /**
     * Backing list shared with the adapter by reference: the button clears it and the response
     * handler appends to it, then the adapter is notified.
     */
    private List<iwedCastpadhe> recordList = new ArrayList<iwedCastpadhe>();
    SharedPreferences sharedPreferences;
    String enterschoolcode, tclass;
    String medium = "", code = "";
    TextView schoolcode;
    CalendarView calendarView;
    ImageView calshow;
    /**
     * d2 and dmonth are the zero-padded day and month built in the calendar listener; datesending
     * joins them with the year as dd/MM/yyyy, the same text shown in dateshow.
     */
    String d2, dmonth, month, year, datesending = "", linktype = "";
    String subject, classdetail, weekday;
    int dayOfWeek, i, imonth;
    String privatevalue;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    /**
     * Position 0 of spinnerdetail1, 2, 3 and 4 is a placeholder or catch-all entry that the
     * matching listener turns into an empty string, so an untouched spinner leaves its field
     * empty.
     */
    String[] spinnerdetail1 = {"Class", "KinderGarten", "Playgroup", "Pre-Nursery", "Nursery", "LKG", "UKG", "KG", "First", "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth", "Eleventh", "Twelfth"};
    /**
     * Filled in onCreate rather than here because its first entry is the stored publicprivate
     * preference, which is only read there.
     */
    String[] spinnerdetail5;
    String[] spinnerdetail2 = {"Subject", "Maths", "Science", "Hindi", "English", "SST", "EVS", "Computer", "History", "Civics", "Geography", "Accounts", "Punjabi", "Music", "Physical Education", "Sanskrit", "Urdu", "Physics", "Chemistry", "Biology", "Economics", "Commerce", "Commercial Studies", "Finance", "Political Science", "Business Studies", "General", "Art n Craft"};
    String[] spinnerdetail3 = {"Hindi/English", "Hindi", "English"};
    /**
     * These labels are matched against literal strings in the spinner4 listener and in getParams,
     * so renaming an entry changes what is sent.
     */
    String[] spinnerdetail4 = {"All", "CBSE CHAPTERS in PDF", "Videos", "Online Class", "YouTube Link", "PDF", "Image", "Word", "Website"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.padhebharatmainteacher);

        listView = (ListView) findViewById(R.id.list);
        schoolcode = (TextView) findViewById(R.id.schoolcode);
        edittext = (EditText) findViewById(R.id.edittext);
        button = (TextView) findViewById(R.id.button);
        dateshow = (TextView) findViewById(R.id.dateshow);
        adapter = new CustomListAdapterpadheadmin(this, recordList);

        listView.setAdapter(adapter);

        calendarView = (CalendarView) findViewById(R.id.calendarView);
        calshow = (ImageView) findViewById(R.id.calshow);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setTitle("\u092a\u095d\u0947  ONLINE");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.bharattitle);
        // Missing keys fall back to empty strings, so tclass and enterschoolcode may be empty and
        // are then sent empty.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        enterschoolcode = sharedPreferences.getString("bharatschoolcode", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        privatevalue = sharedPreferences.getString("publicprivate", "");

        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinnerAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail1);
        spinner1.setAdapter(spinnerAdapter1);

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
        // Putting the stored preference first makes it the initial selection, so privatevalue
        // keeps its stored value until the user picks Public or Private.
        spinnerdetail5 = new String[]{privatevalue, "Public", "Private"};
        spinnerAdapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);


        schoolcode.setText("CODE - " + enterschoolcode);
        // code is what getParams sends as schoolcode, unless the CBSE option replaces it.
        code = enterschoolcode;

        //calendar
        calendarView.setVisibility(View.GONE);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                classdetail = parent.getItemAtPosition(position).toString();
                if (classdetail.equalsIgnoreCase("Class")) {
                    classdetail = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the icon clears any picked date, so opening and closing the calendar
                // without choosing a day drops the date filter.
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
            public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
                dateshow.setVisibility(View.VISIBLE);

                // Day and month are zero-padded to two digits; CalendarView's month is zero-based,
                // so 1 is added first: day 5 of month index 2 gives "05" and "03".
                if (dayOfMonth < 10) {
                    d2 = "0" + dayOfMonth;
                } else {
                    d2 = dayOfMonth + "";
                }

                imonth = Integer.parseInt("1") + month;
                if (imonth < 10) {
                    dmonth = "0" + imonth;
                } else {
                    dmonth = imonth + "";
                }
                pbharatviewsteacher.this.month = dmonth + "";
                pbharatviewsteacher.this.year = year + "";
                datesending = d2 + "/" + dmonth + "/" + year;
                dateshow.setText(datesending);
                calendarView.setVisibility(View.GONE);

                // GregorianCalendar also takes a zero-based month, so the raw month is passed
                // here, not imonth; DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday.
                Calendar calendar1 = new GregorianCalendar(year, month, dayOfMonth);
                dayOfWeek = calendar1.get(Calendar.DAY_OF_WEEK);

                switch (dayOfWeek) {
                    case 1:
                        weekday = "Sunday";
                        break;
                    case 2:
                        weekday = "Monday";
                        break;
                    case 3:
                        weekday = "Tuesday";
                        break;
                    case 4:
                        weekday = "Wednesday";
                        break;
                    case 5:
                        weekday = "Thursday";
                        break;
                    case 6:
                        weekday = "Friday";
                        break;
                    case 7:
                        weekday = "Saturday";
                        break;
                    default:
                        break;
                }
            }
        });


        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subject = parent.getItemAtPosition(position).toString();
                // The "Subject" placeholder becomes empty, which the search button treats as no
                // subject chosen.
                if (subject.equalsIgnoreCase("Subject")) {
                    subject = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                medium = parent.getItemAtPosition(position).toString();
                // "Hindi/English" means either medium, so it becomes an empty filter.
                if (medium.equalsIgnoreCase("Hindi/English")) {
                    medium = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                linktype = parent.getItemAtPosition(position).toString();
                // equalsIgnoreCase lets the "YouTube Link" entry match, so it is sent as
                // "Youtube"; "All" sends an empty link type, and every other label is sent as
                // shown.
                if (linktype.equalsIgnoreCase("All")) {
                    linktype = "";
                } else if (linktype.equalsIgnoreCase("Youtube Link")) {
                    linktype = "Youtube";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // No placeholder mapping here: the first entry, the stored preference, is sent as
                // is, even when empty.
                privatevalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search needs at least one filter: a picked date or a typed topic is enough on
                // its own, otherwise a subject must be chosen or a toast stops it. All three
                // accepted branches do the same work.
                if (dateshow.getText().toString().equalsIgnoreCase("")) {
                    if (edittext.getText().toString().equalsIgnoreCase("")) {
                        if (subject.equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), "Please select Subject", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            // A new dialog is made per search; hidePDialog dismisses it when the
                            // response or error arrives.
                            pDialog = new ProgressDialog(pbharatviewsteacher.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            calendarView.setVisibility(View.GONE);

                            OnlineLearning();
                            // Clearing after queueing still comes first: Volley delivers the
                            // response later on the main thread, so the old rows are gone before
                            // the new ones are appended.
                            recordList.clear();
                            return;
                        }
                    } else {
                        pDialog = new ProgressDialog(pbharatviewsteacher.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);

                        OnlineLearning();
                        recordList.clear();
                        return;
                    }
                } else {
                    pDialog = new ProgressDialog(pbharatviewsteacher.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    calendarView.setVisibility(View.GONE);

                    OnlineLearning();
                    recordList.clear();
                    return;

                }

            }
        });

    }

    private void OnlineLearning() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONArray jsonArray = null;

                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog is dismissed before any early return, so a failed parse never leaves
                // it showing.
                hidePDialog();
                // the server answered with something that is not a JSON array
                if (jsonArray == null) {
                    Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                // An empty array still reaches notifyDataSetChanged, which redraws the list the
                // button already cleared.
                if (jsonArray.length() == 0) {
                    Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                } else {

                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {

                            // getString throws when a key is missing, so a record lacking any one
                            // of these fields is skipped whole and the loop moves on to the next
                            // entry.
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            iwedCastpadhe record = new iwedCastpadhe();

                            record.setRating(jsonObject.getString("rating"));
                            record.setVideoid(jsonObject.getString("videoid"));
                            record.setMedium(jsonObject.getString("medium"));
                            record.setVideourl(jsonObject.getString("videourl"));
                            record.setLike(jsonObject.getString("like"));
                            record.setUnlike(jsonObject.getString("unlike"));
                            record.setViews(jsonObject.getString("views"));
                            record.setAddress(jsonObject.getString("address"));
                            record.setTeachername(jsonObject.getString("teachername"));
                            record.setSchoolname(jsonObject.getString("schoolname"));
                            record.setClassdetail(jsonObject.getString("classdetail"));
                            record.setSubject(jsonObject.getString("subject"));
                            record.setTopic(jsonObject.getString("topic"));
                            record.setDatetime(jsonObject.getString("datetime"));
                            record.setMessage(jsonObject.getString("message"));
                            record.setLinktype(jsonObject.getString("linktype"));


                            // adding record to records array
                            recordList.add(record);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                // notifying list adapter about data changes
                // so that it renders the list view with updated data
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

                Map<String, String> params = new HashMap<String, String>();
                // The user and password pair is sent with every search, ahead of the filters.
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_PASSWORD");
                // subject, medium and linktype are the spinner fields, already mapped to empty
                // strings for their catch-all entries.
                params.put("subject", subject);
                // The class comes from the stored preference, not from spinner1; a stored "Twelth"
                // in any letter case is sent as "Twelfth", anything else unchanged.
                if (tclass.equalsIgnoreCase("Twelth")) {
                    params.put("classdetail", "Twelfth");
                } else {
                    params.put("classdetail", tclass);
                }

                params.put("topic", edittext.getText().toString());
                params.put("medium", medium);
                params.put("schoolname", "");
                // The date filter is the text in dateshow: dd/MM/yyyy after a pick, empty
                // otherwise.
                if (dateshow.getText().toString().equalsIgnoreCase("")) {
                    params.put("datetime", "");
                } else {
                    params.put("datetime", dateshow.getText().toString());
                }
                // The CBSE option overrides four fields: it asks for PDF links under a fixed
                // school code as Public, and replaces the datetime put above with an empty string,
                // so a picked date is ignored for this option.
                if (linktype.equalsIgnoreCase("CBSE CHAPTERS in PDF")) {
                    params.put("linktype", "PDF");
                    params.put("schoolcode", "555");
                    params.put("datetime", "");
                    params.put("publicprivate", "Public");
                } else {
                    params.put("linktype", linktype);
                    params.put("schoolcode", code);
                    params.put("publicprivate", privatevalue);
                }

                params.put("teachername", "");
                params.put("studymusic", "");


                return params;
            }
        };
        // Each attempt waits 20 seconds, one retry is made, and the retry keeps the same timeout
        // because the backoff multiplier is 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        // The queue is created on the first search and reused; onDestroy stops it and sets it to
        // null, so a later call would build a new one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity if it is destroyed
        // mid-search; stopping the queue halts its dispatcher threads.
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private void hidePDialog() {
        // Setting pDialog to null makes repeated calls harmless, since the response path and
        // onDestroy may both call this.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
