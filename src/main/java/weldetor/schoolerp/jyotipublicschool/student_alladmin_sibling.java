/*
 * Using admin credentials saved in shared preferences, this screen lets the user pick a class or a
 * staff role from a spinner, loads the matching people from the server, and records which of them
 * are siblings of the record whose id arrived in the launching intent. Each spinner choice clears
 * the list and calls one of two loaders; both post to the same saved URL, parse a JSON array into
 * recordList and refresh the adapter. "Tag now" appends the selected rows to two text views, and
 * "clear" resets them. The button posts the accumulated id text to the saved update URL and closes
 * the screen on success. The counter sel links tagging, clearing and the update parameters.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class student_alladmin_sibling extends AppCompatActivity {
    private static final String TAG = student_alladmin_sibling.class.getSimpleName();
    private ProgressDialog pDialog;
    private ListView listView;
    private CustomListAdapterStudentAll adapter;
    SharedPreferences sharedPreferences;
    /**
     * tname, tpass and tclass are sent as login, pass and staffc with every request, class_value
     * holds the spinner's current text, and smsid is the id from the intent extra "smsidintent"
     * that the update sends as cdiaryid.
     */
    String titleinfo,taggedname,taggedid,tname,tpass,tclass,class_value,sec,number,sclass,sname,taggedpro,chkprofession,professionsend,session,url,taggedcls,taggedadm,editoption,smsid,inschool;
    TextView tagphoto,tagnow,cleartag,tagged,taggedidtext;
    Button button;
    Spinner spinner;
    ArrayAdapter<String> spinnerAdapter;

    ImageLoader imageLoader1;
    private List<iwedCastStudentAll> recordList = new ArrayList<iwedCastStudentAll>();
    /**
     * Counts selected rows cumulatively across taps of "tag now" and is set back to zero only by
     * "clear"; while it is zero the update reports no siblings.
     */
    int sel=0;
    private RequestQueue requestQueue;

    /**
     * The first entry is a placeholder that loads nothing; the role names and class names here
     * decide which loader onItemSelected calls.
     */
    String[] spinnerdetail = {"Please Select","Chairman", "Director", "Principal","Vice-Principal","Teacher","KinderGarten","Playgroup","Pre-Nursery","Nursery","LKG","UKG","KG","First","Second","Third","Fourth","Fifth","Sixth","Seventh","Eighth","Ninth","Tenth","Eleventh","Twelth","Helper","Accountant","Staff","Admin","Driver"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.student_alladmin_sibling);
        getSupportActionBar().setTitle("Siblings");
        listView = (ListView) findViewById(R.id.listView1);
        adapter = new CustomListAdapterStudentAll(this, recordList);
        listView.setAdapter(adapter);
        tagphoto = (TextView)findViewById(R.id.tagphoto) ;
        tagnow = (TextView)findViewById(R.id.tagnow) ;
        tagged = (TextView)findViewById(R.id.tagged) ;
        button = (Button)findViewById(R.id.button) ;
        cleartag = (TextView)findViewById(R.id.cleartag);
        taggedidtext = (TextView)findViewById(R.id.taggedid);

        spinner = (Spinner)findViewById(R.id.spinner1);


        //get saved school and login details from Shared Preference
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);

        titleinfo = sharedPreferences.getString("schoolName", "");


        tname = sharedPreferences.getString("multiadminname", "");
        tpass = sharedPreferences.getString("multiadminpass", "");
        tclass = sharedPreferences.getString("multiadminclass", "");
        number = sharedPreferences.getString("number", "");

        session = sharedPreferences.getString("session", "");
        // getExtras() returns null when the intent carries no extras, so this line requires the
        // launching intent to supply extras.
        smsid = getIntent().getExtras().getString("smsidintent");

        tagnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Scans every loaded row and gathers only those whose checkbox state is set,
                // building one display string and one id string.
                int size=recordList.size();
                String names="";
                String namestext="";
                for(int i=0;i<size;i++)
                {
                    if (recordList.get(i).isSelected())
                    {

                        sel++;
                        taggedname = recordList.get(i).getName().toUpperCase();
                        taggedid = recordList.get(i).getCdiaryId();
                        taggedpro = recordList.get(i).getProfession();

                        taggedcls = recordList.get(i).getClasss();
                        taggedadm = recordList.get(i).getEnroll().toUpperCase();
                        // Each selected row is put in front of the earlier ones, so rows A then B
                        // give "B,A," with a trailing comma.
                        names = taggedname+","+names;
                        // One entry per row, prepended as well; for id 7, name N1, admission A12,
                        // class First and profession Student it yields
                        // "[u'$7,N1-A12-First-Student_',", which later becomes the siblingids
                        // parameter as is.
                        namestext = "[u'$"+taggedid+","+taggedname+"-"+taggedadm+"-"+taggedcls+"-"+taggedpro+"_'"+","+namestext;
                    }
                }
                // Because sel is not reset per tap, this branch is taken only when nothing has
                // been tagged since the last clear.
                if (sel==0)
                {
                    Toast.makeText(getApplicationContext(),"Please select atleast 1 student to tag",Toast.LENGTH_LONG).show();
                    tagged.setVisibility(View.GONE);
                }
                else {
                    tagged.setVisibility(View.VISIBLE);
                    // Appends instead of replacing, so repeated taps add to the earlier text;
                    // "clear" is the only way to empty it.
                    tagged.setText(tagged.getText().toString() + names);
                    taggedidtext.setText(taggedidtext.getText().toString() + namestext);
                }

            }
        });
        cleartag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Emptying both views and zeroing sel together makes the next update send "No" and
                // "NA".
                tagged.setVisibility(View.GONE);
                tagged.setText("");
                taggedidtext.setText("");
                sel = 0;

            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog is created before the request is queued, and either update callback
                // dismisses it through hidePDialog.
                pDialog = new ProgressDialog(student_alladmin_sibling.this);
                pDialog.setMessage("Updating...");
                pDialog.show();
                UpdateActivity();
            }
        });

        spinnerAdapter = new ArrayAdapter<String>(student_alladmin_sibling.this, android.R.layout.simple_spinner_item, spinnerdetail);
        spinner.setAdapter(spinnerAdapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // On creation the spinner reports its initial position 0, so the placeholder path
                // runs once at start and loads nothing.
                class_value = adapterView.getItemAtPosition(i).toString();
                // The list is emptied before every new request so the rows of the earlier choice
                // are not mixed with the new results.
                recordList.clear();
                adapter.notifyDataSetChanged();
                if(class_value.equalsIgnoreCase("Please Select"))
                {
                    //no need
                }

                else if(class_value.equalsIgnoreCase("Chairman")||class_value.equalsIgnoreCase("Teacher")|| class_value.equalsIgnoreCase("Vice-Principal")||class_value.equalsIgnoreCase("Principal")||class_value.equalsIgnoreCase("Director")||class_value.equalsIgnoreCase("Helper")||class_value.equalsIgnoreCase("Accountant")||class_value.equalsIgnoreCase("Staff")||class_value.equalsIgnoreCase("Driver")||class_value.equalsIgnoreCase("Admin"))
                {
                    // Staff roles are sent to the profession loader, which passes the role itself
                    // as Profession; every other non-placeholder entry is treated as a class name
                    // below.
                    professionsend=class_value;
                    pDialog = new ProgressDialog(student_alladmin_sibling.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    ValidateStudentAllAdminProfe();

                }

                else{
                    // Class names go to the class loader with a fixed "Student" profession and the
                    // chosen class.
                    professionsend="Student";
                    pDialog = new ProgressDialog(student_alladmin_sibling.this);
                    pDialog.setMessage("Loading...");
                    pDialog.show();
                    ValidateStudentAllAdminSec();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }





    /**
     * Dismissing the dialog here keeps a visible dialog from outliving the activity, and stopping
     * the queue halts its dispatchers for any request still pending.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hidePDialog();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Creates the queue lazily on first use and reuses it for the update and both loaders, so
     * onDestroy has one queue to stop.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    /**
     * Setting the field to null after dismissing makes further calls, such as the one in
     * onDestroy, do nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }


    /**
     * Posts the sibling result to the "updateurl" preference; success shows the server's raw reply
     * and closes the screen, while failure keeps it open so the user can try again.
     */
    private void UpdateActivity() {

//get URL from Shared Preference
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("updateurl", "");


        StringRequest jsonReq = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Toast.makeText(getApplicationContext(), ""+response, Toast.LENGTH_LONG).show();
                hidePDialog();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Please check internet connection", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> param = new HashMap<>();

                param.put("cdiaryid", smsid);
                param.put("modify", "modify-sibling");
                param.put("login", tname);
                param.put("pass", tpass);
                param.put("staffc", tclass);
                // A zero counter sends "No" with "NA"; otherwise the whole accumulated text of the
                // id view is sent, including entries from every tap since the last clear.
                if(sel==0)
                {
                    param.put("sibling", "No");
                    param.put("siblingids", "NA");
                }
                else
                {
                    param.put("sibling", "Yes");
                    param.put("siblingids",taggedidtext.getText().toString());
                }



                return param;
            }
        };

        // A 20000 ms initial timeout with one retry and multiplier 1.0 gives the retry a 40000 ms
        // timeout, because Volley adds timeout times multiplier to the current timeout.
        jsonReq.setRetryPolicy(new
                DefaultRetryPolicy(20000, 1, 1.0f));

        RequestQueue queue = getRequestQueue();
        queue.add(jsonReq);
    }



    /**
     * Loads the students of the chosen class: posts class_value as Class, "Student" as Profession,
     * the saved session and an empty section to the "studentinforequest" preference URL.
     */
    private void ValidateStudentAllAdminSec(){
        //get URL from Shared Preference
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("studentinforequest", "");
        StringRequest jsonReq = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A reply that is not a JSON array leaves json null; the dialog is still hidden
                // and the method returns, leaving the list empty because it was cleared on
                // selection.
                JSONArray json = null;
                try {
                    json = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                hidePDialog();
                if (json == null) {
                    return;
                }
                // Parsing json
                Log.d(TAG, (json).toString());

                // The try sits inside the loop, so an object missing any of the keys below is
                // skipped alone; the record is added only after every key is read, so a partly
                // filled record never reaches the list.
                for (int i = 0; i < json.length(); i++) {
                    try {
                        JSONObject obj = json.getJSONObject(i);
                        iwedCastStudentAll record = new iwedCastStudentAll();


                        record.setName(obj.getString("Name"));
                        record.setClasss(obj.getString("Class"));
                        record.setCdiaryId(obj.getString("cdiaryid"));
                        record.setImage(obj.getString("student_image"));
                        record.setSec(obj.getString("section"));
                        record.setFather(obj.getString("Father"));
                        record.setMother(obj.getString("Mother"));
                        record.setEnroll(obj.getString("enroll_number"));
                        chkprofession=obj.getString("Profession");
                        record.setProfession(chkprofession);
                        record.setContact(obj.getString("Contact number"));
                        record.setRollNum(obj.getString("r_num"));
                        recordList.add(record);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // One refresh after the loop shows all parsed rows at once.
                adapter.notifyDataSetChanged();



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hidePDialog();
                Toast.makeText(getApplicationContext(), "Something went wrong, please try again", Toast.LENGTH_LONG).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                HashMap<String, String> param = new HashMap<>();

                param.put("login", tname);
                param.put("pass", tpass);
                param.put("Class", class_value);
                param.put("staffc", tclass);
                param.put("inschool", "Yes");
                param.put("Profession",professionsend);
                param.put("session", session);
                // The empty section value asks for the class without narrowing it by section.
                param.put("section", "");

                return param;
            }
        };

        jsonReq.setRetryPolicy(new
                DefaultRetryPolicy(20000, 1, 1.0f));

        RequestQueue queue = getRequestQueue();
        queue.add(jsonReq);

    }

    /**
     * Loads the people of a chosen staff role from the same URL and parses the reply exactly as
     * the class loader does; only the posted parameters and the error text differ.
     */
    private void ValidateStudentAllAdminProfe(){
        //get URL from Shared Preference
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        String url = sharedPreferences.getString("studentinforequest", "");
        StringRequest jsonReq = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONArray json = null;
                try {
                    json = new JSONArray(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                hidePDialog();
                if (json == null) {
                    return;
                }
                // Parsing json
                Log.d(TAG, (json).toString());

                for (int i = 0; i < json.length(); i++) {
                    try {
                        JSONObject obj = json.getJSONObject(i);
                        iwedCastStudentAll record = new iwedCastStudentAll();


                        record.setName(obj.getString("Name"));
                        record.setClasss(obj.getString("Class"));
                        record.setCdiaryId(obj.getString("cdiaryid"));
                        record.setImage(obj.getString("student_image"));
                        record.setSec(obj.getString("section"));
                        record.setFather(obj.getString("Father"));
                        record.setMother(obj.getString("Mother"));
                        record.setEnroll(obj.getString("enroll_number"));
                        chkprofession=obj.getString("Profession");
                        record.setProfession(chkprofession);
                        record.setContact(obj.getString("Contact number"));
                        record.setRollNum(obj.getString("r_num"));
                        recordList.add(record);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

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
                HashMap<String, String> param = new HashMap<>();

                param.put("login", tname);
                param.put("pass", tpass);
                param.put("staffc", tclass);
                param.put("session", session);
                // Here the role name itself is sent as Profession, with no Class or section keys,
                // unlike the class loader.
                param.put("Profession", class_value);
                param.put("inschool", "Yes");

                return param;
            }
        };

        jsonReq.setRetryPolicy(new
                DefaultRetryPolicy(20000, 1, 1.0f));

        RequestQueue queue = getRequestQueue();
        queue.add(jsonReq);

    }

}
