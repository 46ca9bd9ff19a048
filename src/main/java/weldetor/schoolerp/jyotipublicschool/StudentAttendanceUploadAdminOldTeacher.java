/*
 * Lets a user pick an earlier day on a calendar, load a list of people for a class or a staff
 * role, and post attendance for that day, either per person or as a bulk Present. onCreate reads
 * login, class, section and endpoint values from the MYSP preferences, wires the calendar and two
 * buttons, and binds detailModelsList to DetailAdapterStudentInfo. Loading clears the list, then
 * ValidateStudentAllTeacher or ValidateStudentAllAdmin posts to the studentinforequest URL and
 * appends the parsed rows before notifying the adapter. Every upload path, whether from the row
 * buttons through showDialogAtten or showDialog or from the bulk button through confirmpresent,
 * ends in MyActivityAtten. MyActivityAtten reads d2, dmonthvalue and datesending, which only the
 * calendar's date listener sets, so a date must be picked before anything is sent.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentAttendanceUploadAdminOldTeacher extends AppCompatActivity {
    private static final String TAG = StudentAttendanceUploadAdminOldTeacher.class.getSimpleName();
    ListView listView;
    String tname;
    /**
     * Two-digit day of the chosen date, such as "05". It is set by the date listener and sent as
     * oldattendanceday.
     */
    String d2;
    SharedPreferences sharedPreferences;
    /**
     * class_atten and tclass are both read from the multiadminclass key, so they start with the
     * same value. class_atten holds either a class or a staff role name, and it decides which load
     * and upload branch runs.
     */
    String teacher_password,class_atten;
    private ProgressDialog pDialog;
    CalendarView calendarView;
    ImageView calshow;
    /**
     * dmonth is the two-digit month and dmonthvalue its English name. datesending is the chosen
     * day as year-month-day. currentyear, currentmonth and todaydate come from preferences and
     * describe the reference day.
     */
    String dmonth,tsection,currentmonth,currentyear,datesending,
            dmonthvalue,title_name,todaydate;
    String tclass,url_hit;
    int imonth;
    /**
     * Tap counter for the calendar icon. Its parity decides whether the next tap shows or hides
     * the calendar.
     */
    int i = 0;
    Button button,button2;
    TextView dateshow;
    private List<iwedCastAdver> recordList = new ArrayList<>();

    /**
     * Reads all session values once, before any listener can use them. The listeners then read
     * these fields on later clicks rather than reading preferences again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.studentoldattenteacher);
        getSupportActionBar().setTitle("Teacher - Upload Earlier Attendance");
        sharedPreferences = getSharedPreferences("MYSP",
                Context.MODE_PRIVATE);
        title_name = sharedPreferences.getString("title", "");
        todaydate = sharedPreferences.getString("todaydate","");
        currentmonth = sharedPreferences.getString("currentmonth","");
        currentyear = sharedPreferences.getString("currentyear","");
        sharedPreferences.getString("searchurl","");
        tname = sharedPreferences.getString("multiadminname","");
        teacher_password = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        url_hit = sharedPreferences.getString("attendanceurlhit","");
        class_atten = sharedPreferences.getString("multiadminclass","");
        tsection = sharedPreferences.getString("multiadminsec","");

        calendarView = (CalendarView)findViewById(R.id.calendarView);
        calshow = (ImageView)findViewById(R.id.calshow);
        dateshow = (TextView)findViewById(R.id.dateshow);
        calshow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Even tap counts show the calendar and odd ones hide it. Picking a date hides the
                // calendar and resets the counter, so the next tap shows it.
                if(i%2 ==0){
                    calendarView .setVisibility(View.VISIBLE);
                }
                else{
                    calendarView .setVisibility(View.GONE);
                }
                i = i+1;
            }
        });
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendarView, int i, int i1, int i2) {
                dateshow.setVisibility(View.VISIBLE);
                // Pads the day to two digits, so a day of 5 becomes "05" and a day of 12 stays
                // "12".
                if(i2<10){
                    d2 = "0"+i2;
                }
                else {
                    d2 = i2 + "";
                }
                // CalendarView months start at zero, so adding one gives the calendar month. For
                // example, a month of 0 gives imonth 1 and dmonth "01", which the chain below maps
                // to "January".
                imonth = i1 + Integer.parseInt("1");
                if(imonth<10){
                    dmonth = "0"+imonth;
                }
                else{
                    dmonth = imonth+"";
                }
                SimpleDateFormat sdf = new SimpleDateFormat("dd/mm/yyyy");
                // If either parse throws, the catch skips everything after it: the month name,
                // datesending, the label and the calendar hiding. Any values from an earlier
                // successful pick are left in place.
                try {
                    Date date1 = sdf.parse(i+"/"+dmonth+"/"+d2);
                    Date date2 = sdf.parse(currentyear+"/"+currentmonth+"/"+todaydate);

                    getDifferenceDays(date1,date2);
                    // A zero-padded month from "01" to "12" always matches one branch here.
                    // dmonthvalue is sent as oldattendancemonth.
                    if(dmonth.equalsIgnoreCase("01")){
                        dmonthvalue = "January";
                    }else if(dmonth.equalsIgnoreCase("02")){
                        dmonthvalue = "February";
                    }else if(dmonth.equalsIgnoreCase("03")){
                        dmonthvalue = "March";
                    }else if(dmonth.equalsIgnoreCase("04")){
                        dmonthvalue = "April";
                    }else if(dmonth.equalsIgnoreCase("05")){
                        dmonthvalue = "May";
                    }else if(dmonth.equalsIgnoreCase("06")){
                        dmonthvalue = "June";
                    }else if(dmonth.equalsIgnoreCase("07")){
                        dmonthvalue = "July";
                    }else if(dmonth.equalsIgnoreCase("08")){
                        dmonthvalue = "August";
                    }else if(dmonth.equalsIgnoreCase("09")){
                        dmonthvalue = "September";
                    }else if(dmonth.equalsIgnoreCase("10")){
                        dmonthvalue = "October";
                    }else if(dmonth.equalsIgnoreCase("11")){
                        dmonthvalue = "November";
                    }else if(dmonth.equalsIgnoreCase("12")){
                        dmonthvalue = "December";
                    }
                    // For day 5 of month 1 in year Y, this gives "Y-01-05", while the label below
                    // shows "05/01/Y".
                    datesending = i +"-"+dmonth+"-"+d2;

                        dateshow.setText(d2+"/"+dmonth+"/"+i);
                        calendarView.setVisibility(View.GONE);
                        // The year parameter of this callback is also named i, so the qualified
                        // name is needed to reach the tap counter field.
                        StudentAttendanceUploadAdminOldTeacher.this.i = 0;
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });

        button = (Button)findViewById(R.id.button1);
        button2 = (Button)findViewById(R.id.button2);
        listView = (ListView)findViewById(R.id.listView1);
        // Reloads the same MYSP preferences that were opened at the start of onCreate.
        sharedPreferences = getSharedPreferences(
                "MYSP", Context.MODE_PRIVATE);
        // The adapter keeps detailModelsList itself rather than a copy. The load methods therefore
        // change this list in place and call notifyDataSetChanged so the ListView redraws.
        adapter1 = new DetailAdapterStudentInfo(getApplicationContext(), R.layout.row2, detailModelsList);
        listView.setAdapter(adapter1);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "Please select" is treated as no choice, so nothing loads.
                if(class_atten.equals("Please select")){
                    Toast.makeText(getApplicationContext(), "Please select value", Toast.LENGTH_LONG).show();
                }
                else {
                    recordList.clear();
                    ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                    // Checks that an active network exists and reports both available and
                    // connected before it shows a progress dialog or queues a request.
                    if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable() && conMgr.getActiveNetworkInfo().isConnected()) {
                        // The ten role names are matched without regard to case. A match loads
                        // staff for that role. Any other value is taken as a class name and loads
                        // its students.
                        if (class_atten.equalsIgnoreCase("Teacher")||class_atten.equalsIgnoreCase("Driver")||class_atten.equalsIgnoreCase("Accountant")||class_atten.equalsIgnoreCase("Helper")||class_atten.equalsIgnoreCase("Staff")||class_atten.equalsIgnoreCase("Admin")||class_atten.equalsIgnoreCase("Principal")||class_atten.equalsIgnoreCase("Vice-Principal")||class_atten.equalsIgnoreCase("Director")||class_atten.equalsIgnoreCase("Chairman")) {
                            pDialog = new ProgressDialog(StudentAttendanceUploadAdminOldTeacher.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            // The list is cleared before each request, so a failed or unparseable
                            // response leaves the list empty rather than stale.
                            detailModelsList.clear();
                            ValidateStudentAllTeacher();
                            // Enabled as soon as the request is queued, not when the response
                            // arrives. The bulk button turns itself off after use, so each enable
                            // needs a new load.
                            button2.setEnabled(true);
                        } else{
                            pDialog = new ProgressDialog(StudentAttendanceUploadAdminOldTeacher.this);
                            pDialog.setMessage("Loading...");
                            pDialog.show();
                            detailModelsList.clear();
                            ValidateStudentAllAdmin();
                            button2.setEnabled(true);
                        }

                    }
                    else {
                        Toast.makeText(getApplicationContext(), "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                    }
                }
            }


        });


        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Toast.makeText(getApplicationContext(), "please wait....", Toast.LENGTH_SHORT).show();
                // The same ten roles as the load branch, in a different order. For a role the
                // profession sent is the role itself; otherwise it is "Student".
                if (class_atten.equalsIgnoreCase("Teacher")|| class_atten.equalsIgnoreCase("Driver")||class_atten.equalsIgnoreCase("Vice-Principal")||class_atten.equalsIgnoreCase("Principal") ||class_atten.equalsIgnoreCase("Accountant") ||class_atten.equalsIgnoreCase("Staff") || class_atten.equalsIgnoreCase("Helper")|| class_atten.equalsIgnoreCase("Director") ||class_atten.equalsIgnoreCase("Chairman")||class_atten.equalsIgnoreCase("Admin") ) {
                    // Passes an empty name and an empty cdiaryid with "Present". The request
                    // therefore names the class or role but no single person.
                    confirmpresent("","Present",class_atten,tname,teacher_password,class_atten,"");
                }
                else{
                    confirmpresent("","Present",class_atten,tname,teacher_password,"Student","");
                }
                button2.setEnabled(false);

            }
        });
    }
    /**
     * Binds DetailModelStudentInfo rows to row2 views. Each row shows name, father, enrolment
     * number and, when known, roll number, and has four buttons. The Absent, Half Day and
     * Absent-Leave buttons confirm through showDialogAtten, and the Late button asks for a time
     * through showDialog.
     */
    public class DetailAdapterStudentInfo extends ArrayAdapter {
        /**
         * Row positions whose Half Day button is made non-clickable in getView.
         */
        ArrayList<Integer> positions;
        LayoutInflater inflater;

        /**
         * Caches the eight child views of a row so a recycled view does not repeat the
         * findViewById lookups.
         */
        class ViewHolder {
            private Button button;
            private Button button2;
            private Button button3;
            private Button button4;
            private TextView name;
            private TextView roll;
            private TextView father;
            private TextView enrollno;
        }

        public DetailAdapterStudentInfo(Context context, int resource, List<DetailModelStudentInfo> objects) {
            super(context, resource, objects);
            positions = new ArrayList<>();
            detailModelList = objects;
            resources = resource;
            // Uses the activity's inflater service, because this inner class can call the outer
            // activity's getSystemService.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Reuses convertView and its tagged holder when there is one, and inflates a new row
         * otherwise. Text and listeners are then set again on every call, because a recycled view
         * still holds the data and listeners of whatever row it showed before.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder viewHolder;
            View view = convertView;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = inflater.inflate(resources, null);
                viewHolder.name = (TextView) view.findViewById(R.id.textView1);
                viewHolder.roll = (TextView) view.findViewById(R.id.roll);
                viewHolder.father = (TextView) view.findViewById(R.id.father);
                viewHolder.enrollno = (TextView)view.findViewById(R.id.enrollno);
                viewHolder.button = (Button) view.findViewById(R.id.button1);
                viewHolder.button2 = (Button) view.findViewById(R.id.button2);
                viewHolder.button3 = (Button)view.findViewById(R.id.button3);
                viewHolder.button4 = (Button)view.findViewById(R.id.button4);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Upper-cases only the displayed name. The listeners below pass the stored name
            // unchanged.
            viewHolder.name.setText(detailModelList.get(position).getName().toUpperCase());
            viewHolder.father.setText(detailModelList.get(position).getFather());
            viewHolder.enrollno.setText(detailModelList.get(position).getEnrollno());
            // Hides the roll view for the placeholders "NA", "Not Provid" and "Not provided",
            // matched without regard to case. Every other value is shown as it is.
            if(detailModelList.get(position).getRollNum().equalsIgnoreCase("NA")||detailModelList.get(position).getRollNum().equalsIgnoreCase("Not Provid")||detailModelList.get(position).getRollNum().equalsIgnoreCase("Not provided")){
                viewHolder.roll.setVisibility(View.GONE);
            }
            else{
                viewHolder.roll.setVisibility(View.VISIBLE);
                viewHolder.roll.setText(detailModelList.get(position).getRollNum());
            }
            // Each listener captures position, which is final, so a recycled row's buttons always
            // act on the row it currently shows.
            viewHolder.button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDialogAtten( detailModelList.get(position).getName().toString(),"Absent",detailModelList.get(position).getCdiaryId().toString());
                }
            });
            viewHolder.button2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    showDialogAtten( detailModelList.get(position).getName().toString(),"Half Day",detailModelList.get(position).getCdiaryId().toString());
                }
            });
            viewHolder.button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialogAtten( detailModelList.get(position).getName().toString(),"Absent-Leave",detailModelList.get(position).getCdiaryId().toString());
                }
            });
            // The third button is the Late option, which needs a typed time, so it opens
            // showDialog rather than the confirm dialog.
            viewHolder.button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialog(detailModelList.get(position).getName().toString(),detailModelList.get(position).getCdiaryId().toString());
                }
            });
            // Only sets the button to non-clickable. No branch sets it back to clickable, so a
            // recycled view keeps whatever state it already had.
            if (positions.contains(new Integer(position))) {
                viewHolder.button2.setClickable(false);
            }

            return view;
        }

        private List<DetailModelStudentInfo> detailModelList;
        private int resources;
    }

    /**
     * Shared list backing adapter1. The load methods clear it and append to it, and the adapter
     * reads it.
     */
    List<DetailModelStudentInfo> detailModelsList = new ArrayList<>();
    DetailAdapterStudentInfo adapter1;
    /**
     * Loads staff for the role in class_atten. The POST sends the login, password, staffc and
     * session values with Profession set to the role and inschool "Yes". This request uses
     * Volley's default retry policy, unlike the other two requests here.
     */
    private void ValidateStudentAllTeacher() {
        sharedPreferences = getSharedPreferences(
                "MYSP", Context.MODE_PRIVATE);
        String urlsch = sharedPreferences.getString("studentinforequest","");
        StringRequest req1 = new StringRequest(Request.Method.POST,
                urlsch,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray = null;
                        try {
                            // A body that is not a JSON array leaves jsonArray null. The progress
                            // dialog is still hidden and the method returns, leaving the list
                            // empty.
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        if (jsonArray == null) {
                            return;
                        }
                        Log.d(TAG, jsonArray.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                // A record missing any of the six keys throws at getString and is
                                // skipped alone. The records before and after it are still added.
                                JSONObject recordObj = jsonArray.getJSONObject(i);
                                DetailModelStudentInfo record = new DetailModelStudentInfo();
                                record.setName(recordObj.getString("Name"));
                                record.setClassDetail(recordObj.getString("Class"));
                                record.setCdiaryId(recordObj.getString("cdiaryid"));

                                record.setRollNum(recordObj.getString("r_num"));
                                record.setFather(recordObj.getString("Father"));
                                record.setEnrollno(recordObj.getString("enroll_number"));
                                detailModelsList.add(record);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Called once after the loop, so the ListView redraws a single time for
                        // the whole batch.
                        adapter1.notifyDataSetChanged();
                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Dismisses the dialog on failure too; otherwise "Loading..." would stay
                        // on screen.
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("login", tname);
                params.put("pass", teacher_password);
                params.put("staffc", tclass);
                params.put("session", sharedPreferences.getString("session",""));
                params.put("Profession", class_atten);
                params.put("inschool", "Yes");
                return params;
            }
        };
        AppController.getInstance().addToRequestQueue(req1);
    }

    /**
     * Loads the students of the class in class_atten. It has the same parsing and list handling as
     * ValidateStudentAllTeacher, but sends Class, Profession "Student" and a section.
     */
    private void ValidateStudentAllAdmin() {
        sharedPreferences = getSharedPreferences(
                "MYSP", Context.MODE_PRIVATE);
        final String urlsch = sharedPreferences.getString("studentinforequest","");

        StringRequest req1 = new StringRequest(Request.Method.POST,
                urlsch,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        hidePDialog();
                        if (jsonArray == null) {
                            return;
                        }
                        Log.d(TAG, jsonArray.toString());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {
                                JSONObject recordObj = jsonArray.getJSONObject(i);
                                DetailModelStudentInfo record = new DetailModelStudentInfo();
                                record.setName(recordObj.getString("Name"));
                                record.setClassDetail(recordObj.getString("Class"));
                                record.setCdiaryId(recordObj.getString("cdiaryid"));

                                record.setRollNum(recordObj.getString("r_num"));
                                record.setFather(recordObj.getString("Father"));
                                record.setEnrollno(recordObj.getString("enroll_number"));
                                detailModelsList.add(record);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        adapter1.notifyDataSetChanged();
                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        hidePDialog();
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_LONG).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("login", tname);
                params.put("pass", teacher_password);
                params.put("Class", class_atten);
                params.put("session", sharedPreferences.getString("session",""));
                params.put("staffc", tclass);
                params.put("Profession", "Student");
                params.put("inschool", "Yes");

                // Sends the section only when it is a real value. The placeholders "NA", "Not
                // Provided", "NP", "Not Provid" and the empty string, matched without regard to
                // case, are all sent as "".
                if (!tsection.equalsIgnoreCase("NA") && !tsection.equalsIgnoreCase("Not Provided") && !tsection.equalsIgnoreCase("NP") && !tsection.equalsIgnoreCase("Not Provid") && !tsection.equalsIgnoreCase("")) {
                    params.put("section", tsection);
                } else {
                    params.put("section", "");
                }
                return params;
            }
        };
        // Allows 20000 ms per attempt, with Volley's default number of retries and backoff
        // multiplier.
        req1.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req1);
    }

    /**
     * Posts one attendance record for the picked date to the attendanceurlhit URL. Every upload
     * path ends here. The response body is not read: any success response shows "Uploaded
     * successfully".
     */
    private void MyActivityAtten(final String name, final String atten, final String class_detail, final String upload_by, final String teacher_password,final String profession, final String cdiaryid) {
        // These three fields are set only by the date listener, so an upload before a date is
        // picked stops here with a prompt and nothing is sent.
        if (datesending == null || d2 == null || dmonthvalue == null) {
            Toast.makeText(getApplicationContext(), "Please select date", Toast.LENGTH_SHORT).show();
            return;
        }
        StringRequest req = new StringRequest(Request.Method.POST,
                url_hit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Toast.makeText(getApplicationContext(), "Uploaded successfully", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Something went wrong, please check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put("name", name);
                params.put("attendance", atten);
                // Marks the record as belonging to an earlier day. The day, month name and full
                // date sent are the values captured from the calendar when the request was built.
                params.put("oldattendance", "Yes");
                params.put("oldattendanceday", d2);
                params.put("oldattendancemonth", dmonthvalue);
                params.put("oldattendancedate", datesending);
                params.put("class_detail", class_detail);
                params.put("upload_by", upload_by);
                params.put("teacher_password", teacher_password);
                params.put("staffc", tclass);
                params.put("profession", profession);
                params.put("cdiaryid", cdiaryid);
                // Sends the mobile and user preference values joined with no separator between
                // them.
                params.put("uploaddetails", sharedPreferences.getString("mobile", "")+sharedPreferences.getString("user",""));
                // Uses the same section placeholder rule as the student load, so the class filter
                // and the upload agree.
                if (!tsection.equalsIgnoreCase("NA") && !tsection.equalsIgnoreCase("Not Provided") && !tsection.equalsIgnoreCase("NP") && !tsection.equalsIgnoreCase("Not Provid") && !tsection.equalsIgnoreCase("")) {
                    params.put("section", tsection);
                } else {
                    params.put("section", "");
                }
                return params;
            }
        };
        req.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        AppController.getInstance().addToRequestQueue(req);
    }

    /**
     * Dismisses any progress dialog still showing, so it is not left attached to a destroyed
     * activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
    }

    /**
     * Setting the field to null makes repeat calls harmless. It is called from both response
     * listeners and from onDestroy.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * Asks for a late arrival time. The entered text is prefixed with "Late " and uploaded as the
     * attendance value, so an entry of "10:15" is sent as "Late 10:15".
     */
    public void showDialog(final String latecommer, final String latecommerid) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Late - Enter Time");
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.designn, null);
        alert.setView(dialogLayout);
        final EditText editText = (EditText) dialogLayout.findViewById(R.id.editText1);

        // "Send" is placed in the negative slot and "Cancel" in the positive one, so they appear
        // wherever the platform puts those two buttons.
        alert.setNegativeButton("Send", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "please wait....", Toast.LENGTH_SHORT).show();
                // For a staff role, the role is sent as the profession; for a class, an empty
                // profession is sent. This differs from the bulk path, which sends "Student" for a
                // class.
                if (class_atten.equalsIgnoreCase("Teacher")|| class_atten.equalsIgnoreCase("Driver")||class_atten.equalsIgnoreCase("Vice-Principal")||class_atten.equalsIgnoreCase("Principal") ||class_atten.equalsIgnoreCase("Accountant") ||class_atten.equalsIgnoreCase("Staff") || class_atten.equalsIgnoreCase("Helper")|| class_atten.equalsIgnoreCase("Director") ||class_atten.equalsIgnoreCase("Chairman")||class_atten.equalsIgnoreCase("Admin") ) {
                    MyActivityAtten(latecommer,"Late " +editText.getText().toString() ,class_atten ,tname,teacher_password,class_atten,latecommerid);
                }
                else {
                    MyActivityAtten(latecommer, "Late " + editText.getText().toString(), class_atten, tname, teacher_password, "", latecommerid);
                }
                dialog.cancel();
            }
        });

        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
    }


    /**
     * Shows the person's name and the chosen status in upper case, and uploads only after the user
     * confirms. The attendance value sent keeps the case it was passed with.
     */
    public void showDialogAtten(final String alertname, final String alertatten, final String attenid) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Confirm Attendance");
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.designnatten, null);
        alert.setView(dialogLayout);

        TextView textView = (TextView)dialogLayout.findViewById(R.id.textname);
        TextView textattona = (TextView)dialogLayout.findViewById(R.id.textatten);
        textView.setText(alertname.toUpperCase());
        textattona.setText(alertatten.toUpperCase());

        alert.setNegativeButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "please wait....", Toast.LENGTH_SHORT).show();
                if (class_atten.equalsIgnoreCase("Teacher")|| class_atten.equalsIgnoreCase("Driver")||class_atten.equalsIgnoreCase("Vice-Principal")||class_atten.equalsIgnoreCase("Principal") ||class_atten.equalsIgnoreCase("Accountant") ||class_atten.equalsIgnoreCase("Staff") || class_atten.equalsIgnoreCase("Helper")|| class_atten.equalsIgnoreCase("Director") ||class_atten.equalsIgnoreCase("Chairman")||class_atten.equalsIgnoreCase("Admin") ) {
                    MyActivityAtten(alertname,alertatten ,class_atten ,tname,teacher_password,class_atten,attenid);
                }
                else {
                    MyActivityAtten(alertname, alertatten, class_atten, tname, teacher_password, "", attenid);
                }
                dialog.cancel();
            }
        });
        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();
    }
    /**
     * Confirms the bulk Present upload, showing the class or role in the title. On confirm it
     * forwards all seven arguments unchanged to MyActivityAtten.
     */
    public void confirmpresent(final String name, final String attendance, final String class_detail, final String upload_by, final String teacher_password, final String profession, final String cdiaryid) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Confirm Present - "+class_detail);
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.designdelete, null);
        alert.setView(dialogLayout);
        alert.setNegativeButton("Confirm", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MyActivityAtten(name,attendance,class_detail,upload_by,teacher_password,profession,cdiaryid);
                dialog.cancel();
            }
        });

        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();
    }


    /**
     * Returns the whole days from d1 to d2 plus one, using integer division of the millisecond
     * difference by 86,400,000. For example, dates two days apart give 172,800,000 / 86,400,000 =
     * 2, plus 1 = 3; equal dates give 1; a d1 after d2 gives a result of zero or less.
     */
    public int getDifferenceDays(Date d1, Date d2) {
        int daysdiff = 0;
        long diff = d2.getTime() - d1.getTime();
        long diffDays = diff / (24 * 60 * 60 * 1000) + 1;
        daysdiff = (int) diffDays;
        return daysdiff;
    }
}
