/*
 * Shows and edits a school's SMS control settings. On create it reads login and date values from
 * the "MYSP" preferences, shows a progress dialog and posts a "show" request to the stored
 * control-panel URL; SmsPanel fills the read-only text views from the JSON reply and keeps the
 * gateway credentials in fields. The "Edit Sms Control" label switches between read mode and edit
 * mode, where spinners and edit boxes are seeded from the current text views. The save button runs
 * UpdateActivity, which posts a "modify" request and on success copies the edited values back into
 * the text views. The balance and delivery links build browser URLs from the credentials of the
 * last load.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity behind the SMS panel screen; every view and every server value lives in fields so the
 * click handlers and Volley callbacks can share them.
 */
public class smspanel extends AppCompatActivity {

    Button button,button2;
    /**
     * Read-mode views; each one has an edit-mode counterpart in the edit boxes or spinners below,
     * and the two sets are swapped by toggling visibility.
     */
    TextView txtupd,txtatten,txtvisitor,txtline,checkbal6,checkdel6,txtadmissionmsgno,txtattendancesmsno,txtadmission,txtnoti,txthomework,txtbirthday,txtnotifi,txtschoolname,txtline1user,txtline2user,txtline1pass,txtline2pass,txtline6user,txtline6pass,checkbal,smsdelivery;

