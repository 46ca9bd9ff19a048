/*
 * Runs a timed exam one question at a time from a JSON array passed in the starting intent, then
 * hands a scored summary to ResultActivityPassage. onCreate reads the intent extras and builds the
 * end-test bottom sheet. fetchingquestion then parses the questions into recordList, shows the
 * first one and starts its countdown through startTimer2. Each countdown's onFinish scores the
 * answer on screen, shows the next question and starts the next countdown, so the index i, the
 * running totals and the report text myanswer are shared state that moves forward only from that
 * callback. Once the last question is scored, getExamResult saves the report to SharedPreferences
 * and opens the result screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Questions move forward only from the countdown's onFinish in this class, and no code here goes
 * back to an earlier question.
 */
public class showingquestiontimeauto extends AppCompatActivity {
    private static final String TAG = showingquestiontimeauto.class.getSimpleName();
    TextView question, textsave;
    RadioButton radioButton, radioButton2, radioButton3, radioButton4, radioButton5;
    ImageView img_take_exam_hint;
    /**
     * mainresponse is the JSON array text of the questions. myanswer collects the per-question
     * report shown on the result screen. selectedr holds the answer read for the question being
     * scored: a radio label, the trimmed paragraph text or "Not selected".
     */
    String mainresponse = "", myanswer = "", selectedr = "";
    TextView questioncount, tvtimer, questiontime, tv_take_exam_name, tvSubmit, tvCancel, tvSubmitTest;
    EditText edittextparagraph;
    String questionshuffle;

    /**
     * Parsed questions in display order. When fetchingquestion finishes, its size equals
     * questionlength, because each element that fails to parse also lowers questionlength.
     */
    private List<iwedCastExamTest> recordList = new ArrayList<>();
    /**
     * submitexam becomes "true" only when the last question's countdown finishes, and the submit
     * button checks it before opening the end sheet. submitstatus is read again from
     * SharedPreferences each time getExamResult runs.
     */
    String examcode, setpassword, randomvalue, scode, value1, value2, value3, value4, value5, examName, examtype, stuname, uploadimage, stumobile, showanswers,submitexam="false",submitstatus="";
    private RadioGroup radioSexGroup;
    private ProgressDialog pDialog;
    /**
     * Holds the most recent countdown so onDestroy can cancel it; each startTimer2 call replaces
     * it.
     */
    CountDownTimer countDownTimer;
    SharedPreferences sharedPreferences;
    /**
     * Number of questions that parsed; it is the bound for the index i and the "out of" count in
     * the result.
     */
    int questionlength = 0;
    Button click;
    /**
     * i is the index of the question now on screen. j is set in the objective path of onFinish to
     * the index of the question being scored.
     */
    int i = 0, j = 0;
    /**
     * correctcount and marksobtained grow in onFinish. totalmark is summed in fetchingquestion
     * over every parsed question.
     */
    int correctcount = 0, marksobtained = 0, totalmark = 0;
    MyCridentials cridentials;
    Handler handler;
    BottomSheetDialog mBottomSheetDialog;

