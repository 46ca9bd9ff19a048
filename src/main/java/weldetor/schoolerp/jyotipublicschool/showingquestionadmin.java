/*
 * Runs a timed online exam: it fetches a list of questions from a web endpoint with Volley and
 * shows them one at a time, either as four radio options or as a free-text box. It grades each
 * answer as the student moves on and finally passes the score and a text transcript to
 * ResultActivityAdmin. onCreate reads the exam and student details from the launching intent,
 * starts the countdown and starts the fetch. The Next button's listener then walks the index i
 * through recordList, scoring the question being left by comparing the chosen option text or the
 * typed text with the stored answer, ignoring case. The running totals correctcount, marksobtained
 * and myanswer are fields shared by the listener, the fetch callback and getExamResult. A result
 * is produced when the countdown ends or through the confirm sheet, which the submit link opens
 * only after seven minutes.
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
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class showingquestionadmin extends AppCompatActivity {

    /**
     * Holds the "MYSP" preferences; the school code is read from it here and the result summary is
     * written back to it in getExamResult.
     */
    SharedPreferences sharedPreferences;

    private static final String TAG = showingquestionadmin.class.getSimpleName();
    TextView question;
    RadioButton radioButton, radioButton2, radioButton3, radioButton4;
    RadioButton radioButton5;
    private RadioGroup radioSexGroup;
    TextView textsave;
    /**
     * myanswer grows by one transcript entry per graded question. selectedr holds the answer text
     * taken from the question being left, either the checked option's label or the trimmed text
     * from the box.
     */
    String myanswer = "", selectedr = "";

    TextView questioncount;
    Button click;
    EditText edittextparagraph;
    /**
     * Kept as a string and compared with "True" ignoring case, so the value "true" set by the
     * seven-minute runnable unlocks the submit sheet.
     */
    String submitexam = "false";
    String stuname, stumobile, examtype, uploadimage, questionshuffle, examcode, setpassword, randomvalue;
    Handler handler;
    BottomSheetDialog mBottomSheetDialog;
    TextView tvSubmit, tvCancel;
    TextView tv_take_exam_name;
    TextView tvSubmitTest;
    ImageView img_take_exam_hint;

    /**
     * Number of questions actually parsed. It is reset to recordList.size() after parsing, so
     * objects that failed to parse are not counted.
     */
    int questionlength = 0;
    /**
     * Index of the question currently on screen. It only moves forward, by one on each accepted
     * Next tap, and decides whether a tap takes the "move on" path or the "lock the last answer"
     * path.
     */
    int i = 0;
    int correctcount = 0;
    /**
     * Index of the objective question being graded, saved before i is advanced so the answer and
     * marks come from the question the student just left.
     */
    int j = 0;
    /**
     * Both totals are accumulated as integers parsed from each question's question_marks string.
     * totalmark counts every parsed question, while marksobtained counts only the questions
     * answered correctly.
     */
    int marksobtained = 0;
    int totalmark = 0;

    String examName;
    String value1, value2, value3, value4, value5;
    String scode;
    String submitstatus = "";

    MyCridentials cridentials;

    private ProgressDialog pDialog;
    /**
     * Filled once by the fetch callback, in the order the server returns the questions; every
     * screen update and every grading step indexes into it.
     */
    private List<iwedCastExamTest> recordList = new ArrayList<>();
    private RequestQueue requestQueue;

    TextView tvtimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showingquestion);
        question = (TextView) findViewById(R.id.question);
        textsave = findViewById(R.id.textsave);
        radioButton = (RadioButton) findViewById(R.id.radiobutton);
        radioButton2 = (RadioButton) findViewById(R.id.radiobutton2);
        radioButton3 = (RadioButton) findViewById(R.id.radiobutton3);
        img_take_exam_hint = findViewById(R.id.img_take_exam_hint);
        radioButton4 = (RadioButton) findViewById(R.id.radiobutton4);
        radioSexGroup = (RadioGroup) findViewById(R.id.radio);
        questioncount = (TextView) findViewById(R.id.questioncount);
        click = (Button) findViewById(R.id.click);
        edittextparagraph = (EditText) findViewById(R.id.edittextparagraph);
        tvtimer = (TextView) findViewById(R.id.tvtimer);
        tv_take_exam_name = (TextView) findViewById(R.id.tv_take_exam_name);
        tvSubmitTest = findViewById(R.id.tv_take_exam_submit);

        // The only use in this class is the flag set in onRestart.
        cridentials = new MyCridentials();

        /* Backend Storing code */
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);

        /* Full Screen Code */
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        /* School Code */
        scode = sharedPreferences.getString("number", "");

        /* Get Values from Previous Class */
        Bundle extras = getIntent().getExtras();
        // value1 and value2 form the header text and value3 follows "M:" there and is passed on as
        // exammarks. value4 is the exam length in minutes used for the countdown.
        value1 = extras.getString("value1");
        value2 = extras.getString("value2");
        value3 = extras.getString("value3");
        value4 = extras.getString("value4");
        value5 = extras.getString("value5");
        stuname = extras.getString("stuname");
        stumobile = extras.getString("stumobile");
        examtype = extras.getString("examtype");
        uploadimage = extras.getString("uploadimage");
        questionshuffle = extras.getString("questionshuffle");
        examcode = extras.getString("examcode");
        setpassword = extras.getString("setpassword");
        randomvalue = extras.getString("randomvalue");

        /* Bottom Sheet Code */
        mBottomSheetDialog = new BottomSheetDialog(showingquestionadmin.this);
        // The confirm sheet is built once and reused. It cannot be cancelled by tapping outside
        // it, so only its two buttons close it.
        View sheetView = getLayoutInflater().inflate(R.layout.end_test, null);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCancelable(false);
        tvSubmit = sheetView.findViewById(R.id.tv_end_test_submit);
        tvCancel = sheetView.findViewById(R.id.tv_end_test_cancel);
        handler = new Handler();

        /* Displaying Exam Details Values */
        examName = value1 + ", " + value2 + ", M: " + value3;
        // For example, value1 "Science", value2 "Class 8" and value3 "50" give the header
        // "Science, Class 8, M: 50".
        tv_take_exam_name.setText(examName);

        /* Setting 7 mins Timer for Submit Button */
        handler.postDelayed(new Runnable() {
            // Runs on the main thread after 7 × 60 × 1000 = 420,000 ms. Until then the submit link
            // only shows a toast.
            public void run() {
                submitexam = "true";
            }
        }, 7 * 60 * 1000);

        /* Setting Timer */
        startTimer(Integer.parseInt(value4) * 60 * 1000);

        /* Fetching Questions */
        pDialog = new ProgressDialog(this);
        // The dialog is dismissed and cleared by hidePDialog once the request succeeds or fails.
        pDialog.setMessage("Fetching Questions");
        pDialog.show();
        fetchingquestion();

        /* For Clicking Next Button During Exam */
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "move on" path is taken while i is before the last index. Once i equals
                // questionlength - 1, the button label has already been changed, and the next tap
                // takes the final branch, which locks the last answer.
                if (i < questionlength - 1) {
                    if (click.getText().toString().equalsIgnoreCase("End")) {
                        j = i - 1;
                        String answer = recordList.get(j).getAnswer();
                        fetchingquestion();
                    } else {
                        // The type of the question still on screen decides how the answer is read:
                        // from the radio group for Objective, from the text box otherwise.
                        if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Objective")) {
                            // getCheckedRadioButtonId returns -1 when no option is checked, so the
                            // string "-1" means the student has not chosen an option.
                            String answertext = "" + radioSexGroup.getCheckedRadioButtonId();
                            edittextparagraph.setVisibility(View.GONE);
                            radioButton.setVisibility(View.VISIBLE);
                            radioButton2.setVisibility(View.VISIBLE);
                            radioButton3.setVisibility(View.VISIBLE);
                            radioButton4.setVisibility(View.VISIBLE);

                            // The index is saved before it is advanced, so the grading below
                            // refers to the question that was answered.
                            j = i;

                            if (answertext.equalsIgnoreCase("-1")) {
                                Toast.makeText(showingquestionadmin.this, "Select Answer to show next Question", Toast.LENGTH_LONG).show();
                            } else {
                                ++i;
                                // An image URL that is empty or "NA", ignoring case, means the
                                // question has no picture, so the image view is hidden.
                                if (recordList.get(i).getQuestion_image().equalsIgnoreCase("") || recordList.get(i).getQuestion_image().equalsIgnoreCase("NA")) {
                                    img_take_exam_hint.setVisibility(View.GONE);
                                } else {
                                    img_take_exam_hint.setVisibility(View.VISIBLE);
                                    edittextparagraph.setVisibility(View.VISIBLE);
                                    Glide.with(showingquestionadmin.this.getApplicationContext()).load(recordList.get(i).getQuestion_image()).into(img_take_exam_hint);
                                }
                                if (i < questionlength) {
                                    String answer = recordList.get(j).getAnswer();

                                    // For example, with 10 questions and i now 3, this shows
                                    // "Current Q 4" along with that question's marks.
                                    questioncount.setText("Total Q " + questionlength + ", Current Q " + (i + 1) + ", Q Marks " + recordList.get(i).getQuestion_marks());
                                    // When the newly shown question is the last one, the label
                                    // changes. The next tap then fails the i < questionlength - 1
                                    // test and grades this last question in the final branch.
                                    if (questionlength == (i + 1)) {
                                        click.setText("Lock Your Last Answer");
                                        textsave.setText("Lock answer and click on submit");
                                    }

                                    question.setText(recordList.get(i).getQuestion() + "");
                                    // The branch is chosen by the type of the next question, so
                                    // the view is set up for how that question will be answered.
                                    // Either way, the previous choice is read first.
                                    if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Objective")) {
                                        int selectedId = radioSexGroup.getCheckedRadioButtonId();
                                        radioButton5 = (RadioButton) findViewById(selectedId);
                                        // The checked option's label is read before the option
                                        // texts are overwritten with the next question's options
                                        // and before clearCheck. Either step would lose the
                                        // student's choice.
                                        selectedr = radioButton5.getText().toString();

                                        question.setText(recordList.get(i).getQuestion() + "");
                                        radioButton.setText(recordList.get(i).getOptiona() + "");
                                        radioButton2.setText(recordList.get(i).getOptionb() + "");
                                        radioButton3.setText(recordList.get(i).getOptionc() + "");
                                        radioButton4.setText(recordList.get(i).getOptiond() + "");
                                        edittextparagraph.setVisibility(View.GONE);
                                        radioButton.setVisibility(View.VISIBLE);
                                        radioButton2.setVisibility(View.VISIBLE);
                                        radioButton3.setVisibility(View.VISIBLE);
                                        radioButton4.setVisibility(View.VISIBLE);
                                        // Clearing the check means the next question starts
                                        // unanswered, so the -1 test above applies to it again.
                                        radioSexGroup.clearCheck();
                                    } else {
                                        // When the next question is not Objective, the choice is
                                        // still read before the radios are hidden and cleared, and
                                        // then the text box is shown.
                                        int selectedId = radioSexGroup.getCheckedRadioButtonId();
                                        radioButton5 = (RadioButton) findViewById(selectedId);
                                        selectedr = radioButton5.getText().toString();
                                        radioButton.setVisibility(View.GONE);
                                        radioButton2.setVisibility(View.GONE);
                                        radioButton3.setVisibility(View.GONE);
                                        radioButton4.setVisibility(View.GONE);
                                        radioSexGroup.clearCheck();
                                        edittextparagraph.setVisibility(View.VISIBLE);
                                    }

                                    /* Storing Response */
                                    myanswer = myanswer + i + ". " + recordList.get(j).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n\n";

                                    // Grading compares the stored answer with the option's label
                                    // text, ignoring case. For example, if the answer is "paris"
                                    // and the chosen label is "Paris", the answer counts as
                                    // correct and that question's marks are added.
                                    if (answer.equalsIgnoreCase(selectedr)) {
                                        correctcount++;
                                        marksobtained = marksobtained + Integer.parseInt(recordList.get(j).getQuestion_marks());
                                    }
                                } else {
                                    int selectedId2 = radioSexGroup.getCheckedRadioButtonId();
                                    radioButton5 = (RadioButton) findViewById(selectedId2);
                                    selectedr = radioButton5.getText().toString();
                                    String answer = recordList.get(j).getAnswer();
                                    myanswer = myanswer + i + ". " + recordList.get(j).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n\n";

                                    if (answer.equalsIgnoreCase(selectedr)) {
                                        correctcount++;
                                        marksobtained = marksobtained + Integer.parseInt(recordList.get(j).getQuestion_marks());
                                    }
                                    click.setText("End");
                                    click.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // This branch handles a current question that is not Objective, so the
                            // text box is shown and the radios are hidden and cleared.
                            edittextparagraph.setVisibility(View.VISIBLE);
                            radioButton.setVisibility(View.GONE);
                            radioButton2.setVisibility(View.GONE);
                            radioButton3.setVisibility(View.GONE);
                            radioButton4.setVisibility(View.GONE);
                            radioSexGroup.clearCheck();

                            // previous plays the role that j plays in the objective branch: it
                            // keeps the index of the question being graded after i moves on.
                            int previous = i;

                            String answer = "";

                            // Text made up only of whitespace counts as empty, so the student
                            // stays on the question until something is typed.
                            if (edittextparagraph.getText().toString().trim().equalsIgnoreCase("")) {
                                Toast.makeText(showingquestionadmin.this, "Please enter Answer to show next Question", Toast.LENGTH_LONG).show();
                            } else {
                                ++i;
                                if (recordList.get(i).getQuestion_image().equalsIgnoreCase("") || recordList.get(i).getQuestion_image().equalsIgnoreCase("NA")) {
                                    img_take_exam_hint.setVisibility(View.GONE);
                                } else {
                                    img_take_exam_hint.setVisibility(View.VISIBLE);
                                    edittextparagraph.setVisibility(View.VISIBLE);
                                    Glide.with(showingquestionadmin.this.getApplicationContext()).load(recordList.get(i).getQuestion_image()).into(img_take_exam_hint);
                                }
                                if (i < questionlength) {
                                    answer = recordList.get(previous).getAnswer();

                                    questioncount.setText("Total Q " + questionlength + ", Current Q " + (i + 1) + ", Q Marks " + recordList.get(i).getQuestion_marks());
                                    if (questionlength == (i + 1)) {
                                        click.setText("Lock Your Last Answer");
                                        textsave.setText("Lock answer and click on submit");
                                    }

                                    // When the next question is also Subjective, the typed answer
                                    // is captured and the box is emptied so it can be reused.
                                    if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Subjective")) {
                                        question.setText(recordList.get(i).getQuestion() + "");
                                        edittextparagraph.setVisibility(View.VISIBLE);
                                        radioButton.setVisibility(View.GONE);
                                        radioButton2.setVisibility(View.GONE);
                                        radioButton3.setVisibility(View.GONE);
                                        radioButton4.setVisibility(View.GONE);
                                        selectedr = edittextparagraph.getText().toString().trim();
                                        edittextparagraph.setText("");
                                    } else {
                                        // When the next question is not Subjective, the typed text
                                        // is captured before the box is cleared and hidden and
                                        // before the radios are loaded with the new options.
                                        selectedr = edittextparagraph.getText().toString().trim();
                                        edittextparagraph.setText("");
                                        question.setText(recordList.get(i).getQuestion() + "");
                                        radioButton.setText(recordList.get(i).getOptiona() + "");
                                        radioButton2.setText(recordList.get(i).getOptionb() + "");
                                        radioButton3.setText(recordList.get(i).getOptionc() + "");
                                        radioButton4.setText(recordList.get(i).getOptiond() + "");
                                        edittextparagraph.setVisibility(View.GONE);
                                        radioButton.setVisibility(View.VISIBLE);
                                        radioButton2.setVisibility(View.VISIBLE);
                                        radioButton3.setVisibility(View.VISIBLE);
                                        radioButton4.setVisibility(View.VISIBLE);
                                        radioSexGroup.clearCheck();
                                    }

                                    /* Storing Response */
                                    myanswer = myanswer + i + ". " + recordList.get(previous).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n\n";

                                    // Typed answers are matched whole against the stored answer,
                                    // ignoring case only, after the student's text has been
                                    // trimmed at both ends.
                                    if (answer.equalsIgnoreCase(selectedr)) {
                                        correctcount++;
                                        marksobtained = marksobtained + Integer.parseInt(recordList.get(previous).getQuestion_marks());
                                    }
                                } else {
                                    selectedr = edittextparagraph.getText().toString().trim();
                                    answer = recordList.get(previous).getAnswer();
                                    myanswer = myanswer + i + ". " + recordList.get(previous).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n\n";

                                    if (answer.equalsIgnoreCase(selectedr)) {
                                        correctcount++;
                                        marksobtained = marksobtained + Integer.parseInt(recordList.get(previous).getQuestion_marks());
                                    }
                                    click.setText("End");
                                    click.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                } else {
                    // Final branch: i is the last index, and the question on screen is graded
                    // without advancing. Entries here are numbered i + 1 because i was not
                    // incremented.
                    if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Subjective")) {
                        selectedr = edittextparagraph.getText().toString().trim();
                        if (selectedr.equalsIgnoreCase("")) {
                            Toast.makeText(showingquestionadmin.this, "Please enter last subjective answer", Toast.LENGTH_LONG).show();
                        } else {
                            String answer = recordList.get(i).getAnswer();
                            myanswer = myanswer + (i + 1) + ". " + recordList.get(i).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n\n";
                            if (answer.equalsIgnoreCase(selectedr)) {
                                correctcount++;
                                marksobtained = marksobtained + Integer.parseInt(recordList.get(i).getQuestion_marks());
                            }
                            // Disabling the box freezes the last answer. Hiding the button ends
                            // navigation, so results come only from the submit sheet or the timer.
                            edittextparagraph.setEnabled(false);
                            click.setText("End");
                            click.setVisibility(View.GONE);
                        }
                    } else {
                        // The last objective answer is required in the same way, through the -1
                        // check on the radio group.
                        int selectedId = radioSexGroup.getCheckedRadioButtonId();
                        String selectedidstring = "" + selectedId;
                        if (selectedidstring.equalsIgnoreCase("-1")) {
                            Toast.makeText(showingquestionadmin.this, "Please select your last answer", Toast.LENGTH_LONG).show();
                        } else {
                            radioButton5 = (RadioButton) findViewById(selectedId);
                            selectedr = radioButton5.getText().toString();
                            // The four options are disabled so the recorded choice cannot be
                            // changed after it has been scored.
                            radioButton.setEnabled(false);
                            radioButton2.setEnabled(false);
                            radioButton3.setEnabled(false);
                            radioButton4.setEnabled(false);

                            String answer = recordList.get(i).getAnswer();
                            myanswer = myanswer + (i + 1) + ". " + recordList.get(i).getQuestion() + "\nMy Answer - " + selectedr + "\nCorrect Answer - " + answer + "\n\n";

                            if (answer.equalsIgnoreCase(selectedr)) {
                                correctcount++;
                                marksobtained = marksobtained + Integer.parseInt(recordList.get(i).getQuestion_marks());
                            }
                            click.setText("End");
                            click.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // Confirming the sheet closes it and builds the result from whatever has been graded so
        // far. Questions not yet passed add nothing to the score.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                getExamResult();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        // Before the seven-minute runnable has set submitexam, tapping submit only shows a toast
        // and does not open the sheet.
        tvSubmitTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (submitexam.equalsIgnoreCase("True")) {
                    mBottomSheetDialog.show();
                } else {
                    Toast.makeText(showingquestionadmin.this, "Answers can be submit after 7 mins of Exam Start", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sets the flag on the MyCridentials instance created in onCreate each time the activity
        // is restarted after being stopped.
        cridentials.flag = true;
    }

    @Override
    protected void onDestroy() {
        // The queue exists only after the first fetch. Stopping it halts its dispatch threads so
        // that queued requests are no longer processed after the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The method returns false for every key and never calls the superclass handler. For Back,
        // it also shows a toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, getResources().getString(R.string.back_press_disabled), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * The dialog is dismissed and cleared, so a second call, such as the one showFetchRetry makes
     * after a parse failure, does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    private void fetchingquestion() {
        // Sends a form-encoded POST built from getParams. Both callbacks run on the main thread,
        // so they can update views directly.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.exam-portal.example/online-test/exam-api/",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is dismissed before parsing. When the body is not a
                        // JSON array, the retry dialog is shown and nothing is loaded.
                        hidePDialog();
                        JSONArray j = null;
                        try {
                            j = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showFetchRetry();
                            return;
                        }
                        Log.d(TAG, j.toString());

                        // Each object must have every key read below. A missing key throws before
                        // the record is added and before its marks are counted, so that object is
                        // skipped without affecting totalmark.
                        questionlength = j.length();

                        for (int i = 0; i < j.length(); i++) {
                            try {
                                JSONObject obj = j.getJSONObject(i);
                                iwedCastExamTest record = new iwedCastExamTest();

                                record.setQuestion(obj.getString("question"));
                                record.setOptiona(obj.getString("optiona"));
                                record.setOptionb(obj.getString("optionb"));
                                record.setOptionc(obj.getString("optionc"));
                                record.setOptiond(obj.getString("optiond"));
                                record.setAnswer(obj.getString("answer"));
                                record.setS_no(obj.getString("s_no"));
                                record.setQuestion_marks(obj.getString("question_marks"));
                                record.setQuestion_type(obj.getString("question_type"));
                                record.setQuestion_image(obj.getString("question_image"));

                                totalmark = totalmark + Integer.parseInt(obj.getString("question_marks"));

                                recordList.add(record);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // The size of the list replaces the raw array length, so skipped objects
                        // are not counted as questions.
                        questionlength = recordList.size();

                        // Shows the first question. Its type decides whether the radios or the
                        // text box is visible; a type that is neither Objective nor Subjective
                        // leaves the layout's default visibility.
                        questioncount.setText("Total Q. " + questionlength + ", Current Q. 1, Q. Marks " + recordList.get(0).getQuestion_marks());

                        if (recordList.get(0).getQuestion_type().equalsIgnoreCase("Objective")) {
                            question.setText(recordList.get(0).getQuestion() + "");
                            radioButton.setText(recordList.get(0).getOptiona() + "");
                            radioButton2.setText(recordList.get(0).getOptionb() + "");
                            radioButton3.setText(recordList.get(0).getOptionc() + "");
                            radioButton4.setText(recordList.get(0).getOptiond() + "");
                            edittextparagraph.setVisibility(View.GONE);
                        } else if (recordList.get(0).getQuestion_type().equalsIgnoreCase("Subjective")) {
                            question.setText(recordList.get(0).getQuestion() + "");
                            radioButton.setText(recordList.get(0).getOptiona() + "");
                            radioButton2.setText(recordList.get(0).getOptionb() + "");
                            radioButton3.setText(recordList.get(0).getOptionc() + "");
                            radioButton4.setText(recordList.get(0).getOptiond() + "");
                            edittextparagraph.setVisibility(View.VISIBLE);
                            radioButton.setVisibility(View.GONE);
                            radioButton2.setVisibility(View.GONE);
                            radioButton3.setVisibility(View.GONE);
                            radioButton4.setVisibility(View.GONE);

                        }
                        // The same rule as in the click listener applies: an empty or "NA" image
                        // value hides the picture, and any other value is loaded with Glide into
                        // the hint image.
                        if (recordList.get(0).getQuestion_image().equalsIgnoreCase("") || recordList.get(0).getQuestion_image().equalsIgnoreCase("NA")) {
                            img_take_exam_hint.setVisibility(View.GONE);
                        } else {
                            img_take_exam_hint.setVisibility(View.VISIBLE);
                            Glide.with(showingquestionadmin.this.getApplicationContext()).load(recordList.get(0).getQuestion_image()).into(img_take_exam_hint);
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showFetchRetry();
                    }
                }) {

            // Sends the student's name and mobile number, the exam's code, password and random
            // value, the shuffle option, and the school code. The school code is stored under
            // "number" in preferences and is "" if it was never saved.
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<>();
                params.put("task", "startexam");
                params.put("mobile", stumobile);
                params.put("questionshuffle", questionshuffle);
                params.put("name", stuname);
                params.put("password", setpassword);
                params.put("randomvalue", randomvalue);
                params.put("examcode", examcode);
                params.put("schoolcode", scode);
                //Returning parameters
                return params;
            }
        };

        // The request times out after 30 seconds, is retried once and uses a backoff multiplier of
        // 1.0, so the retry waits the same 30 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        //Adding request to the queue
        if (requestQueue == null) {
            // The queue is created on the first fetch and reused by retries, so there is only one
            // queue for onDestroy to stop.
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }

    /**
     * The dialog cannot be cancelled, so the student can only retry. Retry shows a new progress
     * dialog, because hidePDialog has cleared the old one.
     */
    private void showFetchRetry() {
        hidePDialog();
        new AlertDialog.Builder(this)
                .setMessage("Unable to fetch questions")
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        pDialog = new ProgressDialog(showingquestionadmin.this);
                        pDialog.setMessage("Fetching Questions...Retry");
                        pDialog.show();
                        fetchingquestion();
                    }
                }).show();
    }

    /**
     * Returns the last valid index, questionlength - 1, without reading its argument.
     */
    public int questionno(int i) {
        return questionlength - 1;
    }

    private void startTimer(long duration) {
        new CountDownTimer(duration, 1000) {
            public void onTick(long millisUntilFinished) {
                // Breaks the remaining time into hours and the leftover minutes and seconds. For
                // example, 5,400,000 ms gives 1 hour, 90 − 60 = 30 minutes and 5400 − 5400 = 0
                // seconds, shown as "01:30:00".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvtimer.setText(hms);
            }

            // When time runs out, the result is produced directly, without the confirm sheet,
            // using the answers graded so far.
            public void onFinish() {
                tvtimer.setText("TIME'S UP!!");
                getExamResult();
            }
        }.start();
    }

    /**
     * Pressing Ok simulates a tap on the sheet's submit action, which closes the sheet and builds
     * the result, and it also hides the cancel option.
     */
    public void showAlertTimeFinish() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.exceed_time_to_finish_exam))
                .setCancelable(false)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        tvSubmit.performClick();
                        tvCancel.setVisibility(View.GONE);
                        return;
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void getExamResult() {
        // A result is produced only when the stored submitstatus is not "submit", ignoring case.
        // Otherwise the call does nothing and the activity stays open.
        submitstatus = sharedPreferences.getString("submitstatus", "");
        if (!submitstatus.equalsIgnoreCase("submit")) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Writes the same summary text that is passed to the next screen. For example, "Marks
            // Obtained - 6/10\nCorrect Answer - 3 out of 5 questions\n" is followed by the
            // transcript. commit writes synchronously, so the summary is saved before the activity
            // finishes.
            editor.putString("savedanswer", "Marks Obtained - " + marksobtained + "/" + totalmark + "\nCorrect Answer - " + correctcount + " out of " + questionlength + " questions\n" + myanswer);
            editor.commit();

            Intent i = new Intent(getApplicationContext(), ResultActivityAdmin.class);
            // The counts are passed as strings built from the current int fields, together with
            // the student and exam details that were received from the launching intent.
            i.putExtra("answerList", "Marks Obtained - " + marksobtained + "/" + totalmark + "\nCorrect Answer - " + correctcount + " out of " + questionlength + " questions\n" + myanswer);
            i.putExtra("stuname", stuname);
            i.putExtra("stumobile", stumobile);
            i.putExtra("correctcount", "" + correctcount);
            i.putExtra("marksobtained", "" + marksobtained);
            i.putExtra("totalmark", "" + totalmark);
            i.putExtra("examcode", examcode);
            i.putExtra("uploadimage", uploadimage);
            i.putExtra("exammarks", value3);
            i.putExtra("questionlength", "" + questionlength);
            i.putExtra("examtype", examtype);
            i.putExtra("setpassword", setpassword);
            i.putExtra("randomvalue", randomvalue);
            startActivity(i);
            // Finishing removes this screen from the back stack, so the student cannot return to
            // the exam from the result screen.
            finish();
        }
    }
}
