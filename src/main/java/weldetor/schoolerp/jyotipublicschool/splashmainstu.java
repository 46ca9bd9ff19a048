/*
 * Student screen that fetches learning-material records from a web endpoint and lists them, with
 * filters for subject, month, link type, visibility and a single date. onCreate reads the
 * logged-in student and school code from shared preferences, builds the filter spinners, shows a
 * progress dialog and starts an unfiltered load for the stored current month. The spinner and
 * calendar listeners only write fields such as subject, medium, linktype, privatevalue and the
 * dateshow text, which getParams reads when Volley builds each POST body. Both fetch paths parse a
 * JSON array into iwedCastpadhe records appended to recordList, the same list the adapter
 * displays, then dismiss the dialog through hidePDialog.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * Activity state is kept in fields because the anonymous listeners and the Volley callbacks
 * created in onCreate read and write them long after onCreate returns.
 */
public class splashmainstu extends AppCompatActivity {

    // initialize variables
    TextView button;
    /**
     * Tapping this image shows or hides calendarView and clears the chosen date, which switches
     * searches back to the month filter.
     */
    ImageView calshow;
    /**
     * Free-text topic filter; its current text is sent as the topic parameter each time a search
     * request builds its body.
     */
    EditText edittext;
    private ListView listView;
    /**
     * Built over recordList itself, so response handlers add to that list and then call
     * notifyDataSetChanged instead of handing the adapter a new list.
     */
    private CustomListAdapterpadheStu adapter;
    /**
     * Shared between the adapter and both fetch callbacks; it is cleared only by the search
     * button, so the initial load and a search both append to whatever is already there.
     */
    private List<iwedCastpadhe> recordList = new ArrayList<iwedCastpadhe>();
    /**
     * Replaced by a new dialog on each search and set to null by hidePDialog, so it is null
     * whenever no load is in progress.
     */
    private ProgressDialog pDialog;
    /**
     * Created lazily by getRequestQueue and reused by the fetch and view requests, so requests
     * tagged with TAG can be cancelled together; onDestroy stops it.
     */
    private RequestQueue requestQueue;
    Spinner spinner2,spinner3,spinner4,spinner5;
    TextView schoolcode,dateshow;
    /**
     * Used both as the log tag and as the request tag that OnlineLearning cancels by, so every
     * request tagged with it shares one cancel group.
     */
    private static final String TAG = "MainActivity";
    /**
     * Endpoint for listing records and for the view request; the attendance request posts to a
     * different path.
     */
    private static final String REGISTER_URL = "https://www.learningportal.example/onlinelearning/";

    /**
     * medium holds the two-digit month filter chosen in spinner3, or the stored current month;
     * datesending is the dd/MM/yyyy text shown after a calendar pick; code is the school code sent
     * with each list request.
     */
    String medium="",code="",datesending = "";
    SharedPreferences sharedPreferences;
    /**
     * enterschoolcode comes from the preference key number; privatevalue starts from the stored
     * setting and is overwritten by spinner5.
     */
    String enterschoolcode,privatevalue;
    /**
     * multiStuMobile is the stored mobile and user values joined with no separator; subject is
     * empty whenever the Subject placeholder is selected.
     */
    String multiStuMobile,subject;
    /**
     * Logged-in student fields read once in onCreate and copied into every record the fetches
     * build.
     */
    String multistuName,multistuClass,multistuSec,multistuId,multistuPass;
    /**
     * month and year are set from the calendar pick as strings; currentmonth is the stored month
     * code used when the Month placeholder is chosen and for the initial load.
     */
    String dmonth,month,year,currentmonth;

    //******************** CALENDAR CODE   ********************//
    CalendarView calendarView;
    /**
     * imonth is the one-based month of the calendar pick; dayOfWeek is the Calendar constant for
     * that date.
     */
    int i,dayOfWeek,imonth;
    /**
     * Weekday name derived in the date listener from dayOfWeek.
     */
    String weekday;
    /**
     * Two-digit day of month of the calendar pick, zero-padded below ten.
     */
    String d2;

    /**
     * Link-type filter from spinner4; empty means no type filter, and the CBSE chapters choice is
     * rewritten into several parameters in getParams.
     */
    String linktype="";

