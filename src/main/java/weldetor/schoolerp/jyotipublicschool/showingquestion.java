/*
 * Runs a timed exam screen that loads a list of questions and shows them one at a time. Each
 * question shows either up to four radio options or a free-text box. The questions come from JSON
 * passed in the intent extras, or from a POST to the exam API when that JSON is the "NA" marker.
 * Each tap on the main button scores the question leaving the screen before the next one replaces
 * it. Scoring updates the shared counters and the text report. Once the last answer is locked, the
 * submit sheet, or the countdown reaching zero, passes the summary to ResultActivityPassage and
 * closes this screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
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

public class showingquestion extends AppCompatActivity {

        private static final String TAG = "showingquestion";

        /**
         * Only created on the server-fetch path and by the error retry; fetchingquestionauto never
         * shows a dialog.
         */
        private ProgressDialog pDialog;
        /**
         * "NA" means no preloaded JSON, so questions are requested from the server; any other
         * value is parsed as the question array. onCreate overwrites it from the extras.
         */
        String mainresponse = "NA";
        /**
         * Holds the answer being scored: the text of the checked radio button for an objective
         * question, or the trimmed typed text for a subjective one. It is read from the widgets
         * before they are reset for the next question.
         */
        String selectedr = "";
        TextView question, textsave, tvtimer, tv_take_exam_name, tvSubmitTest;
        RadioButton radioButton, radioButton2, radioButton3, radioButton4, radioButton5;
        ImageView img_take_exam_hint;
        EditText edittextparagraph;
        private RadioGroup radioSexGroup;
        TextView questioncount;
        Button click;
        /**
         * Zero-based index of the question on screen. It advances only after a valid answer has
         * been given.
         */
        int i = 0;

        /**
         * Filled from intent extras in onCreate. value1 to value3 form the title, value3 is also
         * forwarded as "exammarks", and value4 is the timer length in whole minutes.
         */
        String value1,value2, value3, value4, value5, scode,examcode,examtype, stuname, uploadimage, stumobile, examName;
        /**
         * Index of the question currently being scored. It is set to i just before i advances, so
         * scoring refers to the question that was on screen.
         */
        int j = 0;
        /**
         * Read from preferences in getExamResult; the value "submit" stops the result screen from
         * opening.
         */
        String submitstatus = "";
        String showanswers = "";
        String questionshuffle;
        String setpassword;
        String randomvalue;

        SharedPreferences sharedPreferences;

        /**
         * Filled in JSON array order, so the indexes i and j address it directly.
         */
        private List<iwedCastExamTest> recordList = new ArrayList<>();
        Handler handler;

        TextView tvSubmit, tvCancel;
        /**
         * A single confirmation sheet inflated once in onCreate. It is made non-cancelable, so
         * only its submit and cancel buttons close it.
         */
        BottomSheetDialog mBottomSheetDialog;
        MyCridentials cridentials;
        /**
         * Created on the first fetch and reused by every retry. onDestroy stops it.
         */
        private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showingquestion);

        question = (TextView) findViewById(R.id.question);
        textsave = (TextView) findViewById(R.id.textsave);
        radioButton = (RadioButton) findViewById(R.id.radiobutton);
        radioButton2 = (RadioButton) findViewById(R.id.radiobutton2);
        radioButton3 = (RadioButton) findViewById(R.id.radiobutton3);
        img_take_exam_hint=findViewById(R.id.img_take_exam_hint);
        radioButton4 = (RadioButton) findViewById(R.id.radiobutton4);
        radioSexGroup = (RadioGroup) findViewById(R.id.radio);
        questioncount = (TextView) findViewById(R.id.questioncount);
        click = (Button) findViewById(R.id.click);
        edittextparagraph = (EditText) findViewById(R.id.edittextparagraph);
        tvtimer = (TextView) findViewById(R.id.tvtimer);
        tv_take_exam_name = (TextView) findViewById(R.id.tv_take_exam_name);
        tvSubmitTest = (TextView) findViewById(R.id.tv_take_exam_submit);

        cridentials = new MyCridentials();

        // Mode 0 is MODE_PRIVATE. The "number" entry read below is sent to the server as
        // "schoolcode".
        sharedPreferences = getSharedPreferences("MYSP", 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        scode = sharedPreferences.getString("number", "");

        // Every extra is read unconditionally, so the caller must supply the extras bundle.
        Bundle bundle = getIntent().getExtras();
        value1 = bundle.getString("value1");
        value2 = bundle.getString("value2");
        value3 = bundle.getString("value3");
        value4 = bundle.getString("value4");
        value5 = bundle.getString("value5");
        mainresponse=bundle.getString("mainresponse");
        examtype=bundle.getString("examtype");
        stuname = bundle.getString("stuname");
        uploadimage = bundle.getString("uploadimage");
        stumobile = bundle.getString("stumobile");
        examcode = bundle.getString("examcode");
        showanswers = bundle.getString("showanswers");
        questionshuffle = bundle.getString("questionshuffle");
        setpassword = bundle.getString("setpassword");
        randomvalue = bundle.getString("randomvalue");


        // The end-test sheet is built once here and only shown or dismissed afterwards.
        mBottomSheetDialog = new BottomSheetDialog(showingquestion.this);
        View sheetView = this.getLayoutInflater().inflate(R.layout.end_test, null);
        mBottomSheetDialog.setContentView(sheetView);

        mBottomSheetDialog.setCancelable(false);
        tvSubmit = sheetView.findViewById(R.id.tv_end_test_submit);
        tvCancel = sheetView.findViewById(R.id.tv_end_test_cancel);


        handler = new Handler();

        // For example, value1 "Maths", value2 "Class 8" and value3 "50" give "Maths, Class 8, M:
        // 50".
        examName = value1 + ", " + value2 + ", M: " + value3;
        tv_take_exam_name.setText(examName);

        // value4 is minutes. For example, "30" gives 30*60*1000 = 1,800,000 ms. The product is int
        // arithmetic, so it stays exact only up to 35791 minutes, and a non-numeric value4 throws
        // NumberFormatException.
        startTimer(Integer.parseInt(value4)*60*1000);

        // With the "NA" marker, questions arrive asynchronously and a progress dialog is shown.
        // Otherwise the passed JSON is parsed at once.
        if(mainresponse.equalsIgnoreCase("NA")) {
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Fetching Questions");
            pDialog.show();
            fetchingquestion();
        }else{
            fetchingquestionauto();
        }

        // Each tap first validates the answer for the question on screen, then records it in
        // myanswer and the counters, and only then shows the next question. The answer must be
        // captured before the widgets are cleared.
        click.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // This is true for every question except the last. With 5 questions, indexes 0 to
                // 3 take this branch and index 4 goes to the lock branch below.
                if(i<questionlength-1)
                {

                    // When the button reads "End", the questions are requested again instead of
                    // scoring anything.
                    if(click.getText().toString().equalsIgnoreCase("End")){
                        j=i-1;
                        String ans = recordList.get(j).getAnswer();
                        fetchingquestion();

                    }else {

                        // Branches on the type of the question still on screen; that type decides
                        // which widget holds its answer.
                        if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Objective")) {

                            // getCheckedRadioButtonId returns -1 when nothing is checked. Here it
                            // is turned into a string and compared with "-1".
                            int selectedId1 = radioSexGroup.getCheckedRadioButtonId();
                            String selectedr1 = "" + selectedId1;

                            edittextparagraph.setVisibility(View.GONE);
                            radioButton.setVisibility(View.VISIBLE);
                            radioButton2.setVisibility(View.VISIBLE);
                            radioButton3.setVisibility(View.VISIBLE);
                            radioButton4.setVisibility(View.VISIBLE);


                            j = i;
                            if (selectedr1.equalsIgnoreCase("-1")) {
                                Toast.makeText(showingquestion.this, "Select Answer to show next Question", Toast.LENGTH_LONG).show();

                            } else {

                                // From here, recordList.get(i) is the incoming question, while j
                                // still points at the one being scored.
                                i++;

                                // An image value that is empty or "NA" hides the hint image. Any
                                // other value is loaded as a URL with Glide.
                                if (recordList.get(i).getQuestion_image().equalsIgnoreCase("")||recordList.get(i).getQuestion_image().equalsIgnoreCase("NA")) {
                                    img_take_exam_hint.setVisibility(View.GONE);
                                }else {
                                    img_take_exam_hint.setVisibility(View.VISIBLE);
                                    edittextparagraph.setVisibility(View.VISIBLE);
                                    Glide.with(getApplicationContext()).load(recordList.get(i).getQuestion_image()).into(img_take_exam_hint);

                                    // The listener reads the field i when tapped, not when
                                    // attached, so the zoom screen opens the image of whichever
                                    // question is showing at that moment.
                                    img_take_exam_hint.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent=new Intent(showingquestion.this, ActivityZoom.class);
                                            intent.putExtra("IMAGE_LINK",(recordList.get(i).getQuestion_image()));
                                            startActivity(intent);
                                        }
                                    });
                                }


                                if (i < questionlength) {
                                    // The correct answer is taken from j, the question being
                                    // scored, not from the incoming question.
                                    String ans = recordList.get(j).getAnswer();
                                    // For example, with 5 questions and i = 1 this shows "Total Q
                                    // 5, Current Q 2, Q Marks " followed by that question's marks.
                                    questioncount.setText("Total Q " + questionlength + ", Current Q " + (i + 1) + ", Q Marks " + recordList.get(i).getQuestion_marks());


                                    // When the incoming question is the last one, the button label
                                    // changes. The next tap then fails the i < questionlength-1
                                    // test and goes to the lock branch.
                                    if (questionlength == i + 1) {
                                        click.setText("Lock Your Last Answer");
                                        textsave.setText("Lock answer and click on submit");


                                    }

                                    question.setText("" + recordList.get(i).getQuestion());

                                    if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Objective")) {
                                        // The selection is read before clearCheck runs below,
                                        // because clearCheck discards it. selectedr therefore
                                        // holds the option text chosen for the scored question.
                                        int selectedId = radioSexGroup.getCheckedRadioButtonId();
                                        radioButton5 = (RadioButton) findViewById(selectedId);
                                        selectedr = radioButton5.getText().toString();

                                        question.setText("" + recordList.get(i).getQuestion());
                                        radioButton.setText("" + recordList.get(i).getOptiona());
                                        radioButton2.setText("" + recordList.get(i).getOptionb());
                                        radioButton3.setText("" + recordList.get(i).getOptionc());
                                        radioButton4.setText("" + recordList.get(i).getOptiond());
                                        edittextparagraph.setVisibility(View.GONE);


                                        // An option whose text is "NA" is hidden, and every other
                                        // option is shown again, because the previous question may
                                        // have hidden it.
                                        if (recordList.get(i).getOptiona().equalsIgnoreCase("NA")) {
                                            radioButton.setVisibility(View.GONE);
                                        }else {
                                            radioButton.setVisibility(View.VISIBLE);
                                        }

                                        if (recordList.get(i).getOptionb().equalsIgnoreCase("NA")) {
                                            radioButton2.setVisibility(View.GONE);
                                        }else {
                                            radioButton2.setVisibility(View.VISIBLE);
                                        }

                                        if (recordList.get(i).getOptionc().equalsIgnoreCase("NA")) {
                                            radioButton3.setVisibility(View.GONE);
                                        }else {
                                            radioButton3.setVisibility(View.VISIBLE);
                                        }

                                        if (recordList.get(i).getOptiond().equalsIgnoreCase("NA")) {
                                            radioButton4.setVisibility(View.GONE);
                                        }else {
                                            radioButton4.setVisibility(View.VISIBLE);
                                        }

                                        radioSexGroup.clearCheck();


                                    } else {
                                        // The incoming question is subjective, but the scored one
                                        // was objective, so its radio selection is read first.
                                        // After that the radios are hidden and cleared and the
                                        // text box is shown.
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


                                    // i already equals j+1 here, so the number in the report is
                                    // 1-based. For example, scoring index 0 writes "1.
                                    // <question>".
                                    myanswer=myanswer+i+". "+recordList.get(j).getQuestion()+"\nMy Answer - "+selectedr+"\nCorrect Answer - "+ans+"\n";

                                    // The comparison ignores case, so an answer "Delhi" matches
                                    // "delhi". On a match, question_marks is parsed as an int and
                                    // added, for example "2" adds 2; a non-integer value throws.
                                    if (ans.equalsIgnoreCase(selectedr)) {
                                        correctcount++;
                                        marksobtained=marksobtained+Integer.parseInt(recordList.get(j).getQuestion_marks());
                                        myanswer=myanswer+"Marks - "+recordList.get(j).getQuestion_marks()+"\n\n";
                                    }


                                } else {

                                    int selectedId = radioSexGroup.getCheckedRadioButtonId();
                                    radioButton5 = (RadioButton) findViewById(selectedId);

                                    selectedr = radioButton5.getText().toString();

                                    final String ans = recordList.get(j).getAnswer();
                                    myanswer=myanswer+i+". "+recordList.get(j).getQuestion()+"\nMy Answer - "+selectedr+"\nCorrect Answer - "+ans+"\n";
                                    if (ans.equalsIgnoreCase(selectedr)) {
                                        correctcount++;
                                        marksobtained=marksobtained+Integer.parseInt(recordList.get(j).getQuestion_marks());
                                        myanswer=myanswer+"Marks - "+recordList.get(j).getQuestion_marks()+"\n\n";
                                    }

                                    // The button is hidden after this, so no further taps reach
                                    // this handler.
                                    click.setText("End");
                                    click.setVisibility(View.GONE);

                                }

                            }

                        } else {

                            // For a subjective question, the radios are hidden and cleared and
                            // only the text box stays visible.
                            edittextparagraph.setVisibility(View.VISIBLE);
                            radioButton.setVisibility(View.GONE);
                            radioButton2.setVisibility(View.GONE);
                            radioButton3.setVisibility(View.GONE);
                            radioButton4.setVisibility(View.GONE);
                            radioSexGroup.clearCheck();



                            j = i;
                            // The text is trimmed first, so an answer of only spaces counts as
                            // empty and is rejected.
                            if (edittextparagraph.getText().toString().trim().equalsIgnoreCase("")) {
                                Toast.makeText(showingquestion.this, "Please enter Answer to show next Question", Toast.LENGTH_LONG).show();

                            } else {

                                i++;

                                // Unlike the objective path, no tap listener is attached here. A
                                // listener attached earlier stays on the view and still reads the
                                // current i.
                                if (recordList.get(i).getQuestion_image().equalsIgnoreCase("")||recordList.get(i).getQuestion_image().equalsIgnoreCase("NA")) {
                                    img_take_exam_hint.setVisibility(View.GONE);
                                }else {
                                    img_take_exam_hint.setVisibility(View.VISIBLE);
                                    edittextparagraph.setVisibility(View.VISIBLE);
                                    Glide.with(getApplicationContext()).load(recordList.get(i).getQuestion_image()).into(img_take_exam_hint);
                                }

                                if (i < questionlength) {


                                    String ans = recordList.get(j).getAnswer();
                                    questioncount.setText("Total Q " + questionlength + ", Current Q " + (i + 1) + ", Q Marks " + recordList.get(i).getQuestion_marks());

                                    if (questionlength == i + 1) {
                                        click.setText("Lock Your Last Answer");
                                        textsave.setText("Lock answer and click on submit");


                                    }

                                    // The typed text for the scored question is read before
                                    // setText("") clears the box for the incoming question. In the
                                    // other order the answer would be lost.
                                    if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Subjective")) {
                                        question.setText("" + recordList.get(i).getQuestion());
                                        edittextparagraph.setVisibility(View.VISIBLE);
                                        radioButton.setVisibility(View.GONE);
                                        radioButton2.setVisibility(View.GONE);
                                        radioButton3.setVisibility(View.GONE);
                                        radioButton4.setVisibility(View.GONE);
                                        selectedr = edittextparagraph.getText().toString().trim();
                                        edittextparagraph.setText("");
                                    } else {
                                        // The incoming question is objective, but the scored
                                        // answer still comes from the text box. It is read and
                                        // cleared first, and then the options are filled.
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
                                        }else {
                                            radioButton.setVisibility(View.VISIBLE);
                                        }

                                        if (recordList.get(i).getOptionb().equalsIgnoreCase("NA")) {
                                            radioButton2.setVisibility(View.GONE);
                                        }else {
                                            radioButton2.setVisibility(View.VISIBLE);
                                        }

                                        if (recordList.get(i).getOptionc().equalsIgnoreCase("NA")) {
                                            radioButton3.setVisibility(View.GONE);
                                        }else {
                                            radioButton3.setVisibility(View.VISIBLE);
                                        }

                                        if (recordList.get(i).getOptiond().equalsIgnoreCase("NA")) {
                                            radioButton4.setVisibility(View.GONE);
                                        }else {
                                            radioButton4.setVisibility(View.VISIBLE);
                                        }


                                        radioSexGroup.clearCheck();

                                    }

                                    // Numbering works as in the objective path: i is j+1, which is
                                    // the 1-based number of the scored question.
                                    myanswer=myanswer+i+". "+recordList.get(j).getQuestion()+"\nMy Answer - "+selectedr+"\nCorrect Answer - "+ans+"\n";
                                    if (ans.equalsIgnoreCase(selectedr)) {
                                        correctcount++;
                                        marksobtained=marksobtained+Integer.parseInt(recordList.get(j).getQuestion_marks());
                                        myanswer=myanswer+"Marks - "+recordList.get(j).getQuestion_marks()+"\n\n";
                                    }


                                } else {
                                    selectedr = edittextparagraph.getText().toString().trim();
                                    final String ans = recordList.get(j).getAnswer();
                                    myanswer=myanswer+i+". "+recordList.get(j).getQuestion()+"\nMy Answer - "+selectedr+"\nCorrect Answer - "+ans+"\n";
                                    if (ans.equalsIgnoreCase(selectedr)) {
                                        correctcount++;
                                        marksobtained=marksobtained+Integer.parseInt(recordList.get(j).getQuestion_marks());
                                        myanswer=myanswer+"Marks - "+recordList.get(j).getQuestion_marks()+"\n\n";
                                    }

                                    click.setText("End");
                                    click.setVisibility(View.GONE);


                                }

                            }

                        }

                    }

                }
                else {

                    // Locks the last answer. i is never advanced here, so the report numbers it
                    // i+1; for example, the last of 5 questions is written as "5.". Setting
                    // submitexam to "true" is what unlocks the submit button.
                    if (recordList.get(i).getQuestion_type().equalsIgnoreCase("Subjective")) {
                        selectedr = edittextparagraph.getText().toString().trim();
                        if(selectedr.equalsIgnoreCase("")){
                            Toast.makeText(showingquestion.this, "Please enter last subjective answer", Toast.LENGTH_LONG).show();
                        }else {
                            submitexam = "true";
                            final String ans = recordList.get(i).getAnswer();
                            myanswer=myanswer+(i+1)+". "+recordList.get(i).getQuestion()+"\nMy Answer - "+selectedr+"\nCorrect Answer - "+ans+"\n";
                            if(ans.equalsIgnoreCase(selectedr)) {
                                correctcount++;
                                marksobtained=marksobtained+Integer.parseInt(recordList.get(i).getQuestion_marks());
                                myanswer=myanswer+"Marks - "+recordList.get(i).getQuestion_marks()+"\n\n";
                            }
                            // Disabling the input and hiding the button keeps the locked answer
                            // from being edited or scored a second time.
                            edittextparagraph.setEnabled(false);
                            click.setText("End");
                            click.setVisibility(View.GONE);

                        }
                    } else {

                        // The last question is objective: it must have a checked option, which is
                        // then locked by disabling all four radios.
                        int selectedId = radioSexGroup.getCheckedRadioButtonId();

                        String selectedr1 = "" + selectedId;
                        if (selectedr1.equalsIgnoreCase("-1")) {
                            Toast.makeText(showingquestion.this, "Please select your last answer", Toast.LENGTH_LONG).show();

                        } else {
                            submitexam = "true";
                            radioButton5 = (RadioButton) findViewById(selectedId);
                            selectedr = radioButton5.getText().toString();
                            radioButton.setEnabled(false);
                            radioButton2.setEnabled(false);
                            radioButton3.setEnabled(false);
                            radioButton4.setEnabled(false);
                            final String ans = recordList.get(i).getAnswer();
                            myanswer=myanswer+(i+1)+". "+recordList.get(i).getQuestion()+"\nMy Answer - "+selectedr+"\nCorrect Answer - "+ans+"\n";
                            if (ans.equalsIgnoreCase(selectedr)) {

                                correctcount++;
                                marksobtained=marksobtained+Integer.parseInt(recordList.get(i).getQuestion_marks());
                                myanswer=myanswer+"Marks - "+recordList.get(i).getQuestion_marks()+"\n\n";
                            }
                            click.setText("End");
                            click.setVisibility(View.GONE);
                        }
                    }
                }

            }

        });

        // Confirming on the sheet closes it and produces the result, the same way the timer does
        // when it ends.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // Submission is allowed only after the last answer is locked. The flag is stored as "true"
        // and compared ignoring case.
        tvSubmitTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (submitexam.equalsIgnoreCase("True")) {
                    mBottomSheetDialog.show();
                }else{
                    Toast.makeText(showingquestion.this, "Answers can be submit once you lock last answer", Toast.LENGTH_LONG).show();
                }

            }
        });

    }

    /**
     * Sets the flag field on the MyCridentials instance each time the activity is restarted from
     * the stopped state.
     */
    @Override
    protected void onRestart(){
        super.onRestart();

        cridentials.flag = true;
    }

    /**
     * Stopping the queue halts its dispatchers, so pending requests, including the error-retry
     * loop, are not processed after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
    /**
     * The back key only shows a toast. super.onKeyDown is never called, for any key, so the
     * default handling in Activity.onKeyDown is skipped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Toast.makeText(this, getResources().getString(R.string.back_press_disabled), Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Dismissing the progress dialog
     */
    private void hidePDialog() {
        // The null check makes a second call a no-op, and clearing the reference lets the error
        // path create a fresh dialog.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Sends a form POST with the student and exam parameters. The reply is parsed into recordList,
     * the total marks are summed, and the first question is shown.
     */
    private void fetchingquestion(){
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.examportal.example/online-test/exam-api/", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                hidePDialog();
                JSONArray jarray = null;

                // If the reply is not a JSON array, nothing is loaded and the method returns; the
                // dialog is already hidden by then.
                try {
                    // Creating JSONArray from String
                    jarray = new JSONArray(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                Log.d(TAG, jarray.toString());
                // This counts every array element, including any that are skipped below because a
                // key is missing.
                questionlength = jarray.length();
                for (int i = 0; i < jarray.length(); i++) {
                    // Creating JSONObject from JSONArray
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = jarray.getJSONObject(i);

                        // Creating a new question object and giving it the values from json object
                        iwedCastExamTest user = new iwedCastExamTest();

                        user.setQuestion(jsonObject.getString("question"));
                        user.setOptiona(jsonObject.getString("optiona"));
                        user.setOptionb(jsonObject.getString("optionb"));
                        user.setOptionc(jsonObject.getString("optionc"));
                        user.setOptiond(jsonObject.getString("optiond"));
                        user.setAnswer(jsonObject.getString("answer"));
                        user.setS_no(jsonObject.getString("s_no"));
                        user.setQuestion_marks(jsonObject.getString("question_marks"));
                        user.setQuestion_type(jsonObject.getString("question_type"));
                        user.setQuestion_image(jsonObject.getString("question_image"));
                        // The exam total is the sum of all per-question marks; for example, 2, 2
                        // and 1 give 5. A non-integer value throws NumberFormatException, which
                        // the JSONException handler does not catch.
                        totalmark = totalmark + Integer.parseInt(jsonObject.getString("question_marks"));

                        // Adding the question object to the list
                        recordList.add(user);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }




                // Showing the first question
                questioncount.setText("Total Q. " + questionlength + ", Current Q. 1, Q. Marks " + recordList.get(0).getQuestion_marks());
                // Types other than "Objective" or "Subjective" leave the option and text widgets
                // as the layout set them.
                if(recordList.get(0).getQuestion_type().equalsIgnoreCase("Objective")) {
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

                }
                else if(recordList.get(0).getQuestion_type().equalsIgnoreCase("Subjective")){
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
                }

                // The image rule is the same as in the click handler: empty or "NA" hides it,
                // anything else is loaded as a URL.
                if (recordList.get(0).getQuestion_image().equalsIgnoreCase("")||recordList.get(0).getQuestion_image().equalsIgnoreCase("NA")) {
                    img_take_exam_hint.setVisibility(View.GONE);
                }else{
                    img_take_exam_hint.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(recordList.get(0).getQuestion_image()).into(img_take_exam_hint);
                }


            }
        }, new Response.ErrorListener() {

            // On any network error, a new "Retry" dialog is shown and the same request is sent
            // again. This repeats until a response arrives or the queue is stopped.
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                pDialog = new ProgressDialog(showingquestion.this);
                pDialog.setMessage("Fetching Questions...Retry");
                pDialog.show();
                fetchingquestion();

            }
        }) {

            /**
             * Passing the request parameters
             * */


            @Override
            protected Map<String, String> getParams() {
                // Values come from the intent extras and from the "number" preference. Volley
                // sends these as the form body of the POST.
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

        // Each attempt waits 30000 ms, with one retry. A backoff multiplier of 1.0 keeps the retry
        // at the same 30 s, so a failure reaches the error listener after about 60 s.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));

        // Adding request to request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(strReq);

    }

    /**
     * Ignores its argument and returns the index of the last question; for example, it returns 9
     * for 10 questions.
     */
    public int questionno(int i) {
        return questionlength-1;
    }

    private void startTimer(long milliSeconds) {
        // Ticks once a second and updates the timer text on each tick.
        new CountDownTimer(milliSeconds, 1000) {
            public void onTick(long millisUntilFinished) {
                // Subtracting the whole hours and whole minutes leaves the remainders. For
                // example, 3,725,000 ms gives hours 1, minutes 62-60=2 and seconds 3725-3720=5,
                // shown as "01:02:05".
                String hms = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvtimer.setText(hms);
            }

            // When time runs out, the result is produced without checking submitexam, so questions
            // not yet scored add nothing to the totals.
            public void onFinish() {
                tvtimer.setText("TIME'S UP!!");
                getExamResult();
            }
        }.start();
    }

    /**
     * "false" until the last answer is locked, then "true"; only the submit button checks it.
     */
    String submitexam = "false";
    /**
     * Set from the array length when questions are parsed; it is zero until then.
     */
    int questionlength = 0;
    int correctcount = 0;
    int marksobtained = 0;
    int totalmark = 0;
    /**
     * Grows by one entry per scored question, holding the question, the given answer, the correct
     * answer and any marks earned.
     */
    String myanswer = "";
    private void getExamResult(){

        // getExamResult never writes "submitstatus", so this guard depends only on whatever other
        // code stored under that key.
        submitstatus = sharedPreferences.getString("submitstatus","");

        if(!submitstatus.equalsIgnoreCase("submit")) {

            SharedPreferences.Editor editor=sharedPreferences.edit();
            // commit() writes synchronously, so the saved summary is on disk before the result
            // screen starts.
            editor.putString("savedanswer", "Marks Obtained - " + marksobtained + "/" + totalmark + "\nCorrect Answer - " + correctcount + " out of " + questionlength + " questions\n"+ myanswer);
            editor.commit();

            Intent intent = new Intent(getApplicationContext(), ResultActivityPassage.class);
            // For example, 6 of 10 marks and 3 correct answers out of 5 questions give "Marks
            // Obtained - 6/10\nCorrect Answer - 3 out of 5 questions\n" followed by myanswer.
            intent.putExtra("answerList", "Marks Obtained - " + marksobtained + "/" + totalmark + "\nCorrect Answer - "+correctcount+" out of "+questionlength+" questions\n"+myanswer);
            intent.putExtra("stuname", stuname);
            intent.putExtra("stumobile", stumobile);
            intent.putExtra("correctcount", ""+correctcount);
            intent.putExtra("marksobtained", ""+marksobtained);
            intent.putExtra("totalmark", ""+totalmark);
            intent.putExtra("examcode", examcode);
            intent.putExtra("uploadimage", uploadimage);
            intent.putExtra("showanswers", showanswers);
            intent.putExtra("exammarks", value3);
            intent.putExtra("questionlength", ""+questionlength);
            intent.putExtra("examtype", examtype);
            intent.putExtra("setpassword", setpassword);
            intent.putExtra("randomvalue", randomvalue);

            startActivity(intent);
            // finish() removes this screen, so it cannot be returned to after the result opens.
            finish();
        }
    }

    /**
     * Parses the JSON handed in through the extras synchronously. It fills recordList and shows
     * the first question the same way the network path does, without a progress dialog.
     */
    private void fetchingquestionauto(){


        JSONArray jarray = null;

        // If mainresponse is not a JSON array, the method returns and no questions are loaded.
        try {
            // Creating JSONArray from String
            jarray = new JSONArray(mainresponse);

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        Log.d(TAG, jarray.toString());
        questionlength = jarray.length();
        for (int i = 0; i < jarray.length(); i++) {
            // Creating JSONObject from JSONArray
            JSONObject jsonObject = null;
            try {
                jsonObject = jarray.getJSONObject(i);

                // Creating a new question object and giving it the values from json object
                iwedCastExamTest user = new iwedCastExamTest();

                user.setQuestion(jsonObject.getString("question"));
                user.setOptiona(jsonObject.getString("optiona"));
                user.setOptionb(jsonObject.getString("optionb"));
                user.setOptionc(jsonObject.getString("optionc"));
                user.setOptiond(jsonObject.getString("optiond"));
                user.setAnswer(jsonObject.getString("answer"));
                user.setS_no(jsonObject.getString("s_no"));
                user.setQuestion_marks(jsonObject.getString("question_marks"));
                user.setQuestion_type(jsonObject.getString("question_type"));
                user.setQuestion_image(jsonObject.getString("question_image"));
                totalmark = totalmark + Integer.parseInt(jsonObject.getString("question_marks"));

                // Adding the question object to the list
                recordList.add(user);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }




        // Showing the first question
        questioncount.setText("Total Q. " + questionlength + ", Current Q. 1, Q. Marks " + recordList.get(0).getQuestion_marks());
        if(recordList.get(0).getQuestion_type().equalsIgnoreCase("Objective")) {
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
        }
        else if(recordList.get(0).getQuestion_type().equalsIgnoreCase("Subjective")){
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
        }
        // An image value that is empty or "NA" hides the hint image; any other value is loaded
        // into it with Glide.
        if (recordList.get(0).getQuestion_image().equalsIgnoreCase("")||recordList.get(0).getQuestion_image().equalsIgnoreCase("NA")) {
            img_take_exam_hint.setVisibility(View.GONE);
        }else{
            img_take_exam_hint.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(recordList.get(0).getQuestion_image()).into(img_take_exam_hint);
        }
    }

}
