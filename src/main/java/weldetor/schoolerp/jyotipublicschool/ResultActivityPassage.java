/*
 * Sends a finished exam to a remote endpoint as soon as the screen opens and shows whether the
 * server accepted it. onCreate collects the exam details from the launching Intent's extras and
 * the student credentials from the MYSP preferences, shows a progress dialog and calls
 * submitresult. Its response handler reads a status field from a JSON array and either shows the
 * thank-you state or reveals a retry button. That button calls submitresultagain, which posts the
 * same parameters. Both requests share one lazily created Volley queue, which onDestroy stops, and
 * the pDialog field, which hidePDialog dismisses and sets to null.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultActivityPassage extends Activity {
    /**
     * text shows the outcome message, and textview3 is the failure notice shown and hidden
     * together with the retry button resultsubmit.
     */
    TextView textview2,textview3,text;
    Button resultsubmit;
    Bitmap bitmap;
    byte ba[];
    String ba1;
    String savedanswer;
    String correctcount;
    String questionlength;
    String marksobtained;
    /**
     * Shown only after a successful submit; tapping it finishes the screen.
     */
    ImageView startexam;
    String examcode;
    String totalmark,schoolcode,stuid,stupass;
    String uploadimagetext;
    String examtype,exammarks;
    String stumobile;
    String showanswers;
    String stuname,setpassword,randomvalue;
    SharedPreferences sharedPreferences;
    /**
     * Last status read from a server response. It starts null and is never reset, so a response
     * that can't be parsed leaves the previous value in place.
     */
    String status;
    Handler handler;
    /**
     * Answer list from the launching Intent, posted as the answer parameter.
     */
    String myAnwers;
    private Uri outputFileUri;
    String picturePath = "";
    /**
     * Replaced on each retry because hidePDialog sets it to null after dismissing.
     */
    private ProgressDialog pDialog;
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.resultpassage);
        text = (TextView) findViewById(R.id.textview);
        textview2 = findViewById(R.id.textview2);
        textview3 = findViewById(R.id.textview3);
        resultsubmit = findViewById(R.id.resultsubmit);
        startexam= findViewById(R.id.startexam);
        //COLLECTING VALUES FROM PREVIOUS ACTIVITY
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the Intent carries no extras, so this screen must be started
        // with them or these reads throw.
        stuname = extras.getString("stuname");
        stumobile = extras.getString("stumobile");
        examcode = extras.getString("examcode");
        setpassword = extras.getString("setpassword");
        uploadimagetext = extras.getString("uploadimage");
        randomvalue = extras.getString("randomvalue");
        marksobtained = extras.getString("marksobtained");
        totalmark = extras.getString("totalmark");
        correctcount = extras.getString("correctcount");
        showanswers = extras.getString("showanswers");
        exammarks = extras.getString("exammarks");
        examtype = extras.getString("examtype");
        questionlength = extras.getString("questionlength");
        //reading stored values from preferences
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        savedanswer = sharedPreferences.getString("savedanswer","");
        schoolcode = sharedPreferences.getString("number","");
        // Student id and password stored at login, posted as cdiaryid and password.
        stuid = sharedPreferences.getString("multistuId","");
        stupass = sharedPreferences.getString("multistuPass","");
        handler = new Handler();
        myAnwers = getIntent().getStringExtra("answerList");
        pDialog = new ProgressDialog(this);

        //dialog box to wait while submitting to server
        pDialog.setMessage("Submitting your answer....please wait...");
        // The dialog is shown before the request is queued, and both the success and the error
        // listener dismiss it.
        pDialog.show();
        submitresult();


        startexam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resultsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is needed because the earlier one was dismissed and the field set
                // to null.
                pDialog = new ProgressDialog(ResultActivityPassage.this);
                pDialog.setMessage("Trying Submitting...please wait");
                pDialog.show();
                submitresultagain();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only shows a toast. The method returns false for every key without calling
        // super.onKeyDown, so the Activity's default key handling is not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(ResultActivityPassage.this,getResources().getString(R.string.back_press_disabled), Toast.LENGTH_SHORT).show();
        }
        return false;
    }
    /**
     * First submission, called once from onCreate. It posts form parameters and updates the view
     * from the JSON reply or from the error.
     */
    private void submitresult() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.exam-portal.example/online-test/exam-api/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                // If the body isn't a JSON array, jsonArray stays null, the loop is skipped and
                // status keeps its earlier value.
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonArray != null) {
                    Log.d(VolleyLog.TAG, jsonArray.toString());

                    // Each element overwrites status, so the last readable one decides. For
                    // example, [{"status":"No"},{"status":"Yes"}] counts as accepted.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            status = obj.getString("status");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                //showing result
                if("Yes".equalsIgnoreCase(status)){
                    // Accepted: hide the failure notice and retry button and show the finish
                    // button. A null status skips this branch because the comparison is called on
                    // the literal.
                    textview3.setVisibility(View.GONE);
                    resultsubmit.setVisibility(View.GONE);
                    startexam.setVisibility(View.VISIBLE);
                    text.setText("Exam submitted! Thank You... School will update you regarding the result... All the best!");
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Records the submission in preferences; the next screen can read it from the
                    // shared MYSP file.
                    editor.putString("submitstatus", "submit");
                    editor.commit();
                } else {
                    // Not accepted, or the reply had no status: offer the retry button.
                    resultsubmit.setVisibility(View.VISIBLE);
                    textview3.setVisibility(View.VISIBLE);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server error: the same retry state as a rejected submit, plus the
                // error message in a toast.
                hidePDialog();
                textview3.setVisibility(View.VISIBLE);
                resultsubmit.setVisibility(View.VISIBLE);
                Toast.makeText(ResultActivityPassage.this,
                        "Error - " + error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the request body, so the field values at
                // send time are what gets posted.
                Map<String, String> postParam = new HashMap<String, String>();

                postParam.put("task","submitexam");
                postParam.put("mobile",stumobile);
                postParam.put("name",stuname);
                // The password key is written twice. HashMap keeps only the later value, so
                // stupass from preferences is what gets sent.
                postParam.put("password",setpassword);
                postParam.put("randomvalue",randomvalue);
                postParam.put("totalmark",totalmark);
                postParam.put("schoolcode",schoolcode);
                postParam.put("cdiaryid",stuid);
                postParam.put("password",stupass);
                postParam.put("examcode",examcode);
                // The correctcount parameter carries marksobtained, not the correctcount extra.
                postParam.put("correctcount",marksobtained);
                postParam.put("answer",myAnwers);
                return postParam;


            }

        };
        // Each attempt waits up to 30 seconds; the retry count and backoff come from Volley's
        // defaults.
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(strReq);
    }
    /**
     * Retry path from the resultsubmit button. It posts the same parameter set as submitresult, in
     * a different order, and updates the view in the same way.
     */
    private void submitresultagain() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.exam-portal.example/online-test/exam-api/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonArray != null) {
                    Log.d(VolleyLog.TAG, jsonArray.toString());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // As in the first submission, the last element's status wins.
                            status = obj.getString("status");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                //showing result
                if("Yes".equalsIgnoreCase(status)){
                    textview3.setVisibility(View.GONE);
                    resultsubmit.setVisibility(View.GONE);
                    startexam.setVisibility(View.VISIBLE);
                    text.setText("Exam submitted! Thank You... School will update you regarding the result... All the best!");
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("submitstatus", "submit");
                    editor.commit();
                } else {
                    textview3.setVisibility(View.VISIBLE);
                    resultsubmit.setVisibility(View.VISIBLE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                textview3.setVisibility(View.VISIBLE);
                resultsubmit.setVisibility(View.VISIBLE);
                Toast.makeText(ResultActivityPassage.this,
                        "Error - " + error.getMessage(),
                        Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> postParam = new HashMap<String, String>();

                postParam.put("task","submitexam");
                postParam.put("mobile",stumobile);
                postParam.put("name",stuname);
                postParam.put("password",setpassword);
                postParam.put("randomvalue",randomvalue);
                postParam.put("schoolcode",schoolcode);
                postParam.put("cdiaryid",stuid);
                // As above, this replaces the earlier password entry with stupass.
                postParam.put("password",stupass);
                postParam.put("examcode",examcode);
                postParam.put("totalmark",totalmark);
                postParam.put("correctcount",marksobtained);
                postParam.put("answer",myAnwers);



                return postParam;


            }

        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(strReq);
    }
    /**
     * Created on first use and reused by both submit methods, so retries share one queue.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Stopping the queue halts its dispatch threads when the screen goes away. The field
            // is nulled so any later call would build a new queue.
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }
    private void hidePDialog() {
        // The null check lets both listeners call this without dismissing an already dismissed
        // dialog.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    public boolean checkCameraPermission(){
        // True when either the caller or this app holds the camera permission.
        return checkCallingOrSelfPermission(android.Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkStoragePermission(){
        // Same check for the write-external-storage permission.
        return  checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    public boolean checkReadPermission(){
        // Same check for the read-external-storage permission.
        return  checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