    /**
     * Binds the views, reads the exam details from the intent extras, prepares the end-test sheet
     * and starts the first question through fetchingquestion.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showingquestiontime);

        question = findViewById(R.id.question);
        textsave = findViewById(R.id.textsave);
        radioButton = findViewById(R.id.radiobutton);
        radioButton2 = findViewById(R.id.radiobutton2);
        radioButton3 = findViewById(R.id.radiobutton3);
        img_take_exam_hint = findViewById(R.id.img_take_exam_hint);
        radioButton4 = findViewById(R.id.radiobutton4);
        radioSexGroup = findViewById(R.id.radio);
        questioncount = findViewById(R.id.questioncount);
        click = findViewById(R.id.click);
        edittextparagraph = (EditText) findViewById(R.id.edittextparagraph);
        tvtimer = findViewById(R.id.tvtimer);
        questiontime = findViewById(R.id.questiontime);
        tv_take_exam_name = findViewById(R.id.tv_take_exam_name);
        tvSubmitTest = findViewById(R.id.tv_take_exam_submit);
        cridentials = new MyCridentials();
        // The same private MYSP file later receives savedanswer and is checked for submitstatus in
        // getExamResult.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        scode = sharedPreferences.getString("number", "");
        // getExtras returns null when the intent carries no extras, so the starting activity must
        // supply them or the getString calls below throw.
        Bundle bundle = getIntent().getExtras();

        value1 = bundle.getString("value1");
        value2 = bundle.getString("value2");
        value3 = bundle.getString("value3");
        value4 = bundle.getString("value4");
        value5 = bundle.getString("value5");
        examtype = bundle.getString("examtype");
        stuname = bundle.getString("stuname");
        uploadimage = bundle.getString("uploadimage");
        stumobile = bundle.getString("stumobile");
        examcode = bundle.getString("examcode");
        mainresponse = bundle.getString("mainresponse");
        showanswers = bundle.getString("showanswers");
        questionshuffle = bundle.getString("questionshuffle");
        setpassword = bundle.getString("setpassword");
        randomvalue = bundle.getString("randomvalue");
        mBottomSheetDialog = new BottomSheetDialog(this);

        // The sheet cannot be cancelled by tapping outside or pressing Back, so only its Submit or
        // Cancel entries close it.
        View sheetView = getLayoutInflater().inflate(R.layout.end_test, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCancelable(false);
        tvSubmit = sheetView.findViewById(R.id.tv_end_test_submit);
        tvCancel = sheetView.findViewById(R.id.tv_end_test_cancel);
        handler = new Handler();
        // For example, value1 "Maths", value2 "Unit 1" and value3 "50" give "Maths, Unit 1, M:
        // 50". value3 is also forwarded to the result as exammarks.
        examName = value1 + ", " + value2 + ", M: " + value3;
        tv_take_exam_name.setText(examName);
        // The result is discarded, but a value4 that is not an integer makes parseInt throw
        // NumberFormatException and stops onCreate here.
        Integer.parseInt(value4);
        // This must run after every view above is bound, because it fills them and starts the
        // first countdown.
        fetchingquestion();

        // Submit on the sheet closes it and goes straight to scoring and the result screen.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // submitexam is compared ignoring case, so the "true" set when the last countdown ends
        // passes. Until then a tap only shows the toast.
        tvSubmitTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(submitexam.equalsIgnoreCase("True")) {
                    mBottomSheetDialog.show();
                }else{
                    Toast.makeText(showingquestiontimeauto.this, "Answers can be submit once you lock last answer", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sets the flag on cridentials whenever the activity returns after being stopped,
        // including on return from ActivityZoom, which the image tap opens.
        cridentials.flag = true;
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from scoring and starting the result activity after
        // this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called and false is returned for every key, so Back only shows
        // a toast and does not leave the exam.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, getResources().getString(R.string.back_press_disabled), Toast.LENGTH_SHORT).show();
        }
        return false;

    }


    /**
     * Setting the field to null after dismissing makes a second call do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * Parses mainresponse into recordList and sets up question 0. Text that is not a valid JSON
     * array becomes an empty array, which leads to the early exit below.
     */
    private void fetchingquestion() {

        JSONArray obj = null;
        try {
            obj = new JSONArray(mainresponse);
        } catch (JSONException e) {
            e.printStackTrace();
            obj = new JSONArray();
        }

        Log.d(TAG, obj.toString());
        iwedCastExamTest record;
        questionlength = obj.length();
        // This loop's i is a local and shadows the field, so parsing does not move the
        // current-question index.
        for (int i = 0; i < obj.length(); i++) {
            try {
                // Every key below is required. A missing key throws JSONException, which skips the
                // element and lowers questionlength.
                JSONObject jsonObject = obj.getJSONObject(i);
                record = new iwedCastExamTest();
                record.setQuestion(jsonObject.getString("question"));
                record.setOptiona(jsonObject.getString("optiona"));
                record.setOptionb(jsonObject.getString("optionb"));
                record.setOptionc(jsonObject.getString("optionc"));
                record.setOptiond(jsonObject.getString("optiond"));
                record.setAnswer(jsonObject.getString("answer"));
                record.setS_no(jsonObject.getString("s_no"));
                record.setQuestion_marks(jsonObject.getString("question_marks"));
                record.setQuestion_type(jsonObject.getString("question_type"));
                record.setQuestion_time(jsonObject.getString("question_time"));
                record.setQuestion_image(jsonObject.getString("question_image"));
                // question_marks must be an integer string, because the NumberFormatException from
                // parseInt is not caught here. For example, marks "2", "1" and "2" give a
                // totalmark of 5.
                totalmark = totalmark + Integer.parseInt(jsonObject.getString("question_marks"));
                recordList.add(record);


            } catch (JSONException e) {
                e.printStackTrace();
                questionlength--;
            }
        }
        if (recordList.isEmpty()) {
            // no question timer runs and Back is disabled, so the screen is closed
            Toast.makeText(showingquestiontimeauto.this, "Questions could not be loaded, please try again", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The first question is always shown as "Current Q. 1". The marks come straight from the
        // stored string.
        questioncount.setText("Total Q. " + questionlength + ", Current Q. 1, Q. Marks " + recordList.get(0).getQuestion_marks());
        // Types are matched ignoring case. A first question that is neither Objective nor
        // Subjective gets no text and no countdown, so nothing moves the exam forward.
        if (recordList.get(0).getQuestion_type().equalsIgnoreCase("Objective")) {
            question.setText("" + recordList.get(0).getQuestion());
            // An option whose text is "NA" in any case has its radio button hidden.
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
            // question_time is in seconds because startTimer2 multiplies by 1000, so "90" counts
            // down 1 min 30 s. A value that is not a number makes parseLong throw.
            startTimer2(Long.parseLong(recordList.get(0).getQuestion_time()));
        } else if (recordList.get(0).getQuestion_type().equalsIgnoreCase("Subjective")) {
            question.setText("" + recordList.get(0).getQuestion());
            radioButton.setText("" + recordList.get(0).getOptiona());
            radioButton2.setText("" + recordList.get(0).getOptionb());
            radioButton3.setText("" + recordList.get(0).getOptionc());
            radioButton4.setText("" + recordList.get(0).getOptiond());
            // Subjective questions are answered in the paragraph box, and all four radio buttons
            // are hidden.
            edittextparagraph.setVisibility(View.VISIBLE);
            radioButton.setVisibility(View.GONE);
            radioButton2.setVisibility(View.GONE);
            radioButton3.setVisibility(View.GONE);
            radioButton4.setVisibility(View.GONE);
            questiontime.setText("");
            startTimer2(Long.parseLong(recordList.get(0).getQuestion_time()));
        }

        // An empty or "NA" image hides the hint view. Any other value is handed to Glide as the
        // image source to load into it.
        if (recordList.get(0).getQuestion_image().equalsIgnoreCase("") || recordList.get(0).getQuestion_image().equalsIgnoreCase("NA")) {
            img_take_exam_hint.setVisibility(View.GONE);
        } else {
            img_take_exam_hint.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(recordList.get(0).getQuestion_image()).into(img_take_exam_hint);

        }

    }

    /**
     * Returns the index of the last question, whatever value is passed in.
     */
    public int questionno(int i) {
        return questionlength - 1;

    }

    private void startTimer(long noOfMinutes) {
        countDownTimer = new CountDownTimer(noOfMinutes, 1000) {
            public void onTick(long millisUntilFinished) {

                String hms = String.format("%02dx:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvtimer.setText(hms);//set text
            }

            public void onFinish() {

                tvtimer.setText("TIME'S UP!!"); //On finish change timer text

            }
        }.start();
    }

    /**
     * Shows an alert that cannot be dismissed; its only button runs the sheet's Submit handler,
     * which closes the sheet and calls getExamResult, and then hides Cancel.
     */
    public void showAlertTimeFinish() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.exceed_time_to_finish_exam))
                .setCancelable(false)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        tvSubmit.performClick();
                        tvCancel.setVisibility(View.GONE);

                    }
                });


        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Saves the report and opens the result screen only while the stored submitstatus is not
     * "submit" in any case. Otherwise the call does nothing and the exam screen stays open.
     */
    private void getExamResult() {

        submitstatus = sharedPreferences.getString("submitstatus","");
        if(!submitstatus.equalsIgnoreCase("submit")) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // For example, 3 of 5 marks with 2 of 4 correct stores "Marks Obtained - 3/5" and
            // "Correct Answer - 2 out of 4 questions", followed by the per-question report.
            editor.putString("savedanswer", "Marks Obtained - " + marksobtained + "/" + totalmark + "\n" +
                    "Correct Answer - " + correctcount + " out of " + questionlength + " questions\n" + myanswer);
            // commit writes synchronously, so savedanswer is stored before the result activity
            // starts.
            editor.commit();
            Intent intent = new Intent(getApplicationContext(), ResultActivityPassage.class);
            // The same summary text is passed directly as answerList, and the counts are also sent
            // separately as strings.
            intent.putExtra("answerList", "Marks Obtained - " + marksobtained + "/" + totalmark + "\n" +
                    "Correct Answer - " + correctcount + " out of " + questionlength + " questions\n" + myanswer);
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
            // finish takes the exam off the back stack, so Back from the result screen does not
            // return to it.
            finish();
        }

    }

    /**
     * Despite its name, the argument is a number of seconds, and the timer ticks once a second.
     * Every question is timed through here, and onFinish is what moves the exam forward.
     */
    private void startTimer2(long noOfMinutes) {
        countDownTimer = new CountDownTimer(noOfMinutes * 1000, 1000) {

            public void onTick(long l) {
                // The remaining milliseconds are split into hours, minutes left over and seconds
                // left over, so 95000 ms shows "00:01:35".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(l),
                        TimeUnit.MILLISECONDS.toMinutes(l) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(l)),
                        TimeUnit.MILLISECONDS.toSeconds(l) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l)));
                questiontime.setText(hms + " left for this question");
            }

            // When a question's time runs out, its answer is scored and the next question is shown
            @Override
            public void onFinish() {
                // True for every question except the last. The else branch scores the last
                // question and ends the exam.
                if (i < (questionlength - 1)) {
                    if (click.getText().toString().equalsIgnoreCase("End")) {
                        j = i - 1;
                        recordList.get(j).getAnswer();
                        fetchingquestion();
                    } else {
                        // The branch follows the type of the question whose time ran out, because
                        // that decides whether its answer comes from the radio group or the text
                        // box.
                        if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Objective")) {
                            radioSexGroup.getCheckedRadioButtonId();
                            edittextparagraph.setVisibility(View.GONE);

                            radioButton.setVisibility(View.VISIBLE);
                            radioButton2.setVisibility(View.VISIBLE);
                            radioButton3.setVisibility(View.VISIBLE);
                            radioButton4.setVisibility(View.VISIBLE);

                            // j keeps the expired question's index for scoring while i moves on to
                            // the question to display.
                            j = i;
                            i++;
                            if (recordList.get(i).getQuestion_image().equalsIgnoreCase("") || recordList.get(i).getQuestion_image().equalsIgnoreCase("NA")) {
                                img_take_exam_hint.setVisibility(View.GONE);
                            } else {
                                img_take_exam_hint.setVisibility(View.VISIBLE);
                                edittextparagraph.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext()).load(recordList.get(i).getQuestion_image()).into(img_take_exam_hint);
                                // The listener reads the field i when tapped, so it opens the
                                // image of whichever question is current at that moment.
                                img_take_exam_hint.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(showingquestiontimeauto.this, ActivityZoom.class);
                                        intent.putExtra("IMAGE_LINK", recordList.get(i).getQuestion_image());
                                        startActivity(intent);

                                    }
                                });


                            }
                            if (i < questionlength) {
                                // The expected answer comes from the expired question j, not from
                                // the question about to be shown.
                                String answer = recordList.get(j).getAnswer();

                                questioncount.setText("Total Q " + questionlength + ", Current Q " + (i + 1) + ", Q Marks " + recordList.get(i).getQuestion_marks());
                                // When the newly shown question is the last one, the button label
                                // changes and the save text is cleared.
                                if(questionlength == i+1){
                                    click.setText("Enter Your Last Answer");
                                    textsave.setText("");
                                }
                                question.setText("" + recordList.get(i).getQuestion());
                                if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Objective")) {
                                    // The checked radio must be read before clearCheck below. With
                                    // nothing checked the id is -1, findViewById returns null, and
                                    // the caught NullPointerException records "Not selected".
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
                                    // Clearing the selection after reading it means the next
                                    // question starts with no option chosen.
                                    radioSexGroup.clearCheck();
                                } else {
                                    try {
                                        // When the next question is subjective, the expired
                                        // objective answer is still read from the radio group
                                        // before the options are hidden and cleared.
                                        int selectedId3 = radioSexGroup.getCheckedRadioButtonId();
                                        radioButton5 = findViewById(selectedId3);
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

                                // The number printed is i, which after the increment is the
                                // 1-based position of the scored question, so scoring index 0
                                // writes "1. ...".
                                myanswer = myanswer + (i) + ". " + recordList.get(j).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + answer + "\n";
                                // A match needs the stored answer to equal the chosen option's
                                // label, ignoring case. A match adds one correct answer, that
                                // question's marks and a Marks line to the report.
                                if (answer.equalsIgnoreCase(selectedr)) {
                                    correctcount++;
                                    marksobtained = marksobtained + Integer.parseInt(recordList.get(j).getQuestion_marks());
                                    myanswer = myanswer + "Marks - " + recordList.get(j).getQuestion_marks() + "\n\n";
                                }
                                try {
                                    // recordList.get(j + 1) is the question now shown, and its
                                    // time starts the next countdown. Going past the end of the
                                    // list calls getExamResult instead.
                                    startTimer2(Long.parseLong(recordList.get(j + 1).getQuestion_time()));
                                } catch (IndexOutOfBoundsException exception) {
                                    getExamResult();
                                }

                            } else {
                                int selectedId3 = radioSexGroup.getCheckedRadioButtonId();
                                radioButton5 = findViewById(selectedId3);
                                try {
                                    selectedr = radioButton5.getText().toString();
                                } catch (NullPointerException e) {
                                    selectedr = "Not selected";
                                }
                                String answer = recordList.get(j).getAnswer();

                                myanswer = myanswer + (i) + ". " + recordList.get(j).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + answer + "\n";
                                if (answer.equalsIgnoreCase(selectedr)) {
                                    correctcount++;
                                    marksobtained = marksobtained + Integer.parseInt(recordList.get(j).getQuestion_marks());
                                    myanswer = myanswer + "Marks - " + recordList.get(j).getQuestion_marks() + "\n\n";
                                }
                                click.setText("End");
                                click.setVisibility(View.GONE);
                                try {
                                    startTimer2(Long.parseLong(recordList.get(j + 1).getQuestion_time()));
                                } catch (IndexOutOfBoundsException exception) {
                                    getExamResult();
                                }

                            }
                        } else {
                            // The question that expired was answered in the text box, so the radio
                            // group is hidden and its selection cleared first.
                            edittextparagraph.setVisibility(View.VISIBLE);
                            radioButton.setVisibility(View.GONE);
                            radioButton2.setVisibility(View.GONE);
                            radioButton3.setVisibility(View.GONE);
                            radioButton4.setVisibility(View.GONE);
                            radioSexGroup.clearCheck();

                            // index of the question whose time just ran out
                            int previous = i;
                            // The field now points at the question to display, and previous still
                            // indexes the one being scored.
                            i++;
                            if (recordList.get(i).getQuestion_image().equalsIgnoreCase("") || recordList.get(i).getQuestion_image().equalsIgnoreCase("NA")) {
                                img_take_exam_hint.setVisibility(View.GONE);
                            } else {
                                img_take_exam_hint.setVisibility(View.VISIBLE);
                                edittextparagraph.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext()).load(recordList.get(i).getQuestion_image()).into(img_take_exam_hint);
                            }
                            if (i < questionlength) {
                                // The expected answer is taken from the expired question at
                                // previous.
                                String answer = recordList.get(previous).getAnswer();

                                questioncount.setText("Total Q " + questionlength + ", Current Q " + (i + 1) + ", Q Marks " + recordList.get(i).getQuestion_marks());
                                // When the question coming up is the last, the button shows the
                                // "Lock Your Last Answer" label.
                                if (questionlength == i + 1) {
                                    click.setText("Lock Your Last Answer");
                                }
                                if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Subjective")) {
                                    question.setText("" + recordList.get(i).getQuestion());
                                    edittextparagraph.setVisibility(View.VISIBLE);
                                    radioButton.setVisibility(View.GONE);
                                    radioButton2.setVisibility(View.GONE);
                                    radioButton3.setVisibility(View.GONE);
                                    radioButton4.setVisibility(View.GONE);
                                    // The typed answer is read and trimmed before the box is
                                    // cleared for the next question. Because of the trim and the
                                    // case-insensitive compare, " Paris " matches "paris".
                                    selectedr = edittextparagraph.getText().toString().trim();
                                    edittextparagraph.setText("");
                                } else {
                                    // Here the next question is objective, but the expired
                                    // subjective answer is still taken from the box before it is
                                    // cleared and hidden.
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

                                // Numbering again uses the incremented i, which is the 1-based
                                // number of the question at previous.
                                myanswer = myanswer + (i) + ". " + recordList.get(previous).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + answer + "\n";
                                if (answer.equalsIgnoreCase(selectedr)) {
                                    correctcount++;
                                    marksobtained = marksobtained + Integer.parseInt(recordList.get(previous).getQuestion_marks());
                                    myanswer = myanswer + "Marks - " + recordList.get(previous).getQuestion_marks() + "\n\n";
                                }
                                try {
                                    // previous + 1 equals the new i, so the countdown uses the
                                    // time of the question just shown.
                                    startTimer2(Long.parseLong(recordList.get(previous + 1).getQuestion_time()));
                                } catch (IndexOutOfBoundsException exception) {
                                    getExamResult();
                                }
                            } else {
                                selectedr = edittextparagraph.getText().toString().trim();
                                String answer = recordList.get(previous).getAnswer();

                                myanswer = myanswer + (i) + ". " + recordList.get(previous).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + answer + "\n";
                                if (answer.equalsIgnoreCase(selectedr)) {
                                    correctcount++;
                                    marksobtained = marksobtained + Integer.parseInt(recordList.get(previous).getQuestion_marks());
                                    myanswer = myanswer + "Marks - " + recordList.get(previous).getQuestion_marks() + "\n\n";
                                }
                                click.setText("End");
                                click.setVisibility(View.GONE);
                                try {
                                    startTimer2(Long.parseLong(recordList.get(previous + 1).getQuestion_time()));
                                } catch (IndexOutOfBoundsException exception) {
                                    getExamResult();
                                }
                            }
                        }
                    }
                } else {
                    // From here i is the last question, which is scored in place without moving to
                    // another one.
                    if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Subjective")) {
                        selectedr = edittextparagraph.getText().toString().trim();
                        // This allows the submit button to open the end sheet.
                        submitexam="true";

                        String answer = recordList.get(i).getAnswer();
                        // Because i was not incremented on this path, the report numbers this
                        // entry i + 1.
                        myanswer = myanswer + (i + 1) + ". " + recordList.get(i).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + answer + "\n";
                        if (answer.equalsIgnoreCase(selectedr)) {
                            correctcount++;
                            marksobtained = marksobtained + Integer.parseInt(recordList.get(i).getQuestion_marks());
                            myanswer = myanswer + "Marks - " + recordList.get(i).getQuestion_marks() + "\n\n";
                        }
                        // Disabling the box keeps the scored text from being edited afterwards.
                        edittextparagraph.setEnabled(false);
                        click.setText("End");
                        click.setVisibility(View.GONE);

                        try {
                            // i + 1 is past the end of the list, so get throws
                            // IndexOutOfBoundsException and getExamResult runs at once without a
                            // new countdown.
                            startTimer2(Long.parseLong(recordList.get(i + 1).getQuestion_time()));
                        } catch (IndexOutOfBoundsException e) {
                            getExamResult();
                        }

                    } else {
                        // The last objective answer is read the same way: no checked radio gives a
                        // null view and "Not selected".
                        int selectedId = radioSexGroup.getCheckedRadioButtonId();
                        submitexam="true";
                        radioButton5 = (RadioButton) findViewById(selectedId);
                        try {
                            selectedr = radioButton5.getText().toString();
                        } catch (NullPointerException e) {
                            selectedr = "Not selected";
                        }
                        // All four options are disabled so the scored choice can no longer change.
                        radioButton.setEnabled(false);
                        radioButton2.setEnabled(false);
                        radioButton3.setEnabled(false);
                        radioButton4.setEnabled(false);
                        String answer = recordList.get(i).getAnswer();
                        myanswer = myanswer + (i + 1) + ". " + recordList.get(i).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + answer + "\n";
                        if (answer.equalsIgnoreCase(selectedr)) {
                            correctcount++;
                            marksobtained = marksobtained + Integer.parseInt(recordList.get(i).getQuestion_marks());
                            myanswer = myanswer + "Marks - " + recordList.get(i).getQuestion_marks() + "\n\n";
                        }
                        click.setText("End");
                        click.setVisibility(View.GONE);

                        try {
                            // As in the subjective case, reading past the last question throws and
                            // ends the exam through getExamResult.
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
