/*
 * An admin screen that searches online learning records by class, subject, medium, link type,
 * public/private scope, date and topic text, and lists the matching rows. Spinner, calendar and
 * text listeners keep the current filter values in fields, with an empty string meaning no filter.
 * The search button checks that enough filters are set, shows a progress dialog and calls
 * OnlineLearning. That method posts the filters to the server and fills recordList, the list the
 * adapter renders. hidePDialog closes the dialog when the response or error arrives, and onDestroy
 * stops the shared search queue.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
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
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Admin search screen for online learning records. Filters are class, subject, medium, link type,
 * public/private, date and topic; results fill recordList through the adapter.
 */
public class splashmainadmin extends AppCompatActivity {

    private static final String TAG = "MainActivity";
    /**
     * Every request in this class posts to this one endpoint. The parameter set tells the server
     * what to do: the search sends filter fields, while the view-count request sends "task" and
     * "videoid".
     */
    private static final String REGISTER_URL = "https://www.schoolportal.example/onlinelearning/";

    private ProgressDialog pDialog;
    /**
     * The same list object is passed to the adapter in onCreate, so it must be changed in place
     * with clear and add and never reassigned. Otherwise the adapter would keep showing the old
     * list.
     */
    private List<iwedCastpadhe> recordList = new ArrayList<iwedCastpadhe>();
    private ListView listView;
    private CustomListAdapterpadheadmin adapter;
    /**
     * Created lazily by OnlineLearning and reused for later searches. onDestroy stops it only if
     * it was ever created.
     */
    private RequestQueue searchQueue;
    SharedPreferences sharedPreferences;
    /**
     * The filter fields hold an empty string when the matching spinner is on its placeholder
     * entry. getParams sends them as they are, so empty means that filter is not applied.
     */
    String enterschoolcode,classdetail,subject,medium="",code="",privatevalue;
    TextView schoolcode;
    EditText edittext;

    int dayOfWeek,i,imonth;
    /**
     * datesending is the picked date as dd/MM/yyyy. It is only shown in dateshow, and getParams
     * reads the date back from dateshow's text, not from this field.
     */
    String weekday,month,year,d2,dmonth,datesending="",linktype="";
    TextView dateshow, button;
    CalendarView calendarView;
    ImageView calshow;
    Spinner spinner1,spinner2,spinner3,spinner4,spinner5;

    /**
     * Built in onCreate rather than here because its first entry is the saved public/private value
     * read from shared preferences.
     */
    String[] spinnerdetail5;
    /**
     * Index 0 is a placeholder label. The spinner1 listener turns it into an empty classdetail,
     * which the search button treats as "no class chosen".
     */
    String[] spinnerdetail1={"Class","KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First","Second","Third","Fourth","Fifth","Sixth","Seventh"
            ,"Eighth","Ninth","Tenth","Eleventh","Twelfth"};

    String[] spinnerdetail2={"Subject","Maths","Science","Hindi","English","SST","EVS","Computer","History","Civics","Geography","Accounts","Punjabi","Music","Physical Education","Sanskrit","Urdu","Physics",
            "Chemistry","Biology","Economics","Commerce","Commercial Studies","Finance","Political Science","Business Studies","General"};

    /**
     * The combined first entry is mapped to an empty medium, so no medium filter is applied.
     */
    String[] spinnerdetail3={"Hindi/English","Hindi","English"};

    /**
     * "All" becomes an empty linktype. "YouTube Link" becomes "Youtube" in the listener. "CBSE
     * CHAPTERS in PDF" is passed on unchanged and then rewritten in getParams.
     */
    String[] spinnerdetail4={"All","CBSE CHAPTERS in PDF","Videos","YouTube Link","PDF","Image","Word","Website"};

