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
    private List<iwedCastStudentAll> movieList = new ArrayList<iwedCastStudentAll>();
    private CustomListAdapterStudentAll adapter;
    private RequestQueue requestQueue;
    SharedPreferences sharedPreferences;
    String class_value;
    String[] spinnerdetail = {"Please Select", "KinderGarten", "Playgroup", "Pre-Nursery", "Nursery", "LKG", "UKG", "KG", "First",
            "Second", "Third", "Fourth", "Fifth", "Sixth", "Seventh", "Eighth", "Ninth", "Tenth", "Eleventh", "Twelth"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_studentalladmin);
        getSupportActionBar().setTitle("feemanagement".equals(getIntent().getStringExtra("dowhat")) ? "Fee Management" : "Student Information");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        requestQueue = Volley.newRequestQueue(this);
        adapter = new CustomListAdapterStudentAll(this, movieList);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                class_value = parent.getItemAtPosition(position).toString();
                if (position > 0) students();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void students() {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("studentinforequest", ""), response -> {
            movieList.clear();
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) movieList.add(student(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (movieList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("pass", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                params.put("Class", class_value);
                params.put("section", "");
                params.put("Profession", "Student");
                params.put("inschool", "Yes");
                params.put("session", sharedPreferences.getString("session", ""));
                return params;
            }
        };
        requestQueue.cancelAll(this);
        strReq.setTag(this);
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        requestQueue.cancelAll(this);
        requestQueue.stop();
        super.onDestroy();
    }

    /** One record of the student-info answer (C1/C2) as the student lists hold it. */
    static iwedCastStudentAll student(JSONObject obj) throws JSONException {
        iwedCastStudentAll movie = new iwedCastStudentAll();
        movie.setName(obj.getString("Name"));
        movie.setClasss(obj.getString("Class"));
        movie.setCdiaryId(obj.getString("cdiaryid"));
        movie.setImage(obj.getString("student_image"));
        movie.setRollNum(obj.getString("r_num"));
        movie.setPass(obj.getString("pass"));
        movie.setAddress(obj.getString("Address"));
        movie.setEnroll(obj.getString("enroll_number"));
        movie.setOldNew(obj.getString("oldnewadmission"));
        movie.setSec(obj.getString("section"));
        movie.setFather(obj.getString("Father"));
        movie.setMother(obj.getString("Mother"));
        movie.setContact(obj.getString("Contact number"));
        movie.setProfession(obj.getString("Profession"));
        movie.setDob(obj.getString("dob"));
        movie.setReligion(obj.getString("religion"));
        movie.setAlternate(obj.getString("alternatenumber"));
        movie.setDoa(obj.getString("doa"));
        movie.setSrnumber(obj.getString("srnumber"));
        movie.setFamily_id(obj.getString("family_id"));
        movie.setFirstsibid(obj.getString("firstsibid"));
        movie.setFirstsibname(obj.getString("firstsibname"));
        movie.setSecondsibid(obj.getString("secondsibid"));
        movie.setSecondsibname(obj.getString("secondsibname"));
        movie.setThirdsibid(obj.getString("thirdsibid"));
        movie.setThirdsibname(obj.getString("thirdsibname"));
        movie.setRegisNum(obj.getString("regis_num"));
        movie.setSchoolHouse(obj.getString("schoolhouse"));
        movie.setBusNo(obj.getString("busno"));
        movie.setHeight(obj.getString("height"));
        movie.setWeight(obj.getString("weight"));
        movie.setBloodGroup(obj.getString("bloodgroup"));
        movie.setRfid(obj.getString("rfid"));
        movie.setGuardian(obj.getString("guardian"));
        movie.setLastSchool(obj.getString("last_school"));
        movie.setAdharCard(obj.getString("adharcard"));
        movie.setToken(obj.getString("status_value"));
        movie.setCategory(obj.getString("category"));
        movie.setGender(obj.getString("gender"));
        movie.setRightToEducation(obj.getString("right_to_education"));
        movie.setInSchool(obj.getString("inschool"));
        movie.setTransport(obj.getString("transport"));
        movie.setTcIssued(obj.getString("tcissued"));
        movie.setTcIssuedDate(obj.getString("tcissueddate"));
        movie.setNationality(obj.getString("nationality"));
        movie.setNccScout(obj.getString("nccscout"));
        movie.setEmail(obj.getString("email"));
        movie.setLastClass(obj.getString("lastclass"));
        movie.setMessage(obj.getString("message"));
        return movie;
    }
}
