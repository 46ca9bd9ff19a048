/*
 * Lets a user search online learning material by class, subject, month or exact date, topic text
 * and content type, then lists the results and opens a chosen item. The spinner and calendar
 * listeners only write each selection into shared fields. The search button checks those fields,
 * shows a progress dialog and calls OnlineLearning, whose getParams reads the same fields when
 * Volley builds the POST body. The JSON array reply becomes records added to recordList, which
 * backs the list adapter, and tapping a row posts a view event through OnlineLearningviews before
 * opening the item's URL. Both requests share one lazily created queue that onDestroy stops.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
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

public class splashmainall extends AppCompatActivity {
    private static final String TAG = "MainActivity";
    /**
     * Both the search and the view-count request post to this one endpoint; the view request is
     * told apart by its task parameter.
     */
    private static final String REGISTER_URL = "https://portal.example/onlinelearning/";
    private ListView listView;
    private CustomListAdapterpadhe adapter;
    /**
     * Backing list shared with the adapter; it is cleared on each search and filled in place by
     * the response handler, so it must stay the same instance.
     */
    private List<iwedCastpadhe> recordList = new ArrayList<iwedCastpadhe>();
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    TextView schoolcode;
    /**
     * code holds the stored school code, or stays empty when that code is SKIP; datesending is the
     * dd/MM/yyyy text shown in dateshow, while classdetail, subject and linktype hold the current
     * spinner values with their placeholders turned into empty strings.
     */
    String code="",linktype="",month,dmonth,subject,d2,datesending="",classdetail,year;
    EditText edittext;
    /**
     * medium holds the two-digit month number from the month spinner, or the stored current month
     * when no month is picked; it is sent as the month parameter only when no date is chosen.
     */
    String enterschoolcode,medium="",weekday;
    SharedPreferences sharedPreferences;
    /**
     * Entry 0 of each of these arrays is a heading or "All", which the matching listener turns
     * into an empty string, or for months into the stored current month, instead of sending it as
     * a filter.
     */
    String[] spinnerdetail1={"Class","KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First","Second","Third","Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelfth"};
    String[] spinnerdetail2={"Subject","Maths","Science","Hindi","English","SST","EVS","Computer","History","Civics","Commerce","Commercial Studies","Geography","Accounts","Punjabi","Music","Physical Education","Sanskrit","Urdu","Physics","Chemistry","Biology","Economics","Finance","Political Science","Business Studies","General"};
    String[] spinnerdetail3={"Month","April","May","June","July","August","September","October","November","December","January","February","March"};
    String[] spinnerdetail4={"All","CBSE CHAPTERS in PDF","Videos","YouTube Link","PDF","Image","Word","Website"};
    ArrayAdapter<String> spinnerAdapter1,spinnerAdapter2,spinnerAdapter3,spinnerAdapter4;
    TextView button,dateshow;
    int dayOfWeek;
    ImageView calshow;
    CalendarView calendarView;
    String currentmonth;
    int imonth;
    Spinner spinner1,spinner2,spinner3,spinner4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.padhebharatmain);

        listView = (ListView) findViewById(R.id.list);
        schoolcode=(TextView)findViewById(R.id.schoolcode);
        edittext=(EditText)findViewById(R.id.edittext);
        button=(TextView)findViewById(R.id.button);
        dateshow=(TextView)findViewById(R.id.dateshow);
        adapter = new CustomListAdapterpadhe(this, recordList);
        listView.setAdapter(adapter);
        calendarView=(CalendarView)findViewById(R.id.calendarView);
        calshow=(ImageView)findViewById(R.id.calshow);
        ActionBar actionBar=getSupportActionBar();
        actionBar.setTitle("\u092a\u095d\u0947  ONLINE");
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(R.drawable.bharattitle);

        // Both values are read once here; an absent key yields an empty string, so a missing
        // school code is shown as "CODE - " and sent as an empty code.
        sharedPreferences =getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        enterschoolcode=sharedPreferences.getString("bharatschoolcode","");
        currentmonth=sharedPreferences.getString("currentmonth","");

        spinner1=(Spinner)findViewById(R.id.spinner1);
        spinnerAdapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, spinnerdetail1);
        spinner1.setAdapter(spinnerAdapter1);

        spinner2=(Spinner)findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3=(Spinner)findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);

        spinner4=(Spinner)findViewById(R.id.spinner4);
        spinnerAdapter4 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);

        // The literal SKIP means no school code: nothing is shown and code keeps its empty
        // default, so searches go out with an empty schoolcode.
        if(enterschoolcode.equalsIgnoreCase("SKIP")) {
            schoolcode.setText("");
        }
        else {
            schoolcode.setText("CODE - "+enterschoolcode);
            code=enterschoolcode;
        }

        // The calendar starts hidden and is only shown when calshow is tapped.
        calendarView.setVisibility(View.GONE);

        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v,int position, long id)
            {
                // On selecting a spinner item
                classdetail= adapter.getItemAtPosition(position).toString();
                // A spinner selects position 0 when its adapter is set, so this listener first
                // runs with the heading; turning it into an empty string is what the search button
                // checks to demand a class.
                if(classdetail.equalsIgnoreCase("Class"))
                {
                    classdetail="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) { }
        });

        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening or closing the calendar clears any chosen date, which switches the
                // search back to the month filter because getParams tests whether dateshow is
                // empty.
                dateshow.setText("");
                if(calendarView.getVisibility()==View.VISIBLE)
                {
                    calendarView.setVisibility(View.GONE);
                }
                else {
                    calendarView.setVisibility(View.VISIBLE);
                }
            }
        });

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {

                // CalendarView's month is zero-based while its day is one-based; both are padded
                // to two digits. Example: dayOfMonth 5 and month 2 give d2 "05", imonth 3, dmonth
                // "03", and datesending "05/03/" followed by the four-digit year.
                dateshow.setVisibility(View.VISIBLE);
                if(dayOfMonth<10){
                    d2="0"+dayOfMonth;
                }
                else {
                    d2=""+dayOfMonth;
                }
                imonth=Integer.parseInt("1")+month;
                if(imonth<10) {
                    dmonth = "0" + imonth;
                }
                else {
                    dmonth = "" + imonth;
                }
                splashmainall.this.month=""+dmonth;
                splashmainall.this.year=""+year;
                datesending=d2+"/"+dmonth+"/"+year;
                dateshow.setText(datesending);
                // Picking a date hides the calendar again.
                view.setVisibility(View.GONE);
                // GregorianCalendar also takes a zero-based month, so the raw month is passed
                // here, not imonth.
                Calendar calendar=new GregorianCalendar(year,month,dayOfMonth);
                dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK);
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so each possible value
                // maps to one name.
                switch (dayOfWeek){
                    case 1:weekday="Sunday";
                        break;
                    case 2:weekday="Monday";
                        break;
                    case 3:weekday="Tuesday";
                        break;
                    case 4:weekday="Wednesday";
                        break;
                    case 5:weekday="Thursday";
                        break;
                    case 6:weekday="Friday";
                        break;
                    case 7:weekday="Saturday";
                        break;
                }
            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v,int position, long id)
            {
                // On selecting a spinner item
                subject= adapter.getItemAtPosition(position).toString();
                if(subject.equalsIgnoreCase("Subject"))
                {
                    subject="";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) { }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v,int position, long id)
            {
                // On selecting a spinner item
                medium= adapter.getItemAtPosition(position).toString();
                // Maps month names to the two-digit numbers sent to the server; for example,
                // "September" gives "09". The heading "Month" falls back to the current month read
                // from preferences, which is empty if it was never stored.
                if(medium.equalsIgnoreCase("Month"))
                {
                    medium=currentmonth;
                }
                else if(medium.equalsIgnoreCase("April"))
                {
                    medium="04";
                }
                else if(medium.equalsIgnoreCase("May"))
                {
                    medium="05";
                }
                else if(medium.equalsIgnoreCase("June"))
                {
                    medium="06";
                }
                else if(medium.equalsIgnoreCase("July"))
                {
                    medium="07";
                }
                else if(medium.equalsIgnoreCase("August"))
                {
                    medium="08";
                }
                else if(medium.equalsIgnoreCase("September"))
                {
                    medium="09";
                }
                else if(medium.equalsIgnoreCase("October"))
                {
                    medium="10";
                }
                else if(medium.equalsIgnoreCase("November"))
                {
                    medium="11";
                }
                else if(medium.equalsIgnoreCase("December"))
                {
                    medium="12";
                }
                else if(medium.equalsIgnoreCase("January"))
                {
                    medium="01";
                }
                else if(medium.equalsIgnoreCase("February"))
                {
                    medium="02";
                }
                else if(medium.equalsIgnoreCase("March"))
                {
                    medium="03";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) { }
        });

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View v,int position, long id)
            {
                // On selecting a spinner item
                linktype= adapter.getItemAtPosition(position).toString();
                // "All" becomes an empty filter. The comparison ignores case, so the "YouTube
                // Link" entry matches and is sent as "Youtube"; "CBSE CHAPTERS in PDF" is kept as
                // it is and rewritten in getParams.
                if(linktype.equalsIgnoreCase("All"))
                {
                    linktype="";
                }
                else if(linktype.equalsIgnoreCase("Youtube Link"))
                {
                    linktype="Youtube";
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) { }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

                // Rows whose link type is NA have no link to open: the view is still counted and a
                // toast says the row is text only.
                if(recordList.get(position).getLinktype().equalsIgnoreCase("NA"))
                {
                    OnlineLearningviews(recordList.get(position).getVideoid());
                    Toast.makeText(getApplicationContext(),"Only readable content",Toast.LENGTH_LONG).show();
                }
                else {
                    try {
                        // The view request is queued before the URL is opened, so it is sent even
                        // when no app can handle the URL and the catch below runs.
                        OnlineLearningviews(recordList.get(position).getVideoid());
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(recordList.get(position).getVideourl()));
                        startActivity(i);
                    }catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "FILE not valid, please ask Teacher to provide valid URL", Toast.LENGTH_LONG).show();
                    }
            }

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a date, the search needs a topic or a class; with a date, it needs a
                // class. Example: no date, topic "fractions" and no class runs the search, while
                // no date, an empty topic and no class only shows the toast.
                if(dateshow.getText().toString().equalsIgnoreCase(""))
                {
                    if(edittext.getText().toString().equalsIgnoreCase(""))
                    {
                        if(classdetail.equalsIgnoreCase(""))
                        {
                            Toast.makeText(getApplicationContext(),"Please select Class",Toast.LENGTH_LONG).show();
                        }
                        else {
                            // The dialog is kept in pDialog so hidePDialog can close it when a
                            // reply, an error or onDestroy arrives.
                            pDialog = new ProgressDialog(splashmainall.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            calendarView.setVisibility(View.GONE);
                            OnlineLearning();
                            // Clearing after queuing still happens before the reply, because
                            // Volley delivers responses on the main thread only after this click
                            // handler returns, so old rows never mix with new ones.
                            recordList.clear();
                        }
                    }
                    else {
                        pDialog = new ProgressDialog(splashmainall.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        recordList.clear();
                    }
                }
                else {
                    if(classdetail.equalsIgnoreCase(""))
                    {
                        Toast.makeText(getApplicationContext(),"Please select Class",Toast.LENGTH_LONG).show();
                    }
                    else {
                        pDialog = new ProgressDialog(splashmainall.this);
                        pDialog.setMessage("Loading...");
                        pDialog.show();
                        calendarView.setVisibility(View.GONE);
                        OnlineLearning();
                        recordList.clear();
                    }
                }
            }
        });
    }

    /**
     * Posts the search filters and rebuilds recordList from the reply, a JSON array of objects
     * with one key per record field. Success and error both close the dialog, and each failure
     * path shows a toast.
     */
    private void OnlineLearning() {
        StringRequest req = new StringRequest(Request.Method.POST,REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Parsing json
                        JSONArray response1 = null;
                        try {
                            response1 = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidePDialog();
                            Toast.makeText(getApplicationContext(),"Please try later",Toast.LENGTH_LONG).show();
                            adapter.notifyDataSetChanged();
                            return;
                        }
                        hidePDialog();

                        Log.d(TAG, response1.toString());
                        // An empty array leaves recordList empty, because it was cleared when the
                        // search started. The list is still refreshed below and shows no rows.
                        if(response1.length()==0)
                        {
                            Toast.makeText(getApplicationContext(),"No record found",Toast.LENGTH_LONG).show();
                        }

                        else {
                            // Each object must hold all sixteen keys read below; getString throws
                            // on a missing one, and only that object is skipped while the rest are
                            // still added.
                            for (int i = 0; i < response1.length(); i++) {
                                try {

                                    JSONObject obj = response1.getJSONObject(i);
                                    iwedCastpadhe record = new iwedCastpadhe();

                                    record.setRating(obj.getString("rating"));
                                    record.setVideoid(obj.getString("videoid"));
                                    record.setMedium(obj.getString("medium"));
                                    record.setVideourl(obj.getString("videourl"));
                                    record.setLike(obj.getString("like"));
                                    record.setUnlike(obj.getString("unlike"));
                                    record.setViews(obj.getString("views"));
                                    record.setAddress(obj.getString("address"));
                                    record.setTeachername(obj.getString("teachername"));
                                    record.setSchoolname(obj.getString("schoolname"));
                                    record.setClassdetail(obj.getString("classdetail"));
                                    record.setSubject(obj.getString("subject"));
                                    record.setTopic(obj.getString("topic"));
                                    record.setDatetime(obj.getString("datetime"));
                                    record.setMessage(obj.getString("message"));
                                    record.setLinktype(obj.getString("linktype"));

                                    // adding record to records array
                                    recordList.add(record);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // recordList is the adapter's backing list. It is changed in place, so the
                        // adapter must be told to redraw.
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Please try later",Toast.LENGTH_LONG).show();
            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "PASSWORD_PLACEHOLDER");
                params.put("subject",subject);
                params.put("classdetail",classdetail);
                params.put("topic",edittext.getText().toString());
                params.put("medium","");
                params.put("schoolname","");
                params.put("publicprivate","public");
                // Month and date filters exclude each other: an empty dateshow sends month as
                // medium, otherwise the dd/MM/yyyy date is sent as datetime.
                if(dateshow.getText().toString().equalsIgnoreCase(""))
                {params.put("month",medium);}
                else
                    {params.put("datetime",dateshow.getText().toString());}
                // The CBSE chapters choice asks for PDFs under a fixed school code instead of the
                // user's, and its empty datetime replaces any chosen date; the month parameter
                // still goes out when no date is set.
                if(linktype.equalsIgnoreCase("CBSE CHAPTERS in PDF")){
                    params.put("linktype", "PDF");
                    params.put("schoolcode", "555");
                    params.put("datetime", "");
                }
                else{
                    params.put("linktype", linktype);
                    params.put("schoolcode", code);
                }
                params.put("teachername","");
                params.put("studymusic","");
                return params;
            }
        };
        // Each attempt waits up to 20000 ms before the default retry count and backoff apply.
        req.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(req);
    }

    /**
     * Posts a view event for one item; the reply and any error are ignored, so it changes neither
     * the list nor the dialog.
     */
    private void OnlineLearningviews(String videoid) {
        StringRequest req = new StringRequest(Request.Method.POST,REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        })
        {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "PASSWORD_PLACEHOLDER");
                params.put("task","view");
                params.put("videoid",videoid);
                return params;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Adding request to request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(req);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bharatmain, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item starts an external app and returns true; any other id goes to the
        // superclass.
        switch (item.getItemId()){

            case R.id.action_website:
            { Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studyportal.example"));
                startActivity(i);
                return true;}

            case R.id.action_email:
            { final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setType("text/html");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[]{"contact@studyportal.example"});
                startActivity(emailIntent);
                return true; }

            case R.id.action_contact:
            {  Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0000000000"));
                startActivity(i);
                return true;}
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Setting pDialog to null makes repeated calls harmless, since the reply, the error and
     * onDestroy can each call this.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
