/*
 * Lets a teacher enter one student's marks and co-scholastic grades for one exam and posts them as
 * a form to the address stored under "markurl" in shared preferences. onCreate copies the student,
 * exam, subject and grade-label details from the launching intent and shows only the rows whose
 * name is not NA. It also wires two listeners: the image opens speech input, which
 * onActivityResult appends to the performance note, and the button validates and submits. The
 * button handler parses every marks field into the float fields t1..t15 and tm1..tm15, then sets
 * total, resultcalc and resultsaved; UploadMarks's getParams reads those same fields, so they must
 * be filled before the request is queued. Both response paths close the progress dialog through
 * hidePDialog, and onDestroy stops the shared Volley queue.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
 * One activity whose fields carry the state between onCreate, the submit handler, getParams and
 * onActivityResult; nothing is passed to UploadMarks as an argument.
 */
public class marksupdateteacher extends AppCompatActivity {

    // Progress Dialog
    private ProgressDialog pDialog;
    /**
     * Student details copied from the intent extras in onCreate; simage is later cut down to its
     * last path segment, and each value is sent as a form field in getParams.
     */
    String url,simage,sid,sname,sclass,senroll,ssection,sfather,smother;
    /**
     * REGISTER_URL is the POST target read from the "markurl" preference, so it is an empty string
     * when that preference was never saved.
     */
    String REGISTER_URL,smsoption,scontact,sroll,sdob;
    /**
     * tname, tpass and tclass come from preferences and go out as uploadby, password and
     * classdetail; examname is shown upper-cased and sent as examdesc; resultsaved holds "PASSED"
     * or "Failed" once the submit handler has run.
     */
    String tname,tpass,tclass,examname,resultsaved;
    ImageView imageView;
    String titleinfo;
    SharedPreferences sharedPreferences;
    /**
     * Each marksoutof label shows "/" followed by that subject's maximum, and it is updated only
     * for subjects whose name is not NA.
     */
    TextView textView,examdesc,marksoutof1,marksoutof2,marksoutof3,marksoutof4,
            marksoutof5,marksoutof6,marksoutof7,marksoutof8,marksoutof9,marksoutof10,marksoutof11
            ,marksoutof12,marksoutof13,marksoutof14,marksoutof15;
    TextView gradesub1,gradesub2,gradesub3,gradesub4,gradesub5,gradesub6,gradesub7,gradesub8,gradesub9;
    TextView subject1,subject2,subject3,subject4,subject5,subject6,subject7,subject8,subject9,
            subject10,subject11,subject12,subject13,subject14,subject15;
    /**
     * Subject names from the exameditsub extras; a name equal to NA in any letter case marks an
     * unused subject, but the name is still sent to the server as given.
     */
    String sub1,sub2,sub3,sub4,sub5,sub6,sub7,sub8,sub9,sub10,sub11,sub12,sub13,sub14,sub15;
    EditText marks1,marks2,marks3,marks4,marks5,marks6,marks7,marks8,marks9,marks10,marks11,marks12
            ,marks13,marks14,marks15;

    /**
     * Raw maximum-mark strings from the intent; they are parsed only when a mark is typed for that
     * subject, and they are always sent unchanged as markslimit1..15.
     */
    String outof1,outof2,outof3,outof4,outof5,outof6,outof7,outof8,outof9,outof10,outof11,
            outof12,outof13,outof14,outof15;

    /**
     * Sum of the parsed marks of the subjects that have a typed value, set only when every subject
     * passes the maximum check.
     */
    float total;
    /**
     * Parsed marks per subject; 0 when the field is empty or holds NA.
     */
    float t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14,t15;
    /**
     * Raw text of each marks field as read by the submit handler.
     */
    String t1s,t2s,t3s,t4s,t5s,t6s,t7s,t8s,t9s,t10s,t11s,t12s,t13s,t14s,t15s;

    /**
     * Maximum marks per subject, counted only when that subject has a typed mark, so blank
     * subjects add nothing to totalmarks.
     */
    float tm1,tm2,tm3,tm4,tm5,tm6,tm7,tm8,tm9,tm10,tm11,tm12,tm13,tm14,tm15;
    float totalmarks;

    /**
     * Labels for the grade rows: g1..g3 and g8 come from the p2gn extras, g4..g7 and g9 from the
     * p3gn extras, and g10..g13 from the notebook and subenricment extras.
     */
    String g1,g2,g3,g4,g5,g6,g7,g8,g9,g10,g11,g12,g13;

    /**
     * Free-text inputs; any that are left empty are sent as NA by getParams.
     */
    EditText grade1,grade2,grade3,grade4,grade5,grade6,grade7,grade8,grade9,performance,present
            ,workingdays,schoolhouse,height,weight;

    /**
     * Declared as TextView but used as inputs: onCreate gives them hints and getParams reads their
     * text.
     */
    TextView nbm1,nbm2,seam1,seam2;

    TextView nb1,nb2,sea1,sea2;

    /**
     * Percentage of total over totalmarks, used only for the 33 percent pass check.
     */
    float resultcalc;
    Button button;

