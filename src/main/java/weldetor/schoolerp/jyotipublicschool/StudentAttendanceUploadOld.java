/*
 * Runs a teacher's attendance screen. Login name, password, class, section and two server
 * addresses are read once from the "MYSP" preferences in onCreate, and every later request reuses
 * them. The first button builds a GET address and starts JSONTaskStudentInfo, which downloads and
 * parses the class list off the main thread; onPostExecute then binds it to listView through
 * DetailAdapterStudentInfo. Per-row Absent, Half Day and Late actions, and the second button's
 * class-wide "Present" post, all go through MyActivityAtten. That method sends a form POST to the
 * attendance address on the app-wide Volley queue. pDialog is shared between the fetch and
 * onDestroy, and hidePDialog is the only place that clears it.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentAttendanceUploadOld extends AppCompatActivity {
    private static final String TAG = StudentAttendanceUploadOld.class
            .getSimpleName();
    ListView listView,listView2;
    private ProgressDialog pDialog;




    Button button,button2;
    /**
     * Filled from preferences in onCreate. urlStudent is rebuilt on every tap of the first button,
     * so it always holds the most recent fetch address.
     */
    String tname,teacher_password,
            class_atten,tsection,profession,url_hit,urlStudent;
    SharedPreferences sharedPreferences;
    private CustomListAdapterAdver adapter;
    String title_name;
    private List<iwedCastAdver> recordList = new ArrayList<iwedCastAdver>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendanceupload);
        getSupportActionBar().setTitle("Teacher - Upload School Attendance");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        title_name = sharedPreferences.getString("title", "");
        // Kept as a final local because the first button's listener captures it; the other
        // preference values are kept in fields instead.
        final String url = sharedPreferences.getString("searchurl", "");
        tname = sharedPreferences.getString("multiadminname", "");
        teacher_password = sharedPreferences.getString("multiadminpass", "");
        class_atten = sharedPreferences.getString("multiadminclass", "");
        tsection = sharedPreferences.getString("multiadminsec", "");
        url_hit = sharedPreferences.getString("attendanceurlhit", "");
        button = (Button) findViewById(R.id.button1);
        button2 = (Button) findViewById(R.id.button2);
        listView= (ListView) findViewById(R.id.listView1);
        listView2= (ListView) findViewById(R.id.listView2);


        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        adapter = new CustomListAdapterAdver(this, recordList);
        listView2.setAdapter(adapter);




        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                // Treats a section of "Np", "Na", "No", "Not Applicable" (any letter case) or an
                // empty string as having no section, so the section parameter is left out of the
                // query entirely. For example, "NA" gives ...?Class=5&login=...&pass=..., while
                // "B" appends &section=B.
                if (tsection.equalsIgnoreCase("Np") || tsection.equalsIgnoreCase("Na") || tsection.equalsIgnoreCase("") || tsection.equalsIgnoreCase("No") || tsection.equalsIgnoreCase("Not Applicable")) {


                    // Each value goes through enc, so spaces and symbols in class, login or
                    // password become form-encoded. For example, class "5 A" is sent as "5+A".
                    urlStudent = url + "?Class=" + enc(class_atten) +  "&login=" + enc(tname) + "&pass=" + enc(teacher_password) ;

                } else {


                    urlStudent = url + "?Class=" + enc(class_atten) +  "&login=" + enc(tname) + "&pass=" + enc(teacher_password) + "&section=" + enc(tsection);


                }
                // Encoded values already have no raw spaces, so this replacement only changes
                // spaces that were present in the stored base address itself.
                String requestUrl = urlStudent.replaceAll(" ", "%20");

                ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                //If we are connected to a network
                if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected()) {
                    pDialog = new ProgressDialog(StudentAttendanceUploadOld.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();

                    new JSONTaskStudentInfo().execute(requestUrl);
                    // The bulk "Present" button is enabled as soon as the fetch is started, not
                    // when it succeeds.
                    button2.setEnabled(true);
                }

                //If we are not connected to a network
                else {
                    Toast.makeText(getApplicationContext(),
                            "INTERNET CONNECTION NOT PRESENT", Toast.LENGTH_LONG).show();
                }

            }
        });


        button2. setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getApplicationContext(),
                        "please wait....", Toast.LENGTH_SHORT).show();

                // Sends attendance "Present" with an empty name and an empty cdiaryid, unlike the
                // per-student posts, which carry both.
                MyActivityAtten("", "Present", class_atten,
                        tname, teacher_password, "");
                // Disabled after one tap, so the bulk post can go out only once until the first
                // button re-enables it.
                button2.setEnabled(false);

            }

        });

    }




    /**
     * Row adapter for the fetched students, using the view-holder pattern so recycled rows skip
     * repeated findViewById calls. positions remembers which row indexes were marked Absent or
     * Half Day.
     */
    public class DetailAdapterStudentInfo extends ArrayAdapter {

        ViewHolder viewHolder;

        public DetailAdapterStudentInfo(Context context, int resource, List<DetailModelStudentInfo> objects) {

            super(context, resource, objects);
            detailModelList=objects;
            this.resource=resource;
            // Calls the enclosing activity's getSystemService rather than the context argument,
            // because this is an inner class.
            layoutInflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }




        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A new row is inflated only when there is no view to recycle. A recycled view returns
            // its holder through the tag set here.
            if(convertView==null){
                viewHolder=new ViewHolder();
                convertView=layoutInflater.inflate(resource,null);
                viewHolder.name= (TextView) convertView.findViewById(R.id.textView1);
                viewHolder.father= (TextView) convertView.findViewById(R.id.father);
                viewHolder.enrollno= (TextView) convertView.findViewById(R.id.enrollno);
                viewHolder.button= (Button) convertView.findViewById(R.id.button1);
                viewHolder.button2= (Button) convertView.findViewById(R.id.button2);
                viewHolder.button3= (Button) convertView.findViewById(R.id.button3);
                convertView.setTag(viewHolder);

            }else{

                viewHolder= (ViewHolder) convertView.getTag();
            }

            // Listeners are reattached on every bind, because a recycled view may previously have
            // shown a different position.
            viewHolder.name.setText(detailModelList.get(position).getName());
            viewHolder.father.setText(detailModelList.get(position).getFather());
            viewHolder.enrollno.setText(detailModelList.get(position).getEnrollno());
            viewHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((Button)v).setClickable(false);
                    // A position can be added more than once; the later contains check is
                    // unaffected by duplicates.
                    positions.add(position);
                    Toast.makeText(getApplicationContext(),
                            "please wait....", Toast.LENGTH_SHORT).show();

                    MyActivityAtten(detailModelList.get(position).getName().toString(),"Absent",class_atten,tname
                            ,teacher_password,detailModelList.get(position).getCdiaryId().toString());


                }
            });

            viewHolder.button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ((Button)v).setClickable(false);
                    positions.add(position);
                    Toast.makeText(getApplicationContext(),
                            "please wait....", Toast.LENGTH_SHORT).show();

                    MyActivityAtten(detailModelList.get(position).getName().toString(),"Half Day",class_atten,tname
                            ,teacher_password,detailModelList.get(position).getCdiaryId().toString());



                }
            });


            viewHolder.button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   // The Late action sends nothing directly; it opens showDialog, which asks for
                   // the minutes first.
                   showDialog(detailModelList.get(position).getName().toString(),detailModelList.get(position).getCdiaryId().toString());

                }
            });



            // When a row is bound again at a recorded position, only its button2 is made
            // unclickable, so the Half Day button on that position stays blocked after scrolling.
            if(positions.contains(new Integer(position))){
                viewHolder.button2.setClickable(false);
            }


            return convertView;
        }
        ArrayList<Integer> positions=new ArrayList<>();
        private List<DetailModelStudentInfo> detailModelList;
        private int resource;
        private LayoutInflater layoutInflater;


        class ViewHolder{
            private TextView name,father,enrollno;
            private Button button,button2,button3;
        }
    }






    /**
     * Runs the student-list download in doInBackground and publishes the parsed models in
     * onPostExecute on the main thread. The result is null on any failure and an empty list when
     * the array has no entries.
     */
    public class JSONTaskStudentInfo extends AsyncTask<String, String, List<DetailModelStudentInfo>> {

        @Override
        protected List<DetailModelStudentInfo> doInBackground(String... params) {


            HttpURLConnection connection = null;
            BufferedReader reader = null;


            try {
                URL url = new URL(params[0]);
                connection = (HttpURLConnection) url.openConnection();
                // The response body is read in full and concatenated line by line, without
                // separators, before any parsing starts.
                connection.connect();


                InputStream stream = connection.getInputStream();

                reader = new BufferedReader(new InputStreamReader(stream));

                StringBuffer buffer = new StringBuffer();
                String line = "";

                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }

                String finalJson = buffer.toString();

                JSONObject parentObject = new JSONObject(finalJson);
                // Expects a top-level object holding a "details" array. If that array is missing,
                // a JSONException is thrown and the method returns null.
                JSONArray parentArray = parentObject.getJSONArray("details");

                List<DetailModelStudentInfo> detailModelList = new ArrayList<>();

                for (int i = 0; i < parentArray.length(); i++) {
                    JSONObject finalObject = parentArray.getJSONObject(i);
                    DetailModelStudentInfo detailModel = new DetailModelStudentInfo();
                    // Each entry must have Name, Class, cdiaryid, Father and enroll_number.
                    // getString throws if any one is missing, so a single bad entry discards the
                    // whole list.
                    detailModel.setName(finalObject.getString("Name"));

                    detailModel.setClassDetail(finalObject.getString("Class"));

                    detailModel.setCdiaryId(finalObject.getString("cdiaryid"));
                    detailModel.setFather(finalObject.getString("Father"));
                    detailModel.setEnrollno(finalObject.getString("enroll_number"));

                    detailModelList.add(detailModel);




                }
                return detailModelList;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<DetailModelStudentInfo> result) {
            super.onPostExecute(result);

            // The progress dialog is dismissed before the result is checked, so it closes whether
            // the fetch succeeded or not.
            hidePDialog();

            if (result != null && !result.isEmpty() && result.size()>=0) {
                listView.setVisibility(View.VISIBLE);
                // A new adapter is built on each successful fetch, which also starts a fresh
                // positions list.
                DetailAdapterStudentInfo adapterStudentInfo = new DetailAdapterStudentInfo(getApplicationContext(), R.layout.row2, result);
                listView.setAdapter(adapterStudentInfo);
            }else{
                // Distinguishes a failed fetch (null) from a reply with no students (an empty
                // list).
                Toast.makeText(getApplicationContext(),
                        result == null ? "Something went wrong, please try again" : "No record found", Toast.LENGTH_LONG).show();
                listView.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Posts one attendance record to url_hit. vv1 through vv6 map in order to name, attendance,
     * class_detail, upload_by, teacher_password and cdiaryid. getParams is called when Volley
     * builds the request body, so it reads the preferences at send time.
     */
    private void MyActivityAtten(final String vv1, final String vv2, final String vv3, final String vv4, final String vv5,final String vv6) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url_hit,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any successful HTTP reply shows this toast; the body of the response is
                        // not inspected.
                        Toast.makeText(getApplicationContext(),
                                "Uploaded successfully", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(),
                                "Something went wrong, please try again",
                                Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                // the POST parameters:


                params.put("name", vv1);
                params.put("attendance", vv2);
                params.put("class_detail", vv3);
                params.put("upload_by", vv4);
                params.put("teacher_password", vv5);
                params.put("cdiaryid", vv6);

                // The stored "mobile" and "user" values are joined with no separator. For example,
                // "98" and "amit" are sent as "98amit".
                params.put("uploaddetails", sharedPreferences.getString("mobile", "")
                        + sharedPreferences.getString("user", "")
                );
                return params;
            }


        };
        // Sets a 20000 ms timeout, one retry and a backoff multiplier of 1.0, so the retry also
        // waits 20000 ms, about 40 s in total before the error toast.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                1,
                1.0f));
        AppController.getInstance().addToRequestQueue(stringRequest);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing if the screen closes mid-fetch, because a dialog cannot
        // outlive its activity's window.
        hidePDialog();
    }

    /**
     * Form-encodes one query value as UTF-8 and falls back to the raw value if the charset is
     * rejected.
     */
    private static String enc(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            // Setting the field to null makes a second call a no-op; both onPostExecute and
            // onDestroy may call this.
            pDialog = null;
        }
    }


    /**
     * Builds the Late dialog for one student. The negative button, labelled "Send", posts the
     * entry and the positive button, labelled "Cancel", only closes the dialog.
     */
    public void showDialog(final String latecommer, final String latecommerid) {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Late - Enter Time");
        View view = LayoutInflater.from(this).inflate(R.layout.designn, null);
        alert.setView(view);
        final EditText editText = (EditText) view.findViewById(R.id.editText1);


        alert.setNegativeButton("Send",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {


                        Toast.makeText(getApplicationContext(),
                                "please wait....", Toast.LENGTH_SHORT).show();


                        // The typed text is placed between "Late " and " mins" without any checks.
                        // For example, 10 becomes "Late 10 mins", and an empty field sends "Late
                        // mins".
                        MyActivityAtten(latecommer,
                                "Late " + editText.getText().toString() + " mins", class_atten, tname
                                , teacher_password,latecommerid);


                        // The dialog is closed right after the request is queued, without waiting
                        // for the server to reply.
                        dialog.cancel();
                    }

                }
        );
        alert.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();

    }






}
