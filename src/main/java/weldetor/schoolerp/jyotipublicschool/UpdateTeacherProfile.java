/*
 * Shows four cached staff values from the "MYSP" preferences and lets the teacher change the
 * password through a dialog. Update shows a progress dialog and posts the stored staff id, name,
 * class and current password with the new one to the URL stored under "updateurl". On any server
 * response, the stored staff id, name and two login keys are blanked, a toast asks for a new
 * login, and the activity finishes. The Volley queue is created only when the first update is
 * sent, and onDestroy stops it only if it exists.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class UpdateTeacherProfile extends AppCompatActivity {

    TextView txtname,txtfather,txtclass,txtpass,txtupdpass;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;

    private static final String TAG = UpdateTeacherProfile.class.getSimpleName();
    String stuid,stupass,title;
    SharedPreferences sharedPreferences;
    String url,stuinfo,titleinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updateteacherprofile);

        getSupportActionBar().setTitle("Teacher - Change Password");

        txtname = findViewById(R.id.name);
        txtclass=findViewById(R.id.classdetail);
        txtfather=findViewById(R.id.father);
        txtpass=findViewById(R.id.passno);
        txtupdpass=findViewById(R.id.updatepass);

        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        // Display only; this screen makes no request to refresh these values.
        txtname.setText(sharedPreferences.getString("multiadminname",""));
        txtclass.setText(sharedPreferences.getString("multiadminclass",""));
        txtfather.setText(sharedPreferences.getString("multiadminsec",""));
        txtpass.setText(sharedPreferences.getString("multiadminpass",""));

        txtupdpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * Same flow as the student screen, but the entered text is passed to UpdateActivity untrimmed.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Update Password");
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
                // Kept in pDialog so UpdateActivity's callbacks can dismiss it through
                // hidePDialog.
                pDialog = new ProgressDialog(UpdateTeacherProfile.this);
                pDialog.setMessage("Updating...please wait");
                pDialog.show();
                dialog.cancel();
                // Leading or trailing spaces typed into the field are sent as part of the new
                // password.
                UpdateActivity(e1.getText().toString());
            }
        });
        builder.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses an open progress dialog so it does not outlive the activity; the queue may
        // still be null if no update was sent.
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * The new password is the only value taken from the dialog; every other parameter is read from
     * preferences when the request is sent.
     */
    private void UpdateActivity(final String newpass){
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String url = sharedPreferences.getString("updateurl","");

        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Any response body counts as success: its text is shown with the login prompt and
                // the stored login data is cleared.
                hidePDialog();
                //	SHOW THE TOAST MESSAGE WITH SERVER RESPONSE
                Toast.makeText(getApplicationContext(),
                        ""+response+", Please LOGIN AGAIN with new password", Toast.LENGTH_LONG).show();

                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                SharedPreferences.Editor ed = sharedPreferences.edit();
                // Blanks the staff id and name and two login keys built with titleinfo; commit
                // writes synchronously before finish closes this screen.
                ed.putString("multiadminstaffid","");
                ed.putString("multiadminname","");
                ed.putString("alreadyloginstudentclass"+titleinfo,"");
                ed.putString("alreadyloginstudentnamesubscribe"+titleinfo,"");
                ed.commit();

                finish();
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
                // "unique" carries the stored current password and "newpass" the entered one.
                params.put("cdiaryid", sharedPreferences.getString("multiadminstaffid",""));
                params.put("unique",sharedPreferences.getString("multiadminpass",""));
                params.put("changeteacherpassword","teacher_modify_pass");
                params.put("login",sharedPreferences.getString("multiadminname",""));
                params.put("staffc",sharedPreferences.getString("multiadminclass",""));
                params.put("newpass",newpass);
                return params;
            }
        };

        // Adding request to request queue
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Built on the first update and reused for later ones; requests allow 20000 ms per attempt
        // with Volley's default retries and backoff.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);
    }




}
