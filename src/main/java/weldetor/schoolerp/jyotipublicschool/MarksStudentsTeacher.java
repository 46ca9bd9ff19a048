/*
 * Teacher screen that loads one exam's marks records for the teacher's class and section from a
 * server, lists them, and opens an edit screen for the tapped student. onCreate reads login,
 * class, section and session from the "MYSP" preferences and the exam from the launching intent,
 * binds the adapter to recordList, shows a loading dialog, and then calls ValidateMarks.
 * ValidateMarks posts those values to the URL stored under "markurl", and its response listener
 * turns a JSON array into iwedCastMarks rows appended to recordList. Both request listeners and
 * onDestroy close the dialog through hidePDialog. The click listener copies the tapped row's
 * values into extras for EditMarksTeacher.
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
import android.widget.ListView;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that holds the loaded rows in memory only. Nothing is saved across recreation, so a new
 * instance sends the request again and starts from an empty list.
 */
public class MarksStudentsTeacher extends AppCompatActivity{

    private static final String TAG = "MarksStudentsTeacher";
    int count;

    private ListView listView;
    /**
     * Shows the "Record Found - n" count text, which is set only by the response listener.
     */
    TextView record;
    private CustomListAdapterMarks adapter;
    /**
     * Backing list given to the adapter in onCreate and filled only by the response listener. The
     * click handler reads rows from it by position.
     */
    private List<iwedCastMarks> recordList = new ArrayList<iwedCastMarks>();
    /**
     * Set to null by hidePDialog, so a null value means the dialog has already been closed.
     */
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;

    /**
     * Filled in onCreate from preferences and intent extras, then read later by getParams and the
     * click listener. examnameid is never sent to the server and is only forwarded to
     * EditMarksTeacher.
     */
    String tname,tpass,tclass,session,stuid,titleinfo,mexam,section_value,examnameid;

