/*
 * Shows the student list for the class and section saved in the "MYSP" preferences, fetched by one
 * POST request, and turns a tap or a multi-selection into a messaging screen. onCreate reads the
 * login, class, section and session values and wires the list to an adapter over recordList. It
 * then shows a progress dialog and calls ValidateStudentAll. The response listener fills
 * recordList and notifies the adapter, and the dialog is dismissed on success, on parse failure
 * and on network error. Tapping a row saves that student's details to preferences before opening
 * SendSmsStu, while tapping textView17 gathers the contacts of every selected row and passes them
 * to SendSMSMine.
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

import com.android.volley.DefaultRetryPolicy;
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

public class StudentAll extends AppCompatActivity {

    private static final String TAG = "StudentAll";
    private ListView listView;
    private CustomListAdapterStudent_All adapter;
    private ProgressDialog pDialog;
    private RequestQueue rQueue;
    /**
     * Shared by the adapter, both click handlers and the response listener; the shown code only
     * appends to it, once per onCreate.
     */
    private List<iwedCastStudentAll> recordList = new ArrayList<iwedCastStudentAll>();
    SharedPreferences sharedPreferences;
    TextView textView,textView17;
    /**
     * Read once in onCreate and sent later by getParams; a missing key becomes an empty string.
     */
    String titleinfo,tname,tpass,tsec,tclass,urlsession;

    @Override
    protected void onCreate ( Bundle savedInstanceState) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_student_all);
        getSupportActionBar().setTitle("Student Information");
        sharedPreferences =getSharedPreferences("MYSP",Context.MODE_PRIVATE);
        titleinfo=sharedPreferences.getString("title","");
        tname=sharedPreferences.getString("multiadminname","");
        tpass=sharedPreferences.getString("multiadminpass","");
        tsec=sharedPreferences.getString("multiadminsec","");
        tclass=sharedPreferences.getString("multiadminclass","");
        urlsession=sharedPreferences.getString("session","");


        listView = (ListView) findViewById(R.id.list);
        textView17=(TextView)findViewById(R.id.textView17);


        adapter = new CustomListAdapterStudent_All(this, recordList);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener ( new AdapterView.OnItemClickListener () {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent= new Intent(StudentAll.this,SendSmsStu.class);

                // position indexes recordList directly, which lines up because the adapter was
                // built over this same list.
                String sms_id = recordList.get(position).getCdiaryId().toString();
                String sms_name = recordList.get(position).getName().toString();
                String sms_class = recordList.get(position).getClasss().toString();
                String sms_image = recordList.get(position).getImage().toString();
                sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("smsid",sms_id);
                editor.putString("smsname",sms_name);
                editor.putString("smsclass",sms_class);
                editor.putString("smsimage",sms_image);
                // commit() writes synchronously, so the four values are stored before the next
                // activity starts.
                editor.commit();


                startActivity(intent);

            }
        } );

        textView=(TextView)findViewById(R.id.textView23);

        textView17.setOnClickListener ( new View.OnClickListener () {
            @Override
            public void onClick(View v) {

                int count = recordList.size();
                int trueCount = 0;
                String number="";
                for (int i=0; i<count; i++){
                    if(recordList.get(i).isSelected()){
                        trueCount = trueCount + 1;
                        // number collects the contacts of the selected students
                        String sms_contact = recordList.get(i).getContact()+",";
                        number=number+sms_contact;
                    }
                }

                // With two selected students whose contacts are 111 and 222, number is "111,222,"
                // with a trailing comma; with none selected only the toast appears and no activity
                // starts.
                if(trueCount==0)
                {
                    Toast.makeText ( getApplicationContext (),"Please select atleast 1 student to send message",Toast.LENGTH_LONG).show ();
                }
                else
                {
                    Intent intent= new Intent(StudentAll.this,SendSMSMine.class);
                    intent.putExtra("numbers",number);
                    startActivity(intent);

                }
            }
        } );


        pDialog = new ProgressDialog(this);
        // Showing progress dialog before making http request
        pDialog.setMessage("Loading...");
        pDialog.show();


        ValidateStudentAll ();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // If a response already dismissed the dialog, hidePDialog does nothing, because it nulls
        // the field after dismissing.
        hidePDialog();
        if (rQueue != null) {
            rQueue.stop();
        }
    }

    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * Builds the POST request for the URL saved under "studentinforequest" and queues it; results
     * arrive later on the listeners, so nothing here changes recordList directly.
     */
    private  void    ValidateStudentAll()
    {
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url= sharedPreferences.getString("studentinforequest","");
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONArray jsonArray = null;
                try {
                    // A body that is not a JSON array ends the handler after the dialog is
                    // dismissed, which leaves the list empty and the count text unchanged.
                    jsonArray = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hidePDialog();
                    return;
                }

                // Parsing json
                hidePDialog();
                Log.d(TAG, jsonArray.toString());
                // The count is the raw array length, so entries skipped below for missing keys are
                // still counted.
                textView.setText(""+jsonArray.length());
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {

                        JSONObject obj = jsonArray.getJSONObject(i);
                        iwedCastStudentAll record = new iwedCastStudentAll();

                        // getString throws JSONException when a key is missing, so an entry that
                        // lacks any of these fields is skipped whole; the add runs only after
                        // every setter succeeds.
                        record.setName(obj.getString("Name"));
                        record.setClasss(obj.getString("Class"));
                        record.setCdiaryId(obj.getString("cdiaryid"));
                        record.setImage(obj.getString("student_image"));
                        record.setRollNum(obj.getString("r_num"));
                        record.setPass(obj.getString("pass"));
                        record.setAddress(obj.getString("Address"));
                        record.setEnroll(obj.getString("enroll_number"));
                        record.setOldNew(obj.getString("oldnewadmission"));
                        record.setSec(obj.getString("section"));
                        record.setFather(obj.getString("Father"));

                        record.setSrnumber(obj.getString("srnumber"));
                        record.setFirstsibid(obj.getString("firstsibid"));
                        record.setFirstsibname(obj.getString("firstsibname"));

                        record.setSecondsibid(obj.getString("secondsibid"));
                        record.setSecondsibname(obj.getString("secondsibname"));
                        record.setThirdsibid(obj.getString("thirdsibid"));
                        record.setThirdsibname(obj.getString("thirdsibname"));

                        record.setFamily_id(obj.getString("family_id"));

                        record.setMother(obj.getString("Mother"));
                        record.setContact(obj.getString("Contact number"));

                        recordList.add(record);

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

                // The list stays empty after a failure, and the shown code makes no retry beyond
                // Volley's own policy.
                Toast.makeText ( getApplicationContext (),"Something went wrong, please check Internet Connection",Toast.LENGTH_LONG).show ();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the request body, so the values are read at
                // that time and not when the request object is created.
                Map<String, String> prams = new HashMap();
                prams.put ( "login",tname);
                prams.put("pass",tpass);
                prams.put("Class",tclass);
                prams.put("staffc",tclass);
                prams.put("session",urlsession);
                prams.put("Profession","Student");
                prams.put("inschool","Yes");
                // A map holds one value per key, so this session read from preferences replaces
                // the urlsession value put above.
                prams.put("session",sharedPreferences.getString("session",""));
                // Placeholder sections "NA", "NP", "Not Provided", "Not Provid" or an empty value,
                // in any letter case, are sent as an empty section; any other value, such as "B",
                // is sent as it is.
                if(!tsec.equalsIgnoreCase ( "NA" )&&!tsec.equalsIgnoreCase ( "Not Provided" )&&!tsec.equalsIgnoreCase ( "NP" )&&!tsec.equalsIgnoreCase ( "Not Provid" )&&!tsec.equalsIgnoreCase ( "" ))
                {
                    prams.put("section",tsec);
                }
                else
                {
                    prams.put("section","");
                }
                return prams;
            }
        };
        // Each attempt times out after 20000 ms, and Volley's default retry count and backoff
        // multiplier apply.
        request.setRetryPolicy(new DefaultRetryPolicy(20000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue is created on the first call and reused; it is stopped in onDestroy.
        if (rQueue == null) {
            rQueue=Volley.newRequestQueue ( this );
        }
        rQueue.add(request);



    }

}
