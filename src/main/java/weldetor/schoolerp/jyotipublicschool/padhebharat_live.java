/*
 * Lets a staff user post a Zoom-linked live class entry: a topic, subject, class and medium are
 * sent to a server endpoint along with login and school details. onCreate loads the saved login,
 * school and endpoint values from the "MYSP" shared preferences and wires up the text fields,
 * three spinners and the send button. The button checks connectivity and the input, then opens a
 * preview dialog, and only that dialog's Send action starts the Volley POST. The progress dialog
 * and lazily created request queue are fields shared by the send path, the response callbacks and
 * onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class padhebharat_live extends AppCompatActivity
{
    /**
     * Fixed values sent with every post; linktype also appears in the preview as "Link Type
     * ZoomLive".
     */
    String linktype="ZoomLive";
    String publicprivate="Private";
    /**
     * Endpoint the POST goes to, loaded in onCreate from the preference key of the same name.
     */
    String padhebharatzoomcdiary="";
    String urlsession;
    String number;
    SharedPreferences sharedPreferences;
    private static final String TAG = padhebharat_live.class.getSimpleName();
    /**
     * Created when Send is pressed and cleared by hidePDialog after the response, after an error,
     * or when the activity is destroyed.
     */
    private ProgressDialog pDialog;
    /**
     * Created on the first send and reused for later sends until onDestroy stops it and sets it
     * back to null.
     */
    private RequestQueue requestQueue;
    Button button;
    TextView liveclasslist;
    Spinner spinner,spinner2,spinner3;
    ArrayAdapter < String > spinnerAdapter, spinnerAdapter2,spinnerAdapter3;
    int dayOfWeek,imonth,i;
    EditText editText;
    EditText editText2,editText3;
    String REGISTER_URL;
    String tclass,tname,tpass,user,titleinfo;
    String mobile,address,classname,subject,medium;
    /**
     * Index 0 is a placeholder; the button's check rejects it by text, so its wording must keep
     * matching the string compared there.
     */
    String[] spinnerdetail = {"Please Select Subject", "Maths", "Science", "Hindi", "English",
            "SST", "EVS","Computer","History","Civics",
            "Geography", "Accounts",
            "Urdu", "Punjabi", "Physical Education", "Music",
            "Physics", "Chemistry", "Biology","Economics","Commerce","Commercial Studies",
            "Finance", "Political Science","Artificial Intelligence","Business Studies",
            "General", "Art n Craft"};


    String[] spinnerdetail2 = {"Please Select Class",
            "KinderGarten",
            "Playgroup",
            "Pre-Nursery",
            "Nursery",
            "LKG",
            "UKG",
            "KG",
            "First", "Second", "Third", "Fourth",
            "Fifth", "Sixth",
            "Seventh", "Eighth",
            "Ninth", "Tenth", "Eleventh", "Twelfth"};

    /**
     * Has no placeholder, so medium is always one of these two once the spinner reports its first
     * item.
     */
    String[] spinnerdetail3 = {
            "Hindi", "English"  };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pbharat_live);
        getSupportActionBar().setTitle("Integrated with Zoom");
        // Each value below falls back to an empty string when its key is missing, so the form
        // still posts, just with empty fields.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        number = sharedPreferences.getString("number", "");

        tclass = sharedPreferences.getString("multiadminclass", "");
        REGISTER_URL = sharedPreferences.getString("padhebharat", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        urlsession = sharedPreferences.getString("session", "");
        mobile = sharedPreferences.getString("mobile", "");
        user = sharedPreferences.getString("user", "");
        address = sharedPreferences.getString("schooladdress", "");
        padhebharatzoomcdiary = sharedPreferences.getString("padhebharatzoomcdiary", "");

        editText = (EditText) findViewById(R.id.editText1);
        editText2 = (EditText) findViewById(R.id.editText2);
        editText3 = (EditText)findViewById(R.id.editText3);

        liveclasslist = (TextView) findViewById(R.id.liveclasslist);
        liveclasslist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(padhebharat_live.this, splashmainadminlive.class);
                startActivity(intent);
            }
        });

        button = (Button) findViewById(R.id.button1);
        spinner = (Spinner) findViewById(R.id.spinner1);
        spinnerAdapter = new ArrayAdapter<String>(padhebharat_live.this,
                android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(padhebharat_live.this,
                android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        spinner3 = (Spinner) findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(padhebharat_live.this,
                android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);

        // Android reports the first item once the spinner is laid out, so subject starts as the
        // placeholder text; the button's check treats that as nothing chosen.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                subject = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                classname = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                medium = parent.getItemAtPosition(position).toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                // All three conditions are required: there must be an active network, and it must
                // be both available and connected. Otherwise only the no-internet toast is shown.
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo()
                        .isAvailable() && cm.getActiveNetworkInfo().isConnected())
                {
                    // equalsIgnoreCase lets "Please select Class" match the spinner's "Please
                    // Select Class"; if either spinner still shows its placeholder, nothing is
                    // sent.
                    if(classname.equalsIgnoreCase("Please select Class") || subject.equalsIgnoreCase("Please select Subject"))
                    {
                        Toast.makeText(getApplicationContext(),"Please select Class/Subject",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // Only an exactly empty topic is rejected; a topic made only of spaces
                        // passes.
                        if(editText.getText().toString().equals(""))
                        {
                            Toast.makeText(getApplicationContext(),"Please enter Topic",Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            // Arguments map by position to the preview labels: topic as title,
                            // subject, class, medium, link type, and an empty description.
                            showDialogAtten(editText.getText().toString(),subject,classname,medium,linktype,"");
                        }
                    }
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }
            }
        });
    }



    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Dismisses any open progress dialog before the window goes away, then stops the queue so
        // pending requests are not delivered to a destroyed activity.
        hidePDialog();
        if (requestQueue != null)
        {
            requestQueue.stop();
            requestQueue = null;
        }
    }
    /**
     * Safe to call more than once: after the first call pDialog is null, so later calls do
     * nothing.
     */
    private void hidePDialog()
    {
        if (pDialog != null)
        {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Sends the form POST to padhebharatzoomcdiary. Whatever body the server returns is shown as a
     * toast, and a successful reply clears the topic field.
     */
    private void HomeworkActivity()
    {
        StringRequest strReq = new StringRequest(Request.Method.POST, padhebharatzoomcdiary, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "" + response, Toast.LENGTH_LONG).show();
                editText.setText("");
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including a timeout after the retry, gets the same generic
                // message; the topic text is kept so the user can send again.
                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("topic", editText.getText().toString());
                // videourl, message and dateshow are always sent empty; the server receives only
                // the topic and selections from this screen.
                params.put("videourl", "");
                params.put("message", "");
                params.put("classdetail", classname);
                params.put("subject", subject);
                params.put("publicprivate", publicprivate);
                params.put("schoolname", titleinfo);
                params.put("address", address);
                params.put("dateshow","");
                params.put("usermobile", mobile);
                params.put("medium",medium);
                params.put("linktype", linktype);
                // The saved admin name is sent both as the login and as the uploader.
                params.put("uploaddetails", tname);
                return params;
            }

        };
        // Each attempt gets 20000 ms before timing out; the retry count and backoff multiplier are
        // Volley's defaults.
        int socketTimeout = 20000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        if (requestQueue == null)
        {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);
    }

    // Speech recognition results: 10 fills editText, 11 fills editText3
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first recognition result is used. An empty field takes it as is; otherwise it
        // is added on a new line, so "Fractions" plus "part two" becomes "Fractions\npart two".
        if (requestCode == 10 && resultCode == RESULT_OK && data != null)
        {
            ArrayList result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if(editText.getText().toString().equalsIgnoreCase(""))
            {
                editText.setText((String) result.get(0));
            }
            else
            {
                editText.setText(editText.getText().toString()+"\n"+(String) result.get(0));
            }

        }
        // Same handling as code 10, but for editText3.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null)
        {
            ArrayList result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if(editText3.getText().toString().equalsIgnoreCase(""))
            {
                editText3.setText((String) result.get(0));
            }
            else
            {
                editText3.setText(editText3.getText().toString()+"\n"+(String) result.get(0));
            }

        }
    }


    public boolean checkCameraPermission() {
        // checkCallingOrSelfPermission returns PERMISSION_GRANTED only when this app or its caller
        // holds the permission. Any other result returns false.
        int result = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            return false;
        }
    }

    public boolean checkStoragePermission() {
        // Same check for write access to external storage.
        int result = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            return false;
        }
    }
    public boolean checkReadPermission() {
        // Same check for read access to external storage.
        int result = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Parameter names do not match their use: atten holds the subject, sendto the class, sendas
     * the medium and smscount the link type, as the label texts below show.
     */
    public void showDialogAtten(String name,String atten, String sendto, String sendas,String smscount, String notice) {
        AlertDialog.Builder alert = new AlertDialog.Builder(padhebharat_live.this);
        alert.setTitle("Preview");
        LayoutInflater inflater = LayoutInflater.from(padhebharat_live.this);
        View subView = inflater.inflate(R.layout.attenpreview, null);
        alert.setView(subView);

        TextView schoolname = (TextView) subView.findViewById(R.id.schoolname);
        TextView textname = (TextView) subView.findViewById(R.id.textname);
        TextView textatten = (TextView) subView.findViewById(R.id.textatten);
        TextView textsendto= (TextView) subView.findViewById(R.id.textsendto);
        TextView textsendas = (TextView) subView.findViewById(R.id.textsendas);
        TextView smscount1 = (TextView) subView.findViewById(R.id.smscount);
        TextView noticedisplay = (TextView) subView.findViewById(R.id.noticedisplay);


        schoolname.setText(titleinfo);
        // Only the title is upper-cased in the preview; the topic itself is sent exactly as typed.
        textname.setText("Title: " + name.toUpperCase());
        textatten.setText("Desc: " + notice);
        textsendto.setText("Subject " + atten);
        textsendas.setText("Class " + sendto);
        smscount1.setText("Medium " + sendas);
        noticedisplay.setText("Link Type " + smscount);

        // Send sits in the dialog's negative-button slot and Cancel in the positive slot, so their
        // on-screen places follow those slots. The progress dialog is shown before the request is
        // queued so that the callbacks have something to dismiss.
        alert.setNegativeButton("Send", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                pDialog = new ProgressDialog(padhebharat_live.this);
                pDialog.setMessage("Sending...please wait");
                pDialog.show();
                HomeworkActivity();

            }
        });
        // Cancelling only closes the preview; the form keeps its values and nothing is sent.
        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        alert.show();
    }
}