    /**
     * Sets up views and listeners, reads the request inputs, shows the dialog, and starts the load
     * as its last step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_teacher);
        getSupportActionBar().setTitle("Students Marks");


        // Each missing preference comes back as an empty string rather than null, so getParams
        // always sends these values as text. An empty section becomes "NA".
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        titleinfo = sharedPreferences.getString("schoolName", "");
        stuid = sharedPreferences.getString("multistuId", "");
        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        section_value = sharedPreferences.getString("multiadminsec", "");
        session = sharedPreferences.getString("session", "");

        listView = (ListView)  findViewById(R.id.list);
        record = (TextView) findViewById(R.id.record);

        // The adapter keeps this exact list instance, which is why the response listener adds to
        // recordList and then calls notifyDataSetChanged instead of building a new adapter.
        adapter = new CustomListAdapterMarks(this, recordList);
        listView.setAdapter(adapter);

        //  capture data.
        Bundle inte = getIntent().getExtras();
        // mexam is sent to the server as "examdesc", while examnameid only travels on to the edit
        // screen.
        mexam = inte.getString("marksexam");
        examnameid = inte.getString("examnameid");

        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // The dialog stays up until the success listener, the error listener or onDestroy closes
        // it.
        pDialog.show();


        // Each tap builds a fresh intent from the row at that position. The row's fields are read
        // at tap time, so it shows whatever the response listener stored for that student.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {

                // Extra keys do not always match the JSON keys parsed in ValidateMarks.
                // "limitmark" values go out as "outmarks", "message" as "remarks",
                // "enrollment_number" as "admissionno" and "contactno" as "mobilenumber".
                Intent mainIntent = new Intent(MarksStudentsTeacher.this, EditMarksTeacher.class);
                mainIntent.putExtra("examnameid",examnameid);
                // position indexes recordList directly. This holds because the list view has no
                // header rows and its adapter is built on this same list.
                mainIntent.putExtra("name", recordList.get(position).getName());
                // marksid and cdiaryid are converted with toString before they are put in the
                // intent, while the other values are passed as their getters return them.
                mainIntent.putExtra("marksid", recordList.get(position).getMarksid().toString());
                mainIntent.putExtra("cdiaryid", recordList.get(position).getCdiaryid().toString());
                mainIntent.putExtra("fathername", recordList.get(position).getFathername());
                mainIntent.putExtra("mothername", recordList.get(position).getMothername());
                mainIntent.putExtra("dateofbirth", recordList.get(position).getDateOfBirth());
                mainIntent.putExtra("height", recordList.get(position).getHeight());
                mainIntent.putExtra("weight", recordList.get(position).getWeight());
                mainIntent.putExtra("remarks", recordList.get(position).getMessage());
                mainIntent.putExtra("admissionno", recordList.get(position).getEnrollment_number());
                mainIntent.putExtra("rollno", recordList.get(position).getRollno());
                mainIntent.putExtra("schoolhouse", recordList.get(position).getSchoolhouse());
                mainIntent.putExtra("attendance", recordList.get(position).getAttendance());
                mainIntent.putExtra("totalattendance", recordList.get(position).getTotalattendance());
                mainIntent.putExtra("mobilenumber", recordList.get(position).getContactno());


                // Subjects, grades, marks and outmarks are each sent for slots 1 to 15 under the
                // same slot number. For example, subject3, grade3, marks3 and outmarks3 all come
                // from the row's third slot.
                mainIntent.putExtra("subject1", recordList.get(position).getSubject1());
                mainIntent.putExtra("subject2", recordList.get(position).getSubject2());
                mainIntent.putExtra("subject3", recordList.get(position).getSubject3());
                mainIntent.putExtra("subject4", recordList.get(position).getSubject4());
                mainIntent.putExtra("subject5", recordList.get(position).getSubject5());

                mainIntent.putExtra("subject6", recordList.get(position).getSubject6());
                mainIntent.putExtra("subject7", recordList.get(position).getSubject7());
                mainIntent.putExtra("subject8", recordList.get(position).getSubject8());
                mainIntent.putExtra("subject9", recordList.get(position).getSubject9());
                mainIntent.putExtra("subject10", recordList.get(position).getSubject10());

                mainIntent.putExtra("subject11", recordList.get(position).getSubject11());
                mainIntent.putExtra("subject12", recordList.get(position).getSubject12());
                mainIntent.putExtra("subject13", recordList.get(position).getSubject13());
                mainIntent.putExtra("subject14", recordList.get(position).getSubject14());
                mainIntent.putExtra("subject15", recordList.get(position).getSubject15());

                mainIntent.putExtra("grade1", recordList.get(position).getGrade1());
                mainIntent.putExtra("grade2", recordList.get(position).getGrade2());
                mainIntent.putExtra("grade3", recordList.get(position).getGrade3());
                mainIntent.putExtra("grade4", recordList.get(position).getGrade4());
                mainIntent.putExtra("grade5", recordList.get(position).getGrade5());

                mainIntent.putExtra("grade6", recordList.get(position).getGrade6());
                mainIntent.putExtra("grade7", recordList.get(position).getGrade7());
                mainIntent.putExtra("grade8", recordList.get(position).getGrade8());
                mainIntent.putExtra("grade9", recordList.get(position).getGrade9());
                mainIntent.putExtra("grade10", recordList.get(position).getGrade10());

                mainIntent.putExtra("grade11", recordList.get(position).getGrade11());
                mainIntent.putExtra("grade12", recordList.get(position).getGrade12());
                mainIntent.putExtra("grade13", recordList.get(position).getGrade13());
                mainIntent.putExtra("grade14", recordList.get(position).getGrade14());
                mainIntent.putExtra("grade15", recordList.get(position).getGrade15());


                mainIntent.putExtra("marks1", recordList.get(position).getMarks1());
                mainIntent.putExtra("marks2", recordList.get(position).getMarks2());
                mainIntent.putExtra("marks3", recordList.get(position).getMarks3());
                mainIntent.putExtra("marks4", recordList.get(position).getMarks4());
                mainIntent.putExtra("marks5", recordList.get(position).getMarks5());

                mainIntent.putExtra("marks6", recordList.get(position).getMarks6());
                mainIntent.putExtra("marks7", recordList.get(position).getMarks7());
                mainIntent.putExtra("marks8", recordList.get(position).getMarks8());
                mainIntent.putExtra("marks9", recordList.get(position).getMarks9());
                mainIntent.putExtra("marks10", recordList.get(position).getMarks10());

                mainIntent.putExtra("marks11", recordList.get(position).getMarks11());
                mainIntent.putExtra("marks12", recordList.get(position).getMarks12());
                mainIntent.putExtra("marks13", recordList.get(position).getMarks13());
                mainIntent.putExtra("marks14", recordList.get(position).getMarks14());
                mainIntent.putExtra("marks15", recordList.get(position).getMarks15());

                mainIntent.putExtra("outmarks1", recordList.get(position).getLimitmark1());
                mainIntent.putExtra("outmarks2", recordList.get(position).getLimitmark2());
                mainIntent.putExtra("outmarks3", recordList.get(position).getLimitmark3());
                mainIntent.putExtra("outmarks4", recordList.get(position).getLimitmark4());
                mainIntent.putExtra("outmarks5", recordList.get(position).getLimitmark5());

                mainIntent.putExtra("outmarks6", recordList.get(position).getLimitmark6());
                mainIntent.putExtra("outmarks7", recordList.get(position).getLimitmark7());
                mainIntent.putExtra("outmarks8", recordList.get(position).getLimitmark8());
                mainIntent.putExtra("outmarks9", recordList.get(position).getLimitmark9());
                mainIntent.putExtra("outmarks10", recordList.get(position).getLimitmark10());

                mainIntent.putExtra("outmarks11", recordList.get(position).getLimitmark11());
                mainIntent.putExtra("outmarks12", recordList.get(position).getLimitmark12());
                mainIntent.putExtra("outmarks13", recordList.get(position).getLimitmark13());
                mainIntent.putExtra("outmarks14", recordList.get(position).getLimitmark14());
                mainIntent.putExtra("outmarks15", recordList.get(position).getLimitmark15());


                // Only grade-name pairs 21 and 22 are forwarded. Grades 23, 24 and 31 to 35, their
                // names, and the total, result, exam title, class, notebook and enrichment values
                // parsed for the row are not put in the intent.
                mainIntent.putExtra("gradename21" , recordList.get(position).getGradeName21());
                mainIntent.putExtra("grade21" , recordList.get(position).getGrade21());
                mainIntent.putExtra("gradename22" , recordList.get(position).getGradeName22());
                mainIntent.putExtra("grade22" , recordList.get(position).getGrade22());
                // Fire the intent!

                MarksStudentsTeacher.this.startActivity(mainIntent);
            }

        });

        // Runs after the fields used by getParams (tname, tpass, tclass, section_value, session,
        // mexam) have been read above, because getParams reads them when the request body is
        // built.
        ValidateMarks();
    }

    /**
     * Closes the dialog if the activity is destroyed while the request is still pending, so the
     * dialog window does not outlive its activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }


    /**
     * Safe to call more than once. For example, after the response listener has closed the dialog,
     * the later onDestroy call finds pDialog null and does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Builds and queues one POST request. The two anonymous listeners decide what happens on
     * success or on failure, and the getParams override supplies the form fields.
     */
    private void ValidateMarks() {


        // Reads the same "MYSP" file that onCreate used. Only "markurl" is taken from it here.
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        String url = sharedPreferences.getString("markurl", "");
        // Volley delivers the response and error callbacks on the main thread, so both listeners
        // can touch the views, the adapter and the dialog directly.
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // Starts as null so that a parse failure on the next line can be detected
                        // by the null check further down.
                        JSONArray jsonArray = null;
                        try {
                            // Throws for any body that is not a top-level JSON array. The
                            // exception is only printed, and the flow continues to the null check.
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Parsing json
                        hidePDialog();
                        // A response that is not a JSON array, such as an object or plain text,
                        // leaves jsonArray null. The dialog is hidden before this check so it does
                        // not stay up, and a message is shown while the list and record text stay
                        // empty.
                        if (jsonArray == null) {
                            Toast.makeText(getApplicationContext(), "Unable to load marks", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Logs the whole parsed array at debug level, including every student's
                        // details.
                        Log.d(TAG, jsonArray.toString());
                        // The array length is shown first and replaced below by the number of rows
                        // actually added, since a row missing any key is skipped. An empty array
                        // still shows "Record Found - 0" and then the toast.
                        record.setText("Record Found - "+jsonArray.length());

                                // An empty array leaves recordList and the adapter untouched and
                                // shows only the toast.
                                if(jsonArray.length() == 0) {

                                    Toast.makeText(getApplicationContext(), "Marks not uploaded yet", Toast.LENGTH_LONG).show();
                                } else {
                                    // The try block sits inside the loop, so a JSONException skips
                                    // just the current element. That happens when the element is
                                    // not an object or when any one of the keys read below is
                                    // missing. For example, 30 elements with 2 rows lacking
                                    // "notebook" give 28 list rows and "Record Found - 28".
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        try {

                                            JSONObject obj = jsonArray.getJSONObject(i);

                                            // A new model is created for each element, so no
                                            // values carry over from the previous student.
                                            iwedCastMarks recordModel = new iwedCastMarks();

                                            // Limit marks for slots 1 to 15. The click handler
                                            // later forwards these under the "outmarks" keys.
                                            recordModel.setLimitmark1(obj.getString("limitmark1"));
                                            recordModel.setLimitmark2(obj.getString("limitmark2"));
                                            recordModel.setLimitmark3(obj.getString("limitmark3"));
                                            recordModel.setLimitmark4(obj.getString("limitmark4"));
                                            recordModel.setLimitmark5(obj.getString("limitmark5"));

                                            recordModel.setLimitmark6(obj.getString("limitmark6"));
                                            recordModel.setLimitmark7(obj.getString("limitmark7"));
                                            recordModel.setLimitmark8(obj.getString("limitmark8"));
                                            recordModel.setLimitmark9(obj.getString("limitmark9"));
                                            recordModel.setLimitmark10(obj.getString("limitmark10"));

                                            recordModel.setLimitmark11(obj.getString("limitmark11"));
                                            recordModel.setLimitmark12(obj.getString("limitmark12"));
                                            recordModel.setLimitmark13(obj.getString("limitmark13"));
                                            recordModel.setLimitmark14(obj.getString("limitmark14"));
                                            recordModel.setLimitmark15(obj.getString("limitmark15"));


                                            // Obtained marks for the same 15 slots. Every key is
                                            // required, so a row with fewer subjects still needs
                                            // all fifteen keys present.
                                            recordModel.setMarks1(obj.getString("marks1"));
                                            recordModel.setMarks2(obj.getString("marks2"));
                                            recordModel.setMarks3(obj.getString("marks3"));
                                            recordModel.setMarks4(obj.getString("marks4"));
                                            recordModel.setMarks5(obj.getString("marks5"));

                                            recordModel.setMarks6(obj.getString("marks6"));
                                            recordModel.setMarks7(obj.getString("marks7"));
                                            recordModel.setMarks8(obj.getString("marks8"));
                                            recordModel.setMarks9(obj.getString("marks9"));
                                            recordModel.setMarks10(obj.getString("marks10"));

                                            recordModel.setMarks11(obj.getString("marks11"));
                                            recordModel.setMarks12(obj.getString("marks12"));
                                            recordModel.setMarks13(obj.getString("marks13"));
                                            recordModel.setMarks14(obj.getString("marks14"));
                                            recordModel.setMarks15(obj.getString("marks15"));

                                            // Subject names come from "sub1" to "sub15" and are
                                            // later forwarded as "subject1" to "subject15".
                                            recordModel.setSubject1(obj.getString("sub1"));
                                            recordModel.setSubject2(obj.getString("sub2"));
                                            recordModel.setSubject3(obj.getString("sub3"));
                                            recordModel.setSubject4(obj.getString("sub4"));
                                            recordModel.setSubject5(obj.getString("sub5"));

                                            recordModel.setSubject6(obj.getString("sub6"));
                                            recordModel.setSubject7(obj.getString("sub7"));
                                            recordModel.setSubject8(obj.getString("sub8"));
                                            recordModel.setSubject9(obj.getString("sub9"));
                                            recordModel.setSubject10(obj.getString("sub10"));

                                            recordModel.setSubject11(obj.getString("sub11"));
                                            recordModel.setSubject12(obj.getString("sub12"));
                                            recordModel.setSubject13(obj.getString("sub13"));
                                            recordModel.setSubject14(obj.getString("sub14"));
                                            recordModel.setSubject15(obj.getString("sub15"));

                                            // Student identity and summary fields. Each getString
                                            // call is required, so any missing key drops the whole
                                            // row.
                                            recordModel.setName(obj.getString("student_name"));
                                            recordModel.setClassDetail(obj.getString("class"));
                                            recordModel.setTotal(obj.getString("total"));
                                            recordModel.setResult(obj.getString("result"));
                                            recordModel.setGrade21(obj.getString("grade21"));
                                            recordModel.setGrade22(obj.getString("grade22"));
                                            recordModel.setGrade23(obj.getString("grade23"));
                                            recordModel.setGrade24(obj.getString("grade24"));

                                            recordModel.setGrade31(obj.getString("grade31"));
                                            recordModel.setGrade32(obj.getString("grade32"));
                                            recordModel.setGrade33(obj.getString("grade33"));
                                            recordModel.setGrade34(obj.getString("grade34"));
                                            recordModel.setGrade35(obj.getString("grade35"));

                                            // The exam name is stored as the row's title.
                                            recordModel.setTitle(obj.getString("examname"));

                                            recordModel.setGrade1(obj.getString("grade1"));
                                            recordModel.setGrade2(obj.getString("grade2"));
                                            recordModel.setGrade3(obj.getString("grade3"));
                                            recordModel.setGrade4(obj.getString("grade4"));
                                            recordModel.setGrade5(obj.getString("grade5"));

                                            recordModel.setGrade6(obj.getString("grade6"));
                                            recordModel.setGrade7(obj.getString("grade7"));
                                            recordModel.setGrade8(obj.getString("grade8"));
                                            recordModel.setGrade9(obj.getString("grade9"));
                                            recordModel.setGrade10(obj.getString("grade10"));

                                            recordModel.setGrade11(obj.getString("grade11"));
                                            recordModel.setGrade12(obj.getString("grade12"));
                                            recordModel.setGrade13(obj.getString("grade13"));
                                            recordModel.setGrade14(obj.getString("grade14"));
                                            recordModel.setGrade15(obj.getString("grade15"));

                                            // Grade names for the 21 to 24 and 31 to 35 groups,
                                            // matching the grade values set above.
                                            recordModel.setGradeName21(obj.getString("gradename21"));
                                            recordModel.setGradeName22(obj.getString("gradename22"));
                                            recordModel.setGradeName23(obj.getString("gradename23"));
                                            recordModel.setGradeName24(obj.getString("gradename24"));

                                            recordModel.setGradeName31(obj.getString("gradename31"));
                                            recordModel.setGradeName32(obj.getString("gradename32"));
                                            recordModel.setGradeName33(obj.getString("gradename33"));
                                            recordModel.setGradeName34(obj.getString("gradename34"));
                                            recordModel.setGradeName35(obj.getString("gradename35"));

                                            // Notebook and subject-enrichment values, each paired
                                            // with a maximum, are parsed into the row. The click
                                            // handler does not forward any of them.
                                            recordModel.setNotebook(obj.getString("notebook"));
                                            recordModel.setNotebookmaxmarks(obj.getString("notebookmaxmarks"));
                                            recordModel.setNotebook2(obj.getString("notebook2"));
                                            recordModel.setNotebookmaxmarks2(obj.getString("notebookmaxmarks2"));

                                            recordModel.setSubenricment(obj.getString("subenricment"));
                                            recordModel.setSubenricmentmax(obj.getString("subenricmentmax"));
                                            recordModel.setSubenricment2(obj.getString("subenricment2"));
                                            recordModel.setSubenricmentmax2(obj.getString("subenricmentmax2"));

                                            // Personal and attendance details. The click handler
                                            // forwards these, several of them under renamed keys.
                                            recordModel.setDateOfBirth(obj.getString("dateofbirth"));
                                            recordModel.setMessage(obj.getString("message"));
                                            recordModel.setHeight(obj.getString("height"));
                                            recordModel.setWeight(obj.getString("weight"));
                                            recordModel.setSchoolhouse(obj.getString("schoolhouse"));
                                            recordModel.setEnrollment_number(obj.getString("enrollment_number"));
                                            recordModel.setFathername(obj.getString("fathername"));
                                            recordModel.setMothername(obj.getString("mothername"));
                                            recordModel.setRollno(obj.getString("rollno"));

                                            // marksid and cdiaryid are read as strings like every
                                            // other field here.
                                            recordModel.setMarksid(obj.getString("marksid"));
                                            recordModel.setCdiaryid(obj.getString("cdiaryid"));

                                            recordModel.setContactno(obj.getString("contactno"));
                                            recordModel.setAttendance(obj.getString("attendance"));
                                            recordModel.setTotalattendance(obj.getString("totalattendance"));
                                            // The add comes only after every getString call has
                                            // succeeded, so a partly filled model is never placed
                                            // in the list.
                                            recordList.add(recordModel);


                                        } catch (JSONException e) {
                                            // The failed element is only printed and then left out
                                            // of the list. No message is shown for it.
                                            e.printStackTrace();
                                        }
                                    }
                                    // recordList is the same list instance handed to the adapter in
                                    // onCreate, so rows must be added to it, not to a new list,
                                    // for this single notify to show them. The list is never
                                    // cleared, so this request runs once per activity instance; a
                                    // second run would append every student again.
                                    adapter.notifyDataSetChanged();
                                    record.setText("Record Found - "+recordList.size());
                                }
                            }
                        },
                new Response.ErrorListener() {

                    // Handles any Volley failure for this request, such as no connection, a
                    // timeout or an error status from the server.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Closing the dialog here stops the loading state from hanging. The list
                        // stays empty and the record text keeps its layout value.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            // Volley calls this when it builds the form-encoded POST body, not when the request is
            // created, so the fields it reads must already be set by then.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uploadby", tname);
                params.put("password", tpass);
                // Fixed action value that is sent with every request from this screen.
                params.put("show_what", "checkmarks");
                params.put("session", session);
                params.put("classdetail", tclass);

                // missing or placeholder sections are sent as "NA"
                if(section_value.equalsIgnoreCase("NA") || section_value.equalsIgnoreCase("Not Provided") || section_value.equalsIgnoreCase("")
                        || section_value.equalsIgnoreCase("NP")) {
                    // Any of the four placeholder values, compared without regard to case, is sent
                    // as "NA". For example, "np" and "" both become "NA", while "B" is sent
                    // unchanged by the else branch.
                    params.put("section_value", "NA");
                } else {
                    params.put("section_value", section_value);
                }

                // The exam chosen on the previous screen is sent under the "examdesc" key.
                params.put("examdesc", mexam);

                return params;
            }
        };
        // A new queue is created for each call and is only used for this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
    }


}
