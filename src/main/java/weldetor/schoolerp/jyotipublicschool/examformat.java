/*
 * Lets a school admin define an exam format for one class and post it to a server. onCreate reads
 * login details and the endpoint from the "MYSP" preferences, binds the form, and records the two
 * spinner choices in cls and numgrade through their listeners. A button tap checks for a network
 * and three required inputs, shows a progress dialog, and calls HomeworkActivity. HomeworkActivity
 * queues a Volley POST whose form parameters are built from every field, with blank fields sent as
 * "NA". The success and error callbacks, and onDestroy, all dismiss the dialog through
 * hidePDialog, and onDestroy also stops the request queue.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the form state in fields so the click listener, getParams and the Volley callbacks can all
 * read it after onCreate returns.
 */
public class examformat extends AppCompatActivity {
    private static final String TAG=examformat.class.getSimpleName();
    /**
     * Holds the dialog of the current submission, or null when none is showing; hidePDialog relies
     * on that null to make repeated dismissals harmless.
     */
    private ProgressDialog pDialog;
    /**
     * All five strings come from shared preferences in onCreate. REGISTER_URL is the POST target,
     * and tname, tpass and tclass go into every request as uploadby, password and staffc.
     */
    String tclass,tname, titleinfo, tpass, REGISTER_URL;
    Button button;
    /**
     * Each EditText maps to one request parameter, and getParams sends "NA" for any that is left
     * empty.
     */
    EditText examdesc, maxmarks1, maxmarks2, maxmarks3, maxmarks4, maxmarks5, maxmarks6, maxmarks7, maxmarks8, maxmarks9,
            maxmarks10, maxmarks11, maxmarks12, maxmarks13, maxmarks14, maxmarks15,
            subjectname1, subjectname2, subjectname3, subjectname4, subjectname5, subjectname6, subjectname7, subjectname8, subjectname9, subjectname10,
            subjectname11, subjectname12, subjectname13, subjectname14, subjectname15, pename1, pename2, pename3, pename4,
            pgname1, pgname2, pgname3, pgname4, pgname5, notebook1, notebook2, nbmaxmarks1, nbmaxmarks2,
            sea1, sea2, seamaxmarks1, seamaxmarks2;
    /**
     * spinner picks the class and spinner2 picks the marking format. Their listeners store the
     * chosen label text, not the position, in cls and numgrade.
     */
    Spinner spinner, spinner2;
    ArrayAdapter<String> spinnerAdapter, spinnerAdapter2;
    /**
     * Both stay null until their spinner's listener first fires. The click handler and getParams
     * call equalsIgnoreCase on them, so they must be set before a submission.
     */
    String cls, numgrade;
    SharedPreferences sharedPreferences;
    /**
     * Created lazily on the first submission, reused after that, and stopped and cleared in
     * onDestroy.
     */
    private com.android.volley.RequestQueue requestQueue;
    /**
     * Index 0 is a prompt rather than a class. The click handler rejects it by comparing against
     * the same text, so the two strings must stay identical apart from case.
     */
    String[] spinnerdetail={"Please select Class to create Format","KinderGarten","Playgroup","Pre-Nursery",
            "Nursery","LKG", "UKG","KG","First","Second","Third",
            "Fourth","Fifth", "Sixth", "Seventh", "Eighth","Ninth","Tenth", "Eleventh", "Twelth"};

    /**
     * Offers five labels, but getParams maps them to only four marksgrade values, because "Open"
     * and "Both" both fall to its final else branch.
     */
    String[] spinnerdetail2={"Format - Number Only",
            "Grade Only",
            "Open",
             "Both",
             "Format for Optional Subject",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examformat);
        getSupportActionBar().setTitle("Exam Format");
        // A key that has never been stored reads as an empty string, so each of these fields is
        // non-null after this block even on a fresh install.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        REGISTER_URL = sharedPreferences.getString("markurl", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");

