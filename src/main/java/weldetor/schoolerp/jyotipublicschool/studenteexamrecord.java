/*
 * For one exam code, lists every student attempt the server reports. onCreate reads the exam code
 * from the intent and the staff credentials and school code from MYSP, attaches
 * CustomListAdapterStudentExamRecord to an empty recordList and calls showrecord. showrecord POSTs
 * task showstudentexam, replaces recordList with the reply and updates the header count. It runs
 * again on every onRestart, so coming back to this screen reloads the list. All requests share one
 * queue, which is stopped when the screen is destroyed.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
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

/** Opened from CustomListAdapterShowExamCode: the students' attempts at one online exam, each with its images, marks edit and delete. */
public class studenteexamrecord extends AppCompatActivity {
    private ListView listView;
    private CustomListAdapterStudentExamRecord adapter;
    /**
     * Attempts are held in iwedCastNotice objects, whose fields carry values unlike their names;
     * the mapping is set in showrecord.
     */
    private List<iwedCastNotice> recordList = new ArrayList<iwedCastNotice>();
    SharedPreferences sharedPreferences;
    String examcode, tname, tpass, tclass, schoolcode;
    TextView questionmarks;
    /**
     * Created on the first showrecord call and reused by every reload.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showuploadedquestions);
        getSupportActionBar().setTitle("Student E-Exam Record");
        examcode = getIntent().getExtras().getString("examcode");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        schoolcode = sharedPreferences.getString("number", "");
        listView = (ListView) findViewById(R.id.list);
        questionmarks = (TextView) findViewById(R.id.questionmarks);
        adapter = new CustomListAdapterStudentExamRecord(this, recordList);
        listView.setAdapter(adapter);
        showrecord();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen fetches the list again, so it reflects the server's current
        // records.
        showrecord();
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    private void showrecord() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.schoolportal.example/online-test/exam-api/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Clearing before parsing keeps a reload from adding a second copy of
                        // every row.
                        recordList.clear();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                iwedCastNotice Info = new iwedCastNotice();
                                Info.setId(obj.getString("id"));
                                // The student's name goes into the question field.
                                Info.setQuestion(obj.getString("name"));
                                Info.setClassDetail(obj.getString("classdetail"));
                                Info.setSection(obj.getString("section"));
                                // optionc shows the score as correctcount/exammarks, for example
                                // "7/10". question_type and question_marks get the same two raw
                                // values, and optiona and optionb both get the date.
                                Info.setOptionc(obj.getString("correctcount") + "/" + obj.getString("exammarks"));
                                Info.setOptiona(obj.getString("date"));
                                Info.setOptionb(obj.getString("date"));
                                Info.setImagecount(obj.getString("imagecount"));
                                Info.setUploadimage(obj.getString("uploadimage"));
                                Info.setExamCode(obj.getString("examcode"));
                                Info.setCdiaryId(obj.getString("cdiaryid"));
                                Info.setQuestion_type(obj.getString("correctcount"));
                                Info.setQuestion_marks(obj.getString("exammarks"));
                                recordList.add(Info);
                            }
                        } catch (JSONException e) {
                            // A parse error keeps the attempts read so far; the header and count
                            // still update.
                            e.printStackTrace();
                        }
                        // The header counts only the attempts actually parsed, for example "Exam
                        // Code - E5, Students - 12".
                        questionmarks.setText("Exam Code - " + examcode + ", Students - " + recordList.size());
                        if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No student has given this exam", Toast.LENGTH_LONG).show();
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error, Please inform to 5550-100-100 whatsApp", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Staff name, password and class identify the teacher, and schoolcode the school,
                // for the showstudentexam lookup.
                params.put("schoolcode", schoolcode);
                params.put("username", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("task", "showstudentexam");
                params.put("examcode", examcode);
                return params;
            }
        };
        // Created lazily so onCreate and every onRestart reload share one queue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
