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
 * Lists every student's marks for one exam in the teacher's class and section. Tapping a student
 * opens EditMarksTeacher with that student's details, subjects, marks, maximum marks and grades as
 * extras.
 */
public class MarksStudentsTeacher extends AppCompatActivity{

    private static final String TAG = "MarksStudentsTeacher";
    int count;

    private ListView listView;
    TextView record;
    private CustomListAdapterMarks adapter;
    private List<iwedCastMarks> movieList = new ArrayList<iwedCastMarks>();
    private ProgressDialog pDialog;
    SharedPreferences sharedPreferences;

    String tname,tpass,tclass,session,stuid,titleinfo,mexam,section_value,examnameid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marks_teacher);
        getSupportActionBar().setTitle("Students Marks");


        // These values are read once, when the screen is created. Changes made to the preferences
        // later do not reach this request.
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

        adapter = new CustomListAdapterMarks(this, movieList);
        listView.setAdapter(adapter);

        //  capture data.
        Bundle inte = getIntent().getExtras();
        // The launching intent must carry extras. getExtras() is null without them, and this line
        // would then throw. "marksexam" is sent as examdesc in the request, while "examnameid" is
        // only forwarded to the edit screen.
        mexam = inte.getString("marksexam");
        examnameid = inte.getString("examnameid");

        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        // The dialog is shown before the request starts and is closed by whichever of the
        // response, error or onDestroy paths runs first.
        pDialog.show();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {

                Intent mainIntent = new Intent(MarksStudentsTeacher.this, EditMarksTeacher.class);
                mainIntent.putExtra("examnameid",examnameid);
                // position indexes movieList directly. This holds because the list view has no
                // header rows and its adapter is built on this same list.
                mainIntent.putExtra("name", movieList.get(position).getName());
                // marksid and cdiaryid come from getString in the parser, so they are strings.
                // toString() passes them on unchanged.
                mainIntent.putExtra("marksid", movieList.get(position).getMarksid().toString());
                mainIntent.putExtra("cdiaryid", movieList.get(position).getCdiaryid().toString());
                mainIntent.putExtra("fathername", movieList.get(position).getFathername());
                mainIntent.putExtra("mothername", movieList.get(position).getMothername());
                mainIntent.putExtra("dateofbirth", movieList.get(position).getDateOfBirth());
                mainIntent.putExtra("height", movieList.get(position).getHeight());
                mainIntent.putExtra("weight", movieList.get(position).getWeight());
                mainIntent.putExtra("remarks", movieList.get(position).getMessage());
                mainIntent.putExtra("admissionno", movieList.get(position).getEnrollment_number());
                mainIntent.putExtra("rollno", movieList.get(position).getRollno());
                mainIntent.putExtra("schoolhouse", movieList.get(position).getSchoolhouse());
                mainIntent.putExtra("attendance", movieList.get(position).getAttendance());
                mainIntent.putExtra("totalattendance", movieList.get(position).getTotalattendance());
                mainIntent.putExtra("mobilenumber", movieList.get(position).getContactno());


                mainIntent.putExtra("subject1", movieList.get(position).getSubject1());
                mainIntent.putExtra("subject2", movieList.get(position).getSubject2());
                mainIntent.putExtra("subject3", movieList.get(position).getSubject3());
                mainIntent.putExtra("subject4", movieList.get(position).getSubject4());
                mainIntent.putExtra("subject5", movieList.get(position).getSubject5());

                mainIntent.putExtra("subject6", movieList.get(position).getSubject6());
                mainIntent.putExtra("subject7", movieList.get(position).getSubject7());
                mainIntent.putExtra("subject8", movieList.get(position).getSubject8());
                mainIntent.putExtra("subject9", movieList.get(position).getSubject9());
                mainIntent.putExtra("subject10", movieList.get(position).getSubject10());

                mainIntent.putExtra("subject11", movieList.get(position).getSubject11());
                mainIntent.putExtra("subject12", movieList.get(position).getSubject12());
                mainIntent.putExtra("subject13", movieList.get(position).getSubject13());
                mainIntent.putExtra("subject14", movieList.get(position).getSubject14());
                mainIntent.putExtra("subject15", movieList.get(position).getSubject15());

                mainIntent.putExtra("grade1", movieList.get(position).getGrade1());
                mainIntent.putExtra("grade2", movieList.get(position).getGrade2());
                mainIntent.putExtra("grade3", movieList.get(position).getGrade3());
                mainIntent.putExtra("grade4", movieList.get(position).getGrade4());
                mainIntent.putExtra("grade5", movieList.get(position).getGrade5());

                mainIntent.putExtra("grade6", movieList.get(position).getGrade6());
                mainIntent.putExtra("grade7", movieList.get(position).getGrade7());
                mainIntent.putExtra("grade8", movieList.get(position).getGrade8());
                mainIntent.putExtra("grade9", movieList.get(position).getGrade9());
                mainIntent.putExtra("grade10", movieList.get(position).getGrade10());

                mainIntent.putExtra("grade11", movieList.get(position).getGrade11());
                mainIntent.putExtra("grade12", movieList.get(position).getGrade12());
                mainIntent.putExtra("grade13", movieList.get(position).getGrade13());
                mainIntent.putExtra("grade14", movieList.get(position).getGrade14());
                mainIntent.putExtra("grade15", movieList.get(position).getGrade15());


                mainIntent.putExtra("marks1", movieList.get(position).getMarks1());
                mainIntent.putExtra("marks2", movieList.get(position).getMarks2());
                mainIntent.putExtra("marks3", movieList.get(position).getMarks3());
                mainIntent.putExtra("marks4", movieList.get(position).getMarks4());
                mainIntent.putExtra("marks5", movieList.get(position).getMarks5());

                mainIntent.putExtra("marks6", movieList.get(position).getMarks6());
                mainIntent.putExtra("marks7", movieList.get(position).getMarks7());
                mainIntent.putExtra("marks8", movieList.get(position).getMarks8());
                mainIntent.putExtra("marks9", movieList.get(position).getMarks9());
                mainIntent.putExtra("marks10", movieList.get(position).getMarks10());

                mainIntent.putExtra("marks11", movieList.get(position).getMarks11());
                mainIntent.putExtra("marks12", movieList.get(position).getMarks12());
                mainIntent.putExtra("marks13", movieList.get(position).getMarks13());
                mainIntent.putExtra("marks14", movieList.get(position).getMarks14());
                mainIntent.putExtra("marks15", movieList.get(position).getMarks15());

                // Several extra keys differ from the JSON keys they came from: limitmarkN becomes
                // outmarksN, subN becomes subjectN, message becomes remarks, enrollment_number
                // becomes admissionno and contactno becomes mobilenumber.
                mainIntent.putExtra("outmarks1", movieList.get(position).getLimitmark1());
                mainIntent.putExtra("outmarks2", movieList.get(position).getLimitmark2());
                mainIntent.putExtra("outmarks3", movieList.get(position).getLimitmark3());
                mainIntent.putExtra("outmarks4", movieList.get(position).getLimitmark4());
                mainIntent.putExtra("outmarks5", movieList.get(position).getLimitmark5());

                mainIntent.putExtra("outmarks6", movieList.get(position).getLimitmark6());
                mainIntent.putExtra("outmarks7", movieList.get(position).getLimitmark7());
                mainIntent.putExtra("outmarks8", movieList.get(position).getLimitmark8());
                mainIntent.putExtra("outmarks9", movieList.get(position).getLimitmark9());
                mainIntent.putExtra("outmarks10", movieList.get(position).getLimitmark10());

                mainIntent.putExtra("outmarks11", movieList.get(position).getLimitmark11());
                mainIntent.putExtra("outmarks12", movieList.get(position).getLimitmark12());
                mainIntent.putExtra("outmarks13", movieList.get(position).getLimitmark13());
                mainIntent.putExtra("outmarks14", movieList.get(position).getLimitmark14());
                mainIntent.putExtra("outmarks15", movieList.get(position).getLimitmark15());


                // Of the parsed grade-name pairs, only 21 and 22 are forwarded. Pairs 23, 24 and
                // 31 to 35, along with notebook, enrichment, total and result, stay on the row
                // model only.
                mainIntent.putExtra("gradename21" , movieList.get(position).getGradeName21());
                mainIntent.putExtra("grade21" , movieList.get(position).getGrade21());
                mainIntent.putExtra("gradename22" , movieList.get(position).getGradeName22());
                mainIntent.putExtra("grade22" , movieList.get(position).getGrade22());
                // Fire the intent!

                MarksStudentsTeacher.this.startActivity(mainIntent);
            }

        });

        // The request starts only after the adapter and click listener are in place, so a fast
        // response fills a list that is ready to show it.
        ValidateMarks();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity closes before the request finishes,
        // so the window is not leaked.
        hidePDialog();
    }


    /**
     * Nulling the field makes a second call a no-op. The response, error and onDestroy paths can
     * each reach this, in any order.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * Posts the teacher's credentials, session, class, section and exam to the marks URL. The
     * response is parsed into one list row per student.
     */
    private void ValidateMarks() {


        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        // An absent "markurl" yields an empty URL, and the request then fails through the error
        // listener rather than the response listener.
        String url = sharedPreferences.getString("markurl", "");
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The JSON parse is done on the main thread because Volley delivers
                        // responses there. This also lets the views below be updated directly.
                        JSONArray jsonArray = null;
                        try {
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
                        Log.d(TAG, jsonArray.toString());
                        // The array length is shown first and replaced below by the number of rows
                        // actually added, since a row missing any key is skipped. An empty array
                        // still shows "Record Found - 0" and then the toast.
                        record.setText("Record Found - "+jsonArray.length());

                                if(jsonArray.length() == 0) {

                                    Toast.makeText(getApplicationContext(), "Marks not uploaded yet", Toast.LENGTH_LONG).show();
                                } else {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        try {

                                            // Every getString call throws JSONException if its key
                                            // is absent, so the server must send all of these keys
                                            // for each student. One missing key drops that whole
                                            // student, and the catch inside the loop lets the
                                            // remaining students still load.
                                            JSONObject obj = jsonArray.getJSONObject(i);

                                            iwedCastMarks movieModel = new iwedCastMarks();

                                            movieModel.setLimitmark1(obj.getString("limitmark1"));
                                            movieModel.setLimitmark2(obj.getString("limitmark2"));
                                            movieModel.setLimitmark3(obj.getString("limitmark3"));
                                            movieModel.setLimitmark4(obj.getString("limitmark4"));
                                            movieModel.setLimitmark5(obj.getString("limitmark5"));

                                            movieModel.setLimitmark6(obj.getString("limitmark6"));
                                            movieModel.setLimitmark7(obj.getString("limitmark7"));
                                            movieModel.setLimitmark8(obj.getString("limitmark8"));
                                            movieModel.setLimitmark9(obj.getString("limitmark9"));
                                            movieModel.setLimitmark10(obj.getString("limitmark10"));

                                            movieModel.setLimitmark11(obj.getString("limitmark11"));
                                            movieModel.setLimitmark12(obj.getString("limitmark12"));
                                            movieModel.setLimitmark13(obj.getString("limitmark13"));
                                            movieModel.setLimitmark14(obj.getString("limitmark14"));
                                            movieModel.setLimitmark15(obj.getString("limitmark15"));


                                            movieModel.setMarks1(obj.getString("marks1"));
                                            movieModel.setMarks2(obj.getString("marks2"));
                                            movieModel.setMarks3(obj.getString("marks3"));
                                            movieModel.setMarks4(obj.getString("marks4"));
                                            movieModel.setMarks5(obj.getString("marks5"));

                                            movieModel.setMarks6(obj.getString("marks6"));
                                            movieModel.setMarks7(obj.getString("marks7"));
                                            movieModel.setMarks8(obj.getString("marks8"));
                                            movieModel.setMarks9(obj.getString("marks9"));
                                            movieModel.setMarks10(obj.getString("marks10"));

                                            movieModel.setMarks11(obj.getString("marks11"));
                                            movieModel.setMarks12(obj.getString("marks12"));
                                            movieModel.setMarks13(obj.getString("marks13"));
                                            movieModel.setMarks14(obj.getString("marks14"));
                                            movieModel.setMarks15(obj.getString("marks15"));

                                            movieModel.setSubject1(obj.getString("sub1"));
                                            movieModel.setSubject2(obj.getString("sub2"));
                                            movieModel.setSubject3(obj.getString("sub3"));
                                            movieModel.setSubject4(obj.getString("sub4"));
                                            movieModel.setSubject5(obj.getString("sub5"));

                                            movieModel.setSubject6(obj.getString("sub6"));
                                            movieModel.setSubject7(obj.getString("sub7"));
                                            movieModel.setSubject8(obj.getString("sub8"));
                                            movieModel.setSubject9(obj.getString("sub9"));
                                            movieModel.setSubject10(obj.getString("sub10"));

                                            movieModel.setSubject11(obj.getString("sub11"));
                                            movieModel.setSubject12(obj.getString("sub12"));
                                            movieModel.setSubject13(obj.getString("sub13"));
                                            movieModel.setSubject14(obj.getString("sub14"));
                                            movieModel.setSubject15(obj.getString("sub15"));

                                            movieModel.setName(obj.getString("student_name"));
                                            movieModel.setClassDetail(obj.getString("class"));
                                            movieModel.setTotal(obj.getString("total"));
                                            movieModel.setResult(obj.getString("result"));
                                            movieModel.setGrade21(obj.getString("grade21"));
                                            movieModel.setGrade22(obj.getString("grade22"));
                                            movieModel.setGrade23(obj.getString("grade23"));
                                            movieModel.setGrade24(obj.getString("grade24"));

                                            movieModel.setGrade31(obj.getString("grade31"));
                                            movieModel.setGrade32(obj.getString("grade32"));
                                            movieModel.setGrade33(obj.getString("grade33"));
                                            movieModel.setGrade34(obj.getString("grade34"));
                                            movieModel.setGrade35(obj.getString("grade35"));

                                            movieModel.setTitle(obj.getString("examname"));

                                            movieModel.setGrade1(obj.getString("grade1"));
                                            movieModel.setGrade2(obj.getString("grade2"));
                                            movieModel.setGrade3(obj.getString("grade3"));
                                            movieModel.setGrade4(obj.getString("grade4"));
                                            movieModel.setGrade5(obj.getString("grade5"));

                                            movieModel.setGrade6(obj.getString("grade6"));
                                            movieModel.setGrade7(obj.getString("grade7"));
                                            movieModel.setGrade8(obj.getString("grade8"));
                                            movieModel.setGrade9(obj.getString("grade9"));
                                            movieModel.setGrade10(obj.getString("grade10"));

                                            movieModel.setGrade11(obj.getString("grade11"));
                                            movieModel.setGrade12(obj.getString("grade12"));
                                            movieModel.setGrade13(obj.getString("grade13"));
                                            movieModel.setGrade14(obj.getString("grade14"));
                                            movieModel.setGrade15(obj.getString("grade15"));

                                            movieModel.setGradeName21(obj.getString("gradename21"));
                                            movieModel.setGradeName22(obj.getString("gradename22"));
                                            movieModel.setGradeName23(obj.getString("gradename23"));
                                            movieModel.setGradeName24(obj.getString("gradename24"));

                                            movieModel.setGradeName31(obj.getString("gradename31"));
                                            movieModel.setGradeName32(obj.getString("gradename32"));
                                            movieModel.setGradeName33(obj.getString("gradename33"));
                                            movieModel.setGradeName34(obj.getString("gradename34"));
                                            movieModel.setGradeName35(obj.getString("gradename35"));

                                            movieModel.setNotebook(obj.getString("notebook"));
                                            movieModel.setNotebookmaxmarks(obj.getString("notebookmaxmarks"));
                                            movieModel.setNotebook2(obj.getString("notebook2"));
                                            movieModel.setNotebookmaxmarks2(obj.getString("notebookmaxmarks2"));

                                            movieModel.setSubenricment(obj.getString("subenricment"));
                                            movieModel.setSubenricmentmax(obj.getString("subenricmentmax"));
                                            movieModel.setSubenricment2(obj.getString("subenricment2"));
                                            movieModel.setSubenricmentmax2(obj.getString("subenricmentmax2"));

                                            movieModel.setDateOfBirth(obj.getString("dateofbirth"));
                                            movieModel.setMessage(obj.getString("message"));
                                            movieModel.setHeight(obj.getString("height"));
                                            movieModel.setWeight(obj.getString("weight"));
                                            movieModel.setSchoolhouse(obj.getString("schoolhouse"));
                                            movieModel.setEnrollment_number(obj.getString("enrollment_number"));
                                            movieModel.setFathername(obj.getString("fathername"));
                                            movieModel.setMothername(obj.getString("mothername"));
                                            movieModel.setRollno(obj.getString("rollno"));

                                            movieModel.setMarksid(obj.getString("marksid"));
                                            movieModel.setCdiaryid(obj.getString("cdiaryid"));

                                            movieModel.setContactno(obj.getString("contactno"));
                                            movieModel.setAttendance(obj.getString("attendance"));
                                            movieModel.setTotalattendance(obj.getString("totalattendance"));
                                            // The row is added only after every field is set, so a
                                            // half-filled model never reaches the list.
                                            movieList.add(movieModel);


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // movieList is the same list instance handed to the adapter in
                                    // onCreate, so rows must be added to it, not to a new list,
                                    // for this single notify to show them. The list is never
                                    // cleared, so this request runs once per activity instance; a
                                    // second run would append every student again.
                                    adapter.notifyDataSetChanged();
                                    record.setText("Record Found - "+movieList.size());
                                }
                            }
                        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        hidePDialog();
                        // Any Volley failure shows this message, including server errors and
                        // timeouts, not only a lost connection.
                        Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("uploadby", tname);
                params.put("password", tpass);
                // "checkmarks" selects the marks lookup on the server; the same URL is read from
                // the "markurl" preference.
                params.put("show_what", "checkmarks");
                params.put("session", session);
                params.put("classdetail", tclass);

                // missing or placeholder sections are sent as "NA"
                if(section_value.equalsIgnoreCase("NA") || section_value.equalsIgnoreCase("Not Provided") || section_value.equalsIgnoreCase("")
                        || section_value.equalsIgnoreCase("NP")) {
                    params.put("section_value", "NA");
                } else {
                    params.put("section_value", section_value);
                }

                params.put("examdesc", mexam);

                return params;
            }
        };
        // A new queue is created for each call. This is acceptable because the request is made
        // once per screen.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
    }


}
