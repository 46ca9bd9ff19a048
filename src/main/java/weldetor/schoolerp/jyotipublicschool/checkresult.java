/*
 * Posts the student id, password and school code with task "examresult" to the URL stored under
 * "onlineexamurl", and lists each returned exam. One loop fills two parallel lists: recordList
 * holds the row data, and images holds each exam's raw comma-separated image string. A tapped
 * position therefore indexes both lists. The tap builds a showresult intent carrying the exam's
 * answer string and exactly eleven image extras.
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
 * The student's submitted online exams (pref onlineexamurl, task examresult) in CustomListAdapterStudentExamRecordPanel
 * rows; a tapped exam opens showresult with its answers as the result and its uploaded answer-sheet images.
 */
public class checkresult extends AppCompatActivity {
    private List<iwedCastNotice> recordList = new ArrayList<iwedCastNotice>();
    /**
     * Indexed by the same list position as recordList, because each image string is added right
     * after its record.
     */
    private List<String> images = new ArrayList<String>();
    private CustomListAdapterStudentExamRecordPanel adapter;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_checkresult);
        getSupportActionBar().setTitle("Result");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterStudentExamRecordPanel(this, recordList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, showresult.class).putExtra("result", recordList.get(position).getAnswer());
            // Trace: "a.jpg, ,c.jpg" splits into "a.jpg", " " and "c.jpg". That gives image1
            // "a.jpg", image2 "NA" because it is blank after trimming, image3 "c.jpg", and image4
            // to image11 "NA". split drops trailing empty pieces, so "a.jpg," gives one entry, and
            // an empty string gives one blank entry, which makes all eleven "NA".
            String[] image = images.get(position).split(",");
            // i runs from 1 to 11 and reads image[i - 1], so any entries past the eleventh are
            // ignored.
            for (int i = 1; i <= 11; i++) intent.putExtra("image" + i, i <= image.length && !image[i - 1].trim().isEmpty() ? image[i - 1].trim() : "NA");
            startActivity(intent);
        });
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("onlineexamurl", ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastNotice record = new iwedCastNotice();
                    record.setName(obj.getString("name"));
                    record.setExamClass(obj.getString("examclass"));
                    record.setExamSubject(obj.getString("examsubject"));
                    record.setEntrydate(obj.getString("date"));
                    record.setEndtime(obj.getString("endexamtime"));
                    record.setMarksobtained(obj.getString("correctcount"));
                    record.setExamMarks(obj.getString("totalmark"));
                    record.setAnswer(obj.getString("answer"));
                    recordList.add(record);
                    images.add(obj.getString("images"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The same toast covers an empty array and a reply that fails before any record is
            // parsed.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "Result not Released/Found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "examresult");
                // The credentials come from the student preferences, not the staff ones other
                // screens send.
                params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
                params.put("password", sharedPreferences.getString("multistuPass", ""));
                params.put("schoolcode", sharedPreferences.getString("number", ""));
                return params;
            }
        };
        Volley.newRequestQueue(this).add(strReq);
    }
}
