/*
 * Runs a timed online exam screen. Student codes come from the MYSP shared preferences and exam
 * details from the launching intent's extras; a countdown of value4 minutes starts, and a
 * startexam POST fills recordList before the first question is drawn. Next records the answer for
 * the question being left through answer() and draws the following one, with radio options for
 * objective questions and a text box for subjective ones; Previous steps back and showOptions()
 * redraws that question so Next can record it again. answer() keeps one entry per question index
 * and rebuilds myanswer, correctcount and marksobtained, which the submit sheet and the timer's
 * finish both hand to showingquestionprevnextupload before closing this screen. A separate path
 * takes a camera or gallery photo, decodes it sampled and turned upright from its EXIF
 * orientation, keeps it as Base64 JPEG text and posts it with an examuploadimage request.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All exam state lives in fields shared by the click listeners, the timer and the Volley
 * callbacks. Volley delivers responses on the main thread, and the timer is created there, so
 * every one of these touches the fields from that thread.
 */
public class showingquestionprevnext extends AppCompatActivity {

    TextView question, textsave;
    RadioButton radioButton, radioButton2, radioButton3, radioButton5,radioButton4;
    /**
     * selectedr holds the answer text being recorded, read either from the checked radio button's
     * label or from the trimmed text box. value1 to value5 and the strings after them are copied
     * unchanged from the launching intent and passed on to the upload screen.
     */
    String selectedr = "",examName, value1,
            value2,value3,value4,value5,examtype,stuname,uploadimagetext,stumobile, examcode,showanswers,questionshuffle,randomvalue;
    TextView questioncount;
    CountDownTimer countDownTimer;
    Button click, previous;
    Bitmap bitmap;
    TextView tvCancel, tvSubmit, tv_take_exam_name;
    private RadioGroup radioSexGroup;
    EditText edittextparagraph;
    BottomSheetDialog mBottomSheetDialog;
    TextView tvSubmitTest;
    String submitexam = "false", submitstatus = "";
    TextView tvtimer,browsefile,uploadimage, uploadanswersheet;
    Handler handler;
    String scode, status, stupass, stuid, setpassword;
    ImageView clickimage,clickimage2,loadimage;
    /**
     * Doubles as upload state. It is empty before any image, "trynow" or a gallery file path once
     * an image is ready, and "second" after a successful upload.
     */
    String picturePath = "";
    private static final String TAG = showingquestionprevnext.class.getSimpleName();
    private ProgressDialog pDialog;
    /**
     * Base64 text of the JPEG bytes held in jpegBytes. uploadimage() sends it as filedecode, and
     * both are replaced on every new capture or gallery pick.
     */
    String jpegBase64;
    /**
     * Plain file Uri of the capture file, kept so the photo can be decoded in onActivityResult,
     * while the camera app is handed a FileProvider content Uri for the same file.
     */
    private android.net.Uri outputFileUri;
    byte[] jpegBytes;
    String myanswer = "";
    /**
     * questionIndex is the zero-based question on screen. answeredIndex is the question whose
     * answer the objective path records. questionlength is the length of the fetched array.
     * totalmark sums every question's marks, and correctcount and marksobtained are rebuilt by
     * answer().
     */
    int questionlength = 0, questionIndex = 0, correctcount = 0, answeredIndex = 0, marksobtained = 0, totalmark = 0;
    ImageView img_take_exam_hint;
    SharedPreferences sharedPreferences;
    /**
     * Questions in the order the server returned them; every index the listeners use refers to
     * this list.
     */
    private List<iwedCastExamTest> recordList = new ArrayList<>();
    // each question's answer (line of myanswer) and marks earned, -1 when wrong: answering it again replaces them
    private java.util.TreeMap<Integer, String> answers = new java.util.TreeMap<>();
    private Map<Integer, Integer> earned = new HashMap<>();
    MyCridentials cridentials;
    /**
     * Created on first use by queue() and stopped in onDestroy, so the question, submit and upload
     * requests share one queue.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showingquestionprevnext);
        question = (TextView) findViewById(R.id.question);
        textsave = (TextView) findViewById(R.id.textsave);
        radioButton = (RadioButton) findViewById(R.id.radiobutton);
        radioButton2 = (RadioButton) findViewById(R.id.radiobutton2);
        radioButton3 = (RadioButton) findViewById(R.id.radiobutton3);
        img_take_exam_hint = (ImageView) findViewById(R.id.img_take_exam_hint);
        clickimage2=(ImageView) findViewById(R.id.clickimage2);
        loadimage=(ImageView) findViewById(R.id.loadimage);
        clickimage=(ImageView) findViewById(R.id.clickimage);
        uploadimage=(TextView) findViewById(R.id.uploadimage);
        uploadanswersheet=(TextView) findViewById(R.id.uploadanswersheet);
        browsefile=(TextView)findViewById(R.id.browsefile);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        radioButton4 = (RadioButton) findViewById(R.id.radiobutton4);
        radioSexGroup = (RadioGroup) findViewById(R.id.radio);
        questioncount = (TextView) findViewById(R.id.questioncount);
        click = (Button) findViewById(R.id.click);
        previous = (Button) findViewById(R.id.previous);
        edittextparagraph = (EditText) findViewById(R.id.edittextparagraph);
        tvtimer = (TextView) findViewById(R.id.tvtimer);
        tv_take_exam_name = (TextView) findViewById(R.id.tv_take_exam_name);
        tvSubmitTest = (TextView) findViewById(R.id.tv_take_exam_submit);
        cridentials = new MyCridentials();

        // A key missing from MYSP yields the empty string, which is then sent unchanged in the
        // request fields.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // Fullscreen hides the status bar for the whole exam.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        scode = sharedPreferences.getString("number", "");
        stuid = sharedPreferences.getString("multistuId", "");
        stupass = sharedPreferences.getString("multistuPass", "");
        setpassword=sharedPreferences.getString("multistugetpassword", "");



        // getExtras() is used without a null check, so the launching intent must carry extras.
        // Each getString returns null for a key it lacks.
        Bundle extras = getIntent().getExtras();
        value1 = extras.getString("value1");
        value2 = extras.getString("value2");
        value3 = extras.getString("value3");
        value4 = extras.getString("value4");
        value5 = extras.getString("value5");
        examtype = extras.getString("examtype");
        stuname = extras.getString("stuname");
        uploadimagetext=extras.getString("uploadimage");
        stumobile = extras.getString("stumobile");
        examcode = extras.getString("examcode");
        showanswers = extras.getString("showanswers");
        questionshuffle = extras.getString("questionshuffle");
        randomvalue = extras.getString("randomvalue");

        //bottom sheet
        mBottomSheetDialog = new BottomSheetDialog(this);
        View sheetView = getLayoutInflater().inflate(R.layout.next_upload, null);
        mBottomSheetDialog.setContentView(sheetView);
        // Not cancelable, so neither back nor a touch outside closes the sheet; only tvCancel or
        // tvSubmit dismiss it.
        mBottomSheetDialog.setCancelable(false);
        tvSubmit = (TextView) sheetView.findViewById(R.id.tv_end_test_submit);
        tvCancel = (TextView) sheetView.findViewById(R.id.tv_end_test_cancel);


        handler = new Handler();
        examName = value1 + ", " + value2 + ", M: " + value3;
        tv_take_exam_name.setText(examName);
        // value4 is read as minutes. The product is formed in int before widening to long, so
        // values above 35791 overflow. For 90 the timer gets 5,400,000 ms.
        startTimer(Integer.parseInt(value4) * 60000);

        // The dialog stays up until the question request succeeds. hidePDialog() runs in the
        // response handler, and each failed attempt replaces the dialog with a retry dialog.
        pDialog = new ProgressDialog(showingquestionprevnext.this);
        pDialog.setMessage("Fetching Questions");
        pDialog.show();
        fetchingquestion();

        browsefile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitexam = "true";
                // Built by plain concatenation, so scode, stuid, stupass and examcode go into the
                // query without URL encoding. The page opens in whichever app handles ACTION_VIEW.
                String url = "https://www.exam-portal.example/online-test/exam-api-add/?questiontype=subjective&schoolcode="+scode+"&questionid="+stuid+"&examid="+stupass+"&examcode="+examcode+"&typeid=3";
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });

        // Work is split by position. Before the last question, Next records the answer being left
        // and draws the next question. On the last question, it records the answer and locks the
        // inputs.
        click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preload view is hidden on every step; it only gives Glide an upcoming image
                // to fetch early.
                loadimage.setVisibility(View.INVISIBLE);
                 previous.setVisibility(View.VISIBLE);
                // True on every question except the last. For 5 questions, indices 0 to 3 take
                // this branch and index 4 takes the final one.
                if (questionIndex < questionlength - 1) {

                    // Last is the label set after an answer is recorded on the final question.
                    // With that label, this branch requests the questions again instead of moving
                    // on.
                    if (click.getText().toString().equalsIgnoreCase("Last")) {

                        answeredIndex = questionIndex - 1;
                        String correctAnswer = recordList.get(answeredIndex).getAnswer();
                        fetchingquestion();

                    } else {

                        // Branches on the type of the question being left, because an objective
                        // answer comes from the radio group and a subjective one from the text
                        // box.
                        if(recordList.get(questionIndex).getQuestion_type().equalsIgnoreCase("Objective")) {

                            // getCheckedRadioButtonId() returns -1 when nothing is checked, and
                            // the check below turns that into a prompt instead of a step.
                            int selectedId = radioSexGroup.getCheckedRadioButtonId();
                            String chkid = "" + selectedId;

                            edittextparagraph.setVisibility(View.GONE);

                            // Reapplies the current question's option visibility, hiding any
                            // option whose text is NA, before the selection is judged.
                            radioButton.setVisibility(recordList.get(questionIndex).getOptiona().equalsIgnoreCase("NA") ? View.GONE : View.VISIBLE);
                            radioButton2.setVisibility(recordList.get(questionIndex).getOptionb().equalsIgnoreCase("NA") ? View.GONE : View.VISIBLE);
                            radioButton3.setVisibility(recordList.get(questionIndex).getOptionc().equalsIgnoreCase("NA") ? View.GONE : View.VISIBLE);
                            radioButton4.setVisibility(recordList.get(questionIndex).getOptiond().equalsIgnoreCase("NA") ? View.GONE : View.VISIBLE);

                            answeredIndex = questionIndex;

                            if (chkid.equalsIgnoreCase("-1")) {

                                Toast.makeText(showingquestionprevnext.this, "Select Answer to show next Question", Toast.LENGTH_LONG).show();

                            } else {

                                // From here on, questionIndex names the question about to be
                                // shown, while answeredIndex still names the one whose answer is
                                // recorded.
                                questionIndex++;

                                // An empty or NA image field means the question has no picture, so
                                // the hint image is hidden.
                                if (recordList.get(questionIndex).getQuestion_image().equalsIgnoreCase("") || recordList.get(questionIndex).getQuestion_image().equalsIgnoreCase("NA")) {
                                    img_take_exam_hint.setVisibility(View.GONE);
                                } else {
                                    img_take_exam_hint.setVisibility(View.VISIBLE);
                                    Glide.with(getApplicationContext()).load(recordList.get(questionIndex).getQuestion_image()).into(img_take_exam_hint);
                                    // The listener reads questionIndex when tapped, so it opens
                                    // the image of whichever question is on screen at that moment.
                                    img_take_exam_hint.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(showingquestionprevnext.this, ActivityZoom.class);
                                            intent.putExtra("IMAGE_LINK", recordList.get(questionIndex).getQuestion_image());
                                            startActivity(intent);
                                        }
                                    });

                                }

                                if (questionIndex < questionlength) {
                                    String correctAnswer = recordList.get(answeredIndex).getAnswer();
                                    // Shows one-based numbers, so index 2 of 10 questions reads
                                    // Current Q 3.
                                    questioncount.setText("Total Q " + questionlength + ", Current Q " + (questionIndex + 1) + ", Q Marks " + recordList.get(questionIndex).getQuestion_marks());


                                    // When the question now shown is the final one, the label says
                                    // so; Next stays visible either way.
                                    if (questionlength == (questionIndex + 1)) {
                                        click.setVisibility(Button.VISIBLE);
                                        textsave.setText("Last Question");
                                    } else {
                                        click.setVisibility(Button.VISIBLE);
                                        textsave.setText("----");
                                    }

                                    question.setText("" + recordList.get(questionIndex).getQuestion());

                                    if(recordList.get(questionIndex).getQuestion_type().equalsIgnoreCase("Objective")) {

                                           // The checked button must be read before clearCheck()
                                           // below empties the group, or the answer to the
                                           // question being left would be lost. The earlier -1
                                           // check makes sure a button is checked.
                                           int selectedId_ = radioSexGroup.getCheckedRadioButtonId();
                                           radioButton5 = (RadioButton) findViewById(selectedId_);
                                           selectedr = radioButton5.getText().toString();

                                            question.setText("" + recordList.get(questionIndex).getQuestion());
                                            radioButton.setText("" + recordList.get(questionIndex).getOptiona());
                                            radioButton2.setText("" + recordList.get(questionIndex).getOptionb());
                                            radioButton3.setText("" + recordList.get(questionIndex).getOptionc());
                                            radioButton4.setText("" + recordList.get(questionIndex).getOptiond());

                                            edittextparagraph.setVisibility(View.GONE);

                                            if (recordList.get(questionIndex).getOptiona().equalsIgnoreCase("NA")) {
                                                radioButton.setVisibility(View.GONE);
                                            } else {
                                                radioButton.setVisibility(View.VISIBLE);
                                            }

                                            if (recordList.get(questionIndex).getOptionb().equalsIgnoreCase("NA")) {
                                                radioButton2.setVisibility(View.GONE);
                                            } else {
                                                radioButton2.setVisibility(View.VISIBLE);
                                            }

                                            if (recordList.get(questionIndex).getOptionc().equalsIgnoreCase("NA")) {
                                                radioButton3.setVisibility(View.GONE);
                                            } else {
                                                radioButton3.setVisibility(View.VISIBLE);
                                            }

                                            if (recordList.get(questionIndex).getOptiond().equalsIgnoreCase("NA")) {
                                                radioButton4.setVisibility(View.GONE);
                                            } else {
                                                radioButton4.setVisibility(View.VISIBLE);
                                            }

                                            // Leaves the new question with no option chosen, so
                                            // the -1 check applies again on its next Next.
                                            radioSexGroup.clearCheck();
                                       } else {

                                           // The question being left is objective, so its answer
                                           // still comes from the radio group even though the next
                                           // question is a written one.
                                           int selectedId_ = radioSexGroup.getCheckedRadioButtonId();
                                           radioButton5 = (RadioButton) findViewById(selectedId_);
                                           selectedr = radioButton5.getText().toString();

                                           radioButton.setVisibility(View.GONE);
                                           radioButton2.setVisibility(View.GONE);
                                           radioButton3.setVisibility(View.GONE);
                                           radioButton4.setVisibility(View.GONE);
                                           // Empties the box so the new written question starts
                                           // blank.
                                           edittextparagraph.setText("");
                                           edittextparagraph.setVisibility(View.VISIBLE);

                                           radioSexGroup.clearCheck();
                                       }

                                    // The printed number is questionIndex, already one past
                                    // answeredIndex, so the first question is labelled 1. The
                                    // answer counts as right only when the option text equals the
                                    // stored answer, ignoring case.
                                    answer(answeredIndex, questionIndex + ". " + recordList.get(answeredIndex).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + correctAnswer + "\n\n", correctAnswer.equalsIgnoreCase(selectedr));

                                }else {

                                    int selectedId_ = radioSexGroup.getCheckedRadioButtonId();
                                    radioButton5 = (RadioButton) findViewById(selectedId_);
                                    selectedr = radioButton5.getText().toString();
                                    String correctAnswer = recordList.get(answeredIndex).getAnswer();
                                    answer(answeredIndex, questionIndex + ". " + recordList.get(answeredIndex).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + correctAnswer + "\n\n", correctAnswer.equalsIgnoreCase(selectedr));
                                    click.setText("Last");
                                 }

                            }
                        }else{

                            // The question being left is subjective, so the radio buttons are
                            // hidden and unchecked; its answer is read from the text box further
                            // down.
                            radioButton.setVisibility(View.GONE);
                            radioButton2.setVisibility(View.GONE);
                            radioButton3.setVisibility(View.GONE);
                            radioButton4.setVisibility(View.GONE);
                            radioSexGroup.clearCheck();

                            // index of the question that was just answered
                            int prevIndex = questionIndex;
                            questionIndex++;
                            if (recordList.get(questionIndex).getQuestion_image().equalsIgnoreCase("") || recordList.get(questionIndex).getQuestion_image().equalsIgnoreCase("NA")) {
                                img_take_exam_hint.setVisibility(View.GONE);
                            } else {
                                img_take_exam_hint.setVisibility(View.VISIBLE);
                                Glide.with(getApplicationContext()).load(recordList.get(questionIndex).getQuestion_image()).into(img_take_exam_hint);

                                // Preloads the image of the question after the one now shown, only
                                // while at least two questions remain after the current one. With
                                // 5 questions, index 2 preloads index 3, but index 3 does not
                                // preload index 4.
                                if ((questionIndex + 2 < questionlength)&&!(recordList.get(questionIndex+1).getQuestion_image().equalsIgnoreCase("") || recordList.get(questionIndex+1).getQuestion_image().equalsIgnoreCase("NA"))) {
                                    Glide.with(getApplicationContext()).load(recordList.get(questionIndex+1).getQuestion_image()).into(loadimage);
                                }

                            }
                            if (questionIndex < questionlength) {

                                // The correct answer belongs to the question just left, found
                                // through prevIndex.
                                String correctAnswer = recordList.get(prevIndex).getAnswer();
                                questioncount.setText("Total Q " + questionlength + ", Current Q " + (questionIndex + 1) + ", Q Marks " + recordList.get(questionIndex).getQuestion_marks());

                                if (questionlength == (questionIndex + 1)) {
                                    click.setVisibility(Button.VISIBLE);
                                    textsave.setText("Last Question");
                                } else {
                                    click.setVisibility(Button.VISIBLE);
                                    textsave.setText("----");
                                }

                                // selectedr is taken from the box before the box is emptied, so it
                                // keeps the written answer of the question just left.
                                if(recordList.get(questionIndex).getQuestion_type().equalsIgnoreCase("Subjective")) {

                                       question.setText("" + recordList.get(questionIndex).getQuestion());
                                       radioButton.setVisibility(View.GONE);
                                       radioButton2.setVisibility(View.GONE);
                                       radioButton3.setVisibility(View.GONE);
                                       radioButton4.setVisibility(View.GONE);
                                       selectedr = edittextparagraph.getText().toString().trim();
                                       edittextparagraph.setText("");

                                }else {

                                      // The box still holds the answer to the written question
                                      // just left. When an objective question follows, the box is
                                      // hidden, not emptied.
                                      selectedr = edittextparagraph.getText().toString().trim();
                                      question.setText("" + recordList.get(questionIndex).getQuestion());
                                      radioButton.setText("" + recordList.get(questionIndex).getOptiona());
                                      radioButton2.setText("" + recordList.get(questionIndex).getOptionb());
                                      radioButton3.setText("" + recordList.get(questionIndex).getOptionc());
                                      radioButton4.setText("" + recordList.get(questionIndex).getOptiond());

                                      edittextparagraph.setVisibility(View.GONE);

                                      if (recordList.get(questionIndex).getOptiona().equalsIgnoreCase("NA")) {
                                          radioButton.setVisibility(View.GONE);
                                      } else {
                                          radioButton.setVisibility(View.VISIBLE);
                                      }

                                      if (recordList.get(questionIndex).getOptionb().equalsIgnoreCase("NA")) {
                                          radioButton2.setVisibility(View.GONE);
                                      } else {
                                          radioButton2.setVisibility(View.VISIBLE);
                                      }

                                      if (recordList.get(questionIndex).getOptionc().equalsIgnoreCase("NA")) {
                                          radioButton3.setVisibility(View.GONE);
                                      } else {
                                          radioButton3.setVisibility(View.VISIBLE);
                                      }

                                      if (recordList.get(questionIndex).getOptiond().equalsIgnoreCase("NA")) {
                                          radioButton4.setVisibility(View.GONE);
                                      } else {
                                          radioButton4.setVisibility(View.VISIBLE);
                                      }

                                      radioSexGroup.clearCheck();

                                }
                                // questionIndex equals prevIndex + 1 here, which gives the
                                // one-based number of the answered question.
                                answer(prevIndex, questionIndex + ". " + recordList.get(prevIndex).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + correctAnswer + "\n\n", correctAnswer.equalsIgnoreCase(selectedr));

                            } else {

                                selectedr = edittextparagraph.getText().toString().trim();
                                String correctAnswer = recordList.get(prevIndex).getAnswer();
                                answer(prevIndex, questionIndex + ". " + recordList.get(prevIndex).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + correctAnswer + "\n\n", correctAnswer.equalsIgnoreCase(selectedr));
                                click.setText("Last");
                            }
                        }
                    }
                } else {

                    // On the last question a written answer is recorded without any check, so an
                    // empty box records an empty answer.
                    if(recordList.get(questionIndex).getQuestion_type().equalsIgnoreCase("Subjective")){
                       selectedr = edittextparagraph.getText().toString().trim();
                       submitexam = "true";
                       String correctAnswer = recordList.get(questionIndex).getAnswer();
                       // questionIndex has not moved, so the label adds one itself. Pressing Next
                       // again replaces this question's entry inside answer().
                       answer(questionIndex, (questionIndex+1) + ". " + recordList.get(questionIndex).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + correctAnswer + "\n\n", correctAnswer.equalsIgnoreCase(selectedr));

                       // Locks the box; showOptions() enables it again if Previous is used.
                       edittextparagraph.setEnabled(false);
                       click.setText("Last");

                    }else{

                          int selectedId_ = radioSexGroup.getCheckedRadioButtonId();
                          String chkid = ""+selectedId_;
                          // -1 means no option is checked, so nothing is recorded until one is
                          // chosen.
                          if(chkid.equalsIgnoreCase("-1")){
                              Toast.makeText(showingquestionprevnext.this, "Please select your last answer", Toast.LENGTH_LONG).show();
                          }else{
                              submitexam = "true";
                              radioButton5 = (RadioButton) findViewById(selectedId_);
                              selectedr = radioButton5.getText().toString();
                              // The options are disabled after recording. The checked option
                              // stays, so another Next records the same choice again and replaces
                              // the entry.
                              radioButton.setEnabled(false);
                              radioButton2.setEnabled(false);
                              radioButton3.setEnabled(false);
                              radioButton4.setEnabled(false);
                              String correctAnswer = recordList.get(questionIndex).getAnswer();
                              answer(questionIndex, (questionIndex+1) + ". " + recordList.get(questionIndex).getQuestion() + "\n" + "My Answer - " + selectedr + "\n" + "Correct Answer - " + correctAnswer + "\n\n", correctAnswer.equalsIgnoreCase(selectedr));
                              click.setText("Last");
                          }
                    }
                }
                if (questionIndex < 1) previous.setVisibility(View.INVISIBLE); // no earlier question to go back to
            }
        });

        // Moves one question back and redraws it. The answer already kept for that question stays
        // in answer()'s map until Next records it again.
        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadimage.setVisibility(View.INVISIBLE);
                // The camera, upload and browse controls are hidden on every step back.
                clickimage2.setVisibility(View.GONE);
                uploadanswersheet.setVisibility(View.GONE);
                browsefile.setVisibility(View.GONE);

                    // Previous is hidden on the first question, so questionIndex is at least 1
                    // before this decrement and at least 0 after it.
                    questionIndex = questionIndex - 1;

                    // Landing on the first question also hides Previous, since there is nothing
                    // before it.
                    if (questionIndex < 1) {

                        textsave.setText("Question " + (questionIndex + 1) + ", Marks " + recordList.get(questionIndex).getQuestion_marks());
                        questioncount.setText("Total Questions - " + questionlength);
                        question.setText("" + recordList.get(questionIndex).getQuestion());

                        if (recordList.get(questionIndex).getQuestion_image().equalsIgnoreCase("") || recordList.get(questionIndex).getQuestion_image().equalsIgnoreCase("NA")) {
                            img_take_exam_hint.setVisibility(View.GONE);
                        } else {
                            img_take_exam_hint.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(recordList.get(questionIndex).getQuestion_image()).into(img_take_exam_hint);
                        }

                        submitexam = "true";

                        // Any label other than Last keeps the next Next click out of the
                        // re-request branch.
                        click.setText("   Next   ");
                        click.setVisibility(View.VISIBLE);
                        previous.setVisibility(View.INVISIBLE);

                    } else {

                        previous.setVisibility(View.VISIBLE);

                                    question.setText("" + recordList.get(questionIndex).getQuestion());

                                    if(recordList.get(questionIndex).getQuestion_image().equalsIgnoreCase("") || recordList.get(questionIndex).getQuestion_image().equalsIgnoreCase("NA")) {
                                        img_take_exam_hint.setVisibility(View.GONE);
                                    }else{
                                        img_take_exam_hint.setVisibility(View.VISIBLE);
                                        Glide.with(getApplicationContext()).load( recordList.get(questionIndex).getQuestion_image()).into(img_take_exam_hint);
                                    }

                                    textsave.setText("Question " + (questionIndex + 1) + ", Marks " + recordList.get(questionIndex).getQuestion_marks());
                                    questioncount.setText("Total Questions - " + questionlength);
                                    submitexam = "true";

                                    click.setText("   Next   ");
                                    click.setVisibility(View.VISIBLE);

                    }
                    showOptions(); // that question's own options, as Next shows them; its answer is given again with Next

                }

        });

        clickimage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FEATURE_CAMERA refers to a back-facing camera. The checks below turn each
                // boolean into "true" or "false" text and compare it with False, ignoring case.
                // Each tap asks for at most one missing permission, so a first run can take
                // several taps before the camera opens.
                if (getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {

                    // ask for camera, then write, then read storage permission
                    if ((checkCameraPermission() + "").equalsIgnoreCase("False")) {
                        // The request is only made from Android M onward, where these permissions
                        // are granted at run time.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            ActivityCompat.requestPermissions(showingquestionprevnext.this, new String[]{Manifest.permission.CAMERA}, 1);
                    } else if ((checkStoragePermission() + "").equalsIgnoreCase("False")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            ActivityCompat.requestPermissions(showingquestionprevnext.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else if ((checkReadPermission() + "").equalsIgnoreCase("False")) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            ActivityCompat.requestPermissions(showingquestionprevnext.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                    } else {

                        clickimage.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // The photo always goes to exampic.jpg at the root of external storage, so
                        // each capture overwrites the previous one.
                        File photo = new File(Environment.getExternalStorageDirectory(), "exampic.jpg");
                        outputFileUri = Uri.fromFile(photo);

                        Log.d("TAG", "outputFileUri intent" + outputFileUri);
                        // The camera receives a content Uri from this app's FileProvider
                        // authority, the package name plus .fileprovider, while outputFileUri
                        // keeps the plain file Uri used for decoding.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(showingquestionprevnext.this, getPackageName() + ".fileprovider", photo));
                        // Request code 100 routes the result to the capture branch of
                        // onActivityResult.
                        startActivityForResult(intent, 100);
                    }

                } else {
                    Toast.makeText(getApplication(), "Camera not supported", Toast.LENGTH_LONG).show();
                }
            }
        });


        uploadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks picturePath's state: second means the current image was already sent, and
                // empty means nothing has been taken yet; any other value lets the upload go
                // ahead.
                if (picturePath.equalsIgnoreCase("second")){
                    Toast.makeText(getApplication(), "Previous image uploaded successfully, please click another Image", Toast.LENGTH_LONG).show();
                }else if (picturePath.equalsIgnoreCase("")) {
                    Toast.makeText(getApplication(), "Please click Image first", Toast.LENGTH_LONG).show();
                } else {
                    // A new progress dialog is made for each upload and dismissed by hidePDialog()
                    // in either response handler.
                    pDialog = new ProgressDialog(showingquestionprevnext.this);
                    pDialog.setMessage("Uploading...please wait");
                    pDialog.show();
                    uploadimage();
                }
            }
        });


        // Hands the exam extras, the score summary and the answer log to the upload screen. The
        // summary text uses the same format as the timer's finish.
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
                //submit exam
                Intent intent = new Intent(showingquestionprevnext.this, showingquestionprevnextupload.class);
                intent.putExtra("value1",value1);
                intent.putExtra("value2",value2);
                intent.putExtra("value3",value3);
                intent.putExtra("value4",value4);
                intent.putExtra("value5",value5);
                intent.putExtra("examtype",examtype);
                intent.putExtra("stuname",stuname);
                intent.putExtra("uploadimagetext",uploadimagetext);
                intent.putExtra("stumobile",stumobile);
                intent.putExtra("examcode",examcode);
                intent.putExtra("showanswers",showanswers);
                intent.putExtra("questionshuffle",questionshuffle);
                intent.putExtra("randomvalue",randomvalue);
                intent.putExtra("answer", "Marks Obtained - " + marksobtained + "/" + totalmark + "\n" + "Correct Answer - " + correctcount + " out of " + questionlength + " questions\n" + myanswer);
                intent.putExtra("totalmark", "" + totalmark).putExtra("correctcount", "" + marksobtained); // the result list's "Marks - obtained / total"
                startActivity(intent);
                // Cancelling the timer keeps onFinish from opening the upload screen a second time
                // after this one closes.
                countDownTimer.cancel();
                finish();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        // Opens the confirmation sheet; the submission itself happens in tvSubmit's handler.
        tvSubmitTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.show();
            }
        });


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Sets the flag field of cridentials each time the activity returns from being stopped.
        cridentials.flag = true;
    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue when the screen is destroyed; the null check covers a screen that
        // never sent a request.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    private RequestQueue queue() {
        // Created once on first use and reused by every later request.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        return requestQueue;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows a toast, and the key is never passed to the superclass; every key returns
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            Toast.makeText(this, getResources().getString(R.string.back_press_disabled), Toast.LENGTH_SHORT).show();

            return false;
        }

        return false;
    }

    /** Keeps question i's answer in place of an earlier one and counts myanswer, correctcount and marksobtained again. */
    private void answer(int i, String line, boolean right) {
        answers.put(i, line);
        // Only a right answer parses the question's marks; a wrong one stores -1 without reading
        // them. A right answer to a zero-mark question stores 0 and still counts as correct.
        earned.put(i, right ? Integer.parseInt(recordList.get(i).getQuestion_marks()) : -1);
        // Totals are rebuilt from every kept entry rather than adjusted, so answering the same
        // question again never counts it twice.
        myanswer = "";
        correctcount = 0;
        marksobtained = 0;
        // TreeMap keys come out in ascending index, so myanswer lists questions in exam order
        // whatever order they were answered in. Example: Q0 right for 2 marks and Q1 wrong give
        // correctcount 1 and marksobtained 2; answering Q1 again correctly for 3 marks gives 2 and
        // 5.
        for (int k : answers.keySet()) {
            myanswer = myanswer + answers.get(k);
            if (earned.get(k) >= 0) {
                correctcount++;
                marksobtained += earned.get(k);
            }
        }
    }

