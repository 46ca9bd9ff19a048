/*
 * Final step of a paged exam: the student photographs written answer sheets, uploads them one at a
 * time, then submits the answer text passed in. The camera button requests camera permission or
 * launches a capture into a fixed file in the app's pictures folder. onActivityResult reads that
 * file into jpegBase64 and shows a preview. post sends either task examuploadimage with the photo
 * or task submitexam with the answers, both carrying the student id and password from prefs,
 * through one shared queue. Each image reply clears the photo and advances the counter that
 * numbers the next file name, and a "Yes" status on submit closes the screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Opened from showingquestionprevnext when the exam ends: photos of the written answer sheets are uploaded one by one,
 * then the answers it was handed are submitted.
 */
public class showingquestionprevnextupload extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    /**
     * jpegBase64 is empty until a capture is read and again after each upload reply; status holds
     * the status read from the latest reply.
     */
    String examcode, stuname, stumobile, randomvalue, answer, scode, stuid, stupass, jpegBase64 = "", status;
    /**
     * This is the file URI of the capture target, kept across recreation of the activity.
     */
    Uri outputFileUri;
    /**
     * Counts image-upload replies; the next file name uses uploaded + 1.
     */
    int uploaded = 0;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_showingquestionprevnextupload);
        // Restores the capture target so onActivityResult can still find the photo if the activity
        // was recreated while the camera app ran.
        if (savedInstanceState != null) outputFileUri = savedInstanceState.getParcelable("outputFileUri");
        getSupportActionBar().setTitle("Upload Answer Sheet");
        Bundle extras = getIntent().getExtras();
        examcode = extras.getString("examcode");
        stuname = extras.getString("stuname");
        stumobile = extras.getString("stumobile");
        randomvalue = extras.getString("randomvalue");
        // Without an answer extra, "Time's up" is both shown and submitted as the answer.
        answer = extras.getString("answer", "Time's up");
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        scode = sharedPreferences.getString("number", "");
        stuid = sharedPreferences.getString("multistuId", "");
        stupass = sharedPreferences.getString("multistuPass", "");
        ((TextView) findViewById(R.id.screen_text)).setText(extras.getString("value1") + " - " + extras.getString("value2") + "\n" + answer);
        findViewById(R.id.camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without camera permission, the tap only requests it with code 1; no permission
                // result is handled here, so the student taps again after granting.
                if (checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(showingquestionprevnextupload.this, new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // Every capture reuses the same file name, so a new photo replaces the
                    // previous one. outputFileUri keeps the plain path for reading back, while the
                    // camera app receives a FileProvider content URI for that file under the
                    // package name plus ".fileprovider".
                    outputFileUri = Uri.fromFile(new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "answersheet.jpg"));
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                            FileProvider.getUriForFile(showingquestionprevnextupload.this, getPackageName() + ".fileprovider", new File(outputFileUri.getPath()))), 100);
                }
            }
        });
        findViewById(R.id.uploadimage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An upload needs a photo captured since the last upload reply.
                if (jpegBase64.isEmpty()) {
                    Toast.makeText(getApplication(), "Please click Image first", Toast.LENGTH_LONG).show();
                } else {
                    post("examuploadimage");
                }
            }
        });
        findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting does not require any image to have been uploaded.
                post("submitexam");
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("outputFileUri", outputFileUri);
    }

    @Override
    protected void onDestroy() {
        // Stopping the shared queue ends its dispatchers, so queued requests are not processed
        // once the screen is gone.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture under request code 100 is handled; a cancelled capture leaves
        // jpegBase64 as it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            try {
                // The whole JPEG is read and Base64-encoded with DEFAULT flags, which wrap the
                // output into lines; the preview decodes the same file.
                jpegBase64 = Base64.encodeToString(Files.readAllBytes(new File(outputFileUri.getPath()).toPath()), Base64.DEFAULT);
                ((ImageView) findViewById(R.id.clickimage)).setImageBitmap(BitmapFactory.decodeFile(outputFileUri.getPath()));
            } catch (IOException e) {
                // After a read failure, jpegBase64 keeps whatever it held before.
                Toast.makeText(getApplicationContext(), "Please click Image again", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds one POST for the given task. Shared credentials and exam fields go in every request,
     * image fields only for examuploadimage, and the student details, counts and answer only for
     * submission.
     */
    private void post(final String task) {
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.exam-portal.example/online-test/exam-api/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Resetting status first means a reply that fails to parse leaves null, not the
                // previous reply's value.
                status = null;
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    // When the reply array holds several objects, the last one's status wins; an
                    // empty array leaves status null.
                    for (int i = 0; i < jsonArray.length(); i++) status = jsonArray.getJSONObject(i).getString("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // For an image upload, any delivered reply clears the photo and raises the
                // counter, whatever its status, then shows that status. For example, after two
                // uploads the next file name ends in "-3.jpg".
                if (task.equals("examuploadimage")) {
                    jpegBase64 = "";
                    uploaded++;
                    Toast.makeText(showingquestionprevnextupload.this, "" + status, Toast.LENGTH_LONG).show();
                } else if ("Yes".equalsIgnoreCase(status)) {
                    Toast.makeText(showingquestionprevnextupload.this, "Exam submitted! Thank You... School will update you regarding the result... All the best!", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(showingquestionprevnextupload.this, "Error - " + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("task", task);
                params.put("cdiaryid", stuid);
                params.put("password", stupass);
                params.put("examcode", examcode);
                params.put("schoolcode", scode);
                params.put("randomvalue", randomvalue);
                if (task.equals("examuploadimage")) {
                    params.put("filedecode", jpegBase64);
                    // The name joins school code, "-", exam code directly followed by student id,
                    // "-", sequence number and ".jpg". For example, scode "12", examcode "E5",
                    // stuid "101" and uploaded 0 give "12-E5101-1.jpg".
                    params.put("filedecodename", scode + "-" + examcode + stuid + "-" + (uploaded + 1) + ".jpg");
                } else {
                    params.put("mobile", stumobile);
                    params.put("name", stuname);
                    // totalmark and correctcount come from the intent extras and default to "0"
                    // when absent.
                    params.put("totalmark", getIntent().getExtras().getString("totalmark", "0"));
                    params.put("correctcount", getIntent().getExtras().getString("correctcount", "0"));
                    params.put("answer", answer);
                }
                return params;
            }
        };
        // The queue is built on the first post and reused; it uses the application context, not
        // this activity.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
    }
}