        // Every findViewById below must match an id in the examformat layout set just above. A
        // missing id would leave a field null and make getParams fail when it reads the text.
        examdesc = (EditText) findViewById(R.id.examdesc);
        maxmarks1 = (EditText) findViewById(R.id.maxmarks1);
        maxmarks2 = (EditText) findViewById(R.id.maxmarks2);
        maxmarks3 = (EditText) findViewById(R.id.maxmarks3);
        maxmarks4 = (EditText) findViewById(R.id.maxmarks4);
        maxmarks5 = (EditText) findViewById(R.id.maxmarks5);
        maxmarks6 = (EditText) findViewById(R.id.maxmarks6);
        maxmarks7 = (EditText) findViewById(R.id.maxmarks7);
        maxmarks8 = (EditText) findViewById(R.id.maxmarks8);
        maxmarks9 = (EditText) findViewById(R.id.maxmarks9);
        maxmarks10 = (EditText) findViewById(R.id.maxmarks10);
        maxmarks11 = (EditText) findViewById(R.id.maxmarks11);
        maxmarks12 = (EditText) findViewById(R.id.maxmarks12);
        maxmarks13 = (EditText) findViewById(R.id.maxmarks13);
        maxmarks14 = (EditText) findViewById(R.id.maxmarks14);
        maxmarks15 = (EditText) findViewById(R.id.maxmarks15);

        notebook1=(EditText) findViewById(R.id.notebook1);
        notebook2=(EditText) findViewById(R.id.notebook2);
        sea1=(EditText) findViewById(R.id.sea1);
        sea2=(EditText) findViewById(R.id.sea2);
        nbmaxmarks1=(EditText) findViewById(R.id.nbmaxmarks1);
        nbmaxmarks2=(EditText) findViewById(R.id.nbmaxmarks2);
        seamaxmarks1=(EditText) findViewById(R.id.seamaxmarks1);
        seamaxmarks2=(EditText) findViewById(R.id.seamaxmarks2);

        subjectname1 = (EditText) findViewById(R.id.subjectname1);
        subjectname2 = (EditText) findViewById(R.id.subjectname2);
        subjectname3 = (EditText) findViewById(R.id.subjectname3);
        subjectname4 = (EditText) findViewById(R.id.subjectname4);
        subjectname5 = (EditText) findViewById(R.id.subjectname5);
        subjectname6 = (EditText) findViewById(R.id.subjectname6);
        subjectname7 = (EditText) findViewById(R.id.subjectname7);
        subjectname8 = (EditText) findViewById(R.id.subjectname8);
        subjectname9 = (EditText) findViewById(R.id.subjectname9);
        subjectname10 = (EditText) findViewById(R.id.subjectname10);
        subjectname11 = (EditText) findViewById(R.id.subjectname11);
        subjectname12 = (EditText) findViewById(R.id.subjectname12);
        subjectname13 = (EditText) findViewById(R.id.subjectname13);
        subjectname14 = (EditText) findViewById(R.id.subjectname14);
        subjectname15 = (EditText) findViewById(R.id.subjectname15);
        pename1 = (EditText) findViewById(R.id.pename1);
        pename2 = (EditText) findViewById(R.id.pename2);
        pename3 = (EditText) findViewById(R.id.pename3);
        pename4 = (EditText) findViewById(R.id.pename4);
        pgname1 = (EditText) findViewById(R.id.pgname1);
        pgname2 = (EditText) findViewById(R.id.pgname2);
        pgname3 = (EditText) findViewById(R.id.pgname3);
        pgname4 = (EditText) findViewById(R.id.pgname4);
        pgname5 = (EditText) findViewById(R.id.pgname5);
        spinner = (Spinner) findViewById(R.id.spinner1);
        spinner2 = (Spinner) findViewById(R.id.spinner2);

