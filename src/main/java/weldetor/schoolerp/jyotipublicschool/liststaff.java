/*
 * Lists the staff records for one profession and lets the admin open one of them. Picking a
 * profession in the spinner POSTs a query to the URL stored under pref studentinforequest. Each
 * JSON object in the reply is turned into a row by StudentAllAdmin.student, and the rows go into
 * recordList, which the adapter displays. Tapping a row starts addstaff with that record's id,
 * name, password, profession, class and section as extras. One request queue is created on the
 * first query, reused for later picks, and stopped when the activity is destroyed.
 */
package weldetor.schoolerp.jyotipublicschool;

import android.content.Context;
import android.content.Intent;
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

/**
 * The logins of the staff records of the profession picked (pref studentinforequest): user, password, profession; a
 * tapped record opens addstaff to give it a staff login and permissions.
 */
public class liststaff extends AppCompatActivity {
    /**
     * Shared with the adapter; each reply replaces its contents, and notifyDataSetChanged then
     * redraws the list.
     */
    private List<iwedCastStudentAll> recordList = new ArrayList<iwedCastStudentAll>();
    private CustomListAdapterListStaff adapter;
    SharedPreferences sharedPreferences;
    private RequestQueue requestQueue;
    /**
     * Index 0 is a placeholder and is never sent; the other entries are sent as the Profession
     * value exactly as written.
     */
    String[] spinnerdetail = {"Please Select", "Chairman", "Director", "Principal", "Vice-Principal", "Teacher", "Helper", "Accountant",
            "Staff", "Admin", "Driver"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_liststaff);
        getSupportActionBar().setTitle("Staff List");
        sharedPreferences = getSharedPreferences("MYSP", Context.MODE_PRIVATE);
        adapter = new CustomListAdapterListStaff(this, recordList);
        ListView listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes recordList directly, which holds because the adapter was built on
            // this same list.
            iwedCastStudentAll s = recordList.get(position);
            // The record's classes is passed as extra assi and its section as sec, along with sid,
            // sname, spass and spro.
            startActivity(new Intent(this, addstaff.class).putExtra("sid", s.getCdiaryId()).putExtra("sname", s.getName())
                    .putExtra("spass", s.getPass()).putExtra("spro", s.getProfession()).putExtra("assi", s.getClasss()).putExtra("sec", s.getSec()));
        });
        Spinner spinner = (Spinner) findViewById(R.id.spinner1);
        spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, spinnerdetail));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The guard skips the placeholder, including the selection the spinner reports
                // when it is first shown. For example, picking Teacher (position 5) calls
                // staff("Teacher").
                if (position > 0) staff(spinnerdetail[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Both request callbacks read recordList and adapter, so results from a later pick replace
     * those from an earlier one.
     */
    private void staff(final String profession) {
        StringRequest strReq = new StringRequest(Request.Method.POST, sharedPreferences.getString("studentinforequest", ""), response -> {
            // Clearing before parsing stops one profession's rows from mixing with another's. If
            // the reply is not JSON, the list is left empty.
            recordList.clear();
            try {
                JSONArray array = new JSONArray(response);
                // If one object fails to parse, the loop stops there; rows added before it stay
                // and are shown.
                for (int i = 0; i < array.length(); i++) recordList.add(StudentAllAdmin.student(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The toast is shown both for an empty reply and for a parse failure.
            if (recordList.isEmpty()) Toast.makeText(getApplicationContext(), "No record found", Toast.LENGTH_LONG).show();
            adapter.notifyDataSetChanged();
        }, error -> Toast.makeText(getApplicationContext(), "Please check Internet Connection", Toast.LENGTH_LONG).show()) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("login", sharedPreferences.getString("multiadminname", ""));
                params.put("pass", sharedPreferences.getString("multiadminpass", ""));
                params.put("staffc", sharedPreferences.getString("multiadminclass", ""));
                // This key is sent as "Profession" with a capital P, and the password key here is
                // "pass", not "password" as on other screens.
                params.put("Profession", profession);
                // Every query asks only for records marked inschool=Yes.
                params.put("inschool", "Yes");
                params.put("session", sharedPreferences.getString("session", ""));
                return params;
            }
        };
        // The queue is created lazily, so repeated picks share one queue instead of each making
        // its own.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps pending replies from updating a list that is no longer on
        // screen; the null check covers an activity closed before any pick.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