    ArrayAdapter<String> spinnerAdapter1,spinnerAdapter2,spinnerAdapter3,spinnerAdapter4,spinnerAdapter5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.padhebharatmain);
        listView = (ListView) findViewById(R.id.list);
        schoolcode=(TextView)findViewById(R.id.schoolcode);
        edittext=(EditText)findViewById(R.id.edittext);
        button=(TextView)findViewById(R.id.button);
        dateshow=(TextView)findViewById(R.id.dateshow);
        adapter = new CustomListAdapterpadheadmin(this, recordList);
        listView.setAdapter(adapter);
        calendarView = (CalendarView)findViewById(R.id.calendarView);
        calshow=(ImageView)findViewById(R.id.calshow);
        ActionBar bar = getSupportActionBar();
        bar.setTitle("\u092a\u095d\u0947  ONLINE");
        bar.setDisplayShowHomeEnabled(true);
        bar.setIcon(R.drawable.bharattitle);

        // School code and public/private scope come from the shared "MYSP" preferences. Each falls
        // back to an empty string when the key is missing.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        enterschoolcode = sharedPreferences.getString("bharatschoolcode", "");
        privatevalue=sharedPreferences.getString("publicprivate","");

        spinner1=(Spinner)findViewById(R.id.spinner1);
        spinnerAdapter1 = new ArrayAdapter<String>(splashmainadmin.this,android.R.layout.simple_spinner_item,spinnerdetail1);
        spinner1.setAdapter(spinnerAdapter1);

        spinner2=(Spinner)findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(splashmainadmin.this,android.R.layout.simple_spinner_item,spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3=(Spinner)findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(splashmainadmin.this,android.R.layout.simple_spinner_item,spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);

        spinner4=(Spinner)findViewById(R.id.spinner4);
        spinnerAdapter4 = new ArrayAdapter<String>(splashmainadmin.this,android.R.layout.simple_spinner_item,spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);

        spinner5=(Spinner)findViewById(R.id.spinner5);
        // The saved scope goes first, so the spinner's default selection keeps the stored value.
        // Choosing "Public" or "Private" replaces it for later searches.
        spinnerdetail5=new String[]{privatevalue,"Public","Private"};
        spinnerAdapter5 = new ArrayAdapter<String>(splashmainadmin.this,android.R.layout.simple_spinner_item,spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);

        schoolcode.setText("CODE - "+enterschoolcode);
        // code is the school code sent with normal searches. The CBSE chapters case sends a fixed
        // code instead.
        code=enterschoolcode;
        // The calendar starts hidden. The calshow icon toggles it.
        calendarView.setVisibility(View.GONE);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Placeholder "Class" is stored as an empty string. The button's validation checks
                // for that empty value.
                classdetail = parent.getItemAtPosition(position).toString();
                if (classdetail.equalsIgnoreCase("Class")){
                    classdetail="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the calendar always clears the shown date, even when it is being
                // hidden. This also drops the date filter, because both the button check and
                // getParams read dateshow's text.
                dateshow.setText("");
                if (calendarView.getVisibility() == View.VISIBLE) {
                    calendarView.setVisibility(View.GONE);
                } else {
                    calendarView.setVisibility(View.VISIBLE);
                }
            }
        });

        //conversion of date
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int tempyear, int tempmonth, int dayOfMonth) {
                dateshow.setVisibility(View.VISIBLE);

                {
                    // Pads the day and month to two digits so the text always has the fixed
                    // dd/MM/yyyy width.
                    if (dayOfMonth < 10) {
                        d2 = "0" + dayOfMonth;
                    } else {
                        d2 = dayOfMonth + "";
                    }

                    // CalendarView gives a zero-based month, so one is added. For example, day 5
                    // with month index 2 becomes "05/03/" followed by the year.
                    imonth = Integer.parseInt("1") + tempmonth;
                    if (imonth < 10) {
                        dmonth = "0" + imonth;
                    } else {
                        dmonth = imonth + "";
                    }
                    month = dmonth+"";
                    year = tempyear + "";
                    datesending = d2 + "/" + dmonth + "/" + tempyear;
                    dateshow.setText(datesending);
                    // Hides the calendar after a pick, so a single tap both sets the date and
                    // closes the picker.
                    view.setVisibility(View.GONE);

                }

                // GregorianCalendar also takes a zero-based month, so the raw tempmonth is passed
                // here without the +1.
                java.util.Calendar calendar = new java.util.GregorianCalendar(tempyear, tempmonth, dayOfMonth);
                dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, which the cases map to
                // English weekday names.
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

                }
            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subject = parent.getItemAtPosition(position).toString();
                if (subject.equalsIgnoreCase("Subject")){
                    subject="";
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
                // "Hindi/English" means both mediums, so it becomes an empty filter.
                if (medium.equalsIgnoreCase("Hindi/English")){
                    medium="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The comparisons ignore case, so the "YouTube Link" entry matches the "Youtube
                // Link" check and is sent as "Youtube".
                linktype = parent.getItemAtPosition(position).toString();
                if (linktype.equalsIgnoreCase("All")){
                    linktype="";
                }else if (linktype.equalsIgnoreCase("Youtube Link")){
                    linktype="Youtube";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored as is, including the saved preference value when the first entry is
                // selected.
                privatevalue = parent.getItemAtPosition(position).toString();

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search runs when a date is picked, or when topic text is typed. Failing
                // both, class and subject must both be chosen, and a toast names the first one
                // missing.
                if (dateshow.getText().toString().equalsIgnoreCase("")) {
                    if (edittext.getText().toString().equalsIgnoreCase("")) {
                        if (classdetail.equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), "Please select Class", Toast.LENGTH_LONG).show();
                        } else {if (subject.equalsIgnoreCase("")) {
                            Toast.makeText(getApplicationContext(), "Please select Subject", Toast.LENGTH_LONG).show();
                        } else {
                            pDialog = new ProgressDialog(splashmainadmin.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            calendarView.setVisibility(View.GONE);
                            // The request is asynchronous, so the clear on the next line runs
                            // before onResponse adds the new rows. Each search therefore replaces
                            // the previous results instead of adding to them.
                            OnlineLearning();
                            recordList.clear();
                        }
                        }

                    }else{
                        pDialog = new ProgressDialog(splashmainadmin.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        recordList.clear();
                    }
                } else {
                    pDialog = new ProgressDialog(splashmainadmin.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    calendarView.setVisibility(View.GONE);
                    OnlineLearning();
                    recordList.clear();
                }
            }
        });

    }

    /**
     * Posts the current filters and rebuilds the list from the JSON array in the reply. The body
     * of the reply must be a top-level JSON array of record objects.
     */
    private void OnlineLearning() {

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, REGISTER_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // arraydetail stays null when the body is not a valid JSON array. That
                        // case is reported as "Please try later" after the dialog closes.
                        JSONArray arraydetail = null;
                        try {
                            arraydetail = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // The dialog is closed before any branch returns, so a bad reply never
                        // leaves the loading dialog on screen.
                        hidePDialog();
                        // The list was already cleared by the button handler, so this notify shows
                        // an empty list instead of stale rows.
                        if (arraydetail == null) {
                            Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        Log.d(TAG, arraydetail.toString());
                        // An empty array is a valid reply with no matches. The toast is the only
                        // feedback, and the list stays empty.
                        if (arraydetail.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                        } else {
                            for (int i = 0; i < arraydetail.length(); i++) {
                                // Each row is parsed in its own try. An object missing any of the
                                // sixteen string keys is skipped, and the other rows are still
                                // added.
                                try {
                                    JSONObject json = arraydetail.getJSONObject(i);
                                    iwedCastpadhe current = new iwedCastpadhe();
                                    current.setRating(json.getString("rating"));
                                    current.setVideoid(json.getString("videoid"));
                                    current.setMedium(json.getString("medium"));
                                    current.setVideourl(json.getString("videourl"));
                                    current.setLike(json.getString("like"));
                                    current.setUnlike(json.getString("unlike"));
                                    current.setViews(json.getString("views"));
                                    current.setAddress(json.getString("address"));
                                    current.setTeachername(json.getString("teachername"));
                                    current.setSchoolname(json.getString("schoolname"));
                                    current.setClassdetail(json.getString("classdetail"));
                                    current.setSubject(json.getString("subject"));
                                    current.setTopic(json.getString("topic"));
                                    current.setDatetime(json.getString("datetime"));
                                    current.setMessage(json.getString("message"));
                                    current.setLinktype(json.getString("linktype"));
                                    recordList.add(current);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Values are read when Volley builds the request body, not when OnlineLearning is
                // called, so they reflect the filters at send time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "PASSWORD_PLACEHOLDER");
                params.put("subject", subject);
                params.put("classdetail", classdetail);
                params.put("topic", edittext.getText().toString());
                params.put("medium", medium);
                params.put("schoolname", "");

                // An empty dateshow sends an empty datetime, which means no date filter. Otherwise
                // the dd/MM/yyyy text is sent.
                if (dateshow.getText().toString().equalsIgnoreCase("")) {
                    params.put("datetime", "");
                } else {
                    params.put("datetime", dateshow.getText().toString());
                }
                // The CBSE chapters choice is rewritten into a PDF search with school code "555",
                // public scope and no date. This overrides the picked date, the school code and
                // the scope spinner for this request.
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

        // DefaultRetryPolicy treats the 20000 ms as the first timeout and applies Volley's default
        // retry count and backoff multiplier to it.
        int socketTimeout = 20000;//20 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // One queue is created on first use and shared by later calls.
        if (searchQueue == null) {
            searchQueue = Volley.newRequestQueue(this);
        }
        searchQueue.add(stringRequest);


    }

    /**
     * Sends a view event for one video id. The reply and any error are ignored, so the caller gets
     * no sign that it succeeded.
     */
    private void OnlineLearningviews(final String videoid) {


        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, REGISTER_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                      }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "PASSWORD_PLACEHOLDER");
                params.put("task", "view");
                params.put("videoid", videoid);

                return params;
            }
        };

        int socketTimeout = 20000;//20 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // A new queue is made on each call, unlike the search path's shared searchQueue, and
        // onDestroy does not stop it.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);


    }

    /**
     * Loads records for the date stored under "currentdatetime", with all other filters empty.
     * Unlike the button path, it does not clear recordList, so rows are appended to whatever is
     * shown.
     */
    private void OnlineLearning2() {


        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, REGISTER_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray arraydetail = null;
                        try {
                            arraydetail = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        hidePDialog();
                        if (arraydetail == null) {
                            Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        Log.d(TAG, arraydetail.toString());
                        if (arraydetail.length() == 0) {
                            Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
                        } else {
                            for (int i = 0; i < arraydetail.length(); i++) {
                                try {
                                    JSONObject json = arraydetail.getJSONObject(i);
                                    iwedCastpadhe current = new iwedCastpadhe();
                                    current.setRating(json.getString("rating"));
                                    current.setVideoid(json.getString("videoid"));
                                    current.setMedium(json.getString("medium"));
                                    current.setVideourl(json.getString("videourl"));
                                    current.setLike(json.getString("like"));
                                    current.setUnlike(json.getString("unlike"));
                                    current.setViews(json.getString("views"));
                                    current.setAddress(json.getString("address"));
                                    current.setTeachername(json.getString("teachername"));
                                    current.setSchoolname(json.getString("schoolname"));
                                    current.setClassdetail(json.getString("classdetail"));
                                    current.setSubject(json.getString("subject"));
                                    current.setTopic(json.getString("topic"));
                                    current.setDatetime(json.getString("datetime"));
                                    current.setMessage(json.getString("message"));
                                    current.setLinktype(json.getString("linktype"));
                                    recordList.add(current);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new com.android.volley.Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please try later", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Every filter except scope, date and school code is sent empty, so this returns
                // all records for the stored date.
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "PASSWORD_PLACEHOLDER");
                params.put("subject", "");
                params.put("classdetail", "");
                params.put("topic", "");
                params.put("medium", "");
                params.put("publicprivate", privatevalue);
                params.put("schoolname", "");
                params.put("linktype", "");
                // The stored value must have at least ten characters, or substring throws. The
                // first ten are sent as the date, which matches the dd/MM/yyyy width used by the
                // calendar path.
                String currentdatetimenotification = sharedPreferences.getString("currentdatetime", "");
                params.put("datetime", currentdatetimenotification.substring(0, 10));
                params.put("teachername", "");
                params.put("studymusic", "");

                params.put("schoolcode", code);
         return params;
            }
        };

        int socketTimeout = 20000;//20 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing when the activity ends during a search. Stopping
        // searchQueue halts its dispatch threads, so it is only stopped when one was created.
        hidePDialog();
        if (searchQueue != null) {
            searchQueue.stop();
        }
    }

    /**
     * Sets the field to null after dismissing, so later calls from the response, error or
     * onDestroy paths do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
