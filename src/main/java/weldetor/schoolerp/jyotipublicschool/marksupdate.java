/*
 * Lets staff enter one student's exam marks, co-scholastic grades and report details, then sends
 * them to a server as a single form POST. onCreate reads the upload address and staff credentials
 * from the "MYSP" shared preferences and reads the student and exam description from the launching
 * intent's extras. It then reveals only the subject and grade rows whose extra isn't "NA". The
 * submit button parses each typed mark and its maximum into shared float fields, rejects any mark
 * above its maximum, and computes a total and a PASSED/Failed result at 33 percent. It then calls
 * UploadMarks, whose getParams reads those same fields and the text boxes to build the request
 * body. A speech-recognition result is appended to the performance note, and the server's reply is
 * shown as a toast before the screen closes.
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
 * Values live in instance fields rather than locals because the button handler writes them and the
 * request's getParams reads them later, when Volley builds the body.
 */
public class marksupdate extends AppCompatActivity {
    private static final String TAG = "marksupdate";

    /**
     * Progress dialog shown while an upload is in flight, and null when none is showing. The null
     * state lets hidePDialog be called from onDestroy and from both Volley callbacks without
     * dismissing twice.
     */
    private ProgressDialog pDialog;

    /**
     * Created on the first upload. onDestroy stops and clears it, so a later call to UploadMarks
     * would build a fresh queue.
     */
    private RequestQueue requestQueue;

    /**
     * Opened in onCreate and read again inside getParams for "session", "mobile" and "user", so it
     * must stay assigned for the activity's life.
     */
    SharedPreferences sharedPreferences;

    /**
     * subN is a subject label, outofN its maximum as text, tNs the typed mark and gN a grade-area
     * label; the rest are student and exam values from the intent. resultsaved holds "PASSED" or
     * "Failed" once the button handler has run.
     */
    String examnameid,sname, sid, senroll,simage, REGISTER_URL,tname,ssection,sfather,
            smother,scontact,sroll,sclass,sdob,tpass,tclass,examname,sub1,sub2,sub3,sub4,
            sub5,sub6,sub7,sub8,sub9,outof1,outof2,outof3,outof4,outof5,outof6,outof7,outof8,outof9,
            t1s,t2s,t3s,t4s,t5s,t6s,t7s,t8s,t9s,resultsaved,g1,g2,g3,g4,g5,g6,g7,g8,g9,sub10,sub11,sub12,
            sub13,sub14,sub15,outof10,outof11,outof12,outof13,outof14,outof15,t10s,t11s,t12s,t13s,t14s,t15s,g10,g11,g12,g13,section;

    ImageView imageView;
    String titleinfo, smsoption;
    /**
     * marks1 to marks15 take numeric marks; grade1 to grade9, nbm1, nbm2, seam1 and seam2 take
     * free-text grades. The remaining boxes are report details, posted as typed or as "NA" when
     * empty.
     */
    EditText marks1, marks2,marks3,marks4,marks5,marks6,marks7,marks8,
            marks9,grade1,grade2,grade3,grade4,grade5,grade6,grade7,grade8,grade9,
            schoolhouse,weight,nbm1,nbm2,seam1,seam2,height,performance,present,workingdays,marks10,marks11,marks12,marks13,marks14,marks15;

    /**
     * tN is the parsed mark and tmN the parsed maximum for subject N, both 0 when the box is
     * empty. total and totalmarks are their sums and resultcalc is the percentage; all of them are
     * rewritten on every button press.
     */
    float t1,t2,t3,t4,t5,t6,t7,t8,t9,total,resultcalc,tm1,tm2,tm3,tm4,tm5,tm6,tm7,tm8,tm9,totalmarks,t10,t11,t12,t13,t14,t15,tm10,tm11,tm12,tm13,tm14,tm15;
    String url;
    Button button;
    /**
     * Labels paired with the inputs; subjects 10 to 15 have subject and maximum labels but no
     * grade label.
     */
    TextView subject1,subject2,subject3,subject4,subject5,subject6,subject7,subject8,subject9,subject10,subject11,subject12,subject13,subject14,subject15,nb1,nb2,sea1,sea2,
    marksoutof1,marksoutof2,marksoutof3,marksoutof4,marksoutof5,marksoutof6,marksoutof7,marksoutof8,marksoutof9,gradesub1,gradesub2,
    gradesub3,gradesub4,gradesub5,gradesub6,gradesub7,gradesub9,gradesub8,textView,examdesc,admissionno,
            marksoutof10,marksoutof11,marksoutof12,marksoutof13,marksoutof14,marksoutof15;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define every id looked up below. The rows it contains are made visible
        // later, only when their extra isn't "NA".
        setContentView(R.layout.marksupdate);
        getSupportActionBar().setTitle("Upload Marks");

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        titleinfo = sharedPreferences.getString("schoolName", "");
        // The stored "markurl" value is the only address UploadMarks posts to.
        REGISTER_URL = sharedPreferences.getString("markurl", "");

        // Staff name, password and class are sent with every upload as "uploadby", "password" and
        // "staffc".
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");


       marksoutof1=(TextView) findViewById(R.id.marksoutof1);
        marksoutof2=(TextView) findViewById(R.id.marksoutof2);
       marksoutof3=(TextView) findViewById(R.id.marksoutof3);
       marksoutof4=(TextView) findViewById(R.id.marksoutof4);
       marksoutof5=(TextView) findViewById(R.id.marksoutof5);
       marksoutof6=(TextView) findViewById(R.id.marksoutof6);
      marksoutof7=(TextView) findViewById(R.id.marksoutof7);
        marksoutof8=(TextView) findViewById(R.id.marksoutof8);
        marksoutof9=(TextView) findViewById(R.id.marksoutof9);
        marksoutof10=(TextView) findViewById(R.id.marksoutof10);
        marksoutof11=(TextView) findViewById(R.id.marksoutof11);

