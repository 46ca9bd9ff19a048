/*
 * Holds a student on an exam details screen for a one-minute countdown, then opens the exam screen
 * chosen by the appexam extra. onCreate copies the exam fields from the launching intent, shows
 * some of them, blanks two saved-answer keys and starts two timers: the visible countdown in
 * startTimer and a short second timer in startTimer2, whose finish posts the start-exam request in
 * fetchingquestion. A successful reply is kept in mainresponse and signalled by revealing
 * showgreen. The countdown's onFinish forwards the extras to the next activity and closes this
 * one, while the back key only shows a toast.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class instructions extends AppCompatActivity {

    private static final String TAG = "instructions";
    /**
     * tvtimer shows the countdown text, and showgreen is made visible once the question request
     * succeeds.
     */
    TextView textView1, textView2,textView3,textView4,textView5,showgreen, tvtimer;
    String value1,value2,value3,value4,value5, examtype, stuname, stumobile, uploadimage, examcode, setpassword, questionshuffle, showanswers, randomvalue;
    /**
     * Countdown length in milliseconds despite its name; 60000 gives one minute.
     */
    int seconds = 60000;
    /**
     * Delay before the question request, replaced in onCreate by a random value and treated as
     * milliseconds once handed to CountDownTimer.
     */
    int apitimer = 10;
    /**
     * Raw body of the start-exam reply; stays "NA" if the request fails or has not answered by the
     * time the countdown ends.
     */
    String mainresponse = "NA";
    MyCridentials cridentials;
    SharedPreferences sharedPreferences;
    Random random;
    String appexam, scode;
    CountDownTimer countDownTimer;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instructions);
        textView1=(TextView)findViewById(R.id.textView1);
        textView2=(TextView)findViewById(R.id.textView2);
        textView3=(TextView)findViewById(R.id.textView3);
        textView4=(TextView)findViewById(R.id.textView4);
        textView5=(TextView)findViewById(R.id.textView5);
        showgreen=(TextView)findViewById(R.id.showgreen);
        tvtimer = (TextView)findViewById(R.id.tvtimer);

        cridentials = new MyCridentials();
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // getExtras() must return a bundle, and appexam must be present because startTimer calls
        // equalsIgnoreCase on it; any other missing key just leaves its field null.
        Bundle extras=getIntent().getExtras();
        value1=extras.getString("value1");
        value2=extras.getString("value2");
        value3=extras.getString("value3");
        value4=extras.getString("value4");
        value5=extras.getString("value5");
        examtype=extras.getString("examtype");
        stuname=extras.getString("stuname");
        questionshuffle=extras.getString("questionshuffle");
        uploadimage=extras.getString("uploadimage");
        stumobile=extras.getString("stumobile");
        examcode=extras.getString("examcode");
        setpassword=extras.getString("setpassword");
        randomvalue=extras.getString("randomvalue");
        showanswers=extras.getString("showanswers");
        appexam=extras.getString("appexam");
        // School code read from the "number" key of the shared MYSP preferences, or empty when
        // absent; it is sent as schoolcode in the request.
        scode=sharedPreferences.getString("number", "");
        // The first two labels are filled crosswise: textView1 shows value2 and textView2 shows
        // value1.
        textView1.setText(value2);
        textView2.setText(value1);
        textView3.setText("Marks "+value3);
        textView4.setText(value5);

        // Blanks savedanswer and submitstatus so the exam screen opened later starts with both
        // empty; commit writes synchronously, before either timer is started.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("savedanswer", "");
        editor.putString("submitstatus", "");
        editor.commit();
        startTimer();
        // questions are fetched after a short random delay
        random = new Random();
        // nextInt(54) returns 0 to 53, and startTimer2 uses it as milliseconds, so a draw of 40
        // sends the request about 40 ms after onCreate.
        apitimer = random.nextInt(60 - 6);
        startTimer2(apitimer);


    }


    /**
     * The countdown is kept in the countDownTimer field so onDestroy can cancel it; both branches
     * set 60000 ms, so its length does not depend on appexam.
     */
    private void startTimer() {
        if (appexam.equalsIgnoreCase("QWT")) {
            seconds = 60000;
        } else {
            seconds = 60000;
        }
        // Ticks every 1000 ms, so the label is refreshed about once a second until onFinish runs.
        countDownTimer = new CountDownTimer(seconds, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into hours, leftover minutes and leftover seconds; for
                // example 59000 ms gives 0 h, 0 min and 59 s, shown as 00:00:59.
                String hms = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvtimer.setText("Exam starts in  " + hms+" sec");

            }

            @Override
            public void onFinish() {
                // Routes on appexam, ignoring case: "Yes" opens showingquestionpassage, "SQ" opens
                // showingquestionprevnext, "QWT" opens showingquestiontime, and any other value
                // opens showingquestion. Every branch passes the same extras, and only the last
                // one adds mainresponse.
                if (appexam.equalsIgnoreCase("Yes")) {
                    Intent myIntent = new Intent(instructions.this, showingquestionpassage.class);
                    myIntent.putExtra("value1", value1);
                    myIntent.putExtra("value2", value2);
                    myIntent.putExtra("value3", value3);
                    myIntent.putExtra("value4", value4);
                    myIntent.putExtra("uploadimage", uploadimage);
                    myIntent.putExtra("value5", value5);
                    myIntent.putExtra("showanswers", showanswers);
                    myIntent.putExtra("questionshuffle", questionshuffle);
                    myIntent.putExtra("stuname", stuname);
                    myIntent.putExtra("stumobile", stumobile);
                    myIntent.putExtra("examcode", examcode);
                    myIntent.putExtra("setpassword", setpassword);
                    myIntent.putExtra("examtype", examtype);
                    myIntent.putExtra("randomvalue", randomvalue);
                    startActivity(myIntent);
                    // finish() closes this screen so it is not left underneath the exam activity.
                    finish();
                } else if (appexam.equalsIgnoreCase("SQ")) {
                    Intent myIntent = new Intent(instructions.this, showingquestionprevnext.class);
                    myIntent.putExtra("value1", value1);
                    myIntent.putExtra("value2", value2);
                    myIntent.putExtra("value3", value3);
                    myIntent.putExtra("value4", value4);
                    myIntent.putExtra("uploadimage", uploadimage);
                    myIntent.putExtra("value5", value5);
                    myIntent.putExtra("showanswers", showanswers);
                    myIntent.putExtra("questionshuffle", questionshuffle);
                    myIntent.putExtra("stuname", stuname);
                    myIntent.putExtra("stumobile", stumobile);
                    myIntent.putExtra("examcode", examcode);
                    myIntent.putExtra("setpassword", setpassword);
                    myIntent.putExtra("examtype", examtype);
                    myIntent.putExtra("randomvalue", randomvalue);
                    startActivity(myIntent);
                    finish();
                } else if (appexam.equalsIgnoreCase("QWT")) {
                    Intent myIntent = new Intent(instructions.this, showingquestiontime.class);
                    myIntent.putExtra("value1", value1);
                    myIntent.putExtra("value2", value2);
                    myIntent.putExtra("value3", value3);
                    myIntent.putExtra("value4", value4);
                    myIntent.putExtra("uploadimage", uploadimage);
                    myIntent.putExtra("value5", value5);
                    myIntent.putExtra("showanswers", showanswers);
                    myIntent.putExtra("questionshuffle", questionshuffle);
                    myIntent.putExtra("stuname", stuname);
                    myIntent.putExtra("stumobile", stumobile);
                    myIntent.putExtra("examcode", examcode);
                    myIntent.putExtra("setpassword", setpassword);
                    myIntent.putExtra("examtype", examtype);
                    myIntent.putExtra("randomvalue", randomvalue);
                    startActivity(myIntent);
                    finish();
                } else {
                    Intent myIntent = new Intent(instructions.this, showingquestion.class);
                    myIntent.putExtra("value1", value1);
                    myIntent.putExtra("value2", value2);
                    myIntent.putExtra("value3", value3);
                    myIntent.putExtra("value4", value4);
                    myIntent.putExtra("uploadimage", uploadimage);
                    // Forwards whatever fetchingquestion has stored by now, which is "NA" when no
                    // successful reply arrived within the countdown.
                    myIntent.putExtra("mainresponse", mainresponse);
                    myIntent.putExtra("value5", value5);
                    myIntent.putExtra("showanswers", showanswers);
                    myIntent.putExtra("questionshuffle", questionshuffle);
                    myIntent.putExtra("stuname", stuname);
                    myIntent.putExtra("stumobile", stumobile);
                    myIntent.putExtra("examcode", examcode);
                    myIntent.putExtra("setpassword", setpassword);
                    myIntent.putExtra("examtype", examtype);
                    myIntent.putExtra("randomvalue", randomvalue);
                    startActivity(myIntent);
                    finish();
                }
            }
        };
        countDownTimer.start();

    }


    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops onFinish from opening an exam screen after this activity
        // is gone; stopping the queue halts its dispatch threads.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sets flag on the MyCridentials object created in onCreate each time the activity comes
        // back from being stopped.
        cridentials.flag = true;
    }

    /**
     * Returns false for every key without calling super.onKeyDown, so the activity's default key
     * handling does not run; only the back key shows the toast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Toast.makeText(instructions.this, getResources().getString(R.string.back_press_disabled), Toast.LENGTH_SHORT).show();
        }
        return false;
    }


    /**
     * Runs a one-shot timer of apitimer milliseconds whose onFinish calls fetchingquestion; the
     * timer is held in a local variable that shadows the countDownTimer field.
     */
    private void startTimer2(int apitimer) {
        CountDownTimer countDownTimer = new CountDownTimer(apitimer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String hms = String.format("%02dx:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                fetchingquestion();
            }
        };
        countDownTimer.start();

    }



    /**
     * Posts the start-exam request as form parameters and, on success, keeps the reply body for
     * the countdown's onFinish to forward.
     */
    private void fetchingquestion() {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.schoolportal.example/online-test/exam-api/",
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this on the main thread, so the view can be changed
                        // directly; mainresponse is read later by onFinish.
                        mainresponse = response;
                        showgreen.setVisibility(View.VISIBLE);

                    }
                }, new com.android.volley.Response.ErrorListener() {
            // Failures are ignored: mainresponse keeps "NA" and showgreen is not made visible.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Sent as the POST body; mobile, name, questionshuffle, password, randomvalue and
                // examcode come straight from the intent extras, and schoolcode comes from the
                // preferences.
                Map<String, String> param = new HashMap<>();
                param.put("task", "startexam");
                param.put("mobile", stumobile);
                param.put("name", stuname);
                param.put("questionshuffle", questionshuffle);
                param.put("password", setpassword);
                param.put("randomvalue", randomvalue);
                param.put("examcode", examcode);
                param.put("schoolcode", scode);
                return param;
            }
        };
        // Waits up to 30000 ms per attempt and retries once, so there are at most two attempts;
        // the default multiplier lengthens the timeout for the retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));
        // The queue is built on first use and stopped in onDestroy. This method runs once per
        // activity, from startTimer2's onFinish.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

}
