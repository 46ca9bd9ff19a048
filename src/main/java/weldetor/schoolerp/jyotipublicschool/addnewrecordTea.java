/*
 * Collects a new student's details from a form and posts them, together with the staff login read
 * from shared preferences, as an "addrecord" request to the endpoint stored under "updateurl".
 * onCreate binds the sixteen text fields and fills five spinners whose listeners copy the chosen
 * label into string fields. It then lets the button call UpdateActivity once the name and mobile
 * checks pass. UpdateActivity builds the POST body in getParams, sending "NA" for optional fields
 * left blank. On a reply it clears the form unless the server says the name already exists; the
 * Volley queue is made on first submit and stopped in onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class addnewrecordTea extends AppCompatActivity {

    private static final String TAG = addnewrecordTea.class.getSimpleName();

    SharedPreferences sharedPreferences;
    /**
     * Staff values from shared preferences, filled once in onCreate; tname, tpass, tclass and sec
     * go into every record posted.
     */
    String titleinfo, teaname, tclass, tname,sec,updurl,url,tpass,stuinfo;
    EditText editname,registrationno,rollno,editfather, editmother, editenrollnum, editdob, editdoj, editnumber, editaddress, editguardian,
            editlastschool,editpass,editaltnum,editadhar,editmessage;
    Button button;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;


    Spinner spinner2, spinner3, spinner4,spinner6,spinner7;
    ArrayAdapter<String> spinnerAdapter2, spinnerAdapter3, spinnerAdapter4,spinnerAdapter6,spinnerAdapter7;

    /**
     * Option lists for the five spinners; the chosen label is posted exactly as shown, so changing
     * a label changes the value the server receives.
     */
    String[] spinnerdetail2 = {"Yes","No"};
    String[] spinnerdetail3 = {"General","SC","ST","OBC"};
    String[] spinnerdetail4 = {"Student"};
    String[] spinnerdetail6 = {"No","Yes"};
    String[] spinnerdetail7 = {"Male","Female"};

    /**
     * Each of these is set only by its spinner's listener and stays null until that spinner
     * reports a selection.
     */
    String inschool,cate,profe,rte,gen;
    EditText edit;
/**
 * While null, getParams falls back to tclass for class_detail.
 */