    /** The options of the question on screen as Next shows them: an objective one's (not "NA"), the answer box for a written one. */
    private void showOptions() {
        iwedCastExamTest q = recordList.get(questionIndex);
        boolean objective = q.getQuestion_type().equalsIgnoreCase("Objective");
        // Pairs the four buttons with options a to d by position.
        RadioButton[] buttons = {radioButton, radioButton2, radioButton3, radioButton4};
        String[] options = {q.getOptiona(), q.getOptionb(), q.getOptionc(), q.getOptiond()};
        for (int i = 0; i < 4; i++) {
            buttons[i].setText("" + options[i]);
            // Enables again the inputs that the last-question branch of Next disables.
            buttons[i].setEnabled(true);
            buttons[i].setVisibility(objective && !options[i].equalsIgnoreCase("NA") ? View.VISIBLE : View.GONE);
        }
        edittextparagraph.setVisibility(objective ? View.GONE : View.VISIBLE);
        edittextparagraph.setEnabled(true);
        // Leaves no option checked, so Next asks for a selection again before moving on.
        radioSexGroup.clearCheck();
    }

    private void hidePDialog() {
        // Nulling the field makes a second call do nothing, so response and error handlers can
        // both call it safely in sequence.
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    private void fetchingquestion() {
        // Posts the startexam form to the exam API and, on success, fills recordList and draws
        // question 0. On failure it posts the same request again.
        StringRequest request = new StringRequest(Request.Method.POST,"https://www.exam-portal.example/online-test/exam-api/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                JSONArray jsonArray = null;
                try {
                    // A body that is not a JSON array returns here, leaving the dialog dismissed
                    // and no question drawn.
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Log.d(TAG, jsonArray.toString());
                // questionlength takes the array's length; an entry whose field read throws
                // JSONException is left out of recordList by the catch below.
                questionlength = jsonArray.length();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        iwedCastExamTest examTest = new iwedCastExamTest();
                        examTest.setQuestion(jsonObject.getString("question"));
                        examTest.setOptiona(jsonObject.getString("optiona"));
                        examTest.setOptionb(jsonObject.getString("optionb"));
                        examTest.setOptionc(jsonObject.getString("optionc"));
                        examTest.setOptiond(jsonObject.getString("optiond"));
                        examTest.setAnswer(jsonObject.getString("answer"));
                        examTest.setS_no(jsonObject.getString("s_no"));
                        examTest.setQuestion_marks(jsonObject.getString("question_marks"));
                        examTest.setQuestion_type(jsonObject.getString("question_type"));
                        examTest.setQuestion_image(jsonObject.getString("question_image"));
                        // Each question's marks are parsed as an integer and added to totalmark,
                        // so marks of 2, 3 and 5 bring it to 10.
                        totalmark = totalmark + Integer.parseInt(jsonObject.getString("question_marks"));
                        recordList.add(examTest);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The first question is read straight from recordList.get(0), so the response must
                // hold at least one question.
                questioncount.setText("Total Q. "+ questionlength +", Current Q. 1, Q. Marks "+ recordList.get(0).getQuestion_marks());


                // Only NA options are hidden here; the others keep the visibility the layout gives
                // them.
                if(recordList.get(0).getQuestion_type().equalsIgnoreCase("Objective")){

                         question.setText("" + recordList.get(0).getQuestion());
                         if(recordList.get(0).getOptiona().equalsIgnoreCase("NA")){
                             radioButton.setVisibility(View.GONE);
                         }
                         radioButton.setText("" + recordList.get(0).getOptiona());
                         radioButton2.setText("" + recordList.get(0).getOptionb());
                         radioButton3.setText("" + recordList.get(0).getOptionc());
                         radioButton4.setText("" + recordList.get(0).getOptiond());

                         if(recordList.get(0).getOptionb().equalsIgnoreCase("NA")){
                                radioButton2.setVisibility(View.GONE);
                            }
                         if(recordList.get(0).getOptionc().equalsIgnoreCase("NA")){
                                radioButton3.setVisibility(View.GONE);
                            }
                         if(recordList.get(0).getOptiond().equalsIgnoreCase("NA")){
                                radioButton4.setVisibility(View.GONE);
                            }

                         edittextparagraph.setVisibility(View.GONE);

                }else if(recordList.get(0).getQuestion_type().equalsIgnoreCase("Subjective")) {

                         question.setText("" + recordList.get(0).getQuestion());
                         radioButton.setText("" + recordList.get(0).getOptiona());
                         radioButton2.setText("" + recordList.get(0).getOptionb());
                         radioButton3.setText("" + recordList.get(0).getOptionc());
                         radioButton4.setText("" + recordList.get(0).getOptiond());

                         radioButton.setVisibility(View.GONE);
                         radioButton2.setVisibility(View.GONE);
                         radioButton3.setVisibility(View.GONE);
                         radioButton4.setVisibility(View.GONE);
                }

                browsefile.setVisibility(View.GONE);
                // Previous starts hidden because the first question has nothing before it.
                previous.setVisibility(View.INVISIBLE);

                if (recordList.get(0).getQuestion_image().equalsIgnoreCase("") || recordList.get(0).getQuestion_image().equalsIgnoreCase("NA")) {
                    img_take_exam_hint.setVisibility(View.GONE);
                } else {
                    img_take_exam_hint.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(recordList.get(0).getQuestion_image()).into(img_take_exam_hint);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();

                pDialog = new ProgressDialog(showingquestionprevnext.this);
                pDialog.setMessage("Fetching Questions...Retry");
                pDialog.show();
                // Each failure shows a new progress dialog and posts the request again, so the
                // screen keeps retrying until a response arrives.
                fetchingquestion();

            }
        }) {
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
                params.put("schoolcode",scode);
                return params;
            }
        };
        int socketTimeout = 30000;// 30 seconds
        // Each attempt waits up to 30 seconds, with Volley's default retry count and backoff
        // multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        RequestQueue requestQueue = queue();
        requestQueue.add(request);


    }


