/*
 * Loads the signed-in student's released exams once, when the screen opens, and lists them through
 * CustomListAdapterExamShow. The POST sends the student id and password from the MYSP prefs with
 * studentc=Student and an empty modify. Each object of the JSON array answer becomes one row of
 * exam name, session and class. Tapping a row passes those three values to MarksActivity as
 * marksexam, marksyear and marksclass. The queue is stopped in onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The student's exams with marks (pref markurl, studentc Student); a tapped exam opens its marksheet in MarksActivity. */
public class ExamShow extends AppCompatActivity {
    /**
     * The adapter and the click listener both index this list, so the tapped position maps to the
     * same record that row shows.
     */
    private List<iwedCastMarks> recordList = new ArrayList<iwedCastMarks>();
    private CustomListAdapterExamShow adapter;
    SharedPreferences sharedPreferences;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_examshow);
        getSupportActionBar().setTitle("Exam");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterExamShow(this, recordList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(new Intent(this, MarksActivity.class)
                .putExtra("marksclass", recordList.get(position).getClassDetail()).putExtra("marksyear", recordList.get(position).getYear())
                .putExtra("marksexam", recordList.get(position).getExam())));
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("markurl", ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    // A missing examname, session or class key throws JSONException and ends the
                    // loop; rows already added are kept.
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastMarks record = new iwedCastMarks();
                    record.setExam(obj.getString("examname"));
                    record.setYear(obj.getString("session"));
                    record.setClassDetail(obj.getString("class"));
                    recordList.add(record);
                }
            } catch (JSONException e) {
                // A parse failure shows no message of its own, unlike a network error. It falls
                // through to the empty check, so with no rows parsed the user sees "Result not
                // Released/Found".
                e.printStackTrace();
            }
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "Result not Released/Found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Each key is sent even when its pref is unset, and is then an empty string.
                params.put("marksid", sharedPreferences.getString("multistuId", ""));
                params.put("password", sharedPreferences.getString("multistuPass", ""));
                params.put("studentc", "Student");
                params.put("modify", "");
                return params;
            }
        };
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