String cls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.addnewrecordtea);
        getSupportActionBar().setTitle("Add New Student");
        registrationno=(EditText)findViewById(R.id.registrationno);
        rollno=(EditText)findViewById(R.id.rollno);

        editname = (EditText) findViewById(R.id.name1);
        editfather = (EditText) findViewById(R.id.father1);
        editmother = (EditText) findViewById(R.id.mother1);
        editnumber = (EditText) findViewById(R.id.contact1);
        editaddress = (EditText) findViewById(R.id.address1);
        editenrollnum = (EditText) findViewById(R.id.enrno1);
        editdoj = (EditText) findViewById(R.id.doa1);
        editdob = (EditText) findViewById(R.id.dob1);
        editguardian = (EditText) findViewById(R.id.guardian1);
        editlastschool = (EditText) findViewById(R.id.lastschool);

        editpass=(EditText)findViewById(R.id.passno1);
        editaltnum = (EditText) findViewById(R.id.altnum1);
        editadhar = (EditText) findViewById(R.id.adhar1);
        editmessage= (EditText)findViewById(R.id.message);


        // Mode 0 is private mode; these keys are read once here, while UpdateActivity rereads
        // "updateurl", and getParams reads "session", "mobile" and "user" when the body is built.
        sharedPreferences = getSharedPreferences("MYSP", 0);
        stuinfo = sharedPreferences.getString("newstuinfo", "");
        updurl = sharedPreferences.getString("updateurl", "");
        titleinfo = sharedPreferences.getString("schoolName","");
        tname = sharedPreferences.getString("multiadminname", "");
        // Spaces become %20, e.g. "Class Teacher" gives "Class%20Teacher"; the POST body uses
        // tname, not this encoded form.
        teaname = tname.replaceAll(" ", "%20");
        tpass= sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        sec=sharedPreferences.getString("multiadminsec", "");

        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner3 = (Spinner)findViewById(R.id.spinner3);
        spinner4 = (Spinner)findViewById(R.id.spinner4);
        spinner6 = (Spinner)findViewById(R.id.spinner6);
        spinner7= (Spinner)findViewById(R.id.spinner7);

        spinnerAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        // Each listener stores the label at the selected position, so the field always holds the
        // visible text of the spinner.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, final long id) {

                inschool = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });


        spinnerAdapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, final long id) {

                cate = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });


        spinnerAdapter4 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, final long id) {

                profe = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });


        spinnerAdapter6 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail6);
        spinner6.setAdapter(spinnerAdapter6);
        spinner6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, final long id) {

                rte = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });
        spinnerAdapter7 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail7);
        spinner7.setAdapter(spinnerAdapter7);
        spinner7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int position, final long id) {

                gen = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });



        button = (Button) findViewById(R.id.button1);

        // Checks run in order: the name first, then the mobile number, and only when both pass is
        // the request sent.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The test is on untrimmed text, so a name of only spaces passes here and is then
                // posted as "" after the trim in getParams.
                if (editname.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "Name cannot be empty, Please enter a valid name", Toast.LENGTH_LONG).show();
                }else if(editnumber.getText().length()!= 10){
                    Toast.makeText(getApplicationContext(), "Please enter valid number", Toast.LENGTH_LONG).show();
                } else {
                    UpdateActivity();
                }

            }


        });

    }


    /**
     * The dialog is dismissed so no window outlives the activity, and the queue is stopped and
     * dropped.
     */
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
     * Nulling the field makes repeat calls harmless; both response callbacks and onDestroy call
     * this.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void UpdateActivity() {
        // Rereading the preference here means the URL in effect at submit time is used rather than
        // the one seen in onCreate.
        sharedPreferences = getSharedPreferences("MYSP", 0);


    String urlname = sharedPreferences.getString("updateurl", "");
        StringRequest strRequest = new StringRequest(Request.Method.POST, urlname,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // hide the progress dialog
                        hidePDialog();
                        // The server's reply text is shown as is, whatever it says.
                        Toast.makeText(getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();
                        // Only this exact reply (case ignored) keeps the inputs for correction;
                        // any other text clears all sixteen fields, and the spinners keep their
                        // choices.
                        if(response.equalsIgnoreCase("Name already exists")){

                        } else {
                            editname.setText("");
                            editfather.setText("");
                            editmother.setText("");
                            editnumber.setText("");
                            editaddress.setText("");
                            editenrollnum.setText("");
                            editdoj.setText("");
                            editdob.setText("");
                            rollno.setText("");
                            registrationno.setText("");
                            editlastschool.setText("");
                            editguardian.setText("");
                            editpass.setText("");
                            editaltnum.setText("");
                            editadhar.setText("");
                            editmessage.setText("");

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // On a network or HTTP error the form is left filled, so the user can press the
                // button again.
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {


            // Volley calls this when it encodes the body, so the fields are read at send time, not
            // at the moment of the click.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the url

                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("pass", tpass);

                params.put("staff_class", tclass);
                // The same class value is sent under both keys, staff_class and staffc.
                params.put("staffc", tclass);
                params.put("modify", "addrecord");
                params.put("name", editname.getText().toString().trim());
                // Pattern for optional fields: blank text sends "NA", else the trimmed text; the
                // blank test is untrimmed, so spaces alone send "".
                if (editpass.getText().toString().equals("")) {
                    params.put("unique", "NA");
                } else {
                    params.put("unique", editpass.getText().toString().trim());
                }
                params.put("class_detail", cls == null ? tclass : cls); // cls: the class addnewrecord picks
                // Sent as "" if the preference was never set.
                params.put("section", sec);
                if (editdoj.getText().toString().equals("")) {
                    params.put("doa", "NA");
                } else {
                    params.put("doa", editdoj.getText().toString().trim());
                }

                if (editenrollnum.getText().toString().equals("")) {
                    params.put("enroll", "NA");
                } else {
                    params.put("enroll", editenrollnum.getText().toString().trim());
                }

                if (editdob.getText().toString().equals("")) {
                    params.put("dob", "NA");
                } else {
                    params.put("dob", editdob.getText().toString().trim());
                }

                // Guardian, last school, roll number and registration are sent without trimming,
                // unlike the other optional fields.
                if (editguardian.getText().toString().equals("")) {
                    params.put("guardian", "NA");
                } else {
                    params.put("guardian", editguardian.getText().toString());
                }

                if (editlastschool.getText().toString().equals("")) {
                    params.put("lastschool", "NA");
                } else {
                    params.put("lastschool", editlastschool.getText().toString());
                }

                // No "NA" fallback here, since the click handler already required 10 characters.
                params.put("mobile", editnumber.getText().toString().trim());

                if (editaltnum.getText().toString().equals("")) {
                    params.put("secmob", "NA");
                } else {
                    params.put("secmob", editaltnum.getText().toString().trim());
                }

                if (editadhar.getText().toString().equals("")) {
                    params.put("adhar", "NA");
                } else {
                    params.put("adhar", editadhar.getText().toString().trim());
                }

                if (editfather.getText().toString().equals("")) {
                    params.put("father", "NA");
                } else {
                    params.put("father", editfather.getText().toString().trim());
                }

                if (editmother.getText().toString().equals("")) {
                    params.put("mother", "NA");
                } else {
                    params.put("mother", editmother.getText().toString().trim());
                }

                if (editaddress.getText().toString().equals("")) {
                    params.put("address", "NA");
                } else {
                    params.put("address", editaddress.getText().toString().trim());
                }

                // Spinner choices are sent as stored by the listeners.
                params.put("inschool", inschool);
                params.put("session", sharedPreferences.getString("session", ""));
                params.put("rte", rte);
                params.put("category", cate);
                params.put("profession", profe);
                params.put("gender", gen);
                // Transport is always posted as "No"; the form has no field for it.
                params.put("transport", "No");
                // The two preferences are joined with no separator, e.g. "9000000000" and "admin"
                // give "9000000000admin".
                params.put("uploaddetails",sharedPreferences.getString("mobile","")+sharedPreferences.getString("user", ""));
                if (rollno.getText().toString().equals("")) {
                    params.put("rollno", "NA");
                } else {
                    params.put("rollno", rollno.getText().toString());
                }
                if (registrationno.getText().toString().equals("")) {
                    params.put("registration", "NA");
                } else {
                    params.put("registration", registrationno.getText().toString());
                }

                if (editmessage.getText().toString().equals("")) {
                    params.put("message", "NA");
                } else {
                    params.put("message", editmessage.getText().toString().trim());
                }
                return params;
            }

        };
        //Adding request to request queue
        strRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The retry policy above gives each attempt a 20000 ms timeout, with Volley's default
        // retry count and backoff multiplier. A retry resends the same POST. One request queue
        // is shared by all submissions.
        if (requestQueue == null) {
            // Made once and reused for later submits until onDestroy stops it.
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strRequest);


    }

}
