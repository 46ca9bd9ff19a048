/*
 * Lets a teacher enter one student's marks for one exam and posts them to a server with Volley.
 * onCreate reads the student's details, up to fifteen subjects with their maximum marks and
 * thirteen graded-item names from the launching Intent's extras, and makes visible only the rows
 * whose name is not "NA". Pressing the button checks connectivity, parses each mark, rejects any
 * mark above its maximum, then works out a total, a percentage and a PASSED or Failed result
 * before calling UploadMarks and showing a progress dialog. UploadMarks builds the POST form in
 * getParams from those computed fields and the current input, adding a per-subject grade from
 * calcgrade, and on a reply shows it and closes the screen. Tapping the image fills the
 * performance note by speech recognition, handled in onActivityResult.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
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
 * All state lives in instance fields: onCreate fills the extras-derived strings and view
 * references, the button handler fills the parsed tN and tmN values, total and resultsaved, and
 * getParams reads all of them later, so an upload only makes sense after the button handler has
 * run past its checks.
 */
public class marksupdateteachernoboundation extends AppCompatActivity {

    /**
     * Student details copied from the smsXintent extras in onCreate; getParams sends each of them,
     * simage only after onCreate has cut it down to its last path segment.
     */
    String sid, sname, sclass, senroll, simage, ssection, sfather, smother, scontact, sroll, sdob;
    SharedPreferences sharedPreferences;
    ImageView imageView;


    /**
     * marksoutofN show "/max" beside each mark field; gradesubN, nb1, nb2, sea1 and sea2 show
     * upper-cased graded-item names. The code only ever switches these to VISIBLE, and only when
     * the matching extra is not "NA".
     */
    TextView textView, admissionno, examdesc, marksoutof1,marksoutof2,marksoutof3,marksoutof4,marksoutof5,marksoutof6,marksoutof7,marksoutof8,marksoutof9,marksoutof10,marksoutof11,marksoutof12,marksoutof13,marksoutof14,marksoutof15,gradesub1,gradesub2,gradesub3,gradesub4,gradesub5,gradesub6,gradesub7,gradesub8,gradesub9,nb1,nb2,sea1,sea2;
    /**
     * Inputs read by the button handler and again by getParams when the form is built; in the form
     * an empty field is always replaced by "NA".
     */
    EditText marks1,marks2,marks3,marks4,marks5,marks6,marks7,marks8,marks9,marks10,marks11,marks12,marks13,marks14,marks15,grade1,grade2,grade3,grade4,grade5,grade6,grade7,grade8,grade9,height, weight,schoolhouse,performance, present,workingdays;
    TextView subject1,subject2,subject3,subject4,subject5,subject6,subject7,subject8,subject9,subject10,subject11,subject12,subject13,subject14,subject15;

    /**
     * Created and shown right after UploadMarks queues the request; hidePDialog dismisses it from
     * either Volley callback or onDestroy and resets it to null.
     */
    private ProgressDialog pDialog;

    /**
     * Built on the first upload and reused by later ones, such as a retry after an error;
     * onDestroy stops it and sets it back to null.
     */
    private RequestQueue requestQueue;


    /**
     * Subject names from exameditsub1 to exameditsub15. A name of "NA" leaves that subject's row
     * hidden, but the name is still sent as subjectN.
     */
    String sub1,sub2,sub3,sub4,sub5,sub6,sub7,sub8,sub9,sub10,sub11,sub12,sub13,sub14,sub15;

    /**
     * Graded-item names: g1 to g3 and g8 come from the p2gn extras, g4 to g7 and g9 from the p3gn
     * extras, and g10 to g13 from the notebook and subenricment extras.
     */
    String g1,g2,g3,g4,g5,g6,g7,g8,g9,g10,g11,g12,g13;



    String examname, examnameid;

    /**
     * Declared as TextView but bound to EditText views; EditText extends TextView, so getText
     * still returns what the teacher typed.
     */
    TextView nbm1,nbm2,seam1,seam2;

    /**
     * total sums the obtained marks and totalmarks the maxima of only those subjects with a mark
     * entered; both are set just before UploadMarks, and total is sent as text such as 165.0.
     */
    float total,totalmarks;
    /**
     * "PASSED" when the overall percentage reaches 33, otherwise "Failed"; sent as the result
     * field.
     */
    String resultsaved;

    /**
     * Maximum marks per subject as strings: shown after a slash, parsed by the button handler only
     * for subjects whose mark field holds text, and sent unparsed as markslimitN.
     */
    String outof1, outof2, outof3, outof4, outof5, outof6, outof7, outof8, outof9, outof10;
    String outof11, outof12, outof13, outof14, outof15;

    /**
     * Uploader name, password and class from shared preferences; name and password go out with
     * every upload.
     */
    String tname,tpass,tclass;

    String section, smsoption, url;



    private static final String TAG = "marksupdate";
    Button button;

    String titleinfo;

