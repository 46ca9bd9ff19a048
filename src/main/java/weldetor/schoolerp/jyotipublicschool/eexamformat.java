/*
 * Builds a new online exam from a short form and posts it to the exam server as a createexamformat
 * task. Title, marks and time come from text fields; class, subject, image upload and single-page
 * options come from four spinners filled from the arrays here. The button runs a completeness
 * check and then createexamformat, which sends the form with the admin login and school code from
 * MYSP, shows the status from the JSON array reply and clears the title so another exam can be
 * made. The queue is created on first use and stopped in onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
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

/** Opened from SelectExamOption: creates an online exam (its code comes back); showonlineexamformatlist lists it. */
public class eexamformat extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    EditText editText1, editText3, editText4;
    Spinner spinner1, spinner2, spinner3, spinner4;
    String status;
    RequestQueue requestQueue;
    /**
     * Item 0 of both the class and subject lists is a prompt, not a value; the click handler
     * rejects position 0, so a real class and subject must be picked.
     */
    String[] spinnerdetail1 = {"Class", "KinderGarten", "Playgroup", "Pre-Nursery", "Nursery", "LKG", "UKG", "KG", "First", "Second",
            "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth", "Eleventh", "Twelfth"};
    String[] spinnerdetail2 = {"Subject", "Maths", "Science", "Computer", "EVS", "Hindi", "English", "GK", "SST", "Sanskrit", "Physics",
            "Chemistry", "Biology", "History", "Geography", "Accounts", "Economics", "Music", "General"};
    /**
     * These two are read by position, not text: position 1 sends Yes, anything else No.
     */
    String[] spinnerdetail3 = {"Upload Image - No", "Upload Image - Yes"};
    String[] spinnerdetail4 = {"Single Page Exam - No", "Single Page Exam - Yes"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_eexamformat);
        getSupportActionBar().setTitle("E-Exam Format");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        editText1 = (EditText) findViewById(R.id.editText1);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        spinner1 = spinner(R.id.spinner1, spinnerdetail1);
        spinner2 = spinner(R.id.spinner2, spinnerdetail2);
        spinner3 = spinner(R.id.spinner3, spinnerdetail3);
        spinner4 = spinner(R.id.spinner4, spinnerdetail4);
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five conditions must hold before sending: a non-blank title, a chosen class
                // and subject, and marks and time made only of digits. For example marks 100 and
                // time 60 pass, while an empty field, 1.5 or " 60" fail, since marks and time are
                // matched untrimmed.
                if (editText1.getText().toString().trim().isEmpty() || spinner1.getSelectedItemPosition() == 0
                        || spinner2.getSelectedItemPosition() == 0 || !editText3.getText().toString().matches("\\d+")
                        || !editText4.getText().toString().matches("\\d+")) {
                    Toast.makeText(getApplicationContext(), "Please enter all fields", Toast.LENGTH_LONG).show();
                } else {
                    createexamformat();
                }
            }
        });
    }

    /**
     * Each spinner gets the platform's simple item layout and starts on its first item, the prompt
     * for class and subject and No for the two options.
     */
    private Spinner spinner(int id, String[] items) {
        Spinner spinner = (Spinner) findViewById(id);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, items));
        return spinner;
    }

    private void createexamformat() {
        StringRequest strRequest = new StringRequest(Request.Method.POST, "https://www.weldetor.com/online-test/exam-api/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Only the last element's status is kept; an empty array leaves status
                            // as it was, null before the first reply.
                            for (int i = 0; i < jsonArray.length(); i++) status = jsonArray.getJSONObject(i).getString("status");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Returning here skips clearing the title, so the same form can be
                            // sent again.
                            Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        Toast.makeText(getApplicationContext(), "" + status, Toast.LENGTH_LONG).show();
                        // Only the title is cleared; class, subject, marks, time and options stay
                        // set, so the next exam can differ just in title.
                        editText1.setText("");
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
                params.put("task", "createexamformat");
                // The school code is the number pref here, sent with the admin's login, password
                // and class.
                params.put("schoolcode", sharedPreferences.getString("number", ""));
                params.put("username", sharedPreferences.getString("multiadminname", ""));
                params.put("password", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                // The title is sent twice, as examtitle and as createexamformatname.
                params.put("examtitle", editText1.getText().toString().trim());
                params.put("createexamformatname", editText1.getText().toString().trim());
                // getSelectedItem gives the displayed text, e.g. Tenth or Maths; the check has
                // already ruled out the prompt entries.
                params.put("examclass", spinner1.getSelectedItem().toString());
                params.put("examsubject", spinner2.getSelectedItem().toString());
                params.put("exammarks", editText3.getText().toString());
                params.put("examtime", editText4.getText().toString());
                params.put("uploadimage", spinner3.getSelectedItemPosition() == 1 ? "Yes" : "No");
                params.put("appexam", spinner4.getSelectedItemPosition() == 1 ? "Yes" : "No");
                // The remaining fields are fixed for every exam made here: objective type, not
                // started, no shuffling, no answers shown, shown in the app, no start or end time,
                // and the school and question storage names.
                params.put("examtype", "Objective");
                params.put("startexam", "No");
                params.put("questionshuffle", "No");
                params.put("showanswers", "No");
                params.put("displayinapp", "Yes");
                params.put("startexamtime", "NA");
                params.put("endexamtime", "NA");
                params.put("databasevalue", "school");
                params.put("tablename", "question");
                return params;
            }
        };
        // Creating the queue on demand lets repeated sends share one queue for onDestroy to stop.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strRequest);
    }

    @Override
    protected void onDestroy() {
        // The null check covers a screen closed before anything was sent.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