    Handler handler;
    /**
     * Built in onCreate, because its first item is the stored visibility value, which is only
     * known after preferences are read.
     */
    String[] spinnerdetail5;
    /**
     * Index 0 is a placeholder that the spinner2 listener turns into an empty subject, so picking
     * it removes the subject filter.
     */
    String[] spinnerdetail2 = {"Subject","Maths","Science", "Hindi","English","SST","EVS","Computer","History","Civics","Geography",
            "Accounts","Physics","Chemistry","Biology","Punjabi","Music","Physical Education",
            "Urdu","Economics","Commerce","Commercial Studies","Finance","Artificial Intelligence",
            "Political Science","Business Studies","General","Art n Craft"};

    /**
     * Listed in school-year order from April; the spinner3 listener maps each name to its
     * two-digit month, and the Month placeholder to the stored current month.
     */
    String[] spinnerdetail3 = {"Month","April","May","June","July", "August","September","October","November","December","January","February","March"};

    /**
     * All becomes an empty filter; the YouTube label is matched case-insensitively and sent as
     * Youtube.
     */
    String[] spinnerdetail4 = {"All","CBSE CHAPTERS in PDF","Videos","YouTube Link","PDF","Online Class","Image","Word","Website"};

    // object for adapter
    ArrayAdapter<String> spinnerAdapter2,spinnerAdapter3,spinnerAdapter4,spinnerAdapter5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.padhebharatmainstu);
        listView = (ListView) findViewById(R.id.list);

        schoolcode = (TextView) findViewById(R.id.schoolcode);
        edittext = (EditText) findViewById(R.id.edittext);
        button = (TextView) findViewById(R.id.button);

        dateshow = (TextView) findViewById(R.id.dateshow);

        // The adapter is attached before any request starts so the first response can refresh the
        // list in place.
        adapter = new CustomListAdapterpadheStu(splashmainstu.this, recordList);
        listView.setAdapter(adapter);

        //************    Calendar Code   **************//
        calendarView = (CalendarView)findViewById(R.id.calendarView);
        calshow = (ImageView)findViewById(R.id.calshow);
        handler = new Handler();

        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("\u092a\u095d\u0947  ONLINE - Student Panel");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.bharattitle);

        // All identity values below default to an empty string when their key is missing, so later
        // string joins and comparisons never see null.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);  //This is used to get the content from the shared preference
        enterschoolcode = sharedPreferences.getString("number", "");
        privatevalue = sharedPreferences.getString("publicprivate", "");
        multistuName = sharedPreferences.getString("multistuName", "");
        multistuClass = sharedPreferences.getString("multistuClass", "");
        multistuSec = sharedPreferences.getString("multistuSec", "");
        multistuId = sharedPreferences.getString("multistuId", "");
        multistuPass = sharedPreferences.getString("multistuPass", "");
        currentmonth = sharedPreferences.getString("currentmonth", "");

        // Example: mobile holding 98 and user holding abc gives 98abc, which is copied into each
        // record as its mobile number.
        multiStuMobile = sharedPreferences.getString("mobile", "") + sharedPreferences.getString("user", "");

        //********************Spinner Code starts here******************//

        spinner2 = findViewById(R.id.spinner2);      //  Spinner Object
        spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3 = findViewById(R.id.spinner3);  // Month Spinner Object
        spinnerAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail3); // spinnerdetail3 : array reference name
        spinner3.setAdapter(spinnerAdapter3);

        spinner4 = findViewById(R.id.spinner4);
        spinnerAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);

        spinner5 = findViewById(R.id.spinner5);
        // Position 0 repeats the stored value so the default selection keeps it; picking Public or
        // Private replaces privatevalue for later searches.
        spinnerdetail5 = new String[]{privatevalue, "Public", "Private"};
        spinnerAdapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);

        schoolcode.setText("CODE - "+enterschoolcode);
        // code is fixed to the stored school code here; only the CBSE chapters choice sends a
        // different code, and it never changes this field.
        code = enterschoolcode;

        // This dialog stays up until the initial load's response or error calls hidePDialog.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // The calendar starts hidden; the initial load uses the stored current month and ignores
        // every filter.
        calendarView.setVisibility(View.GONE);
        OnlineLearning2();

        //************   onClick on Calendar Image   ************//
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the date text makes the next search send month instead of datetime,
                // because getParams checks whether this text is empty.
                dateshow.setText("");
                //************    toggle the calendar    *********//
                if(calendarView.getVisibility() == View.VISIBLE) {
                    calendarView.setVisibility(View.GONE);
                } else{
                    calendarView.setVisibility(View.VISIBLE);
                }

            }
        });

        //****************   get date  with onDateChangeListener   ************//
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
                // CalendarView passes a zero-based month, so the one-based value is built before
                // formatting.
                dateshow.setVisibility(View.VISIBLE);

                //**********************set date in text view*********//
                if(dayOfMonth<10){
                    d2 = "0"+dayOfMonth;
                } else {
                    d2 = ""+dayOfMonth;
                }
                // Example: picking the 5th in the third month gives month 2, so imonth is 3,
                // dmonth is 03 and d2 is 05, and the text becomes 05/03/ followed by the year.
                imonth = Integer.parseInt("1")+month;
                if(imonth<10){
                    dmonth = "0"+imonth;
                } else {
                    dmonth = ""+imonth;
                }
                splashmainstu.this.month = ""+dmonth;
                splashmainstu.this.year = ""+year;
                // This text is what getParams sends as datetime, so its dd/MM/yyyy shape is the
                // format the server receives.
                datesending =d2+"/"+dmonth+"/"+year;
                dateshow.setText(datesending);
                // The calendar hides itself after a pick; the calendar image shows it again.
                view.setVisibility(View.GONE);

                //*************************weekday name  from date******************//
                Calendar calendar = new GregorianCalendar(year,month,dayOfMonth);
                dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK);

                switch (dayOfWeek){
                    case Calendar.SUNDAY:
                        weekday="Sunday";
                        break;
                    case Calendar.MONDAY:
                        weekday="Monday";
                        break;
                    case Calendar.TUESDAY:
                        weekday="Tuesday";
                        break;
                    case Calendar.WEDNESDAY:
                        weekday="Wednesday";
                        break;
                    case Calendar.THURSDAY:
                        weekday="Thursday";
                        break;
                    case Calendar.FRIDAY:
                        weekday="Friday";
                        break;
                    case Calendar.SATURDAY:
                        weekday="Saturday";
                        break;
                }


            }
        });

