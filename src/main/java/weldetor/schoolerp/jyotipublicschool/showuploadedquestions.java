/*
 * Shows the questions uploaded for one exam together with their count and total marks. onCreate
 * reads the exam code from the intent and the credentials and school code from "MYSP", binds the
 * adapter to recordList, shows a progress dialog and calls showexamcodelist. That method posts
 * task "showquestions" to the exam API. Its listener turns the JSON array reply into
 * iwedCastNotice question rows, sums question_marks and shows both figures in questionmarks.
 * Errors hide the dialog and show a toast, and onDestroy dismisses the dialog and stops the queue.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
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

public class showuploadedquestions extends AppCompatActivity {

    private static final String TAG = showuploadedquestions.class.getSimpleName();
    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListAdapterShowQuestions adapter;
    private List<iwedCastNotice> recordList = new ArrayList<iwedCastNotice>();
    SharedPreferences sharedPreferences;
/**
 * examcode comes from the intent; schoolcode is read from the "number" preference key.
 */
String examcode,tname,tpass,tclass,schoolcode;
    TextView questionmarks;
    /**
     * Created lazily in showexamcodelist and stopped in onDestroy.
     */
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showuploadedquestions);
        getSupportActionBar().setTitle("Uploaded Questions");
        // The "examcode" extra must be present; it is posted as "examcode".
        examcode=getIntent().getExtras().getString("examcode");
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);


        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");
        schoolcode=sharedPreferences.getString("number","");

        listView=(ListView)findViewById(R.id.list);
        questionmarks=(TextView)findViewById(R.id.questionmarks);
        adapter = new CustomListAdapterShowQuestions(this, recordList);
        listView.setAdapter(adapter);
        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();


        showexamcodelist();
    }

    private void showexamcodelist(){

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.schoolportal.example/online-test/exam-api/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Stays null when the reply is not a JSON array, which lands in the "No
                        // questions uploaded" branch.
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Hidden before branching so both outcomes close the dialog.
                        hidePDialog();

                        Log.d(TAG, String.valueOf(jsonArray));
                        // Parsing json
                        if(jsonArray==null||jsonArray.length()==0){
                            Toast.makeText(getApplicationContext(), "No questions uploaded", Toast.LENGTH_LONG).show();

                        }
                        else {
                            // Integer sum of question_marks over parsed rows, e.g. marks "2", "3"
                            // and "5" give 10.
                            int totalmarks=0;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                try {

                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    iwedCastNotice Info = new iwedCastNotice();
                                    Info.setQuestion(obj.getString("question"));
                                    Info.setOptiona(obj.getString("optiona"));
                                    Info.setOptionb(obj.getString("optionb"));
                                    Info.setOptionc(obj.getString("optionc"));
                                    Info.setOptiond(obj.getString("optiond"));
                                    Info.setAnswer(obj.getString("answer"));
                                    Info.setQuestion_image(obj.getString("question_image"));
                                    Info.setQuestion_type(obj.getString("question_type"));
                                    Info.setQuestion_marks(obj.getString("question_marks"));
                                    // A non-integer mark such as "2.5" throws
                                    // NumberFormatException, so that row is neither counted nor
                                    // listed; a missing "id" after this line skips the row but
                                    // leaves its marks in the total.
                                    totalmarks=totalmarks+Integer.parseInt(obj.getString("question_marks"));
                                    Info.setId(obj.getString("id"));

                                    recordList.add(Info);



                                } catch (JSONException | NumberFormatException e) {
                                    e.printStackTrace();

                                }

                            }
                            // The count uses jsonArray.length(), not recordList.size(). Three rows
                            // with one skipped still show "Total Questions - 3".
                            questionmarks.setText("Total Questions - "+jsonArray.length()+", Marks - "+totalmarks);
                            adapter.notifyDataSetChanged();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // Shown for every Volley error, network or server.
                Toast.makeText(getApplicationContext(),"Error, Please inform to 5550-100-100 whatsApp",Toast.LENGTH_LONG).show();

            }
        })
        {

            // The "task" field selects which action the exam API runs.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String>  params = new HashMap<String, String>();
                // the POST parameters:
                params.put("schoolcode", schoolcode);
                params.put("username", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("task", "showquestions");
                params.put("examcode",examcode);
                return params;
            }
        };
// Add the request to the RequestQueue.
        if (queue == null) queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        // Stops dispatching on the queue when the activity is destroyed.
        if (queue != null) queue.stop();
    }
    /**
     * Nulling the field makes repeat calls, e.g. onResponse then onDestroy, do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
