/*
 * Shows a student's marks for one class, year and exam, taken from the launching intent, as a list
 * fetched from a marks URL stored in the "MYSP" shared preferences. onCreate attaches an adapter
 * to an empty record list, shows a progress dialog and calls ValidateMarks. ValidateMarks queues a
 * Volley form POST carrying the stored student id and password plus the chosen filters. The
 * success listener parses the reply as a JSON array, turns each object into an iwedCastMarks
 * record, appends it to the list and notifies the adapter; the error listener only reports the
 * failure. Both listeners and onDestroy share hidePDialog, which dismisses the dialog at most
 * once.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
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

public class MarksActivity extends AppCompatActivity {
    /**
     * Log tag used when the parsed response is dumped to the debug log.
     */
    private static final String TAG = MarksActivity.class.getSimpleName();
    /**
     * Set to null once dismissed, which hidePDialog uses as its already-hidden check.
     */
    private ProgressDialog pDialog;
    /**
     * Handed to the adapter in onCreate; only the response listener appends to it, then notifies
     * the adapter. It starts empty for each activity instance and ValidateMarks runs once from
     * onCreate, so rows are not duplicated.
     */
    private List<iwedCastMarks> recordList = new ArrayList<iwedCastMarks>();
    private ListView listView;
    private CustomListAdapterMarks adapter;
    /**
     * Created lazily on the first request and stopped in onDestroy.
     */
    private RequestQueue requestQueue;
    SharedPreferences sharedPreferences;
    /**
     * Credentials come from shared preferences and the class, exam and year come from intent
     * extras; getParams reads them when Volley builds the request body.
     */
    String titleinfo,stuid,stupass,mclass,mexam,myear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_stu);
        getSupportActionBar().setTitle("Marks");
        // "MYSP" is the same preference file that supplies the marks URL in ValidateMarks; a
        // missing key yields the empty-string default rather than null.
        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");
        stuid=sharedPreferences.getString("multistuId","");
        stupass=sharedPreferences.getString("multistuPass","");

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterMarks(this, recordList);
        listView.setAdapter(adapter);
        // The activity expects the extras "marksclass", "marksyear" and "marksexam";
        // Bundle.getString returns null for any that is absent.
        Bundle extras = getIntent().getExtras();
        mclass = extras.getString("marksclass");
        myear = extras.getString("marksyear");
        mexam = extras.getString("marksexam");

        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // The dialog stays up until one of the two Volley listeners calls hidePDialog, or until
        // onDestroy does.
        pDialog.show();
        // Runs after the adapter is attached, because the success listener notifies it.
        ValidateMarks();
        }
    @Override
    public void onDestroy() {
        // Dismissing the dialog here avoids a leaked-window error if the activity closes before a
        // response arrives.
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            // Stopping the queue halts its dispatch threads, so requests still waiting are not
            // sent after the activity is gone.
            requestQueue.stop();
        }
    }
    /**
     * Idempotent: nulling pDialog after dismissal makes later calls from the other listener or
     * onDestroy do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Builds one POST request and adds it to the queue; Volley calls the listeners on the main
     * thread, so they may touch views directly.
     */
    private void ValidateMarks() {
        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Read on each call, so the request goes to whatever URL is stored at that moment.
        final String markurl=sharedPreferences.getString("markurl","");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                markurl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An unparsable response is treated as an empty result
                JSONArray jsonArray = new JSONArray();
                try {
                    // For example, a body of "[]" or an HTML error page both leave jsonArray
                    // empty, and either case ends in the "Result not Released/Found" toast rather
                    // than the connection message.
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Hidden before parsing so the dialog closes even when no record is built.
                hidePDialog();
                Log.d(TAG, jsonArray.toString());

                // Parsing json
                if(jsonArray.length()==0) {
                    // Shown both when the server returns no rows and when the body is not a JSON
                    // array.
                    Toast.makeText(getApplicationContext(), "Result not Released/Found", Toast.LENGTH_LONG).show();
                }else {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            // getString throws JSONException when a key is absent, so each object
                            // must carry every key read below for its row to appear.
                            JSONObject obj = jsonArray.getJSONObject(i);
                            iwedCastMarks record = new iwedCastMarks();
                            record.setLimitmark1(obj.getString("limitmark1"));
                            record.setLimitmark2(obj.getString("limitmark2"));
                            record.setLimitmark3(obj.getString("limitmark3"));
                            record.setLimitmark4(obj.getString("limitmark4"));
                            record.setLimitmark5(obj.getString("limitmark5"));
                            record.setLimitmark6(obj.getString("limitmark6"));
                            record.setLimitmark7(obj.getString("limitmark7"));
                            record.setLimitmark8(obj.getString("limitmark8"));
                            record.setLimitmark9(obj.getString("limitmark9"));
                            record.setLimitmark10(obj.getString("limitmark10"));
                            record.setLimitmark11(obj.getString("limitmark11"));
                            record.setLimitmark12(obj.getString("limitmark12"));
                            record.setLimitmark13(obj.getString("limitmark13"));
                            record.setLimitmark14(obj.getString("limitmark14"));
                            record.setLimitmark15(obj.getString("limitmark15"));

                            record.setMarks1(obj.getString("marks1"));
                            record.setMarks2(obj.getString("marks2"));
                            record.setMarks3(obj.getString("marks3"));
                            record.setMarks4(obj.getString("marks4"));
                            record.setMarks5(obj.getString("marks5"));
                            record.setMarks6(obj.getString("marks6"));
                            record.setMarks7(obj.getString("marks7"));
                            record.setMarks8(obj.getString("marks8"));
                            record.setMarks9(obj.getString("marks9"));
                            record.setMarks10(obj.getString("marks10"));
                            record.setMarks11(obj.getString("marks11"));
                            record.setMarks12(obj.getString("marks12"));
                            record.setMarks13(obj.getString("marks13"));
                            record.setMarks14(obj.getString("marks14"));
                            record.setMarks15(obj.getString("marks15"));
                            
                            record.setSubject1(obj.getString("sub1"));
                            record.setSubject2(obj.getString("sub2"));
                            record.setSubject3(obj.getString("sub3"));
                            record.setSubject4(obj.getString("sub4"));
                            record.setSubject5(obj.getString("sub5"));
                            record.setSubject6(obj.getString("sub6"));
                            record.setSubject7(obj.getString("sub7"));
                            record.setSubject8(obj.getString("sub8"));
                            record.setSubject9(obj.getString("sub9"));
                            record.setSubject10(obj.getString("sub10"));
                            record.setSubject11(obj.getString("sub11"));
                            record.setSubject12(obj.getString("sub12"));
                            record.setSubject13(obj.getString("sub13"));
                            record.setSubject14(obj.getString("sub14"));
                            record.setSubject15(obj.getString("sub15"));
                            record.setName(obj.getString("student_name"));
                            record.setClassDetail(obj.getString("class"));
                            record.setTotal(obj.getString("total"));
                            record.setResult(obj.getString("result"));
                            record.setGrade21(obj.getString("grade21"));
                            record.setGrade22(obj.getString("grade22"));
                            record.setGrade23(obj.getString("grade23"));
                            record.setGrade24(obj.getString("grade24"));
                            record.setGrade31(obj.getString("grade31"));
                            record.setGrade32(obj.getString("grade32"));
                            record.setGrade33(obj.getString("grade33"));
                            record.setGrade34(obj.getString("grade34"));
                            record.setGrade35(obj.getString("grade35"));
                            record.setTitle(obj.getString("examname"));
                            record.setGrade1(obj.getString("grade1"));
                            record.setGrade2(obj.getString("grade2"));
                            record.setGrade3(obj.getString("grade3"));
                            record.setGrade4(obj.getString("grade4"));
                            record.setGrade5(obj.getString("grade5"));
                            record.setGrade6(obj.getString("grade6"));
                            record.setGrade7(obj.getString("grade7"));
                            record.setGrade8(obj.getString("grade8"));
                            record.setGrade9(obj.getString("grade9"));
                            record.setGrade10(obj.getString("grade10"));

                            record.setGradeName21(obj.getString("gradename21"));
                            record.setGradeName22(obj.getString("gradename22"));
                            record.setGradeName23(obj.getString("gradename23"));
                            record.setGradeName24(obj.getString("gradename24"));
                            record.setGradeName31(obj.getString("gradename31"));
                            record.setGradeName32(obj.getString("gradename32"));
                            record.setGradeName33(obj.getString("gradename33"));
                            record.setGradeName34(obj.getString("gradename34"));
                            record.setGradeName35(obj.getString("gradename35"));
                            
                            record.setNotebook(obj.getString("notebook"));
                            record.setNotebookmaxmarks(obj.getString("notebookmaxmarks"));
                            record.setNotebook2(obj.getString("notebook2"));
                            record.setNotebookmaxmarks2(obj.getString("notebookmaxmarks2"));
                            record.setSubenricment(obj.getString("subenricment"));
                            record.setSubenricmentmax(obj.getString("subenricmentmax"));
                            record.setSubenricment2(obj.getString("subenricment2"));
                            record.setSubenricmentmax2(obj.getString("subenricmentmax2"));
                            record.setDateOfBirth(obj.getString("dateofbirth"));
                            record.setMessage(obj.getString("message"));
                            record.setHeight(obj.getString("height"));
                            record.setWeight(obj.getString("weight"));
                            record.setSchoolhouse(obj.getString("schoolhouse"));
                            record.setEnrollment_number(obj.getString("enrollment_number"));
                            record.setFathername(obj.getString("fathername"));
                            record.setMothername(obj.getString("mothername"));
                            record.setRollno(obj.getString("rollno"));
                            record.setContactno(obj.getString("contactno"));
                            record.setAttendance(obj.getString("attendance"));
                            record.setTotalattendance(obj.getString("totalattendance"));
                            // Reached only if all keys were read; for example, with two objects
                            // where the second lacks "rollno", the first is added, the second is
                            // dropped by the catch below, and the list shows one row.
                            recordList.add(record);
                        } catch (JSONException e) {
                            // The broken object is skipped and the loop continues with the next
                            // index.
                            e.printStackTrace();
                        }

                    }
                    // notifying list adapter about data changes
                    // so that it renders the list view with updated data
                    adapter.notifyDataSetChanged();
                }

            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout, no connectivity or a non-2xx HTTP status,
                // ends here with the same message.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to marks url
                Map<String, String> params = new HashMap<String, String>();
                // Volley sends these as a form-encoded body; the id and password identify the
                // student, "modify" goes empty and "studentc" is fixed, while year, exam and class
                // narrow the result.
                params.put("marksid", stuid);
                params.put("password", stupass);
                params.put("modify", "");
                params.put("studentc", "Student");
                params.put("year", myear);
                params.put("examdesc", mexam);
                params.put("classdetail", mclass);
                return params;
            }

        };
        // One queue per activity instance; a later call to ValidateMarks would reuse it.
        if (requestQueue == null) {
            requestQueue= Volley.newRequestQueue(this);
        }
        // The request runs asynchronously, so onCreate returns while it is in flight and the
        // progress dialog covers the wait.
        requestQueue.add(strReq);
    }
}
