/*
 * Login hub screen where a user picks one of five saved student slots, one of five saved staff
 * slots, or the driver, reception or guard role, and then either opens that role's login screen or
 * re-validates stored credentials in the background. All saved state lives in the private "MYSP"
 * preferences, keyed by the school name read at start plus a slot suffix that the two spinners
 * keep in childloginvalue and teacherloginvalue. A button press with saved credentials shows a
 * progress dialog and calls one of five Volley POST methods, whose endpoint URLs are read from
 * preferences. Each method parses a JSON array reply, writes or clears the matching keys,
 * dismisses the dialog and then starts the role's panel or its login screen. A Firebase messaging
 * token is fetched at start and sent with four of the requests once it has arrived, and an
 * optional ad list fills the list view.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields below carry state between onCreate, the spinner listeners, the click handlers and the
 * Volley callbacks, which Volley delivers on the main thread, so no locking is used between them.
 */
public class LoginRestaurant extends AppCompatActivity {

    /**
     * Handle to the "MYSP" preferences file; several handlers reassign it to the same file before
     * reading or writing.
     */
    SharedPreferences sharedPreferences;
    /**
     * imageButton is the staff button, imageButton3 the student button, and imageButton4, 5 and 6
     * are driver, reception and guard, as wired in onCreate.
     */
    ImageButton imageButton,imageButton3,imageButton4,imageButton5,imageButton6;
    Spinner spinner,spinner2;
    /**
     * childlogin and teacherlogin hold the text of the selected spinner entries and are passed as
     * extras to the login screens; token stays null until the Firebase task started by tokenclass
     * succeeds.
     */
    String childlogin,teacherlogin,scode,identity,token;
    ProgressDialog dialog;
    /**
     * Key suffix for the selected student slot: empty for slot one, "Student2" to "Student5" for
     * the others, so slot one uses the bare key, for example alreadyloginstudentname followed by
     * the school name.
     */
    String childloginvalue = "";
    /**
     * Same suffix rule for the staff slot, with "Staff2" to "Staff5"; slot one again uses no
     * suffix.
     */
    String teacherloginvalue = "";
    TextView schoolcode;
    /**
     * Set by ValidateStudentLogin while it parses each reply entry, so after a reply they hold the
     * values of the last entry that parsed.
     */
    String studentcdiaryname,studentcdiaryid,responseimg,responsedob,responsenum,studentstatus;
    ListView listView;
    /**
     * Ad records shown in listView through adapter; adver appends to this list and nothing here
     * removes from it.
     */
    private List<iwedCastAdver> recordList = new ArrayList<>();
    private CustomListAdapterAdver adapter;
    /**
     * Base of the ad query; adver appends the URL-encoded school name followed directly by the
     * literal attendance.
     */
    private static final String url_adver = "https://schoolapp.example/advertisement/advertisement/?title=";
    String title,myfav;
    private static final String TAG = LoginRestaurant.class.getSimpleName();
    /**
     * Receives one item per parsed student reply entry, holding its cdiaryid and return value; it
     * is never cleared, so it grows across attempts.
     */
    private List<iwedCastStudentLogin> recordList1 = new ArrayList<>();
    ArrayAdapter<String> spinnerAdapter,spinnerAdapter2;
    /**
     * Labels for the five student slots: the saved name when one exists for that slot, otherwise a
     * placeholder such as Student3.
     */
    String Student1,Student2,Student3,Student4,Student5;
    String Teacher1,Teacher2,Teacher3,Teacher4,Teacher5;
    /**
     * Index of the selected entry in spinner and spinner2; after a successful login it is stored
     * as text under the matching position key.
     */
    int pos,posadmin;
    /**
     * Backing arrays for the two spinner adapters, built once in onCreate from the slot labels, so
     * later logins do not change the labels until the screen is created again.
     */
    String[] spinnerdetail,spinnerdetail2;

