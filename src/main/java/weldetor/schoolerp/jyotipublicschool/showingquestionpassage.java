/*
 * Shows every question of an online exam on one scrolling page and scores the student's answers on
 * the device. onCreate fills the header from intent extras, wires the submit button and calls
 * fetchingquestion. fetchingquestion POSTs task startexam with the student and exam extras and the
 * number pref as school code. Each returned object becomes an iwedCastExamTest in recordList, and
 * one row view per record is built through CustomListAdapterExamTest and added to the questions
 * layout, with rows kept at the same index as recordList. submit walks both lists in step,
 * compares answers, totals marks and hands the summary to ResultActivityPassage.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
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
 * Opened from instructions / instructionstimer for a single-page exam: all the questions on one page; the answers are
 * scored and ResultActivityPassage submits them.
 */
public class showingquestionpassage extends AppCompatActivity {
    /**
     * Questions are kept in server order; index i here matches index i in rows.
     */
    private List<iwedCastExamTest> recordList = new ArrayList<iwedCastExamTest>();
    /**
     * Row views are kept so submit can read each question's radio group or text box. The adapter
     * is never attached to a list view, so these views are the only holders of the student's
     * input.
     */
    private List<View> rows = new ArrayList<View>();
    SharedPreferences sharedPreferences;
    Bundle extras;
    LinearLayout questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_showingquestionpassage);
        extras = getIntent().getExtras();
        // value1 is the title; the header line below shows value2, then value3 as marks and value4
        // as minutes.
        getSupportActionBar().setTitle(extras.getString("value1"));
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        ((TextView) findViewById(R.id.screen_text)).setText(extras.getString("value2") + ", Marks " + extras.getString("value3")
                + ", Time " + extras.getString("value4") + " mins");
        questions = (LinearLayout) findViewById(R.id.questions);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting is blocked until at least one question has arrived, so the result
                // screen never gets a 0/0 score.
                if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No questions", Toast.LENGTH_LONG).show();
                else submit();
            }
        });
        fetchingquestion();
    }

    private void fetchingquestion() {
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.exam-portal.example/online-test/exam-api/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        iwedCastExamTest q = new iwedCastExamTest();
                        // The serial number is prefixed to the text. For example, s_no "3" and
                        // question "What is 2+2?" give "3. What is 2+2?", which is also the text
                        // used in the answer summary.
                        q.setQuestion(obj.getString("s_no") + ". " + obj.getString("question"));
                        q.setOptiona(obj.getString("optiona"));
                        q.setOptionb(obj.getString("optionb"));
                        q.setOptionc(obj.getString("optionc"));
                        q.setOptiond(obj.getString("optiond"));
                        q.setAnswer(obj.getString("answer"));
                        q.setQuestion_marks(obj.getString("question_marks"));
                        q.setQuestion_type(obj.getString("question_type"));
                        q.setQuestion_image(obj.getString("question_image"));
                        recordList.add(q);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // getView is called once per record with no recycled view, and each result is both
                // stored in rows and appended to the layout, so rows.get(i) stays paired with
                // recordList.get(i).
                CustomListAdapterExamTest adapter = new CustomListAdapterExamTest(showingquestionpassage.this, recordList);
                for (int i = 0; i < adapter.getCount(); i++) {
                    rows.add(adapter.getView(i, null, questions));
                    questions.addView(rows.get(i));
                }
                // A reply that yields no questions is taken to mean the exam is not open yet.
                if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "Exam is not started yet", Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Error - " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("task", "startexam");
                // Student, shuffle, password and random values come from intent extras, while the
                // school code comes from the number pref.
                params.put("mobile", extras.getString("stumobile"));
                params.put("name", extras.getString("stuname"));
                params.put("questionshuffle", extras.getString("questionshuffle"));
                params.put("password", extras.getString("setpassword"));
                params.put("randomvalue", extras.getString("randomvalue"));
                params.put("examcode", extras.getString("examcode"));
                params.put("schoolcode", sharedPreferences.getString("number", ""));
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Scores every question against its stored answer, builds a text summary and starts the result
     * screen with counts and pass-through extras.
     */
    private void submit() {
        int marksobtained = 0, totalmark = 0, correctcount = 0;
        String myanswer = "";
        for (int i = 0; i < recordList.size(); i++) {
            iwedCastExamTest q = recordList.get(i);
            View row = rows.get(i);
            RadioGroup group = (RadioGroup) row.findViewById(R.id.radio);
            // For question_type "Objective", the answer is the checked radio button's text, or ""
            // when none is checked; any other type reads the trimmed paragraph box. The comparison
            // ignores case but otherwise needs an exact text match.
            String selected = q.getQuestion_type().equalsIgnoreCase("Objective")
                    ? (group.getCheckedRadioButtonId() == -1 ? "" : ((RadioButton) row.findViewById(group.getCheckedRadioButtonId())).getText().toString())
                    : ((EditText) row.findViewById(R.id.edittextparagraph)).getText().toString().trim();
            // question_marks must parse as an integer, and marks count toward the total whether or
            // not the answer is right. For example, marks 2, 3 and 5 with the first and last
            // answered correctly give 7/10 and correctcount 2.
            int marks = Integer.parseInt(q.getQuestion_marks());
            totalmark += marks;
            if (selected.equalsIgnoreCase(q.getAnswer())) {
                correctcount++;
                marksobtained += marks;
            }
            // The summary lists every question with the given answer and the correct answer,
            // separated by a blank line.
            myanswer = myanswer + q.getQuestion() + "\nMy Answer - " + selected + "\nCorrect Answer - " + q.getAnswer() + "\n\n";
        }
        Intent i = new Intent(this, ResultActivityPassage.class);
        i.putExtra("answerList", "Marks Obtained - " + marksobtained + "/" + totalmark + "\nCorrect Answer - " + correctcount + " out of "
                + recordList.size() + " questions\n" + myanswer);
        // These extras are passed unchanged to the result screen.
        for (String k : new String[]{"stuname", "stumobile", "examcode", "uploadimage", "showanswers", "examtype", "setpassword", "randomvalue"}) {
            i.putExtra(k, extras.getString(k));
        }
        i.putExtra("correctcount", "" + correctcount);
        i.putExtra("marksobtained", "" + marksobtained);
        i.putExtra("totalmark", "" + totalmark);
        // exammarks is the declared value3, sent beside the totalmark summed from the questions;
        // the two need not match.
        i.putExtra("exammarks", extras.getString("value3"));
        i.putExtra("questionlength", "" + recordList.size());
        startActivity(i);
        // Closing here keeps Back on the result screen from returning to the answered page.
        finish();
    }
}
