/*
 * Runs the login hub of a school app. It shows five remembered student slots and five staff slots
 * in two spinners, plus buttons for driver, reception and guard. Each button checks the "MYSP"
 * shared preferences for a stored login. Keys are built from a prefix, the school name in title
 * and, for students and staff, a slot suffix. With no stored login the button opens that role's
 * login screen. Otherwise it shows a progress dialog and re-checks the stored login with a Volley
 * POST. On success the server's profile is written back to preferences and the matching panel
 * opens. An optional banner fetched from a preference-supplied URL can open a web page.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login state lives in fields because the listeners built in onCreate and the Volley callbacks
 * read and overwrite it long after onCreate returns. The spinner suffixes, the dialog reference
 * and the parsed student fields are shared by several methods in this way.
 */
public class AttendanceActivity extends AppCompatActivity {
    private static final String TAG = AttendanceActivity.class.getSimpleName();
    private static final String url_adver = "https://school-portal.example/advertisement/advertisement/?title=";
    /**
     * Reassigned to the same private "MYSP" file in many places. Every remembered login, session
     * value and server URL read or written here goes through this one preferences file.
     */
    SharedPreferences sharedPreferences;
    ImageButton imageButton,imageButton3,imageButton4,imageButton5,imageButton6;
    Spinner spinner, spinner2;
    TextView schoolcode, support, fetchpassword;
    ImageView content;
    /**
     * Student1..Student5 and Teacher1..Teacher5 become the spinner labels: the remembered name, or
     * a placeholder like "Student3" or "Staff2" when the slot is empty. childlogin holds the label
     * of the student slot currently selected and is passed on to StudentLogin.
     */
    String Student1, Student2, Student3, Student4, Student5, Teacher1, Teacher2, Teacher3, Teacher4, Teacher5, childlogin;
    /**
     * Index i of each array is slot i+1; the selection listeners turn that index back into the key
     * suffix, so the order here must match the suffixes used in onCreate.
     */
    String[] spinnerdetail;
    String[] spinnerdetail2;
    String teacherlogin;
    String title, scode, identity, supportno, myfav;
    ArrayAdapter<String> spinnerAdapter;
    ArrayAdapter<String> spinnerAdapter2;
    ProgressDialog dialog;
    /**
     * Slot suffix appended after the school name to every staff key. It is "" for the first slot
     * and "Staff2".."Staff5" for the others, so slot 1 keys carry no suffix at all.
     */
    String teacherloginvalue = "";
    /**
     * Student counterpart of teacherloginvalue: "" for the first slot, "Student2".."Student5"
     * otherwise. It is also read inside request parameters, so the slot selected when a request is
     * sent decides which stored login is used.
     */
    String childloginvalue = "";
    /**
     * Read once in onCreate and sent as the "token" parameter of the student, sibling, driver,
     * guard and reception requests.
     */
    String token = "";
    /**
     * Filled from each parsed student response. showDialogAtten's main-row handler later writes
     * them to preferences, so they hold the values of the last element parsed before the sibling
     * dialog was shown.
     */
    String studentcdiaryid, studentcdiaryname, studentstatus, responseimg, responsedob, responsenum;
    /**
     * "NA" marks that no banner link has arrived. The banner click does nothing while it holds
     * this value, and adver replaces it with the "website" field of each banner entry.
     */
    String websiteurl = "NA";
    /**
     * Index of the selected student slot, stored as a string under "alreadyloginstudentposition"
     * plus the school name after a successful student login.
     */
    int pos;
    /**
     * Backing list of the ListView's banner adapter; adapter.notifyDataSetChanged() after each
     * login response redraws the list from it.
     */
    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();
    private CustomListAdapterAdver adapter;
    /**
     * Collects one entry per parsed student record. It is never cleared here, so it grows with
     * each student or sibling response handled while the activity lives.
     */
    private List<iwedCastStudentLogin> recordList1 = new ArrayList<iwedCastStudentLogin>();
    /**
     * Sibling ids and names from the latest student response, defaulting to "NA". A firstsibid of
     * "NA" sends the student straight to the panel; any other value opens the sibling picker. "NA"
     * in secondsibname or thirdsibname hides that picker row.
     */
    String firstsibid = "NA";String secondsibid = "NA";String thirdsibid = "NA";
    String firstsibname = "NA";String secondsibname = "NA";String thirdsibname = "NA";
    /**
     * Index of the selected staff slot, stored as a string under "alreadyloginteacherposition"
     * plus the school name when a staff login matches.
     */
    int posadmin;
    String stuclass = "";
    /**
     * Kept in a field because the sibling dialog's main-row handler needs this value but does not
     * receive it among showDialogAtten's parameters.
     */
    String studentgetpassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);

        getSupportActionBar().setTitle("Welcome to Login");
        // Every read below uses "" as the default, so a key never written behaves exactly like one
        // cleared by a failed login.
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        // The school name namespaces all remembered logins, so one device can keep separate logins
        // for different schools. For example, school "X" and student slot 3 give the key
        // "alreadyloginstudentnameXStudent3".
        title = sharedPreferences.getString("schoolName", "");
        // Only the value "yes", in any letter case, triggers the banner request further down.
        myfav = sharedPreferences.getString("myfavshow", "");
        scode = sharedPreferences.getString("number", "");
        identity = sharedPreferences.getString("display", "");
        supportno = sharedPreferences.getString("supportnumber", "");
        token = sharedPreferences.getString("tokenvalue", "");
        // Slot 1 keys end right after the school name, while slots 2 to 5 append
        // "Student2".."Student5". This matches the suffix the spinner listener builds, where
        // position 0 gives "" and position n gives "Student" + (n + 1).
        Student1 = sharedPreferences.getString("alreadyloginstudentname" + title, "");
        Student2 = sharedPreferences.getString("alreadyloginstudentname" + title + "Student2", "");
        Student3 = sharedPreferences.getString("alreadyloginstudentname" + title + "Student3", "");
        Student4 = sharedPreferences.getString("alreadyloginstudentname" + title + "Student4", "");
        Student5 = sharedPreferences.getString("alreadyloginstudentname" + title + "Student5", "");
        Teacher1 = sharedPreferences.getString("alreadyloginteachername" + title, "");
        Teacher2 = sharedPreferences.getString("alreadyloginteachername" + title + "Staff2", "");
        Teacher3 = sharedPreferences.getString("alreadyloginteachername" + title + "Staff3", "");
        Teacher4 = sharedPreferences.getString("alreadyloginteachername" + title + "Staff4", "");
        Teacher5 = sharedPreferences.getString("alreadyloginteachername" + title + "Staff5", "");
        // An empty slot gets a placeholder label. Otherwise the name is read again under the
        // slot-1 key; childloginvalue is still "" at this point, so the key is the same as the one
        // read above and the label is the stored name.
        if (Student1.equalsIgnoreCase("")) {
            Student1 = "Student1";
        } else {
            Student1 = sharedPreferences.getString("alreadyloginstudentname" + title + childloginvalue, "");
        }
        if (Student2.equalsIgnoreCase("")) {
            Student2 = "Student2";
        } else {
            Student2 = sharedPreferences.getString("alreadyloginstudentname" + title + "Student2", "");
        }
        if (Student3.equalsIgnoreCase("")) {
            Student3 = "Student3";
        } else {
            Student3 = sharedPreferences.getString("alreadyloginstudentname" + title + "Student3", "");
        }
        if (Student4.equalsIgnoreCase("")) {
            Student4 = "Student4";
        } else {
            Student4 = sharedPreferences.getString("alreadyloginstudentname" + title + "Student4", "");
        }
        if (Student5.equalsIgnoreCase("")) {
            Student5 = "Student5";
        } else {
            Student5 = sharedPreferences.getString("alreadyloginstudentname" + title + "Student5", "");
        }
        // Same labelling as for students. teacherloginvalue is still "" here, so slot 1's key ends
        // at the school name.
        if (Teacher1.equalsIgnoreCase("")) {
            Teacher1 = "Staff1";
        } else {
            Teacher1 = sharedPreferences.getString("alreadyloginteachername" + title + teacherloginvalue, "");
        }
        if (Teacher2.equalsIgnoreCase("")) {
            Teacher2 = "Staff2";
        } else {
            Teacher2 = sharedPreferences.getString("alreadyloginteachername" + title + "Staff2", "");
        }
        if (Teacher3.equalsIgnoreCase("")) {
            Teacher3 = "Staff3";
        } else {
            Teacher3 = sharedPreferences.getString("alreadyloginteachername" + title + "Staff3", "");
        }
        if (Teacher4.equalsIgnoreCase("")) {
            Teacher4 = "Staff4";
        } else {
            Teacher4 = sharedPreferences.getString("alreadyloginteachername" + title + "Staff4", "");
        }
        if (Teacher5.equalsIgnoreCase("")) {
            Teacher5 = "Staff5";
        } else {
            Teacher5 = sharedPreferences.getString("alreadyloginteachername" + title + "Staff5", "");
        }
        // These arrays are handed to the adapters as they stand, so labels are fixed for the life
        // of the activity. A login completed on another screen shows up only once this activity is
        // created again.
        spinnerdetail = new String[]{Student1, Student2, Student3,Student4,Student5};
        spinnerdetail2 = new String[]{Teacher1, Teacher2, Teacher3, Teacher4,Teacher5};
        imageButton = (ImageButton) findViewById(R.id.imagebutton1);
        imageButton3 = (ImageButton) findViewById(R.id.imagebutton3);
        imageButton4 = (ImageButton) findViewById(R.id.imagebutton4);
        imageButton5 = (ImageButton) findViewById(R.id.imagebutton5);
        imageButton6 = (ImageButton) findViewById(R.id.imagebutton6);
        schoolcode = (TextView) findViewById(R.id.schoolcode);
        support = (TextView) findViewById(R.id.support);
        fetchpassword = (TextView) findViewById(R.id.fetchpassword);
        content = (ImageView) findViewById(R.id.content);
        // Builds a label from two stored strings; identity "School" and code "1234" display as
        // "School Code : 1234".
        schoolcode.setText(identity + " Code : " + scode);
        fetchpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password-retrieval page in a browser or other viewer, with the stored
                // school code appended as the "schoolcodevalue" query parameter.
                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.school-portal.example/fetch-password/?schoolcodevalue=" + scode));
                startActivity(myIntent);
            }
        });
        // An exact, case-insensitive match against one fixed number shows it with a WhatsApp
        // prefix and attaches no dial action. Any other stored number is shown as is and dials
        // when tapped.
        if (supportno.equalsIgnoreCase("5550100100")) {
            support.setText("WhatsApp No. " + supportno);
        } else {
            support.setText(supportno);
            support.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dials the text shown on screen, which in this branch is exactly supportno.
                    Intent myIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + support.getText().toString()));
                    startActivity(myIntent);
                }
            });
        }
        // listView is declared further down the class, next to contentviewedby; its adapter wraps
        // recordList.
        listView = (ListView) findViewById(R.id.list);
        adapter = new CustomListAdapterAdver(this, recordList);
        listView.setAdapter(adapter);
        spinner = (Spinner) findViewById(R.id.spinner);
        // simple_spinner_item is the stock one-line layout. No drop-down resource is set, so the
        // open list uses that same layout.
        spinnerAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        spinner2 = (Spinner) findViewById(R.id.spinner2);
        spinnerAdapter2 = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, spinnerdetail2);
        spinner2.setAdapter(spinnerAdapter2);
        // The selection listener keeps childlogin, pos and childloginvalue in step. Android's
        // Spinner reports its initial selection after layout, which is how these fields get the
        // first slot's values before any user touch.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                childlogin = adapterView.getItemAtPosition(position).toString();
                pos = position;
                // Maps the index to the key suffix. Position 0 gives "", position 3 gives
                // "Student4", so the fourth spinner row reads the keys ending in "Student4".
                if (position == 0) {
                    childloginvalue = "";
                } else {
                    childloginvalue = "Student" + (position + 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Staff mapping works the same way: position 0 gives "", position 1 gives
                // "Staff2", position 4 gives "Staff5".
                teacherlogin = adapterView.getItemAtPosition(position).toString();
                posadmin = position;
                if (position == 0) {
                    teacherloginvalue = "";
                } else {
                    teacherloginvalue = "Staff" + (position + 1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Clears the six flat session keys each time the screen is created, so they are empty
        // until a new login writes them. commit() writes synchronously, so the values are on disk
        // before any button can be pressed.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("teachername", "");
        editor.putString("tea_pass", "");
        editor.putString("class_assign", "");
        editor.putString("stuName", "");
        editor.putString("stupass", "");
        editor.putString("classinfo", "");
        editor.commit();
        // The banner request runs only for this flag. Without it the content view keeps its layout
        // image and websiteurl stays "NA".
        if (myfav.equalsIgnoreCase("yes")) {
            adver();
        }
        // A tap does nothing until adver has stored a link. After a link is set, each tap opens it
        // and reports the view.
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!websiteurl.equalsIgnoreCase("NA")) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + websiteurl));
                    startActivity(myIntent);
                    // Fired after startActivity. Its outcome is ignored, so a failed report has no
                    // effect on the user.
                    contentviewedby();
                }
            }
        });
        // Staff button. The marker key is set to the school name by ValidateRecord on a match and
        // cleared on a failure, so an empty marker means no verified login for the selected slot.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                String loginidcheckfirst = sharedPreferences.getString("alreadyloginteacher" + title + teacherloginvalue, "");
                if (loginidcheckfirst.equals("")) {
                    Intent obj = new Intent(AttendanceActivity.this, TeacherLogin.class);
                    obj.putExtra("teacheridlogin", teacherlogin);
                    startActivity(obj);
                } else {
                    // dialog must be assigned before the request is queued, because every response
                    // path calls hidePDialog, which dismisses this field.
                    dialog = ProgressDialog.show(AttendanceActivity.this, "", "Authenticating....Please wait....");
                    // Re-validates using the stored name and password of the selected staff slot,
                    // read with the same suffix as the marker check.
                    ValidateRecord(sharedPreferences.getString("alreadyloginteachername" + title + teacherloginvalue, ""), sharedPreferences.getString("alreadyloginteacherpass" + title + teacherloginvalue, ""));
                }
            }
        });
        imageButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The student check looks at the stored name rather than a marker key.
                // ValidateStudentLogin rebuilds its request from preferences, so the two arguments
                // passed here do not reach the request parameters.
                String loginidcheckthird = sharedPreferences.getString("alreadyloginstudentname" + title + childloginvalue, "");
                if (loginidcheckthird.equalsIgnoreCase("")) {
                    Intent obj = new Intent(AttendanceActivity.this, StudentLogin.class);
                    obj.putExtra("idlogin", childlogin);
                    startActivity(obj);
                } else {
                    dialog = ProgressDialog.show(AttendanceActivity.this, "", "Authenticating....Please wait....");
                    ValidateStudentLogin(sharedPreferences.getString("alreadyloginstudentid" + title + childloginvalue, ""),sharedPreferences.getString("alreadyloginstudentpass" + title + childloginvalue, ""));
                }
            }
        });
        imageButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drivers have a single remembered login per school, with no slot suffix. The
                // stored id and password are sent back for re-validation.
                String loginidcheckfourth = sharedPreferences.getString("alreadylogindrivername" + title, "");
                if (loginidcheckfourth.equalsIgnoreCase("")) {
                    Intent obj = new Intent(AttendanceActivity.this, DriverLogin.class);
                    startActivity(obj);
                } else {
                    dialog = ProgressDialog.show(AttendanceActivity.this, "", "Authenticating....Please wait....");
                    DriverLogin(sharedPreferences.getString("alreadylogindriverid" + title, ""), sharedPreferences.getString("alreadylogindriverpass" + title, ""));
                }

            }
        });
        imageButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reception also has one remembered login per school; the stored id and password
                // are re-sent.
                String loginidcheckfifth = sharedPreferences.getString("alreadyloginreceptionname" + title, "");
                if (loginidcheckfifth.equalsIgnoreCase("")) {
                    Intent obj = new Intent(AttendanceActivity.this, ReceptionLogin.class);
                    startActivity(obj);
                } else {
                    dialog = ProgressDialog.show(AttendanceActivity.this, "", "Authenticating....Please wait....");
                    ReceptionLogin(sharedPreferences.getString("alreadyloginreceptionid" + title, ""), sharedPreferences.getString("alreadyloginreceptionpass" + title, ""));
                }

            }
        });
        imageButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards are re-validated with the stored guard name, which GuardLogin sends as
                // its "login" parameter, and the stored guard password.
                String loginidcheckguard = sharedPreferences.getString("alreadyloginguardname" + title, "");
                if (loginidcheckguard.equalsIgnoreCase("")) {
                    Intent obj = new Intent(AttendanceActivity.this, GuardLogin.class);
                    startActivity(obj);
                } else {
                    dialog = ProgressDialog.show(AttendanceActivity.this, "", "Authenticating....Please wait....");
                    GuardLogin(sharedPreferences.getString("alreadyloginguardname" + title, ""), sharedPreferences.getString("alreadyloginguardpass" + title, ""));
                }

            }
        });
    }

    /**
     * Fetches the banner for the login screen. It posts the school code and displayin=login to the
     * URL stored under "contentshow", then shows the returned image and remembers its link.
     */
    private void adver() {
        String urllink = sharedPreferences.getString("contentshow", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urllink, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A response that is not a JSON array is only logged, leaving the banner and
                // websiteurl unchanged.
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                Log.d(TAG, jsonarray.toString());
                // Each element overwrites the previous one, so the last valid entry wins. With
                // three entries, the third entry's image and website are used. An element missing
                // "website" or "image" is skipped after printing the exception.
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        websiteurl = jsonobject.getString("website");
                        // Glide is given the application context and loads the image into the
                        // content view asynchronously.
                        Glide.with(getApplicationContext()).load(jsonobject.getString("image")).into(content);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so websiteurl keeps its last value and the banner click
            // stays inert when it is still "NA".
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("schoolcode", scode);
                requestParams.put("displayin", "login");
                return requestParams;
            }
        };
        // Volley's DefaultRetryPolicy starts at 30000 ms and retries DEFAULT_MAX_RETRIES (1)
        // times. With DEFAULT_BACKOFF_MULT (1.0) the retry timeout grows to 30000 + 30000 = 60000
        // ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(30 * 1000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Dismisses whichever progress dialog was assigned last. Every login path assigns dialog
     * before queueing a request, which is what keeps this call from meeting a null field.
     */
    private void hidePDialog() {
        dialog.dismiss();
    }

    /**
     * A single queue, created on first use, that every request in this activity shares; onDestroy
     * stops it.
     */
    private RequestQueue volleyQueue;

    /**
     * Created lazily from the application context, so no queue exists until the first request. The
     * null check in onDestroy covers that case.
     */
    private RequestQueue getRequestQueue() {
        if (volleyQueue == null) {
            volleyQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return volleyQueue;
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatcher threads when the activity goes away, so requests still
        // waiting are not processed.
        if (volleyQueue != null) {
            volleyQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Staff login. It posts name and password to the URL stored under "staffloginvolley" and
     * expects a JSON array of staff records. It then searches that array locally for a record
     * whose name and password equal the arguments. A match saves the profile and opens a panel; no
     * match clears the slot.
     */
    private void ValidateRecord(final String ttname, final String ttpass) {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String urlvolley = sharedPreferences.getString("staffloginvolley", "");
        // Refreshes title from preferences before building any key, so the keys written below use
        // the stored school name.
        title = sharedPreferences.getString("schoolName", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlvolley, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);

                } catch (JSONException e) {
                    // An unparseable response just closes the progress dialog. No toast appears
                    // and the stored login is left as it was.
                    e.printStackTrace();
                    hidePDialog();
                    return;
                }
                // Closes the dialog before any branch below navigates, so it is not left showing
                // over the next screen.
                hidePDialog();
                // The response holds credentials, so only its size is logged
                Log.d(TAG, "Response entries: " + jsonarray.length());
                // Scan over all records. Example with three records: a match at index 1 stores and
                // returns; no match at indices 0 and 1 continues, and a mismatch at index 2 shows
                // the failure path. An empty array never enters the loop, so nothing further
                // happens.
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // Every field is read before the comparison. A record missing any of these
                        // keys throws and is skipped by the catch below. If that record is the
                        // last one, the failure toast and clearing are never reached.
                        String name = jsonobject.getString("name");
                        String password = jsonobject.getString("password");
                        String edit_option = jsonobject.getString("edit_option");
                        String assign_class = jsonobject.getString("assign_class");
                        String section = jsonobject.getString("section");
                        String smssend = jsonobject.getString("goto");
                        String contactnoti = jsonobject.getString("contactnoti");
                        String addnewrec = jsonobject.getString("addnewrec");
                        String staffid = jsonobject.getString("staffid");
                        String tatten = jsonobject.getString("tatten");
                        String catten = jsonobject.getString("catten");
                        String uploadhw = jsonobject.getString("uploadhw");
                        String chkhw = jsonobject.getString("chkhw");
                        String mnotice = jsonobject.getString("mnotice");
                        String gallery = jsonobject.getString("gallery");
                        String stuinfo = jsonobject.getString("stuinfo");
                        String fee = jsonobject.getString("fee");
                        String expense = jsonobject.getString("expense");
                        String vts = jsonobject.getString("vts");
                        String ttable = jsonobject.getString("ttable");
                        String alumni = jsonobject.getString("alumni");
                        String feedback = jsonobject.getString("feedback");
                        String mstaff = jsonobject.getString("mstaff");
                        String birthday = jsonobject.getString("birthday");
                        String calendar = jsonobject.getString("calendar");
                        String uploadmarks = jsonobject.getString("uploadmarks");
                        String planr = jsonobject.getString("planr");
                        String search = jsonobject.getString("search");
                        String aboutus = jsonobject.getString("aboutus");
                        String smspanel = jsonobject.getString("smspanel");
                        String books = jsonobject.getString("books");
                        String jobs = jsonobject.getString("jobs");
                        String reception = jsonobject.getString("reception");
                        String chat = jsonobject.getString("chat");
                        // Case-sensitive, exact string comparison on both name and password.
                        if (ttname.equals(name) && ttpass.equals(password)) {
                            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            // Sets the marker checked by the staff button to the school name, so
                            // the next visit to this screen re-validates automatically.
                            editor.putString("alreadyloginteacher" + title + teacherloginvalue, title);
                            editor.putString("teachername", name);
                            editor.putString("alreadyloginteachername" + title + teacherloginvalue, name);
                            // The "multiadmin" keys are flat, with no school name or slot, so they
                            // hold only the active staff session. The keys with title and suffix
                            // keep the remembered login for the slot.
                            editor.putString("multiadminname", name);
                            editor.putString("tea_pass", password);
                            // The slot index is stored as a decimal string, for example posadmin 3
                            // becomes "3".
                            editor.putString("alreadyloginteacherposition" + title, posadmin + "");
                            editor.putString("smssend" + title + teacherloginvalue, smssend);
                            editor.putString("multiadminsmssend", smssend);
                            editor.putString("alreadyloginteacherpass" + title + teacherloginvalue, password);
                            editor.putString("multiadminpass", password);
                            editor.putString("editoption" + title + teacherloginvalue, edit_option);
                            editor.putString("multiadmineditoption", edit_option);
                            editor.putString("contactnoti" + title + teacherloginvalue, contactnoti);
                            editor.putString("multiadmincontactnoti", contactnoti);
                            editor.putString("multiadminstaffid", staffid);
                            editor.putString("multiadminaddnewrecord", addnewrec);
                            editor.putString("multiadmintatten", tatten);
                            editor.putString("multiadmincatten", catten);
                            // Records which slot suffix this session came from, for example "" or
                            // "Staff2".
                            editor.putString("teacherloginvaluecheck", teacherloginvalue);
                            editor.putString("multiadminuploadhw", uploadhw);
                            editor.putString("multiadminchkhw", chkhw);
                            editor.putString("multiadminmnotice", mnotice);
                            editor.putString("multiadmingallery", gallery);
                            editor.putString("multiadminsturecord", stuinfo);
                            editor.putString("multiadminexpense", expense);
                            editor.putString("multiadminfee", fee);
                            editor.putString("multiadminvts", vts);
                            // getpassword and cdiaryid are read only inside the matching branch,
                            // so a record lacking them fails only once it matches, and the catch
                            // below then skips it.
                            editor.putString("multiadmingetpassword", jsonobject.getString("getpassword"));
                            editor.putString("multiadmincdiaryid", jsonobject.getString("cdiaryid"));
                            editor.putString("multiadminttable", ttable);
                            editor.putString("multiadminalumni", alumni);
                            editor.putString("multiadminfeedback", feedback);
                            editor.putString("multiadminmstaff", mstaff);
                            editor.putString("multiadminbirthday", birthday);
                            editor.putString("multiadmincalendar", calendar);
                            editor.putString("multiadminuploadmarks", uploadmarks);
                            editor.putString("multiadminchat", chat);
                            editor.putString("multiadminreception", reception);
                            editor.putString("multiadminsmspanel", smspanel);
                            editor.putString("multiadminbook", books);
                            editor.putString("multiadminplanner", planr);
                            editor.putString("multiadminaboutus", aboutus);
                            editor.putString("multiadminsearch", search);
                            editor.putString("multiadminjob", jobs);
                            editor.putString("class_assign", assign_class);
                            editor.putString("multiadminclass", assign_class);
                            editor.putString("alreadyloginteacherclass" + title + teacherloginvalue, assign_class);
                            editor.putString("multiadminsec", section);
                            editor.putString("alreadyloginteachersec" + title + teacherloginvalue, section);
                            editor.commit();
                            // An assigned class equal to "Admin", in any letter case, opens
                            // TeacherPanel; any other value opens TeacherPanelTeacher. Both
                            // receive name, password and class as extras.
                            if (assign_class.equalsIgnoreCase("Admin")) {
                                Intent obj = new Intent(AttendanceActivity.this, TeacherPanel.class);
                                obj.putExtra("TEACHER_NAME", name);
                                obj.putExtra("TEACHER_PASSWORD", password);
                                obj.putExtra("ASSIGNED_CLASS", assign_class);
                                startActivity(obj);
                                // finish() removes the login hub from the back stack once the
                                // panel is open.
                                finish();
                            } else {
                                Intent obj = new Intent(AttendanceActivity.this, TeacherPanelTeacher.class);
                                obj.putExtra("TEACHER_NAME", name);
                                obj.putExtra("TEACHER_PASSWORD", password);
                                obj.putExtra("ASSIGNED_CLASS", assign_class);
                                startActivity(obj);
                                finish();
                            }
                            // Ends the scan at the first match, so later records with the same
                            // name and password are never examined.
                            return;
                        } else {
                            // A mismatch on any record but the last moves on; only the last
                            // record's mismatch triggers the failure handling below.
                            if (i < jsonarray.length() - 1) {
                                continue;
                            }
                            // On failure the toast is shown, then the slot's remembered keys and
                            // all flat session keys are cleared. TeacherLogin is then opened with
                            // an empty "teacheridlogin" extra.
                            Toast.makeText(getApplicationContext(), "Please enter valid UserName and Password", Toast.LENGTH_LONG).show();
                            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("alreadyloginteacher" + title + teacherloginvalue, "");
                            editor.putString("alreadyloginteachername" + title + teacherloginvalue, "");
                            editor.putString("alreadyloginteacherpass" + title + teacherloginvalue, "");
                            editor.putString("alreadyloginteacherclass" + title + teacherloginvalue, "");
                            editor.putString("alreadyloginteachersec" + title + teacherloginvalue, "");
                            editor.putString("editoption" + title + teacherloginvalue, "");
                            editor.putString("multiadminname", "");
                            editor.putString("multiadminpass", "");
                            editor.putString("multiadminclass", "");
                            editor.putString("multiadminsec", "");
                            editor.putString("multiadmingetpassword", "");
                            editor.putString("multiadmincdiaryid", "");
                            editor.putString("multiadmintatten", "");
                            editor.putString("multiadmincatten", "");
                            editor.putString("multiadminuploadhw", "");
                            editor.putString("multiadminchkhw", "");
                            editor.putString("multiadminmnotice", "");
                            editor.putString("multiadmingallery", "");
                            editor.putString("multiadminstaffid", "");
                            editor.putString("multiadminsmssend", "");
                            editor.putString("multiadmineditoption", "");
                            editor.putString("multiadminfee", "");
                            editor.putString("multiadminvts", "");
                            editor.putString("multiadminchat", "");
                            editor.putString("multiadminreception", "");
                            editor.putString("multiadminsmspanel", "");
                            editor.putString("teacherloginvaluecheck", "");
                            editor.putString("multiadminbook", "");
                            editor.putString("multiadminplanner", "");
                            editor.putString("multiadminaboutus", "");
                            editor.putString("multiadminsearch", "");
                            editor.putString("multiadminjob", "");
                            editor.putString("multiadminttable", "");
                            editor.putString("multiadminalumni", "");
                            editor.putString("multiadminfeedback", "");
                            editor.putString("multiadminmstaff", "");
                            editor.putString("multiadminbirthday", "");
                            editor.putString("multiadmincalendar", "");
                            editor.putString("multiadminuploadmarks", "");
                            editor.putString("multiadminexpense", "");
                            editor.putString("multiadminsturecord", "");
                            editor.putString("multiadminaddnewrecord", "");
                            editor.putString("multiadminsturecord", "");
                            editor.putString("multiadmincontactnoti", "");
                            editor.putString("teachername", "");
                            editor.putString("tea_pass", "");
                            editor.putString("class_assign", "");
                            editor.commit();
                            hidePDialog();
                            Intent obj = new Intent(AttendanceActivity.this, TeacherLogin.class);
                            obj.putExtra("teacheridlogin", "");
                            startActivity(obj);
                        }
                    } catch (JSONException ex) {
                        // Only the current record is lost; the loop continues with the next index.
                        ex.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport or server errors close the dialog and show the connectivity toast;
                // stored logins are not touched.
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to login url
                Map<String, String> requestParams = new HashMap<String, String>();
                // Sends the two arguments together with an empty "list" field.
                requestParams.put("name", ttname);
                requestParams.put("password", ttpass);
                requestParams.put("list", "");
                return requestParams;
            }
        };
        // A 20000 ms initial timeout with one retry at 40000 ms, under the same default policy
        // values as the banner request.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Student login. It posts the stored student login of the selected slot to the URL under
     * "studentinforequest". Each returned element carries a "return" flag: "true" saves the
     * profile and opens a panel or the sibling picker, and anything else clears the slot and
     * reopens StudentLogin.
     */
    private void ValidateStudentLogin(final String ttname, final String ttpass) {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String urlvolley = sharedPreferences.getString("studentinforequest", "");
        // The slot's stored id and name are captured before the request so the sibling picker can
        // show them as its main row.
        final String loginid = sharedPreferences.getString("alreadyloginstudentid" + title + childloginvalue, "");
        final String loginname = sharedPreferences.getString("alreadyloginstudentname" + title + childloginvalue, "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlvolley, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                    hidePDialog();
                    return;
                }
                hidePDialog();
                // The response holds credentials, so only its size is logged
                Log.d(TAG, "Response entries: " + jsonarray.length());
                // Each element overwrites the shared student and sibling fields before any
                // branching, so later steps see the values of the element being handled.
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // Holds the element's id and "return" flag; the id is also the value
                        // stored as the slot's remembered student id.
                        iwedCastStudentLogin data = new iwedCastStudentLogin();
                        studentcdiaryname = jsonobject.getString("Name");
                        studentcdiaryid = jsonobject.getString("cdiaryid");
                        data.setCdiaryId(studentcdiaryid);
                        data.setValue(jsonobject.getString("return"));
                        studentstatus = jsonobject.getString("status_value");
                        responseimg = jsonobject.getString("student_image");
                        responsedob = jsonobject.getString("dob");
                        responsenum = jsonobject.getString("Contact number");
                        firstsibid = jsonobject.getString("firstsibid");
                        secondsibid = jsonobject.getString("secondsibid");
                        thirdsibid = jsonobject.getString("thirdsibid");
                        firstsibname = jsonobject.getString("firstsibname");
                        secondsibname = jsonobject.getString("secondsibname");
                        thirdsibname = jsonobject.getString("thirdsibname");
                        String thoughtt= jsonobject.getString("thoughttitle");
                        // The element is added to recordList1 whatever its "return" value.
                        recordList1.add(data);
                        // Compared case-insensitively, so "TRUE" or "True" also count as a
                        // successful login.
                        if (jsonobject.getString("return").equalsIgnoreCase("true")) {
                            hidePDialog();
                            // Records the slot suffix of this login under the fixed key
                            // "childloginvalue" before any panel opens.
                            getSharedPreferences("MYSP", MODE_PRIVATE).edit().putString("childloginvalue", childloginvalue).commit();
                            // A thought title containing "lock" in any case, such as "Screen
                            // Lock", routes to StudentPanelLock and skips the sibling check
                            // entirely.
                            if(thoughtt.toLowerCase().contains("lock")){
                                Intent obj1 = new Intent(AttendanceActivity.this, StudentPanelLock.class);
                                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("alreadyloginstudent" + title + childloginvalue, title);
                                editor.putString("stuName",jsonobject.getString("Name"));
                                editor.putString("stupass",jsonobject.getString("pass"));
                                editor.putString("classinfo",jsonobject.getString("Class"));
                                // This path stores an empty bus number, while the unlocked path
                                // below copies "transport" into "multistubusno".
                                editor.putString("multistubusno","");
                                editor.putString("alreadyloginstudentnamesubscribe" + title + childloginvalue, studentstatus);
                                editor.putString("multistuId", studentcdiaryid);
                                editor.putString("multistuName", studentcdiaryname);
                                editor.putString("multistuenroll", jsonobject.getString("enroll_number"));
                                editor.putString("multistufather", jsonobject.getString("Father"));
                                editor.putString("multistumother", jsonobject.getString("Mother"));
                                editor.putString("multithoughttitle", jsonobject.getString("thoughttitle"));
                                editor.putString("multithoughtmessage", jsonobject.getString("thoughtmessage"));
                                editor.putString("multistuPass", jsonobject.getString("pass"));
                                editor.putString("multistuexampermission", jsonobject.getString("exampermission"));
                                editor.putString("multistugetpassword", jsonobject.getString("getpassword"));
                                editor.putString("multistuClass", jsonobject.getString("Class"));
                                editor.putString("multistuSec", jsonobject.getString("section"));
                                editor.putString("multistuTransport", jsonobject.getString("transport"));
                                editor.putString("multistudoa", jsonobject.getString("doa"));
                                editor.putString("multistuaddress", jsonobject.getString("Address"));
                                editor.putString("sibling", jsonobject.getString("sibling"));
                                editor.putString("siblingids", jsonobject.getString("siblingids"));
                                editor.putString("multistuImg", responseimg);
                                editor.putString("multistuDob", responsedob);
                                editor.putString("multistuNum", responsenum);
                                // Both the flat "multistu" session keys and the slot's remembered
                                // keys are written, the latter with the same suffix this request
                                // was built from.
                                editor.putString("alreadyloginstudentposition" + title, pos + "");
                                editor.putString("alreadyloginstudentid" + title + childloginvalue, data.getCdiaryId());
                                editor.putString("alreadyloginstudentname" + title + childloginvalue, jsonobject.getString("Name"));
                                editor.putString("alreadyloginstudentpass" + title + childloginvalue, jsonobject.getString("pass"));
                                editor.putString("alreadyloginstudentclass" + title + childloginvalue, jsonobject.getString("Class"));
                                editor.putString("alreadyloginstudentsection" + title + childloginvalue, jsonobject.getString("section"));
                                editor.commit();
                                startActivity(obj1);
                                finish();
                            }else{
                                // "NA" in firstsibid opens StudentPanel directly; any other value
                                // shows the picker instead of logging in.
                                if(firstsibid.equalsIgnoreCase("NA")){
                                    Intent obj1 = new Intent(AttendanceActivity.this, StudentPanel.class);
                                    sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putString("alreadyloginstudent" + title + childloginvalue, title);
                                    editor.putString("stuName", jsonobject.getString("Name"));
                                    editor.putString("stupass", jsonobject.getString("pass"));
                                    editor.putString("classinfo", jsonobject.getString("Class"));
                                    editor.putString("alreadyloginstudentnamesubscribe" + title + childloginvalue, studentstatus);
                                    editor.putString("multistuId", studentcdiaryid);
                                    editor.putString("multistuName", studentcdiaryname);
                                    editor.putString("multistuenroll", jsonobject.getString("enroll_number"));
                                    editor.putString("multistufather", jsonobject.getString("Father"));
                                    editor.putString("multistumother", jsonobject.getString("Mother"));
                                    editor.putString("multithoughttitle", jsonobject.getString("thoughttitle"));
                                    editor.putString("multithoughtmessage", jsonobject.getString("thoughtmessage"));
                                    editor.putString("multistuPass", jsonobject.getString("pass"));
                                    editor.putString("multistuexampermission", jsonobject.getString("exampermission"));
                                    editor.putString("multistugetpassword", jsonobject.getString("getpassword"));
                                    editor.putString("multistuClass", jsonobject.getString("Class"));
                                    editor.putString("multistuSec", jsonobject.getString("section"));
                                    editor.putString("multistuTransport", jsonobject.getString("transport"));
                                    // The transport value is stored twice, under
                                    // "multistuTransport" and "multistubusno".
                                    editor.putString("multistubusno", jsonobject.getString("transport"));
                                    editor.putString("multistudoa", jsonobject.getString("doa"));
                                    editor.putString("multistuaddress", jsonobject.getString("Address"));
                                    editor.putString("sibling", jsonobject.getString("sibling"));
                                    editor.putString("siblingids", jsonobject.getString("siblingids"));
                                    editor.putString("multistuImg", responseimg);
                                    editor.putString("multistuDob", responsedob);
                                    editor.putString("multistuNum", responsenum);
                                    editor.putString("alreadyloginstudentposition" + title, pos + "");
                                    editor.putString("alreadyloginstudentid" + title + childloginvalue, data.getCdiaryId());
                                    editor.putString("alreadyloginstudentname" + title + childloginvalue, jsonobject.getString("Name"));
                                    editor.putString("alreadyloginstudentpass" + title + childloginvalue, jsonobject.getString("pass"));
                                    editor.putString("alreadyloginstudentclass" + title + childloginvalue, jsonobject.getString("Class"));
                                    editor.putString("alreadyloginstudentsection" + title + childloginvalue, jsonobject.getString("section"));
                                    editor.commit();
                                    startActivity(obj1);
                                    finish();
                                }else{
                                    // Stored in a field because the picker's main-row handler
                                    // writes it but does not get it as a parameter.
                                    studentgetpassword = jsonobject.getString("getpassword");
                                    // The trailing arguments land in showDialogAtten as
                                    // data1..data15 in this order: Name, pass, Class,
                                    // enroll_number, Father, Mother, thoughttitle, thoughtmessage,
                                    // exampermission, section, transport, doa, Address, sibling,
                                    // siblingids.
                                    showDialogAtten(loginid,loginname,firstsibid,firstsibname,secondsibid,secondsibname,thirdsibid,thirdsibname,jsonobject.getString("Name"),jsonobject.getString("pass"),jsonobject.getString("Class"),jsonobject.getString("enroll_number"),jsonobject.getString("Father"),jsonobject.getString("Mother"),jsonobject.getString("thoughttitle"),jsonobject.getString("thoughtmessage"),jsonobject.getString("exampermission"),jsonobject.getString("section"),jsonobject.getString("transport"),jsonobject.getString("doa"),jsonobject.getString("Address"),jsonobject.getString("sibling"),jsonobject.getString("siblingids"));
                                }
                            }

                        } else {
                            // A "return" other than "true" clears every flat student key and the
                            // slot's remembered keys, then opens StudentLogin with the slot label.
                            Toast.makeText(getApplicationContext(), "Wrong username or password", Toast.LENGTH_LONG).show();
                            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("alreadyloginstudent" + title + childloginvalue, "");
                            editor.putString("stuName", "");
                            editor.putString("stupass", "");
                            editor.putString("classinfo", "");
                            editor.putString("multistuId", "");
                            editor.putString("multistufather","");
                            editor.putString("multistumother","");
                            editor.putString("multistuName", "");
                            editor.putString("multithoughttitle", "");
                            editor.putString("multithoughtmessage", "");
                            editor.putString("multistuexampermission","");
                            editor.putString("multistuPass", "");
                            editor.putString("multistuClass", "");
                            editor.putString("multistudoa", "");
                            editor.putString("multistuaddress", "");
                            editor.putString("multistubusno","");
                            editor.putString("multistuenroll", "");
                            editor.putString("multistugetpassword", "");
                            editor.putString("multistuSec", "");
                            editor.putString("multistuTransport", "");
                            editor.putString("multistuDob", "");
                            editor.putString("multistuNum", "");
                            editor.putString("sibling", "");
                            editor.putString("siblingids", "");
                            editor.putString("alreadyloginstudentid" + title + childloginvalue, "");
                            editor.putString("alreadyloginstudentname" + title + childloginvalue, "");
                            editor.putString("alreadyloginstudentpass" + title + childloginvalue, "");
                            editor.putString("alreadyloginstudentclass" + title + childloginvalue, "");
                            editor.putString("alreadyloginstudentsection" + title + childloginvalue, "");
                            editor.putString("alreadyloginstudentnamesubscribe" + title + childloginvalue, "");
                            editor.commit();
                            hidePDialog();
                            Intent obj = new Intent(AttendanceActivity.this, StudentLogin.class);
                            obj.putExtra("idlogin", childlogin);
                            startActivity(obj);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // Redraws the banner list from recordList; the student records collected above do
                // not feed this adapter.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Parameters are read from preferences when Volley builds the body, so they
                // reflect the slot selected and the values stored at that moment.
                String loginchek = sharedPreferences.getString("alreadyloginstudentpass" + title + childloginvalue, "");
                String loginname = sharedPreferences.getString("alreadyloginstudentname" + title + childloginvalue, "");
                // Posting parameters to login url
                Map<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("Name", loginname);
                // "Profession" and "studentc" tell the server this is a direct student login. The
                // sibling variant sends "StudentSibling" instead.
                requestParams.put("Profession", "Student");
                requestParams.put("studentc", "Student");
                requestParams.put("Unique_Code", loginchek);
                requestParams.put("mobile", sharedPreferences.getString("mobile", ""));
                requestParams.put("token", token);
                requestParams.put("cdiaryid", sharedPreferences.getString("alreadyloginstudentid" + title + childloginvalue, ""));
                return requestParams;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }
    ListView listView;
    /**
     * Reports that the banner link was opened. It posts fixed service fields and the task
     * "viewedby" to a fixed endpoint; both the response and any error are ignored.
     */
    private void contentviewedby() {
        StringRequest strReq = new StringRequest(Request.Method.POST,
                "https://www.school-portal.example/multitask/onlinelearning/", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user", "onlinelearning");
                params.put("password", "YOUR_SERVICE_PASSWORD");
                params.put("task", "viewedby");
                // The school code plus "login" fills the video id, and the banner's link travels
                // in the "studentname" field.
                params.put("videoid", sharedPreferences.getString("number", "") + "login");
                params.put("studentname", websiteurl);
                params.put("studentid", "login");
                params.put("studentpass", "");
                // Mobile number and stored user value are sent concatenated, with no separator.
                params.put("uploaddetails", sharedPreferences.getString("mobile", "") + sharedPreferences.getString("user", ""));
                params.put("schoolcode", sharedPreferences.getString("number", ""));
                return params;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }
    /**
     * Driver login. It uses the same "studentinforequest" URL as students but sends Profession
     * "Driver" with the stored id and password; a "true" element saves the driver profile and
     * opens DriverPanel.
     */
    private void DriverLogin(final String dlogin, final String dpass) {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String urlvolley = sharedPreferences.getString("studentinforequest", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlvolley, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hidePDialog();
                    return;
                }
                hidePDialog();
                // The response holds credentials, so only its size is logged
                Log.d(TAG, "Response entries: " + jsonarray.length());
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        // The success branch saves the whole profile under driver keys suffixed
                        // only by the school name, including the password returned by the server.
                        if (jsonobject.getString("return").equalsIgnoreCase("true")) {
                            hidePDialog();
                            Intent obj = new Intent(AttendanceActivity.this, DriverPanel.class);
                            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("alreadylogindrivername" + title, jsonobject.getString("Name"));
                            editor.putString("alreadylogindriverid" + title, jsonobject.getString("cdiaryid"));
                            editor.putString("alreadylogindrivervno" + title, jsonobject.getString("enroll_number"));
                            editor.putString("alreadylogindriverstatus" + title, jsonobject.getString("status_value"));
                            editor.putString("alreadylogindriverimage" + title, jsonobject.getString("student_image"));
                            editor.putString("alreadylogindrivertransport" + title, jsonobject.getString("transport"));
                            editor.putString("alreadylogindriverpro" + title, jsonobject.getString("Profession"));
                            editor.putString("alreadylogindrivercontactno" + title, jsonobject.getString("Contact number"));
                            editor.putString("alreadylogindriverpass" + title, jsonobject.getString("pass"));
                            editor.commit();
                            startActivity(obj);
                            finish();
                        } else {
                            // Failure clears all nine driver keys before reopening DriverLogin.
                            Toast.makeText(getApplicationContext(), "Wrong username or password", Toast.LENGTH_LONG).show();
                            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("alreadylogindrivername" + title, "");
                            editor.putString("alreadylogindriverid" + title, "");
                            editor.putString("alreadylogindrivervno" + title, "");
                            editor.putString("alreadylogindriverpass" + title, "");
                            editor.putString("alreadylogindrivercontactno" + title, "");
                            editor.putString("alreadylogindrivertransport" + title, "");
                            editor.putString("alreadylogindriverstatus" + title, "");
                            editor.putString("alreadylogindriverimage" + title, "");
                            editor.putString("alreadylogindriverpro" + title, "");
                            editor.commit();
                            hidePDialog();
                            Intent obj = new Intent(AttendanceActivity.this, DriverLogin.class);
                            startActivity(obj);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // The loop has no early exit, so with several elements each one runs its branch in
                // turn.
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
                // Posting parameters to login url
                Map<String, String> requestParams = new HashMap<String, String>();
                // The stored driver id is sent as "cdiaryid" and the password as "Unique_Code";
                // the name is read from preferences when the request is sent.
                requestParams.put("cdiaryid", dlogin);
                requestParams.put("Profession", "Driver");
                requestParams.put("Unique_Code", dpass);
                requestParams.put("name", sharedPreferences.getString("alreadylogindrivername" + title, ""));
                requestParams.put("token", token);
                requestParams.put("email", sharedPreferences.getString("email", ""));
                requestParams.put("mobile", sharedPreferences.getString("mobile", ""));
                return requestParams;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Guard login. It posts Profession "Guard" to the shared student URL; an empty array or a
     * non-"true" element clears the guard keys and reopens GuardLogin.
     */
    private void GuardLogin(final String dlogin, final String dpass) {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String urlvolley = sharedPreferences.getString("studentinforequest", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlvolley, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hidePDialog();
                    return;
                }
                // The dialog is closed once here; the branches below close it again before
                // navigating.
                hidePDialog();
                // The response holds credentials, so only its size is logged
                Log.d(TAG, "Response entries: " + jsonarray.length());
                // An empty array counts as a failed login but, unlike the element-level failure,
                // shows no toast.
                if (jsonarray.length() == 0) {
                    sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("alreadyloginguardname" + title, "");
                    editor.putString("alreadyloginguardid" + title, "");
                    editor.putString("alreadyloginguardimage" + title, "");
                    editor.putString("alreadyloginguardpass" + title, "");
                    editor.commit();
                    hidePDialog();
                    Intent obj = new Intent(AttendanceActivity.this, GuardLogin.class);
                    startActivity(obj);
                } else {
                    for (int i = 0; i < jsonarray.length(); i++) {
                        try {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            // On success the name, id and image are saved; the guard password key
                            // is written only when it is cleared.
                            if (jsonobject.getString("return").equalsIgnoreCase("true")) {
                                hidePDialog();
                                Intent obj = new Intent(AttendanceActivity.this, GuardPanel.class);
                                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("alreadyloginguardname" + title, jsonobject.getString("Name"));
                                editor.putString("alreadyloginguardid" + title, jsonobject.getString("cdiaryid"));
                                editor.putString("alreadyloginguardimage" + title, jsonobject.getString("student_image"));
                                editor.commit();
                                startActivity(obj);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Wrong username or password", Toast.LENGTH_LONG).show();
                                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("alreadyloginguardname" + title, "");
                                editor.putString("alreadyloginguardid" + title, "");
                                editor.putString("alreadyloginguardimage" + title, "");
                                editor.putString("alreadyloginguardpass" + title, "");
                                editor.commit();
                                hidePDialog();
                                Intent obj = new Intent(AttendanceActivity.this, GuardLogin.class);
                                startActivity(obj);
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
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
                // Posting parameters to login url
                Map<String, String> requestParams = new HashMap<String, String>();
                // The value the guard button passes is the stored guard name, sent as "login",
                // with the stored password as "pass".
                requestParams.put("login", dlogin);
                requestParams.put("Profession", "Guard");
                requestParams.put("pass", dpass);
                requestParams.put("name", sharedPreferences.getString("alreadyloginguardname" + title, ""));
                requestParams.put("token", token);
                requestParams.put("email", sharedPreferences.getString("email", ""));
                requestParams.put("mobile", sharedPreferences.getString("mobile", ""));
                return requestParams;
            }
        };
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

    /**
     * Reception login. Parsing and every element sit inside one try block, so a malformed array or
     * any missing field ends the whole loop and closes the dialog without a toast.
     */
    private void ReceptionLogin(final String dlogin, final String dpass) {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String urlvolley = sharedPreferences.getString("studentinforequest", "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlvolley, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);
                    // With an array parsed, the dialog is closed before any element is examined.
                    hidePDialog();
                    // The response holds credentials, so only its size is logged
                    Log.d(TAG, "Response entries: " + jsonarray.length());
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        if (jsonobject.getString("return").equalsIgnoreCase("true")) {
                            hidePDialog();
                            // A "true" element opens receptionoption and fills the reception keys
                            // plus three flat staff-session keys.
                            Intent obj = new Intent(AttendanceActivity.this, receptionoption.class);
                            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("alreadyloginreceptionname" + title, jsonobject.getString("Name"));
                            editor.putString("alreadyloginreceptionid" + title, jsonobject.getString("cdiaryid"));
                            editor.putString("alreadyloginreceptionimage" + title, jsonobject.getString("student_image"));
                            editor.putString("multiadminname", jsonobject.getString("Name")); // the user visitordetails/visitorrecord send
                            // The session password comes from the argument that was sent, not from
                            // the response.
                            editor.putString("multiadminpass", dpass);
                            // Marks the flat staff session with the fixed class "Reception".
                            editor.putString("multiadminclass", "Reception");
                            editor.commit();
                            startActivity(obj);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "Wrong username or password", Toast.LENGTH_LONG).show();
                            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("alreadyloginreceptionname" + title, "");
                            editor.putString("alreadyloginreceptionid" + title, "");
                            editor.putString("alreadyloginreceptionvno" + title, "");
                            editor.putString("alreadyloginreceptionpass" + title, "");
                            editor.commit();
                            hidePDialog();
                            // Failure clears four reception keys and reopens ReceptionLogin.
                            Intent obj = new Intent(AttendanceActivity.this, ReceptionLogin.class);
                            startActivity(obj);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    // A parse failure skips adapter.notifyDataSetChanged and closes the dialog.
                    e.printStackTrace();
                    hidePDialog();
                }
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
                // Posting parameters to login url
                Map<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("login", dlogin);
                requestParams.put("pass", dpass);
                requestParams.put("Profession", "Reception");
                requestParams.put("name", sharedPreferences.getString("alreadyloginreceptionname" + title, ""));
                requestParams.put("token", token);
                requestParams.put("email", sharedPreferences.getString("email", ""));
                requestParams.put("mobile", sharedPreferences.getString("mobile", ""));
                return requestParams;
            }
        };
        // Same 20000 ms initial timeout, with one retry at 40000 ms.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }
    /**
     * Shows a picker of the logged-in student and up to three siblings. The main row logs in the
     * current student with the passed data; a sibling row starts ValidateStudentLoginSibling with
     * that sibling's id. It is called only after a successful student response whose firstsibid is
     * not "NA".
     */
    public void showDialogAtten(final String mainstuid, final String mainstuname, final String firstid, final String firstname, final String secondid, final String secondname, final String thirdid, final String thirdname, final String data1, final String data2, final String data3, final String data4, final String data5, final String data6, final String data7, final String data8, final String data9, final String data10, final String data11, final String data12, final String data13, final String data14, final String data15) {
        AlertDialog.Builder alert = new AlertDialog.Builder(AttendanceActivity.this);
        // The dialog's title asks the user which student to open.
        alert.setTitle("Please Select First Student");// will appear in the title of dialog box
        LayoutInflater inflater = LayoutInflater.from(this);
        View convertView = inflater.inflate(R.layout.loginpreview, null);
        alert.setView(convertView);
        TextView c0 = (TextView) convertView.findViewById(R.id.classmain);
        TextView n0 = (TextView) convertView.findViewById(R.id.namemain);
        TextView c1 = (TextView) convertView.findViewById(R.id.class1);
        TextView n1 = (TextView) convertView.findViewById(R.id.name1);
        TextView c2 = (TextView) convertView.findViewById(R.id.class2);
        TextView n2 = (TextView) convertView.findViewById(R.id.name2);
        TextView c3 = (TextView) convertView.findViewById(R.id.class3);
        TextView n3 = (TextView) convertView.findViewById(R.id.name3);
        LinearLayout level1 = (LinearLayout) convertView.findViewById(R.id.linearlayout1);
        LinearLayout level2 = (LinearLayout) convertView.findViewById(R.id.linearlayout2);
        LinearLayout level3 = (LinearLayout) convertView.findViewById(R.id.linearlayout3);
        LinearLayout level4 = (LinearLayout) convertView.findViewById(R.id.linearlayout4);
        // The main row shows the stored id and "name-class". For example, name "A" and class "V"
        // display as "A-V".
        c0.setText(mainstuid);
        n0.setText(mainstuname + "-" + data3);
        c1.setText(firstid);
        n1.setText(firstname);
        c2.setText(secondid);
        n2.setText(secondname);
        c3.setText(thirdid);
        n3.setText(thirdname);
        // These checks use the fields, which hold the same values passed in as secondname and
        // thirdname. The second sibling row is always visible because this picker is only reached
        // when firstsibid is set.
        if(secondsibname.equalsIgnoreCase("NA")){
            level3.setVisibility(View.GONE);
        }
        if(thirdsibname.equalsIgnoreCase("NA")){
            level4.setVisibility(View.GONE);
        }
        // show() returns the dialog, which the row listeners need so they can dismiss it before
        // starting the next step.
        final AlertDialog selectDialog = alert.show();
        View.OnClickListener siblinglogin = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
                // The clicked row picks the sibling id: level2 gives firstid, level3 gives
                // secondid, and any other view, here only level4, gives thirdid.
                ValidateStudentLoginSibling(v == level2 ? firstid : v == level3 ? secondid : thirdid);
            }
        };
        level2.setOnClickListener(siblinglogin);
        level3.setOnClickListener(siblinglogin);
        level4.setOnClickListener(siblinglogin);
        // The main row writes the same keys as the direct student login, using the data parameters
        // together with the fields filled by the last response.
        level1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();
                Intent obj1 = new Intent(AttendanceActivity.this, StudentPanel.class);
                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("alreadyloginstudent" + title + childloginvalue, title);
                editor.putString("stuName", data1);
                editor.putString("stupass", data2);
                editor.putString("classinfo", data3);
                editor.putString("alreadyloginstudentnamesubscribe" + title + childloginvalue, studentstatus);
                editor.putString("multistuId", studentcdiaryid);
                editor.putString("multistuName", studentcdiaryname);
                editor.putString("multistuenroll", data4);
                editor.putString("multistufather", data5);
                editor.putString("multistumother", data6);
                editor.putString("multithoughttitle", data7);
                editor.putString("multithoughtmessage", data8);
                editor.putString("multistuPass", data2);
                // Taken from the field set just before the picker opened, since getpassword is not
                // among the data parameters.
                editor.putString("multistugetpassword", studentgetpassword);
                editor.putString("multistuexampermission",data9);
                editor.putString("multistuClass", data3);
                editor.putString("multistuSec", data10);
                editor.putString("multistuTransport", data11);
                editor.putString("multistudoa", data12);
                editor.putString("multistuaddress", data13);
                editor.putString("sibling", data14);
                editor.putString("siblingids", data15);
                editor.putString("multistuImg", responseimg);
                editor.putString("multistuDob", responsedob);
                editor.putString("multistuNum", responsenum);
                editor.putString("alreadyloginstudentposition" + title, pos + "");
                editor.putString("alreadyloginstudentid" + title + childloginvalue, studentcdiaryid);
                editor.putString("alreadyloginstudentname" + title + childloginvalue, data1);
                editor.putString("alreadyloginstudentpass" + title + childloginvalue, data2);
                editor.putString("alreadyloginstudentclass" + title + childloginvalue, data3);
                editor.putString("alreadyloginstudentsection" + title + childloginvalue, data10);
                editor.commit();
                startActivity(obj1);
                // As on the other success paths, the hub is finished once the student panel
                // starts.
                finish();
            }
        });
    }
    /**
     * Logs in the selected sibling. It sends the slot's stored student login plus "siblingid" with
     * studentc "StudentSibling". On success the sibling's data replaces the slot's remembered
     * student under the same suffix, so the next visit re-validates the sibling.
     */
    private void ValidateStudentLoginSibling(final String ttname) {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String urlvolley = sharedPreferences.getString("studentinforequest", "");
        sharedPreferences.getString("alreadyloginstudentid" + title + childloginvalue, "");
        sharedPreferences.getString("alreadyloginstudentname" + title + childloginvalue, "");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                urlvolley, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray jsonarray = null;
                try {
                    jsonarray = new JSONArray(response);

                } catch (JSONException e) {
                    e.printStackTrace();
                    hidePDialog();
                    return;
                }
                // No new progress dialog is created for this request, so this call dismisses the
                // dialog from the earlier student request again.
                hidePDialog();
                // The response holds credentials, so only its size is logged
                Log.d(TAG, "Response entries: " + jsonarray.length());
                // Each element overwrites the shared student and sibling fields, just as in
                // ValidateStudentLogin.
                for (int i = 0; i < jsonarray.length(); i++) {
                    try {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        iwedCastStudentLogin data = new iwedCastStudentLogin();
                        studentcdiaryname = jsonobject.getString("Name");
                        studentcdiaryid = jsonobject.getString("cdiaryid");
                        data.setCdiaryId(studentcdiaryid);
                        data.setValue(jsonobject.getString("return"));
                        studentstatus = jsonobject.getString("status_value");
                        responseimg = jsonobject.getString("student_image");
                        responsedob = jsonobject.getString("dob");
                        responsenum = jsonobject.getString("Contact number");
                        firstsibid = jsonobject.getString("firstsibid");
                        secondsibid = jsonobject.getString("secondsibid");
                        thirdsibid = jsonobject.getString("thirdsibid");
                        firstsibname = jsonobject.getString("firstsibname");
                        secondsibname = jsonobject.getString("secondsibname");
                        thirdsibname = jsonobject.getString("thirdsibname");
                        String thoughtt= jsonobject.getString("thoughttitle");
                        recordList1.add(data);
                        if (jsonobject.getString("return").equalsIgnoreCase("true")) {
                            hidePDialog();
                            getSharedPreferences("MYSP", MODE_PRIVATE).edit().putString("childloginvalue", childloginvalue).commit();
                            // The same "lock" routing applies. The unlocked branch opens
                            // StudentPanel directly and does not check for further siblings.
                            if(thoughtt.toLowerCase().contains("lock")){
                                Intent obj1 = new Intent(AttendanceActivity.this, StudentPanelLock.class);
                                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("alreadyloginstudent" + title + childloginvalue, title);
                                editor.putString("stuName",jsonobject.getString("Name"));
                                editor.putString("stupass",jsonobject.getString("pass"));
                                editor.putString("classinfo",jsonobject.getString("Class"));
                                editor.putString("alreadyloginstudentnamesubscribe" + title + childloginvalue, studentstatus);
                                editor.putString("multistuId", studentcdiaryid);
                                editor.putString("multistuName", studentcdiaryname);
                                editor.putString("multistuenroll", jsonobject.getString("enroll_number"));
                                editor.putString("multistufather", jsonobject.getString("Father"));
                                editor.putString("multistumother", jsonobject.getString("Mother"));
                                editor.putString("multithoughttitle", jsonobject.getString("thoughttitle"));
                                editor.putString("multithoughtmessage", jsonobject.getString("thoughtmessage"));
                                editor.putString("multistuPass", jsonobject.getString("pass"));
                                editor.putString("multistuexampermission", jsonobject.getString("exampermission"));
                                editor.putString("multistugetpassword", jsonobject.getString("getpassword"));
                                editor.putString("multistuClass", jsonobject.getString("Class"));
                                editor.putString("multistuSec", jsonobject.getString("section"));
                                editor.putString("multistuTransport", jsonobject.getString("transport"));
                                editor.putString("multistudoa", jsonobject.getString("doa"));
                                editor.putString("multistuaddress", jsonobject.getString("Address"));
                                editor.putString("sibling", jsonobject.getString("sibling"));
                                editor.putString("siblingids", jsonobject.getString("siblingids"));
                                editor.putString("multistuImg", responseimg);
                                editor.putString("multistuDob", responsedob);
                                editor.putString("multistuNum", responsenum);
                                editor.putString("alreadyloginstudentposition" + title, pos + "");
                                editor.putString("alreadyloginstudentid" + title + childloginvalue, data.getCdiaryId());
                                editor.putString("alreadyloginstudentname" + title + childloginvalue, jsonobject.getString("Name"));
                                editor.putString("alreadyloginstudentpass" + title + childloginvalue, jsonobject.getString("pass"));
                                editor.putString("alreadyloginstudentclass" + title + childloginvalue, jsonobject.getString("Class"));
                                editor.putString("alreadyloginstudentsection" + title + childloginvalue, jsonobject.getString("section"));
                                editor.commit();
                                startActivity(obj1);
                                finish();
                            }else {
                                // Unlike the direct path, this branch leaves "multistubusno"
                                // unwritten, so it keeps whatever value it already held.
                                Intent obj1 = new Intent(AttendanceActivity.this, StudentPanel.class);
                                sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("alreadyloginstudent" + title + childloginvalue, title);
                                editor.putString("stuName", jsonobject.getString("Name"));
                                editor.putString("stupass", jsonobject.getString("pass"));
                                editor.putString("classinfo", jsonobject.getString("Class"));
                                editor.putString("alreadyloginstudentnamesubscribe" + title + childloginvalue, studentstatus);
                                editor.putString("multistuId", studentcdiaryid);
                                editor.putString("multistuName", studentcdiaryname);
                                editor.putString("multistuenroll", jsonobject.getString("enroll_number"));
                                editor.putString("multistufather", jsonobject.getString("Father"));
                                editor.putString("multistumother", jsonobject.getString("Mother"));
                                editor.putString("multithoughttitle", jsonobject.getString("thoughttitle"));
                                editor.putString("multithoughtmessage", jsonobject.getString("thoughtmessage"));
                                editor.putString("multistuPass", jsonobject.getString("pass"));
                                editor.putString("multistuexampermission", jsonobject.getString("exampermission"));
                                editor.putString("multistugetpassword", jsonobject.getString("getpassword"));
                                editor.putString("multistuClass", jsonobject.getString("Class"));
                                editor.putString("multistuSec", jsonobject.getString("section"));
                                editor.putString("multistuTransport", jsonobject.getString("transport"));
                                editor.putString("multistudoa", jsonobject.getString("doa"));
                                editor.putString("multistuaddress", jsonobject.getString("Address"));
                                editor.putString("sibling", jsonobject.getString("sibling"));
                                editor.putString("siblingids", jsonobject.getString("siblingids"));
                                editor.putString("multistuImg", responseimg);
                                editor.putString("multistuDob", responsedob);
                                editor.putString("multistuNum", responsenum);
                                editor.putString("alreadyloginstudentposition" + title, pos + "");
                                editor.putString("alreadyloginstudentid" + title + childloginvalue, data.getCdiaryId());
                                editor.putString("alreadyloginstudentname" + title + childloginvalue, jsonobject.getString("Name"));
                                editor.putString("alreadyloginstudentpass" + title + childloginvalue, jsonobject.getString("pass"));
                                editor.putString("alreadyloginstudentclass" + title + childloginvalue, jsonobject.getString("Class"));
                                editor.putString("alreadyloginstudentsection" + title + childloginvalue, jsonobject.getString("section"));
                                editor.commit();
                                startActivity(obj1);
                                finish();
                            }

                        } else {
                            // A failed sibling login clears the slot's remembered keys and the
                            // flat student keys, then opens StudentLogin with the slot label.
                            Toast.makeText(getApplicationContext(), "Wrong username or password", Toast.LENGTH_LONG).show();
                            sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("alreadyloginstudent" + title + childloginvalue, "");
                            editor.putString("stuName", "");
                            editor.putString("stupass", "");
                            editor.putString("classinfo", "");
                            editor.putString("multistuId", "");
                            editor.putString("multistufather","");
                            editor.putString("multistumother","");
                            editor.putString("multistuName", "");
                            editor.putString("multithoughttitle", "");
                            editor.putString("multithoughtmessage", "");
                            editor.putString("multistuexampermission","");
                            editor.putString("multistuPass", "");
                            editor.putString("multistuClass", "");
                            editor.putString("multistudoa", "");
                            editor.putString("multistuaddress", "");
                            editor.putString("multistuenroll", "");
                            editor.putString("multistugetpassword", "");
                            editor.putString("multistuSec", "");
                            editor.putString("multistuTransport", "");
                            editor.putString("multistuDob", "");
                            editor.putString("multistuNum", "");
                            editor.putString("sibling", "");
                            editor.putString("siblingids", "");
                            editor.putString("alreadyloginstudentid" + title + childloginvalue, "");
                            editor.putString("alreadyloginstudentname" + title + childloginvalue, "");
                            editor.putString("alreadyloginstudentpass" + title + childloginvalue, "");
                            editor.putString("alreadyloginstudentclass" + title + childloginvalue, "");
                            editor.putString("alreadyloginstudentsection" + title + childloginvalue, "");
                            editor.putString("alreadyloginstudentnamesubscribe" + title + childloginvalue, "");
                            editor.commit();
                            hidePDialog();
                            Intent obj = new Intent(AttendanceActivity.this, StudentLogin.class);
                            obj.putExtra("idlogin", childlogin);
                            startActivity(obj);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // Redraws the banner list, as the other login responses do.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The stored password and name of the selected slot are read when the request is
                // sent, not when the picker row was clicked.
                String loginchek = sharedPreferences.getString("alreadyloginstudentpass" + title + childloginvalue, "");
                String loginname = sharedPreferences.getString("alreadyloginstudentname" + title + childloginvalue, "");
                // Posting parameters to login url
                Map<String, String> requestParams = new HashMap<String, String>();
                requestParams.put("Name", loginname);
                requestParams.put("Profession", "Student");
                // The sibling id chosen in the picker is the only value that differs from a direct
                // student login request.
                requestParams.put("studentc", "StudentSibling");
                requestParams.put("siblingid",ttname);
                requestParams.put("Unique_Code", loginchek);
                requestParams.put("mobile", sharedPreferences.getString("mobile", ""));
                requestParams.put("token", token);
                requestParams.put("cdiaryid", sharedPreferences.getString("alreadyloginstudentid" + title + childloginvalue, ""));
                return requestParams;
            }
        };
        // 20000 ms initial timeout and one retry at 40000 ms, the same policy as the other login
        // requests.
        strReq.setRetryPolicy(new DefaultRetryPolicy(20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
// Adding request to request queue
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(strReq);
    }

}
