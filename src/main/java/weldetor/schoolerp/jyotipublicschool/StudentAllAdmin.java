/*
 * Lets an admin pick a class from a spinner and lists that class's students. Each pick posts the
 * admin's stored credentials, the class name and fixed filters to the URL in preference
 * studentinforequest, and replaces the list with the parsed answer. The static student(JSON)
 * converts one answer entry into a list record and is available to other code in the package.
 * Requests carry this activity as their tag, so a newer pick cancels any older pending one, and
 * onDestroy cancels and stops the queue.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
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
 * Admin's student records: the students of the class picked (pref studentinforequest) in CustomListAdapterStudentAll
 * rows, whose taps open the record (SendSms), the fee and the attendance screens. Extra dowhat: studentinfo or
 * feemanagement.
 */
public class StudentAllAdmin extends AppCompatActivity {
    /**
     * This list is filled in place because the adapter holds the same reference.
     */
    private List<iwedCastStudentAll> recordList = new ArrayList<iwedCastStudentAll>();
    private CustomListAdapterStudentAll adapter;
    private RequestQueue requestQueue;
    SharedPreferences sharedPreferences;
    /**
     * The class name last picked, read by getParams when the request is built.
     */
    String class_value;
    /**
     * Index 0 is a placeholder. The other entries are sent verbatim as the Class parameter, so
     * they must match the server's class names.
     */
    String[] spinnerdetail = {"Please Select", "KinderGarten", "Playgroup", "Pre-Nursery", "Nursery", "LKG", "UKG", "KG", "First",
            "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth", "Eleventh", "Twelth"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_studentalladmin);
        // Only the exact extra "feemanagement" gives the fee title. A missing or different value
        // shows "Student Information".
        getSupportActionBar().setTitle("feemanagement".equals(getIntent().getStringExtra("dowhat")) ? "Fee Management" : "Student Information");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        requestQueue = Volley.newRequestQueue(this);
        adapter = new CustomListAdapterStudentAll(this, recordList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                class_value = parent.getItemAtPosition(position).toString();
                // The placeholder at position 0 fetches nothing, so the spinner's first selection,
                // which is "Please Select", sends no request.
                if (position > 0) students();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void students() {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("studentinforequest", ""), response -> {
            // The list is cleared only when an answer arrives, so earlier rows stay on screen
            // until then.
            recordList.clear();
            try {
                JSONArray array = new JSONArray(response);
                // One malformed entry ends the loop through the JSONException, keeping the
                // students parsed before it.
                for (int i = 0; i < array.length(); i++) recordList.add(student(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An unparsable answer leaves the list empty and also shows this toast.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("pass", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                // The section is left blank, and only in-school students with profession "Student"
                // are asked for.
                params.put("Class", class_value);
                params.put("section", "");
                params.put("Profession", "Student");
                params.put("inschool", "Yes");
                params.put("session", sharedPreferences.getString("session", ""));
                return params;
            }
        };
        // Any earlier request still pending is cancelled before the new one is tagged and queued.
        // Without this, a slow answer for a previous class could replace the rows for the class
        // just picked.
        requestQueue.cancelAll(this);
        strReq.setTag(this);
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first so no response is delivered to a destroyed
        // activity, then the queue's threads are stopped.
        requestQueue.cancelAll(this);
        requestQueue.stop();
        super.onDestroy();
    }

    /** One record of the student-info answer (C1/C2) as the student lists hold it. */
    static iwedCastStudentAll student(JSONObject obj) throws JSONException {
        // Each getString throws if its key is absent, so an entry is either fully read or not
        // returned at all. The JSON key names must match the server's field names exactly,
        // including "Contact number" with its space.
        iwedCastStudentAll record = new iwedCastStudentAll();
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
        record.setMother(obj.getString("Mother"));
        record.setContact(obj.getString("Contact number"));
        record.setProfession(obj.getString("Profession"));
        record.setDob(obj.getString("dob"));
        record.setReligion(obj.getString("religion"));
        record.setAlternate(obj.getString("alternatenumber"));
        record.setDoa(obj.getString("doa"));
        record.setSrnumber(obj.getString("srnumber"));
        record.setFamily_id(obj.getString("family_id"));
        record.setFirstsibid(obj.getString("firstsibid"));
        record.setFirstsibname(obj.getString("firstsibname"));
        record.setSecondsibid(obj.getString("secondsibid"));
        record.setSecondsibname(obj.getString("secondsibname"));
        record.setThirdsibid(obj.getString("thirdsibid"));
        record.setThirdsibname(obj.getString("thirdsibname"));
        record.setRegisNum(obj.getString("regis_num"));
        record.setSchoolHouse(obj.getString("schoolhouse"));
        record.setBusNo(obj.getString("busno"));
        record.setHeight(obj.getString("height"));
        record.setWeight(obj.getString("weight"));
        record.setBloodGroup(obj.getString("bloodgroup"));
        record.setRfid(obj.getString("rfid"));
        record.setGuardian(obj.getString("guardian"));
        record.setLastSchool(obj.getString("last_school"));
        record.setAdharCard(obj.getString("adharcard"));
        // The status_value field is stored as the record's token.
        record.setToken(obj.getString("status_value"));
        record.setCategory(obj.getString("category"));
        record.setGender(obj.getString("gender"));
        record.setRightToEducation(obj.getString("right_to_education"));
        record.setInSchool(obj.getString("inschool"));
        record.setTransport(obj.getString("transport"));
        record.setTcIssued(obj.getString("tcissued"));
        record.setTcIssuedDate(obj.getString("tcissueddate"));
        record.setNationality(obj.getString("nationality"));
        record.setNccScout(obj.getString("nccscout"));
        record.setEmail(obj.getString("email"));
        record.setLastClass(obj.getString("lastclass"));
        record.setMessage(obj.getString("message"));
        return record;
    }
}