    /**
     * Upload endpoint from the markurl preference; with the key unset it is the empty default.
     */
    String REGISTER_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marksupdateteachernoboundation);
        getSupportActionBar().setTitle("Upload Marks");

        // Every preference read uses an empty string as the default, so a missing key yields empty
        // text rather than null.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        REGISTER_URL  = sharedPreferences.getString("markurl", "");

        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");


        // Views must be bound before the extras are read below, because that step immediately sets
        // text, hints and visibility on them.
        marksoutof1 = (TextView) findViewById(R.id.marksoutof1);
        marksoutof2 = (TextView) findViewById(R.id.marksoutof2);
        marksoutof3 = (TextView) findViewById(R.id.marksoutof3);
        marksoutof4 = (TextView) findViewById(R.id.marksoutof4);
        marksoutof5 = (TextView) findViewById(R.id.marksoutof5);
        marksoutof6 = (TextView) findViewById(R.id.marksoutof6);
        marksoutof7 = (TextView) findViewById(R.id.marksoutof7);
        marksoutof8 = (TextView) findViewById(R.id.marksoutof8);
        marksoutof9 = (TextView) findViewById(R.id.marksoutof9);
        marksoutof10 = (TextView) findViewById(R.id.marksoutof10);
        marksoutof11 = (TextView) findViewById(R.id.marksoutof11);
        imageView = (ImageView) findViewById(R.id.imageView);
        marksoutof12 = (TextView) findViewById(R.id.marksoutof12);
        marksoutof13 = (TextView) findViewById(R.id.marksoutof13);
        marksoutof14 = (TextView) findViewById(R.id.marksoutof14);
        marksoutof15 = (TextView) findViewById(R.id.marksoutof15);



        gradesub1 = (TextView) findViewById(R.id.gradesub1);
        gradesub2 = (TextView) findViewById(R.id.gradesub2);
        gradesub3 = (TextView) findViewById(R.id.gradesub3);
        gradesub4 = (TextView) findViewById(R.id.gradesub4);
        gradesub5 = (TextView) findViewById(R.id.gradesub5);
        gradesub6 = (TextView) findViewById(R.id.gradesub6);
        gradesub7 = (TextView) findViewById(R.id.gradesub7);
        gradesub8 = (TextView) findViewById(R.id.gradesub8);
        gradesub9 = (TextView) findViewById(R.id.gradesub9);

        textView = (TextView) findViewById(R.id.name);
        examdesc = (TextView) findViewById(R.id.examdesc);

        subject1 = (TextView) findViewById(R.id.subject1);
        subject2 = (TextView) findViewById(R.id.subject2);
        admissionno = (TextView) findViewById(R.id.admissionno);
        subject3 = (TextView) findViewById(R.id.subject3);
        subject4 = (TextView) findViewById(R.id.subject4);
        subject5 = (TextView) findViewById(R.id.subject5);
        subject6 = (TextView) findViewById(R.id.subject6);
        subject7 = (TextView) findViewById(R.id.subject7);
        subject8 = (TextView) findViewById(R.id.subject8);
        subject9 = (TextView) findViewById(R.id.subject9);
        subject10 = (TextView) findViewById(R.id.subject10);
        subject11 = (TextView) findViewById(R.id.subject11);
        subject12 = (TextView) findViewById(R.id.subject12);
        subject13 = (TextView) findViewById(R.id.subject13);
        subject14 = (TextView) findViewById(R.id.subject14);
        subject15 = (TextView) findViewById(R.id.subject15);

        nb1 = (TextView) findViewById(R.id.nb1);
        nb2 = (TextView) findViewById(R.id.nb2);
        sea1 = (TextView) findViewById(R.id.sea1);
        sea2 = (TextView) findViewById(R.id.sea2);

        nbm1 = (EditText) findViewById(R.id.nbm1);
        nbm2 = (EditText) findViewById(R.id.nbm2);
        seam1 = (EditText) findViewById(R.id.seam1);
        seam2 = (EditText) findViewById(R.id.seam2);

        performance = (EditText) findViewById(R.id.performance);

        present = (EditText) findViewById(R.id.present);
        workingdays = (EditText) findViewById(R.id.workingdays);




        marks1 = (EditText) findViewById(R.id.marks1);
        marks2 = (EditText) findViewById(R.id.marks2);
        marks3 = (EditText) findViewById(R.id.marks3);
        marks4 = (EditText) findViewById(R.id.marks4);
        marks5 = (EditText) findViewById(R.id.marks5);

        marks6 = (EditText) findViewById(R.id.marks6);
        marks7 = (EditText) findViewById(R.id.marks7);
        marks8 = (EditText) findViewById(R.id.marks8);
        marks9 = (EditText) findViewById(R.id.marks9);
        marks10 = (EditText) findViewById(R.id.marks10);
        marks11 = (EditText) findViewById(R.id.marks11);
        marks12 = (EditText) findViewById(R.id.marks12);
        marks13 = (EditText) findViewById(R.id.marks13);
        marks14 = (EditText) findViewById(R.id.marks14);
        marks15 = (EditText) findViewById(R.id.marks15);



        grade1 = (EditText) findViewById(R.id.grade1);
        grade2 = (EditText) findViewById(R.id.grade2);
        grade3 = (EditText) findViewById(R.id.grade3);
        grade4 = (EditText) findViewById(R.id.grade4);
        grade5 = (EditText) findViewById(R.id.grade5);
        grade6 = (EditText) findViewById(R.id.grade6);
        grade7 = (EditText) findViewById(R.id.grade7);
        grade8 = (EditText) findViewById(R.id.grade8);
        grade9 = (EditText) findViewById(R.id.grade9);



        schoolhouse = (EditText) findViewById(R.id.schoolhouse);

        height = (EditText) findViewById(R.id.height);
        weight = (EditText) findViewById(R.id.weight);

        button = (Button) findViewById(R.id.button1);





        // Each extra read below must be present: the code calls toUpperCase, equalsIgnoreCase or
        // substring on the values, which throws on null, and getExtras itself returns null when
        // the Intent carries no extras.
        Bundle bundle = getIntent().getExtras();
        sid = bundle.getString("smsidintent");
        sname = bundle.getString("smsnameintent");
        sclass= bundle.getString("smsclassintent");
        senroll = bundle.getString("smsenrollintent");
        simage = bundle.getString("smsimageintent");
        ssection = bundle.getString("smssectionintent");
        sfather = bundle.getString("smsfatherintent");
        smother = bundle.getString("smsmotherintent");
        scontact = bundle.getString("smscontactintent");
        sroll = bundle.getString("smsrollintent");
        sdob = bundle.getString("smsdobintent");

        //SUBJECT MAX. MARKS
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

        examnameid = bundle.getString("exameditid");
        examname = bundle.getString("exameditname");
        // The exam name is shown upper-cased but sent unchanged as examdesc.
        examdesc.setText(examname.toUpperCase());



        admissionno.setText("Admission No - "+senroll);

        // The same show-if-not-NA step repeats for subjects two to fifteen below; each shows the
        // "/max" label, the subject name and the mark input together so the three stay in step.
        String markcheck1 = bundle.getString("exameditsub1");
        if(!markcheck1.equalsIgnoreCase("NA"))
        {
            this.marksoutof1.setVisibility(View.VISIBLE);
            this.marksoutof1.setText("/"+outof1);
            this.subject1.setVisibility(View.VISIBLE);
            this.marks1.setVisibility(View.VISIBLE);
        }





        // Keep only the image path after the media base URL
        if (simage.equalsIgnoreCase("http://www.diaryapp.example/media/")) {
            simage = "";
        } else {
            // lastIndexOf finds the final slash, so a/b/photo.jpg becomes photo.jpg; with no slash
            // it returns -1 and substring(0) keeps the whole string.
            simage = simage.substring(simage.lastIndexOf("/") + 1);
        }


        // sub1 repeats the exameditsub1 value already read for the visibility check; every subject
        // label gets its text here whether or not its row is shown.
        sub1 = bundle.getString("exameditsub1" );
        sub2 = bundle.getString("exameditsub2");
        sub3 = bundle.getString("exameditsub3");
        sub4 = bundle.getString("exameditsub4");
        sub5 = bundle.getString("exameditsub5");
        sub6 = bundle.getString("exameditsub6");
        sub7 = bundle.getString("exameditsub7");
        sub8 = bundle.getString("exameditsub8");
        sub9= bundle.getString("exameditsub9");
        sub10 = bundle.getString("exameditsub10");
        sub11 = bundle.getString("exameditsub11");
        sub12 = bundle.getString("exameditsub12");
        sub13 = bundle.getString("exameditsub13");
        sub14 = bundle.getString("exameditsub14");
        sub15 = bundle.getString("exameditsub15");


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



        String markcheck2 = bundle.getString("exameditsub2");
        if(!markcheck2.equalsIgnoreCase("NA"))
        {
            this.marksoutof2.setVisibility(View.VISIBLE);
            this.marksoutof2.setText("/"+outof2);
            this.subject2.setVisibility(View.VISIBLE);
            this.marks2.setVisibility(View.VISIBLE);
        }

        String markcheck3 = bundle.getString("exameditsub3");
        if(!markcheck3.equalsIgnoreCase("NA"))
        {
            this.marksoutof3.setVisibility(View.VISIBLE);
            this.marksoutof3.setText("/"+outof3);
            this.subject3.setVisibility(View.VISIBLE);
            this.marks3.setVisibility(View.VISIBLE);
        }

        String markcheck4 = bundle.getString("exameditsub4");
        if(!markcheck4.equalsIgnoreCase("NA"))
        {
            this.marksoutof4.setVisibility(View.VISIBLE);
            this.marksoutof4.setText("/"+outof4);
            this.subject4.setVisibility(View.VISIBLE);
            this.marks4.setVisibility(View.VISIBLE);
        }
        String markcheck5 = bundle.getString("exameditsub5");
        if(!markcheck5.equalsIgnoreCase("NA"))
        {
            this.marksoutof5.setVisibility(View.VISIBLE);
            this.marksoutof5.setText("/"+outof5);
            this.subject5.setVisibility(View.VISIBLE);
            this.marks5.setVisibility(View.VISIBLE);
        }
        String markcheck6 = bundle.getString("exameditsub6");
        if(!markcheck6.equalsIgnoreCase("NA"))
        {
            this.marksoutof6.setVisibility(View.VISIBLE);
            this.marksoutof6.setText("/"+outof6);
            this.subject6.setVisibility(View.VISIBLE);
            this.marks6.setVisibility(View.VISIBLE);
        }
        String markcheck7 = bundle.getString("exameditsub7");
        if(!markcheck7.equalsIgnoreCase("NA"))
        {
            this.marksoutof7.setVisibility(View.VISIBLE);
            this.marksoutof7.setText("/"+outof7);
            this.subject7.setVisibility(View.VISIBLE);
            this.marks7.setVisibility(View.VISIBLE);
        }
        String markcheck8 = bundle.getString("exameditsub8");
        if(!markcheck8.equalsIgnoreCase("NA"))
        {
            this.marksoutof8.setVisibility(View.VISIBLE);
            this.marksoutof8.setText("/"+outof8);
            this.subject8.setVisibility(View.VISIBLE);
            this.marks8.setVisibility(View.VISIBLE);
        }
        String markcheck9 = bundle.getString("exameditsub9");
        if(!markcheck9.equalsIgnoreCase("NA"))
        {
            this.marksoutof9.setVisibility(View.VISIBLE);
            this.marksoutof9.setText("/"+outof9);
            this.subject9.setVisibility(View.VISIBLE);
            this.marks9.setVisibility(View.VISIBLE);
        }
        String markcheck10 = bundle.getString("exameditsub10");
        if(!markcheck10.equalsIgnoreCase("NA"))
        {
            this.marksoutof10.setVisibility(View.VISIBLE);
            this.marksoutof10.setText("/"+outof10);
            this.subject10.setVisibility(View.VISIBLE);
            this.marks10.setVisibility(View.VISIBLE);
        }
        String markcheck11= bundle.getString("exameditsub11");
        if(!markcheck11.equalsIgnoreCase("NA"))
        {
            this.marksoutof11.setVisibility(View.VISIBLE);
            this.marksoutof11.setText("/"+outof11);
            this.subject11.setVisibility(View.VISIBLE);
            this.marks11.setVisibility(View.VISIBLE);
        }


        String markcheck12 = bundle.getString("exameditsub12");
        if(!markcheck12.equalsIgnoreCase("NA"))
        {
            this.marksoutof12.setVisibility(View.VISIBLE);
            this.marksoutof12.setText("/"+outof12);
            this.subject12.setVisibility(View.VISIBLE);
            this.marks12.setVisibility(View.VISIBLE);
        }

        String markcheck13 = bundle.getString("exameditsub13");
        if(!markcheck13.equalsIgnoreCase("NA"))
        {
            this.marksoutof13.setVisibility(View.VISIBLE);
            this.marksoutof13.setText("/"+outof13);
            this.subject13.setVisibility(View.VISIBLE);
            this.marks13.setVisibility(View.VISIBLE);
        }

        String markcheck14 = bundle.getString("exameditsub14");
        if(!markcheck14.equalsIgnoreCase("NA"))
        {
            this.marksoutof14.setVisibility(View.VISIBLE);
            this.marksoutof14.setText("/"+outof14);
            this.subject14.setVisibility(View.VISIBLE);
            this.marks14.setVisibility(View.VISIBLE);
        }

        String markcheck15 = bundle.getString("exameditsub15");
        if(!markcheck15.equalsIgnoreCase("NA"))
        {
            this.marksoutof15.setVisibility(View.VISIBLE);
            this.marksoutof15.setText("/"+outof15);
            this.subject15.setVisibility(View.VISIBLE);
            this.marks15.setVisibility(View.VISIBLE);
        }


        // The student name is shown upper-cased but sent unchanged as studentname.
        textView.setText(sname.toUpperCase());

        // Starts free-form speech recognition in US English; request code 10 is what
        // onActivityResult checks before it touches the performance note.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent speak = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speak.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speak.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                startActivityForResult(speak, 10);
            }
        });


        // Each graded item follows the same steps: show its label and input only when the name is
        // not "NA", give the input a hint naming the item, and set the label to the upper-cased
        // name even when it stays hidden.
        g1 = bundle.getString("p2gn1");
        if(!g1.equalsIgnoreCase("NA")) {
            gradesub1.setVisibility(View.VISIBLE);
            grade1.setVisibility(View.VISIBLE);
            grade1.setHint("Enter Grade for "+g1);
        }


        gradesub1.setText(g1.toUpperCase());

        g2 = bundle.getString("p2gn2");
        if(!g2.equalsIgnoreCase("NA")) {
            gradesub2.setVisibility(View.VISIBLE);
            grade2.setVisibility(View.VISIBLE);
            grade2.setHint("Enter Grade for "+g2);
        }




        gradesub2.setText(g2.toUpperCase());


        g3 = bundle.getString("p2gn3");
        if(!g3.equalsIgnoreCase("NA")) {
            gradesub3.setVisibility(View.VISIBLE);
            grade3.setVisibility(View.VISIBLE);
            grade3.setHint("Enter Grade for "+g3);
        }


        gradesub3.setText(g3.toUpperCase());

        g4 = bundle.getString("p3gn1");
        if(!g4.equalsIgnoreCase("NA")) {
            gradesub4.setVisibility(View.VISIBLE);
            grade4.setVisibility(View.VISIBLE);
            grade4.setHint("Enter Grade for "+g4);
        }

        gradesub4.setText(g4.toUpperCase());

        g5 = bundle.getString("p3gn2");
        if(!g5.equalsIgnoreCase("NA")) {
            gradesub5.setVisibility(View.VISIBLE);
            grade5.setVisibility(View.VISIBLE);
            grade5.setHint("Enter Grade for "+g5);
        }

        gradesub5.setText(g5.toUpperCase());

        g6 = bundle.getString("p3gn3");
        if(!g6.equalsIgnoreCase("NA")) {
            gradesub6.setVisibility(View.VISIBLE);
            grade6.setVisibility(View.VISIBLE);
            grade6.setHint("Enter Grade for "+g6);
        }

        gradesub6.setText(g6.toUpperCase());

        g7 = bundle.getString("p3gn4");
        if(!g7.equalsIgnoreCase("NA")) {
            gradesub7.setVisibility(View.VISIBLE);
            grade7.setVisibility(View.VISIBLE);
            grade7.setHint("Enter Grade for "+g7);
        }


        gradesub7.setText(g7.toUpperCase());

        // g8 comes from p2gn4 and sits on the eighth row, but getParams sends it as p2g4 with its
        // input as grade24, beside the p2 items g1 to g3.
        g8 = bundle.getString("p2gn4");
        if(!g8.equalsIgnoreCase("NA")) {
            gradesub8.setVisibility(View.VISIBLE);
            grade8.setVisibility(View.VISIBLE);
            grade8.setHint("Enter Grade for "+g8);
        }

        gradesub8.setText(g8.toUpperCase());


        g9 = bundle.getString("p3gn5");
        if(!g9.equalsIgnoreCase("NA")) {
            gradesub9.setVisibility(View.VISIBLE);
            grade9.setVisibility(View.VISIBLE);
            grade9.setHint("Enter Grade for "+g9);
        }


        gradesub9.setText(g9.toUpperCase());


        // Notebook and subject-enrichment items use the nb and sea labels with the nbm and seam
        // inputs instead of the gradesub rows.
        g10 = bundle.getString("notebook");
        if(!g10.equalsIgnoreCase("NA")) {
            nb1.setVisibility(View.VISIBLE);
            nbm1.setVisibility(View.VISIBLE);
            nbm1.setHint("Enter Grade for "+g10);
        }

        nb1.setText(g10.toUpperCase());


        g11 = bundle.getString("notebook2");
        if(!g11.equalsIgnoreCase("NA")) {
            nb2.setVisibility(View.VISIBLE);
            nbm2.setVisibility(View.VISIBLE);
            nbm2.setHint("Enter Grade for "+g11);
        }

        nb2.setText(g11.toUpperCase());

        g12 = bundle.getString("subenricment");
        if(!g12.equalsIgnoreCase("NA")) {
            sea1.setVisibility(View.VISIBLE);
            seam1.setVisibility(View.VISIBLE);
            seam1.setHint("Enter Grade for "+g12);
        }

        sea1.setText(g12.toUpperCase());

        g13 = bundle.getString("subenricment2");
        if(!g13.equalsIgnoreCase("NA")) {
            sea2.setVisibility(View.VISIBLE);
            seam2.setVisibility(View.VISIBLE);
            seam2.setHint("Enter Grade for "+g13);
        }


        sea2.setText(g13.toUpperCase());



        // Upload handler; unless the active network reports both available and connected, it only
        // shows a toast and sends nothing.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

                if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {


                    // A blank or "NA" field counts as 0 obtained out of 0 possible. That subject
                    // adds nothing to total or totalmarks and can never fail the max-marks check.
                    // Any other text is a number (the field's inputType), and its outof value is parsed too.
                    t1s = marks1.getText().toString();

                    // Float.parseFloat throws on null or non-numeric text, so a filled mark field
                    // needs its outof value to be a number as well.
                    if(t1s.equalsIgnoreCase("")  || t1s.equalsIgnoreCase("NA")){
                        t1 = 0;
                        tm1 = 0;
                    }else{
                        t1= Float.parseFloat( t1s );
                        tm1 = Float.parseFloat(outof1);
                    }

                    // Subjects two to fifteen repeat the same parsing; every tN and tmN is
                    // reassigned on each press, so values from an earlier press never carry over.
                    t2s = marks2.getText().toString();
                    if(t2s.equalsIgnoreCase("")  || t2s.equalsIgnoreCase("NA")){
                        t2 = 0;
                        tm2 = 0;
                    }else {
                        t2 = Float.parseFloat( t2s );
                        tm2 = Float.parseFloat(outof2);
                    }
                    t3s = marks3.getText().toString();

                    if(t3s.equalsIgnoreCase("")  || t3s.equalsIgnoreCase("NA")){
                        t3 = 0;
                        tm3 = 0;
                    }else {
                        t3 = Float.parseFloat( t3s );
                        tm3 = Float.parseFloat(outof3);
                    }
                    t4s = marks4.getText().toString();
                    if(t4s.equalsIgnoreCase("")  || t4s.equalsIgnoreCase("NA")){
                        t4 = 0;
                        tm4 = 0;
                    }else {
                        t4 = Float.parseFloat( t4s );
                        tm4 = Float.parseFloat(outof4);
                    }
                    t5s=  marks5.getText().toString();
                    if(t5s.equalsIgnoreCase("")  || t5s.equalsIgnoreCase("NA")){
                        t5 = 0;
                        tm5 = 0;
                    }else {
                        t5 = Float.parseFloat( t5s );
                        tm5 = Float.parseFloat(outof5);
                    }
                    t6s = marks6.getText().toString();
                    if(t6s.equalsIgnoreCase("")  || t6s.equalsIgnoreCase("NA")){
                        t6 = 0;
                        tm6 = 0;
                    }else {
                        t6 = Float.parseFloat( t6s );
                        tm6 = Float.parseFloat(outof6);
                    }
                    t7s = marks7.getText().toString();
                    if(t7s.equalsIgnoreCase("")  || t7s.equalsIgnoreCase("NA")){
                        t7 = 0;
                        tm7 = 0;
                    }else {
                        t7 = Float.parseFloat( t7s );
                        tm7 = Float.parseFloat(outof7);
                    }
                    t8s = marks8.getText().toString();
                    if(t8s.equalsIgnoreCase("")  || t8s.equalsIgnoreCase("NA")){
                        t8 = 0;
                        tm8 = 0;
                    }else {
                        t8 = Float.parseFloat( t8s );
                        tm8 = Float.parseFloat(outof8);
                    }
                    t9s = marks9.getText().toString();
                    if(t9s.equalsIgnoreCase("")  || t9s.equalsIgnoreCase("NA")){
                        t9 = 0;
                        tm9 = 0;
                    }else {
                        t9 = Float.parseFloat( t9s );
                        tm9 = Float.parseFloat(outof9);
                    }
                    t10s = marks10.getText().toString();
                    if(t10s.equalsIgnoreCase("")  || t10s.equalsIgnoreCase("NA")){
                        t10 = 0;
                        tm10 = 0;
                    }else {
                        t10 = Float.parseFloat( t10s );
                        tm10 = Float.parseFloat(outof10);
                    }


                    t11s = marks11.getText().toString();
                    if(t11s.equalsIgnoreCase("")  || t11s.equalsIgnoreCase("NA")){
                        t11 = 0;
                        tm11 = 0;
                    }else {
                        t11 = Float.parseFloat( t11s );
                        tm11 = Float.parseFloat(outof11);
                    }


                    t12s = marks12.getText().toString();
                    if(t12s.equalsIgnoreCase("")  || t12s.equalsIgnoreCase("NA")){
                        t12 = 0;
                        tm12 = 0;
                    }else {
                        t12 = Float.parseFloat( t12s );
                        tm12 = Float.parseFloat(outof12);
                    }

                    t13s = marks13.getText().toString();
                    if(t13s.equalsIgnoreCase("")  || t13s.equalsIgnoreCase("NA")){
                        t13 = 0;
                        tm13 = 0;
                    }else {
                        t13 = Float.parseFloat( t13s );
                        tm13 = Float.parseFloat(outof13);
                    }

                    t14s = marks14.getText().toString();
                    if(t14s.equalsIgnoreCase("")  || t14s.equalsIgnoreCase("NA")){
                        t14 = 0;
                        tm14 = 0;
                    }else {
                        t14 = Float.parseFloat( t14s );
                        tm14 = Float.parseFloat(outof14);
                    }

                    t15s = marks15.getText().toString();
                    if(t15s.equalsIgnoreCase("")  || t15s.equalsIgnoreCase("NA")){
                        t15 = 0;
                        tm15 = 0;
                    }else {
                        t15 = Float.parseFloat( t15s );
                        tm15 = Float.parseFloat(outof15);
                    }


                    // Checks run in subject order and stop at the first mark above its maximum,
                    // showing one toast and skipping the upload; a blank subject compares 0 with
                    // 0, which is never greater. For example 52 against a maximum of 50 stops
                    // here.
                    if(t1 > tm1) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t2 > tm2) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t3 > tm3) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t4 > tm4) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t5 > tm5) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t6 > tm6) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t7 > tm7) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t8 > tm8) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t9 > tm9) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t10 > tm10) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t11 > tm11) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t12 > tm12) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t13 > tm13) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t14 > tm14) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else if(t15 > tm15) {
                        Toast.makeText(getApplicationContext(), "Marks entered cannot be greater than Max. Marks", Toast.LENGTH_LONG).show();
                    }else {


                        // Blank subjects hold 0 in both sums, so only entered subjects count:
                        // marks 40/50, 65/100 and 60/150 with the rest blank give total 165 and
                        // totalmarks 300.
                        total = t1 + t2 + t3 + t4 + t5 + t6 + t7 + t8 + t9 + t10 + t11+ t12+ t13+ t14+ t15;

                        totalmarks= tm1 + tm2 + tm3 + tm4 + tm5 + tm6 + tm7 + tm8 + tm9 + tm10+ tm11+ tm12+ tm13+ tm14+ tm15;


                        // With every mark field blank totalmarks is 0, so the percentage is set to
                        // 0 instead of dividing by zero, and the result becomes Failed.
                        if(totalmarks ==0){

                            resultcalc = 0;

                        }else{


                            // Overall percentage: 165 of 300 gives 55, which passes, while 98 of
                            // 300 gives about 32.67, which fails.
                            resultcalc = (total * 100) / totalmarks;

                        }


                        // The pass line is 33 percent of the summed maxima, not a per-subject
                        // test, so a student with one low subject can still pass overall.
                        if (resultcalc >= 33) {
                            resultsaved = "PASSED";


                        } else {

                            resultsaved = "Failed";

                        }

                        // UploadMarks only queues the request; Volley delivers responses on the
                        // main thread, which is still running this handler, so the dialog exists
                        // and is showing before onResponse or onErrorResponse can reach
                        // hidePDialog.
                        UploadMarks();
                        pDialog = new ProgressDialog(marksupdateteachernoboundation.this);
                        pDialog.setMessage("Uploading Marks");
                        pDialog.show();

                    }
                }





                else {

                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();

                }
            }
        });

    }
    /**
     * Dismissing the dialog keeps its window from outliving the activity, and stopping the queue
     * halts its dispatchers so no further requests from this screen are processed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
    /**
     * Resetting the field after dismissing turns a second call into a no-op, which matters because
     * both a Volley callback and onDestroy can call it.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Posts the marks form to REGISTER_URL; because the body comes from getParams, it must run
     * after the button handler has set tN, tmN, total and resultsaved.
     */
    private void UploadMarks() {

        //this method will be running on UI thread

        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any reply from the server closes the dialog, shows the reply text as it
                        // came, and calls finish, whatever that text says.
                        hidePDialog();
                        //Disimissing the progress dialog
                        //Showing toast message of the response
                        Toast.makeText(getApplicationContext(), response + "", Toast.LENGTH_LONG).show();

                        finish();


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On a network or HTTP error the screen stays open with its entries
                        // intact, so the teacher can press the button again.
                        hidePDialog();

                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();



                    }
                }) {
            // Volley calls getParams when it builds the form-encoded body, so the map reflects the
            // field contents and computed values at send time, not at construction.
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> map = new HashMap<>();

                //Adding parameters

                map.put("uploadby", tname);
                map.put("password", tpass);
                // classdetail and classreport are put again further down; a HashMap keeps only the
                // last value per key, so the form carries sclass for both rather than tclass.
                map.put("classdetail", tclass);
                map.put("classreport", tclass);
                map.put("create", "");
                map.put("show_what", "uploadmarks");
                map.put("examdesc", examname);
                map.put("mfather", sfather);
                map.put("mmother", smother);
                map.put("session", sharedPreferences.getString("session",""));

                map.put("mdob", sdob);

                map.put("mnumber", scontact);

                map.put("studentimage_indi", simage);

                map.put("mnumber", scontact);
                map.put("mroll", sroll);
                map.put("classdetail", sclass);
                map.put("classreport", sclass);
                map.put("studentname", sname);

                // Four spellings of a missing section collapse to "NA", compared
                // case-insensitively, so "NULL" also matches; any other section text is sent
                // unchanged.
                if(ssection.equalsIgnoreCase("Not Applicable") || ssection.equalsIgnoreCase("not provided") || ssection.equalsIgnoreCase("not provid") || ssection.equalsIgnoreCase("null")){

                    map.put("section_value", "NA");
                }else{

                    map.put("section_value", ssection);
                }

                map.put("marksid", sid);
                map.put("enrollnumber", senroll);

                // Subject names go out for all fifteen slots, hidden ones included, so every
                // subjectN key always has a value from the extras.
                map.put("subject1", sub1);
                map.put("subject2", sub2);
                map.put("subject3", sub3);
                map.put("subject4", sub4);
                map.put("subject5", sub5);
                map.put("subject6", sub6);
                map.put("subject7", sub7);
                map.put("subject8", sub8);
                map.put("subject9", sub9);
                map.put("subject10", sub10);
                map.put("subject11", sub11);
                map.put("subject12", sub12);
                map.put("subject13", sub13);
                map.put("subject14", sub14);
                map.put("subject15", sub15);



                // Only an empty field becomes "NA" here; otherwise the typed text is sent with a
                // grade that calcgrade derives from the t1 and tm1 the button handler parsed from
                // the same text.
                if(marks1.getText().toString().equalsIgnoreCase("")){

                    map.put("marks1","NA");
                    map.put("grade1","NA");


                }else{

                    map.put("marks1",marks1.getText().toString());
                    // For example 45 typed against a maximum of 50 gives 90 percent and so A2.
                    map.put("grade1",calcgrade(t1, tm1));

                }
                if(marks2.getText().toString().equalsIgnoreCase("")){
                    map.put("marks2","NA");
                    map.put("grade2","NA");

                }else{

                    map.put("marks2",marks2.getText().toString());
                    map.put("grade2",calcgrade(t2, tm2));

                }
                if(marks3.getText().toString().equalsIgnoreCase("")){

                    map.put("marks3","NA");
                    map.put("grade3","NA");

                }else{

                    map.put("marks3",marks3.getText().toString());
                    map.put("grade3",calcgrade(t3, tm3));

                }
                if(marks4.getText().toString().equalsIgnoreCase("")){
                    map.put("marks4","NA");
                    map.put("grade4","NA");

                }else{

                    map.put("marks4",marks4.getText().toString());
                    map.put("grade4",calcgrade(t4, tm4));                }

                if(marks5.getText().toString().equalsIgnoreCase("")){
                    map.put("marks5","NA");
                    map.put("grade5","NA");

                }else{

                    map.put("marks5",marks5.getText().toString());
                    map.put("grade5",calcgrade(t5, tm5));

                }
                if(marks6.getText().toString().equalsIgnoreCase("")){

                    map.put("marks6","NA");
                    map.put("grade6","NA");


                }else{

                    map.put("marks6",marks6.getText().toString());
                    map.put("grade6",calcgrade(t6, tm6));

                }
                if(marks7.getText().toString().equalsIgnoreCase("")){

                    map.put("marks7","NA");
                    map.put("grade7","NA");

                }else{


                    map.put("marks7",marks7.getText().toString());
                    map.put("grade7",calcgrade(t7, tm7));

                }

                if(marks8.getText().toString().equalsIgnoreCase("")){
                    map.put("marks8","NA");
                    map.put("grade8","NA");

                }else{

                    map.put("marks8",marks8.getText().toString());
                    map.put("grade8",calcgrade(t8, tm8));

                }

                if(marks9.getText().toString().equalsIgnoreCase("")){
                    map.put("marks9","NA");
                    map.put("grade9","NA");

                }else{

                    map.put("marks9",marks9.getText().toString());
                    map.put("grade9",calcgrade(t9, tm9));

                }

                if(marks10.getText().toString().equalsIgnoreCase("")){
                    map.put("marks10","NA");
                    map.put("grade10","NA");

                }else{

                    map.put("marks10",marks10.getText().toString());
                    map.put("grade10",calcgrade(t10, tm10));

                }
                if(marks11.getText().toString().equalsIgnoreCase("")){
                    map.put("marks11","NA");
                    map.put("grade11","NA");

                }else{

                    map.put("marks11",marks11.getText().toString());
                    map.put("grade11",calcgrade(t11, tm11));

                }

                if(marks12.getText().toString().equalsIgnoreCase("")){
                    map.put("marks12","NA");
                    map.put("grade12","NA");

                }else{

                    map.put("marks12",marks12.getText().toString());
                    map.put("grade12",calcgrade(t12, tm12));

                }


                if(marks13.getText().toString().equalsIgnoreCase("")){
                    map.put("marks13","NA");
                    map.put("grade13","NA");

                }else{

                    map.put("marks13",marks13.getText().toString());
                    map.put("grade13",calcgrade(t13, tm13));

                }


                if(marks14.getText().toString().equalsIgnoreCase("")){
                    map.put("marks14","NA");
                    map.put("grade14","NA");

                }else{

                    map.put("marks14",marks14.getText().toString());
                    map.put("grade14",calcgrade(t14, tm14));

                }

                if(marks15.getText().toString().equalsIgnoreCase("")){
                    map.put("marks15","NA");
                    map.put("grade15","NA");

                }else{

                    map.put("marks15",marks15.getText().toString());
                    map.put("grade15",calcgrade(t15, tm15));

                }




                // Keys pair each name with its input: g8 is sent as p2g4 and grade8 as grade24,
                // while g4 to g7 and g9 become p3g1 to p3g5 with grade4 to grade7 and grade9 as
                // grade31 to grade35.
                map.put("p2g1", g1);
                map.put("p2g2", g2);
                map.put("p2g3", g3);

                map.put("p2g4", g8);


                map.put("p3g1", g4);
                map.put("p3g2", g5);
                map.put("p3g3", g6);
                map.put("p3g4", g7);

                map.put("p3g5", g9);


                // Teacher-typed grades are sent exactly as typed, with no check against any list;
                // only an empty input becomes "NA".
                if(grade1.getText().toString().equalsIgnoreCase("")){

                    map.put("grade21","NA");


                }else{

                    map.put("grade21",grade1.getText().toString());

                }
                if(grade2.getText().toString().equalsIgnoreCase("")){
                    map.put("grade22","NA");

                }else{

                    map.put("grade22",grade2.getText().toString());

                }
                if(grade3.getText().toString().equalsIgnoreCase("")){

                    map.put("grade23","NA");

                }else{

                    map.put("grade23",grade3.getText().toString());

                }


                if(grade8.getText().toString().equalsIgnoreCase("")){

                    map.put("grade24","NA");

                }else{

                    map.put("grade24",grade8.getText().toString());

                }
                if(grade4.getText().toString().equalsIgnoreCase("")){

                    map.put("grade31","NA");


                }else{

                    map.put("grade31",grade4.getText().toString());

                }
                if(grade5.getText().toString().equalsIgnoreCase("")){

                    map.put("grade32","NA");


                }else{

                    map.put("grade32",grade5.getText().toString());

                }

                if(grade6.getText().toString().equalsIgnoreCase("")){

                    map.put("grade33","NA");

                }else{

                    map.put("grade33",grade6.getText().toString());

                }
                if(grade7.getText().toString().equalsIgnoreCase("")){

                    map.put("grade34","NA");

                }else{


                    map.put("grade34",grade7.getText().toString());

                }

                if(grade9.getText().toString().equalsIgnoreCase("")){

                    map.put("grade35","NA");

                }else{

                    map.put("grade35",grade9.getText().toString());

                }


                // total is a float joined to a string, so a total of 165 is sent as 165.0.
                map.put("total", ""+ total);
                map.put("result", resultsaved);



                // Item names go out as received, not upper-cased like their labels.
                map.put("nb1", g10);
                map.put("nb2", g11);

                map.put("sea1", g12);
                map.put("sea2", g13);



                // The notebook and enrichment inputs follow the same rule, with an empty input
                // sent as "NA".
                if(nbm1.getText().toString().equalsIgnoreCase("")){

                    map.put("nbm1","NA");


                }else{

                    map.put("nbm1",nbm1.getText().toString());

                }
                if(nbm2.getText().toString().equalsIgnoreCase("")){
                    map.put("nbm2","NA");

                }else{

                    map.put("nbm2",nbm2.getText().toString());

                }
                if(seam1.getText().toString().equalsIgnoreCase("")){

                    map.put("seam1","NA");

                }else{

                    map.put("seam1",seam1.getText().toString());

                }


                if(seam2.getText().toString().equalsIgnoreCase("")){

                    map.put("seam2","NA");

                }else{

                    map.put("seam2",seam2.getText().toString());

                }


                map.put("marksdisplay", "Yes");

                // Maxima are sent as the raw extra strings, not the parsed tmN values, so blank
                // subjects still report their limit.
                map.put("markslimit1", outof1);
                map.put("markslimit2", outof2);
                map.put("markslimit3", outof3);
                map.put("markslimit4", outof4);

                map.put("markslimit5", outof5);
                map.put("markslimit6", outof6);
                map.put("markslimit7", outof7);
                map.put("markslimit8", outof8);
                map.put("markslimit9", outof9);
                map.put("markslimit10", outof10);

                map.put("markslimit11", outof11);
                map.put("markslimit12", outof12);
                map.put("markslimit13", outof13);
                map.put("markslimit14", outof14);
                map.put("markslimit15", outof15);

                // uploaddetails is the mobile preference followed directly by the user preference,
                // with no separator between them.
                map.put("uploaddetails", sharedPreferences.getString("mobile","")+sharedPreferences.getString("user",""));



                // The note can hold several dictated phrases separated by newlines, and they are
                // sent as one value.
                if(performance.getText().toString().equalsIgnoreCase("")){

                    map.put("performancenote","NA");

                }else{

                    map.put("performancenote",performance.getText().toString());

                }


                // Attendance, height, weight and house are sent as typed, with no numeric check;
                // an empty field becomes "NA".
                if(present.getText().toString().equalsIgnoreCase("")){

                    map.put("matten","NA");

                }else{

                    map.put("matten", present.getText().toString());

                }

                if(workingdays.getText().toString().equalsIgnoreCase("")){

                    map.put("mtotalatten","NA");

                }else{

                    map.put("mtotalatten",workingdays.getText().toString());

                }

                if(height.getText().toString().equalsIgnoreCase("")){

                    map.put("height","NA");

                }else{

                    map.put("height",height.getText().toString());

                }

                if(weight.getText().toString().equalsIgnoreCase("")){

                    map.put("weight","NA");

                }else{

                    map.put("weight",weight.getText().toString());

                }



                if(schoolhouse.getText().toString().equalsIgnoreCase("")){

                    map.put("schoolhouse","NA");

                }else{

                    map.put("schoolhouse",schoolhouse.getText().toString());

                }



                //Returning parameters
                return map;
            }
        };

        //Creating a Request Queue
        if (requestQueue == null) {
            // Creating the queue once keeps later uploads, such as a retry after an error, on the
            // same queue instead of a new one each time.
            requestQueue = Volley.newRequestQueue(this);
        }

        //Adding request to the queue
        requestQueue.add(stringRequest);


    }



    /**
     * Acts only on the speech request with code 10 and RESULT_OK; the first entry of EXTRA_RESULTS
     * is the recogniser's top match. It fills an empty note or is appended on a new line, so
     * repeated dictation builds one note.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);

                if(performance.getText().toString().equalsIgnoreCase("")){

                    performance.setText(result.get(0));

                }else{

                    performance.setText(performance.getText().toString()+"\n"+result.get(0));
                }
            }
        }
    }


    /**
     * Parsed obtained marks tN and maxima tmN per subject, written by the button handler and read
     * by getParams for calcgrade; a blank subject holds 0 and 0.
     */
    float tm1,tm2,tm3,tm4,tm5,tm6,tm7,tm8,tm9,tm10,tm11,tm12,tm13,tm14,tm15;
    float t1,t2,t3,t4,t5,t6,t7,t8,t9,t10,t11,t12,t13,t14,t15;

    /**
     * Raw mark text as the button handler last read it, used to choose between the blank case and
     * parsing.
     */
    String t1s,t2s,t3s,t4s,t5s,t6s,t7s,t8s,t9s,t10s,t11s,t12s,t13s,t14s,t15s;



    /**
     * Overall percentage from the button handler, forced to 0 when no maxima were summed.
     */
    float resultcalc;


    // Maps the percentage of obtained marks to a grade band
    private String calcgrade(float marksenter, float maxmarks)
    {
        String grade;


        // Upper bounds are inclusive and lower bounds exclusive: 45 of 50 is exactly 90 and gets
        // A2, not A1; 33 of 100 gets D, while 32 of 100 gets E.
        float pertemp = (marksenter * 100) / maxmarks;

        // Anything outside the bands falls through to E: 0 over 0 is NaN, which fails every
        // comparison, and a positive mark over a maximum of 0 gives Infinity, which is above 100.
        if(pertemp > 90 && pertemp <= 100) {
            grade = "A1";
        }
        else if(pertemp > 80 && pertemp <=90)

        {
            grade = "A2";
        }
        else if(pertemp > 70 && pertemp <= 80 )
        {
            grade = "B1";
        }
        else if(pertemp > 60 && pertemp <=70 )
        {
            grade = "B2";
        }else if(pertemp >50 && pertemp <=60)
        {
            grade = "C1";
        }else if(pertemp >40 && pertemp <= 50)
        {
            grade ="C2";
        }
        else if(pertemp >32 && pertemp <= 40)
        {
            grade = "D";
        }else{
            grade = "E";
        }

        return grade;

    }



}
