/*
 * Shows an exam's instruction screen with a countdown, then opens the question screen chosen by
 * the appexam extra and forwards the intent extras to it. onCreate reads the extras, clears two
 * saved-answer keys and works out the wait in seconds from instructiontime. If the wait is above
 * 15 s, startTimer3 counts down while startTimer2 waits a random delay and then calls
 * fetchingquestion, whose reply is stored in mainresponse for the next screen. Otherwise
 * startTimer counts down alone and no request is made. The countdown is 30 s in every mode except
 * QWT, where it equals the instruction time.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.WindowManager;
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
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class instructionstimer extends AppCompatActivity {

    private static final String TAG = instructionstimer.class.getSimpleName();

    /**
     * Created in onCreate; onRestart sets its flag field.
     */
    MyCridentials cridentials;
    SharedPreferences sharedPreferences;
    TextView textView1,textView2,textView3, textView4,
            textView5,tvtimer;
    /**
     * Copied from the launching intent's extras in onCreate and passed on unchanged as extras to
     * the next screen; value1, value2, value3 and value5 are also shown here, while value4 is only
     * passed on.
     */
    String value1,value2,value3,value4,value5,examtype,stuname,
            stumobile,questionshuffle,uploadimage,instructiontime,examcode,setpassword,randomvalue,showanswers,appexam;


    /**
     * School code read from the "number" key of the MYSP preferences, "" when the key is absent,
     * and sent as the schoolcode request field.
     */
    String scode;

    /**
     * Countdown length in milliseconds; startTimer and startTimer3 overwrite it before counting,
     * and onCreate reads it after startTimer3 to bound the random fetch delay.
     */
    int seconds=30000;
    /**
     * Wait in seconds, set in onCreate; it decides which countdown runs and, for QWT, how long it
     * lasts.
     */
    int timervalue=30000;
    /**
     * Delay in seconds before the fetch is sent, drawn in onCreate.
     */
    int apitimer=12;

    Random random;
    /**
     * Holds the server reply once fetchingquestion receives one, "NA" until then; it is added to
     * the intents of both default branches and of startTimer3's QWT branch.
     */
    String mainresponse="NA";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.instructions);

        textView1=(TextView) findViewById(R.id.textView1);
        textView2=(TextView) findViewById(R.id.textView2);
        textView3=(TextView) findViewById(R.id.textView3);
        textView4=(TextView) findViewById(R.id.textView4);
        textView5=(TextView) findViewById(R.id.textView5);

        tvtimer=(TextView) findViewById(R.id.tvtimer);

        cridentials = new MyCridentials();
        sharedPreferences=getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        random = new Random();

        // The launching intent must carry an extras bundle; appexam and instructiontime are
        // dereferenced later, so those two keys must be present.
        Bundle extras = getIntent().getExtras();
        value1=extras.getString("value1");
        value2=extras.getString("value2");
        value3=extras.getString("value3");
        value4=extras.getString("value4");
        value5=extras.getString("value5");
        examtype=extras.getString("examtype");
        stuname=extras.getString("stuname");
        questionshuffle=extras.getString("questionshuffle");
        uploadimage=extras.getString("uploadimage");
        instructiontime=extras.getString("instructiontime");
        stumobile=extras.getString("stumobile");
        examcode=extras.getString("examcode");
        setpassword=extras.getString("setpassword");
        randomvalue=extras.getString("randomvalue");
        showanswers=extras.getString("showanswers");
        appexam=extras.getString("appexam");
        scode = sharedPreferences.getString("number","");


        textView1.setText(value2);
        textView2.setText(value1);
        textView3.setText("Marks "+value3);
        textView4.setText(value5);

        // commit writes synchronously, so both keys are cleared before either countdown can start
        // the next screen.
        SharedPreferences.Editor sp1 = sharedPreferences.edit();
        sp1.putString("savedanswer","");
        sp1.putString("submitstatus","");
        sp1.commit();

        // Instruction time in seconds: minutes from characters 2-4 plus the last two digits
        timervalue = Integer.parseInt(instructiontime.substring(2, 4)) * 60;

        // Example: "000530" gives 5 * 60 + 30 = 330 s; digits must sit at indexes 2-3 and in the
        // last two characters, or parseInt throws NumberFormatException.
        timervalue = timervalue + Integer.parseInt(instructiontime.substring(instructiontime.length() - 2));
        // Above 15 s the exam data is fetched during the wait; at 15 s or less startTimer runs
        // alone, so no request is made and mainresponse stays "NA".
        if(timervalue>15){
            // This call must come first because it sets seconds, which the next line reads; before
            // it, seconds still holds its starting 30000.
            startTimer3();
            // The fetch starts at a random second of the countdown that startTimer3 runs (seconds,
            // in ms), at least 7 s before its end: for a QWT wait of 330 between 0 and 322, else
            // between 0 and 22.
            apitimer = random.nextInt((seconds / 1000 - 7));
            // Both timers start together, so the request goes out apitimer seconds into the
            // countdown, and its reply reaches the next screen only if it arrives before
            // startTimer3 finishes.
            startTimer2(apitimer);
        }else{
            startTimer();}




    }

    /**
     * Countdown used when the wait is 15 s or less; it matches startTimer3 except that QWT opens
     * showingquestiontime without mainresponse, and the default branch sends mainresponse, which
     * is always "NA" here because fetchingquestion is only called from startTimer2.
     */
    private void startTimer() {


        // For QWT the countdown equals timervalue, here at most 15 s, so 12 s gives 12000 ms;
        // every other mode waits a fixed 30000 ms.
        if (appexam.equalsIgnoreCase("QWT")) {
            seconds=timervalue*1000;
        }else {
            seconds = 30000;
        }

        // Ticks once per second to refresh tvtimer, then onFinish opens the next screen once.
        new CountDownTimer(seconds, 1000) {

            public void onTick(long millisUntilFinished) {

                // Worked example: 330000 ms renders as "00:05:30".
                String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvtimer.setText("Exam starts in  " + time + " sec");
            }

            public void onFinish() {


                // Modes are compared ignoring case and checked in this order; any value other than
                // Yes, SQ or QWT falls to showingquestion.
                if (appexam.equalsIgnoreCase("Yes")) {

                    Intent exam = new Intent(instructionstimer.this, showingquestionpassage.class);
                    exam.putExtra("value1", value1);
                    exam.putExtra("value2", value2);
                    exam.putExtra("value3", value3);
                    exam.putExtra("value4", value4);
                    exam.putExtra("uploadimage", uploadimage);
                    exam.putExtra("value5", value5);
                    exam.putExtra("showanswers", showanswers);
                    exam.putExtra("questionshuffle", questionshuffle);
                    exam.putExtra("stuname", stuname);
                    exam.putExtra("stumobile", stumobile);
                    exam.putExtra("examcode", examcode);
                    exam.putExtra("setpassword", setpassword);
                    exam.putExtra("examtype", examtype);
                    exam.putExtra("randomvalue", randomvalue);
                    startActivity(exam);
                    // finish removes this screen, so back navigation from the exam does not return
                    // to the countdown.
                    finish();

                }else if (appexam.equalsIgnoreCase("SQ")) {
                    Intent exam = new Intent(instructionstimer.this, showingquestionprevnext.class);
                    exam.putExtra("value1", value1);
                    exam.putExtra("value2", value2);
                    exam.putExtra("value3", value3);
                    exam.putExtra("value4", value4);
                    exam.putExtra("uploadimage", uploadimage);
                    exam.putExtra("value5", value5);
                    exam.putExtra("showanswers", showanswers);
                    exam.putExtra("questionshuffle", questionshuffle);
                    exam.putExtra("stuname", stuname);
                    exam.putExtra("stumobile", stumobile);
                    exam.putExtra("examcode", examcode);
                    exam.putExtra("setpassword", setpassword);
                    exam.putExtra("examtype", examtype);
                    exam.putExtra("randomvalue", randomvalue);
                    startActivity(exam);
                    finish();

                }else if (appexam.equalsIgnoreCase("QWT")) {
                    Intent exam = new Intent(instructionstimer.this, showingquestiontime.class);
                    exam.putExtra("value1", value1);
                    exam.putExtra("value2", value2);
                    exam.putExtra("value3", value3);
                    exam.putExtra("value4", value4);
                    exam.putExtra("uploadimage", uploadimage);
                    exam.putExtra("value5", value5);
                    exam.putExtra("showanswers", showanswers);
                    exam.putExtra("questionshuffle", questionshuffle);
                    exam.putExtra("stuname", stuname);
                    exam.putExtra("stumobile", stumobile);
                    exam.putExtra("examcode", examcode);
                    exam.putExtra("setpassword", setpassword);
                    exam.putExtra("examtype", examtype);
                    exam.putExtra("randomvalue", randomvalue);
                    startActivity(exam);
                    finish();

                } else {
                    Intent exam = new Intent(instructionstimer.this, showingquestion.class);
                    exam.putExtra("mainresponse", mainresponse);
                    exam.putExtra("value1", value1);
                    exam.putExtra("value2", value2);
                    exam.putExtra("value3", value3);
                    exam.putExtra("value4", value4);
                    exam.putExtra("uploadimage", uploadimage);
                    exam.putExtra("value5", value5);
                    exam.putExtra("showanswers", showanswers);
                    exam.putExtra("questionshuffle", questionshuffle);
                    exam.putExtra("stuname", stuname);
                    exam.putExtra("stumobile", stumobile);
                    exam.putExtra("examcode", examcode);
                    exam.putExtra("setpassword", setpassword);
                    exam.putExtra("examtype", examtype);
                    exam.putExtra("randomvalue", randomvalue);
                    startActivity(exam);
                    finish();

                }

           }

        }.start();


    }

    /**
     * Countdown used when the wait is above 15 s and the fetch runs alongside it; it differs from
     * startTimer only in its QWT branch, which opens showingquestiontimeauto and adds
     * mainresponse.
     */
    private void startTimer3() {
        // Sets the shared seconds field that onCreate reads right after this call; for example,
        // QWT with a 330 s wait gives 330000 ms.
        if (appexam.equalsIgnoreCase("QWT")) {
            seconds = timervalue * 1000;

        } else {
            seconds = 30000;
        }

        new CountDownTimer(seconds, 1000) {

            public void onTick(long millisUntilFinished) {
                // Splits the remaining milliseconds into whole hours, the minutes left after those
                // hours, and the seconds left after whole minutes.
                String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvtimer.setText("Exam starts in  " + time + " sec");
            }

            // Runs once after the full countdown, whatever state the request is in; mainresponse
            // is read at this moment, so a reply that arrives later is not passed on.
            public void onFinish() {

                if (appexam.equalsIgnoreCase("Yes")) {

                    Intent exam = new Intent(instructionstimer.this, showingquestionpassage.class);
                    exam.putExtra("value1", value1);
                    exam.putExtra("value2", value2);
                    exam.putExtra("value3", value3);
                    exam.putExtra("value4", value4);
                    exam.putExtra("uploadimage", uploadimage);
                    exam.putExtra("value5", value5);
                    exam.putExtra("showanswers", showanswers);
                    exam.putExtra("questionshuffle", questionshuffle);
                    exam.putExtra("stuname", stuname);
                    exam.putExtra("stumobile", stumobile);
                    exam.putExtra("examcode", examcode);
                    exam.putExtra("setpassword", setpassword);
                    exam.putExtra("examtype", examtype);
                    exam.putExtra("randomvalue", randomvalue);
                    startActivity(exam);
                    finish();

                }else if (appexam.equalsIgnoreCase("SQ")) {
                    Intent exam = new Intent(instructionstimer.this, showingquestionprevnext.class);
                    exam.putExtra("value1", value1);
                    exam.putExtra("value2", value2);
                    exam.putExtra("value3", value3);
                    exam.putExtra("value4", value4);
                    exam.putExtra("uploadimage", uploadimage);
                    exam.putExtra("value5", value5);
                    exam.putExtra("showanswers", showanswers);
                    exam.putExtra("questionshuffle", questionshuffle);
                    exam.putExtra("stuname", stuname);
                    exam.putExtra("stumobile", stumobile);
                    exam.putExtra("examcode", examcode);
                    exam.putExtra("setpassword", setpassword);
                    exam.putExtra("examtype", examtype);
                    exam.putExtra("randomvalue", randomvalue);
                    startActivity(exam);
                    finish();

                }else if (appexam.equalsIgnoreCase("QWT")) {
                    // If the fetch failed or has not answered yet, mainresponse is still "NA".
                    Intent exam = new Intent(instructionstimer.this, showingquestiontimeauto.class);
                    exam.putExtra("value1", value1);
                    exam.putExtra("value2", value2);
                    exam.putExtra("value3", value3);
                    exam.putExtra("value4", value4);
                    exam.putExtra("uploadimage", uploadimage);
                    exam.putExtra("value5", value5);
                    exam.putExtra("showanswers", showanswers);
                    exam.putExtra("questionshuffle", questionshuffle);
                    exam.putExtra("stuname", stuname);
                    exam.putExtra("stumobile", stumobile);
                    exam.putExtra("examcode", examcode);
                    exam.putExtra("mainresponse", mainresponse);
                    exam.putExtra("setpassword", setpassword);
                    exam.putExtra("examtype", examtype);
                    exam.putExtra("randomvalue", randomvalue);
                    startActivity(exam);
                    finish();

                } else {
                    Intent exam = new Intent(instructionstimer.this, showingquestion.class);
                    exam.putExtra("mainresponse", mainresponse);
                    exam.putExtra("value1", value1);
                    exam.putExtra("value2", value2);
                    exam.putExtra("value3", value3);
                    exam.putExtra("value4", value4);
                    exam.putExtra("uploadimage", uploadimage);
                    exam.putExtra("value5", value5);
                    exam.putExtra("showanswers", showanswers);
                    exam.putExtra("questionshuffle", questionshuffle);
                    exam.putExtra("stuname", stuname);
                    exam.putExtra("stumobile", stumobile);
                    exam.putExtra("examcode", examcode);
                    exam.putExtra("setpassword", setpassword);
                    exam.putExtra("examtype", examtype);
                    exam.putExtra("randomvalue", randomvalue);
                    startActivity(exam);
                    finish();

                }

            }

        }.start();








    }

    /**
     * The parameter hides the field of the same name. It is in seconds and is converted to
     * milliseconds for CountDownTimer, and the timer only delays the fetch without updating the screen.
     */
    private void startTimer2(int seconds) {
        // 1000L makes the product a long, which is the millisecond type CountDownTimer takes; the
        // tick interval is one second.
        new CountDownTimer(seconds * 1000L, 1000) {

            public void onTick(long millisUntilFinished) {
                String time = String.format("%02dx:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

            }
            // Fires once, apitimer seconds after onCreate started this timer, so the request goes
            // out while startTimer3 is still counting.
            public void onFinish() {
                fetchingquestion();
            }

        }.start();





    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // Runs when the activity comes back after being stopped; nothing in this class reads the
        // flag.
        cridentials.flag=true;


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key returns false and super.onKeyDown is never called, so the activity's default
        // key handling is skipped; the back key also shows the back_press_disabled string as a
        // toast.
        if ((keyCode == KeyEvent.KEYCODE_BACK))
        {
            Toast.makeText(this, getResources().getString(R.string.back_press_disabled), Toast.LENGTH_SHORT).show();
        }
        return false;
    }


    /**
     * Posts a form request with the student, exam and school details and stores the raw reply
     * string in mainresponse; its only caller is startTimer2's onFinish.
     */
    private void fetchingquestion() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST,"https://www.exams.example/online-test/exam-api/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // Volley delivers replies on the main thread, the same thread that runs the
                // timers' onFinish, so this write and the read there never overlap.
                mainresponse=response;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley encodes these as form fields in the POST body; scode comes from
                // preferences, and the other values come from the intent extras.
                Map<String, String> params = new HashMap<String, String>();
                params.put("task", "startexam");
                params.put("mobile", stumobile);
                params.put("name", stuname);
                params.put("questionshuffle", questionshuffle);
                params.put("password", setpassword);
                params.put("randomvalue", randomvalue);
                params.put("examcode", examcode);
                params.put("schoolcode", scode);
                return params;
            }
        };


        // 30000 ms timeout, one retry, backoff multiplier 1: Volley grows the timeout by itself
        // for the retry, so the retry can wait up to 60000 ms and a slow reply can outlast the
        // countdown.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000,1,1f));


        // A new queue is built on each call; this runs at most once per activity instance because
        // onCreate starts startTimer2 only once.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
}
