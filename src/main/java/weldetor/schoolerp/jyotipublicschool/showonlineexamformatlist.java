/*
 * Lists exam formats fetched from the school server, optionally narrowed by a class and a subject
 * chosen in two spinners, and opens a question-option screen for the tapped entry. The school code
 * and credentials are read once in onCreate from the "MYSP" preferences. The filters live in
 * fields that the spinner listeners overwrite. getParams builds the POST body only when Volley
 * dispatches the request, so a filter change takes effect on the next request, which the refresh
 * view starts after clearing the list. Each reply is parsed into iwedCastNotice records and
 * appended to recordList, the list the adapter shows.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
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

public class showonlineexamformatlist extends AppCompatActivity{
    private static final String TAG = showonlineexamformatlist.class.getSimpleName();
    /**
     * Backing list for the adapter, also read by the item-click listener. It is changed only in
     * onCreate, the refresh click and the Volley response callback, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<iwedCastNotice> recordList = new ArrayList<iwedCastNotice>();
    private ListView listView;
    private CustomListAdapterShowExamCode adapter;
    /**
     * Progress dialog for the request in flight. hidePDialog dismisses it and sets it to null, so
     * a new one is made before each request.
     */
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    /**
     * Login name, password and staff class taken from preferences and sent unchanged with every
     * request. tclass also decides whether the class spinner is shown.
     */
    String tname, tpass,tclass;
    TextView refresh;
    Spinner spinner1,spinner2;
    ArrayAdapter<String> spinnerAdapter1, spinnerAdapter2;

    SharedPreferences sharedPreferences;
    /**
     * Current filters. An empty string means "no filter", and it is what the request sends until a
     * real entry is picked.
     */
    String subject = "", schoolcode,classvalue = "";
    /**
     * Index 0 is a placeholder label that the listener maps to an empty filter. Every other entry
     * is sent to the server word for word as examclass.
     */
    String[] spinnerdetail1 = {
            "Class",
            "KinderGarten",
            "Playgroup",
            "Pre-Nursery",
            "Nursery",
            "LKG",
            "UKG",
            "KG",
            "First",
            "Second",
            "Third",
            "Fourth",
            "Fifth",
            "Sixth",
            "Seventh",
            "Eighth",
            "Ninth",
            "Tenth",
            "Eleventh",
            "Twelfth"
    };

    /**
     * Same layout as the class list: the first entry is a placeholder and the rest are sent word
     * for word as examsubject.
     */
    String[] spinnerdetail2 = {
            "Subject",
            "Maths",
            "Science",
            "Computer",
            "EVS",
            "Hindi",
            "Hindi Literature",
            "Hindi Language",
            "English",
            "English Literature",
            "English Language",
            "GK",
            "SST",
            "Sanskrit",
            "Physics",
            "Physical Education",
            "Punjabi",
            "History",
            "Accounts",
            "Biology",
            "Home Science",
            "Chemistry",
            "Commerce",
            "Commercial Studies",
            "Economics",
            "Finance",
            "Political Science",
            "Artificial Intelligence",
            "Business Studies",
            "Civics",
            "Geography",
            "Urdu",
            "Music",
            "General"

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showonlineexamformatlist);

        ActionBar ab = getSupportActionBar();
        ab.setTitle("Show e-Exam List");

        // Missing keys default to empty strings, so a device with no stored login still sends the
        // request, with empty credentials.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);

        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        schoolcode = sharedPreferences.getString("number", "");

        listView = (ListView) findViewById(R.id.list);
        refresh = (TextView) findViewById(R.id.refresh);

        spinner1 = (Spinner) findViewById(R.id.spinner1);
        spinnerAdapter1 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail1);
        spinner1.setAdapter(spinnerAdapter1);
        // Only stores the choice and sends no request, so the list changes only when refresh is
        // tapped.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
                // the "Class" placeholder entry means no class filter
                classvalue = parent.getItemAtPosition(pos).toString();
                if(classvalue.equalsIgnoreCase("Class")){
                    classvalue = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }



        });

        spinner2 = (Spinner) findViewById(R.id.spinner2);

        spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        // Like the class listener, this only records the subject, and getParams picks it up on the
        // next request.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int pos, long arg3) {
                // the "Subject" placeholder entry means no subject filter
                subject = parent.getItemAtPosition(pos).toString();
                if(subject.equalsIgnoreCase("Subject")){
                    subject = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }



        });

        // Only a stored class of "Admin" (any case) shows the class filter. For everyone else the
        // spinner is INVISIBLE, which keeps its layout space but leaves the user no way to change
        // classvalue.
        if(tclass.equalsIgnoreCase("Admin")){
            spinner1.setVisibility(View.VISIBLE);
        }else {
            spinner1.setVisibility(View.INVISIBLE);
        }

        adapter = new CustomListAdapterShowExamCode(this, recordList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // On selecting a single item

                Intent recordintent = new Intent(showonlineexamformatlist.this, SelectAddQuestionOption.class);
                // position indexes recordList directly because the adapter was built on this same
                // list object. Any change to the list must be followed by notifyDataSetChanged so
                // positions stay in step.
                recordintent.putExtra("examcode", recordList.get(position).getExamCode());
                // Only the code, class and subject of the tapped record are passed on. The other
                // parsed fields stay on this screen.
                recordintent.putExtra("examclass", recordList.get(position).getExamClass());
                recordintent.putExtra("examsubject", recordList.get(position).getExamSubject());

                showonlineexamformatlist.this.startActivity(recordintent);

            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first empties the view while loading. It also stops the response
                // handler, which only appends, from repeating rows already shown.
                recordList.clear();
                adapter.notifyDataSetChanged();

                // A new dialog is needed because hidePDialog set the field to null after the
                // previous response.
                pDialog = new ProgressDialog(showonlineexamformatlist.this);
                pDialog.setMessage("Loading...");
                pDialog.show();

                showexamcodelist();
            }
        });



        // Showing progress dialog before making http request
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // The first load uses the default empty filters, so no class or subject narrowing is
        // applied.
        showexamcodelist();
    }

    /**
     * Sends one POST with the current credentials and filters and fills recordList from the JSON
     * array reply. The success path only appends, so a caller replacing data must clear recordList
     * first. Both callers show pDialog beforehand, and both Volley callbacks dismiss it.
     */
    private void showexamcodelist() {
        // Creating volley request obj
        StringRequest jsonArrayRequest = new StringRequest(Request.Method.POST, "https://www.schoolapp.example/online-test/exam-api/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray arr;

                        try {
                            // A body that is not a JSON array, such as an error page or a JSON
                            // object, fails here. arr becomes null, and the check below returns
                            // after hiding the dialog, leaving the list unchanged and showing no
                            // message.
                            arr = new JSONArray(response);
                        } catch (JSONException e) {
                            arr = null;
                            e.printStackTrace();
                        }

                        // Parsing json
                        hidePDialog();
                        if (arr == null) {
                            return;
                        }
                        Log.d(TAG, arr.toString());

                        // An empty array clears the list and shows a toast, so a filter with no
                        // matches leaves the screen empty.
                        if(arr.length() == 0){
                            recordList.clear();
                            adapter.notifyDataSetChanged();
                            Toast.makeText(getApplicationContext(), "No Format found", Toast.LENGTH_LONG).show();
                        }else {

                            // Records are appended in server order. If an object lacks any key
                            // read below, getString throws, the catch skips that object and the
                            // loop goes on. For example, three objects with one incomplete give
                            // two rows.
                            for (int i = 0; i < arr.length(); i++) {
                                try {

                                    JSONObject obj = arr.getJSONObject(i);
                                    iwedCastNotice record = new iwedCastNotice();
                                    record.setExamCode(obj.getString("examcode"));
                                    record.setExamClass(obj.getString("examclass"));
                                    record.setExamSubject(obj.getString("examsubject"));
                                    record.setExamMarks(obj.getString("exammarks"));
                                    record.setExamTime(obj.getString("examtime"));
                                    record.setUploadimage(obj.getString("uploadimage"));
                                    record.setExamType(obj.getString("examtype"));
                                    record.setStartExam(obj.getString("startexam"));
                                    record.setExamTitle(obj.getString("examtitle"));
                                    record.setCreatedBy(obj.getString("createdby"));
                                    record.setEntrydate(obj.getString("entrydate"));
                                    record.setExamFormatId(obj.getString("examformatid"));
                                    record.setUploadimage(obj.getString("uploadimage"));
                                    record.setDatabasevalue(obj.getString("databasevalue"));
                                    record.setDisplayinapp(obj.getString("displayinapp"));
                                    record.setQuestionshuffle(obj.getString("questionshuffle"));
                                    record.setAppexam(obj.getString("appexam"));
                                    record.setStartexamtime(obj.getString("startexamtime"));
                                    record.setEndExam(obj.getString("endexamtime"));
                                    record.setTablename(obj.getString("tablename"));
                                    record.setCreateexamformatname((obj.getString("createexamformatname")));
                                    // adding record to records array
                                    recordList.add(record);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            // notifying list adapter about data changes
                            // so that it renders the list view with updated data
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the dialog is dismissed and the list is left as it
                // was, which after a refresh means empty.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Error, Please inform to 555-010-0100 whatsApp", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {

                // Runs when Volley builds the body, so subject and classvalue reflect the spinners
                // at dispatch time. cdiaryid is also read from preferences at that moment rather
                // than cached in onCreate.
                Map<String, String> params = new HashMap<>();
                params.put("schoolcode", schoolcode);
                params.put("username", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("examsubject", subject);
                params.put("examclass", classvalue);
                params.put("cdiaryid", sharedPreferences.getString("multiadmincdiaryid", ""));
                params.put("task", "showexamformat");

                return params;
            }

        };

        // Adding request to request queue
        if (requestQueue == null) {
            // The queue is created on the first request and reused by refreshes, so onDestroy has
            // a single queue to stop.
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(jsonArrayRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity. Stopping the queue halts
        // its dispatcher threads.
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Calling this twice does no harm, because the field is null after the first dismiss; the
     * response handlers and onDestroy may both call it.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
}
