/*
 * Collects a staff record, with "Driver" as the only role offered, and posts it to a server URL
 * kept in shared preferences. onCreate binds the text fields and loads the admin login, password
 * and class from the "MYSP" preferences. It also wires six spinners whose listeners copy the
 * chosen item into string fields. The submit button checks for a name and a ten-character mobile
 * number, then calls UpdateActivity, which sends a Volley POST whose form body getParams builds
 * from the current field and spinner values. A reply clears the text fields unless the server
 * answers that the name already exists.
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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class adddriverrecord extends AppCompatActivity{

    private static final String TAG = adddriverrecord.class.getSimpleName();
    /**
     * Spinner selections land here: cls from spinner1, inschool from spinner2, cate from spinner3,
     * sec from spinner5, appinttype from spinner6 and tgender from spinner7. teaname, tpass and
     * tclass hold the admin credentials read in onCreate.
     */
    String titleinfo,tpass,cls,inschool,sec,teaname,cate,tclass,tgender,profe,appinttype;
    SharedPreferences sharedPreferences;
    Spinner spinner,spinner2,spinner3,spinner5,spinner6,spinner7;
    /**
     * Option lists for the spinners. Each index-0 entry becomes the starting value, because a
     * Spinner reports its initial selection through onItemSelected after layout.
     */
    String[] spinnerdetail = { "Driver" };
    String[] spinnerdetail2 = { "Yes" ,"No" };
    String[] spinnerdetail3 = { "General" ,"SC" ,"ST", "OBC" };
    String[] spinnerdetail6 = { "Regular", "Probation" };
    String[] spinnerdetail5 = { "Driver" };
    String[] spinnerdetail7 = { "M", "F" };
    ArrayAdapter<String> spinnerAdapter;
    ArrayAdapter<String> spinnerAdapter5;
    ArrayAdapter<String> spinnerAdapter6;
    ArrayAdapter<String> spinnerAdapter7;
    ArrayAdapter<String> spinnerAdapter2;
    ArrayAdapter<String> spinnerAdapter3;
    Button button;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    String url,stuinfo,updurl;
    EditText editname,editnumber,editaddress,editfather,editmother,editdob,editdoj,editadhar,editpass,editaltnum,enroll1,editmessage,editlastschool;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddriverrecord);

        getSupportActionBar().setTitle("Add VTS/Driver Record");
        editname=findViewById(R.id.name1);
        editfather=findViewById(R.id.father1);
        editmother=findViewById(R.id.mother1);
        editnumber=findViewById(R.id.contact1);
        editaddress=findViewById(R.id.address1);
        editlastschool=findViewById(R.id.lastschool);
        editdoj=findViewById(R.id.doa1);
        editdob=findViewById(R.id.dob1);
        editpass=findViewById(R.id.passno1);
        editaltnum=findViewById(R.id.altnum1);
        editadhar=findViewById(R.id.adhar1);
        editmessage=findViewById(R.id.message);
        enroll1=findViewById(R.id.enroll1);

        // Every stored value defaults to "" when its key is missing, so an unset admin login is
        // sent as an empty string rather than null.
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        stuinfo=sharedPreferences.getString("newstuinfo","");
        updurl=sharedPreferences.getString("updateurl","");
        titleinfo=sharedPreferences.getString("schoolName","");
        teaname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");

        spinner = (Spinner) findViewById(R.id.spinner1);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner3 = (Spinner) findViewById(R.id.spinner3);
        spinner5 = (Spinner) findViewById(R.id.spinner5);
        spinner6 = (Spinner) findViewById(R.id.spinner6);
        spinner7 = (Spinner) findViewById(R.id.spinner7);

        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        // Each listener overwrites its field on every selection, so getParams sends the latest
        // choice. onNothingSelected leaves the previous value in place.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // With the single "Driver" option, cls becomes "Driver", and getParams sends this
                // one value as class_detail, section and profession.
                cls=adapterView.getItemAtPosition(i).toString();
            }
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
                inschool=adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerAdapter3 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                cate=adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerAdapter5 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);

        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                sec=adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerAdapter6 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail6);
        spinner6.setAdapter(spinnerAdapter6);

        spinner6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                appinttype=adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinnerAdapter7 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail7);
        spinner7.setAdapter(spinnerAdapter7);

        spinner7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                tgender=adapterView.getItemAtPosition(i).toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        button=(Button)findViewById(R.id.button1);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks stop at the first failure, so an empty name is reported before the number
                // is looked at. The number rule counts raw, untrimmed characters: "9876543210"
                // passes, while "98765" (5 characters) or an 11-character entry shows the number
                // toast.
                if(editname.getText().toString().equals(""))
                {
                    Toast.makeText(getApplicationContext(),"Name cannot be empty, Please enter a valid name",Toast.LENGTH_LONG).show();
                }else if(editnumber.getText().length()!=10)
                {
                    Toast.makeText(getApplicationContext(),"Please enter valid number",Toast.LENGTH_LONG).show();
                }
                else
                {
                    UpdateActivity();
                }
            }
        });

    }

    /**
     * Dismisses any dialog still showing so it does not outlive the window, and stops the queue so
     * its dispatcher threads end with the activity. Clearing the reference means a new queue would
     * be built on a later submit.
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
     * Null-checks and then clears pDialog, so a second call, such as from onDestroy after a
     * response handler already ran, does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void UpdateActivity()
    {
        // The URL is read again from the "updateurl" key on each submit rather than taken from the
        // copy loaded in onCreate, so a value changed in preferences in the meantime is used.
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        url=sharedPreferences.getString("updateurl","");

        StringRequest req=new StringRequest(Request.Method.POST,url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hidePDialog();
                        // The server's reply text is shown as it is. Prefixing "" turns a null
                        // response into the text "null" instead of throwing.
                        Toast.makeText(getApplicationContext(),""+response,Toast.LENGTH_LONG).show();
                        // The comparison ignores case, so "name already exists" also keeps the
                        // form filled, letting the user change the name and resubmit without
                        // retyping the rest. Any other reply, including other error texts, clears
                        // the fields.
                        if(!(response.equalsIgnoreCase("Name already exists")))
                        {
                            // Only the text boxes are cleared; the spinner choices keep their
                            // values for the next record.
                            editname.setText("");
                            editfather.setText("");
                            editmother.setText("");
                            editnumber.setText("");
                            editaddress.setText("");
                            editlastschool.setText("");
                            editdoj.setText("");
                            editdob.setText("");
                            editpass.setText("");
                            editaltnum.setText("");
                            editadhar.setText("");
                            editmessage.setText("");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley routes failures such as a timeout, no connection or a status outside 2xx
                // here. The form is left untouched so it can be sent again.
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please try later",Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls getParams when it encodes the request body, so values are read from the
            // views and fields at send time, not when the request object is built.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> stringMap = new HashMap<String, String>();
                stringMap.put("modify","addrecord");
                stringMap.put("name",editname.getText().toString().trim());
                // Optional fields follow one pattern: an exactly empty box is sent as "na",
                // otherwise its text. Only the name and this pass number are trimmed, so " 12 "
                // typed in the DOB box goes out with its spaces.
                if(editpass.getText().toString().equals(""))
                {
                    stringMap.put("unique","na");
                }else {
                    stringMap.put("unique", editpass.getText().toString().trim());
                }
                // The admin login, password and class were read once in onCreate, so they reflect
                // what was stored when this screen opened.
                stringMap.put("login",teaname);
                stringMap.put("pass",tpass);
                stringMap.put("newname","");
                stringMap.put("class_detail",cls);
                stringMap.put("section",cls);
                stringMap.put("staffc",tclass);

                if(editdoj.getText().toString().equals(""))
                {
                    stringMap.put("doa","na");
                }else {
                    stringMap.put("doa", editdoj.getText().toString());
                }
                if(editadhar.getText().toString().equals(""))
                {
                    stringMap.put("adhar","na");
                }else {
                    stringMap.put("adhar", editadhar.getText().toString());
                }
                if(enroll1.getText().toString().equals(""))
                {
                    stringMap.put("enroll","na");
                }else {
                    stringMap.put("enroll", enroll1.getText().toString());
                }
                if(editdob.getText().toString().equals(""))
                {
                    stringMap.put("dob","na");
                }else {
                    stringMap.put("dob", editdob.getText().toString());
                }
                // The mobile number has no "na" fallback because the click handler already
                // required exactly 10 characters.
                stringMap.put("mobile",editnumber.getText().toString());

                if(editaltnum.getText().toString().equals(""))
                {
                    stringMap.put("secmob","na");
                }else {
                    stringMap.put("secmob", editaltnum.getText().toString());
                }
                if(editfather.getText().toString().equals(""))
                {
                    stringMap.put("father","na");
                }else {
                    stringMap.put("father", editfather.getText().toString());
                }
                if(editmother.getText().toString().equals(""))
                {
                    stringMap.put("mother","na");
                }else {
                    stringMap.put("mother", editmother.getText().toString());
                }
                if(editaddress.getText().toString().equals(""))
                {
                    stringMap.put("address","na");
                }else {
                    stringMap.put("address", editaddress.getText().toString());
                }
                if(editlastschool.getText().toString().equals(""))
                {
                    stringMap.put("lastschool","na");
                }else {
                    stringMap.put("lastschool", editlastschool.getText().toString());
                }

                // Spinner-backed values are sent directly. They are set only after the matching
                // spinner has reported a selection.
                stringMap.put("inschool",inschool);
                stringMap.put("category",cate);
                stringMap.put("gender",tgender);
                stringMap.put("profession",cls);
                if(editmessage.getText().toString().equals(""))
                {
                    stringMap.put("message","na");
                }else {
                    stringMap.put("message", editmessage.getText().toString());
                }
                return stringMap;
            }
        };

        // One RequestQueue is built on the first submit and shared by later requests.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(adddriverrecord.this);
        }
        // Adding the request to the queue starts it asynchronously. The listener methods above run
        // later, on the main thread.
        requestQueue.add(req);

    }
}