        // simple_spinner_item shows each array entry as one line of text, and the adapter's order
        // is the order of spinnerdetail.
        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the label string itself, such as "Fifth", and this exact text is later
                // sent as classdetail and classreport.
                cls=adapterView.getItemAtPosition(i).toString();
            }

            // Leaves cls at its last value when the selection is cleared.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The label is translated to a marksgrade code only at send time, inside
                // getParams.
                numgrade=adapterView.getItemAtPosition(i).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The submit button runs its checks in a fixed order, and only the first failing check
        // shows a toast, so at most one message appears per tap.
        button=(Button) findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActiveNetworkInfo returns null when no network is active, so the null test on
                // the next line must come before isAvailable and isConnected.
                ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()){
                    // Rejects the prompt entry at index 0 of spinnerdetail, so a class has to be
                    // picked before anything is sent.
                    if(cls.equalsIgnoreCase("Please select Class to create Format")){
                        Toast.makeText(getApplicationContext(), "Please specify Class, you are creating Format", Toast.LENGTH_LONG).show();
                    }
                    else if(examdesc.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "Please describe Exam Information", Toast.LENGTH_LONG).show();
                    }
                    else if(subjectname1.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(), "Please enter Subject1 atleast", Toast.LENGTH_LONG).show();
                    }
                    else {
                        // A new dialog is made for each submission that passes validation and is
                        // stored in pDialog, so the callbacks dismiss this one.
                        pDialog = new ProgressDialog(examformat.this);
                        pDialog.setMessage("Creating...");
                        pDialog.show();
                        // Returns right after queueing the request, and the dialog stays up until
                        // a Volley callback runs.
                        HomeworkActivity();
                    }
                }
                else{
                    // Shown when there is no connected network, and neither the dialog nor the
                    // request is created in that case.
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();

                }
            }
        });
    }
    @Override
    public void onDestroy() {
        // Cleanup happens after the superclass call, and both steps are null-guarded, so they work
        // even if no submission was ever made.
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it is not left attached to the window of a
        // destroyed activity.
        hidePDialog();
        if (requestQueue != null) {
            // Stops the queue's dispatcher threads. Nulling the field means a later
            // HomeworkActivity call on this instance would build a new queue instead of reusing a
            // stopped one.
            requestQueue.stop();
            requestQueue = null;
        }
    }
    /**
     * Can be called any number of times. The null check and reset turn the second and later calls
     * into no-ops, which matters because both the callbacks and onDestroy call it.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Builds the POST for REGISTER_URL and adds it to the shared queue. Volley calls getParams
     * when it writes the request body, so the field values are read at send time, not while this
     * method builds the request object.
     */
    private void HomeworkActivity(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST,  REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismisses the dialog before the toast so the server's reply text is not
                        // hidden behind it.
                        hidePDialog();
                        // The server's reply is shown as plain text. Concatenating it with ""
                        // turns a null body into the text "null" instead of throwing.
                        Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();
                        // Only the first subject field is cleared after success. Because the click
                        // handler requires it, another tap is refused until a subject is typed
                        // again, and all other fields keep their values.
                        subjectname1.setText("");
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network failure and a server error status both reach this callback and
                        // show the same connection message.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // These credentials and the staff class come from shared preferences, not from the
                // form, and they are sent unchanged in every request.
                params.put("uploadby", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                // The fixed pair modify=create and create=examreport is sent with every request,
                // together with the credentials above.
                params.put("modify", "create");
                params.put("create", "examreport");
                // examdesc is sent as typed. The click handler has already rejected an empty
                // value, so it never becomes "NA".
                params.put("examdesc", examdesc.getText().toString());
                // All the blocks below follow one rule: an empty field sends "NA", and anything
                // else is sent as typed. For example, a blank maxmarks1 sends markslimit1=NA, and
                // "100" sends markslimit1=100. The text is not checked to be a number.
                if (maxmarks1.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit1", "NA");
                } else {
                    params.put("markslimit1", maxmarks1.getText().toString());
                }
                if (maxmarks2.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit2", "NA");
                } else {
                    params.put("markslimit2", maxmarks2.getText().toString());
                }
                if (maxmarks3.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit3", "NA");
                } else {
                    params.put("markslimit3", maxmarks3.getText().toString());
                }
                if (maxmarks4.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit4", "NA");
                } else {
                    params.put("markslimit4", maxmarks4.getText().toString());
                }
                if (maxmarks5.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit5", "NA");
                } else {
                    params.put("markslimit5", maxmarks5.getText().toString());
                }
                if (maxmarks6.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit6", "NA");
                } else {
                    params.put("markslimit6", maxmarks6.getText().toString());
                }
                if (maxmarks7.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit7", "NA");
                } else {
                    params.put("markslimit7", maxmarks7.getText().toString());
                }
                if (maxmarks8.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit8", "NA");
                } else {
                    params.put("markslimit8", maxmarks8.getText().toString());
                }
                if (maxmarks9.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit9", "NA");
                } else {
                    params.put("markslimit9", maxmarks9.getText().toString());
                }
                if (maxmarks10.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit10", "NA");
                } else {
                    params.put("markslimit10", maxmarks10.getText().toString());
                }
                if (maxmarks11.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit11", "NA");
                } else {
                    params.put("markslimit11", maxmarks11.getText().toString());
                }
                if (maxmarks12.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit12", "NA");
                } else {
                    params.put("markslimit12", maxmarks12.getText().toString());
                }
                if (maxmarks13.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit13", "NA");
                } else {
                    params.put("markslimit13", maxmarks13.getText().toString());
                }
                if (maxmarks14.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit14", "NA");
                } else {
                    params.put("markslimit14", maxmarks14.getText().toString());
                }
                if (maxmarks15.getText().toString().equalsIgnoreCase("")) {
                    params.put("markslimit15", "NA");
                } else {
                    params.put("markslimit15", maxmarks15.getText().toString());
                }
                // subjectN and markslimitN share the index N, so a subject and its maximum marks
                // are linked only by their position in the form. The click check means subject1 is
                // never empty here.
                if (subjectname1.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject1", "NA");
                } else {
                    params.put("subject1", subjectname1.getText().toString());
                }
                if (subjectname2.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject2", "NA");
                } else {
                    params.put("subject2", subjectname2.getText().toString());
                }
                if (subjectname3.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject3", "NA");
                } else {
                    params.put("subject3", subjectname3.getText().toString());
                }
                if (subjectname4.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject4", "NA");
                } else {
                    params.put("subject4", subjectname4.getText().toString());
                }
                if (subjectname5.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject5", "NA");
                } else {
                    params.put("subject5", subjectname5.getText().toString());
                }
                if (subjectname6.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject6", "NA");
                } else {
                    params.put("subject6", subjectname6.getText().toString());
                }
                if (subjectname7.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject7", "NA");
                } else {
                    params.put("subject7", subjectname7.getText().toString());
                }
                if (subjectname8.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject8", "NA");
                } else {
                    params.put("subject8", subjectname8.getText().toString());
                }
                if (subjectname9.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject9", "NA");
                } else {
                    params.put("subject9", subjectname9.getText().toString());
                }
                if (subjectname10.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject10", "NA");
                } else {
                    params.put("subject10", subjectname10.getText().toString());
                }
                if (subjectname11.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject11", "NA");
                } else {
                    params.put("subject11", subjectname11.getText().toString());
                }
                if (subjectname12.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject12", "NA");
                } else {
                    params.put("subject12", subjectname12.getText().toString());
                }
                if (subjectname13.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject13", "NA");
                } else {
                    params.put("subject13", subjectname13.getText().toString());
                }
                if (subjectname14.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject14", "NA");
                } else {
                    params.put("subject14", subjectname14.getText().toString());
                }
                if (subjectname15.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject15", "NA");
                } else {
                    params.put("subject15", subjectname15.getText().toString());
                }
                //notebookset
                if (notebook1.getText().toString().equalsIgnoreCase("")) {
                    params.put("nb1", "NA");
                } else {
                    params.put("nb1", notebook1.getText().toString());
                }
                if (notebook2.getText().toString().equalsIgnoreCase("")) {
                    params.put("nb2", "NA");
                } else {
                    params.put("nb2", notebook2.getText().toString());
                }
                // nbm1 and nbm2 are the limits for the notebook entries nb1 and nb2 above, and
                // they are paired by number in the same way.
                if (nbmaxmarks1.getText().toString().equalsIgnoreCase("")) {
                    params.put("nbm1", "NA");
                } else {
                    params.put("nbm1", nbmaxmarks1.getText().toString());
                }
                if (nbmaxmarks2.getText().toString().equalsIgnoreCase("")) {
                    params.put("nbm2", "NA");
                } else {
                    params.put("nbm2", nbmaxmarks2.getText().toString());
                }

                //senexternal
                if (sea1.getText().toString().equalsIgnoreCase("")) {
                    params.put("sea1", "NA");
                } else {
                    params.put("sea1", sea1.getText().toString());
                }
                if (sea2.getText().toString().equalsIgnoreCase("")) {
                    params.put("sea2", "NA");
                } else {
                    params.put("sea2", sea2.getText().toString());
                }
                // seam1 and seam2 are the limits for sea1 and sea2, and a blank limit is sent as
                // "NA" even when its name is filled in.
                if (seamaxmarks1.getText().toString().equalsIgnoreCase("")) {
                    params.put("seam1", "NA");
                } else {
                    params.put("seam1", seamaxmarks1.getText().toString());
                }
                if (seamaxmarks2.getText().toString().equalsIgnoreCase("")) {
                    params.put("seam2", "NA");
                } else {
                    params.put("seam2", seamaxmarks2.getText().toString());
                }

                //punch2
                if (pename1.getText().toString().equalsIgnoreCase("")) {
                    // The keys do not match the field names: pename1 to pename4 go out as p2g1 to
                    // p2g4, and pgname1 to pgname5 go out as p3g1 to p3g5 below.
                    params.put("p2g1", "NA");
                } else {
                    params.put("p2g1", pename1.getText().toString());
                }
                if (pename2.getText().toString().equalsIgnoreCase("")) {
                    params.put("p2g2", "NA");
                } else {
                    params.put("p2g2", pename2.getText().toString());
                }
                if (pename3.getText().toString().equalsIgnoreCase("")) {
                    params.put("p2g3", "NA");
                } else {
                    params.put("p2g3", pename3.getText().toString());
                }
                if (pename4.getText().toString().equalsIgnoreCase("")) {
                    params.put("p2g4", "NA");
                } else {
                    params.put("p2g4", pename4.getText().toString());
                }
                //punch3
                if (pgname1.getText().toString().equalsIgnoreCase("")) {
                    // There are five p3g slots but only four p2g slots, so p3g5 has no p2g
                    // partner.
                    params.put("p3g1", "NA");
                } else {
                    params.put("p3g1", pgname1.getText().toString());
                }
                if (pgname2.getText().toString().equalsIgnoreCase("")) {
                    params.put("p3g2", "NA");
                } else {
                    params.put("p3g2", pgname2.getText().toString());
                }
                if (pgname3.getText().toString().equalsIgnoreCase("")) {
                    params.put("p3g3", "NA");
                } else {
                    params.put("p3g3", pgname3.getText().toString());
                }
                if (pgname4.getText().toString().equalsIgnoreCase("")) {
                    params.put("p3g4", "NA");
                } else {
                    params.put("p3g4", pgname4.getText().toString());
                }
                if (pgname5.getText().toString().equalsIgnoreCase("")) {
                    params.put("p3g5", "NA");
                } else {
                    params.put("p3g5", pgname5.getText().toString());
                }
                //option
                params.put("classdetail", cls);
                params.put("classreport", cls);
                // Maps the format label to a code. For example, "Grade Only" sends Grade, and
                // "Open" matches none of the three tests and sends Both, the same code as the
                // "Both" label.
                if(numgrade.equalsIgnoreCase("Format - Number Only")){
                    params.put("marksgrade", "Number");
                }
                else if(numgrade.equalsIgnoreCase("Grade Only")){
                    params.put("marksgrade", "Grade");
                }
                else if(numgrade.equalsIgnoreCase("Format for Optional Subject")){
                    params.put("marksgrade", "Option");
                }
                else{
                    params.put("marksgrade", "Both");
                }
                // The map is rebuilt on every call, so the values reflect the fields at the moment
                // Volley asks for them.
                return params;
            }
        };
        // One request queue is created on first submission, reused afterwards and stopped in onDestroy.
        if (requestQueue == null) {
            // Uses the application context so the queue does not hold a reference to this
            // activity. newRequestQueue also starts the queue, so no separate start call is
            // needed.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // Adding the request starts it, and its response or error comes back on the main thread,
        // where the callbacks above update the dialog and the form.
        requestQueue.add(stringRequest);
    }
}
