/*
 * Activity that loads the exam marks for one class, section, year and exam from a server, shows
 * them in a list, and lets the user ask the server to send those marks. onCreate reads the login
 * details from the "MYSP" shared preferences and the class and exam choice from the intent extras,
 * shows a progress dialog and calls ValidateMarks. ValidateMarks posts to the "markurl" address,
 * turns each returned JSON object into an iwedCastMarks in recordList and refreshes the adapter
 * built over that list. Tapping the sendnumber view checks the network, then calls SendMarks,
 * which posts the same fields with show_what "sendmarks" and toasts each returned result. Both
 * requests use one lazily created Volley queue, which onDestroy stops along with any open dialog.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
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

public class MarksStudentsAdmin extends AppCompatActivity{
/**
 * Reassigned from the "markurl" preference each time ValidateMarks or SendMarks builds a request,
 * so a changed preference takes effect on the next call.
 */
String url;
    private static final String TAG = "MarksStudentsAdmin";

    /**
     * Shared with the adapter, which is built over this same list; ValidateMarks appends to it and
     * then notifies the adapter, so rows appear only after that notification.
     */
    private List<iwedCastMarks> recordList = new ArrayList<iwedCastMarks>();
    private ListView listView;
    private CustomListAdapterMarks adapter;
    String titleinfo;
    String tpass;
    /**
     * tname, tpass and tclass come from the admin login preferences and are posted as uploadby,
     * password and staffc in both requests.
     */
    String tname;
    String tclass,stuid;
    /**
     * Filled from the intent extras in onCreate; myear is posted under the "session" key and mexam
     * under "examdesc".
     */
    String mclass,myear,mexam;
    String section_value;

    TextView textView;
    /**
     * A single reference reused by both requests; hidePDialog dismisses whichever dialog it
     * currently points to and nulls it, so a second call does nothing.
     */
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    String session;
    /**
     * Created on first use by getRequestQueue and set back to null in onDestroy after being
     * stopped.
     */
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks);
        getSupportActionBar().setTitle("Students Marks");

        // Every lookup defaults to an empty string, so a missing preference becomes "" in the
        // request parameters rather than null.
        sharedPreferences=getSharedPreferences("MYSP",Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");
        stuid=sharedPreferences.getString("multistuId","");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        session=sharedPreferences.getString("session","");
        listView = (ListView) findViewById(R.id.list);

        // The adapter is attached while recordList is still empty; rows show up only when the
        // ValidateMarks response arrives.
        adapter = new CustomListAdapterMarks(this, recordList);
        listView.setAdapter(adapter);
        textView=(TextView)findViewById(R.id.sendnumber);

        // The activity must be started with these extras; a missing key yields null, and that null
        // is then put into the posted parameters.
        Bundle bundle1 = getIntent().getExtras();
        mclass=bundle1.getString("marksclass");
        section_value=bundle1.getString("section_value");
        myear=bundle1.getString("marksyear");
        mexam=bundle1.getString("marksexam");
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // Shown before ValidateMarks is called and closed by either its response or its error
        // listener through hidePDialog.
        pDialog.show();

        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // All three checks must pass; otherwise no request is made and only the toast is
                // shown.
                if (conMgr.getActiveNetworkInfo() != null
                        && conMgr.getActiveNetworkInfo().isAvailable()
                        && conMgr.getActiveNetworkInfo().isConnected()) {
                    // A new dialog replaces the field so that SendMarks's listeners dismiss this
                    // one through hidePDialog.
                    pDialog = new ProgressDialog(MarksStudentsAdmin.this);
                    pDialog.setMessage("sending...pls wait");
                    pDialog.show();
                    SendMarks();
                } else {
                    Toast.makeText(getApplicationContext(),
                            "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG)
                            .show();
                }


            }
        });
        // Called last, after the adapter, extras and dialog are set up, because the response
        // listener relies on all of them.
        ValidateMarks();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any dialog still open when the activity goes away, since the listeners may never
        // run to dismiss it.
        hidePDialog();
        if (queue != null) {
            // Stopping the queue halts its dispatching, and nulling it makes getRequestQueue build
            // a fresh queue if it is asked for again.
            queue.stop();
            queue = null;
        }

    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Both ValidateMarks and SendMarks go through this method, so they share one queue.
     */
    private RequestQueue getRequestQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        return queue;
    }
    /**
     * Fetches the marks list and fills recordList; the dialog opened in onCreate must be closed by
     * one of its two listeners.
     */
    private void ValidateMarks(){
        sharedPreferences=getSharedPreferences("MYSP",Context.MODE_PRIVATE);
        url=sharedPreferences.getString("markurl","");
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //This code is executed if the server responds, whether or not the response contains data.
                //The String 'response' contains the server's response.
                JSONArray array = null;
                try {
                    // A body that is not a JSON array, such as an object or plain text, throws
                    // here and leaves array null.
                    array = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Hidden before the null check so the dialog closes even when parsing failed; in
                // that case the method returns silently with no toast.
                hidePDialog();
                if (array == null) {
                    return;
                }
                // Parsing json
                Log.d(TAG, array.toString());
                // An empty array means no marks stored for this selection: only a toast is shown
                // and the list stays as it was.
                if(array.length()==0){
                    Toast.makeText(getApplicationContext(),"Marks not uploaded yet",Toast.LENGTH_LONG).show();
                }
                else {
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            // getString throws JSONException when a key is absent, so an object
                            // missing any one of these fields is skipped entirely by the catch
                            // below while the loop goes on to the next object.
                            JSONObject obj = array.getJSONObject(i);

                            // One iwedCastMarks per array element, holding 15 subject, mark and
                            // limit slots plus grades, notebook, enrichment and personal details,
                            // copied as strings.
                            iwedCastMarks cast = new iwedCastMarks();
                            cast.setLimitmark1(obj.getString("limitmark1"));
                            cast.setLimitmark2(obj.getString("limitmark2"));
                            cast.setLimitmark3(obj.getString("limitmark3"));
                            cast.setLimitmark4(obj.getString("limitmark4"));
                            cast.setLimitmark5(obj.getString("limitmark5"));
                            cast.setLimitmark6(obj.getString("limitmark6"));
                            cast.setLimitmark7(obj.getString("limitmark7"));
                            cast.setLimitmark8(obj.getString("limitmark8"));
                            cast.setLimitmark9(obj.getString("limitmark9"));
                            cast.setLimitmark10(obj.getString("limitmark10"));
                            cast.setLimitmark11(obj.getString("limitmark11"));
                            cast.setLimitmark12(obj.getString("limitmark12"));
                            cast.setLimitmark13(obj.getString("limitmark13"));
                            cast.setLimitmark14(obj.getString("limitmark14"));
                            cast.setLimitmark15(obj.getString("limitmark15"));
                            cast.setMarks1(obj.getString("marks1"));
                            cast.setMarks2(obj.getString("marks2"));
                            cast.setMarks3(obj.getString("marks3"));
                            cast.setMarks4(obj.getString("marks4"));
                            cast.setMarks5(obj.getString("marks5"));
                            cast.setMarks6(obj.getString("marks6"));
                            cast.setMarks7(obj.getString("marks7"));
                            cast.setMarks8(obj.getString("marks8"));
                            cast.setMarks9(obj.getString("marks9"));
                            cast.setMarks10(obj.getString("marks10"));
                            cast.setMarks11(obj.getString("marks11"));
                            cast.setMarks12(obj.getString("marks12"));
                            cast.setMarks13(obj.getString("marks13"));
                            cast.setMarks14(obj.getString("marks14"));
                            cast.setMarks15(obj.getString("marks15"));
                            cast.setSubject1(obj.getString("sub1"));
                            cast.setSubject2(obj.getString("sub2"));
                            cast.setSubject3(obj.getString("sub3"));
                            cast.setSubject4(obj.getString("sub4"));
                            cast.setSubject5(obj.getString("sub5"));
                            cast.setSubject6(obj.getString("sub6"));
                            cast.setSubject7(obj.getString("sub7"));
                            cast.setSubject8(obj.getString("sub8"));
                            cast.setSubject9(obj.getString("sub9"));
                            cast.setSubject10(obj.getString("sub10"));
                            cast.setSubject11(obj.getString("sub11"));
                            cast.setSubject12(obj.getString("sub12"));
                            cast.setSubject13(obj.getString("sub13"));
                            cast.setSubject14(obj.getString("sub14"));
                            cast.setSubject15(obj.getString("sub15"));
                            cast.setName(obj.getString("student_name"));
                            cast.setClassDetail(obj.getString("class"));
                            cast.setTotal(obj.getString("total"));
                            cast.setResult(obj.getString("result"));
                            cast.setGrade21(obj.getString("grade21"));
                            cast.setGrade22(obj.getString("grade22"));
                            cast.setGrade23(obj.getString("grade23"));
                            cast.setGrade24(obj.getString("grade24"));
                            cast.setGrade31(obj.getString("grade31"));
                            cast.setGrade32(obj.getString("grade32"));
                            cast.setGrade33(obj.getString("grade33"));
                            cast.setGrade34(obj.getString("grade34"));
                            cast.setGrade35(obj.getString("grade35"));
                            cast.setTitle(obj.getString("examname"));
                            cast.setGrade1(obj.getString("grade1"));
                            cast.setGrade2(obj.getString("grade2"));
                            cast.setGrade3(obj.getString("grade3"));
                            cast.setGrade4(obj.getString("grade4"));
                            cast.setGrade5(obj.getString("grade5"));
                            cast.setGrade6(obj.getString("grade6"));
                            cast.setGrade7(obj.getString("grade7"));
                            cast.setGrade8(obj.getString("grade8"));
                            cast.setGrade9(obj.getString("grade9"));
                            cast.setGrade10(obj.getString("grade10"));
                            cast.setGradeName21(obj.getString("gradename21"));
                            cast.setGradeName22(obj.getString("gradename22"));
                            cast.setGradeName23(obj.getString("gradename23"));
                            cast.setGradeName24(obj.getString("gradename24"));
                            cast.setGradeName31(obj.getString("gradename31"));
                            cast.setGradeName32(obj.getString("gradename32"));
                            cast.setGradeName33(obj.getString("gradename33"));
                            cast.setGradeName34(obj.getString("gradename34"));
                            cast.setGradeName35(obj.getString("gradename35"));
                            cast.setNotebook(obj.getString("notebook"));
                            cast.setNotebookmaxmarks(obj.getString("notebookmaxmarks"));
                            cast.setNotebook2(obj.getString("notebook2"));
                            cast.setNotebookmaxmarks2(obj.getString("notebookmaxmarks2"));
                            cast.setSubenricment(obj.getString("subenricment"));
                            cast.setSubenricmentmax(obj.getString("subenricmentmax"));
                            cast.setSubenricment2(obj.getString("subenricment2"));
                            cast.setSubenricmentmax2(obj.getString("subenricmentmax2"));
                            cast.setDateOfBirth(obj.getString("dateofbirth"));

                            // These student details and attendance figures are required keys too;
                            // leaving any of them out of the response drops that student's row.
                            cast.setMessage(obj.getString("message"));
                            cast.setHeight(obj.getString("height"));
                            cast.setWeight(obj.getString("weight"));
                            cast.setSchoolhouse(obj.getString("schoolhouse"));
                            cast.setEnrollment_number(obj.getString("enrollment_number"));
                            cast.setFathername(obj.getString("fathername"));
                           cast.setMothername(obj.getString("mothername"));
                             cast.setRollno(obj.getString("rollno"));
                            cast.setMarksid(obj.getString("marksid"));
                            cast.setCdiaryid(obj.getString("cdiaryid"));
                            cast.setContactno(obj.getString("contactno"));
                            cast.setAttendance(obj.getString("attendance"));
                            cast.setTotalattendance(obj.getString("totalattendance"));
                            // adding cast to record list
                            recordList.add(cast);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // Called once after the loop, even if every element was skipped, so the list
                    // redraws with whatever records were added.
                    adapter.notifyDataSetChanged();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including a server error code or timeout, gets the same
                // connection message and closes the dialog.
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Please check Internet Connection",Toast.LENGTH_LONG).show();
            }
        }

        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Volley posts these as form fields; modify "show" with an empty show_what asks
                // for the listing, while SendMarks posts the same keys with show_what "sendmarks".
                Map<String, String>  params = new HashMap<String, String>();
                params.put("uploadby", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("modify", "show");

                params.put("show_what", "");
                // The marks year from the extras is posted under "session"; the session preference
                // read in onCreate is not used here.
                params.put("session", myear);
                params.put("classdetail", mclass);
                params.put("section_value", section_value);
                params.put("examdesc", mexam);
                return params;
            }
        };

        // Both calls share one request queue, which is stopped in onDestroy.
        RequestQueue requestQueue = getRequestQueue();

        // The request runs in the background and Volley delivers both listeners on the main
        // thread, so they can touch views and the adapter directly.
        requestQueue.add(MyStringRequest);

    }
    /**
     * Asks the server to send the marks for the chosen selection and reports each returned
     * "result" as a toast; the caller must show pDialog first.
     */
    private void SendMarks(){
        sharedPreferences=getSharedPreferences("MYSP",Context.MODE_PRIVATE);
        url=sharedPreferences.getString("markurl","");
        StringRequest MyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                //This code is executed if the server responds, whether or not the response contains data.
                //The String 'response' contains the server's response.
                JSONArray array = null;
                try {
                    // As in ValidateMarks, a body that is not an array leaves array null and the
                    // method returns after closing the dialog, with no message.
                    array = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hidePDialog();
                if (array == null) {
                    return;
                }
                // Parsing json
                Log.d(TAG, array.toString());
                // An empty array gives "No Record Found" rather than the listing message used by
                // ValidateMarks.
                if(array.length()==0){
                    Toast.makeText(getApplicationContext(),"No Record Found",Toast.LENGTH_LONG).show();
                }
                else {
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            JSONObject obj = array.getJSONObject(i);
                            // One toast per element, so a reply with three objects queues three
                            // result messages one after another; an element without "result" is
                            // skipped.
                            Toast.makeText(getApplicationContext(),""+obj.getString("result"),Toast.LENGTH_LONG).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
               // Closes the "sending" dialog and shows the same connection message for any
               // failure.
               hidePDialog();
                Toast.makeText(getApplicationContext(),"Please check Internet Connection",Toast.LENGTH_LONG).show();

            }
        }

        ) {
            @Override
            protected Map<String, String> getParams()
            {
                // Identical to the ValidateMarks parameters except show_what, so both requests
                // carry the same credentials and selection.
                Map<String, String>  params = new HashMap<String, String>();
                params.put("uploadby", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("modify", "show");

                // This value is the only field telling the server to send rather than list; modify
                // stays "show" in both requests.
                params.put("show_what", "sendmarks");
                params.put("classdetail", mclass);
                params.put("session", myear);
                params.put("section_value", section_value);
                params.put("examdesc", mexam);
                return params;
            }
        };

        RequestQueue requestQueue = getRequestQueue();

        // Goes on the shared queue, so a send tapped while the listing is still loading is
        // dispatched alongside it.
        requestQueue.add(MyStringRequest);

    }
}
