/*
 * Signs a student in against a server endpoint and, on success, saves the student's profile into
 * the "MYSP" shared preferences before opening the student panel. The chosen spinner slot, the
 * typed name and the typed password drive one Volley POST, whose JSON array reply fills the list
 * adapter and decides where to go next. A reply containing "lock" in its thought title leads to
 * StudentPanelLock, a reply without siblings goes straight to StudentPanel, and a reply with
 * siblings first shows a selection dialog. After any accepted login the device's Firebase
 * messaging token is posted to a second endpoint, fetching the token again if the early fetch from
 * onCreate has not finished yet.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentLogin extends AppCompatActivity {
    /**
     * Log tag built from the class name, used by the response handler and the token callback.
     */
    private static final String TAG = StudentLogin.class.getSimpleName();
    Button button;
    EditText editText, editText2;
    /**
     * Overwritten for every element of the login reply, so after the loop they hold the values of
     * the last element parsed; the dialog click handler later reads them from here.
     */
    String responsename, responsesec, responsenum, responseimg, responsedob;
    SharedPreferences sharedPreferences;
    ArrayAdapter<String> spinnerAdapter;
    Spinner spinner;
    /**
     * childlogin is the selected spinner text; childloginvalue is the suffix appended to the
     * saved-login preference keys, empty for the first slot.
     */
    String childlogin, childloginvalue;
    /**
     * Spinner position of the selected slot, saved as a string under the
     * "alreadyloginstudentposition" key.
     */
    int pos;
    /**
     * token is the Firebase messaging token and stays null until tokenclass or the fallback fetch
     * succeeds.
     */
    String token, urlstuinfo;
    private CustomListAdapterStudentLogin adapter;
    /**
     * Backing list shared with the adapter; the response handler clears and refills it, so it must
     * stay the same instance the adapter was built with.
     */
    private List<iwedCastStudentLogin> recordList;
    private ProgressDialog pDialog;
    private ListView listView;
    String url, idlogin;
    int count;
    String titleinfo;
    /**
     * Start as "NA" but are overwritten from each accepted reply, so the value from the server
     * decides which branch is taken and which dialog rows show.
     */
    String firstsibid = "NA", secondsibid = "NA", thirdsibid = "NA";
    String firstsibname = "NA", secondsibname = "NA", thirdsibname = "NA";
    /**
     * Class of the accepted student, set before any preference write or subscription that uses it.
     */
    String stuclass = "";
    /**
     * Slot labels shown in the spinner; getIndex matches the incoming idlogin against these,
     * ignoring case.
     */
    String[] spinnerdetail = {"Student1", "Student2", "Student3", "Student4", "Student5"};

    /**
     * Creates the record list before onCreate runs, so the adapter built there always receives a
     * non-null list.
     */
    public StudentLogin() {
        this.recordList = new ArrayList<weldetor.schoolerp.jyotipublicschool.iwedCastStudentLogin>();
    }

    /**
     * Wires the form, the list and the slot spinner, and starts the token fetch early so it may
     * already be done by the time a login succeeds.
     */
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.student_login);
        this.getSupportActionBar().setTitle("Student Login");
        this.button = this.findViewById(R.id.button1);
        this.editText = this.findViewById(R.id.editText1);
        this.editText2 = this.findViewById(R.id.editText2);
        // The launching intent must carry extras holding "idlogin"; it selects the initial spinner
        // slot.
        Bundle bun = getIntent().getExtras();
        idlogin = bun.getString("idlogin");
        // Firebase is initialized before tokenclass so the messaging instance used there can be
        // obtained.
        FirebaseApp.initializeApp(getApplicationContext());
        tokenclass();

        //Get New URL according to login
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        urlstuinfo = sharedPreferences.getString("newstuinfo", "");
        // School name used as part of every saved-login key, so logins for different schools in
        // the same preferences file stay apart.
        titleinfo = sharedPreferences.getString("schoolName", "");
        //listview code
        listView = (ListView) findViewById(R.id.list);
        // The adapter shares recordList, so later clear and add calls followed by
        // notifyDataSetChanged are enough to refresh the list.
        adapter = new CustomListAdapterStudentLogin(this, recordList);
        listView.setAdapter(adapter);
        spinner = findViewById(R.id.spinner);
        spinnerAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);
        // Picks the slot whose label equals idlogin ignoring case, falling back to slot 0; for
        // example idlogin "student3" selects position 2.
        spinner.setSelection(getIndex(spinner, idlogin));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                childlogin = parent.getItemAtPosition(position).toString();
                pos = position;
                // The first slot uses an empty suffix, so its key is the plain
                // "alreadyloginstudent" + school name, while "Student2" yields
                // "alreadyloginstudent" + school name + "Student2".
                if (childlogin.equalsIgnoreCase("Student1")) {
                    childloginvalue = "";
                } else {
                    childloginvalue = childlogin;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        this.button.setOnClickListener(new View.OnClickListener() {
            // Checks the inputs and, if both are long enough, shows the progress dialog and sends
            // the login request.
            public void onClick(final View v) {
                final String s = StudentLogin.this.editText.getText().toString();
                final String s2 = StudentLogin.this.editText2.getText().toString();

                StudentLogin.this.sharedPreferences = StudentLogin.this.getSharedPreferences("MYSP", MODE_PRIVATE);
                try {
                    // The minimum length is checked on the URL-encoded name but on the raw
                    // password; for example "ab" encodes to "ab" (2, rejected) while "a b" encodes
                    // to "a+b" (3, accepted).
                    final String encode = URLEncoder.encode(s, "UTF-8");
                    URLEncoder.encode(s2, "UTF-8");
                    if (encode.length() < 3 || s2.length() < 3) {
                        Toast.makeText(StudentLogin.this.getApplicationContext(), "Please enter correct name & Password", Toast.LENGTH_LONG).show();
                    } else {
                        // The dialog is kept in pDialog so the response, error and destroy paths
                        // can all close it through hidePDialog.
                        StudentLogin.this.pDialog = new ProgressDialog(StudentLogin.this);
                        StudentLogin.this.pDialog.setMessage("Authenticating...");
                        StudentLogin.this.pDialog.show();
                        StudentLogin.this.ValidateStudentLogin();
                    }
                } catch (UnsupportedEncodingException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Closes any progress dialog still open so it does not outlive the activity window.
     */
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Clearing the reference after dismiss makes repeated calls harmless; the response handler can
     * call this more than once for one request.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Posts the typed name and password to the URL stored under "studentinforequest" and handles
     * the JSON array reply on the main thread through Volley's listeners.
     */
    private void ValidateStudentLogin() {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String url = sharedPreferences.getString("studentinforequest", "");
        final StringRequest volleyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(String s) {
                // Stays null when the body is not a JSON array, in which case the dialog is closed
                // and the method returns with no message and with the list left as it was.
                JSONArray decode = null;
                try {
                    decode = new JSONArray(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                StudentLogin.this.hidePDialog();
                if (decode == null) {
                    return;
                }
                Log.d(StudentLogin.TAG, "Records received: " + decode.length());
                // Each reply replaces the earlier list contents, so pressing login twice does not
                // add duplicate rows.
                StudentLogin.this.recordList.clear();
                for (int i = 0; i < decode.length(); ++i) {
                    // A JSONException from any missing key only skips the rest of that element;
                    // the loop goes on with the next one, and the element was already added to the
                    // list if the failure came after the add.
                    try {
                        final JSONObject jsonObject = decode.getJSONObject(i);
                        final iwedCastStudentLogin iwedCast = new iwedCastStudentLogin();
                        StudentLogin.this.responsename = jsonObject.getString("Name");
                        iwedCast.setName(StudentLogin.this.responsename);
                        final String id = jsonObject.getString("cdiaryid");
                        iwedCast.setCdiaryId(id);
                        iwedCast.setValue(jsonObject.getString("return"));
                        StudentLogin.this.responsesec = jsonObject.getString("section");
                        StudentLogin.this.responseimg = jsonObject.getString("student_image");
                        StudentLogin.this.responsedob = jsonObject.getString("dob");
                        StudentLogin.this.responsenum = jsonObject.getString("Contact number");
                        // Read here so a reply without "thoughttitle" fails before the element is
                        // added to the list.
                        String thoughttitle = jsonObject.getString("thoughttitle");
                        StudentLogin.this.recordList.add(iwedCast);
                        // The server's "return" field decides acceptance, compared ignoring case,
                        // so "TRUE" and "true" both count.
                        if (jsonObject.getString("return").equalsIgnoreCase("true")) {
                            StudentLogin.this.hidePDialog();
                            StudentLogin.this.stuclass = jsonObject.getString("Class");
                            firstsibid = jsonObject.getString("firstsibid");
                            secondsibid = jsonObject.getString("secondsibid");
                            thirdsibid = jsonObject.getString("thirdsibid");

                            firstsibname = jsonObject.getString("firstsibname");
                            secondsibname = jsonObject.getString("secondsibname");
                            thirdsibname = jsonObject.getString("thirdsibname");
                            // Lock check is case-insensitive because the title is lower-cased
                            // first; a title such as "App Locked" matches.
                            if (thoughttitle.toLowerCase().contains("lock")) {
                                Intent intent = new Intent(StudentLogin.this, StudentPanelLock.class);
                                // The same profile is written under three groups of keys: plain
                                // keys for the current student, keys ending in the slot suffix,
                                // and keys ending in the returned name, so a later screen can look
                                // the login up either way.
                                StudentLogin.this.sharedPreferences = StudentLogin.this.getSharedPreferences("MYSP", MODE_PRIVATE);
                                SharedPreferences.Editor edit = StudentLogin.this.sharedPreferences.edit();
                                edit.putString("alreadyloginstudent" + titleinfo + childloginvalue, titleinfo);
                                edit.putString("stuName", StudentLogin.this.editText.getText().toString());
                                edit.putString("stupass", StudentLogin.this.editText2.getText().toString());
                                edit.putString("classinfo", stuclass);
                                //MultiStudent Data
                                edit.putString("multistuId", iwedCast.getCdiaryId());
                                edit.putString("multistufather", jsonObject.getString("Father"));
                                edit.putString("multistumother", jsonObject.getString("Mother"));
                                edit.putString("multistuexampermission", jsonObject.getString("exampermission"));
                                edit.putString("multistuName", StudentLogin.this.responsename);
                                edit.putString("multistuPass", StudentLogin.this.editText2.getText().toString());
                                edit.putString("multistugetpassword", jsonObject.getString("getpassword"));
                                edit.putString("multistuClass", stuclass);
                                edit.putString("multistuSec", StudentLogin.this.responsesec);
                                edit.putString("multistubusno", jsonObject.getString("transport"));
                                edit.putString("multistudoa", jsonObject.getString("doa"));
                                edit.putString("multithoughttitle", jsonObject.getString("thoughttitle"));
                                edit.putString("multithoughtmessage", jsonObject.getString("thoughtmessage"));
                                edit.putString("multistuaddress", jsonObject.getString("Address"));
                                edit.putString("multistuenroll", jsonObject.getString("enroll_number"));
                                edit.putString("multistuDob", StudentLogin.this.responsedob);
                                edit.putString("multistuNum", StudentLogin.this.responsenum);
                                edit.putString("multistuTransport", jsonObject.getString("transport"));
                                edit.putString("multistuImg", StudentLogin.this.responseimg);
                                //MultiStudent Data
                                edit.putString("childloginvalue", childloginvalue);
                                edit.putString("alreadyloginstudentposition" + titleinfo, pos + "");
                                // For school "ABC" and slot Student2 this writes
                                // "alreadyloginstudentidABCStudent2"; the line further down writes
                                // the same id under "alreadyloginstudentidABC" followed by the
                                // returned name.
                                edit.putString("alreadyloginstudentid" + titleinfo + childloginvalue, iwedCast.getCdiaryId());
                                edit.putString("alreadyloginstudentname" + titleinfo + childloginvalue, StudentLogin.this.responsename);
                                edit.putString("alreadyloginstudentpass" + titleinfo + childloginvalue, StudentLogin.this.editText2.getText().toString());
                                edit.putString("alreadyloginstudentclass" + titleinfo + childloginvalue, stuclass);
                                edit.putString("alreadyloginstudentsection" + titleinfo + childloginvalue, StudentLogin.this.responsesec);
                                edit.putString("alreadyloginstudentid" + titleinfo + StudentLogin.this.responsename, iwedCast.getCdiaryId());
                                edit.putString("alreadyloginstudentname" + titleinfo + StudentLogin.this.responsename, StudentLogin.this.responsename);
                                edit.putString("alreadyloginstudentpass" + titleinfo + StudentLogin.this.responsename, StudentLogin.this.editText2.getText().toString());
                                edit.putString("alreadyloginstudentclass" + titleinfo + StudentLogin.this.responsename, stuclass);
                                edit.putString("alreadyloginstudentsection" + titleinfo + StudentLogin.this.responsename, StudentLogin.this.responsesec);
                                // commit writes synchronously, so the values are on disk before
                                // the next activity starts and reads them.
                                edit.commit();
                                StudentLogin.this.startActivity(intent);
                                // Finishing here takes the login screen off the back stack, so
                                // back does not return to it from the locked panel.
                                StudentLogin.this.finish();
                            } else if (firstsibid.equalsIgnoreCase("NA")) {
                                Intent intent = new Intent(StudentLogin.this, StudentPanel.class);
                                StudentLogin.this.sharedPreferences = StudentLogin.this.getSharedPreferences("MYSP", MODE_PRIVATE);
                                SharedPreferences.Editor edit = StudentLogin.this.sharedPreferences.edit();
                                edit.putString("alreadyloginstudent" + titleinfo + childloginvalue, titleinfo);
                                edit.putString("stuName", StudentLogin.this.editText.getText().toString());
                                edit.putString("stupass", StudentLogin.this.editText2.getText().toString());
                                edit.putString("classinfo", stuclass);
                                //MultiStudent Data
                                edit.putString("multistuId", iwedCast.getCdiaryId());
                                edit.putString("multistufather", jsonObject.getString("Father"));
                                edit.putString("multistumother", jsonObject.getString("Mother"));
                                edit.putString("multistuexampermission", jsonObject.getString("exampermission"));
                                edit.putString("multistuName", StudentLogin.this.responsename);
                                edit.putString("multistuPass", StudentLogin.this.editText2.getText().toString());
                                edit.putString("multistugetpassword", jsonObject.getString("getpassword"));
                                edit.putString("multistuClass", stuclass);
                                edit.putString("multistuSec", StudentLogin.this.responsesec);
                                edit.putString("multistubusno", jsonObject.getString("transport"));
                                edit.putString("multistudoa", jsonObject.getString("doa"));
                                edit.putString("multithoughttitle", jsonObject.getString("thoughttitle"));
                                edit.putString("multithoughtmessage", jsonObject.getString("thoughtmessage"));
                                edit.putString("multistuaddress", jsonObject.getString("Address"));
                                edit.putString("multistuenroll", jsonObject.getString("enroll_number"));
                                edit.putString("multistuDob", StudentLogin.this.responsedob);
                                // Unlike the lock branch, this branch also stores the sibling
                                // fields.
                                edit.putString("sibling", jsonObject.getString("sibling"));
                                edit.putString("siblingids", jsonObject.getString("siblingids"));
                                edit.putString("multistuNum", StudentLogin.this.responsenum);
                                edit.putString("multistuTransport", jsonObject.getString("transport"));
                                edit.putString("multistuImg", StudentLogin.this.responseimg);
                                //MultiStudent Data
                                edit.putString("childloginvalue", childloginvalue);
                                edit.putString("alreadyloginstudentposition" + titleinfo, pos + "");
                                edit.putString("alreadyloginstudentid" + titleinfo + childloginvalue, iwedCast.getCdiaryId());
                                edit.putString("alreadyloginstudentname" + titleinfo + childloginvalue, StudentLogin.this.responsename);
                                edit.putString("alreadyloginstudentpass" + titleinfo + childloginvalue, StudentLogin.this.editText2.getText().toString());
                                edit.putString("alreadyloginstudentclass" + titleinfo + childloginvalue, stuclass);
                                edit.putString("alreadyloginstudentsection" + titleinfo + childloginvalue, StudentLogin.this.responsesec);
                                edit.putString("alreadyloginstudentid" + titleinfo + StudentLogin.this.responsename, iwedCast.getCdiaryId());
                                edit.putString("alreadyloginstudentname" + titleinfo + StudentLogin.this.responsename, StudentLogin.this.responsename);
                                edit.putString("alreadyloginstudentpass" + titleinfo + StudentLogin.this.responsename, StudentLogin.this.editText2.getText().toString());
                                edit.putString("alreadyloginstudentclass" + titleinfo + StudentLogin.this.responsename, stuclass);
                                edit.putString("alreadyloginstudentsection" + titleinfo + StudentLogin.this.responsename, StudentLogin.this.responsesec);
                                edit.commit();
                                // This branch starts StudentPanel without finishing, so the login
                                // screen stays on the back stack.
                                StudentLogin.this.startActivity(intent);
                            } else {
                                // With siblings present nothing is saved yet; the dialog's click
                                // handler does the writing. The last two image arguments are
                                // passed as empty strings.
                                showDialogAtten(iwedCast.getCdiaryId(), jsonObject.getString("Father"), jsonObject.getString("Mother"), jsonObject.getString("exampermission"), jsonObject.getString("getpassword"), jsonObject.getString("doa"), jsonObject.getString("thoughttitle"), jsonObject.getString("thoughtmessage"), jsonObject.getString("Address"), jsonObject.getString("enroll_number"), jsonObject.getString("sibling"), jsonObject.getString("siblingids"), jsonObject.getString("transport"), "", "");
                            }
                            // Contact details previously stored in the same preferences file are
                            // sent along with the subscription.
                            final String email = StudentLogin.this.sharedPreferences.getString("email", "");
                            final String mobile = StudentLogin.this.sharedPreferences.getString("mobile", "");
                            // The subscription is sent in all three accepted branches, including
                            // before a sibling is chosen in the dialog.
                            if (StudentLogin.this.token != null) {
                                StudentLogin.this.SubscribeStudent(StudentLogin.this.editText.getText().toString(), StudentLogin.this.token, email, mobile, "Subscribe", stuclass, id);
                            } else {
                                // The name and class are copied into locals so the callback uses
                                // the values from this reply even if the fields change before the
                                // token arrives.
                                final String subName = StudentLogin.this.editText.getText().toString();
                                final String subClass = stuclass;
                                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                                    @Override
                                    public void onComplete(Task<String> task) {
                                        // If the fetch fails or yields null, no subscription is
                                        // sent and token stays null.
                                        if (task.isSuccessful() && task.getResult() != null) {
                                            StudentLogin.this.token = task.getResult();
                                            StudentLogin.this.SubscribeStudent(subName, StudentLogin.this.token, email, mobile, "Subscribe", subClass, id);
                                        }
                                    }
                                });
                            }
                        } else {
                            // A rejected reply blanks the current-student keys so no earlier
                            // student's profile stays in them; a reply with several rejected
                            // elements does this and shows the toast once per element.
                            SharedPreferences.Editor edit = StudentLogin.this.sharedPreferences.edit();
                            edit.putString("multistuId", "");
                            edit.putString("multistufather", "");
                            edit.putString("multistuName", "");
                            edit.putString("multistuPass", "");
                            edit.putString("multistugetpassword", "");
                            edit.putString("multistubusno", "");
                            edit.putString("multistuClass", "");
                            edit.putString("multistuSec", "");
                            edit.putString("multistuexampermission", "");
                            edit.putString("multistuenroll", "");
                            edit.putString("multistudoa", "");
                            edit.putString("multithoughttitle", "");
                            edit.putString("multithoughtmessage", "");
                            edit.putString("multistuaddress", "");
                            edit.putString("multistuDob", "");
                            edit.putString("multistuNum", "");
                            edit.putString("multistuTransport", "");
                            edit.putString("multistuImg", "");
                            edit.commit();
                            Toast.makeText(StudentLogin.this.getApplicationContext(), "Wrong username or password", Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                // Called once after the loop so the list shows every element that was added, even
                // when navigation has already started.
                StudentLogin.this.adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            // Any network failure or HTTP error after the retry closes the dialog and shows a
            // connection message.
            public void onErrorResponse(final VolleyError volleyError) {
                StudentLogin.this.hidePDialog();
                Toast.makeText(StudentLogin.this.getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
            }
        }) {
            // Volley calls this when it builds the form-encoded POST body; both inputs are trimmed
            // here, unlike the length check in the click handler.
            protected Map<String, String> getParams() {
                final HashMap hashMap = new HashMap();
                hashMap.put("Name", StudentLogin.this.editText.getText().toString().trim());
                hashMap.put("Profession", "Student");
                hashMap.put("studentc", "Student");
                hashMap.put("Unique_Code", StudentLogin.this.editText2.getText().toString().trim());
                return (Map<String, String>) hashMap;
            }
        };
        // 20 s timeout with one retry and backoff 1.0; Volley adds timeout times multiplier on
        // retry, so the second attempt waits 40 s and a dead server takes about 60 s to reach the
        // error listener.
        volleyStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        // Goes through AppController's shared request queue, which performs the network call.
        AppController.getInstance().addToRequestQueue(volleyStringRequest);
    }

    /**
     * Registers the messaging token for the student at the URL stored under "tokhit"; the reply is
     * only checked for being a JSON array and errors are ignored, so login never waits on or
     * reacts to it.
     */
    private void SubscribeStudent(String name, String token, String email, String mobile, String status, String stuclass, String id) {
        sharedPreferences = getSharedPreferences("MYSP", MODE_PRIVATE);
        String url = sharedPreferences.getString("tokhit", "");
        final StringRequest volleyStringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            public void onResponse(final String s) {
                try {
                    new JSONArray(s);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(final VolleyError volleyError) {
            }
        }) {
            protected Map<String, String> getParams() {
                final HashMap hashMap = new HashMap();
                // The parameters are captured from the method arguments, except the password,
                // which is read from the field when the body is built.
                hashMap.put("name", name);
                hashMap.put("token", token);
                hashMap.put("appname", "cdiary");
                hashMap.put("email", email);
                hashMap.put("mobile", mobile);
                hashMap.put("status", status);
                // "status" carries the caller's value, "Subscribe" in every call from this
                // activity, while "status_d" is always sent as "UnSubscribe".
                hashMap.put("status_d", "UnSubscribe");
                hashMap.put("class", stuclass);
                hashMap.put("cdiaryid", id);
                hashMap.put("pass", StudentLogin.this.editText2.getText().toString());
                return (Map<String, String>) hashMap;
            }
        };
        volleyStringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
        AppController.getInstance().addToRequestQueue(volleyStringRequest);
    }

    /**
     * Linear scan over the spinner items with a case-insensitive match; returns the first matching
     * position, or 0 when nothing matches, including when myString is null.
     */
    private int getIndex(Spinner spinner, String myString) {
        int index = 0;

        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Starts an asynchronous token fetch and stores the result in the token field; a login reply
     * arriving before it completes sees null and fetches again.
     */
    public void tokenclass() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                // On failure the exception is logged and token is left null, which sends the login
                // path to its own fetch.
                if (!task.isSuccessful()) {
                    Log.w(TAG, "getInstanceId failed", task.getException());
                    return;
                }
                token = task.getResult();
            }
        });
    }

    /**
     * Shows the logged-in student and up to three siblings; tapping the first row saves the
     * logged-in student's profile from the passed values and the fields, then opens StudentPanel.
     */
    public void showDialogAtten(String cdiaryid, String father, String mother, String exampermission, String getpassword, String doa, String thoughttitle, String thoughtmessage, String address, String enroll_number, String sibling, String siblingids, String busno, String attImg, String empImg) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(StudentLogin.this);
        builder.setTitle("Please Select First Student");
        // Inflated with a null parent because the builder supplies the dialog's own container.
        final View promptView = LayoutInflater.from(StudentLogin.this).inflate(R.layout.loginpreview, null);
        builder.setView(promptView);
        TextView classmain = promptView.findViewById(R.id.classmain);
        TextView namemain = promptView.findViewById(R.id.namemain);
        TextView class1 = promptView.findViewById(R.id.class1);
        TextView name1 = promptView.findViewById(R.id.name1);
        TextView class2 = promptView.findViewById(R.id.class2);
        TextView name2 = promptView.findViewById(R.id.name2);
        TextView class3 = promptView.findViewById(R.id.class3);
        TextView name3 = promptView.findViewById(R.id.name3);
        LinearLayout linearlayout1 = promptView.findViewById(R.id.linearlayout1);
        LinearLayout linearlayout2 = promptView.findViewById(R.id.linearlayout2);
        LinearLayout linearlayout3 = promptView.findViewById(R.id.linearlayout3);
        LinearLayout linearlayout4 = promptView.findViewById(R.id.linearlayout4);
        //set text
        classmain.setText(stuclass);
        // Main row label is the typed name plus the class, for example "Asha-5A".
        namemain.setText(editText.getText().toString() + "-" + stuclass);
        class1.setText(firstsibid);
        name1.setText(firstsibname);
        class2.setText(secondsibid);
        name2.setText(secondsibname);
        class3.setText(thirdsibid);
        name3.setText(thirdsibname);
        //set text
        if (secondsibname.equalsIgnoreCase("NA")) {
            linearlayout3.setVisibility(View.GONE);
        }
        if (thirdsibname.equalsIgnoreCase("NA")) {
            linearlayout4.setVisibility(View.GONE);
        }
        // builder.show() returns the dialog so the click handler can dismiss it before finishing
        // the activity.
        final AlertDialog dialog = builder.show();
        // The first row, the logged-in student, is the only row given a click listener.
        linearlayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StudentLogin.this, StudentPanel.class);
                sharedPreferences = StudentLogin.this.getSharedPreferences("MYSP", MODE_PRIVATE);
                SharedPreferences.Editor edit = StudentLogin.this.sharedPreferences.edit();
                // Uses the same three key groups as the direct login branches, with the passed
                // values filling the fields that came from the JSON reply there.
                edit.putString("alreadyloginstudent" + titleinfo + childloginvalue, titleinfo);
                edit.putString("stuName", StudentLogin.this.editText.getText().toString());
                edit.putString("stupass", StudentLogin.this.editText2.getText().toString());
                edit.putString("classinfo", stuclass);
                //MultiStudent Data
                edit.putString("multistuId", cdiaryid);
                edit.putString("multistufather", father);
                edit.putString("multistumother", mother);
                edit.putString("multistuexampermission", exampermission);
                edit.putString("multistuName", StudentLogin.this.responsename);
                edit.putString("multistuPass", StudentLogin.this.editText2.getText().toString());
                edit.putString("multistugetpassword", getpassword);
                edit.putString("multistuClass", stuclass);
                edit.putString("multistuSec", StudentLogin.this.responsesec);
                edit.putString("multistudoa", doa);
                edit.putString("multithoughttitle", thoughttitle);
                edit.putString("multithoughtmessage", thoughtmessage);
                edit.putString("multistuaddress", address);
                edit.putString("multistuenroll", enroll_number);
                edit.putString("multistuDob", StudentLogin.this.responsedob);
                edit.putString("sibling", sibling);
                edit.putString("siblingids", siblingids);
                edit.putString("multistuNum", StudentLogin.this.responsenum);
                edit.putString("multistuTransport", busno);
                edit.putString("multistuImg", StudentLogin.this.responseimg);
                //MultiStudent Data
                edit.putString("childloginvalue", childloginvalue);
                edit.putString("alreadyloginstudentposition" + titleinfo, pos + "");
                edit.putString("alreadyloginstudentid" + titleinfo + childloginvalue, cdiaryid);
                edit.putString("alreadyloginstudentname" + titleinfo + childloginvalue, StudentLogin.this.responsename);
                edit.putString("alreadyloginstudentpass" + titleinfo + childloginvalue, StudentLogin.this.editText2.getText().toString());
                edit.putString("alreadyloginstudentclass" + titleinfo + childloginvalue, stuclass);
                edit.putString("alreadyloginstudentsection" + titleinfo + childloginvalue, StudentLogin.this.responsesec);
                edit.putString("alreadyloginstudentid" + titleinfo + StudentLogin.this.responsename, cdiaryid);
                edit.putString("alreadyloginstudentname" + titleinfo + StudentLogin.this.responsename, StudentLogin.this.responsename);
                edit.putString("alreadyloginstudentpass" + titleinfo + StudentLogin.this.responsename, StudentLogin.this.editText2.getText().toString());
                edit.putString("alreadyloginstudentclass" + titleinfo + StudentLogin.this.responsename, stuclass);
                edit.putString("alreadyloginstudentsection" + titleinfo + StudentLogin.this.responsename, StudentLogin.this.responsesec);
                // Written synchronously before starting the panel, which reads these keys.
                edit.commit();
                StudentLogin.this.startActivity(intent);
                // Dismissing before finish keeps the dialog from outliving the activity window.
                dialog.dismiss();
                StudentLogin.this.finish();
            }
        });
    }
}