        imageView=(ImageView) findViewById(R.id.imageView);

        marksoutof12=(TextView) findViewById(R.id.marksoutof12);
        marksoutof13=(TextView) findViewById(R.id.marksoutof13);
        marksoutof14=(TextView) findViewById(R.id.marksoutof14);
        marksoutof15=(TextView) findViewById(R.id.marksoutof15);

       gradesub1=(TextView) findViewById(R.id.gradesub1);
        gradesub2=(TextView) findViewById(R.id.gradesub2);
       gradesub3=(TextView) findViewById(R.id.gradesub3);
       gradesub4=(TextView) findViewById(R.id.gradesub4);
        gradesub5=(TextView) findViewById(R.id.gradesub5);
        gradesub6=(TextView) findViewById(R.id.gradesub6);
        gradesub7=(TextView) findViewById(R.id.gradesub7);
        gradesub8=(TextView) findViewById(R.id.gradesub8);
       gradesub9=(TextView) findViewById(R.id.gradesub9);

        textView=(TextView) findViewById(R.id.name);

        admissionno=(TextView) findViewById(R.id.admissionno);
        examdesc=(TextView) findViewById(R.id.examdesc);

        subject1=(TextView) findViewById(R.id.subject1);
        subject2=(TextView) findViewById(R.id.subject2);
        subject3=(TextView) findViewById(R.id.subject3);
        subject4=(TextView) findViewById(R.id.subject4);
        subject5=(TextView) findViewById(R.id.subject5);
        subject6=(TextView) findViewById(R.id.subject6);
        subject7=(TextView) findViewById(R.id.subject7);
        subject8=(TextView) findViewById(R.id.subject8);
        subject9=(TextView) findViewById(R.id.subject9);
        subject10=(TextView) findViewById(R.id.subject10);
        subject11=(TextView) findViewById(R.id.subject11);
        subject12=(TextView) findViewById(R.id.subject12);
        subject13=(TextView) findViewById(R.id.subject13);
        subject14=(TextView) findViewById(R.id.subject14);
        subject15=(TextView) findViewById(R.id.subject15);

        nb1=(TextView) findViewById(R.id.nb1);
        nb2=(TextView) findViewById(R.id.nb2);
        sea1=(TextView) findViewById(R.id.sea1);
        sea2=(TextView) findViewById(R.id.sea2);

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
        marks6= (EditText) findViewById(R.id.marks6);
        marks7 = (EditText) findViewById(R.id.marks7);
        marks8 = (EditText) findViewById(R.id.marks8);
       marks9 = (EditText) findViewById(R.id.marks9);
        marks10= (EditText) findViewById(R.id.marks10);
        marks11= (EditText) findViewById(R.id.marks11);
        marks12= (EditText) findViewById(R.id.marks12);
        marks13= (EditText) findViewById(R.id.marks13);
        marks14= (EditText) findViewById(R.id.marks14);
        marks15= (EditText) findViewById(R.id.marks15);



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

        // The extras read below are dereferenced at once (toUpperCase, equalsIgnoreCase), so the
        // launching intent must carry every one of them; a missing key gives null and stops
        // onCreate with a NullPointerException.
        Bundle bundle = getIntent().getExtras();

        // sid is posted as "marksid" and senroll as "enrollnumber". The father, mother, contact,
        // roll and dob extras are posted unchanged as mfather, mmother, mnumber, mroll and mdob.
        sid = bundle.getString("smsidintent");
        sname = bundle.getString("smsnameintent");
        sclass = bundle.getString("smsclassintent");
        senroll = bundle.getString("smsenrollintent");
        simage=bundle.getString("smsimageintent");
        ssection=bundle.getString("smssectionintent");

        sfather=bundle.getString("smsfatherintent");
        smother=bundle.getString("smsmotherintent");
        scontact=bundle.getString("smscontactintent");
        sroll=bundle.getString("smsrollintent");
        sdob=bundle.getString("smsdobintent");


        // Maximum marks arrive as text. They are shown as "/N" labels, parsed only for subjects
        // that have a typed mark, and posted back unchanged as markslimit1 to markslimit15.
        outof1=bundle.getString("exameditsubm1");
        outof2=bundle.getString("exameditsubm2");
        outof3=bundle.getString("exameditsubm3");
        outof4=bundle.getString("exameditsubm4");
        outof5=bundle.getString("exameditsubm5");
        outof6=bundle.getString("exameditsubm6");
        outof7=bundle.getString("exameditsubm7");
        outof8=bundle.getString("exameditsubm8");
        outof9=bundle.getString("exameditsubm9");
        outof10=bundle.getString("exameditsubm10");
        outof11=bundle.getString("exameditsubm11");
        outof12=bundle.getString("exameditsubm12");
        outof13=bundle.getString("exameditsubm13");
        outof14=bundle.getString("exameditsubm14");
        outof15=bundle.getString("exameditsubm15");

        // examnameid is posted as "examnameid" and examname as "examdesc". The heading shows
        // examname upper-cased.
        examnameid=bundle.getString("exameditid");
        examname=bundle.getString("exameditname");
        examdesc.setText(examname.toUpperCase());

        // A subject row is revealed only when its name extra isn't "NA", compared without regard
        // to case. Rows not revealed keep the visibility the layout gives them.
        if (!bundle.getString("exameditsub1").equalsIgnoreCase("NA"))
        {
            marksoutof1.setVisibility(View.VISIBLE);
            marksoutof1.setText("/" + outof1);
            subject1.setVisibility(View.VISIBLE);
            marks1.setVisibility(View.VISIBLE);
        }
        // strip the media base url, keeping the path from its last slash
        if (simage.equalsIgnoreCase("http://www.marksapp.example/media/")) {
            simage = "";
        } else {
            // Keeps only the text after the last slash, e.g. "a/b/photo.jpg" becomes "photo.jpg".
            // A value with no slash is kept whole, because lastIndexOf returns -1 and substring
            // then starts at 0. The result is posted as "studentimage_indi".
            simage = simage.substring(simage.lastIndexOf("/") + 1);
        }