    /**
     * Reads the school name and slot labels, builds both spinners and the ad list, clears the
     * current-session keys and wires each role button to either its login screen or a background
     * re-login. The token request starts first so it has the most time to finish before a button
     * can be tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginrestaurant);
        getSupportActionBar().setTitle("Welcome to Login");
        // Firebase must be initialised before tokenclass asks FirebaseMessaging for a token.
        FirebaseApp.initializeApp(getApplicationContext());
        tokenclass();
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        // title is the school name and is part of every per-school key; when nothing is saved it
        // is empty and every key reduces to its bare prefix plus suffix.
        title = sharedPreferences.getString("schoolName", "");
        // Only "yes", in any letter case, triggers the ad request further down.
        myfav = sharedPreferences.getString("myfav","");
        scode = sharedPreferences.getString("number","");
        // identity and scode are used only in the schoolcode text, for example "School Code : 42"
        // when display holds School and number holds 42.
        identity = sharedPreferences.getString("display","");
        // Slot one is stored under the prefix plus school name, while slots two to five add
        // Student2 to Student5; the staff reads below follow the same pattern with Staff2 to
        // Staff5.
        Student1 = sharedPreferences.getString("alreadyloginstudentname" + title, "");
        Student2 = sharedPreferences.getString("alreadyloginstudentname" + title+"Student2", "");
        Student3 = sharedPreferences.getString("alreadyloginstudentname" + title+"Student3", "");
        Student4 = sharedPreferences.getString("alreadyloginstudentname" + title+"Student4", "");
        Student5 = sharedPreferences.getString("alreadyloginstudentname" + title+"Student5", "");
        Teacher1 = sharedPreferences.getString("alreadyloginteachername" + title, "");
        Teacher2 = sharedPreferences.getString("alreadyloginteachername" + title+"Staff2", "");
        Teacher3 = sharedPreferences.getString("alreadyloginteachername" + title+"Staff3", "");
        Teacher4 = sharedPreferences.getString("alreadyloginteachername" + title+"Staff4", "");
        Teacher5 = sharedPreferences.getString("alreadyloginteachername" + title+"Staff5", "");
        // An empty name means the slot holds no saved login, so a placeholder label is shown; for
        // a saved slot the name is read again for the label.
        if(Student1.equalsIgnoreCase("")){
            Student1 = "Student1";
        }else{
            // childloginvalue still holds its initial empty string at this point, so this reads
            // the same key as the first student read above.
            Student1 = sharedPreferences.getString("alreadyloginstudentname" + title+childloginvalue, "");
        }
        if(Student2.equalsIgnoreCase("")){
            Student2 = "Student2";
        }else{
            Student2 = sharedPreferences.getString("alreadyloginstudentname" + title+"Student2", "");
        }
        if(Student3.equalsIgnoreCase("")){
            Student3 = "Student3";
        }else{
            Student3 = sharedPreferences.getString("alreadyloginstudentname" + title+"Student3", "");
        }
        if(Student4.equalsIgnoreCase("")){
            Student4 = "Student4";
        }else{
            Student4 = sharedPreferences.getString("alreadyloginstudentname" + title+"Student4", "");
        }
        if(Student5.equalsIgnoreCase("")){
            Student5 = "Student5";
        }else{
            Student5 = sharedPreferences.getString("alreadyloginstudentname" + title+"Student5", "");
        }
        if(Teacher1.equalsIgnoreCase("")){
            Teacher1 = "Staff1";
        }else{
            // teacherloginvalue is likewise still empty here, so this reads the same key as the
            // first staff read above.
            Teacher1 = sharedPreferences.getString("alreadyloginteachername" + title+teacherloginvalue, "");
        }
        if(Teacher2.equalsIgnoreCase("")){
            Teacher2 = "Staff2";
        }else{
            Teacher2 = sharedPreferences.getString("alreadyloginteachername" + title+"Staff2", "");
        }
        if(Teacher3.equalsIgnoreCase("")){
            Teacher3 = "Staff3";
        }else{
            Teacher3 = sharedPreferences.getString("alreadyloginteachername" + title+"Staff3", "");
        }
        if(Teacher4.equalsIgnoreCase("")){
            Teacher4 = "Staff4";
        }else{
            Teacher4 = sharedPreferences.getString("alreadyloginteachername" + title+"Staff4", "");
        }
        if(Teacher5.equalsIgnoreCase("")){
            Teacher5 = "Staff5";
        }else{
            Teacher5 = sharedPreferences.getString("alreadyloginteachername" + title+"Staff5", "");
        }

        // Array order matches the suffix rule in the listeners: index 0 is slot one with no
        // suffix, index 4 is the Student5 slot.
        spinnerdetail = new String[]{ Student1,
                Student2,
                Student3,Student4,Student5
        };
        // Staff labels in the same order, index 0 being slot one and index 4 the Staff5 slot.
        spinnerdetail2 = new String[]{ Teacher1,
                Teacher2,
                Teacher3,Teacher4,Teacher5
        };
        imageButton = (ImageButton)findViewById(R.id.imagebutton1);
        imageButton3 = (ImageButton)findViewById(R.id.imagebutton3);
        imageButton4 = (ImageButton)findViewById(R.id.imagebutton4);
        imageButton5 = (ImageButton)findViewById(R.id.imagebutton5);
        imageButton6 = (ImageButton)findViewById(R.id.imagebutton6);
        schoolcode = (TextView)findViewById(R.id.schoolcode);
        // Shows the saved display label and code, for example "School Code : 42".
        schoolcode.setText(identity+" Code : "+scode);

        listView = (ListView) findViewById(R.id.list);
        // The adapter is built over recordList itself, so adver only has to add to that list and
        // call notifyDataSetChanged for the rows to appear.
        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);

        spinner = (Spinner) findViewById(R.id.spinner);
        spinnerAdapter = new ArrayAdapter<String>(LoginRestaurant.this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(LoginRestaurant.this, android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);

        // The selected entry fixes which saved student slot the student button checks and which
        // keys ValidateStudentLogin reads and writes.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Label text of the chosen entry, later sent to StudentLogin as the idlogin extra.
                childlogin = parentView.getItemAtPosition(position).toString();
                pos = position;
                // Position 0 is slot one, whose keys carry no suffix.
                if(pos==0)
                {
                    childloginvalue = "";
                }
                else
                {
                    // Position 2, the third entry, gives "Student3", matching the keys written for
                    // that slot; positions 1 to 4 give Student2 to Student5.
                    childloginvalue = "Student" + (pos+1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
        // Mirror of the student listener for the staff spinner, feeding the staff button and
        // ValidateRecord.
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                teacherlogin = parentView.getItemAtPosition(position).toString();
                posadmin = position;
                // Position 0 again maps to the unsuffixed first slot.
                if(posadmin==0)
                {
                    teacherloginvalue = "";
                }
                else
                {
                    // Position 1 gives "Staff2", position 4 gives "Staff5".
                    teacherloginvalue = "Staff" + (posadmin+1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }
        });
        // Wipes the current-session keys each time this screen is created, so panels opened later
        // see only what the next successful login writes; the per-slot saved logins are left in
        // place.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("teachername", "");
        editor.putString("tea_pass", "");
        editor.putString("class_assign", "");
        editor.putString("stuName", "");
        editor.putString("stupass", "");
        editor.putString("classinfo", "");
        // commit writes synchronously, so the cleared values are in place before any button
        // handler runs.
        editor.commit();

        // Ads are requested only when myfav is "yes", ignoring case.
        if(myfav.equalsIgnoreCase("yes")){
            adver();
        }

        // Staff button: without a saved login for the selected staff slot it opens TeacherLogin
        // with the slot's label; otherwise it re-checks the saved name and password through
        // ValidateRecord.
        imageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Reloads the same "MYSP" file so the check below sees values written by other
                // screens since onCreate.
                sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                // ValidateRecord stores the school name under this key after a match and empties
                // it when no entry matches, so a non-empty value marks a saved staff login for
                // this school and slot.
                if (sharedPreferences.getString("alreadyloginteacher" + title+teacherloginvalue, "").equals("")) {
                    Intent intent = new Intent(LoginRestaurant.this, TeacherLogin.class);
                    intent.putExtra("teacheridlogin", teacherlogin);
                    startActivity(intent);
                } else {

                    // The dialog is created before the request because every response and error
                    // path of the request calls hidePDialog on it.
                    dialog = ProgressDialog.show(LoginRestaurant.this, "", "Authenticating....Please wait....");
                    ValidateRecord(sharedPreferences.getString("alreadyloginteachername" + title+teacherloginvalue, ""), sharedPreferences.getString("alreadyloginteacherpass" + title+teacherloginvalue, ""));
                }
            }
        });

        // Student button: the saved name for the selected slot decides between opening
        // StudentLogin and a background re-login.
        imageButton3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The check uses the saved name key, which ValidateStudentLogin fills on success
                // and empties on failure.
                if (sharedPreferences.getString("alreadyloginstudentname" + title+childloginvalue, "").equalsIgnoreCase("")) {

                    Intent intent = new Intent(LoginRestaurant.this, StudentLogin.class);
                    intent.putExtra("idlogin",childlogin);
                    startActivity(intent);
                }
                else
                {
                    dialog = ProgressDialog.show(LoginRestaurant.this, "", "Authenticating....Please wait....");
                    // The saved id and pass are passed as arguments, but the request body reads
                    // the slot's keys again in getParams, so it is the stored values at send time
                    // that are posted.
                    ValidateStudentLogin(sharedPreferences.getString("alreadyloginstudentid"+title+childloginvalue, ""), sharedPreferences.getString("alreadyloginstudentpass"+title+childloginvalue, ""));
                }

            }
        });

        // Driver, reception and guard each keep one saved login per school, with no slot suffix.
        imageButton4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A saved driver name means DriverLogin is called with the saved id and pass
                // instead of opening the login screen.
                if(sharedPreferences.getString("alreadylogindrivername" + title, "").equalsIgnoreCase(""))
                {
                    Intent intent = new Intent(LoginRestaurant.this, DriverLogin.class);
                    startActivity(intent);
                }
                else
                {
                    dialog = ProgressDialog.show(LoginRestaurant.this, "", "Authenticating....Please wait....");
                    DriverLogin(sharedPreferences.getString("alreadylogindriverid" + title, ""),sharedPreferences.getString("alreadylogindriverpass" + title, ""));
                }
            }
        });

        // Reception button follows the same pattern with the reception keys and ReceptionLogin.
        imageButton5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // An empty saved reception name opens the reception login screen.
                if(sharedPreferences.getString("alreadyloginreceptionname" + title, "").equalsIgnoreCase(""))
                {
                    Intent intent = new Intent(LoginRestaurant.this, ReceptionLogin.class);
                    startActivity(intent);
                }
                else
                {
                    dialog = ProgressDialog.show(LoginRestaurant.this, "", "Authenticating....Please wait....");
                    ReceptionLogin(sharedPreferences.getString("alreadyloginreceptionid" + title, ""),sharedPreferences.getString("alreadyloginreceptionpass" + title, ""));
                }
            }
        });

        // Guard button follows the same pattern with the guard keys and GuardLogin.
        imageButton6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // An empty saved guard name opens the guard login screen.
                if(sharedPreferences.getString("alreadyloginguardname" + title, "").equalsIgnoreCase(""))
                {
                    Intent intent = new Intent(LoginRestaurant.this, GuardLogin.class);
                    startActivity(intent);
                }
                else
                {
                    dialog = ProgressDialog.show(LoginRestaurant.this, "", "Authenticating....Please wait....");
                    GuardLogin(sharedPreferences.getString("alreadyloginguardid" + title, ""),sharedPreferences.getString("alreadyloginguardpass" + title, ""));
                }
            }
        });

    }

    /**
     * Fetches the ad list for this school with a GET and appends one record per entry, holding its
     * image field. Records are only ever appended, so each call adds to what the list already
     * shows.
     */
    private void adver() {

        // Example: title "St Mary" gives the base URL followed by St%20Mary and then attendance,
        // with no separator before attendance.
        String str = url_adver + android.net.Uri.encode(title)+"attendance";
        JsonArrayRequest recordReq = new JsonArrayRequest(str,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.d(TAG, response.toString());

                        // Parsing json
                        for (int i = 0; i < response.length(); i++) {
                            try {

                                // An entry without an image field throws here and is skipped by
                                // the catch, while the other entries are still added.
                                JSONObject obj = response.getJSONObject(i);
                                iwedCastAdver adver = new iwedCastAdver();
                                adver.setImage(obj.getString("image"));
                                recordList.add(adver);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed ad request is only logged; the list keeps whatever it showed before.
                VolleyLog.d(TAG, "Error: " + error.getMessage());

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(recordReq);

    }

    /**
     * Dismisses the dialog created by the last button click; each request path depends on a click
     * handler having set dialog before the request was queued.
     */
    private void hidePDialog() {
                dialog.dismiss();
    }

    /**
     * Checks a staff name and password by posting them to the URL saved as staffloginvolley and
     * scanning the returned array for an entry whose name and password both match exactly. A match
     * saves the staff details under the slot keys and the shared multiadmin keys and opens
     * RestaurantPanel; if the last entry does not match, those keys are cleared and TeacherLogin
     * opens. An empty array changes nothing and opens nothing.
     */
    private void ValidateRecord(final String teacherlogin,final String teacherpass) {

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String str = sharedPreferences.getString("staffloginvolley", "");
        // title is read again so the keys written below use the current school name.
        title = sharedPreferences.getString("schoolName","");
        StringRequest jsonReq = new StringRequest(Request.Method.POST,
                str,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray responseArray = null;
                        try {
                            // A reply that is not a JSON array only closes the dialog and leaves
                            // the screen and saved keys as they are.
                            responseArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidePDialog();
                            return;
                        }

                        hidePDialog();
                        // the response carries passwords, so only its size is logged
                        Log.d(TAG, "Response entries: " + responseArray.length());

                        // Entries are checked in order: the first full match wins and returns, and
                        // a mismatch acts only on the last entry. Example with three entries and a
                        // match at index 1: index 0 is passed over, index 1 logs in and returns,
                        // index 2 is never read.
                        for (int i = 0; i < responseArray.length(); i++) {
                            try {

                                // An entry missing any of the nine fields throws, is caught below
                                // and is skipped; if that entry is the last one, the failure
                                // branch does not run for it.
                                JSONObject obj = responseArray.getJSONObject(i);

                                String responsename = obj.getString("name");
                                String responsepass = obj.getString("password");
                                String editoption = obj.getString("edit_option");
                                String responseclass = obj.getString("assign_class");
                                String responsesection = obj.getString("section");
                                String responsegoto = obj.getString("goto");
                                String responsecontactnoti = obj.getString("contactnoti");
                                String responseaddnewrec = obj.getString("addnewrec");
                                String responsestaffid = obj.getString("staffid");

                                // Both comparisons are exact and case-sensitive.
                                if (teacherlogin.equals(responsename) && teacherpass.equals(responsepass)) {

                                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Per-slot keys use title plus teacherloginvalue, so the login
                                    // is saved into the slot chosen in spinner2, while the
                                    // multiadmin keys describe the active staff session whatever
                                    // the slot.
                                    editor.putString("alreadyloginteacher" + title+teacherloginvalue, title);
                                    editor.putString("teachername", responsename);
                                    editor.putString("alreadyloginteachername" + title+teacherloginvalue, responsename);
                                    editor.putString("multiadminname", responsename);
                                    editor.putString("tea_pass", responsepass);
                                    // The slot index is stored per school without a suffix, for
                                    // example "2" for the third staff entry.
                                    editor.putString("alreadyloginteacherposition" + title, posadmin+"");
                                    editor.putString("smssend"+title+teacherloginvalue, responsegoto);
                                    editor.putString("multiadminsmssend", responsegoto);
                                    editor.putString("alreadyloginteacherpass" + title+teacherloginvalue, responsepass);
                                    editor.putString("multiadminpass",responsepass);
                                    editor.putString("editoption"+title+teacherloginvalue, editoption);
                                    editor.putString("multiadmineditoption", editoption);
                                    editor.putString("contactnoti"+title+teacherloginvalue, responsecontactnoti);
                                    editor.putString("multiadmincontactnoti", responsecontactnoti);
                                    editor.putString("multiadminstaffid", responsestaffid);
                                    editor.putString("multiadminaddnewrecord", responseaddnewrec);
                                    editor.putString("class_assign", responseclass);
                                    editor.putString("multiadminclass", responseclass);
                                    editor.putString("alreadyloginteacherclass" + title+teacherloginvalue, responseclass);
                                    editor.putString("multiadminsec", responsesection);
                                    editor.putString("alreadyloginteachersec" + title+teacherloginvalue, responsesection);
                                    // All staff keys are committed before the panel starts, so the
                                    // panel reads the new session.
                                    editor.commit();

                                    // The name, password and class also travel as extras to the
                                    // panel.
                                    Intent intent = new Intent(LoginRestaurant.this, RestaurantPanel.class);
                                    intent.putExtra("TEACHER_NAME", responsename);
                                    intent.putExtra("TEACHER_PASSWORD", responsepass);
                                    intent.putExtra("ASSIGNED_CLASS", responseclass);
                                    startActivity(intent);
                                    // Returning ends the loop so later entries cannot reach the
                                    // failure branch.
                                    return;

                                } else if (i == responseArray.length() - 1) {
                                    // Reached only when no earlier entry matched and the last
                                    // entry fails too.
                                    Toast.makeText(getApplicationContext(), "Please enter valid UserName and Password", Toast.LENGTH_LONG).show();
                                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Clears the slot's saved login, so the next tap on the staff
                                    // button goes to TeacherLogin, and empties all session keys.
                                    editor.putString("alreadyloginteacher" + title+teacherloginvalue, "");
                                    editor.putString("alreadyloginteachername" + title+teacherloginvalue, "");
                                    editor.putString("alreadyloginteacherpass" + title+teacherloginvalue, "");
                                    editor.putString("alreadyloginteacherclass" + title+teacherloginvalue, "");
                                    editor.putString("alreadyloginteachersec" + title+teacherloginvalue, "");
                                    editor.putString("editoption" + title+teacherloginvalue, "");
                                    editor.putString("multiadminname", "");
                                    editor.putString("multiadminpass", "");
                                    editor.putString("multiadminclass", "");
                                    editor.putString("multiadminsec", "");
                                    editor.putString("multiadminstaffid", "");
                                    editor.putString("multiadminsmssend", "");
                                    editor.putString("multiadmineditoption", "");
                                    editor.putString("multiadminaddnewrecord", "");
                                    editor.putString("multiadmincontactnoti", "");
                                    editor.putString("teachername", "");
                                    editor.putString("tea_pass", "");
                                    editor.putString("class_assign", "");
                                    editor.commit();

                                    hidePDialog();
                                    Intent intent = new Intent(LoginRestaurant.this, TeacherLogin.class);
                                    // An empty extra is passed here, whereas the staff button
                                    // passes the slot label.
                                    intent.putExtra("teacheridlogin","");
                                    startActivity(intent);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error keeps any saved login and only shows a message.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            // Form fields posted with the request; Volley calls this when it builds the request
            // body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("name", teacherlogin);
                params.put("password", teacherpass);
                params.put("list","");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Re-validates a saved student login by posting the selected slot's saved name, pass and id,
     * with the saved mobile value and the push token, to the URL saved as studentinforequest. Each
     * returned entry is judged on its own return field: "true" saves it as the active student and
     * as the slot's saved login and opens StudentPanel; any other value clears those keys and
     * reopens StudentLogin for the slot.
     */
    private void ValidateStudentLogin(final String studentlogin, final String studentpass)
    {

        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String str = sharedPreferences.getString("studentinforequest","");
        StringRequest jsonReq = new StringRequest(Request.Method.POST,
                str,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray responseArray = null;
                        try {
                            // Any reply that is not a JSON array only closes the dialog.
                            responseArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidePDialog();
                            return;
                        }

                        hidePDialog();
                        // the response carries passwords, so only its size is logged
                        Log.d(TAG, "Response entries: " + responseArray.length());

                        for (int i = 0; i < responseArray.length(); i++) {
                            try {

                                JSONObject obj = responseArray.getJSONObject(i);
                                iwedCastStudentLogin item = new iwedCastStudentLogin();

                                // These fields are read before the return check, so an entry
                                // missing any of them, such as dob, is skipped entirely by the
                                // catch below.
                                studentcdiaryname = obj.getString("Name");
                                studentcdiaryid = obj.getString("cdiaryid");
                                item.setCdiaryId(studentcdiaryid);
                                item.setValue(obj.getString("return"));
                                studentstatus = obj.getString("status_value");
                                responseimg = obj.getString("student_image");
                                responsedob = obj.getString("dob");
                                responsenum = obj.getString("Contact number");

                                recordList1.add(item);

                                // The decision is made per entry rather than once per array, so
                                // every entry that parses starts its own panel or login screen.
                                if(obj.getString("return").equalsIgnoreCase("true"))
                                {
                                    hidePDialog();
                                    Intent intent = new Intent(LoginRestaurant.this, StudentPanel.class);
                                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Marks the slot as logged in for this school; the student
                                    // button itself reads the name key written below.
                                    editor.putString("alreadyloginstudent"+title+childloginvalue, title);
                                    editor.putString("stuName", obj.getString("Name"));
                                    editor.putString("stupass", obj.getString("pass"));
                                    editor.putString("classinfo", obj.getString("Class"));
                                    // The entry's status_value is saved per slot under the
                                    // subscribe key.
                                    editor.putString("alreadyloginstudentnamesubscribe"+title+childloginvalue,studentstatus);
                                    // The multistu keys hold the active student session, whichever
                                    // slot it came from.
                                    editor.putString("multistuId", studentcdiaryid);
                                    editor.putString("multistuName", studentcdiaryname);
                                    editor.putString("multistuPass", obj.getString("pass"));
                                    editor.putString("multistuClass", obj.getString("Class"));
                                    editor.putString("multistuSec", obj.getString("section"));
                                    editor.putString("multistuTransport", obj.getString("transport"));
                                    editor.putString("multistuImg", responseimg);
                                    editor.putString("multistuDob", responsedob);
                                    editor.putString("multistuNum", responsenum);
                                    // Index of the chosen student slot, for example "0" for slot
                                    // one.
                                    editor.putString("alreadyloginstudentposition" + title, pos+"");
                                    // Overwrites the slot's saved id, name and pass with the
                                    // server's values, so the next re-login posts these.
                                    editor.putString("alreadyloginstudentid"+ title+childloginvalue, item.getCdiaryId());
                                    editor.putString("alreadyloginstudentname"+ title+childloginvalue, obj.getString("Name"));
                                    editor.putString("alreadyloginstudentpass"+ title+childloginvalue, obj.getString("pass"));
                                    editor.putString("alreadyloginstudentclass"+ title+childloginvalue, obj.getString("Class"));
                                    editor.putString("alreadyloginstudentsection"+ title+childloginvalue, obj.getString("section"));
                                    // Committed before the panel starts so StudentPanel reads the
                                    // new session.
                                    editor.commit();
                                    startActivity(intent);
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(),
                                            "Wrong username or password", Toast.LENGTH_LONG)
                                            .show();
                                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Clears the slot's saved login and the student session keys,
                                    // so the next tap on the student button opens StudentLogin.
                                    editor.putString("alreadyloginstudent"+title+childloginvalue,"");
                                    editor.putString("stuName", "");
                                    editor.putString("stupass", "");
                                    editor.putString("classinfo", "");
                                    editor.putString("multistuId", "");
                                    editor.putString("multistuName", "");
                                    editor.putString("multistuPass", "");
                                    editor.putString("multistuClass", "");
                                    editor.putString("multistuSec", "");
                                    editor.putString("multistuTransport", "");
                                    editor.putString("multistuDob", "");
                                    editor.putString("multistuNum", "");
                                    editor.putString("alreadyloginstudentid" + title+childloginvalue, "");
                                    editor.putString("alreadyloginstudentname" + title+childloginvalue, "");
                                    editor.putString("alreadyloginstudentpass" + title+childloginvalue, "");
                                    editor.putString("alreadyloginstudentclass" + title+childloginvalue, "");
                                    editor.putString("alreadyloginstudentsection" + title+childloginvalue, "");
                                    editor.putString("alreadyloginstudentnamesubscribe" + title+childloginvalue, "");
                                    editor.commit();
                                    hidePDialog();
                                    Intent intent = new Intent(LoginRestaurant.this, StudentLogin.class);
                                    // The slot label goes with the intent, as on the student
                                    // button.
                                    intent.putExtra("idlogin",childlogin);
                                    startActivity(intent);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();

            }
        }) {

            // Values come from preferences when the body is built, not from the method's
            // arguments, and childloginvalue at that moment picks the slot.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Name", sharedPreferences.getString("alreadyloginstudentname" + title+childloginvalue, ""));
                params.put("Profession","Student");
                params.put("studentc","Student");
                params.put("Unique_Code",sharedPreferences.getString("alreadyloginstudentpass" + title+childloginvalue, ""));
                params.put("mobile",sharedPreferences.getString("mobile",""));
                // The token may still be null if Firebase has not answered yet, so an empty string
                // is sent instead.
                params.put("token",token != null ? token : "");
                params.put("cdiaryid",sharedPreferences.getString("alreadyloginstudentid" + title+childloginvalue, ""));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Re-validates the saved driver login at the studentinforequest URL with Profession Driver. A
     * true return saves the driver profile under per-school keys, opens DriverPanel and finishes
     * this screen; any other value clears those keys and opens the driver login screen.
     */
    private void DriverLogin(final String dlogin, final String dpass)
    {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String str = sharedPreferences.getString("studentinforequest","");
        StringRequest jsonReq = new StringRequest(Request.Method.POST,
                str,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray responseArray = null;
                        try {
                            responseArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidePDialog();
                            return;
                        }

                        hidePDialog();
                        // the response carries passwords, so only its size is logged
                        Log.d(TAG, "Response entries: " + responseArray.length());

                        for (int i = 0; i < responseArray.length(); i++) {
                            try {

                                JSONObject obj = responseArray.getJSONObject(i);
                                // As with students, each entry in the reply is judged on its own
                                // return field.
                                if(obj.getString("return").equalsIgnoreCase("true"))
                                {
                                    hidePDialog();
                                    Intent intent = new Intent(LoginRestaurant.this, DriverPanel.class);
                                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // All nine fields must be present; a missing one throws before
                                    // commit, so nothing from that entry is saved and no screen
                                    // opens.
                                    editor.putString("alreadylogindrivername" + title, obj.getString("Name"));
                                    editor.putString("alreadylogindriverid" + title, obj.getString("cdiaryid"));
                                    editor.putString("alreadylogindrivervno" + title, obj.getString("enroll_number"));
                                    editor.putString("alreadylogindriverstatus" + title, obj.getString("status_value"));
                                    editor.putString("alreadylogindriverimage" + title, obj.getString("student_image"));
                                    editor.putString("alreadylogindrivertransport" + title, obj.getString("transport"));
                                    editor.putString("alreadylogindriverpro" + title, obj.getString("Profession"));
                                    editor.putString("alreadylogindrivercontactno" + title, obj.getString("Contact number"));
                                    editor.putString("alreadylogindriverpass" + title, obj.getString("pass"));
                                    editor.commit();
                                    startActivity(intent);
                                    // finish removes this screen, so Back from DriverPanel does
                                    // not come back here.
                                    finish();
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(),
                                            "Wrong username or password", Toast.LENGTH_LONG)
                                            .show();
                                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("alreadylogindrivername" + title, "");
                                    editor.putString("alreadylogindriverid" + title, "");
                                    editor.putString("alreadylogindrivervno" + title, "");
                                    editor.putString("alreadylogindriverpass" + title, "");
                                    editor.putString("alreadylogindrivercontactno" + title, "");
                                    editor.putString("alreadylogindrivertransport" + title, "");
                                    editor.putString("alreadylogindriverstatus" + title, "");
                                    editor.putString("alreadylogindriverimage" + title, "");
                                    editor.putString("alreadylogindriverpro" + title,"");
                                    editor.commit();
                                    hidePDialog();
                                    // DriverLogin.class is the login activity, which shares its
                                    // name with this method.
                                    Intent intent = new Intent(LoginRestaurant.this, DriverLogin.class);
                                    startActivity(intent);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The driver request sends the id as cdiaryid and the pass as Unique_Code, whereas
                // guard and reception send login and pass.
                params.put("cdiaryid", dlogin);
                params.put("Profession","Driver");
                params.put("Unique_Code",dpass);
                // The saved name is read again at send time rather than taken from the arguments.
                params.put("name",sharedPreferences.getString("alreadylogindrivername" + title, ""));
                params.put("token",token != null ? token : "");
                params.put("email",sharedPreferences.getString("email",""));
                params.put("mobile",sharedPreferences.getString("mobile",""));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Re-validates the saved guard login at the studentinforequest URL with Profession Guard. A
     * true return saves the guard's name, id and image, opens GuardPanel and finishes this screen;
     * any other value clears the guard keys and opens the guard login screen.
     */
    private void GuardLogin(final String dlogin, final String dpass)
    {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String str = sharedPreferences.getString("studentinforequest","");
        StringRequest jsonReq = new StringRequest(Request.Method.POST,
                str,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray responseArray = null;
                        try {
                            responseArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidePDialog();
                            return;
                        }

                        hidePDialog();
                        // the response may carry passwords, so only its size is logged
                        Log.d(TAG, "Response entries: " + responseArray.length());

                        for (int i = 0; i < responseArray.length(); i++) {
                            try {

                                JSONObject obj = responseArray.getJSONObject(i);
                                if(obj.getString("return").equalsIgnoreCase("true"))
                                {
                                    hidePDialog();
                                    Intent intent = new Intent(LoginRestaurant.this, GuardPanel.class);
                                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Only name, id and image are saved on success.
                                    editor.putString("alreadyloginguardname" + title, obj.getString("Name"));
                                    editor.putString("alreadyloginguardid" + title, obj.getString("cdiaryid"));
                                    editor.putString("alreadyloginguardimage" + title, obj.getString("student_image"));
                                    editor.commit();
                                    startActivity(intent);
                                    // finish keeps Back from GuardPanel from returning to this
                                    // screen.
                                    finish();
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(),
                                            "Wrong username or password", Toast.LENGTH_LONG)
                                            .show();
                                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Clearing the saved name makes the guard button open the
                                    // login screen next time.
                                    editor.putString("alreadyloginguardname" + title, "");
                                    editor.putString("alreadyloginguardid" + title, "");
                                    editor.putString("alreadyloginguardimage" + title, "");
                                    editor.putString("alreadyloginguardpass" + title,"");
                                    editor.commit();
                                    hidePDialog();
                                    Intent intent = new Intent(LoginRestaurant.this, GuardLogin.class);
                                    startActivity(intent);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Guard fields use login and pass, plus the saved name, token, email and mobile.
                params.put("login", dlogin);
                params.put("Profession","Guard");
                params.put("pass",dpass);
                params.put("name",sharedPreferences.getString("alreadyloginguardname" + title, ""));
                params.put("token",token != null ? token : "");
                params.put("email",sharedPreferences.getString("email",""));
                params.put("mobile",sharedPreferences.getString("mobile",""));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Re-validates the saved reception login at the studentinforequest URL with Profession
     * Reception. A true return saves name, id and image, opens receptionoption and finishes this
     * screen; any other value clears the reception keys and opens the reception login screen.
     */
    private void ReceptionLogin(final String dlogin, final String dpass)
    {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String str = sharedPreferences.getString("studentinforequest","");
        StringRequest jsonReq = new StringRequest(Request.Method.POST,
                str,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        JSONArray responseArray = null;
                        try {
                            responseArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            hidePDialog();
                            return;
                        }

                        hidePDialog();
                        // the response may carry passwords, so only its size is logged
                        Log.d(TAG, "Response entries: " + responseArray.length());

                        for (int i = 0; i < responseArray.length(); i++) {
                            try {

                                JSONObject obj = responseArray.getJSONObject(i);
                                if(obj.getString("return").equalsIgnoreCase("true"))
                                {
                                    hidePDialog();
                                    // receptionoption is the screen opened after a reception login
                                    // succeeds.
                                    Intent intent = new Intent(LoginRestaurant.this, receptionoption.class);
                                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("alreadyloginreceptionname" + title, obj.getString("Name"));
                                    editor.putString("alreadyloginreceptionid" + title, obj.getString("cdiaryid"));
                                    editor.putString("alreadyloginreceptionimage" + title, obj.getString("student_image"));
                                    editor.commit();
                                    startActivity(intent);
                                    finish();
                                }
                                else
                                {
                                    Toast.makeText(getApplicationContext(),
                                            "Wrong username or password", Toast.LENGTH_LONG)
                                            .show();
                                    sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    // Clearing the saved name makes the reception button open the
                                    // login screen next time.
                                    editor.putString("alreadyloginreceptionname" + title, "");
                                    editor.putString("alreadyloginreceptionid" + title, "");
                                    editor.putString("alreadyloginreceptionvno" + title, "");
                                    editor.putString("alreadyloginreceptionpass" + title,"");
                                    editor.commit();
                                    hidePDialog();
                                    Intent intent = new Intent(LoginRestaurant.this, ReceptionLogin.class);
                                    startActivity(intent);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // notifying list adapter about data changes
                        // so that it renders the list view with updated data
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Reception fields match the guard ones apart from the Profession value.
                params.put("login", dlogin);
                params.put("pass",dpass);
                params.put("Profession","Reception");
                params.put("name",sharedPreferences.getString("alreadyloginreceptionname" + title, ""));
                params.put("token",token != null ? token : "");
                params.put("email",sharedPreferences.getString("email",""));
                params.put("mobile",sharedPreferences.getString("mobile",""));
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    /**
     * Asks Firebase Messaging for this device's token asynchronously; the result reaches token
     * later, so any request built before then sends an empty token.
     */
    public void tokenclass() {

        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // A failed task only logs a warning and leaves token as it was, null if no
                        // earlier attempt succeeded.
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                        }
                        else
                        {
                            // Get new Instance ID token
                            token = task.getResult();
                        }
                    }
                });
    }
}
