/*
 * Lists the online exams returned by the URL in preference onlineexamurl and opens an instruction
 * screen for the exam tapped. onCreate posts who()'s identity fields plus task and school code,
 * and fills two parallel lists from the JSON answer: display records for the adapter and the raw
 * objects for the tap handler. On a tap, exam(JSON) picks the target activity and identity extras,
 * and the handler adds the exam's own fields. who() and exam() are the hooks a subclass overrides
 * to act as a different user.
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The online exams open for the student's class (pref onlineexamurl, task showexamformat); a tapped exam opens its
 * instruction page with the exam extras: instructionstimer, counting down to the exam's start time, when the exam has
 * one, else instructions.
 */
public class StartExam extends AppCompatActivity {
    /**
     * These rows back the adapter. The list is filled in place, so the adapter's reference stays
     * valid.
     */
    private List<iwedCastNotice> recordList = new ArrayList<iwedCastNotice>();
    /**
     * Kept index-for-index with recordList, so a tapped row's position picks that exam's raw JSON.
     */
    private List<JSONObject> exams = new ArrayList<JSONObject>();
    private CustomListAdapterStudentExamCode adapter;
    SharedPreferences sharedPreferences;
    private RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_startexam);
        getSupportActionBar().setTitle("Online Exam");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        ListView listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterStudentExamCode(this, recordList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject e = exams.get(position);
            try {
                // Every exam field is copied from the JSON as a string. examtype is sent under two
                // keys, value5 and examtype. A missing key throws before startActivity, so nothing
                // opens.
                startActivity(exam(e).putExtra("value1", e.getString("examsubject")).putExtra("value2", e.getString("examtitle"))
                        .putExtra("value3", e.getString("exammarks")).putExtra("value4", e.getString("examtime"))
                        .putExtra("value5", e.getString("examtype")).putExtra("examtype", e.getString("examtype"))
                        .putExtra("appexam", e.getString("appexam")).putExtra("examcode", e.getString("examcode"))
                        .putExtra("questionshuffle", e.getString("questionshuffle")).putExtra("uploadimage", e.getString("uploadimage"))
                        .putExtra("showanswers", e.getString("showanswers")).putExtra("randomvalue", String.valueOf(new Random().nextInt(1000000))));
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        });
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("onlineexamurl", ""), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    // Every getString below throws on a missing key, which ends the loop. Entries
                    // parsed before that point stay listed.
                    JSONObject obj = array.getJSONObject(i);
                    iwedCastNotice record = new iwedCastNotice();
                    record.setExamCode(obj.getString("examcode"));
                    record.setExamSubject(obj.getString("examsubject"));
                    record.setExamMarks(obj.getString("exammarks"));
                    record.setExamTime(obj.getString("examtime"));
                    record.setExamTitle(obj.getString("examtitle"));
                    record.setStartExam(obj.getString("startexamtime"));
                    record.setEndExam(obj.getString("endexamtime"));
                    // Both lists are appended together, after all reads succeed, so their indexes
                    // stay aligned.
                    recordList.add(record);
                    exams.add(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This runs even when parsing failed, so an unreadable answer also shows "No exam
            // found".
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No exam found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                // The identity fields come from who(), so a subclass changes who is asking without
                // repeating the request code.
                Map<String, String> params = who();
                params.put("task", "showexamformat");
                params.put("schoolcode", sharedPreferences.getString("number", ""));
                return params;
            }
        };
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatch threads when the screen goes away.
        if (queue != null) queue.stop();
        super.onDestroy();
    }

    /** Who asks: the student signed in, for the exams of the class. */
    protected Map<String, String> who() {
        // These are the signed-in student's id, password and class from preferences, plus the
        // marker "Student".
        Map<String, String> params = new HashMap<String, String>();
        params.put("studentc", "Student");
        params.put("cdiaryid", sharedPreferences.getString("multistuId", ""));
        params.put("password", sharedPreferences.getString("multistuPass", ""));
        params.put("examclass", sharedPreferences.getString("multistuClass", ""));
        return params;
    }

    /** The instruction page of the exam, with who sits it; instructiontime is the wait until the start as HHmmss. */
    protected Intent exam(JSONObject e) throws JSONException {
        Intent intent = new Intent(this, instructions.class);
        // A start time counts only in the form "HH:MM". Any other number of colon-separated parts
        // skips the countdown and opens plain instructions.
        String[] start = e.getString("startexamtime").split(":");
        if (start.length == 2) {
            Calendar now = Calendar.getInstance();
            // This is the number of seconds from now until the start time today, and a time
            // already past gives 0. For example, a start of "10:30" at 09:15:20 gives 37800 -
            // 33320 = 4480.
            int wait = Math.max(0, Integer.parseInt(start[0].trim()) * 3600 + Integer.parseInt(start[1].trim()) * 60
                    - now.get(Calendar.HOUR_OF_DAY) * 3600 - now.get(Calendar.MINUTE) * 60 - now.get(Calendar.SECOND));
            // Seconds become zero-padded hours, minutes and seconds. For example, 4480 becomes
            // "011440", and 0 becomes "000000".
            intent = new Intent(this, instructionstimer.class).putExtra("instructiontime",
                    String.format(Locale.ENGLISH, "%02d%02d%02d", wait / 3600, wait / 60 % 60, wait % 60));
        }
        // Both targets receive the student's stored name, mobile and password as the sitter's
        // identity.
        return intent.putExtra("stuname", sharedPreferences.getString("multistuName", ""))
                .putExtra("stumobile", sharedPreferences.getString("multistuNum", ""))
                .putExtra("setpassword", sharedPreferences.getString("multistuPass", ""));
    }
}