        // senroll is shown here and also posted as "enrollnumber".
        admissionno.setText("Admission No - "+senroll);



        // Subject names are kept for posting as subject1 to subject15. They are also set as row
        // labels, even when the value is "NA".
        sub1=bundle.getString("exameditsub1");
        sub2=bundle.getString("exameditsub2");
        sub3=bundle.getString("exameditsub3");
        sub4=bundle.getString("exameditsub4");
        sub5=bundle.getString("exameditsub5");
        sub6=bundle.getString("exameditsub6");
        sub7=bundle.getString("exameditsub7");
        sub8=bundle.getString("exameditsub8");
        sub9=bundle.getString("exameditsub9");

        sub10=bundle.getString("exameditsub10");
        sub11=bundle.getString("exameditsub11");
        sub12=bundle.getString("exameditsub12");
        sub13=bundle.getString("exameditsub13");
        sub14=bundle.getString("exameditsub14");
        sub15=bundle.getString("exameditsub15");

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

        // Subjects 2 to 15 follow the same reveal rule as subject 1, each also writing "/" plus
        // its maximum into the label beside it.
        if (!bundle.getString("exameditsub2").equalsIgnoreCase("NA"))
        {
            marksoutof2.setVisibility(View.VISIBLE);
            marksoutof2.setText("/" + outof2);
          subject2.setVisibility(View.VISIBLE);
            marks2.setVisibility(View.VISIBLE);
        }
        if (!bundle.getString("exameditsub3").equalsIgnoreCase("NA"))
        {
           marksoutof3.setVisibility(View.VISIBLE);
            marksoutof3.setText("/"+outof3);
            subject3.setVisibility(View.VISIBLE);
            marks3.setVisibility(View.VISIBLE);
        }
        if (!bundle.getString("exameditsub4").equalsIgnoreCase("NA"))
        {
            marksoutof4.setVisibility(View.VISIBLE);
            marksoutof4.setText("/" + outof4);
           subject4.setVisibility(View.VISIBLE);
            marks4.setVisibility(View.VISIBLE);

        }
        if (!bundle.getString("exameditsub5").equalsIgnoreCase("NA"))
        {
            marksoutof5.setVisibility(View.VISIBLE);
            marksoutof5.setText( "/" + outof5);
            subject5.setVisibility(View.VISIBLE);
            marks5.setVisibility(View.VISIBLE);
        }

        if (!bundle.getString("exameditsub6").equalsIgnoreCase("NA"))
        {
            marksoutof6.setVisibility(View.VISIBLE);
            marksoutof6.setText( "/" + outof6);
            subject6.setVisibility(View.VISIBLE);
            marks6.setVisibility(View.VISIBLE);
        }
        if (!bundle.getString("exameditsub7").equalsIgnoreCase("NA"))
        {
            marksoutof7.setVisibility(View.VISIBLE);
            marksoutof7.setText( "/" + outof7);
            subject7.setVisibility(View.VISIBLE);
            marks7.setVisibility(View.VISIBLE);
        }
        if (!bundle.getString("exameditsub8").equalsIgnoreCase("NA"))
        {
            marksoutof8.setVisibility(View.VISIBLE);
            marksoutof8.setText( "/" + outof8);
            subject8.setVisibility(View.VISIBLE);
            marks8.setVisibility(View.VISIBLE);
        }
        if (!bundle.getString("exameditsub9").equalsIgnoreCase("NA"))
        {
            marksoutof9.setVisibility(View.VISIBLE);
            marksoutof9.setText("/" + outof9);
            subject9.setVisibility(View.VISIBLE);
            marks9.setVisibility(View.VISIBLE);
        }

        if (!bundle.getString("exameditsub10").equalsIgnoreCase("NA"))
        {
            marksoutof10.setVisibility(View.VISIBLE);
            marksoutof10.setText( "/" + outof10);
            subject10.setVisibility(View.VISIBLE);
            marks10.setVisibility(View.VISIBLE);
        }

        if (!bundle.getString("exameditsub11").equalsIgnoreCase("NA"))
        {
            marksoutof11.setVisibility(View.VISIBLE);
            marksoutof11.setText( "/" + outof11);
            subject11.setVisibility(View.VISIBLE);
            marks11.setVisibility(View.VISIBLE);
        }

        if (!bundle.getString("exameditsub12").equalsIgnoreCase("NA"))
        {
            marksoutof12.setVisibility(View.VISIBLE);
            marksoutof12.setText( "/" + outof12);
            subject12.setVisibility(View.VISIBLE);
            marks12.setVisibility(View.VISIBLE);
        }
        if (!bundle.getString("exameditsub13").equalsIgnoreCase("NA"))
        {
            marksoutof13.setVisibility(View.VISIBLE);
            marksoutof13.setText("/" + outof13);
            subject13.setVisibility(View.VISIBLE);
            marks13.setVisibility(View.VISIBLE);
        }
        if (!bundle.getString("exameditsub14").equalsIgnoreCase("NA"))
        {
            marksoutof14.setVisibility(View.VISIBLE);
            marksoutof14.setText( "/" + outof14);
            subject14.setVisibility(View.VISIBLE);
            marks14.setVisibility(View.VISIBLE);
        }
        if (!bundle.getString("exameditsub15").equalsIgnoreCase("NA"))
        {
            marksoutof15.setVisibility(View.VISIBLE);
            marksoutof15.setText( "/" + outof15);
            subject15.setVisibility(View.VISIBLE);
            marks15.setVisibility(View.VISIBLE);
        }