    /**
     * The argument is a duration in milliseconds, and onTick runs about once a second.
     */
    private void startTimer(long mins) {
        countDownTimer = new CountDownTimer(mins, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into hours, minutes and seconds within the hour. For
                // 5,399,000 ms this gives 1 hour, 89 - 60 = 29 minutes and 5399 - 89 * 60 = 59
                // seconds, shown as 01:29:59.
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished), TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvtimer.setText(hms);
            }

            // When time runs out, the upload screen gets the same extras and summary as a manual
            // submit, built from whatever answers were recorded so far.
            public void onFinish() {
                tvtimer.setText("TIME'S UP!!");
                Intent intent = new Intent(showingquestionprevnext.this, showingquestionprevnextupload.class);
                intent.putExtra("value1",value1);
                intent.putExtra("value2",value2);
                intent.putExtra("value3",value3);
                intent.putExtra("value4",value4);
                intent.putExtra("value5",value5);
                intent.putExtra("examtype",examtype);
                intent.putExtra("stuname",stuname);
                intent.putExtra("uploadimagetext",uploadimagetext);
                intent.putExtra("stumobile",stumobile);
                intent.putExtra("examcode",examcode);
                intent.putExtra("showanswers",showanswers);
                intent.putExtra("questionshuffle",questionshuffle);
                intent.putExtra("randomvalue",randomvalue);
                intent.putExtra("questionshuffle",questionshuffle);
                intent.putExtra("answer", "Marks Obtained - " + marksobtained + "/" + totalmark + "\n" + "Correct Answer - " + correctcount + " out of " + questionlength + " questions\n" + myanswer);
                intent.putExtra("totalmark", "" + totalmark).putExtra("correctcount", "" + marksobtained); // the marks of the questions answered in time
                startActivity(intent);
                // Cancelling inside onFinish has no further effect on this timer, and the screen
                // then closes.
                countDownTimer.cancel();
                finish();
            }
        }.start();
    }


    /**
     * Shows a dialog that cannot be cancelled; its Ok button submits through tvSubmit's click
     * handler and then hides tvCancel.
     */
    public void showAlertTimeFinish() {

        final AlertDialog.Builder builder1 = new AlertDialog.Builder(showingquestionprevnext.this);
        builder1.setMessage(getResources().getString(R.string.exceed_time_to_finish_exam))
                .setCancelable(false)
                .setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        tvSubmit.performClick();
                        tvCancel.setVisibility(View.GONE);
                    }
                });
        final AlertDialog alert = builder1.create();
        alert.show();
    }



    private void getExamResult() {
        // Posts the submitexam task with the score summary and answer log. On success it shows the
        // returned status and closes the screen; on failure it shows the error and keeps the
        // screen open.
        StringRequest request = new StringRequest(Request.Method.POST,"https://www.exam-portal.example/online-test/exam-api/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();

                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d(TAG, jsonArray.toString());

                // If several objects come back, status keeps the last one's value.
                for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i1);
                        status = jsonObject.getString("status");

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Toast.makeText(showingquestionprevnext.this, ""+status, Toast.LENGTH_LONG).show();
                Toast.makeText(showingquestionprevnext.this, "Exam submitted! Thank You... School will update you regarding the result... All the best!", Toast.LENGTH_LONG).show();
                // Toasts stay on screen after the activity finishes, so both messages are still
                // seen.
                finish();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                // On failure the upload answer sheet control is made visible and the screen stays
                // open.
                uploadanswersheet.setVisibility(View.VISIBLE);
                Toast.makeText(showingquestionprevnext.this, "Error - "+error.getMessage(), Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("task", "submitexam");
                params.put("mobile", stumobile);
                params.put("name", stuname);
                params.put("password", setpassword);
                params.put("randomvalue", randomvalue);
                params.put("totalmark", ""+totalmark);
                params.put("schoolcode",scode);
                params.put("cdiaryid", stuid);
                // A HashMap keeps one value per key, so this second password put replaces
                // setpassword with stupass.
                params.put("password", stupass);
                params.put("examcode", examcode);
                // correctcount is sent as 0; the counts travel inside the answer text below.
                params.put("correctcount", "0");
                params.put("answer", "Marks Obtained - " + marksobtained + "/" + totalmark + "\n" + "Correct Answer - " + correctcount + " out of " + questionlength + " questions\n" + myanswer);
                return params;

            }
        };
        int socketTimeout = 30000;// 30 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        RequestQueue requestQueue = queue();
        requestQueue.add(request);
    }


    /**
     * Each of these checks returns true only when the permission is currently granted.
     */
    public boolean checkCameraPermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkReadPermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkStoragePermission() {
        int result = checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the presence of data is checked, not the result code. A failed decode hides the
        // upload control.
        if (requestCode == 7 && data != null) {
            try {
                bitmap = handleSamplingAndRotationBitmap(this, data.getData());
                clickimage.setImageBitmap(bitmap);
                Toast.makeText(this, "Image Saved!", Toast.LENGTH_LONG).show();
                uploadimage.setVisibility(View.VISIBLE);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Failed!", Toast.LENGTH_LONG).show();
                uploadimage.setVisibility(View.GONE);
            }
        }


        // Capture result: the photo is read back from outputFileUri, because the camera wrote to
        // the file rather than returning the image in data.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_OK) {
                    Log.d("TAG", "outputFileUri RESULT_OK" + outputFileUri);
                    if (outputFileUri != null) {

                        // Decodes the file sampled down toward clickimage's current size and
                        // rotated from its EXIF tag; null means no bitmap could be produced.
                        bitmap = decodeSampledBitmapFromUri(outputFileUri, clickimage.getWidth(), clickimage.getHeight());


                        if (bitmap == null) {
                            Toast.makeText(getApplicationContext(), "Please click Image again ", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Image: " + bitmap.getWidth() + " x " + bitmap.getHeight(), Toast.LENGTH_LONG).show();

                            clickimage.setVisibility(View.VISIBLE);
                            clickimage.setImageBitmap(bitmap);
                            uploadimage.setVisibility(View.VISIBLE);
                            // Marks an image as ready so the upload button's checks let it
                            // through.
                            picturePath = "trynow";

                            BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                            bmOptions.inSampleSize = 4;
                            bmOptions.inPurgeable = true;

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // Compresses at JPEG quality 90. Base64.DEFAULT inserts line breaks
                            // every 76 characters in the encoded text.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                            jpegBytes = baos.toByteArray();

                            jpegBase64 = Base64.encodeToString(jpegBytes, Base64.DEFAULT);
                            Log.w("logtoken", jpegBase64);

                        }
                    }
                }
            }
        }


        // Gallery result: the image is shown first, then re-read from its file path for encoding.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {

                Uri selectedImage = data.getData();
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);

                    clickimage.setImageBitmap(bitmap);
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // Looks up the picked item's file path in the media DATA column. That path
                    // becomes picturePath, which also serves as the upload-ready marker.
                    Cursor cursor = managedQuery(selectedImage, filePathColumn, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    picturePath = cursor.getString(column_index);
                    // Empty or null text means no file path was found for the picked item, so
                    // nothing is encoded.
                    if (picturePath.equalsIgnoreCase("") || picturePath.equalsIgnoreCase("null")) {
                        Toast.makeText(getApplicationContext(), "Please select Image from Gallery only, ignore recent Images", Toast.LENGTH_LONG).show();
                    } else {

                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        // A sample size of 4 decodes a quarter of each side, one sixteenth of the
                        // pixels, before compressing.
                        bmOptions.inSampleSize = 4;
                        bmOptions.inPurgeable = true;
                        bitmap = BitmapFactory.decodeFile(picturePath, bmOptions);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                        jpegBytes = baos.toByteArray();
                        jpegBase64 = Base64.encodeToString(jpegBytes, Base64.DEFAULT);
                        Log.w("logtoken", jpegBase64);

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

    /**
     * Decodes in two passes, first reading only the bounds, then decoding with a sample size from
     * calculateInSampleSize, and finally rotating from EXIF. Any IO failure returns null, and a
     * missing file also shows a toast.
     */
    public Bitmap decodeSampledBitmapFromUri(Uri fileUri, int reqWidth, int reqHeight) {

        Bitmap imgBitmap = null;

        try {

            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            InputStream inputStream;

            inputStream = getContentResolver().openInputStream(fileUri);

            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels. The stream is reopened for the real decode because this one has
            // been consumed.
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;

            inputStream = getContentResolver().openInputStream(fileUri);

            imgBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();

            // Rotation reads the Uri a third time for its EXIF orientation.
            imgBitmap = rotateImageIfRequired(imgBitmap, fileUri);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgBitmap;
    }


    /**
     * Uses the same two-pass decode as decodeSampledBitmapFromUri, but bounded at 1024 pixels and
     * sized by calculateInSampleSize2. IO errors propagate to the caller, which catches them.
     */
    public Bitmap handleSamplingAndRotationBitmap(Context context, Uri selectedImage) throws IOException {

        int MAX_HEIGHT = 1024;
        int MAX_WIDTH = 1024;

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream imageStream = context.getContentResolver().openInputStream(selectedImage);
        BitmapFactory.decodeStream(imageStream, null, options);
        imageStream.close();

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize2(options, MAX_WIDTH, MAX_HEIGHT);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        imageStream = context.getContentResolver().openInputStream(selectedImage);
        Bitmap img = BitmapFactory.decodeStream(imageStream, null, options);

        img = rotateImageIfRequired(img, selectedImage);
        return img;
    }


    /**
     * Scales by the shorter side. A 4000 x 3000 image with a 1024 bound gives round(3000 / 1024) =
     * 3, which the decoder rounds down to the power of two 2, giving 2000 x 1500.
     */
    public int calculateInSampleSize2(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Images within the bounds on both sides keep a sample size of 1. A rounded result of 0 is
        // treated by the decoder like 1.
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Reads the EXIF orientation and rotates by 90, 180 or 270 degrees. Any other value, including
     * mirrored orientations and a missing tag, returns the bitmap unchanged.
     */
    private Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException {
        ExifInterface ei;
        InputStream inputStream = getApplicationContext().getContentResolver().openInputStream(selectedImage);
        // ExifInterface takes an InputStream from API 24 on. Older versions read the Uri's path,
        // which names a real file only for file Uris.
        if (Build.VERSION.SDK_INT > 23)
            ei = new ExifInterface(inputStream);
        else
            ei = new ExifInterface(selectedImage.getPath());
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        inputStream.close();

        Bitmap rotatedImg = img;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotatedImg = TransformationUtils.rotateImage(img, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                rotatedImg = TransformationUtils.rotateImage(img, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                rotatedImg = TransformationUtils.rotateImage(img, 270);
                break;
        }

        return rotatedImg;
    }

    /**
     * Applies the same rule as calculateInSampleSize2, with the target taken from clickimage's
     * size. A 4000 x 3000 photo into a 1000 x 800 view gives round(3000 / 800) = round(3.75) = 4.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }

    private void uploadimage() {
        // Posts the examuploadimage task with the Base64 photo. On success it hides the preview
        // and marks the image as sent; on failure it only shows the error.
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.exam-portal.example/online-test/exam-api/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                hidePDialog();
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Log.d(TAG, jsonArray.toString());

                // Each returned object hides the preview and upload button; status keeps the last
                // object's value.
                for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                    try {
                        JSONObject jsonObject = jsonArray.getJSONObject(i1);
                        status = jsonObject.getString("status");
                        clickimage.setVisibility(View.GONE);
                        uploadimage.setVisibility(View.GONE);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // second blocks a repeat upload of the same image until a new one is taken.
                picturePath = "second";
                submitexam = "true";
                Toast.makeText(showingquestionprevnext.this, "" + status, Toast.LENGTH_LONG).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(showingquestionprevnext.this, "Error - "+error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("task", "examuploadimage");
                params.put("cdiaryid", stuid);
                params.put("password", stupass);
                params.put("examcode", examcode);
                params.put("schoolcode", scode);
                if (!picturePath.equalsIgnoreCase("")) {
                    params.put("filedecode", jpegBase64);
                    // The file name joins scode and examcode with a dash and appends stuname
                    // directly after examcode.
                    params.put("filedecodename", scode + "-" + examcode + stuname);
                }
                return params;
            }
        };
        // Allows 60 seconds per attempt, twice the timeout of the other two requests.
        int socketTimeout = 60000;// 60 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        RequestQueue requestQueue = queue();
        requestQueue.add(request);
    }
}
