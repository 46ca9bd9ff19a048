/*
 * Lets a teacher edit one student's exam record and send the whole form back to a server. onCreate
 * reads the teacher's login, class and session from the "MYSP" shared preferences, fills every
 * field from the launching intent's extras, and wires the update button. A tap shows a progress
 * dialog and calls EditMarks, which queues a Volley form POST to the URL stored under "markurl",
 * built from whatever the fields hold when the body is made. The reply callbacks, the button
 * handler and onDestroy share pDialog and requestQueue: hidePDialog closes and clears the dialog,
 * and one queue is created lazily and reused for every tap until the activity is destroyed.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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

/**
 * Holds no record state beyond what the fields show; after onCreate the form itself is the data,
 * and each tap sends its full current contents rather than only the changed values.
 */
public class EditMarksTeacher extends AppCompatActivity {

    /**
     * Tag for the debug log written when the server reply parses as a JSON array.
     */
    private static final String TAG = EditMarksTeacher.class.getSimpleName();
    TextView updatemarks;
    /**
     * Each numbered set subjectN, marksN, outmarksN and gradeN, for N from 1 to 15, is one row of
     * the form; every row is filled from extras with the same names and sent back under numbered
     * keys, so adding a row means touching onCreate, the extras and getParams together.
     */
    EditText subject1,subject2,subject3,subject4,subject5,subject6,subject7,subject8,subject9,subject10,subject11,subject12,subject13,subject14,subject15,
            marks1,marks2,marks3,marks4,marks5,marks6,marks7,marks8,marks9,marks10,marks11,marks12,marks13,marks14,marks15,outmarks1,
            outmarks2,outmarks3,outmarks4,outmarks5,outmarks6,outmarks7,outmarks8,outmarks9,outmarks10,outmarks11,outmarks12,outmarks13,outmarks14,outmarks15,
            grade1,grade2,grade3,grade4,grade5,grade6,grade7,grade8,grade9,grade10,grade11,grade12,grade13,grade14,grade15,remarks,gradeshowsub1,gradeshow1,gradeshowsub2,gradeshow2,
            editname, editattendance,  edittotalattendance, editadmission, editfathername, editmothername, editweight, editheight, editdateofbirth, edithouse, mobilenumber;
    /**
     * examnameid and marksid are copied from the intent extras and posted back unchanged; nothing
     * on screen lets the teacher change them.
     */
    String stuid, examnameid, marksid;
    /**
     * Null whenever no dialog is open; hidePDialog restores that after every dismissal, so the
     * null check there is the only guard needed.
     */
    private ProgressDialog pDialog;
    /**
     * Created on the first tap, reused for later taps, and stopped and cleared in onDestroy.
     */
    private RequestQueue requestQueue;
    /**
     * Values taken from the extras in onCreate and then copied into the matching EditText fields;
     * the request reads the fields, not these strings.
     */
    String name, schoolhouse, rollno, admissionno, dateofbirth,  weight, height,attendance, totalattendance,fathername,mothername;
    /**
     * tname, tpass, tclass and session come from shared preferences and are posted as uploadby,
     * password, classdetail and session; cdiaryid comes from the extras and is posted unchanged.
     */
    String tname, tpass, tclass, section_value, session,titleinfo,cdiaryid;
    SharedPreferences sharedPreferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_marks_teacher);
        getSupportActionBar().setTitle("Edit Marks");
        // Every lookup below uses "" as its default, so a missing preference key turns into an
        // empty form value rather than null.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        stuid = sharedPreferences.getString("multistuId", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        section_value = sharedPreferences.getString("multiadminsec", "");
        session = sharedPreferences.getString("session", "");

        editname = (EditText) findViewById(R.id.name);
        editattendance = (EditText) findViewById(R.id.attendance);
        edittotalattendance = (EditText) findViewById(R.id.totalattendance);
        editadmission = (EditText) findViewById(R.id.admission);
        editfathername = (EditText) findViewById(R.id.fathername);
        editmothername = (EditText) findViewById(R.id.mothername);
        editheight = (EditText) findViewById(R.id.height);
        editweight = (EditText) findViewById(R.id.weight);
        editdateofbirth = (EditText) findViewById(R.id.dateofbirth);
        edithouse = (EditText) findViewById(R.id.house);
        mobilenumber = (EditText) findViewById(R.id.mobilenumber);
        remarks=(EditText)findViewById(R.id.remarks);
        gradeshowsub1=(EditText)findViewById(R.id.gradeshowsub1);
        gradeshow1=(EditText)findViewById(R.id.gradeshow1);

        gradeshowsub2=(EditText)findViewById(R.id.gradeshowsub2);
        gradeshow2=(EditText)findViewById(R.id.gradeshow2);
        updatemarks = (TextView) findViewById(R.id.updatemarks);
        subject1 = (EditText) findViewById(R.id.subject1);
        subject2 = (EditText) findViewById(R.id.subject2);
        subject3 = (EditText) findViewById(R.id.subject3);
        subject4 = (EditText) findViewById(R.id.subject4);
        subject5 = (EditText) findViewById(R.id.subject5);
        subject6 = (EditText) findViewById(R.id.subject6);
        subject7 = (EditText) findViewById(R.id.subject7);
        subject8 = (EditText) findViewById(R.id.subject8);
        subject9 = (EditText) findViewById(R.id.subject9);
        subject10 = (EditText) findViewById(R.id.subject10);
        subject11 = (EditText) findViewById(R.id.subject11);
        subject12 = (EditText) findViewById(R.id.subject12);
        subject13 = (EditText) findViewById(R.id.subject13);
        subject14 = (EditText) findViewById(R.id.subject14);
        subject15 = (EditText) findViewById(R.id.subject15);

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

        outmarks1 = (EditText) findViewById(R.id.outmarks1);
        outmarks2 = (EditText) findViewById(R.id.outmarks2);
        outmarks3 = (EditText) findViewById(R.id.outmarks3);
        outmarks4 = (EditText) findViewById(R.id.outmarks4);
        outmarks5 = (EditText) findViewById(R.id.outmarks5);
        outmarks6 = (EditText) findViewById(R.id.outmarks6);
        outmarks7 = (EditText) findViewById(R.id.outmarks7);
        outmarks8 = (EditText) findViewById(R.id.outmarks8);
        outmarks9 = (EditText) findViewById(R.id.outmarks9);
        outmarks10 = (EditText) findViewById(R.id.outmarks10);
        outmarks11 = (EditText) findViewById(R.id.outmarks11);
        outmarks12 = (EditText) findViewById(R.id.outmarks12);
        outmarks13 = (EditText) findViewById(R.id.outmarks13);
        outmarks14 = (EditText) findViewById(R.id.outmarks14);
        outmarks15 = (EditText) findViewById(R.id.outmarks15);

        grade1 = (EditText) findViewById(R.id.grade1);
        grade2 = (EditText) findViewById(R.id.grade2);
        grade3 = (EditText) findViewById(R.id.grade3);
        grade4 = (EditText) findViewById(R.id.grade4);
        grade5 = (EditText) findViewById(R.id.grade5);
        grade6 = (EditText) findViewById(R.id.grade6);
        grade7 = (EditText) findViewById(R.id.grade7);
        grade8 = (EditText) findViewById(R.id.grade8);
        grade9 = (EditText) findViewById(R.id.grade9);
        grade10 = (EditText) findViewById(R.id.grade10);
        grade11 = (EditText) findViewById(R.id.grade11);
        grade12 = (EditText) findViewById(R.id.grade12);
        grade13 = (EditText) findViewById(R.id.grade13);
        grade14 = (EditText) findViewById(R.id.grade14);
        grade15 = (EditText) findViewById(R.id.grade15);

        // Bundle.getString returns null for any key the launching screen did not put, so each
        // field's starting text depends on the caller supplying every key used here.
        Bundle bundle = getIntent().getExtras();
        fathername = bundle.getString("fathername");
        name =bundle.getString("name") ;
        schoolhouse=bundle.getString("schoolhouse");
        rollno=bundle.getString("rollno");
        admissionno=bundle.getString("admissionno");
        weight=bundle.getString("weight");
        height=bundle.getString("height");
        dateofbirth=bundle.getString("dateofbirth");
        mothername=bundle.getString("mothername");
        attendance=bundle.getString("attendance");
        totalattendance=bundle.getString("totalattendance");
        examnameid=bundle.getString("examnameid");
        marksid=bundle.getString("marksid");
        cdiaryid=bundle.getString("cdiaryid");
        // The mobile number goes straight into its field without a copy in a String member, unlike
        // the other identity values.
        mobilenumber.setText(bundle.getString("mobilenumber"));
        subject1.setText(bundle.getString("subject1"));
        subject2.setText(bundle.getString("subject2"));
        subject3.setText(bundle.getString("subject3"));
        subject4.setText(bundle.getString("subject4"));
        subject5.setText(bundle.getString("subject5"));
        subject6.setText(bundle.getString("subject6"));
        subject7.setText(bundle.getString("subject7"));
        subject8.setText(bundle.getString("subject8"));
        subject9.setText(bundle.getString("subject9"));
        subject10.setText(bundle.getString("subject10"));
        subject11.setText(bundle.getString("subject11"));
        subject12.setText(bundle.getString("subject12"));
        subject13.setText(bundle.getString("subject13"));
        subject14.setText(bundle.getString("subject14"));
        subject15.setText(bundle.getString("subject15"));

        marks1.setText(bundle.getString("marks1"));
        marks2.setText(bundle.getString("marks2"));
        marks3.setText(bundle.getString("marks3"));
        marks4.setText(bundle.getString("marks4"));
        marks5.setText(bundle.getString("marks5"));
        marks6.setText(bundle.getString("marks6"));
        marks7.setText(bundle.getString("marks7"));
        marks8.setText(bundle.getString("marks8"));
        marks9.setText(bundle.getString("marks9"));
        marks10.setText(bundle.getString("marks10"));
        marks11.setText(bundle.getString("marks11"));
        marks12.setText(bundle.getString("marks12"));
        marks13.setText(bundle.getString("marks13"));
        marks14.setText(bundle.getString("marks14"));
        marks15.setText(bundle.getString("marks15"));

        grade1.setText(bundle.getString("grade1"));
        grade2.setText(bundle.getString("grade2"));
        grade3.setText(bundle.getString("grade3"));
        grade4.setText(bundle.getString("grade4"));
        grade5.setText(bundle.getString("grade5"));
        grade6.setText(bundle.getString("grade6"));
        grade7.setText(bundle.getString("grade7"));
        grade8.setText(bundle.getString("grade8"));
        grade9.setText(bundle.getString("grade9"));
        grade10.setText(bundle.getString("grade10"));
        grade11.setText(bundle.getString("grade11"));
        grade12.setText(bundle.getString("grade12"));
        grade13.setText(bundle.getString("grade13"));
        grade14.setText(bundle.getString("grade14"));
        grade15.setText(bundle.getString("grade15"));

        outmarks1.setText(bundle.getString("outmarks1"));
        outmarks2.setText(bundle.getString("outmarks2"));
        outmarks3.setText(bundle.getString("outmarks3"));
        outmarks4.setText(bundle.getString("outmarks4"));
        outmarks5.setText(bundle.getString("outmarks5"));
        outmarks6.setText(bundle.getString("outmarks6"));
        outmarks7.setText(bundle.getString("outmarks7"));
        outmarks8.setText(bundle.getString("outmarks8"));
        outmarks9.setText(bundle.getString("outmarks9"));
        outmarks10.setText(bundle.getString("outmarks10"));
        outmarks11.setText(bundle.getString("outmarks11"));
        outmarks12.setText(bundle.getString("outmarks12"));
        outmarks13.setText(bundle.getString("outmarks13"));
        outmarks14.setText(bundle.getString("outmarks14"));
        outmarks15.setText(bundle.getString("outmarks15"));
        remarks.setText(bundle.getString("remarks"));
        // The second grade block is named differently at each end: extras "gradename21" and
        // "grade21" fill gradeshowsub1 and gradeshow1, which are posted as "p2g1" and "grade21";
        // the "22" pair maps the same way to "p2g2" and "grade22".
        gradeshowsub1.setText(bundle.getString("gradename21"));
        gradeshowsub2.setText(bundle.getString("gradename22"));
        gradeshow1.setText(bundle.getString("grade21"));
        gradeshow2.setText(bundle.getString("grade22"));
        editname.setText(name);
        editattendance.setText(name);
        edittotalattendance.setText(name);
        // These identity fields are editable, and getParams sends their edited text, so changes to
        // name, parents, height, weight, birth date or house go out with the marks.
        editadmission.setText(admissionno);
        editfathername.setText(fathername);
        editmothername.setText(mothername);
        editheight.setText(height);
        editweight.setText(weight);
        editdateofbirth.setText(dateofbirth);
        edithouse.setText(schoolhouse);
        editattendance.setText(attendance);
        edittotalattendance.setText(totalattendance);

        updatemarks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A second tap before the reply closes the earlier dialog before replacing
                // pDialog.
                hidePDialog();
                // Each tap gets its own dialog; if two taps send two requests, whichever reply
                // comes first dismisses the dialog then in pDialog, and the later reply finds it
                // null.
                pDialog = new ProgressDialog(EditMarksTeacher.this);
                pDialog.setMessage("Loading...");
                pDialog.show();

                // Returns as soon as the request is queued; the dialog stays up until the success
                // or error callback calls hidePDialog.
                EditMarks();

            }
        });


    }


    /**
     * Closing the dialog here keeps it from outliving the activity's window, and stopping the
     * queue ends its worker threads; setting the field to null makes a later tap, if any, build a
     * fresh queue.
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
     * Calling it again after the dialog has gone does nothing, which is why the button handler,
     * both callbacks and onDestroy can all call it without checking first.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Builds and queues one POST request; the result arrives later through the listener or error
     * listener, both of which Volley runs on the main thread, so they can touch the dialog and
     * show toasts directly.
     */
    private void EditMarks() {

        // The URL is read on every call, so a changed "markurl" preference takes effect on the
        // next tap; a missing key yields an empty URL, and the request then fails through the
        // error listener instead of the success path.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url=sharedPreferences.getString("markurl","");

        // StringRequest hands the raw reply body to onResponse as a string; getParams, overridden
        // below, supplies the form fields for the POST body.
        StringRequest req = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The reply is expected to be a JSON array. If it is not, jsonArray stays
                        // null and the reply itself is shown instead of the success message.
                        JSONArray jsonArray = null;
                        try {
                            // Any well-formed JSON array counts as success, even an empty "[]",
                            // because the code only logs the array and never reads its elements.
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after parsing and before either toast, so the dialog closes on both
                        // branches of the check below.
                        hidePDialog();

                        if (jsonArray != null) {
                            Log.d(TAG,jsonArray.toString());
                            Toast.makeText(getApplicationContext(), "Marks updated successfully", Toast.LENGTH_LONG).show();
                        } else {
                            // A reply that is not a JSON array, such as a plain-text message from
                            // the server, is shown as-is; the empty-string concatenation makes a
                            // null reply show as the text "null".
                            Toast.makeText(getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path also closes the dialog, so the form becomes usable again after a
                // timeout or a failed connection.
                hidePDialog();
                // error.getMessage() can be null for some Volley errors, such as a timeout without
                // a message, and the concatenation then shows "null" instead of throwing.
                Toast.makeText(getApplicationContext(), "" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        }) {

            // Volley calls this when it builds the form-encoded body, after the tap, so it sends
            // the text each field holds at that moment; keys are the server's names, not the field
            // names.
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                // The teacher's stored name and password are sent as form fields on every request,
                // alongside the editable record.
                params.put("uploadby", tname);
                params.put("password", tpass);
                // Constant tag sent with every request from this screen, next to the record
                // values.
                params.put("show_what", "editmarksteacher");
                params.put("session", session);
                params.put("classdetail", tclass);
                params.put("examnameid", examnameid);
                params.put("marksid", marksid);
                params.put("cdiaryid", cdiaryid);
                // Several fields go out under different keys: editname as studentname, remarks as
                // message, editattendance as matten, edittotalattendance as mtotalatten,
                // editdateofbirth as mdob, the parents as mfather and mmother, mobilenumber as
                // mnumber and editadmission as enrollnumber.
                params.put("studentname", editname.getText().toString());
                params.put("message", remarks.getText().toString());
                params.put("height", editheight.getText().toString());
                params.put("weight", editweight.getText().toString());
                params.put("schoolhouse", edithouse.getText().toString());
                params.put("matten", editattendance.getText().toString());
                params.put("mtotalatten", edittotalattendance.getText().toString());
                params.put("mdob", editdateofbirth.getText().toString());
                params.put("mfather", editfathername.getText().toString());
                params.put("mmother", editmothername.getText().toString());
                params.put("mnumber", mobilenumber.getText().toString());
                params.put("enrollnumber", editadmission.getText().toString());
                // All fifteen rows are sent even when blank; an empty field is posted as an empty
                // string, so the request always has the same set of keys.
                params.put("subject1", subject1.getText().toString());
                params.put("subject2", subject2.getText().toString());
                params.put("subject3", subject3.getText().toString());
                params.put("subject4", subject4.getText().toString());
                params.put("subject5", subject5.getText().toString());
                params.put("subject6", subject6.getText().toString());
                params.put("subject7", subject7.getText().toString());
                params.put("subject8", subject8.getText().toString());
                params.put("subject9", subject9.getText().toString());
                params.put("subject10", subject10.getText().toString());
                params.put("subject11", subject11.getText().toString());
                params.put("subject12", subject12.getText().toString());
                params.put("subject13", subject13.getText().toString());
                params.put("subject14", subject14.getText().toString());
                params.put("subject15", subject15.getText().toString());
                params.put("marks1", marks1.getText().toString());
                params.put("marks2", marks2.getText().toString());
                params.put("marks3", marks3.getText().toString());
                params.put("marks4", marks4.getText().toString());
                params.put("marks5", marks5.getText().toString());
                params.put("marks6", marks6.getText().toString());
                params.put("marks7", marks7.getText().toString());
                params.put("marks8", marks8.getText().toString());
                params.put("marks9", marks9.getText().toString());
                params.put("marks10", marks10.getText().toString());
                params.put("marks11", marks11.getText().toString());
                params.put("marks12", marks12.getText().toString());
                params.put("marks13", marks13.getText().toString());
                params.put("marks14", marks14.getText().toString());
                params.put("marks15", marks15.getText().toString());
                params.put("grade1", grade1.getText().toString());
                params.put("grade2", grade2.getText().toString());
                params.put("grade3", grade3.getText().toString());
                params.put("grade4", grade4.getText().toString());
                params.put("grade5", grade5.getText().toString());
                params.put("grade6", grade6.getText().toString());
                params.put("grade7", grade7.getText().toString());
                params.put("grade8", grade8.getText().toString());
                params.put("grade9", grade9.getText().toString());
                params.put("grade10", grade10.getText().toString());
                params.put("grade11", grade11.getText().toString());
                params.put("grade12", grade12.getText().toString());
                params.put("grade13", grade13.getText().toString());
                params.put("grade14", grade14.getText().toString());
                params.put("grade15", grade15.getText().toString());
                // The outmarksN fields are posted as markslimitN, so outmarks3 is sent as
                // markslimit3 while subject3, marks3 and grade3 keep their own names.
                params.put("markslimit1", outmarks1.getText().toString());
                params.put("markslimit2", outmarks2.getText().toString());
                params.put("markslimit3", outmarks3.getText().toString());
                params.put("markslimit4", outmarks4.getText().toString());
                params.put("markslimit5", outmarks5.getText().toString());
                params.put("markslimit6", outmarks6.getText().toString());
                params.put("markslimit7", outmarks7.getText().toString());
                params.put("markslimit8", outmarks8.getText().toString());
                params.put("markslimit9", outmarks9.getText().toString());
                params.put("markslimit10", outmarks10.getText().toString());
                params.put("markslimit11", outmarks11.getText().toString());
                params.put("markslimit12", outmarks12.getText().toString());
                params.put("markslimit13", outmarks13.getText().toString());
                params.put("markslimit14", outmarks14.getText().toString());
                params.put("markslimit15", outmarks15.getText().toString());
                // The second grade block goes back under the keys described in onCreate: the two
                // name fields as p2g1 and p2g2, their values as grade21 and grade22.
                params.put("p2g1", gradeshowsub1.getText().toString());
                params.put("grade21", gradeshow1.getText().toString());
                params.put("p2g2", gradeshowsub2.getText().toString());
                params.put("grade22", gradeshow2.getText().toString());

                // A fresh map is built on each call, so the body always reflects the current field
                // text rather than an earlier snapshot.
                return params;
            }

        };

        // Adding request to request queue
        if (requestQueue == null) {
            // Volley.newRequestQueue creates and starts the queue with its worker threads; making
            // it only once here means repeated taps share the same threads instead of starting new
            // ones.
            requestQueue = Volley.newRequestQueue(EditMarksTeacher.this);
        }
        // Queuing is asynchronous; the request is sent on a Volley worker thread and one of the
        // two listeners above runs when it finishes, unless onDestroy has stopped the queue first.
        requestQueue.add(req);

    }


}