    private static final String TAG = "marksupdate";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marksupdate);
        getSupportActionBar().setTitle("Upload Marks");
        // Private preferences file "MYSP"; each key read here falls back to an empty string when
        // absent.
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName","");

        // Server address for the marks form, used by UploadMarks as the POST target.
        REGISTER_URL = sharedPreferences.getString("markurl","");

        // Teacher login values that are sent with every upload so the server can check who is
        // uploading.
        tname = sharedPreferences.getString("multiadminname","");
        tpass = sharedPreferences.getString("multiadminpass","");
        tclass = sharedPreferences.getString("multiadminclass","");

        marksoutof1 = findViewById(R.id.marksoutof1);
        marksoutof2 = findViewById(R.id.marksoutof2);
        marksoutof3 = findViewById(R.id.marksoutof3);
        marksoutof4 = findViewById(R.id.marksoutof4);
        marksoutof5 = findViewById(R.id.marksoutof5);
        marksoutof6 = findViewById(R.id.marksoutof6);
        marksoutof7 = findViewById(R.id.marksoutof7);
        marksoutof8 = findViewById(R.id.marksoutof8);
        marksoutof9 = findViewById(R.id.marksoutof9);
        marksoutof10 = findViewById(R.id.marksoutof10);
        marksoutof11 = findViewById(R.id.marksoutof11);
        imageView = findViewById(R.id.imageView);

        marksoutof12 = findViewById(R.id.marksoutof12);
        marksoutof13 = findViewById(R.id.marksoutof13);
        marksoutof14 = findViewById(R.id.marksoutof14);
        marksoutof15 = findViewById(R.id.marksoutof15);

        gradesub1 = findViewById(R.id.gradesub1);
        gradesub2 = findViewById(R.id.gradesub2);
        gradesub3 = findViewById(R.id.gradesub3);
        gradesub4 = findViewById(R.id.gradesub4);
        gradesub5 = findViewById(R.id.gradesub5);
        gradesub6 = findViewById(R.id.gradesub6);
        gradesub7 = findViewById(R.id.gradesub7);
        gradesub8 = findViewById(R.id.gradesub8);
        gradesub9 = findViewById(R.id.gradesub9);

        textView = findViewById(R.id.name);
        examdesc = findViewById(R.id.examdesc);

        subject1 = findViewById(R.id.subject1);
        subject2 = findViewById(R.id.subject2);
        subject3 = findViewById(R.id.subject3);
        subject4 = findViewById(R.id.subject4);
        subject5 = findViewById(R.id.subject5);
        subject6 = findViewById(R.id.subject6);
        subject7 = findViewById(R.id.subject7);
        subject8 = findViewById(R.id.subject8);
        subject9 = findViewById(R.id.subject9);
        subject10= findViewById(R.id.subject10);
        subject11= findViewById(R.id.subject11);
        subject12 = findViewById(R.id.subject12);
        subject13 = findViewById(R.id.subject13);
        subject14 = findViewById(R.id.subject14);
        subject15 = findViewById(R.id.subject15);

        nb1 = findViewById(R.id.nb1);
        nb2 = findViewById(R.id.nb2);
        sea1 = findViewById(R.id.sea1);
        sea2 = findViewById(R.id.sea2);

        nbm1 = findViewById(R.id.nbm1);
        nbm2 = findViewById(R.id.nbm2);
        seam1 = findViewById(R.id.seam1);
        seam2 = findViewById(R.id.seam2);

        performance = findViewById(R.id.performance);
        present = findViewById(R.id.present);
        workingdays = findViewById(R.id.workingdays);

        marks1 =findViewById(R.id.marks1);
        marks2 =findViewById(R.id.marks2);
        marks3 =findViewById(R.id.marks3);
        marks4 =findViewById(R.id.marks4);
        marks5 =findViewById(R.id.marks5);
        marks6 =findViewById(R.id.marks6);
        marks7 =findViewById(R.id.marks7);
        marks8 =findViewById(R.id.marks8);
        marks9 =findViewById(R.id.marks9);
        marks10 =findViewById(R.id.marks10);
        marks11 =findViewById(R.id.marks11);
        marks12 =findViewById(R.id.marks12);
        marks13 =findViewById(R.id.marks13);
        marks14 =findViewById(R.id.marks14);
        marks15 =findViewById(R.id.marks15);

        grade1 =findViewById(R.id.grade1);
        grade2 =findViewById(R.id.grade2);
        grade3 =findViewById(R.id.grade3);
        grade4 =findViewById(R.id.grade4);
        grade5 =findViewById(R.id.grade5);
        grade6 =findViewById(R.id.grade6);
        grade7 =findViewById(R.id.grade7);
        grade8 =findViewById(R.id.grade8);
        grade9 =findViewById(R.id.grade9);

        schoolhouse = findViewById(R.id.schoolhouse);
        height = findViewById(R.id.height);
        weight = findViewById(R.id.weight);

        button = findViewById(R.id.button1);

        // The activity must be started with extras; each value below is read once here and kept in
        // a field.
        Bundle extras = getIntent().getExtras();
        sid = extras.getString("smsidintent");

        sname = extras.getString("smsnameintent");
        sclass = extras.getString("smsclassintent");

        senroll = extras.getString("smsenrollintent");
        simage = extras.getString("smsimageintent");
        ssection = extras.getString("smssectionintent");
        sfather = extras.getString("smsfatherintent");
        smother = extras.getString("smsmotherintent");
        scontact = extras.getString("smscontactintent");

        sroll = extras.getString("smsrollintent");
        sdob = extras.getString("smsdobintent");

        // Maximum marks per subject, kept as text; a subject that later gets a typed mark needs a
        // numeric value here, or Float.parseFloat in the submit handler throws.
        outof1 = extras.getString("exameditsubm1");
        outof2 = extras.getString("exameditsubm2");
        outof3 = extras.getString("exameditsubm3");
        outof4 = extras.getString("exameditsubm4");
        outof5 = extras.getString("exameditsubm5");
        outof6 = extras.getString("exameditsubm6");
        outof7 = extras.getString("exameditsubm7");
        outof8 = extras.getString("exameditsubm8");
        outof9 = extras.getString("exameditsubm9");
        outof10 = extras.getString("exameditsubm10");
        outof11 = extras.getString("exameditsubm11");
        outof12 = extras.getString("exameditsubm12");
        outof13 = extras.getString("exameditsubm13");
        outof14 = extras.getString("exameditsubm14");
        outof15 = extras.getString("exameditsubm15");

        // Exam id and name; examname must be present, because it is upper-cased on the next line.
        examnameid = extras.getString("exameditid");
        examname = extras.getString("exameditname");

        examdesc.setText(examname.toUpperCase());

        //set subject and marks out of
        if(!extras.getString("exameditsub1").equalsIgnoreCase("NA")){
            // Reached only when the subject name is not NA in any letter case; the name extra must
            // exist, since calling equalsIgnoreCase on a missing one throws. NA rows keep whatever
            // visibility the layout gives them.
            marksoutof1.setVisibility(View.VISIBLE);
            marksoutof1.setText("/"+outof1);
            subject1.setVisibility(View.VISIBLE);
            marks1.setVisibility(View.VISIBLE);
        }

        // keep only the part of the image url after the media folder
        if(simage.equalsIgnoreCase("http://www.campusdb.example/media/")){
            // An image value equal to the bare media-folder address carries no file name, so an
            // empty name is sent instead.
            simage = "";
        }else{
            // Keeps only the text after the last slash, e.g. ".../media/ab12.jpg" becomes
            // "ab12.jpg"; with no slash lastIndexOf gives -1, so the whole string is kept.
            simage = simage.substring(simage.lastIndexOf("/") + 1);
        }

        //set subject and marks out of
        sub1 = extras.getString("exameditsub1");
        // Names are stored for every subject, including NA ones, because getParams sends all
        // fifteen as subject1..subject15.
        sub2 = extras.getString("exameditsub2");
        sub3 = extras.getString("exameditsub3");
        sub4 = extras.getString("exameditsub4");
        sub5 = extras.getString("exameditsub5");
        sub6 = extras.getString("exameditsub6");
        sub7 = extras.getString("exameditsub7");
        sub8 = extras.getString("exameditsub8");
        sub9 = extras.getString("exameditsub9");
        sub10 = extras.getString("exameditsub10");
        sub11 = extras.getString("exameditsub11");
        sub12 = extras.getString("exameditsub12");
        sub13 = extras.getString("exameditsub13");
        sub14 = extras.getString("exameditsub14");
        sub15 = extras.getString("exameditsub15");

        // Every label receives its name here; whether the row is seen is decided only by the NA
        // checks around this block.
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

        //2
        if(!extras.getString("exameditsub2").equalsIgnoreCase("NA")){
            // Same rule as subject 1: only a name other than NA shows its maximum label, name and
            // marks input.
            marksoutof2.setVisibility(View.VISIBLE);
            marksoutof2.setText("/"+outof2);
            subject2.setVisibility(View.VISIBLE);
            marks2.setVisibility(View.VISIBLE);
        }

        //3
        if(!extras.getString("exameditsub3").equalsIgnoreCase("NA")){
            marksoutof3.setVisibility(View.VISIBLE);
            marksoutof3.setText("/"+outof3);
            subject3.setVisibility(View.VISIBLE);
            marks3.setVisibility(View.VISIBLE);
        }

        //4
        if(!extras.getString("exameditsub4").equalsIgnoreCase("NA")){
            marksoutof4.setVisibility(View.VISIBLE);
            marksoutof4.setText("/"+outof4);
            subject4.setVisibility(View.VISIBLE);
            marks4.setVisibility(View.VISIBLE);
        }

        //5
        if(!extras.getString("exameditsub5").equalsIgnoreCase("NA")){
            marksoutof5.setVisibility(View.VISIBLE);
            marksoutof5.setText("/"+outof5);
            subject5.setVisibility(View.VISIBLE);
            marks5.setVisibility(View.VISIBLE);
        }

        //6
        if(!extras.getString("exameditsub6").equalsIgnoreCase("NA")){
            marksoutof6.setVisibility(View.VISIBLE);
            marksoutof6.setText("/"+outof6);
            subject6.setVisibility(View.VISIBLE);
            marks6.setVisibility(View.VISIBLE);
        }

        //7
        if(!extras.getString("exameditsub7").equalsIgnoreCase("NA")){
            marksoutof7.setVisibility(View.VISIBLE);
            marksoutof7.setText("/"+outof7);
            subject7.setVisibility(View.VISIBLE);
            marks7.setVisibility(View.VISIBLE);
        }

        //8
        if(!extras.getString("exameditsub8").equalsIgnoreCase("NA")){
            marksoutof8.setVisibility(View.VISIBLE);
            marksoutof8.setText("/"+outof8);
            subject8.setVisibility(View.VISIBLE);
            marks8.setVisibility(View.VISIBLE);
        }

        //9
        if(!extras.getString("exameditsub9").equalsIgnoreCase("NA")){
            marksoutof9.setVisibility(View.VISIBLE);
            marksoutof9.setText("/"+outof9);
            subject9.setVisibility(View.VISIBLE);
            marks9.setVisibility(View.VISIBLE);
        }

        //10
        if(!extras.getString("exameditsub10").equalsIgnoreCase("NA")){
            marksoutof10.setVisibility(View.VISIBLE);
            marksoutof10.setText("/"+outof10);
            subject10.setVisibility(View.VISIBLE);
            marks10.setVisibility(View.VISIBLE);
        }

        //11
        if(!extras.getString("exameditsub11").equalsIgnoreCase("NA")){
            marksoutof11.setVisibility(View.VISIBLE);
            marksoutof11.setText("/"+outof11);
            subject11.setVisibility(View.VISIBLE);
            marks11.setVisibility(View.VISIBLE);
        }

        //12
        if(!extras.getString("exameditsub12").equalsIgnoreCase("NA")){
            marksoutof12.setVisibility(View.VISIBLE);
            marksoutof12.setText("/"+outof12);
            subject12.setVisibility(View.VISIBLE);
            marks12.setVisibility(View.VISIBLE);
        }

        //13
        if(!extras.getString("exameditsub13").equalsIgnoreCase("NA")){
            marksoutof13.setVisibility(View.VISIBLE);
            marksoutof13.setText("/"+outof13);
            subject13.setVisibility(View.VISIBLE);
            marks13.setVisibility(View.VISIBLE);
        }

        //14
        if(!extras.getString("exameditsub14").equalsIgnoreCase("NA")){
            marksoutof14.setVisibility(View.VISIBLE);
            marksoutof14.setText("/"+outof14);
            subject14.setVisibility(View.VISIBLE);
            marks14.setVisibility(View.VISIBLE);
        }

        //15
        if(!extras.getString("exameditsub15").equalsIgnoreCase("NA")){
            // The last subject row follows the same NA rule; subjects beyond fifteen have no
            // fields.
            marksoutof15.setVisibility(View.VISIBLE);
            marksoutof15.setText("/"+outof15);
            subject15.setVisibility(View.VISIBLE);
            marks15.setVisibility(View.VISIBLE);
        }

        // The student name extra must be present, as it is upper-cased for the header.
        textView.setText(sname.toUpperCase());
        // Tapping the image starts speech input; the spoken text is added to the performance note
        // in onActivityResult.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Free-form recognition in US English, started with request code 10, which is the
                // only code onActivityResult handles.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                startActivityForResult(intent, 10);
            }
        });

        // Each grade row is shown, with a hint naming its activity, only when its label is not NA;
        // the label extra must be present, since it is compared and upper-cased.
        g1 = extras.getString("p2gn1");
        if(!g1.equalsIgnoreCase("NA")){
            gradesub1.setVisibility(View.VISIBLE);
            grade1.setVisibility(View.VISIBLE);
            grade1.setHint("Enter Grade for "+g1);
        }

        // The label text is set even for NA rows, so a hidden row still holds "NA".
        gradesub1.setText(g1.toUpperCase());

        g2 = extras.getString("p2gn2");
        if(!g2.equalsIgnoreCase("NA")){
            gradesub2.setVisibility(View.VISIBLE);
            grade2.setVisibility(View.VISIBLE);
            grade2.setHint("Enter Grade for "+g2);
        }

        gradesub2.setText(g2.toUpperCase());

        g3 = extras.getString("p2gn3");
        if(!g3.equalsIgnoreCase("NA")){
            gradesub3.setVisibility(View.VISIBLE);
            grade3.setVisibility(View.VISIBLE);
            grade3.setHint("Enter Grade for "+g3);
        }

        gradesub3.setText(g3.toUpperCase());

        // g4..g7 read the p3gn1..p3gn4 extras; getParams sends them back as p3g1..p3g4 with their
        // inputs as grade31..grade34.
        g4 = extras.getString("p3gn1");
        if(!g4.equalsIgnoreCase("NA")){
            gradesub4.setVisibility(View.VISIBLE);
            grade4.setVisibility(View.VISIBLE);
            grade4.setHint("Enter Grade for "+g4);
        }

        gradesub4.setText(g4.toUpperCase());

        g5 = extras.getString("p3gn2");
        if(!g5.equalsIgnoreCase("NA")){
            gradesub5.setVisibility(View.VISIBLE);
            grade5.setVisibility(View.VISIBLE);
            grade5.setHint("Enter Grade for "+g5);
        }

        gradesub5.setText(g5.toUpperCase());

        g6 = extras.getString("p3gn3");
        if(!g6.equalsIgnoreCase("NA")){
            gradesub6.setVisibility(View.VISIBLE);
            grade6.setVisibility(View.VISIBLE);
            grade6.setHint("Enter Grade for "+g6);
        }

        gradesub6.setText(g6.toUpperCase());

        g7 = extras.getString("p3gn4");
        if(!g7.equalsIgnoreCase("NA")){
            gradesub7.setVisibility(View.VISIBLE);
            grade7.setVisibility(View.VISIBLE);
            grade7.setHint("Enter Grade for "+g7);
        }

        gradesub7.setText(g7.toUpperCase());

        // g8 reads p2gn4 and pairs with the grade8 input; getParams sends them as p2g4 and
        // grade24, beside g1..g3.
        g8 = extras.getString("p2gn4");
        if(!g8.equalsIgnoreCase("NA")){
            gradesub8.setVisibility(View.VISIBLE);
            grade8.setVisibility(View.VISIBLE);
            grade8.setHint("Enter Grade for "+g8);
        }

        gradesub8.setText(g8.toUpperCase());

        // g9 reads p3gn5 and pairs with grade9, sent as p3g5 and grade35.
        g9 = extras.getString("p3gn5");
        if(!g9.equalsIgnoreCase("NA")){
            gradesub9.setVisibility(View.VISIBLE);
            grade9.setVisibility(View.VISIBLE);
            grade9.setHint("Enter Grade for "+g9);
        }

        gradesub9.setText(g9.toUpperCase());

        // Notebook label and its input nbm1; the same NA rule decides whether both are shown.
        g10 = extras.getString("notebook");
        if(!g10.equalsIgnoreCase("NA")){
            nb1.setVisibility(View.VISIBLE);
            nbm1.setVisibility(View.VISIBLE);
            nbm1.setHint("Enter Grade for "+g10);
        }

        nb1.setText(g10.toUpperCase());

        g11 = extras.getString("notebook2");
        if(!g11.equalsIgnoreCase("NA")){
            nb2.setVisibility(View.VISIBLE);
            nbm2.setVisibility(View.VISIBLE);
            nbm2.setHint("Enter Grade for "+g11);
        }

        nb2.setText(g11.toUpperCase());

        // Key spelled "subenricment" as the caller supplies it; its input seam1 is shown only when
        // the label is not NA.
        g12 = extras.getString("subenricment");
        if(!g12.equalsIgnoreCase("NA")){
            sea1.setVisibility(View.VISIBLE);
            seam1.setVisibility(View.VISIBLE);
            seam1.setHint("Enter Grade for "+g12);
        }

        sea1.setText(g12.toUpperCase());

        g13 = extras.getString("subenricment2");
        if(!g13.equalsIgnoreCase("NA")){
            sea2.setVisibility(View.VISIBLE);
            seam2.setVisibility(View.VISIBLE);
            seam2.setHint("Enter Grade for "+g13);
        }

        sea2.setText(g13.toUpperCase());

        // Submit: checks connectivity, parses and validates every marks field, computes the
        // result, then queues the upload.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Verify internet connection
                ConnectivityManager cn=(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                // getActiveNetworkInfo returns null when no network is active, so the null test
                // must come first.
                NetworkInfo nf=cn.getActiveNetworkInfo();
                // Validation and upload run only with a network that is both available and
                // connected; otherwise only a toast is shown.
                if(nf != null && nf.isAvailable() && nf.isConnected()){

                    //marks condition
                    t1s = marks1.getText().toString();
                    // An empty field or NA in any letter case counts as 0 out of 0, so the subject
                    // adds nothing to either sum, e.g. 40/50 plus a blank subject stays 40 out of
                    // 50.
                    if(t1s.equalsIgnoreCase("") || t1s.equalsIgnoreCase("NA")){
                        t1 = 0;
                        tm1 = 0;
                    }else{
                        // Float.parseFloat throws on text that is not a number, and the maximum is
                        // parsed only here, once a mark has been typed.
                        t1 = Float.parseFloat(t1s);
                        tm1 = Float.parseFloat(outof1);
                    }

                    //marks condition
                    t2s = marks2.getText().toString();
                    // Same parsing rule for subject 2, and so on for each later subject.
                    if(t2s.equalsIgnoreCase("") || t2s.equalsIgnoreCase("NA")){
                        t2 = 0;
                        tm2 = 0;
                    }else{
                        t2 = Float.parseFloat(t2s);
                        tm2 = Float.parseFloat(outof2);
                    }
                    //marks condition
                    t3s = marks3.getText().toString();
                    if(t3s.equalsIgnoreCase("") || t3s.equalsIgnoreCase("NA")){
                        t3 = 0;
                        tm3 = 0;
                    }else{
                        t3 = Float.parseFloat(t3s);
                        tm3 = Float.parseFloat(outof3);
                    }
                    //marks condition
                    t4s = marks4.getText().toString();
                    if(t4s.equalsIgnoreCase("") || t4s.equalsIgnoreCase("NA") ){
                        t4 = 0;
                        tm4 = 0;
                    }else{
                        t4 = Float.parseFloat(t4s);
                        tm4 = Float.parseFloat(outof4);
                    }

                    //marks condition
                    t5s = marks5.getText().toString();
                    if(t5s.equalsIgnoreCase("") || t5s.equalsIgnoreCase("NA")){
                        t5 = 0;
                        tm5 = 0;
                    }else{
                        t5 = Float.parseFloat(t5s);
                        tm5 = Float.parseFloat(outof5);
                    }

                    //marks condition
                    t6s = marks6.getText().toString();
                    if(t6s.equalsIgnoreCase("") || t6s.equalsIgnoreCase("NA")){
                        t6 = 0;
                        tm6 = 0;
                    }else{
                        t6 = Float.parseFloat(t6s);
                        tm6 = Float.parseFloat(outof6);
                    }

                    //marks condition
                    t7s = marks7.getText().toString();
                    if(t7s.equalsIgnoreCase("") || t7s.equalsIgnoreCase("NA")){
                        t7 = 0;
                        tm7 = 0;
                    }else{
                        t7 = Float.parseFloat(t7s);
                        tm7 = Float.parseFloat(outof7);
                    }

                    //marks condition
                    t8s = marks8.getText().toString();
                    if(t8s.equalsIgnoreCase("") || t8s.equalsIgnoreCase("NA")){
                        t8 = 0;
                        tm8 = 0;
                    }else{
                        t8 = Float.parseFloat(t8s);
                        tm8 = Float.parseFloat(outof8);
                    }

                    //marks condition
                    t9s = marks9.getText().toString();
                    if(t9s.equalsIgnoreCase("") || t9s.equalsIgnoreCase("NA")){
                        t9 = 0;
                        tm9 = 0;
                    }else{
                        t9 = Float.parseFloat(t9s);
                        tm9 = Float.parseFloat(outof9);
                    }

                    //marks condition
                    t10s = marks10.getText().toString();
                    if(t10s.equalsIgnoreCase("") || t10s.equalsIgnoreCase("NA")){
                        t10 = 0;
                        tm10 = 0;
                    }else{
                        t10 = Float.parseFloat(t10s);
                        tm10 = Float.parseFloat(outof10);
                    }

                    //marks condition
                    t11s = marks11.getText().toString();
                    if(t11s.equalsIgnoreCase("") || t11s.equalsIgnoreCase("NA")){
                        t11 = 0;
                        tm11 = 0;
                    }else{
                        t11 = Float.parseFloat(t11s);
                        tm11 = Float.parseFloat(outof11);
                    }

                    //marks condition
                    t12s = marks12.getText().toString();
                    if(t12s.equalsIgnoreCase("") || t12s.equalsIgnoreCase("NA")){
                        t12 = 0;
                        tm12 = 0;
                    }else{
                        t12 = Float.parseFloat(t12s);
                        tm12 = Float.parseFloat(outof12);
                    }


                    //marks condition
                    t13s = marks13.getText().toString();
                    if(t13s.equalsIgnoreCase("") || t13s.equalsIgnoreCase("NA")){
                        t13 = 0;
                        tm13 = 0;
                    }else{
                        t13 = Float.parseFloat(t13s);
                        tm13 = Float.parseFloat(outof13);
                    }

                    //marks condition
                    t14s = marks14.getText().toString();
                    if(t14s.equalsIgnoreCase("") || t14s.equalsIgnoreCase("NA")){
                        t14 = 0;
                        tm14 = 0;
                    }else{
                        t14 = Float.parseFloat(t14s);
                        tm14 = Float.parseFloat(outof14);
                    }

                    //marks condition
                    t15s = marks15.getText().toString();
                    if(t15s.equalsIgnoreCase("") || t15s.equalsIgnoreCase("NA")){
                        t15 = 0;
                        tm15 = 0;
                    }else{
                        // Subject 15 finishes the parsing; every t and tm field is now set for the
                        // checks and sums below.
                        t15 = Float.parseFloat(t15s);
                        tm15 = Float.parseFloat(outof15);
                    }

                    //Condition
                    if(t1 > tm1){
                        // The checks stop at the first subject whose mark exceeds its maximum,
                        // e.g. 55 against 50, and show one toast; nothing is summed or sent. A
                        // blank subject is 0 against 0 and passes.
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t2 > tm2){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t3 > tm3){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t4 > tm4){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t5 > tm5){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t6 > tm6){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t7 > tm7){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t8 > tm8){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t9 > tm9){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t10 > tm10){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t11 > tm11){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t12 > tm12){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t13 > tm13){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t14 > tm14){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else if(t15 > tm15){
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                    }else{
                        // Sums only the subjects that have typed marks, because blank ones were
                        // set to 0 for both mark and maximum.
                        total = t1+t2+t3+t4+t5+t6+t7+t8+t9+t10+t11+t12+t13+t14+t15;
                        totalmarks = tm1+tm2+tm3+tm4+tm5+tm6+tm7+tm8+tm9+tm10+tm11+tm12+tm13+tm14+tm15;

                        // With no marks typed at all, totalmarks is 0; the percentage is set to 0
                        // to avoid dividing by zero, so the result becomes Failed.
                        if(totalmarks == 0){
                            resultcalc = 0;
                        }else{
                            // Example: 150 out of 200 gives 75.0; 60 out of 200 gives 30.0.
                            resultcalc = ((total*100)/totalmarks);
                        }

                        // The pass mark is inclusive: exactly 33.0 is PASSED, 32.9 is Failed.
                        if(resultcalc >= 33){
                            resultsaved = "PASSED";
                        }else{
                            resultsaved = "Failed";
                        }

                        //Upload Marks
                        UploadMarks();

                        //Progress DIalog
                        pDialog = new ProgressDialog(marksupdateteacher.this);
                        // The dialog is created right after the request is queued; Volley delivers
                        // its callbacks on the main thread after this handler returns, so
                        // hidePDialog then finds this dialog.
                        pDialog.setMessage("Uploading Marks");
                        pDialog.show();
                    }
                }else{
                    // Without a connection nothing is parsed or sent, and typed values stay on
                    // screen.
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    //on destroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog so no dialog window outlives the activity.
        hidePDialog();
        if (requestQueue != null) {
            // The queue exists only after a first upload; stopping it halts its dispatchers so no
            // further queued request is processed for this closed screen.
            requestQueue.stop();
        }
    }

    //progress dialog hide
    private void hidePDialog() {
        // Safe to call when no dialog exists, e.g. when a callback comes after onDestroy has
        // already dismissed it.
        if (pDialog != null) {
            pDialog.dismiss();
            // Clearing the field makes a second call do nothing.
            pDialog = null;
        }
    }
    /**
     * Exam id read from the "exameditid" extra in onCreate.
     */
    String examnameid;
    /**
     * Created by the first UploadMarks call and reused by later ones; onDestroy stops it.
     */
    private RequestQueue requestQueue;
    // Upload marks of the student for the exam
    private void UploadMarks() {

        // Form POST to the stored marks address; the form fields come from getParams below.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any server reply counts as done: the dialog closes, the reply text is
                        // shown as given, and the screen closes.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();
                        // Closing returns to the previous screen whatever the reply says, so a
                        // server-side refusal is reported only through the toast text.
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or HTTP error the screen stays open with its values, so the
                        // teacher can tap submit again.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String,String> getParams(){       //Creating Parameters

                // Volley calls getParams when it builds the request body, so the values below are
                // read from the fields as they are at that moment.
                Map<String,String> params = new HashMap<String, String>();
                params.put("uploadby",tname);
                params.put("password",tpass);
                // These two keys are overwritten further down by sclass, because HashMap.put
                // replaces the earlier value; the student's class is what is sent.
                params.put("classdetail",tclass);
                params.put("classreport",tclass);
                params.put("create","");
                params.put("show_what","uploadmarks");
                params.put("examdesc",examname);

                params.put("mfather",sfather);
                params.put("mmother",smother);
                params.put("mdob",sdob);

                params.put("mnumber",scontact);
                params.put("studentimage_indi",simage);
                // Same key and value as two lines above, so the map still holds one mnumber entry.
                params.put("mnumber",scontact);
                params.put("mroll",sroll);
                // These puts replace the teacher's class set above with the student's class from
                // the intent.
                params.put("classdetail",sclass);
                params.put("classreport",sclass);
                params.put("studentname",sname);

                //if section is not set then put NA
                if(ssection.equalsIgnoreCase("Not Applicable")){
                    // "Not Applicable", "not provided", "not provid" and "null", in any letter
                    // case, are all sent as NA; other text goes as given. The section extra must
                    // be present for these comparisons.
                    params.put("section_value","NA");
                }else if(ssection.equalsIgnoreCase("not provided")){
                    params.put("section_value","NA");
                }else if(ssection.equalsIgnoreCase("not provid")){
                    params.put("section_value","NA");
                }else if(ssection.equalsIgnoreCase("null")){
                    params.put("section_value","NA");
                }else{
                    params.put("section_value",ssection);
                }

                // The student id from the intent is sent as marksid.
                params.put("marksid",sid);
                params.put("enrollnumber",senroll);
                params.put("subject1",sub1);
                params.put("subject2",sub2);
                params.put("subject3",sub3);

                // The session value comes from preferences, and is empty when not stored.
                params.put("session",sharedPreferences.getString("session",""));
                params.put("subject4",sub4);
                params.put("subject5",sub5);
                params.put("subject6",sub6);
                params.put("subject7",sub7);
                params.put("subject8",sub8);
                params.put("subject9",sub9);
                params.put("subject10",sub10);
                params.put("subject11",sub11);
                params.put("subject12",sub12);
                params.put("subject13",sub13);
                params.put("subject14",sub14);
                params.put("subject15",sub15);

                if(marks1.getText().toString().equalsIgnoreCase("")){
                    // An empty field sends NA for both the mark and its grade, so the server gets
                    // a paired pair for each subject.
                    params.put("marks1","NA");

                    params.put("grade1","NA");
                }else{
                    params.put("marks1",marks1.getText().toString());
                    // The grade comes from calcgrade using t1 and tm1 as set by the submit
                    // handler. Text typed as NA is not empty, so it is sent as is and graded via
                    // calcgrade(0, 0).
                    params.put("grade1",calcgrade(t1,tm1));
                }
                if(marks2.getText().toString().equalsIgnoreCase("")){
                    params.put("marks2","NA");

                    params.put("grade2","NA");
                }else{
                    params.put("marks2",marks2.getText().toString());
                    params.put("grade2",calcgrade(t2,tm2));
                }
                if(marks3.getText().toString().equalsIgnoreCase("")){
                    params.put("marks3","NA");

                    params.put("grade3","NA");
                }else{
                    params.put("marks3",marks3.getText().toString());
                    params.put("grade3",calcgrade(t3,tm3));
                }
                if(marks4.getText().toString().equalsIgnoreCase("")){
                    params.put("marks4","NA");

                    params.put("grade4","NA");
                }else{
                    params.put("marks4",marks4.getText().toString());
                    params.put("grade4",calcgrade(t4,tm4));
                }
                if(marks5.getText().toString().equalsIgnoreCase("")){
                    params.put("marks5","NA");

                    params.put("grade5","NA");
                }else{
                    params.put("marks5",marks5.getText().toString());
                    params.put("grade5",calcgrade(t5,tm5));
                }
                if(marks6.getText().toString().equalsIgnoreCase("")){
                    params.put("marks6","NA");

                    params.put("grade6","NA");
                }else{
                    params.put("marks6",marks6.getText().toString());
                    params.put("grade6",calcgrade(t6,tm6));
                }
                if(marks7.getText().toString().equalsIgnoreCase("")){
                    params.put("marks7","NA");

                    params.put("grade7","NA");
                }else{
                    params.put("marks7",marks7.getText().toString());
                    params.put("grade7",calcgrade(t7,tm7));
                }
                if(marks8.getText().toString().equalsIgnoreCase("")){
                    params.put("marks8","NA");

                    params.put("grade8","NA");
                }else{
                    params.put("marks8",marks8.getText().toString());
                    params.put("grade8",calcgrade(t8,tm8));
                }
                if(marks9.getText().toString().equalsIgnoreCase("")){
                    params.put("marks9","NA");

                    params.put("grade9","NA");
                }else{
                    params.put("marks9",marks9.getText().toString());
                    params.put("grade9",calcgrade(t9,tm9));
                }
                if(marks10.getText().toString().equalsIgnoreCase("")){
                    params.put("marks10","NA");

                    params.put("grade10","NA");
                }else{
                    params.put("marks10",marks10.getText().toString());
                    params.put("grade10",calcgrade(t10,tm10));
                }
                if(marks11.getText().toString().equalsIgnoreCase("")){
                    params.put("marks11","NA");

                    params.put("grade11","NA");
                }else{
                    params.put("marks11",marks11.getText().toString());
                    params.put("grade11",calcgrade(t11,tm11));
                }

                // Subjects 12 to 15 follow the same pairing of mark and computed grade.
                if(marks12.getText().toString().equalsIgnoreCase("")){
                    params.put("marks12","NA");

                    params.put("grade12","NA");
                }else{
                    params.put("marks12",marks12.getText().toString());
                    params.put("grade12",calcgrade(t12,tm12));
                }
                if(marks13.getText().toString().equalsIgnoreCase("")){
                    params.put("marks13","NA");

                    params.put("grade13","NA");
                }else{
                    params.put("marks13",marks13.getText().toString());
                    params.put("grade13",calcgrade(t13,tm13));
                }
                if(marks14.getText().toString().equalsIgnoreCase("")){
                    params.put("marks14","NA");

                    params.put("grade14","NA");
                }else{
                    params.put("marks14",marks14.getText().toString());
                    params.put("grade14",calcgrade(t14,tm14));
                }
                if(marks15.getText().toString().equalsIgnoreCase("")){
                    params.put("marks15","NA");

                    params.put("grade15","NA");
                }else{
                    params.put("marks15",marks15.getText().toString());
                    params.put("grade15",calcgrade(t15,tm15));
                }

                // Grade labels go back under the key layout the extras used: p2g4 carries g8, and
                // p3g1..p3g5 carry g4..g7 and g9.
                params.put("p2g1",g1);
                params.put("p2g2",g2);
                params.put("p2g3",g3);
                params.put("p2g4",g8);
                params.put("p3g1",g4);
                params.put("p3g2",g5);
                params.put("p3g3",g6);
                params.put("p3g4",g7);
                params.put("p3g5",g9);


                // Typed grades go out as grade21..grade24 and grade31..grade35, matching the label
                // keys above; empty inputs become NA.
                if(grade1.getText().toString().equalsIgnoreCase("")){
                    params.put("grade21", "NA");
                }else{
                    params.put("grade21", grade1.getText().toString());
                }
                if(grade2.getText().toString().equalsIgnoreCase("")){
                    params.put("grade22", "NA");
                }else{
                    params.put("grade22", grade2.getText().toString());
                }
                if(grade3.getText().toString().equalsIgnoreCase("")){
                    params.put("grade23", "NA");
                }else{
                    params.put("grade23", grade3.getText().toString());
                }
                // The fourth p2 grade comes from the grade8 input, to match g8 from p2gn4.
                if(grade8.getText().toString().equalsIgnoreCase("")){
                    params.put("grade24", "NA");
                }else{
                    params.put("grade24", grade8.getText().toString());
                }

                // grade4..grade7 and grade9 feed the p3 keys grade31..grade35.
                if(grade4.getText().toString().equalsIgnoreCase("")){
                    params.put("grade31", "NA");
                }else{
                    params.put("grade31", grade4.getText().toString());
                }
                if(grade5.getText().toString().equalsIgnoreCase("")){
                    params.put("grade32", "NA");
                }else{
                    params.put("grade32", grade5.getText().toString());
                }
                if(grade6.getText().toString().equalsIgnoreCase("")){
                    params.put("grade33", "NA");
                }else{
                    params.put("grade33", grade6.getText().toString());
                }
                if(grade7.getText().toString().equalsIgnoreCase("")){
                    params.put("grade34", "NA");
                }else{
                    params.put("grade34", grade7.getText().toString());
                }
                if(grade9.getText().toString().equalsIgnoreCase("")){
                    params.put("grade35", "NA");
                }else{
                    params.put("grade35", grade9.getText().toString());
                }

                // The float total is sent in Java's float text form, e.g. 150 becomes "150.0".
                params.put("total", String.valueOf(total));
                // PASSED or Failed, as set just before the request was queued.
                params.put("result",resultsaved);

                // Notebook and subenricment labels are sent as received, NA included.
                params.put("nb1",g10);
                params.put("nb2",g11);
                params.put("sea1",g12);
                params.put("sea2",g13);

                // Text typed into the four extra grade inputs; empty means NA.
                if(nbm1.getText().toString().equalsIgnoreCase("")){
                    params.put("nbm1","NA");
                }else{
                    params.put("nbm1",nbm1.getText().toString());
                }
                if(nbm2.getText().toString().equalsIgnoreCase("")){
                    params.put("nbm2","NA");
                }else{
                    params.put("nbm2",nbm2.getText().toString());
                }
                if(seam1.getText().toString().equalsIgnoreCase("")){
                    params.put("seam1","NA");
                }else{
                    params.put("seam1",seam1.getText().toString());
                }
                if(seam2.getText().toString().equalsIgnoreCase("")){
                    params.put("seam2","NA");
                }else{
                    params.put("seam2",seam2.getText().toString());
                }

                // Constant flag sent with every upload.
                params.put("marksdisplay","Yes");
                // Raw maximums are sent for all fifteen subjects, including unused ones, exactly
                // as received from the intent.
                params.put("markslimit1",outof1);
                params.put("markslimit2",outof2);
                params.put("markslimit3",outof3);
                params.put("markslimit4",outof4);
                params.put("markslimit5",outof5);
                params.put("markslimit6",outof6);
                params.put("markslimit7",outof7);
                params.put("markslimit8",outof8);
                params.put("markslimit9",outof9);
                params.put("markslimit10",outof10);
                params.put("markslimit11",outof11);
                params.put("markslimit12",outof12);
                params.put("markslimit13",outof13);
                params.put("markslimit14",outof14);
                params.put("markslimit15",outof15);

                // Mobile and user preferences are joined with no separator, e.g. "98765" and "rk"
                // give "98765rk"; either may be empty.
                params.put("uploaddetails",sharedPreferences.getString("mobile","")+sharedPreferences.getString("user",""));

                // The performance note may hold several dictated lines joined by newlines in
                // onActivityResult.
                if(performance.getText().toString().equalsIgnoreCase("")){
                    params.put("performancenote","NA");
                }else{
                    params.put("performancenote",performance.getText().toString());
                }

                // Days present go as matten and working days as mtotalatten, both as typed text
                // with no number check.
                if(present.getText().toString().equalsIgnoreCase("")){
                    params.put("matten","NA");
                }else{
                    params.put("matten",present.getText().toString());
                }
                if(workingdays.getText().toString().equalsIgnoreCase("")){
                    params.put("mtotalatten","NA");
                }else{
                    params.put("mtotalatten",workingdays.getText().toString());
                }

                // Height, weight and house are free text, each sent as NA when empty.
                if(height.getText().toString().equalsIgnoreCase("")){
                    params.put("height","NA");
                }else{
                    params.put("height",height.getText().toString());
                }
                if(weight.getText().toString().equalsIgnoreCase("")){
                    params.put("weight","NA");
                }else{
                    params.put("weight",weight.getText().toString());
                }
                if(schoolhouse.getText().toString().equalsIgnoreCase("")){
                    params.put("schoolhouse","NA");
                }else{
                    params.put("schoolhouse",schoolhouse.getText().toString());
                }

                // Volley form-encodes this map into the POST body.
                return params;
            }
        };

        // One request queue is created on the first upload and shared across later uploads.
        if (requestQueue == null) {
            // One queue per activity: created on the first upload and reused on later taps.
            requestQueue = Volley.newRequestQueue(this);
        }
        // Adding starts the request on Volley's own threads; the listeners above then run on the
        // main thread.
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10, the speech input started from the image, is handled.
        switch (requestCode){
            case 10:
                // A cancelled recognition or missing data leaves the note unchanged.
                if(resultCode == RESULT_OK && data!=null){
                    // RecognizerIntent orders the results with the most likely match first, and
                    // only that first entry is used.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // An empty note takes the spoken text directly; otherwise the text is added on
                    // a new line, e.g. "Good" then "Neat work" gives "Good\nNeat work".
                    if(performance.getText().toString().equalsIgnoreCase("")) {
                        performance.setText(result.get(0));
                    }else{
                        String newstring = performance.getText().toString() +"\n"+result.get(0);
                        performance.setText(newstring);
                    }

                }
                break;
        }
    }

    /**
     * Turns marks and maximum into a percentage and maps it to a grade band; called from getParams
     * for each subject with a typed mark.
     */
    private String calcgrade(float t1, float tm1) {
        String v1;
        float perc;

        // Example: 45 out of 50 gives 90.0; with tm1 at 0, float division gives NaN for 0/0 and
        // Infinity for a positive mark.
        perc = (t1*100)/tm1;

        // Each band excludes its lower edge and includes its upper one, so exactly 90 is A2 and
        // 90.1 is A1.
        if(perc > 90 && perc <= 100){
            v1 = "A1";
        }else if(perc > 80 && perc <= 90){
            v1 = "A2";
        }else if(perc > 70 && perc <= 80){
            v1 = "B1";
        }else if(perc > 60 && perc <= 70){
            v1 = "B2";
        }else if(perc > 50 && perc <= 60){
            v1 = "C1";
        }else if(perc > 40 && perc <= 50){
            v1 = "C2";
        }else if(perc > 32 && perc <= 40){
            v1 = "D";
        }else{
            // E takes 32 or less and any value outside the bands, including above 100 and NaN,
            // since every comparison with NaN is false.
            v1 = "E";
        }

        return v1;
    }
}