        // sname must be non-null here too, because it is upper-cased without a check.
        textView.setText(sname.toUpperCase());

        // Tapping the image starts free-form speech recognition in US English. Request code 10 is
        // what onActivityResult matches to route the spoken text into the performance note.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                i.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                startActivityForResult(i, 10);


            }
        });

         g1=bundle.getString("p2gn1");
        if (!g1.equalsIgnoreCase("NA"))
        {
            gradesub1.setVisibility(View.VISIBLE);
            grade1.setVisibility(View.VISIBLE);
            grade1.setHint("Enter Grade for " + g1);
        }
        // The label text is set even when the value is "NA", so a label left unrevealed holds
        // "NA".
        gradesub1.setText(g1.toUpperCase());

         g2=bundle.getString("p2gn2");
        if (!g2.equalsIgnoreCase("NA"))
        {
        gradesub2.setVisibility(View.VISIBLE);
            grade2.setVisibility(View.VISIBLE);
            grade2.setHint("Enter Grade for "+ g2);
        }
        gradesub2.setText(g2.toUpperCase());

         g3=bundle.getString("p2gn3");
        if (!g3.equalsIgnoreCase("NA"))
        {
           gradesub3.setVisibility(View.VISIBLE);
            grade3.setVisibility(View.VISIBLE);
            grade3.setHint("Enter Grade for "+ g3);
        }
        gradesub3.setText(g3.toUpperCase());
         // The second group starts here: "p3gn1" feeds g4 and grade4, which getParams posts as
         // p3g1 and grade31.
         g4=bundle.getString("p3gn1");
        if (!g4.equalsIgnoreCase("NA"))
        {
            gradesub4.setVisibility(View.VISIBLE);
            grade4.setVisibility(View.VISIBLE);
            grade4.setHint("Enter Grade for " + g4);
        }
        gradesub4.setText(g4.toUpperCase());

         g5=bundle.getString("p3gn2");
        if (!g5.equalsIgnoreCase("NA"))
        {
            gradesub5.setVisibility(View.VISIBLE);
            grade5.setVisibility(View.VISIBLE);
                    grade5.setHint("Enter Grade for " + g5);
        }
        gradesub5.setText(g5.toUpperCase());

         g6=bundle.getString("p3gn3");
        if (!g6.equalsIgnoreCase("NA"))
        {
            gradesub6.setVisibility(View.VISIBLE);
            grade6.setVisibility(View.VISIBLE);
            grade6.setHint("Enter Grade for " + g6);
        }
        gradesub6.setText(g6.toUpperCase());

        g7=bundle.getString("p3gn4");
        if (!g7.equalsIgnoreCase("NA"))
        {
            gradesub7.setVisibility(View.VISIBLE);
            grade7.setVisibility(View.VISIBLE);
            grade7.setHint("Enter Grade for " + g7);
        }
        gradesub7.setText(g7.toUpperCase());

         // g8 is read from "p2gn4", the fourth entry of the first group, not from a p3 key, and
         // grade8 is posted as "grade24" to match.
         g8=bundle.getString("p2gn4");
        if (!g8.equalsIgnoreCase("NA"))
        {
            gradesub8.setVisibility(View.VISIBLE);
            grade8.setVisibility(View.VISIBLE);
            grade8.setHint("Enter Grade for " + g8);
        }
        gradesub8.setText(g8.toUpperCase());

         // g9 closes the second group as its fifth entry, posted as p3g5 and grade35.
         g9=bundle.getString("p3gn5");
        if (!g9.equalsIgnoreCase("NA"))
        {
            gradesub9.setVisibility(View.VISIBLE);
            grade9.setVisibility(View.VISIBLE);
            grade9.setHint("Enter Grade for " + g9);
        }
        gradesub9.setText(g9.toUpperCase());

        // The two notebook labels and two enrichment labels follow the same NA rule. Their grade
        // boxes are nbm1, nbm2, seam1 and seam2.
        g10=bundle.getString("notebook");
        if (!g10.equalsIgnoreCase("NA"))
        {
            nb1.setVisibility(View.VISIBLE);
            nbm1.setVisibility(View.VISIBLE);
            nbm1.setHint("Enter Grade for " + g10);
        }
        nb1.setText(g10.toUpperCase());

        g11=bundle.getString("notebook2");
        if (!g11.equalsIgnoreCase("NA"))
        {
            nb2.setVisibility(View.VISIBLE);
           nbm2.setVisibility(View.VISIBLE);
            nbm2.setHint("Enter Grade for " + g11);
        }
        nb2.setText(g11.toUpperCase());

        g12=bundle.getString("subenricment");
        if (!g12.equalsIgnoreCase("NA"))
        {
            sea1.setVisibility(View.VISIBLE);
           seam1.setVisibility(View.VISIBLE);
            seam1.setHint("Enter Grade for " + g12);
        }
        sea1.setText(g12.toUpperCase());

        g13=bundle.getString("subenricment2");
        if (!g13.equalsIgnoreCase("NA"))
        {
            sea2.setVisibility(View.VISIBLE);
          seam2.setVisibility(View.VISIBLE);
            seam2.setHint("Enter Grade for " + g13);
        }
        sea2.setText(g13.toUpperCase());

        // On press, the handler checks connectivity, parses and validates every mark, computes the
        // total and result, then queues the upload and shows the progress dialog. Any failed check
        // shows a toast and leaves the form as typed.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The service is looked up on each press, so the check reflects the network state
                // at that moment.
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                // Requires an active network that reports both available and connected. Otherwise
                // nothing is parsed and only the connection toast appears.
                if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected()) {


                        // Empty or "NA" in any case sets both the mark and the maximum to 0. A
                        // skipped subject then adds nothing to either sum and cannot trip the
                        // maximum check, since 0 > 0 is false.
                        t1s=marks1.getText().toString();
                        if (t1s.equalsIgnoreCase("")||t1s.equalsIgnoreCase("NA")){
                            t1=0;
                            tm1=0;
                        } else
                        {
                            // The field takes numbers only (its inputType). The parse also needs the
                            // matching outof extra: Float.parseFloat(null) throws NullPointerException.
                            t1=Float.parseFloat(t1s);
                            tm1=Float.parseFloat(outof1);
                        }

                        // Subjects 2 to 15 repeat the subject-1 parse. A maximum is parsed only
                        // when a mark was typed, so an unused subject's outof extra is never
                        // parsed.
                        t2s=marks2.getText().toString();
                        if (t2s.equalsIgnoreCase("")||t2s.equalsIgnoreCase("NA")){
                            t2=0;
                            tm2=0;
                        } else
                        {
                            t2=Float.parseFloat(t2s);
                            tm2=Float.parseFloat(outof2);
                        }

                        t3s=marks3.getText().toString();
                        if (t3s.equalsIgnoreCase("")||t3s.equalsIgnoreCase("NA")){
                            t3=0;
                            tm3=0;
                        } else
                        {
                            t3=Float.parseFloat(t3s);
                            tm3=Float.parseFloat(outof3);
                        }

                        t4s=marks4.getText().toString();
                        if (t4s.equalsIgnoreCase("")||t4s.equalsIgnoreCase("NA")){
                            t4=0;
                            tm4=0;
                        } else
                        {
                            t4=Float.parseFloat(t4s);
                            tm4=Float.parseFloat(outof4);
                        }

                        t5s=marks5.getText().toString();
                        if (t5s.equalsIgnoreCase("")||t5s.equalsIgnoreCase("NA")){
                            t5=0;
                            tm5=0;
                        } else
                        {
                            t5=Float.parseFloat(t5s);
                            tm5=Float.parseFloat(outof5);
                        }


                        t6s=marks6.getText().toString();
                        if (t6s.equalsIgnoreCase("")||t6s.equalsIgnoreCase("NA")){
                            t6=0;
                            tm6=0;
                        } else
                        {
                            t6=Float.parseFloat(t6s);
                            tm6=Float.parseFloat(outof6);
                        }

                        t7s=marks7.getText().toString();
                        if (t7s.equalsIgnoreCase("")||t7s.equalsIgnoreCase("NA")){
                            t7=0;
                            tm7=0;
                        } else
                        {
                            t7=Float.parseFloat(t7s);
                            tm7=Float.parseFloat(outof7);
                        }

                        t8s=marks8.getText().toString();
                        if (t8s.equalsIgnoreCase("")||t8s.equalsIgnoreCase("NA")){
                            t8=0;
                            tm8=0;
                        } else
                        {
                            t8=Float.parseFloat(t8s);
                            tm8=Float.parseFloat(outof8);
                        }

                        t9s=marks9.getText().toString();
                        if (t9s.equalsIgnoreCase("")||t9s.equalsIgnoreCase("NA")){
                            t9=0;
                            tm9=0;
                        } else
                        {
                            t9=Float.parseFloat(t9s);
                            tm9=Float.parseFloat(outof9);
                        }

                      t10s=marks10.getText().toString();
                        if (t10s.equalsIgnoreCase("")||t10s.equalsIgnoreCase("NA")){
                            t10=0;
                            tm10=0;
                        } else
                        {
                            t10=Float.parseFloat(t10s);
                            tm10=Float.parseFloat(outof10);
                        }

                        t11s=marks11.getText().toString();
                        if (t11s.equalsIgnoreCase("")||t11s.equalsIgnoreCase("NA")){
                            t11=0;
                            tm11=0;
                        } else
                        {
                            t11=Float.parseFloat(t11s);
                            tm11=Float.parseFloat(outof11);
                        }

                        t12s=marks12.getText().toString();
                        if (t12s.equalsIgnoreCase("")||t12s.equalsIgnoreCase("NA")){
                            t12=0;
                            tm12=0;
                        } else
                        {
                            t12=Float.parseFloat(t12s);
                            tm12=Float.parseFloat(outof12);
                        }

                        t13s=marks13.getText().toString();
                        if (t13s.equalsIgnoreCase("")||t13s.equalsIgnoreCase("NA")){
                            t13=0;
                            tm13=0;
                        } else
                        {
                            t13=Float.parseFloat(t13s);
                            tm13=Float.parseFloat(outof13);
                        }

                        t14s=marks14.getText().toString();
                        if (t14s.equalsIgnoreCase("")||t14s.equalsIgnoreCase("NA")){
                            t14=0;
                            tm14=0;
                        } else
                        {
                            t14=Float.parseFloat(t14s);
                            tm14=Float.parseFloat(outof14);
                        }

                        t15s=marks15.getText().toString();
                        if (t15s.equalsIgnoreCase("")||t15s.equalsIgnoreCase("NA")){
                            t15=0;
                            tm15=0;
                        } else
                        {
                            t15=Float.parseFloat(t15s);
                            tm15=Float.parseFloat(outof15);
                        }


                        // The first subject whose mark exceeds its maximum ends the chain with a
                        // toast and no upload. For example, 55 against a maximum of 50 is
                        // rejected, while 50 against 50 passes.
                        if (t1>tm1){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t2>tm2){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t3>tm3){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t4>tm4){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }

                        else if (t5>tm5){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t6>tm6){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t7>tm7){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t8>tm8){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t9>tm9){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }

                        else if (t10>tm10){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t11>tm11){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t12>tm12){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t13>tm13){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }

                        else if (t14>tm14){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        }
                        else if (t15>tm15){
                            Toast.makeText(getApplicationContext(),"Marks entered cannot be greater than Max. Marks",Toast.LENGTH_LONG).show();
                        } else {
                            // The sums run over all 15 subjects, and skipped ones add 0 to both.
                            total = t1 + t2 + t3 + t4 + t5 + t6 + t7 + t8 + t9+t10+t11+t12+t13+t14+t15;
                            totalmarks = tm1+ tm2 + tm3 + tm4 + tm5 + tm6 + tm7 + tm8 + tm9+tm10+tm11+tm12+tm13+tm14+tm15;
                            // With every marks box empty, the maximum sum is 0. This guard then
                            // sets the percentage to 0 rather than dividing 0 by 0, which gives
                            // "Failed".
                            if (totalmarks==0){
                                resultcalc=0;
                            } else {
                                // Percentage over all entered subjects: marks 40/50 and 65/100
                                // give a total of 105 out of 150, so 105*100/150 = 70.
                                resultcalc = ((total ) * 100)/totalmarks;
                            }
                            // The pass line is 33 percent inclusive. A total of 49.5 of 150 gives
                            // exactly 33 and passes; 49 of 150 gives about 32.7 and fails.
                            if (resultcalc >= 33) {
                                resultsaved = "PASSED";

                            } else {
                                resultsaved = "Failed";

                            }

                            // UploadMarks only queues the request. Volley delivers responses on
                            // the main thread, which stays busy in this handler until it returns,
                            // so pDialog is assigned before either callback can call hidePDialog.
                            UploadMarks();
                            // A new dialog is created for each accepted submission, and
                            // hidePDialog clears the field when the reply or error arrives.
                            pDialog = new ProgressDialog(marksupdate.this);
                            pDialog.setMessage("Uploading Marks");
                            pDialog.show();
                        }


                }else {
                    // Shown whenever the connectivity check fails; no marks are read in that case.
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing, because it belongs to the window being destroyed.
        hidePDialog();
        // Stopping the queue halts its dispatchers, and nulling it lets UploadMarks create a new
        // one if it runs again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * The null check and reset let every caller invoke this whether or not a dialog exists.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Builds one form-encoded POST to REGISTER_URL. It must run after the button handler has
     * filled the tN/tmN fields, total and resultsaved, because getParams reads them when Volley
     * asks for the body.
     */
    private void UploadMarks() {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    // Runs only for a successful HTTP reply. The body text is not inspected, so
                    // whatever the server returns is treated as done.
                    @Override
                    public void onResponse(String response) {
                        hidePDialog();
                        // The empty-string concatenation turns the reply into text for the toast,
                        // and a null reply would show "null".
                        Toast.makeText(getApplicationContext(), ""+response,Toast.LENGTH_LONG).show();
                        // Closing the activity returns to the previous screen; the form's contents
                        // are not kept.
                        finish();

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the dialog is dismissed and the form stays open with its
                        // contents, so the user can press the button again.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();

                    }
                }) {
            // Volley calls this while encoding the body, after the button handler has finished, so
            // values come from the fields at that moment. Optional inputs that are empty are
            // posted as "NA" rather than left out.
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to register url.
                Map<String, String> param = new HashMap<String, String>();

                // Credentials are read from preferences in onCreate, so a change made after the
                // screen opened is not picked up.
                param.put("uploadby", tname);
                param.put("password", tpass);
                param.put("staffc", tclass);
                // "modify" is always "create" and "create" is always an empty string.
                param.put("modify", "create");
                param.put("create", "");
                param.put("examdesc", examname);
                // Student details from the intent are forwarded unchanged, and sclass fills both
                // classdetail and classreport.
                param.put("mfather",sfather);
                param.put("mmother",smother);
                param.put("mdob",sdob);
                param.put("mnumber",scontact);
                param.put("studentimage_indi",simage);
                param.put("mroll",sroll);
                param.put("classdetail",sclass);
                param.put("classreport",sclass);
                param.put("studentname",sname);
                // The placeholder sections "Not Applicable", "not provided", "not provid" and
                // "null", in any case, are all posted as "NA". Any other section is posted as
                // received.
                if (!ssection.equalsIgnoreCase("Not Applicable")&&!ssection.equalsIgnoreCase("not provided")&&!ssection.equalsIgnoreCase("not provid")&&!ssection.equalsIgnoreCase("null"))
                {
                    param.put("section_value", ssection);
                } else
                {
                    param.put("section_value", "NA");
                }
                param.put("marksid", sid);
                param.put("enrollnumber", senroll);
                param.put("subject1", sub1);
                param.put("subject2",sub2);
                param.put("subject3",sub3);
                param.put("subject4",sub4);
                param.put("subject5",sub5);
                param.put("subject6",sub6);
                param.put("subject7",sub7);
                param.put("subject8",sub8);
                param.put("subject9",sub9);
                // The session is read from preferences when the request is sent, not in onCreate.
                param.put("session", sharedPreferences.getString("session",  ""));

                param.put("subject10",sub10);
                param.put("subject11",sub11);
                param.put("subject12",sub12);
                param.put("subject13",sub13);
                param.put("subject14",sub14);
                param.put("subject15",sub15);

                // Marks are posted as typed text, not as the parsed float, so "45" stays "45". The
                // grade next to it comes from calcgrade, using the values the button handler
                // parsed.
                if (marks1.getText().toString().equalsIgnoreCase("")) {
                    param.put("marks1", "NA");
                    param.put("grade1", "NA");
                }
                else {
                    param.put("marks1", marks1.getText().toString());
                    // For example, 45 of 50 is 90 percent, which calcgrade maps to "A2" because A1
                    // needs more than 90.
                    param.put("grade1",calcgrade(t1,tm1));
                }

                if (marks2.getText().toString().equalsIgnoreCase("")) {
                    param.put("marks2", "NA");
                    param.put("grade2", "NA");
                }
                else{
                    param.put("marks2", marks2.getText().toString());
                    param.put("grade2",calcgrade(t2,tm2));
                }

                if (marks3.getText().toString().equalsIgnoreCase("")) {
                    param.put("marks3", "NA");
                    param.put("grade3", "NA");
                }
                else
                {
                    param.put("marks3", marks3.getText().toString());
                    param.put("grade3",calcgrade(t3,tm3));
                }

                if (marks4.getText().toString().equalsIgnoreCase("")) {
                    param.put("marks4", "NA");
                    param.put("grade4", "NA");
                }
                else {
                    param.put("marks4", marks4.getText().toString());
                    param.put("grade4",calcgrade(t4,tm4));
                }

                if (marks5.getText().toString().equalsIgnoreCase("")) {
                    param.put("marks5", "NA");
                    param.put("grade5", "NA");
                }
                else {
                    param.put("marks5", marks5.getText().toString());
                    param.put("grade5",calcgrade(t5,tm5));
                }
                if (marks6.getText().toString().equalsIgnoreCase("")) {
                    param.put("marks6", "NA");
                    param.put("grade6", "NA");
                }
                else {
                    param.put("marks6", marks6.getText().toString());
                    param.put("grade6",calcgrade(t6,tm6));
                }

                if (marks7.getText().toString().equalsIgnoreCase("")) {
                    param.put("marks7", "NA");
                    param.put("grade7", "NA");
                }
                else {
                    param.put("marks7", marks7.getText().toString());
                    param.put("grade7",calcgrade(t7,tm7));
                }

                if (marks8.getText().toString().equalsIgnoreCase("")) {
                    param.put("marks8", "NA");
                    param.put("grade8", "NA");
                }
                else {
                    param.put("marks8",marks8.getText().toString());
                    param.put("grade8",calcgrade(t8,tm8));
                }

                if (marks9.getText().toString().equalsIgnoreCase("")) {
                    param.put("marks9", "NA");
                    param.put("grade9", "NA");
                }
                else {
                    param.put("marks9", marks9.getText().toString());
                    param.put("grade9",calcgrade(t9,tm9));
                }

                 // Subjects 10 to 15 use the same rule: "NA" for both mark and grade, or the typed
                 // mark with its computed grade.
                 if (marks10.getText().toString().equalsIgnoreCase("")) {
                                    param.put("marks10", "NA");
                                    param.put("grade10", "NA");
                                }
                                else{
                                       param.put("marks10", marks10.getText().toString());
                                       param.put("grade10",calcgrade(t10,tm10));
                                   }

                             if (marks11.getText().toString().equalsIgnoreCase("")) {
                                    param.put("marks11", "NA");
                                    param.put("grade11", "NA");
                                }
                                else{
                                       param.put("marks11", marks11.getText().toString());
                                       param.put("grade11",calcgrade(t11,tm11));
                                   }

                            if (marks12.getText().toString().equalsIgnoreCase("")) {
                                    param.put("marks12", "NA");
                                    param.put("grade12", "NA");
                                }
                                else{
                                      param.put("marks12", marks12.getText().toString());
                                      param.put("grade12",calcgrade(t12,tm12));
                                  }

                   if (marks13.getText().toString().equalsIgnoreCase("")) {
                                    param.put("marks13", "NA");
                                    param.put("grade13", "NA");
                                }
                                else{
                                       param.put("marks13", marks13.getText().toString());
                                       param.put("grade13",calcgrade(t13,tm13));
                                   }

                  if (marks14.getText().toString().equalsIgnoreCase("")) {
                                    param.put("marks14", "NA");
                                    param.put("grade14", "NA");
                                }
                                else{
                                       param.put("marks14", marks14.getText().toString());
                                       param.put("grade14",calcgrade(t14,tm14));
                                   }

                if (marks15.getText().toString().equalsIgnoreCase("")) {
                                    param.put("marks15", "NA");
                                    param.put("grade15", "NA");
                                }
                                else{
                                       param.put("marks15", marks15.getText().toString());
                                       param.put("grade15",calcgrade(t15,tm15));
                                   }

                // Area labels are paired with keys as in onCreate: g8 fills p2g4, and g4 to g7 and
                // g9 fill p3g1 to p3g5.
                param.put("p2g1",g1);
                param.put("p2g2",g2);
                param.put("p2g3",g3);
                param.put("p2g4",g8);
                param.put("p3g1",g4);
                param.put("p3g2",g5);
                param.put("p3g3",g6);
                param.put("p3g4",g7);
                param.put("p3g5",g9);

                // Typed grades are posted under grade21 to grade24 for the first group and grade31
                // to grade35 for the second, with "NA" for an empty box.
                if (grade1.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("grade21","NA");
                } else
                {
                    param.put("grade21",grade1.getText().toString());
                }

                if (grade2.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("grade22","NA");
                } else
                {
                    param.put("grade22",grade2.getText().toString());
                }

                if (grade3.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("grade23","NA");
                } else
                {
                    param.put("grade23",grade3.getText().toString());
                }

                // grade8 belongs to the first group, so its text is posted as grade24, after
                // grade23.
                if (grade8.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("grade24","NA");
                } else
                {
                    param.put("grade24",grade8.getText().toString());
                }



                if (grade4.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("grade31","NA");
                } else
                {
                    param.put("grade31",grade4.getText().toString());
                }

                if (grade5.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("grade32","NA");
                } else
                {
                    param.put("grade32",grade5.getText().toString());
                }

                if (grade6.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("grade33","NA");
                } else
                {
                    param.put("grade33",grade6.getText().toString());
                }

                if (grade7.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("grade34","NA");
                } else
                {
                    param.put("grade34",grade7.getText().toString());
                }

                if (grade9.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("grade35","NA");
                } else
                {
                    param.put("grade35",grade9.getText().toString());
                }
                // Concatenating the float posts the total in Java float form, e.g. 105 becomes
                // "105.0".
                param.put("total",""+total);
                // resultsaved is exactly "PASSED" or "Failed", with that casing.
                param.put("result",resultsaved);
                // These labels are posted even when they are "NA". Their typed grades follow with
                // the usual NA substitution.
                param.put("nb1",g10);
                 param.put("nb2",g11);
              param.put("sea1",g12);
                param.put("sea2",g13);

                if (nbm1.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("nbm1","NA");
                } else
                {
                    param.put("nbm1",nbm1.getText().toString());
                }

                if (nbm2.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("nbm2","NA");
                } else
                {
                    param.put("nbm2",nbm2.getText().toString());
                }

                if (seam1.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("seam1","NA");
                } else
                {
                    param.put("seam1",seam1.getText().toString());
                }

                if (seam2.getText().toString().equalsIgnoreCase(""))
                {
                    param.put("seam2","NA");
                } else
                {
                    param.put("seam2",seam2.getText().toString());
                }

                param.put("marksdisplay","Yes");

                // Maximums are sent for all 15 subjects, whether or not a mark was typed, with
                // each outof extra exactly as received.
                param.put("markslimit1",outof1);
                param.put("markslimit2",outof2);
                param.put("markslimit3",outof3);
                param.put("markslimit4",outof4);
                param.put("markslimit5",outof5);
                param.put("markslimit6",outof6);
                param.put("markslimit7",outof7);
                param.put("markslimit8",outof8);
                param.put("markslimit9",outof9);

                param.put("markslimit10",outof10);
                param.put("markslimit11",outof11);
                param.put("markslimit12",outof12);
                param.put("markslimit13",outof13);
                param.put("markslimit14",outof14);
                param.put("markslimit15",outof15);

                param.put("examnameid",examnameid);

                // Joins the stored mobile and user values with no separator. A missing key adds an
                // empty string.
                param.put("uploaddetails",sharedPreferences.getString("mobile",  "")+sharedPreferences.getString("user",  ""));

                // Report details are posted as typed or as "NA": the present box goes out as
                // "matten" and the workingdays box as "mtotalatten".
                if (performance.getText().toString().equalsIgnoreCase("")){
                    param.put("performancenote","NA");
                } else {
                    param.put("performancenote",performance.getText().toString());
                }

                if (present.getText().toString().equalsIgnoreCase("")){
                    param.put("matten", "NA");
                } else {
                    param.put("matten",present.getText().toString());
                }

                if (workingdays.getText().toString().equalsIgnoreCase("")){
                    param.put("mtotalatten", "NA");
                } else {
                    param.put("mtotalatten",workingdays.getText().toString());
                }

                if (height.getText().toString().equalsIgnoreCase("")){
                    param.put("height","NA");
                } else {
                    param.put("height",height.getText().toString());
                }


                if (weight.getText().toString().equalsIgnoreCase("")){
                    param.put("weight", "NA");
                } else {
                    param.put("weight", weight.getText().toString());
                }

                if (schoolhouse.getText().toString().equalsIgnoreCase("")){
                    param.put("schoolhouse","NA");
                } else {
                    param.put("schoolhouse",schoolhouse.getText().toString());
                }


                // The map is built fresh on each call, so it reflects the fields whenever Volley
                // asks for it.
                return param;
            }
        };

        // The first upload builds the queue from this activity's context, and later uploads
        // reuse it to add their single request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        // The request runs asynchronously, and its outcome returns only through the two listeners
        // above.
        requestQueue.add(stringRequest);
    }

    /**
     * Receives the speech recognizer's result for request code 10; any other code falls through
     * the switch untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode){
            case 10:
                // A cancelled recognition or one with no data leaves the note unchanged.
                if (resultCode==RESULT_OK && data!=null){
                    ArrayList<String> result=data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (performance.getText().toString().equalsIgnoreCase("")) {

                        // Only the first transcription in the results list is used.
                        performance.setText(result.get(0));
                    } else {
                        // Later dictations are appended on a new line, so several recordings build
                        // a multi-line note.
                        performance.setText(performance.getText().toString()+"\n"+result.get(0));
                    }

                }
                break;
        }
    }
    /**
     * Maps a mark and its maximum to a band by percentage: above 90 up to 100 is A1, followed by
     * ten-point bands A2, B1, B2, C1 and C2. Above 32 up to 40 is D, and anything else is E.
     * getParams calls it only for subjects with a typed mark.
     */
    private String calcgrade(float iobtaimarks, float outofmarks)
    {
        String grade="";

// This is float arithmetic, so 0 over a maximum of 0 gives NaN, which fails every comparison below
// and ends in "E".
float per= ((iobtaimarks)*100)/outofmarks;
        // Lower bounds are exclusive and upper bounds inclusive, so exactly 90 is A2 and exactly
        // 80 is B1.
        if ((per>90)&&(per<=100)){
            grade="A1";
        }  else if ((per>80)&&(per<=90)){
            grade="A2";
        }  else if ((per>70)&&(per<=80)){
            grade="B1";
        }else if ((per>60)&&(per<=70)){
            grade="B2";
        }
        else if ((per>50)&&(per<=60)){
            grade="C1";
        }
        else if ((per>40)&&(per<=50)){
            grade="C2";
        }
        else if ((per>32)&&(per<=40)){
            // The D band starts just above 32, so 32.5 is D, and a subject at the 33 percent pass
            // line also gets D.
            grade="D";
        } else {
            // Reached for 32 percent or less, and for NaN.
            grade="E";

        }

        return grade;
    }


}
