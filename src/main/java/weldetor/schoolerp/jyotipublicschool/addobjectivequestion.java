/*
 * Lets a staff member add one objective question, with four options and a correct answer, to the
 * exam named by the launching intent, posting it to a fixed exam endpoint with the stored school
 * code and staff login. onCreate reads the preferences and the extras "examcode", "examclass" and
 * "examsubject", and fills two spinners whose listeners normalise the marks and language. The
 * button checks connectivity, that all six fields are filled and that the answer matches an
 * option. It then shows a progress dialog and calls createexamformat, whose reply status is shown
 * before the form is cleared for the next question.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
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
import org.json.JSONObject;

public class addobjectivequestion extends AppCompatActivity {

    private static final String TAG = addobjectivequestion.class.getSimpleName();
    SharedPreferences sharedPreferences;
    String titleinfo, tname,tpass,tclass;

    private ProgressDialog pDialog;
    private RequestQueue requestQueue;

    Spinner spinner1,spinner2;
    ArrayAdapter<String> spinnerAdapter1,spinnerAdapter2;
    EditText editText1,editText2,editText3,editText4,editText5,editText6;
    Button button;

    /**
     * Only the first label is rewritten, to "1"; the others are posted as is for question_marks.
     */
    String[] spinnerdetail1 = {"Marks - 1","2","3","4","5","6","7","8","9","10","15","20","25"};
    String[] spinnerdetail2 = {"English Question","Hindi Question"};

    /**
     * status keeps the last parsed value across submissions; the exam fields come from the intent.
     */
    String marks,hindienglish, sexamcode, sexamsubject, sexamclass,schoolcode,status;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.addobjectivequestion);

        getSupportActionBar().setTitle("Add Objective Type Question");
        sharedPreferences = getSharedPreferences("MYSP", 0);
        titleinfo = sharedPreferences.getString("schoolName", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        // The school code is stored under the preference key "number".
        schoolcode = sharedPreferences.getString("number", "");

        Intent intent = getIntent();
        // The launching intent must carry extras, or the next line throws on a null Bundle.
        Bundle extras = intent.getExtras();
        sexamcode = extras.getString("examcode");
        sexamclass = extras.getString("examclass");
        sexamsubject = extras.getString("examsubject");

        editText1=(EditText)findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText) findViewById(R.id.editText3);
        editText4 = (EditText) findViewById(R.id.editText4);
        editText5 = (EditText) findViewById(R.id.editText5);
        editText6 = (EditText) findViewById(R.id.editText6);

        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinner2 = (Spinner) findViewById(R.id.spinner2);

        spinnerAdapter1 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail1);
        spinner1.setAdapter(spinnerAdapter1);
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, final long id) {

                marks = parent.getItemAtPosition(position).toString();
                // Maps the display label to its number, e.g. "Marks - 1" becomes "1".
                if(marks.equalsIgnoreCase("Marks - 1")){
                    marks = "1";
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        spinnerAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, final long id) {

                hindienglish = parent.getItemAtPosition(position).toString();
                // Any label other than "English Question" maps to "Hindi".
                if(hindienglish.equalsIgnoreCase("English Question")){
                    hindienglish = "English";
                } else {
                    hindienglish = "Hindi";
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
        button=(Button)findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                // getActiveNetworkInfo returns null with no network, hence the null check before
                // asking whether it is connected.
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                    // Field roles: editText1 is the question, editText2 to editText5 the options,
                    // editText6 the answer; the blank test is untrimmed.
                    if(editText1.getText().toString().equalsIgnoreCase("") || editText2.getText().toString().equalsIgnoreCase("") ||
                        editText3.getText().toString().equalsIgnoreCase("") || editText4.getText().toString().equalsIgnoreCase("") ||
                            editText5.getText().toString().equalsIgnoreCase("") || editText6.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(),"Please enter all fields",Toast.LENGTH_LONG).show();
                    } else {
                        String optionValue = editText6.getText().toString().trim();

                        // Compared trimmed and case-insensitive, e.g. answer "paris " matches
                        // option "Paris", but getParams still posts the untrimmed "paris ".
                        if(editText2.getText().toString().trim().equalsIgnoreCase(optionValue) ||
                                editText3.getText().toString().trim().equalsIgnoreCase(optionValue) ||
                                editText4.getText().toString().trim().equalsIgnoreCase(optionValue) ||
                                editText5.getText().toString().trim().equalsIgnoreCase(optionValue)) {
                            // The dialog appears only after validation passes, and either response
                            // callback dismisses it through hidePDialog.
                            pDialog = new ProgressDialog(addobjectivequestion.this);
                            pDialog.setMessage("Creating...");
                            pDialog.show();

                            createexamformat();
                        } else {
                            Toast.makeText(getApplicationContext(),"Correct answer is not matching with any above options",Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT",Toast.LENGTH_LONG).show();
                }

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Nulling the field makes repeat calls harmless; it is called from both callbacks and from
     * onDestroy.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * No retry policy is set, so Volley's default timeout and retries apply to this POST.
     */
    private void createexamformat() {
        String urllink = "https://www.weldetor.com/online-test/exam-api/";
        StringRequest strRequest = new StringRequest(Request.Method.POST, urllink,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // hide the progress dialog
                        hidePDialog();

                        // The reply is expected to be a JSON array of objects with a "status" key.
                        // If it does not parse, an error is shown and the inputs are kept.
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"Something went wrong, please try again", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (jsonArray != null) {
                            Log.d(TAG, jsonArray.toString());
                            // A missing "status" key skips that object, so status ends as the last
                            // one found in the array.
                            for (int i=0; i<jsonArray.length(); i++) {
                                try {

                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                                    status = jsonObject1.getString("status");


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                        // With an empty array or no status key, the previous value is shown; on a
                        // first submit that is "null" from string concatenation.
                        Toast.makeText(getApplicationContext(),""+status, Toast.LENGTH_LONG).show();
                        // All six inputs are cleared whatever the status says; the spinner choices
                        // are kept for the next question.
                        editText1.setText("");
                        editText2.setText("");
                        editText3.setText("");
                        editText4.setText("");
                        editText5.setText("");
                        editText6.setText("");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the url

                Map<String, String> params = new HashMap<String, String>();


                params.put("task", "addquestions");
                params.put("schoolcode", schoolcode);
                params.put("username", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("question", editText1.getText().toString());
                params.put("optiona", editText2.getText().toString());
                params.put("optionb", editText3.getText().toString());
                params.put("optionc", editText4.getText().toString());
                params.put("optiond", editText5.getText().toString());
                params.put("answer", editText6.getText().toString());
                params.put("examsubject", sexamsubject);
                params.put("examclass", sexamclass);
                params.put("question_type", "Objective");
                // Time, board, level and explanation are fixed values; only the marks and language
                // come from the spinners.
                params.put("question_time", "1");
                params.put("question_marks", marks);
                params.put("language", hindienglish); // English | Hindi
                params.put("boardtype", "CBSE");
                params.put("examlevel", "Normal");
                params.put("explanation", "NA");
                params.put("examid", sexamcode);

                return params;
            }

        };
        //Adding request to request queue
        if (requestQueue == null) {
            // The queue is built on the application context and reused for later questions until
            // onDestroy stops it.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(strRequest);
    }
}
