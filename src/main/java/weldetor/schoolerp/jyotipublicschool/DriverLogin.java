/*
 * Logs a supervisor or driver in against a server and then registers the device for push messages.
 * onCreate starts an asynchronous Firebase token fetch into the token field. The button checks
 * input length, shows a progress dialog and calls ValidateStudentLogin. That method posts the name
 * and code to the URL stored under "studentinforequest" and parses a JSON array reply. For the
 * first entry marked "true", it stores the driver's details under keys suffixed with the school
 * name, opens DriverPanel and finishes. It then runs SubscribeStudent, which posts the token and
 * details to the "tokhit" URL off the main thread.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DriverLogin extends AppCompatActivity {
	private static final String TAG = DriverLogin.class.getSimpleName();
    SharedPreferences sharedPreferences;
  Button button;
  EditText editText,editText2;
    private ProgressDialog pDialog;
   String urlstuinfo,titleinfo;
    /**
     * Receives one entry per element of each login reply and is never cleared, so repeated
     * attempts keep adding rows to the list shown by the adapter.
     */
    private List<iwedCastStudentLogin> recordList = new ArrayList<iwedCastStudentLogin>();
    private ListView listView;
    private CustomListAdapterStudentLogin adapter;
    /**
     * Filled only when the Firebase token task succeeds, so it can still be null when a login
     * reply arrives; SubscribeStudent covers that case.
     */
    String token;
    int pos,count;
    String url;
    /**
     * Created lazily on the first login attempt and reused, so onDestroy has a queue to stop only
     * if a request was made.
     */
    private RequestQueue queue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.driver_login);
        getSupportActionBar().setTitle("Supervisor/Driver Login");
        button = (Button)findViewById(R.id.button1);
        editText=(EditText)findViewById(R.id.editText1);
        editText2= (EditText) findViewById(R.id.editText2);

        sharedPreferences = getSharedPreferences("MYSP",
                Context.MODE_PRIVATE);
        urlstuinfo = sharedPreferences.getString("newstuinfo", "");
        titleinfo = sharedPreferences.getString("schoolName", "");
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterStudentLogin(this, recordList);
        listView.setAdapter(adapter);
        // Firebase is initialised before tokenclass asks FirebaseMessaging for a token.
        FirebaseApp.initializeApp(getApplicationContext());
        tokenclass();// get token_Id
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = editText.getText().toString();
                String pass = editText2.getText().toString();
                sharedPreferences = (getSharedPreferences("MYSP",
                        Context.MODE_PRIVATE));
                boolean result = false;
                try {
                    name = URLEncoder.encode(name, "UTF-8");
                    URLEncoder.encode(pass, "UTF-8");
                    // the name is checked encoded, the password as typed
                    result = (name.length() < 4) | (pass.length() < 4);
                    if (result) {
                        Toast.makeText(getApplicationContext(),
                                "Please enter correct name & Password",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Each passing click creates a new dialog; hidePDialog closes only the one
                        // currently held in pDialog.
                        pDialog = new ProgressDialog(DriverLogin.this);
                        pDialog.setMessage("Authenticating...");
                        pDialog.show();
                        ValidateStudentLogin();
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity's window, and stopping
        // the queue halts its dispatch threads.
        super.onDestroy();
        hidePDialog();
        if (queue != null) {
            queue.stop();
        }

    }
    /**
     * The null guard and reset let the reply handler call this more than once without error.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * The URL is read from preferences on every call, so a changed value takes effect on the next
     * attempt.
     */
    private void ValidateStudentLogin() {
        sharedPreferences = getSharedPreferences("MYSP",
                Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("studentinforequest", "");
        StringRequest postrequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // A reply that is not a JSON array shows a toast, closes the dialog and
                    // returns before the loop; an empty array closes the dialog with no message.
                    JSONArray jsonArray = null;
                    try {
                        jsonArray = new JSONArray(response);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(),
                                "Unable to log in, please try again",
                                Toast.LENGTH_LONG).show();
                    }
                    hidePDialog();
                    if (jsonArray == null) {
                        return;
                    }
                    Log.d(TAG, "response entries: " + jsonArray.length());
                    // Each element is handled independently. A JSON error in one entry is printed
                    // and the loop moves on, and every entry whose "return" is not "true" shows
                    // its own toast.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            iwedCastStudentLogin iwedCastLogin = new iwedCastStudentLogin();
                            String cdiaryid = obj.getString("cdiaryid");
                            iwedCastLogin.setCdiaryId(cdiaryid);
                            iwedCastLogin.setValue(obj.getString("return"));
                            recordList.add(iwedCastLogin);
                            // Only "true" in any letter case counts as success. The fields below
                            // must all be present, or the JSONException skips this entry before
                            // DriverPanel starts.
                            if (obj.getString("return").equalsIgnoreCase("true")) {
                                hidePDialog();
                                String pro = obj.getString("Profession");
                                Intent nextScreen = new Intent(DriverLogin.this, DriverPanel.class);
                                sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                SharedPreferences.Editor e = sharedPreferences.edit();
                                // Suffixing every key with the school name from preferences keeps
                                // stored logins for different schools apart.
                                e.putString("alreadylogindrivername"+titleinfo, obj.getString("Name")); // Name
                                e.putString("alreadylogindriverid"+titleinfo, obj.getString("cdiaryid")); // id
                                e.putString("alreadylogindrivervno"+titleinfo, obj.getString("enroll_number")); // v no
                                e.putString("alreadylogindriverstatus"+titleinfo, obj.getString("status_value")); // status_value
                                e.putString("alreadylogindrivertransport"+titleinfo, obj.getString("transport")); // transport
                                e.putString("alreadylogindriverimage"+titleinfo, obj.getString("student_image")); // image
                                e.putString("alreadylogindriverpro"+titleinfo, obj.getString("Profession")); // Pro
                                e.putString("alreadylogindrivercontactno"+titleinfo, obj.getString("Contact number")); // Contact number
                                e.putString("alreadylogindriverpass"+titleinfo, obj.getString("pass")); // pass
                                e.commit();
                                startActivity(nextScreen);
                                finish();
                                // Arguments are positional: name, token, email, mobile, the
                                // "Subscribe" status, the profession and the id. They map in that
                                // order onto postData's parameters, so the profession is sent as
                                // "class".
                                new DriverLogin.SubscribeStudent().execute(editText.getText().toString(), token,
                                        sharedPreferences.getString("email", ""),
                                        sharedPreferences.getString("mobile", ""),
                                        "Subscribe", pro,cdiaryid);

                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "Wrong username or password",
                                        Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs once after all entries have been added, refreshing the list in a single
                    // pass.
                    adapter.notifyDataSetChanged();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any Volley failure, including a timeout or a server error status, is
                    // reported as a connection problem.
                    hidePDialog();
                        Toast.makeText(getApplicationContext(),"Please check Internet Connection", Toast.LENGTH_LONG).show();
                }
            }) {
            /* This is the method where you define all your request params */
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so the field values are those
                // present at that moment; the profession is always fixed to "Driver".
                Map<String, String> params = new HashMap<String, String>();
                params.put("Name", editText.getText().toString());
                params.put("Profession", "Driver");
                params.put("Unique_Code", editText2.getText().toString());
                return params;
            }
        };
        // Adding request to request queue
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        queue.add(postrequest);
    }

    /**
     * Scans items in order and returns the first position whose text matches ignoring case. A
     * missing value also returns 0, the same as a match on the first item.
     */
    private int getIndex(Spinner spinner,String myString){

        int index = 0;
        for(int i=0;i<spinner.getCount();i++){
            if(spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;

    }
    /**
     * The listener runs when the fetch completes; on failure it only logs, leaving token
     * unchanged.
     */
    public void tokenclass() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }
                        // FCM registration token
                        token = task.getResult();
                    }
                });
    }
    /**
     * Runs the subscription post on a background thread, because both the blocking token wait and
     * the HTTP call must stay off the main thread.
     */
    private class SubscribeStudent extends AsyncTask<String, Integer, Double> {
        @Override
        protected Double doInBackground(String... params) {
            // If the earlier fetch has not produced a token, Tasks.await blocks this background
            // thread until a new fetch finishes. If that fails, the post still goes out with a
            // null token.
            String tok = params[1];
            if (tok == null) {
                try {
                    tok = Tasks.await(FirebaseMessaging.getInstance().getToken());
                } catch (Exception e) {
                    Log.w(TAG, "getToken failed", e);
                }
            }
            // The post's outcome is not returned, so doInBackground always yields null and
            // onPostExecute has nothing to act on.
            postData(params[0], tok, params[2], params[3], params[4],params[5],params[6]);
            return null;

        }

        @Override
        protected void onPostExecute(Double result) {
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        public void postData(String a, String t, String e, String m,
                             String status, String ClassID, String cdiaryid) {
            sharedPreferences = getSharedPreferences("MYSP",Context.MODE_PRIVATE);
            // The target URL comes from preferences at call time rather than from the caller.
            String tokhit = sharedPreferences.getString("tokhit", "");
            // Create a new HttpClient and Post Header
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost(tokhit);

            try {
                // Add your data
                List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("name", a));
                nameValuePairs.add(new BasicNameValuePair("token", t));
                nameValuePairs.add(new BasicNameValuePair("email", e));
                nameValuePairs.add(new BasicNameValuePair("mobile", m));
                nameValuePairs.add(new BasicNameValuePair("appname", "weldetor"));
                nameValuePairs.add(new BasicNameValuePair("status", status));
                // The "Subscribe" status arrives from the caller, while status_d is always sent as
                // "UnSubscribe" next to it. The password is read again from the input field, not
                // passed in.
                nameValuePairs.add(new BasicNameValuePair("status_d", "UnSubscribe"));
                nameValuePairs.add(new BasicNameValuePair("class", ClassID));
                nameValuePairs.add(new BasicNameValuePair("cdiaryid", cdiaryid));
                nameValuePairs.add(new BasicNameValuePair("pass", editText2.getText().toString()));
                httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
                // Execute HTTP Post Request
                httpclient.execute(httppost);
            } catch (IOException ee) {
                // Network or protocol failures are only logged; the server's reply body is never
                // read.
                Log.e(TAG, "Subscription request failed", ee);
            }
        }
    }
}
