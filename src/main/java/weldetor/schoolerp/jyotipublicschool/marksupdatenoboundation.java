/*
 * Shows a form for entering one student's marks and grades for one exam, then posts everything as
 * a form request to a URL read from shared preferences. onCreate reads login values from the
 * "MYSP" preferences and reads student details, subject names, maximum marks and grade-area names
 * from the launching Intent's extras. Only rows whose name is not "NA" are set visible. Tapping
 * the button checks connectivity, calls UploadMarks to queue a Volley request whose parameters are
 * built in getParams, and shows a progress dialog that the response or error listener hides. The
 * image view starts speech recognition, and onActivityResult appends the recognized text to the
 * performance note.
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

public class marksupdatenoboundation extends AppCompatActivity {

    /**
     * Created on each upload tap, after the request is queued. hidePDialog dismisses it and sets
     * it to null, so the success listener, the error listener and onDestroy can all call
     * hidePDialog without dismissing twice.
     */
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;
    /**
     * POST target for the upload, read from the "markurl" preference. It is an empty string if
     * that key was never stored.
     */
    String REGISTER_URL;

    /**
     * tname, tpass and tclass come from preferences and are sent as uploadby, password and staffc.
     * sub1 to sub15 are the subject names from the extras, sent as subject1 to subject15 whether
     * or not the row is shown.
     */
    String sname,sclass,scontact,tname,tpass,tclass,
            sub1,sub2,sub3,sub4,sub5,sub6,sub7,sub8,sub9,sub10,sub11,sub12,sub13,sub14,sub15;
    TextView textView,examdesc,sea1,sea2,nb1,nb2;

    TextView subject1,subject2,subject3,subject4,subject5,subject6,subject7,subject8,subject9,subject10,subject11,subject12,subject13,subject14,subject15;
    EditText performance,present,workingdays,height,weight,schoolhouse;
    EditText marks1,marks2,marks3,marks4,marks5,marks6,marks7,marks8,marks9,marks10,marks11,marks12,marks13,marks14,marks15;
    EditText grade1,grade2,grade3,grade4,grade5,grade6,grade7,grade8,grade9;
    EditText nbm1,nbm2,seam1,seam2;
    String sid,sroll,sfather,smother,sdob;
    private static final String TAG =marksupdatenoboundation.class.getSimpleName();
    float totalmarks,total,resultcalc;
    float t1,t2,t3,t4,t5,t6,t7,t8, t9,t10,t11,t12,t13,t14,t15;
    float tm1,tm2,tm3,tm4,tm5,tm6,tm7,tm8, tm9,tm10,tm11,tm12,tm13,tm14,tm15;
    /**
     * examname is shown uppercased and sent as examdesc, and examnameid is sent unchanged. simage
     * is reduced in onCreate to the text after the last slash before it is sent.
     */
    String resultsaved,smsoption,examname,examnameid,simage,ssection,senroll;
    TextView marksoutof1,marksoutof2,marksoutof3,marksoutof4,marksoutof5,marksoutof6,marksoutof7,marksoutof8,marksoutof9;
    TextView marksoutof10,marksoutof11,marksoutof12,marksoutof13,marksoutof14,marksoutof15;
    ImageView imageView;
    String t1s,t2s,t3s,t4s,t5s,t6s,t7s,t8s,t9s,t10s,t11s,t12s,t13s,t14s,t15s,titleinfo;

    TextView gradesub1,gradesub2,gradesub3,gradesub4,gradesub5,gradesub6,gradesub7,gradesub8,gradesub9;
    /**
     * Names of the grade areas and extra sections from the extras. The slots do not follow key
     * order: g8 comes from p2gn4 and g9 from p3gn5. This makes g1, g2, g3 and g8 one group (sent
     * as p2g1 to p2g4) and g4 to g7 plus g9 the other (sent as p3g1 to p3g5). g10 and g11 are the
     * notebook names, and g12 and g13 are the enrichment names.
     */
    String g1,g2,g3,g4,g5,g6,g7,g8,g9,g10,g11,g12,g13;
    /**
     * Maximum marks per subject, kept as the raw strings from the extras. They are never parsed.
     * Each appears after a slash in its label and is sent as markslimitN.
     */
    String outof1,outof2,outof3,outof4,outof5,outof6,outof7,outof8,outof9,outof10,outof11,outof12,outof13,outof14,outof15;
    Button button;
    String url;
    /**
     * Created lazily by the first UploadMarks call and reused by later taps. onDestroy stops it
     * and sets it to null.
     */
    private RequestQueue requestQueue;

    /**
     * Wires up the whole screen. Every key that is later dereferenced must be present and non-null
     * in the extras, or this method throws. These are exameditname, smsnameintent, smsimageintent,
     * exameditsub1 to exameditsub15, the nine p2gn/p3gn keys, notebook, notebook2, subenricment
     * and subenricment2. smssectionintent is also dereferenced, later in getParams.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marksupdatenoboundation);

        getSupportActionBar().setTitle("Upload Marks/Grade Open");

        // Every preference read here defaults to an empty string when the key is absent, so a
        // missing login or URL is not caught before the upload.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("schoolName","");
        REGISTER_URL =sharedPreferences.getString("markurl","");

        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tclass=sharedPreferences.getString("multiadminclass","");


        // Each marksoutofN label shows a slash followed by the maximum marks for subject N, next
        // to its marks field.
        marksoutof1=findViewById(R.id.marksoutof1);
        marksoutof2=findViewById(R.id.marksoutof2);
        marksoutof3=findViewById(R.id.marksoutof3);
        marksoutof4=findViewById(R.id.marksoutof4);
        marksoutof5=findViewById(R.id.marksoutof5);
        marksoutof6=findViewById(R.id.marksoutof6);
        marksoutof7=findViewById(R.id.marksoutof7);
        marksoutof8=findViewById(R.id.marksoutof8);
        marksoutof9=findViewById(R.id.marksoutof9);
        marksoutof10=findViewById(R.id.marksoutof10);
        marksoutof11=findViewById(R.id.marksoutof11);

        imageView=findViewById(R.id.imageView);
        marksoutof12=findViewById(R.id.marksoutof12);
        marksoutof13=findViewById(R.id.marksoutof13);
        marksoutof14=findViewById(R.id.marksoutof14);
        marksoutof15=findViewById(R.id.marksoutof15);

        // gradesub1 to gradesub9 label the grade areas, and grade1 to grade9 are the matching
        // input fields.
        gradesub1=findViewById(R.id.gradesub1);
        gradesub2=findViewById(R.id.gradesub2);
        gradesub3=findViewById(R.id.gradesub3);
        gradesub4=findViewById(R.id.gradesub4);
        gradesub5=findViewById(R.id.gradesub5);
        gradesub6=findViewById(R.id.gradesub6);
        gradesub7=findViewById(R.id.gradesub7);
        gradesub8=findViewById(R.id.gradesub8);
        gradesub9=findViewById(R.id.gradesub9);

        textView = findViewById(R.id.name);
        examdesc=findViewById(R.id.examdesc);

        subject1=findViewById(R.id.subject1);
        subject2=findViewById(R.id.subject2);
        subject3=findViewById(R.id.subject3);
        subject4=findViewById(R.id.subject4);
        subject5=findViewById(R.id.subject5);
        subject6=findViewById(R.id.subject6);
        subject7=findViewById(R.id.subject7);
        subject8=findViewById(R.id.subject8);
        subject9=findViewById(R.id.subject9);
        subject10=findViewById(R.id.subject10);
        subject11=findViewById(R.id.subject11);
        subject12=findViewById(R.id.subject12);
        subject13=findViewById(R.id.subject13);
        subject14=findViewById(R.id.subject14);
        subject15=findViewById(R.id.subject15);

        // nb1 and nb2 label the two notebook grades, and sea1 and sea2 label the two enrichment
        // grades. nbm1, nbm2, seam1 and seam2 are their input fields.
        nb1=findViewById(R.id.nb1);
        nb2=findViewById(R.id.nb2);
        sea1=findViewById(R.id.sea1);
        sea2=findViewById(R.id.sea2);

        nbm1=findViewById(R.id.nbm1);
        nbm2=findViewById(R.id.nbm2);
        seam1=findViewById(R.id.seam1);
        seam2=findViewById(R.id.seam2);

        performance=findViewById(R.id.performance);
        present=findViewById(R.id.present);
        workingdays=findViewById(R.id.workingdays);


        marks1=findViewById(R.id.marks1);
        marks2=findViewById(R.id.marks2);
        marks3=findViewById(R.id.marks3);
        marks4=findViewById(R.id.marks4);
        marks5=findViewById(R.id.marks5);
        marks6=findViewById(R.id.marks6);
        marks7=findViewById(R.id.marks7);
        marks8=findViewById(R.id.marks8);
        marks9=findViewById(R.id.marks9);
        marks10=findViewById(R.id.marks10);
        marks11=findViewById(R.id.marks11);
        marks12=findViewById(R.id.marks12);
        marks13=findViewById(R.id.marks13);
        marks14=findViewById(R.id.marks14);
        marks15=findViewById(R.id.marks15);

        grade1=findViewById(R.id.grade1);
        grade2=findViewById(R.id.grade2);
        grade3=findViewById(R.id.grade3);
        grade4=findViewById(R.id.grade4);
        grade5=findViewById(R.id.grade5);
        grade6=findViewById(R.id.grade6);
        grade7=findViewById(R.id.grade7);
        grade8=findViewById(R.id.grade8);
        grade9=findViewById(R.id.grade9);

        schoolhouse=findViewById(R.id.schoolhouse);
        height=findViewById(R.id.height);
        weight=findViewById(R.id.weight);



        button=findViewById(R.id.button1);

        // getExtras returns null when the Intent carries no extras, in which case the first bundle
        // read throws. This screen only works when launched with the full set of keys.
        Intent marksint=getIntent();
        Bundle bundle=marksint.getExtras();
        sid=bundle.getString("smsidintent");
        sname=bundle.getString("smsnameintent");
        sclass=bundle.getString("smsclassintent");
        senroll=bundle.getString("smsenrollintent");

        simage=bundle.getString("smsimageintent");
        ssection=bundle.getString("smssectionintent");
        sfather=bundle.getString("smsfatherintent");
        smother=bundle.getString("smsmotherintent");
        scontact=bundle.getString("smscontactintent");
        sroll=bundle.getString("smsrollintent");
        sdob=bundle.getString("smsdobintent");

        // Kept as text, so any value, including "NA", is placed into the label and the markslimit
        // parameter without being checked.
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

        // examname must be non-null because it is uppercased at once for the header.
        examnameid=bundle.getString("exameditid");
        examname=bundle.getString("exameditname");
        examdesc.setText(examname.toUpperCase());


        // The empty branch leaves an "NA" subject untouched. Any other name sets its limit label,
        // name label and marks field visible. For example, with outof1 "100" the label reads
        // "/100". Whatever the layout sets as default visibility decides how skipped rows look.
        if (bundle.getString("exameditsub1").equalsIgnoreCase("NA")) {
        }else{
            marksoutof1.setVisibility(View.VISIBLE);
            marksoutof1.setText("/"+outof1);
            subject1.setVisibility(View.VISIBLE);
            marks1.setVisibility(View.VISIBLE);
        }

        // keep only the part of the image URL after the fixed media prefix
        if (simage.equalsIgnoreCase("http://www.schooldb.example/media/")){
            // A URL that is exactly the bare media prefix has no file name, so an empty string is
            // sent as studentimage_indi.
            simage="";
        }else {
            // For example, ".../media/photo12.jpg" becomes "photo12.jpg". If the string has no
            // slash, lastIndexOf returns -1, so the whole string is kept.
            simage=simage.substring(simage.lastIndexOf("/") + 1);
        }

        // This reads the same key already tested above. The subject fields are filled only here,
        // after the first visibility check.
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

        // Names are set on all fifteen labels, even for "NA" subjects. Visibility alone decides
        // whether a name is displayed.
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



        // Subjects 2 to 15 follow the same rule as subject 1: "NA" leaves the row alone, and any
        // other name shows its limit, name and marks field.
        if (bundle.getString("exameditsub2").equalsIgnoreCase("NA")) {
        }else{
            marksoutof2.setVisibility(View.VISIBLE);
            marksoutof2.setText("/"+outof2);
            subject2.setVisibility(View.VISIBLE);
            marks2.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub3").equalsIgnoreCase("NA")) {
        }else{
            marksoutof3.setVisibility(View.VISIBLE);
            marksoutof3.setText("/"+outof3);
            subject3.setVisibility(View.VISIBLE);
            marks3.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub4").equalsIgnoreCase("NA")) {
        }else{
            marksoutof4.setVisibility(View.VISIBLE);
            marksoutof4.setText("/"+outof4);
            subject4.setVisibility(View.VISIBLE);
            marks4.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub5").equalsIgnoreCase("NA")) {
        }else{
            marksoutof5.setVisibility(View.VISIBLE);
            marksoutof5.setText("/"+outof5);
            subject5.setVisibility(View.VISIBLE);
            marks5.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub6").equalsIgnoreCase("NA")) {
        }else{
            marksoutof6.setVisibility(View.VISIBLE);
            marksoutof6.setText("/"+outof6);
            subject6.setVisibility(View.VISIBLE);
            marks6.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub7").equalsIgnoreCase("NA")) {
        }else{
            marksoutof7.setVisibility(View.VISIBLE);
            marksoutof7.setText("/"+outof7);
            subject7.setVisibility(View.VISIBLE);
            marks7.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub8").equalsIgnoreCase("NA")) {
        }else{
            marksoutof8.setVisibility(View.VISIBLE);
            marksoutof8.setText("/"+outof8);
            subject8.setVisibility(View.VISIBLE);
            marks8.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub9").equalsIgnoreCase("NA")) {
        }else{
            marksoutof9.setVisibility(View.VISIBLE);
            marksoutof9.setText("/"+outof9);
            subject9.setVisibility(View.VISIBLE);
            marks9.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub10").equalsIgnoreCase("NA")) {
        }else{
            marksoutof10.setVisibility(View.VISIBLE);
            marksoutof10.setText("/"+outof10);
            subject10.setVisibility(View.VISIBLE);
            marks10.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub11").equalsIgnoreCase("NA")) {
        }else{
            marksoutof11.setVisibility(View.VISIBLE);
            marksoutof11.setText("/"+outof11);
            subject11.setVisibility(View.VISIBLE);
            marks11.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub12").equalsIgnoreCase("NA")) {
        }else{
            marksoutof12.setVisibility(View.VISIBLE);
            marksoutof12.setText("/"+outof12);
            subject12.setVisibility(View.VISIBLE);
            marks12.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub13").equalsIgnoreCase("NA")) {
        }else{
            marksoutof13.setVisibility(View.VISIBLE);
            marksoutof13.setText("/"+outof13);
            subject13.setVisibility(View.VISIBLE);
            marks13.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub14").equalsIgnoreCase("NA")) {
        }else{
            marksoutof14.setVisibility(View.VISIBLE);
            marksoutof14.setText("/"+outof14);
            subject14.setVisibility(View.VISIBLE);
            marks14.setVisibility(View.VISIBLE);
        }

        if (bundle.getString("exameditsub15").equalsIgnoreCase("NA")) {
        }else{
            marksoutof15.setVisibility(View.VISIBLE);
            marksoutof15.setText("/"+outof15);
            subject15.setVisibility(View.VISIBLE);
            marks15.setVisibility(View.VISIBLE);
        }

        // sname must be non-null for the uppercase header.
        textView.setText(sname.toUpperCase());

        // Starts speech input with the free-form model in US English. Request code 10 is the code
        // onActivityResult checks for.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,"en-US");
                startActivityForResult(intent, 10);
            }
        });


        // g1 comes from p2gn1. A real name reveals the label and field and sets the hint "Enter
        // Grade for " plus the name. The label text is set to the uppercased name even for "NA",
        // after the check.
        g1= bundle.getString("p2gn1");
        if (g1.equalsIgnoreCase("NA")) {
        }else{
            gradesub1.setVisibility(View.VISIBLE);
            grade1.setVisibility(View.VISIBLE);
            grade1.setHint("Enter Grade for "+g1);
        }
        gradesub1.setText(g1.toUpperCase());

        g2= bundle.getString("p2gn2");
        if (g2.equalsIgnoreCase("NA")) {
        }else{
            gradesub2.setVisibility(View.VISIBLE);
            grade2.setVisibility(View.VISIBLE);
            grade2.setHint("Enter Grade for "+g2);
        }
        gradesub2.setText(g2.toUpperCase());

        g3= bundle.getString("p2gn3");
        if (g3.equalsIgnoreCase("NA")) {
        }else{
            gradesub3.setVisibility(View.VISIBLE);
            grade3.setVisibility(View.VISIBLE);
            grade3.setHint("Enter Grade for "+g3);
        }
        gradesub3.setText(g3.toUpperCase());

        // g4 is read from p3gn1, so slots 4 to 7 belong to the p3 group even though they follow
        // slot 3 on screen.
        g4= bundle.getString("p3gn1");
        if (g4.equalsIgnoreCase("NA")) {
        }else{
            gradesub4.setVisibility(View.VISIBLE);
            grade4.setVisibility(View.VISIBLE);
            grade4.setHint("Enter Grade for "+g4);
        }
        gradesub4.setText(g4.toUpperCase());

        g5= bundle.getString("p3gn2");
        if (g5.equalsIgnoreCase("NA")) {
        }else{
            gradesub5.setVisibility(View.VISIBLE);
            grade5.setVisibility(View.VISIBLE);
            grade5.setHint("Enter Grade for "+g5);
        }
        gradesub5.setText(g5.toUpperCase());

        g6= bundle.getString("p3gn3");
        if (g6.equalsIgnoreCase("NA")) {
        }else{
            gradesub6.setVisibility(View.VISIBLE);
            grade6.setVisibility(View.VISIBLE);
            grade6.setHint("Enter Grade for "+g6);
        }
        gradesub6.setText(g6.toUpperCase());

        g7= bundle.getString("p3gn4");
        if (g7.equalsIgnoreCase("NA")) {
        }else{
            gradesub7.setVisibility(View.VISIBLE);
            grade7.setVisibility(View.VISIBLE);
            grade7.setHint("Enter Grade for "+g7);
        }
        gradesub7.setText(g7.toUpperCase());

        // g8 is read from p2gn4, so the eighth slot belongs to the p2 group. Its value is sent as
        // p2g4 and grade24, not in p3 order.
        g8= bundle.getString("p2gn4");
        if (g8.equalsIgnoreCase("NA")) {
        }else{
            gradesub8.setVisibility(View.VISIBLE);
            grade8.setVisibility(View.VISIBLE);
            grade8.setHint("Enter Grade for "+g8);
        }
        gradesub8.setText(g8.toUpperCase());

        // g9 is read from p3gn5 and is sent as p3g5 and grade35.
        g9= bundle.getString("p3gn5");
        if (g9.equalsIgnoreCase("NA")) {
        }else{
            gradesub9.setVisibility(View.VISIBLE);
            grade9.setVisibility(View.VISIBLE);
            grade9.setHint("Enter Grade for "+g9);
        }
        gradesub9.setText(g9.toUpperCase());


        // The notebook names use the same rule as grade areas, but drive the nb1/nbm1 and nb2/nbm2
        // pairs.
        g10= bundle.getString("notebook");
        if (g10.equalsIgnoreCase("NA")) {
        }else{
            nb1.setVisibility(View.VISIBLE);
            nbm1.setVisibility(View.VISIBLE);
            nbm1.setHint("Enter Grade for "+g10);
        }
        nb1.setText(g10.toUpperCase());

        g11= bundle.getString("notebook2");
        if (g11.equalsIgnoreCase("NA")) {
        }else{
            nb2.setVisibility(View.VISIBLE);
            nbm2.setVisibility(View.VISIBLE);
            nbm2.setHint("Enter Grade for "+g11);
        }
        nb2.setText(g11.toUpperCase());



        // The two enrichment names drive the sea1/seam1 and sea2/seam2 pairs in the same way.
        g12= bundle.getString("subenricment");
        if (g12.equalsIgnoreCase("NA")) {
        }else{
            sea1.setVisibility(View.VISIBLE);
            seam1.setVisibility(View.VISIBLE);
            seam1.setHint("Enter Grade for "+g12);
        }
        sea1.setText(g12.toUpperCase());

        g13= bundle.getString("subenricment2");
        if (g13.equalsIgnoreCase("NA")) {
        }else{
            sea2.setVisibility(View.VISIBLE);
            seam2.setVisibility(View.VISIBLE);
            seam2.setHint("Enter Grade for "+g13);
        }
        sea2.setText(g13.toUpperCase());



        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getActiveNetworkInfo returns null when no network is active, which the null test
                // below covers.
                ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if(activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()){

                    // UploadMarks only queues the request. Volley delivers responses on the main
                    // thread, which is busy running this handler, so the dialog is always shown
                    // before any listener can call hidePDialog. Each tap queues another separate
                    // request.
                    UploadMarks();
                    pDialog = new ProgressDialog(marksupdatenoboundation.this);
                    pDialog.setMessage("Uploading Marks");
                    pDialog.show();

                } else {
                    // No request is queued when offline, and the form keeps its entries.
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }
                }
        });


    }

    /**
     * Dismisses any open progress dialog so it does not outlive the activity. Stopping the queue
     * halts its dispatcher threads. Setting the field to null means a later UploadMarks would
     * build a fresh queue.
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
     * Safe to call repeatedly: the null check plus the reset turn later calls into no-ops.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * Builds a form-encoded POST to REGISTER_URL and adds it to the shared queue. getParams runs
     * when Volley encodes the body, not here, so the text fields are read at send time rather than
     * at tap time.
     */
    private void UploadMarks(){

        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Whatever body the server returns is shown as a toast, and the screen
                        // closes. The response text itself is not inspected for success.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),""+response, Toast.LENGTH_LONG).show();
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure the activity stays open with the entered values kept, so the
                        // user can tap again.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show();
                    }
                }){
            @Override
            protected Map<String,String> getParams(){

                // Every value is a string. Empty inputs are replaced with "NA" below, so the
                // server never receives an empty marks or grade field from this form.
                Map<String,String> params = new HashMap<String, String>();


                params.put("uploadby", tname);
                params.put("password", tpass);
                params.put("staffc", tclass);

                // Fixed values mark this upload as a create request.
                params.put("modify", "create");
                params.put("create", "");

                // The session comes from preferences at send time and is an empty string if unset.
                params.put("session", sharedPreferences.getString("session",""));
                params.put("examdesc", examname);

                params.put("mfather", sfather);
                params.put("mmother", smother);
                params.put("mdob", sdob);
                params.put("mnumber", scontact);
                params.put("studentimage_indi", simage);
                params.put("mroll", sroll);
                // The same class value is sent under both classdetail and classreport.
                params.put("classdetail", sclass);
                params.put("classreport", sclass);
                params.put("studentname", sname);
                // Four placeholder spellings, compared ignoring case, collapse to "NA". For
                // example, "NOT PROVIDED" is sent as "NA" and "B" is sent as "B". ssection must be
                // non-null here.
                if (ssection.equalsIgnoreCase("Not Applicable") || ssection.equalsIgnoreCase("not provided") || ssection.equalsIgnoreCase("not provid") || ssection.equalsIgnoreCase("null")){
                    params.put("section_value","NA");
                }else {
                    params.put("section_value", ssection);
                }
                params.put("marksid", sid);

                params.put("enrollnumber", senroll);

                // All fifteen subject names are sent, including "NA" for subjects not in this
                // exam.
                params.put("subject1", sub1);
                params.put("subject2", sub2);
                params.put("subject3", sub3);
                params.put("subject4", sub4);
                params.put("subject5", sub5);
                params.put("subject6", sub6);
                params.put("subject7", sub7);
                params.put("subject8", sub8);
                params.put("subject9", sub9);
                params.put("subject10", sub10);
                params.put("subject11", sub11);
                params.put("subject12", sub12);
                params.put("subject13", sub13);
                params.put("subject14", sub14);
                params.put("subject15", sub15);

                // An empty marks field is sent as "NA", and the entered text is sent as is
                // otherwise. A field holding only spaces is not empty, so the spaces are sent.
                // gradeN is "NA" in both branches because this form collects only marks per
                // subject. Hidden fields stay empty and so send "NA".
                if (marks1.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks1","NA");
                    params.put("grade1", "NA");
                } else {
                    params.put("marks1", marks1.getText().toString());
                    params.put("grade1", "NA");
                }

                // Subjects 2 to 15 repeat the same rule: empty marks become "NA", and gradeN is
                // always "NA".
                if (marks2.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks2","NA");
                    params.put("grade2", "NA");
                } else {
                    params.put("marks2", marks2.getText().toString());
                    params.put("grade2", "NA");
                }

                if (marks3.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks3", "NA");
                    params.put("grade3", "NA");
                } else {
                    params.put("marks3", marks3.getText().toString());
                    params.put("grade3", "NA");
                }
                if (marks4.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks4","NA");
                    params.put("grade4", "NA");
                } else {
                    params.put("marks4", marks4.getText().toString());
                    params.put("grade4", "NA");
                }
                if (marks5.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks5","NA");
                    params.put("grade5", "NA");
                } else {
                    params.put("marks5", marks5.getText().toString());
                    params.put("grade5", "NA");
                }

                if (marks6.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks6","NA");
                    params.put("grade6", "NA");
                } else {
                    params.put("marks6", marks6.getText().toString());
                    params.put("grade6", "NA");
                }

                if (marks7.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks7", "NA");
                    params.put("grade7", "NA");
                } else {
                    params.put("marks7", marks7.getText().toString());
                    params.put("grade7", "NA");
                }

                if (marks8.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks8","NA");
                    params.put("grade8", "NA");
                } else {
                    params.put("marks8", marks8.getText().toString());
                    params.put("grade8", "NA");
                }

                if (marks9.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks9","NA");
                    params.put("grade9","NA");
                } else {
                    params.put("marks9", marks9.getText().toString());
                    params.put("grade9", "NA");
                }

                if (marks10.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks10","NA");
                    params.put("grade10", "NA");
                } else {
                    params.put("marks10", marks10.getText().toString());
                    params.put("grade10", "NA");
                }

                if (marks11.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks11", "NA");
                    params.put("grade11","NA");
                } else {
                    params.put("marks11", marks11.getText().toString());
                    params.put("grade11", "NA");
                }

                if (marks12.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks12","NA");
                    params.put("grade12", "NA");
                } else {
                    params.put("marks12", marks12.getText().toString());
                    params.put("grade12", "NA");
                }

                if (marks13.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks13","NA");
                    params.put("grade13", "NA");
                } else {
                    params.put("marks13", marks13.getText().toString());
                    params.put("grade13", "NA");
                }

                if (marks14.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks14","NA");
                    params.put("grade14", "NA");
                } else {
                    params.put("marks14", marks14.getText().toString());
                    params.put("grade14", "NA");
                }

                if (marks15.getText().toString().equalsIgnoreCase("")) {
                    params.put("marks15","NA");
                    params.put("grade15", "NA");
                } else {
                    params.put("marks15", marks15.getText().toString());
                    params.put("grade15", "NA");
                }


                // The grade-area names go under p2g1 to p2g4 and p3g1 to p3g5, using the g8 and g9
                // slot mapping described at the field.
                params.put("p2g1",g1);
                params.put("p2g2",g2);
                params.put("p2g3",g3);
                params.put("p2g4",g8);

                params.put("p3g1",g4);
                params.put("p3g2",g5);
                params.put("p3g3",g6);
                params.put("p3g4",g7);
                params.put("p3g5",g9);

                // Grade inputs map as follows: grade1 to grade3 become grade21 to grade23, grade8
                // becomes grade24, grade4 to grade7 become grade31 to grade34, and grade9 becomes
                // grade35. An empty field is sent as "NA".
                if (grade1.getText().toString().equalsIgnoreCase("")) {
                    params.put("grade21","NA");
                } else {
                    params.put("grade21", grade1.getText().toString());
                }
                if (grade2.getText().toString().equalsIgnoreCase("")) {
                    params.put("grade22","NA");
                } else {
                    params.put("grade22", grade2.getText().toString());
                }
                if (grade3.getText().toString().equalsIgnoreCase("")) {
                    params.put("grade23","NA");
                } else {
                    params.put("grade23", grade3.getText().toString());
                }
                if (grade8.getText().toString().equalsIgnoreCase("")) {
                    params.put("grade24","NA");
                } else {
                    params.put("grade24", grade8.getText().toString());
                }
                if (grade4.getText().toString().equalsIgnoreCase("")) {
                    params.put("grade31","NA");
                } else {
                    params.put("grade31", grade4.getText().toString());
                }
                if (grade5.getText().toString().equalsIgnoreCase("")) {
                    params.put("grade32","NA");
                } else {
                    params.put("grade32", grade5.getText().toString());
                }
                if (grade6.getText().toString().equalsIgnoreCase("")) {
                    params.put("grade33","NA");
                } else {
                    params.put("grade33", grade6.getText().toString());
                }
                if (grade7.getText().toString().equalsIgnoreCase("")) {
                    params.put("grade34","NA");
                } else {
                    params.put("grade34", grade7.getText().toString());
                }
                if (grade9.getText().toString().equalsIgnoreCase("")) {
                    params.put("grade35","NA");
                } else {
                    params.put("grade35", grade9.getText().toString());
                }
                // No total or result is computed on this screen, so fixed placeholders are sent.
                params.put("total", "0");
                params.put("result", "NA");

                // The notebook and enrichment names are sent raw, "NA" included. Their grades
                // follow with the empty-to-"NA" rule.
                params.put("nb1",g10);
                params.put("nb2",g11);
                params.put("sea1",g12);
                params.put("sea2",g13);

                if (nbm1.getText().toString().equalsIgnoreCase("")) {
                    params.put("nbm1","NA");
                } else {
                    params.put("nbm1", nbm1.getText().toString());
                }
                if (nbm2.getText().toString().equalsIgnoreCase("")) {
                    params.put("nbm2","NA");
                } else {
                    params.put("nbm2", nbm2.getText().toString());
                }
                if (seam1.getText().toString().equalsIgnoreCase("")) {
                    params.put("seam1","NA");
                } else {
                    params.put("seam1", seam1.getText().toString());
                }
                if (seam2.getText().toString().equalsIgnoreCase("")) {
                    params.put("seam2","NA");
                } else {
                    params.put("seam2", seam2.getText().toString());
                }

                // Sent as a fixed flag.
                params.put("marksdisplay","Yes");

                // The maximum marks are sent exactly as received for all fifteen subjects,
                // including the hidden ones.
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


              params.put("examnameid", examnameid);
                // The two preference strings are joined with no separator. For example, "12345"
                // and "abc" give "12345abc".
                params.put("uploaddetails",sharedPreferences.getString("mobile","")+sharedPreferences.getString("user",""));

                // The remaining free-text fields follow the same empty-to-"NA" rule. present is
                // sent as matten and workingdays as mtotalatten.
                if (performance.getText().toString().equalsIgnoreCase("")){
                    params.put("performancenote","NA");
                }else {
                    params.put("performancenote",performance.getText().toString());
                }

                if (present.getText().toString().equalsIgnoreCase("")){
                    params.put("matten","NA");
                }else {
                    params.put("matten",present.getText().toString());
                }
                if (workingdays.getText().toString().equalsIgnoreCase("")){
                    params.put("mtotalatten","NA");
                }else {
                    params.put("mtotalatten",workingdays.getText().toString());
                }

                if (height.getText().toString().equalsIgnoreCase("")){
                    params.put("height","NA");
                }else {
                    params.put("height",height.getText().toString());
                }

                if (weight.getText().toString().equalsIgnoreCase("")){
                    params.put("weight","NA");
                }else {
                    params.put("weight",weight.getText().toString());
                }

                if (schoolhouse.getText().toString().equalsIgnoreCase("")){
                    params.put("schoolhouse","NA");
                }else {
                    params.put("schoolhouse",schoolhouse.getText().toString());
                }

                // Volley form-encodes this map as the POST body.
                return params;
            }
        };


        //Creating a Request Queue
        if (requestQueue == null) {
            // The queue is reused across taps and built only when absent, including after
            // onDestroy has set it to null.
            requestQueue = Volley.newRequestQueue(this);
        }
        // Adding the request starts it asynchronously. The result arrives through the listeners
        // defined above.
        requestQueue.add(stringRequest);
    }


    /**
     * Handles only the speech request started from the image view with code 10. Other codes,
     * cancellations and null data are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == RESULT_OK && null != data) {
            // EXTRA_RESULTS holds the recognizer's candidate phrases, and only the first is used.
            // This assumes the list has at least one entry.
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Empty text is replaced by the phrase. Otherwise the phrase is appended on a new
            // line. For example, "Good" plus spoken "works hard" gives "Good" and "works hard" on
            // two lines.
            if (performance.getText().toString().equalsIgnoreCase("")){
                performance.setText(result.get(0));
            }else {
                performance.setText(performance.getText().toString()+"\n"+result.get(0));
            }
        }
    }
}