    EditText editbirthday,editattendancesmsno,editadmissionmsgno,editadmission,editnotifi,editschoolname,editline1user,editline2user,editline1pass,editline2pass;
    /**
     * smsauth, notiauth, homeauth, visitorauth and assignline hold the current spinner choices;
     * u1, p1, u2, p2, u6, p6 and source are filled only by the SmsPanel reply and stay null until
     * it arrives.
     */
    String smsauth,notiauth,homeauth,assignline,visitorauth,tname,tpass,tclass,REGISTER_URL,u1,u2,p1,p2,u6,p6,chkbalurl,editoption,source,
            todaydate,currentmonth,currentyear;
    SharedPreferences sharedPreferences;
    String[] spinnerdetail = {"Yes", "No"};
    String[] spinnerdetail2 = {"Yes", "No"};
    String[] spinnerdetail3 = {"Yes", "No"};
    String[] spinnerdetail4 = {"Yes", "No"};
    /**
     * Options for the line spinner; getIndex matches the server's "sms-line" text against these
     * case-insensitively, so a value outside the list selects Line1.
     */
    String[] spinnerdetail5 = {"Line1", "Line3", "Line5","Line6"};
    ArrayAdapter<String> spinnerAdapter,spinnerAdapter2,spinnerAdapter3,spinnerAdapter4,spinnerAdapter5;
    Spinner spinner,spinner2,spinner3,spinner4,spinner5;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;
    /**
     * Log tag used for the size line written by SmsPanel.
     */
    private static final String TAG = "StudentAll";
    String url, titleinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smspanel);
        // Every value read below defaults to the empty string when its key is absent, so a missing
        // control-panel URL or login still reaches the request unchanged.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        REGISTER_URL = sharedPreferences.getString("smscontrolpanel", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        // The three date parts are joined later as year-month-day to bound the delivery reports to
        // the one stored day.
        todaydate = sharedPreferences.getString("todaydate", "");
        currentmonth = sharedPreferences.getString("currentmonth", "");
        currentyear = sharedPreferences.getString("currentyear", "");
        button2 = findViewById(R.id.button2);
        txtupd = findViewById(R.id.update);
        txtatten = findViewById(R.id.smsatten);
        txtline6user = findViewById(R.id.lineuser6);
        txtline6pass = findViewById(R.id.linepass6);
        checkbal6 = findViewById(R.id.checkbal6);
        checkdel6 = findViewById(R.id.checkdel6);
        txtnoti = findViewById(R.id.smsnoti);
        txthomework = findViewById(R.id.smshome);
        txtbirthday = findViewById(R.id.birthday);
        txtvisitor = findViewById(R.id.visitor);
        txtline = findViewById(R.id.line);
        txtline1user = findViewById(R.id.user);
        txtline2user = findViewById(R.id.lineuser);
        txtline1pass = findViewById(R.id.pass);
        txtline2pass = findViewById(R.id.linepass);
        txtadmission = findViewById(R.id.admission);
        txtadmissionmsgno = findViewById(R.id.admissionen);
        txtattendancesmsno = findViewById(R.id.attendancesmsno);
        txtnotifi = findViewById(R.id.notifi);
        txtschoolname = findViewById(R.id.schoolname);
        checkbal = findViewById(R.id.checkbal);
        smsdelivery = findViewById(R.id.smsdelivery);
        editbirthday = findViewById(R.id.birthday1);
        editline1user = findViewById(R.id.user1);
        editline2user = findViewById(R.id.lineuser1);
        editline1pass = findViewById(R.id.pass1);
        editline2pass = findViewById(R.id.linepass1);
        editadmission = findViewById(R.id.admission1);
        editadmissionmsgno = findViewById(R.id.admissionen1);
        editattendancesmsno = findViewById(R.id.attendancesmsno1);
        editnotifi = findViewById(R.id.notifi1);
        editschoolname = findViewById(R.id.schoolname1);
        spinner = findViewById(R.id.smsatten1);
        spinner2 = findViewById(R.id.smsnoti1);
        spinner3 = findViewById(R.id.smshome1);
        spinner4 = findViewById(R.id.visitor1);
        spinner5 = findViewById(R.id.line1);
        // Opens the first gateway's balance page in a browser with u1 and p1; if the load has not
        // finished, Java string concatenation inserts the text "null" for them.
        checkbal.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 chkbalurl = "http://sms.provider-one.example/sms_api/balanceinfo.php?username="+u1+"&password="+p1+"";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(chkbalurl));
                startActivity(i);

            }
        });
        smsdelivery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 // The report window runs from just after midnight to 23:59:59 of the stored day,
                 // built from currentyear, currentmonth and todaydate in that order.
                 chkbalurl = "http://sms.provider-one.example/sms_api/datereports.php?username="+u1+"&password="+p1+"&fromdate="+currentyear+"-"+currentmonth+"-"+todaydate+" 00:01:01&todate="+currentyear+"-"+currentmonth+"-"+todaydate+" 23:59:59";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(chkbalurl));
                startActivity(i);

            }
        });
        // Same as the first balance link but for the Line6 gateway, using u6 and p6 from the last
        // load.
        checkbal6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 chkbalurl = "http://sms.provider-two.example/api/check_balance.php?username="+u6+"&password="+p6+"";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(chkbalurl));
                startActivity(i);

            }
        });
        checkdel6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                 // Line6 delivery report for the stored day; it also passes the "source" value
                 // from the reply as the sender filter.
                 chkbalurl = "http://sms.provider-two.example/api/delivery_report.php?username="+u6+"&password="+p6+"&date_from="+currentyear+"-"+currentmonth+"-"+todaydate+" 00:00:01&date_to="+currentyear+"-"+currentmonth+"-"+todaydate+" 23:59:59&sender_id="+source+"";
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(chkbalurl));
                startActivity(i);

            }
        });
        // The label text doubles as the mode flag: "Edit Sms Control" means read mode and anything
        // else, in practice "Cancel", means edit mode, so changing either string here breaks the
        // toggle.
        txtupd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (txtupd.getText().toString().equals("Edit Sms Control")) {
                    spinner.setVisibility(View.VISIBLE);
                    // Each spinner is positioned on the option that matches the displayed text,
                    // e.g. a shown "no" selects "No" at index 1; getIndex falls back to index 0
                    // when nothing matches.
                    spinner.setSelection(getIndex(spinner, txtatten.getText().toString()));
                    spinner2.setVisibility(View.VISIBLE);
                    spinner2.setSelection(getIndex(spinner2, txtnoti.getText().toString()));
                    spinner3.setVisibility(View.VISIBLE);
                    spinner3.setSelection(getIndex(spinner3, txthomework.getText().toString()));
                    spinner4.setVisibility(View.VISIBLE);
                    spinner4.setSelection(getIndex(spinner4, txtvisitor.getText().toString()));
                    spinner5.setVisibility(View.VISIBLE);
                    spinner5.setSelection(getIndex(spinner5, txtline.getText().toString()));
                    editbirthday.setVisibility(View.VISIBLE);
                    // Edit boxes are re-seeded from the text views on every entry into edit mode,
                    // so text typed before a Cancel is discarded the next time.
                    editbirthday.setText(txtbirthday.getText().toString());
                    editschoolname.setVisibility(View.VISIBLE);
                    editschoolname.setText(txtschoolname.getText().toString());
                    editnotifi.setVisibility(View.VISIBLE);
                    editnotifi.setText(txtnotifi.getText().toString());
                    editadmission.setVisibility(View.VISIBLE);
                    editadmission.setText(txtadmission.getText().toString());
                    editadmissionmsgno.setVisibility(View.VISIBLE);
                    editadmissionmsgno.setText(txtadmissionmsgno.getText().toString());
                    editattendancesmsno.setVisibility(View.VISIBLE);
                    editattendancesmsno.setText(txtattendancesmsno.getText().toString());
                    // Switching the label makes the next click take the cancel branch below.
                    txtupd.setText("Cancel");
                    button2.setVisibility(View.VISIBLE);
                    txtatten.setVisibility(View.GONE);
                    txtnoti.setVisibility(View.GONE);
                    txthomework.setVisibility(View.GONE);
                    txtbirthday.setVisibility(View.GONE);
                    txtvisitor.setVisibility(View.GONE);
                    txtline.setVisibility(View.GONE);
                    txtadmission.setVisibility(View.GONE);
                    txtadmissionmsgno.setVisibility(View.GONE);
                    txtattendancesmsno.setVisibility(View.GONE);
                    txtnotifi.setVisibility(View.GONE);
                    txtschoolname.setVisibility(View.GONE);

                }
                else {
                    // Cancel only swaps visibility back; the text views were never changed, so
                    // they still show the last loaded or saved values.
                    txtatten.setVisibility(View.VISIBLE);
                    txtnoti.setVisibility(View.VISIBLE);
                    txthomework.setVisibility(View.VISIBLE);
                    txtbirthday.setVisibility(View.VISIBLE);
                    txtvisitor.setVisibility(View.VISIBLE);
                    txtline.setVisibility(View.VISIBLE);
                    txtline1user.setVisibility(View.VISIBLE);
                    txtline2user.setVisibility(View.VISIBLE);
                    txtline1pass.setVisibility(View.VISIBLE);
                    txtline2pass.setVisibility(View.VISIBLE);
                    txtadmission.setVisibility(View.VISIBLE);
                    txtadmissionmsgno.setVisibility(View.VISIBLE);
                    txtattendancesmsno.setVisibility(View.VISIBLE);
                    txtnotifi.setVisibility(View.VISIBLE);
                    txtschoolname.setVisibility(View.VISIBLE);
                    spinner.setVisibility(View.GONE);
                    spinner2.setVisibility(View.GONE);
                    spinner3.setVisibility(View.GONE);
                    spinner4.setVisibility(View.GONE);
                    spinner5.setVisibility(View.GONE);
                    button2.setVisibility(View.GONE);
                    editadmission.setVisibility(View.GONE);
                    editadmissionmsgno.setVisibility(View.GONE);
                    editattendancesmsno.setVisibility(View.GONE);
                    editline1user.setVisibility(View.GONE);
                    editline1pass.setVisibility(View.GONE);
                    editline2user.setVisibility(View.GONE);
                    editline2pass.setVisibility(View.GONE);
                    editnotifi.setVisibility(View.GONE);
                    editschoolname.setVisibility(View.GONE);
                    txtupd.setText("Edit Sms Control");
                }

            }
        });
        // Saving does not leave edit mode by itself; the view swap happens in UpdateActivity's
        // success callback.
        button2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                UpdateActivity();
            }
        });
        getSupportActionBar().setTitle("SMS Panel");
        // The dialog stays up until either SmsPanel callback calls hidePDialog; after that pDialog
        // is null and is not shown again.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Sending...please wait");
        pDialog.show();
        SmsPanel();

        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        // Spinner callbacks only record the chosen text; nothing is sent until the save button is
        // pressed.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                smsauth = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                notiauth = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                homeauth = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                visitorauth = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerAdapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Chosen line text is sent as "smsline" on save and shown in txtline afterwards.
                assignline = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    /**
     * Linear search of the spinner's items, comparing case-insensitively with myString. Returns
     * the first match, or 0 when there is none, e.g. "Line2" maps to index 0 ("Line1") and "line6"
     * to index 3.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }
/**
 * Dismisses the dialog so it is not left attached to a destroyed activity, and stops the queue
 * that SmsPanel created; the queue made inside UpdateActivity is a local and is not reached here.
 */
