/*
 * Registers a new staff record with its per-feature Yes/No permissions by posting a form to a
 * server URL read from shared preferences. onCreate reads the staff name, password, class and
 * section from the launching intent and shows them. It also wires twenty-six Yes/No spinners, and
 * each listener stores the latest choice in its own string field. The button checks that the name
 * is non-empty, shows a progress dialog and calls AddActivity. AddActivity sends a Volley POST
 * whose getParams gathers the shown text, admin credentials from preferences and every stored
 * choice; the reply or error closes the dialog and shows a toast, and success also closes the
 * screen.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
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

import java.util.HashMap;
import java.util.Map;

public class addstaff extends AppCompatActivity {
    /**
     * Handle to the "MYSP" preferences store, assigned in onCreate and again in AddActivity; both
     * assignments name the same file and mode.
     */
    SharedPreferences sharedPreferences;
Button button2;
    TextView txtname,txtpass;
    /**
     * Filled from preferences in onCreate; a missing key leaves the field as the empty string, not
     * null.
     */
    String stuinfo,updurl,titleinfo;
    /**
     * The s-prefixed fields come from intent extras, the staffe- and multiadmin-backed fields come
     * from preferences, and the -value fields are filled by the spinner listeners and read when
     * the form is built.
     */
    String teaname,tclass,editoption,editvalue,tpass,contactbyvalue , smsvalue,staffeid,staffename,staffepass,staffeclass,staffeedit,staffesms,sid,sname,spass,spro,cls,sectiondetail;
    /**
     * Created fresh on each accepted button press and dismissed by hidePDialog, which also nulls
     * it so a second dismiss is skipped.
     */
    private ProgressDialog pDialog;
    /**
     * Created lazily on the first send and stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * One Yes/No selector per permission; each is bound to its own adapter and its own -value
     * field in onCreate.
     */
    Spinner spinner2,spinner3,spinner5,expenseoption1,galleryoption1,vtsoption1,tattenoption1,cattenoption1,stuinfooption1,ttableoption1,mnoticeoption1,uploadhwoption1,chkhwoption1,addnewrecoption1,alumnioption1,
            searchoption1, feedbackoption1,planroption1,mstaffoption1,birthdayoption1,calendaroption1,booksoption1,aboutusoption1,uploadmarksoption1,jobsoption1,feeoption1;
    ArrayAdapter <String>spinnerAdapter2,spinnerAdapter3,spinnerAdapter5,spinnerAdapter6,spinnerAdapter7,spinnerAdapter8,spinnerAdapter9,spinnerAdapter10,spinnerAdapter11,spinnerAdapter12,spinnerAdapter13,spinnerAdapter14,spinnerAdapter15,
            spinnerAdapter16,spinnerAdapter17,spinnerAdapter18,spinnerAdapter19,spinnerAdapter20,spinnerAdapter21,spinnerAdapter22,spinnerAdapter23,spinnerAdapter24,spinnerAdapter25,spinnerAdapter26,spinnerAdapter27,spinnerAdapter28;
    TextView txtcls,txtsec;
    /**
     * Every spinnerdetail array is {"No","Yes"}, so position 0 maps to "No" and position 1 to
     * "Yes" for every selector.
     */
    String[] spinnerdetail2 = {"No","Yes"};
    /**
     * Each field holds the text of the item last reported by its spinner and is sent under the
     * form key used in getParams, for example feevalue under "fee".
     */
    String expensevalue,galleryvalue,vtsvalue,tattenvalue,stuinfovalue,cattenvalue,ttablevalue,mnoticevalue,uploadhwvalue,chkhwvalue,addnewrecvalue,alumnivalue,searchvalue,feedbackvalue,planrvalue,mstaffvalue,birthdayvalue,calendarvalue,booksvalue,aboutusvalue,uploadmarksvalue,jobsvalue,feevalue;
    String[] spinnerdetail3 = {"No","Yes"};
    String[] spinnerdetail5 = {"No","Yes"};
    String[] spinnerdetail6 = {"No","Yes"};
    String[] spinnerdetail7 = {"No","Yes"};
    String[] spinnerdetail8 = {"No","Yes"};
    String[] spinnerdetail9 = {"No","Yes"};
    String[] spinnerdetail10 = {"No","Yes"};
    String[] spinnerdetail11 = {"No","Yes"};
    String[] spinnerdetail12 = {"No","Yes"};
    String[] spinnerdetail13 = {"No","Yes"};
    String[] spinnerdetail14 = {"No","Yes"};
    String[] spinnerdetail15 = {"No","Yes"};
    String[] spinnerdetail16 = {"No","Yes"};
    String[] spinnerdetail17 ={"No","Yes"};
    String[] spinnerdetail18 = {"No","Yes"};
    String[] spinnerdetail19 = {"No","Yes"};
    String[] spinnerdetail20 = {"No","Yes"};
    String[] spinnerdetail21 = {"No","Yes"};
    String[] spinnerdetail22 = {"No","Yes"};
    String[] spinnerdetail23 = {"No","Yes"};
    String[] spinnerdetail24 = {"No","Yes"};
    String[] spinnerdetail25 = {"No","Yes"};
    String[] spinnerdetail26 = {"No","Yes"};
    String[] spinnerdetail27 = {"No","Yes"};
    String[] spinnerdetail28 = {"No","Yes"};
    private static final String TAG = "addstaff";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come before setContentView and the view lookups below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addstaff);
        getSupportActionBar().setTitle("ADD STAFF RECORD");

        // Precondition: the starting intent must carry extras with the keys sid, sname, spass,
        // spro, assi and sec. getExtras returns null with no extras, and a missing sname, spass,
        // assi or sec string is null, so the toUpperCase calls below would throw.
        Bundle extras = getIntent().getExtras();
        sid=extras.getString("sid");
        sname=extras.getString("sname");
        spass=extras.getString("spass");
        spro=extras.getString("spro");
        // The extra named "assi" becomes cls, which is shown and then sent as the form's "assign"
        // value.
        cls=extras.getString("assi");
        // The section string decides the form's "section" value; "Not Applicable" or "Section" in
        // any case becomes "NA".
        sectiondetail=extras.getString("sec");
        // Every findViewById id must exist in the addstaff layout, or the later setAdapter calls
        // fail on a null view.
        spinner2 = (Spinner) findViewById(R.id.editoption1);
        spinner3 = (Spinner) findViewById(R.id.smsoption1);
        spinner5 = (Spinner) findViewById(R.id.contactby1);
        expenseoption1 = (Spinner) findViewById(R.id.expenseoption1);
        galleryoption1= (Spinner) findViewById(R.id.galleryoption1);
        vtsoption1 = (Spinner) findViewById(R.id.vtsoption1);
        tattenoption1 = (Spinner) findViewById(R.id.tattenoption1);
        cattenoption1 = (Spinner) findViewById(R.id.cattenoption1);
        stuinfooption1 = (Spinner) findViewById(R.id.stuinfooption1);
        ttableoption1 = (Spinner) findViewById(R.id.ttableoption1);
        mnoticeoption1 = (Spinner) findViewById(R.id.mnoticeoption1);
        uploadhwoption1 = (Spinner) findViewById(R.id.uploadhwoption1);
        chkhwoption1 = (Spinner) findViewById(R.id.chkhwoption1);
        addnewrecoption1 = (Spinner) findViewById(R.id.addnewrecoption1);
        alumnioption1 = (Spinner) findViewById(R.id.alumnioption1);
        searchoption1 = (Spinner) findViewById(R.id.searchoption1);
        feedbackoption1 = (Spinner) findViewById(R.id.feedbackoption1);
        planroption1 = (Spinner) findViewById(R.id.planroption1);
        mstaffoption1 = (Spinner) findViewById(R.id.mstaffoption1);
        birthdayoption1 = (Spinner) findViewById(R.id.birthdayoption1);
        calendaroption1 = (Spinner) findViewById(R.id.calendaroption1);
        booksoption1 = (Spinner) findViewById(R.id.booksoption1);
        aboutusoption1 = (Spinner) findViewById(R.id.aboutusoption1);
        uploadmarksoption1= (Spinner) findViewById(R.id.uploadmarksoption1);
        jobsoption1 = (Spinner) findViewById(R.id.jobsoption1);
        feeoption1 = (Spinner) findViewById(R.id.feeoption1);
        txtname = (TextView) findViewById(R.id.name1);
        txtpass = (TextView) findViewById(R.id.pass1);
        txtcls = (TextView) findViewById(R.id.clsshow);
        txtsec = (TextView) findViewById(R.id.secshow);
        // Values are uppercased for display, and getParams reads the text back from these views.
        // So an extra of "abc" is posted as "ABC".
        txtname.setText(sname.toUpperCase());
        txtpass.setText(spass.toUpperCase());
        txtcls.setText(cls.toUpperCase());
        txtsec.setText(sectiondetail.toUpperCase());

        // Missing keys read as "". teaname, tpass and tclass are later sent as the "login",
        // "password" and "staffc" form values.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        stuinfo = sharedPreferences.getString("newstuinfo","");
        updurl =sharedPreferences.getString("updateurl","");
        titleinfo =sharedPreferences.getString("schoolName","");
        teaname =sharedPreferences.getString("multiadminname","");
        tclass =sharedPreferences.getString("multiadminclass","");
        tpass =sharedPreferences.getString("multiadminpass","");
        // staffeid is later put under "cdiaryid", but getParams writes that key again with sid,
        // and HashMap keeps only the last value.
        staffeid =sharedPreferences.getString("staffeid","");
        staffename =sharedPreferences.getString("staffename","");
        staffepass =sharedPreferences.getString("staffepass","");
        staffeclass =sharedPreferences.getString("staffeclass","");
        staffeedit =sharedPreferences.getString("staffeedit","");
        staffesms =sharedPreferences.getString("staffesms","");

        //SET BUTTON PROPERTIES
        button2 = findViewById(R.id.button2);
        // The click handler is the only path that starts a send.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the name is checked; an empty password, and any unset choice, still go
                // through to the request.
                if (txtname.getText().toString().equalsIgnoreCase("")){
                    Toast.makeText(getApplicationContext(),"Name Cannot be empty",Toast.LENGTH_LONG).show();
                }else {
                    // The dialog is shown before the request is queued, so it stays up until
                    // onResponse or onErrorResponse calls hidePDialog.
                    pDialog = new ProgressDialog(addstaff.this);
                    pDialog.setMessage("Authenticating...");
                    pDialog.show();
                    // Runs on the UI thread but returns at once; Volley performs the network call
                    // on its own threads and posts the callbacks back.
                    AddActivity();
                }

            }
        });

        //EDITINFO
        spinnerAdapter2 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores "No" or "Yes" as item text, sent as the form key "edit".
                editvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //SMS
        spinnerAdapter3 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail3);
        spinner3.setAdapter(spinnerAdapter3);
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "smsoption".
                smsvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //CONTACT
        spinnerAdapter5 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail5);
        spinner5.setAdapter(spinnerAdapter5);
        spinner5.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "contactnoti".
                contactbyvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //EXPENSE
        spinnerAdapter6 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail6);
        expenseoption1.setAdapter(spinnerAdapter6);
        expenseoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "expense".
                expensevalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //GALLERY
        spinnerAdapter7 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail7);
        galleryoption1.setAdapter(spinnerAdapter7);
        galleryoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "gallery".
                galleryvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //VTS
        spinnerAdapter8 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail8);
        vtsoption1.setAdapter(spinnerAdapter8);
        vtsoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "vts".
                vtsvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //TATTEN
        spinnerAdapter9 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail9);
        tattenoption1.setAdapter(spinnerAdapter9);
        tattenoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "tatten".
                tattenvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //STUDENT INFO
        spinnerAdapter10 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail10);
        stuinfooption1.setAdapter(spinnerAdapter10);
        stuinfooption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "stuinfo".
                stuinfovalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        //CATTEN
        spinnerAdapter11 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail11);
        cattenoption1.setAdapter(spinnerAdapter11);
        cattenoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "catten".
                cattenvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //TT
        spinnerAdapter12 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail12);
        ttableoption1.setAdapter(spinnerAdapter12);
        ttableoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "ttable".
                ttablevalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //MANGE NOTICE
        spinnerAdapter13 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail13);
        mnoticeoption1.setAdapter(spinnerAdapter13);
        mnoticeoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "mnotice".
                mnoticevalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //UPLOAD HW
        spinnerAdapter14 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail14);
        uploadhwoption1.setAdapter(spinnerAdapter14);
        uploadhwoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "uploadhw".
                uploadhwvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //CHECK HW
        spinnerAdapter15 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail15);
        chkhwoption1.setAdapter(spinnerAdapter15);
        chkhwoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "chkhw".
                chkhwvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //ADD NEW RECORD
        spinnerAdapter16 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail16);
        addnewrecoption1.setAdapter(spinnerAdapter16);
        addnewrecoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "addnewrec".
                addnewrecvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //ALUMNI DETAILS
        spinnerAdapter17 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail17);
        alumnioption1.setAdapter(spinnerAdapter17);
        alumnioption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "alumni".
                alumnivalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Search
        spinnerAdapter18 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail18);
        searchoption1.setAdapter(spinnerAdapter18);
        searchoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "search".
                searchvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //FEEDBACK
        spinnerAdapter19 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail19);
        feedbackoption1.setAdapter(spinnerAdapter19);
        feedbackoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "feedback".
                feedbackvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //PLANNER
        spinnerAdapter20 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail20);
        planroption1.setAdapter(spinnerAdapter20);
        planroption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "planr".
                planrvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //MANAGE STAFF
        spinnerAdapter21 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail21);
        mstaffoption1.setAdapter(spinnerAdapter21);
        mstaffoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "mstaff".
                mstaffvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //BIRTHDAY
        spinnerAdapter22 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail22);
        birthdayoption1.setAdapter(spinnerAdapter22);
        birthdayoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "birthday".
                birthdayvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Calendar
        spinnerAdapter23 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail23);
        calendaroption1.setAdapter(spinnerAdapter23);
        calendaroption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "calendar".
                calendarvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Books
        spinnerAdapter24 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail24);
        booksoption1.setAdapter(spinnerAdapter24);
        booksoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "books".
                booksvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //ABOUT
        spinnerAdapter25 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail25);
        aboutusoption1.setAdapter(spinnerAdapter25);
        aboutusoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "aboutus".
                aboutusvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //UPLOAD MARKS
        spinnerAdapter26= new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail26);
        uploadmarksoption1.setAdapter(spinnerAdapter26);
        uploadmarksoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "uploadmarks".
                uploadmarksvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Manage Job
        spinnerAdapter27 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail27);
        jobsoption1.setAdapter(spinnerAdapter27);
        jobsoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "jobs".
                jobsvalue = parent.getItemAtPosition(position).toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //FEES
        spinnerAdapter28 = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,spinnerdetail28);
        feeoption1.setAdapter(spinnerAdapter28);
        feeoption1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Sent as "fee".
                feevalue = parent.getItemAtPosition(position).toString();
            }

            // An empty body leaves the field at its last selected value.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed here so it does not outlive the activity's window.
        super.onDestroy();
        hidePDialog();
        // stop halts the queue's dispatch threads. The field is then nulled so a later AddActivity
        // call would build a new queue, not reuse a stopped one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
    /**
     * Safe to call more than once; after the first call pDialog is null and the block is skipped.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Builds and queues one POST per call. The button calls it on each accepted press, and nothing
     * blocks a second press while a request is in flight.
     */
    private void AddActivity() {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // The endpoint is re-read from preferences on each call; a missing "staffnewurl" key gives
        // an empty URL string.
        String urlpath = sharedPreferences.getString("staffnewurl","");

        // The anonymous subclass overrides getParams. Volley calls it when the request body is
        // built, so the form reflects field values at send time, not at the moment of the click.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, urlpath, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closing the dialog first keeps it from lingering if the toast or finish fails.
                hidePDialog();
                // Whatever text the server returns is shown as-is; any 2xx reply counts as success
                // here, whatever its content.
                Toast.makeText(getApplicationContext(),""+ response, Toast.LENGTH_LONG).show();
                txtname.setText("");
                txtpass.setText("");
                // Closes the screen after a successful reply, returning to the previous activity
                // in the back stack.
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the screen stays open with its values intact, so the user can press
                // the button again to resend.
                hidePDialog();
                Toast.makeText(getApplicationContext(),"Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }

        })
        {
            @Override
            protected Map<String,String> getParams()
            {
                // Keys added later replace earlier ones with the same name in the HashMap.
                Map<String,String> form = new HashMap<>();

                // This value is replaced by the put of sid under the same key further down, so
                // "cdiaryid" carries sid.
                form.put("cdiaryid",staffeid);
                form.put("modify","addrecord");
                // Posts the displayed, uppercased name and password text, not the raw intent
                // extras.
                form.put("name",txtname.getText().toString());
                form.put("teacherp",txtpass.getText().toString());
                form.put("login",teaname);
                form.put("password",tpass);
                form.put("staffc",tclass);
                form.put("assign",cls);
                // A choice whose spinner never reported a selection is still null here.
                form.put("edit",editvalue);
                form.put("smsoption",smsvalue);
                form.put("contactnoti",contactbyvalue);
                // Example: a section extra of "section" or "NOT APPLICABLE" is sent as "NA", while
                // "A" is sent unchanged as "A".
                if(sectiondetail.equalsIgnoreCase("Not Applicable")||sectiondetail.equalsIgnoreCase("Section")){
                    form.put("section","NA");
                }else{
                    form.put("section",sectiondetail);
                }
                // Overwrites the earlier "cdiaryid" entry, so the final form sends sid under this
                // key.
                form.put("cdiaryid",sid);
                form.put("addnewrec", addnewrecvalue);
                // Twenty-two permission keys are grouped on these lines; with edit, smsoption,
                // contactnoti and addnewrec they cover all twenty-six selector fields.
                form.put("expense",expensevalue); form.put("gallery",galleryvalue); form.put("vts",vtsvalue); form.put("tatten",tattenvalue);
                form.put("stuinfo",stuinfovalue); form.put("catten",cattenvalue); form.put("ttable",ttablevalue); form.put("mnotice",mnoticevalue);
                form.put("uploadhw",uploadhwvalue); form.put("chkhw",chkhwvalue); form.put("alumni",alumnivalue); form.put("search",searchvalue);
                form.put("feedback",feedbackvalue); form.put("planr",planrvalue); form.put("mstaff",mstaffvalue); form.put("birthday",birthdayvalue);
                form.put("calendar",calendarvalue); form.put("books",booksvalue); form.put("aboutus",aboutusvalue);
                form.put("uploadmarks",uploadmarksvalue); form.put("jobs",jobsvalue); form.put("fee",feevalue);

                return form;
            }
        };
        // Initial timeout is 20000 ms with one retry and multiplier 1.0. Volley grows the timeout
        // by timeout times multiplier, so the retry waits 20000 + 20000 × 1.0 = 40000 ms before
        // the error callback runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000,1, 1.0F));
        // One request queue is made on the first call and reused after that, and the request
        // is added to it immediately.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);


    }
    /**
     * Returns the position of the first item whose text matches myString, ignoring case, or 0 when
     * none matches. Because 0 is also the position of the first item, a miss cannot be told apart
     * from a match there.
     */
    private int getIndex(Spinner spinner, String myString){
        int index = 0;

        // Example with the {"No","Yes"} adapters: "yes" matches at i = 1 and the loop breaks,
        // returning 1. "maybe" matches nothing, and index stays 0, so the result is 0.
        for (int i=0;i<spinner.getCount();i++){
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)){
                index = i;
                break;
            }
        }
        // A null myString never matches, because equalsIgnoreCase returns false for null, so it
        // also yields 0.
        return index;
    }
}
