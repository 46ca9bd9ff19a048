/*
 * Runs a timed exam screen that shows one question at a time. It posts form fields to the exam
 * API, parses the returned JSON array into recordList, and renders question 0. Each question gets
 * its own CountDownTimer from startTimer2. When that timer expires, onFinish grades whatever
 * answer is on screen against the stored answer, ignoring case. It then appends the result to the
 * myanswer report, moves the index i forward and starts the next question's timer. The fields i,
 * j, selectedr, myanswer, correctcount, marksobtained and totalmark are shared by the network
 * callback, the timers and getExamResult. getExamResult saves a summary to SharedPreferences and
 * hands everything to ResultActivityPassage. Back is blocked, and the end-test sheet opens only
 * after the last answer has been recorded.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All exam progress lives in this activity's fields. The Volley response, the timers and the click
 * listeners read and change the same fields one after another.
 */
public class showingquestiontime extends AppCompatActivity {
    TextView question;
    TextView tvSubmitTest;
    Button click;
    TextView textsave;
    TextView tv_take_exam_name;
    EditText edittextparagraph;
    TextView tvtimer;
    TextView questiontime;
    /**
     * radioButton to radioButton4 show the four options; radioButton5 is reassigned to whichever
     * button is checked when an answer is graded.
     */
    RadioButton radioButton, radioButton2, radioButton3, radioButton4, radioButton5;
    private RadioGroup radioSexGroup;
    TextView questioncount;
    /**
     * Running text report of every graded question. onFinish builds it and it is passed to the
     * result screen. Each entry is "N. question\nMy Answer - x\nCorrect Answer - y\n", followed by
     * a marks line and a blank line when correct, or just a blank line when not.
     */
    String myanswer = "";
    /**
     * Text of the answer being graded: the checked option's label, the trimmed contents of the
     * text box, or "Not selected" when no radio button is checked.
     */
    String selectedr = "";
    /**
     * Number of questions that parsed. It starts at the response array length and drops by one for
     * each entry that fails to parse.
     */
    int questionlength = 0;
    /**
     * Index into recordList of the question currently on screen. Only onFinish moves it forward,
     * by one per expired timer.
     */
    int i = 0;
    /**
     * Count of answers whose text equalled the stored answer, ignoring case.
     */
    int correctcount = 0;
    /**
     * Values copied from the launching intent's extras. value4 is parsed as an int in onCreate,
     * and several are forwarded as request fields or result extras.
     */
    String value1, value2, value3, value4, value5, examtype, stuname, uploadimage, stumobile, examcode, showanswers, scode;
    String questionshuffle, setpassword;
    String randomvalue;
    /**
     * Index of the question being graded in onFinish. It is set to i just before i advances, so
     * the answer that was on screen is scored against its own record.
     */
    int j = 0;
    private ProgressDialog pDialog;
    /**
     * Parsed questions in server order. Index 0 is drawn by the response handler and later ones by
     * onFinish.
     */
    private List<iwedCastExamTest> recordList = new ArrayList<>();
    MyCridentials cridentials;
    /**
     * marksobtained sums question_marks of correctly answered questions. totalmark sums
     * question_marks of every parsed question at load time, so three questions worth 2, 2 and 1
     * give totalmark 5.
     */
    int marksobtained = 0, totalmark = 0;
    TextView tvCancel,tvSubmit;
    /**
     * Confirmation sheet built from the end_test layout. Its submit button, pressed directly or
     * through showAlertTimeFinish, calls getExamResult.
     */
    BottomSheetDialog mBottomSheetDialog;
    CountDownTimer countDownTimer;
    /**
     * Timer for the question on screen. Each startTimer2 call replaces it, and onDestroy cancels
     * it.
     */
    CountDownTimer questionTimer;
    /**
     * Created lazily by fetchingquestion and reused by retries. onDestroy stops it so its
     * dispatcher threads end with the screen.
     */
    RequestQueue requestQueue;
    ImageView img_take_exam_hint;
    String examName;
    private static final String TAG = showingquestiontime.class.getSimpleName();
    Handler handler;
    SharedPreferences sharedPreferences;
    /**
     * Filled from the preference key "submitstatus" in getExamResult. A stored value of "submit",
     * in any case, blocks the hand-off to the result screen.
     */
    String submitstatus = "";
    /**
     * A string flag, not a boolean, compared with equalsIgnoreCase("True"). onFinish sets it to
     * "true" only when the last question's answer is recorded, and that unlocks the end-test
     * sheet.
     */
    String submitexam = "false";

