/*
 * Lets a staff user edit an existing exam format: the screen is filled from the launching intent's
 * extras, the user changes subjects, maximum marks, notebook, subject-enrichment and grading
 * settings, and the save button posts everything to a server URL kept in shared preferences. Data
 * flows one way on load (extras into EditTexts and spinner selections) and the other way on save
 * (views and spinner-backed fields into Volley form parameters). Blank fields and the value "NA"
 * stand in for each other across that round trip: extras equal to "NA" are not shown as text, and
 * blank fields are sent as "NA". The server's JSON reply is reduced to a single status string
 * shown in a toast.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in instance fields set up in onCreate; spinner choices are copied into String
 * fields by listeners, while text fields are read straight from the views only when the save
 * request is built.
 */
public class editexamformat extends AppCompatActivity {

    /**
     * In order, the six spinners pick the class, the upload-marks permission, the
     * edit-option-marks flag, the result-declare flag, the exam status (Open or Closed) and the
     * marks type; each has a matching adapter below.
     */
    Spinner spinner,spinner2,spinner3,spinner4,spinner5,spinner6;
    ArrayAdapter<String> spinnerAdapter,spinnerAdapter2,spinnerAdapter3,spinnerAdapter4,spinnerAdapter5,spinnerAdapter6;

    /**
     * Created on every save that passes validation, and released only through hidePDialog, which
     * runs on server reply, on network error and on destroy.
     */
    private ProgressDialog pDialog;
    /**
     * cls, editoption, editoptionmarks, resultout, examstatus and numgrade hold spinner choices and
     * are updated only by the spinner listeners. exam_status and exameditid come from the intent
     * extras.
     */
    String status,cls,  numgrade  ,  editoption, editoptionmarks, resultout, examstatus, exam_status, exameditid;

    /**
     * Read from the "markurl" preference with an empty default, so the save request goes wherever
     * that preference points at the time onCreate runs.
     */
    String REGISTER_URL ;
    Button button;
    private static final String TAG = editexamformat.class.getSimpleName();

    /**
     * tname, tpass and tclass come from the "multiadmin" preferences and are sent with every save
     * as uploadby, password and staffc; url is not read in this class.
     */
    String tname, tpass, tclass,titleinfo, url;

    EditText examdesc, pename1, pename2, pename3, pename4, pgname1, pgname2, pgname3, pgname4, pgname5, notebook1, notebook2,
            nbmaxmarks1, nbmaxmarks2, seamaxmarks1, seamaxmarks2, subjectname1, subjectname2, subjectname3, subjectname4, subjectname5,
            subjectname6, subjectname7, subjectname8, subjectname9, subjectname10, subjectname11, subjectname12, subjectname13, subjectname14,
            subjectname15, maxmarks1, maxmarks2, maxmarks3, maxmarks4, maxmarks5, maxmarks6, maxmarks7, maxmarks8, maxmarks9, maxmarks10,
            maxmarks11, maxmarks12, maxmarks13, maxmarks14, maxmarks15, sea1, sea2;

    TextView textView, textView2;

    /**
     * Index 0 is a prompt, not a class; the save button refuses to send while it is selected, and
     * getIndex falls back to it when the intent's class matches nothing.
     */
    String[] spinnerdetail = {"Please select Class to edit Format","KinderGarten", "Playgroup", "Pre-Nursery", "Nursery", "LKG", "UKG", "KG", "First", "Second", "Third","Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth", "Eleventh", "Twelth"};
    /**
     * In the next three arrays, index 0 is a hint whose text ends in "- Yes"; each listener turns
     * that hint into "Yes", so an unmatched preselect still yields a real value of Yes.
     */
    String[] spinnerdetail2 = {"Upload Marks Permission - Yes", "Yes","No"};
    String[] spinnerdetail3 = {"Edit Option Marks - Yes", "Yes","No"};
    String[] spinnerdetail4 = {"Result Declare - Yes", "Yes","No"};
    /**
     * These two arrays have no prompt entry, so an unmatched preselect falls back to "Open" and
     * "Number".
     */
    String[] spinnerdetail5 = {"Open","Closed"};
    String[] spinnerdetail6 = {"Number","Grade","Both","Open","Option"};

