/*
 * Lets the user enter one student's marks for up to fifteen subjects, plus grade, notebook,
 * enrichment, attendance, health and remarks fields, and posts them all in a single form request.
 * onCreate reads the endpoint and login values from shared preferences and the student and exam
 * details from the launching intent. It fills the labels and wires a spinner on each subject row
 * that hides or shows that row. The upload button checks connectivity; UploadMarks then queues a
 * Volley POST whose getParams reads the current widget contents and sends NA for anything excluded
 * or left blank. A successful response closes the screen, and tapping the image view dictates text
 * into the remarks field through onActivityResult.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One activity holds all the state for one upload: widgets found in onCreate, values copied from
 * the intent and preferences, and the per-row applicability strings that the spinner listeners
 * write and getParams reads later. Rows are addressed by a numeric suffix. Widgets and strings
 * that share a suffix, such as subject3, marks3, marksoutof3, spinner3, sub3, outof3 and
 * subjectapplicable3, all describe the same subject row.
 */
public class marksupdateoptionalteacher extends AppCompatActivity {
    private static final String TAG = marksupdateoptionalteacher.class.getSimpleName();
    /**
     * Student and exam details are copied once from the launching intent in onCreate and then sent
     * unchanged as request parameters. REGISTER_URL is the POST target read from preferences.
     * simage is cut down to its file name before it is sent.
     */
    String sid,sclass,senroll,sroll,simage,ssection,sfather,smother,scontact,sdob,REGISTER_URL,section,smsoption,resultsaved;
    /**
     * Subject rows 1 to 15: subjectN shows the subject name from the intent, marksN takes the
     * typed mark, and marksoutofN shows the maximum as a slash plus the limit. spinnerN shows or
     * hides all three together.
     */
    TextView subject1,subject2,subject3,subject4,subject5,subject6,subject7,subject8,subject9,subject10,subject11,subject12,subject13,subject14,subject15;
    EditText marks1,marks2,marks3,marks4,marks5,marks6,marks7,marks8,marks9,marks10,marks11,marks12,marks13,marks14,marks15;
    TextView marksoutof1,marksoutof2,marksoutof3,marksoutof4,marksoutof5,marksoutof6,marksoutof7,marksoutof8,marksoutof9,marksoutof10,marksoutof11,marksoutof12,marksoutof13,marksoutof14,marksoutof15;
    /**
     * Grade-area labels and inputs pair by suffix, gradesubN with gradeN. The request keys they
     * feed do not follow that suffix: gradesub8 and grade8 go out as p2g4 and grade24, and
     * gradesub9 and grade9 go out as p3g5 and grade35.
     */
    TextView gradesub1,gradesub2,gradesub3,gradesub4,gradesub5,gradesub6,gradesub7,gradesub8,gradesub9;
    /**
     * Besides the nine grade inputs, this line declares the free-text fields for remarks, house,
     * weight, height, days present and working days. getParams sends each one as typed, or as NA
     * when it is empty.
     */
    EditText grade1,grade2,grade3,grade4,grade5,grade6,grade7,grade8,grade9,performance,schoolhouse,weight,height,present,workingdays;
    ImageView imageView;
    /**
     * Labels for the two notebook slots and the two subject-enrichment slots. Each is paired with
     * the nbm1, nbm2, seam1 or seam2 input bound in onCreate.
     */
    TextView sea1,sea2,nb1,nb2;
    /**
     * Applicability of each subject row. The row's listener overwrites it with the spinner's
     * selected text, 'Applicable' or 'NA'. getParams treats a case-insensitive NA as excluded, so
     * the NA starting value only applies until that row's listener has run.
     */
    String subjectapplicable1 = "NA",subjectapplicable2 = "NA",subjectapplicable3 = "NA",subjectapplicable4 = "NA",subjectapplicable5 = "NA",subjectapplicable6 = "NA",subjectapplicable7 = "NA",subjectapplicable8 = "NA",subjectapplicable9 = "NA",subjectapplicable10 = "NA",subjectapplicable11 = "NA",subjectapplicable12 = "NA",subjectapplicable13 = "NA",subjectapplicable14 = "NA",subjectapplicable15 = "NA";
    String t1s,t2s,t3s,t4s,t5s,t6s,t7s,t8s,t9s,t10s,t11s,t12s,t13s,t14s,t15s;
    float t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14,t15,tm1,tm2,tm3,tm4,tm5,tm6,tm7,tm8,tm9,tm10,tm11,tm12,tm13,tm14,tm15,resultcalc,totalmarks,total;
    /**
     * Subject names from the intent keys exameditsub1 to exameditsub15. A name is sent only when
     * its row is applicable and its mark box is not empty; otherwise NA takes its place.
     */
    String sub1,sub2,sub3,sub4,sub5,sub6,sub7,sub8,sub9,sub10,sub11,sub12,sub13,sub14,sub15;
    /**
     * Names for the grade area, taken from the intent keys p2gn1 to p2gn4 and p3gn1 to p3gn5. A
     * value of NA means onCreate does not reveal that slot's label and input.
     */
    String g1,g2,g3,g4,g5,g6,g7,g8,g9;
    /**
     * outofN holds subject N's maximum marks as text; it is shown after a slash and sent as
     * markslimitN. examnameid and examname identify the exam in the request, and the name is also
     * shown upper-cased.
     */
    String outof1,outof2,outof3,outof4,outof5,outof6,outof7,outof8,outof9,outof10,outof11,outof12,outof13,outof14,outof15,examnameid,examname;
    /**
     * Each spinner gets its own two-entry array with 'Applicable' first. Position 0, the default
     * selection, therefore marks a row as included.
     */
    String[] spinnerdetail = { "Applicable","NA" };
    String[] spinnerdetail2 = { "Applicable","NA" };
    String[] spinnerdetail3 = { "Applicable","NA" };
    String[] spinnerdetail4 = { "Applicable","NA" };
    String[] spinnerdetail5 = { "Applicable","NA" };
    String[] spinnerdetail6 = { "Applicable","NA" };
    String[] spinnerdetail7 = { "Applicable","NA" };
    String[] spinnerdetail8 = { "Applicable","NA" };
    String[] spinnerdetail9 = { "Applicable","NA" };
    String[] spinnerdetail10 = { "Applicable","NA" };
    String[] spinnerdetail11 = { "Applicable","NA" };
    String[] spinnerdetail12 = { "Applicable","NA" };
    String[] spinnerdetail13 = { "Applicable","NA" };
    String[] spinnerdetail14 = { "Applicable","NA" };
    String[] spinnerdetail15 = { "Applicable","NA" };
    TextView admissionno;
    /**
     * spinner is the selector for row 1; spinner2 to spinner15 match rows 2 to 15.
     */
    Spinner spinner,spinner2,spinner3,spinner4,spinner5,spinner6,spinner7,spinner8,spinner9,spinner10,spinner11,spinner12,spinner13,spinner14,spinner15;
    String g10,g11,g12,g13,tname,tclass,tpass;
    Button button;
    /**
     * A new dialog is created on each upload tap. hidePDialog sets this back to null once a
     * response, an error or onDestroy arrives.
     */
    private ProgressDialog pDialog;
    /**
     * UploadMarks builds this queue on first use and onDestroy stops it. It is null until the
     * first upload, which is why onDestroy checks it first.
     */
    private RequestQueue requestQueue;
    /**
     * The MYSP preferences file. onCreate reads the endpoint and login values from it, and
     * getParams reads session, mobile and user from it again at send time.
     */
    SharedPreferences sharedPreferences;
    String sname;
    String url,titleinfo;
    /**
     * One adapter per spinner, each wrapping the matching spinnerdetail array in the platform's
     * simple spinner item layout.
     */
    ArrayAdapter<String> spinnerAdapter,spinnerAdapter2,spinnerAdapter3,spinnerAdapter4,spinnerAdapter5,spinnerAdapter6,spinnerAdapter7,spinnerAdapter8,spinnerAdapter9,spinnerAdapter10,spinnerAdapter11,spinnerAdapter12,spinnerAdapter13,spinnerAdapter14,spinnerAdapter15;
    /**
     * nbm1, nbm2, seam1 and seam2 are declared as TextView but bound to EditText views. That is
     * enough here, because the code only calls setVisibility, setHint and getText on them.
     */
    TextView textView,examdesc,nbm1,nbm2,seam1,seam2;
    /**
     * Builds the whole form in one pass: it reads preferences, binds views, installs the fifteen
     * spinner listeners, copies intent extras into fields and labels, and wires the microphone and
     * upload clicks. Every listener reads fields assigned here, so the bindings and extras must be
     * in place before any selection or click is handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below. A missing id leaves a null field that
        // fails the first time it is used.
        setContentView(R.layout.marksupdateoptional);
        getSupportActionBar().setTitle("Upload Marks/Grade Optional");
        // MODE_PRIVATE limits the file to this app. Each read below falls back to an empty string
        // when its key is absent. schoolName goes into titleinfo, and the multiadmin name and
        // password are later sent as uploadby and password.
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName","");
        // REGISTER_URL is read only here, so it stays fixed while the screen is open. A changed
        // markurl preference takes effect only when the activity is created again.
        REGISTER_URL = sharedPreferences.getString("markurl","");
        tname = sharedPreferences.getString("multiadminname","");
        tpass = sharedPreferences.getString("multiadminpass","");
        tclass = sharedPreferences.getString("multiadminclass","");
        // Binds the fifteen maximum-mark labels. Nothing reads them until the intent values are
        // applied further down, so the order of these lookups has no effect.
        marksoutof1 = (TextView)findViewById(R.id.marksoutof1);
        marksoutof2 = (TextView)findViewById(R.id.marksoutof2);
        marksoutof3 = (TextView)findViewById(R.id.marksoutof3);
        marksoutof4 = (TextView)findViewById(R.id.marksoutof4);
        marksoutof5 = (TextView)findViewById(R.id.marksoutof5);
        marksoutof6 = (TextView)findViewById(R.id.marksoutof6);
        marksoutof7 = (TextView)findViewById(R.id.marksoutof7);
        marksoutof8 = (TextView)findViewById(R.id.marksoutof8);
        marksoutof9 = (TextView)findViewById(R.id.marksoutof9);
        marksoutof10 = (TextView)findViewById(R.id.marksoutof10);
        marksoutof11 = (TextView)findViewById(R.id.marksoutof11);
        imageView = (ImageView)findViewById(R.id.imageView);
        marksoutof12 = (TextView)findViewById(R.id.marksoutof12);
        marksoutof13 = (TextView)findViewById(R.id.marksoutof13);
        marksoutof14 = (TextView)findViewById(R.id.marksoutof14);
        marksoutof15 = (TextView)findViewById(R.id.marksoutof15);
        gradesub1 = (TextView)findViewById(R.id.gradesub1);
        gradesub2 = (TextView)findViewById(R.id.gradesub2);
        gradesub3 = (TextView)findViewById(R.id.gradesub3);
        gradesub4 = (TextView)findViewById(R.id.gradesub4);
        gradesub5 = (TextView)findViewById(R.id.gradesub5);
        gradesub6 = (TextView)findViewById(R.id.gradesub6);
        gradesub7 = (TextView)findViewById(R.id.gradesub7);
        gradesub8 = (TextView)findViewById(R.id.gradesub8);
        gradesub9 = (TextView)findViewById(R.id.gradesub9);
        textView = (TextView)findViewById(R.id.name);
        examdesc = (TextView)findViewById(R.id.examdesc);
        subject1 = (TextView)findViewById(R.id.subject1);
        subject2 = (TextView)findViewById(R.id.subject2);
        subject3 = (TextView)findViewById(R.id.subject3);
        subject4 = (TextView)findViewById(R.id.subject4);
        subject5 = (TextView)findViewById(R.id.subject5);
        subject6 = (TextView)findViewById(R.id.subject6);
        subject7 = (TextView)findViewById(R.id.subject7);
        subject8 = (TextView)findViewById(R.id.subject8);
        subject9 = (TextView)findViewById(R.id.subject9);
        subject10 = (TextView)findViewById(R.id.subject10);
        subject11 = (TextView)findViewById(R.id.subject11);
        subject12 = (TextView)findViewById(R.id.subject12);
        subject13 = (TextView)findViewById(R.id.subject13);
        subject14 = (TextView)findViewById(R.id.subject14);
        admissionno = (TextView)findViewById(R.id.admissionno);
        subject15 = (TextView)findViewById(R.id.subject15);
        nb1 = (TextView)findViewById(R.id.nb1);
        nb2 = (TextView)findViewById(R.id.nb2);
        sea1 = (TextView)findViewById(R.id.sea1);
        sea2 = (TextView)findViewById(R.id.sea2);
        // The four notebook and enrichment inputs are cast to EditText and stored in TextView
        // fields.
        nbm1 = (EditText)findViewById(R.id.nbm1);
        nbm2 = (EditText)findViewById(R.id.nbm2);
        seam1 = (EditText)findViewById(R.id.seam1);
        seam2 = (EditText)findViewById(R.id.seam2);
        // Speech results from onActivityResult are also appended to performance.
        performance = (EditText)findViewById(R.id.performance);
        present = (EditText)findViewById(R.id.present);
        workingdays = (EditText)findViewById(R.id.workingdays);
        marks1 = (EditText)findViewById(R.id.marks1);
        marks2 = (EditText)findViewById(R.id.marks2);
        marks3 = (EditText)findViewById(R.id.marks3);
        marks4 = (EditText)findViewById(R.id.marks4);
        marks5 = (EditText)findViewById(R.id.marks5);
        marks6 = (EditText)findViewById(R.id.marks6);
        marks7 = (EditText)findViewById(R.id.marks7);
        marks8 = (EditText)findViewById(R.id.marks8);
        marks9 = (EditText)findViewById(R.id.marks9);
        marks10 = (EditText)findViewById(R.id.marks10);
        marks11 = (EditText)findViewById(R.id.marks11);
        marks12 = (EditText)findViewById(R.id.marks12);
        marks13 = (EditText)findViewById(R.id.marks13);
        marks14 = (EditText)findViewById(R.id.marks14);
        marks15 = (EditText)findViewById(R.id.marks15);
        grade1 = (EditText)findViewById(R.id.grade1);
        grade2 = (EditText)findViewById(R.id.grade2);
        grade3 = (EditText)findViewById(R.id.grade3);
        grade4 = (EditText)findViewById(R.id.grade4);
        grade5 = (EditText)findViewById(R.id.grade5);
        grade6 = (EditText)findViewById(R.id.grade6);
        grade7 = (EditText)findViewById(R.id.grade7);
        grade8 = (EditText)findViewById(R.id.grade8);
        grade9 = (EditText)findViewById(R.id.grade9);
        schoolhouse = (EditText)findViewById(R.id.schoolhouse);
        height = (EditText)findViewById(R.id.height);
        weight = (EditText)findViewById(R.id.weight);
        button = (Button)findViewById(R.id.button1);
        //spinner for detail
        spinner = (Spinner)findViewById(R.id.spinner1);
        // Setup for row 1's spinner. Rows 2 to 15 below repeat it, each with its own array,
        // adapter, widgets and applicability string.
        spinnerAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // The selected entry's text becomes the row's applicability. getParams therefore
                // reads the choice current at send time, not a value fixed when the form opened.
                subjectapplicable1 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable1.equalsIgnoreCase("NA")){
                    // For NA, the subject label becomes INVISIBLE and keeps its place in the
                    // layout, while the mark box and maximum label become GONE and take no space.
                    // A mark already typed stays in the box but is not sent while the row is NA.
                    subject1.setVisibility(View.INVISIBLE);
                    marks1.setVisibility(View.GONE);
                    marksoutof1.setVisibility(View.GONE);
                }
                else {
                    // Choosing Applicable again restores all three views, and any mark typed
                    // earlier is still there to be sent.
                    subject1.setVisibility(View.VISIBLE);
                    marks1.setVisibility(View.VISIBLE);
                    marksoutof1.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Row 2 uses the same show and hide rule as row 1, writing subjectapplicable2.
        spinner2 = (Spinner)findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable2 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable2.equalsIgnoreCase("NA")){
                    subject2.setVisibility(View.INVISIBLE);
                    marks2.setVisibility(View.GONE);
                    marksoutof2.setVisibility(View.GONE);
                }
                else {
                    subject2.setVisibility(View.VISIBLE);
                    marks2.setVisibility(View.VISIBLE);
                    marksoutof2.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner3 = (Spinner)findViewById(R.id.spinner3);
        spinnerAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable3 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable3.equalsIgnoreCase("NA")){
                    subject3.setVisibility(View.INVISIBLE);
                    marks3.setVisibility(View.GONE);
                    marksoutof3.setVisibility(View.GONE);
                }
                else {
                    subject3.setVisibility(View.VISIBLE);
                    marks3.setVisibility(View.VISIBLE);
                    marksoutof3.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner4 = (Spinner)findViewById(R.id.spinner4);
        spinnerAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable4 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable4.equalsIgnoreCase("NA")){
                    subject4.setVisibility(View.INVISIBLE);
                    marks4.setVisibility(View.GONE);
                    marksoutof4.setVisibility(View.GONE);
                }
                else {
                    subject4.setVisibility(View.VISIBLE);
                    marks4.setVisibility(View.VISIBLE);
                    marksoutof4.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner5 = (Spinner)findViewById(R.id.spinner5);
        spinnerAdapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable5 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable5.equalsIgnoreCase("NA")){
                    subject5.setVisibility(View.INVISIBLE);
                    marks5.setVisibility(View.GONE);
                    marksoutof5.setVisibility(View.GONE);
                }
                else {
                    subject5.setVisibility(View.VISIBLE);
                    marks5.setVisibility(View.VISIBLE);
                    marksoutof5.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner6 = (Spinner)findViewById(R.id.spinner6);
        spinnerAdapter6 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail6);
        spinner6.setAdapter(spinnerAdapter6);
        spinner6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable6 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable6.equalsIgnoreCase("NA")){
                    subject6.setVisibility(View.INVISIBLE);
                    marks6.setVisibility(View.GONE);
                    marksoutof6.setVisibility(View.GONE);
                }
                else {
                    subject6.setVisibility(View.VISIBLE);
                    marks6.setVisibility(View.VISIBLE);
                    marksoutof6.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner7 = (Spinner)findViewById(R.id.spinner7);
        spinnerAdapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail7);
        spinner7.setAdapter(spinnerAdapter7);
        spinner7.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable7 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable7.equalsIgnoreCase("NA")){
                    subject7.setVisibility(View.INVISIBLE);
                    marks7.setVisibility(View.GONE);
                    marksoutof7.setVisibility(View.GONE);
                }
                else {
                    subject7.setVisibility(View.VISIBLE);
                    marks7.setVisibility(View.VISIBLE);
                    marksoutof7.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner8 = (Spinner)findViewById(R.id.spinner8);
        spinnerAdapter8 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail8);
        spinner8.setAdapter(spinnerAdapter8);
        spinner8.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable8 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable8.equalsIgnoreCase("NA")){
                    subject8.setVisibility(View.INVISIBLE);
                    marks8.setVisibility(View.GONE);
                    marksoutof8.setVisibility(View.GONE);
                }
                else {
                    subject8.setVisibility(View.VISIBLE);
                    marks8.setVisibility(View.VISIBLE);
                    marksoutof8.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner9 = (Spinner)findViewById(R.id.spinner9);
        spinnerAdapter9 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail9);
        spinner9.setAdapter(spinnerAdapter9);
        spinner9.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable9 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable9.equalsIgnoreCase("NA")){
                    subject9.setVisibility(View.INVISIBLE);
                    marks9.setVisibility(View.GONE);
                    marksoutof9.setVisibility(View.GONE);
                }
                else {
                    subject9.setVisibility(View.VISIBLE);
                    marks9.setVisibility(View.VISIBLE);
                    marksoutof9.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner10 = (Spinner)findViewById(R.id.spinner10);
        spinnerAdapter10 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail10);
        spinner10.setAdapter(spinnerAdapter10);
        spinner10.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable10 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable10.equalsIgnoreCase("NA")){
                    subject10.setVisibility(View.INVISIBLE);
                    marks10.setVisibility(View.GONE);
                    marksoutof10.setVisibility(View.GONE);
                }
                else {
                    subject10.setVisibility(View.VISIBLE);
                    marks10.setVisibility(View.VISIBLE);
                    marksoutof10.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner11 = (Spinner)findViewById(R.id.spinner11);
        spinnerAdapter11 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail11);
        spinner11.setAdapter(spinnerAdapter11);
        spinner11.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable11 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable11.equalsIgnoreCase("NA")){
                    subject11.setVisibility(View.INVISIBLE);
                    marks11.setVisibility(View.GONE);
                    marksoutof11.setVisibility(View.GONE);
                }
                else {
                    subject11.setVisibility(View.VISIBLE);
                    marks11.setVisibility(View.VISIBLE);
                    marksoutof11.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner12 = (Spinner)findViewById(R.id.spinner12);
        spinnerAdapter12 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail12);
        spinner12.setAdapter(spinnerAdapter12);
        spinner12.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable12 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable12.equalsIgnoreCase("NA")){
                    subject12.setVisibility(View.INVISIBLE);
                    marks12.setVisibility(View.GONE);
                    marksoutof12.setVisibility(View.GONE);
                }
                else {
                    subject12.setVisibility(View.VISIBLE);
                    marks12.setVisibility(View.VISIBLE);
                    marksoutof12.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner13 = (Spinner)findViewById(R.id.spinner13);
        spinnerAdapter13 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail13);
        spinner13.setAdapter(spinnerAdapter13);
        spinner13.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable13 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable13.equalsIgnoreCase("NA")){
                    subject13.setVisibility(View.INVISIBLE);
                    marks13.setVisibility(View.GONE);
                    marksoutof13.setVisibility(View.GONE);
                }
                else {
                    subject13.setVisibility(View.VISIBLE);
                    marks13.setVisibility(View.VISIBLE);
                    marksoutof13.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner14 = (Spinner)findViewById(R.id.spinner14);
        spinnerAdapter14 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail14);
        spinner14.setAdapter(spinnerAdapter14);
        spinner14.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable14 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable14.equalsIgnoreCase("NA")){
                    subject14.setVisibility(View.INVISIBLE);
                    marks14.setVisibility(View.GONE);
                    marksoutof14.setVisibility(View.GONE);
                }
                else {
                    subject14.setVisibility(View.VISIBLE);
                    marks14.setVisibility(View.VISIBLE);
                    marksoutof14.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner15 = (Spinner)findViewById(R.id.spinner15);
        spinnerAdapter15 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail15);
        spinner15.setAdapter(spinnerAdapter15);
        spinner15.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                subjectapplicable15 = parent.getItemAtPosition(position).toString();
                if (subjectapplicable15.equalsIgnoreCase("NA")){
                    subject15.setVisibility(View.INVISIBLE);
                    marks15.setVisibility(View.GONE);
                    marksoutof15.setVisibility(View.GONE);
                }
                else {
                    subject15.setVisibility(View.VISIBLE);
                    marks15.setVisibility(View.VISIBLE);
                    marksoutof15.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Extras from the launching intent. Many of the strings read here are later used with no
        // null check (toUpperCase, equalsIgnoreCase), so the caller must supply every key read
        // below.
        Bundle bundle = getIntent().getExtras();
        sid = bundle.getString("smsidintent");
        sname = bundle.getString("smsnameintent");
        sclass = bundle.getString("smsclassintent");
        senroll = bundle.getString("smsenrollintent");
        simage =  bundle.getString("smsimageintent");
        ssection =  bundle.getString("smssectionintent");
        sfather =  bundle.getString("smsfatherintent");
        smother =  bundle.getString("smsmotherintent");
        scontact =  bundle.getString("smscontactintent");
        sroll =  bundle.getString("smsrollintent");
        sdob =  bundle.getString("smsdobintent");
        // Maximum marks per subject, as text such as '100'. It is shown as '/100' beside the mark
        // box and sent as markslimitN when that row is sent.
        outof1 = bundle.getString("exameditsubm1");
        outof2 = bundle.getString("exameditsubm2");
        outof3 = bundle.getString("exameditsubm3");
        outof4 = bundle.getString("exameditsubm4");
        outof5 = bundle.getString("exameditsubm5");
        outof6 = bundle.getString("exameditsubm6");
        outof7 = bundle.getString("exameditsubm7");
        outof8 = bundle.getString("exameditsubm8");
        outof9 = bundle.getString("exameditsubm9");
        outof10 = bundle.getString("exameditsubm10");
        outof11 = bundle.getString("exameditsubm11");
        outof12 = bundle.getString("exameditsubm12");
        outof13 = bundle.getString("exameditsubm13");
        outof14 = bundle.getString("exameditsubm14");
        outof15 = bundle.getString("exameditsubm15");
        // The exam id from exameditid is sent as examnameid, and the exam name as examdesc.
        examnameid = bundle.getString("exameditid");
        examname = bundle.getString("exameditname");
        // Only the displayed name is upper-cased; examname itself is sent as received.
        examdesc.setText(examname.toUpperCase());
        // The label reads 'Admission No - ' followed by the enrolment value; senroll is also sent
        // as enrollnumber.
        admissionno.setText("Admission No - "+senroll);
        // A subject name of NA, in any case, leaves row 1's views as the layout defines them. Any
        // other name reveals the maximum label, subject label, spinner and mark box.
        String subjectexam1 = bundle.getString("exameditsub1");
        if (subjectexam1.equalsIgnoreCase("NA")){

        }
        else {
            marksoutof1.setVisibility(View.VISIBLE);
            // The maximum is shown after a slash; for example, outof1 of '80' displays '/80'.
            marksoutof1.setText("/"+outof1);
            subject1.setVisibility(View.VISIBLE);
            spinner.setVisibility(View.VISIBLE);
            marks1.setVisibility(View.VISIBLE);
        }
        // Keeps only the image file name, which is sent as studentimage_indi. A value equal to
        // this fixed prefix is cleared; otherwise everything after the last slash is kept, so
        // 'a/b/photo.jpg' becomes 'photo.jpg' and a value with no slash is kept whole.
        if (simage.equalsIgnoreCase("http://www.diaryapp.example/media/")){
            simage = "";

        }
        else {
            simage = simage.substring(simage.lastIndexOf("/") + 1);
        }
        // These are the same exameditsubN values that the NA checks above and below test.
        sub1 = bundle.getString("exameditsub1");
        sub2 = bundle.getString("exameditsub2");
        sub3 = bundle.getString("exameditsub3");
        sub4 = bundle.getString("exameditsub4");
        sub5 = bundle.getString("exameditsub5");
        sub6 = bundle.getString("exameditsub6");
        sub7 = bundle.getString("exameditsub7");
        sub8 = bundle.getString("exameditsub8");
        sub9 = bundle.getString("exameditsub9");
        sub10 = bundle.getString("exameditsub10");
        sub11 = bundle.getString("exameditsub11");
        sub12 = bundle.getString("exameditsub12");
        sub13 = bundle.getString("exameditsub13");
        sub14 = bundle.getString("exameditsub14");
        sub15 = bundle.getString("exameditsub15");
        // Every subject label gets its name text here, including rows whose name is NA. Visibility
        // is decided separately, by the NA checks and by each row's spinner.
        subject1.setText(sub1);
        subject2.setText(sub2);
        subject3.setText(sub3);
        subject4.setText(sub4);
        subject5.setText(sub5);
        subject6.setText(sub6);
        subject7.setText(sub7);
        subject8.setText(sub8);
        subject9.setText(sub9);
        subject10.setText(sub10);
        subject11.setText(sub11);
        subject12.setText(sub12);
        subject13.setText(sub13);
        subject14.setText(sub14);
        subject15.setText(sub15);
        // Rows 2 to 15 apply row 1's reveal rule, each with its own outofN, label, spinner and
        // mark box. The rule only makes views visible and never hides them.
        String subjectexam2 = bundle.getString("exameditsub2");
        if (subjectexam2.equalsIgnoreCase("NA")){
        }
        else {
            marksoutof2.setVisibility(View.VISIBLE);
            marksoutof2.setText("/"+outof2);
            subject2.setVisibility(View.VISIBLE);
            spinner2.setVisibility(View.VISIBLE);
            marks2.setVisibility(View.VISIBLE);
        }
        String subjectexam3 = bundle.getString("exameditsub3");
        if (subjectexam3.equalsIgnoreCase("NA")){
        }
        else {
            marksoutof3.setVisibility(View.VISIBLE);
            marksoutof3.setText("/"+outof3);
            subject3.setVisibility(View.VISIBLE);
            spinner3.setVisibility(View.VISIBLE);
            marks3.setVisibility(View.VISIBLE);
        }
        String subjectexam4 = bundle.getString("exameditsub4");
        if (subjectexam4.equalsIgnoreCase("NA")){
        }
        else {
            marksoutof4.setVisibility(View.VISIBLE);
            marksoutof4.setText("/"+outof4);
            subject4.setVisibility(View.VISIBLE);
            spinner4.setVisibility(View.VISIBLE);
            marks4.setVisibility(View.VISIBLE);
        }
        String subjectexam5 = bundle.getString("exameditsub5");
        if (subjectexam5.equalsIgnoreCase("NA")){
        }
        else {
            marksoutof5.setVisibility(View.VISIBLE);
            marksoutof5.setText("/"+outof5);
            subject5.setVisibility(View.VISIBLE);
            spinner5.setVisibility(View.VISIBLE);
            marks5.setVisibility(View.VISIBLE);
        }
        String subjectexam6 = bundle.getString("exameditsub6");
        if (subjectexam6.equalsIgnoreCase("NA")){

        }
        else {
            marksoutof6.setVisibility(View.VISIBLE);
            marksoutof6.setText("/"+outof6);
            subject6.setVisibility(View.VISIBLE);
            spinner6.setVisibility(View.VISIBLE);
            marks6.setVisibility(View.VISIBLE);
        }
        String subjectexam7 = bundle.getString("exameditsub7");
        if (subjectexam7.equalsIgnoreCase("NA")){
        }
        else {
            marksoutof7.setVisibility(View.VISIBLE);
            marksoutof7.setText("/"+outof7);
            subject7.setVisibility(View.VISIBLE);
            spinner7.setVisibility(View.VISIBLE);
            marks7.setVisibility(View.VISIBLE);
        }
        String subjectexam8 = bundle.getString("exameditsub8");
        if (subjectexam8.equalsIgnoreCase("NA")){
        }
        else {
            marksoutof8.setVisibility(View.VISIBLE);
            marksoutof8.setText("/"+outof8);
            subject8.setVisibility(View.VISIBLE);
            spinner8.setVisibility(View.VISIBLE);
            marks8.setVisibility(View.VISIBLE);
        }
        String subjectexam9 = bundle.getString("exameditsub9");
        if (subjectexam9.equalsIgnoreCase("NA")){
        }
        else {
            marksoutof9.setVisibility(View.VISIBLE);
            marksoutof9.setText("/"+outof9);
            subject9.setVisibility(View.VISIBLE);
            spinner9.setVisibility(View.VISIBLE);
            marks9.setVisibility(View.VISIBLE);
        }
        String subjectexam10 = bundle.getString("exameditsub10");
        if (subjectexam10.equalsIgnoreCase("NA")){
        }
        else {
            marksoutof10.setVisibility(View.VISIBLE);
            marksoutof10.setText("/"+outof10);
            subject10.setVisibility(View.VISIBLE);
            spinner10.setVisibility(View.VISIBLE);
            marks10.setVisibility(View.VISIBLE);
        }
        String subjectexam11 = bundle.getString("exameditsub11");
        if (subjectexam11.equalsIgnoreCase("NA")){
        }
        else {
            marksoutof11.setVisibility(View.VISIBLE);
            marksoutof11.setText("/"+outof11);
            subject11.setVisibility(View.VISIBLE);
            spinner11.setVisibility(View.VISIBLE);
            marks11.setVisibility(View.VISIBLE);
        }
        String subjectexam12 = bundle.getString("exameditsub12");
        if (subjectexam12.equalsIgnoreCase("NA")){

        }
        else {
            marksoutof12.setVisibility(View.VISIBLE);
            marksoutof12.setText("/"+outof12);
            subject12.setVisibility(View.VISIBLE);
            spinner12.setVisibility(View.VISIBLE);
            marks12.setVisibility(View.VISIBLE);
        }
        String subjectexam13 = bundle.getString("exameditsub13");
        if (subjectexam13.equalsIgnoreCase("NA")){

        }
        else {
            marksoutof13.setVisibility(View.VISIBLE);
            marksoutof13.setText("/"+outof13);
            subject13.setVisibility(View.VISIBLE);
            spinner13.setVisibility(View.VISIBLE);
            marks13.setVisibility(View.VISIBLE);
        }
        String subjectexam14 = bundle.getString("exameditsub14");
        if (subjectexam14.equalsIgnoreCase("NA")){

        }
        else {
            marksoutof14.setVisibility(View.VISIBLE);
            marksoutof14.setText("/"+outof14);
            subject14.setVisibility(View.VISIBLE);
            spinner14.setVisibility(View.VISIBLE);
            marks14.setVisibility(View.VISIBLE);
        }
        String subjectexam15 = bundle.getString("exameditsub15");
        if (subjectexam15.equalsIgnoreCase("NA")){

        }
        else {
            marksoutof15.setVisibility(View.VISIBLE);
            marksoutof15.setText("/"+outof15);
            subject15.setVisibility(View.VISIBLE);
            spinner15.setVisibility(View.VISIBLE);
            marks15.setVisibility(View.VISIBLE);
        }

        // The student name is shown upper-cased; sname itself is sent unchanged as studentname.
        textView.setText(sname.toUpperCase());
        // The image view doubles as a microphone button. It starts the platform speech recogniser
        // with the free-form language model and English (US) as the requested language.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                // Request code 10 must match the check in onActivityResult, or the dictated text
                // is never applied.
                startActivityForResult(intent, 10);
            }
        });
        ////////////////////SECOND PART
        g1 = bundle.getString("p2gn1");
        // Grade-area slot 1, from key p2gn1. NA leaves the label and input as laid out. Any other
        // name reveals both and goes into the input hint; for example, 'Art' gives the hint 'Enter
        // Grade for Art'.
        if (g1.equalsIgnoreCase("NA")){
        }
        else {
            gradesub1.setVisibility(View.VISIBLE);
            grade1.setVisibility(View.VISIBLE);
            grade1.setHint("Enter Grade for "+g1);
        }
        // The label text is set after the check, so NA slots also receive the text 'NA'.
        // Visibility is only raised in this block, never lowered.
        gradesub1.setText(g1.toUpperCase());
       g2 = bundle.getString("p2gn2");
        if (g2.equalsIgnoreCase("NA")){
        }
        else {
            gradesub2.setVisibility(View.VISIBLE);
            grade2.setVisibility(View.VISIBLE);
            grade2.setHint("Enter Grade for "+g2);
        }
        gradesub2.setText(g2.toUpperCase());
       g3 = bundle.getString("p2gn3");
        if (g3.equalsIgnoreCase("NA")){
        }
        else {
            gradesub3.setVisibility(View.VISIBLE);
            grade3.setVisibility(View.VISIBLE);
            grade3.setHint("Enter Grade for "+g3);
        }
        gradesub3.setText(g3.toUpperCase());
        // The p3 names start at g4: p3gn1 to p3gn4 fill g4 to g7, then p2gn4 fills g8 and p3gn5
        // fills g9. This is why getParams sends g8 with the p2 keys.
        g4 = bundle.getString("p3gn1");
        if (g4.equalsIgnoreCase("NA")){
        }
        else {
            gradesub4.setVisibility(View.VISIBLE);
            grade4.setVisibility(View.VISIBLE);
            grade4.setHint("Enter Grade for "+g4);
        }
        gradesub4.setText(g4.toUpperCase());
        g5 = bundle.getString("p3gn2");
        if (g5.equalsIgnoreCase("NA")){
        }
        else {
            gradesub5.setVisibility(View.VISIBLE);
            grade5.setVisibility(View.VISIBLE);
            grade5.setHint("Enter Grade for "+g5);
        }
        gradesub5.setText(g5.toUpperCase());
        g6 = bundle.getString("p3gn3");
        if (g6.equalsIgnoreCase("NA")){
        }
        else {
            gradesub6.setVisibility(View.VISIBLE);
            grade6.setVisibility(View.VISIBLE);
            grade6.setHint("Enter Grade for "+g6);
        }
        gradesub6.setText(g6.toUpperCase());
        g7 = bundle.getString("p3gn4");
        if (g7.equalsIgnoreCase("NA")){
        }
        else {
            gradesub7.setVisibility(View.VISIBLE);
            grade7.setVisibility(View.VISIBLE);
            grade7.setHint("Enter Grade for "+g7);
        }
        gradesub7.setText(g7.toUpperCase());
        g8 = bundle.getString("p2gn4");
        if (g8.equalsIgnoreCase("NA")){
        }
        else {
            gradesub8.setVisibility(View.VISIBLE);
            grade8.setVisibility(View.VISIBLE);
            grade8.setHint("Enter Grade for "+g8);
        }
        gradesub8.setText(g8.toUpperCase());
        g9 = bundle.getString("p3gn5");
        if (g9.equalsIgnoreCase("NA")){
        }
        else {
            gradesub9.setVisibility(View.VISIBLE);
            grade9.setVisibility(View.VISIBLE);
            grade9.setHint("Enter Grade for "+g9);
        }
        gradesub9.setText(g9.toUpperCase());

        // The notebook and subject-enrichment names, under keys notebook, notebook2, subenricment
        // and subenricment2, follow the same NA rule. They reveal nb1 with nbm1, nb2 with nbm2,
        // sea1 with seam1, and sea2 with seam2.
        g10 = bundle.getString("notebook");
        if (g10.equalsIgnoreCase("NA")){
        }
        else {
            nb1.setVisibility(View.VISIBLE);
            nbm1.setVisibility(View.VISIBLE);
            nbm1.setHint("Enter Grade for "+g10);
        }
        // The label text is assigned whether or not the slot is NA. The name itself is sent later
        // as nb1, nb2, sea1 or sea2.
        nb1.setText(g10.toUpperCase());
        g11 = bundle.getString("notebook2");
        if (g11.equalsIgnoreCase("NA")){
        }
        else {
            nb2.setVisibility(View.VISIBLE);
            nbm2.setVisibility(View.VISIBLE);
            nbm2.setHint("Enter Grade for "+g11);
        }
        nb2.setText(g11.toUpperCase());
        g12 = bundle.getString("subenricment");
        if (g12.equalsIgnoreCase("NA")){

        }
        else {
            sea1.setVisibility(View.VISIBLE);
            seam1.setVisibility(View.VISIBLE);
            seam1.setHint("Enter Grade for "+g12);
        }
        sea1.setText(g12.toUpperCase());
        g13 = bundle.getString("subenricment2");
        if (g13.equalsIgnoreCase("NA")){

        }
        else {
            sea2.setVisibility(View.VISIBLE);
            seam2.setVisibility(View.VISIBLE);
            seam2.setHint("Enter Grade for "+g13);
        }
        sea2.setText(g13.toUpperCase());

        // The upload button sends only when the active network reports itself both available and
        // connected. Otherwise it shows a long toast and leaves the form and its values untouched,
        // so the user can retry.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when there is no active network, so the null
                // test comes first and short-circuits the two calls after it.
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                    // Only queues the request; nothing is sent synchronously here.
                    UploadMarks();
                    // Volley delivers responses on the main thread, which is busy running this
                    // click handler. pDialog is therefore assigned before hidePDialog can run for
                    // this request. A second tap creates a new dialog in pDialog and queues
                    // another request.
                    pDialog = new ProgressDialog(marksupdateoptionalteacher.this);
                    pDialog.setMessage("Uploading Marks");
                    pDialog.show();
                }
                else{
                    //No Connection
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Dismisses any progress dialog still showing so the destroyed activity does not leave its
     * window behind. It also stops the request queue if an upload ever created one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            // Only reached when UploadMarks has created the queue; stop halts its dispatching.
            requestQueue.stop();
        }
    }
    /**
     * Called from the response handler, the error handler and onDestroy. Setting the field to null
     * makes later calls do nothing, so the order in which these arrive does not matter.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Builds one POST to REGISTER_URL whose form body comes from getParams. Volley calls getParams
     * when it builds the body, not when this method runs, so the widget contents at that moment
     * are what get sent. Success shows the server's text and closes the screen; failure only
     * reports it and keeps the form.
     */
    private void UploadMarks(){
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any successful HTTP response counts as done, whatever text the server
                        // returned: the dialog closes, the raw body is shown as a long toast, and
                        // finish ends the screen.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),""+response,Toast.LENGTH_LONG).show();
                        finish();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On error the dialog closes and a fixed message is shown. The activity
                        // stays open with every entered value, so pressing upload again rebuilds
                        // the parameters from them.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show();
                    }
                }) {
            // Produces the form fields for the POST. Fixed and student keys come first, then
            // fifteen four-key subject groups, then the grade area, notebook and enrichment
            // fields, and finally attendance, health and remarks. Every optional input that is
            // empty is sent as the text NA.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // On every request, show_what is fixed to uploadmarks and create is sent as an
                // empty string.
                params.put("show_what","uploadmarks");
                // uploadby and password carry the multiadminname and multiadminpass values read
                // from preferences in onCreate.
                params.put("uploadby",tname);
                params.put("password",tpass);
                params.put("create","");
                // session is read from preferences at send time, unlike the login values cached in
                // onCreate, so a value changed after the screen opened is used.
                params.put("session",sharedPreferences.getString("session",""));
                params.put("examdesc",examname);
                // Parent names, date of birth, contact number, roll and image file name are passed
                // through as received from the intent.
                params.put("mfather",sfather);
                params.put("mmother",smother);
                params.put("mdob",sdob);
                params.put("mnumber",scontact);
                params.put("studentimage_indi",simage);
                params.put("mroll",sroll);
                // The class goes out twice, as classdetail and classreport.
                params.put("classdetail",sclass);
                params.put("classreport",sclass);
                params.put("studentname",sname);
                // Four placeholder section texts collapse to NA, compared ignoring case. For
                // example, 'NOT PROVIDED' sends NA, while 'B' sends B.
                if (ssection.equalsIgnoreCase("Not Applicable") || ssection.equalsIgnoreCase("not provided") || ssection.equalsIgnoreCase("not provid") || ssection.equalsIgnoreCase("null")){
                    params.put("section_value","NA");
                }
                else {
                    params.put("section_value",ssection);
                }
                // The intent's smsidintent value is sent as marksid.
                params.put("marksid",sid);
                params.put("enrollnumber",senroll);
                // Subject 1 is excluded when its spinner says NA or its mark box is empty, and
                // both cases send NA for all four keys. Otherwise the name, the typed mark and the
                // limit go out, for example subject1 'Maths', marks1 '78', markslimit1 '100'. The
                // mark text is sent exactly as typed.
                if (subjectapplicable1.equalsIgnoreCase("NA")){
                    params.put("subject1","NA");
                    params.put("marks1","NA");
                    params.put("grade1","NA");
                    params.put("markslimit1","NA");
                } else if (marks1.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject1","NA");
                    params.put("marks1","NA");
                    params.put("grade1","NA");
                    params.put("markslimit1","NA");
                }


               else {
                    params.put("subject1",sub1);
                    params.put("marks1",marks1.getText().toString());
                    // gradeN for the subject rows is NA in every branch; this screen sends only
                    // marks for those fifteen rows.
                    params.put("grade1","NA");
                    // markslimitN is the maximum from the intent, not anything the user typed.
                    params.put("markslimit1",outof1);
                }
                // Subjects 2 to 15 follow subject 1's three-way rule, each with its own spinner
                // value, mark box, name and limit.
                if (subjectapplicable2.equalsIgnoreCase("NA")){
                    params.put("subject2","NA");
                    params.put("marks2","NA");
                    params.put("grade2","NA");
                    params.put("markslimit2","NA");
                }  else if (marks2.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject2","NA");
                    params.put("marks2","NA");
                    params.put("grade2","NA");
                    params.put("markslimit2","NA");
                }
                else {
                    params.put("subject2",sub2);
                    params.put("marks2",marks2.getText().toString());
                    params.put("grade2","NA");
                    params.put("markslimit2",outof2);
                }
                if (subjectapplicable3.equalsIgnoreCase("NA")){
                    params.put("subject3","NA");
                    params.put("marks3","NA");
                    params.put("grade3","NA");
                    params.put("markslimit3","NA");
                } else if (marks3.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject3","NA");
                    params.put("marks3","NA");
                    params.put("grade3","NA");
                    params.put("markslimit3","NA");
                }
                else {
                    params.put("subject3",sub3);
                    params.put("marks3",marks3.getText().toString());
                    params.put("grade3","NA");
                    params.put("markslimit3",outof3);
                }
                if (subjectapplicable4.equalsIgnoreCase("NA")){
                    params.put("subject4","NA");
                    params.put("marks4","NA");
                    params.put("grade4","NA");
                    params.put("markslimit4","NA");
                } else if (marks4.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject4","NA");
                    params.put("marks4","NA");
                    params.put("grade4","NA");
                    params.put("markslimit4","NA");
                }
                else {
                    params.put("subject4",sub4);
                    params.put("marks4",marks4.getText().toString());
                    params.put("grade4","NA");
                    params.put("markslimit4",outof4);
                }
                if (subjectapplicable5.equalsIgnoreCase("NA")){
                    params.put("subject5","NA");
                    params.put("marks5","NA");
                    params.put("grade5","NA");
                    params.put("markslimit5","NA");
                }else if (marks5.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject5","NA");
                    params.put("marks5","NA");
                    params.put("grade5","NA");
                    params.put("markslimit5","NA");
                }
                else {
                    params.put("subject5",sub5);
                    params.put("marks5",marks5.getText().toString());
                    params.put("grade5","NA");
                    params.put("markslimit5",outof5);
                }
                if (subjectapplicable6.equalsIgnoreCase("NA")){
                    params.put("subject6","NA");
                    params.put("marks6","NA");
                    params.put("grade6","NA");
                    params.put("markslimit6","NA");
                } else if (marks6.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject6","NA");
                    params.put("marks6","NA");
                    params.put("grade6","NA");
                    params.put("markslimit6","NA");
                }
                else {
                    params.put("subject6",sub6);
                    params.put("marks6",marks6.getText().toString());
                    params.put("grade6","NA");
                    params.put("markslimit6",outof6);
                }
                if (subjectapplicable7.equalsIgnoreCase("NA")){
                    params.put("subject7","NA");
                    params.put("marks7","NA");
                    params.put("grade7","NA");
                    params.put("markslimit7","NA");
                } else if (marks7.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject7","NA");
                    params.put("marks7","NA");
                    params.put("grade7","NA");
                    params.put("markslimit7","NA");
                }
                else {
                    params.put("subject7",sub7);
                    params.put("marks7",marks7.getText().toString());
                    params.put("grade7","NA");
                    params.put("markslimit7",outof7);
                }
                if (subjectapplicable8.equalsIgnoreCase("NA")){
                    params.put("subject8","NA");
                    params.put("marks8","NA");
                    params.put("grade8","NA");
                    params.put("markslimit8","NA");
                } else if (marks8.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject8","NA");
                    params.put("marks8","NA");
                    params.put("grade8","NA");
                    params.put("markslimit8","NA");
                }
                else {
                    params.put("subject8",sub8);
                    params.put("marks8",marks8.getText().toString());
                    params.put("grade8","NA");
                    params.put("markslimit8",outof8);
                }
                if (subjectapplicable9.equalsIgnoreCase("NA")){
                    params.put("subject9","NA");
                    params.put("marks9","NA");
                    params.put("grade9","NA");
                    params.put("markslimit9","NA");
                } else if (marks9.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject9","NA");
                    params.put("marks9","NA");
                    params.put("grade9","NA");
                    params.put("markslimit9","NA");
                }
                else {
                    params.put("subject9",sub9);
                    params.put("marks9",marks9.getText().toString());
                    params.put("grade9","NA");
                    params.put("markslimit9",outof9);
                }
                if (subjectapplicable10.equalsIgnoreCase("NA")){
                    params.put("subject10","NA");
                    params.put("marks10","NA");
                    params.put("grade10","NA");
                    params.put("markslimit10","NA");
                } else if (marks10.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject10","NA");
                    params.put("marks10","NA");
                    params.put("grade10","NA");
                    params.put("markslimit10","NA");
                }
                else {
                    params.put("subject10",sub10);
                    params.put("marks10",marks10.getText().toString());
                    params.put("grade10","NA");
                    params.put("markslimit10",outof10);
                }
                if (subjectapplicable11.equalsIgnoreCase("NA")){
                    params.put("subject11","NA");
                    params.put("marks11","NA");
                    params.put("grade11","NA");
                    params.put("markslimit11","NA");
                } else if (marks11.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject11","NA");
                    params.put("marks11","NA");
                    params.put("grade11","NA");
                    params.put("markslimit11","NA");
                }
                else {
                    params.put("subject11",sub11);
                    params.put("marks11",marks11.getText().toString());
                    params.put("grade11","NA");
                    params.put("markslimit11",outof11);
                }
                if (subjectapplicable12.equalsIgnoreCase("NA")){
                    params.put("subject12","NA");
                    params.put("marks12","NA");
                    params.put("grade12","NA");
                    params.put("markslimit12","NA");
                } else if (marks12.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject12","NA");
                    params.put("marks12","NA");
                    params.put("grade12","NA");
                    params.put("markslimit12","NA");
                }
                else {
                    params.put("subject12",sub12);
                    params.put("marks12",marks12.getText().toString());
                    params.put("grade12","NA");
                    params.put("markslimit12",outof12);
                }
                if (subjectapplicable13.equalsIgnoreCase("NA")){
                    params.put("subject13","NA");
                    params.put("marks13","NA");
                    params.put("grade13","NA");
                    params.put("markslimit13","NA");
                } else if (marks13.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject13","NA");
                    params.put("marks13","NA");
                    params.put("grade13","NA");
                    params.put("markslimit13","NA");
                }
                else {
                    params.put("subject13",sub13);
                    params.put("marks13",marks13.getText().toString());
                    params.put("grade13","NA");
                    params.put("markslimit13",outof13);
                }
                if (subjectapplicable14.equalsIgnoreCase("NA")){
                    params.put("subject14","NA");
                    params.put("marks14","NA");
                    params.put("grade14","NA");
                    params.put("markslimit14","NA");
                } else if (marks14.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject14","NA");
                    params.put("marks14","NA");
                    params.put("grade14","NA");
                    params.put("markslimit14","NA");
                }
                else {
                    params.put("subject14",sub14);
                    params.put("marks14",marks14.getText().toString());
                    params.put("grade14","NA");
                    params.put("markslimit14",outof14);
                }
                if (subjectapplicable15.equalsIgnoreCase("NA")){
                    params.put("subject15","NA");
                    params.put("marks15","NA");
                    params.put("grade15","NA");
                    params.put("markslimit15","NA");
                } else if (marks15.getText().toString().equalsIgnoreCase("")) {
                    params.put("subject15","NA");
                    params.put("marks15","NA");
                    params.put("grade15","NA");
                    params.put("markslimit15","NA");
                }
                else {
                    params.put("subject15",sub15);
                    params.put("marks15",marks15.getText().toString());
                    params.put("grade15","NA");
                    params.put("markslimit15",outof15);
                }
///////SECOND PART
                params.put("p2g1",g1);
                // Grade-area names go out under the p2gN and p3gN keys, and are sent even when the
                // name is NA.
                params.put("p2g2",g2);
                params.put("p2g3",g3);
                // g8 came from p2gn4, so it belongs with the p2 keys here, and its input grade8 is
                // sent as grade24.
                params.put("p2g4",g8);
                // p3g1 to p3g4 carry g4 to g7, and p3g5 carries g9, which came from p3gn5.
                params.put("p3g1",g4);
                params.put("p3g2",g5);
                params.put("p3g3",g6);
                params.put("p3g4",g7);
                params.put("p3g5",g9);
                // Each grade input is sent as typed, or as NA when empty. The keys are grade21 to
                // grade24 for the p2 slots and grade31 to grade35 for the p3 slots, matching the
                // name keys above.
                if (grade1.getText().toString().equalsIgnoreCase("")){
                    params.put("grade21","NA");
                }
                else {
                    params.put("grade21",grade1.getText().toString());
                }
                if (grade2.getText().toString().equalsIgnoreCase("")){
                    params.put("grade22","NA");
                }
                else {
                    params.put("grade22",grade2.getText().toString());
                }
                if (grade3.getText().toString().equalsIgnoreCase("")){
                    params.put("grade23","NA");
                }
                else {
                    params.put("grade23",grade3.getText().toString());
                }
                // grade8 feeds grade24, the fourth p2 slot, which matches where g8 was sent as
                // p2g4.
                if (grade8.getText().toString().equalsIgnoreCase("")){
                    params.put("grade24","NA");
                }
                else {
                    params.put("grade24",grade8.getText().toString());
                }
                if (grade4.getText().toString().equalsIgnoreCase("")){
                    params.put("grade31","NA");
                }
                else {
                    params.put("grade31",grade4.getText().toString());
                }
                if (grade5.getText().toString().equalsIgnoreCase("")){
                    params.put("grade32","NA");
                }
                else {
                    params.put("grade32",grade5.getText().toString());
                }
                if (grade6.getText().toString().equalsIgnoreCase("")){
                    params.put("grade33","NA");
                }
                else {
                    params.put("grade33",grade6.getText().toString());
                }
                if (grade7.getText().toString().equalsIgnoreCase("")){
                    params.put("grade34","NA");
                }
                else {
                    params.put("grade34",grade7.getText().toString());
                }
                if (grade9.getText().toString().equalsIgnoreCase("")){
                    params.put("grade35","NA");
                }
                else {
                    params.put("grade35",grade9.getText().toString());
                }
                // Nothing is totalled here: total is always sent as 0 and result as NA.
                params.put("total","0");
                params.put("result","NA");
                // The notebook and enrichment names are sent as received, including NA.
                params.put("nb1",g10);
                params.put("nb2",g11);
                params.put("sea1",g12);
                params.put("sea2",g13);
                // nbm1, nbm2, seam1 and seam2 are sent as typed, or as NA when blank, whether or
                // not their slot name was NA.
                if (nbm1.getText().toString().equalsIgnoreCase("")){
                    params.put("nbm1","NA");
                }
                else {
                    params.put("nbm1",nbm1.getText().toString());
                }
                if (nbm2.getText().toString().equalsIgnoreCase("")){
                    params.put("nbm2","NA");
                }
                else {
                    params.put("nbm2",nbm2.getText().toString());
                }
                if (seam1.getText().toString().equalsIgnoreCase("")){
                    params.put("seam1","NA");
                }
                else {
                    params.put("seam1",seam1.getText().toString());
                }
                if (seam2.getText().toString().equalsIgnoreCase("")){
                    params.put("seam2","NA");
                }
                else {
                    params.put("seam2",seam2.getText().toString());
                }
                // marksdisplay is fixed to Yes, and examnameid comes from the intent's exameditid
                // extra.
                params.put("marksdisplay","Yes");
                params.put("examnameid",examnameid);
                // uploaddetails joins the stored mobile and user values with no separator, so 'm1'
                // and 'u1' give 'm1u1'. A missing key adds an empty string.
                params.put("uploaddetails",sharedPreferences.getString("mobile","")+sharedPreferences.getString("user",""));
                // The remarks field may hold dictated lines joined by newlines; it is sent whole
                // as performancenote.
                if (performance.getText().toString().equalsIgnoreCase("")){
                    params.put("performancenote","NA");
                }
                else {
                    params.put("performancenote",performance.getText().toString());
                }
                // Days present and working days are sent as typed text under matten and
                // mtotalatten, or as NA when empty.
                if (present.getText().toString().equalsIgnoreCase("")){
                    params.put("matten","NA");
                }
                else {
                    params.put("matten",present.getText().toString());
                }
                if (workingdays.getText().toString().equalsIgnoreCase("")){
                    params.put("mtotalatten","NA");
                }
                else {
                    params.put("mtotalatten",workingdays.getText().toString());
                }
                // Height, weight and house follow the same rule: typed text, or NA when empty.
                if (height.getText().toString().equalsIgnoreCase("")){
                    params.put("height","NA");
                }
                else {
                    params.put("height",height.getText().toString());
                }
                if (weight.getText().toString().equalsIgnoreCase("")){
                    params.put("weight","NA");
                }
                else {
                    params.put("weight",weight.getText().toString());
                }
                if (schoolhouse.getText().toString().equalsIgnoreCase("")){
                    params.put("schoolhouse","NA");
                }
                else {
                    params.put("schoolhouse",schoolhouse.getText().toString());
                }

                // The map is rebuilt on every call, so a retry after an error sends the widgets'
                // current contents.
                return params;
            }
        };
        // One queue is created on the first upload and reused for later uploads on this screen.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // Adding to the queue starts the request asynchronously; the callbacks above run later on
        // the main thread.
        requestQueue.add(stringRequest);
    }
    /**
     * Receives the speech recogniser's output. Only request code 10 with RESULT_OK and non-null
     * data is handled, and only the first entry of the EXTRA_RESULTS list is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //retrieve the speech input from the microphone
        if (requestCode == 10 && resultCode == RESULT_OK && null != data) {
            //data return in a string array
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // An empty remarks field takes the dictated text as it is. Otherwise the text is added
            // on a new line, so 'Good' followed by 'needs practice' becomes 'Good', a line break,
            // then 'needs practice'.
            if (performance.getText().toString().equalsIgnoreCase("")){
                performance.setText(result.get(0));
            }
            else {
                String newtext = performance.getText().toString();
                performance.setText(newtext +"\n" +result.get(0));
            }
        }
    }
}