    /**
     * Reads the launch extras, builds the end-test sheet and starts the question download.
     * getIntent().getExtras() must not be null, because every getString call below dereferences
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showingquestiontime);
        question = (TextView) findViewById(R.id.question);
        textsave = (TextView) findViewById(R.id.textsave);
        radioButton = (RadioButton) findViewById(R.id.radiobutton);
        radioButton2 = (RadioButton) findViewById(R.id.radiobutton2);
        radioButton3 = (RadioButton) findViewById(R.id.radiobutton3);
        img_take_exam_hint = (ImageView) findViewById(R.id.img_take_exam_hint);
        radioButton4 = (RadioButton) findViewById(R.id.radiobutton4);
        radioSexGroup = findViewById(R.id.radio);
        questioncount = (TextView) findViewById(R.id.questioncount);
        click = (Button) findViewById(R.id.click);
        edittextparagraph = (EditText) findViewById(R.id.edittextparagraph);
        tvtimer = (TextView) findViewById(R.id.tvtimer);
        questiontime = (TextView) findViewById(R.id.questiontime);
        tv_take_exam_name = (TextView) findViewById(R.id.tv_take_exam_name);
        tvSubmitTest=(TextView)findViewById(R.id.tv_take_exam_submit);
        cridentials = new MyCridentials();
        // The private preference file "MYSP" is also used by getExamResult, which reads
        // "submitstatus" and writes "savedanswer" there.
        sharedPreferences=getSharedPreferences("MYSP",MODE_PRIVATE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The "number" entry is sent to the server as the schoolcode field. It is an empty string
        // when absent.
        scode=sharedPreferences.getString("number","");
        Bundle extras = getIntent().getExtras();
        value1 = extras.getString("value1");
        value2 = extras.getString("value2");
        value3 = extras.getString("value3");
        value4 = extras.getString("value4");
        value5 = extras.getString("value5");
        examtype = extras.getString("examtype");
        stuname = extras.getString("stuname");
        uploadimage = extras.getString("uploadimage");
        stumobile = extras.getString("stumobile");
        examcode = extras.getString("examcode");
        showanswers = extras.getString("showanswers");
        questionshuffle = extras.getString("questionshuffle");
        setpassword = extras.getString("setpassword");
        randomvalue = extras.getString("randomvalue");
        mBottomSheetDialog=new BottomSheetDialog(showingquestiontime.this);
        final View sheetView = getLayoutInflater().inflate(R.layout.end_test, null);
        mBottomSheetDialog.setContentView(sheetView);
        // The sheet is not cancelable, so outside taps and Back leave it open; only its two
        // buttons close it.
        mBottomSheetDialog.setCancelable(false);
        tvSubmit=(TextView)sheetView.findViewById(R.id.tv_end_test_submit);
        tvCancel=(TextView)sheetView.findViewById(R.id.tv_end_test_cancel);
        handler = new Handler();
        // Joins three launch values into the header; for example "A", "B" and "50" give "A, B, M:
        // 50".
        examName = value1 + ", " + value2 + ", M: " + value3;
        tv_take_exam_name.setText(examName);
        // value4 must be a whole number in text form, otherwise Integer.parseInt throws
        // NumberFormatException and onCreate fails.
        int duration_min = Integer.parseInt(value4);
        // The progress dialog stays up until hidePDialog runs in one of the two network callbacks.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Fetching Questions");
        pDialog.show();
        fetchingquestion();
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before getExamResult, so its window is closed before that
                // method finishes the activity.
                mBottomSheetDialog.dismiss();
                getExamResult();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        tvSubmitTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // submitexam reads "true" only after the last question's timer has run out. Before
                // that, a toast tells the user to lock the last answer first.
                if(submitexam.equalsIgnoreCase("True")){
                    mBottomSheetDialog.show();
                }
                else {
                    Toast.makeText(showingquestiontime.this, "Answers can be submit once you lock last answer", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    /**
     * Runs when the activity returns from being stopped, for example after the user leaves
     * mid-exam. It sets flag on the MyCridentials instance created in onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        cridentials.flag = true;
    }

    /**
     * Cancels only the latest question timer, which is the only one that can still fire, because
     * each new timer is started from the previous one's onFinish.
     */
    @Override
    protected void onDestroy() {
        if (questionTimer != null) {
            questionTimer.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Back shows a toast. For every key the method returns false without calling super, so
     * Activity's default Back handling in onKeyDown is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(showingquestiontime.this, getResources().getString(R.string.back_press_disabled), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Nulls the field after dismissing, so a second call does nothing. The error path depends on
     * this before it creates a fresh dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * POSTs form fields to the exam API, fills recordList from the JSON array reply, then draws
     * question 0 and starts its timer. A network error retries with no limit and shows a new
     * progress dialog each time.
     */
    private void fetchingquestion() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.schoolportal.example/online-test/exam-api/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hidePDialog();
                JSONArray obj = null;
                // A body that is not a JSON array is treated as an empty array, which ends in the
                // empty-list exit below.
                try {
                    obj = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    obj = new JSONArray();
                }

                Log.d(TAG, obj.toString());
                // Starts at the array length; the catch below lowers it for each skipped entry, so
                // after the loop it equals recordList.size(). For example, ten entries with one
                // missing "answer" give nine records and questionlength 9.
                questionlength = obj.length();
                for (int i = 0; i < obj.length(); i++) {
                    try {
                        JSONObject jsonObject = null;
                        jsonObject = obj.getJSONObject(i);

                        iwedCastExamTest recordsp = new iwedCastExamTest();

                        // Every key must be present. A missing key throws JSONException at that
                        // getString, and the entry is skipped with nothing added to recordList or
                        // totalmark.
                        recordsp.setQuestion(jsonObject.getString("question"));
                        recordsp.setOptiona(jsonObject.getString("optiona"));
                        recordsp.setOptionb(jsonObject.getString("optionb"));
                        recordsp.setOptionc(jsonObject.getString("optionc"));
                        recordsp.setOptiond(jsonObject.getString("optiond"));
                        recordsp.setAnswer(jsonObject.getString("answer"));
                        recordsp.setS_no(jsonObject.getString("s_no"));
                        recordsp.setQuestion_marks(jsonObject.getString("question_marks"));
                        recordsp.setQuestion_type(jsonObject.getString("question_type"));
                        recordsp.setQuestion_time(jsonObject.getString("question_time"));
                        recordsp.setQuestion_image(jsonObject.getString("question_image"));
                        // question_marks must parse as an int, and only JSONException is caught
                        // around this loop.
                        totalmark += Integer.parseInt(jsonObject.getString("question_marks"));
                        recordList.add(recordsp);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        questionlength--;
                    }
                }
                // Returning here keeps the drawing code below from calling get(0) on an empty
                // list.
                if (recordList.isEmpty()) {
                    // no question timer runs and Back is disabled, so the screen is closed
                    Toast.makeText(showingquestiontime.this, "Questions could not be loaded, please try again", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }

                // Header for the first question, for example "Total Q. 5, Current Q. 1, Q. Marks
                // 2".
                questioncount.setText("Total Q. " + questionlength + ", Current Q. 1, " + "Q. Marks " + recordList.get(0).getQuestion_marks());

                // Objective questions show radio options and hide any option whose text is "NA" in
                // any case. Subjective questions hide all four options and show the text box. A
                // type matching neither leaves the layout as inflated and starts no timer.
                if (recordList.get(0).getQuestion_type().equalsIgnoreCase("Objective")) {
                    question.setText("" + recordList.get(0).getQuestion());
                    if (recordList.get(0).getOptiona().equalsIgnoreCase("NA")) {
                        radioButton.setVisibility(View.GONE);
                    }
                    radioButton.setText("" + recordList.get(0).getOptiona());
                    radioButton2.setText("" + recordList.get(0).getOptionb());
                    radioButton3.setText("" + recordList.get(0).getOptionc());
                    radioButton4.setText("" + recordList.get(0).getOptiond());
                    if (recordList.get(0).getOptionb().equalsIgnoreCase("NA")) {
                        radioButton2.setVisibility(View.GONE);
                    }
                    if (recordList.get(0).getOptionc().equalsIgnoreCase("NA")) {
                        radioButton3.setVisibility(View.GONE);
                    }
                    if (recordList.get(0).getOptiond().equalsIgnoreCase("NA")) {
                        radioButton4.setVisibility(View.GONE);
                    }
                    edittextparagraph.setVisibility(View.GONE);
                    // question_time is a whole number of seconds; "30" starts a 30 000 ms
                    // countdown. Non-numeric text makes Long.parseLong throw.
                    startTimer2(Long.parseLong(recordList.get(0).getQuestion_time()));

                } else if (recordList.get(0).getQuestion_type().equalsIgnoreCase("Subjective")) {
                    question.setText("" + recordList.get(0).getQuestion());
                    radioButton.setText("" + recordList.get(0).getOptiona());
                    radioButton2.setText("" + recordList.get(0).getOptionb());
                    radioButton3.setText("" + recordList.get(0).getOptionc());
                    radioButton4.setText("" + recordList.get(0).getOptiond());
                    edittextparagraph.setVisibility(View.VISIBLE);
                    radioButton.setVisibility(View.GONE);
                    radioButton2.setVisibility(View.GONE);
                    radioButton3.setVisibility(View.GONE);
                    radioButton4.setVisibility(View.GONE);
                    questiontime.setText("");
                    startTimer2(Long.parseLong(recordList.get(0).getQuestion_time()));
                }
                // An empty or "NA" image field hides the hint image. Otherwise Glide loads the
                // image and caches it on disk.
                if (recordList.get(0).getQuestion_image().equalsIgnoreCase("") || recordList.get(0).getQuestion_image().equalsIgnoreCase("NA")) {
                    img_take_exam_hint.setVisibility(View.GONE);
                } else {
                    img_take_exam_hint.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(recordList.get(0).getQuestion_image())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .dontAnimate()
                            .into(img_take_exam_hint);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The old dialog is dismissed and a new one shown before the same request is
                // rebuilt and queued again on the existing queue. Nothing caps the number of
                // attempts.
                hidePDialog();
                pDialog = new ProgressDialog(showingquestiontime.this);
                pDialog.setMessage("Fetching Questions...Retry");
                pDialog.show();
                fetchingquestion();
            }
        }) {

            // Form parameters sent with the exam request
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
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
        // 30 000 ms timeout, one Volley retry and backoff multiplier 1.0, so the retry also waits
        // 30 s before the error listener runs.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        // Only the first call creates the queue; retries add to the same one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);
    }

    /**
     * Returns the index of the last question, questionlength - 1, for any argument; with five
     * questions it returns 4.
     */
    public int questionno(int i) {
        return this.questionlength - 1;
    }

    /**
     * Counts down millisInFuture in one-second ticks, writing hours, minutes and seconds into
     * tvtimer. Minutes and seconds are remainders: 3 725 000 ms shows hours 1, minutes 62 - 60 = 2
     * and seconds 3725 - 3720 = 5.
     */
    private void startTimer(long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            public void onTick(long millisUntilFinished) {
                String time = String.format("%02dx:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                tvtimer.setText(time);
            }

            public void onFinish() {
                // On expiry it only sets a fixed text; it does not submit or advance anything.
                tvtimer.setText("TIME'S UP!!");
            }
        }.start();
    }

    /**
     * Shows an alert that cannot be cancelled. Its button clicks the sheet's submit button in
     * code, which runs the same dismiss-then-getExamResult path, then hides the sheet's cancel
     * button.
     */
    public void showAlertTimeFinish() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.exceed_time_to_finish_exam))
                .setCancelable(false)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        tvSubmit.performClick();
                        tvCancel.setVisibility(View.GONE);
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * If the preference "submitstatus" is not already "submit" (any case), stores the summary
     * under "savedanswer" and opens ResultActivityPassage. commit() writes synchronously before
     * the next line runs. The same summary and the counts go to the result screen as string
     * extras, and this screen finishes. Example: 3 correct of 5 and 6 of 10 marks give "Marks
     * Obtained - 6/10\nCorrect Answer - 3 out of 5 questions\n" followed by myanswer. When the
     * status is already "submit", nothing happens and the exam screen stays open.
     */
    private void getExamResult() {
        submitstatus=sharedPreferences.getString("submitstatus","");
            if(!submitstatus.equalsIgnoreCase("submit"))
            {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("savedanswer", "Marks Obtained - " + marksobtained + "/" + totalmark + "\nCorrect Answer - " + correctcount +
                        " out of " + questionlength + " questions" + "\n" + myanswer);
                editor.commit();
                Intent intent = new Intent(getApplicationContext(), ResultActivityPassage.class);
                intent.putExtra("answerList", "Marks Obtained - " + marksobtained + "/" + totalmark + "\nCorrect Answer - " + correctcount +
                        " out of " + questionlength + " questions" + "\n" + myanswer);
                intent.putExtra("stuname", stuname);
                intent.putExtra("stumobile", stumobile);
                intent.putExtra("correctcount", "" + correctcount);
                intent.putExtra("marksobtained", "" + marksobtained);
                intent.putExtra("totalmark", "" + totalmark);
                intent.putExtra("examcode", examcode);
                intent.putExtra("uploadimage", uploadimage);
                intent.putExtra("showanswers", showanswers);
                intent.putExtra("exammarks", value3);
                intent.putExtra("questionlength", "" + questionlength);
                intent.putExtra("examtype", examtype);
                intent.putExtra("setpassword", setpassword);
                intent.putExtra("randomvalue", randomvalue);
                startActivity(intent);
                finish();
            }
    }
    // Counts down the current question; when it runs out, the answer is recorded and the next question is shown
    private void startTimer2(long noofseconds){
        // Seconds are converted to milliseconds here. Ticks use the same hour, minute-remainder
        // and second-remainder split as startTimer, so 90 s first shows 00:01:30.
        questionTimer = new CountDownTimer((noofseconds*1000), 1000) {
            public void onTick(long millisUntilFinished) {
                String time = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                questiontime.setText(time+" left for this question");
            }

            // All grading and advancing happens here. The first test separates a question before
            // the last (i < questionlength - 1) from the last one. The inner test picks how to
            // read the answer by the expired question's type.
            public void onFinish() {
                if (i < questionlength-1) {
                    if(click.getText().toString().equalsIgnoreCase("End")){
                        j = i-1;
                        String answer = recordList.get(j).getAnswer();
                        fetchingquestion();
                    }
                    else{
                        // The type checked is that of the question whose time just ran out, index
                        // i before it advances. It decides where the expired answer is read from,
                        // while the later checks on the new index i decide how the next question
                        // is laid out.
                        if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Objective")) {
                            int selectedId = radioSexGroup.getCheckedRadioButtonId();
                            edittextparagraph.setVisibility(View.GONE);
                            radioButton.setVisibility(View.VISIBLE);
                            radioButton2.setVisibility(View.VISIBLE);
                            radioButton3.setVisibility(View.VISIBLE);
                            radioButton4.setVisibility(View.VISIBLE);
                            // j keeps the expired question and i moves to the next one. From here
                            // recordList.get(j) is graded and recordList.get(i) is shown.
                            j = i;
                            i++;

                            // The hint image now follows the newly shown question at index i.
                            if (recordList.get(i).getQuestion_image().equalsIgnoreCase("") || recordList.get(i).getQuestion_image().equalsIgnoreCase("NA")) {
                                img_take_exam_hint.setVisibility(View.GONE);
                            } else {
                                img_take_exam_hint.setVisibility(View.VISIBLE);
                                edittextparagraph.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext())
                                        .load(recordList.get(i).getQuestion_image())
                                        .into(img_take_exam_hint);
                                // The listener reads the field i when tapped, not when set, so it
                                // opens the image of whichever question is current at that moment.
                                img_take_exam_hint.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(showingquestiontime.this, ActivityZoom.class);
                                        intent.putExtra("IMAGE_LINK", recordList.get(i).getQuestion_image());
                                        startActivity(intent);
                                    }
                                });
                            }
                            if (i < questionlength) {
                                // Stored answer of the expired question j, used in the comparison
                                // below.
                                String answer = recordList.get(j).getAnswer();
                                questioncount.setText("Total Q "+questionlength + ", " + "Current Q " + (i + 1) + ", " + "Q Marks " + recordList.get(i).getQuestion_marks());
                                // When the newly shown question is the last, the button label
                                // changes; with five questions this happens when i becomes 4.
                                if (questionlength == (i + 1)) {
                                    click.setText("Enter Your Last Answer");
                                    textsave.setText("");
                                }
                                question.setText("" + recordList.get(i).getQuestion());
                                if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Objective")) {
                                    // The checked button is read before the new option texts are
                                    // written below, so selectedr holds the label chosen for the
                                    // expired question. With nothing checked the id is -1,
                                    // findViewById returns null, and the resulting
                                    // NullPointerException becomes "Not selected".
                                    int selectedId2 = radioSexGroup.getCheckedRadioButtonId();
                                    radioButton5 = (RadioButton) findViewById(selectedId2);
                                    try {
                                        selectedr = radioButton5.getText().toString();
                                    } catch (NullPointerException e) {
                                        selectedr = "Not selected";
                                    }
                                    question.setText("" + recordList.get(i).getQuestion());
                                    radioButton.setText("" + recordList.get(i).getOptiona());
                                    radioButton2.setText("" + recordList.get(i).getOptionb());
                                    radioButton3.setText("" + recordList.get(i).getOptionc());
                                    radioButton4.setText("" + recordList.get(i).getOptiond());
                                    edittextparagraph.setVisibility(View.GONE);
                                    if (recordList.get(i).getOptiona().equalsIgnoreCase("NA")) {
                                        radioButton.setVisibility(View.GONE);
                                    } else {
                                        radioButton.setVisibility(View.VISIBLE);
                                    }
                                    if (recordList.get(i).getOptionb().equalsIgnoreCase("NA")) {
                                        radioButton2.setVisibility(View.GONE);
                                    } else {
                                        radioButton2.setVisibility(View.VISIBLE);
                                    }
                                    if (recordList.get(i).getOptionc().equalsIgnoreCase("NA")) {
                                        radioButton3.setVisibility(View.GONE);
                                    } else {
                                        radioButton3.setVisibility(View.VISIBLE);
                                    }
                                    if (recordList.get(i).getOptiond().equalsIgnoreCase("NA")) {
                                        radioButton4.setVisibility(View.GONE);
                                    } else {
                                        radioButton4.setVisibility(View.VISIBLE);
                                    }
                                    // Clearing after the read means the next question starts with
                                    // no option checked.
                                    radioSexGroup.clearCheck();
                                } else {
                                    // The next question is subjective, but the expired objective
                                    // answer is still taken from the radio group before the
                                    // options are hidden and cleared.
                                    try {
                                        int selectedId2 = radioSexGroup.getCheckedRadioButtonId();
                                        radioButton5 = (RadioButton) findViewById(selectedId2);
                                        try {
                                            selectedr = radioButton5.getText().toString();
                                        } catch (NullPointerException e) {
                                            selectedr = "Not selected";
                                        }
                                        radioButton.setVisibility(View.GONE);
                                        radioButton2.setVisibility(View.GONE);
                                        radioButton3.setVisibility(View.GONE);
                                        radioButton4.setVisibility(View.GONE);
                                        radioSexGroup.clearCheck();
                                        edittextparagraph.setVisibility(View.VISIBLE);
                                    } catch (NullPointerException e) {
                                        selectedr = "Not selected";
                                    }

                                }
                                // The entry is numbered with i, which after the increment is the
                                // 1-based position of question j; grading index 0 writes "1. ".
                                // Because the comparison ignores case, a stored answer "Paris"
                                // matches an option labelled "PARIS".
                                myanswer += i + ". " + recordList.get(j).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n";
                                if (answer.equalsIgnoreCase(selectedr)) {
                                    correctcount++;
                                    marksobtained += Integer.parseInt(recordList.get(j).getQuestion_marks());
                                    myanswer += "Marks - " + recordList.get(j).getQuestion_marks() + "\n\n";
                                } else {
                                    myanswer += "\n";
                                }
                                try {
                                    // get(j + 1) is the question now shown (index i), so its own
                                    // question_time sets the next countdown. If that record is
                                    // missing, get throws and the summary is produced instead.
                                    startTimer2(Long.parseLong(recordList.get(j+1).getQuestion_time()));
                                } catch (IndexOutOfBoundsException e) {
                                    getExamResult();
                                }
                            }
                            else {
                                try {
                                    int selectedId2 = radioSexGroup.getCheckedRadioButtonId();
                                    radioButton5 = (RadioButton) findViewById(selectedId2);
                                    selectedr = radioButton5.getText().toString();
                                } catch (NullPointerException e) {
                                    selectedr = "Not selected";
                                }
                                String answer = recordList.get(j).getAnswer();

                                myanswer += i + ". " + recordList.get(j).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n";
                                if (answer.equalsIgnoreCase(selectedr)) {
                                    correctcount++;
                                    marksobtained += Integer.parseInt(recordList.get(j).getQuestion_marks());
                                    myanswer += "Marks - " + recordList.get(j).getQuestion_marks() + "\n\n";
                                } else {
                                    myanswer += "\n";
                                }
                                click.setText("End");
                                click.setVisibility(View.GONE);
                                try {
                                    startTimer2(Long.parseLong(recordList.get(j+1).getQuestion_time()));
                                } catch (IndexOutOfBoundsException e) {
                                    getExamResult();

                                }
                            }
                        } else {
                            // The expired question is subjective. The radio group is cleared at
                            // once, and the typed answer is read further down, after the next
                            // layout is chosen but before the box is emptied.
                            edittextparagraph.setVisibility(View.VISIBLE);
                            radioButton.setVisibility(View.GONE);
                            radioButton2.setVisibility(View.GONE);
                            radioButton3.setVisibility(View.GONE);
                            radioButton4.setVisibility(View.GONE);
                            radioSexGroup.clearCheck();
                            j = i;
                            i++;
                            if (recordList.get(i).getQuestion_image().equalsIgnoreCase("") || recordList.get(i).getQuestion_image().equalsIgnoreCase("NA")) {
                                img_take_exam_hint.setVisibility(View.GONE);
                            } else {
                                img_take_exam_hint.setVisibility(View.VISIBLE);
                                edittextparagraph.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext())
                                        .load(recordList.get(i).getQuestion_image())
                                        .into(img_take_exam_hint);
                            }
                            if (i < questionlength) {
                                String answer = recordList.get(j).getAnswer();
                                questioncount.setText("Total Q "+questionlength + ", " + "Current Q " + (i + 1) + ", " + "Q Marks " + recordList.get(i).getQuestion_marks());
                                // Last-question label for this path; with five questions it
                                // appears when i becomes 4.
                                if (questionlength == (i + 1)) {
                                    click.setText("Lock Your Last Answer");
                                }
                                if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Subjective")) {
                                    question.setText("" + recordList.get(i).getQuestion());
                                    edittextparagraph.setVisibility(View.VISIBLE);
                                    radioButton.setVisibility(View.GONE);
                                    radioButton2.setVisibility(View.GONE);
                                    radioButton3.setVisibility(View.GONE);
                                    radioButton4.setVisibility(View.GONE);
                                    // Reads and trims the expired answer before emptying the box
                                    // for the new question. Trimming means "  42 " typed in the
                                    // box matches a stored "42".
                                    selectedr = edittextparagraph.getText().toString().trim();
                                    edittextparagraph.setText("");
                                } else {
                                    // Same order when the next question is objective: the expired
                                    // answer is read, the box emptied, and then the box is hidden.
                                    selectedr = edittextparagraph.getText().toString().trim();
                                    edittextparagraph.setText("");
                                    question.setText("" + recordList.get(i).getQuestion());
                                    radioButton.setText("" + recordList.get(i).getOptiona());
                                    radioButton2.setText("" + recordList.get(i).getOptionb());
                                    radioButton3.setText("" + recordList.get(i).getOptionc());
                                    radioButton4.setText("" + recordList.get(i).getOptiond());
                                    edittextparagraph.setVisibility(View.GONE);
                                    if (recordList.get(i).getOptiona().equalsIgnoreCase("NA")) {
                                        radioButton.setVisibility(View.GONE);
                                    } else {
                                        radioButton.setVisibility(View.VISIBLE);
                                    }
                                    if (recordList.get(i).getOptionb().equalsIgnoreCase("NA")) {
                                        radioButton2.setVisibility(View.GONE);
                                    } else {
                                        radioButton2.setVisibility(View.VISIBLE);
                                    }
                                    if (recordList.get(i).getOptionc().equalsIgnoreCase("NA")) {
                                        radioButton3.setVisibility(View.GONE);
                                    } else {
                                        radioButton3.setVisibility(View.VISIBLE);
                                    }
                                    if (recordList.get(i).getOptiond().equalsIgnoreCase("NA")) {
                                        radioButton4.setVisibility(View.GONE);
                                    } else {
                                        radioButton4.setVisibility(View.VISIBLE);
                                    }
                                    radioSexGroup.clearCheck();
                                }
                                // Graded the same way as the objective path: numbered with i,
                                // compared ignoring case, with marks added only on a match.
                                myanswer += i + ". " + recordList.get(j).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n";
                                if (answer.equalsIgnoreCase(selectedr)) {
                                    correctcount++;
                                    marksobtained += Integer.parseInt(recordList.get(j).getQuestion_marks());
                                    myanswer += "Marks - " + recordList.get(j).getQuestion_marks() + "\n\n";
                                } else {
                                    myanswer += "\n";
                                }
                                try {
                                    startTimer2(Long.parseLong(recordList.get(j + 1).getQuestion_time()));
                                } catch (IndexOutOfBoundsException e) {
                                    getExamResult();
                                }
                            }
                            else {
                                selectedr = edittextparagraph.getText().toString().trim();
                                String answer = recordList.get(j).getAnswer();

                                myanswer += i + ". " + recordList.get(j).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n";
                                if (answer.equalsIgnoreCase(selectedr)) {
                                    correctcount++;
                                    marksobtained += Integer.parseInt(recordList.get(j).getQuestion_marks());
                                    myanswer += "Marks - " + recordList.get(j).getQuestion_marks() + "\n\n";
                                } else {
                                    myanswer += "\n";
                                }
                                click.setText("End");
                                click.setVisibility(View.GONE);
                                try {
                                    startTimer2(Long.parseLong(recordList.get(j + 1).getQuestion_time()));
                                } catch (IndexOutOfBoundsException e) {
                                    getExamResult();
                                }
                            }
                        }
                    }
                } else {
                    // Last question: i does not advance, so the answer is graded at index i and
                    // numbered i + 1; with five questions the entry starts "5. ". submitexam
                    // becomes "true", so the Submit Test button will now open the end-test sheet.
                    if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Subjective")) {
                        selectedr = edittextparagraph.getText().toString().trim();
                        submitexam = "true";
                        String answer = recordList.get(i).getAnswer();

                        myanswer += (i + 1) + ". " + recordList.get(i).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n";
                        if (answer.equalsIgnoreCase(selectedr)) {
                            correctcount++;
                            marksobtained += Integer.parseInt(recordList.get(i).getQuestion_marks());
                            myanswer += "Marks - " + recordList.get(i).getQuestion_marks() + "\n\n";
                        } else {
                            myanswer += "\n";
                        }
                        // The text box is disabled and the main button hidden, so the recorded
                        // answer can no longer change on screen.
                        edittextparagraph.setEnabled(false);
                        click.setText("End");
                        click.setVisibility(View.GONE);
                        try {
                            // When recordList ends at i, get(i + 1) throws
                            // IndexOutOfBoundsException and getExamResult runs straight away, so
                            // the result screen opens without waiting for the sheet.
                            startTimer2(Long.parseLong(recordList.get(i + 1).getQuestion_time()));
                        } catch (IndexOutOfBoundsException e) {
                            getExamResult();
                        }
                    }
                    else {
                        // Objective last question: the checked option is read with the same null
                        // fallback to "Not selected", then all four options are disabled.
                        int selectedId2 = radioSexGroup.getCheckedRadioButtonId();
                        submitexam = "true";
                        radioButton5 = (RadioButton) findViewById(selectedId2);
                        try {
                            selectedr = radioButton5.getText().toString();
                        } catch (NullPointerException e) {
                            selectedr = "Not selected";
                        }
                        radioButton.setEnabled(false);
                        radioButton2.setEnabled(false);
                        radioButton3.setEnabled(false);
                        radioButton4.setEnabled(false);
                        String answer = recordList.get(i).getAnswer();

                        // Same numbering and grading as the subjective last-question path, using
                        // index i for the question, answer and marks.
                        myanswer += (i + 1) + ". " + recordList.get(i).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n";
                        if (answer.equalsIgnoreCase(selectedr)) {
                            correctcount++;
                            marksobtained += Integer.parseInt(recordList.get(i).getQuestion_marks());
                            myanswer += "Marks - " + recordList.get(i).getQuestion_marks() + "\n\n";
                        } else {
                            myanswer += "\n";
                        }
                        click.setText("End");
                        click.setVisibility(View.GONE);
                        try {
                            // As in the subjective path, a missing record after i sends control to
                            // getExamResult.
                            startTimer2(Long.parseLong(recordList.get(i + 1).getQuestion_time()));
                        } catch (IndexOutOfBoundsException e) {
                            getExamResult();
                        }
                    }
                }
            }
        }.start();
    }
}