@Override
public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
        requestQueue.stop();
        }
        }
/**
 * Setting pDialog to null after dismissing makes repeated calls, from either callback or
 * onDestroy, do nothing.
 */
private void hidePDialog() {
        if (pDialog != null) {
        pDialog.dismiss();
        pDialog = null;
        }
        }



    /**
     * Posts the "show" request to REGISTER_URL and, on reply, parses a JSON array whose entries
     * carry the settings and gateway credentials. Each entry overwrites the same views and fields,
     * so with several entries the last one wins.
     */
    private void SmsPanel(){

        final StringRequest stringRequest = new StringRequest((Request.Method.POST),REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray userarray = null;
                        try {
                            // A body that is not a JSON array leaves userarray null, which the
                            // check below turns into an error toast.
                            userarray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is hidden before the null check so it goes away on both the
                        // success and the parse-failure paths.
                        hidePDialog();
                        if (userarray == null) {
                            Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // the response carries SMS gateway passwords, so only its size is logged
                        Log.d(TAG, "entries: " + userarray.length());
                        for (int i = 0; i < userarray.length(); i++) {
                            try {

                                // Any missing key throws at its getString, so fields read earlier
                                // in that entry are already applied and the rest of the entry is
                                // skipped.
                                JSONObject jsonObject = userarray.getJSONObject(i);
                                txtatten.setText(jsonObject.getString("sms-function"));
                                txtnoti.setText(jsonObject.getString("sms-notice"));
                                txthomework.setText(jsonObject.getString("sms-homework"));
                                txtbirthday.setText(jsonObject.getString("sms-birthday"));
                                txtvisitor.setText(jsonObject.getString("sms-visitor"));
                                txtline.setText(jsonObject.getString("sms-line"));
                                source = jsonObject.getString("source");
                                // Line1 shows the first gateway's balance and delivery links and
                                // Line6 shows the Line6 balance link; any other line hides all
                                // three.
                                if (jsonObject.getString("sms-line").equalsIgnoreCase("Line1")) {
                                    checkbal.setVisibility(View.VISIBLE);
                                    smsdelivery.setVisibility(View.VISIBLE);
                                }
                                else if (jsonObject.getString("sms-line").equalsIgnoreCase("Line6")) {
                                    checkbal6.setVisibility(View.VISIBLE);
                                 }
                                else {
                                    checkbal.setVisibility(View.GONE);
                                    checkbal6.setVisibility(View.GONE);
                                    smsdelivery.setVisibility(View.GONE);
                                }
                                // These fields feed the browser links and are sent back unchanged
                                // by UpdateActivity as the first and second user and password.
                                u1 = jsonObject.getString("sms-user1");
                                u2 = jsonObject.getString("sms-user2");
                                p1 = jsonObject.getString("sms-pass1");
                                p2 = jsonObject.getString("sms-pass2");
                                u6 = jsonObject.getString("sms-user6");
                                p6 = jsonObject.getString("sms-pass6");
                                txtline1user.setText(u1);
                                txtline2user.setText(u2);
                                txtline1pass.setText(p1);
                                txtline2pass.setText(p2);
                                txtline6user.setText(u6);
                                txtline6pass.setText(p6);
                                txtadmission.setText(jsonObject.getString("sms-admission"));
                                txtadmissionmsgno.setText(jsonObject.getString("sms-number"));
                                txtattendancesmsno.setText(jsonObject.getString("atten-sms-number"));
                                txtnotifi.setText(jsonObject.getString("sms-notify"));
                                txtschoolname.setText(jsonObject.getString("sms-school"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // Network and server errors end here with a generic toast; the views keep
                        // whatever the layout gave them.
                        hidePDialog();
                        //displaying the error in toast if occurs
                        Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_LONG).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // A "show" call sends the stored login, password and class plus empty status
                // values; only the "modify" value tells the server to read rather than write.
                Map<String, String> params = new HashMap<>();
                params.put("login", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);
                params.put("modify", "show");
                params.put("status", "");
                params.put("noticestatus", "");
                params.put("homeworkstatus", "");
                return params;
            }

        };
        // The queue is made once and kept in the field so onDestroy can stop it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }


    /**
     * Posts a "modify" request with the spinner choices, the edit-box texts and the credentials
     * from the last load. On any successful reply it returns the screen to read mode and copies
     * the submitted values into the text views.
     */
    private void UpdateActivity() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Reads the same preference key as onCreate, so it targets the same control-panel URL as
        // REGISTER_URL.
        String updateUrl = sharedPreferences.getString("smscontrolpanel", "");
        StringRequest request = new StringRequest((Request.Method.POST), updateUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // The raw reply body is shown as-is; the code does not inspect it, so any body
                // that reaches this listener counts as saved.
                Toast.makeText(getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();
                txtupd.setText( "Edit Sms Control" );
                txtatten.setVisibility(View.VISIBLE);
                // Spinner values are copied from the fields set by the selection callbacks, and
                // the edit boxes' current text is copied below, so the views show what was sent
                // rather than a fresh reload.
                txtatten.setText( smsauth );
                txtnoti.setVisibility(View.VISIBLE);
                txtnoti.setText( notiauth );
                txthomework.setVisibility(View.VISIBLE);
                txthomework.setText( homeauth);
                spinner.setVisibility(View.GONE);
                spinner2.setVisibility(View.GONE);
                spinner3.setVisibility(View.GONE);
                spinner4.setVisibility(View.GONE);
                spinner5.setVisibility(View.GONE);
                button2.setVisibility(View.GONE);
                txtvisitor.setVisibility(View.VISIBLE);
                txtvisitor.setText(visitorauth);
                txtline.setVisibility(View.VISIBLE);
                txtline.setText(assignline);
                txtbirthday.setVisibility(View.VISIBLE);
                txtbirthday.setText(editbirthday.getText().toString());
                editbirthday.setVisibility(View.GONE);
                txtadmission.setVisibility(View.VISIBLE);
                txtadmission.setText(editadmission.getText().toString());
                editadmission.setVisibility(View.GONE);
                txtadmissionmsgno.setVisibility(View.VISIBLE);
                txtadmissionmsgno.setText(editadmissionmsgno.getText().toString());
                editadmissionmsgno.setVisibility(View.GONE);
                txtattendancesmsno.setVisibility(View.VISIBLE);
                txtattendancesmsno.setText(editattendancesmsno.getText().toString());
                editattendancesmsno.setVisibility(View.GONE);
                txtline1user.setVisibility(View.VISIBLE);
                txtline1pass.setVisibility(View.VISIBLE);
                txtline2user.setVisibility(View.VISIBLE);
                txtline2pass.setVisibility(View.VISIBLE);
                txtnotifi.setVisibility(View.VISIBLE);
                txtnotifi.setText(editnotifi.getText().toString());
                editnotifi.setVisibility(View.GONE);
                txtschoolname.setVisibility(View.VISIBLE);
                txtschoolname.setText(editschoolname.getText().toString());
                editschoolname.setVisibility(View.GONE);
           }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // No dialog is shown for a save; hidePDialog here only has an effect if the
                // initial load's dialog is still up.
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please try later",Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("modify", "modify");
                params.put("login", tname );
                params.put("password", tpass);
                params.put("staffc", tclass);
                // The spinner-backed values are null if no selection callback has run yet.
                params.put("status", smsauth);
                params.put("noticestatus", notiauth);
                params.put("homeworkstatus", homeauth);
                params.put("birthday", editbirthday.getText().toString());
                params.put("smsline", assignline);
                params.put("visitorstatus", visitorauth);
                params.put("admissionno", editadmission.getText().toString());
                params.put("smsnumbersend", editadmissionmsgno.getText().toString());
                params.put("attensmsnumber", editattendancesmsno.getText().toString());
                // Credentials come from the last SmsPanel reply, not from the credential edit
                // boxes, which this method never reads.
                params.put("firstuser", u1);
                params.put("firstpassword", p1);
                params.put("seconduser", u2);
                params.put("secondpassword", p2);
                params.put("notifiname", editnotifi.getText().toString());
                params.put("schoolname", editschoolname.getText().toString());
                return params;
            }

        };
        // Allows 20000 ms per attempt, with Volley's default retry count and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new local queue is created on each save; it shadows the field, so onDestroy does not
        // stop it.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        //adding the string request to request queue
        requestQueue.add(request);
    }


}
