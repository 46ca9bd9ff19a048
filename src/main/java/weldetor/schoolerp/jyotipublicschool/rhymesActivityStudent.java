/*
 * Plays the "url" video and makes two POSTs about the "videoid" extra: a view report sent right
 * away and, 10 seconds after onCreate, an attendance record built from student details saved in
 * the "MYSP" preferences. The view report ignores its outcome, while the attendance response or
 * error text is shown as a long toast. sharedPreferences is assigned before the delayed task is
 * scheduled, so the attendance request's getParams can read it.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class rhymesActivityStudent extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    private VideoView vv;

    private boolean isContinuously=false;
    Handler handler;
    private MediaController mediacontroller;

    private static final String REGISTER_URL="https://www.school-app.example/onlinelearning/";
    private Uri uri;
    String uriPath,videoid;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rhymes);
        progressBar=findViewById(R.id.progrss);
        vv=findViewById(R.id.vv);
        progressBar.setVisibility(View.VISIBLE);
        mediacontroller=new MediaController(this);
        mediacontroller.setAnchorView(vv);
        Bundle bundle=getIntent().getExtras();
        uriPath=bundle.getString("url");
        videoid=bundle.getString("videoid");
        // The preferences are read inside getParams, so the values sent are those present when the
        // attendance request is built, not those at onCreate.
        sharedPreferences=getSharedPreferences("MYSP",0);
        // Created on the main thread, so the delayed runnable below also runs there.
        handler =new Handler();
        uri= Uri.parse(uriPath);
        vv.setVideoURI(uri);
        vv.start();
        vv.setOnPreparedListener( new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                progressBar.setVisibility(View.GONE);
            }
        });

        final MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(vv);

        //set the media controller in the VideoView
        vv.setMediaController(mediaController);

        // Fires once, 10000 ms after onCreate, whether or not the video has started or is still
        // playing; the view report below is queued first, so it goes out before attendance.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OnlineLearningAttendance(videoid);
            }
        },10000);

        OnlineLearningviews(videoid);
    }

    /**
     * POSTs task "view" with the video id to REGISTER_URL; both callbacks are empty.
     */
    private void OnlineLearningviews(final String videoid) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }
        ){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params=new HashMap<String, String>();
                params.put("user","onlinelearning");
                params.put("password","YOUR_PASSWORD");
                params.put("task","view");
                params.put("videoid",videoid);
                return params;
            }
        };

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Posts attendance to a separate multitask endpoint with task "viewedby"; whatever text the
     * server returns is shown to the user as is.
     */
    private void OnlineLearningAttendance(final String videoid) {
        StringRequest stringRequest=new StringRequest(Request.Method.POST, "https://www.school-app.example/multitask/onlinelearning/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // ""+response turns a null body into the text "null" instead of throwing.
                        Toast.makeText(getApplicationContext(),""+response,Toast.LENGTH_LONG).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows the VolleyError's toString(), which gives its class name and
                        // message.
                        Toast.makeText(getApplicationContext(),""+error,Toast.LENGTH_LONG).show();
                    }
                }
        ){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params=new HashMap<String, String>();
                params.put("user","onlinelearning");
                params.put("password","YOUR_PASSWORD");
                params.put("task","viewedby");
                params.put("videoid",videoid);
                // Missing keys default to "", so the separators always appear: name "A", class "5"
                // and section "B" give "A, 5, B", and nothing stored gives ", , ".
                params.put("studentname",sharedPreferences.getString("multistuName","")+", "+
                        sharedPreferences.getString("multistuClass","")+", "+
                        sharedPreferences.getString("multistuSec",""));
                params.put("studentid",sharedPreferences.getString("multistuId",""));
                params.put("studentpass",sharedPreferences.getString("multistuPass",""));
                // Joined with no separator, so mobile "98" and user "x" give "98x".
                params.put("uploaddetails",sharedPreferences.getString("mobile","")+sharedPreferences.getString("user",""));
                params.put("schoolcode",sharedPreferences.getString("number",""));
                return params;
            }
        };

        // Same 50000 ms timeout with default retries and backoff as the view report.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

}
