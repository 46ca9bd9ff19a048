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

/**
 * Shows one student's marks for the class, year and exam chosen on the previous screen. The work
 * is one POST to the stored marks URL, and each entry in the JSON array becomes one iwedCastMarks
 * row in the list.
 */
public class MarksActivity extends AppCompatActivity {
    private static final String TAG = MarksActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    private List<iwedCastMarks> movieList = new ArrayList<iwedCastMarks>();
    private ListView listView;
    private CustomListAdapterMarks adapter;
    private RequestQueue requestQueue;
    SharedPreferences sharedPreferences;
    String titleinfo,stuid,stupass,mclass,mexam,myear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_stu);
        getSupportActionBar().setTitle("Marks");
        // Missing preferences read as empty strings, not null. A device with no stored login still
        // sends the request, with empty credentials.
        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");
        stuid=sharedPreferences.getString("multistuId","");
        stupass=sharedPreferences.getString("multistuPass","");

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterMarks(this, movieList);
        listView.setAdapter(adapter);
        // The launching intent must carry extras. Without them getExtras() returns null and the
        // next line throws. A missing key gives null for that field.
        Bundle extras = getIntent().getExtras();
        mclass = extras.getString("marksclass");
        myear = extras.getString("marksyear");
        mexam = extras.getString("marksexam");

        // The dialog is shown before the request starts. Both the response and the error path
        // close it through hidePDialog().
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Runs after the adapter is attached to the list view. Rows added by the response then
        // reach a list that is already bound.
        ValidateMarks();
        }
    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // closed here too.
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
    /**
     * Setting the field to null makes later calls do nothing. The response, the error path and
     * onDestroy can each call this in any order.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Builds and queues the marks request. The response arrives later on the main thread, so the
     * list is updated from the listener and not here.
     */
    private void ValidateMarks() {
        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // An empty default means no URL was stored. The request is still queued with it.
        final String markurl=sharedPreferences.getString("markurl","");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                markurl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An unparsable response is treated as an empty result
                JSONArray jsonArray = new JSONArray();
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog closes before any toast, so the message is not hidden behind
                // "Loading...".
                hidePDialog();
                Log.d(TAG, jsonArray.toString());

                // Parsing json
                if(jsonArray.length()==0) {
                    Toast.makeText(getApplicationContext(), "Result not Released/Found", Toast.LENGTH_LONG).show();
                }else {
                    // Each entry is read inside its own try. If one entry lacks any of these keys,
                    // only that entry is skipped and the rest are still shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // The row is added only after every getString below succeeds. The list
                            // never holds a half-filled entry.
                            iwedCastMarks movie = new iwedCastMarks();
                            movie.setLimitmark1(obj.getString("limitmark1"));
                            movie.setLimitmark2(obj.getString("limitmark2"));
                            movie.setLimitmark3(obj.getString("limitmark3"));
                            movie.setLimitmark4(obj.getString("limitmark4"));
                            movie.setLimitmark5(obj.getString("limitmark5"));
                            movie.setLimitmark6(obj.getString("limitmark6"));
                            movie.setLimitmark7(obj.getString("limitmark7"));
                            movie.setLimitmark8(obj.getString("limitmark8"));
                            movie.setLimitmark9(obj.getString("limitmark9"));
                            movie.setLimitmark10(obj.getString("limitmark10"));
                            movie.setLimitmark11(obj.getString("limitmark11"));
                            movie.setLimitmark12(obj.getString("limitmark12"));
                            movie.setLimitmark13(obj.getString("limitmark13"));
                            movie.setLimitmark14(obj.getString("limitmark14"));
                            movie.setLimitmark15(obj.getString("limitmark15"));

                            movie.setMarks1(obj.getString("marks1"));
                            movie.setMarks2(obj.getString("marks2"));
                            movie.setMarks3(obj.getString("marks3"));
                            movie.setMarks4(obj.getString("marks4"));
                            movie.setMarks5(obj.getString("marks5"));
                            movie.setMarks6(obj.getString("marks6"));
                            movie.setMarks7(obj.getString("marks7"));
                            movie.setMarks8(obj.getString("marks8"));
                            movie.setMarks9(obj.getString("marks9"));
                            movie.setMarks10(obj.getString("marks10"));
                            movie.setMarks11(obj.getString("marks11"));
                            movie.setMarks12(obj.getString("marks12"));
                            movie.setMarks13(obj.getString("marks13"));
                            movie.setMarks14(obj.getString("marks14"));
                            movie.setMarks15(obj.getString("marks15"));
                            
                            movie.setSubject1(obj.getString("sub1"));
                            movie.setSubject2(obj.getString("sub2"));
                            movie.setSubject3(obj.getString("sub3"));
                            movie.setSubject4(obj.getString("sub4"));
                            movie.setSubject5(obj.getString("sub5"));
                            movie.setSubject6(obj.getString("sub6"));
                            movie.setSubject7(obj.getString("sub7"));
                            movie.setSubject8(obj.getString("sub8"));
                            movie.setSubject9(obj.getString("sub9"));
                            movie.setSubject10(obj.getString("sub10"));
                            movie.setSubject11(obj.getString("sub11"));
                            movie.setSubject12(obj.getString("sub12"));
                            movie.setSubject13(obj.getString("sub13"));
                            movie.setSubject14(obj.getString("sub14"));
                            movie.setSubject15(obj.getString("sub15"));
                            movie.setName(obj.getString("student_name"));
                            movie.setClassDetail(obj.getString("class"));
                            movie.setTotal(obj.getString("total"));
                            movie.setResult(obj.getString("result"));
                            movie.setGrade21(obj.getString("grade21"));
                            movie.setGrade22(obj.getString("grade22"));
                            movie.setGrade23(obj.getString("grade23"));
                            movie.setGrade24(obj.getString("grade24"));
                            movie.setGrade31(obj.getString("grade31"));
                            movie.setGrade32(obj.getString("grade32"));
                            movie.setGrade33(obj.getString("grade33"));
                            movie.setGrade34(obj.getString("grade34"));
                            movie.setGrade35(obj.getString("grade35"));
                            movie.setTitle(obj.getString("examname"));
                            movie.setGrade1(obj.getString("grade1"));
                            movie.setGrade2(obj.getString("grade2"));
                            movie.setGrade3(obj.getString("grade3"));
                            movie.setGrade4(obj.getString("grade4"));
                            movie.setGrade5(obj.getString("grade5"));
                            movie.setGrade6(obj.getString("grade6"));
                            movie.setGrade7(obj.getString("grade7"));
                            movie.setGrade8(obj.getString("grade8"));
                            movie.setGrade9(obj.getString("grade9"));
                            movie.setGrade10(obj.getString("grade10"));

                            movie.setGradeName21(obj.getString("gradename21"));
                            movie.setGradeName22(obj.getString("gradename22"));
                            movie.setGradeName23(obj.getString("gradename23"));
                            movie.setGradeName24(obj.getString("gradename24"));
                            movie.setGradeName31(obj.getString("gradename31"));
                            movie.setGradeName32(obj.getString("gradename32"));
                            movie.setGradeName33(obj.getString("gradename33"));
                            movie.setGradeName34(obj.getString("gradename34"));
                            movie.setGradeName35(obj.getString("gradename35"));
                            
                            movie.setNotebook(obj.getString("notebook"));
                            movie.setNotebookmaxmarks(obj.getString("notebookmaxmarks"));
                            movie.setNotebook2(obj.getString("notebook2"));
                            movie.setNotebookmaxmarks2(obj.getString("notebookmaxmarks2"));
                            movie.setSubenricment(obj.getString("subenricment"));
                            movie.setSubenricmentmax(obj.getString("subenricmentmax"));
                            movie.setSubenricment2(obj.getString("subenricment2"));
                            movie.setSubenricmentmax2(obj.getString("subenricmentmax2"));
                            movie.setDateOfBirth(obj.getString("dateofbirth"));
                            movie.setMessage(obj.getString("message"));
                            movie.setHeight(obj.getString("height"));
                            movie.setWeight(obj.getString("weight"));
                            movie.setSchoolhouse(obj.getString("schoolhouse"));
                            movie.setEnrollment_number(obj.getString("enrollment_number"));
                            movie.setFathername(obj.getString("fathername"));
                            movie.setMothername(obj.getString("mothername"));
                            movie.setRollno(obj.getString("rollno"));
                            movie.setContactno(obj.getString("contactno"));
                            movie.setAttendance(obj.getString("attendance"));
                            movie.setTotalattendance(obj.getString("totalattendance"));
                            // This appends to the list the adapter was built with, so no new
                            // adapter is needed. The list is not cleared first, so each request
                            // adds its rows to the existing ones.
                            movieList.add(movie);
                        } catch (JSONException e) {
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
                // Every Volley failure, not only a lost connection, ends here with the same
                // message.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley calls this when it builds the POST body, so the fields are read at send time,
            // not when the request is created.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to marks url
                Map<String, String> params = new HashMap<String, String>();
                params.put("marksid", stuid);
                params.put("password", stupass);
                // Fixed values. Only year, exam and class change with the screen that opened this
                // activity.
                params.put("modify", "");
                params.put("studentc", "Student");
                params.put("year", myear);
                params.put("examdesc", mexam);
                params.put("classdetail", mclass);
                return params;
            }

        };
        // A new queue is made on each call. This activity calls it once, from onCreate.
        if (requestQueue == null) {
            requestQueue= Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);
    }
}