    SharedPreferences sharedPreferences;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editexamformat);

        getSupportActionBar().setTitle("Edit Exam Format");


        // Each preference read here uses an empty-string default, so a missing key gives "" rather
        // than null.
        sharedPreferences = getSharedPreferences("MYSP",MODE_PRIVATE);

        titleinfo = sharedPreferences.getString("schoolName","");

        REGISTER_URL = sharedPreferences.getString("markurl","");


        tname = sharedPreferences.getString("multiadminname","");
        tpass = sharedPreferences.getString("multiadminpass","");
        tclass = sharedPreferences.getString("multiadminclass","");


        // Every key read below except exameditname, createdby and createddate has equalsIgnoreCase
        // called on its value, so the launching intent must supply each of them; an absent key
        // yields null and stops onCreate with a NullPointerException.
        Bundle bundle = getIntent().getExtras();

        // exameditid is never shown; it is sent back as examnameid so the server can tell which
        // exam format is being changed.
        exameditid = bundle.getString("exameditid");

        exam_status = bundle.getString("current_exam_status");


        examdesc = (EditText) findViewById(R.id.examdesc);
        // The description is copied as is, with no "NA" handling, and is sent back verbatim on
        // save.
        examdesc.setText(bundle.getString("exameditname"));
        maxmarks1 = (EditText) findViewById(R.id.maxmarks1);
        maxmarks2 = (EditText) findViewById(R.id.maxmarks2);
        maxmarks3 = (EditText) findViewById(R.id.maxmarks3);
        maxmarks4 = (EditText) findViewById(R.id.maxmarks4);
        maxmarks5 = (EditText) findViewById(R.id.maxmarks5);
        maxmarks6 = (EditText) findViewById(R.id.maxmarks6);
        maxmarks7 = (EditText) findViewById(R.id.maxmarks7);
        maxmarks8 = (EditText) findViewById(R.id.maxmarks8);
        maxmarks9 = (EditText) findViewById(R.id.maxmarks9);
        maxmarks10 = (EditText) findViewById(R.id.maxmarks10);
        maxmarks11= (EditText) findViewById(R.id.maxmarks11);
        maxmarks12 = (EditText) findViewById(R.id.maxmarks12);
        maxmarks13 = (EditText) findViewById(R.id.maxmarks13);
        maxmarks14 = (EditText) findViewById(R.id.maxmarks14);
        maxmarks15 = (EditText) findViewById(R.id.maxmarks15);
        notebook1= (EditText) findViewById(R.id.notebook1);
        notebook2 = (EditText) findViewById(R.id.notebook2);
        sea1 = (EditText) findViewById(R.id.sea1);
        sea2 = (EditText) findViewById(R.id.sea2);

        textView = findViewById(R.id.text1);
        textView2 = findViewById(R.id.text2);

        // Creator and creation date are only displayed; nothing on save reads these two TextViews.
        textView.setText(bundle.getString("createdby"));
        textView2.setText(bundle.getString("createddate"));

        nbmaxmarks1 = (EditText) findViewById(R.id.nbmaxmarks1);
        nbmaxmarks2 = (EditText) findViewById(R.id.nbmaxmarks2);
        seamaxmarks1 = (EditText) findViewById(R.id.seamaxmarks1);
        seamaxmarks2 = (EditText) findViewById(R.id.seamaxmarks2);

        subjectname1 = (EditText) findViewById(R.id.subjectname1);
        subjectname2 = (EditText) findViewById(R.id.subjectname2);
        subjectname3 = (EditText) findViewById(R.id.subjectname3);
        subjectname4 = (EditText) findViewById(R.id.subjectname4);
        subjectname5 = (EditText) findViewById(R.id.subjectname5);
        subjectname6 = (EditText) findViewById(R.id.subjectname6);
        subjectname7 = (EditText) findViewById(R.id.subjectname7);
        subjectname8= (EditText) findViewById(R.id.subjectname8);
        subjectname9 = (EditText) findViewById(R.id.subjectname9);
        subjectname10 = (EditText) findViewById(R.id.subjectname10);
        subjectname11= (EditText) findViewById(R.id.subjectname11);
        subjectname12 = (EditText) findViewById(R.id.subjectname12);
        subjectname13= (EditText) findViewById(R.id.subjectname13);
        subjectname14= (EditText) findViewById(R.id.subjectname14);
        subjectname15 = (EditText) findViewById(R.id.subjectname15);

        if (bundle.getString("exameditsub1").equalsIgnoreCase("")){
            subjectname1.setText(bundle.getString(""));
        }else {
            subjectname1.setText(bundle.getString("exameditsub1"));
        }
        // A stored "NA" marks an unused subject slot, so that branch avoids showing the literal
        // text "NA"; on save an empty field is turned back into "NA", keeping unused slots "NA" on
        // the server.
        if (bundle.getString("exameditsub2").equalsIgnoreCase("NA")){
            subjectname2.setText(bundle.getString(""));
        }else {
            subjectname2.setText(bundle.getString("exameditsub2"));
        }

        if (bundle.getString("exameditsub3").equalsIgnoreCase("NA")){
            subjectname3.setText(bundle.getString(""));
        }else {
            subjectname3.setText(bundle.getString("exameditsub3"));
        }

        if (bundle.getString("exameditsub4").equalsIgnoreCase("NA")){
            subjectname4.setText(bundle.getString(""));
        }else {
            subjectname4.setText(bundle.getString("exameditsub4"));
        }

        if (bundle.getString("exameditsub5").equalsIgnoreCase("NA")){
            subjectname5.setText(bundle.getString(""));
        }else {
            subjectname5.setText(bundle.getString("exameditsub5"));
        }

        if (bundle.getString("exameditsub6").equalsIgnoreCase("NA")){
            subjectname6.setText(bundle.getString(""));
        }else {
            subjectname6.setText(bundle.getString("exameditsub6"));
        }

        if (bundle.getString("exameditsub7").equalsIgnoreCase("NA")){
            subjectname7.setText(bundle.getString(""));
        }else {
            subjectname7.setText(bundle.getString("exameditsub7"));
        }

        if (bundle.getString("exameditsub8").equalsIgnoreCase("NA")){
            subjectname8.setText(bundle.getString(""));
        }else {
            subjectname8.setText(bundle.getString("exameditsub8"));
        }

        if (bundle.getString("exameditsub9").equalsIgnoreCase("NA")){
            subjectname9.setText(bundle.getString(""));
        }else {
            subjectname9.setText(bundle.getString("exameditsub9"));
        }

        if (bundle.getString("exameditsub10").equalsIgnoreCase("NA")){
            subjectname10.setText(bundle.getString(""));
        }else {
            subjectname10.setText(bundle.getString("exameditsub10"));
        }

        if (bundle.getString("exameditsub11").equalsIgnoreCase("NA")){
            subjectname11.setText(bundle.getString(""));
        }else {
            subjectname11.setText(bundle.getString("exameditsub11"));
        }

        if (bundle.getString("exameditsub12").equalsIgnoreCase("NA")){
            subjectname12.setText(bundle.getString(""));
        }else {
            subjectname12.setText(bundle.getString("exameditsub12"));
        }

        if (bundle.getString("exameditsub13").equalsIgnoreCase("NA")){
            subjectname13.setText(bundle.getString(""));
        }else {
            subjectname13.setText(bundle.getString("exameditsub13"));
        }

        if (bundle.getString("exameditsub14").equalsIgnoreCase("NA")){
            subjectname14.setText(bundle.getString(""));
        }else {
            subjectname14.setText(bundle.getString("exameditsub14"));
        }

        if (bundle.getString("exameditsub15").equalsIgnoreCase("NA")){
            subjectname15.setText(bundle.getString(""));
        }else {
            subjectname15.setText(bundle.getString("exameditsub15"));
        }


        // Maximum marks use the same "NA" convention, and slot n pairs with subject slot n:
        // exameditsubm3 fills maxmarks3, which is sent as markslimit3 beside subject3.
        if (bundle.getString("exameditsubm1").equalsIgnoreCase("NA")){
            maxmarks1.setText(bundle.getString(""));
        }else {
            maxmarks1.setText(bundle.getString("exameditsubm1"));
        }

        if (bundle.getString("exameditsubm2").equalsIgnoreCase("NA")){
            maxmarks2.setText(bundle.getString(""));
        }else {
            maxmarks2.setText(bundle.getString("exameditsubm2"));
        }

        if (bundle.getString("exameditsubm3").equalsIgnoreCase("NA")){
            maxmarks3.setText(bundle.getString(""));
        }else {
            maxmarks3.setText(bundle.getString("exameditsubm3"));
        }

        if (bundle.getString("exameditsubm4").equalsIgnoreCase("NA")){
            maxmarks4.setText(bundle.getString(""));
        }else {
            maxmarks4.setText(bundle.getString("exameditsubm4"));
        }

        if (bundle.getString("exameditsubm5").equalsIgnoreCase("NA")){
            maxmarks5.setText(bundle.getString(""));
        }else {
            maxmarks5.setText(bundle.getString("exameditsubm5"));
        }

        if (bundle.getString("exameditsubm6").equalsIgnoreCase("NA")){
            maxmarks6.setText(bundle.getString(""));
        }else {
            maxmarks6.setText(bundle.getString("exameditsubm6"));
        }

        if (bundle.getString("exameditsubm7").equalsIgnoreCase("NA")){
            maxmarks7.setText(bundle.getString(""));
        }else {
            maxmarks7.setText(bundle.getString("exameditsubm7"));
        }

        if (bundle.getString("exameditsubm8").equalsIgnoreCase("NA")){
            maxmarks8.setText(bundle.getString(""));
        }else {
            maxmarks8.setText(bundle.getString("exameditsubm8"));
        }

        if (bundle.getString("exameditsubm9").equalsIgnoreCase("NA")){
            maxmarks9.setText(bundle.getString(""));
        }else {
            maxmarks9.setText(bundle.getString("exameditsubm9"));
        }

        if (bundle.getString("exameditsubm10").equalsIgnoreCase("NA")){
            maxmarks10.setText(bundle.getString(""));
        }else {
            maxmarks10.setText(bundle.getString("exameditsubm10"));
        }

        if (bundle.getString("exameditsubm11").equalsIgnoreCase("NA")){
            maxmarks11.setText(bundle.getString(""));
        }else {
            maxmarks11.setText(bundle.getString("exameditsubm11"));
        }

        if (bundle.getString("exameditsubm12").equalsIgnoreCase("NA")){
            maxmarks12.setText(bundle.getString(""));
        }else {
            maxmarks12.setText(bundle.getString("exameditsubm12"));
        }

        if (bundle.getString("exameditsubm13").equalsIgnoreCase("NA")){
            maxmarks13.setText(bundle.getString(""));
        }else {
            maxmarks13.setText(bundle.getString("exameditsubm13"));
        }

        if (bundle.getString("exameditsubm14").equalsIgnoreCase("NA")){
            maxmarks14.setText(bundle.getString(""));
        }else {
            maxmarks14.setText(bundle.getString("exameditsubm14"));
        }

        if (bundle.getString("exameditsubm15").equalsIgnoreCase("NA")){
            maxmarks15.setText(bundle.getString(""));
        }else {
            maxmarks15.setText(bundle.getString("exameditsubm15"));
        }

        // pename1..4 hold the p2gn1..4 extras and go back as p2g1..4; pgname1..5 hold p3gn1..5 and
        // go back as p3g1..5.
        pename1 = (EditText) findViewById(R.id.pename1);
        pename2 = (EditText) findViewById(R.id.pename2);
        pename3 = (EditText) findViewById(R.id.pename3);
        pename4= (EditText) findViewById(R.id.pename4);
        pgname1 = (EditText) findViewById(R.id.pgname1);
        pgname2 = (EditText) findViewById(R.id.pgname2);
        pgname3 = (EditText) findViewById(R.id.pgname3);
        pgname4 = (EditText) findViewById(R.id.pgname4);
        pgname5 = (EditText) findViewById(R.id.pgname5);


        // The spinners are looked up here, but their adapters and selections are set only after
        // all text fields are filled.
        spinner = (Spinner) findViewById(R.id.spinner1);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinner3 = (Spinner) findViewById(R.id.spinner3);
        spinner4 = (Spinner) findViewById(R.id.spinner4);
        spinner5 = (Spinner) findViewById(R.id.spinner5);
        spinner6 = (Spinner) findViewById(R.id.spinner6);


        // Same "NA"-means-unused rule as the subject and marks slots.
        if (bundle.getString("p2gn1").equalsIgnoreCase("NA")){
           pename1.setText(bundle.getString(""));
        }else {
            pename1.setText(bundle.getString("p2gn1"));
        }

        if (bundle.getString("p2gn2").equalsIgnoreCase("NA")){
            pename2.setText(bundle.getString(""));
        }else {
            pename2.setText(bundle.getString("p2gn2"));
        }

        if (bundle.getString("p2gn3").equalsIgnoreCase("NA")){
            pename3.setText(bundle.getString(""));
        }else {
            pename3.setText(bundle.getString("p2gn3"));
        }

        if (bundle.getString("p2gn4").equalsIgnoreCase("NA")){
            pename4.setText(bundle.getString(""));
        }else {
            pename4.setText(bundle.getString("p2gn4"));
        }

        if (bundle.getString("p3gn1").equalsIgnoreCase("NA")){
            pgname1.setText(bundle.getString(""));
        }else {
            pgname1.setText(bundle.getString("p3gn1"));
        }

        if (bundle.getString("p3gn2").equalsIgnoreCase("NA")){
            pgname2.setText(bundle.getString(""));
        }else {
            pgname2.setText(bundle.getString("p3gn2"));
        }

        if (bundle.getString("p3gn3").equalsIgnoreCase("NA")){
            pgname3.setText(bundle.getString(""));
        }else {
            pgname3.setText(bundle.getString("p3gn3"));
        }

        if (bundle.getString("p3gn4").equalsIgnoreCase("NA")){
            pgname4.setText(bundle.getString(""));
        }else {
            pgname4.setText(bundle.getString("p3gn4"));
        }

        if (bundle.getString("p3gn5").equalsIgnoreCase("NA")){
            pgname5.setText(bundle.getString(""));
        }else {
            pgname5.setText(bundle.getString("p3gn5"));
        }

        // The two notebook names and their maximum marks below round-trip as nb1/nb2 and nbm1/nbm2
        // with the same "NA" rule.
        if (bundle.getString("notebook").equalsIgnoreCase("NA")){
            notebook1.setText(bundle.getString(""));
        }else {
            notebook1.setText(bundle.getString("notebook"));
        }

        if (bundle.getString("notebook2").equalsIgnoreCase("NA")){
            notebook2.setText(bundle.getString(""));
        }else {
            notebook2.setText(bundle.getString("notebook2"));
        }



        if (bundle.getString("notebookmaxmarks").equalsIgnoreCase("NA")){
            nbmaxmarks1.setText(bundle.getString(""));
        }else {
            nbmaxmarks1.setText(bundle.getString("notebookmaxmarks"));
        }

        if (bundle.getString("notebookmaxmarks2").equalsIgnoreCase("NA")){
            nbmaxmarks2.setText(bundle.getString(""));
        }else {
            nbmaxmarks2.setText(bundle.getString("notebookmaxmarks2"));
        }

        // The subject-enrichment names and maximums round-trip as sea1/sea2 and seam1/seam2, again
        // with "NA" for an unused slot.
        if (bundle.getString("subenricment").equalsIgnoreCase("NA")){
            sea1.setText(bundle.getString(""));
        }else {
            sea1.setText(bundle.getString("subenricment"));
        }

        if (bundle.getString("subenricment2").equalsIgnoreCase("NA")){
            sea2.setText(bundle.getString(""));
        }else {
            sea2.setText(bundle.getString("subenricment2"));
        }

        if (bundle.getString("subenricmentmax").equalsIgnoreCase("NA")){
            seamaxmarks1.setText(bundle.getString(""));
        }else {
            seamaxmarks1.setText(bundle.getString("subenricmentmax"));
        }

        if (bundle.getString("subenricmentmax2").equalsIgnoreCase("NA")){
            seamaxmarks2.setText(bundle.getString(""));
        }else {
            seamaxmarks2.setText(bundle.getString("subenricmentmax2"));
        }


        // For each spinner the adapter is set, then the listener attached, then the stored value
        // preselected, so the field behind the spinner is filled from the listener once the
        // spinner reports its selection.
        spinnerAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail);
        spinner.setAdapter(spinnerAdapter);


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // cls keeps the display text unchanged, including the prompt, which lets the save
                // handler detect that no class was chosen.
                String item = parent.getItemAtPosition(position).toString();
                cls = item;


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // getIndex matches ignoring case: an exameditclass of "tenth" selects "Tenth" at index 17,
        // while a value not in the list leaves index 0, the prompt, so the user must pick a class
        // before saving.
        spinner.setSelection(getIndex(spinner, bundle.getString("exameditclass")));



        spinnerAdapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail2);

        spinner2.setAdapter(spinnerAdapter2);



        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item2 = parent.getItemAtPosition(position).toString();
                editoption = item2;

                // Mapping the hint to "Yes" means editoption only ever holds "Yes" or "No" when
                // sent.
                if (editoption.equalsIgnoreCase("Upload Marks Permission - Yes")){
                    editoption = "Yes";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A stored "No" selects index 2; an unmatched or null value selects the hint at index 0,
        // which the listener turns into "Yes".
        spinner2.setSelection(getIndex(spinner2, bundle.getString("editoption")));



        spinnerAdapter3= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);


        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item3 = parent.getItemAtPosition(position).toString();
                editoptionmarks = item3;

                // Same hint-to-"Yes" rule as the upload permission spinner, so editoptionmarks is
                // "Yes" or "No".
                if (editoptionmarks.equalsIgnoreCase("Edit Option Marks - Yes")){
                    editoptionmarks = "Yes";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner3.setSelection(getIndex(spinner3, bundle.getString("editoptionmarks")));



        spinnerAdapter4= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail4);
        spinner4.setAdapter(spinnerAdapter4);


        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item4 = parent.getItemAtPosition(position).toString();
                resultout = item4;

                // Same rule again, so resultout is sent as "Yes" or "No".
                if (resultout.equalsIgnoreCase("Result Declare - Yes")){
                    resultout = "Yes";
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner4.setSelection(getIndex(spinner4, bundle.getString("resultout")));


        spinnerAdapter5= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);


        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item5 = parent.getItemAtPosition(position).toString();
                // The status text is stored unchanged and sent as exam_status; it can only be
                // "Open" or "Closed".
                examstatus = item5;



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Preselects the current status passed in the intent.
        spinner5.setSelection(getIndex(spinner5, bundle.getString("current_exam_status")));


        spinnerAdapter6= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail6);
        spinner6.setAdapter(spinnerAdapter6);


        spinner6.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String item6 = parent.getItemAtPosition(position).toString();
                // numgrade holds one of the five marks types unchanged and is sent as marksgrade.
                numgrade = item6;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // An unmatched marksgrade falls back to index 0, "Number".
        spinner6.setSelection(getIndex(spinner6, bundle.getString("marksgrade")));



        button = (Button) findViewById(R.id.button1);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // No active network gives a null NetworkInfo, which the first test catches before
                // isAvailable or isConnected are called.
                ConnectivityManager cm =
                        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if ((activeNetwork != null) && activeNetwork.isAvailable() &&
                        activeNetwork.isConnected()) {

                    // The checks run in order (class chosen, description non-empty, first subject
                    // non-empty); the first failure shows its toast and nothing is sent, so a form
                    // missing both class and description reports only the class.
                    if (cls.equalsIgnoreCase("Please select Class to edit Format")){
                        Toast.makeText(getApplicationContext(),"Please specify Class, you are editing Format",Toast.LENGTH_LONG).show();
                    }else if (examdesc.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(),"Please describe Exam Information",Toast.LENGTH_LONG).show();
                    }else if (subjectname1.getText().toString().equalsIgnoreCase("")){
                        Toast.makeText(getApplicationContext(),"Please enter Subject1 atleast",Toast.LENGTH_LONG).show();
                    } else{
                        // The request is queued before the dialog is created; because Volley
                        // delivers the reply on the main thread, it cannot run until this click
                        // handler returns, so pDialog is already set when the reply calls
                        // hidePDialog.
                        HomeworkActivity();
                        pDialog = new ProgressDialog(editexamformat.this);
                        pDialog.setMessage("Please wait...");
                        pDialog.show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(),"INTERNET CONNECTION NOT PRESENT",Toast.LENGTH_LONG).show();

                }





            }
        });



    }

    /**
     * Dismisses any dialog still showing so it is not left attached to the finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * The null check and reset make repeated calls harmless, since the reply, the error path and
     * onDestroy can each call this for the same dialog.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Builds one form-encoded POST to REGISTER_URL; the inner listeners handle the reply and
     * getParams supplies the body, then the request goes on a queue created for this call.
     */
    private void HomeworkActivity(){



        StringRequest stringRequest = new StringRequest(Request.Method.POST, REGISTER_URL, new Response.Listener<String>() {




            @Override
            public void onResponse(String response) {

                // A reply that is not a JSON array makes the constructor throw; the catch leaves
                // jsonarray null, which the check below turns into an early return.
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The dialog is hidden before the reply is inspected, so it closes even when the
                // reply cannot be parsed.
                hidePDialog();
                // A response that is not a JSON array leaves nothing to read
                if (jsonarray == null) {
                    return;
                }
                Log.d(TAG, jsonarray.toString());

                // Each object's "status" overwrites the field, so the last one wins: for
                // [{"status":"a"},{"status":"b"}] the toast shows "b". An object without "status"
                // throws into the catch and leaves the previous value.
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {

                        JSONObject jsonobject = jsonarray.getJSONObject(i);


                        status = jsonobject.getString("status");


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // An empty array leaves status at whatever an earlier save set, and the toast
                // shows that.
                Toast.makeText(getApplicationContext(),""+status,Toast.LENGTH_LONG).show();

                // Clearing the first subject after a reply means a second save is blocked by the
                // subject1 check until it is typed again.
                subjectname1.setText("");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, including a timeout or an HTTP error status, lands here; the
                // dialog closes and a generic connection message is shown, with no detail from the
                // error.
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show();

            }
        })
        {
            // Volley calls this when it builds the request body, so the text of each view is read
            // at that moment rather than when the request object was created.
            @Override
            protected Map<String,String> getParams(){


                Map<String,String> params = new HashMap<>();
                // The staff credentials and class from preferences go with every save.
                params.put("uploadby",tname);
                params.put("password",tpass);
                params.put("staffc",tclass);
                // These two fixed values select the modify-exam-format action on the server.
                params.put("modify","modify");
                params.put("show_what","modifyexamformat");
                params.put("examnameid",exameditid);
                params.put("examdesc",examdesc.getText().toString());
                // Each optional field sends "NA" when blank and its text otherwise: an empty
                // maxmarks1 sends markslimit1=NA, while "100" sends markslimit1=100. This mirrors
                // the load-side rule, so unused slots stay "NA".
                if (maxmarks1.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit1","NA");
                }else {
                    params.put("markslimit1",maxmarks1.getText().toString());
                }
                if (maxmarks2.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit2","NA");
                }else {
                    params.put("markslimit2",maxmarks2.getText().toString());
                }
                if (maxmarks3.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit3","NA");
                }else {
                    params.put("markslimit3",maxmarks3.getText().toString());
                }
                if (maxmarks4.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit4","NA");
                }else {
                    params.put("markslimit4",maxmarks4.getText().toString());
                }
                if (maxmarks5.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit5","NA");
                }else {
                    params.put("markslimit5",maxmarks5.getText().toString());
                }
                if (maxmarks6.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit6","NA");
                }else {
                    params.put("markslimit6",maxmarks6.getText().toString());
                }
                if (maxmarks7.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit7","NA");
                }else {
                    params.put("markslimit7",maxmarks7.getText().toString());
                }
                if (maxmarks8.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit8","NA");
                }else {
                    params.put("markslimit8",maxmarks8.getText().toString());
                }
                if (maxmarks9.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit9","NA");
                }else {
                    params.put("markslimit9",maxmarks9.getText().toString());
                }
                if (maxmarks10.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit10","NA");
                }else {
                    params.put("markslimit10",maxmarks10.getText().toString());
                }
                if (maxmarks11.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit11","NA");
                }else {
                    params.put("markslimit11",maxmarks11.getText().toString());
                }
                if (maxmarks12.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit12","NA");
                }else {
                    params.put("markslimit12",maxmarks12.getText().toString());
                }
                if (maxmarks13.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit13","NA");
                }else {
                    params.put("markslimit13",maxmarks13.getText().toString());
                }
                if (maxmarks14.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit14","NA");
                }else {
                    params.put("markslimit14",maxmarks14.getText().toString());
                }
                if (maxmarks15.getText().toString().equalsIgnoreCase("")){
                    params.put("markslimit15","NA");
                }else {
                    params.put("markslimit15",maxmarks15.getText().toString());
                }
                // subject1 can never be blank here because the save handler already required it;
                // the "NA" branch matters only for slots 2 to 15.
                if (subjectname1.getText().toString().equalsIgnoreCase("")){
                    params.put("subject1","NA");
                }else {
                    params.put("subject1",subjectname1.getText().toString());
                }
                if (subjectname2.getText().toString().equalsIgnoreCase("")){
                    params.put("subject2","NA");
                }else {
                    params.put("subject2",subjectname2.getText().toString());
                }
                if (subjectname3.getText().toString().equalsIgnoreCase("")){
                    params.put("subject3","NA");
                }else {
                    params.put("subject3",subjectname3.getText().toString());
                }
                if (subjectname4.getText().toString().equalsIgnoreCase("")){
                    params.put("subject4","NA");
                }else {
                    params.put("subject4",subjectname4.getText().toString());
                }
                if (subjectname5.getText().toString().equalsIgnoreCase("")){
                    params.put("subject5","NA");
                }else {
                    params.put("subject5",subjectname5.getText().toString());
                }
                if (subjectname6.getText().toString().equalsIgnoreCase("")){
                    params.put("subject6","NA");
                }else {
                    params.put("subject6",subjectname6.getText().toString());
                }
                if (subjectname7.getText().toString().equalsIgnoreCase("")){
                    params.put("subject7","NA");
                }else {
                    params.put("subject7",subjectname7.getText().toString());
                }
                if (subjectname8.getText().toString().equalsIgnoreCase("")){
                    params.put("subject8","NA");
                }else {
                    params.put("subject8",subjectname8.getText().toString());
                }
                if (subjectname9.getText().toString().equalsIgnoreCase("")){
                    params.put("subject9","NA");
                }else {
                    params.put("subject9",subjectname9.getText().toString());
                }
                if (subjectname10.getText().toString().equalsIgnoreCase("")){
                    params.put("subject10","NA");
                }else {
                    params.put("subject10",subjectname10.getText().toString());
                }
                if (subjectname11.getText().toString().equalsIgnoreCase("")){
                    params.put("subject11","NA");
                }else {
                    params.put("subject11",subjectname11.getText().toString());
                }
                if (subjectname12.getText().toString().equalsIgnoreCase("")){
                    params.put("subject12","NA");
                }else {
                    params.put("subject12",subjectname12.getText().toString());
                }
                if (subjectname13.getText().toString().equalsIgnoreCase("")){
                    params.put("subject13","NA");
                }else {
                    params.put("subject13",subjectname13.getText().toString());
                }
                if (subjectname14.getText().toString().equalsIgnoreCase("")){
                    params.put("subject14","NA");
                }else {
                    params.put("subject14",subjectname14.getText().toString());
                }
                if (subjectname15.getText().toString().equalsIgnoreCase("")){
                    params.put("subject15","NA");
                }else {
                    params.put("subject15",subjectname15.getText().toString());
                }

                // Notebook names go as nb1/nb2 and their maximums as nbm1/nbm2, blank fields as
                // "NA".
                if (notebook1.getText().toString().equalsIgnoreCase("")){
                    params.put("nb1","NA");
                }else {
                    params.put("nb1",notebook1.getText().toString());
                }
                if (notebook2.getText().toString().equalsIgnoreCase("")){
                    params.put("nb2","NA");
                }else {
                    params.put("nb2",notebook2.getText().toString());
                }


                if (nbmaxmarks1.getText().toString().equalsIgnoreCase("")){
                    params.put("nbm1","NA");
                }else {
                    params.put("nbm1",nbmaxmarks1.getText().toString());
                }
                if (nbmaxmarks2.getText().toString().equalsIgnoreCase("")){
                    params.put("nbm2","NA");
                }else {
                    params.put("nbm2",nbmaxmarks2.getText().toString());
                }

                // Enrichment names go as sea1/sea2 and their maximums as seam1/seam2, blank fields
                // as "NA".
                if (sea1.getText().toString().equalsIgnoreCase("")){
                    params.put("sea1","NA");
                }else {
                    params.put("sea1",sea1.getText().toString());
                }
                if (sea2.getText().toString().equalsIgnoreCase("")){
                    params.put("sea2","NA");
                }else {
                    params.put("sea2",sea2.getText().toString());
                }

                if (seamaxmarks1.getText().toString().equalsIgnoreCase("")){
                    params.put("seam1","NA");
                }else {
                    params.put("seam1",seamaxmarks1.getText().toString());
                }
                if (seamaxmarks2.getText().toString().equalsIgnoreCase("")){
                    params.put("seam2","NA");
                }else {
                    params.put("seam2",seamaxmarks2.getText().toString());
                }


                // The pename fields go as p2g1..4 and the pgname fields as p3g1..5, matching the
                // p2gn/p3gn extras they were loaded from.
                if (pename1.getText().toString().equalsIgnoreCase("")){
                    params.put("p2g1","NA");
                }else {
                    params.put("p2g1",pename1.getText().toString());
                }
                if (pename2.getText().toString().equalsIgnoreCase("")){
                    params.put("p2g2","NA");
                }else {
                    params.put("p2g2",pename2.getText().toString());
                }
                if (pename3.getText().toString().equalsIgnoreCase("")){
                    params.put("p2g3","NA");
                }else {
                    params.put("p2g3",pename3.getText().toString());
                }
                if (pename4.getText().toString().equalsIgnoreCase("")){
                    params.put("p2g4","NA");
                }else {
                    params.put("p2g4",pename4.getText().toString());
                }
                if (pgname1.getText().toString().equalsIgnoreCase("")){
                    params.put("p3g1","NA");
                }else {
                    params.put("p3g1",pgname1.getText().toString());
                }
                if (pgname2.getText().toString().equalsIgnoreCase("")){
                    params.put("p3g2","NA");
                }else {
                    params.put("p3g2",pgname2.getText().toString());
                }
                if (pgname3.getText().toString().equalsIgnoreCase("")){
                    params.put("p3g3","NA");
                }else {
                    params.put("p3g3",pgname3.getText().toString());
                }
                if (pgname4.getText().toString().equalsIgnoreCase("")){
                    params.put("p3g4","NA");
                }else {
                    params.put("p3g4",pgname4.getText().toString());
                }
                if (pgname5.getText().toString().equalsIgnoreCase("")){
                    params.put("p3g5","NA");
                }else {
                    params.put("p3g5",pgname5.getText().toString());
                }

                // The spinner fields hold whatever each listener last stored; the three Yes/No
                // hints are already turned into "Yes" and cls is known not to be the prompt.
                params.put("exam_status",examstatus);
                params.put("classdetail", cls);
                params.put("editoption", editoption);
                params.put("editoptionmarks",editoptionmarks);

                params.put("marksgrade",numgrade);
                params.put("resultout",resultout);


                return params;
            }
        };

        // A fresh queue is created for each save rather than kept in a field.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Scans every item in order, comparing its toString() ignoring case, and returns the first
     * match; with no match, or with a null myString (which never matches), it returns 0. For
     * example, "closed" on spinner5 returns 1.
     */
    private int getIndex(Spinner spinner, String myString)
    {
        int index = 0;

        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        return index;
    }
}