//**************************** SPINNER 2 CODE STARTS HERE****************************//

        // ONITEM SELECTED METHOD  and get the data
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Android normally calls this once for the initial selection, so subject starts as
                // empty rather than null before the first search.
                subject = parent.getItemAtPosition(position).toString();
                if(subject.equalsIgnoreCase("Subject")){
                    subject = "";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


//**************************** SPINNER 3 CODE STARTS HERE****************************//
        // ONITEM SELECTED METHOD  and get the data
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                medium = parent.getItemAtPosition(position).toString();

                // The placeholder maps to the stored current month, so a search with no month
                // chosen matches the initial load.
                if(medium.equalsIgnoreCase("Month")){
                    medium = currentmonth;
                } else if(medium.equalsIgnoreCase("April")){
                    // Month names become two-digit codes; for example, October becomes 10 and
                    // January becomes 01. An unmatched label would be sent unchanged.
                    medium = "04";
                } else if(medium.equalsIgnoreCase("May")){
                    medium = "05";
                } else if(medium.equalsIgnoreCase("June")){
                    medium = "06";
                } else if(medium.equalsIgnoreCase("July")){
                    medium = "07";
                } else if(medium.equalsIgnoreCase("August")){
                    medium = "08";
                } else if(medium.equalsIgnoreCase("September")){
                    medium = "09";
                } else if(medium.equalsIgnoreCase("October")){
                    medium = "10";
                } else if(medium.equalsIgnoreCase("November")){
                    medium = "11";
                } else if(medium.equalsIgnoreCase("December")){
                    medium = "12";
                } else if(medium.equalsIgnoreCase("January")){
                    medium = "01";
                } else if(medium.equalsIgnoreCase("February")){
                    medium = "02";
                } else if(medium.equalsIgnoreCase("March")){
                    medium = "03";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

//**************************** SPINNER 4 CODE STARTS HERE****************************//
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                linktype = parent.getItemAtPosition(position).toString();
                // All clears the type filter; the comparison ignores case, so the YouTube Link
                // label is caught and sent as Youtube.
                if(linktype.equalsIgnoreCase("All")){
                    linktype = "";
                } else if(linktype.equalsIgnoreCase("Youtube Link")){
                    linktype = "Youtube";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

//**************************** SPINNER 5 CODE STARTS HERE****************************//
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as publicprivate by both fetches, except for CBSE chapters, which always
                // sends Public.
                privatevalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //***************** ONCLICK FOR LISTVIEW  ******************//
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records whose link type is NA react to a tap: a view is reported for the
                // record's video id and a toast is shown; other types do nothing here.
                if(recordList.get(position).getLinktype().equalsIgnoreCase("NA")){
                    OnlineLearningviews(recordList.get(position).getVideoid());
                    Toast.makeText(getApplicationContext(),"Only readable content",Toast.LENGTH_LONG).show();
                }
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three branches run the same steps, so a search fires whether or not a date
                // or topic is set; the filters differ only inside getParams.
                if(dateshow.getText().toString().equalsIgnoreCase("")){
                    if(edittext.getText().toString().equalsIgnoreCase("")){
                        // A new dialog is needed because hidePDialog set the old one to null when
                        // the last load finished.
                        pDialog = new ProgressDialog(splashmainstu.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        // The list is cleared after the request is queued, but Volley delivers the
                        // response on the main thread only after this handler returns, so new
                        // records land in the emptied list.
                        OnlineLearning();
                        recordList.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        pDialog = new ProgressDialog(splashmainstu.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        recordList.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    pDialog = new ProgressDialog(splashmainstu.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    calendarView.setVisibility(View.GONE);
                    OnlineLearning();
                    recordList.clear();
                    adapter.notifyDataSetChanged();
                }

            }  // END OF ON CLICK CODE
        });

    } // END OF ONCREATE METHOD

    /**
     * Search fetch: posts the current filters, skips records whose link type is Online Class,
     * appends the rest to recordList and refreshes the adapter. It cancels any pending request
     * tagged with TAG first, including an unfinished initial load, so an older response cannot
     * append into the newly cleared list.
     */
    private void OnlineLearning() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray res = null;
                        try {
                            // A body that is not a JSON array is treated as an empty result, so
                            // the user sees No record found rather than a crash.
                            res = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            res = new JSONArray();
                        }
                        // The dialog is dismissed before parsing the records, so it disappears
                        // even if every record later fails.
                        hidePDialog();
                        Log.d(TAG, res.toString());
                        if(res.length() == 0){
                            Toast.makeText(getApplicationContext(),"No record found",Toast.LENGTH_LONG).show();
                        } else {
                            for (int i = 0; i < res.length(); i++) {
                                try {
                                    // getString throws when a key is missing; the catch around
                                    // each item then drops only that record and the loop moves on.
                                    JSONObject person = res.getJSONObject(i);
                                    iwedCastpadhe record = new iwedCastpadhe();

                                    // online classes are not listed here
                                    if(person.getString("linktype").equalsIgnoreCase("Online Class") ){
                                    } else {
                                        {
                                            record.setRating(person.getString("rating"));
                                            record.setVideoid(person.getString("videoid"));
                                            record.setMedium(person.getString("medium"));
                                            record.setVideourl(person.getString("videourl"));
                                            record.setLike(person.getString("like"));
                                            record.setUnlike(person.getString("unlike"));
                                            record.setViews(person.getString("views"));
                                            record.setAddress(person.getString("address"));
                                            record.setTeachername(person.getString("teachername"));
                                            record.setSchoolname(person.getString("schoolname"));
                                            record.setClassdetail(person.getString("classdetail"));
                                            record.setSubject(person.getString("subject"));
                                            record.setTopic(person.getString("topic"));
                                            record.setDatetime(person.getString("datetime"));
                                            record.setMessage(person.getString("message"));
                                            record.setLinktype(person.getString("linktype"));

                                            record.setStudentName(person.getString("studentname"));
                                            record.setStudentClass(person.getString("studentclass"));
                                            record.setCommentdatetime(person.getString("commentdatetime"));
                                            record.setComment(person.getString("comment"));
                                            record.setProfession(person.getString("profession"));
                                            record.setStudentName2(person.getString("studentname2"));
                                            record.setStudentId3(person.getString("studentid"));

                                            record.setStudentId2(person.getString("studentid2"));
                                            record.setStudentClass2(person.getString("studentclass2"));
                                            record.setCommentdatetime2(person.getString("commentdatetime2"));
                                            record.setComment2(person.getString("comment2"));
                                            record.setProfession2(person.getString("profession2"));

                                            //*********************** Logged-in student details ******************//
                                            record.setMultiStuId(multistuId);
                                            // Records carry the logged-in student as name, class
                                            // and section joined by comma and space, for example
                                            // Asha, Fifth, B.
                                            record.setMultiStuName(multistuName+", "+multistuClass+", "+multistuSec);
                                            record.setMultiStuPass(multistuPass);
                                            record.setSchoolcode(enterschoolcode);
                                            record.setMobilenumber(multiStuMobile);

                                            recordList.add(record);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                       // Runs on empty and non-empty results alike, so the list always redraws
                       // after a search response.
                       adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On timeout or any network error the dialog is dismissed so the screen is
                        // not left blocked, and the list stays as cleared.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),"Please try later", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                params.put("user","onlinelearning");
                params.put("password","YOUR_API_PASSWORD");
                // subject is empty when the placeholder is selected, so an empty value here means
                // any subject.
                params.put("subject",subject);

                // The stored class spelling Twelth is sent as Twelfth; every other class goes
                // through unchanged.
                if(sharedPreferences.getString("multistuClass","").equalsIgnoreCase("Twelth")){
                    params.put("classdetail","Twelfth");
                } else {
                    params.put("classdetail",sharedPreferences.getString("multistuClass",""));
                }

                params.put("topic",edittext.getText().toString());
                params.put("medium","");

                params.put("schoolname","");
                // The CBSE chapters choice is sent as a PDF search under a fixed school code with
                // Public visibility, in place of the student's own code and visibility.
                if(linktype.equalsIgnoreCase("CBSE CHAPTERS in PDF")){
                    params.put("linktype","PDF");
                    params.put("schoolcode","555");
                    params.put("publicprivate","Public");
                } else {
                    params.put("linktype",linktype);
                    params.put("schoolcode",code);
                    params.put("publicprivate",privatevalue);
                }


                // The body carries either month or datetime, never both: a chosen date replaces
                // the month filter.
                if(dateshow.getText().toString().equalsIgnoreCase("")) {
                    params.put("month",medium);
                } else {
                    params.put("datetime",dateshow.getText().toString());
                }
                params.put("teachername","");

                params.put("studymusic","");

                return params;
            }
        };

        // 20 second timeout, one retry and backoff multiplier 1.0, so the retry also waits 20
        // seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));
        RequestQueue requestQueue = getRequestQueue();
        // Cancel must run before this request is tagged and queued, or it would cancel itself.
        requestQueue.cancelAll(TAG);
        stringRequest.setTag(TAG);
        requestQueue.add(stringRequest);
    }


    /**
     * Initial load run once from onCreate: same endpoint and parsing as OnlineLearning, but it
     * sends only the class, the stored current month, visibility and school code, with every other
     * filter empty. It does not cancel earlier requests.
     */
    private void OnlineLearning2() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray res = null;
                        try {
                            res = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            res = new JSONArray();
                        }
                        hidePDialog();
                        Log.d(TAG, res.toString());
                        if(res.length() == 0){
                            Toast.makeText(getApplicationContext(),"No record found for today",Toast.LENGTH_LONG).show();
                        } else {
                            for (int i = 0; i < res.length(); i++) {
                                try {
                                    JSONObject person = res.getJSONObject(i);
                                    iwedCastpadhe record = new iwedCastpadhe();

                                    // online classes are not listed here
                                    if(person.getString("linktype").equalsIgnoreCase("Online Class") ){
                                    } else {
                                        {
                                            record.setRating(person.getString("rating"));
                                            record.setVideoid(person.getString("videoid"));
                                            record.setMedium(person.getString("medium"));
                                            record.setVideourl(person.getString("videourl"));
                                            record.setLike(person.getString("like"));
                                            record.setUnlike(person.getString("unlike"));
                                            record.setViews(person.getString("views"));
                                            record.setAddress(person.getString("address"));
                                            record.setTeachername(person.getString("teachername"));
                                            record.setSchoolname(person.getString("schoolname"));
                                            record.setClassdetail(person.getString("classdetail"));
                                            record.setSubject(person.getString("subject"));
                                            record.setTopic(person.getString("topic"));
                                            record.setDatetime(person.getString("datetime"));
                                            record.setMessage(person.getString("message"));
                                            record.setLinktype(person.getString("linktype"));
                                            record.setStudentName(person.getString("studentname"));
                                            record.setStudentClass(person.getString("studentclass"));
                                            record.setCommentdatetime(person.getString("commentdatetime"));

                                            // The server key studentid goes to setStudentId3, the
                                            // same mapping the search fetch uses.
                                            record.setStudentId3(person.getString("studentid"));
                                            record.setStudentId2(person.getString("studentid2"));
                                            record.setComment(person.getString("comment"));
                                            record.setProfession(person.getString("profession"));

                                            record.setStudentName2(person.getString("studentname2"));
                                            record.setStudentClass2(person.getString("studentclass2"));
                                            record.setCommentdatetime2(person.getString("commentdatetime2"));
                                            record.setComment2(person.getString("comment2"));
                                            record.setProfession2(person.getString("profession2"));

                                            //*********************** Logged-in student details ******************//
                                            record.setMultiStuId(multistuId);
                                            record.setMultiStuName(multistuName+", "+multistuClass+", "+multistuSec);
                                            record.setMultiStuPass(multistuPass);
                                            record.setSchoolcode(enterschoolcode);
                                            record.setMobilenumber(multiStuMobile);

                                            recordList.add(record);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }


                        }
                        // Refreshes the adapter after every response, whether or not any record
                        // was added.
                        adapter.notifyDataSetChanged();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        hidePDialog();
                        Toast.makeText(getApplicationContext(),"Please try later", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                params.put("user","onlinelearning");
                params.put("password","YOUR_API_PASSWORD");
                params.put("subject","");

                if(sharedPreferences.getString("multistuClass","").equalsIgnoreCase("Twelth")){
                    params.put("classdetail","Twelfth");
                } else {
                    params.put("classdetail",sharedPreferences.getString("multistuClass",""));
                }
                params.put("topic","");
                params.put("medium","");

                params.put("schoolname","");
                params.put("linktype","");

                // Read from preferences at send time rather than from currentmonth, so it uses the
                // value stored when the request body is built.
                params.put("month",sharedPreferences.getString("currentmonth",""));

                params.put("teachername","");

                params.put("publicprivate",privatevalue);
                params.put("studymusic","");
                params.put("schoolcode",code);

                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));
        RequestQueue requestQueue = getRequestQueue();
        // Tagged with TAG so a search started before this response arrives cancels it.
        stringRequest.setTag(TAG);
        requestQueue.add(stringRequest);
    }

//*********************    ON LISTVIEW CLICK ONLINE LEARNING VIEWED    **********//
    private void OnlineLearningviews(String videoid) {

        // Reports one view of a video id; the response and any error are ignored and no dialog is
        // shown, so the list is not refreshed after the call.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params = new HashMap<String, String>();
                params.put("user","onlinelearning");
                params.put("password","YOUR_API_PASSWORD");
                params.put("task","view");
                params.put("videoid",videoid);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));
        // Uses the shared queue without a tag, so a search's cancelAll leaves this request
        // running.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
    }

    //*****************   Attendance mark when a student has seen the data   ************************//
    private void OnlineLearningAttendance(String videoid) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.learningportal.example/multitask/onlinelearning/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(),""+response,Toast.LENGTH_LONG).show();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                //*********************************** GET STUDENT DETAIL AND SAVE ********************//
                Map<String, String>  params = new HashMap<String, String>();
                params.put("user","onlinelearning");
                params.put("password","YOUR_API_PASSWORD");
                params.put("task","viewedby");
                params.put("videoid",videoid);
                params.put("studentname",sharedPreferences.getString("multistuName","")+", "+sharedPreferences.getString("multistuClass","")+", "+sharedPreferences.getString("multistuSec",""));
                params.put("studentid",sharedPreferences.getString("multistuId",""));
                params.put("studentpass",sharedPreferences.getString("multistuPass",""));
                params.put("uploaddetails",sharedPreferences.getString("mobile","")+sharedPreferences.getString("user",""));
                params.put("schoolcode",sharedPreferences.getString("number",""));


                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,1,1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed here so it does not outlive the activity window if a load is
        // still running.
        super.onDestroy();
        hidePDialog();
        // The queue exists only if some request went out; stopping it halts its dispatchers, so
        // callbacks from pending requests are not delivered.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Creates the queue on first use and returns that one queue afterwards, so the tag cancel in
     * OnlineLearning reaches requests queued by OnlineLearning2.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    private void hidePDialog() {
        // Safe to call twice, for example from a response and then onDestroy, since the reference
        // is cleared after the first dismiss.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

}
