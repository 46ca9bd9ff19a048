package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
 * Admin view of marks. It makes the same POST and parses the same fields as the student screen,
 * and adds a button whose visibility depends on how the request ended.
 */
public class MarksActivityAdmin extends AppCompatActivity {
    private static final String TAG = MarksActivityAdmin.class.getSimpleName();
    private ProgressDialog pDialog;
    private List<iwedCastMarks> movieList = new ArrayList<iwedCastMarks>();
    private ListView listView;
    private CustomListAdapterMarks adapter;
    SharedPreferences sharedPreferences;
    String titleinfo,stuid,mclass,mexam,myear,tname,tpass,tclass,session,url;
    Button button;
    int count;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks);
        getSupportActionBar().setTitle("Marks");
        // Missing preferences read as empty strings. These values are sent as-is in the request
        // parameters.
        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");
        stuid=sharedPreferences.getString("multistuId","");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        session=sharedPreferences.getString("session","");

        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterMarks(this, movieList);
        listView.setAdapter(adapter);
        // The button's visibility is set only by the request result: hidden when nothing came
        // back, shown on a network error.
        button=(Button)findViewById(R.id.button10);

        // The launching intent must carry extras. Without them getExtras() returns null and the
        // next line throws.
        Bundle extras = getIntent().getExtras();
        mclass = extras.getString("marksclass");
        myear = extras.getString("marksyear");
        mexam = extras.getString("marksexam");

        // Shown before the request starts. Both the response and the error path close it.
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();
        // Runs after the adapter and button are set up, because the response listener uses both.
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
            requestQueue = null;
        }
    }
    /**
     * Setting the field to null makes repeat calls do nothing. The response, the error path and
     * onDestroy may each call this.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Builds and queues the marks request. Results are handled later, in the listeners.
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

                // The dialog closes before any toast or button change, so neither is hidden behind
                // "Loading...".
                hidePDialog();
                Log.d(TAG, jsonArray.toString());

                // Parsing json
                if(jsonArray.length()==0) {
                    // An unparsable body reaches this branch too, because the array stays empty.
                    Toast.makeText(getApplicationContext(), "Result not Released/Found", Toast.LENGTH_LONG).show();
                    // Hidden when there is nothing to show. The error path below shows it again.
                    button.setVisibility(View.GONE);
                }else {
                    // Each entry is read inside its own try. An entry missing any key is skipped,
                    // and the others are still shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // The row is added only after every getString below succeeds, so no
                            // half-filled entry reaches the list.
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
                            // This appends to the list the adapter already holds. Nothing clears
                            // the list first, so each request adds to the existing rows.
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
                // Every Volley failure ends here, whatever its cause, and gets the same message.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
                // Shown only on failure. A successful but empty response hides it instead.
                button.setVisibility(View.VISIBLE);
            }
        }) {

            // Volley calls this when it builds the POST body, so the fields are read at send time.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to marks url
                Map<String, String> params = new HashMap<String, String>();
                // Besides the student id, the request carries the stored admin name, password and
                // class.
                params.put("marksid", stuid);
                params.put("uploadby",tname);
                params.put("password",tpass);
                params.put("staffc",tclass);
                // "show" is a fixed value, and show_what is always sent empty.
                params.put("modify","show");
                params.put("show_what","");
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
