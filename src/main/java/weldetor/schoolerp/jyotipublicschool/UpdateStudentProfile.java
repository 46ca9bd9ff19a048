/*
 * Shows the selected student's profile from values cached in the "MYSP" shared preferences, then
 * refreshes several fields with a POST to the URL stored under "studentinforequest". onCreate
 * fills the views, wires the tap handlers and starts that fetch. Tapping the contact number opens
 * the dialer, and tapping the password view opens a dialog whose Update button shows a progress
 * dialog and posts the new password to the URL stored under "updateurl". Both requests go through
 * the one Volley queue built in onCreate and share the pDialog field, which hidePDialog dismisses
 * and clears from either response path or from onDestroy. A successful password change is written
 * back to preferences and to stupass, so later requests send the new value.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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

public class UpdateStudentProfile extends AppCompatActivity {

    TextView txtname,txtdoj,txtfather,txtmother,txtnumber,txtclass,txtenrollnum,txtdob,txtpass,txtaddress,txtupdpass;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;

    private static final String TAG = UpdateStudentProfile.class.getSimpleName();
    /**
     * Read once in onCreate; stupass is also replaced after a password change, and getParams reads
     * it when each request is built, so later requests send the new value.
     */
    String REGISTER_URL,stuid,stupass,title,childloginvalue;
    SharedPreferences sharedPreferences;
    String url,titleinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatestudentprofile);

        getSupportActionBar().setTitle("Complete Information and Send Message");

        txtname = findViewById(R.id.name);
        txtclass=findViewById(R.id.classdetail);
        txtfather=findViewById(R.id.father);
        txtmother=findViewById(R.id.mother);
        txtnumber=findViewById(R.id.contact);
        txtaddress=findViewById(R.id.address);
        txtenrollnum=findViewById(R.id.enrno);
        txtdoj=findViewById(R.id.doa);
        txtdob=findViewById(R.id.dob);
        txtpass=findViewById(R.id.passno);
        txtupdpass=findViewById(R.id.updatepass);

        // Each missing key reads as an empty string, so the views and request parameters get ""
        // rather than null.
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        REGISTER_URL = sharedPreferences.getString("studentinforequest","");
        title = sharedPreferences.getString("schoolName","");
        stuid=sharedPreferences.getString("multistuId","");
        stupass=sharedPreferences.getString("multistuPass","");
        childloginvalue=sharedPreferences.getString("childloginvalue","");

        // Cached values appear at once; when StudentRecord's response arrives it may overwrite
        // father, mother, admission date, enrollment number, address and password.
        txtname.setText(sharedPreferences.getString("multistuName",""));
        txtdob.setText(sharedPreferences.getString("multistuDob",""));
        txtnumber.setText(sharedPreferences.getString("multistuNum",""));
        txtfather.setText(sharedPreferences.getString("multistufather",""));
        txtmother.setText(sharedPreferences.getString("multistumother",""));
        txtclass.setText(sharedPreferences.getString("multistuClass",""));
        txtenrollnum.setText(sharedPreferences.getString("multistuenroll",""));
        txtaddress.setText(sharedPreferences.getString("multistuaddress",""));
        txtdoj.setText(sharedPreferences.getString("multistudoa",""));
        txtpass.setText(stupass);

        txtnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL with a "tel:" URI opens the dialer with the shown number filled in,
                // without placing the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" +txtnumber.getText()));
                startActivity(intent);
            }
        });
        txtupdpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        // The queue must exist before StudentRecord adds its request, and UpdateActivity reuses
        // the same queue.
        requestQueue = Volley.newRequestQueue(this);
        StudentRecord();
    }

    /**
     * The EditText is captured as final so the Update listener can read its text when the button
     * is clicked; Cancel only closes the dialog.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Change Password");
        View viewInflated = LayoutInflater.from(this).inflate(R.layout.updpass, null);
        builder.setView(viewInflated);
        final EditText e1=viewInflated.findViewById(R.id.editText1);

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Kept in pDialog so that the success or error callback of UpdateActivity can
                // dismiss it through hidePDialog.
                pDialog = new ProgressDialog(UpdateStudentProfile.this);
                pDialog.setMessage("Updating...please wait");
                pDialog.show();
                dialog.cancel();
                // Input is trimmed, so "  abc1 " is sent as "abc1"; an empty field is still sent
                // as "".
                UpdateActivity(e1.getText().toString().trim());
            }
        });
        builder.show();
    }


    /**
     * Posts the stored password as Unique_Code and the student id as cdiaryid, and expects a JSON
     * array of records.
     */
    private void StudentRecord() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                REGISTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jArray = null;
                // If the body is not a JSON array, jArray stays null, the stack trace is printed
                // and the cached values stay on screen.
                try {
                    jArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismisses any progress dialog held in pDialog; at this point one exists only if
                // a password update was started.
                hidePDialog();
                if (jArray == null) {
                    return;
                }

                // The response holds the student's password, so only its size is logged
                Log.d(TAG, "Received " + jArray.length() + " records");
                // Every record writes to the same views, so with several records the last one's
                // values remain. A missing key throws JSONException, which skips the rest of that
                // record while the loop goes on.
                for (int n = 0; n < jArray.length(); n++) {
                    try {
                        JSONObject jsonKey = jArray.getJSONObject(n);

                        String FNAME=jsonKey.getString("Father");
                        // "na" or "np" in any case, e.g. "NA", shows "NOT PROVIDED"; any other
                        // value is upper-cased, e.g. "ram kumar" becomes "RAM KUMAR".
                        if (FNAME.equalsIgnoreCase("na") || FNAME.equalsIgnoreCase("np")){
                            txtfather.setText("NOT PROVIDED");
                        }else{
                            txtfather.setText(FNAME.toUpperCase());
                        }

                        String doa=jsonKey.getString("doa");
                        if (doa.equalsIgnoreCase("na") || doa.equalsIgnoreCase("np")){
                            txtdoj.setText("NOT PROVIDED");
                        }else{
                            txtdoj.setText(doa.toUpperCase());
                        }

                        txtenrollnum.setText(jsonKey.getString("enroll_number"));

                        // Same rule as the other fields: "na" or "np" shows "NOT PROVIDED",
                        // anything else is upper-cased.
                        String enr=jsonKey.getString("enroll_number");
                        if (enr.equalsIgnoreCase("na") || enr.equalsIgnoreCase("np")){
                            txtenrollnum.setText("NOT PROVIDED");
                        }else{
                            txtenrollnum.setText(enr.toUpperCase());
                        }

                        String MNAME=jsonKey.getString("Mother");
                        if (MNAME.equalsIgnoreCase("na") || MNAME.equalsIgnoreCase("np")){
                            txtmother.setText("NOT PROVIDED");
                        }else{
                            txtmother.setText(MNAME.toUpperCase());
                        }

                        String address=jsonKey.getString("Address");
                        if (address.equalsIgnoreCase("na") || address.equalsIgnoreCase("np")){
                            txtaddress.setText("NOT PROVIDED");
                        }else{
                            txtaddress.setText(address.toUpperCase());
                        }

                        // The password is shown exactly as received, without the upper-casing the
                        // other fields get.
                        txtpass.setText(jsonKey.getString("pass"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clears any progress dialog and keeps the cached values shown.
                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();

            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the student info url
                Map<String, String> params = new HashMap<String, String>();
                // Built when the request is sent, so the current stupass and stuid are posted.
                params.put("Unique_Code", stupass);
                params.put("cdiaryid",stuid);
                return params;
            }
        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        requestQueue.add(strReq);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps an open progress dialog from outliving the activity; stopping the
        // queue halts its dispatch threads so queued requests are not sent.
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * The null check makes repeat calls harmless, and nulling the field keeps one dialog from
     * being dismissed twice.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Reads the update URL from preferences on each call and posts the new password as "unique"
     * with the current stupass as "pass".
     */
    private void UpdateActivity(final String newpass){
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String url = sharedPreferences.getString("updateurl","");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The body is not inspected: its text is shown as a toast, and the new password is
                // stored for any response that reaches this listener.
                hidePDialog();
                //	SHOW THE TOAST MESSAGE WITH SERVER RESPONSE
                Toast.makeText(getApplicationContext(),
                        ""+response, Toast.LENGTH_LONG).show();

                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                SharedPreferences.Editor ed = sharedPreferences.edit();
                ed.putString("multistuPass",newpass);
                // The key joins the school name and child login value, e.g. "ABC School" and "2"
                // give "alreadyloginstudentpassABC School2".
                ed.putString("alreadyloginstudentpass"+title+childloginvalue,newpass);
                // commit writes synchronously, so the new password is on disk before the next line
                // runs.
                ed.commit();
                // Updated only after the response, so this request's "pass" parameter still
                // carried the old password.
                stupass = newpass;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(),
                        "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("cdiaryid", stuid);
                params.put("unique",newpass);
                params.put("modify","modify");
                params.put("login","student_modify_pass");
                // The password stored before this change, sent next to the new one in "unique".
                params.put("pass",stupass);
                return params;
            }
        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(strReq);
    }




}
