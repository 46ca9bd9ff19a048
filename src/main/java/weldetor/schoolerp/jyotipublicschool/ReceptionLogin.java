/*
 * Checks a typed login against the URL saved as "studentinforequest". On success it saves the
 * returned identity under role-specific preference keys and opens the role's panel. The
 * constructor arguments fix the layout, title, preference key part, the profession sent and the
 * panel. The no-argument constructor gives the reception setup, and a subclass passes its own
 * values. Submit shows a progress dialog and calls login; the reply and error handlers both
 * dismiss it. The request queue is created on first use and stopped in onDestroy.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
 * Opened from AttendanceActivity, LoginRestaurant, receptionoption (logout) when no reception login is saved. Sends the typed login/password the way AttendanceActivity.ReceptionLogin
 * re-sends a saved one; on success it saves the login (alreadyloginreception*) and opens receptionoption.
 * GuardLogin is the same screen for the guard.
 */
public class ReceptionLogin extends AppCompatActivity {
    /**
     * These are set only by the constructors; Android creates activities through the public
     * no-argument constructor, so each subclass needs one that calls the protected constructor.
     */
    private final int layout;
    private final String screenTitle, role, profession;
    private final Class<? extends AppCompatActivity> panel;
    SharedPreferences sharedPreferences;
    EditText editText, editText2;
    /**
     * The school name is appended to every saved-login key, so each school keeps its own login;
     * for role "guard" and school "A" the password key is "alreadyloginguardpassA".
     */
    String title;
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;

    public ReceptionLogin() {
        this(R.layout.screen_receptionlogin, "Reception Login", "reception", "Reception", receptionoption.class);
    }

    /** role names the saved-login prefs (alreadylogin<role>*); profession is what the server is sent. */
    protected ReceptionLogin(int layout, String screenTitle, String role, String profession, Class<? extends AppCompatActivity> panel) {
        this.layout = layout;
        this.screenTitle = screenTitle;
        this.role = role;
        this.profession = profession;
        this.panel = panel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        getSupportActionBar().setTitle(screenTitle);
        editText = (EditText) findViewById(R.id.screen_login);
        editText2 = (EditText) findViewById(R.id.screen_password);
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        title = sharedPreferences.getString("schoolName", "");
        findViewById(R.id.screen_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown before the request is queued, so the reply or the error can
                // always dismiss it.
                pDialog = ProgressDialog.show(ReceptionLogin.this, "", "Authenticating....Please wait....");
                login();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window when the screen closes before a reply.
        hidePDialog();
        if (requestQueue != null) {
            // The queue is stopped and cleared together with the screen that created it.
            requestQueue.stop();
            requestQueue = null;
        }
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void login() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                sharedPreferences.getString("studentinforequest", ""), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                try {
                    // Only the first object of the reply array is read. Unless its "return" equals
                    // "true" ignoring case, or if the JSON fails to parse, control falls through
                    // to the wrong-password toast.
                    JSONObject obj = new JSONArray(response).getJSONObject(0);
                    if (obj.getString("return").equalsIgnoreCase("true")) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("alreadylogin" + role + "name" + title, obj.getString("Name"));
                        editor.putString("alreadylogin" + role + "id" + title, obj.getString("cdiaryid"));
                        editor.putString("alreadylogin" + role + "image" + title, obj.getString("student_image"));
                        // The saved password is the typed text, not a value from the server;
                        // GuardPanel reads it back under "alreadyloginguardpass" plus the school
                        // name.
                        editor.putString("alreadylogin" + role + "pass" + title, editText2.getText().toString());
                        // Only the "Reception" profession also overwrites the multiadmin*
                        // preferences, which screens such as ReaderActivity and GalleryListShow
                        // send as the staff login.
                        if (profession.equals("Reception")) { // the user visitordetails/visitorrecord send
                            editor.putString("multiadminname", obj.getString("Name"));
                            editor.putString("multiadminpass", editText2.getText().toString());
                            editor.putString("multiadminclass", profession);
                        }
                        // commit writes synchronously, so the panel started next reads the new
                        // values.
                        editor.commit();
                        startActivity(new Intent(ReceptionLogin.this, panel));
                        // Finishing takes the login screen off the back stack, so Back from the
                        // panel does not return here.
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Toast.makeText(getApplicationContext(), "Wrong username or password", Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("login", editText.getText().toString());
                // The password field is named "pass" here, unlike the "password" field the other
                // screens send.
                requestParams.put("pass", editText2.getText().toString());
                requestParams.put("Profession", profession);
                // The name sent is the one saved earlier for this role and school, so it is empty
                // on a first login.
                requestParams.put("name", sharedPreferences.getString("alreadylogin" + role + "name" + title, ""));
                requestParams.put("token", sharedPreferences.getString("tokenvalue", ""));
                requestParams.put("email", sharedPreferences.getString("email", ""));
                requestParams.put("mobile", sharedPreferences.getString("mobile", ""));
                return requestParams;
            }
        };
        // Each attempt waits up to 20000 ms, with Volley's default retry count and backoff
        // multiplier.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The queue is created on the first tap and reused for later taps.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);
    }
}
