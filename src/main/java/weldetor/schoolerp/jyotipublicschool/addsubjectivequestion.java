/*
 * Adds one written-answer question to the exam whose code, class and subject arrive as extras. The
 * question text is checked on tap, then addquestion posts it to the fixed exam endpoint with the
 * stored admin login and school code. The answer options are sent as "NA", and the marks come from
 * the spinner. The handler reads a status from the JSON reply, shows it, and clears the text
 * fields for the next question. One queue is created lazily and stopped in onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/** Opened from SelectAddQuestionOption: adds one written-answer question to the exam whose code, class and subject it is handed. */
public class addsubjectivequestion extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    String sexamcode, sexamclass, sexamsubject, status;
    EditText editText1, editText2;
    Spinner spinner1;
    RequestQueue requestQueue;
    /**
     * The marks a question can carry; the chosen text is sent as question_marks.
     */
    String[] spinnerdetail1 = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "15", "20", "25"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_addsubjectivequestion);
        getSupportActionBar().setTitle("Add Subjective Type Question");
        // Mode 0 is MODE_PRIVATE, so this is the same MYSP preferences the other screens read.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        Bundle extras = getIntent().getExtras();
        // These three extras tie every question added here to one exam; getParams sends them
        // unchanged.
        sexamcode = extras.getString("examcode");
        sexamclass = extras.getString("examclass");
        sexamsubject = extras.getString("examsubject");
        editText1 = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinner1.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail1));
        ((Button) findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editText1.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please enter the question", Toast.LENGTH_LONG).show();
                } else {
                    addquestion();
                }
            }
        });
    }

    private void addquestion() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://www.weldetor.com/online-test/exam-api/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Only the last object's status survives the loop. An empty array
                            // leaves status at its previous value, or "null" on the first send.
                            for (int i = 0; i < jsonArray.length(); i++) status = jsonArray.getJSONObject(i).getString("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                            // On a reply that is not valid JSON, the fields keep their text so the
                            // same question can be sent again.
                            return;
                        }
                        Toast.makeText(getApplicationContext(), "" + status, Toast.LENGTH_LONG).show();
                        // The marks spinner keeps its choice for the next question.
                        editText1.setText("");
                        editText2.setText("");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "addquestions");
                params.put("schoolcode", sharedPreferences.getString("number", ""));
                params.put("username", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("question", editText1.getText().toString());
                // A written-answer question has no choices, so all four options are sent as "NA".
                params.put("optiona", "NA");
                params.put("optionb", "NA");
                params.put("optionc", "NA");
                params.put("optiond", "NA");
                // A blank answer is sent as "NA"; otherwise the answer is sent exactly as typed,
                // without trimming.
                params.put("answer", editText2.getText().toString().trim().isEmpty() ? "NA" : editText2.getText().toString());
                params.put("examsubject", sexamsubject);
                params.put("examclass", sexamclass);
                params.put("question_type", "Subjective");
                // The time is fixed at "1" for every question added here.
                params.put("question_time", "1");
                params.put("question_marks", spinner1.getSelectedItem().toString());
                params.put("examid", sexamcode);
                return params;
            }
        };
        // Created on the first question and reused for later ones.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strRequest);
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
