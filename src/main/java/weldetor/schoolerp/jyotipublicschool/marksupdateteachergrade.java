/*
 * Lets a teacher enter one student's marks, co-scholastic grades, attendance, height, weight,
 * house and remarks for one exam, then posts them all in a single form request to a URL kept in
 * shared preferences. onCreate reads the teacher's login from preferences and the student, subject
 * and grade-heading data from the launching intent. It shows each subject or grade row only when
 * its heading is not "NA", and wires two click handlers. The submit button checks connectivity,
 * calls UploadMarks to queue a Volley POST, and shows a progress dialog that the response or error
 * callback dismisses. The microphone image starts speech recognition, and onActivityResult appends
 * its first result to the performance note.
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

public class marksupdateteachergrade extends AppCompatActivity
{
    /**
     * Student details come from intent extras; tname, tpass and tclass come from preferences;
     * REGISTER_URL is the POST target. simage is cut down in onCreate to a bare file name or an
     * empty string before getParams sends it.
     */
    String sid,simage,senroll,sclass,sname,ssection,sfather,smother,scontact,sroll,sdob,titleinfo,REGISTER_URL,tname,tclass,tpass,smsoption,section;
    Button button;
    /**
     * Labels for the input rows: subjectN shows a subject name, gradesubN a grade heading, and
     * nb1, nb2, sea1 and sea2 two more heading pairs. Each label pairs with the input of the same
     * index or suffix. nbm1, nbm2, seam1 and seam2 are declared here as TextView but hold EditText
     * instances, which works because EditText extends TextView; only getText and setHint are used
     * on them.
     */
    TextView textView,subject1, subject2, subject3, subject4, subject5, subject6, subject7, subject8, subject9,subject10, subject11, subject12, subject13, subject14, subject15 ,examdesc,
    gradesub1, gradesub2, gradesub3, gradesub4, gradesub5, gradesub6, gradesub7, gradesub8, gradesub9,sea1,sea2,nb1,nb2,seam1,seam2,nbm1,nbm2;
    private ProgressDialog pDialog;
    /**
     * One input per subject and per grade heading, plus attendance, physical and remark fields;
     * getParams sends any empty input as "NA".
     */
    EditText marks1, marks2, marks3, marks4, marks5, marks6, marks7, marks8, marks9,marks10, marks11, marks12, marks13, marks14, marks15,
    grade1,grade2,grade3,grade4,grade5,grade6,grade7,grade8,grade9,present,workingdays,performance,height,weight,schoolhouse;
    /**
     * Subject names from the extras exameditsub1 to exameditsub15, shown as row labels and sent
     * back unchanged as subject1 to subject15.
     */
    String sub1, sub2, sub3, sub4, sub5, sub6, sub7, sub8, sub9, sub10, sub11, sub12, sub13, sub14, sub15;
    /**
     * g1 to g13 hold heading names from the intent; their numbering does not follow the extra
     * keys, as the mapping at the g1 read in onCreate shows.
     */
    String t1s,t2s,t3s,t4s,t5s,t6s,t7s,t8s,t9s,t10s,t11s,t12s,t13s,t14s,t15s,g1,g2,g3,g4,g5,g6,g7,g8,g9,g10,g11,g12,g13;
    float total,resultcalc,totalmarks;
    private static final String TAG = "marksupdate";
    SharedPreferences sharedPreferences;
    /**
     * outof1 to outof15 carry each subject's limit from the intent and are sent back unchanged as
     * markslimit1 to markslimit15; examname is shown upper-cased and sent as examdesc.
     */
    String resultsaved,outof1,outof2,outof3,outof4,outof5,outof6,outof7,outof8,outof9,outof10,outof11,outof12,outof13,outof14,outof15,url,examname,examnameid;
    ImageView imageView;
    /**
     * Created on the first upload and reused after that, so repeated submits share one queue;
     * onDestroy stops it.
     */
    private RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.marksupdateteachergrade);
        getSupportActionBar().setTitle("Upload Grade");
        // Each of these preference reads defaults to an empty string, so an unset key yields ""
        // rather than null.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        REGISTER_URL = sharedPreferences.getString("markurl", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");

        // Every row's label and input is looked up here. Visibility changes later only for rows
        // whose heading is not "NA", so the rest keep whatever visibility the layout gives them.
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
        imageView = (ImageView) findViewById(R.id.imageView);

        // The launching intent must carry extras. Every extra later passed to equalsIgnoreCase or
        // toUpperCase, such as the subject names, grade headings, exam name, student name and
        // image URL, must also be non-null, or onCreate throws NullPointerException.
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
        examnameid = extras.getString("exameditid");
        examname = extras.getString("exameditname");
        examdesc.setText(examname.toUpperCase());
        // A subject named "NA" in any letter case leaves its label and input as the layout sets
        // them; any other name makes both visible. Each row is decided on its own, so the order of
        // these checks does not matter.
        if(extras.getString("exameditsub1").equalsIgnoreCase("NA")){}else{subject1.setVisibility(View.VISIBLE);marks1.setVisibility(View.VISIBLE);}
        // an image URL that is only the media folder means the student has no image
        if(simage.equalsIgnoreCase("http://www.schoolapp.example/media/")){
            simage="";
        }else{
            // Keeps only the text after the last slash, e.g. ".../media/ab12.jpg" becomes
            // "ab12.jpg"; a URL ending in "/" would give "".
            simage=simage.substring(simage.lastIndexOf("/") + 1);}
        sub1 = extras.getString("exameditsub1");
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
        // Every label gets its name, including rows left hidden, so a hidden row's label simply
        // holds "NA".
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
        // Same rule as subject 1: the label and input become visible unless the name is "NA" in
        // any letter case.
        if(extras.getString("exameditsub2").equalsIgnoreCase("NA")){}else{subject2.setVisibility(View.VISIBLE);marks2.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub3").equalsIgnoreCase("NA")){}else{subject3.setVisibility(View.VISIBLE);marks3.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub4").equalsIgnoreCase("NA")){}else{subject4.setVisibility(View.VISIBLE);marks4.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub5").equalsIgnoreCase("NA")){}else{subject5.setVisibility(View.VISIBLE);marks5.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub6").equalsIgnoreCase("NA")){}else{subject6.setVisibility(View.VISIBLE);marks6.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub7").equalsIgnoreCase("NA")){}else{subject7.setVisibility(View.VISIBLE);marks7.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub8").equalsIgnoreCase("NA")){}else{subject8.setVisibility(View.VISIBLE);marks8.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub9").equalsIgnoreCase("NA")){}else{subject9.setVisibility(View.VISIBLE);marks9.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub10").equalsIgnoreCase("NA")){}else{subject10.setVisibility(View.VISIBLE);marks10.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub11").equalsIgnoreCase("NA")){}else{subject11.setVisibility(View.VISIBLE);marks11.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub12").equalsIgnoreCase("NA")){}else{subject12.setVisibility(View.VISIBLE);marks12.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub13").equalsIgnoreCase("NA")){}else{subject13.setVisibility(View.VISIBLE);marks13.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub14").equalsIgnoreCase("NA")){}else{subject14.setVisibility(View.VISIBLE);marks14.setVisibility(View.VISIBLE);}
        if(extras.getString("exameditsub15").equalsIgnoreCase("NA")){}else{subject15.setVisibility(View.VISIBLE);marks15.setVisibility(View.VISIBLE);}

        // The student name must be non-null; it is shown upper-cased but sent in its original case
        // as studentname.
        textView.setText(sname.toUpperCase());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Free-form recognition in US English. Request code 10 is the value
                // onActivityResult checks before it reads the result.
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
                startActivityForResult(intent, 10);
            }
        });

        // The nine grade headings come from two groups of extras: g1 to g3 from p2gn1 to p2gn3, g8
        // from p2gn4, g4 to g7 from p3gn1 to p3gn4, and g9 from p3gn5. getParams sends them back
        // under the same group and position, so g8 travels as p2g4.
        g1 = extras.getString("p2gn1");
        // A visible grade input gets a hint naming its heading, e.g. g1 "Art" gives the hint
        // "Enter Grade for Art".
        if(g1.equalsIgnoreCase("NA")){}else{gradesub1.setVisibility(View.VISIBLE);grade1.setVisibility(View.VISIBLE);grade1.setHint("Enter Grade for "+g1 );}
        // The label is set upper-cased even when the heading is "NA", which is why g1 must be
        // non-null here too.
        gradesub1.setText(g1.toUpperCase());

        g2 = extras.getString("p2gn2");
        if(g2.equalsIgnoreCase("NA")){}else{gradesub2.setVisibility(View.VISIBLE);grade2.setVisibility(View.VISIBLE);grade2.setHint("Enter Grade for "+g2 );}
        gradesub2.setText(g2.toUpperCase());

        g3 = extras.getString("p2gn3");
        if(g3.equalsIgnoreCase("NA")){}else{gradesub3.setVisibility(View.VISIBLE);grade3.setVisibility(View.VISIBLE);grade3.setHint("Enter Grade for "+g3 );}
        gradesub3.setText(g3.toUpperCase());

        g4 = extras.getString("p3gn1");
        if(g4.equalsIgnoreCase("NA")){}else{gradesub4.setVisibility(View.VISIBLE);grade4.setVisibility(View.VISIBLE);grade4.setHint("Enter Grade for "+g4 );}
        gradesub4.setText(g4.toUpperCase());

        g5 = extras.getString("p3gn2");
        if(g5.equalsIgnoreCase("NA")){}else{gradesub5.setVisibility(View.VISIBLE);grade5.setVisibility(View.VISIBLE);grade5.setHint("Enter Grade for "+g5 );}
        gradesub5.setText(g5.toUpperCase());

        g6 = extras.getString("p3gn3");
        if(g6.equalsIgnoreCase("NA")){}else{gradesub6.setVisibility(View.VISIBLE);grade6.setVisibility(View.VISIBLE);grade6.setHint("Enter Grade for "+g6 );}
        gradesub6.setText(g6.toUpperCase());

        g7 = extras.getString("p3gn4");
        if(g7.equalsIgnoreCase("NA")){}else{gradesub7.setVisibility(View.VISIBLE);grade7.setVisibility(View.VISIBLE);grade7.setHint("Enter Grade for "+g7 );}
        gradesub7.setText(g7.toUpperCase());

        g8 = extras.getString("p2gn4");
        if(g8.equalsIgnoreCase("NA")){}else{gradesub8.setVisibility(View.VISIBLE);grade8.setVisibility(View.VISIBLE);grade8.setHint("Enter Grade for "+g8 );}
        gradesub8.setText(g8.toUpperCase());

        g9 = extras.getString("p3gn5");
        if(g9.equalsIgnoreCase("NA")){}else{gradesub9.setVisibility(View.VISIBLE);grade9.setVisibility(View.VISIBLE);grade9.setHint("Enter Grade for "+g9 );}
        gradesub9.setText(g9.toUpperCase());
        // The extras "notebook", "notebook2", "subenricment" and "subenricment2" drive the nb and
        // sea rows with the same "NA" rule. Their inputs are sent as nbm1, nbm2, seam1 and seam2,
        // and the headings themselves as nb1, nb2, sea1 and sea2.
        g10 = extras.getString("notebook");
        if(g10.equalsIgnoreCase("NA")){}else{nb1.setVisibility(View.VISIBLE);nbm1.setVisibility(View.VISIBLE);nbm1.setHint("Enter Grade for "+g10 );}
        nb1.setText(g10.toUpperCase());

        g11 = extras.getString("notebook2");
        if(g11.equalsIgnoreCase("NA")){}else{nb2.setVisibility(View.VISIBLE);nbm2.setVisibility(View.VISIBLE);nbm2.setHint("Enter Grade for "+g11 );}
        nb2.setText(g11.toUpperCase());

        g12 = extras.getString("subenricment");
        if(g12.equalsIgnoreCase("NA")){}else{sea1.setVisibility(View.VISIBLE);seam1.setVisibility(View.VISIBLE);seam1.setHint("Enter Grade for "+g12 );}
        sea1.setText(g12.toUpperCase());


        g13 = extras.getString("subenricment2");
        if(g13.equalsIgnoreCase("NA")){}else{sea2.setVisibility(View.VISIBLE);seam2.setVisibility(View.VISIBLE);seam2.setHint("Enter Grade for "+g13 );}
        sea2.setText(g13.toUpperCase());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectivityManager connManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                // All three checks must pass: a network exists, is available and is connected.
                // Otherwise only the toast appears, and neither a request nor a dialog is created.
                if (connManager.getActiveNetworkInfo() != null &&
                        connManager.getActiveNetworkInfo().isAvailable() &&
                        connManager.getActiveNetworkInfo().isConnected()) {

                    t1s = marks1.getText().toString();
                    t2s = marks2.getText().toString();
                    t3s = marks3.getText().toString();
                    t4s = marks4.getText().toString();
                    t5s = marks5.getText().toString();
                    t6s = marks6.getText().toString();
                    t7s = marks7.getText().toString();
                    t8s = marks8.getText().toString();
                    t9s = marks9.getText().toString();
                    t10s = marks10.getText().toString();
                    t11s = marks11.getText().toString();
                    t12s = marks12.getText().toString();
                    t13s = marks13.getText().toString();
                    t14s = marks14.getText().toString();
                    t15s = marks15.getText().toString();
                    // The request is queued before the dialog is built. Volley delivers responses
                    // on the main thread, which is still running this handler, so pDialog is
                    // always assigned before either callback can dismiss it.
                    UploadMarks();
                    pDialog = new ProgressDialog(marksupdateteachergrade.this);
                    pDialog.setMessage("Uploading Grade");
                    pDialog.show();
                }
                else
                {
                    // Entered values stay in their fields, so the teacher can press the button
                    // again once a connection is back.
                    Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismissing the dialog here keeps a dialog from outliving the activity's window when the
        // screen closes mid-upload. Stopping the queue halts its dispatch threads.
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Setting pDialog to null lets this run more than once without effect. The response callback,
     * the error callback and onDestroy all call it.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }
    /**
     * Builds and queues one POST to the stored "markurl" with every field for this student and
     * exam. One request queue is created on the first call and reused afterwards.
     */
    private void UploadMarks() {
        // The POST body is form-encoded from the map that getParams returns; the server's reply
        // text is treated as a message for the user.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        hidePDialog();
                        // The raw server reply is shown as the toast text. The empty-string
                        // concatenation turns a null reply into the text "null".
                        Toast.makeText(getApplicationContext(),""+response, Toast.LENGTH_LONG).show();
                        // Closing the screen only on a reply returns the teacher to the previous
                        // screen. After an error the activity stays open with every entry intact.
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                        Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }) {
            // Volley calls getParams when it builds the request body, so the views and preferences
            // are read at send time, not when the button was pressed.
            @Override
            protected Map<String, String> getParams() {
                //Creating parameters
                Map<String, String> params = new HashMap<>();

                // classdetail and classreport first get the teacher's class and are later put
                // again with the student's class. A HashMap keeps the last value for a key, so the
                // student's class is what gets sent; mnumber is likewise put twice with the same
                // value.
                params.put("uploadby",tname);
                params.put("password",tpass);
                params.put("classdetail",tclass);
                params.put("classreport",tclass);
                params.put("create","");
                params.put("show_what","uploadmarks");
                params.put("examdesc",examname);
                params.put("mfather",sfather);
                params.put("mmother",smother);
                params.put("mdob",sdob);
                params.put("mnumber",scontact);
                // simage is the bare file name from onCreate, or an empty string when the URL was
                // only the media folder.
                params.put("studentimage_indi",simage);
                params.put("mnumber",scontact);
                params.put("mroll",sroll);
                params.put("classdetail",sclass);
                params.put("classreport",sclass);
                params.put("studentname",sname);
                // Placeholder sections are folded into "NA" without regard to case, e.g. "NULL" or
                // "Not Provided" both send "NA", while "B" is sent as "B". ssection must be
                // non-null for these checks.
                if(ssection.equalsIgnoreCase("Not Applicable")||ssection.equalsIgnoreCase("not provided")||ssection.equalsIgnoreCase("not provid")||ssection.equalsIgnoreCase("null")){
                    params.put("section_value","NA");
                }else
                {params.put("section_value",ssection);}
                // marksid is the intent's smsidintent value and enrollnumber is smsenrollintent;
                // both are sent as received.
                params.put("marksid",sid);
                params.put("enrollnumber",senroll);
                params.put("subject1",sub1);
                params.put("subject2",sub2);
                params.put("subject3",sub3);
                params.put("subject4",sub4);
                params.put("subject5",sub5);
                params.put("subject6",sub6);
                params.put("subject7",sub7);
                params.put("subject8",sub8);

                // The session is read from preferences at send time and is "" when the key is
                // unset.
                String session = sharedPreferences.getString("session","");
                params.put("session",session);
                params.put("subject9",sub9);


                params.put("subject10",sub10);
                params.put("subject11",sub11);
                params.put("subject12",sub12);
                params.put("subject13",sub13);
                params.put("subject14",sub14);
                params.put("subject15",sub15);

                // Each subject input fills two keys with the same value: empty sends "NA" for both
                // marks1 and grade1, and an entry such as "78" sends "78" for both.
                if(marks1.getText().toString().equalsIgnoreCase("")){params.put("marks1","NA");params.put("grade1","NA");}
                else{params.put("marks1",marks1.getText().toString());params.put("grade1",marks1.getText().toString());}
                if(marks2.getText().toString().equalsIgnoreCase("")){params.put("marks2","NA");params.put("grade2","NA");}
                else{params.put("marks2",marks2.getText().toString());params.put("grade2",marks2.getText().toString());}
                if(marks3.getText().toString().equalsIgnoreCase("")){params.put("marks3","NA");params.put("grade3","NA");}
                else{params.put("marks3",marks3.getText().toString());params.put("grade3",marks3.getText().toString());}
                if(marks4.getText().toString().equalsIgnoreCase("")){params.put("marks4","NA");params.put("grade4","NA");}
                else{params.put("marks4",marks4.getText().toString());params.put("grade4",marks4.getText().toString());}
                if(marks5.getText().toString().equalsIgnoreCase("")){params.put("marks5","NA");params.put("grade5","NA");}
                else{params.put("marks5", marks5.getText().toString());params.put("grade5", marks5.getText().toString());}
                if(marks6.getText().toString().equalsIgnoreCase("")){params.put("marks6","NA");params.put("grade6","NA");}
                else{params.put("marks6",marks6.getText().toString());params.put("grade6",marks6.getText().toString());}
                if(marks7.getText().toString().equalsIgnoreCase("")){params.put("marks7","NA");params.put("grade7","NA");}
                else{params.put("marks7",marks7.getText().toString());params.put("grade7",marks7.getText().toString());}
                if(marks8.getText().toString().equalsIgnoreCase("")){params.put("marks8","NA");params.put("grade8","NA");}
                else{params.put("marks8",marks8.getText().toString());params.put("grade8",marks8.getText().toString());}

                if(marks9.getText().toString().equalsIgnoreCase("")){params.put("marks9","NA");params.put("grade9","NA");}
                else{params.put("marks9",marks9.getText().toString());params.put("grade9",marks9.getText().toString());}
                // Subjects 10 to 15 follow the same rule, so grade10 to grade15 also just mirror
                // the marks inputs.
                if(marks10.getText().toString().equalsIgnoreCase("")){params.put("marks10","NA");params.put("grade10","NA");}
                else{params.put("marks10",marks10.getText().toString());params.put("grade10",marks10.getText().toString());}

                if(marks11.getText().toString().equalsIgnoreCase("")){params.put("marks11","NA");params.put("grade11","NA");}
                else{params.put("marks11",marks11.getText().toString());params.put("grade11",marks11.getText().toString());}

                if(marks12.getText().toString().equalsIgnoreCase("")){params.put("marks12","NA");params.put("grade12","NA");}
                else{params.put("marks12",marks12.getText().toString());params.put("grade12",marks12.getText().toString());}

                if(marks13.getText().toString().equalsIgnoreCase("")){params.put("marks13","NA");params.put("grade13","NA");}
                else{params.put("marks13",marks13.getText().toString());params.put("grade13",marks13.getText().toString());}

                if(marks14.getText().toString().equalsIgnoreCase("")){params.put("marks14","NA");params.put("grade14","NA");}
                else{params.put("marks14",marks14.getText().toString());params.put("grade14",marks14.getText().toString());}

                if(marks15.getText().toString().equalsIgnoreCase("")){params.put("marks15","NA");params.put("grade15","NA");}
                else{params.put("marks15",marks15.getText().toString());params.put("grade15",marks15.getText().toString());}

                // Headings go out by group: p2g1 to p2g4 carry g1, g2, g3 and g8, and p3g1 to p3g5
                // carry g4, g5, g6, g7 and g9. A heading of "NA" is sent as "NA".
                params.put("p2g1",g1);
                params.put("p2g2",g2);
                params.put("p2g3",g3);
                params.put("p2g4",g8);
                params.put("p3g1",g4);
                params.put("p3g2",g5);
                params.put("p3g3",g6);
                params.put("p3g4",g7);
                params.put("p3g5",g9);
                // uploaddetails is the stored "mobile" value followed directly by the stored
                // "user" value, with no separator; either is "" if unset.
                String detail = sharedPreferences.getString("mobile","");
                String pass = sharedPreferences.getString("user","");
                params.put("uploaddetails",detail+pass );

                // Grade inputs follow the same grouping as the headings: grade1 to grade3 go to
                // grade21 to grade23, grade8 to grade24, grade4 to grade7 to grade31 to grade34,
                // and grade9 to grade35. Each value sits under the key matching its heading's
                // group and position, and an empty input is sent as "NA".
                if(grade1.getText().toString().equalsIgnoreCase("")){params.put("grade21","NA");}
                else{params.put("grade21",grade1.getText().toString());}

                if(grade2.getText().toString().equalsIgnoreCase("")){params.put("grade22","NA");}
                else{params.put("grade22",grade2.getText().toString());}

                if(grade3.getText().toString().equalsIgnoreCase("")){params.put("grade23","NA");}
                else{params.put("grade23",grade3.getText().toString());}

                if(grade8.getText().toString().equalsIgnoreCase("")){params.put("grade24","NA");}
                else{params.put("grade24",grade8.getText().toString());}

                if(grade4.getText().toString().equalsIgnoreCase("")){params.put("grade31","NA");}
                else{params.put("grade31",grade4.getText().toString());}

                if(grade5.getText().toString().equalsIgnoreCase("")){params.put("grade32","NA");}
                else{params.put("grade32",grade5.getText().toString());}

                if(grade6.getText().toString().equalsIgnoreCase("")){params.put("grade33","NA");}
                else{params.put("grade33",grade6.getText().toString());}

                if(grade7.getText().toString().equalsIgnoreCase("")){params.put("grade34","NA");}
                else{params.put("grade34",grade7.getText().toString());}

                if(grade9.getText().toString().equalsIgnoreCase("")){params.put("grade35","NA");}
                else{params.put("grade35",grade9.getText().toString());}



                // No total or result is computed on this screen; both keys are always sent empty.
                params.put("total","");params.put("result","");
                // The four extra headings are sent exactly as received from the intent, "NA"
                // included.
                params.put("nb1",g10);params.put("nb2",g11);params.put("sea1",g12);params.put("sea2",g13);
                // The matching inputs follow the usual rule: empty sends "NA", otherwise the typed
                // text.
                if(nbm1.getText().toString().equalsIgnoreCase("")){params.put("nbm1","NA");}else{params.put("nbm1",nbm1.getText().toString());}
                if(nbm2.getText().toString().equalsIgnoreCase("")){params.put("nbm2","NA");}else{params.put("nbm2",nbm2.getText().toString());}
                if(seam1.getText().toString().equalsIgnoreCase("")){params.put("seam1","NA");}else{params.put("seam1",seam1.getText().toString());}
                if(seam2.getText().toString().equalsIgnoreCase("")){params.put("seam2","NA");}else{params.put("seam2",seam2.getText().toString());}
                // marksdisplay is always "Yes" from this screen.
                params.put("marksdisplay","Yes");
                // Subject limits are passed through exactly as the intent supplied them; this
                // screen does not check entered marks against them.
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
                // Remarks, attendance, height, weight and house use the same empty-to-"NA" rule.
                // present is sent as matten and workingdays as mtotalatten.
                if(performance.getText().toString().equalsIgnoreCase("")){
                    params.put("performancenote","NA");}else{
                    params.put("performancenote",performance.getText().toString());}

                if(present.getText().toString().equalsIgnoreCase("")){
                    params.put("matten","NA");}else{
                    params.put("matten",present.getText().toString());}


                if(workingdays.getText().toString().equalsIgnoreCase("")){
                    params.put("mtotalatten","NA");}else{
                    params.put("mtotalatten",workingdays.getText().toString());}

                if(height.getText().toString().equalsIgnoreCase("")){
                    params.put("height","NA");}else{
                    params.put("height",height.getText().toString());}

                if(weight.getText().toString().equalsIgnoreCase("")){
                    params.put("weight","NA");}else{
                    params.put("weight",weight.getText().toString());}

                if(schoolhouse.getText().toString().equalsIgnoreCase("")){
                    params.put("schoolhouse","NA");}else{
                    params.put("schoolhouse",schoolhouse.getText().toString());}

                return params;
            }
        };

        //Creating a Request Queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }

        //Adding request to the queue
        requestQueue.add(stringRequest);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply to request code 10 that carries data is used; a cancelled
        // recognition leaves the note unchanged.
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // The first recognition result fills an empty note, or is added on a new line after
            // the existing text. For example, "Good work" plus a spoken "needs practice in maths"
            // becomes "Good work\nneeds practice in maths".
            if(performance.getText().toString().equalsIgnoreCase("")){performance.setText(result.get(0));}else{
                performance.setText(performance.getText().toString()+"\n"+result.get(0));
            }
        }
    }
}
